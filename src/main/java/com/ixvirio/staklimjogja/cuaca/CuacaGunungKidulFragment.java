/*
 * Shows today's weather forecast for Gunung Kidul. Once the view exists, it looks up its widgets,
 * writes the date in Indonesian, stores the current hour and starts an asynchronous Retrofit
 * request for today's record. A successful callback fills in the temperature, humidity and wind
 * text. It picks the headline description by the time of day and turns each of the four period
 * descriptions into an icon through the matching atur method. A failed callback checks
 * connectivity and either shows a red offline snackbar or fills zero placeholders and hides the
 * icons. Pull-to-refresh runs the same request again.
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
import retrofit2.Retrofit;

/**
 * The fields below are written in onViewCreated and the network callback, so they hold only while
 * a view exists. The callbacks check isAdded before touching them.
 */
public class CuacaGunungKidulFragment extends Fragment {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    /**
     * Set only when the attaching context implements the interface, and cleared again in onDetach.
     * onButtonPressed checks it for null before use.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Text widgets found by id in onViewCreated. The top four show the maximum and minimum
     * temperature, the humidity range and the wind. keterangan... shows the headline description,
     * and detailbawah1 to detailbawah4 show the early-morning, morning, afternoon and night
     * descriptions in that order.
     */
    private TextView tanggalcuacagunungkidul,detailsuhunaikgunungkidul,detailsuhuturungunungkidul,detailkelembapangunungkidul,
            detailarahangingunungkidul,keterangandetailcuacagunungkidul,keterangandetailwaktu1gunungkidul,
            keterangandetailwaktu2gunungkidul,keterangandetailwaktu3gunungkidul,keterangandetailwaktu4gunungkidul,detailbawah1gunungkidul,
            detailbawah2gunungkidul,detailbawah3gunungkidul,detailbawah4gunungkidul;
    /**
     * Icon widgets in the same order as the text fields. The success path sets all five icon
     * widgets visible and the connected-failure path hides them, so each load must restore their
     * visibility itself.
     */
    private ImageView gmbdetailsuhunaikgunungkidul,gmbdetailsuhuturungunungkidul,gmbdetailkelembapangunungkidul,
            gmbdetailarahangingunungkidul,gmbdetailcuacagunungkidul,
            gmbdetailcuacabawah1gunungkidul,gmbdetailcuacabawah2gunungkidul,gmbdetailcuacabawah3gunungkidul,gmbdetailcuacabawah4gunungkidul;
    /**
     * currentdate holds the Indonesian display date written into the header; currentformatdate
     * holds the same day as year-month-day in the default locale.
     */
    private String currentdate,currentformatdate;
    private Date today;
    private Locale locale;
    private Calendar now;
    /**
     * Hour of day from 0 to 23, read once in onViewCreated. A refresh reuses this stored value
     * rather than reading the clock again, so the headline period stays the one from view
     * creation.
     */
    private int hoursnow;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Made visible before the first request; hidden by a successful response or by either branch
     * of showSnackGunungKidul.
     */
    private ProgressBar progressBar;


    /**
     * The framework recreates fragments through this no-argument constructor, so it must stay
     * public and empty.
     */
    public CuacaGunungKidulFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CuacaGunungKidulFragment.
     */
    public static CuacaGunungKidulFragment newInstance(String param1, String param2) {
        // Builds a fragment and a bundle holding both parameters under ARG_PARAM1 and ARG_PARAM2,
        // then returns the fragment.
        CuacaGunungKidulFragment fragment = new CuacaGunungKidulFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates with attachToRoot false, because the fragment manager adds the returned view to the
     * container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_cuaca_gunung, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // All setup happens here rather than in onCreateView, because findViewById needs the
        // inflated view that is passed in.
        super.onViewCreated(view, savedInstanceState);

        // Every lookup below must run before loadtanggal or any request, since those methods write
        // straight into these fields.
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshcuacagunungkidul);

