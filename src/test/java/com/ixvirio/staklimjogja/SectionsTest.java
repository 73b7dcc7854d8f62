/*
 * Checks each section screen of the app against posts served by a local API server: the page it
 * opens on shows the right title, date, body and image count, and switching pages by bottom
 * navigation or tab shows another post. Each test writes its own posts.json into a fresh temporary
 * folder, starts a server on it through Screens.serve, builds the activity and waits with shows
 * until the page's WebView has loaded. Posts are matched to pages by their kind field, and a
 * screen that also creates pages it doesn't show gets plain posts for those through other. Two
 * further tests cover opening the images full screen and a post with no images.
 */
package com.ixvirio.staklimjogja;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvirio.staklimjogja.adapter.FullScreenViewActivity;
import com.ixvirio.staklimjogja.analisis.AnalisisIklimActivity;
import com.ixvirio.staklimjogja.iklim_ekstrim.IklimEkstrimActivity;
import com.ixvirio.staklimjogja.kualitas.KualitasUdaraActivity;
import com.ixvirio.staklimjogja.nhb.NormalHujanBulananActivity;
import com.ixvirio.staklimjogja.normal_musim.NormalMusimActivity;
import com.ixvirio.staklimjogja.perubahan.PerubahanIklimActivity;
import com.ixvirio.staklimjogja.prakiraan.PrakiraanIklimActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

