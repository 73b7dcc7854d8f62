/*
 * Shows tomorrow's weather forecast fetched with Retrofit from getGunungKidulTomorrow, filling a
 * screen of temperature, humidity, wind and per-period description views. onViewCreated binds
 * every view to a field, writes tomorrow's date into the header, records the current hour, shows
 * the progress bar and starts the asynchronous load; pulling down on the swipe layout starts the
 * load again. On success the callback fills the numbers, picks one headline description and icon
 * from the recorded hour, and fills four period rows, each with its own text and icon through four
 * near-identical mapping methods. On failure, connectivity is checked: when offline a red snackbar
 * appears and earlier values stay; when online the screen gets zero and dash placeholders with all
 * icons hidden. The view fields are shared state, so they must be bound before any callback can
 * write to them.
 */
package com.ixvirio.staklimjogja.cuaca;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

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
 * A support-library fragment whose whole life cycle is the view set-up, the load and its two
 * outcomes; the host may optionally listen through OnFragmentInteractionListener.
 */
public class CuacaGunungKidulBesokFragment extends Fragment {
    /**
     * Keys under which newInstance puts its two strings into a Bundle.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Tomorrow's date in the Indonesian long form, written by loadtanggal and shown in the header
     * view.
     */
    private String currentdate;
    /**
     * Today's date, not tomorrow's, as year-month-day in the device's default locale; loadtanggal
     * writes it.
     */
    private String currentformatdate;
    private Locale locale;
    private Calendar now;
    private Date tomorrow;

    /**
     * Hour of day from 0 to 23, read once in onViewCreated; a swipe refresh does not update it, so
     * the headline period stays tied to when the view was created.
     */
    private int hoursnow;

    /**
     * Shown before the first load and hidden again on success, or in either branch of
     * showSnackGunungKidul after a failure.
     */
    private ProgressBar progressBar;
    private SwipeRefreshLayout refreshLayout;
    /**
     * The four detailbawah views are the period rows in the order dini hari, pagi, siang, malam,
     * matching the four getKet_cuaca getters used to fill them.
     */
    private TextView tanggalcuacagunungkidulbesok,detailsuhunaikgunungkidulbesok,detailsuhuturungunungkidulbesok,detailkelembapangunungkidulbesok,detailarahangingunungkidulbesok
            ,keterangandetailwaktu1gunungkidulbesok,keterangandetailwaktu2gunungkidulbesok,keterangandetailwaktu3gunungkidulbesok,keterangandetailwaktu4gunungkidulbesok,keterangandetailcuacagunungkidulbesok
            ,detailbawah1gunungkidulbesok,detailbawah2gunungkidulbesok,detailbawah3gunungkidulbesok,detailbawah4gunungkidulbesok;
    /**
     * The first image is the headline icon; the four bawah images are the row icons, each filled
     * by its own mapping method and hidden by the online failure branch.
     */
    private ImageView gmbdetailsuhunaikgunungkidulbesok,gmbdetailsuhuturungunungkidulbesok,gmbdetailkelembapangunungkidulbesok,gmbdetailarahangingunungkidulbesok,gmbdetailcuacagunungkidulbesok
            ,gmbdetailcuacabawah1gunungkidulbesok,gmbdetailcuacabawah2gunungkidulbesok,gmbdetailcuacabawah3gunungkidulbesok,gmbdetailcuacabawah4gunungkidulbesok;
    /**
     * Set in onAttach only when the host implements the interface, and cleared in onDetach, so it
     * may be null.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * The framework recreates fragments through this public no-argument constructor, so it must
     * stay.
     */
    public CuacaGunungKidulBesokFragment() {
    }

