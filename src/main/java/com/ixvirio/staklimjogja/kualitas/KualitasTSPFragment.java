/*
 * Shows the TSP air-quality report from the API: a title, the last update date, a thumbnail of the
 * first image and the body text rendered in a WebView. onViewCreated binds the views, starts the
 * progress bar and triggers loadcontent, which a swipe repeats. A response with a body fills and
 * reveals the views. Anything else goes through onFailure, then checkConnection, then showSnack,
 * which leaves the views and warns when offline, or swaps in the keterangan placeholder when
 * online. Connectivity changes reach it through MyApplication, and only a lost connection is
 * handled.
 */
package com.ixvirio.staklimjogja.kualitas;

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
import com.ixvirio.staklimjogja.model.KualitasModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment may implement the
 * {@link KualitasTSPFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link KualitasTSPFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class KualitasTSPFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener{

    /**
     * Keys for the two strings that newInstance puts into the arguments Bundle.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Set in onAttach only if the host implements OnFragmentInteractionListener, and cleared in
     * onDetach.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * All of these are bound in onViewCreated, and loadcontent's callbacks dereference them, so
     * loading cannot start before that method runs.
     */
    private ProgressBar progressBar;
    private WebView web;
    private SwipeRefreshLayout refreshLayout;
    private TextView judulkualitastsp,tglkualitastsp,expandgmb,keterangan;
    private ImageView gmbawal;


    /**
     * Required for the framework's re-creation of fragments; any parameters go through newInstance
     * and setArguments.
     */
    public KualitasTSPFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment KualitasTSPFragment.
     */
    public static KualitasTSPFragment newInstance(String param1, String param2) {
        KualitasTSPFragment fragment = new KualitasTSPFragment();
        // Values in the arguments Bundle come back after the framework re-creates the fragment,
        // unlike ordinary fields.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // KualitasUdaraActivity creates this fragment with the plain constructor, so getArguments
        // is null there and both fields remain null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_kualitas_tsp, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Makes this fragment the target of onNetworkConnectionChanged for as long as it is on
        // screen.
        MyApplication.getInstance().setConnectivityListener(this);
        web = (WebView) view.findViewById(R.id.contentkualitastsp);
        expandgmb = (TextView) view.findViewById(R.id.expandgmbkualitastsp);
        keterangan = (TextView) view.findViewById(R.id.keterangan);
        judulkualitastsp = (TextView) view.findViewById(R.id.judulkualitastsp);
        tglkualitastsp = (TextView) view.findViewById(R.id.tglkualitastsp);
        progressBar=(ProgressBar)view.findViewById(R.id.progressbar);
        gmbawal = (ImageView) view.findViewById(R.id.gmbawalkualitastsp);
        refreshLayout=(SwipeRefreshLayout)view.findViewById(R.id.swiperefreshkualitastsp);

        // Visible until onResponse fills the views or showSnack handles a failure; later swipe
        // reloads leave it hidden.
        progressBar.setVisibility(View.VISIBLE);
        loadcontent();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // setRefreshing(false) runs straight after the request is queued, so the spinner
                // stops before any answer arrives.
                loadcontent();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Returns the text content of the HTML, with tags removed and entities decoded: "<i>x</i> &lt;
     * y" gives "x < y". The WebView below receives this text.
     */
    public String striphtml(String html){
        return Html.fromHtml(html).toString();
    }

    public void loadcontent(){
        // A fresh ApiInterface is created from ApiClient.getClient() on each load; Retrofit runs
        // the call in the background and calls back on the main thread.
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<KualitasModel> call = apiService.getKualitasTsp();
        call.enqueue(new Callback<KualitasModel>() {
            @Override
            public void onResponse(Call<KualitasModel> call, final Response<KualitasModel> response) {
                // The screen may have gone before the answer came.
                if (!isAdded()) {
                    return;
                }
                final KualitasModel model = response.body();
                // An error status comes without a body, and shows as a failed load.
                if (model == null) {
                    // Sends every null body, including an empty success reply, down the same
                    // failure path as a network error.
                    onFailure(call, new HttpException(response));
                    return;
                }

                // An empty image list removes both the thumbnail and the photo counter from the
                // layout.
                if (model.getData().getGambar().isEmpty()){
                    gmbawal.setVisibility(View.GONE);
                    expandgmb.setVisibility(View.GONE);
                }else {
                    gmbawal.setVisibility(View.VISIBLE);
                    // Glide loads only the first image into the thumbnail; tapping it opens all
                    // images in FullScreenViewActivity.
                    Glide.with(getActivity()).load(model.getData().getGambar().get(0)).into(gmbawal);
                    gmbawal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent fullImage = new Intent(getActivity(),FullScreenViewActivity.class);
                            // The ArrayList cast holds only if getGambar really returns an
                            // ArrayList, or a ClassCastException is thrown; "posisi" 0 starts the
                            // viewer at the first image.
                            fullImage.putStringArrayListExtra("gambar",(ArrayList<String>) model.getData().getGambar());
                            fullImage.putExtra("posisi",0);
                            startActivity(fullImage);
                        }
                    });
                    expandgmb.setVisibility(View.VISIBLE);
                }

                // Example: 4 images give the label "  4 Foto". A single image leaves the label
                // shown with its earlier text.
                if (model.getData().getGambar().size()>1){
                    expandgmb.setText("  "+model.getData().getGambar().size()+" Foto");
                }

                // These calls restore visibility after showSnack has hidden the content on an
                // earlier failure.
                judulkualitastsp.setVisibility(View.VISIBLE);
                tglkualitastsp.setVisibility(View.VISIBLE);
                web.setVisibility(View.VISIBLE);
                keterangan.setVisibility(View.GONE);

                judulkualitastsp.setText(model.getData().getJudul());
                tglkualitastsp.setText("Terakhir diperbarui : "+model.getData().getTanggal());

                // No base URL is given, so relative links in the text have no origin; a
                // transparent background lets the page behind show.
                web.loadDataWithBaseURL(null, striphtml(model.getData().getContent()), "text/html", "UTF-8", null);
                web.setBackgroundColor(Color.TRANSPARENT);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<KualitasModel> call, Throwable t) {
                // onResponse has already checked before it forwards here; for a direct network
                // failure this check keeps showSnack away from a fragment with no view.
                if (!isAdded()) {
                    return;
                }
                t.printStackTrace();
                // Chooses between the offline message and the placeholder by asking for the
                // device's current connectivity.
                checkConnection();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    // Method to manually check connection status
    public void checkConnection() {
        // Uses ConnectivityReceiver's current state rather than anything carried by the failure.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    /**
     * Works like showSnack in KualitasKimiaAirHujanFragment. Offline keeps the current views and
     * shows a red message. Connected hides the content and shows keterangan. The offline branch also
     * runs from onNetworkConnectionChanged.
     */
    public void showSnack(boolean isConnected) {
        if (! isConnected) {
            Snackbar snackbar = Snackbar.make(getView().findViewById(R.id.swiperefreshkualitastsp), "Tidak ada koneksi internet", Snackbar.LENGTH_LONG);

            // Changing snackbar text color
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.RED);

            snackbar.show();
            progressBar.setVisibility(View.GONE);
        } else {
            gmbawal.setVisibility(View.INVISIBLE);
            expandgmb.setVisibility(View.INVISIBLE);
            judulkualitastsp.setVisibility(View.INVISIBLE);
            tglkualitastsp.setVisibility(View.INVISIBLE);
            web.setVisibility(View.INVISIBLE);
            keterangan.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Only the loss of the connection is handled; when the connection returns, nothing reloads
        // until the user swipes.
        if (!isConnected) {
            showSnack(isConnected);
        }
    }

    /**
     * Does nothing when no listener was attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the interface is accepted, and mListener stays null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference releases the activity once the fragment is detached.
        mListener = null;
    }

    /**
     * This interface can be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