import apistub.StubApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SectionsTest {

    /**
     * A fresh folder per test, so one test's posts.json never leaks into another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StubApiServer server;

    @After
    public void tearDown() {
        // A test can fail before serve is called, leaving server null.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void prakiraanOpensOnDasarianAndShowsMusiman() throws Exception {
        // The body is served with markup and entities, and the page is expected to load it as
        // plain text: "Hujan <b>rendah</b> &amp; merata" must load as "Hujan rendah & merata".
        serve(post("prakiraan_dasarian", "Prakiraan Dasarian I Juni", "2024-05-31", "Hujan <b>rendah</b> &amp; merata", "a.png", "b.png"),
                post("prakiraan_musiman", "Prakiraan Musim Hujan", "2024-05-20", "Awal musim <i>hujan</i> Oktober", "c.png"));
        Activity activity = Robolectric.buildActivity(PrakiraanIklimActivity.class).setup().get();
        // Two image names, so the image and the "  2 Foto" count must both show.
        shows(activity, R.id.contentprakiraandasarian, "Prakiraan Dasarian I Juni", "2024-05-31", "Hujan rendah & merata", 2);

        ((BottomNavigationView) activity.findViewById(R.id.navigasi_prakiraan)).setSelectedItemId(R.id.navigation_musiman_prakiraan);
        shows(activity, R.id.contentprakiraanmusiman, "Prakiraan Musim Hujan", "2024-05-20", "Awal musim hujan Oktober", 1);
    }

    @Test
    public void analisisOpensOnDasarianAndShowsBulanan() throws Exception {
        serve(post("analisis_dasarian", "Analisis Dasarian III Mei", "2024-06-01", "Curah hujan <b>rendah</b>", "a.png"),
                post("analisis_bulanan", "Analisis Bulan Mei", "2024-06-03", "Di bawah &lt;normal&gt;", "a.png", "b.png", "c.png"));
        Activity activity = Robolectric.buildActivity(AnalisisIklimActivity.class).setup().get();
        shows(activity, R.id.contentanalisisdasarian, "Analisis Dasarian III Mei", "2024-06-01", "Curah hujan rendah", 1);

        ((BottomNavigationView) activity.findViewById(R.id.navigasi_analisis)).setSelectedItemId(R.id.navigation_abulanan_analisis_iklim);
        // &lt;normal&gt; is expected to load as the literal "<normal>", so the decoded text is not
        // stripped of tags a second time.
        shows(activity, R.id.contentanalisisbulanan, "Analisis Bulan Mei", "2024-06-03", "Di bawah <normal>", 3);
    }

    @Test
    public void kualitasOpensOnTspAndShowsKimiaAirHujan() throws Exception {
        serve(post("kualitas_tsp", "TSP Mei", "2024-06-02", "TSP <b>88</b> &micro;g/m3", "a.png", "b.png"),
                post("kualitas_kimia", "Kimia Air Hujan Mei", "2024-06-04", "pH rata-rata <i>6,1</i>", "a.png", "b.png", "c.png", "d.png"));
        Activity activity = Robolectric.buildActivity(KualitasUdaraActivity.class).setup().get();
        // The entity &micro; must arrive as the micro sign U+00B5.
        shows(activity, R.id.contentkualitastsp, "TSP Mei", "2024-06-02", "TSP 88 \u00b5g/m3", 2);

        ((BottomNavigationView) activity.findViewById(R.id.navigasi_kualitas)).setSelectedItemId(R.id.navigation_kimia_air_hujan);
        shows(activity, R.id.contentkualitaskimia, "Kimia Air Hujan Mei", "2024-06-04", "pH rata-rata 6,1", 4);
    }

    @Test
    public void normalMusimOpensOnKemarauAndShowsHujan() throws Exception {
        serve(post("nm_kemarau", "Normal Kemarau", "2022-03-01", "Awal kemarau <b>Mei</b>", "a.png", "b.png"),
                post("nm_hujan", "Normal Hujan", "2022-03-02", "Awal hujan <b>November</b>", "a.png"));
        Activity activity = Robolectric.buildActivity(NormalMusimActivity.class).setup().get();
        shows(activity, R.id.contentnmkemarau, "Normal Kemarau", "2022-03-01", "Awal kemarau Mei", 2);

        ((BottomNavigationView) activity.findViewById(R.id.navigasi_normal_musim)).setSelectedItemId(R.id.navigation_hujan);
        shows(activity, R.id.contentnmhujan, "Normal Hujan", "2022-03-02", "Awal hujan November", 1);
    }

    @Test
    public void normalHujanBulananOpensOnJanuariAndShowsAgustusTab() throws Exception {
        serve(post("normalhujanbulanjanuari", "Normal Januari", "2022-01-05", "Sekitar <b>350</b> mm", "a.png", "b.png"),
                post("normalhujanbulanagustus", "Normal Agustus", "2022-01-06", "Kurang dari <b>20</b> mm", "a.png", "b.png", "c.png"),
                other("normalhujanbulanfebruari"), other("normalhujanbulanjuli"), other("normalhujanbulanseptember"));
        Activity activity = Robolectric.buildActivity(NormalHujanBulananActivity.class).setup().get();
        shows(activity, R.id.contentnbhjanuari, "Normal Januari", "2022-01-05", "Sekitar 350 mm", 2);

        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(7).select();
        // Selecting the tab must move the pager to the same index, here 7 for August.
        assertEquals(7, ((ViewPager) activity.findViewById(R.id.container)).getCurrentItem());
        shows(activity, R.id.contentnbhagustus, "Normal Agustus", "2022-01-06", "Kurang dari 20 mm", 3);
    }

    @Test
    public void iklimEkstrimOpensOnAmbangBatasAndShowsSuhuMaksimumTab() throws Exception {
        serve(post("ekstrem_ambang", "Ambang Batas", "2023-02-01", "Persentil ke-<b>99</b>", "a.png", "b.png"),
                post("ekstrem_maksimum", "Suhu Maksimum", "2023-02-02", "Tertinggi 36,9 &deg;C", "a.png", "b.png", "c.png"),
                other("ekstrem_minimum"), other("ekstrem_hujan_ekstrem"));
        Activity activity = Robolectric.buildActivity(IklimEkstrimActivity.class).setup().get();
        shows(activity, R.id.contentekstremambang, "Ambang Batas", "2023-02-01", "Persentil ke-99", 2);

        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(2).select();
        // Index 2 of the tabs holds the maximum-temperature page.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.container)).getCurrentItem());
        shows(activity, R.id.contentekstremmaksimum, "Suhu Maksimum", "2023-02-02", "Tertinggi 36,9 \u00b0C", 3);
    }

    @Test
    public void perubahanIklimOpensOnTrendAndShowsGrafik() throws Exception {
        serve(post("perubahan_trend", "Tren Suhu", "2021-07-01", "Naik <b>0,2</b> derajat, 15% dari pos #3", "a.png", "b.png"),
                post("perubahan_grafik", "Grafik Suhu", "2021-07-02", "Rata-rata <i>tahunan</i>", "a.png", "b.png", "c.png"));
        Activity activity = Robolectric.buildActivity(PerubahanIklimActivity.class).setup().get();
        // The percent and hash signs pass through unchanged while the bold tags are removed.
        shows(activity, R.id.contentperubahantrend, "Tren Suhu", "2021-07-01", "Naik 0,2 derajat, 15% dari pos #3", 2);

        ((BottomNavigationView) activity.findViewById(R.id.navigasi_perubahan)).setSelectedItemId(R.id.navigation_grafik_perubahan_iklim);
        shows(activity, R.id.contentperubahangrafik, "Grafik Suhu", "2021-07-02", "Rata-rata tahunan", 3);
    }

    @Test
    public void tappingTheImageOpensAllImagesFullScreenOnTheFirst() throws Exception {
        File dir = folder.getRoot();
        File gambar = new File(dir, "gambar");
        assertTrue(gambar.mkdir());
        for (String name : new String[]{"peta_biru.png", "tabel_oranye.png", "grafik_hijau.png"}) {
            // The three images are copied beside posts.json in a gambar folder, so the server can
            // serve real image files for the ImageView to decode.
            Files.copy(new File("stubs/data/gambar", name).toPath(), new File(gambar, name).toPath());
        }
        // The trend post is still needed because the screen opens on the trend page before the
        // selisih item is selected.
        serve(post("perubahan_selisih", "Selisih Hujan", "2021-08-01", "Di atas normal",
                "peta_biru.png", "tabel_oranye.png", "grafik_hijau.png"), other("perubahan_trend"));
        // The intent's image list is expected to hold full URLs, each the API address followed by
        // gambar/ and the file name.
        String base = System.getProperty("staklimjogja.api") + "gambar/";
        Activity activity = Robolectric.buildActivity(PerubahanIklimActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.navigasi_perubahan)).setSelectedItemId(R.id.navigation_selisih_perubahan_iklim);
        shows(activity, R.id.contentperubahanselisih, "Selisih Hujan", "2021-08-01", "Di atas normal", 3);
        final ImageView image = (ImageView) activity.findViewById(R.id.gmbawalperubahanselisih);
        // The click is made only once the first image has a drawable.
        assertTrue("first image loaded", Screens.waitUntil(drawn(image)));

        image.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // Clicking the first image must open FullScreenViewActivity with every image URL in post
        // order and position 0; the default of -1 makes a missing extra fail rather than read as
        // 0.
        assertEquals(FullScreenViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Arrays.asList(base + "peta_biru.png", base + "tabel_oranye.png", base + "grafik_hijau.png"),
                opened.getStringArrayListExtra("gambar"));
        assertEquals(0, opened.getIntExtra("posisi", -1));

        // The screen is built from the very intent the click produced, so the extras are read as
        // the app sent them.
        Activity full = Robolectric.buildActivity(FullScreenViewActivity.class, opened).setup().get();
        ViewPager pager = (ViewPager) full.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // The pager's first child must end with a drawable, which shows page 0 actually loads its
        // image.
        assertTrue("page 0 loaded", Screens.waitUntil(drawn((ImageView) pager.getChildAt(0))));
    }

    @Test
    public void aPostWithoutImagesHidesTheImageAndTheCount() throws Exception {
        // No image names gives "gambar": [], and the analisis_dasarian post serves the page the
        // screen opens on.
        serve(post("analisis_hth", "Hari Tanpa Hujan", "2024-06-05", "Deret <b>pendek</b>"), other("analisis_dasarian"));
        Activity activity = Robolectric.buildActivity(AnalisisIklimActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.navigasi_analisis)).setSelectedItemId(R.id.navigation_hth_analisis_iklim);
        // An image count of 0 makes shows skip its visibility checks, so the GONE checks below
        // cover this case.
        shows(activity, R.id.contentanalisishth, "Hari Tanpa Hujan", "2024-06-05", "Deret pendek", 0);

        assertEquals(View.GONE, activity.findViewById(R.id.gmbawalanalisishth).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.expandgmbanalisishth).getVisibility());
    }

    private void serve(String... posts) throws Exception {
        // Posts are joined into one JSON array, and the weather file gets an empty array.
        String json = "[" + String.join(",", posts) + "]";
        server = Screens.serve(Screens.data(folder.getRoot(), "[]", json));
    }

    private static String post(String kind, String judul, String tanggal, String content, String... gambar) {
        StringBuilder names = new StringBuilder();
        for (String name : gambar) {
            // Quoted names joined by commas: "a.png" and "b.png" give "a.png","b.png", and no
            // names give nothing, so the array is empty.
            names.append(names.length() == 0 ? "" : ",").append('"').append(name).append('"');
        }
        // Values are spliced into the JSON unescaped, so none may contain a double quote or
        // backslash.
        return "{\"kind\": \"" + kind + "\", \"tanggal\": \"" + tanggal + "\", \"judul\": \"" + judul
                + "\", \"content\": \"" + content + "\", \"gambar\": [" + names + "]}";
    }

    /** A post for a page that the screen loads on the way. */
    private static String other(String kind) {
        // Fixed title, date and body, with one image, since these pages are never checked.
        return post(kind, "Lain", "2020-01-01", "Lain", "a.png");
    }

    /** Waits for the page around the WebView webId to load, then checks what it shows. */
    private void shows(final Activity activity, final int webId, String judul, String tanggal, String body, int images) throws Exception {
        // The page may be created only after a selection or a load, so both its WebView's
        // existence and its loaded data are awaited; a page not loaded within ten seconds fails
        // here.
        assertTrue("page loaded", Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                WebView web = (WebView) activity.findViewById(webId);
                return web != null && shadowOf(web).getLastLoadDataWithBaseURL() != null;
            }
        }));
        WebView web = (WebView) activity.findViewById(webId);
        // The title, date and image views are found as siblings of the WebView inside the same
        // parent.
        ViewGroup page = (ViewGroup) web.getParent();
        assertEquals(judul, ((TextView) child(page, "judul")).getText().toString());
        // The date must show after the fixed "Terakhir diperbarui : " label exactly as served.
        assertEquals("Terakhir diperbarui : " + tanggal, ((TextView) child(page, "tgl")).getText().toString());
        assertEquals(body, shadowOf(web).getLastLoadDataWithBaseURL().data);
        if (images > 0) {
            assertEquals(View.VISIBLE, child(page, "gmbawal").getVisibility());
        }
        if (images > 1) {
            TextView count = (TextView) child(page, "expandgmb");
            assertEquals(View.VISIBLE, count.getVisibility());
            // With more than one image the count reads the number with two leading spaces and "
            // Foto"; with exactly one it is left unchecked.
            assertEquals("  " + images + " Foto", count.getText().toString());
        }
    }

    /** The child of page whose id name starts with prefix (each page names its views judul..., tgl..., and so on). */
    private static View child(ViewGroup page, String prefix) {
        for (int i = 0; i < page.getChildCount(); i++) {
            View child = page.getChildAt(i);
            // Views without an id are skipped, since getResourceEntryName fails on NO_ID; only
            // direct children are searched and the first match wins.
            if (child.getId() != View.NO_ID && page.getResources().getResourceEntryName(child.getId()).startsWith(prefix)) {
                return child;
            }
        }
        // Thrown as an AssertionError so a missing view fails the test with its prefix in the
        // message.
        throw new AssertionError("no " + prefix + " view");
    }

    private static Callable<Boolean> drawn(final ImageView image) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The ImageView counts as drawn as soon as any drawable is set.
                return image.getDrawable() != null;
            }
        };
    }
}
