/*
 * Loads the HTH analysis record from the API and renders its title, last-updated date, body text
 * and first image, letting the user pull down to fetch it again. After onViewCreated has bound
 * every view field and registered with MyApplication for connectivity changes, it calls
 * loadcontent; the swipe listener repeats that call. A body fills the views; a missing body or a
 * failed call runs checkConnection and then showSnack, which picks between a red offline snackbar
 * and the keterangan message. The callbacks and showSnack write to the same view fields, which
 * exist only once onViewCreated has run.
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

public class AnalisisHTHFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Bundle keys that newInstance writes and onCreate reads.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * These view fields stay null until onViewCreated binds them.
     */
    private TextView judulanalisishth, tglanalisishth, expandgmb, keterangan;

    private WebView web;
    private ProgressBar progressBar;
    private ImageView gmbawal;
    private SwipeRefreshLayout refreshLayout;

    private String mParam1;
    private String mParam2;

    /**
     * Host activity callback: set in onAttach only if the context implements the interface, and
     * nulled in onDetach.
     */
    private OnFragmentInteractionListener mListener;

    public AnalisisHTHFragment() {
        // Required empty public constructor
    }

    /**
     * Values go in the arguments Bundle because a recreated fragment comes back through the empty
     * constructor with only its arguments restored.
     */
    public static AnalisisHTHFragment newInstance(String param1, String param2) {
        AnalisisHTHFragment fragment = new AnalisisHTHFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built with the plain constructor, as the hosting activity does, has no
        // arguments and leaves both params null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_analisis_hth, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Makes this fragment the target of connection-change events, handled in
        // onNetworkConnectionChanged.
        MyApplication.getInstance().setConnectivityListener(this);
        web = (WebView) view.findViewById(R.id.contentanalisishth);

        expandgmb = (TextView) view.findViewById(R.id.expandgmbanalisishth);
        keterangan = (TextView) view.findViewById(R.id.keterangan);
        judulanalisishth = (TextView) view.findViewById(R.id.judulanalisishth);
        tglanalisishth = (TextView) view.findViewById(R.id.tglanalisishth);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        gmbawal = (ImageView) view.findViewById(R.id.gmbawalanalisishth);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshanalisishth);
        // Shown for the first load only; success or showSnack hides it.
        progressBar.setVisibility(View.VISIBLE);
        // Placed after all view lookups because the response code writes to those fields.
        loadcontent();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadcontent();
                // The spinner stops right after queuing, before any response arrives.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Creates the service each call and enqueues the HTH request; Retrofit on Android delivers the
     * callbacks on the main thread.
     */
    public void loadcontent() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<AnalisisModel> call = apiService.getAnalisisHth();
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
                    // An error status has no body, so it goes through onFailure: logged, then
                    // shown per the connection state, e.g. a 500 while online shows the keterangan
                    // message.
                    onFailure(call, new HttpException(response));
                    return;
                }
                // An empty image list hides the preview and the count; a non-empty one loads item
                // 0 as the preview.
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
                            // The cast needs getGambar to return an ArrayList at runtime, or the
                            // tap throws ClassCastException.
                            i.putStringArrayListExtra("gambar", (ArrayList<String>) content.getData().getGambar());
                            // The full-screen viewer opens on index 0, the image shown in the
                            // preview.
                            i.putExtra("posisi", 0);
                            startActivity(i);
                        }
                    });
                    expandgmb.setVisibility(View.VISIBLE);
                }
                // Two or more images set the count text, e.g. five give "  5 Foto"; with exactly
                // one the text is left as it was.
                if(content.getData().getGambar().size()> 1) {
                    expandgmb.setText("  " + content.getData().getGambar().size() + " Foto");
                }
                judulanalisishth.setVisibility(View.VISIBLE);
                tglanalisishth.setVisibility(View.VISIBLE);

                web.setVisibility(View.VISIBLE);
                // Clears any error message left by a previous failed load.
                keterangan.setVisibility(View.GONE);
                judulanalisishth.setText(content.getData().getJudul());
                tglanalisishth.setText("Terakhir diperbarui : " + content.getData().getTanggal());
                // The body reaches the WebView as plain text after striphtml; the base URL is
                // null.
                web.loadDataWithBaseURL(null, striphtml(content.getData().getContent()), "text/html", "UTF-8", null);
                // Transparent, letting the layout background show through.
                web.setBackgroundColor(Color.TRANSPARENT);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<AnalisisModel> call, Throwable t) {
                // Guards getView() in showSnack, which is null once the fragment is detached.
                if (!isAdded()) {
                    return;
                }
                // Log error here since request failed
                t.printStackTrace();

                // The connection state at this moment decides which error display appears.
                checkConnection();
                refreshLayout.setRefreshing(false);
            }
        });

    }
    /**
     * Queries ConnectivityReceiver and hands the result to showSnack.
     */
    public void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();

        showSnack(isConnected);
    }
    /**
     * onNetworkConnectionChanged calls this too, only when the connection is lost.
     */
    public void showSnack(boolean isConnected) {

        // Offline: shows the snackbar on the swipe layout and leaves any loaded content visible.
        if (!isConnected) {
            Snackbar snackbar = Snackbar
                    .make(getView().findViewById(R.id.swiperefreshanalisishth), "Tidak ada koneksi internet", Snackbar.LENGTH_LONG);

            // Changing message text color
            View sbView = snackbar.getView();
            // The support library's snackbar text view is looked up by id to color the message
            // red.
            TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
            textView.setTextColor(Color.RED);

            snackbar.show();
            progressBar.setVisibility(View.GONE);
        }
        else {
            // Online failure: content views become INVISIBLE, keeping their space, and keterangan
            // takes their place.
            gmbawal.setVisibility(View.INVISIBLE);
            expandgmb.setVisibility(View.INVISIBLE);
            judulanalisishth.setVisibility(View.INVISIBLE);
            tglanalisishth.setVisibility(View.INVISIBLE);
            web.setVisibility(View.INVISIBLE);
            keterangan.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }

    }
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Only losing the connection is acted on; regaining it triggers no reload.
        if (!isConnected) {
            showSnack(isConnected);
        }
    }

    public String striphtml(String html) {
        // Parses the HTML and keeps only its text.
        return Html.fromHtml(html).toString();
    }

    /**
     * Passes the uri to the host, if one implementing the interface is attached.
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
     * Host activities implement this to receive onButtonPressed calls.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
