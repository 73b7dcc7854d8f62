/*
 * Builds a forecast row for every region and day, with numbers offset by the region's index, and
 * serves them. It checks that the Kulon Progo card on MainActivity opens that region's screen,
 * whose today and tomorrow tabs show those numbers. It also checks that Bantul's headline text and
 * icon follow the hour. Screens.atHour is called before each activity is built, so its loads see
 * that hour. stop() resets the default time zone so a zone set during a test does not reach the
 * next one.
 */
package com.ixvirio.staklimjogja.cuaca;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvirio.staklimjogja.MainActivity;
import com.ixvirio.staklimjogja.R;
import com.ixvirio.staklimjogja.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import apistub.StubApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A region's weather, today and tomorrow tabs, opened from its Beranda card. */
@RunWith(RobolectricTestRunner.class)
public class CuacaTest {

    /**
     * The index in this array sets each region's offsets; kulonprogo is index 3.
     */
    private static final String[] REGIONS = {"jogja", "sleman", "bantul", "kulonprogo", "gunungkidul"};
    /**
     * The four texts are, in order, dinihari, pagi, siang and malam, as row() maps them.
     */
    private static final List<String> TODAY = Arrays.asList("Kabut", "Cerah Berawan", "Hujan Petir", "Udara Kabur");
    private static final List<String> TOMORROW = Arrays.asList("Hujan Ringan", "Berawan", "Hujan Lebat", "Cerah");

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StubApiServer server;

    /** A row for every region and day, its numbers distinct by region and day. */
    @Before
    public void serve() throws Exception {
        // For kulonprogo (i = 3), today is min 23, max 33, humidity 63 to 93 and wind 13. Tomorrow
        // is 28, 38, 53 to 83 and 23. These are the values the first test expects.
        StringBuilder rows = new StringBuilder("[");
        for (int i = 0; i < REGIONS.length; i++) {
            rows.append(row(REGIONS[i], "today", 20 + i, 30 + i, 60 + i, 90 + i, 10 + i, TODAY)).append(",");
            rows.append(row(REGIONS[i], "tomorrow", 25 + i, 35 + i, 50 + i, 80 + i, 20 + i, TOMORROW));
            // A comma separates regions and the last region closes the array, giving ten rows.
            rows.append(i < REGIONS.length - 1 ? "," : "]");
        }
        server = Screens.serve(Screens.data(tmp.getRoot(), rows.toString(), "[]"));
    }

    @After
    public void stop() {
        server.stop();
        TimeZone.setDefault(null);
    }

    @Test
    public void kulonProgoCardOpensBothDaysOfItsForecast() throws Exception {
        // 14 o'clock lies in the siang period (12 up to 18), so the headline must be TODAY.get(2).
        Screens.atHour(14);
        Activity beranda = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.waitForLoads(beranda);
        beranda.findViewById(R.id.cvkulon).performClick();
        Intent next = shadowOf(beranda).getNextStartedActivity();
        // ComponentName equality compares both the package and the class name.
        assertEquals(new ComponentName(beranda, CuacaKulonProgoActivity.class), next.getComponent());

        Activity activity = Robolectric.buildActivity(CuacaKulonProgoActivity.class, next).setup().get();
        Screens.waitForLoads(activity);

        // The expected dates use the same clock that atHour set. The server dates tomorrow's row
        // one day later, matching the add below.
        Calendar day = Calendar.getInstance();
        assertTab(activity, "kulonprogo", day, "33° C", "23° C", "63% - 93%", "13 km/jam", TODAY);
        day.add(Calendar.DAY_OF_YEAR, 1);
        // Tomorrow's views carry the suffix "kulonprogobesok".
        assertTab(activity, "kulonprogobesok", day, "38° C", "28° C", "53% - 83%", "23 km/jam", TOMORROW);
    }

