/*
 * Fetches one NormalHujanBulananModel through getNhbAgustus and shows its first picture, its
 * title, its update date and its text, with swipe-to-refresh to fetch it again. onViewCreated
 * finds the views and calls loadcontent, and the Retrofit callback fills those views on success.
 * On failure, checkConnection and showSnack choose between a no-internet snackbar and an error
 * text shown in place of the content. The fragment also registers with the application as its
 * connectivity listener, so a lost connection shows the same snackbar.
 */
package com.ixvirio.staklimjogja.nhb;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.ixvirio.staklimjogja.model.NormalHujanBulananModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class NormalHujanBulananAgustusFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    private WebView web;
    private ImageView gmbawal;
    private ProgressBar progressBar;
    private SwipeRefreshLayout refreshLayout;
    private TextView judulagustus, tglagustus, keterangan, expandgmb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_normal_hujan_bulanan_agustus, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The application now holds this fragment as its connectivity listener, so it calls
        // onNetworkConnectionChanged below when the network changes.
        MyApplication.getInstance().setConnectivityListener(this);

        web = (WebView) view.findViewById(R.id.contentnbhagustus);
        expandgmb = (TextView) view.findViewById(R.id.expandgmbagustus);
        keterangan = (TextView) view.findViewById(R.id.keterangan);
        judulagustus = (TextView) view.findViewById(R.id.judulagustus);
        tglagustus = (TextView) view.findViewById(R.id.tglagustus);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        gmbawal = (ImageView) view.findViewById(R.id.gmbawalagustus);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshagustus);

        // The spinner is shown before the request and hidden by the callbacks: directly on
        // success, or through showSnack on failure.
        progressBar.setVisibility(View.VISIBLE);
        loadcontent();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadcontent();
                // enqueue returns at once, so the refresh spinner stops here, before the response
                // arrives. A refresh also does not show the progress bar again.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Html.fromHtml turns markup into its displayed text: tags are dropped and entities such as
     * &amp; are decoded.
     */
    public String striphtml(String html) {
        return Html.fromHtml(html).toString();
    }

    public void loadcontent() {
        // A new service proxy is made on each load. The call runs off the main thread, and
        // Retrofit delivers both callbacks on the main thread, where the views may be touched.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<NormalHujanBulananModel> call = apiInterface.getNhbAgustus();
        call.enqueue(new Callback<NormalHujanBulananModel>() {
            @Override
            public void onResponse(Call<NormalHujanBulananModel> call, Response<NormalHujanBulananModel> response) {
                // The screen may have gone before the answer came.
                if (!isAdded()) {
                    return;
                }
                final NormalHujanBulananModel model = response.body();
                // An error status comes without a body, and shows as a failed load.
                if (model == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }

                // An empty picture list hides both the picture and its count label. Otherwise the
                // first picture is loaded, and tapping it opens the whole list in
                // FullScreenViewActivity starting at index 0. The cast requires the list to be an
                // ArrayList at runtime.
                if (model.getData().getGambar().isEmpty()) {
                    gmbawal.setVisibility(View.GONE);
                    expandgmb.setVisibility(View.GONE);
                } else {
                    gmbawal.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(model.getData().getGambar().get(0)).into(gmbawal);
                    gmbawal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), FullScreenViewActivity.class);
                            intent.putStringArrayListExtra("gambar", (ArrayList<String>) model.getData().getGambar());
                            intent.putExtra("posisi", 0);
                            startActivity(intent);
                        }
                    });
                    expandgmb.setVisibility(View.VISIBLE);
                }

                // For a single picture the count label keeps its layout text; it is rewritten only
                // for two or more pictures. For example, three pictures give "  3 Foto".
                if (model.getData().getGambar().size() > 1) {
                    expandgmb.setText("  " + model.getData().getGambar().size() + " Foto");
                }

                judulagustus.setVisibility(View.VISIBLE);
                tglagustus.setVisibility(View.VISIBLE);
                web.setVisibility(View.VISIBLE);
                keterangan.setVisibility(View.GONE);
                judulagustus.setText(model.getData().getJudul());
                tglagustus.setText("Terakhir diperbarui : " + model.getData().getTanggal());
                // The content goes through striphtml before the WebView reads it as HTML, so
                // encoded markup becomes live markup. "&lt;b&gt;x&lt;/b&gt;" reaches the WebView
                // as "<b>x</b>" and shows a bold x, while plain tags in the content are dropped.
                web.loadDataWithBaseURL(null, striphtml(model.getData().getContent()), "text/html", "UTF-8", null);
                web.setBackgroundColor(Color.TRANSPARENT);

                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<NormalHujanBulananModel> call, Throwable t) {
                // Same guard as in onResponse: once the fragment is detached, its views are not
                // touched.
                if (!isAdded()) {
                    return;
                }
                t.printStackTrace();
                // checkConnection decides the message. Offline gives the snackbar; online means
                // the request or the parsing failed.
                checkConnection();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Only a lost connection is acted on. Regaining it shows nothing and does not reload.
        if (!isConnected) {
            showSnack(isConnected);
        }
    }

    /**
     * Offline: a long snackbar with red text is attached to the refresh layout and the spinner is
     * hidden, leaving any content already shown in place. Online: the content views become
     * INVISIBLE, which keeps their space, and the keterangan text is shown instead.
     */
    public void showSnack(boolean isConnected) {

        if (!isConnected) {

            Snackbar snackbar = Snackbar
                    .make(getView().findViewById(R.id.swiperefreshagustus), "Tidak ada koneksi internet", Snackbar.LENGTH_LONG);

            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
            textView.setTextColor(Color.RED);
            snackbar.show();

            progressBar.setVisibility(View.GONE);

        } else {
            gmbawal.setVisibility(View.INVISIBLE);
            expandgmb.setVisibility(View.INVISIBLE);
            judulagustus.setVisibility(View.INVISIBLE);
            tglagustus.setVisibility(View.INVISIBLE);
            web.setVisibility(View.INVISIBLE);
            keterangan.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
        }
    }

    public void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }
}