    /**
     * Builds a new fragment and a Bundle holding both strings under ARG_PARAM1 and ARG_PARAM2.
     */
    public static CuacaGunungKidulBesokFragment newInstance(String param1, String param2) {
        CuacaGunungKidulBesokFragment fragment = new CuacaGunungKidulBesokFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_cuaca_gunungbesok, container, false);
    }

    /**
     * Every findViewById below must run before loadtanggal, which writes to the header view, and
     * before the load, whose callbacks write to nearly all of these fields.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshcuacagunungkidulbesok);

        tanggalcuacagunungkidulbesok = (TextView) view.findViewById(R.id.tanggalcuacagunungkidulbesok);
        detailsuhunaikgunungkidulbesok = (TextView) view.findViewById(R.id.detailsuhunaik1gunungkidulbesok);
        detailsuhuturungunungkidulbesok = (TextView) view.findViewById(R.id.detailsuhuturun1gunungkidulbesok);
        detailkelembapangunungkidulbesok = (TextView) view.findViewById(R.id.detailkelembapan1gunungkidulbesok);
        detailarahangingunungkidulbesok = (TextView) view.findViewById(R.id.detailarahangin1gunungkidulbesok);
        keterangandetailcuacagunungkidulbesok = (TextView) view.findViewById(R.id.keterangandetailcuacagunungkidulbesok);
        keterangandetailwaktu1gunungkidulbesok = (TextView) view.findViewById(R.id.keterangandetailwaktu1gunungkidulbesok);
        keterangandetailwaktu2gunungkidulbesok = (TextView) view.findViewById(R.id.keterangandetailwaktu2gunungkidulbesok);
        keterangandetailwaktu3gunungkidulbesok = (TextView) view.findViewById(R.id.keterangandetailwaktu3gunungkidulbesok);
        keterangandetailwaktu4gunungkidulbesok = (TextView) view.findViewById(R.id.keterangandetailwaktu4gunungkidulbesok);
        detailbawah1gunungkidulbesok = (TextView) view.findViewById(R.id.detailbawah1gunungkidulbesok);
        detailbawah2gunungkidulbesok = (TextView) view.findViewById(R.id.detailbawah2gunungkidulbesok);
        detailbawah3gunungkidulbesok = (TextView) view.findViewById(R.id.detailbawah3gunungkidulbesok);
        detailbawah4gunungkidulbesok = (TextView) view.findViewById(R.id.detailbawah4gunungkidulbesok);
        gmbdetailsuhunaikgunungkidulbesok = (ImageView) view.findViewById(R.id.gmbdetailsuhunaikgunungkidulbesok);
        gmbdetailsuhuturungunungkidulbesok = (ImageView) view.findViewById(R.id.gmbdetailsuhuturungunungkidulbesok);
        gmbdetailkelembapangunungkidulbesok = (ImageView) view.findViewById(R.id.gmbdetailkelembapangunungkidulbesok);
        gmbdetailarahangingunungkidulbesok = (ImageView) view.findViewById(R.id.gmbdetailarahangingunungkidulbesok);
        gmbdetailcuacagunungkidulbesok = (ImageView) view.findViewById(R.id.gmbdetailcuacagunungkidulbesok);
        gmbdetailcuacabawah1gunungkidulbesok = (ImageView) view.findViewById(R.id.gmbdetailcuacabawah1gunungkidulbesok);
        gmbdetailcuacabawah2gunungkidulbesok = (ImageView) view.findViewById(R.id.gmbdetailcuacabawah2gunungkidulbesok);
        gmbdetailcuacabawah3gunungkidulbesok = (ImageView) view.findViewById(R.id.gmbdetailcuacabawah3gunungkidulbesok);
        gmbdetailcuacabawah4gunungkidulbesok = (ImageView) view.findViewById(R.id.gmbdetailcuacabawah4gunungkidulbesok);

        // Runs after the header view is bound, because loadtanggal sets its text straight away.
        loadtanggal();

        // The hour picks the headline period in the success callback; at 21:10 HOUR_OF_DAY is 21,
        // so the malam description and icon are used.
        now = Calendar.getInstance();
        hoursnow = now.get(Calendar.HOUR_OF_DAY);

            // The bar stays visible until the success path hides it or a failure reaches
            // showSnackGunungKidul.
            progressBar.setVisibility(View.VISIBLE);
            loadcontentgunungkidultomorrow();

        // A refresh starts a new request and stops the spinner at once, without waiting for the
        // answer; the progress bar is not shown again here.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadcontentgunungkidultomorrow();
                refreshLayout.setRefreshing(false);
            }
        });
    }


    /**
     * Adds one day to the current time; Calendar.add carries into the next month or year, so the
     * last day of a month moves to the first of the next. The "in"/"ID" locale gives Indonesian
     * names for the day and month in the full day-name, two-digit-day, full-month-name,
     * four-digit-year pattern.
     */
    public void loadtanggal(){
        locale = new Locale("in", "ID");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, 1);
        tomorrow = cal.getTime();
        currentdate = new SimpleDateFormat("EEEE, dd MMMM yyyy", locale).format(tomorrow);
        tanggalcuacagunungkidulbesok.setText(currentdate);

        // Formats new Date(), which is today, in the default locale rather than the Indonesian one
        // used above.
        currentformatdate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * Each call builds a fresh ApiInterface and enqueues a new request; Retrofit on Android runs
     * the callbacks on the main thread. If refreshes overlap, every answer writes to the same
     * views, so the one that arrives last is what stays on screen.
     */
    public void loadcontentgunungkidultomorrow(){

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<CuacaModel> call = apiInterface.getGunungKidulTomorrow();
        call.enqueue(new Callback<CuacaModel>() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onResponse(Call<CuacaModel> call, Response<CuacaModel> response) {
                // The screen may have gone before the answer came.
                if (!isAdded()) {
                    return;
                }
                CuacaModel cuacaModel = response.body();
                // An error status comes without a body, and shows as a failed load.
                if (cuacaModel == null) {
                    // Calls this callback's own onFailure, so a response without a body takes
                    // exactly the same connectivity and placeholder path as a network error.
                    onFailure(call, new HttpException(response));
                    return;
                }

                // Makes all views visible again, including the five icons that the online failure
                // branch sets to GONE, so a good load after a failed one restores them.
                detailsuhunaikgunungkidulbesok.setVisibility(View.VISIBLE);
                detailsuhuturungunungkidulbesok.setVisibility(View.VISIBLE);
                detailkelembapangunungkidulbesok.setVisibility(View.VISIBLE);
                detailarahangingunungkidulbesok.setVisibility(View.VISIBLE);
                keterangandetailcuacagunungkidulbesok.setVisibility(View.VISIBLE);
                gmbdetailcuacagunungkidulbesok.setVisibility(View.VISIBLE);
                gmbdetailcuacabawah1gunungkidulbesok.setVisibility(View.VISIBLE);
                gmbdetailcuacabawah2gunungkidulbesok.setVisibility(View.VISIBLE);
                gmbdetailcuacabawah3gunungkidulbesok.setVisibility(View.VISIBLE);
                gmbdetailcuacabawah4gunungkidulbesok.setVisibility(View.VISIBLE);
                detailbawah1gunungkidulbesok.setVisibility(View.VISIBLE);
                detailbawah2gunungkidulbesok.setVisibility(View.VISIBLE);
                detailbawah3gunungkidulbesok.setVisibility(View.VISIBLE);
                detailbawah4gunungkidulbesok.setVisibility(View.VISIBLE);

                // getData() is read with no null check, so the body must carry a data object; a
                // maximum of 32 shows as "32° C".
                detailsuhunaikgunungkidulbesok.setText(cuacaModel.getData().getSuhumax()+"° C");
                detailsuhuturungunungkidulbesok.setText(cuacaModel.getData().getSuhumin()+"° C");
                // Humidity is shown as a range from the minimum to the maximum: values 60 and 90
                // give "60% - 90%".
                detailkelembapangunungkidulbesok.setText(cuacaModel.getData().getLembabmin() +"%"+" - "+cuacaModel.getData().getLembabmax()+"%" );
                detailarahangingunungkidulbesok.setText(cuacaModel.getData().getV_angin()+" km/jam" );
                // The headline period follows the hour when the view was created: 0–4 shows dini
                // hari, 5–11 pagi, 12–17 siang, 18–23 malam. At 14:30 HOUR_OF_DAY is 14, so the
                // siang description and icon are used.
                if (hoursnow < 5){
                    keterangandetailcuacagunungkidulbesok.setText(cuacaModel.getData().getKet_cuaca_dinihari());
                    aturcuacagunungkidul(cuacaModel.getData().getKet_cuaca_dinihari());
                }else if (hoursnow <12){
                    keterangandetailcuacagunungkidulbesok.setText(cuacaModel.getData().getKet_cuaca_pagi());
                    aturcuacagunungkidul(cuacaModel.getData().getKet_cuaca_pagi());
                }else if (hoursnow <18){
                    keterangandetailcuacagunungkidulbesok.setText(cuacaModel.getData().getKet_cuaca_siang());
                    aturcuacagunungkidul(cuacaModel.getData().getKet_cuaca_siang());
                }else if (hoursnow >=18){
                    keterangandetailcuacagunungkidulbesok.setText(cuacaModel.getData().getKet_cuaca_malam());
                    aturcuacagunungkidul(cuacaModel.getData().getKet_cuaca_malam());
                }
                // The rows always show all four periods whatever the hour, unlike the headline,
                // which shows only one of them.
                detailbawah1gunungkidulbesok.setText(cuacaModel.getData().getKet_cuaca_dinihari());
                detailbawah2gunungkidulbesok.setText(cuacaModel.getData().getKet_cuaca_pagi());
                detailbawah3gunungkidulbesok.setText(cuacaModel.getData().getKet_cuaca_siang());
                detailbawah4gunungkidulbesok.setText(cuacaModel.getData().getKet_cuaca_malam());
                // Each row icon gets its own mapping method, because each method writes a
                // different ImageView field.
                aturcuacagunungkiduldini(cuacaModel.getData().getKet_cuaca_dinihari());
                aturcuacagunungkidulpagi(cuacaModel.getData().getKet_cuaca_pagi());
                aturcuacagunungkidulsiang(cuacaModel.getData().getKet_cuaca_siang());
                aturcuacagunungkidulmalam(cuacaModel.getData().getKet_cuaca_malam());
                // The bar is hidden only after every view has been filled.
                progressBar.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<CuacaModel> call, Throwable t) {
                // This check also covers the call from onResponse, and it matters because the
                // failure path uses getView and the view fields.
                if (!isAdded()) {
                    return;
                }
                t.printStackTrace();
                // The connectivity state decides whether the user sees a snackbar or zeroed
                // placeholders.
                checkConnectionGunungKidul();
                // Stops the swipe spinner; the refresh listener has already stopped it, so this
                // mostly covers loads begun elsewhere.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Maps a description to the headline icon by exact, case-sensitive match against twelve
     * strings; any other string leaves the earlier image in place. The argument must not be null,
     * because equals is called on it, and getResources needs the fragment to be attached.
     */
    public void aturcuacagunungkidul(String iconcuaca){
        if (iconcuaca.equals("Cerah")){
            gmbdetailcuacagunungkidulbesok.setImageResource(R.drawable.cerah);
        }else if (iconcuaca.equals("Cerah Berawan")){
            gmbdetailcuacagunungkidulbesok.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        }else if (iconcuaca.equals("Berawan")){
            gmbdetailcuacagunungkidulbesok.setImageResource(R.drawable.berawan);
        }else if (iconcuaca.equals("Udara Kabur")){
            gmbdetailcuacagunungkidulbesok.setImageResource(R.drawable.udara_kabur);
        }else if (iconcuaca.equals("Berawan Tebal")){
            gmbdetailcuacagunungkidulbesok.setImageResource(R.drawable.berawan_tebal);
        }else if (iconcuaca.equals("Asap")){
            gmbdetailcuacagunungkidulbesok.setImageResource(R.drawable.asap);
        }else if (iconcuaca.equals("Kabut")){
            gmbdetailcuacagunungkidulbesok.setImageResource(R.drawable.kabut);
        }else if (iconcuaca.equals("Hujan Lokal")){
            gmbdetailcuacagunungkidulbesok.setImageResource(R.drawable.hujan_lokal);
        }else if (iconcuaca.equals("Hujan Ringan")){
            gmbdetailcuacagunungkidulbesok.setImageResource(R.drawable.hujan_ringan);
        }else if (iconcuaca.equals("Hujan Sedang")){
            gmbdetailcuacagunungkidulbesok.setImageResource(R.drawable.hujan_sedang);
        }else if (iconcuaca.equals("Hujan Lebat")){
            gmbdetailcuacagunungkidulbesok.setImageResource(R.drawable.hujan_lebat);
        }else if (iconcuaca.equals("Hujan Petir")){
            gmbdetailcuacagunungkidulbesok.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Same twelve-way mapping as aturcuacagunungkidul, but it writes the first row icon, the dini
     * hari period.
     */
    public void aturcuacagunungkiduldini(String iconcuaca){
        if (iconcuaca.equals("Cerah")){
            gmbdetailcuacabawah1gunungkidulbesok.setImageResource(R.drawable.cerah);
        }else if (iconcuaca.equals("Cerah Berawan")){
            gmbdetailcuacabawah1gunungkidulbesok.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        }else if (iconcuaca.equals("Berawan")){
            gmbdetailcuacabawah1gunungkidulbesok.setImageResource(R.drawable.berawan);
        }else if (iconcuaca.equals("Udara Kabur")){
            gmbdetailcuacabawah1gunungkidulbesok.setImageResource(R.drawable.udara_kabur);
        }else if (iconcuaca.equals("Berawan Tebal")){
            gmbdetailcuacabawah1gunungkidulbesok.setImageResource(R.drawable.berawan_tebal);
        }else if (iconcuaca.equals("Asap")){
            gmbdetailcuacabawah1gunungkidulbesok.setImageResource(R.drawable.asap);
        }else if (iconcuaca.equals("Kabut")){
            gmbdetailcuacabawah1gunungkidulbesok.setImageResource(R.drawable.kabut);
        }else if (iconcuaca.equals("Hujan Lokal")){
            gmbdetailcuacabawah1gunungkidulbesok.setImageResource(R.drawable.hujan_lokal);
        }else if (iconcuaca.equals("Hujan Ringan")){
            gmbdetailcuacabawah1gunungkidulbesok.setImageResource(R.drawable.hujan_ringan);
        }else if (iconcuaca.equals("Hujan Sedang")){
            gmbdetailcuacabawah1gunungkidulbesok.setImageResource(R.drawable.hujan_sedang);
        }else if (iconcuaca.equals("Hujan Lebat")){
            gmbdetailcuacabawah1gunungkidulbesok.setImageResource(R.drawable.hujan_lebat);
        }else if (iconcuaca.equals("Hujan Petir")){
            gmbdetailcuacabawah1gunungkidulbesok.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Same mapping as aturcuacagunungkidul, but it writes the second row icon, the pagi period.
     */
    public void aturcuacagunungkidulpagi(String iconcuaca){
        if (iconcuaca.equals("Cerah")){
            gmbdetailcuacabawah2gunungkidulbesok.setImageResource(R.drawable.cerah);
        }else if (iconcuaca.equals("Cerah Berawan")){
            gmbdetailcuacabawah2gunungkidulbesok.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        }else if (iconcuaca.equals("Berawan")){
            gmbdetailcuacabawah2gunungkidulbesok.setImageResource(R.drawable.berawan);
        }else if (iconcuaca.equals("Udara Kabur")){
            gmbdetailcuacabawah2gunungkidulbesok.setImageResource(R.drawable.udara_kabur);
        }else if (iconcuaca.equals("Berawan Tebal")){
            gmbdetailcuacabawah2gunungkidulbesok.setImageResource(R.drawable.berawan_tebal);
        }else if (iconcuaca.equals("Asap")){
            gmbdetailcuacabawah2gunungkidulbesok.setImageResource(R.drawable.asap);
        }else if (iconcuaca.equals("Kabut")){
            gmbdetailcuacabawah2gunungkidulbesok.setImageResource(R.drawable.kabut);
        }else if (iconcuaca.equals("Hujan Lokal")){
            gmbdetailcuacabawah2gunungkidulbesok.setImageResource(R.drawable.hujan_lokal);
        }else if (iconcuaca.equals("Hujan Ringan")){
            gmbdetailcuacabawah2gunungkidulbesok.setImageResource(R.drawable.hujan_ringan);
        }else if (iconcuaca.equals("Hujan Sedang")){
            gmbdetailcuacabawah2gunungkidulbesok.setImageResource(R.drawable.hujan_sedang);
        }else if (iconcuaca.equals("Hujan Lebat")){
            gmbdetailcuacabawah2gunungkidulbesok.setImageResource(R.drawable.hujan_lebat);
        }else if (iconcuaca.equals("Hujan Petir")){
            gmbdetailcuacabawah2gunungkidulbesok.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Same mapping as aturcuacagunungkidul, but it writes the third row icon, the siang period.
     */
    public void aturcuacagunungkidulsiang(String iconcuaca){
        if (iconcuaca.equals("Cerah")){
            gmbdetailcuacabawah3gunungkidulbesok.setImageResource(R.drawable.cerah);
        }else if (iconcuaca.equals("Cerah Berawan")){
            gmbdetailcuacabawah3gunungkidulbesok.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        }else if (iconcuaca.equals("Berawan")){
            gmbdetailcuacabawah3gunungkidulbesok.setImageResource(R.drawable.berawan);
        }else if (iconcuaca.equals("Udara Kabur")){
            gmbdetailcuacabawah3gunungkidulbesok.setImageResource(R.drawable.udara_kabur);
        }else if (iconcuaca.equals("Berawan Tebal")){
            gmbdetailcuacabawah3gunungkidulbesok.setImageResource(R.drawable.berawan_tebal);
        }else if (iconcuaca.equals("Asap")){
            gmbdetailcuacabawah3gunungkidulbesok.setImageResource(R.drawable.asap);
        }else if (iconcuaca.equals("Kabut")){
            gmbdetailcuacabawah3gunungkidulbesok.setImageResource(R.drawable.kabut);
        }else if (iconcuaca.equals("Hujan Lokal")){
            gmbdetailcuacabawah3gunungkidulbesok.setImageResource(R.drawable.hujan_lokal);
        }else if (iconcuaca.equals("Hujan Ringan")){
            gmbdetailcuacabawah3gunungkidulbesok.setImageResource(R.drawable.hujan_ringan);
        }else if (iconcuaca.equals("Hujan Sedang")){
            gmbdetailcuacabawah3gunungkidulbesok.setImageResource(R.drawable.hujan_sedang);
        }else if (iconcuaca.equals("Hujan Lebat")){
            gmbdetailcuacabawah3gunungkidulbesok.setImageResource(R.drawable.hujan_lebat);
        }else if (iconcuaca.equals("Hujan Petir")){
            gmbdetailcuacabawah3gunungkidulbesok.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Same mapping as aturcuacagunungkidul, but it writes the fourth row icon, the malam period.
     */
    public void aturcuacagunungkidulmalam(String iconcuaca){
        if (iconcuaca.equals("Cerah")){
            gmbdetailcuacabawah4gunungkidulbesok.setImageResource(R.drawable.cerah);
        }else if (iconcuaca.equals("Cerah Berawan")){
            gmbdetailcuacabawah4gunungkidulbesok.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        }else if (iconcuaca.equals("Berawan")){
            gmbdetailcuacabawah4gunungkidulbesok.setImageResource(R.drawable.berawan);
        }else if (iconcuaca.equals("Udara Kabur")){
            gmbdetailcuacabawah4gunungkidulbesok.setImageResource(R.drawable.udara_kabur);
        }else if (iconcuaca.equals("Berawan Tebal")){
            gmbdetailcuacabawah4gunungkidulbesok.setImageResource(R.drawable.berawan_tebal);
        }else if (iconcuaca.equals("Asap")){
            gmbdetailcuacabawah4gunungkidulbesok.setImageResource(R.drawable.asap);
        }else if (iconcuaca.equals("Kabut")){
            gmbdetailcuacabawah4gunungkidulbesok.setImageResource(R.drawable.kabut);
        }else if (iconcuaca.equals("Hujan Lokal")){
            gmbdetailcuacabawah4gunungkidulbesok.setImageResource(R.drawable.hujan_lokal);
        }else if (iconcuaca.equals("Hujan Ringan")){
            gmbdetailcuacabawah4gunungkidulbesok.setImageResource(R.drawable.hujan_ringan);
        }else if (iconcuaca.equals("Hujan Sedang")){
            gmbdetailcuacabawah4gunungkidulbesok.setImageResource(R.drawable.hujan_sedang);
        }else if (iconcuaca.equals("Hujan Lebat")){
            gmbdetailcuacabawah4gunungkidulbesok.setImageResource(R.drawable.hujan_lebat);
        }else if (iconcuaca.equals("Hujan Petir")){
            gmbdetailcuacabawah4gunungkidulbesok.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Reads the connectivity state from the static ConnectivityReceiver.isConnected and hands it
     * on to showSnackGunungKidul.
     */
    public void checkConnectionGunungKidul() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnackGunungKidul(isConnected);
    }

    /**
     * When offline it only shows a message and hides the bar, keeping whatever values were on
     * screen; when online, the failure came from the server or the response, so placeholders
     * replace the data.
     */
    public void showSnackGunungKidul(boolean isConnected) {
        if (!isConnected) {
            // The anchor view is looked up by the id swiperefreshcuaca inside this fragment's root
            // view.
            Snackbar snackbarnya = Snackbar.make(getView().findViewById(R.id.swiperefreshcuaca),
                    "Tidak ada koneksi internet", Snackbar.LENGTH_LONG);
            View sbView = snackbarnya.getView();
            // snackbar_text is the design library's id for the snackbar's message view, so its
            // text can be colored red here.
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.RED);

            snackbarnya.show();
            // Only the bar changes here; earlier numbers, texts and icons are left as they were.
            progressBar.setVisibility(View.GONE);
        }else {
                // Only the number views and the four rows are made visible; the headline
                // description view keeps whatever visibility and text it had.
                detailsuhunaikgunungkidulbesok.setVisibility(View.VISIBLE);
                detailsuhuturungunungkidulbesok.setVisibility(View.VISIBLE);
                detailkelembapangunungkidulbesok.setVisibility(View.VISIBLE);
                detailarahangingunungkidulbesok.setVisibility(View.VISIBLE);
                detailbawah1gunungkidulbesok.setVisibility(View.VISIBLE);
                detailbawah2gunungkidulbesok.setVisibility(View.VISIBLE);
                detailbawah3gunungkidulbesok.setVisibility(View.VISIBLE);
                detailbawah4gunungkidulbesok.setVisibility(View.VISIBLE);

                // Humidity is a single "0 %" placeholder rather than a range.
                detailsuhunaikgunungkidulbesok.setText("0" + "° C");
                detailsuhuturungunungkidulbesok.setText("0" + "° C");
                detailkelembapangunungkidulbesok.setText("0 " + "%");
                detailarahangingunungkidulbesok.setText("0 "  + "km/jam");
                // All five icons are hidden, so no image from an earlier load is left beside the
                // zero placeholders.
                gmbdetailcuacagunungkidulbesok.setVisibility(View.GONE);
                gmbdetailcuacabawah1gunungkidulbesok.setVisibility(View.GONE);
                gmbdetailcuacabawah2gunungkidulbesok.setVisibility(View.GONE);
                gmbdetailcuacabawah3gunungkidulbesok.setVisibility(View.GONE);
                gmbdetailcuacabawah4gunungkidulbesok.setVisibility(View.GONE);

                // A dash stands in for each period description.
                detailbawah1gunungkidulbesok.setText("-");
                detailbawah2gunungkidulbesok.setText("-");
                detailbawah3gunungkidulbesok.setText("-");
                detailbawah4gunungkidulbesok.setText("-");

            // Runs in the online branch; together with the offline branch, the bar is hidden
            // whichever way the check goes.
            progressBar.setVisibility(View.GONE);

        }
    }



    /**
     * Passes the uri to the host when a listener is attached and does nothing otherwise.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Keeps the host as the listener only when it implements OnFragmentInteractionListener; any
     * other host leaves mListener null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    /**
     * Drops the host reference so the fragment does not hold it after detaching.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Hosts implement this to receive the uris sent by onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
