/*
 * Shows one page of content fetched through ApiInterface.getNormalHujan: a title, an update date,
 * a text body in a WebView and an optional thumbnail that opens a full-screen image viewer.
 * onViewCreated binds the views, registers for connectivity changes and calls loadcontent, which a
 * swipe refresh calls again. Success fills the views. A missing body or a failure goes through
 * checkConnection to showSnack, which shows an offline snackbar or replaces the content with the
 * keterangan notice. The fragment also has a factory that stores two string arguments, which
 * onCreate reads back, and an optional host listener held between onAttach and onDetach.
 */
package com.ixvirio.staklimjogja.normal_musim;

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
import com.ixvirio.staklimjogja.model.NormalMusimModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class NormalMusimHujanFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private TextView expandgmb,judulnormalmusimhujan,tglnormalmusimhujan,keterangan;
    private ImageView gmbawal;
    private WebView web;
    private ProgressBar progressBar;
    private SwipeRefreshLayout refreshLayout;

    /**
     * The host activity, set in onAttach only if it implements the interface and cleared in
     * onDetach; null otherwise.
     */
    private OnFragmentInteractionListener mListener;

    public NormalMusimHujanFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NormalMusimHujanFragment.
     */
    public static NormalMusimHujanFragment newInstance(String param1, String param2) {
        NormalMusimHujanFragment fragment = new NormalMusimHujanFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments go through setArguments, so they are restored when the system recreates the
        // fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the empty constructor, as
        // NormalMusimActivity builds it; both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_normal_musim_hujan, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers this fragment as the application's connectivity listener;
        // onNetworkConnectionChanged is its callback.
        MyApplication.getInstance().setConnectivityListener(this);
        web = (WebView)view.findViewById(R.id.contentnmhujan);
        expandgmb = (TextView)view.findViewById(R.id.expandgmbnormalmusimhujan);
        keterangan = (TextView)view.findViewById(R.id.keterangan);
        judulnormalmusimhujan = (TextView)view.findViewById(R.id.judulnormalmusimhujan);
        tglnormalmusimhujan = (TextView)view.findViewById(R.id.tglnormalmusimhujan);
        progressBar = (ProgressBar)view.findViewById(R.id.progressbar);
        gmbawal = (ImageView)view.findViewById(R.id.gmbawalnormalmusimhujan);
        refreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swiperefreshnormalmusimhujan);

        // Only this first load shows the progress bar; onResponse and both branches of showSnack
        // hide it.
        progressBar.setVisibility(View.VISIBLE);
        loadcontent();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadcontent();
                // Stops the swipe spinner as soon as the request is queued; the answer arrives
                // later through the callback.
                refreshLayout.setRefreshing(false);
            }
        });
    }
    //Strip html from a string
    public String striphtml(String html) {
        // Html.fromHtml removes tags and decodes entities, leaving plain text for the WebView.
        return Html.fromHtml(html).toString();
    }

    public void loadcontent()
    {
        // Builds a new ApiInterface proxy from ApiClient's client on each load; Retrofit runs the
        // call in the background and calls back on the main thread, so views can be set directly.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        final Call<NormalMusimModel> call = apiInterface.getNormalHujan();
        call.enqueue(new Callback<NormalMusimModel>() {
            @Override
            public void onResponse(Call<NormalMusimModel> call, final Response<NormalMusimModel> response) {
                // The screen may have gone before the answer came.
                if (!isAdded()) {
                    return;
                }
                final NormalMusimModel model = response.body();
                // An error status comes without a body, and shows as a failed load.
                if (model == null) {
                    // Takes the same path as a network failure, so checkConnection decides what
                    // the user sees.
                    onFailure(call, new HttpException(response));
                    return;
                }

                // GONE collapses both the thumbnail and the count when there are no images.
                if (model.getData().getGambar().isEmpty()) {
                    gmbawal.setVisibility(View.GONE);
                    expandgmb.setVisibility(View.GONE);
                } else {
                    gmbawal.setVisibility(View.VISIBLE);
                    // Only the first image becomes the thumbnail, and Glide loads it into gmbawal
                    // asynchronously.
                    Glide.with(getActivity())
                            .load(model.getData().getGambar().get(0))
                            .into(gmbawal);
                    gmbawal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), FullScreenViewActivity.class);
                            // The viewer gets the full list under "gambar" and opens at position 0
                            // through "posisi".
                            intent.putStringArrayListExtra("gambar",(ArrayList<String>) model.getData().getGambar());
                            intent.putExtra("posisi",0);
                            startActivity(intent);
                        }
                    });
                    expandgmb.setVisibility(View.VISIBLE);
                }
                // A count appears only for two or more images, e.g. four images give "  4 Foto";
                // with one image the text is left untouched.
                if (model.getData().getGambar().size() > 1) {
                    expandgmb.setText("  " + model.getData().getGambar().size() + " Foto");
                }

                judulnormalmusimhujan.setVisibility(View.VISIBLE);
                tglnormalmusimhujan.setVisibility(View.VISIBLE);
                web.setVisibility(View.VISIBLE);
                keterangan.setVisibility(View.GONE);

                judulnormalmusimhujan.setText(model.getData().getJudul());
                tglnormalmusimhujan.setText("Terakhir diperbarui : " + model.getData().getTanggal());
                // The stripped text is loaded as UTF-8 HTML with no base URL; the transparent
                // background that follows lets the layout show through.
                web.loadDataWithBaseURL(null, striphtml(model.getData().getContent()), "text/html", "UTF-8", null);
                web.setBackgroundColor(Color.TRANSPARENT);

                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<NormalMusimModel> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }

                t.printStackTrace();
                // A failure ends by reading the current connection: offline shows the snackbar,
                // online hides the content and shows keterangan.
                checkConnection();
                refreshLayout.setRefreshing(false);

            }
        });
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Only a lost connection is passed on, with false, so calls from here always take the
        // snackbar branch.
        if (!isConnected) {
            showSnack(isConnected);
        }
    }

    public void checkConnection(){
        // Reads the live state through the static ConnectivityReceiver.isConnected, not a value
        // from a callback.
        showSnack(ConnectivityReceiver.isConnected());
    }
    /**
     * The online branch hides all content, even content loaded earlier. A lost connection
     * routes here too; reconnecting does not.
     */
    public void showSnack(boolean isConnected){
        if (!isConnected){
            Snackbar snackbar = Snackbar
                    .make(getView().findViewById(R.id.swiperefreshnormalmusimhujan), "Tidak ada koneksi internet", Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            // The design library's snackbar_text id gives the message view so its text can be set
            // red.
            TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
            textView.setTextColor(Color.RED);
            snackbar.show();
            progressBar.setVisibility(View.GONE);

        }else {
            // INVISIBLE keeps the hidden views' space, unlike the GONE used when there are no
            // images.
            gmbawal.setVisibility(View.INVISIBLE);
            expandgmb.setVisibility(View.INVISIBLE);
            judulnormalmusimhujan.setVisibility(View.INVISIBLE);
            tglnormalmusimhujan.setVisibility(View.INVISIBLE);
            web.setVisibility(View.INVISIBLE);
            keterangan.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);

        }

    }

    /**
     * Forwards the Uri to the host only while a listener is attached; with none the call does
     * nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is still accepted, and mListener simply
        // stays null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment keeps no reference to the old host.
        mListener = null;
    }

    /**
     * Optionally implemented by the host activity to receive
     * interaction events from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
