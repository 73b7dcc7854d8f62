/*
 * Shows one day's weather forecast for one region. When the view is built it looks up every
 * widget, writes today's date, records the current hour and starts an asynchronous Retrofit
 * request for a CuacaModel. A successful answer fills the temperature, humidity and wind texts and
 * four fixed time-of-day slots (dini hari, pagi, siang, malam), each with text and icon, plus a
 * main description and icon taken from the slot that matches the recorded hour. A failed or
 * bodiless answer goes to a connectivity check, which either shows a red snackbar or resets the
 * widgets to zero and dash placeholders. Swiping down repeats the same request.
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
 * Widget fields stay null until onViewCreated assigns them, so neither loadtanggal nor
 * loadcontentkulonprogotoday may run before that point.
 */
public class CuacaKulonProgoFragment extends Fragment {
    /**
     * Set in onAttach when the host implements the interface; null otherwise and again after
     * onDetach.
     */
    private OnFragmentInteractionListener mListener;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Swipe container whose pull gesture reruns loadcontentkulonprogotoday.
     */
    private SwipeRefreshLayout refreshLayout;

    private ProgressBar progressBar;

    private TextView tanggalcuacakulonprogo;

    private TextView detailsuhunaikkulonprogo;
    private TextView detailsuhuturunkulonprogo;
    private TextView detailkelembapankulonprogo;
    private TextView detailarahanginkulonprogo;

    /**
     * Main description for the slot that matches hoursnow; its icon is gmbdetailcuacakulonprogo.
     */
    private TextView keterangandetailcuacakulonprogo;

    private ImageView gmbdetailcuacakulonprogo;

    private TextView keterangandetailwaktu1kulonprogo;

    /**
     * detailbawah1 to detailbawah4 and the icons gmbdetailcuacabawah1 to 4 hold, in that order,
     * the dini hari, pagi, siang and malam forecasts, as onResponse and the four slot icon methods
     * fill them.
     */
    private TextView detailbawah1kulonprogo;

    private ImageView gmbdetailcuacabawah1kulonprogo;

    private TextView keterangandetailwaktu2kulonprogo;

    private TextView detailbawah2kulonprogo;

    private ImageView gmbdetailcuacabawah2kulonprogo;

    private TextView keterangandetailwaktu3kulonprogo;

    private TextView detailbawah3kulonprogo;

    private ImageView gmbdetailcuacabawah3kulonprogo;

    private TextView keterangandetailwaktu4kulonprogo;

    private TextView detailbawah4kulonprogo;

    private ImageView gmbdetailcuacabawah4kulonprogo;

    private ImageView gmbdetailsuhunaikkulonprogo;

    private ImageView gmbdetailsuhuturunkulonprogo;

    private ImageView gmbdetailkelembapankulonprogo;

    private ImageView gmbdetailarahanginkulonprogo;

    /**
     * The moment loadtanggal ran; it feeds only the long date text.
     */
    private Date today;

    /**
     * Long date text shown in tanggalcuacakulonprogo.
     */
    private String currentdate;

    /**
     * Same day as four-digit year, two-digit month and two-digit day joined by dashes, formatted
     * with the device default locale.
     */
    private String currentformatdate;

    /**
     * Hour of day from 0 to 23, read once in onViewCreated; later refreshes reuse it, so the
     * chosen slot stays the one from when the view was created.
     */
    private int hoursnow;

    /**
     * Indonesian locale, so the day and month names in the date line come out in Indonesian.
     */
    private Locale locale;

    private Calendar now;

    public CuacaKulonProgoFragment() {
        // Required empty public constructor
    }

