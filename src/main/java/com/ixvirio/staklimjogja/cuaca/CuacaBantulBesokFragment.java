/*
 * Shows tomorrow's weather forecast in a fragment that fills a fixed set of text and image views
 * from one network call. When the view is created it finds its views, writes tomorrow's date in
 * Indonesian, records the current hour, shows the progress bar and starts an asynchronous Retrofit
 * request; a pull-to-refresh repeats only the request. A response with a body fills temperature,
 * humidity and wind text, picks one forecast period for the headline from the recorded hour, and
 * maps each period's description to an icon through five lookup methods that share one label
 * table. A failure, or a response without a body, goes to a connectivity check that either shows a
 * no-connection snackbar or fills placeholder values and hides the icons. A host activity receives
 * URIs through the listener interface only if it implements it.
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

public class CuacaBantulBesokFragment extends Fragment {
    /**
     * Bundle keys that newInstance uses for its two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private ProgressBar progressBar;
    /**
     * Text views filled by the network callback; the callbacks touch them directly, so they must
     * all be found in onViewCreated before the first request is started.
     */
    private TextView detailsuhunaikbantulbesok, detailsuhuturunbantulbesok, detailkelembapanbantulbesok, detailarahanginbantulbesok, tanggalcuacabantulbesok, keterangandetailcuacabantulbesok, detailbawah1bantulbesok, detailbawah2bantulbesok,
            detailbawah3bantulbesok, detailbawah4bantulbesok, keterangandetailwaktu1bantulbesok, keterangandetailwaktu2bantulbesok, keterangandetailwaktu3bantulbesok, keterangandetailwaktu4bantulbesok;
    /**
     * Image views for the headline icon, the unit icons and the four bottom period icons; the
     * icons are hidden by the placeholder branch of showSnackBantul and shown again on the next
     * successful load.
     */
    private ImageView gmbdetailcuacabantulbesok, gmbdetailsuhunaikbantulbesok, gmbdetailsuhuturunbantulbesok, gmbdetailkelembapanbantulbesok, gmbdetailarahanginbantulbesok, gmbdetailcuacabawah1bantulbesok, gmbdetailcuacabawah2bantulbesok,
            gmbdetailcuacabawah3bantulbesok, gmbdetailcuacabawah4bantulbesok;

    /**
     * Host activity that receives interaction callbacks; set in onAttach only when the host
     * implements the interface, and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;

    private SwipeRefreshLayout refreshLayout;

    /**
     * Read once in onViewCreated, so the hour used to pick the headline period stays fixed for the
     * life of the view, across refreshes too.
     */
    private Calendar now;
    /**
     * Indonesian locale, so the weekday and month names in the date label come out in Indonesian.
     */
    private Locale locale;
    /**
     * currentdate is tomorrow's long date shown in the label; currentformatdate is today's date as
     * yyyy-MM-dd in the default locale.
     */
    private String currentdate, currentformatdate;
    /**
     * Hour of day, 0 to 23, as Calendar.HOUR_OF_DAY gives it; it decides the headline period in
     * onResponse.
     */
    private int hoursnow;
    /**
     * Tomorrow at the same clock time as when loadtanggal ran.
     */
    private Date tomorrow;
    private String mParam1;
    private String mParam2;

    /**
     * The framework recreates fragments through this no-argument constructor, so it must stay
     * public and empty.
     */
    public CuacaBantulBesokFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CuacaBantulBesokFragment.
     */
    public static CuacaBantulBesokFragment newInstance(String param1, String param2) {
        // Creates the fragment through the empty constructor and returns it.
        CuacaBantulBesokFragment fragment = new CuacaBantulBesokFragment();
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
     * attachToRoot is false because the FragmentManager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_cuaca_bantulbesok, container, false);
    }

    /**
     * Order matters here: all views are looked up first, then the date label is written and the
     * request is started, because both of these write into the views found above.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //inisialisasi view
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshcuacabantulbesok);
        //detail cuaca
        tanggalcuacabantulbesok = (TextView) view.findViewById(R.id.tanggalcuacabantulbesok);
        detailsuhunaikbantulbesok = (TextView) view.findViewById(R.id.detailsuhunaik1bantulbesok);
        detailsuhuturunbantulbesok = (TextView) view.findViewById(R.id.detailsuhuturun1bantulbesok);
        detailkelembapanbantulbesok = (TextView) view.findViewById(R.id.detailkelembapan1bantulbesok);
        detailarahanginbantulbesok = (TextView) view.findViewById(R.id.detailarahangin1bantulbesok);
        keterangandetailcuacabantulbesok = (TextView) view.findViewById(R.id.keterangandetailcuacabantulbesok);
        //waktu
        keterangandetailwaktu1bantulbesok = (TextView) view.findViewById(R.id.keterangandetailwaktu1bantulbesok);
        keterangandetailwaktu2bantulbesok = (TextView) view.findViewById(R.id.keterangandetailwaktu2bantulbesok);
        keterangandetailwaktu3bantulbesok = (TextView) view.findViewById(R.id.keterangandetailwaktu3bantulbesok);
        keterangandetailwaktu4bantulbesok = (TextView) view.findViewById(R.id.keterangandetailwaktu4bantulbesok);

        //detail bawah
        detailbawah1bantulbesok = (TextView) view.findViewById(R.id.detailbawah1bantulbesok); //dini hari
        detailbawah2bantulbesok = (TextView) view.findViewById(R.id.detailbawah2bantulbesok);//pagi
        detailbawah3bantulbesok = (TextView) view.findViewById(R.id.detailbawah3bantulbesok);//siang
        detailbawah4bantulbesok = (TextView) view.findViewById(R.id.detailbawah4bantulbesok);//malam

        //satuan cuaca
        gmbdetailsuhunaikbantulbesok = (ImageView) view.findViewById(R.id.gmbdetailsuhunaikbantulbesok);
        gmbdetailsuhuturunbantulbesok = (ImageView) view.findViewById(R.id.gmbdetailsuhuturunbantulbesok);
        gmbdetailkelembapanbantulbesok = (ImageView) view.findViewById(R.id.gmbdetailkelembapanbantulbesok);
        gmbdetailarahanginbantulbesok = (ImageView) view.findViewById(R.id.gmbdetailarahanginbantulbesok);
        gmbdetailcuacabantulbesok = (ImageView) view.findViewById(R.id.gmbdetailcuacabantulbesok);
        //gmb bawah
        gmbdetailcuacabawah1bantulbesok = (ImageView) view.findViewById(R.id.gmbdetailcuacabawah1bantulbesok);
        gmbdetailcuacabawah2bantulbesok = (ImageView) view.findViewById(R.id.gmbdetailcuacabawah2bantulbesok);
        gmbdetailcuacabawah3bantulbesok = (ImageView) view.findViewById(R.id.gmbdetailcuacabawah3bantulbesok);
        gmbdetailcuacabawah4bantulbesok = (ImageView) view.findViewById(R.id.gmbdetailcuacabawah4bantulbesok);

        //set the tanggal day + 1 ( besok )
        loadtanggal();

        // The hour is taken once here; a refresh reuses this value and does not re-read the clock,
        // and the date label is not recomputed either.
        now = Calendar.getInstance();
        hoursnow = now.get(Calendar.HOUR_OF_DAY);
        // The bar stays visible until onResponse finishes filling the views or showSnackBantul
        // hides it after a failure.
        progressBar.setVisibility(View.VISIBLE);

        // First load for this view; it runs asynchronously, so onViewCreated returns before any
        // data arrives.
        loadcontentbantultomorrow();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Sends a new request with a fresh Call each time; an earlier request that is
                // still running is not cancelled.
                loadcontentbantultomorrow();
                // This runs right after the request is queued, not when it finishes. The swipe
                // spinner is therefore cleared before any data arrives, and the progress bar is
                // not shown again on refresh.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Writes tomorrow's date into the label and stores today's date in yyyy-MM-dd form; it needs
     * tanggalcuacabantulbesok to be found already.
     */
    public void loadtanggal() {
        locale = new Locale("in", "ID");
        Calendar c = Calendar.getInstance();
        // Calendar.add carries into the larger fields, so on the last day of a month or year the
        // result rolls over into the first day of the next one.
        c.add(Calendar.DAY_OF_YEAR, 1);
        tomorrow = c.getTime();
        // EEEE and MMMM give the full weekday and month names in the chosen locale, and dd pads
        // the day to two digits.
        SimpleDateFormat df2 = new SimpleDateFormat("EEEE, dd MMMM yyyy", locale);
        currentdate = df2.format(tomorrow);
        tanggalcuacabantulbesok.setText(currentdate);

        // The default locale is used here, which keeps the digits of the numeric yyyy-MM-dd form
        // independent of the display locale.
        SimpleDateFormat df_formatdate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Formats the current moment, so this value is today's date, not tomorrow's.
        currentformatdate = df_formatdate.format(new Date());
    }

    //load content dari internet
    public void loadcontentbantultomorrow() {
        // Builds a service from the shared client for each call; enqueue runs the request off the
        // main thread, and Retrofit on Android delivers both callbacks on the main thread, so the
        // views can be updated directly.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<CuacaModel> call = apiInterface.getBantulTomorrow();
        call.enqueue(new Callback<CuacaModel>() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onResponse(Call<CuacaModel> call, Response<CuacaModel> response) {
                // The screen may have gone before the answer came.
                if (!isAdded()) {
                    return;
                }
                // Retrofit gives a null body for non-2xx statuses, which the check below relies
                // on.
                CuacaModel jsonResponse = response.body();
                // An error status comes without a body, and shows as a failed load.
                if (jsonResponse == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Everything is made visible again first, because an earlier placeholder run of
                // showSnackBantul hides the icons with GONE, and a later success must bring them
                // back.
                detailsuhunaikbantulbesok.setVisibility(View.VISIBLE);
                detailsuhuturunbantulbesok.setVisibility(View.VISIBLE);
                detailkelembapanbantulbesok.setVisibility(View.VISIBLE);
                detailarahanginbantulbesok.setVisibility(View.VISIBLE);
                keterangandetailcuacabantulbesok.setVisibility(View.VISIBLE);
                gmbdetailcuacabantulbesok.setVisibility(View.VISIBLE);
                gmbdetailcuacabawah1bantulbesok.setVisibility(View.VISIBLE);
                gmbdetailcuacabawah2bantulbesok.setVisibility(View.VISIBLE);
                gmbdetailcuacabawah3bantulbesok.setVisibility(View.VISIBLE);
                gmbdetailcuacabawah4bantulbesok.setVisibility(View.VISIBLE);
                detailbawah1bantulbesok.setVisibility(View.VISIBLE);
                detailbawah2bantulbesok.setVisibility(View.VISIBLE);
                detailbawah3bantulbesok.setVisibility(View.VISIBLE);
                detailbawah4bantulbesok.setVisibility(View.VISIBLE);
                // The value is appended to a degree sign and C; for example a maximum of 32 shows
                // as "32° C".
                detailsuhunaikbantulbesok.setText(jsonResponse.getData().getSuhumax() + "\u00b0 C");
                detailsuhuturunbantulbesok.setText(jsonResponse.getData().getSuhumin() + "\u00b0 C");
                // Shows humidity as a range; for example a minimum of 60 and a maximum of 90 show
                // as "60% - 90%".
                detailkelembapanbantulbesok.setText(jsonResponse.getData().getLembabmin() + "% - " + jsonResponse.getData().getLembabmax() + "%");
                // Wind speed is shown with a km/jam suffix, for example 10 becomes "10 km/jam".
                detailarahanginbantulbesok.setText(jsonResponse.getData().getV_angin() + " km/jam");

                // The hour picks which period of tomorrow's forecast goes in the headline. Bands
                // are 0–4 early morning, 5–11 morning, 12–17 afternoon, and
                // 18–23 night. For example, at 04:59 hoursnow is 4, so the early-morning text is
                // used, and at 05:00 it switches to the morning text. The last else-if is always
                // true once reached, so exactly one band always runs.
                if (hoursnow < 5) {
                    // The headline text and the main icon are both taken from the same period, so
                    // they always match each other.
                    keterangandetailcuacabantulbesok.setText(jsonResponse.getData().getKet_cuaca_dinihari());
                    aturcuacabantul(jsonResponse.getData().getKet_cuaca_dinihari());
                } else if (hoursnow < 12) {
                    keterangandetailcuacabantulbesok.setText(jsonResponse.getData().getKet_cuaca_pagi());
                    aturcuacabantul(jsonResponse.getData().getKet_cuaca_pagi());
                } else if (hoursnow < 18) {
                    keterangandetailcuacabantulbesok.setText(jsonResponse.getData().getKet_cuaca_siang());
                    aturcuacabantul(jsonResponse.getData().getKet_cuaca_siang());
                } else if (hoursnow >= 18) {
                    keterangandetailcuacabantulbesok.setText(jsonResponse.getData().getKet_cuaca_malam());
                    aturcuacabantul(jsonResponse.getData().getKet_cuaca_malam());
                }
                // The bottom row always shows all four periods whatever the hour, in the order
                // early morning, morning, afternoon and night, and each period's icon is set below
                // by the matching per-slot method.
                detailbawah1bantulbesok.setText(jsonResponse.getData().getKet_cuaca_dinihari());
                detailbawah2bantulbesok.setText(jsonResponse.getData().getKet_cuaca_pagi());
                detailbawah3bantulbesok.setText(jsonResponse.getData().getKet_cuaca_siang());
                detailbawah4bantulbesok.setText(jsonResponse.getData().getKet_cuaca_malam());
                //set the gmb cuaca
                aturcuacabantuldini(jsonResponse.getData().getKet_cuaca_dinihari());
                aturcuacabantulpagi(jsonResponse.getData().getKet_cuaca_pagi());
                aturcuacabantulsiang(jsonResponse.getData().getKet_cuaca_siang());
                aturcuacabantulmalam(jsonResponse.getData().getKet_cuaca_malam());
                // The bar is hidden only after every view has been written.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<CuacaModel> call, Throwable t) {
                // onResponse also forwards here for an empty body; the views, getView() and
                // getResources() used in the connectivity check need the fragment to still be
                // attached.
                if (!isAdded()) {
                    return;
                }
                // Writes the error and its stack trace to the log for debugging; the user sees
                // only the snackbar or the placeholders.
                t.printStackTrace();
                checkConnectionBantul();
                // Clears the swipe spinner after a failure so it does not keep spinning.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Sets the headline icon from a period description. Matching is exact and case-sensitive
     * against twelve labels; any other text leaves the previous image in place, and a null
     * description throws a NullPointerException from equals. The four bottom-slot methods below
     * use the same table, so a new label or icon has to be added to all five.
     */
    public void aturcuacabantul(String keterangan) {
        if (keterangan.equals("Cerah")) {
            gmbdetailcuacabantulbesok.setImageResource(R.drawable.cerah);
        } else if (keterangan.equals("Cerah Berawan")) {
            // Loads the drawable through the fragment's resources, which needs the fragment to be
            // attached; the shown result is the same as with setImageResource.
            gmbdetailcuacabantulbesok.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        } else if (keterangan.equals("Berawan")) {
            gmbdetailcuacabantulbesok.setImageResource(R.drawable.berawan);
        } else if (keterangan.equals("Udara Kabur")) {
            gmbdetailcuacabantulbesok.setImageResource(R.drawable.udara_kabur);
        } else if (keterangan.equals("Berawan Tebal")) {
            gmbdetailcuacabantulbesok.setImageResource(R.drawable.berawan_tebal);
        } else if (keterangan.equals("Asap")) {
            gmbdetailcuacabantulbesok.setImageResource(R.drawable.asap);
        } else if (keterangan.equals("Kabut")) {
            gmbdetailcuacabantulbesok.setImageResource(R.drawable.kabut);
        } else if (keterangan.equals("Hujan Lokal")) {
            gmbdetailcuacabantulbesok.setImageResource(R.drawable.hujan_lokal);
        } else if (keterangan.equals("Hujan Ringan")) {
            gmbdetailcuacabantulbesok.setImageResource(R.drawable.hujan_ringan);
        } else if (keterangan.equals("Hujan Sedang")) {
            gmbdetailcuacabantulbesok.setImageResource(R.drawable.hujan_sedang);
        } else if (keterangan.equals("Hujan Lebat")) {
            gmbdetailcuacabantulbesok.setImageResource(R.drawable.hujan_lebat);
        } else if (keterangan.equals("Hujan Petir")) {
            gmbdetailcuacabantulbesok.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Same label-to-icon table as aturcuacabantul, applied to the first bottom icon, the
     * early-morning slot.
     */
    public void aturcuacabantuldini(String keterangan) {
        if (keterangan.equals("Cerah")) {
            gmbdetailcuacabawah1bantulbesok.setImageResource(R.drawable.cerah);
        } else if (keterangan.equals("Cerah Berawan")) {
            gmbdetailcuacabawah1bantulbesok.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        } else if (keterangan.equals("Berawan")) {
            gmbdetailcuacabawah1bantulbesok.setImageResource(R.drawable.berawan);
        } else if (keterangan.equals("Udara Kabur")) {
            gmbdetailcuacabawah1bantulbesok.setImageResource(R.drawable.udara_kabur);
        } else if (keterangan.equals("Berawan Tebal")) {
            gmbdetailcuacabawah1bantulbesok.setImageResource(R.drawable.berawan_tebal);
        } else if (keterangan.equals("Asap")) {
            gmbdetailcuacabawah1bantulbesok.setImageResource(R.drawable.asap);
        } else if (keterangan.equals("Kabut")) {
            gmbdetailcuacabawah1bantulbesok.setImageResource(R.drawable.kabut);
        } else if (keterangan.equals("Hujan Lokal")) {
            gmbdetailcuacabawah1bantulbesok.setImageResource(R.drawable.hujan_lokal);
        } else if (keterangan.equals("Hujan Ringan")) {
            gmbdetailcuacabawah1bantulbesok.setImageResource(R.drawable.hujan_ringan);
        } else if (keterangan.equals("Hujan Sedang")) {
            gmbdetailcuacabawah1bantulbesok.setImageResource(R.drawable.hujan_sedang);
        } else if (keterangan.equals("Hujan Lebat")) {
            gmbdetailcuacabawah1bantulbesok.setImageResource(R.drawable.hujan_lebat);
        } else if (keterangan.equals("Hujan Petir")) {
            gmbdetailcuacabawah1bantulbesok.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Same table, applied to the second bottom icon, the morning slot.
     */
    public void aturcuacabantulpagi(String keterangan) {
        if (keterangan.equals("Cerah")) {
            gmbdetailcuacabawah2bantulbesok.setImageResource(R.drawable.cerah);
        } else if (keterangan.equals("Cerah Berawan")) {
            gmbdetailcuacabawah2bantulbesok.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        } else if (keterangan.equals("Berawan")) {
            gmbdetailcuacabawah2bantulbesok.setImageResource(R.drawable.berawan);
        } else if (keterangan.equals("Udara Kabur")) {
            gmbdetailcuacabawah2bantulbesok.setImageResource(R.drawable.udara_kabur);
        } else if (keterangan.equals("Berawan Tebal")) {
            gmbdetailcuacabawah2bantulbesok.setImageResource(R.drawable.berawan_tebal);
        } else if (keterangan.equals("Asap")) {
            gmbdetailcuacabawah2bantulbesok.setImageResource(R.drawable.asap);
        } else if (keterangan.equals("Kabut")) {
            gmbdetailcuacabawah2bantulbesok.setImageResource(R.drawable.kabut);
        } else if (keterangan.equals("Hujan Lokal")) {
            gmbdetailcuacabawah2bantulbesok.setImageResource(R.drawable.hujan_lokal);
        } else if (keterangan.equals("Hujan Ringan")) {
            gmbdetailcuacabawah2bantulbesok.setImageResource(R.drawable.hujan_ringan);
        } else if (keterangan.equals("Hujan Sedang")) {
            gmbdetailcuacabawah2bantulbesok.setImageResource(R.drawable.hujan_sedang);
        } else if (keterangan.equals("Hujan Lebat")) {
            gmbdetailcuacabawah2bantulbesok.setImageResource(R.drawable.hujan_lebat);
        } else if (keterangan.equals("Hujan Petir")) {
            gmbdetailcuacabawah2bantulbesok.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Same table, applied to the third bottom icon, the afternoon slot.
     */
    public void aturcuacabantulsiang(String keterangan) {
        if (keterangan.equals("Cerah")) {
            gmbdetailcuacabawah3bantulbesok.setImageResource(R.drawable.cerah);
        } else if (keterangan.equals("Cerah Berawan")) {
            gmbdetailcuacabawah3bantulbesok.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        } else if (keterangan.equals("Berawan")) {
            gmbdetailcuacabawah3bantulbesok.setImageResource(R.drawable.berawan);
        } else if (keterangan.equals("Udara Kabur")) {
            gmbdetailcuacabawah3bantulbesok.setImageResource(R.drawable.udara_kabur);
        } else if (keterangan.equals("Berawan Tebal")) {
            gmbdetailcuacabawah3bantulbesok.setImageResource(R.drawable.berawan_tebal);
        } else if (keterangan.equals("Asap")) {
            gmbdetailcuacabawah3bantulbesok.setImageResource(R.drawable.asap);
        } else if (keterangan.equals("Kabut")) {
            gmbdetailcuacabawah3bantulbesok.setImageResource(R.drawable.kabut);
        } else if (keterangan.equals("Hujan Lokal")) {
            gmbdetailcuacabawah3bantulbesok.setImageResource(R.drawable.hujan_lokal);
        } else if (keterangan.equals("Hujan Ringan")) {
            gmbdetailcuacabawah3bantulbesok.setImageResource(R.drawable.hujan_ringan);
        } else if (keterangan.equals("Hujan Sedang")) {
            gmbdetailcuacabawah3bantulbesok.setImageResource(R.drawable.hujan_sedang);
        } else if (keterangan.equals("Hujan Lebat")) {
            gmbdetailcuacabawah3bantulbesok.setImageResource(R.drawable.hujan_lebat);
        } else if (keterangan.equals("Hujan Petir")) {
            gmbdetailcuacabawah3bantulbesok.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Same table, applied to the fourth bottom icon, the night slot.
     */
    public void aturcuacabantulmalam(String keterangan) {
        if (keterangan.equals("Cerah")) {
            gmbdetailcuacabawah4bantulbesok.setImageResource(R.drawable.cerah);
        } else if (keterangan.equals("Cerah Berawan")) {
            gmbdetailcuacabawah4bantulbesok.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        } else if (keterangan.equals("Berawan")) {
            gmbdetailcuacabawah4bantulbesok.setImageResource(R.drawable.berawan);
        } else if (keterangan.equals("Udara Kabur")) {
            gmbdetailcuacabawah4bantulbesok.setImageResource(R.drawable.udara_kabur);
        } else if (keterangan.equals("Berawan Tebal")) {
            gmbdetailcuacabawah4bantulbesok.setImageResource(R.drawable.berawan_tebal);
        } else if (keterangan.equals("Asap")) {
            gmbdetailcuacabawah4bantulbesok.setImageResource(R.drawable.asap);
        } else if (keterangan.equals("Kabut")) {
            gmbdetailcuacabawah4bantulbesok.setImageResource(R.drawable.kabut);
        } else if (keterangan.equals("Hujan Lokal")) {
            gmbdetailcuacabawah4bantulbesok.setImageResource(R.drawable.hujan_lokal);
        } else if (keterangan.equals("Hujan Ringan")) {
            gmbdetailcuacabawah4bantulbesok.setImageResource(R.drawable.hujan_ringan);
        } else if (keterangan.equals("Hujan Sedang")) {
            gmbdetailcuacabawah4bantulbesok.setImageResource(R.drawable.hujan_sedang);
        } else if (keterangan.equals("Hujan Lebat")) {
            gmbdetailcuacabawah4bantulbesok.setImageResource(R.drawable.hujan_lebat);
        } else if (keterangan.equals("Hujan Petir")) {
            gmbdetailcuacabawah4bantulbesok.setImageResource(R.drawable.hujan_petir);
        }
    }

    //membantu untuk check koneksi
    public void checkConnectionBantul() {
        // The connectivity state decides which of the two failure displays appears.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnackBantul(isConnected);
    }

    //method untuk show snack bar
    public void showSnackBantul(boolean isConnected) {
        // With no connection, only a red snackbar is shown and the progress bar is hidden; any
        // data shown before stays on screen.
        if (!isConnected) {
            // The snackbar is anchored to a view found in this fragment's layout, so getView()
            // must not be null when this runs.
            Snackbar snackbar = Snackbar.make(getView().findViewById(R.id.swiperefreshcuaca), "Tidak ada koneksi internet", Snackbar.LENGTH_LONG);
            // snackbar_text is the id of the message TextView inside the design library's snackbar
            // layout; its color is changed before show() is called.
            TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.RED);
            snackbar.show();
            progressBar.setVisibility(View.GONE);
        } else {
            // A failure while connected, such as an error status or a response without a body,
            // ends up here and replaces the data with zeros and dashes.
            detailsuhunaikbantulbesok.setVisibility(View.VISIBLE);
            detailsuhuturunbantulbesok.setVisibility(View.VISIBLE);
            detailkelembapanbantulbesok.setVisibility(View.VISIBLE);
            detailarahanginbantulbesok.setVisibility(View.VISIBLE);
            detailbawah1bantulbesok.setVisibility(View.VISIBLE);
            detailbawah2bantulbesok.setVisibility(View.VISIBLE);
            detailbawah3bantulbesok.setVisibility(View.VISIBLE);
            detailbawah4bantulbesok.setVisibility(View.VISIBLE);
            // The text fields get placeholders; the weather icons below are hidden.
            detailsuhunaikbantulbesok.setText("0\u00b0 C");
            detailsuhuturunbantulbesok.setText("0\u00b0 C");
            detailkelembapanbantulbesok.setText("0 %");
            detailarahanginbantulbesok.setText("0 km/jam");
            // Hiding the icons with GONE also removes their space from the layout; onResponse sets
            // them back to VISIBLE on the next success.
            gmbdetailcuacabantulbesok.setVisibility(View.GONE);
            gmbdetailcuacabawah1bantulbesok.setVisibility(View.GONE);
            gmbdetailcuacabawah2bantulbesok.setVisibility(View.GONE);
            gmbdetailcuacabawah3bantulbesok.setVisibility(View.GONE);
            gmbdetailcuacabawah4bantulbesok.setVisibility(View.GONE);
            detailbawah1bantulbesok.setText("-");
            detailbawah2bantulbesok.setText("-");
            detailbawah3bantulbesok.setText("-");
            detailbawah4bantulbesok.setText("-");
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Forwards the URI to the host only while a listener is set; otherwise nothing happens.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves mListener null, and onButtonPressed
        // then does nothing.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from holding on to an activity it is no longer
        // attached to.
        mListener = null;
    }

    /**
     * Lets the hosting activity receive interactions from this fragment.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called with the URI that onButtonPressed is given.
         */
        void onFragmentInteraction(Uri uri);
    }
}
