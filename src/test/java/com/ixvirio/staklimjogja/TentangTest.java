/*
 * Each test starts a server on a temporary folder that holds no forecast rows and the two posts
 * below, and tearDown stops it. The first test reads the history text from the about screen's
 * WebView. It then opens the list's third row, reads the video page's text and checks where back
 * leads. The second test checks the social-media list's rows and the view intent its fourth row
 * sends.
 */
package com.ixvirio.staklimjogja;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ListView;

import com.ixvirio.staklimjogja.medsos.MediaSosialActivity;
import com.ixvirio.staklimjogja.tentang.TentangActivity;
import com.ixvirio.staklimjogja.tentang.TentangVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import apistub.StubApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TentangTest {

    /**
     * The posts differ in kind, so each about page gets its own post. The tests expect the text
     * inside each <p> element, trimmed.
     */
    private static final String POSTS = "["
            + "{\"kind\": \"tampilsejarah\", \"tanggal\": \"2022-01-10\", \"judul\": \"Sejarah\","
            + " \"content\": \"<p>Didirikan pada tahun 1975 di Mlati.</p>\", \"gambar\": []},"
            + "{\"kind\": \"tampilvideo\", \"tanggal\": \"2022-01-11\", \"judul\": \"Video\","
            + " \"content\": \"<p>Profil singkat stasiun dalam tiga menit.</p>\", \"gambar\": []}"
            + "]";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        // Going by CuacaTest's call, Screens.data takes the forecast rows first and the posts
        // second; here the forecast array is empty.
        server = Screens.serve(Screens.data(folder.getRoot(), "[]", POSTS));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tentangShowsHistoryAndItsRowOpensThePageWhoseBackReturnsToTentang() throws Exception {
        TentangActivity tentang = Robolectric.buildActivity(TentangActivity.class).setup().get();
        assertEquals("Didirikan pada tahun 1975 di Mlati.", loadedText((WebView) tentang.findViewById(R.id.contentsejarah)));

        ListView list = (ListView) tentang.findViewById(R.id.listtentang);
        // Position 2 is the third row, and getChildAt(2) needs the list already laid out with at
        // least three children, which setup() gives. The click's started intent is then read from
        // the shadow.
        list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));
        Intent opened = shadowOf(tentang).getNextStartedActivity();
        assertEquals(TentangVideoActivity.class.getName(), opened.getComponent().getClassName());

        // The video activity is built with the captured intent, so it receives whatever that
        // intent carries.
        TentangVideoActivity page = Robolectric.buildActivity(TentangVideoActivity.class, opened).setup().get();
        assertEquals("Profil singkat stasiun dalam tiga menit.", loadedText((WebView) page.findViewById(R.id.contentvideo)));

        page.onBackPressed();
        // Comparing with a one-element list checks two things: back starts exactly one activity,
        // and that activity is TentangActivity.
        assertEquals(Collections.singletonList(TentangActivity.class.getName()), startedClasses(shadowOf(page)));
    }

    @Test
    public void mediaSosialListsEveryRowAndATapViewsThatRowsAddress() throws Exception {
        MediaSosialActivity medsos = Robolectric.buildActivity(MediaSosialActivity.class).setup().get();
        ListView list = (ListView) medsos.findViewById(R.id.listmedsos);
        // The visible rows must be every name in R.array.medsos_nama, in order, with no other
        // text.
        assertEquals(Arrays.asList(medsos.getResources().getStringArray(R.array.medsos_nama)), Screens.texts(list));

        list.performItemClick(list.getChildAt(3), 3, list.getItemIdAtPosition(3));
        Intent opened = shadowOf(medsos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // Row 3 must open the address at the same index of R.array.medsos_alamat, so the name and
        // address arrays have to stay parallel.
        assertEquals(Uri.parse(medsos.getResources().getStringArray(R.array.medsos_alamat)[3]), opened.getData());
    }

    /**
     * Waits until the shadow has recorded a loadDataWithBaseURL call, then returns that call's
     * data, trimmed. A page loaded any other way is not seen here.
     */
    private static String loadedText(final WebView web) throws Exception {
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(web).getLastLoadDataWithBaseURL() != null;
            }
        });
        return shadowOf(web).getLastLoadDataWithBaseURL().data.trim();
    }

    private static List<String> startedClasses(ShadowActivity activity) {
        List<String> started = new ArrayList<>();
        // getNextStartedActivity removes each intent it returns, so the loop drains the queue in
        // start order and stops at null.
        for (Intent intent = activity.getNextStartedActivity(); intent != null; intent = activity.getNextStartedActivity()) {
            started.add(intent.getComponent().getClassName());
        }
        return started;
    }
}
