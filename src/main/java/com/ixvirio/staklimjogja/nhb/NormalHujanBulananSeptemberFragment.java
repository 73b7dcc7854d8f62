/*
 * Shows one page of content fetched through ApiInterface.getNhbSeptember: a title, an update date,
 * a text body in a WebView and an optional thumbnail with a photo count. onViewCreated binds the
 * views, registers the fragment for connectivity changes and starts loadcontent, which a swipe
 * refresh also calls. The asynchronous callback fills the views on success. A missing body or a
 * failed call goes through checkConnection to showSnack, which either shows an offline snackbar or
 * swaps the content for the keterangan notice. All of these rely on the view fields bound in
 * onViewCreated.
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

public class NormalHujanBulananSeptemberFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    private SwipeRefreshLayout refreshLayout;
    private WebView web;
    private ProgressBar progressBar;

    private TextView expandgmb,judulseptember,tglseptember,keterangan;
    private ImageView gmbawal;

    public NormalHujanBulananSeptemberFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_normal_hujan_bulanan_september, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hands this fragment to the application object as its connectivity listener;
        // onNetworkConnectionChanged is the callback it implements for that interface.
        MyApplication.getInstance().setConnectivityListener(this);
        web = (WebView)view.findViewById(R.id.contentnbhseptember);
        expandgmb = (TextView)view.findViewById(R.id.expandgmbseptember);
        keterangan = (TextView)view.findViewById(R.id.keterangan);
        judulseptember = (TextView)view.findViewById(R.id.judulseptember);
        tglseptember = (TextView)view.findViewById(R.id.tglseptember);
        progressBar = (ProgressBar)view.findViewById(R.id.progressbar);
        gmbawal = (ImageView)view.findViewById(R.id.gmbawalseptember);
        refreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swiperefreshseptember);

        // The progress bar is shown only for this first load; it is hidden again at the end of
        // onResponse or in either branch of showSnack.
        progressBar.setVisibility(View.VISIBLE);
        loadcontent();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadcontent();
                // The spinner stops right after the request is queued, not when the answer
                // arrives, because loadcontent returns as soon as it has enqueued the call.
                refreshLayout.setRefreshing(false);
            }
        });

    }
    //Strip html from a string
    public String striphtml(String html) {
        // Html.fromHtml drops the tags and turns entities into characters, so the WebView receives
        // the text without its original markup.
        return Html.fromHtml(html).toString();
    }

    public void loadcontent() {
        // A new ApiInterface proxy is built from ApiClient's client on every load; Retrofit runs
        // the call in the background and calls back on the main thread, so the handlers can set
        // views directly.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        final Call<NormalHujanBulananModel> call = apiInterface.getNhbSeptember();
        call.enqueue(new Callback<NormalHujanBulananModel>() {
            @Override
            public void onResponse(Call<NormalHujanBulananModel> call, final Response<NormalHujanBulananModel> response) {
                // The screen may have gone before the answer came.
                if (!isAdded()) {
                    return;
                }
                final NormalHujanBulananModel model = response.body();
                // An error status comes without a body, and shows as a failed load.
                if (model == null) {
                    // onFailure then takes the same path as a network error, so checkConnection
                    // decides between the snackbar and the keterangan notice.
                    onFailure(call, new HttpException(response));
                    return;
                }

                // With no images, GONE collapses both the thumbnail and the photo count so they
                // take no space.
                if (model.getData().getGambar().isEmpty()) {
                    gmbawal.setVisibility(View.GONE);
                    expandgmb.setVisibility(View.GONE);
                } else {
                    gmbawal.setVisibility(View.VISIBLE);
                    // Only the first image becomes the thumbnail; the full list goes to the viewer
                    // on click.
                    Glide.with(getActivity())
                            .load(model.getData().getGambar().get(0))
                            .into(gmbawal);
                    gmbawal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), FullScreenViewActivity.class);
                            // The viewer receives the whole list under "gambar" and opens at index
                            // 0 through "posisi".
                            intent.putStringArrayListExtra("gambar",(ArrayList<String>) model.getData().getGambar());
                            intent.putExtra("posisi",0);
                            startActivity(intent);
                        }
                    });
                    expandgmb.setVisibility(View.VISIBLE);
                }
                // The count is written only for two or more images, e.g. three images give "  3
                // Foto"; with exactly one image the view stays visible with its existing text.
                if (model.getData().getGambar().size() > 1) {
                    expandgmb.setText("  " + model.getData().getGambar().size() + " Foto");
                }

                judulseptember.setVisibility(View.VISIBLE);
                tglseptember.setVisibility(View.VISIBLE);
                web.setVisibility(View.VISIBLE);
                keterangan.setVisibility(View.GONE);

                judulseptember.setText(model.getData().getJudul());
                tglseptember.setText("Terakhir diperbarui : " + model.getData().getTanggal());
                web.loadDataWithBaseURL(null, striphtml(model.getData().getContent()), "text/html", "UTF-8", null);
                // A transparent background lets the layout behind the WebView show through.
                web.setBackgroundColor(Color.TRANSPARENT);

                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<NormalHujanBulananModel> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }

                t.printStackTrace();
                // A failed load ends by reading the current connection: offline shows the
                // snackbar, online hides the content and shows keterangan.
                checkConnection();
                refreshLayout.setRefreshing(false);

            }
        });
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Regaining the connection triggers no reload; new content comes only from a swipe
        // refresh.
        if (!isConnected) {
            showSnack(isConnected);
        }
    }
    public void checkConnection(){

        // Reads the state at call time through the static ConnectivityReceiver.isConnected rather
        // than from a listener argument.
        showSnack(ConnectivityReceiver.isConnected());

    }
    /**
     * When offline, only the snackbar is shown and any loaded content stays in place. When online,
     * all content is hidden and keterangan is shown. onNetworkConnectionChanged calls this only
     * when the connection is lost.
     */
    public void showSnack(boolean isConnected){
        if (!isConnected){
            Snackbar snackbar = Snackbar
                    .make(getView().findViewById(R.id.swiperefreshseptember), "Tidak ada koneksi internet", Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            // The design library's snackbar_text id reaches the message TextView so its text can
            // be colored red.
            TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
            textView.setTextColor(Color.RED);
            snackbar.show();
            progressBar.setVisibility(View.GONE);

        }else {
            // INVISIBLE rather than GONE keeps the hidden views' space in the layout.
            gmbawal.setVisibility(View.INVISIBLE);
            expandgmb.setVisibility(View.INVISIBLE);
            judulseptember.setVisibility(View.INVISIBLE);
            tglseptember.setVisibility(View.INVISIBLE);
            web.setVisibility(View.INVISIBLE);
            keterangan.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);

        }


    }
}
