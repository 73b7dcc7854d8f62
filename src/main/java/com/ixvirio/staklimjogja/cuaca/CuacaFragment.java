/*
 * Fills a screen of five regional weather cards, each from its own asynchronous Retrofit call for
 * today's forecast, and opens a per-region detail activity when a card is tapped. onViewCreated
 * binds every view, reads the current hour once, starts all five loads and wires swipe-to-refresh
 * to start them again. Each load's callback writes the maximum and minimum temperature, picks the
 * description for the current part of the day, and hands it to that region's icon setter. A failed
 * load goes to that region's connection check, which either posts a no-connection snackbar or
 * shows zeroed temperatures with the description hidden. All five regions share one progress bar
 * and one refresh layout, and the connectivity listener registered here can post the snackbar for
 * every region at once.
 */
package com.ixvirio.staklimjogja.cuaca;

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
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvirio.staklimjogja.MyApplication;
import com.ixvirio.staklimjogja.R;
import com.ixvirio.staklimjogja.apiretrofit.ApiClient;
import com.ixvirio.staklimjogja.apiretrofit.ApiInterface;
import com.ixvirio.staklimjogja.connection.ConnectivityReceiver;
import com.ixvirio.staklimjogja.model.CuacaModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Shows today's weather for Jogja, Sleman, Bantul, Kulon Progo and Gunung Kidul.
 * Use the {@link CuacaFragment#newInstance} factory method to
 * create an instance of this fragment.
 */


public class CuacaFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener{
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back;
     * both sides must use the same constants.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * Copies of the factory arguments, set in onCreate only when an arguments bundle exists,
     * otherwise left null.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Host activity as a listener, set in onAttach only when the host implements the interface and
     * cleared in onDetach, so it may be null at any time.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Shared by all five regions; any failure callback stops its refreshing indicator.
     */
    private SwipeRefreshLayout refreshLayout;
    /**
     * One indicator for all five loads: it is shown once in onViewCreated and hidden by whichever
     * callback finishes first, success or failure, so it does not wait for the other four.
     */
    private ProgressBar progressBar;

    /**
     * Calendar snapshot taken in onViewCreated; only its hour is used afterwards.
     */
    private Calendar now;
    /**
     * Hour of day in the range 0 to 23, read once when the view is created; swipe refreshes reuse
     * this value rather than reading the clock again.
     */
    private int hoursnow;

    /**
     * Today's date as year-month-day text, filled in onViewCreated.
     */
    private String currentformatdate;

    /**
     * Title labels, one per region, bound in onViewCreated.
     */
    private TextView tvjogja,tvsleman,tvbantul,tvkulon,tvgunung;
    /**
     * Tappable region cards; each opens that region's detail activity.
     */
    private CardView cvjogja,cvsleman,cvbantul,cvkulon,cvgunung;
    /**
     * Maximum-temperature labels per region, written by the load callbacks and set to a zero
     * placeholder by the connected branch of the snackbar methods.
     */
    private TextView tvsuhuatasjogja,tvsuhuatassleman,tvsuhuatasbantul,tvsuhuataskulon,tvsuhuatasgunung;
    /**
     * Minimum-temperature labels per region, handled the same way as the maximum labels.
     */
    private TextView tvsuhubawahjogja,tvsuhubawahsleman,tvsuhubawahbantul,tvsuhubawahkulon,tvsuhubawahgunung;
    /**
     * Weather description labels per region; hidden after a failure while connected and shown
     * again by the next successful load.
     */
    private TextView tvketerangancuacajogja,tvketerangancuacasleman,tvketerangancuacabantul,tvketerangancuacakulon,tvketerangancuacagunung;
    /**
     * Weather icons per region, whose drawable is chosen by the matching aturcuaca method from the
     * description text.
     */
    private ImageView gmbketerangancuacajogja,gmbketerangancuacasleman,gmbketerangancuacabantul,gmbketerangancuacakulon,gmbketerangancuacagunung;
    /**
     * Icons bound next to the maximum-temperature labels; nothing here changes them after binding.
     */
    private ImageView ivsuhuatasjogja,ivsuhuatassleman,ivsuhuatasbantul,ivsuhuataskulon,ivsuhuatasgunung;
    /**
     * Icons bound next to the minimum-temperature labels; likewise only bound.
     */
    private ImageView ivsuhubawahjogja,ivsuhubawahsleman,ivsuhubawahbantul,ivsuhubawahkulon,ivsuhubawahgunung;

    public CuacaFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CuacaFragment.
     */
    public static CuacaFragment newInstance(String param1, String param2) {
        CuacaFragment fragment = new CuacaFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments go into the bundle rather than fields because the framework keeps the
        // arguments bundle when it re-creates the fragment, while fields would be lost.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No bundle is present when the fragment was built with the public constructor instead of
        // newInstance, so both parameters then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself; attaching here as well would add it twice.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_cuaca, container, false);
    }

    /**
     * Runs after the layout exists, so all view lookups happen here; everything the callbacks
     * touch must be bound before the loads start at the end of this method.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers this fragment as the application-wide connectivity listener, so connectivity
        // changes reach onNetworkConnectionChanged for as long as this registration stands.
        MyApplication.getInstance().setConnectivityListener(this);

        // Every findViewById below must match an id in fragment_cuaca; a missing id leaves the
        // field null and the first use of it throws.
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshcuaca);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);

        tvjogja = (TextView) view.findViewById(R.id.judulkotajogja);
        tvsleman = (TextView) view.findViewById(R.id.judulkotasleman);
        tvbantul = (TextView) view.findViewById(R.id.judulkotabantul);
        tvkulon = (TextView) view.findViewById(R.id.judulkotakulonprogo);
        tvgunung = (TextView) view.findViewById(R.id.judulkotagunungkidul);

        tvsuhuatasjogja = (TextView) view.findViewById(R.id.suhuatasjogja);
        tvsuhuatassleman = (TextView) view.findViewById(R.id.suhuatassleman);
        tvsuhuatasbantul = (TextView) view.findViewById(R.id.suhuatasbantul);
        tvsuhuataskulon = (TextView) view.findViewById(R.id.suhuataskulonprogo);
        tvsuhuatasgunung = (TextView) view.findViewById(R.id.suhuatasgunungkidul);

        tvsuhubawahjogja = (TextView) view.findViewById(R.id.suhubawahjogja);
        tvsuhubawahsleman = (TextView) view.findViewById(R.id.suhubawahsleman);
        tvsuhubawahbantul = (TextView) view.findViewById(R.id.suhubawahbantul);
        tvsuhubawahkulon = (TextView) view.findViewById(R.id.suhubawahkulonprogo);
        tvsuhubawahgunung = (TextView) view.findViewById(R.id.suhubawahgunungkidul);

        tvketerangancuacajogja = (TextView) view.findViewById(R.id.keterangancuacajogja);
        tvketerangancuacasleman = (TextView) view.findViewById(R.id.keterangancuacasleman);
        tvketerangancuacabantul = (TextView) view.findViewById(R.id.keterangancuacabantul);
        tvketerangancuacakulon = (TextView) view.findViewById(R.id.keterangancuacakulonprogo);
        tvketerangancuacagunung = (TextView) view.findViewById(R.id.keterangancuacagunungkidul);

        gmbketerangancuacajogja = (ImageView) view.findViewById(R.id.gmbcuacajogja);
        gmbketerangancuacasleman = (ImageView) view.findViewById(R.id.gmbcuacasleman);
        gmbketerangancuacabantul = (ImageView) view.findViewById(R.id.gmbcuacabantul);
        gmbketerangancuacakulon= (ImageView) view.findViewById(R.id.gmbcuacakulonprogo);
        gmbketerangancuacagunung= (ImageView) view.findViewById(R.id.gmbcuacagunungkidul);

        ivsuhuatasjogja = (ImageView) view.findViewById(R.id.gmbsuhunaikjogja);
        ivsuhuatassleman  = (ImageView) view.findViewById(R.id.gmbsuhunaiksleman);
        ivsuhuatasbantul  = (ImageView) view.findViewById(R.id.gmbsuhunaikbantul);
        ivsuhuataskulon  = (ImageView) view.findViewById(R.id.gmbsuhunaikkulonprogo);
        ivsuhuatasgunung  = (ImageView) view.findViewById(R.id.gmbsuhunaikgunungkidul);

        ivsuhubawahjogja = (ImageView) view.findViewById(R.id.gmbsuhubawahjogja);
        ivsuhubawahsleman = (ImageView) view.findViewById(R.id.gmbsuhubawahsleman);
        ivsuhubawahbantul = (ImageView) view.findViewById(R.id.gmbsuhubawahbantul);
        ivsuhubawahkulon = (ImageView) view.findViewById(R.id.gmbsuhubawahkulonprogo);
        ivsuhubawahgunung = (ImageView) view.findViewById(R.id.gmbsuhubawahgunungkidul);

        cvjogja = (CardView) view.findViewById(R.id.cvjogja);
        cvsleman = (CardView) view.findViewById(R.id.cvsleman);
        cvbantul = (CardView) view.findViewById(R.id.cvbantul);
        cvkulon = (CardView) view.findViewById(R.id.cvkulon);
        cvgunung = (CardView) view.findViewById(R.id.cvgunung);

        // The hour is taken before the loads are enqueued because every callback compares against
        // hoursnow to choose the part of the day.
        now = Calendar.getInstance();
        hoursnow = now.get(Calendar.HOUR_OF_DAY);
        // Shown here only; swipe refresh does not show it again, it relies on the refresh layout's
        // own indicator.
        progressBar.setVisibility(View.VISIBLE);


        // The pattern is year-month-day with zero padding, so the text has a fixed length and
        // sorts in date order.
        SimpleDateFormat formatdate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        currentformatdate = formatdate.format(new Date());

        // The five loads are started back to back and run concurrently; their callbacks can arrive
        // in any order, and each touches only its own region's views plus the shared progress bar.
        loadcontentjogja();
        loadcontentsleman();
        loadcontentbantul();
        loadcontentkulonprogo();
        loadcontentgunungkidul();

        // Pull-to-refresh reissues all five requests with the hour captured at view creation.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadcontentjogja();
                loadcontentsleman();
                loadcontentbantul();
                loadcontentkulonprogo();
                loadcontentgunungkidul();
                // enqueue returns before any response arrives, so this turns the indicator off
                // immediately after the requests are sent rather than when they finish.
                refreshLayout.setRefreshing(false);
            }
        });

        // Each card listener follows the same steps: start the region's detail activity, then
        // finish the host activity so it does not stay beneath the detail screen.
        cvjogja.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent cvjogjaintent = new Intent(getActivity(), CuacaJogjaActivity.class);
                startActivity(cvjogjaintent);
                // getActivity() is called after startActivity; it is non-null while the fragment
                // is attached, which holds for a click on its own view.
                getActivity().finish();
            }
        });

        // Opens the Sleman detail screen and closes the host, as for the Jogja card.
        cvsleman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent cvslemanintent = new Intent(getActivity(), CuacaSlemanActivity.class);
                startActivity(cvslemanintent);
                getActivity().finish();
            }
        });

        // Opens the Bantul detail screen and closes the host, as for the Jogja card.
        cvbantul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent cvbantulintent = new Intent(getActivity(), CuacaBantulActivity.class);
                startActivity(cvbantulintent);
                getActivity().finish();
            }
        });

        // Opens the Kulon Progo detail screen and closes the host, as for the Jogja card.
        cvkulon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent cvkulonintent = new Intent(getActivity(), CuacaKulonProgoActivity.class);
                startActivity(cvkulonintent);
                getActivity().finish();
            }
        });

        // Opens the Gunung Kidul detail screen and closes the host, as for the Jogja card.
        cvgunung.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent cvgunungintent = new Intent(getActivity(), CuacaGunungKidulActivity.class);
                startActivity(cvgunungintent);
                getActivity().finish();
            }
        });

    }

    /**
     * Requests today's Jogja forecast and fills the Jogja card; the other four load methods repeat
     * these steps with their own endpoint, views, icon setter and connection check, so a change
     * here usually belongs in all five.
     */
    public void loadcontentjogja(){
        // A fresh ApiInterface proxy is created for every load from the client ApiClient returns.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        Call<CuacaModel> cuacaModelCall = apiInterface.getJogjaToday();
        // enqueue sends the request off the main thread and, on Android, Retrofit posts onResponse
        // or onFailure back to the main thread, which is why the callbacks may touch views
        // directly.
        cuacaModelCall.enqueue(new Callback<CuacaModel>() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onResponse(Call<CuacaModel> call, Response<CuacaModel> response) {
                // The screen may have gone before the answer came.
                if (!isAdded()) {
                    return;
                }

                // body() is null for any response Retrofit did not convert, including error
                // statuses, so the null check below covers every such case.
                CuacaModel cuacaModel = response.body();
                // An error status comes without a body, and shows as a failed load.
                if (cuacaModel == null) {
                    // Routing through onFailure makes an error status take the same path as a
                    // network failure: connection check, snackbar or zeroed card, and the refresh
                    // indicator turned off.
                    onFailure(call, new HttpException(response));
                    return;
                }

                // Visibility is restored first because an earlier failure while connected hid the
                // description and icon; without this a later success would fill views that stay
                // hidden.
                tvsuhuatasjogja.setVisibility(View.VISIBLE);
                tvsuhubawahjogja.setVisibility(View.VISIBLE);
                tvketerangancuacajogja.setVisibility(View.VISIBLE);
                gmbketerangancuacajogja.setVisibility(View.VISIBLE);

                // The value is joined with a degree suffix, so a maximum of 32 shows as "32° C";
                // getData() must be non-null in the body or this line throws.
                tvsuhuatasjogja.setText(cuacaModel.getData().getSuhumax()+"° C");
                tvsuhubawahjogja.setText(cuacaModel.getData().getSuhumin()+"° C");

                // The branches split the day into four bands: hours 0 to 4 use dinihari, 5 to 11
                // pagi, 12 to 17 siang, and 18 to 23 malam. For example, hour 14 fails the first
                // two tests and stops at the siang branch; hour 18 reaches the last.
                if (hoursnow < 5){
                    tvketerangancuacajogja.setText(cuacaModel.getData().getKet_cuaca_dinihari());
                    // The same description string drives both the label text and the icon choice,
                    // so the icon always matches the shown text when the string is a known one.
                    aturcuacajogja(cuacaModel.getData().getKet_cuaca_dinihari());
                }else if(hoursnow < 12){
                    tvketerangancuacajogja.setText(cuacaModel.getData().getKet_cuaca_pagi());
                    aturcuacajogja(cuacaModel.getData().getKet_cuaca_pagi());
                }else if (hoursnow < 18){
                    tvketerangancuacajogja.setText(cuacaModel.getData().getKet_cuaca_siang());
                    aturcuacajogja(cuacaModel.getData().getKet_cuaca_siang());
                }else if (hoursnow >= 18){
                    tvketerangancuacajogja.setText(cuacaModel.getData().getKet_cuaca_malam());
                    aturcuacajogja(cuacaModel.getData().getKet_cuaca_malam());
                }

                // Hides the shared progress bar even if the other four regions are still loading.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<CuacaModel> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                // The stack trace goes to the log only; what the user sees depends on the
                // connection check that follows.
                t.printStackTrace();
                // The check decides between a no-connection snackbar and a zeroed card, and in
                // both cases hides the progress bar.
                checkConnectionJogja();
                // Stops the refresh indicator in case it is still showing; it is shared, so any
                // region's failure stops it.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Sleman version of the Jogja load: same endpoint pattern, null-body handling, hour bands and
     * failure path, writing only Sleman views.
     */
    public void loadcontentsleman(){
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        Call<CuacaModel> cuacaModelCall = apiInterface.getSlemanToday();
        cuacaModelCall.enqueue(new Callback<CuacaModel>() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onResponse(Call<CuacaModel> call, Response<CuacaModel> response) {
                // The screen may have gone before the answer came.
                if (!isAdded()) {
                    return;
                }
                // A null body is handed to onFailure below as an HttpException, exactly as in the
                // Jogja load.
                CuacaModel cuacaModel = response.body();
                // An error status comes without a body, and shows as a failed load.
                if (cuacaModel == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }

                tvsuhuatassleman.setVisibility(View.VISIBLE);
                tvsuhubawahsleman.setVisibility(View.VISIBLE);
                tvketerangancuacasleman.setVisibility(View.VISIBLE);
                gmbketerangancuacasleman.setVisibility(View.VISIBLE);

                tvsuhuatassleman.setText(cuacaModel.getData().getSuhumax()+"° C");
                tvsuhubawahsleman.setText(cuacaModel.getData().getSuhumin()+"° C");

                // Hour bands as in the Jogja load: below 5, below 12, below 18, otherwise evening.
                if (hoursnow < 5){
                    tvketerangancuacasleman.setText(cuacaModel.getData().getKet_cuaca_dinihari());
                    aturcuacasleman(cuacaModel.getData().getKet_cuaca_dinihari());
                }else if(hoursnow < 12){
                    tvketerangancuacasleman.setText(cuacaModel.getData().getKet_cuaca_pagi());
                    aturcuacasleman(cuacaModel.getData().getKet_cuaca_pagi());
                }else if (hoursnow < 18){
                    tvketerangancuacasleman.setText(cuacaModel.getData().getKet_cuaca_siang());
                    aturcuacasleman(cuacaModel.getData().getKet_cuaca_siang());
                }else if (hoursnow >= 18){
                    tvketerangancuacasleman.setText(cuacaModel.getData().getKet_cuaca_malam());
                    aturcuacasleman(cuacaModel.getData().getKet_cuaca_malam());
                }

                // Hides the shared progress bar whichever region finishes first.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<CuacaModel> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                t.printStackTrace();
                // Failure goes through the Sleman connection check, which may post a snackbar or
                // zero the Sleman card.
                checkConnectionSleman();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Bantul version of the Jogja load, writing only Bantul views and falling back through
     * checkConnectionBantul.
     */
    public void loadcontentbantul(){
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        Call<CuacaModel> cuacaModelCall = apiInterface.getBantulToday();
        cuacaModelCall.enqueue(new Callback<CuacaModel>() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onResponse(Call<CuacaModel> call, Response<CuacaModel> response) {
                // The screen may have gone before the answer came.
                if (!isAdded()) {
                    return;
                }

                // A null body is converted to an HttpException and sent to onFailure, so error
                // statuses share the failure path.
                CuacaModel cuacaModel = response.body();
                // An error status comes without a body, and shows as a failed load.
                if (cuacaModel == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }

                tvsuhuatasbantul.setVisibility(View.VISIBLE);
                tvsuhubawahbantul.setVisibility(View.VISIBLE);
                tvketerangancuacabantul.setVisibility(View.VISIBLE);
                gmbketerangancuacabantul.setVisibility(View.VISIBLE);

                tvsuhuatasbantul.setText(cuacaModel.getData().getSuhumax()+"° C");
                tvsuhubawahbantul.setText(cuacaModel.getData().getSuhumin()+"° C");

                // The same four hour bands choose which description the Bantul card shows.
                if (hoursnow < 5){
                    tvketerangancuacabantul.setText(cuacaModel.getData().getKet_cuaca_dinihari());
                    aturcuacabantul(cuacaModel.getData().getKet_cuaca_dinihari());
                }else if(hoursnow < 12){
                    tvketerangancuacabantul.setText(cuacaModel.getData().getKet_cuaca_pagi());
                    aturcuacabantul(cuacaModel.getData().getKet_cuaca_pagi());
                }else if (hoursnow < 18){
                    tvketerangancuacabantul.setText(cuacaModel.getData().getKet_cuaca_siang());
                    aturcuacabantul(cuacaModel.getData().getKet_cuaca_siang());
                }else if (hoursnow >= 18){
                    tvketerangancuacabantul.setText(cuacaModel.getData().getKet_cuaca_malam());
                    aturcuacabantul(cuacaModel.getData().getKet_cuaca_malam());
                }

                progressBar.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<CuacaModel> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                t.printStackTrace();
                // Bantul failure path: connection check first, then the shared refresh indicator
                // is stopped.
                checkConnectionBantul();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Kulon Progo version of the Jogja load, writing only Kulon Progo views.
     */
    public void loadcontentkulonprogo() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        Call<CuacaModel> cuacaModelCall = apiInterface.getKulonProgoToday();
        cuacaModelCall.enqueue(new Callback<CuacaModel>() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onResponse(Call<CuacaModel> call, Response<CuacaModel> response) {
                // The screen may have gone before the answer came.
                if (!isAdded()) {
                    return;
                }
                // A null body is treated as a failed load, exactly as in the other regions.
                CuacaModel cuacaModel = response.body();
                // An error status comes without a body, and shows as a failed load.
                if (cuacaModel == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }

                tvsuhuataskulon.setVisibility(View.VISIBLE);
                tvsuhubawahkulon.setVisibility(View.VISIBLE);
                tvketerangancuacakulon.setVisibility(View.VISIBLE);
                gmbketerangancuacakulon.setVisibility(View.VISIBLE);

                tvsuhuataskulon.setText(cuacaModel.getData().getSuhumax()+"° C");
                tvsuhubawahkulon.setText(cuacaModel.getData().getSuhumin()+"° C");

                // The same four hour bands select the Kulon Progo description and icon.
                if (hoursnow < 5){
                    tvketerangancuacakulon.setText(cuacaModel.getData().getKet_cuaca_dinihari());
                    aturcuacakulon(cuacaModel.getData().getKet_cuaca_dinihari());
                }else if(hoursnow < 12){
                    tvketerangancuacakulon.setText(cuacaModel.getData().getKet_cuaca_pagi());
                    aturcuacakulon(cuacaModel.getData().getKet_cuaca_pagi());
                }else if (hoursnow < 18){
                    tvketerangancuacakulon.setText(cuacaModel.getData().getKet_cuaca_siang());
                    aturcuacakulon(cuacaModel.getData().getKet_cuaca_siang());
                }else if (hoursnow >= 18){
                    tvketerangancuacakulon.setText(cuacaModel.getData().getKet_cuaca_malam());
                    aturcuacakulon(cuacaModel.getData().getKet_cuaca_malam());
                }

                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<CuacaModel> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                t.printStackTrace();
                // Kulon Progo failure path: snackbar when offline, zeroed card when still
                // connected.
                checkConnectionKulonProgo();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Gunung Kidul version of the Jogja load, writing only Gunung Kidul views.
     */
    public void loadcontentgunungkidul(){
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        Call<CuacaModel> cuacaModelCall = apiInterface.getGunungKidulToday();
        cuacaModelCall.enqueue(new Callback<CuacaModel>() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onResponse(Call<CuacaModel> call, Response<CuacaModel> response) {
                // The screen may have gone before the answer came.
                if (!isAdded()) {
                    return;
                }
                // A null body is sent to onFailure wrapped in an HttpException built from the
                // response.
                CuacaModel cuacaModel = response.body();
                // An error status comes without a body, and shows as a failed load.
                if (cuacaModel == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }

                tvsuhuatasgunung.setVisibility(View.VISIBLE);
                tvsuhubawahgunung.setVisibility(View.VISIBLE);
                tvketerangancuacagunung.setVisibility(View.VISIBLE);
                gmbketerangancuacagunung.setVisibility(View.VISIBLE);

                tvsuhuatasgunung.setText(cuacaModel.getData().getSuhumax()+"° C");
                tvsuhubawahgunung.setText(cuacaModel.getData().getSuhumin()+"° C");

                // The same four hour bands select the Gunung Kidul description and icon.
                if (hoursnow < 5){
                    tvketerangancuacagunung.setText(cuacaModel.getData().getKet_cuaca_dinihari());
                    aturcuacagunung(cuacaModel.getData().getKet_cuaca_dinihari());
                }else if(hoursnow < 12){
                    tvketerangancuacagunung.setText(cuacaModel.getData().getKet_cuaca_pagi());
                    aturcuacagunung(cuacaModel.getData().getKet_cuaca_pagi());
                }else if (hoursnow < 18){
                    tvketerangancuacagunung.setText(cuacaModel.getData().getKet_cuaca_siang());
                    aturcuacagunung(cuacaModel.getData().getKet_cuaca_siang());
                }else if (hoursnow >= 18){
                    tvketerangancuacagunung.setText(cuacaModel.getData().getKet_cuaca_malam());
                    aturcuacagunung(cuacaModel.getData().getKet_cuaca_malam());
                }

                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<CuacaModel> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                t.printStackTrace();
                // Gunung Kidul failure path, ending with the shared refresh indicator turned off.
                checkConnectionGunungKidul();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Maps an exact description string to the Jogja icon. Matching is case-sensitive and
     * whole-string, and keterangan must be non-null because equals is called on it. A string
     * matching none of the twelve branches leaves the current icon as it was.
     */
    public void aturcuacajogja(String keterangan){
        if (keterangan.equals("Cerah")){
            gmbketerangancuacajogja.setImageResource(R.drawable.cerah);
        }else if (keterangan.equals("Cerah Berawan")){
            // This branch sets the same kind of drawable through getResources, which needs the
            // fragment to be attached; the callbacks' isAdded check comes first.
            gmbketerangancuacajogja.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        }else if (keterangan.equals("Berawan")){
            gmbketerangancuacajogja.setImageResource(R.drawable.berawan);
        }else if (keterangan.equals("Udara Kabur")){
            gmbketerangancuacajogja.setImageResource(R.drawable.udara_kabur);
        }else if (keterangan.equals("Berawan Tebal")){
            gmbketerangancuacajogja.setImageResource(R.drawable.berawan_tebal);
        }else if (keterangan.equals("Asap")){
            gmbketerangancuacajogja.setImageResource(R.drawable.asap);
        }else if (keterangan.equals("Kabut")){
            gmbketerangancuacajogja.setImageResource(R.drawable.kabut);
        }else if (keterangan.equals("Hujan Lokal")){
            gmbketerangancuacajogja.setImageResource(R.drawable.hujan_lokal);
        }else if (keterangan.equals("Hujan Ringan")){
            gmbketerangancuacajogja.setImageResource(R.drawable.hujan_ringan);
        }else if (keterangan.equals("Hujan Sedang")){
            gmbketerangancuacajogja.setImageResource(R.drawable.hujan_sedang);
        }else if (keterangan.equals("Hujan Lebat")){
            gmbketerangancuacajogja.setImageResource(R.drawable.hujan_lebat);
        }else if (keterangan.equals("Hujan Petir")){
            gmbketerangancuacajogja.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Same twelve-way mapping as the Jogja setter, applied to the Sleman icon; a non-null
     * description is required and an unknown one leaves the icon unchanged.
     */
    public void aturcuacasleman(String keterangan){
        if (keterangan.equals("Cerah")){
            gmbketerangancuacasleman.setImageResource(R.drawable.cerah);
        }else if (keterangan.equals("Cerah Berawan")){
            gmbketerangancuacasleman.setImageResource(R.drawable.cerah_berawan);
        }else if (keterangan.equals("Berawan")){
            gmbketerangancuacasleman.setImageResource(R.drawable.berawan);
        }else if (keterangan.equals("Udara Kabur")){
            gmbketerangancuacasleman.setImageResource(R.drawable.udara_kabur);
        }else if (keterangan.equals("Berawan Tebal")){
            gmbketerangancuacasleman.setImageResource(R.drawable.berawan_tebal);
        }else if (keterangan.equals("Asap")){
            gmbketerangancuacasleman.setImageResource(R.drawable.asap);
        }else if (keterangan.equals("Kabut")){
            gmbketerangancuacasleman.setImageResource(R.drawable.kabut);
        }else if (keterangan.equals("Hujan Lokal")){
            gmbketerangancuacasleman.setImageResource(R.drawable.hujan_lokal);
        }else if (keterangan.equals("Hujan Ringan")){
            gmbketerangancuacasleman.setImageResource(R.drawable.hujan_ringan);
        }else if (keterangan.equals("Hujan Sedang")){
            gmbketerangancuacasleman.setImageResource(R.drawable.hujan_sedang);
        }else if (keterangan.equals("Hujan Lebat")){
            gmbketerangancuacasleman.setImageResource(R.drawable.hujan_lebat);
        }else if (keterangan.equals("Hujan Petir")){
            gmbketerangancuacasleman.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Same mapping applied to the Bantul icon, with the same non-null precondition and no change
     * for unknown text.
     */
    public void aturcuacabantul(String keterangan){
        if (keterangan.equals("Cerah")){
            gmbketerangancuacabantul.setImageResource(R.drawable.cerah);
        }else if (keterangan.equals("Cerah Berawan")){
            gmbketerangancuacabantul.setImageResource(R.drawable.cerah_berawan);
        }else if (keterangan.equals("Berawan")){
            gmbketerangancuacabantul.setImageResource(R.drawable.berawan);
        }else if (keterangan.equals("Udara Kabur")){
            gmbketerangancuacabantul.setImageResource(R.drawable.udara_kabur);
        }else if (keterangan.equals("Berawan Tebal")){
            gmbketerangancuacabantul.setImageResource(R.drawable.berawan_tebal);
        }else if (keterangan.equals("Asap")){
            gmbketerangancuacabantul.setImageResource(R.drawable.asap);
        }else if (keterangan.equals("Kabut")){
            gmbketerangancuacabantul.setImageResource(R.drawable.kabut);
        }else if (keterangan.equals("Hujan Lokal")){
            gmbketerangancuacabantul.setImageResource(R.drawable.hujan_lokal);
        }else if (keterangan.equals("Hujan Ringan")){
            gmbketerangancuacabantul.setImageResource(R.drawable.hujan_ringan);
        }else if (keterangan.equals("Hujan Sedang")){
            gmbketerangancuacabantul.setImageResource(R.drawable.hujan_sedang);
        }else if (keterangan.equals("Hujan Lebat")){
            gmbketerangancuacabantul.setImageResource(R.drawable.hujan_lebat);
        }else if (keterangan.equals("Hujan Petir")){
            gmbketerangancuacabantul.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Same mapping applied to the Kulon Progo icon, with the same non-null precondition and no
     * change for unknown text.
     */
    public void aturcuacakulon(String keterangan){
        if (keterangan.equals("Cerah")){
            gmbketerangancuacakulon.setImageResource(R.drawable.cerah);
        }else if (keterangan.equals("Cerah Berawan")){
            gmbketerangancuacakulon.setImageResource(R.drawable.cerah_berawan);
        }else if (keterangan.equals("Berawan")){
            gmbketerangancuacakulon.setImageResource(R.drawable.berawan);
        }else if (keterangan.equals("Udara Kabur")){
            gmbketerangancuacakulon.setImageResource(R.drawable.udara_kabur);
        }else if (keterangan.equals("Berawan Tebal")){
            gmbketerangancuacakulon.setImageResource(R.drawable.berawan_tebal);
        }else if (keterangan.equals("Asap")){
            gmbketerangancuacakulon.setImageResource(R.drawable.asap);
        }else if (keterangan.equals("Kabut")){
            gmbketerangancuacakulon.setImageResource(R.drawable.kabut);
        }else if (keterangan.equals("Hujan Lokal")){
            gmbketerangancuacakulon.setImageResource(R.drawable.hujan_lokal);
        }else if (keterangan.equals("Hujan Ringan")){
            gmbketerangancuacakulon.setImageResource(R.drawable.hujan_ringan);
        }else if (keterangan.equals("Hujan Sedang")){
            gmbketerangancuacakulon.setImageResource(R.drawable.hujan_sedang);
        }else if (keterangan.equals("Hujan Lebat")){
            gmbketerangancuacakulon.setImageResource(R.drawable.hujan_lebat);
        }else if (keterangan.equals("Hujan Petir")){
            gmbketerangancuacakulon.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Same mapping applied to the Gunung Kidul icon, with the same non-null precondition and no
     * change for unknown text.
     */
    public void aturcuacagunung(String keterangan){
        if (keterangan.equals("Cerah")){
            gmbketerangancuacagunung.setImageResource(R.drawable.cerah);
        }else if (keterangan.equals("Cerah Berawan")){
            gmbketerangancuacagunung.setImageResource(R.drawable.cerah_berawan);
        }else if (keterangan.equals("Berawan")){
            gmbketerangancuacagunung.setImageResource(R.drawable.berawan);
        }else if (keterangan.equals("Udara Kabur")){
            gmbketerangancuacagunung.setImageResource(R.drawable.udara_kabur);
        }else if (keterangan.equals("Berawan Tebal")){
            gmbketerangancuacagunung.setImageResource(R.drawable.berawan_tebal);
        }else if (keterangan.equals("Asap")){
            gmbketerangancuacagunung.setImageResource(R.drawable.asap);
        }else if (keterangan.equals("Kabut")){
            gmbketerangancuacagunung.setImageResource(R.drawable.kabut);
        }else if (keterangan.equals("Hujan Lokal")){
            gmbketerangancuacagunung.setImageResource(R.drawable.hujan_lokal);
        }else if (keterangan.equals("Hujan Ringan")){
            gmbketerangancuacagunung.setImageResource(R.drawable.hujan_ringan);
        }else if (keterangan.equals("Hujan Sedang")){
            gmbketerangancuacagunung.setImageResource(R.drawable.hujan_sedang);
        }else if (keterangan.equals("Hujan Lebat")){
            gmbketerangancuacagunung.setImageResource(R.drawable.hujan_lebat);
        }else if (keterangan.equals("Hujan Petir")){
            gmbketerangancuacagunung.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Reads the current connectivity state through ConnectivityReceiver and passes it on, so the
     * failure's display depends on the network at callback time, not at request time.
     */
    public void checkConnectionJogja() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnackJogja(isConnected);
    }

    /**
     * Sleman check: reads connectivity now and hands it to showSnackSleman.
     */
    public void checkConnectionSleman() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnackSleman(isConnected);
    }

    /**
     * Bantul check: reads connectivity now and hands it to showSnackBantul.
     */
    public void checkConnectionBantul() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnackBantul(isConnected);
    }

    /**
     * Kulon Progo check: reads connectivity now and hands it to showSnackKulon.
     */
    public void checkConnectionKulonProgo() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnackKulon(isConnected);
    }

    /**
     * Gunung Kidul check: reads connectivity now and hands it to showSnackGunung.
     */
    public void checkConnectionGunungKidul() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnackGunung(isConnected);
    }

    /**
     * Offline, posts a long red no-connection snackbar; connected, the load failed for another
     * reason, so the card shows "0° C" for both temperatures and hides its description and icon.
     * Both branches hide the shared progress bar.
     */
    public void showSnackJogja(boolean isconnected){
        if (!isconnected){
            // The snackbar is anchored on the swipe layout found through getView(), so the
            // fragment's view must still exist when this runs.
            Snackbar snackbar = Snackbar.make(getView().findViewById(R.id.swiperefreshcuaca), "Tidak ada koneksi internet", Snackbar.LENGTH_LONG);
            View snackbarView = snackbar.getView();
            // Looks up the snackbar's message TextView by the design library's snackbar_text id so
            // its colour can be changed before showing.
            TextView textView = (TextView) snackbarView.findViewById(android.support.design.R.id.snackbar_text);
            textView.setTextColor(Color.RED);
            snackbar.show();
            progressBar.setVisibility(View.GONE);
        }else {
            // The placeholder keeps the temperature labels visible with a fixed text, while the
            // description and icon are hidden until a later successful load shows them again.
            tvsuhuatasjogja.setVisibility(View.VISIBLE);
            tvsuhubawahjogja.setVisibility(View.VISIBLE);
            tvsuhuatasjogja.setText("0° C");
            tvsuhubawahjogja.setText("0° C");
            tvketerangancuacajogja.setVisibility(View.GONE);
            gmbketerangancuacajogja.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Sleman variant: red snackbar when offline, otherwise zeroed Sleman temperatures with
     * description and icon hidden.
     */
    public void showSnackSleman(boolean isconnected){
        if (!isconnected){
            Snackbar snackbar = Snackbar.make(getView().findViewById(R.id.swiperefreshcuaca), "Tidak ada koneksi internet", Snackbar.LENGTH_LONG);
            View snackbarView = snackbar.getView();
            TextView textView = (TextView) snackbarView.findViewById(android.support.design.R.id.snackbar_text);
            textView.setTextColor(Color.RED);
            snackbar.show();
            progressBar.setVisibility(View.GONE);
        }else {
            tvsuhuatassleman.setVisibility(View.VISIBLE);
            tvsuhubawahsleman.setVisibility(View.VISIBLE);
            tvsuhuatassleman.setText("0° C");
            tvsuhubawahsleman.setText("0° C");
            tvketerangancuacasleman.setVisibility(View.GONE);
            gmbketerangancuacasleman.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Bantul variant: red snackbar when offline, otherwise zeroed Bantul temperatures with
     * description and icon hidden.
     */
    public void showSnackBantul(boolean isconnected){
        if (!isconnected){
            Snackbar snackbar = Snackbar.make(getView().findViewById(R.id.swiperefreshcuaca), "Tidak ada koneksi internet", Snackbar.LENGTH_LONG);
            View snackbarView = snackbar.getView();
            TextView textView = (TextView) snackbarView.findViewById(android.support.design.R.id.snackbar_text);
            textView.setTextColor(Color.RED);
            snackbar.show();
            progressBar.setVisibility(View.GONE);
        }else {
            tvsuhuatasbantul.setVisibility(View.VISIBLE);
            tvsuhubawahbantul.setVisibility(View.VISIBLE);
            tvsuhuatasbantul.setText("0° C");
            tvsuhubawahbantul.setText("0° C");
            tvketerangancuacabantul.setVisibility(View.GONE);
            gmbketerangancuacabantul.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Kulon Progo variant: red snackbar when offline, otherwise zeroed temperatures with
     * description and icon hidden.
     */
    public void showSnackKulon(boolean isconnected){
        if (!isconnected){
            Snackbar snackbar = Snackbar.make(getView().findViewById(R.id.swiperefreshcuaca), "Tidak ada koneksi internet", Snackbar.LENGTH_LONG);
            View snackbarView = snackbar.getView();
            TextView textView = (TextView) snackbarView.findViewById(android.support.design.R.id.snackbar_text);
            textView.setTextColor(Color.RED);
            snackbar.show();
            progressBar.setVisibility(View.GONE);
        }else {
            tvsuhuataskulon.setVisibility(View.VISIBLE);
            tvsuhubawahkulon.setVisibility(View.VISIBLE);
            tvsuhuataskulon.setText("0° C");
            tvsuhubawahkulon.setText("0° C");
            tvketerangancuacakulon.setVisibility(View.GONE);
            gmbketerangancuacakulon.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Gunung Kidul variant: red snackbar when offline, otherwise zeroed temperatures with
     * description and icon hidden.
     */
    public void showSnackGunung(boolean isconnected) {
        if (!isconnected){
            Snackbar snackbar = Snackbar.make(getView().findViewById(R.id.swiperefreshcuaca), "Tidak ada koneksi internet", Snackbar.LENGTH_LONG);
            View snackbarView = snackbar.getView();
            TextView textView = (TextView) snackbarView.findViewById(android.support.design.R.id.snackbar_text);
            textView.setTextColor(Color.RED);
            snackbar.show();
            progressBar.setVisibility(View.GONE);
        }else {
            tvsuhuatasgunung.setVisibility(View.VISIBLE);
            tvsuhubawahgunung.setVisibility(View.VISIBLE);
            tvsuhuatasgunung.setText("0° C");
            tvsuhubawahgunung.setText("0° C");
            tvketerangancuacagunung.setVisibility(View.GONE);
            gmbketerangancuacagunung.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Fans a lost connection out to all five regions, each posting its own snackbar. A connection
     * coming back leaves the cards as they are.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Because isConnected is false inside this branch, every showSnack call takes its snackbar
        // path, and each also hides the progress bar.
        if (!isConnected) {
            showSnackJogja(isConnected);
            showSnackSleman(isConnected);
            showSnackBantul(isConnected);
            showSnackKulon(isConnected);
            showSnackGunung(isConnected);
        }
    }

    /**
     * Forwards a uri to the host; it does nothing when the host did not implement the listener or
     * the fragment is detached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that do not implement the interface are accepted silently, leaving mListener null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference on detach keeps the fragment from holding the activity after they
        // are separated.
        mListener = null;
    }

    /**
     * Optional callback for activities hosting this fragment to receive
     * interaction events from it.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the uri passed to onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }
}
