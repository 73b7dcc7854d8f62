/*
 * Fetches the dasarian analysis record through the Retrofit ApiInterface and shows its title,
 * last-updated date, body text in a WebView and a tappable first image, with swipe-to-refresh.
 * onViewCreated looks up the views, registers this fragment as the connectivity listener on
 * MyApplication, then calls loadcontent, which the swipe listener also calls. The async callback
 * fills the views on success; on an error status or a network failure it goes through
 * checkConnection to showSnack, which shows either a red offline snackbar or the keterangan
 * message in place of the content. The view fields are shared by the lifecycle methods and the
 * callbacks, so loadcontent only works after onViewCreated has assigned them.
 */
package com.ixvirio.staklimjogja.analisis;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import com.ixvirio.staklimjogja.model.AnalisisModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class AnalisisDasarianFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * View fields are null until onViewCreated assigns them; loadcontent, showSnack and
     * onNetworkConnectionChanged all write to them.
     */
    private TextView judulanalisisdasarian, tglanalisisdasarian, expandgmb, keterangan;

    private WebView web;
    private ProgressBar progressBar;
    private ImageView gmbawal;
    private SwipeRefreshLayout refreshLayout;
    private String mParam1;
    private String mParam2;

    /**
     * Set in onAttach only when the host implements the interface, and cleared in onDetach, so
     * onButtonPressed must null-check it.
     */
    private OnFragmentInteractionListener mListener;

    public AnalisisDasarianFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the values in the arguments Bundle rather than in fields, because the framework
     * rebuilds fragments through the empty constructor and restores only the arguments.
     */
    public static AnalisisDasarianFragment newInstance(String param1, String param2) {
        AnalisisDasarianFragment fragment = new AnalisisDasarianFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is made with the plain constructor, as
        // AnalisisIklimActivity does, and the params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_analisis_dasarian, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers for connection changes so onNetworkConnectionChanged can show the offline
        // snackbar while this screen is up.
        MyApplication.getInstance().setConnectivityListener(this);
        web = (WebView) view.findViewById(R.id.contentanalisisdasarian);

        expandgmb = (TextView) view.findViewById(R.id.expandgmbanalisisdasarian);
        keterangan = (TextView) view.findViewById(R.id.keterangan);
        judulanalisisdasarian = (TextView) view.findViewById(R.id.judulanalisisdasarian);
        tglanalisisdasarian = (TextView) view.findViewById(R.id.tglanalisisdasarian);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        gmbawal = (ImageView) view.findViewById(R.id.gmbawalanalisisdasarian);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshanalisisdasarian);
        // The progress bar stays up until onResponse succeeds or showSnack hides it on an error.
        progressBar.setVisibility(View.VISIBLE);
        // Must run after every findViewById above, since the callbacks write to those fields.
        loadcontent();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                loadcontent();
                // Stops the swipe spinner as soon as the request is queued, not when it finishes,
                // and a refresh does not show the progress bar again.
                refreshLayout.setRefreshing(false);
            }
        });
    }
    /**
     * Builds the service and queues the request without blocking; Retrofit on Android runs the
     * callbacks on the main thread, so they can touch views directly.
     */
    public void loadcontent() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<AnalisisModel> call = apiService.getAnalisisDasarian();
        call.enqueue(new Callback<AnalisisModel>() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onResponse(Call<AnalisisModel> call, Response<AnalisisModel> response) {
                // The screen may have gone before the answer came.
                if (!isAdded()) {
                    return;
                }
                final AnalisisModel content = response.body();
                // An error status comes without a body, and shows as a failed load.
                if (content == null) {
                    // Sending the error status through onFailure gives it the same handling as a
                    // network error, so with the connection up it ends in showSnack's else branch,
                    // which shows keterangan.
                    onFailure(call, new HttpException(response));
                    return;
                }
                // No images hides both the preview and the photo count; otherwise only the first
                // image is loaded as the preview.
                if(content.getData().getGambar().isEmpty()){
                    gmbawal.setVisibility(View.GONE);
                    expandgmb.setVisibility(View.GONE);
                }
                else {
                    gmbawal.setVisibility(View.VISIBLE);

                    Glide.with(getActivity()).load(content.getData().getGambar().get(0)).into(gmbawal);
                    gmbawal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(getActivity(), FullScreenViewActivity.class);
                            // The cast works only if getGambar returns an ArrayList at runtime;
                            // any other List type would throw ClassCastException on tap.
                            i.putStringArrayListExtra("gambar", (ArrayList<String>) content.getData().getGambar());
                            // Position 0 opens the viewer at the same image as the preview.
                            i.putExtra("posisi", 0);
                            startActivity(i);
                        }
                    });
                    expandgmb.setVisibility(View.VISIBLE);
                }
                // The count text is set only for two or more images, e.g. three images give "  3
                // Foto"; with one image expandgmb stays visible but keeps its earlier text.
                if(content.getData().getGambar().size()> 1) {
                    expandgmb.setText("  " + content.getData().getGambar().size() + " Foto");
                }
                judulanalisisdasarian.setVisibility(View.VISIBLE);
                tglanalisisdasarian.setVisibility(View.VISIBLE);

                web.setVisibility(View.VISIBLE);
                // Hides the error message that showSnack may have shown after an earlier failed
                // load.
                keterangan.setVisibility(View.GONE);
                judulanalisisdasarian.setText(content.getData().getJudul());
                tglanalisisdasarian.setText("Terakhir diperbarui : " + content.getData().getTanggal());
                // striphtml turns the HTML into plain text first, so the WebView renders text with
                // no markup; a null base URL means relative links have no base.
                web.loadDataWithBaseURL(null, striphtml(content.getData().getContent()), "text/html", "UTF-8", null);
                // Transparent, so the layout background shows behind the text.
                web.setBackgroundColor(Color.TRANSPARENT);
                progressBar.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<AnalisisModel> call, Throwable t) {
                // Without this guard a late failure would call getView() on a detached fragment in
                // showSnack.
                if (!isAdded()) {
                    return;
                }
                // Log error here since request failed
                t.printStackTrace();

                // The live connection state picks the error display: snackbar when offline,
                // keterangan message when online.
                checkConnection();
                refreshLayout.setRefreshing(false);
            }
        });

    }
    /**
     * Reads the connection state once per call; it is used only on the failure path.
     */
    public void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();

        showSnack(isConnected);
    }
    /**
     * Also runs from onNetworkConnectionChanged when the connection is lost, which shows the
     * snackbar and leaves the content.
     */
    public void showSnack(boolean isConnected) {

        // Offline: the current content is left as it is and only the snackbar and the hidden
        // progress bar change.
        if (!isConnected) {
            Snackbar snackbar = Snackbar
                    .make(getView().findViewById(R.id.swiperefreshanalisisdasarian), "Tidak ada koneksi internet", Snackbar.LENGTH_LONG);

            // Changing message text color
            View sbView = snackbar.getView();
            // Uses the support library's snackbar text id to recolor the message red.
            TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
            textView.setTextColor(Color.RED);

            snackbar.show();
            progressBar.setVisibility(View.GONE);
        }
        else {
            // Online but the load failed: INVISIBLE keeps the views' layout space while keterangan
            // shows in their place.
            gmbawal.setVisibility(View.INVISIBLE);
            expandgmb.setVisibility(View.INVISIBLE);
            judulanalisisdasarian.setVisibility(View.INVISIBLE);
            tglanalisisdasarian.setVisibility(View.INVISIBLE);
            web.setVisibility(View.INVISIBLE);
            keterangan.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }

    }
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Only a lost connection is handled; getting it back does not reload, so the user has to
        // swipe to refresh.
        if (!isConnected) {
            showSnack(isConnected);
        }
    }

    public String striphtml(String html) {
        // Html.fromHtml parses the markup and toString keeps only its text.
        return Html.fromHtml(html).toString();
    }

    /**
     * Forwards the uri to the host activity, if one implementing the interface is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Hosts implement this to receive uris from onButtonPressed; onAttach picks them up
     * automatically.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
