/*
 * Checks that MainActivity's five region cards show the temperatures and the morning description
 * sent by StubApiServer. The test builds one JSON row per region with numbers derived from its
 * index, serves them from a temporary folder, fixes the clock at hour 8, waits for the loads and
 * then compares every card's views. @After stops the server and resets the default time zone, so
 * nothing set by Screens carries into the next test.
 */
package com.ixvirio.staklimjogja;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvirio.staklimjogja.connection.ConnectivityReceiver;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

import apistub.StubApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Beranda: the five region cards with today's temperatures and the current part of the day. */
@RunWith(RobolectricTestRunner.class)
public class BerandaTest {

    /**
     * Gives each test a fresh data folder that JUnit deletes afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StubApiServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
        // Passing null restores the JVM's own default zone in case the test changed it.
        TimeZone.setDefault(null);
    }

    @Test
    public void cardsShowTodaysTemperaturesAndTheMorningForecast() throws Exception {
        // Both arrays are indexed like the cards table below, so index i names the region, its
        // morning text and its icon.
        String[] regions = {"jogja", "sleman", "bantul", "kulonprogo", "gunungkidul"};
        String[] pagi = {"Cerah", "Berawan", "Hujan Lokal", "Asap", "Hujan Sedang"};
        StringBuilder rows = new StringBuilder();
        // Row i gets suhumin 20+i and suhumax 30+i, so sleman (i=1) has 21 and 31. Only the
        // morning text varies between rows, and the other parts of the day are fixed to different
        // words, so a card showing the wrong period fails.
        for (int i = 0; i < 5; i++) {
            rows.append(i == 0 ? "[" : ",").append(String.format("{\"region\":\"%s\",\"day\":\"today\","
                    + "\"suhumin\":\"%d\",\"suhumax\":\"%d\",\"lembabmin\":\"60\",\"lembabmax\":\"90\",\"v_angin\":\"10\","
                    + "\"ket_cuaca_dinihari\":\"Kabut\",\"ket_cuaca_pagi\":\"%s\",\"ket_cuaca_siang\":\"Hujan Petir\","
                    + "\"ket_cuaca_malam\":\"Udara Kabur\"}", regions[i], 20 + i, 30 + i, pagi[i]));
        }
        server = Screens.serve(Screens.data(tmp.getRoot(), rows + "]", "[]"));
        // Hour 8 is expected to count as morning, which is why ket_cuaca_pagi is the text and icon
        // checked.
        Screens.atHour(8);

        // setup() runs create, start and resume, so the loads begin before waitForLoads.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.waitForLoads(activity);

        int[][] cards = {
                {R.id.suhuatasjogja, R.id.suhubawahjogja, R.id.keterangancuacajogja, R.id.gmbcuacajogja},
                {R.id.suhuatassleman, R.id.suhubawahsleman, R.id.keterangancuacasleman, R.id.gmbcuacasleman},
                {R.id.suhuatasbantul, R.id.suhubawahbantul, R.id.keterangancuacabantul, R.id.gmbcuacabantul},
                {R.id.suhuataskulonprogo, R.id.suhubawahkulonprogo, R.id.keterangancuacakulonprogo,
                        R.id.gmbcuacakulonprogo},
                {R.id.suhuatasgunungkidul, R.id.suhubawahgunungkidul, R.id.keterangancuacagunungkidul,
                        R.id.gmbcuacagunungkidul}};
        int[] icons = {R.drawable.cerah, R.drawable.berawan, R.drawable.hujan_lokal, R.drawable.asap,
                R.drawable.hujan_sedang};
        for (int i = 0; i < 5; i++) {
            // The "atas" view holds the maximum: for i=0, "30° C". The "bawah" view below it holds
            // the minimum.
            assertEquals((30 + i) + "° C", text(activity, cards[i][0]));
            assertEquals((20 + i) + "° C", text(activity, cards[i][1]));
            assertEquals(pagi[i], text(activity, cards[i][2]));
            ImageView icon = (ImageView) activity.findViewById(cards[i][3]);
            // The region name is the assertion message, so a failure names the card.
            // getCreatedFromResId tells which drawable resource the icon was built from.
            assertEquals(regions[i], icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }

        // A connection coming back, as the receiver tells it, leaves the cards as they are.
        ConnectivityReceiver.connectivityReceiverListener.onNetworkConnectionChanged(true);
        assertEquals("30° C", text(activity, R.id.suhuatasjogja));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.keterangancuacajogja).getVisibility());
    }

    /**
     * Returns the view's current text as a String for exact comparison.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
