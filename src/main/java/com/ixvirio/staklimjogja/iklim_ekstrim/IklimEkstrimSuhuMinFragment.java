/*
 * Shows one article fetched through ApiInterface.getEkstremMinimum: a lead image with a photo
 * count, a title, a last-updated date and the body text. onViewCreated binds the views, shows the
 * progress bar and starts the first load, and a pull-to-refresh gesture runs the same load again.
 * A response with a body fills and reveals the content. A failure or a bodiless response goes to
 * checkConnection, which shows either a red "no connection" Snackbar or the in-page notice.
 * Connectivity changes reach this fragment too, and a lost network shows that Snackbar while
 * leaving the content as it is.
 */
package com.ixvirio.staklimjogja.iklim_ekstrim;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvirio.staklimjogja.MyApplication;
import com.ixvirio.staklimjogja.R;
import com.ixvirio.staklimjogja.adapter.FullScreenViewActivity;
import com.ixvirio.staklimjogja.apiretrofit.ApiClient;
import com.ixvirio.staklimjogja.apiretrofit.ApiInterface;
import com.ixvirio.staklimjogja.connection.ConnectivityReceiver;
import com.ixvirio.staklimjogja.model.EkstremModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class IklimEkstrimSuhuMinFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    private WebView web;
    /**
     * keterangan is the notice view: visible only after a load fails while the device reports a
     * connection, and hidden by the next successful load.
     */
    private TextView expandgmb, judulekstremminimum, tglekstremminimum, keterangan;
    private ImageView gmbawal;
    private ProgressBar progressBar;
    private SwipeRefreshLayout refreshLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_iklim_ekstrim_suhu_min, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers with the application so that onNetworkConnectionChanged receives connectivity
        // changes.
        MyApplication.getInstance().setConnectivityListener(this);
        web = view.findViewById(R.id.contentekstremminimum);
        expandgmb = view.findViewById(R.id.expandgmbekstremminimum);
        keterangan = view.findViewById(R.id.keterangan);
        judulekstremminimum = view.findViewById(R.id.judulekstremminimum);
        tglekstremminimum = view.findViewById(R.id.tglekstremminimum);
        progressBar = view.findViewById(R.id.progressbar);
        gmbawal = view.findViewById(R.id.gmbawalekstremminimum);
        refreshLayout = view.findViewById(R.id.swiperefreshekstremminimum);

        // It is hidden again either by a successful response or by showSnack after a failure.
        progressBar.setVisibility(View.VISIBLE);
        loadcontent();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadcontent();
                // The spinner is cleared as soon as the call is queued, not when its answer comes
                // back.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    public void loadcontent() {
        // The proxy is rebuilt on each load. Retrofit's Android callbacks run on the main thread,
        // which lets the handlers below update views.
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<EkstremModel> call = apiService.getEkstremMinimum();
        call.enqueue(new Callback<EkstremModel>() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onResponse(@NonNull Call<EkstremModel> call, @NonNull Response<EkstremModel> response) {
                // The screen may have gone before the answer came.
                if (!isAdded()) {
                    return;
                }
                final EkstremModel model = response.body();
                // An error status comes without a body, and shows as a failed load.
                if (model == null) {
                    // Routing through onFailure reuses its detach check, logging and connection
                    // check; HttpException keeps the response's status code.
                    onFailure(call, new HttpException(response));
                    return;
                }
                /*
                 * Set gambar utama artikel
                 */
                if (model.getData().getGambar().isEmpty()) {
                    gmbawal.setVisibility(View.GONE);
                    expandgmb.setVisibility(View.GONE);
                } else {
                    gmbawal.setVisibility(View.VISIBLE);
                    Glide.with(getActivity())
                            .load(model.getData().getGambar().get(0))
                            .into(gmbawal);

                    gmbawal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), FullScreenViewActivity.class);
                            // This cast holds only if getGambar returns an ArrayList at run time.
                            intent.putStringArrayListExtra("gambar", (ArrayList<String>) model.getData().getGambar());
                            // "posisi" is the tapped image, the first one.
                            intent.putExtra("posisi", 0);
                            startActivity(intent);
                        }
                    });

                    expandgmb.setVisibility(View.VISIBLE);
                }
                // Only two or more images rewrite the label, e.g. five URLs give "  5 Foto". A
                // single image leaves it visible with its existing text.
                if (model.getData().getGambar().size() > 1) {
                    expandgmb.setText("  " + model.getData().getGambar().size() + " Foto");
                }

                // Reverses the INVISIBLE state that showSnack sets when a load fails while
                // connected.
                judulekstremminimum.setVisibility(View.VISIBLE);
                tglekstremminimum.setVisibility(View.VISIBLE);
                web.setVisibility(View.VISIBLE);
                keterangan.setVisibility(View.GONE);

                judulekstremminimum.setText(model.getData().getJudul());
                tglekstremminimum.setText("Terakhir diperbarui : " + model.getData().getTanggal());

                // The body is stripped to plain text by striphtml before the WebView sees it, and
                // the null base URL gives the page no origin.
                web.loadDataWithBaseURL(null, striphtml(model.getData().getContent()), "text/html", "UTF-8", null);
                // Makes the WebView transparent over the layout background.
                web.setBackgroundColor(Color.TRANSPARENT);

                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(@NonNull Call<EkstremModel> call, @NonNull Throwable t) {
                if (!isAdded()) {
                    return;
                }
                t.printStackTrace();
                checkConnection();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * The connection state is taken from ConnectivityReceiver, not from the error, so a failure
     * while online is treated as a content problem.
     */
    public void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    /**
     * When offline, a long red Snackbar is anchored on the swipe layout and the last content
     * stays. When online, the content turns INVISIBLE, keeping its space, and the notice appears.
     * Either way the progress bar goes, and getView() must not be null here.
     */
    public void showSnack(boolean isConnected) {
        if (!isConnected) {
            Snackbar status = Snackbar.make(getView().findViewById(R.id.swiperefreshekstremminimum), "Tidak ada koneksi internet", Snackbar.LENGTH_LONG);
            View sbar = status.getView();
            TextView txstatus = sbar.findViewById(android.support.design.R.id.snackbar_text);
            txstatus.setTextColor(Color.RED);
            status.show();
            progressBar.setVisibility(View.GONE);
        } else {
            gmbawal.setVisibility(View.INVISIBLE);
            expandgmb.setVisibility(View.INVISIBLE);
            judulekstremminimum.setVisibility(View.INVISIBLE);
            tglekstremminimum.setVisibility(View.INVISIBLE);
            web.setVisibility(View.INVISIBLE);
            keterangan.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // A lost connection only shows the notice. It does not reload the content.
        if (!isConnected) {
            showSnack(isConnected);
        }
    }

    /**
     * Html.fromHtml parses the tags and toString discards styling, so "<p>Cold <i>night</i></p>"
     * becomes "Cold night" with its paragraph break kept as newlines.
     */
    public String  striphtml(String html){
        return Html.fromHtml(html).toString();
    }
}
