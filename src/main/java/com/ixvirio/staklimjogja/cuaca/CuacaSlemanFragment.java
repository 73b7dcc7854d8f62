/*
 * Shows one day's weather forecast for a region, fetched through Retrofit, on a screen the user
 * can pull down to reload. Once the view exists, onViewCreated binds the text and image views,
 * writes the formatted date, records the current hour and starts the request. The swipe listener
 * starts the same request again. A successful answer fills the temperature, humidity and wind
 * texts, picks the main description by hour band, and fills four slot texts and icons through the
 * text-to-drawable mappers. An answer with no body goes to onFailure, which uses a connectivity
 * check to show either a red no-internet snackbar or zeroed placeholders.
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
 * The host activity may implement OnFragmentInteractionListener; the fragment works without it,
 * because every use of the listener is null-checked.
 */
public class CuacaSlemanFragment extends Fragment {
    /**
     * Bundle keys under which newInstance packs its two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * currentdate is the long, Indonesian-language date shown on screen, while currentformatdate
     * is the numeric yyyy-MM-dd form of the same day in the default locale; both are set in
     * loadtanggal.
     */
    private String mParam1, mParam2, currentdate, currentformatdate;

    /**
     * Only some of these are written in this class: the max and min temperature, the humidity
     * range, the wind speed, the main description, and the four bawah slot descriptions filled
     * from the dinihari, pagi, siang and malam getters in that order.
     */
    private TextView detailsuhunaiksleman, detailsuhuturunsleman,
            detailkelembapansleman, detailarahanginsleman, keterangandetailcuacasleman,
            keterangandetailwaktu1sleman, keterangandetailwaktu2sleman, keterangandetailwaktu3sleman, keterangandetailwaktu4sleman,
            detailbawah1sleman, detailbawah2sleman, detailbawah3sleman, detailbawah4sleman, tanggalcuacasleman;

    /**
     * gmbdetailcuacasleman shows the icon for the current hour band; the four bawah image views
     * show the icons for the four fixed time slots, matching the four bawah texts.
     */
    private ImageView gmbdetailsuhunaiksleman, gmbdetailsuhuturunsleman, gmbdetailkelembapansleman, gmbdetailarahanginsleman, gmbdetailcuacasleman,
            gmbdetailcuacabawah1sleman, gmbdetailcuacabawah2sleman, gmbdetailcuacabawah3sleman, gmbdetailcuacabawah4sleman;

    private SwipeRefreshLayout refreshLayout;
    private ProgressBar progressBar;
    private OnFragmentInteractionListener mListener;
    /**
     * now and hoursnow are captured once in onViewCreated, so a later pull-to-refresh still picks
     * the description using the hour recorded when the view was created.
     */
    private Calendar now;
    private int hoursnow;

    private Locale locale;
    private Date today;

    public CuacaSlemanFragment() {
        // Required empty public constructor
    }

    /**
     * Creates the fragment through the empty constructor and packs both strings into a new Bundle
     * keyed by ARG_PARAM1 and ARG_PARAM2.
     */
    public static CuacaSlemanFragment newInstance(String param1, String param2) {
        CuacaSlemanFragment fragment = new CuacaSlemanFragment();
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
        return inflater.inflate(R.layout.fragment_cuaca_sleman, container, false);
    }

