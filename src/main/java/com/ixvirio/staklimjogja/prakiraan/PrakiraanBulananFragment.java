/*
 * Loads the monthly forecast through Retrofit into views bound in onViewCreated; loadcontent runs
 * once there and again on every swipe-to-refresh. A good reply fills title, date, thumbnail and
 * body and hides the error notice. A failed or bodiless reply goes to onFailure, which asks
 * ConnectivityReceiver whether the device is online and lets showSnack choose between an offline
 * snackbar and the keterangan notice. The view fields are shared by these callbacks and by the
 * connectivity listener, so they must be bound before any request is enqueued.
 */
package com.ixvirio.staklimjogja.prakiraan;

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
import com.ixvirio.staklimjogja.model.PrakiraanModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Shows one forecast item from the API: title, last-updated date, the first image and the body
 * text. It also reacts to connectivity changes pushed through ConnectivityReceiver.
 */
public class PrakiraanBulananFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * Title, date, photo-count label and error notice; the success path and showSnack each switch
     * these between visible and hidden.
     */
    private TextView judulprakiraanbulanan, tglprakiraanbulanan, expandgmb, keterangan;

    /**
     * Shows the forecast body after striphtml has turned it into plain text.
     */
    private WebView web;
    private ProgressBar progressBar;
    /**
     * Thumbnail of the first image, and also the tap target that opens the full image list.
     */
    private ImageView gmbawal;
    /**
     * Source of the pull gesture, and also the view the offline snackbar is anchored to.
     */
    private SwipeRefreshLayout refreshLayout;

    public PrakiraanBulananFragment() {
        // Required empty public constructor
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_prakiraan_bulanan, container, false);
    }

    /**
     * The views must be bound before loadcontent runs, because the callback writes to all of them.
     * The progress bar is shown only for this first load.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers this fragment with MyApplication so that connectivity changes reach
        // onNetworkConnectionChanged.
        MyApplication.getInstance().setConnectivityListener(this);
        web = (WebView) view.findViewById(R.id.contentprakiraanbulanan);

        expandgmb = (TextView) view.findViewById(R.id.expandgmbprakiraanbulanan);
        keterangan = (TextView) view.findViewById(R.id.keterangan);
        judulprakiraanbulanan = (TextView) view.findViewById(R.id.judulprakiraanbulanan);
        tglprakiraanbulanan = (TextView) view.findViewById(R.id.tglprakiraanbulanan);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        gmbawal = (ImageView) view.findViewById(R.id.gmbawalprakiraanbulanan);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshprakiraanbulanan);
        // The success path and both branches of showSnack hide it again, so every outcome of the
        // first load clears it.
        progressBar.setVisibility(View.VISIBLE);
        loadcontent();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A refresh uses the same request and success path but never shows the progress
                // bar.
                loadcontent();
                // enqueue returns at once, so the swipe spinner is cleared before the response
                // arrives. A later failure clears it again.
                refreshLayout.setRefreshing(false);
            }
        });
    }
    /**
     * Fetches the monthly forecast asynchronously. Retrofit on Android delivers both callbacks on
     * the main thread, so they can touch the views directly.
     */
    public void loadcontent() {
        // Builds a new service proxy on every load from whatever ApiClient.getClient returns.
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<PrakiraanModel> call = apiService.getPrakiraanBulanan();
        // Loads are neither cancelled nor queued, so quick repeated refreshes can overlap, and
        // whichever reply arrives last decides what the views show.
        call.enqueue(new Callback<PrakiraanModel>() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onResponse(Call<PrakiraanModel> call, Response<PrakiraanModel> response) {
                // The screen may have gone before the answer came.
                if (!isAdded()) {
                    return;
                }
                // Retrofit leaves the body null for any non-2xx status. A non-null body is then
                // expected to carry data with a gambar array, since both are dereferenced directly
                // below.
                final PrakiraanModel content = response.body();
                // An error status comes without a body, and shows as a failed load.
                if (content == null) {
                    // Sends HTTP errors through the same connectivity check as network errors; the
                    // HttpException carries the status code for the printed trace.
                    onFailure(call, new HttpException(response));
                    return;
                }
                // With no images, both the thumbnail and the photo-count label are hidden.
                if(content.getData().getGambar().isEmpty()){
                    gmbawal.setVisibility(View.GONE);
                    expandgmb.setVisibility(View.GONE);
                }
                else {
                    // getActivity in the Glide call below is non-null because of the isAdded guard
                    // above, and Glide ties the image request to that activity.
                    gmbawal.setVisibility(View.VISIBLE);

                    // Only the first image is shown inline. Tapping it opens the whole list in
                    // FullScreenViewActivity.
                    Glide.with(getActivity()).load(content.getData().getGambar().get(0)).into(gmbawal);
                    // The listener is replaced on every successful load, so a tap always opens the
                    // images of the latest reply.
                    gmbawal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(getActivity(), FullScreenViewActivity.class);
                            // putStringArrayListExtra takes an ArrayList, so the list returned by
                            // getGambar is cast to one.
                            i.putStringArrayListExtra("gambar", (ArrayList<String>) content.getData().getGambar());
                            // The tapped thumbnail is the first image, so the pager opens there.
                            i.putExtra("posisi", 0);
                            startActivity(i);
                        }
                    });
                    expandgmb.setVisibility(View.VISIBLE);
                }
                // The count text is set only for two or more images, e.g. 3 images gives "  3
                // Foto". With exactly one image the label stays visible with its layout text.
                if(content.getData().getGambar().size()> 1) {
                    expandgmb.setText("  " + content.getData().getGambar().size() + " Foto");
                }
                // Shown again here because the online branch of showSnack makes these views
                // INVISIBLE after an earlier failure.
                judulprakiraanbulanan.setVisibility(View.VISIBLE);
                tglprakiraanbulanan.setVisibility(View.VISIBLE);

                web.setVisibility(View.VISIBLE);
                // keterangan is shown only by the connected branch of showSnack. A successful load
                // hides it again.
                keterangan.setVisibility(View.GONE);
                judulprakiraanbulanan.setText(content.getData().getJudul());
                // The date appears as sent, after the fixed label text.
                tglprakiraanbulanan.setText("Terakhir diperbarui : " + content.getData().getTanggal());
                // The body is reduced to plain text by striphtml before the WebView loads it as
                // text/html.
                web.loadDataWithBaseURL(null, striphtml(content.getData().getContent()), "text/html", "UTF-8", null);
                // Transparent, so the layout background shows behind the text.
                web.setBackgroundColor(Color.TRANSPARENT);
                // Ends the first-load indicator; later refreshes do not bring it back.
                progressBar.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<PrakiraanModel> call, Throwable t) {
                // A detached fragment has no view, and showSnack calls getView, so this guard must
                // run before checkConnection.
                if (!isAdded()) {
                    return;
                }
                // Log error here since request failed
                t.printStackTrace();

                // Connectivity decides what the failure looks like: a red snackbar when offline,
                // or the keterangan view in place of the content when online.
                checkConnection();
                refreshLayout.setRefreshing(false);
            }
        });

    }
    public void checkConnection() {
        // Reads the state at the moment of failure; nothing re-checks it later.
        boolean isConnected = ConnectivityReceiver.isConnected();

        showSnack(isConnected);
    }
    /**
     * Also runs from onNetworkConnectionChanged when the connection is lost, which shows the
     * snackbar and leaves the content.
     */
    public void showSnack(boolean isConnected) {

        // The offline branch leaves the content views untouched, so the last loaded forecast stays
        // readable under the snackbar.
        if (!isConnected) {
            // Anchored to the swipe layout found through getView, so the fragment's view must
            // exist when this runs.
            Snackbar snackbar = Snackbar
                    .make(getView().findViewById(R.id.swiperefreshprakiraanbulanan), "Tidak ada koneksi internet", Snackbar.LENGTH_LONG);

            // Changing message text color
            View sbView = snackbar.getView();
            // Looks up the support library's snackbar text view by id to recolour the message.
            TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
            textView.setTextColor(Color.RED);

            snackbar.show();
            progressBar.setVisibility(View.GONE);
        }
        else {
            // A failure while online is not a connection problem, so the content is replaced by
            // keterangan. INVISIBLE keeps the views' space in the layout, while GONE would not.
            gmbawal.setVisibility(View.INVISIBLE);
            expandgmb.setVisibility(View.INVISIBLE);
            judulprakiraanbulanan.setVisibility(View.INVISIBLE);
            tglprakiraanbulanan.setVisibility(View.INVISIBLE);
            web.setVisibility(View.INVISIBLE);
            keterangan.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }

    }
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Only a lost connection is handled. Getting the connection back triggers no reload, so
        // fresh content needs a swipe.
        if (!isConnected) {
            showSnack(isConnected);
        }
    }

    /**
     * Html.fromHtml drops the tags and decodes entities. toString then keeps only the text.
     */
    public String striphtml(String html) {
        // For example, "<b>Hujan &amp; angin</b>" gives the text Hujan & angin.
        return Html.fromHtml(html).toString();
    }
}
