/*
 * Shows tomorrow's weather forecast for one region in a fragment. It fetches the forecast through
 * a Retrofit call, fills the text and icon views, and maps each weather description string to a
 * drawable. After the view is created it binds every view, writes tomorrow's date, records the
 * current hour and starts the first load. A swipe-to-refresh gesture repeats the load. The hour
 * chooses which of the four day periods fills the main panel. A failed or bodiless response checks
 * connectivity and then shows either a red snackbar or placeholder values.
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
 * A simple {@link Fragment} subclass showing tomorrow's weather for Kulon Progo.
 * Use the {@link CuacaKulonProgoBesokFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CuacaKulonProgoBesokFragment extends Fragment {

    /**
     * Indonesian locale, created in loadtanggal and used to format tomorrow's date. Java uses the
     * legacy "in" code for Indonesian.
     */
    private Locale locale;
    /**
     * Tomorrow's date as the text shown in the header, set by loadtanggal.
     */
    private String currentdate;
    /**
     * Today's date, not tomorrow's, as yyyy-MM-dd in the device's default locale. It is written in
     * loadtanggal and not read by the shown code.
     */
    private String currentformatdate;
    /**
     * The same clock instant one calendar day ahead, taken from the Calendar in loadtanggal.
     */
    private Date tomorrow;

    /**
     * Calendar captured once in onViewCreated. Later refreshes reuse the hour read from it and do
     * not read the clock again.
     */
    private Calendar now;
    /**
     * Hour of day from 0 to 23, read once when the view is created. It selects the period shown in
     * the main panel on every load, including refreshes.
     */
    private int hoursnow;

    //Bagian Swiperefresh dan Progress Bar
    private SwipeRefreshLayout refreshLayout;
    /**
     * Made visible before the first load. Success and both connectivity outcomes hide it again.
     */
    private ProgressBar progressBar;

    //Bagian Cuaca Besok Kulon Progo
    private TextView tanggalcuacakulonprogobesok;

    /**
     * Maximum temperature, minimum temperature, humidity range and wind speed texts. Both the
     * success path and the placeholder path fill them.
     */
    private TextView detailsuhunaikkulonprogobesok;
    private TextView detailsuhuturunkulonprogobesok;
    private TextView detailkelembapankulonprogobesok;
    private TextView detailarahanginkulonprogobesok;

    /**
     * Main description for the period chosen by hoursnow, followed by the four period labels.
     */
    private TextView keterangandetailcuacakulonprogobesok;
    private TextView keterangandetailwaktu1kulonprogobesok;
    private TextView keterangandetailwaktu2kulonprogobesok;
    private TextView keterangandetailwaktu3kulonprogobesok;
    private TextView keterangandetailwaktu4kulonprogobesok;

    /**
     * Main icon followed by four period icons, for early morning, morning, afternoon and night.
     * The placeholder path hides all five and the success path shows them again.
     */
    private ImageView gmbdetailcuacakulonprogobesok;
    private ImageView gmbdetailcuacabawah1kulonprogobesok;
    private ImageView gmbdetailcuacabawah2kulonprogobesok;
    private ImageView gmbdetailcuacabawah3kulonprogobesok;
    private ImageView gmbdetailcuacabawah4kulonprogobesok;

    /**
     * Period description texts in the same order as the period icons: early morning, morning,
     * afternoon, night.
     */
    private TextView detailbawah1kulonprogobesok;
    private TextView detailbawah2kulonprogobesok;
    private TextView detailbawah3kulonprogobesok;
    private TextView detailbawah4kulonprogobesok;

    private ImageView gmbdetailsuhunaikkulonprogobesok;
    private ImageView gmbdetailsuhuturunkulonprogobesok;
    private ImageView gmbdetailkelembapankulonprogobesok;
    private ImageView gmbdetailarahanginkulonprogobesok;

    /**
     * Bundle keys used by newInstance to store its two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Host activity, set in onAttach only when it implements the listener interface, and cleared
     * in onDetach.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * The framework recreates fragments through this no-argument constructor, so arguments must go
     * through the Bundle in newInstance.
     */
    public CuacaKulonProgoBesokFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CuacaKulonProgoBesokFragment.
     */
    public static CuacaKulonProgoBesokFragment newInstance(String param1, String param2) {
        // The two strings are stored in the arguments Bundle rather than in fields, so the
        // framework keeps them if it recreates the fragment.
        CuacaKulonProgoBesokFragment fragment = new CuacaKulonProgoBesokFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Only inflates here. All view lookups and the network load wait for onViewCreated, where the
     * inflated view is passed in.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_cuaca_kulonbesok, container, false);
    }

    /**
     * Binds every view first, because loadtanggal and the network callbacks write to these fields.
     * The date, the hour and the first load follow in that order.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //ProgressBar dan SwipeRefresh
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        // The refresh listener for this layout is attached at the end of this method.
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshcuacakulonprogobesok);

        //Bagian Tanggal Cuaca
        tanggalcuacakulonprogobesok = (TextView) view.findViewById(R.id.tanggalcuacakulonprogobesok);

        detailsuhunaikkulonprogobesok = (TextView) view.findViewById(R.id.detailsuhunaik1kulonprogobesok);
        detailsuhuturunkulonprogobesok = (TextView) view.findViewById(R.id.detailsuhuturun1kulonprogobesok);
        detailkelembapankulonprogobesok = (TextView) view.findViewById(R.id.detailkelembapan1kulonprogobesok);
        detailarahanginkulonprogobesok = (TextView) view.findViewById(R.id.detailarahangin1kulonprogobesok);

        keterangandetailcuacakulonprogobesok = (TextView) view.findViewById(R.id.keterangandetailcuacakulonprogobesok);
        keterangandetailwaktu1kulonprogobesok = (TextView) view.findViewById(R.id.keterangandetailwaktu1kulonprogobesok);
        keterangandetailwaktu2kulonprogobesok = (TextView) view.findViewById(R.id.keterangandetailwaktu2kulonprogobesok);
        keterangandetailwaktu3kulonprogobesok = (TextView) view.findViewById(R.id.keterangandetailwaktu3kulonprogobesok);
        keterangandetailwaktu4kulonprogobesok = (TextView) view.findViewById(R.id.keterangandetailwaktu4kulonprogobesok);

        detailbawah1kulonprogobesok = (TextView) view.findViewById(R.id.detailbawah1kulonprogobesok);
        detailbawah2kulonprogobesok = (TextView) view.findViewById(R.id.detailbawah2kulonprogobesok);
        detailbawah3kulonprogobesok = (TextView) view.findViewById(R.id.detailbawah3kulonprogobesok);
        detailbawah4kulonprogobesok = (TextView) view.findViewById(R.id.detailbawah4kulonprogobesok);

        gmbdetailsuhunaikkulonprogobesok = (ImageView) view.findViewById(R.id.gmbdetailsuhunaikkulonprogobesok);
        gmbdetailsuhuturunkulonprogobesok = (ImageView) view.findViewById(R.id.gmbdetailsuhuturunkulonprogobesok);
        gmbdetailkelembapankulonprogobesok = (ImageView) view.findViewById(R.id.gmbdetailkelembapankulonprogobesok);
        gmbdetailarahanginkulonprogobesok = (ImageView) view.findViewById(R.id.gmbdetailarahanginkulonprogobesok);

        gmbdetailcuacakulonprogobesok = (ImageView) view.findViewById(R.id.gmbdetailcuacakulonprogobesok);
        gmbdetailcuacabawah1kulonprogobesok = (ImageView) view.findViewById(R.id.gmbdetailcuacabawah1kulonprogobesok);
        gmbdetailcuacabawah2kulonprogobesok = (ImageView) view.findViewById(R.id.gmbdetailcuacabawah2kulonprogobesok);
        gmbdetailcuacabawah3kulonprogobesok = (ImageView) view.findViewById(R.id.gmbdetailcuacabawah3kulonprogobesok);
        gmbdetailcuacabawah4kulonprogobesok = (ImageView) view.findViewById(R.id.gmbdetailcuacabawah4kulonprogobesok);

        // Must run after tanggalcuacakulonprogobesok is bound, because it writes the date text
        // straight into that view.
        loadtanggal();

        //Jam Sekarang, menentukan cuaca yang ditampilkan
        now = Calendar.getInstance();
        // HOUR_OF_DAY uses a 24-hour clock, so 3 pm reads as 15. This value is fixed for the life
        // of the view.
        hoursnow = now.get(Calendar.HOUR_OF_DAY);

        // The bar is shown only for the first load.
        progressBar.setVisibility(View.VISIBLE);
        // Starts the asynchronous request. The progress bar made visible just above stays up until
        // a callback hides it.
        loadcontentkulonprogotomorrow();
        // A pull gesture starts a fresh request with the hour captured at creation.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadcontentkulonprogotomorrow();
                // enqueue returns at once, so the refresh spinner is cleared straight away rather
                // than when the response arrives.
                refreshLayout.setRefreshing(false);
            }
        });

    }

    /**
     * Computes tomorrow by adding one day to the current calendar and shows it in long Indonesian
     * form. It also stores today's date as yyyy-MM-dd in currentformatdate.
     */
    public void loadtanggal(){

        locale = new Locale("in", "ID");

        //Bagian Cuaca Besok
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_YEAR rolls over month and year ends. For example, the last day of a
        // year becomes the first day of the next.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        tomorrow = calendar.getTime();
        // Gives the full weekday name, a two-digit day, the full month name and a four-digit year,
        // with names in Indonesian.
        currentdate = new SimpleDateFormat("EEEE, dd MMMM yyyy", locale).format(tomorrow);
        tanggalcuacakulonprogobesok.setText(currentdate);

        //Format Tanggal
        currentformatdate = new SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault()).format(new Date());
    }


    /**
     * Builds the API from the shared client and enqueues the tomorrow request for this region.
     * Both callbacks run later and check isAdded before they touch any view.
     */
    public void loadcontentkulonprogotomorrow(){
        // A new ApiInterface proxy is created on every load, including each refresh.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<CuacaModel> callKulonProgoTomorrow = apiInterface.getKulonProgoTomorrow();

        // enqueue runs the request in the background and returns at once. Retrofit delivers the
        // callbacks on the Android main thread, so they may update views directly.
        callKulonProgoTomorrow.enqueue(new Callback<CuacaModel>() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onResponse(Call<CuacaModel> call, Response<CuacaModel> response) {
                // The screen may have gone before the answer came.
                if (!isAdded()) {
                    return;
                }
                // Retrofit gives a null body for a non-2xx status, and also when nothing could be
                // converted.
                CuacaModel cuacaModel = response.body();
                // An error status comes without a body, and shows as a failed load.
                if (cuacaModel == null) {
                    // Calls this same callback's onFailure, so a bodiless answer takes the
                    // connectivity check path. The progress bar is hidden only when that check
                    // runs.
                    onFailure(call, new HttpException(response));
                    return;
                }

                // The texts are made visible again because a response can follow a placeholder or
                // error state from an earlier load.
                detailsuhunaikkulonprogobesok.setVisibility(View.VISIBLE);
                detailsuhuturunkulonprogobesok.setVisibility(View.VISIBLE);
                detailkelembapankulonprogobesok.setVisibility(View.VISIBLE);
                detailarahanginkulonprogobesok.setVisibility(View.VISIBLE);

                keterangandetailcuacakulonprogobesok.setVisibility(View.VISIBLE);

                // These five icons are set to GONE by the placeholder branch of
                // showSnackKulonProgo, so they must be shown again here.
                gmbdetailcuacakulonprogobesok.setVisibility(View.VISIBLE);
                gmbdetailcuacabawah1kulonprogobesok.setVisibility(View.VISIBLE);
                gmbdetailcuacabawah2kulonprogobesok.setVisibility(View.VISIBLE);
                gmbdetailcuacabawah3kulonprogobesok.setVisibility(View.VISIBLE);
                gmbdetailcuacabawah4kulonprogobesok.setVisibility(View.VISIBLE);

                detailbawah1kulonprogobesok.setVisibility(View.VISIBLE);
                detailbawah2kulonprogobesok.setVisibility(View.VISIBLE);
                detailbawah3kulonprogobesok.setVisibility(View.VISIBLE);
                detailbawah4kulonprogobesok.setVisibility(View.VISIBLE);

                // Values are shown as they come from the model. For example, a maximum of 32
                // becomes "32° C".
                detailsuhunaikkulonprogobesok.setText(cuacaModel.getData().getSuhumax()+"° C");
                detailsuhuturunkulonprogobesok.setText(cuacaModel.getData().getSuhumin()+"° C");
                // Joins minimum and maximum humidity. For example, 60 and 90 become "60% - 90%".
                detailkelembapankulonprogobesok.setText(cuacaModel.getData().getLembabmin()+"% - "+ cuacaModel.getData().getLembabmax()+"%");
                detailarahanginkulonprogobesok.setText(cuacaModel.getData().getV_angin()+" km/jam");

                // The bands are 0–4 early morning, 5–11 morning, 12–17 afternoon and 18–23 night.
                // For example, hoursnow 14 fails the first two tests and picks the afternoon
                // description. The last test is always true when reached.
                if(hoursnow < 5){

                    keterangandetailcuacakulonprogobesok.setText(cuacaModel.getData().getKet_cuaca_dinihari());
                    aturcuacakulonprogo(cuacaModel.getData().getKet_cuaca_dinihari());

                }else if (hoursnow < 12){

                    keterangandetailcuacakulonprogobesok.setText(cuacaModel.getData().getKet_cuaca_pagi());
                    aturcuacakulonprogo(cuacaModel.getData().getKet_cuaca_pagi());

                }else if(hoursnow < 18){

                    keterangandetailcuacakulonprogobesok.setText(cuacaModel.getData().getKet_cuaca_siang());
                    aturcuacakulonprogo(cuacaModel.getData().getKet_cuaca_siang());

                }else if(hoursnow >= 18) {

                    keterangandetailcuacakulonprogobesok.setText(cuacaModel.getData().getKet_cuaca_malam());
                    aturcuacakulonprogo(cuacaModel.getData().getKet_cuaca_malam());

                }

                // The four period texts are filled whatever the hour, so only the main panel
                // depends on hoursnow.
                detailbawah1kulonprogobesok.setText(cuacaModel.getData().getKet_cuaca_dinihari());
                detailbawah2kulonprogobesok.setText(cuacaModel.getData().getKet_cuaca_pagi());
                detailbawah3kulonprogobesok.setText(cuacaModel.getData().getKet_cuaca_siang());
                detailbawah4kulonprogobesok.setText(cuacaModel.getData().getKet_cuaca_malam());

                // Each period has its own icon method, because each method writes to a fixed
                // ImageView.
                aturcuacakulonprogodini(cuacaModel.getData().getKet_cuaca_dinihari());
                aturcuacakulonprogopagi(cuacaModel.getData().getKet_cuaca_pagi());
                aturcuacakulonprogosiang(cuacaModel.getData().getKet_cuaca_siang());
                aturcuacakulonprogomalam(cuacaModel.getData().getKet_cuaca_malam());

                // Hidden only after every view is filled. An exception above would leave it
                // visible.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<CuacaModel> call, Throwable t) {
                // Returns early when the fragment is no longer attached, because the code below
                // reaches the fragment's views and getView.
                if (!isAdded()) {
                    return;
                }
                t.printStackTrace();
                // Chooses between the offline message and the placeholder values. That choice
                // depends on connectivity, not on the kind of error.
                checkConnectionKulonProgo();
                // Clears any refresh spinner that is still running. With the immediate clear in
                // onRefresh it is usually already off.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Sets the main icon from an exact, case-sensitive match against twelve descriptions. Any
     * other string leaves the previous image in place. ket_cuaca must not be null, because equals
     * is called on it.
     */
    public void aturcuacakulonprogo(String ket_cuaca){
        if(ket_cuaca.equals("Cerah")){
            gmbdetailcuacakulonprogobesok.setImageResource(R.drawable.cerah);
        }else if(ket_cuaca.equals("Cerah Berawan")){
            gmbdetailcuacakulonprogobesok.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        }else if(ket_cuaca.equals("Berawan")){
            gmbdetailcuacakulonprogobesok.setImageResource(R.drawable.berawan);
        }else if(ket_cuaca.equals("Udara Kabur")){
            gmbdetailcuacakulonprogobesok.setImageResource(R.drawable.udara_kabur);
        }else if(ket_cuaca.equals("Berawan Tebal")){
            gmbdetailcuacakulonprogobesok.setImageResource(R.drawable.berawan_tebal);
        }else if(ket_cuaca.equals("Asap")){
            gmbdetailcuacakulonprogobesok.setImageResource(R.drawable.asap);
        }else if(ket_cuaca.equals("Kabut")){
            gmbdetailcuacakulonprogobesok.setImageResource(R.drawable.kabut);
        }else if(ket_cuaca.equals("Hujan Lokal")){
            gmbdetailcuacakulonprogobesok.setImageResource(R.drawable.hujan_lokal);
        }else if(ket_cuaca.equals("Hujan Ringan")){
            gmbdetailcuacakulonprogobesok.setImageResource(R.drawable.hujan_ringan);
        }else if(ket_cuaca.equals("Hujan Sedang")){
            gmbdetailcuacakulonprogobesok.setImageResource(R.drawable.hujan_sedang);
        }else if(ket_cuaca.equals("Hujan Lebat")){
            gmbdetailcuacakulonprogobesok.setImageResource(R.drawable.hujan_lebat);
        }else if(ket_cuaca.equals("Hujan Petir")){
            gmbdetailcuacakulonprogobesok.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Same mapping as aturcuacakulonprogo, but it writes to the early-morning icon. A description
     * with no match leaves that icon unchanged.
     */
    public void aturcuacakulonprogodini(String ket_cuaca){
        if(ket_cuaca.equals("Cerah")){
            gmbdetailcuacabawah1kulonprogobesok.setImageResource(R.drawable.cerah);
        }else if(ket_cuaca.equals("Cerah Berawan")){
            gmbdetailcuacabawah1kulonprogobesok.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        }else if(ket_cuaca.equals("Berawan")){
            gmbdetailcuacabawah1kulonprogobesok.setImageResource(R.drawable.berawan);
        }else if(ket_cuaca.equals("Udara Kabur")){
            gmbdetailcuacabawah1kulonprogobesok.setImageResource(R.drawable.udara_kabur);
        }else if(ket_cuaca.equals("Berawan Tebal")){
            gmbdetailcuacabawah1kulonprogobesok.setImageResource(R.drawable.berawan_tebal);
        }else if(ket_cuaca.equals("Asap")){
            gmbdetailcuacabawah1kulonprogobesok.setImageResource(R.drawable.asap);
        }else if(ket_cuaca.equals("Kabut")){
            gmbdetailcuacabawah1kulonprogobesok.setImageResource(R.drawable.kabut);
        }else if(ket_cuaca.equals("Hujan Lokal")){
            gmbdetailcuacabawah1kulonprogobesok.setImageResource(R.drawable.hujan_lokal);
        }else if(ket_cuaca.equals("Hujan Ringan")){
            gmbdetailcuacabawah1kulonprogobesok.setImageResource(R.drawable.hujan_ringan);
        }else if(ket_cuaca.equals("Hujan Sedang")){
            gmbdetailcuacabawah1kulonprogobesok.setImageResource(R.drawable.hujan_sedang);
        }else if(ket_cuaca.equals("Hujan Lebat")){
            gmbdetailcuacabawah1kulonprogobesok.setImageResource(R.drawable.hujan_lebat);
        }else if(ket_cuaca.equals("Hujan Petir")){
            gmbdetailcuacabawah1kulonprogobesok.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Same mapping as aturcuacakulonprogo, but it writes to the morning icon.
     */
    public void aturcuacakulonprogopagi(String ket_cuaca){
        if(ket_cuaca.equals("Cerah")){
            gmbdetailcuacabawah2kulonprogobesok.setImageResource(R.drawable.cerah);
        }else if(ket_cuaca.equals("Cerah Berawan")){
            gmbdetailcuacabawah2kulonprogobesok.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        }else if(ket_cuaca.equals("Berawan")){
            gmbdetailcuacabawah2kulonprogobesok.setImageResource(R.drawable.berawan);
        }else if(ket_cuaca.equals("Udara Kabur")){
            gmbdetailcuacabawah2kulonprogobesok.setImageResource(R.drawable.udara_kabur);
        }else if(ket_cuaca.equals("Berawan Tebal")){
            gmbdetailcuacabawah2kulonprogobesok.setImageResource(R.drawable.berawan_tebal);
        }else if(ket_cuaca.equals("Asap")){
            gmbdetailcuacabawah2kulonprogobesok.setImageResource(R.drawable.asap);
        }else if(ket_cuaca.equals("Kabut")){
            gmbdetailcuacabawah2kulonprogobesok.setImageResource(R.drawable.kabut);
        }else if(ket_cuaca.equals("Hujan Lokal")){
            gmbdetailcuacabawah2kulonprogobesok.setImageResource(R.drawable.hujan_lokal);
        }else if(ket_cuaca.equals("Hujan Ringan")){
            gmbdetailcuacabawah2kulonprogobesok.setImageResource(R.drawable.hujan_ringan);
        }else if(ket_cuaca.equals("Hujan Sedang")){
            gmbdetailcuacabawah2kulonprogobesok.setImageResource(R.drawable.hujan_sedang);
        }else if(ket_cuaca.equals("Hujan Lebat")){
            gmbdetailcuacabawah2kulonprogobesok.setImageResource(R.drawable.hujan_lebat);
        }else if(ket_cuaca.equals("Hujan Petir")){
            gmbdetailcuacabawah2kulonprogobesok.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Same mapping as aturcuacakulonprogo, but it writes to the afternoon icon.
     */
    public void aturcuacakulonprogosiang(String ket_cuaca){
        if(ket_cuaca.equals("Cerah")){
            gmbdetailcuacabawah3kulonprogobesok.setImageResource(R.drawable.cerah);
        }else if(ket_cuaca.equals("Cerah Berawan")){
            gmbdetailcuacabawah3kulonprogobesok.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        }else if(ket_cuaca.equals("Berawan")){
            gmbdetailcuacabawah3kulonprogobesok.setImageResource(R.drawable.berawan);
        }else if(ket_cuaca.equals("Udara Kabur")){
            gmbdetailcuacabawah3kulonprogobesok.setImageResource(R.drawable.udara_kabur);
        }else if(ket_cuaca.equals("Berawan Tebal")){
            gmbdetailcuacabawah3kulonprogobesok.setImageResource(R.drawable.berawan_tebal);
        }else if(ket_cuaca.equals("Asap")){
            gmbdetailcuacabawah3kulonprogobesok.setImageResource(R.drawable.asap);
        }else if(ket_cuaca.equals("Kabut")){
            gmbdetailcuacabawah3kulonprogobesok.setImageResource(R.drawable.kabut);
        }else if(ket_cuaca.equals("Hujan Lokal")){
            gmbdetailcuacabawah3kulonprogobesok.setImageResource(R.drawable.hujan_lokal);
        }else if(ket_cuaca.equals("Hujan Ringan")){
            gmbdetailcuacabawah3kulonprogobesok.setImageResource(R.drawable.hujan_ringan);
        }else if(ket_cuaca.equals("Hujan Sedang")){
            gmbdetailcuacabawah3kulonprogobesok.setImageResource(R.drawable.hujan_sedang);
        }else if(ket_cuaca.equals("Hujan Lebat")){
            gmbdetailcuacabawah3kulonprogobesok.setImageResource(R.drawable.hujan_lebat);
        }else if(ket_cuaca.equals("Hujan Petir")){
            gmbdetailcuacabawah3kulonprogobesok.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Same mapping as aturcuacakulonprogo, but it writes to the night icon.
     */
    public void aturcuacakulonprogomalam(String ket_cuaca){
        if(ket_cuaca.equals("Cerah")){
            gmbdetailcuacabawah4kulonprogobesok.setImageResource(R.drawable.cerah);
        }else if(ket_cuaca.equals("Cerah Berawan")){
            gmbdetailcuacabawah4kulonprogobesok.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        }else if(ket_cuaca.equals("Berawan")){
            gmbdetailcuacabawah4kulonprogobesok.setImageResource(R.drawable.berawan);
        }else if(ket_cuaca.equals("Udara Kabur")){
            gmbdetailcuacabawah4kulonprogobesok.setImageResource(R.drawable.udara_kabur);
        }else if(ket_cuaca.equals("Berawan Tebal")){
            gmbdetailcuacabawah4kulonprogobesok.setImageResource(R.drawable.berawan_tebal);
        }else if(ket_cuaca.equals("Asap")){
            gmbdetailcuacabawah4kulonprogobesok.setImageResource(R.drawable.asap);
        }else if(ket_cuaca.equals("Kabut")){
            gmbdetailcuacabawah4kulonprogobesok.setImageResource(R.drawable.kabut);
        }else if(ket_cuaca.equals("Hujan Lokal")){
            gmbdetailcuacabawah4kulonprogobesok.setImageResource(R.drawable.hujan_lokal);
        }else if(ket_cuaca.equals("Hujan Ringan")){
            gmbdetailcuacabawah4kulonprogobesok.setImageResource(R.drawable.hujan_ringan);
        }else if(ket_cuaca.equals("Hujan Sedang")){
            gmbdetailcuacabawah4kulonprogobesok.setImageResource(R.drawable.hujan_sedang);
        }else if(ket_cuaca.equals("Hujan Lebat")){
            gmbdetailcuacabawah4kulonprogobesok.setImageResource(R.drawable.hujan_lebat);
        }else if(ket_cuaca.equals("Hujan Petir")){
            gmbdetailcuacabawah4kulonprogobesok.setImageResource(R.drawable.hujan_petir);
        }
    }


    //Method Untuk Memeriksa Koneksi Internet
    public void checkConnectionKulonProgo() {
        // Reads the connectivity state when the failure is handled, not when the request was sent.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnackKulonProgo(isConnected);
    }

    /**
     * Offline, it shows a red-text snackbar and leaves the earlier content. Online but failed, it
     * replaces the content with zeros and dashes and hides every weather icon. The progress bar is
     * hidden in both cases.
     */
    public void showSnackKulonProgo(boolean isConnected) {
        if (!isConnected) {
            Snackbar snackbar = Snackbar
                    .make(getView().findViewById(R.id.swiperefreshcuaca), "Tidak ada koneksi internet", Snackbar.LENGTH_LONG);

            // The snackbar's own text view is looked up by the support library id snackbar_text so
            // its colour can be changed before it is shown.
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.RED);
            snackbar.show();

            // Only the progress bar is changed offline. The last shown values and icons stay on
            // screen.
            progressBar.setVisibility(View.GONE);
        } else {

            // The texts are made visible so the placeholders below can be seen, whatever state the
            // views were in before.
            detailsuhunaikkulonprogobesok.setVisibility(View.VISIBLE);
            detailsuhuturunkulonprogobesok.setVisibility(View.VISIBLE);
            detailkelembapankulonprogobesok.setVisibility(View.VISIBLE);
            detailarahanginkulonprogobesok.setVisibility(View.VISIBLE);

            detailbawah1kulonprogobesok.setVisibility(View.VISIBLE);
            detailbawah2kulonprogobesok.setVisibility(View.VISIBLE);
            detailbawah3kulonprogobesok.setVisibility(View.VISIBLE);
            detailbawah4kulonprogobesok.setVisibility(View.VISIBLE);

            // Zero values stand in for data that could not be loaded even though a connection is
            // present.
            detailsuhunaikkulonprogobesok.setText("0"+"° C");
            detailsuhuturunkulonprogobesok.setText("0"+"° C");
            detailkelembapankulonprogobesok.setText("0"+" %");
            detailarahanginkulonprogobesok.setText("0"+" km/jam");

            // Icons are hidden rather than cleared. The success path makes them visible again on
            // the next good response.
            gmbdetailcuacakulonprogobesok.setVisibility(View.GONE);
            gmbdetailcuacabawah1kulonprogobesok.setVisibility(View.GONE);
            gmbdetailcuacabawah2kulonprogobesok.setVisibility(View.GONE);
            gmbdetailcuacabawah3kulonprogobesok.setVisibility(View.GONE);
            gmbdetailcuacabawah4kulonprogobesok.setVisibility(View.GONE);

            // Dashes replace the four period descriptions, matching the hidden period icons.
            detailbawah1kulonprogobesok.setText("-");
            detailbawah2kulonprogobesok.setText("-");
            detailbawah3kulonprogobesok.setText("-");
            detailbawah4kulonprogobesok.setText("-");

            progressBar.setVisibility(View.GONE);
        }

    }

    /**
     * Forwards the Uri to the host only when the host implements the listener. Otherwise the call
     * does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves mListener null. onButtonPressed then
        // does nothing, and no exception is thrown.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that the fragment does not hold a reference to an activity it has left.
        mListener = null;
    }

    /**
     * Optional callback for the hosting activity to receive interaction
     * events from this fragment.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called by onButtonPressed with the Uri it was given. It runs only while a host that
         * implements this interface is attached.
         */
        void onFragmentInteraction(Uri uri);
    }
}
