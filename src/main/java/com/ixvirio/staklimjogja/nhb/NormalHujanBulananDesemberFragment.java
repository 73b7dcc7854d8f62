/*
 * Fetches one page of content from a remote API and shows it as a title, an update date, stripped
 * HTML text in a WebView and an optional image preview. onViewCreated binds the views and calls
 * loadcontent, which queues an asynchronous Retrofit call. On success the callback fills the
 * views; on a failure or a missing body it goes through checkConnection to showSnack. showSnack
 * uses ConnectivityReceiver's state to choose between an offline Snackbar and the inline
 * keterangan message. The fragment also registers as the application's connectivity listener, so a
 * lost connection triggers the same Snackbar.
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

/**
 * The views are looked up once in onViewCreated and reused by every callback, so any method
 * touching them assumes onViewCreated has already run.
 */
public class NormalHujanBulananDesemberFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener{

    private SwipeRefreshLayout refreshLayout;
    /**
     * keterangan is the fallback message shown in place of the content, and expandgmb is the label
     * beside the image preview that carries the image count.
     */
    private TextView juduldesember, tgldesember,keterangan,expandgmb;
    private WebView web;
    private ProgressBar progressBar;
    private ImageView gmbawal;


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_normal_hujan_bulanan_desember,container,false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers this fragment with the application object as the receiver of
        // onNetworkConnectionChanged.
        MyApplication.getInstance().setConnectivityListener(this);

        web = (WebView) view.findViewById(R.id.contentnbhdesember);
        expandgmb = (TextView) view.findViewById(R.id.expandgmbdesember);
        keterangan = (TextView) view.findViewById(R.id.keterangan);
        juduldesember = (TextView) view.findViewById(R.id.juduldesember);
        tgldesember = (TextView) view.findViewById(R.id.tgldesember);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        gmbawal = (ImageView)view.findViewById(R.id.gmbawaldesember);

        refreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swiperefreshdesember);

        // The bar stays up until a callback arrives; the success path and both branches of
        // showSnack hide it again.
        progressBar.setVisibility(View.VISIBLE);

        loadcontent();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadcontent();
                // The spinner stops as soon as the request is queued, not when it finishes;
                // onFailure stops it again on error.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Html.fromHtml parses markup into styled text and toString drops the styling, so
     * "<b>Hujan</b> &amp; angin" becomes "Hujan & angin", with entities decoded as well as tags
     * removed.
     */
    public String striphtml(String html) {
        String teks = Html.fromHtml(html).toString();
        return teks;
    }

    public void loadcontent() {

        // A new Call is built for each load because a Retrofit Call can be executed only once;
        // getNhbDesember selects the endpoint.
        final Call<NormalHujanBulananModel> nhb = ApiClient.getClient().create(ApiInterface.class).getNhbDesember();

        // On Android, Retrofit delivers both callbacks on the main thread, so they can change
        // views directly.
        nhb.enqueue(new Callback<NormalHujanBulananModel>() {
            @Override
            public void onResponse(final Call<NormalHujanBulananModel> call, final Response<NormalHujanBulananModel> response) {
                // The screen may have gone before the answer came.
                if (!isAdded()) {
                    return;
                }

                final NormalHujanBulananModel model = response.body();
                // An error status comes without a body, and shows as a failed load.
                if (model == null) {
                    // Routes an HTTP error through this callback's own onFailure, so it ends in
                    // the same connectivity check and message as a network error.
                    onFailure(call, new HttpException(response));
                    return;
                }

                // GONE removes the preview and its label from the layout, so the text below moves
                // up.
                if (model.getData().getGambar().isEmpty()){
                    gmbawal.setVisibility(View.GONE);
                    expandgmb.setVisibility(View.GONE);
                }else {
                    gmbawal.setVisibility(View.VISIBLE);

                    Glide.with(getActivity())
                            .load(model.getData().getGambar().get(0))
                            .into(gmbawal);

                    // The click passes the whole list under "gambar" and the tapped first image under "posisi".
                    gmbawal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            Intent i = new Intent(getActivity(), FullScreenViewActivity.class);
                            // The raw cast needs the model's list to be an ArrayList at run time,
                            // the only type putStringArrayListExtra accepts.
                            ArrayList<String> img = (ArrayList) model.getData().getGambar();
                            i.putStringArrayListExtra("gambar", img);
                            i.putExtra("posisi", 0);
                            startActivity(i);
                        }
                    });
                    expandgmb.setVisibility(View.VISIBLE);
                }

                // Three images give "  3 Foto"; with exactly one image the label stays visible and
                // keeps the text it already had.
                if (model.getData().getGambar().size() > 1) {
                    expandgmb.setText("  " + model.getData().getGambar().size() + " Foto");
                }

                // These calls undo an earlier failure, in which showSnack had hidden the content
                // and shown keterangan.
                juduldesember.setVisibility(View.VISIBLE);
                tgldesember.setVisibility(View.VISIBLE);
                web.setVisibility(View.VISIBLE);
                keterangan.setVisibility(View.GONE);

                juduldesember.setText(model.getData().getJudul());
                tgldesember.setText("Terakhir diperbarui : " + model.getData().getTanggal());
                // A null base URL makes the page about:blank; the WebView is given the already
                // stripped text, not the original markup.
                web.loadDataWithBaseURL(null, striphtml(model.getData().getContent()), "text/html", "UTF-8", null);
                // Without this, the WebView's default white background would hide the layout
                // behind it.
                web.setBackgroundColor(Color.TRANSPARENT);

                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(final Call<NormalHujanBulananModel> call, final Throwable e) {
                if (!isAdded()) {
                    return;
                }
                e.printStackTrace();

                // The user sees only what checkConnection chooses; the stack trace goes to the
                // log.
                checkConnection();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    public void checkConnection() {
        // The branch depends on the current connectivity state, not on the failure, so a timeout
        // while online reaches the connected branch.
        final boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    public void showSnack(final boolean isConnected) {
        if (!isConnected) {
            // The Snackbar is anchored through getView(), so this needs the fragment's view to
            // exist.
            final Snackbar snackbar = Snackbar.make(getView().findViewById(R.id.swiperefreshdesember), "Tidak ada koneksi internet", Snackbar.LENGTH_LONG);

            final View sbView = snackbar.getView();
            final TextView tx = (TextView) sbView.findViewById(R.id.snackbar_text);
            tx.setTextColor(Color.RED);
            snackbar.show();
            // Offline, the content views are left as they were, so data from an earlier load stays
            // visible under the Snackbar.
            progressBar.setVisibility(View.GONE);
        } else {
            // Connected but the load failed: INVISIBLE keeps the content's space while keterangan
            // is shown.
            gmbawal.setVisibility(View.INVISIBLE);
            expandgmb.setVisibility(View.INVISIBLE);
            juduldesember.setVisibility(View.INVISIBLE);
            tgldesember.setVisibility(View.INVISIBLE);
            web.setVisibility(View.INVISIBLE);
            keterangan.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
        }


    }

    @Override
    public void onNetworkConnectionChanged(final boolean isConnected) {
        // Only a loss is reported; regaining the connection does not reload anything until the
        // user pulls to refresh.
        if (!isConnected) {
            showSnack(isConnected);
        }
    }
}
