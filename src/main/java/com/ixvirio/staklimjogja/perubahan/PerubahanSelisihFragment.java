/*
 * Fetches one article through Retrofit and shows it: a title, a last-updated date, the body text
 * in a WebView, and an optional first image that opens the whole image list in
 * FullScreenViewActivity. onViewCreated binds the views, shows the progress bar and calls
 * loadcontent, which runs again on each swipe-to-refresh. On a body the asynchronous callback
 * fills the views; without one it goes through onFailure to checkConnection and showSnack, which
 * choose between a red snackbar and the keterangan view. Both callbacks return at once once the
 * fragment is no longer added, because they touch views and the activity.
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
 * {@link PerubahanSelisihFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link PerubahanSelisihFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PerubahanSelisihFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Filled from the arguments in onCreate; null when the fragment was built without newInstance
     * or when the key is absent.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Host activity, set in onAttach only if it implements OnFragmentInteractionListener and
     * cleared in onDetach, so it is null outside that span.
     */
    private OnFragmentInteractionListener mListener;
    private WebView web;
    private ImageView gmbawal;
    /**
     * These view fields stay null until onViewCreated binds them, so loadcontent and showSnack
     * must not run before that.
     */
    private TextView expandgmb, keterangan, judulperubahanselisih, tglperubahanselisih;
    private ProgressBar progressBar;
    private SwipeRefreshLayout refreshLayout;

    public PerubahanSelisihFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PerubahanSelisihFragment.
     */
    public static PerubahanSelisihFragment newInstance(String param1, String param2) {
        // The values go into the arguments Bundle rather than straight into fields, because the
        // framework keeps arguments when it re-creates the fragment, and onCreate reads them back.
        PerubahanSelisihFragment fragment = new PerubahanSelisihFragment();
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
        return inflater.inflate(R.layout.fragment_perubahan_selisih, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes this fragment to the application object as its connectivity listener; this is
        // done for each new view, before the first load.
        MyApplication.getInstance().setConnectivityListener(this);

        web = (WebView) view.findViewById(R.id.contentperubahanselisih);
        expandgmb = (TextView) view.findViewById(R.id.expandgmbperubahanselisih);
        keterangan = (TextView) view.findViewById(R.id.keterangan);
        judulperubahanselisih = (TextView) view.findViewById(R.id.judulperubahanselisih);
        tglperubahanselisih = (TextView) view.findViewById(R.id.tglperubahanselisih);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        gmbawal = (ImageView) view.findViewById(R.id.gmbawalperubahanselisih);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshperubahanselisih);
        // The bar stays visible until a result arrives: onResponse hides it on success, and
        // showSnack hides it on either failure branch.
        progressBar.setVisibility(ProgressBar.VISIBLE);

        loadcontent();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadcontent();
                // This runs right after the request is queued, not when it completes, since
                // enqueue returns at once; the refresh spinner therefore stops before the content
                // changes.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    public void loadcontent(){
        // Each call builds a new service proxy and queues one request, so repeated swipes can
        // leave several requests in flight, and each answer redraws the views in its order of
        // arrival.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<PerubahanModel> call = apiInterface.getPerubahanSelisih();

        call.enqueue(new Callback<PerubahanModel>() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public void onResponse(Call<PerubahanModel> call, final Response<PerubahanModel> response) {
                // The screen may have gone before the answer came.
                if (!isAdded()) {
                    return;
                }
                // This assumes a body whose data and image list are non-null.
                final PerubahanModel model = response.body();
                // An error status comes without a body, and shows as a failed load.
                if (model == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // An empty image list hides both the preview and the photo-count label.
                if (model.getData().getGambar().isEmpty()){
                    gmbawal.setVisibility(ImageView.GONE);
                    expandgmb.setVisibility(TextView.GONE);
                }
                else {
                    gmbawal.setVisibility(ImageView.VISIBLE);
                    // Only the first image goes into the preview; a tap hands over the whole list
                    // with start position 0.
                    Glide.with(getActivity()).load(model.getData().getGambar().get(0)).into(gmbawal);
                    gmbawal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), FullScreenViewActivity.class);
                            // The cast requires the list to be an ArrayList at run time, or the
                            // tap throws ClassCastException.
                            intent.putStringArrayListExtra("gambar", (ArrayList<String>) model.getData().getGambar());
                            intent.putExtra("posisi", 0);
                            startActivity(intent);
                        }
                    });
                    expandgmb.setVisibility(TextView.VISIBLE);
                }
                // The count text is set only for two or more images: with 3 images the label reads
                // "  3 Foto", and with exactly one it keeps its previous text.
                if (model.getData().getGambar().size() > 1){
                    expandgmb.setText("  "+ model.getData().getGambar().size()+" Foto");
                }
                judulperubahanselisih.setVisibility(TextView.VISIBLE);
                tglperubahanselisih.setVisibility(TextView.VISIBLE);
                web.setVisibility(WebView.VISIBLE);
                // A success hides keterangan, which undoes what an earlier failed load shown by
                // showSnack left on screen.
                keterangan.setVisibility(TextView.GONE);
                judulperubahanselisih.setText(model.getData().getJudul());
                tglperubahanselisih.setText("Terakhir diperbarui : "+model.getData().getTanggal());
                // striphtml removes the markup first, so the WebView receives plain text, loaded
                // with a null base URL as UTF-8.
                web.loadDataWithBaseURL(null, striphtml(model.getData().getContent()), "text/html", "UTF-8", null);
                web.setBackgroundColor(Color.TRANSPARENT);
                progressBar.setVisibility(ProgressBar.GONE);
            }

            @Override
            public void onFailure(Call<PerubahanModel> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                // Besides network errors, this is also reached from onResponse when the body is
                // null; the connection state then decides what the screen shows.
                t.printStackTrace();
                checkConnection();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    public void checkConnection(){
        // The current state is read once here, and showSnack chooses the display from it.
        boolean isconnect = ConnectivityReceiver.isConnected();
        showSnack(isconnect);
    }

    public void showSnack(boolean isConnected){
        // No connection: a long red snackbar is anchored on the refresh layout, and the content
        // already shown stays in place.
        if (isConnected == false){
            // membuat snackbar
            Snackbar snackbar = Snackbar.make(getView().findViewById(R.id.swiperefreshperubahanselisih), "Tidak ada koneksi internet", Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
            textView.setTextColor(Color.RED);
            snackbar.show();
            progressBar.setVisibility(ProgressBar.GONE);
        }
        else {
            // Connected but the load failed: the content views become invisible while keeping
            // their space, and keterangan is shown in their place.
            gmbawal.setVisibility(ImageView.INVISIBLE);
            expandgmb.setVisibility(TextView.INVISIBLE);
            judulperubahanselisih.setVisibility(TextView.INVISIBLE);
            tglperubahanselisih.setVisibility(TextView.INVISIBLE);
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
        // Html.fromHtml parses the markup and toString drops the styling, so tags disappear and
        // entities become characters; for example "<b>A &amp; B</b>" becomes "A & B".
        String fix = Html.fromHtml(html).toString();
        return fix;
    }

    public void onButtonPressed(Uri uri) {
        // The URI is forwarded only while an implementing host is attached; otherwise the call
        // does nothing.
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
