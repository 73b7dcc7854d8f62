/*
 * Shows one day's weather for Bantul: the date, temperature range, humidity range, wind speed, and
 * a description with icon for four parts of the day. When the view is created, the date is written
 * and the current hour captured, then a Retrofit call fetches a CuacaModel asynchronously; pulling
 * to refresh repeats the same call. A successful response fills the text views, picks the main
 * description by the captured hour, and maps each description string to an icon. A failed load
 * goes to a connectivity check, which shows either a red offline Snackbar or zeroed placeholders.
 * All the view fields are bound in onViewCreated and must exist before any callback touches them.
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
 * Screen for the Bantul forecast; it talks to its host activity only through the optional
 * OnFragmentInteractionListener.
 */
public class CuacaBantulFragment extends Fragment {

    /**
     * Bundle keys used by newInstance to store the two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Host activity when it implements the listener, otherwise null; it is set in onAttach and
     * cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Date state written by loadtanggal: a display string in Indonesian and an ISO-style
     * yyyy-MM-dd string.
     */
    private Locale locale;
    private Date today;
    private String currentdate, currentformatdate;
    private TextView tanggalcuacabantul;

    /**
     * The hour is read once in onViewCreated, so later refreshes still choose the main description
     * by that first hour until the view is created again.
     */
    private Calendar now;
    private int hoursnow;

    /**
     * Icon views: four stat icons, the main weather icon, and one icon for each of the four
     * day-part slots below it.
     */
    private ImageView gmbdetailsuhunaikbantul, gmbdetailsuhuturunbantul, gmbdetailkelembapanbantul,
            gmbdetailarahanginbantul, gmbdetailcuacabantul, gmbdetailcuacabawah1bantul, gmbdetailcuacabawah2bantul,
            gmbdetailcuacabawah3bantul, gmbdetailcuacabawah4bantul;
    /**
     * Text views for the stats, the main description, four slot labels and four slot descriptions;
     * slots 1 to 4 hold early morning, morning, afternoon and night in that order.
     */
    private TextView detailsuhunaikbantul, detailsuhuturunbantul, detailkelembapanbantul, detailarahanginbantul,
            keterangandetailcuacabantul, keterangandetailwaktu1bantul, keterangandetailwaktu2bantul,
            keterangandetailwaktu3bantul, keterangandetailwaktu4bantul, detailbawah1bantul, detailbawah2bantul,
            detailbawah3bantul, detailbawah4bantul;

    /**
     * Shown while the first load runs and hidden by either the success path or showSnackBantul.
     */
    private ProgressBar progressBar;

    /**
     * Empty public constructor, which the framework needs to recreate the fragment; newInstance is
     * the way to pass arguments.
     */
    public CuacaBantulFragment() {
    }

