/*
 * Shows tomorrow's weather forecast for Sleman in an Android fragment. When the view is created it
 * binds its widgets, writes tomorrow's date in Indonesian, records the current hour and starts an
 * asynchronous Retrofit request. On a response with a body, the temperatures, humidity range, wind
 * speed and four part-of-day descriptions are written out, and each description is turned into an
 * icon by one of five matching if-else chains that differ only in the target ImageView. A failed
 * or bodiless response goes to a connectivity check, which either shows a red no-connection
 * Snackbar or fills the fields with zero placeholders. Swipe-to-refresh repeats the same request,
 * and a hosting activity may receive Uri callbacks through the nested listener interface.
 */
package com.ixvirio.staklimjogja.cuaca;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

public class CuacaSlemanBesokFragment extends Fragment {
    /**
     * Bundle keys under which newInstance stores its two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Text widgets for the forecast: maximum and minimum temperature, humidity range, wind speed,
     * the main description, four time labels and four part-of-day descriptions (detailbawah1 to 4,
     * in the order dini hari, pagi, siang, malam).
     */
    private TextView tanggalcuacaslemanbesok,detailsuhunaikslemanbesok,detailsuhuturunslemanbesok,detailkelembapanslemanbesok,detailarahanginslemanbesok,keterangandetailcuacaslemanbesok,
            keterangandetailwaktu1slemanbesok,keterangandetailwaktu2slemanbesok,keterangandetailwaktu3slemanbesok,keterangandetailwaktu4slemanbesok,detailbawah1slemanbesok,
            detailbawah2slemanbesok,detailbawah3slemanbesok,detailbawah4slemanbesok;
    /**
     * Icon widgets; gmbdetailcuaca gets the main weather icon and gmbdetailcuacabawah1 to 4 get
     * one icon per part of day, in the same order as the detailbawah texts.
     */
    private ImageView gmbdetailsuhunaikslemanbesok,gmbdetailsuhuturunslemanbesok,gmbdetailkelembapanslemanbesok,gmbdetailarahanginslemanbesok,gmbdetailcuacaslemanbesok,
            gmbdetailcuacabawah1slemanbesok,gmbdetailcuacabawah2slemanbesok,gmbdetailcuacabawah3slemanbesok,gmbdetailcuacabawah4slemanbesok;
    private ProgressBar progressBar;
    /**
     * Set once in onViewCreated; hoursnow (0 to 23) decides which part of the day fills the main
     * description, and a swipe refresh reuses this same hour rather than reading the clock again.
     */
    private Calendar now;
    private int hoursnow;
    /**
     * currentdate is tomorrow's date as shown on screen; currentformatdate holds today's date as
     * yyyy-MM-dd in the device locale.
     */
    private String currentdate,currentformatdate;
    private Date tomorrow;
    private Locale locale;
    private SwipeRefreshLayout refreshLayout;

    private String mParam1;
    private String mParam2;

