/*
 * Requests one record through ApiInterface.getNhbOktober and shows its title, update date, HTML
 * content and first image, where a tap on the image opens all images in FullScreenViewActivity.
 * onViewCreated binds the views, registers with MyApplication for connectivity changes and starts
 * the first load, and every swipe on the refresh layout starts a new one. The view fields are
 * shared between lifecycle code and the Retrofit callbacks and are bound before the first
 * loadcontent. Any failed load, including a response without a body, ends in checkConnection,
 * which adds an offline snackbar or replaces the content with the keterangan text.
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
import android.text.Spanned;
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

public class NormalHujanBulananOktoberFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener  {

    private WebView web;
    private TextView expandgmb, keterangan, juduloktober, tgloktober;
    private ProgressBar progressBar;
    private ImageView gmbawal;
    private SwipeRefreshLayout refreshLayout;

    /**
     * A public no-argument constructor is required so the framework can re-create the fragment
     * after a configuration change or process restart.
     */
    public NormalHujanBulananOktoberFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_normal_hujan_bulanan_oktober, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        // Registering here routes connectivity changes to onNetworkConnectionChanged, which shows
        // the offline snackbar on this screen.
        MyApplication.getInstance().setConnectivityListener(this);
        web = (WebView) view.findViewById(R.id.contentnbhoktober);
        expandgmb = (TextView) view.findViewById(R.id.expandgmboktober);
        keterangan = (TextView) view.findViewById(R.id.keterangan);
        juduloktober = (TextView) view.findViewById(R.id.juduloktober);
        tgloktober = (TextView) view.findViewById(R.id.tgloktober);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        gmbawal = (ImageView) view.findViewById(R.id.gmbawaloktober);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshoktober);

        // This spinner is shown for the first load only; onResponse or showSnack hides it, and
        // swipe refreshes do not bring it back.
        progressBar.setVisibility(View.VISIBLE);

        loadcontent();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadcontent();
                // enqueue does not wait for the answer, so the swipe indicator stops while the
                // request is still in flight; onFailure stops it again on a failed load.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Html.fromHtml turns markup into styled text and toString drops the styling, so tags vanish
     * and entities decode; for example "&lt;b&gt;x" becomes "<b>x".
     */
    public String striphtml(String deschtml) {
        Spanned s = Html.fromHtml(deschtml);
        return s.toString();
    }

    public void loadcontent() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<NormalHujanBulananModel> call = apiInterface.getNhbOktober();
        // The request runs in the background and Retrofit delivers these callbacks on the Android
        // main thread, so they can change views directly.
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
                    // Passing an HttpException built from the response makes an error status
                    // follow the same onFailure path as a network error.
                    onFailure(call, new HttpException(response));
                    return;
                }

                // No images means the preview and counter are hidden, which also keeps get(0) in
                // the else branch from running on an empty list.
                if (model.getData().getGambar().isEmpty()) {
                    gmbawal.setVisibility(View.GONE);
                    expandgmb.setVisibility(View.GONE);
                } else {
                    gmbawal.setVisibility(View.VISIBLE);
                    // The preview shows only the first image; Glide.with(getActivity()) ties the
                    // load to the hosting activity.
                    Glide.with(getActivity()).load(model.getData().getGambar().get(0)).into(gmbawal);
                    // This listener captures the current response's model, so a later load
                    // replaces it with the newer list.
                    gmbawal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), FullScreenViewActivity.class);
                            // The raw cast needs getGambar to return an ArrayList at run time, and
                            // posisi 0 starts the gallery at the first image.
                            intent.putStringArrayListExtra("gambar",(ArrayList)model.getData().getGambar());
                            intent.putExtra("posisi",0);
                            startActivity(intent);
                        }
                    });
                    expandgmb.setVisibility(View.VISIBLE);
                }

                // The counter text changes only for two or more images, for example 2 images give
                // "  2 Foto"; with one image the label stays visible with its existing text.
                if (model.getData().getGambar().size() > 1) {
                    expandgmb.setText("  " + model.getData().getGambar().size() + " Foto");
                }

                // Making these visible again undoes the INVISIBLE state that showSnack(true)
                // leaves after an earlier failed load.
                juduloktober.setVisibility(View.VISIBLE);
                tgloktober.setVisibility(View.VISIBLE);
                web.setVisibility(View.VISIBLE);
                keterangan.setVisibility(View.GONE);
                juduloktober.setText(model.getData().getJudul());
                tgloktober.setText("Terakhir diperbarui : " + model.getData().getTanggal());
                // The stripped text goes back in as text/html, so entities decoded above, such as
                // "&lt;p&gt;", are parsed by the WebView as real tags.
                web.loadDataWithBaseURL(null, striphtml(model.getData().getContent()), "text/html", "UTF-8", null);
                web.setBackgroundColor(Color.TRANSPARENT);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<NormalHujanBulananModel> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                t.printStackTrace();
                // checkConnection chooses the outcome: offline adds the snackbar, otherwise
                // keterangan replaces the content.
                checkConnection();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    public void checkConnection(){
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    /**
     * False keeps whatever is on screen and only adds a red snackbar; true hides every content
     * view, shows keterangan and stops both spinners. onNetworkConnectionChanged calls this only
     * with false.
     */
    public void showSnack(boolean isConnected){
        if(isConnected == false) {
            Snackbar snackbar = Snackbar
                    .make(getView().findViewById(R.id.swiperefreshoktober), "Tidak ada koneksi internet", Snackbar.LENGTH_LONG);

            View sbView = snackbar.getView();
            // snackbar_text is the support design library's id for the message view inside a
            // snackbar, so the red text depends on that library's layout.
            TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
            textView.setTextColor(Color.RED);
            snackbar.show();
            progressBar.setVisibility(View.GONE);
        } else{
            // INVISIBLE keeps the content's layout space, whereas onResponse uses GONE for missing
            // images.
            gmbawal.setVisibility(View.INVISIBLE);
            expandgmb.setVisibility(View.INVISIBLE);
            juduloktober.setVisibility(View.INVISIBLE);
            tgloktober.setVisibility(View.INVISIBLE);
            web.setVisibility(View.INVISIBLE);
            keterangan.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Only a lost connection is acted on; a restored one does not reload, so the user swipes
        // to refresh.
        if (!isConnected) {
            showSnack(isConnected);
        }
    }
}
