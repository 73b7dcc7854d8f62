/*
 * Loads one NormalHujanBulananModel through getNhbApril and fills the page with its first picture,
 * picture count, title, update date and content text; a swipe asks the server again. The Retrofit
 * callback either fills the views or goes through checkConnection and showSnack, which show a
 * no-internet snackbar or swap the content for an error text. As the application's connectivity
 * listener, the fragment also shows the snackbar when the network is lost.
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

public class NormalHujanBulananAprilFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    private WebView web;
    private ImageView gmbawal;
    private ProgressBar progressBar;
    private SwipeRefreshLayout refreshLayout;
    private TextView judulapril, tglapril, keterangan, expandgmb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_normal_hujan_bulanan_april, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment registers before the first load, so the application calls
        // onNetworkConnectionChanged on this fragment from now on.
        MyApplication.getInstance().setConnectivityListener(this);

        web = (WebView) view.findViewById(R.id.contentnbhapril);
        expandgmb = (TextView) view.findViewById(R.id.expandgmbapril);
        keterangan = (TextView) view.findViewById(R.id.keterangan);
        judulapril = (TextView) view.findViewById(R.id.judulapril);
        tglapril = (TextView) view.findViewById(R.id.tglapril);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        gmbawal = (ImageView) view.findViewById(R.id.gmbawalapril);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshapril);

        // The callbacks hide this spinner, either on success or through showSnack when the load
        // fails.
        progressBar.setVisibility(View.VISIBLE);
        loadcontent();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadcontent();
                // The request is asynchronous, so this line stops the refresh spinner straight
                // away, long before the new data is drawn.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Returns only the visible text of the markup: tags are removed, and entities such as &lt;
     * become the characters they encode.
     */
    public String striphtml(String html) {
        return Html.fromHtml(html).toString();
    }

    public void loadcontent() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Each load builds a fresh service proxy and call. Retrofit runs the request in the
        // background and calls back on the main thread.
        Call<NormalHujanBulananModel> call = apiInterface.getNhbApril();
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

                // With no pictures, the picture and its count label are hidden. Otherwise the
                // first picture is loaded, and a tap passes the full list and start index 0 to
                // FullScreenViewActivity, which needs the list to be an ArrayList for the cast.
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

                // The label changes only for two or more pictures, so five give "  5 Foto" and one
                // picture leaves the text from the layout.
                if (model.getData().getGambar().size() > 1) {
                    expandgmb.setText("  " + model.getData().getGambar().size() + " Foto");
                }

                judulapril.setVisibility(View.VISIBLE);
                tglapril.setVisibility(View.VISIBLE);
                web.setVisibility(View.VISIBLE);
                keterangan.setVisibility(View.GONE);
                judulapril.setText(model.getData().getJudul());
                tglapril.setText("Terakhir diperbarui : " + model.getData().getTanggal());
                // Because striphtml runs first, the WebView receives decoded text: entity-encoded
                // tags turn into real tags it renders, and literal tags are already gone.
                web.loadDataWithBaseURL(null, striphtml(model.getData().getContent()), "text/html", "UTF-8", null);
                web.setBackgroundColor(Color.TRANSPARENT);

                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<NormalHujanBulananModel> call, Throwable t) {
                // Once the fragment is detached, there are no views to update, so the callback
                // stops here.
                if (!isAdded()) {
                    return;
                }
                t.printStackTrace();
                // checkConnection reports offline as a snackbar; when online, it treats the
                // failure as a server or parse error.
                checkConnection();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Reacts only when the connection is lost; a restored connection triggers no reload.
        if (!isConnected) {
            showSnack(isConnected);
        }
    }

    /**
     * When offline, a long red-text snackbar appears on the refresh layout and any content already
     * shown stays. When online, the content views are made INVISIBLE, so the layout keeps its
     * shape, and keterangan becomes visible.
     */
    public void showSnack(boolean isConnected) {

        if (!isConnected) {

            Snackbar snackbar = Snackbar
                    .make(getView().findViewById(R.id.swiperefreshapril), "Tidak ada koneksi internet", Snackbar.LENGTH_LONG);

            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
            textView.setTextColor(Color.RED);
            snackbar.show();

            progressBar.setVisibility(View.GONE);

        } else {
            gmbawal.setVisibility(View.INVISIBLE);
            expandgmb.setVisibility(View.INVISIBLE);
            judulapril.setVisibility(View.INVISIBLE);
            tglapril.setVisibility(View.INVISIBLE);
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
