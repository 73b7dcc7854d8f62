/*
 * Shows today's weather for one region: once the view exists it writes today's date, records the
 * current hour and starts an asynchronous Retrofit request, and the answer fills temperature,
 * humidity, wind and four period descriptions with icons. The hour read at view creation picks
 * which of the four descriptions becomes the headline text and large icon, covering before 05:00,
 * 05:00–11:59, 12:00–17:59 and from 18:00; a bottom row shows all four. Swiping down repeats the
 * request. On failure, the connectivity check chooses between a red snackbar and a screen of zero
 * and dash placeholders with icons hidden.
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

public class CuacaJogjaFragment extends Fragment {
    /**
     * Bundle keys used only by newInstance to store its two strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Set in onAttach only when the host implements OnFragmentInteractionListener, and cleared in
     * onDetach; stays null otherwise.
     */
    private OnFragmentInteractionListener mListener;

    private ProgressBar progressBar;

    private SwipeRefreshLayout refreshLayout;
    /**
     * currentdate holds the long Indonesian-locale text shown on screen; currentformatdate holds
     * the numeric year-month-day form built from the device's default locale.
     */
    private String currentdate, currentformatdate;
    /**
     * All of these are bound in onViewCreated, filled by onResponse and reset to placeholders by
     * showSnackJogja, so none may be touched before the view is created.
     */
    private TextView tanggalcuacajogja, detailsuhunaikjogja, detailsuhuturunjogja, detailkelembapanjogja, detailarahanginjogja, keterangandetailcuacajogja
            , detailbawah1jogja, detailbawah2jogja, detailbawah3jogja, detailbawah4jogja
            , keterangandetailwaktu1jogja, keterangandetailwaktu2jogja, keterangandetailwaktu3jogja, keterangandetailwaktu4jogja;
    /**
     * gmbdetailcuacajogja is the headline icon and the four bawah icons are the bottom row; each
     * is set by one of the atur methods from a description string.
     */
    private ImageView gmbdetailsuhunaikjogja, gmbdetailsuhuturunjogja, gmbdetailkelembapanjogja, gmbdetailarahanginjogja
            , gmbdetailcuacajogja, gmbdetailcuacabawah1jogja, gmbdetailcuacabawah2jogja, gmbdetailcuacabawah3jogja, gmbdetailcuacabawah4jogja;
    private Calendar now;
    /**
     * Hour of day in 0–23, read once in onViewCreated; a swipe refresh reuses this value rather
     * than reading the clock again.
     */
    private int hoursnow;
    private Locale locale;
    private Date today;

    public CuacaJogjaFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CuacaJogjaFragment.
     */
    public static CuacaJogjaFragment newInstance(String param1, String param2) {
        CuacaJogjaFragment fragment = new CuacaJogjaFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_cuaca_jogja, container, false);
    }

    /**
     * All view fields are bound here, before anything that writes to them runs.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressBar = view.findViewById(R.id.progressbar);

        refreshLayout = view.findViewById(R.id.swiperefreshcuacajogja);
        tanggalcuacajogja = view.findViewById(R.id.tanggalcuacajogja);
        detailsuhunaikjogja = view.findViewById(R.id.detailsuhunaik1jogja);
        detailsuhuturunjogja = view.findViewById(R.id.detailsuhuturun1jogja);
        detailkelembapanjogja = view.findViewById(R.id.detailkelembapan1jogja);
        detailarahanginjogja = view.findViewById(R.id.detailarahangin1jogja);
        keterangandetailcuacajogja = view.findViewById(R.id.keterangandetailcuacajogja);
        keterangandetailwaktu1jogja = view.findViewById(R.id.keterangandetailwaktu1jogja);
        keterangandetailwaktu2jogja = view.findViewById(R.id.keterangandetailwaktu2jogja);
        keterangandetailwaktu3jogja = view.findViewById(R.id.keterangandetailwaktu3jogja);
        keterangandetailwaktu4jogja = view.findViewById(R.id.keterangandetailwaktu4jogja);
        detailbawah1jogja = view.findViewById(R.id.detailbawah1jogja);
        detailbawah2jogja = view.findViewById(R.id.detailbawah2jogja);
        detailbawah3jogja = view.findViewById(R.id.detailbawah3jogja);
        detailbawah4jogja = view.findViewById(R.id.detailbawah4jogja);
        gmbdetailsuhunaikjogja = view.findViewById(R.id.gmbdetailsuhunaikjogja);
        gmbdetailsuhuturunjogja = view.findViewById(R.id.gmbdetailsuhuturunjogja);
        gmbdetailkelembapanjogja = view.findViewById(R.id.gmbdetailkelembapanjogja);
        gmbdetailarahanginjogja = view.findViewById(R.id.gmbdetailarahanginjogja);
        gmbdetailcuacajogja = view.findViewById(R.id.gmbdetailcuacajogja);
        gmbdetailcuacabawah1jogja = view.findViewById(R.id.gmbdetailcuacabawah1jogja);
        gmbdetailcuacabawah2jogja = view.findViewById(R.id.gmbdetailcuacabawah2jogja);
        gmbdetailcuacabawah3jogja = view.findViewById(R.id.gmbdetailcuacabawah3jogja);
        gmbdetailcuacabawah4jogja = view.findViewById(R.id.gmbdetailcuacabawah4jogja);

        // Runs after the bindings above because it writes into tanggalcuacajogja.
        loadtanggal();

        now = Calendar.getInstance();
        // Read before the request starts so onResponse has the hour when it chooses the headline
        // period.
        hoursnow = now.get(Calendar.HOUR_OF_DAY); // 24 hour clock

        // Stays visible until onResponse succeeds or showSnackJogja hides it.
        progressBar.setVisibility(View.VISIBLE);

        loadcontentjogjatoday();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reuses the same request path as the first load, including its failure handling.
                loadcontentjogjatoday();
                // enqueue returns at once, so the refresh spinner stops before the answer arrives;
                // the views change later, inside the callbacks.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    public void loadtanggal() {
        // The Indonesian locale gives Indonesian day and month names in the long date pattern.
        locale = new Locale("in", "ID");
        today = new Date();
        currentdate = new SimpleDateFormat("EEEE, dd MMMM yyyy", locale).format(today);
        tanggalcuacajogja.setText(currentdate);
        // Uses the default locale and a fresh Date, not the today field, so the two strings come
        // from separate clock reads.
        currentformatdate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    public void loadcontentjogjatoday() {
        // Builds a fresh ApiInterface proxy on each call from whatever Retrofit instance
        // ApiClient.getClient returns.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<CuacaModel> call = apiInterface.getJogjaToday();
        // On Android, Retrofit delivers these callbacks on the main thread, which is why they can
        // set views directly.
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
                    // Sends the empty-body case through onFailure so HTTP errors and network
                    // errors share one handling path; the HttpException carries the response's
                    // status.
                    onFailure(call, new HttpException(response));
                    return;
                }

                // Restores visibility because showSnackJogja hides the icons after a failure, and
                // a later successful load must bring them back.
                detailsuhunaikjogja.setVisibility(View.VISIBLE);
                detailsuhuturunjogja.setVisibility(View.VISIBLE);
                detailkelembapanjogja.setVisibility(View.VISIBLE);
                detailarahanginjogja.setVisibility(View.VISIBLE);
                keterangandetailcuacajogja.setVisibility(View.VISIBLE);
                gmbdetailcuacajogja.setVisibility(View.VISIBLE);
                gmbdetailcuacabawah1jogja.setVisibility(View.VISIBLE);
                gmbdetailcuacabawah2jogja.setVisibility(View.VISIBLE);
                gmbdetailcuacabawah3jogja.setVisibility(View.VISIBLE);
                gmbdetailcuacabawah4jogja.setVisibility(View.VISIBLE);
                detailbawah1jogja.setVisibility(View.VISIBLE);
                detailbawah2jogja.setVisibility(View.VISIBLE);
                detailbawah3jogja.setVisibility(View.VISIBLE);
                detailbawah4jogja.setVisibility(View.VISIBLE);

                detailsuhunaikjogja.setText(cuacaModel.getData().getSuhumax() + "\u00B0 C");
                detailsuhuturunjogja.setText(cuacaModel.getData().getSuhumin() + "\u00B0 C");
                // Humidity is shown as a range, minimum first: a minimum of 60 and a maximum of 90
                // display as "60% - 90%".
                detailkelembapanjogja.setText(cuacaModel.getData().getLembabmin() + "% - " + cuacaModel.getData().getLembabmax() + "%");
                detailarahanginjogja.setText(cuacaModel.getData().getV_angin() + " km/jam");

                // Each hour 0–23 falls in exactly one branch; for example hoursnow = 14 fails the
                // first two tests, enters the third, and shows the siang description with its icon
                // as the headline.
                if (hoursnow < 5) { //jam dibawah 5 pagi
                    keterangandetailcuacajogja.setText(cuacaModel.getData().getKet_cuaca_dinihari());
                    aturcuacajogja(cuacaModel.getData().getKet_cuaca_dinihari());
                } else if (hoursnow >= 5 && hoursnow < 12) { //jam diatas 5 pagi - 11 siang
                    keterangandetailcuacajogja.setText(cuacaModel.getData().getKet_cuaca_pagi());
                    aturcuacajogja(cuacaModel.getData().getKet_cuaca_pagi());
                } else if (hoursnow >= 12 && hoursnow < 18) { //jam diatas 12 siang - 17 sore
                    keterangandetailcuacajogja.setText(cuacaModel.getData().getKet_cuaca_siang());
                    aturcuacajogja(cuacaModel.getData().getKet_cuaca_siang());
                } else if (hoursnow >= 18) { //jam diatas 18 sore - 24 malam
                    keterangandetailcuacajogja.setText(cuacaModel.getData().getKet_cuaca_malam());
                    aturcuacajogja(cuacaModel.getData().getKet_cuaca_malam());
                }

                // The bottom row always lists all four periods in time order, whatever the current
                // hour.
                detailbawah1jogja.setText(cuacaModel.getData().getKet_cuaca_dinihari());
                detailbawah2jogja.setText(cuacaModel.getData().getKet_cuaca_pagi());
                detailbawah3jogja.setText(cuacaModel.getData().getKet_cuaca_siang());
                detailbawah4jogja.setText(cuacaModel.getData().getKet_cuaca_malam());

                // Each call sets one bottom icon from the matching description, slot 1 to slot 4.
                aturcuacajogjadini(cuacaModel.getData().getKet_cuaca_dinihari());
                aturcuacajogjapagi(cuacaModel.getData().getKet_cuaca_pagi());
                aturcuacajogjasiang(cuacaModel.getData().getKet_cuaca_siang());
                aturcuacajogjamalam(cuacaModel.getData().getKet_cuaca_malam());

                // Only the success path hides the progress bar here; the failure path leaves that
                // to showSnackJogja.
                progressBar.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<CuacaModel> call, Throwable t) {
                // A failure can arrive after the fragment has left its host, and the steps below
                // need the fragment's views and resources.
                if (!isAdded()) {
                    return;
                }
                t.printStackTrace();
                // A failed request alone does not tell whether the device is offline; this check
                // picks which message showSnackJogja presents.
                checkConnectionJogja();
                // Also covers the direct call from onResponse, where the refresh spinner may still
                // be shown.
                refreshLayout.setRefreshing(false);

            }
        });
    }

    /**
     * Maps a description to the headline icon by exact, case-sensitive comparison against twelve
     * labels; a label outside the list leaves whatever image was already there, and a null
     * argument would throw on equals.
     */
    public void aturcuacajogja(String cuacajogja) {
        if(cuacajogja.equals("Cerah")) {
            gmbdetailcuacajogja.setImageResource(R.drawable.cerah);
        } else if(cuacajogja.equals("Cerah Berawan")) {
            // This branch sets the drawable object directly rather than by resource id; the result
            // is the same image in the view.
            gmbdetailcuacajogja.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        } else if(cuacajogja.equals("Berawan")) {
            gmbdetailcuacajogja.setImageResource(R.drawable.berawan);
        } else if(cuacajogja.equals("Udara Kabur")) {
            gmbdetailcuacajogja.setImageResource(R.drawable.udara_kabur);
        } else if(cuacajogja.equals("Berawan Tebal")) {
            gmbdetailcuacajogja.setImageResource(R.drawable.berawan_tebal);
        } else if(cuacajogja.equals("Asap")) {
            gmbdetailcuacajogja.setImageResource(R.drawable.asap);
        } else if(cuacajogja.equals("Kabut")) {
            gmbdetailcuacajogja.setImageResource(R.drawable.kabut);
        } else if(cuacajogja.equals("Hujan Lokal")) {
            gmbdetailcuacajogja.setImageResource(R.drawable.hujan_lokal);
        } else if(cuacajogja.equals("Hujan Ringan")) {
            gmbdetailcuacajogja.setImageResource(R.drawable.hujan_ringan);
        } else if(cuacajogja.equals("Hujan Sedang")) {
            gmbdetailcuacajogja.setImageResource(R.drawable.hujan_sedang);
        } else if(cuacajogja.equals("Hujan Lebat")) {
            gmbdetailcuacajogja.setImageResource(R.drawable.hujan_lebat);
        } else if(cuacajogja.equals("Hujan Petir")) {
            gmbdetailcuacajogja.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Same twelve-label mapping as aturcuacajogja, but it sets the first bottom icon, which shows
     * the period before 05:00.
     */
    public void aturcuacajogjadini(String cuacadini) {
        if(cuacadini.equals("Cerah")) {
            gmbdetailcuacabawah1jogja.setImageResource(R.drawable.cerah);
        } else if(cuacadini.equals("Cerah Berawan")) {
            gmbdetailcuacabawah1jogja.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        } else if(cuacadini.equals("Berawan")) {
            gmbdetailcuacabawah1jogja.setImageResource(R.drawable.berawan);
        } else if(cuacadini.equals("Udara Kabur")) {
            gmbdetailcuacabawah1jogja.setImageResource(R.drawable.udara_kabur);
        } else if(cuacadini.equals("Berawan Tebal")) {
            gmbdetailcuacabawah1jogja.setImageResource(R.drawable.berawan_tebal);
        } else if(cuacadini.equals("Asap")) {
            gmbdetailcuacabawah1jogja.setImageResource(R.drawable.asap);
        } else if(cuacadini.equals("Kabut")) {
            gmbdetailcuacabawah1jogja.setImageResource(R.drawable.kabut);
        } else if(cuacadini.equals("Hujan Lokal")) {
            gmbdetailcuacabawah1jogja.setImageResource(R.drawable.hujan_lokal);
        } else if(cuacadini.equals("Hujan Ringan")) {
            gmbdetailcuacabawah1jogja.setImageResource(R.drawable.hujan_ringan);
        } else if(cuacadini.equals("Hujan Sedang")) {
            gmbdetailcuacabawah1jogja.setImageResource(R.drawable.hujan_sedang);
        } else if(cuacadini.equals("Hujan Lebat")) {
            gmbdetailcuacabawah1jogja.setImageResource(R.drawable.hujan_lebat);
        } else if(cuacadini.equals("Hujan Petir")) {
            gmbdetailcuacabawah1jogja.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Same mapping, applied to the second bottom icon for the 05:00–11:59 period.
     */
    public void aturcuacajogjapagi(String cuacapagi) {
        if(cuacapagi.equals("Cerah")) {
            gmbdetailcuacabawah2jogja.setImageResource(R.drawable.cerah);
        } else if(cuacapagi.equals("Cerah Berawan")) {
            gmbdetailcuacabawah2jogja.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        } else if(cuacapagi.equals("Berawan")) {
            gmbdetailcuacabawah2jogja.setImageResource(R.drawable.berawan);
        } else if(cuacapagi.equals("Udara Kabur")) {
            gmbdetailcuacabawah2jogja.setImageResource(R.drawable.udara_kabur);
        } else if(cuacapagi.equals("Berawan Tebal")) {
            gmbdetailcuacabawah2jogja.setImageResource(R.drawable.berawan_tebal);
        } else if(cuacapagi.equals("Asap")) {
            gmbdetailcuacabawah2jogja.setImageResource(R.drawable.asap);
        } else if(cuacapagi.equals("Kabut")) {
            gmbdetailcuacabawah2jogja.setImageResource(R.drawable.kabut);
        } else if(cuacapagi.equals("Hujan Lokal")) {
            gmbdetailcuacabawah2jogja.setImageResource(R.drawable.hujan_lokal);
        } else if(cuacapagi.equals("Hujan Ringan")) {
            gmbdetailcuacabawah2jogja.setImageResource(R.drawable.hujan_ringan);
        } else if(cuacapagi.equals("Hujan Sedang")) {
            gmbdetailcuacabawah2jogja.setImageResource(R.drawable.hujan_sedang);
        } else if(cuacapagi.equals("Hujan Lebat")) {
            gmbdetailcuacabawah2jogja.setImageResource(R.drawable.hujan_lebat);
        } else if(cuacapagi.equals("Hujan Petir")) {
            gmbdetailcuacabawah2jogja.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Same mapping, applied to the third bottom icon for the 12:00–17:59 period.
     */
    public void aturcuacajogjasiang(String cuacasiang) {
        if(cuacasiang.equals("Cerah")) {
            gmbdetailcuacabawah3jogja.setImageResource(R.drawable.cerah);
        } else if(cuacasiang.equals("Cerah Berawan")) {
            gmbdetailcuacabawah3jogja.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        } else if(cuacasiang.equals("Berawan")) {
            gmbdetailcuacabawah3jogja.setImageResource(R.drawable.berawan);
        } else if(cuacasiang.equals("Udara Kabur")) {
            gmbdetailcuacabawah3jogja.setImageResource(R.drawable.udara_kabur);
        } else if(cuacasiang.equals("Berawan Tebal")) {
            gmbdetailcuacabawah3jogja.setImageResource(R.drawable.berawan_tebal);
        } else if(cuacasiang.equals("Asap")) {
            gmbdetailcuacabawah3jogja.setImageResource(R.drawable.asap);
        } else if(cuacasiang.equals("Kabut")) {
            gmbdetailcuacabawah3jogja.setImageResource(R.drawable.kabut);
        } else if(cuacasiang.equals("Hujan Lokal")) {
            gmbdetailcuacabawah3jogja.setImageResource(R.drawable.hujan_lokal);
        } else if(cuacasiang.equals("Hujan Ringan")) {
            gmbdetailcuacabawah3jogja.setImageResource(R.drawable.hujan_ringan);
        } else if(cuacasiang.equals("Hujan Sedang")) {
            gmbdetailcuacabawah3jogja.setImageResource(R.drawable.hujan_sedang);
        } else if(cuacasiang.equals("Hujan Lebat")) {
            gmbdetailcuacabawah3jogja.setImageResource(R.drawable.hujan_lebat);
        } else if(cuacasiang.equals("Hujan Petir")) {
            gmbdetailcuacabawah3jogja.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Same mapping, applied to the fourth bottom icon for the period from 18:00.
     */
    public void aturcuacajogjamalam(String cuacamalam) {
        if(cuacamalam.equals("Cerah")) {
            gmbdetailcuacabawah4jogja.setImageResource(R.drawable.cerah);
        } else if(cuacamalam.equals("Cerah Berawan")) {
            gmbdetailcuacabawah4jogja.setImageDrawable(getResources().getDrawable(R.drawable.cerah_berawan));
        } else if(cuacamalam.equals("Berawan")) {
            gmbdetailcuacabawah4jogja.setImageResource(R.drawable.berawan);
        } else if(cuacamalam.equals("Udara Kabur")) {
            gmbdetailcuacabawah4jogja.setImageResource(R.drawable.udara_kabur);
        } else if(cuacamalam.equals("Berawan Tebal")) {
            gmbdetailcuacabawah4jogja.setImageResource(R.drawable.berawan_tebal);
        } else if(cuacamalam.equals("Asap")) {
            gmbdetailcuacabawah4jogja.setImageResource(R.drawable.asap);
        } else if(cuacamalam.equals("Kabut")) {
            gmbdetailcuacabawah4jogja.setImageResource(R.drawable.kabut);
        } else if(cuacamalam.equals("Hujan Lokal")) {
            gmbdetailcuacabawah4jogja.setImageResource(R.drawable.hujan_lokal);
        } else if(cuacamalam.equals("Hujan Ringan")) {
            gmbdetailcuacabawah4jogja.setImageResource(R.drawable.hujan_ringan);
        } else if(cuacamalam.equals("Hujan Sedang")) {
            gmbdetailcuacabawah4jogja.setImageResource(R.drawable.hujan_sedang);
        } else if(cuacamalam.equals("Hujan Lebat")) {
            gmbdetailcuacabawah4jogja.setImageResource(R.drawable.hujan_lebat);
        } else if(cuacamalam.equals("Hujan Petir")) {
            gmbdetailcuacabawah4jogja.setImageResource(R.drawable.hujan_petir);
        }
    }

    /**
     * Called only from onFailure; the result depends on whatever ConnectivityReceiver.isConnected
     * reports at that moment.
     */
    public void checkConnectionJogja() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnackJogja(isConnected);
    }

    /**
     * Has two outcomes: offline shows a red snackbar and leaves the current values on screen,
     * while online resets every value to a placeholder.
     */
    public void showSnackJogja(boolean isConnected) {
        if (!isConnected) {
            // The snackbar is anchored on a view looked up in this fragment's root, so getView
            // must be non-null when this runs.
            Snackbar snackbar = Snackbar.make(getView().findViewById(R.id.swiperefreshcuaca), "Tidak ada koneksi internet", Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            // snackbar_text is the Snackbar's own message view from the design library; it is
            // recolored before show so the text appears red.
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.RED);
            snackbar.show();

            progressBar.setVisibility(View.GONE);
        } else {
            //ketika nyala
            detailsuhunaikjogja.setVisibility(View.VISIBLE);
            detailsuhuturunjogja.setVisibility(View.VISIBLE);
            detailkelembapanjogja.setVisibility(View.VISIBLE);
            detailarahanginjogja.setVisibility(View.VISIBLE);
            detailbawah1jogja.setVisibility(View.VISIBLE);
            detailbawah2jogja.setVisibility(View.VISIBLE);
            detailbawah3jogja.setVisibility(View.VISIBLE);
            detailbawah4jogja.setVisibility(View.VISIBLE);
            // Placeholder text uses the same shapes as real values: a degree sign for temperature,
            // a percent sign for humidity and km/jam for wind.
            detailsuhunaikjogja.setText("0° C");
            detailsuhuturunjogja.setText("0° C");
            detailkelembapanjogja.setText("0 %");
            detailarahanginjogja.setText("0 km/jam");
            // The icons are hidden, not cleared, so a later successful onResponse only has to set
            // them visible and assign new images.
            gmbdetailcuacajogja.setVisibility(View.GONE);
            gmbdetailcuacabawah1jogja.setVisibility(View.GONE);
            gmbdetailcuacabawah2jogja.setVisibility(View.GONE);
            gmbdetailcuacabawah3jogja.setVisibility(View.GONE);
            gmbdetailcuacabawah4jogja.setVisibility(View.GONE);
            // A dash stands in for each of the four period descriptions until the next successful
            // load.
            detailbawah1jogja.setText("-");
            detailbawah2jogja.setText("-");
            detailbawah3jogja.setText("-");
            detailbawah4jogja.setText("-");
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Forwards the Uri to the host only while one is attached and implements the listener;
     * otherwise the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is allowed; mListener then stays null and
        // onButtonPressed becomes a no-op.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference means the fragment keeps no hold on the host after detaching.
        mListener = null;
    }

    /**
     * Implemented by activities that contain this fragment to receive
     * interactions from it.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the Uri passed to onButtonPressed; the host decides what to do with it.
         */
        void onFragmentInteraction(Uri uri);
    }
}
