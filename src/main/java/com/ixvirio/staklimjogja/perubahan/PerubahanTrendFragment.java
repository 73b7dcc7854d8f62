/*
 * Loads one article from the trend endpoint with Retrofit and renders a title, a date line, body
 * text in a WebView, and an optional preview image whose tap opens the full image list in
 * FullScreenViewActivity. Once the view exists, onViewCreated binds every widget, shows progress
 * and starts loadcontent, and a swipe-to-refresh starts it again. The callback either fills the
 * widgets from the body or routes to onFailure, where checkConnection and showSnack choose between
 * a red snackbar and the keterangan view. Each callback first checks isAdded, because it reaches
 * views and the activity that may be gone.
 */
package com.ixvirio.staklimjogja.perubahan;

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
import com.ixvirio.staklimjogja.model.PerubahanModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment may implement the
 * {@link PerubahanTrendFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link PerubahanTrendFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PerubahanTrendFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Read from the arguments in onCreate; stays null if the fragment was not made by newInstance
     * or the key is missing.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Holds the host activity only when it implements OnFragmentInteractionListener, from onAttach
     * until onDetach clears it.
     */
    private OnFragmentInteractionListener mListener;
    private WebView web;
    private ImageView gmbawal;
    /**
     * Null until onViewCreated finds them in the layout; loadcontent and showSnack depend on that
     * binding having happened.
     */
    private TextView expandgmb, keterangan, judulperubahantrend, tglperubahantrend;
    private ProgressBar progressBar;
    private SwipeRefreshLayout refreshLayout;

    public PerubahanTrendFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PerubahanTrendFragment.
     */
    public static PerubahanTrendFragment newInstance(String param1, String param2) {
        // Storing the values in the arguments Bundle lets them survive the framework re-creating
        // the fragment; onCreate reads them back.
        PerubahanTrendFragment fragment = new PerubahanTrendFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_perubahan_trend, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers this fragment with the application object as its connectivity listener, each
        // time a view is created and before loading starts.
        MyApplication.getInstance().setConnectivityListener(this);

        web = (WebView) view.findViewById(R.id.contentperubahantrend);
        expandgmb = (TextView) view.findViewById(R.id.expandgmbperubahantrend);
        keterangan = (TextView) view.findViewById(R.id.keterangan);
        judulperubahantrend = (TextView) view.findViewById(R.id.judulperubahantrend);
        tglperubahantrend = (TextView) view.findViewById(R.id.tglperubahantrend);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        gmbawal = (ImageView) view.findViewById(R.id.gmbawalperubahantrend);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshperubahantrend);
        // Visible until the first result: onResponse hides it on success and showSnack hides it on
        // failure.
        progressBar.setVisibility(ProgressBar.VISIBLE);

        loadcontent();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadcontent();
                // enqueue returns before the answer, so the refresh spinner is cleared as soon as
                // the request is queued, not when the content changes.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    public void loadcontent(){
        // A new service proxy and one request per call; overlapping refreshes can leave several
        // requests pending, each updating the views when it arrives.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<PerubahanModel> call = apiInterface.getPerubahanTrend();

        call.enqueue(new Callback<PerubahanModel>() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public void onResponse(Call<PerubahanModel> call, final Response<PerubahanModel> response) {
                // The screen may have gone before the answer came.
                if (!isAdded()) {
                    return;
                }
                // A null data object or image list is not handled here.
                final PerubahanModel model = response.body();
                // An error status comes without a body, and shows as a failed load.
                if (model == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // With no images, the preview and the photo-count label are both hidden.
                if (model.getData().getGambar().isEmpty()){
                    gmbawal.setVisibility(ImageView.GONE);
                    expandgmb.setVisibility(TextView.GONE);
                }
                else {
                    gmbawal.setVisibility(ImageView.VISIBLE);
                    // Only the first image is loaded into the preview; the tap passes the full
                    // list and start position 0.
                    Glide.with(getActivity()).load(model.getData().getGambar().get(0)).into(gmbawal);
                    gmbawal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), FullScreenViewActivity.class);
                            // The cast only succeeds when the list really is an ArrayList at run
                            // time; otherwise the tap throws ClassCastException.
                            intent.putStringArrayListExtra("gambar", (ArrayList<String>) model.getData().getGambar());
                            intent.putExtra("posisi", 0);
                            startActivity(intent);
                        }
                    });
                    expandgmb.setVisibility(TextView.VISIBLE);
                }
                // A count of 2 or more sets the label, for example "  4 Foto" for four images;
                // with a single image the label is visible but keeps its earlier text.
                if (model.getData().getGambar().size() > 1){
                    expandgmb.setText("  "+ model.getData().getGambar().size()+" Foto");
                }
                judulperubahantrend.setVisibility(TextView.VISIBLE);
                tglperubahantrend.setVisibility(TextView.VISIBLE);
                web.setVisibility(WebView.VISIBLE);
                // Hiding keterangan here clears what a previous failed load may have shown.
                keterangan.setVisibility(TextView.GONE);
                judulperubahantrend.setText(model.getData().getJudul());
                tglperubahantrend.setText("Terakhir diperbarui : "+model.getData().getTanggal());
                // The body is reduced to plain text by striphtml before the WebView gets it, with
                // no base URL and UTF-8 encoding.
                web.loadDataWithBaseURL(null, striphtml(model.getData().getContent()), "text/html", "UTF-8", null);
                web.setBackgroundColor(Color.TRANSPARENT);
                progressBar.setVisibility(ProgressBar.GONE);
            }

            @Override
            public void onFailure(Call<PerubahanModel> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                // This path also serves a null body from onResponse; after the trace is printed,
                // the connection state picks what the screen shows.
                t.printStackTrace();
                checkConnection();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    public void checkConnection(){
        // Takes a single reading of the connection state and lets showSnack act on it.
        boolean isconnect = ConnectivityReceiver.isConnected();
        showSnack(isconnect);
    }

    public void showSnack(boolean isConnected){
        // Offline: a long snackbar with red text appears on the refresh layout, and the content
        // already shown is kept.
        if (isConnected == false){
            // membuat snackbar
            Snackbar snackbar = Snackbar.make(getView().findViewById(R.id.swiperefreshperubahantrend), "Tidak ada koneksi internet", Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
            textView.setTextColor(Color.RED);
            snackbar.show();
            progressBar.setVisibility(ProgressBar.GONE);
        }
        else {
            // Online yet failed: the content views turn invisible but keep their space, and
            // keterangan appears instead.
            gmbawal.setVisibility(ImageView.INVISIBLE);
            expandgmb.setVisibility(TextView.INVISIBLE);
            judulperubahantrend.setVisibility(TextView.INVISIBLE);
            tglperubahantrend.setVisibility(TextView.INVISIBLE);
            web.setVisibility(WebView.INVISIBLE);
            keterangan.setVisibility(TextView.VISIBLE);
            progressBar.setVisibility(ProgressBar.GONE);
        }
    }

    /**
     * Only a lost connection is shown; a connection coming back leaves the content as it is.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!isConnected) {
            showSnack(isConnected);
        }
    }

    public String striphtml(String html){
        // fromHtml interprets tags and entities, and toString discards the styling; "<i>x &lt;
        // y</i>" becomes "x < y".
        String fix = Html.fromHtml(html).toString();
        return fix;
    }

    public void onButtonPressed(Uri uri) {
        // Forwards the URI only while an implementing host is attached; without one the call has
        // no effect.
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
     * This interface can be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