        // Each cast assumes the layout declares that id with the matching widget type; a wrong
        // type fails with ClassCastException here.
        tanggalcuacagunungkidul = (TextView) view.findViewById(R.id.tanggalcuacagunungkidul);
        detailsuhunaikgunungkidul = (TextView) view.findViewById(R.id.detailsuhunaik1gunungkidul);
        detailsuhuturungunungkidul = (TextView) view.findViewById(R.id.detailsuhuturun1gunungkidul);
        detailkelembapangunungkidul = (TextView) view.findViewById(R.id.detailkelembapan1gunungkidul);
        detailarahangingunungkidul = (TextView) view.findViewById(R.id.detailarahangin1gunungkidul);
        keterangandetailcuacagunungkidul = (TextView) view.findViewById(R.id.keterangandetailcuacagunungkidul);
        keterangandetailwaktu1gunungkidul = (TextView) view.findViewById(R.id.keterangandetailwaktu1gunungkidul);
        keterangandetailwaktu2gunungkidul = (TextView) view.findViewById(R.id.keterangandetailwaktu2gunungkidul);
        keterangandetailwaktu3gunungkidul = (TextView) view.findViewById(R.id.keterangandetailwaktu3gunungkidul);
        keterangandetailwaktu4gunungkidul = (TextView) view.findViewById(R.id.keterangandetailwaktu4gunungkidul);
        detailbawah1gunungkidul = (TextView) view.findViewById(R.id.detailbawah1gunungkidul);
        detailbawah2gunungkidul = (TextView) view.findViewById(R.id.detailbawah2gunungkidul);
        detailbawah3gunungkidul = (TextView) view.findViewById(R.id.detailbawah3gunungkidul);
        detailbawah4gunungkidul = (TextView) view.findViewById(R.id.detailbawah4gunungkidul);

        gmbdetailsuhunaikgunungkidul = (ImageView) view.findViewById(R.id.gmbdetailsuhunaikgunungkidul);
        gmbdetailsuhuturungunungkidul = (ImageView) view.findViewById(R.id.gmbdetailsuhuturungunungkidul);
        gmbdetailkelembapangunungkidul = (ImageView) view.findViewById(R.id.gmbdetailkelembapangunungkidul);
        gmbdetailarahangingunungkidul = (ImageView) view.findViewById(R.id.gmbdetailarahangingunungkidul);
        gmbdetailcuacagunungkidul = (ImageView) view.findViewById(R.id.gmbdetailcuacagunungkidul);
        gmbdetailcuacabawah1gunungkidul = (ImageView) view.findViewById(R.id.gmbdetailcuacabawah1gunungkidul);
        gmbdetailcuacabawah2gunungkidul = (ImageView) view.findViewById(R.id.gmbdetailcuacabawah2gunungkidul);
        gmbdetailcuacabawah3gunungkidul = (ImageView) view.findViewById(R.id.gmbdetailcuacabawah3gunungkidul);
        gmbdetailcuacabawah4gunungkidul = (ImageView) view.findViewById(R.id.gmbdetailcuacabawah4gunungkidul);

        // Must follow the lookups above, because loadtanggal writes into tanggalcuacagunungkidul.
        loadtanggal();

        //ROUTE WAKTU
        now = Calendar.getInstance();
        // Read before the request is started, because onResponse uses this hour to choose the
        // headline period.
        hoursnow = now.get(Calendar.HOUR_OF_DAY);

        // The spinner stays up until a response is shown or the connectivity check hides it.
        progressBar.setVisibility(View.VISIBLE);

        //Pemanggilan Saat Opening
        loadcontentgunungkidultoday();