    /**
     * Creates the fragment with both strings placed in its arguments Bundle under ARG_PARAM1 and
     * ARG_PARAM2.
     */
    public static CuacaBantulFragment newInstance(String param1, String param2) {
        CuacaBantulFragment fragment = new CuacaBantulFragment();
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
     * Only inflates the layout; all view lookups happen in onViewCreated, after the view exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cuaca_bantul, container, false);
    }

    /**
     * Binds every view field, writes the date, records the hour, then starts the first load; the
     * bindings must come first because the network callback writes to these fields.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each lookup must match an id in fragment_cuaca_bantul; a missing id leaves the field
        // null and the later setVisibility or setText calls would throw.
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshcuacabantul);

        tanggalcuacabantul = (TextView) view.findViewById(R.id.tanggalcuacabantul);
        detailsuhunaikbantul = (TextView) view.findViewById(R.id.detailsuhunaik1bantul);
        detailsuhuturunbantul = (TextView) view.findViewById(R.id.detailsuhuturun1bantul);
        detailkelembapanbantul = (TextView) view.findViewById(R.id.detailkelembapan1bantul);
        detailarahanginbantul = (TextView) view.findViewById(R.id.detailarahangin1bantul);
        keterangandetailcuacabantul = (TextView) view.findViewById(R.id.keterangandetailcuacabantul);

        keterangandetailwaktu1bantul = (TextView) view.findViewById(R.id.keterangandetailwaktu1bantul);
        keterangandetailwaktu2bantul = (TextView) view.findViewById(R.id.keterangandetailwaktu2bantul);
        keterangandetailwaktu3bantul = (TextView) view.findViewById(R.id.keterangandetailwaktu3bantul);
        keterangandetailwaktu4bantul = (TextView) view.findViewById(R.id.keterangandetailwaktu4bantul);

        detailbawah1bantul = (TextView) view.findViewById(R.id.detailbawah1bantul);
        detailbawah2bantul = (TextView) view.findViewById(R.id.detailbawah2bantul);
        detailbawah3bantul = (TextView) view.findViewById(R.id.detailbawah3bantul);
        detailbawah4bantul = (TextView) view.findViewById(R.id.detailbawah4bantul);

        gmbdetailsuhunaikbantul = (ImageView) view.findViewById(R.id.gmbdetailsuhunaikbantul);
        gmbdetailsuhuturunbantul = (ImageView) view.findViewById(R.id.gmbdetailsuhuturunbantul);
        gmbdetailkelembapanbantul = (ImageView) view.findViewById(R.id.gmbdetailkelembapanbantul);
        gmbdetailarahanginbantul = (ImageView) view.findViewById(R.id.gmbdetailarahanginbantul);
        gmbdetailcuacabantul = (ImageView) view.findViewById(R.id.gmbdetailcuacabantul);
        gmbdetailcuacabawah1bantul = (ImageView) view.findViewById(R.id.gmbdetailcuacabawah1bantul);
        gmbdetailcuacabawah2bantul = (ImageView) view.findViewById(R.id.gmbdetailcuacabawah2bantul);
        gmbdetailcuacabawah3bantul = (ImageView) view.findViewById(R.id.gmbdetailcuacabawah3bantul);
        gmbdetailcuacabawah4bantul = (ImageView) view.findViewById(R.id.gmbdetailcuacabawah4bantul);

        // loadtanggal needs tanggalcuacabantul already bound, so it runs after the lookups.
        loadtanggal();
        // HOUR_OF_DAY gives 0 to 23 in the device's default time zone; this value drives the
        // description choice in onResponse.
        now = Calendar.getInstance();
        hoursnow = now.get(Calendar.HOUR_OF_DAY);

        // Only the first load shows the ProgressBar; refreshes rely on the swipe layout instead.
        progressBar.setVisibility(View.VISIBLE);
        loadcontentbantultoday();

        // Each pull starts a fresh request and immediately clears the spinner, so the spinner does
        // not wait for the response.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadcontentbantultoday();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Writes today's date to the header and stores two formatted copies of it; it runs once per
     * view creation, not on refresh.
     */
    public void loadtanggal() {
        // The "in" language code with country ID gives Indonesian weekday and month names from
        // SimpleDateFormat.
        locale = new Locale("in", "ID");
        today = new Date();
        // EEEE and MMMM produce full weekday and month names, dd gives a two-digit day, so the
        // header reads as weekday, day, month name and year.
        currentdate = new SimpleDateFormat("EEEE, dd MMMM yyyy", locale).format(today);
        tanggalcuacabantul.setText(currentdate);
        // Uses the device default locale, so digits follow that locale; the pattern gives
        // four-digit year, two-digit month and two-digit day separated by hyphens.
        currentformatdate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * Builds the API interface from ApiClient and sends the Bantul request asynchronously; results
     * arrive in the callback below.
     */
    public void loadcontentbantultoday() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<CuacaModel> call = apiInterface.getBantulToday();
        // enqueue returns at once; onResponse and onFailure run later, which is why both check
        // isAdded before touching views.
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
                    onFailure(call, new HttpException(response));
                    return;
                }
                // The failure path in showSnackBantul can hide the icons, so every view is made
                // visible again before new data is written.
                detailsuhunaikbantul.setVisibility(View.VISIBLE);
                detailsuhuturunbantul.setVisibility(View.VISIBLE);
                detailkelembapanbantul.setVisibility(View.VISIBLE);
                detailarahanginbantul.setVisibility(View.VISIBLE);
                keterangandetailcuacabantul.setVisibility(View.VISIBLE);
                gmbdetailcuacabantul.setVisibility(View.VISIBLE);
                gmbdetailcuacabawah1bantul.setVisibility(View.VISIBLE);
                gmbdetailcuacabawah2bantul.setVisibility(View.VISIBLE);
                gmbdetailcuacabawah3bantul.setVisibility(View.VISIBLE);
                gmbdetailcuacabawah4bantul.setVisibility(View.VISIBLE);
                detailbawah1bantul.setVisibility(View.VISIBLE);
                detailbawah2bantul.setVisibility(View.VISIBLE);
                detailbawah3bantul.setVisibility(View.VISIBLE);
                detailbawah4bantul.setVisibility(View.VISIBLE);
                // Each stat is the raw value from getData() with a unit appended, for example a
                // maximum of 32 becomes "32° C".
                detailsuhunaikbantul.setText(cuacaModel.getData().getSuhumax() + "° C");
                detailsuhuturunbantul.setText(cuacaModel.getData().getSuhumin() + "° C");
                // Humidity shows minimum then maximum, so 60 and 90 become "60% - 90%".
                detailkelembapanbantul.setText(cuacaModel.getData().getLembabmin() + "% - " + cuacaModel.getData().getLembabmax() + "%");
                detailarahanginbantul.setText(cuacaModel.getData().getV_angin() + " km/jam");
                // Hours 0 to 4 select the early-morning description; for example hour 4 lands
                // here.
                if (hoursnow < 5) {
                    keterangandetailcuacabantul.setText(cuacaModel.getData().getKet_cuaca_dinihari());
                    aturcuacabantul(cuacaModel.getData().getKet_cuaca_dinihari());
                } else if (hoursnow < 12) {
                    keterangandetailcuacabantul.setText(cuacaModel.getData().getKet_cuaca_pagi());
                    aturcuacabantul(cuacaModel.getData().getKet_cuaca_pagi());
                } else if (hoursnow < 18) {
                    keterangandetailcuacabantul.setText(cuacaModel.getData().getKet_cuaca_siang());
                    aturcuacabantul(cuacaModel.getData().getKet_cuaca_siang());
                } else if (hoursnow >= 18) {
                    keterangandetailcuacabantul.setText(cuacaModel.getData().getKet_cuaca_malam());
                    aturcuacabantul(cuacaModel.getData().getKet_cuaca_malam());
                }
                // The four slots always show all four day parts in order, independent of the
                // current hour.
                detailbawah1bantul.setText(cuacaModel.getData().getKet_cuaca_dinihari());
                detailbawah2bantul.setText(cuacaModel.getData().getKet_cuaca_pagi());
                detailbawah3bantul.setText(cuacaModel.getData().getKet_cuaca_siang());
                detailbawah4bantul.setText(cuacaModel.getData().getKet_cuaca_malam());
                // Each slot icon is set by its own mapper, which writes only to that slot's
                // ImageView.
                aturcuacabantuldini(cuacaModel.getData().getKet_cuaca_dinihari());
                aturcuacabantulpagi(cuacaModel.getData().getKet_cuaca_pagi());
                aturcuacabantulsiang(cuacaModel.getData().getKet_cuaca_siang());
                aturcuacabantulmalam(cuacaModel.getData().getKet_cuaca_malam());
                // The spinner is hidden only after all fields are filled, so a response lacking
                // data keeps it visible.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<CuacaModel> call, Throwable t) {
                // The same guard as in onResponse, because a failure can also arrive after the
                // fragment has been removed.
                if (!isAdded()) {
                    return;
                }
                // Prints the stack trace to the log; the user sees only the connectivity result
                // below.
                t.printStackTrace();
                // Both real network failures and bodiless responses sent here from onResponse end
                // up in the connectivity check.
                checkConnectionBantul();
                // Clears the swipe spinner even if the refresh listener has not cleared it yet.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Maps a description string to the main icon by exact, case-sensitive match; a string that
     * matches no branch leaves the previous image in place.
     */
    public void aturcuacabantul(String statusweather) {
        if (statusweather.equals("Cerah")) {
            gmbdetailcuacabantul.setImageResource(R.drawable.cerah);
        } else if (statusweather.equals("Cerah Berawan")) {
            // The cerah_berawan case sets the image through a Drawable from getResources, so it
            // needs the fragment to be attached; the result is the same image as setImageResource
            // would give.
            gmbdetailcuacabantul.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        } else if (statusweather.equals("Berawan")) {
            gmbdetailcuacabantul.setImageResource(R.drawable.berawan);
        } else if (statusweather.equals("Udara Kabur")) {
            gmbdetailcuacabantul.setImageResource(R.drawable.udara_kabur);
        } else if (statusweather.equals("Berawan Tebal")) {
            gmbdetailcuacabantul.setImageResource(R.drawable.berawan_tebal);
        } else if (statusweather.equals("Asap")) {
            gmbdetailcuacabantul.setImageResource(R.drawable.asap);
        } else if (statusweather.equals("Kabut")) {
            gmbdetailcuacabantul.setImageResource(R.drawable.kabut);
        } else if (statusweather.equals("Hujan Lokal")) {
            gmbdetailcuacabantul.setImageResource(R.drawable.hujan_lokal);
        } else if (statusweather.equals("Hujan Ringan")) {
            gmbdetailcuacabantul.setImageResource(R.drawable.hujan_ringan);
        } else if (statusweather.equals("Hujan Sedang")) {
            gmbdetailcuacabantul.setImageResource(R.drawable.hujan_sedang);
        } else if (statusweather.equals("Hujan Lebat")) {
            gmbdetailcuacabantul.setImageResource(R.drawable.hujan_lebat);
        } else if (statusweather.equals("Hujan Petir")) {
            gmbdetailcuacabantul.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * The same mapping as aturcuacabantul, but it writes only to the first slot icon, which shows
     * the early-morning description.
     */
    public void aturcuacabantuldini(String statusweather) {
        if (statusweather.equals("Cerah")) {
            gmbdetailcuacabawah1bantul.setImageResource(R.drawable.cerah);
        } else if (statusweather.equals("Cerah Berawan")) {
            gmbdetailcuacabawah1bantul.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        } else if (statusweather.equals("Berawan")) {
            gmbdetailcuacabawah1bantul.setImageResource(R.drawable.berawan);
        } else if (statusweather.equals("Udara Kabur")) {
            gmbdetailcuacabawah1bantul.setImageResource(R.drawable.udara_kabur);
        } else if (statusweather.equals("Berawan Tebal")) {
            gmbdetailcuacabawah1bantul.setImageResource(R.drawable.berawan_tebal);
        } else if (statusweather.equals("Asap")) {
            gmbdetailcuacabawah1bantul.setImageResource(R.drawable.asap);
        } else if (statusweather.equals("Kabut")) {
            gmbdetailcuacabawah1bantul.setImageResource(R.drawable.kabut);
        } else if (statusweather.equals("Hujan Lokal")) {
            gmbdetailcuacabawah1bantul.setImageResource(R.drawable.hujan_lokal);
        } else if (statusweather.equals("Hujan Ringan")) {
            gmbdetailcuacabawah1bantul.setImageResource(R.drawable.hujan_ringan);
        } else if (statusweather.equals("Hujan Sedang")) {
            gmbdetailcuacabawah1bantul.setImageResource(R.drawable.hujan_sedang);
        } else if (statusweather.equals("Hujan Lebat")) {
            gmbdetailcuacabawah1bantul.setImageResource(R.drawable.hujan_lebat);
        } else if (statusweather.equals("Hujan Petir")) {
            gmbdetailcuacabawah1bantul.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * The same mapping, written to the second slot icon for the morning description.
     */
    public void aturcuacabantulpagi(String statusweather) {
        if (statusweather.equals("Cerah")) {
            gmbdetailcuacabawah2bantul.setImageResource(R.drawable.cerah);
        } else if (statusweather.equals("Cerah Berawan")) {
            gmbdetailcuacabawah2bantul.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        } else if (statusweather.equals("Berawan")) {
            gmbdetailcuacabawah2bantul.setImageResource(R.drawable.berawan);
        } else if (statusweather.equals("Udara Kabur")) {
            gmbdetailcuacabawah2bantul.setImageResource(R.drawable.udara_kabur);
        } else if (statusweather.equals("Berawan Tebal")) {
            gmbdetailcuacabawah2bantul.setImageResource(R.drawable.berawan_tebal);
        } else if (statusweather.equals("Asap")) {
            gmbdetailcuacabawah2bantul.setImageResource(R.drawable.asap);
        } else if (statusweather.equals("Kabut")) {
            gmbdetailcuacabawah2bantul.setImageResource(R.drawable.kabut);
        } else if (statusweather.equals("Hujan Lokal")) {
            gmbdetailcuacabawah2bantul.setImageResource(R.drawable.hujan_lokal);
        } else if (statusweather.equals("Hujan Ringan")) {
            gmbdetailcuacabawah2bantul.setImageResource(R.drawable.hujan_ringan);
        } else if (statusweather.equals("Hujan Sedang")) {
            gmbdetailcuacabawah2bantul.setImageResource(R.drawable.hujan_sedang);
        } else if (statusweather.equals("Hujan Lebat")) {
            gmbdetailcuacabawah2bantul.setImageResource(R.drawable.hujan_lebat);
        } else if (statusweather.equals("Hujan Petir")) {
            gmbdetailcuacabawah2bantul.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * The same mapping, written to the third slot icon for the afternoon description.
     */
    public void aturcuacabantulsiang(String statusweather) {
        if (statusweather.equals("Cerah")) {
            gmbdetailcuacabawah3bantul.setImageResource(R.drawable.cerah);
        } else if (statusweather.equals("Cerah Berawan")) {
            gmbdetailcuacabawah3bantul.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        } else if (statusweather.equals("Berawan")) {
            gmbdetailcuacabawah3bantul.setImageResource(R.drawable.berawan);
        } else if (statusweather.equals("Udara Kabur")) {
            gmbdetailcuacabawah3bantul.setImageResource(R.drawable.udara_kabur);
        } else if (statusweather.equals("Berawan Tebal")) {
            gmbdetailcuacabawah3bantul.setImageResource(R.drawable.berawan_tebal);
        } else if (statusweather.equals("Asap")) {
            gmbdetailcuacabawah3bantul.setImageResource(R.drawable.asap);
        } else if (statusweather.equals("Kabut")) {
            gmbdetailcuacabawah3bantul.setImageResource(R.drawable.kabut);
        } else if (statusweather.equals("Hujan Lokal")) {
            gmbdetailcuacabawah3bantul.setImageResource(R.drawable.hujan_lokal);
        } else if (statusweather.equals("Hujan Ringan")) {
            gmbdetailcuacabawah3bantul.setImageResource(R.drawable.hujan_ringan);
        } else if (statusweather.equals("Hujan Sedang")) {
            gmbdetailcuacabawah3bantul.setImageResource(R.drawable.hujan_sedang);
        } else if (statusweather.equals("Hujan Lebat")) {
            gmbdetailcuacabawah3bantul.setImageResource(R.drawable.hujan_lebat);
        } else if (statusweather.equals("Hujan Petir")) {
            gmbdetailcuacabawah3bantul.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * The same mapping, written to the fourth slot icon for the night description.
     */
    public void aturcuacabantulmalam(String statusweather) {
        if (statusweather.equals("Cerah")) {
            gmbdetailcuacabawah4bantul.setImageResource(R.drawable.cerah);
        } else if (statusweather.equals("Cerah Berawan")) {
            gmbdetailcuacabawah4bantul.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        } else if (statusweather.equals("Berawan")) {
            gmbdetailcuacabawah4bantul.setImageResource(R.drawable.berawan);
        } else if (statusweather.equals("Udara Kabur")) {
            gmbdetailcuacabawah4bantul.setImageResource(R.drawable.udara_kabur);
        } else if (statusweather.equals("Berawan Tebal")) {
            gmbdetailcuacabawah4bantul.setImageResource(R.drawable.berawan_tebal);
        } else if (statusweather.equals("Asap")) {
            gmbdetailcuacabawah4bantul.setImageResource(R.drawable.asap);
        } else if (statusweather.equals("Kabut")) {
            gmbdetailcuacabawah4bantul.setImageResource(R.drawable.kabut);
        } else if (statusweather.equals("Hujan Lokal")) {
            gmbdetailcuacabawah4bantul.setImageResource(R.drawable.hujan_lokal);
        } else if (statusweather.equals("Hujan Ringan")) {
            gmbdetailcuacabawah4bantul.setImageResource(R.drawable.hujan_ringan);
        } else if (statusweather.equals("Hujan Sedang")) {
            gmbdetailcuacabawah4bantul.setImageResource(R.drawable.hujan_sedang);
        } else if (statusweather.equals("Hujan Lebat")) {
            gmbdetailcuacabawah4bantul.setImageResource(R.drawable.hujan_lebat);
        } else if (statusweather.equals("Hujan Petir")) {
            gmbdetailcuacabawah4bantul.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Reads ConnectivityReceiver's static connection state and passes it to showSnackBantul, which
     * chooses the failure display.
     */
    public void checkConnectionBantul() {
        boolean isconnected = ConnectivityReceiver.isConnected();
        showSnackBantul(isconnected);
    }

    /**
     * Offline shows a red Snackbar; online, with a load that still failed, replaces the data with
     * zeros and dashes and hides the icons. The spinner is hidden in both branches.
     */
    public void showSnackBantul(boolean isconnected) {
        if (!isconnected) {
            // The Snackbar is attached to the view found under swiperefreshcuaca inside this
            // fragment's root, and getView must not be null at this point.
            Snackbar nointernet = Snackbar.make(getView().findViewById(R.id.swiperefreshcuaca), "Tidak ada koneksi internet", Snackbar.LENGTH_LONG);
            View sbview = nointernet.getView();
            // Looks up the Snackbar's message TextView by the support library id so its text
            // colour can be changed to red.
            TextView tv = (TextView) sbview.findViewById(android.support.design.R.id.snackbar_text);
            tv.setTextColor(Color.RED);
            nointernet.show();

            // In the offline branch the stats keep whatever text they had before, and only the
            // spinner changes.
            progressBar.setVisibility(View.GONE);
        } else {
            // Views are made visible first so the placeholder values below can be seen even if the
            // layout starts them hidden.
            detailsuhunaikbantul.setVisibility(View.VISIBLE);
            detailsuhuturunbantul.setVisibility(View.VISIBLE);
            detailkelembapanbantul.setVisibility(View.VISIBLE);
            detailarahanginbantul.setVisibility(View.VISIBLE);
            detailbawah1bantul.setVisibility(View.VISIBLE);
            detailbawah2bantul.setVisibility(View.VISIBLE);
            detailbawah3bantul.setVisibility(View.VISIBLE);
            detailbawah4bantul.setVisibility(View.VISIBLE);
            detailsuhunaikbantul.setText("0" + "° C");
            detailsuhuturunbantul.setText("0" + "° C");
            detailkelembapanbantul.setText("0" + " %");
            detailarahanginbantul.setText("0" + " km/jam");
            // All five weather icons are hidden because there is no description to map; onResponse
            // makes them visible again on the next successful load.
            gmbdetailcuacabantul.setVisibility(View.GONE);
            gmbdetailcuacabawah1bantul.setVisibility(View.GONE);
            gmbdetailcuacabawah2bantul.setVisibility(View.GONE);
            gmbdetailcuacabawah3bantul.setVisibility(View.GONE);
            gmbdetailcuacabawah4bantul.setVisibility(View.GONE);
            // A dash marks each day-part slot as having no data; the main description keeps its
            // previous text.
            detailbawah1bantul.setText("-");
            detailbawah2bantul.setText("-");
            detailbawah3bantul.setText("-");
            detailbawah4bantul.setText("-");

            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Forwards a Uri to the host only when a listener is attached; otherwise it does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Keeps the host as the listener only if it implements the interface; any other host leaves
     * mListener null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    /**
     * Drops the host reference so the fragment does not call a detached activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Callback contract the host activity implements to receive a Uri from onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
