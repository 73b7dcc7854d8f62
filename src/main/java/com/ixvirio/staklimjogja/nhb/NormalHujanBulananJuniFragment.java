/*
 * Fetches the NormalHujanBulananModel entry from getNhbJuni through Retrofit and shows its title,
 * update date, body text and first photo in this fragment's layout. onViewCreated binds the views,
 * shows the progress bar and starts loadcontent, and pull-to-refresh calls loadcontent again. The
 * async callback fills the views on success. An empty body or a network error goes to
 * checkConnection, whose showSnack either shows a no-connection snackbar or, when online, swaps
 * the content for the keterangan message view. The fragment also registers itself with
 * MyApplication for connectivity changes and reacts only to losing the connection.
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

public class NormalHujanBulananJuniFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener{
    /**
     * Bound in onViewCreated, so every method that touches them must run after it; the Retrofit
     * callbacks check isAdded before using them.
     */
    private TextView keterangan,juduljuni,tgljuni,expandgmb;
    private WebView web;
    private  ImageView gmbawal;
    private ProgressBar progressBar;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Only inflates the layout; view lookups wait for onViewCreated, where the inflated view is
     * handed back.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_normal_hujan_bulanan_juni, container, false);
    }

    /**
     * The progress bar shown here is hidden again by onResponse on success, or by showSnack on
     * failure.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MyApplication.getInstance().setConnectivityListener(this);

        web = view.findViewById(R.id.contentnbhjuni);
        expandgmb = view.findViewById(R.id.expandgmbjuni);
        keterangan = view.findViewById(R.id.keterangan);
        juduljuni = view.findViewById(R.id.juduljuni);
        tgljuni = view.findViewById(R.id.tgljuni);
        progressBar = view.findViewById(R.id.progressbar);
        gmbawal = view.findViewById(R.id.gmbawaljuni);
        refreshLayout = view.findViewById(R.id.swiperefreshjuni);
        progressBar.setVisibility(View.VISIBLE);

        loadcontent();
        // Each swipe sends a fresh request; nothing stops a second request while the first is
        // still pending.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadcontent();
                // The spinner is cleared right after enqueue, so it stops at once rather than when
                // the answer arrives; onFailure clears it again.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Html.fromHtml parses the markup and toString keeps only its text, dropping tags and turning
     * entities such as &amp; into &; loadcontent hands that text to the WebView.
     */
    public String striphtml(String html){
        return Html.fromHtml(html).toString();
    }

    /**
     * Builds an ApiInterface from the shared ApiClient and enqueues getNhbJuni; enqueue returns at
     * once, and Retrofit on Android runs the callbacks later on the main thread, so they may
     * update views.
     */
    public void loadcontent(){
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        Call<NormalHujanBulananModel> call = api.getNhbJuni();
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

                //cek apakah gambar kosong, jika tidak kosong maka gambar akan di set untuk dapat dilihat
                if(model.getData().getGambar().isEmpty()){
                    gmbawal.setVisibility(View.GONE);
                    expandgmb.setVisibility(View.GONE);
                }else{
                    gmbawal.setVisibility(View.VISIBLE);
                    // Only the first URL is shown as the preview; the whole list goes to the
                    // full-screen view on tap.
                    Glide.with(getActivity())
                            .load(model.getData().getGambar().get(0))
                            .into(gmbawal);
                    //memanggil activity zooming
                    gmbawal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent gambarzoom = new Intent(getActivity(), FullScreenViewActivity.class);
                            // The cast works only if the list from getGambar is an ArrayList at
                            // run time, because putStringArrayListExtra needs that type.
                            gambarzoom.putStringArrayListExtra("gambar",(ArrayList)model.getData().getGambar());
                            // "posisi" is the tapped image, the first one.
                            gambarzoom.putExtra("posisi",0);
                            startActivity(gambarzoom);
                        }
                    });
                    expandgmb.setVisibility(View.VISIBLE);
                }
                // The count label is set only for two or more photos, for example 3 URLs give "  3
                // Foto". With one photo expandgmb stays visible with the layout's own text, and
                // with none it is GONE.
                if(model.getData().getGambar().size()>1){
                    expandgmb.setText("  " + model.getData().getGambar().size() +" Foto");
                }
                // Undoes the INVISIBLE state that showSnack sets after a failure while online, so
                // a later successful refresh brings the content back.
                juduljuni.setVisibility(View.VISIBLE);
                tgljuni.setVisibility(View.VISIBLE);
                web.setVisibility(View.VISIBLE);
                keterangan.setVisibility(View.GONE);
                juduljuni.setText(model.getData().getJudul());
                tgljuni.setText("Terakhir diperbarui : "+ model.getData().getTanggal());
                web.loadDataWithBaseURL(null, striphtml(model.getData().getContent()), "text/html", "UTF-8", null);
                // Transparent, so the layout background shows through the WebView.
                web.setBackgroundColor(Color.TRANSPARENT);
                progressBar.setVisibility(View.GONE);
            }

            // Also reached from onResponse with an HttpException for a bodiless reply. The stack
            // trace is only printed, and the user sees whichever state showSnack picks from the
            // connectivity at this moment.
            @Override
            public void onFailure(Call<NormalHujanBulananModel> call, Throwable t) {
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
     * Reads the connectivity state once, at failure time, and passes it on to showSnack.
     */
    public void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    /**
     * When offline, it shows a red snackbar anchored to the refresh layout and leaves any content
     * already shown in place. When online, it hides every content view and shows keterangan
     * instead.
     */
    public void showSnack(boolean isConnected) {

        if (!isConnected) {
            Snackbar snackbar = Snackbar.make(getView().findViewById(R.id.swiperefreshjuni), "Tidak ada koneksi internet", Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            // snackbar_text is the support library's id for the TextView that holds the snackbar
            // message.
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.RED);
            snackbar.show();
            progressBar.setVisibility(View.GONE);
        }else {
            gmbawal.setVisibility(View.INVISIBLE);
            expandgmb.setVisibility(View.INVISIBLE);
            juduljuni.setVisibility(View.INVISIBLE);
            tgljuni.setVisibility(View.INVISIBLE);
            web.setVisibility(View.INVISIBLE);
            keterangan.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Only a lost connection is acted on; regaining it does not reload, so the user has to pull to
     * refresh.
     */
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!isConnected) {
            showSnack(isConnected);
        }
    }
}
