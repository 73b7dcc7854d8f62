/*
 * Holds the helpers both test classes share: starting the API server on a data directory, writing
 * its JSON files, shifting the clock zone, and driving Robolectric's main looper until a condition
 * holds. waitUntil is the core loop, which waitForLoads and settle build on by giving it different
 * conditions. texts walks a view tree and gathers what is visibly shown. serve sets a system
 * property that stays set for the JVM until the next call replaces it.
 */
package com.ixvirio.staklimjogja;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import apistub.StubApiServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** What the start and the tests share: the stand-in API, waiting for loads, reading the screen. */
public final class Screens {

    private Screens() {
    }

    /** Serves dataDir with the stand-in API on a free localhost port and points ApiClient at it. */
    public static StubApiServer serve(File dataDir) throws IOException {
        StubApiServer server = new StubApiServer(dataDir);
        // The address returned by start is put where the app reads its API base, so screens built
        // after this call fetch from this server.
        System.setProperty("staklimjogja.api", server.start());
        return server;
    }

    /** Writes the stand-in's data files, cuaca.json and posts.json (JSON arrays), into dir. */
    public static File data(File dir, String cuaca, String posts) throws IOException {
        // Both files are written as UTF-8 and overwrite any earlier ones in dir.
        Files.write(new File(dir, "cuaca.json").toPath(), cuaca.getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "posts.json").toPath(), posts.getBytes(StandardCharsets.UTF_8));
        return dir;
    }

    /** Sets the default time zone so that the clock reads hour:30 now; TimeZone.setDefault(null) undoes it. */
    public static void atHour(int hour) {
        long day = 24 * 60 * 60 * 1000L;
        // The target time of day minus the current UTC time of day, in milliseconds: at 10:00 UTC
        // with hour 14 it is 52,200,000 minus 36,000,000, which is 16,200,000, a zone of +04:30 so
        // the clock reads 14:30.
        long offset = ((hour * 60 + 30) * 60 * 1000L - System.currentTimeMillis() % day) % day;
        // Java's remainder keeps the sign, so the offset lies within one day either way; folding
        // it into plus or minus twelve hours keeps it inside ZoneOffset's range. At 22:00 UTC with
        // hour 1 the difference is -73,800,000, below -43,200,000, so a day is added to give
        // 12,600,000, or +03:30, which reads 01:30.
        if (offset > day / 2) {
            offset -= day;
        } else if (offset < -day / 2) {
            offset += day;
        }
        // named as java.time names it, since the stand-in dates its rows with LocalDate.now()
        TimeZone.setDefault(new SimpleTimeZone((int) offset, ZoneOffset.ofTotalSeconds((int) (offset / 1000)).getId()));
    }

    /** Runs the main looper until done holds, for ten seconds at most; returns whether it held. */
    public static boolean waitUntil(Callable<Boolean> done) throws Exception {
        // The ten-second deadline is checked only after done fails, so a condition that already
        // holds returns true at once.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // Idling runs what other threads have posted to the main looper; the short sleep gives
            // those threads time to post more.
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle once done holds lets any tasks queued with the final answer run before the
        // caller inspects the views.
        shadowOf(getMainLooper()).idle();
        return true;
    }

    /** Waits until no progress bar shows, then lets the last answers land. */
    public static void waitForLoads(final Activity activity) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A screen without a progress bar counts as loaded at once.
                View bar = activity.findViewById(R.id.progressbar);
                return bar == null || !bar.isShown();
            }
        });
        // The bar may hide before every request has answered, so the looper keeps running another
        // second.
        settle(1000);
    }

    /** Runs the main looper for millis, so that what comes in meanwhile lands. */
    public static void settle(long millis) throws Exception {
        final long end = System.currentTimeMillis() + millis;
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
    }

    /** The texts shown under view, in order: each shown TextView's text and each WebView's data. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Hidden views are skipped with all their children, so only what the user could see is
        // gathered.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof WebView && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null) {
            texts.add(shadowOf((WebView) view).getLastLoadDataWithBaseURL().data);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // a pager shows only the page at its scroll position
                if (!(view instanceof ViewPager) || group.getChildAt(i).getLeft() == view.getScrollX()) {
                    collect(group.getChildAt(i), texts);
                }
            }
        }
    }
}