    /**
     * Order matters here: every view must be bound before loadtanggal writes the date and before
     * the request starts, because the callbacks write to these fields and would hit nulls
     * otherwise.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshcuacasleman);

        tanggalcuacasleman = (TextView) view.findViewById(R.id.tanggalcuacasleman);
        detailsuhunaiksleman = (TextView) view.findViewById(R.id.detailsuhunaik1sleman);
        detailsuhuturunsleman = (TextView) view.findViewById(R.id.detailsuhuturun1sleman);
        detailkelembapansleman = (TextView) view.findViewById(R.id.detailkelembapan1sleman);
        detailarahanginsleman = (TextView) view.findViewById(R.id.detailarahangin1sleman);
        keterangandetailcuacasleman = (TextView) view.findViewById(R.id.keterangandetailcuacasleman);
        keterangandetailwaktu1sleman = (TextView) view.findViewById(R.id.keterangandetailwaktu1sleman);
        keterangandetailwaktu2sleman = (TextView) view.findViewById(R.id.keterangandetailwaktu2sleman);
        keterangandetailwaktu3sleman = (TextView) view.findViewById(R.id.keterangandetailwaktu3sleman);
        keterangandetailwaktu4sleman = (TextView) view.findViewById(R.id.keterangandetailwaktu4sleman);
        detailbawah1sleman = (TextView) view.findViewById(R.id.detailbawah1sleman);
        detailbawah2sleman = (TextView) view.findViewById(R.id.detailbawah2sleman);
        detailbawah3sleman = (TextView) view.findViewById(R.id.detailbawah3sleman);
        detailbawah4sleman = (TextView) view.findViewById(R.id.detailbawah4sleman);

        gmbdetailsuhunaiksleman = (ImageView) view.findViewById(R.id.gmbdetailsuhunaiksleman);
        gmbdetailsuhuturunsleman = (ImageView) view.findViewById(R.id.gmbdetailsuhuturunsleman);
        gmbdetailkelembapansleman = (ImageView) view.findViewById(R.id.gmbdetailkelembapansleman);
        gmbdetailarahanginsleman = (ImageView) view.findViewById(R.id.gmbdetailarahanginsleman);
        gmbdetailcuacasleman = (ImageView) view.findViewById(R.id.gmbdetailcuacasleman);
        gmbdetailcuacabawah1sleman = (ImageView) view.findViewById(R.id.gmbdetailcuacabawah1sleman);
        gmbdetailcuacabawah2sleman = (ImageView) view.findViewById(R.id.gmbdetailcuacabawah2sleman);
        gmbdetailcuacabawah3sleman = (ImageView) view.findViewById(R.id.gmbdetailcuacabawah3sleman);
        gmbdetailcuacabawah4sleman = (ImageView) view.findViewById(R.id.gmbdetailcuacabawah4sleman);

        // Needs tanggalcuacasleman already bound, since it writes the formatted date into it.
        loadtanggal();
        now = Calendar.getInstance();
        // HOUR_OF_DAY runs from 0 to 23 in the device's default time zone, and the response
        // handler compares it against the band limits 5, 12 and 18.
        hoursnow = now.get(Calendar.HOUR_OF_DAY);
        // Shown until the first answer; it is hidden either by the success path or by either
        // branch of showSnackSleman, so every outcome of the request clears it.
        progressBar.setVisibility(View.VISIBLE);
        loadcontentslemantoday();

        // Each swipe starts a fresh request through the same method, replacing the shown values
        // once the new answer arrives.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadcontentslemantoday();
                // Runs right after enqueue returns, not when the answer arrives, so the swipe
                // indicator stops at once while the request is still in flight. The progress bar
                // is not shown again on refresh.
                refreshLayout.setRefreshing(false);
            }
        });

    }

    /**
     * Uses the legacy Java language code "in" for Indonesian, so weekday and month names come out
     * in Indonesian.
     */
    public void loadtanggal() {
        locale = new Locale("in", "ID");
        today = new Date();
        // The pattern gives the full weekday name, a two-digit day, the full month name and a
        // four-digit year, in that order, separated by a comma and spaces.
        currentdate = new SimpleDateFormat("EEEE, dd MMMM yyyy", locale).format(today);
        tanggalcuacasleman.setText(currentdate);
        // Formatted with the default locale because the yyyy-MM-dd pattern holds only digits and
        // dashes.
        currentformatdate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * Builds the service from the shared client on each call and enqueues the call asynchronously.
     * Retrofit on Android delivers both callbacks on the main thread, which is why they can touch
     * views directly.
     */
    public void loadcontentslemantoday() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<CuacaModel> call = apiInterface.getSlemanToday();
        call.enqueue(new Callback<CuacaModel>() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onResponse(Call<CuacaModel> call, Response<CuacaModel> response) {
                // The screen may have gone before the answer came.
                if (!isAdded()) {
                    return;
                }
                final CuacaModel cuaca = response.body();
                // An error status comes without a body, and shows as a failed load.
                if (cuaca == null) {
                    // Calls this callback's own onFailure directly, so an error status takes the
                    // same snackbar-or-placeholder path as a network failure.
                    onFailure(call, new HttpException(response));
                    return;
                }

                // Makes visible again the views that an earlier failed load may have hidden, in
                // particular the five icons that the connected branch of showSnackSleman sets to
                // GONE.
                detailsuhunaiksleman.setVisibility(View.VISIBLE);
                detailsuhuturunsleman.setVisibility(View.VISIBLE);
                detailkelembapansleman.setVisibility(View.VISIBLE);
                detailarahanginsleman.setVisibility(View.VISIBLE);
                keterangandetailcuacasleman.setVisibility(View.VISIBLE);
                gmbdetailcuacasleman.setVisibility(View.VISIBLE);

                gmbdetailcuacabawah1sleman.setVisibility(View.VISIBLE);
                gmbdetailcuacabawah2sleman.setVisibility(View.VISIBLE);
                gmbdetailcuacabawah3sleman.setVisibility(View.VISIBLE);
                gmbdetailcuacabawah4sleman.setVisibility(View.VISIBLE);

                detailbawah1sleman.setVisibility(View.VISIBLE);
                detailbawah2sleman.setVisibility(View.VISIBLE);
                detailbawah3sleman.setVisibility(View.VISIBLE);
                detailbawah4sleman.setVisibility(View.VISIBLE);

                // Assumes getData() returns a non-null object. Values are joined to unit text as
                // they come, for example a max of 31 shows as "31° C", and a humidity min of 60
                // with a max of 90 shows as "60% - 90%".
                detailsuhunaiksleman.setText(cuaca.getData().getSuhumax() + "° C");
                detailsuhuturunsleman.setText(cuaca.getData().getSuhumin() + "° C");
                detailkelembapansleman.setText(cuaca.getData().getLembabmin() + "% - "
                        + cuaca.getData().getLembabmax() + "%");
                detailarahanginsleman.setText(cuaca.getData().getV_angin() + " km/jam");

                // Hours 0 to 4 use dinihari, 5 to 11 pagi, 12 to 17 siang and 18 to 23 malam. For
                // example, hour 14 fails the first two tests and passes the third, so the siang
                // text and its icon are shown. The last test is always true whenever it is
                // reached.
                if (hoursnow < 5) {
                    keterangandetailcuacasleman.setText(cuaca.getData().getKet_cuaca_dinihari());
                    aturcuacasleman(cuaca.getData().getKet_cuaca_dinihari());
                } else if (hoursnow < 12) {
                    keterangandetailcuacasleman.setText(cuaca.getData().getKet_cuaca_pagi());
                    aturcuacasleman(cuaca.getData().getKet_cuaca_pagi());
                } else if (hoursnow < 18) {
                    keterangandetailcuacasleman.setText(cuaca.getData().getKet_cuaca_siang());
                    aturcuacasleman(cuaca.getData().getKet_cuaca_siang());
                } else if (hoursnow >= 18) {
                    keterangandetailcuacasleman.setText(cuaca.getData().getKet_cuaca_malam());
                    aturcuacasleman(cuaca.getData().getKet_cuaca_malam());
                }

                // Unlike the main description, the four slots are fixed and do not depend on the
                // hour: slot 1 is dinihari, 2 is pagi, 3 is siang and 4 is malam.
                detailbawah1sleman.setText(cuaca.getData().getKet_cuaca_dinihari());
                detailbawah2sleman.setText(cuaca.getData().getKet_cuaca_pagi());
                detailbawah3sleman.setText(cuaca.getData().getKet_cuaca_siang());
                detailbawah4sleman.setText(cuaca.getData().getKet_cuaca_malam());

                // Each mapper writes only to its own slot's image view, so the order of these four
                // calls does not matter.
                aturcuacaslemandini(cuaca.getData().getKet_cuaca_dinihari());
                aturcuacaslemanpagi(cuaca.getData().getKet_cuaca_pagi());
                aturcuacaslemansiang(cuaca.getData().getKet_cuaca_siang());
                aturcuacaslemanmalam(cuaca.getData().getKet_cuaca_malam());

                // On the success path this is the only step that hides the progress bar; the swipe
                // indicator was already stopped when the request was started.
                progressBar.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<CuacaModel> call, Throwable t) {
                // Checked again because this method is also reached directly from onResponse, and
                // failures may arrive after the fragment has left its activity.
                if (!isAdded()) {
                    return;
                }
                t.printStackTrace();
                checkConnectionSleman();
                // Stops the swipe indicator in case a refresh is still showing it when the failure
                // is handled.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Matches keterangan exactly and case-sensitively against twelve descriptions and sets the
     * main icon. Text that matches none leaves the previous image in place. keterangan must not be
     * null, since equals is called on it. The Cerah Berawan branch needs getResources(), which
     * requires the fragment to be attached; the isAdded check in onResponse ensures this.
     */
    public void aturcuacasleman(String keterangan) {
        if (keterangan.equals("Cerah")) {
            gmbdetailcuacasleman.setImageResource(R.drawable.cerah);
        } else if (keterangan.equals("Cerah Berawan")) {
            gmbdetailcuacasleman.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        } else if (keterangan.equals("Berawan")) {
            gmbdetailcuacasleman.setImageResource(R.drawable.berawan);
        } else if (keterangan.equals("Udara Kabur")) {
            gmbdetailcuacasleman.setImageResource(R.drawable.udara_kabur);
        } else if (keterangan.equals("Berawan Tebal")) {
            gmbdetailcuacasleman.setImageResource(R.drawable.berawan_tebal);
        } else if (keterangan.equals("Asap")) {
            gmbdetailcuacasleman.setImageResource(R.drawable.asap);
        } else if (keterangan.equals("Kabut")) {
            gmbdetailcuacasleman.setImageResource(R.drawable.kabut);
        } else if (keterangan.equals("Hujan Lokal")) {
            gmbdetailcuacasleman.setImageResource(R.drawable.hujan_lokal);
        } else if (keterangan.equals("Hujan Ringan")) {
            gmbdetailcuacasleman.setImageResource(R.drawable.hujan_ringan);
        } else if (keterangan.equals("Hujan Sedang")) {
            gmbdetailcuacasleman.setImageResource(R.drawable.hujan_sedang);
        } else if (keterangan.equals("Hujan Lebat")) {
            gmbdetailcuacasleman.setImageResource(R.drawable.hujan_lebat);
        } else if (keterangan.equals("Hujan Petir")) {
            gmbdetailcuacasleman.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Same twelve-way mapping as aturcuacasleman, but it writes to the slot 1 image, which
     * onResponse feeds with the dinihari text.
     */
    public void aturcuacaslemandini(String keterangan) {
        if (keterangan.equals("Cerah")) {
            gmbdetailcuacabawah1sleman.setImageResource(R.drawable.cerah);
        } else if (keterangan.equals("Cerah Berawan")) {
            gmbdetailcuacabawah1sleman.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        } else if (keterangan.equals("Berawan")) {
            gmbdetailcuacabawah1sleman.setImageResource(R.drawable.berawan);
        } else if (keterangan.equals("Udara Kabur")) {
            gmbdetailcuacabawah1sleman.setImageResource(R.drawable.udara_kabur);
        } else if (keterangan.equals("Berawan Tebal")) {
            gmbdetailcuacabawah1sleman.setImageResource(R.drawable.berawan_tebal);
        } else if (keterangan.equals("Asap")) {
            gmbdetailcuacabawah1sleman.setImageResource(R.drawable.asap);
        } else if (keterangan.equals("Kabut")) {
            gmbdetailcuacabawah1sleman.setImageResource(R.drawable.kabut);
        } else if (keterangan.equals("Hujan Lokal")) {
            gmbdetailcuacabawah1sleman.setImageResource(R.drawable.hujan_lokal);
        } else if (keterangan.equals("Hujan Ringan")) {
            gmbdetailcuacabawah1sleman.setImageResource(R.drawable.hujan_ringan);
        } else if (keterangan.equals("Hujan Sedang")) {
            gmbdetailcuacabawah1sleman.setImageResource(R.drawable.hujan_sedang);
        } else if (keterangan.equals("Hujan Lebat")) {
            gmbdetailcuacabawah1sleman.setImageResource(R.drawable.hujan_lebat);
        } else if (keterangan.equals("Hujan Petir")) {
            gmbdetailcuacabawah1sleman.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Same mapping, written to the slot 2 image, which onResponse feeds with the pagi text.
     */
    public void aturcuacaslemanpagi(String keterangan) {
        if (keterangan.equals("Cerah")) {
            gmbdetailcuacabawah2sleman.setImageResource(R.drawable.cerah);
        } else if (keterangan.equals("Cerah Berawan")) {
            gmbdetailcuacabawah2sleman.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        } else if (keterangan.equals("Berawan")) {
            gmbdetailcuacabawah2sleman.setImageResource(R.drawable.berawan);
        } else if (keterangan.equals("Udara Kabur")) {
            gmbdetailcuacabawah2sleman.setImageResource(R.drawable.udara_kabur);
        } else if (keterangan.equals("Berawan Tebal")) {
            gmbdetailcuacabawah2sleman.setImageResource(R.drawable.berawan_tebal);
        } else if (keterangan.equals("Asap")) {
            gmbdetailcuacabawah2sleman.setImageResource(R.drawable.asap);
        } else if (keterangan.equals("Kabut")) {
            gmbdetailcuacabawah2sleman.setImageResource(R.drawable.kabut);
        } else if (keterangan.equals("Hujan Lokal")) {
            gmbdetailcuacabawah2sleman.setImageResource(R.drawable.hujan_lokal);
        } else if (keterangan.equals("Hujan Ringan")) {
            gmbdetailcuacabawah2sleman.setImageResource(R.drawable.hujan_ringan);
        } else if (keterangan.equals("Hujan Sedang")) {
            gmbdetailcuacabawah2sleman.setImageResource(R.drawable.hujan_sedang);
        } else if (keterangan.equals("Hujan Lebat")) {
            gmbdetailcuacabawah2sleman.setImageResource(R.drawable.hujan_lebat);
        } else if (keterangan.equals("Hujan Petir")) {
            gmbdetailcuacabawah2sleman.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Same mapping, written to the slot 3 image, which onResponse feeds with the siang text.
     */
    public void aturcuacaslemansiang(String keterangan) {
        if (keterangan.equals("Cerah")) {
            gmbdetailcuacabawah3sleman.setImageResource(R.drawable.cerah);
        } else if (keterangan.equals("Cerah Berawan")) {
            gmbdetailcuacabawah3sleman.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        } else if (keterangan.equals("Berawan")) {
            gmbdetailcuacabawah3sleman.setImageResource(R.drawable.berawan);
        } else if (keterangan.equals("Udara Kabur")) {
            gmbdetailcuacabawah3sleman.setImageResource(R.drawable.udara_kabur);
        } else if (keterangan.equals("Berawan Tebal")) {
            gmbdetailcuacabawah3sleman.setImageResource(R.drawable.berawan_tebal);
        } else if (keterangan.equals("Asap")) {
            gmbdetailcuacabawah3sleman.setImageResource(R.drawable.asap);
        } else if (keterangan.equals("Kabut")) {
            gmbdetailcuacabawah3sleman.setImageResource(R.drawable.kabut);
        } else if (keterangan.equals("Hujan Lokal")) {
            gmbdetailcuacabawah3sleman.setImageResource(R.drawable.hujan_lokal);
        } else if (keterangan.equals("Hujan Ringan")) {
            gmbdetailcuacabawah3sleman.setImageResource(R.drawable.hujan_ringan);
        } else if (keterangan.equals("Hujan Sedang")) {
            gmbdetailcuacabawah3sleman.setImageResource(R.drawable.hujan_sedang);
        } else if (keterangan.equals("Hujan Lebat")) {
            gmbdetailcuacabawah3sleman.setImageResource(R.drawable.hujan_lebat);
        } else if (keterangan.equals("Hujan Petir")) {
            gmbdetailcuacabawah3sleman.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Same mapping, written to the slot 4 image, which onResponse feeds with the malam text.
     */
    public void aturcuacaslemanmalam(String keterangan) {
        if (keterangan.equals("Cerah")) {
            gmbdetailcuacabawah4sleman.setImageResource(R.drawable.cerah);
        } else if (keterangan.equals("Cerah Berawan")) {
            gmbdetailcuacabawah4sleman.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        } else if (keterangan.equals("Berawan")) {
            gmbdetailcuacabawah4sleman.setImageResource(R.drawable.berawan);
        } else if (keterangan.equals("Udara Kabur")) {
            gmbdetailcuacabawah4sleman.setImageResource(R.drawable.udara_kabur);
        } else if (keterangan.equals("Berawan Tebal")) {
            gmbdetailcuacabawah4sleman.setImageResource(R.drawable.berawan_tebal);
        } else if (keterangan.equals("Asap")) {
            gmbdetailcuacabawah4sleman.setImageResource(R.drawable.asap);
        } else if (keterangan.equals("Kabut")) {
            gmbdetailcuacabawah4sleman.setImageResource(R.drawable.kabut);
        } else if (keterangan.equals("Hujan Lokal")) {
            gmbdetailcuacabawah4sleman.setImageResource(R.drawable.hujan_lokal);
        } else if (keterangan.equals("Hujan Ringan")) {
            gmbdetailcuacabawah4sleman.setImageResource(R.drawable.hujan_ringan);
        } else if (keterangan.equals("Hujan Sedang")) {
            gmbdetailcuacabawah4sleman.setImageResource(R.drawable.hujan_sedang);
        } else if (keterangan.equals("Hujan Lebat")) {
            gmbdetailcuacabawah4sleman.setImageResource(R.drawable.hujan_lebat);
        } else if (keterangan.equals("Hujan Petir")) {
            gmbdetailcuacabawah4sleman.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Reached only from onFailure; the connectivity result decides which of the two failure
     * displays showSnackSleman uses.
     */
    public void checkConnectionSleman() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnackSleman(isConnected);
    }

    /**
     * Requires getView() to be non-null, which holds here because onFailure returns early once the
     * fragment is no longer added.
     */
    public void showSnackSleman(boolean isConnected) {
        if (!isConnected) {
            Snackbar snackbar = Snackbar.make(getView().findViewById(R.id.swiperefreshcuaca),
                    "Tidak ada koneksi internet", Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            // Looks up the message view through the design library's snackbar_text id so the text
            // can be colored red.
            TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
            textView.setTextColor(Color.RED);
            snackbar.show();
            progressBar.setVisibility(View.GONE);
        }else {
            // Here the device reports a connection even though the load failed. The readings are
            // set to zero with their units, the slot texts are set to "-", and all five icons are
            // hidden. A later successful load makes these views visible again.
            detailsuhunaiksleman.setVisibility(View.VISIBLE);
            detailsuhuturunsleman.setVisibility(View.VISIBLE);
            detailkelembapansleman.setVisibility(View.VISIBLE);
            detailarahanginsleman.setVisibility(View.VISIBLE);

            detailbawah1sleman.setVisibility(View.VISIBLE);
            detailbawah2sleman.setVisibility(View.VISIBLE);
            detailbawah3sleman.setVisibility(View.VISIBLE);
            detailbawah4sleman.setVisibility(View.VISIBLE);

            detailsuhunaiksleman.setText("0° C");
            detailsuhuturunsleman.setText("0° C");
            detailkelembapansleman.setText("0 %");
            detailarahanginsleman.setText("0 km/jam");

            gmbdetailcuacasleman.setVisibility(View.GONE);
            gmbdetailcuacabawah1sleman.setVisibility(View.GONE);
            gmbdetailcuacabawah2sleman.setVisibility(View.GONE);
            gmbdetailcuacabawah3sleman.setVisibility(View.GONE);
            gmbdetailcuacabawah4sleman.setVisibility(View.GONE);

            detailbawah1sleman.setText("-");
            detailbawah2sleman.setText("-");
            detailbawah3sleman.setText("-");
            detailbawah4sleman.setText("-");

            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Forwards the Uri to the host only if the host implemented the listener when it attached;
     * otherwise nothing happens.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is stored only if it implements the interface, so mListener stays null for any
        // other host.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to an activity it has left.
        mListener = null;
    }

    /**
     * Implemented by a host activity that wants to receive the Uri passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