        // A swipe starts a new request and clears the refresh indicator straight away. Since
        // enqueue returns before the answer arrives, the swipe spinner stops while loading goes
        // on, and the result or failure updates the screen later.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadcontentgunungkidultoday();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Formats the current moment twice: once for the on-screen header and once as a compact
     * year-month-day string kept in currentformatdate.
     */
    public void loadtanggal(){
        //LOAD FORMAT TANGGAL
        locale = new Locale("in", "ID");
        today = new Date();
        // The pattern gives the full weekday name, a comma, a two-digit day, the full month name
        // and a four-digit year.
        currentdate = new SimpleDateFormat("EEEE, dd MMMM yyyy", locale).format(today);
        tanggalcuacagunungkidul.setText(currentdate);


        //GET TANGGAL
        currentformatdate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

    }

    /**
     * Builds the API interface from the shared Retrofit client and enqueues the call for today's
     * Gunung Kidul record. Retrofit delivers the result on the main thread, where the callback
     * updates the widgets directly.
     */
    public void loadcontentgunungkidultoday(){

        /** Creating Retrofit Object **/
        Retrofit retrofit = ApiClient.getClient();

        /** Creating Api Interface Object **/
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        /** Calling JSON **/
        Call<CuacaModel> call = apiInterface.getGunungKidulToday();


        // Both callbacks return early when the fragment is no longer added, so a late answer never
        // touches views that have been torn down.
        call.enqueue(new Callback<CuacaModel>() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public void onResponse(Call<CuacaModel> call, Response<CuacaModel> response) {
                // The screen may have gone before the answer came.
                if (!isAdded()) {
                    return;
                }
                CuacaModel cuacaModel = response.body();
                // An error status comes without a body, and shows as a failed load.
                if (cuacaModel == null) {
                    // Calling onFailure directly reuses the same connectivity check and
                    // placeholder handling as a network error.
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Makes the text and icons visible again, since an earlier failed load may have
                // hidden the icons with GONE.
                detailsuhunaikgunungkidul.setVisibility(View.VISIBLE);
                detailsuhuturungunungkidul.setVisibility(View.VISIBLE);
                detailkelembapangunungkidul.setVisibility(View.VISIBLE);
                detailarahangingunungkidul.setVisibility(View.VISIBLE);
                keterangandetailcuacagunungkidul.setVisibility(View.VISIBLE);

                gmbdetailcuacagunungkidul.setVisibility(View.VISIBLE);
                gmbdetailcuacabawah1gunungkidul.setVisibility(View.VISIBLE);
                gmbdetailcuacabawah2gunungkidul.setVisibility(View.VISIBLE);
                gmbdetailcuacabawah3gunungkidul.setVisibility(View.VISIBLE);
                gmbdetailcuacabawah4gunungkidul.setVisibility(View.VISIBLE);

                detailbawah1gunungkidul.setVisibility(View.VISIBLE);
                detailbawah2gunungkidul.setVisibility(View.VISIBLE);
                detailbawah3gunungkidul.setVisibility(View.VISIBLE);
                detailbawah4gunungkidul.setVisibility(View.VISIBLE);

                // The degree sign is the Unicode escape 00B0, so a maximum of 32 shows as "32° C".
                detailsuhunaikgunungkidul.setText(cuacaModel.getData().getSuhumax() + "\u00B0" + " C");
                detailsuhuturungunungkidul.setText(cuacaModel.getData().getSuhumin() + "\u00B0" + " C");
                // Shows humidity as a range, minimum first; a minimum of 60 and a maximum of 95
                // give "60% - 95%".
                detailkelembapangunungkidul.setText(cuacaModel.getData().getLembabmin() + "%" + " - "+ cuacaModel.getData().getLembabmax() + "%");
                detailarahangingunungkidul.setText(cuacaModel.getData().getV_angin() + " km/jam");


                // Splits the day into four periods: hours 0 to 4 use the early-morning
                // description, 5 to 11 the morning, 12 to 17 the afternoon and 18 to 23 the night.
                // For example, an hour of 14 fails the first two tests and passes hoursnow < 18,
                // so the afternoon text becomes the headline. The last test is true for every hour
                // that reaches it.
                if (hoursnow < 5) {
                    keterangandetailcuacagunungkidul.setText(cuacaModel.getData().getKet_cuaca_dinihari());
                    aturcuacagunungkidul(cuacaModel.getData().getKet_cuaca_dinihari());
                } else if (hoursnow < 12) {
                    keterangandetailcuacagunungkidul.setText(cuacaModel.getData().getKet_cuaca_pagi());
                    aturcuacagunungkidul(cuacaModel.getData().getKet_cuaca_pagi());
                } else if (hoursnow < 18) {
                    keterangandetailcuacagunungkidul.setText(cuacaModel.getData().getKet_cuaca_siang());
                    aturcuacagunungkidul(cuacaModel.getData().getKet_cuaca_siang());
                } else if (hoursnow >= 18) {
                    keterangandetailcuacagunungkidul.setText(cuacaModel.getData().getKet_cuaca_malam());
                    aturcuacagunungkidul(cuacaModel.getData().getKet_cuaca_malam());
                }
                // The four lower slots always show all periods in fixed order, whatever the
                // current hour is.
                detailbawah1gunungkidul.setText(cuacaModel.getData().getKet_cuaca_dinihari());
                detailbawah2gunungkidul.setText(cuacaModel.getData().getKet_cuaca_pagi());
                detailbawah3gunungkidul.setText(cuacaModel.getData().getKet_cuaca_siang());
                detailbawah4gunungkidul.setText(cuacaModel.getData().getKet_cuaca_malam());

                // Each period has its own icon method because each writes to a different
                // ImageView; the headline icon was set above by aturcuacagunungkidul.
                aturcuacagunungkiduldini(cuacaModel.getData().getKet_cuaca_dinihari());
                aturcuacagunungkidulpagi(cuacaModel.getData().getKet_cuaca_pagi());
                aturcuacagunungkidulsiang(cuacaModel.getData().getKet_cuaca_siang());
                aturcuacagunungkidulmalam(cuacaModel.getData().getKet_cuaca_malam());

                // Hidden only after all widgets are filled, so the spinner covers the whole
                // update.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<CuacaModel> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                // Writes the stack trace to the log, then shows state based on whether the device
                // reports a connection.
                t.printStackTrace();
                //SINKRONISASI KONEKSI INTERNET
                checkConnectionGunungKidul();
                // Clears the swipe indicator in case it is still showing when the failure arrives.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Maps a weather description to an icon on the headline ImageView by exact, case-sensitive
     * string match. A description that matches none of the twelve labels leaves the image
     * unchanged, so the icon from an earlier load stays on screen.
     */
    public void aturcuacagunungkidul(String cuaca){
        if(cuaca.equals("Cerah")){
            gmbdetailcuacagunungkidul.setImageResource(R.drawable.cerah);
        } else if (cuaca.equals("Cerah Berawan")){
            // Loads this drawable through getResources, unlike the other branches, which pass the
            // resource id; either way the view ends up with the cerah_berawan drawable.
            gmbdetailcuacagunungkidul.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        } else if(cuaca.equals("Berawan")){
            gmbdetailcuacagunungkidul.setImageResource(R.drawable.berawan);
        } else if(cuaca.equals("Udara Kabur")){
            gmbdetailcuacagunungkidul.setImageResource(R.drawable.udara_kabur);
        } else if(cuaca.equals("Berawan Tebal")){
            gmbdetailcuacagunungkidul.setImageResource(R.drawable.berawan_tebal);
        } else if(cuaca.equals("Asap")){
            gmbdetailcuacagunungkidul.setImageResource(R.drawable.asap);
        } else if(cuaca.equals("Kabut")){
            gmbdetailcuacagunungkidul.setImageResource(R.drawable.kabut);
        } else if(cuaca.equals("Hujan Lokal")){
            gmbdetailcuacagunungkidul.setImageResource(R.drawable.hujan_lokal);
        } else if(cuaca.equals("Hujan Ringan")){
            gmbdetailcuacagunungkidul.setImageResource(R.drawable.hujan_ringan);
        } else if(cuaca.equals("Hujan Sedang")){
            gmbdetailcuacagunungkidul.setImageResource(R.drawable.hujan_sedang);
        } else if(cuaca.equals("Hujan Lebat")){
            gmbdetailcuacagunungkidul.setImageResource(R.drawable.hujan_lebat);
        } else if(cuaca.equals("Hujan Petir")){
            gmbdetailcuacagunungkidul.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Same twelve-label mapping as aturcuacagunungkidul, but it writes to the first lower icon,
     * used for the early-morning period. An unmatched label keeps the previous image.
     */
    public void aturcuacagunungkiduldini(String cuaca){
        if(cuaca.equals("Cerah")){
            gmbdetailcuacabawah1gunungkidul.setImageResource(R.drawable.cerah);
        } else if (cuaca.equals("Cerah Berawan")){
            gmbdetailcuacabawah1gunungkidul.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        } else if(cuaca.equals("Berawan")){
            gmbdetailcuacabawah1gunungkidul.setImageResource(R.drawable.berawan);
        } else if(cuaca.equals("Udara Kabur")){
            gmbdetailcuacabawah1gunungkidul.setImageResource(R.drawable.udara_kabur);
        } else if(cuaca.equals("Berawan Tebal")){
            gmbdetailcuacabawah1gunungkidul.setImageResource(R.drawable.berawan_tebal);
        } else if(cuaca.equals("Asap")){
            gmbdetailcuacabawah1gunungkidul.setImageResource(R.drawable.asap);
        } else if(cuaca.equals("Kabut")){
            gmbdetailcuacabawah1gunungkidul.setImageResource(R.drawable.kabut);
        } else if(cuaca.equals("Hujan Lokal")){
            gmbdetailcuacabawah1gunungkidul.setImageResource(R.drawable.hujan_lokal);
        } else if(cuaca.equals("Hujan Ringan")){
            gmbdetailcuacabawah1gunungkidul.setImageResource(R.drawable.hujan_ringan);
        } else if(cuaca.equals("Hujan Sedang")){
            gmbdetailcuacabawah1gunungkidul.setImageResource(R.drawable.hujan_sedang);
        } else if(cuaca.equals("Hujan Lebat")){
            gmbdetailcuacabawah1gunungkidul.setImageResource(R.drawable.hujan_lebat);
        } else if(cuaca.equals("Hujan Petir")){
            gmbdetailcuacabawah1gunungkidul.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Same mapping for the second lower icon, used for the morning period. An unmatched label
     * keeps the previous image.
     */
    public void aturcuacagunungkidulpagi(String cuaca){
        if(cuaca.equals("Cerah")){
            gmbdetailcuacabawah2gunungkidul.setImageResource(R.drawable.cerah);
        } else if (cuaca.equals("Cerah Berawan")){
            gmbdetailcuacabawah2gunungkidul.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        } else if(cuaca.equals("Berawan")){
            gmbdetailcuacabawah2gunungkidul.setImageResource(R.drawable.berawan);
        } else if(cuaca.equals("Udara Kabur")){
            gmbdetailcuacabawah2gunungkidul.setImageResource(R.drawable.udara_kabur);
        } else if(cuaca.equals("Berawan Tebal")){
            gmbdetailcuacabawah2gunungkidul.setImageResource(R.drawable.berawan_tebal);
        } else if(cuaca.equals("Asap")){
            gmbdetailcuacabawah2gunungkidul.setImageResource(R.drawable.asap);
        } else if(cuaca.equals("Kabut")){
            gmbdetailcuacabawah2gunungkidul.setImageResource(R.drawable.kabut);
        } else if(cuaca.equals("Hujan Lokal")){
            gmbdetailcuacabawah2gunungkidul.setImageResource(R.drawable.hujan_lokal);
        } else if(cuaca.equals("Hujan Ringan")){
            gmbdetailcuacabawah2gunungkidul.setImageResource(R.drawable.hujan_ringan);
        } else if(cuaca.equals("Hujan Sedang")){
            gmbdetailcuacabawah2gunungkidul.setImageResource(R.drawable.hujan_sedang);
        } else if(cuaca.equals("Hujan Lebat")){
            gmbdetailcuacabawah2gunungkidul.setImageResource(R.drawable.hujan_lebat);
        } else if(cuaca.equals("Hujan Petir")){
            gmbdetailcuacabawah2gunungkidul.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Same mapping for the third lower icon, used for the afternoon period. An unmatched label
     * keeps the previous image.
     */
    public void aturcuacagunungkidulsiang(String cuaca){
        if(cuaca.equals("Cerah")){
            gmbdetailcuacabawah3gunungkidul.setImageResource(R.drawable.cerah);
        } else if (cuaca.equals("Cerah Berawan")){
            gmbdetailcuacabawah3gunungkidul.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        } else if(cuaca.equals("Berawan")){
            gmbdetailcuacabawah3gunungkidul.setImageResource(R.drawable.berawan);
        } else if(cuaca.equals("Udara Kabur")){
            gmbdetailcuacabawah3gunungkidul.setImageResource(R.drawable.udara_kabur);
        } else if(cuaca.equals("Berawan Tebal")){
            gmbdetailcuacabawah3gunungkidul.setImageResource(R.drawable.berawan_tebal);
        } else if(cuaca.equals("Asap")){
            gmbdetailcuacabawah3gunungkidul.setImageResource(R.drawable.asap);
        } else if(cuaca.equals("Kabut")){
            gmbdetailcuacabawah3gunungkidul.setImageResource(R.drawable.kabut);
        } else if(cuaca.equals("Hujan Lokal")){
            gmbdetailcuacabawah3gunungkidul.setImageResource(R.drawable.hujan_lokal);
        } else if(cuaca.equals("Hujan Ringan")){
            gmbdetailcuacabawah3gunungkidul.setImageResource(R.drawable.hujan_ringan);
        } else if(cuaca.equals("Hujan Sedang")){
            gmbdetailcuacabawah3gunungkidul.setImageResource(R.drawable.hujan_sedang);
        } else if(cuaca.equals("Hujan Lebat")){
            gmbdetailcuacabawah3gunungkidul.setImageResource(R.drawable.hujan_lebat);
        } else if(cuaca.equals("Hujan Petir")){
            gmbdetailcuacabawah3gunungkidul.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Same mapping for the fourth lower icon, used for the night period. An unmatched label keeps
     * the previous image.
     */
    public void aturcuacagunungkidulmalam(String cuaca){
        if(cuaca.equals("Cerah")){
            gmbdetailcuacabawah4gunungkidul.setImageResource(R.drawable.cerah);
        } else if (cuaca.equals("Cerah Berawan")){
            gmbdetailcuacabawah4gunungkidul.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        } else if(cuaca.equals("Berawan")){
            gmbdetailcuacabawah4gunungkidul.setImageResource(R.drawable.berawan);
        } else if(cuaca.equals("Udara Kabur")){
            gmbdetailcuacabawah4gunungkidul.setImageResource(R.drawable.udara_kabur);
        } else if(cuaca.equals("Berawan Tebal")){
            gmbdetailcuacabawah4gunungkidul.setImageResource(R.drawable.berawan_tebal);
        } else if(cuaca.equals("Asap")){
            gmbdetailcuacabawah4gunungkidul.setImageResource(R.drawable.asap);
        } else if(cuaca.equals("Kabut")){
            gmbdetailcuacabawah4gunungkidul.setImageResource(R.drawable.kabut);
        } else if(cuaca.equals("Hujan Lokal")){
            gmbdetailcuacabawah4gunungkidul.setImageResource(R.drawable.hujan_lokal);
        } else if(cuaca.equals("Hujan Ringan")){
            gmbdetailcuacabawah4gunungkidul.setImageResource(R.drawable.hujan_ringan);
        } else if(cuaca.equals("Hujan Sedang")){
            gmbdetailcuacabawah4gunungkidul.setImageResource(R.drawable.hujan_sedang);
        } else if(cuaca.equals("Hujan Lebat")){
            gmbdetailcuacabawah4gunungkidul.setImageResource(R.drawable.hujan_lebat);
        } else if(cuaca.equals("Hujan Petir")){
            gmbdetailcuacabawah4gunungkidul.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Only reached from onFailure. It asks ConnectivityReceiver for the current network state and
     * lets showSnackGunungKidul choose which failure screen to show.
     */
    public void checkConnectionGunungKidul() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnackGunungKidul(isConnected);
    }

    /**
     * With no connection, it shows a long snackbar and leaves the last shown values in place. With
     * a connection, the request failed for some other reason, so the values are reset to zero
     * placeholders and the icons are removed. Both branches hide the progress bar.
     */
    public void showSnackGunungKidul(boolean isConnected) {
        if (!isConnected) {
            // Anchors the snackbar on a view found through getView(), so it needs the fragment's
            // view to still exist; onFailure checks isAdded before calling in.
            Snackbar snackbar = Snackbar.make(getView().findViewById(R.id.swiperefreshcuaca), "Tidak ada koneksi internet", Snackbar.LENGTH_LONG);
            // Changing message text color
            View view = snackbar.getView();
            // Reaches the snackbar's own message TextView by the support library id snackbar_text
            // to color the message red.
            TextView txtv = (TextView) view.findViewById(R.id.snackbar_text);
            txtv.setTextColor(Color.RED);
            snackbar.show();

            //PROGRESS HILANG
            progressBar.setVisibility(View.GONE);
        } else {
            // Forces the text widgets visible so the placeholders below can be seen.
            detailsuhunaikgunungkidul.setVisibility(View.VISIBLE);
            detailsuhuturungunungkidul.setVisibility(View.VISIBLE);
            detailkelembapangunungkidul.setVisibility(View.VISIBLE);
            detailarahangingunungkidul.setVisibility(View.VISIBLE);
            detailbawah1gunungkidul.setVisibility(View.VISIBLE);
            detailbawah2gunungkidul.setVisibility(View.VISIBLE);
            detailbawah3gunungkidul.setVisibility(View.VISIBLE);
            detailbawah4gunungkidul.setVisibility(View.VISIBLE);

            // Zero values stand in for the readings, so the layout keeps its shape without stale
            // numbers.
            detailsuhunaikgunungkidul.setText("0" + "\u00B0" + " C");
            detailsuhuturungunungkidul.setText("0" + "\u00B0" + " C");
            detailkelembapangunungkidul.setText("0" + " %");
            detailarahangingunungkidul.setText("0" + " km/jam");

            // GONE removes the icons from layout entirely; the next successful response sets them
            // VISIBLE again.
            gmbdetailcuacagunungkidul.setVisibility(View.GONE);
            gmbdetailcuacabawah1gunungkidul.setVisibility(View.GONE);
            gmbdetailcuacabawah2gunungkidul.setVisibility(View.GONE);
            gmbdetailcuacabawah3gunungkidul.setVisibility(View.GONE);
            gmbdetailcuacabawah4gunungkidul.setVisibility(View.GONE);

            // A dash marks each period description as unavailable.
            detailbawah1gunungkidul.setText("-");
            detailbawah2gunungkidul.setText("-");
            detailbawah3gunungkidul.setText("-");
            detailbawah4gunungkidul.setText("-");

            //PROGRESS HILANG
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the URI to the host only when a listener was captured in onAttach; otherwise the call
     * does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * A host that does not implement the listener is accepted silently, and mListener stays null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CuacaGunungKidulFragment.OnFragmentInteractionListener) {
            mListener = (CuacaGunungKidulFragment.OnFragmentInteractionListener) context;
        }
    }

    /**
     * Drops the host reference so the fragment does not keep a detached activity alive.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called by onButtonPressed with the URI it receives.
         */
        void onFragmentInteraction(Uri uri);
    }
}
