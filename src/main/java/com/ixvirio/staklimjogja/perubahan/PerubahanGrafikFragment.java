/*
 * Fetches the climate-change chart page from the server and shows its title, update date, text and
 * images, with the first image opening a full-screen gallery. onViewCreated binds the view fields,
 * registers the fragment with the application object for connectivity changes and starts
 * loadcontent; a pull to refresh repeats that load. The asynchronous callback either fills the
 * views or, for a missing body or a failed call, goes through checkConnection to showSnack.
 * showSnack shows a red offline snackbar when there is no connection, and otherwise swaps the page
 * content for the keterangan text.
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
 * {@link PerubahanGrafikFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link PerubahanGrafikFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PerubahanGrafikFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener{

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Bound in onViewCreated and used by all callbacks; they stay null until then.
     */
    private TextView keterangan,judulperubahangrafik,tglperubahangrafik,expandgmb;
    private ProgressBar progressBar;
    private WebView web;
    private ImageView gmbawal;
    private SwipeRefreshLayout refreshLayout;

    private String mParam1;
    private String mParam2;

    /**
     * Set in onAttach only when the host implements the interface; null otherwise.
     */
    private OnFragmentInteractionListener mListener;

    public PerubahanGrafikFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PerubahanGrafikFragment.
     */
    public static PerubahanGrafikFragment newInstance(String param1, String param2) {
        // Arguments survive fragment recreation, which constructor fields would not, since the
        // framework rebuilds fragments through the empty constructor.
        PerubahanGrafikFragment fragment = new PerubahanGrafikFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the fragment came from the plain constructor, which is how
        // PerubahanIklimActivity makes it; the params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false; the fragment manager attaches the view itself.
        return inflater.inflate(R.layout.fragment_perubahan_grafik, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MyApplication.getInstance().setConnectivityListener(this);
        web = view.findViewById(R.id.contentperubahangrafik);
        expandgmb = view.findViewById(R.id.expandgmbperubahangrafik);
        keterangan = view.findViewById(R.id.keterangan);
        judulperubahangrafik = view.findViewById(R.id.judulperubahangrafik);
        tglperubahangrafik = view.findViewById(R.id.tglperubahangrafik);
        progressBar = view.findViewById(R.id.progressbar);
        gmbawal = view.findViewById(R.id.gmbawalperubahangrafik);
        refreshLayout = view.findViewById(R.id.swiperefreshperubahangrafik);
        // The first load shows the spinner; it is hidden in onResponse or in showSnack.
        progressBar.setVisibility(View.VISIBLE);
        loadcontent();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The call is asynchronous, so the spinner is cleared on the next line before the
                // result arrives.
                loadcontent();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    public void loadcontent()
    {
        // A service proxy is created anew on each load.
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<PerubahanModel> call = apiService.getPerubahanGrafik();
        // Retrofit on Android runs these callbacks on the main thread, so views are updated
        // directly.
        call.enqueue(new Callback<PerubahanModel>() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onResponse(Call<PerubahanModel> call, Response<PerubahanModel> response) {
                // The screen may have gone before the answer came.
                if (!isAdded()) {
                    return;
                }
                final PerubahanModel model = response.body();
                // An error status comes without a body, and shows as a failed load.
                if (model == null) {
                    // Routing an error status through onFailure gives it the same isAdded check,
                    // logging and message as a network failure.
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Memeriksa apakah data kosong atau tidak
                if(model.getData().getGambar().isEmpty())
                {
                    // Removed from the layout, not just hidden, so no blank space is left for a
                    // missing image.
                    gmbawal.setVisibility(View.GONE);
                    expandgmb.setVisibility(View.GONE);
                }
                else {
                    gmbawal.setVisibility(View.VISIBLE);
                    // Only the first image is loaded inline; the rest are reachable through the
                    // gallery.
                    Glide.with(getActivity())
                            .load(model.getData().getGambar().get(0))
                            .into(gmbawal);
                    gmbawal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent iv = new Intent(getActivity(), FullScreenViewActivity.class);
                            // The cast requires the list from getGambar to be an ArrayList at run
                            // time or the click throws; the gallery opens at index 0, the inline
                            // image.
                            iv.putStringArrayListExtra("gambar", (ArrayList<String>) model.getData().getGambar());
                            iv.putExtra("posisi", 0);
                            startActivity(iv);
                        }
                    });
                    expandgmb.setVisibility(View.VISIBLE);

                }
                // Memeriksa apakah gambar pada halaman berjumlah lebih dari satu atau tidak
                if(model.getData().getGambar().size() > 1){
                    // For 4 images the label reads "  4 Foto"; a single image leaves the label
                    // text unchanged.
                    String jumlahgambar = "  "+model.getData().getGambar().size() +" Foto";
                    expandgmb.setText(jumlahgambar);
                }

                // Reverses the INVISIBLE state that showSnack sets when a load fails while online.
                judulperubahangrafik.setVisibility(View.VISIBLE);
                tglperubahangrafik.setVisibility(View.VISIBLE);
                web.setVisibility(View.VISIBLE);
                keterangan.setVisibility(View.GONE);

                judulperubahangrafik.setText(model.getData().getJudul());
                tglperubahangrafik.setText("Terakhir diperbarui : " +model.getData().getTanggal());
                // The content is stripped of tags first, so the WebView shows plain page text.
                web.loadDataWithBaseURL(null, striphtml(model.getData().getContent()), "text/html", "UTF-8", null);
                web.setBackgroundColor(Color.TRANSPARENT);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<PerubahanModel> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                // Logs the cause, then checkConnection chooses the message.
                t.printStackTrace();
                checkConnection();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    // Fungsi untuk memeriksa koneksi internet
    public void checkConnection() {
        // Checked at failure time: a server error while connected shows the keterangan text
        // instead of the offline snackbar.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    public void showSnack(boolean isConnected)
    {
        // Offline: show a red snackbar and leave the current content in place. Online: hide the
        // content and show the keterangan text.
        if(!isConnected)
        {
            //Jika tidak ada koneksi
            Snackbar snackbar = Snackbar.make(getView().findViewById(R.id.swiperefreshperubahangrafik), "Tidak ada koneksi internet", Snackbar.LENGTH_LONG);
            View sview = snackbar.getView();
            // The design library's snackbar_text id reaches the message view so its colour can be
            // changed.
            TextView textView = (TextView) sview.findViewById(android.support.design.R.id.snackbar_text);
            textView.setTextColor(Color.RED);
            snackbar.show();
            // Existing content is left visible; only the spinner is hidden.
            progressBar.setVisibility(View.GONE);
        }
        else
        {
            //Jika koneksi ada
            gmbawal.setVisibility(View.INVISIBLE);
            expandgmb.setVisibility(View.INVISIBLE);
            judulperubahangrafik.setVisibility(View.INVISIBLE);
            tglperubahangrafik.setVisibility(View.INVISIBLE);
            web.setVisibility(View.INVISIBLE);
            keterangan.setVisibility(View.VISIBLE);
            // This branch leaves the pull spinner alone; onFailure clears it right after.
            progressBar.setVisibility(View.GONE);
        }

    }
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Only losing the connection is reported; reconnecting does not reload the page.
        if (!isConnected) {
            showSnack(isConnected);
        }
    }

    // Fungsi untuk striping tag html
    public String striphtml(String html){
        // Html.fromHtml parses the markup and toString drops formatting, so "<i>Suhu &lt; 30</i>"
        // becomes "Suhu < 30".
        return Html.fromHtml(html).toString();
    }

    public void onButtonPressed(Uri uri) {
        // Forwards only when the host implemented the listener.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts without the interface are allowed; mListener then stays null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Released so the fragment does not keep the old activity.
        mListener = null;
    }

    /**
     * This interface may be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
