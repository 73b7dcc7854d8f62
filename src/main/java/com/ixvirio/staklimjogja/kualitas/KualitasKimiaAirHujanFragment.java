/*
 * Shows one rain-chemistry quality report fetched through Retrofit: a title, an update date, the
 * first image and the body text in a WebView. onViewCreated binds the views, shows the progress
 * bar and calls loadcontent, and each swipe calls loadcontent again. The enqueued callback fills
 * and reveals the views when a body arrives. Otherwise it goes through onFailure to
 * checkConnection and showSnack, which choose between an offline snackbar and the keterangan
 * placeholder. The fragment also registers with MyApplication for connectivity changes and acts
 * only when the connection is lost.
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
 * {@link KualitasKimiaAirHujanFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link KualitasKimiaAirHujanFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class KualitasKimiaAirHujanFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener{

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Host activity cast in onAttach; it is null when the host does not implement the interface,
     * and again after onDetach.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * These views are bound in onViewCreated and used inside loadcontent's callbacks, so
     * loadcontent needs onViewCreated to have run first.
     */
    private ProgressBar progressBar;
    private WebView web;
    private SwipeRefreshLayout refreshLayout;
    private TextView judulkualitaskimia,tglkualitaskimia,expandgmb,keterangan;
    private ImageView gmbawal;

    /**
     * The framework re-creates fragments through this no-argument constructor, so values must
     * travel through setArguments rather than constructor parameters.
     */
    public KualitasKimiaAirHujanFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment KualitasKimiaAirHujanFragment.
     */
    public static KualitasKimiaAirHujanFragment newInstance(String param1, String param2) {
        KualitasKimiaAirHujanFragment fragment = new KualitasKimiaAirHujanFragment();
        // The framework keeps the arguments Bundle and hands it back when the fragment is
        // re-created, which plain fields would not survive.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment is built with the bare constructor, as
        // KualitasUdaraActivity does, and both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_kualitas_kimia_air_hujan, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers this fragment so that onNetworkConnectionChanged receives connectivity changes
        // while the screen is shown.
        MyApplication.getInstance().setConnectivityListener(this);
        web = (WebView) view.findViewById(R.id.contentkualitaskimia);
        expandgmb = (TextView) view.findViewById(R.id.expandgmbkualitaskimia);
        keterangan = (TextView) view.findViewById(R.id.keterangan);
        judulkualitaskimia = (TextView) view.findViewById(R.id.judulkualitaskimia);
        tglkualitaskimia = (TextView) view.findViewById(R.id.tglkualitaskimia);
        progressBar=(ProgressBar)view.findViewById(R.id.progressbar);
        gmbawal = (ImageView) view.findViewById(R.id.gmbawalkualitaskimia);
        refreshLayout=(SwipeRefreshLayout)view.findViewById(R.id.swiperefreshkualitaskimia);

        // The bar is hidden again by onResponse on success or by showSnack on failure; a swipe
        // refresh does not show it again.
        progressBar.setVisibility(View.VISIBLE);
        loadcontent();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is turned off as soon as the request is queued, not when it
                // finishes; the callbacks arrive later on the main thread.
                loadcontent();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Turns HTML into its plain text by dropping tags and decoding entities, so "<b>a</b> &amp; b"
     * becomes "a & b"; that text is what the WebView receives.
     */
    public String striphtml(String html){
        return Html.fromHtml(html).toString();
    }

    public void loadcontent(){
        // The service is built from ApiClient.getClient() on every load; enqueue runs the request
        // off the main thread and delivers onResponse or onFailure back on it.
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<KualitasModel> call = apiService.getKualitasKimia();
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
                    // Reusing onFailure keeps one error path, so any null body, including an empty
                    // success reply, ends in checkConnection.
                    onFailure(call, new HttpException(response));
                    return;
                }

                // With no images, both the thumbnail and its counter are set to GONE, so they take
                // no space in the layout.
                if (model.getData().getGambar().isEmpty()){
                    gmbawal.setVisibility(View.GONE);
                    expandgmb.setVisibility(View.GONE);
                }else {
                    gmbawal.setVisibility(View.VISIBLE);
                    // Only the first image becomes the thumbnail; the full list reaches
                    // FullScreenViewActivity when the thumbnail is tapped.
                    Glide.with(getActivity()).load(model.getData().getGambar().get(0)).into(gmbawal);
                    gmbawal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent fullImage = new Intent(getActivity(), FullScreenViewActivity.class);
                            // The cast needs getGambar to return an ArrayList at run time, or it
                            // throws ClassCastException; "posisi" 0 opens the viewer at the first
                            // image. The listener captures this model, and the next successful
                            // load sets a new listener with the newer list.
                            fullImage.putStringArrayListExtra("gambar",(ArrayList<String>) model.getData().getGambar());
                            fullImage.putExtra("posisi",0);
                            startActivity(fullImage);
                        }
                    });
                    expandgmb.setVisibility(View.VISIBLE);
                }
                // The count is written only for two or more images: with 3 it reads "  3 Foto",
                // and with exactly one the label stays visible with whatever text it already had.
                if (model.getData().getGambar().size()>1){
                    expandgmb.setText("  "+model.getData().getGambar().size()+" Foto");
                }

                // These calls undo the INVISIBLE state a failed load may have left behind through
                // showSnack.
                judulkualitaskimia.setVisibility(View.VISIBLE);
                tglkualitaskimia.setVisibility(View.VISIBLE);
                web.setVisibility(View.VISIBLE);
                keterangan.setVisibility(View.GONE);

                judulkualitaskimia.setText(model.getData().getJudul());
                tglkualitaskimia.setText("Terakhir diperbarui : "+model.getData().getTanggal());

                // A null base URL loads the text with no origin for relative links; the
                // transparent background lets the layout behind the WebView show through.
                web.loadDataWithBaseURL(null, striphtml(model.getData().getContent()), "text/html", "UTF-8", null);
                web.setBackgroundColor(Color.TRANSPARENT);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<KualitasModel> call, Throwable t) {
                // This guard matters when the network itself fails, because showSnack then uses
                // getView and the bound views.
                if (!isAdded()) {
                    return;
                }
                t.printStackTrace();
                // Lets showSnack tell an offline device apart from a request that failed while
                // online.
                checkConnection();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    // Method to manually check connection status
    public void checkConnection() {
        // The state comes from ConnectivityReceiver at this moment, not from the failure itself.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    /**
     * Offline shows a red snackbar and leaves the views as they are. Connected means the request
     * failed anyway, so the content is hidden and the keterangan placeholder is shown.
     * onNetworkConnectionChanged calls this only when the connection is lost.
     */
    public void showSnack(boolean isConnected) {
        if (! isConnected) {
            Snackbar snackbar = Snackbar.make(getView().findViewById(R.id.swiperefreshkualitaskimia), "Tidak ada koneksi internet", Snackbar.LENGTH_LONG);

            // Changing snackbar text color
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.RED);

            snackbar.show();
            progressBar.setVisibility(View.GONE);
        } else {
            gmbawal.setVisibility(View.INVISIBLE);
            expandgmb.setVisibility(View.INVISIBLE);
            judulkualitaskimia.setVisibility(View.INVISIBLE);
            tglkualitaskimia.setVisibility(View.INVISIBLE);
            web.setVisibility(View.INVISIBLE);
            keterangan.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Getting the connection back does nothing here, so content reloads only on a swipe.
        if (!isConnected) {
            showSnack(isConnected);
        }
    }

    /**
     * Forwards to the host only when onAttach found the interface; otherwise the call is dropped.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that do not implement the interface are still accepted; mListener simply stays
        // null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference stops the fragment from holding on to the activity it has left.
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
