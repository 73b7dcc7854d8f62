/*
 * Shows one article from the API's getEkstremAmbang call on a swipe-to-refresh page: a title, an
 * update date, the body as text in a WebView, and a first image that opens a full-screen gallery
 * of all the images. onViewCreated binds the views, registers the fragment for connectivity
 * changes and starts the first load, and each pull to refresh runs loadcontent again. The Retrofit
 * callback fills the views on success. Failed calls and responses without a body both go to
 * checkConnection, which either warns of a missing network with a red Snackbar or swaps the
 * content for the keterangan text.
 */
package com.ixvirio.staklimjogja.iklim_ekstrim;

import android.annotation.SuppressLint;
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
import com.ixvirio.staklimjogja.model.EkstremModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class IklimEkstrimAmbangBatasFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * These view references are set in onViewCreated and read later by the Retrofit callbacks and
     * showSnack.
     */
    private WebView web;
    private ImageView gmbawal;
    private TextView expandgmb, judulekstremambang, tglekstremambang, keterangan;
    private ProgressBar progressBar;
    private SwipeRefreshLayout refreshLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_iklim_ekstrim_ambang_batas, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The application object gets this fragment as its connectivity listener, so
        // onNetworkConnectionChanged can be called on it.
        MyApplication.getInstance().setConnectivityListener(this);
        web = view.findViewById(R.id.contentekstremambang);
        expandgmb = view.findViewById(R.id.expandgmbekstremambang);
        keterangan = view.findViewById(R.id.keterangan);
        judulekstremambang = view.findViewById(R.id.judulekstremambang);
        tglekstremambang = view.findViewById(R.id.tglekstremambang);
        progressBar = view.findViewById(R.id.progressbar);
        gmbawal = view.findViewById(R.id.gmbawalekstremambang);
        refreshLayout = view.findViewById(R.id.swiperefreshekstremambang);

        // The progress bar is shown only for the first load. Whichever callback ends that load
        // hides it again.
        progressBar.setVisibility(View.VISIBLE);
        loadcontent();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadcontent();
                // The spinner stops at once while the request is still pending; the views change
                // later, when a callback runs.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    public void loadcontent() {
        // Each load builds a new service from ApiClient's client. enqueue runs the request off the
        // main thread, and Retrofit on Android delivers the callback back on it.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<EkstremModel> call = apiInterface.getEkstremAmbang();

        call.enqueue(new Callback<EkstremModel>() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onResponse(Call<EkstremModel> call, final Response<EkstremModel> response) {
                // The screen may have gone before the answer came.
                if (!isAdded()) {
                    return;
                }
                final EkstremModel ekstremModel = response.body();
                // An error status comes without a body, and shows as a failed load.
                if (ekstremModel == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }

                // The image list decides the image views. An empty list hides both; otherwise
                // Glide shows the first URL, and a tap opens the whole list.
                if (ekstremModel.getData().getGambar().isEmpty()) {
                    gmbawal.setVisibility(View.GONE);
                    expandgmb.setVisibility(View.GONE);
                } else {
                    gmbawal.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(ekstremModel.getData().getGambar().get(0)).into(gmbawal);
                    gmbawal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), FullScreenViewActivity.class);
                            // The full-screen view gets every URL plus position 0, so it opens on
                            // the image shown here. The cast needs getGambar to return an
                            // ArrayList at run time.
                            intent.putStringArrayListExtra("gambar", (ArrayList<String>) ekstremModel.getData().getGambar());
                            intent.putExtra("posisi", 0);
                            startActivity(intent);
                        }
                    });
                    expandgmb.setVisibility(View.VISIBLE);
                }
                // The count label is set only for two or more images, e.g. 3 URLs give "  3 Foto".
                // With exactly one image the label stays visible with whatever text it already
                // had.
                if (ekstremModel.getData().getGambar().size() > 1) {
                    expandgmb.setText("  " + ekstremModel.getData().getGambar().size() + " Foto");
                }

                // Every success resets visibility, because an earlier failure may have left these
                // views invisible and keterangan shown.
                judulekstremambang.setVisibility(View.VISIBLE);
                tglekstremambang.setVisibility(View.VISIBLE);
                web.setVisibility(View.VISIBLE);
                keterangan.setVisibility(View.GONE);
                judulekstremambang.setText(ekstremModel.getData().getJudul());
                tglekstremambang.setText("Terakhir diperbarui : " + ekstremModel.getData().getTanggal());
                // striphtml removes the tags and decodes the entities before loading, e.g. "<p>A
                // &amp; B</p>" is shown as "A & B".
                web.loadDataWithBaseURL(null, striphtml(ekstremModel.getData().getContent()), "text/html", "UTF-8", null);
                // A transparent WebView lets the page background show behind the text.
                web.setBackgroundColor(Color.TRANSPARENT);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<EkstremModel> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                // checkConnection picks what the user sees. Without a network a Snackbar appears;
                // with a network the failure is treated as a content error, and keterangan
                // replaces the content.
                t.printStackTrace();
                checkConnection();

                // This stops the refresh spinner if one is still showing.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    public void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();

        showSnack(isConnected);
    }

    public void showSnack(boolean isConnected) {
        if (!isConnected) {
            // The Snackbar is anchored on the refresh layout. Content already loaded stays
            // visible, and only the progress bar is hidden.
            Snackbar snackbar = Snackbar.make(getView().findViewById(R.id.swiperefreshekstremambang), "Tidak ada koneksi internet", Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            // snackbar_text is the support library's id for the Snackbar message view, which is
            // coloured red here.
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.RED);
            snackbar.show();
            progressBar.setVisibility(View.GONE);
        } else {
            // INVISIBLE keeps the space of these views in the layout, unlike the GONE used for the
            // images in onResponse.
            gmbawal.setVisibility(View.INVISIBLE);
            expandgmb.setVisibility(View.INVISIBLE);
            judulekstremambang.setVisibility(View.INVISIBLE);
            tglekstremambang.setVisibility(View.INVISIBLE);
            web.setVisibility(View.INVISIBLE);
            keterangan.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Only a lost connection is reported. Getting the connection back starts no load here.
        if (!isConnected) {
            showSnack(isConnected);
        }
    }

    /**
     * Returns the text of desc with tags dropped and entities decoded, e.g. "<b>A</b> &amp; B"
     * gives "A & B".
     */
    public String striphtml(String desc){
        String result = Html.fromHtml(desc).toString();
        return result;
    }
}
