/*
 * Shows the forecast returned by getJogjaTomorrow in a support-library fragment. When the view is
 * created, the fragment binds the layout's views, writes tomorrow's date in Indonesian and records
 * the current hour. It then shows a progress bar and starts an asynchronous Retrofit request, and
 * pull-to-refresh repeats that request. A response with a body fills in temperature, humidity,
 * wind and four period descriptions, and each period gets an icon chosen by exact text match; the
 * large description and icon follow the period that contains the recorded hour. A failure, or a
 * response without a body, checks connectivity and then either shows a red Snackbar or resets the
 * fields to placeholder values.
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

public class CuacaJogjaBesokFragment extends Fragment {
    /**
     * Set only in onAttach, and only when the host implements OnFragmentInteractionListener;
     * cleared in onDetach, so it may be null at any time and callers must check.
     */
    private OnFragmentInteractionListener mListener;
    private ProgressBar progressBar;
    private SwipeRefreshLayout refreshLayout;
    /**
     * currentdate keeps the formatted date string that loadtanggal writes into the date TextView.
     */
    private String currentformatdate, currentdate;
    /**
     * The bawah1 to bawah4 icons match, in order, the dinihari, pagi, siang and malam
     * descriptions; gmbdetailcuacajogjabesok is the large icon for the hour-selected period.
     */
    private ImageView gmbdetailcuacajogjabesok, gmbdetailsuhunaikjogjabesok, gmbdetailsuhuturunjogjabesok,
            gmbdetailkelembapanjogjabesok, gmbdetailarahanginjogjabesok,
            gmbdetailcuacabawah1jogjabesok, gmbdetailcuacabawah2jogjabesok, gmbdetailcuacabawah3jogjabesok, gmbdetailcuacabawah4jogjabesok;
    private Calendar now;
    /**
     * Built in loadtanggal with language "in" and country "ID", which Java treats as Indonesian,
     * so day and month names come out in that language.
     */
    private Locale locale;
    private Date tomorrow;
    private TextView tanggalcuacajogjabesok, detailsuhunaikjogjabesok, detailsuhuturunjogjabesok,
            keterangandetailcuacajogjabesok, keterangandetailwaktu1jogjabesok, keterangandetailwaktu2jogjabesok,
            keterangandetailwaktu3jogjabesok, keterangandetailwaktu4jogjabesok,
            detailkelembapanjogjabesok, detailarahanginjogjabesok,
            detailbawah1jogjabesok, detailbawah2jogjabesok, detailbawah3jogjabesok, detailbawah4jogjabesok;

    /**
     * Hour of the day from 0 to 23, read once in onViewCreated; it chooses which period fills the
     * large description and icon, and a refresh keeps using this same value.
     */
    private int hoursnow;
    /**
     * Bundle keys under which newInstance stores its two strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * The system recreates fragments through this constructor, so any state must travel in the
     * arguments Bundle rather than through constructor parameters.
     */
    public CuacaJogjaBesokFragment() {
        // Required empty public constructor
    }

    /**
     * Puts both strings, which may be null, into a new arguments Bundle before returning the
     * fragment.
     */
    public static CuacaJogjaBesokFragment newInstance(String param1, String param2) {
        CuacaJogjaBesokFragment fragment = new CuacaJogjaBesokFragment();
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
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_cuaca_jogjabesok, container, false);
    }

    /**
     * Order matters here: every view must be bound before loadtanggal writes the date and before
     * the network callbacks touch the fields, and hoursnow is set before the request is started.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshcuacajogjabesok);
        tanggalcuacajogjabesok = (TextView) view.findViewById(R.id.tanggalcuacajogjabesok);
        detailsuhunaikjogjabesok = (TextView) view.findViewById(R.id.detailsuhunaik1jogjabesok);
        detailsuhuturunjogjabesok = (TextView) view.findViewById(R.id.detailsuhuturun1jogjabesok);
        detailkelembapanjogjabesok = (TextView) view.findViewById(R.id.detailkelembapan1jogjabesok);
        detailarahanginjogjabesok = (TextView) view.findViewById(R.id.detailarahangin1jogjabesok);
        keterangandetailcuacajogjabesok = (TextView) view.findViewById(R.id.keterangandetailcuacajogjabesok);
        keterangandetailwaktu1jogjabesok = (TextView) view.findViewById(R.id.keterangandetailwaktu1jogjabesok);
        keterangandetailwaktu2jogjabesok = (TextView) view.findViewById(R.id.keterangandetailwaktu2jogjabesok);
        keterangandetailwaktu3jogjabesok = (TextView) view.findViewById(R.id.keterangandetailwaktu3jogjabesok);
        keterangandetailwaktu4jogjabesok = (TextView) view.findViewById(R.id.keterangandetailwaktu4jogjabesok);
        detailbawah1jogjabesok = (TextView) view.findViewById(R.id.detailbawah1jogjabesok);
        detailbawah2jogjabesok = (TextView) view.findViewById(R.id.detailbawah2jogjabesok);
        detailbawah3jogjabesok = (TextView) view.findViewById(R.id.detailbawah3jogjabesok);
        detailbawah4jogjabesok = (TextView) view.findViewById(R.id.detailbawah4jogjabesok);
        gmbdetailsuhunaikjogjabesok = (ImageView) view.findViewById(R.id.gmbdetailsuhunaikjogjabesok);
        gmbdetailsuhuturunjogjabesok = (ImageView) view.findViewById(R.id.gmbdetailsuhuturunjogjabesok);
        gmbdetailkelembapanjogjabesok = (ImageView) view.findViewById(R.id.gmbdetailkelembapanjogjabesok);
        gmbdetailarahanginjogjabesok = (ImageView) view.findViewById(R.id.gmbdetailarahanginjogjabesok);
        gmbdetailcuacajogjabesok = (ImageView) view.findViewById(R.id.gmbdetailcuacajogjabesok);
        gmbdetailcuacabawah1jogjabesok = (ImageView) view.findViewById(R.id.gmbdetailcuacabawah1jogjabesok);
        gmbdetailcuacabawah2jogjabesok = (ImageView) view.findViewById(R.id.gmbdetailcuacabawah2jogjabesok);
        gmbdetailcuacabawah3jogjabesok = (ImageView) view.findViewById(R.id.gmbdetailcuacabawah3jogjabesok);
        gmbdetailcuacabawah4jogjabesok = (ImageView) view.findViewById(R.id.gmbdetailcuacabawah4jogjabesok);

        // Needs tanggalcuacajogjabesok, which is bound just above.
        loadtanggal();

        // The hour is captured here only, so if the screen stays open from 11:00 into the
        // afternoon, a refresh still fills the large slot with the pagi description.
        now = Calendar.getInstance();
        hoursnow = now.get(Calendar.HOUR_OF_DAY);

        // Hidden again by a successful onResponse or by either branch of showSnackJogja; a refresh
        // does not show it again.
        progressBar.setVisibility(View.VISIBLE);

        loadcontentjogjatomorrow();

        // setRefreshing(false) runs right after the request is queued, so the swipe spinner stops
        // at once instead of waiting for the answer.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadcontentjogjatomorrow();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Adding one to DAY_OF_YEAR rolls over months and years, so the last day of a month gives the
     * first day of the next. The pattern yields the full day name, a comma, a two-digit day, the
     * full month name and a four-digit year. Also stores locale and tomorrow in fields.
     */
    public void loadtanggal() {
        locale = new Locale("in", "ID");
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        tomorrow = calendar.getTime();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("EEEE, dd MMMM yyyy", locale);
        currentdate = sdf.format(tomorrow);
        tanggalcuacajogjabesok.setText(currentdate);
    }

    /**
     * Creates the service from ApiClient.getClient() on each call and queues the request, so this
     * method returns before any data arrives; Retrofit on Android then runs one of the two
     * callbacks below on the main thread.
     */
    public void loadcontentjogjatomorrow() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<CuacaModel> call = apiInterface.getJogjaTomorrow();

        call.enqueue(new Callback<CuacaModel>() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onResponse(Call<CuacaModel> call, Response<CuacaModel> response) {
                // The screen may have gone before the answer came.
                if (!isAdded()) {
                    return;
                }
                CuacaModel jsonResponse = response.body();
                // An error status comes without a body, and shows as a failed load.
                if (jsonResponse == null) {
                    // Hands the failed status to onFailure of this same callback, so a bodyless
                    // response gets the same logging, connectivity check and view reset as a
                    // network error; HttpException carries the status so the printed trace shows
                    // it.
                    onFailure(call, new HttpException(response));
                    return;
                }

                // The views are made visible again because the connected branch of showSnackJogja
                // hides all five icons after an earlier failure, and a later successful refresh
                // must bring them back.
                detailsuhunaikjogjabesok.setVisibility(View.VISIBLE);
                detailsuhuturunjogjabesok.setVisibility(View.VISIBLE);
                detailkelembapanjogjabesok.setVisibility(View.VISIBLE);
                detailarahanginjogjabesok.setVisibility(View.VISIBLE);
                keterangandetailcuacajogjabesok.setVisibility(View.VISIBLE);
                gmbdetailcuacajogjabesok.setVisibility(View.VISIBLE);
                gmbdetailcuacabawah1jogjabesok.setVisibility(View.VISIBLE);
                gmbdetailcuacabawah2jogjabesok.setVisibility(View.VISIBLE);
                gmbdetailcuacabawah3jogjabesok.setVisibility(View.VISIBLE);
                gmbdetailcuacabawah4jogjabesok.setVisibility(View.VISIBLE);
                detailbawah1jogjabesok.setVisibility(View.VISIBLE);
                detailbawah2jogjabesok.setVisibility(View.VISIBLE);
                detailbawah3jogjabesok.setVisibility(View.VISIBLE);
                detailbawah4jogjabesok.setVisibility(View.VISIBLE);

                // Each value is joined with its unit text, so a maximum of 32 shows as "32° C";
                // getData() must be non-null here.
                detailsuhunaikjogjabesok.setText(jsonResponse.getData().getSuhumax() + "° C");
                detailsuhuturunjogjabesok.setText(jsonResponse.getData().getSuhumin() + "° C");
                // Shows the range as minimum then maximum, so 60 and 90 show as "60% - 90%".
                detailkelembapanjogjabesok.setText(jsonResponse.getData().getLembabmin() + "% - " + jsonResponse.getData().getLembabmax() + "%");
                detailarahanginjogjabesok.setText(jsonResponse.getData().getV_angin() + " km/jam");
                // Hours 0–4 pick dinihari, 5–11 pagi, 12–17 siang and 18–23 malam; for example,
                // hoursnow 14 fails the first two tests and takes the siang branch. The text and
                // the large icon always come from the same description.
                if (hoursnow < 5) {
                    keterangandetailcuacajogjabesok.setText(jsonResponse.getData().getKet_cuaca_dinihari());
                    aturcuacajogja(jsonResponse.getData().getKet_cuaca_dinihari());
                } else if (hoursnow < 12) {
                    keterangandetailcuacajogjabesok.setText(jsonResponse.getData().getKet_cuaca_pagi());
                    aturcuacajogja(jsonResponse.getData().getKet_cuaca_pagi());
                } else if (hoursnow < 18) {
                    keterangandetailcuacajogjabesok.setText(jsonResponse.getData().getKet_cuaca_siang());
                    aturcuacajogja(jsonResponse.getData().getKet_cuaca_siang());
                } else if (hoursnow >= 18) {
                    keterangandetailcuacajogjabesok.setText(jsonResponse.getData().getKet_cuaca_malam());
                    aturcuacajogja(jsonResponse.getData().getKet_cuaca_malam());
                }
                // The bottom row shows all four descriptions in a fixed order, whatever the hour.
                detailbawah1jogjabesok.setText(jsonResponse.getData().getKet_cuaca_dinihari());
                detailbawah2jogjabesok.setText(jsonResponse.getData().getKet_cuaca_pagi());
                detailbawah3jogjabesok.setText(jsonResponse.getData().getKet_cuaca_siang());
                detailbawah4jogjabesok.setText(jsonResponse.getData().getKet_cuaca_malam());

                // Each bottom icon gets its own call, because each aturcuaca method writes to one
                // fixed ImageView.
                aturcuacajogjadini(jsonResponse.getData().getKet_cuaca_dinihari());
                aturcuacajogjapagi(jsonResponse.getData().getKet_cuaca_pagi());
                aturcuacajogjasiang(jsonResponse.getData().getKet_cuaca_siang());
                aturcuacajogjamalam(jsonResponse.getData().getKet_cuaca_malam());

                // The progress bar is hidden only after every field and icon has been filled.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<CuacaModel> call, Throwable t) {
                // Once the fragment is detached, getView() and the bound views cannot be relied
                // on, so the failure path stops here.
                if (!isAdded()) {
                    return;
                }
                t.printStackTrace();
                checkConnectionJogja();
                // Also stops the swipe spinner if a failure arrives while it is still showing.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Sets the large icon by an exact, case-sensitive match against twelve descriptions. Text that
     * matches none leaves whatever image is already there, whether from the layout or from an
     * earlier load, and a null argument throws NullPointerException because equals is called on
     * it.
     */
    public void aturcuacajogja(String ketcuacajogja){
        if (ketcuacajogja.equals("Cerah")) {
            gmbdetailcuacajogjabesok.setImageResource(R.drawable.cerah);
        } else if (ketcuacajogja.equals("Cerah Berawan")) {
            gmbdetailcuacajogjabesok.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        } else if (ketcuacajogja.equals("Berawan")) {
            gmbdetailcuacajogjabesok.setImageResource(R.drawable.berawan);
        } else if (ketcuacajogja.equals("Udara Kabur")) {
            gmbdetailcuacajogjabesok.setImageResource(R.drawable.udara_kabur);
        } else if (ketcuacajogja.equals("Berawan Tebal")) {
            gmbdetailcuacajogjabesok.setImageResource(R.drawable.berawan_tebal);
        } else if (ketcuacajogja.equals("Asap")) {
            gmbdetailcuacajogjabesok.setImageResource(R.drawable.asap);
        } else if (ketcuacajogja.equals("Kabut")) {
            gmbdetailcuacajogjabesok.setImageResource(R.drawable.kabut);
        } else if (ketcuacajogja.equals("Hujan Lokal")) {
            gmbdetailcuacajogjabesok.setImageResource(R.drawable.hujan_lokal);
        } else if (ketcuacajogja.equals("Hujan Ringan")) {
            gmbdetailcuacajogjabesok.setImageResource(R.drawable.hujan_ringan);
        } else if (ketcuacajogja.equals("Hujan Sedang")) {
            gmbdetailcuacajogjabesok.setImageResource(R.drawable.hujan_sedang);
        } else if (ketcuacajogja.equals("Hujan Lebat")) {
            gmbdetailcuacajogjabesok.setImageResource(R.drawable.hujan_lebat);
        } else if (ketcuacajogja.equals("Hujan Petir")) {
            gmbdetailcuacajogjabesok.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Same twelve-way mapping as aturcuacajogja, written to the first bottom icon (dinihari). A
     * description added to one of these five methods has to be added to all of them, or that
     * period's icon will not change for it.
     */
    public void aturcuacajogjadini(String ketcuacajogjadini){
        if (ketcuacajogjadini.equals("Cerah")) {
            gmbdetailcuacabawah1jogjabesok.setImageResource(R.drawable.cerah);
        } else if (ketcuacajogjadini.equals("Cerah Berawan")) {
            gmbdetailcuacabawah1jogjabesok.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        } else if (ketcuacajogjadini.equals("Berawan")) {
            gmbdetailcuacabawah1jogjabesok.setImageResource(R.drawable.berawan);
        } else if (ketcuacajogjadini.equals("Udara Kabur")) {
            gmbdetailcuacabawah1jogjabesok.setImageResource(R.drawable.udara_kabur);
        } else if (ketcuacajogjadini.equals("Berawan Tebal")) {
            gmbdetailcuacabawah1jogjabesok.setImageResource(R.drawable.berawan_tebal);
        } else if (ketcuacajogjadini.equals("Asap")) {
            gmbdetailcuacabawah1jogjabesok.setImageResource(R.drawable.asap);
        } else if (ketcuacajogjadini.equals("Kabut")) {
            gmbdetailcuacabawah1jogjabesok.setImageResource(R.drawable.kabut);
        } else if (ketcuacajogjadini.equals("Hujan Lokal")) {
            gmbdetailcuacabawah1jogjabesok.setImageResource(R.drawable.hujan_lokal);
        } else if (ketcuacajogjadini.equals("Hujan Ringan")) {
            gmbdetailcuacabawah1jogjabesok.setImageResource(R.drawable.hujan_ringan);
        } else if (ketcuacajogjadini.equals("Hujan Sedang")) {
            gmbdetailcuacabawah1jogjabesok.setImageResource(R.drawable.hujan_sedang);
        } else if (ketcuacajogjadini.equals("Hujan Lebat")) {
            gmbdetailcuacabawah1jogjabesok.setImageResource(R.drawable.hujan_lebat);
        } else if (ketcuacajogjadini.equals("Hujan Petir")) {
            gmbdetailcuacabawah1jogjabesok.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Same mapping, written to the second bottom icon for the pagi description.
     */
    public void aturcuacajogjapagi(String ketcuacajogjapagi){
        if (ketcuacajogjapagi.equals("Cerah")) {
            gmbdetailcuacabawah2jogjabesok.setImageResource(R.drawable.cerah);
        } else if (ketcuacajogjapagi.equals("Cerah Berawan")) {
            gmbdetailcuacabawah2jogjabesok.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        } else if (ketcuacajogjapagi.equals("Berawan")) {
            gmbdetailcuacabawah2jogjabesok.setImageResource(R.drawable.berawan);
        } else if (ketcuacajogjapagi.equals("Udara Kabur")) {
            gmbdetailcuacabawah2jogjabesok.setImageResource(R.drawable.udara_kabur);
        } else if (ketcuacajogjapagi.equals("Berawan Tebal")) {
            gmbdetailcuacabawah2jogjabesok.setImageResource(R.drawable.berawan_tebal);
        } else if (ketcuacajogjapagi.equals("Asap")) {
            gmbdetailcuacabawah2jogjabesok.setImageResource(R.drawable.asap);
        } else if (ketcuacajogjapagi.equals("Kabut")) {
            gmbdetailcuacabawah2jogjabesok.setImageResource(R.drawable.kabut);
        } else if (ketcuacajogjapagi.equals("Hujan Lokal")) {
            gmbdetailcuacabawah2jogjabesok.setImageResource(R.drawable.hujan_lokal);
        } else if (ketcuacajogjapagi.equals("Hujan Ringan")) {
            gmbdetailcuacabawah2jogjabesok.setImageResource(R.drawable.hujan_ringan);
        } else if (ketcuacajogjapagi.equals("Hujan Sedang")) {
            gmbdetailcuacabawah2jogjabesok.setImageResource(R.drawable.hujan_sedang);
        } else if (ketcuacajogjapagi.equals("Hujan Lebat")) {
            gmbdetailcuacabawah2jogjabesok.setImageResource(R.drawable.hujan_lebat);
        } else if (ketcuacajogjapagi.equals("Hujan Petir")) {
            gmbdetailcuacabawah2jogjabesok.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Same mapping, written to the third bottom icon for the siang description.
     */
    public void aturcuacajogjasiang(String ketcuacajogjasiang){
        if (ketcuacajogjasiang.equals("Cerah")) {
            gmbdetailcuacabawah3jogjabesok.setImageResource(R.drawable.cerah);
        } else if (ketcuacajogjasiang.equals("Cerah Berawan")) {
            gmbdetailcuacabawah3jogjabesok.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        } else if (ketcuacajogjasiang.equals("Berawan")) {
            gmbdetailcuacabawah3jogjabesok.setImageResource(R.drawable.berawan);
        } else if (ketcuacajogjasiang.equals("Udara Kabur")) {
            gmbdetailcuacabawah3jogjabesok.setImageResource(R.drawable.udara_kabur);
        } else if (ketcuacajogjasiang.equals("Berawan Tebal")) {
            gmbdetailcuacabawah3jogjabesok.setImageResource(R.drawable.berawan_tebal);
        } else if (ketcuacajogjasiang.equals("Asap")) {
            gmbdetailcuacabawah3jogjabesok.setImageResource(R.drawable.asap);
        } else if (ketcuacajogjasiang.equals("Kabut")) {
            gmbdetailcuacabawah3jogjabesok.setImageResource(R.drawable.kabut);
        } else if (ketcuacajogjasiang.equals("Hujan Lokal")) {
            gmbdetailcuacabawah3jogjabesok.setImageResource(R.drawable.hujan_lokal);
        } else if (ketcuacajogjasiang.equals("Hujan Ringan")) {
            gmbdetailcuacabawah3jogjabesok.setImageResource(R.drawable.hujan_ringan);
        } else if (ketcuacajogjasiang.equals("Hujan Sedang")) {
            gmbdetailcuacabawah3jogjabesok.setImageResource(R.drawable.hujan_sedang);
        } else if (ketcuacajogjasiang.equals("Hujan Lebat")) {
            gmbdetailcuacabawah3jogjabesok.setImageResource(R.drawable.hujan_lebat);
        } else if (ketcuacajogjasiang.equals("Hujan Petir")) {
            gmbdetailcuacabawah3jogjabesok.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Same mapping, written to the fourth bottom icon for the malam description.
     */
    public void aturcuacajogjamalam(String ketcuacajogjamalam){
        if (ketcuacajogjamalam.equals("Cerah")) {
            gmbdetailcuacabawah4jogjabesok.setImageResource(R.drawable.cerah);
        } else if (ketcuacajogjamalam.equals("Cerah Berawan")) {
            gmbdetailcuacabawah4jogjabesok.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        } else if (ketcuacajogjamalam.equals("Berawan")) {
            gmbdetailcuacabawah4jogjabesok.setImageResource(R.drawable.berawan);
        } else if (ketcuacajogjamalam.equals("Udara Kabur")) {
            gmbdetailcuacabawah4jogjabesok.setImageResource(R.drawable.udara_kabur);
        } else if (ketcuacajogjamalam.equals("Berawan Tebal")) {
            gmbdetailcuacabawah4jogjabesok.setImageResource(R.drawable.berawan_tebal);
        } else if (ketcuacajogjamalam.equals("Asap")) {
            gmbdetailcuacabawah4jogjabesok.setImageResource(R.drawable.asap);
        } else if (ketcuacajogjamalam.equals("Kabut")) {
            gmbdetailcuacabawah4jogjabesok.setImageResource(R.drawable.kabut);
        } else if (ketcuacajogjamalam.equals("Hujan Lokal")) {
            gmbdetailcuacabawah4jogjabesok.setImageResource(R.drawable.hujan_lokal);
        } else if (ketcuacajogjamalam.equals("Hujan Ringan")) {
            gmbdetailcuacabawah4jogjabesok.setImageResource(R.drawable.hujan_ringan);
        } else if (ketcuacajogjamalam.equals("Hujan Sedang")) {
            gmbdetailcuacabawah4jogjabesok.setImageResource(R.drawable.hujan_sedang);
        } else if (ketcuacajogjamalam.equals("Hujan Lebat")) {
            gmbdetailcuacabawah4jogjabesok.setImageResource(R.drawable.hujan_lebat);
        } else if (ketcuacajogjamalam.equals("Hujan Petir")) {
            gmbdetailcuacabawah4jogjabesok.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Called only from the failure path; the boolean from ConnectivityReceiver decides whether the
     * user sees a no-connection message or placeholder values.
     */
    public void checkConnectionJogja() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnackJogja(isConnected);
    }

    /**
     * When not connected, shows a long Snackbar anchored on the view with id swiperefreshcuaca
     * found inside this fragment's view, colours its text red by looking up the design library's
     * snackbar_text view, and hides the progress bar. When connected, the request failed for
     * another reason, so the fields are reset instead.
     */
    public void showSnackJogja(boolean isConnected) {
        if (!isConnected) {
            Snackbar snackbar = Snackbar
                    .make(getView().findViewById(R.id.swiperefreshcuaca), "Tidak ada koneksi internet", Snackbar.LENGTH_LONG);
            TextView tText = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            tText.setTextColor(Color.RED);
            snackbar.show();
            progressBar.setVisibility(View.GONE);
        } else {
            // Placeholders must stay visible so the screen does not look empty after a failure.
            detailsuhunaikjogjabesok.setVisibility(View.VISIBLE);
            detailsuhuturunjogjabesok.setVisibility(View.VISIBLE);
            detailkelembapanjogjabesok.setVisibility(View.VISIBLE);
            detailarahanginjogjabesok.setVisibility(View.VISIBLE);
            detailbawah1jogjabesok.setVisibility(View.VISIBLE);
            detailbawah2jogjabesok.setVisibility(View.VISIBLE);
            detailbawah3jogjabesok.setVisibility(View.VISIBLE);
            detailbawah4jogjabesok.setVisibility(View.VISIBLE);
            // Zero and dash placeholders replace any values from an earlier successful load; the
            // large description text is left as it was.
            detailsuhunaikjogjabesok.setText("0° C");
            detailsuhuturunjogjabesok.setText("0° C");
            detailkelembapanjogjabesok.setText("0 %");
            detailarahanginjogjabesok.setText("0 km/jam");
            // All five icons are hidden here, and onResponse is the only place that makes them
            // visible again.
            gmbdetailcuacajogjabesok.setVisibility(View.GONE);
            gmbdetailcuacabawah1jogjabesok.setVisibility(View.GONE);
            gmbdetailcuacabawah2jogjabesok.setVisibility(View.GONE);
            gmbdetailcuacabawah3jogjabesok.setVisibility(View.GONE);
            gmbdetailcuacabawah4jogjabesok.setVisibility(View.GONE);
            detailbawah1jogjabesok.setText("-");
            detailbawah2jogjabesok.setText("-");
            detailbawah3jogjabesok.setText("-");
            detailbawah4jogjabesok.setText("-");
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the Uri to the host only while a listener is attached; otherwise the call does
     * nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * A host that does not implement the interface is accepted silently, and mListener then stays
     * null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference means the fragment holds no link to the host after it detaches.
        mListener = null;
    }

    /**
     * Hosts implement this to receive the Uri that onButtonPressed passes on.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