    public static CuacaKulonProgoFragment newInstance(String param1, String param2) {
        CuacaKulonProgoFragment fragment = new CuacaKulonProgoFragment();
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
     * Inflates without attaching (false) because the fragment manager adds the returned view to
     * the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_cuaca_kulon, container, false);
    }

    /**
     * Every lookup runs before loadtanggal and the request, since both write into the widgets
     * found here.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressBar = (ProgressBar)view.findViewById(R.id.progressbar);

        refreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swiperefreshcuacakulonprogo);

        tanggalcuacakulonprogo = view.findViewById(R.id.tanggalcuacakulonprogo);

        detailsuhunaikkulonprogo = view.findViewById(R.id.detailsuhunaik1kulonprogo);

        detailsuhuturunkulonprogo = view.findViewById(R.id.detailsuhuturun1kulonprogo);

        detailkelembapankulonprogo = view.findViewById(R.id.detailkelembapan1kulonprogo);

        detailarahanginkulonprogo = view.findViewById(R.id.detailarahangin1kulonprogo);

        keterangandetailcuacakulonprogo = view.findViewById(R.id.keterangandetailcuacakulonprogo);

        keterangandetailwaktu1kulonprogo = view.findViewById(R.id.keterangandetailwaktu1kulonprogo);

        keterangandetailwaktu2kulonprogo = view.findViewById(R.id.keterangandetailwaktu2kulonprogo);

        keterangandetailwaktu3kulonprogo = view.findViewById(R.id.keterangandetailwaktu3kulonprogo);

        keterangandetailwaktu4kulonprogo = view.findViewById(R.id.keterangandetailwaktu4kulonprogo);

        detailbawah1kulonprogo = view.findViewById(R.id.detailbawah1kulonprogo);

        detailbawah2kulonprogo = view.findViewById(R.id.detailbawah2kulonprogo);

        detailbawah3kulonprogo = view.findViewById(R.id.detailbawah3kulonprogo);

        detailbawah4kulonprogo = view.findViewById(R.id.detailbawah4kulonprogo);

        gmbdetailsuhunaikkulonprogo = view.findViewById(R.id.gmbdetailsuhunaikkulonprogo);

        gmbdetailsuhuturunkulonprogo = view.findViewById(R.id.gmbdetailsuhuturunkulonprogo);

        gmbdetailkelembapankulonprogo = view.findViewById(R.id.gmbdetailkelembapankulonprogo);

        gmbdetailarahanginkulonprogo = view.findViewById(R.id.gmbdetailarahanginkulonprogo);

        gmbdetailcuacakulonprogo = view.findViewById(R.id.gmbdetailcuacakulonprogo);

        gmbdetailcuacabawah1kulonprogo = view.findViewById(R.id.gmbdetailcuacabawah1kulonprogo);

        gmbdetailcuacabawah2kulonprogo = view.findViewById(R.id.gmbdetailcuacabawah2kulonprogo);

        gmbdetailcuacabawah3kulonprogo = view.findViewById(R.id.gmbdetailcuacabawah3kulonprogo);

        gmbdetailcuacabawah4kulonprogo = view.findViewById(R.id.gmbdetailcuacabawah4kulonprogo);

        // Must follow the lookup of tanggalcuacakulonprogo, which it writes into.
        loadtanggal();

        now = Calendar.getInstance();

        // HOUR_OF_DAY uses the 24-hour clock, so 14:30 gives 14, which later selects the siang
        // slot.
        hoursnow = now.get(Calendar.HOUR_OF_DAY);

        // Stays shown until onResponse finishes filling the widgets or either branch of
        // showSnackKulonProgo hides it.
        progressBar.setVisibility(View.VISIBLE);

        loadcontentkulonprogotoday();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadcontentkulonprogotoday();
                // enqueue returns at once, so the swipe spinner stops here before the answer
                // arrives; the callback changes the widgets whenever it runs.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    public void loadtanggal(){

        // "in" is the language code Java's Locale uses for Indonesian.
        locale = new Locale("in", "ID");

        today = new Date();

        // Full weekday name, two-digit day, full month name and four-digit year; a Monday, for
        // example, starts with "Senin, ".
        currentdate = new SimpleDateFormat("EEEE, dd MMMM yyyy", locale).format(today);

        tanggalcuacakulonprogo.setText(currentdate);

        // Formats a fresh Date instead of today, so the two texts can name different days only if
        // midnight passes between these calls.
        currentformatdate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * Builds the interface from ApiClient.getClient() on each call and enqueues the request; on
     * Android, Retrofit delivers onResponse and onFailure on the main thread, which lets both
     * touch views directly.
     */
    public void loadcontentkulonprogotoday(){
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<CuacaModel> call = apiInterface.getKulonProgoToday();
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
                    // An HttpException built from the response sends it down the same path as a
                    // network error, and its message carries the status code when the trace is
                    // printed.
                    onFailure(call, new HttpException(response));
                    return;
                }

                // Icons are turned back on here because the connected branch of
                // showSnackKulonProgo sets them GONE after an earlier failure.
                detailsuhunaikkulonprogo.setVisibility(View.VISIBLE);

                detailsuhuturunkulonprogo.setVisibility(View.VISIBLE);

                detailkelembapankulonprogo.setVisibility(View.VISIBLE);

                detailarahanginkulonprogo.setVisibility(View.VISIBLE);

                keterangandetailcuacakulonprogo.setVisibility(View.VISIBLE);

                gmbdetailcuacakulonprogo.setVisibility(View.VISIBLE);

                gmbdetailcuacabawah1kulonprogo.setVisibility(View.VISIBLE);

                gmbdetailcuacabawah2kulonprogo.setVisibility(View.VISIBLE);

                gmbdetailcuacabawah3kulonprogo.setVisibility(View.VISIBLE);

                gmbdetailcuacabawah4kulonprogo.setVisibility(View.VISIBLE);

                detailbawah1kulonprogo.setVisibility(View.VISIBLE);

                detailbawah2kulonprogo.setVisibility(View.VISIBLE);

                detailbawah3kulonprogo.setVisibility(View.VISIBLE);

                detailbawah4kulonprogo.setVisibility(View.VISIBLE);

                // getData() is read again for each field; if getSuhumax gives 32, the text becomes
                // "32° C".
                detailsuhunaikkulonprogo.setText(cuacaModel.getData().getSuhumax()+"° C");

                detailsuhuturunkulonprogo.setText(cuacaModel.getData().getSuhumin()+"° C");

                // The minimum comes first: lembabmin 70 and lembabmax 95 show as "70% - 95%".
                detailkelembapankulonprogo.setText(cuacaModel.getData().getLembabmin()+"% - "+cuacaModel.getData().getLembabmax()+"%");

                detailarahanginkulonprogo.setText(cuacaModel.getData().getV_angin()+" km/jam");

                // Bands are 0–4 dini hari, 5–11 pagi, 12–17 siang and 18–23 malam; with hoursnow
                // 14 the first two tests fail and the siang text and icon are used. The last test
                // is true whenever it is reached, so exactly one branch runs.
                if(hoursnow < 5){
                    keterangandetailcuacakulonprogo.setText(cuacaModel.getData().getKet_cuaca_dinihari());
                    aturcuacakulonprogo(cuacaModel.getData().getKet_cuaca_dinihari());
                } else if (hoursnow < 12){
                    keterangandetailcuacakulonprogo.setText(cuacaModel.getData().getKet_cuaca_pagi());
                    aturcuacakulonprogo(cuacaModel.getData().getKet_cuaca_pagi());
                } else if (hoursnow < 18){
                    keterangandetailcuacakulonprogo.setText(cuacaModel.getData().getKet_cuaca_siang());
                    aturcuacakulonprogo(cuacaModel.getData().getKet_cuaca_siang());
                } else if (hoursnow >= 18){
                    keterangandetailcuacakulonprogo.setText(cuacaModel.getData().getKet_cuaca_malam());
                    aturcuacakulonprogo(cuacaModel.getData().getKet_cuaca_malam());
                }

                // Unlike the main description, the four lower slots always show every period in
                // fixed order, whatever the hour.
                detailbawah1kulonprogo.setText(cuacaModel.getData().getKet_cuaca_dinihari());

                detailbawah2kulonprogo.setText(cuacaModel.getData().getKet_cuaca_pagi());

                detailbawah3kulonprogo.setText(cuacaModel.getData().getKet_cuaca_siang());

                detailbawah4kulonprogo.setText(cuacaModel.getData().getKet_cuaca_malam());

                // Each slot method changes only its own icon, so the order of these four calls
                // does not matter.
                aturcuacakulonprogodini(cuacaModel.getData().getKet_cuaca_dinihari());

                aturcuacakulonprogopagi(cuacaModel.getData().getKet_cuaca_pagi());

                aturcuacakulonprogosiang(cuacaModel.getData().getKet_cuaca_siang());

                aturcuacakulonprogomalam(cuacaModel.getData().getKet_cuaca_malam());

                // Hidden only after every field is set; if an earlier step throws, the bar stays
                // visible.
                progressBar.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<CuacaModel> call, Throwable t) {
                // A failed call can return after the fragment is detached; the guard keeps the
                // connectivity path from reaching getView and the widgets then.
                if (!isAdded()) {
                    return;
                }
                // printStackTrace writes to standard error, which Android routes to logcat.
                t.printStackTrace();
                checkConnectionKulonProgo();
                // Stops the swipe spinner in case it is still showing.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Picks the main icon by exact, case-sensitive match on the description text. A text matching
     * none of the twelve entries leaves the previous image in place, and a null kategori throws
     * NullPointerException because equals is called on it.
     */
    public void aturcuacakulonprogo(String kategori){
        if(kategori.equals("Cerah")){
            gmbdetailcuacakulonprogo.setImageResource(R.drawable.cerah);
        }
        else if(kategori.equals("Cerah Berawan")){
            // getResources needs an attached fragment, which the isAdded check in onResponse
            // ensures on the path that leads here.
            gmbdetailcuacakulonprogo.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        }
        else if(kategori.equals("Berawan")){
            gmbdetailcuacakulonprogo.setImageResource(R.drawable.berawan);
        }
        else if(kategori.equals("Udara Kabur")){
            gmbdetailcuacakulonprogo.setImageResource(R.drawable.udara_kabur);
        }
        else if(kategori.equals("Berawan Tebal")){
            gmbdetailcuacakulonprogo.setImageResource(R.drawable.berawan_tebal);
        }
        else if(kategori.equals("Asap")){
            gmbdetailcuacakulonprogo.setImageResource(R.drawable.asap);
        }
        else if(kategori.equals("Kabut")){
            gmbdetailcuacakulonprogo.setImageResource(R.drawable.kabut);
        }
        else if(kategori.equals("Hujan Lokal")){
            gmbdetailcuacakulonprogo.setImageResource(R.drawable.hujan_lokal);
        }
        else if(kategori.equals("Hujan Ringan")){
            gmbdetailcuacakulonprogo.setImageResource(R.drawable.hujan_ringan);
        }
        else if(kategori.equals("Hujan Sedang")){
            gmbdetailcuacakulonprogo.setImageResource(R.drawable.hujan_sedang);
        }
        else if(kategori.equals("Hujan Lebat")){
            gmbdetailcuacakulonprogo.setImageResource(R.drawable.hujan_lebat);
        }
        else if(kategori.equals("Hujan Petir")){
            gmbdetailcuacakulonprogo.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Same twelve-entry table as aturcuacakulonprogo, writing to the first lower icon, the dini
     * hari slot.
     */
    public void aturcuacakulonprogodini(String kategori){
        if(kategori.equals("Cerah")){
            gmbdetailcuacabawah1kulonprogo.setImageResource(R.drawable.cerah);
        }
        else if(kategori.equals("Cerah Berawan")){
            gmbdetailcuacabawah1kulonprogo.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        }
        else if(kategori.equals("Berawan")){
            gmbdetailcuacabawah1kulonprogo.setImageResource(R.drawable.berawan);
        }
        else if(kategori.equals("Udara Kabur")){
            gmbdetailcuacabawah1kulonprogo.setImageResource(R.drawable.udara_kabur);
        }
        else if(kategori.equals("Berawan Tebal")){
            gmbdetailcuacabawah1kulonprogo.setImageResource(R.drawable.berawan_tebal);
        }
        else if(kategori.equals("Asap")){
            gmbdetailcuacabawah1kulonprogo.setImageResource(R.drawable.asap);
        }
        else if(kategori.equals("Kabut")){
            gmbdetailcuacabawah1kulonprogo.setImageResource(R.drawable.kabut);
        }
        else if(kategori.equals("Hujan Lokal")){
            gmbdetailcuacabawah1kulonprogo.setImageResource(R.drawable.hujan_lokal);
        }
        else if(kategori.equals("Hujan Ringan")){
            gmbdetailcuacabawah1kulonprogo.setImageResource(R.drawable.hujan_ringan);
        }
        else if(kategori.equals("Hujan Sedang")){
            gmbdetailcuacabawah1kulonprogo.setImageResource(R.drawable.hujan_sedang);
        }
        else if(kategori.equals("Hujan Lebat")){
            gmbdetailcuacabawah1kulonprogo.setImageResource(R.drawable.hujan_lebat);
        }
        else if(kategori.equals("Hujan Petir")){
            gmbdetailcuacabawah1kulonprogo.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Same table, writing to the second lower icon, the pagi slot.
     */
    public void aturcuacakulonprogopagi(String kategori){
        if(kategori.equals("Cerah")){
            gmbdetailcuacabawah2kulonprogo.setImageResource(R.drawable.cerah);
        }
        else if(kategori.equals("Cerah Berawan")){
            gmbdetailcuacabawah2kulonprogo.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        }
        else if(kategori.equals("Berawan")){
            gmbdetailcuacabawah2kulonprogo.setImageResource(R.drawable.berawan);
        }
        else if(kategori.equals("Udara Kabur")){
            gmbdetailcuacabawah2kulonprogo.setImageResource(R.drawable.udara_kabur);
        }
        else if(kategori.equals("Berawan Tebal")){
            gmbdetailcuacabawah2kulonprogo.setImageResource(R.drawable.berawan_tebal);
        }
        else if(kategori.equals("Asap")){
            gmbdetailcuacabawah2kulonprogo.setImageResource(R.drawable.asap);
        }
        else if(kategori.equals("Kabut")){
            gmbdetailcuacabawah2kulonprogo.setImageResource(R.drawable.kabut);
        }
        else if(kategori.equals("Hujan Lokal")){
            gmbdetailcuacabawah2kulonprogo.setImageResource(R.drawable.hujan_lokal);
        }
        else if(kategori.equals("Hujan Ringan")){
            gmbdetailcuacabawah2kulonprogo.setImageResource(R.drawable.hujan_ringan);
        }
        else if(kategori.equals("Hujan Sedang")){
            gmbdetailcuacabawah2kulonprogo.setImageResource(R.drawable.hujan_sedang);
        }
        else if(kategori.equals("Hujan Lebat")){
            gmbdetailcuacabawah2kulonprogo.setImageResource(R.drawable.hujan_lebat);
        }
        else if(kategori.equals("Hujan Petir")){
            gmbdetailcuacabawah2kulonprogo.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Same table, writing to the third lower icon, the siang slot.
     */
    public void aturcuacakulonprogosiang(String kategori){
        if(kategori.equals("Cerah")){
            gmbdetailcuacabawah3kulonprogo.setImageResource(R.drawable.cerah);
        }
        else if(kategori.equals("Cerah Berawan")){
            gmbdetailcuacabawah3kulonprogo.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        }
        else if(kategori.equals("Berawan")){
            gmbdetailcuacabawah3kulonprogo.setImageResource(R.drawable.berawan);
        }
        else if(kategori.equals("Udara Kabur")){
            gmbdetailcuacabawah3kulonprogo.setImageResource(R.drawable.udara_kabur);
        }
        else if(kategori.equals("Berawan Tebal")){
            gmbdetailcuacabawah3kulonprogo.setImageResource(R.drawable.berawan_tebal);
        }
        else if(kategori.equals("Asap")){
            gmbdetailcuacabawah3kulonprogo.setImageResource(R.drawable.asap);
        }
        else if(kategori.equals("Kabut")){
            gmbdetailcuacabawah3kulonprogo.setImageResource(R.drawable.kabut);
        }
        else if(kategori.equals("Hujan Lokal")){
            gmbdetailcuacabawah3kulonprogo.setImageResource(R.drawable.hujan_lokal);
        }
        else if(kategori.equals("Hujan Ringan")){
            gmbdetailcuacabawah3kulonprogo.setImageResource(R.drawable.hujan_ringan);
        }
        else if(kategori.equals("Hujan Sedang")){
            gmbdetailcuacabawah3kulonprogo.setImageResource(R.drawable.hujan_sedang);
        }
        else if(kategori.equals("Hujan Lebat")){
            gmbdetailcuacabawah3kulonprogo.setImageResource(R.drawable.hujan_lebat);
        }
        else if(kategori.equals("Hujan Petir")){
            gmbdetailcuacabawah3kulonprogo.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Same table, writing to the fourth lower icon, the malam slot.
     */
    public void aturcuacakulonprogomalam(String kategori){
        if(kategori.equals("Cerah")){
            gmbdetailcuacabawah4kulonprogo.setImageResource(R.drawable.cerah);
        }
        else if(kategori.equals("Cerah Berawan")){
            gmbdetailcuacabawah4kulonprogo.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        }
        else if(kategori.equals("Berawan")){
            gmbdetailcuacabawah4kulonprogo.setImageResource(R.drawable.berawan);
        }
        else if(kategori.equals("Udara Kabur")){
            gmbdetailcuacabawah4kulonprogo.setImageResource(R.drawable.udara_kabur);
        }
        else if(kategori.equals("Berawan Tebal")){
            gmbdetailcuacabawah4kulonprogo.setImageResource(R.drawable.berawan_tebal);
        }
        else if(kategori.equals("Asap")){
            gmbdetailcuacabawah4kulonprogo.setImageResource(R.drawable.asap);
        }
        else if(kategori.equals("Kabut")){
            gmbdetailcuacabawah4kulonprogo.setImageResource(R.drawable.kabut);
        }
        else if(kategori.equals("Hujan Lokal")){
            gmbdetailcuacabawah4kulonprogo.setImageResource(R.drawable.hujan_lokal);
        }
        else if(kategori.equals("Hujan Ringan")){
            gmbdetailcuacabawah4kulonprogo.setImageResource(R.drawable.hujan_ringan);
        }
        else if(kategori.equals("Hujan Sedang")){
            gmbdetailcuacabawah4kulonprogo.setImageResource(R.drawable.hujan_sedang);
        }
        else if(kategori.equals("Hujan Lebat")){
            gmbdetailcuacabawah4kulonprogo.setImageResource(R.drawable.hujan_lebat);
        }
        else if(kategori.equals("Hujan Petir")){
            gmbdetailcuacabawah4kulonprogo.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Called from onFailure on the shown paths; the result of ConnectivityReceiver.isConnected
     * decides which of the two fallback displays showSnackKulonProgo uses.
     */
    public void checkConnectionKulonProgo() {
        boolean isCon = ConnectivityReceiver.isConnected();
        showSnackKulonProgo(isCon);
    }

    /**
     * false means offline: an offline message appears and the widgets keep what they showed
     * before. true means a network exists but the request failed, so the values are replaced by
     * placeholders.
     */
    public void showSnackKulonProgo(boolean isConnected) {
        if (!isConnected) {
            // The anchor is looked up in getView(), so this needs the fragment's view to exist;
            // Snackbar.make then walks up from that view to find a parent to attach to.
            Snackbar snackbar = Snackbar.make(getView().findViewById(R.id.swiperefreshcuaca), "Tidak ada koneksi internet", Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            // snackbar_text is the id of the message TextView inside the design library's Snackbar
            // layout, used here to color the message red.
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.RED);
            snackbar.show();
            progressBar.setVisibility(View.GONE);
        } else {

            detailsuhunaikkulonprogo.setVisibility(View.VISIBLE);

            detailsuhuturunkulonprogo.setVisibility(View.VISIBLE);

            detailkelembapankulonprogo.setVisibility(View.VISIBLE);

            detailarahanginkulonprogo.setVisibility(View.VISIBLE);

            detailbawah1kulonprogo.setVisibility(View.VISIBLE);

            detailbawah2kulonprogo.setVisibility(View.VISIBLE);

            detailbawah3kulonprogo.setVisibility(View.VISIBLE);

            detailbawah4kulonprogo.setVisibility(View.VISIBLE);

            // Placeholders show zero values rather than blanks: temperatures "0° C", humidity "0
            // %", wind "0 km/jam".
            detailsuhunaikkulonprogo.setText("0° C");

            detailsuhuturunkulonprogo.setText("0° C");

            detailkelembapankulonprogo.setText("0 %");

            detailarahanginkulonprogo.setText("0 km/jam");

            // Icons are hidden rather than cleared; onResponse makes them visible again on the
            // next successful load.
            gmbdetailcuacakulonprogo.setVisibility(View.GONE);

            gmbdetailcuacabawah1kulonprogo.setVisibility(View.GONE);

            gmbdetailcuacabawah2kulonprogo.setVisibility(View.GONE);

            gmbdetailcuacabawah3kulonprogo.setVisibility(View.GONE);

            gmbdetailcuacabawah4kulonprogo.setVisibility(View.GONE);

            // Dashes replace the four slot descriptions.
            detailbawah1kulonprogo.setText("-");

            detailbawah2kulonprogo.setText("-");

            detailbawah3kulonprogo.setText("-");

            detailbawah4kulonprogo.setText("-");

            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Forwards the URI to the host only when onAttach found a listener; otherwise the call does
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
        // A host that does not implement the interface is accepted without error, leaving
        // mListener null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops the fragment from holding the activity after detaching and
        // turns later onButtonPressed calls into no-ops.
        mListener = null;
    }

    /**
     * Implemented by the hosting activity to receive URIs from onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