    /**
     * The host activity, kept only if it implements OnFragmentInteractionListener; set in onAttach
     * and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Android re-creates fragments through this no-argument constructor when restoring them, so
     * any arguments must travel through newInstance and setArguments instead.
     */
    public CuacaSlemanBesokFragment() {
        // Required empty public constructor
    }
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment CuacaSlemanBesokFragment.
     */
    public static CuacaSlemanBesokFragment newInstance(String param1, String param2) {
        CuacaSlemanBesokFragment fragment = new CuacaSlemanBesokFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments stored with setArguments are kept by the framework when the fragment is
        // re-created, which constructor parameters would not be.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only the base behaviour runs here; all setup happens in onViewCreated, once the view
        // exists.
        super.onCreate(savedInstanceState);
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_cuaca_slemanbesok, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Binds every widget before anything writes to them; loadtanggal and the response callback
        // both rely on these fields being non-null.
        super.onViewCreated(view, savedInstanceState);
        progressBar = view.findViewById(R.id.progressbar);
        refreshLayout = view.findViewById(R.id.swiperefreshcuacaslemanbesok);
        tanggalcuacaslemanbesok = view.findViewById(R.id.tanggalcuacaslemanbesok);
        detailsuhunaikslemanbesok = view.findViewById(R.id.detailsuhunaik1slemanbesok);
        detailsuhuturunslemanbesok = view.findViewById(R.id.detailsuhuturun1slemanbesok);
        detailkelembapanslemanbesok = view.findViewById(R.id.detailkelembapan1slemanbesok);
        detailarahanginslemanbesok = view.findViewById(R.id.detailarahangin1slemanbesok);
        keterangandetailcuacaslemanbesok = view.findViewById(R.id.keterangandetailcuacaslemanbesok);
        keterangandetailwaktu1slemanbesok = view.findViewById(R.id.keterangandetailwaktu1slemanbesok);
        keterangandetailwaktu2slemanbesok = view.findViewById(R.id.keterangandetailwaktu2slemanbesok);
        keterangandetailwaktu3slemanbesok = view.findViewById(R.id.keterangandetailwaktu3slemanbesok);
        keterangandetailwaktu4slemanbesok = view.findViewById(R.id.keterangandetailwaktu4slemanbesok);
        detailbawah1slemanbesok = view.findViewById(R.id.detailbawah1slemanbesok);
        detailbawah2slemanbesok = view.findViewById(R.id.detailbawah2slemanbesok);
        detailbawah3slemanbesok = view.findViewById(R.id.detailbawah3slemanbesok);
        detailbawah4slemanbesok = view.findViewById(R.id.detailbawah4slemanbesok);
        gmbdetailsuhunaikslemanbesok = view.findViewById(R.id.gmbdetailsuhunaikslemanbesok);
        gmbdetailsuhuturunslemanbesok = view.findViewById(R.id.gmbdetailsuhuturunslemanbesok);
        gmbdetailkelembapanslemanbesok = view.findViewById(R.id.gmbdetailkelembapanslemanbesok);
        gmbdetailarahanginslemanbesok = view.findViewById(R.id.gmbdetailarahanginslemanbesok);
        gmbdetailcuacaslemanbesok = view.findViewById(R.id.gmbdetailcuacaslemanbesok);
        gmbdetailcuacabawah1slemanbesok = view.findViewById(R.id.gmbdetailcuacabawah1slemanbesok);
        gmbdetailcuacabawah2slemanbesok = view.findViewById(R.id.gmbdetailcuacabawah2slemanbesok);
        gmbdetailcuacabawah3slemanbesok = view.findViewById(R.id.gmbdetailcuacabawah3slemanbesok);
        gmbdetailcuacabawah4slemanbesok = view.findViewById(R.id.gmbdetailcuacabawah4slemanbesok);
        // Must come after the date TextView is bound, because loadtanggal writes straight into it.
        loadtanggal();
        // The hour is read once here; for example at 13:20 hoursnow is 13, so the callback puts
        // the siang description in the main slot.
        now = Calendar.getInstance();
        hoursnow = now.get(Calendar.HOUR_OF_DAY);
        // The spinner stays visible until either a successful response or showSnackSleman hides
        // it.
        progressBar.setVisibility(View.VISIBLE);
        loadcontentslemantomorrow();
        // Each pull sends a fresh request with the same callbacks as the first load.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadcontentslemantomorrow();
                // The request is asynchronous, so the swipe indicator is cleared at once rather
                // than when the data arrives; the progress bar is not shown again for a refresh.
                refreshLayout.setRefreshing(false);
            }
        });
    }
    /**
     * Computes tomorrow from the device clock and shows it in Indonesian.
     */
    public void loadtanggal(){
        // "in" is Java's code for the Indonesian language, so day and month names come out in
        // Indonesian.
        locale = new Locale("in", "ID");
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so the last day of a month yields the first
        // day of the next month.
        calendar.add(Calendar.DATE,1);
        tomorrow = calendar.getTime();
        // The pattern gives the full weekday name, a two-digit day, the full month name and a
        // four-digit year, separated as "EEEE, dd MMMM yyyy".
        currentdate = new SimpleDateFormat("EEEE, dd MMMM yyyy",locale).format(tomorrow);
        tanggalcuacaslemanbesok.setText(currentdate);
        currentformatdate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
    /**
     * Builds the API interface from the shared client on each call and enqueues the request;
     * Retrofit calls back on the Android main thread, so the callbacks may touch views directly.
     */
    public void loadcontentslemantomorrow() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<CuacaModel> call = apiInterface.getSlemanTomorrow();
        call.enqueue(new Callback<CuacaModel>() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onResponse(Call<CuacaModel> call, Response<CuacaModel> response) {
                // The screen may have gone before the answer came.
                if (!isAdded()) {
                    return;
                }
                CuacaModel cuacaresults = response.body();
                // An error status comes without a body, and shows as a failed load.
                if (cuacaresults == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Restores visibility first, because the online branch of showSnackSleman hides
                // every icon with GONE after a failed load; without this a later successful
                // refresh would leave the icons hidden.
                detailsuhunaikslemanbesok.setVisibility(View.VISIBLE);
                detailsuhuturunslemanbesok.setVisibility(View.VISIBLE);
                detailkelembapanslemanbesok.setVisibility(View.VISIBLE);
                detailarahanginslemanbesok.setVisibility(View.VISIBLE);
                keterangandetailcuacaslemanbesok.setVisibility(View.VISIBLE);
                gmbdetailcuacaslemanbesok.setVisibility(View.VISIBLE);
                gmbdetailcuacabawah1slemanbesok.setVisibility(View.VISIBLE);
                gmbdetailcuacabawah2slemanbesok.setVisibility(View.VISIBLE);
                gmbdetailcuacabawah3slemanbesok.setVisibility(View.VISIBLE);
                gmbdetailcuacabawah4slemanbesok.setVisibility(View.VISIBLE);
                detailbawah1slemanbesok.setVisibility(View.VISIBLE);
                detailbawah2slemanbesok.setVisibility(View.VISIBLE);
                detailbawah3slemanbesok.setVisibility(View.VISIBLE);
                detailbawah4slemanbesok.setVisibility(View.VISIBLE);
                // Values are concatenated as the model returns them, e.g. suhumax 31 gives "31°
                // C", and lembabmin 60 with lembabmax 90 gives "60% - 90%".
                detailsuhunaikslemanbesok.setText(cuacaresults.getData().getSuhumax()+"° C");
                detailsuhuturunslemanbesok.setText(cuacaresults.getData().getSuhumin()+"° C");
                detailkelembapanslemanbesok.setText(cuacaresults.getData().getLembabmin()+"% - "+cuacaresults.getData().getLembabmax()+"%");
                detailarahanginslemanbesok.setText(cuacaresults.getData().getV_angin()+" km/jam");
                // Hour buckets: 0 to 4 is dini hari, 5 to 11 is pagi, 12 to 17 is siang and 18 to
                // 23 is malam; the last test is always true when it is reached.
                if (hoursnow < 5){
                    keterangandetailcuacaslemanbesok.setText(cuacaresults.getData().getKet_cuaca_dinihari());
                    aturcuacasleman(cuacaresults.getData().getKet_cuaca_dinihari());
                }
                else if (hoursnow<12){
                    keterangandetailcuacaslemanbesok.setText(cuacaresults.getData().getKet_cuaca_pagi());
                    aturcuacasleman(cuacaresults.getData().getKet_cuaca_pagi());
                }
                else if (hoursnow<18){
                    keterangandetailcuacaslemanbesok.setText(cuacaresults.getData().getKet_cuaca_siang());
                    aturcuacasleman(cuacaresults.getData().getKet_cuaca_siang());
                }
                else if (hoursnow>=18){
                    keterangandetailcuacaslemanbesok.setText(cuacaresults.getData().getKet_cuaca_malam());
                    aturcuacasleman(cuacaresults.getData().getKet_cuaca_malam());
                }
                // The four lower slots are filled in a fixed order whatever the hour, so only the
                // main slot depends on hoursnow.
                detailbawah1slemanbesok.setText(cuacaresults.getData().getKet_cuaca_dinihari());
                detailbawah2slemanbesok.setText(cuacaresults.getData().getKet_cuaca_pagi());
                detailbawah3slemanbesok.setText(cuacaresults.getData().getKet_cuaca_siang());
                detailbawah4slemanbesok.setText(cuacaresults.getData().getKet_cuaca_malam());
                // Each description sets the icon of its own slot, matching the detailbawah text
                // written just above it.
                aturcuacaslemandini(cuacaresults.getData().getKet_cuaca_dinihari());
                aturcuacaslemanpagi(cuacaresults.getData().getKet_cuaca_pagi());
                aturcuacaslemansiang(cuacaresults.getData().getKet_cuaca_siang());
                aturcuacaslemanmalam(cuacaresults.getData().getKet_cuaca_malam());
                // Hidden only after every field is filled; the failure path hides it inside
                // showSnackSleman instead.
                progressBar.setVisibility(View.GONE);
            }
            @Override
            public void onFailure(Call<CuacaModel> call, Throwable t) {
                // onFailure can be called by Retrofit or from onResponse for a bodiless reply, so
                // it checks again that the fragment is still attached before touching views.
                if (!isAdded()) {
                    return;
                }
                // The error is only logged; what the user sees is decided by the connectivity
                // check that follows.
                t.printStackTrace();
                checkConnectionSleman();
                // Clears the swipe indicator in case the failure arrives while it is still shown.
                refreshLayout.setRefreshing(false);
            }
        });
    }
    /**
     * Sets the main icon from the description by exact, case-sensitive comparison, e.g. "Hujan
     * Ringan" selects hujan_ringan; text that matches none of the twelve cases leaves the previous
     * image in place, and a null argument throws NullPointerException because equals is called on
     * it.
     */
    public void aturcuacasleman(String keterangan){
        if (keterangan.equals("Cerah")){
            gmbdetailcuacaslemanbesok.setImageResource(R.drawable.cerah);
        }
        else if (keterangan.equals("Cerah Berawan")){
            // Loads the drawable through Resources rather than setImageResource; the image shown
            // is the same either way.
            Drawable cerahberawan = getResources().getDrawable(R.drawable.cerah_berawan);
            gmbdetailcuacaslemanbesok.setImageDrawable(cerahberawan);
        }
        else if (keterangan.equals("Berawan")){
            gmbdetailcuacaslemanbesok.setImageResource(R.drawable.berawan);
        }
        else if (keterangan.equals("Udara Kabur")){
            gmbdetailcuacaslemanbesok.setImageResource(R.drawable.udara_kabur);
        }
        else if (keterangan.equals("Berawan Tebal")){
            gmbdetailcuacaslemanbesok.setImageResource(R.drawable.berawan_tebal);
        }
        else if (keterangan.equals("Asap")){
            gmbdetailcuacaslemanbesok.setImageResource(R.drawable.asap);
        }
        else if (keterangan.equals("Kabut")){
            gmbdetailcuacaslemanbesok.setImageResource(R.drawable.kabut);
        }
        else if (keterangan.equals("Hujan Lokal")){
            gmbdetailcuacaslemanbesok.setImageResource(R.drawable.hujan_lokal);
        }
        else if (keterangan.equals("Hujan Ringan")){
            gmbdetailcuacaslemanbesok.setImageResource(R.drawable.hujan_ringan);
        }
        else if (keterangan.equals("Hujan Sedang")){
            gmbdetailcuacaslemanbesok.setImageResource(R.drawable.hujan_sedang);
        }
        else if (keterangan.equals("Hujan Lebat")){
            gmbdetailcuacaslemanbesok.setImageResource(R.drawable.hujan_lebat);
        }
        else if (keterangan.equals("Hujan Petir")){
            gmbdetailcuacaslemanbesok.setImageResource(R.drawable.hujan_petir);
        }
    }
    /**
     * Same mapping as aturcuacasleman, applied to the first lower icon, which shows the dini hari
     * description.
     */
    public void aturcuacaslemandini(String keterangan){
        if (keterangan.equals("Cerah")){
            gmbdetailcuacabawah1slemanbesok.setImageResource(R.drawable.cerah);
        }
        else if (keterangan.equals("Cerah Berawan")){
            // Same drawable lookup as in the main icon chain, for the dini hari slot.
            Drawable cerahberawan = getResources().getDrawable(R.drawable.cerah_berawan);
            gmbdetailcuacabawah1slemanbesok.setImageDrawable(cerahberawan);
        }
        else if (keterangan.equals("Berawan")){
            gmbdetailcuacabawah1slemanbesok.setImageResource(R.drawable.berawan);
        }
        else if (keterangan.equals("Udara Kabur")){
            gmbdetailcuacabawah1slemanbesok.setImageResource(R.drawable.udara_kabur);
        }
        else if (keterangan.equals("Berawan Tebal")){
            gmbdetailcuacabawah1slemanbesok.setImageResource(R.drawable.berawan_tebal);
        }
        else if (keterangan.equals("Asap")){
            gmbdetailcuacabawah1slemanbesok.setImageResource(R.drawable.asap);
        }
        else if (keterangan.equals("Kabut")){
            gmbdetailcuacabawah1slemanbesok.setImageResource(R.drawable.kabut);
        }
        else if (keterangan.equals("Hujan Lokal")){
            gmbdetailcuacabawah1slemanbesok.setImageResource(R.drawable.hujan_lokal);
        }
        else if (keterangan.equals("Hujan Ringan")){
            gmbdetailcuacabawah1slemanbesok.setImageResource(R.drawable.hujan_ringan);
        }
        else if (keterangan.equals("Hujan Sedang")){
            gmbdetailcuacabawah1slemanbesok.setImageResource(R.drawable.hujan_sedang);
        }
        else if (keterangan.equals("Hujan Lebat")){
            gmbdetailcuacabawah1slemanbesok.setImageResource(R.drawable.hujan_lebat);
        }
        else if (keterangan.equals("Hujan Petir")){
            gmbdetailcuacabawah1slemanbesok.setImageResource(R.drawable.hujan_petir);
        }
    }
    /**
     * Same mapping again, for the second lower icon (pagi); an unmatched or changed description
     * string leaves its old image.
     */
    public void aturcuacaslemanpagi(String keterangan){
        if (keterangan.equals("Cerah")){
            gmbdetailcuacabawah2slemanbesok.setImageResource(R.drawable.cerah);
        }
        else if (keterangan.equals("Cerah Berawan")){
            Drawable cerahberawan = getResources().getDrawable(R.drawable.cerah_berawan);
            gmbdetailcuacabawah2slemanbesok.setImageDrawable(cerahberawan);
        }
        else if (keterangan.equals("Berawan")){
            gmbdetailcuacabawah2slemanbesok.setImageResource(R.drawable.berawan);
        }
        else if (keterangan.equals("Udara Kabur")){
            gmbdetailcuacabawah2slemanbesok.setImageResource(R.drawable.udara_kabur);
        }
        else if (keterangan.equals("Berawan Tebal")){
            gmbdetailcuacabawah2slemanbesok.setImageResource(R.drawable.berawan_tebal);
        }
        else if (keterangan.equals("Asap")){
            gmbdetailcuacabawah2slemanbesok.setImageResource(R.drawable.asap);
        }
        else if (keterangan.equals("Kabut")){
            gmbdetailcuacabawah2slemanbesok.setImageResource(R.drawable.kabut);
        }
        else if (keterangan.equals("Hujan Lokal")){
            gmbdetailcuacabawah2slemanbesok.setImageResource(R.drawable.hujan_lokal);
        }
        else if (keterangan.equals("Hujan Ringan")){
            gmbdetailcuacabawah2slemanbesok.setImageResource(R.drawable.hujan_ringan);
        }
        else if (keterangan.equals("Hujan Sedang")){
            gmbdetailcuacabawah2slemanbesok.setImageResource(R.drawable.hujan_sedang);
        }
        else if (keterangan.equals("Hujan Lebat")){
            gmbdetailcuacabawah2slemanbesok.setImageResource(R.drawable.hujan_lebat);
        }
        else if (keterangan.equals("Hujan Petir")){
            gmbdetailcuacabawah2slemanbesok.setImageResource(R.drawable.hujan_petir);
        }
    }
    /**
     * Same mapping for the third lower icon (siang).
     */
    public void aturcuacaslemansiang(String keterangan){
        if (keterangan.equals("Cerah")){
            gmbdetailcuacabawah3slemanbesok.setImageResource(R.drawable.cerah);
        }
        else if (keterangan.equals("Cerah Berawan")){
            Drawable cerahberawan = getResources().getDrawable(R.drawable.cerah_berawan);
            gmbdetailcuacabawah3slemanbesok.setImageDrawable(cerahberawan);
        }
        else if (keterangan.equals("Berawan")){
            gmbdetailcuacabawah3slemanbesok.setImageResource(R.drawable.berawan);
        }
        else if (keterangan.equals("Udara Kabur")){
            gmbdetailcuacabawah3slemanbesok.setImageResource(R.drawable.udara_kabur);
        }
        else if (keterangan.equals("Berawan Tebal")){
            gmbdetailcuacabawah3slemanbesok.setImageResource(R.drawable.berawan_tebal);
        }
        else if (keterangan.equals("Asap")){
            gmbdetailcuacabawah3slemanbesok.setImageResource(R.drawable.asap);
        }
        else if (keterangan.equals("Kabut")){
            gmbdetailcuacabawah3slemanbesok.setImageResource(R.drawable.kabut);
        }
        else if (keterangan.equals("Hujan Lokal")){
            gmbdetailcuacabawah3slemanbesok.setImageResource(R.drawable.hujan_lokal);
        }
        else if (keterangan.equals("Hujan Ringan")){
            gmbdetailcuacabawah3slemanbesok.setImageResource(R.drawable.hujan_ringan);
        }
        else if (keterangan.equals("Hujan Sedang")){
            gmbdetailcuacabawah3slemanbesok.setImageResource(R.drawable.hujan_sedang);
        }
        else if (keterangan.equals("Hujan Lebat")){
            gmbdetailcuacabawah3slemanbesok.setImageResource(R.drawable.hujan_lebat);
        }
        else if (keterangan.equals("Hujan Petir")){
            gmbdetailcuacabawah3slemanbesok.setImageResource(R.drawable.hujan_petir);
        }
    }
    /**
     * Same mapping for the fourth lower icon (malam).
     */
    public void aturcuacaslemanmalam(String keterangan){
        if (keterangan.equals("Cerah")){
            gmbdetailcuacabawah4slemanbesok.setImageResource(R.drawable.cerah);
        }
        else if (keterangan.equals("Cerah Berawan")){
            Drawable cerahberawan = getResources().getDrawable(R.drawable.cerah_berawan);
            gmbdetailcuacabawah4slemanbesok.setImageDrawable(cerahberawan);
        }
        else if (keterangan.equals("Berawan")){
            gmbdetailcuacabawah4slemanbesok.setImageResource(R.drawable.berawan);
        }
        else if (keterangan.equals("Udara Kabur")){
            gmbdetailcuacabawah4slemanbesok.setImageResource(R.drawable.udara_kabur);
        }
        else if (keterangan.equals("Berawan Tebal")){
            gmbdetailcuacabawah4slemanbesok.setImageResource(R.drawable.berawan_tebal);
        }
        else if (keterangan.equals("Asap")){
            gmbdetailcuacabawah4slemanbesok.setImageResource(R.drawable.asap);
        }
        else if (keterangan.equals("Kabut")){
            gmbdetailcuacabawah4slemanbesok.setImageResource(R.drawable.kabut);
        }
        else if (keterangan.equals("Hujan Lokal")){
            gmbdetailcuacabawah4slemanbesok.setImageResource(R.drawable.hujan_lokal);
        }
        else if (keterangan.equals("Hujan Ringan")){
            gmbdetailcuacabawah4slemanbesok.setImageResource(R.drawable.hujan_ringan);
        }
        else if (keterangan.equals("Hujan Sedang")){
            gmbdetailcuacabawah4slemanbesok.setImageResource(R.drawable.hujan_sedang);
        }
        else if (keterangan.equals("Hujan Lebat")){
            gmbdetailcuacabawah4slemanbesok.setImageResource(R.drawable.hujan_lebat);
        }
        else if (keterangan.equals("Hujan Petir")){
            gmbdetailcuacabawah4slemanbesok.setImageResource(R.drawable.hujan_petir);
        }
    }
    /**
     * Reads the connection state from ConnectivityReceiver's static check at the moment of failure
     * and passes it on, so the message depends on the network state then, not on the failure's
     * cause.
     */
    public void checkConnectionSleman() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnackSleman(isConnected);
    }

    // Offline: show a Snackbar; online: show placeholder values
    public void showSnackSleman(boolean isConnected) {
        if (!isConnected) {
            // The Snackbar is anchored to the view with id swiperefreshcuaca found in this
            // fragment's root view, so getView must be non-null here.
            Snackbar snackbarslm = Snackbar.make(getView().findViewById(R.id.swiperefreshcuaca), "Tidak ada koneksi internet", Snackbar.LENGTH_LONG);
            View snackBarViewslm = snackbarslm.getView();
            // snackbar_text is the id of the design library's message TextView, found so that the
            // message can be coloured red.
            TextView textViewslm = snackBarViewslm.findViewById(R.id.snackbar_text);
            textViewslm.setTextColor(Color.RED);
            snackbarslm.show();
            // Hides the spinner so a failed first load doesn't leave it running under the
            // Snackbar.
            progressBar.setVisibility(View.GONE);
        } else {
            // Online but failed (for example an error status): the text fields are shown with zero
            // placeholders and "-", and the icons are hidden with GONE so no stale icon stays next
            // to the placeholder text; onResponse makes them visible again on the next success.
            detailsuhunaikslemanbesok.setVisibility(View.VISIBLE);
            detailsuhuturunslemanbesok.setVisibility(View.VISIBLE);
            detailkelembapanslemanbesok.setVisibility(View.VISIBLE);
            detailarahanginslemanbesok.setVisibility(View.VISIBLE);
            detailbawah1slemanbesok.setVisibility(View.VISIBLE);
            detailbawah2slemanbesok.setVisibility(View.VISIBLE);
            detailbawah3slemanbesok.setVisibility(View.VISIBLE);
            detailbawah4slemanbesok.setVisibility(View.VISIBLE);
            detailsuhunaikslemanbesok.setText("0° C");
            detailsuhuturunslemanbesok.setText("0° C");
            detailkelembapanslemanbesok.setText("0 %");
            detailarahanginslemanbesok.setText("0 km/jam");
            gmbdetailcuacaslemanbesok.setVisibility(View.GONE);
            gmbdetailcuacabawah1slemanbesok.setVisibility(View.GONE);
            gmbdetailcuacabawah2slemanbesok.setVisibility(View.GONE);
            gmbdetailcuacabawah3slemanbesok.setVisibility(View.GONE);
            gmbdetailcuacabawah4slemanbesok.setVisibility(View.GONE);
            detailbawah1slemanbesok.setText("-");
            detailbawah2slemanbesok.setText("-");
            detailbawah3slemanbesok.setText("-");
            detailbawah4slemanbesok.setText("-");
            progressBar.setVisibility(View.GONE);
        }
    }
    /**
     * Forwards a Uri to the host activity when one implementing the listener is attached;
     * otherwise it does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that doesn't implement the interface is accepted silently and leaves mListener
        // null, which onButtonPressed allows for.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the activity so the fragment doesn't keep it after detaching.
        mListener = null;
    }

    /**
     * Implemented by the hosting activity to receive interactions
     * from this fragment.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the Uri passed to onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }
}