    @Test
    public void partOfDayChangesAtFiveTwelveAndEighteenWithItsIcon() throws Exception {
        // Each boundary hour is paired with the hour before it. With its expected period index, 4
        // gives 0 and 5 gives 1, 11 gives 1 and 12 gives 2, and 17 gives 2 and 18 gives 3.
        int[] hours = {4, 5, 11, 12, 17, 18};
        int[] periods = {0, 1, 1, 2, 2, 3};
        // The icons are indexed like TODAY, so period 2 expects R.drawable.hujan_petir for "Hujan
        // Petir".
        int[] icons = {R.drawable.kabut, R.drawable.cerah_berawan, R.drawable.hujan_petir, R.drawable.udara_kabur};
        for (int i = 0; i < hours.length; i++) {
            Screens.atHour(hours[i]);
            // A fresh activity is built for each hour, because the headline is set from the hour
            // current when it loads.
            Activity activity = Robolectric.buildActivity(CuacaBantulActivity.class).setup().get();
            final TextView text = (TextView) activity.findViewById(R.id.keterangandetailcuacabantul);
            // "-" is the text shown before the load fills it. assertTrue makes a wait that ends
            // without a change fail here, not in a later comparison.
            assertTrue(Screens.waitUntil(() -> !"-".contentEquals(text.getText())));
            ImageView icon = (ImageView) activity.findViewById(R.id.gmbdetailcuacabantul);
            assertEquals("at " + hours[i], TODAY.get(periods[i]), text.getText().toString());
            // getCreatedFromResId gives the resource id the displayed drawable was inflated from.
            assertEquals("at " + hours[i], icons[periods[i]], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    /** One tab's date, temperatures, humidity, wind, the siang text (at 14:30) and the four slots. */
    private static void assertTab(Activity activity, String tab, Calendar day, String max, String min,
                                  String lembab, String angin, List<String> periods) {
        // The Indonesian locale gives day and month names such as "Senin, 10 Januari 2022".
        String date = new SimpleDateFormat("EEEE, dd MMMM yyyy", new Locale("in", "ID")).format(day.getTime());
        assertEquals(date, text(activity, "tanggalcuaca" + tab));
        assertEquals(max, text(activity, "detailsuhunaik1" + tab));
        assertEquals(min, text(activity, "detailsuhuturun1" + tab));
        assertEquals(lembab, text(activity, "detailkelembapan1" + tab));
        assertEquals(angin, text(activity, "detailarahangin1" + tab));
        // The headline view shows the siang text at this test's hour.
        assertEquals(periods.get(2), text(activity, "keterangandetailcuaca" + tab));
        // Slots 1 to 4 map to periods 0 to 3; for example, detailbawah4 shows the malam text.
        for (int slot = 1; slot <= 4; slot++) {
            assertEquals(periods.get(slot - 1), text(activity, "detailbawah" + slot + tab));
        }
    }

    private static String text(Activity activity, String id) {
        // The id is looked up by name at run time, so a tab suffix can be joined onto a base name.
        // getIdentifier gives 0 for an unknown name.
        int resId = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        return ((TextView) activity.findViewById(resId)).getText().toString();
    }

    private static String row(String region, String day, int min, int max, int lembabmin, int lembabmax,
                              int angin, List<String> ket) {
        // Every number is written as a JSON string. For example, row("bantul", "today", 22, 32,
        // 62, 92, 12, TODAY) gives "suhumin":"22" and "v_angin":"12". "region" and "day" select
        // the row for a request.
        return String.format("{\"region\":\"%s\",\"day\":\"%s\",\"suhumin\":\"%d\",\"suhumax\":\"%d\","
                        + "\"lembabmin\":\"%d\",\"lembabmax\":\"%d\",\"v_angin\":\"%d\",\"ket_cuaca_dinihari\":\"%s\","
                        + "\"ket_cuaca_pagi\":\"%s\",\"ket_cuaca_siang\":\"%s\",\"ket_cuaca_malam\":\"%s\"}",
                region, day, min, max, lembabmin, lembabmax, angin, ket.get(0), ket.get(1), ket.get(2), ket.get(3));
    }
}
