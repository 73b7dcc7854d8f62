/*
 * Robolectric tests of the failure paths: loads against an address where nothing listens, offline
 * and online, error answers on every screen, connectivity broadcasts reaching only the screen that
 * is shown, and answers that arrive after a screen has been destroyed. @Before starts and
 * immediately stops a StubApiServer, so every test begins with the app pointed at a closed port.
 * Tests that need answers start their own server in the server field, which @After stops. Gate
 * sits between the app and the server, holding, forwarding or dropping connections, so that timing
 * can be controlled.
 */
package com.ixvirio.staklimjogja;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.ixvirio.staklimjogja.cuaca.CuacaBantulActivity;
import com.ixvirio.staklimjogja.prakiraan.PrakiraanIklimActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import apistub.StubApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Failed loads with the stand-in unreachable, offline and online, and connectivity broadcasts
 * reaching the screen that shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FailureTest {

    /**
     * The exact message both screens put in their offline snackbar.
     */
    private static final String NO_INTERNET = "Tidak ada koneksi internet";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StubApiServer server;

    /** Points the app at a localhost port where nothing listens: the stand-in started and stopped. */
    @Before
    public void unreachable() throws Exception {
        StubApiServer closed = Screens.serve(Screens.data(tmp.newFolder(), "[]", "[]"));
        // Stopping right away leaves the API address pointing at a port with nothing behind it, so
        // every request fails.
        closed.stop();
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void offlineFailureOnSectionPageShowsRedSnackbarAndHidesProgress() throws Exception {
        // Set before the activity is built, so the failure callback sees no network.
        network(false);
        final Activity activity = Robolectric.buildActivity(PrakiraanIklimActivity.class).setup().get();

        assertTrue(Screens.waitUntil(snackbarShown(activity)));
        TextView text = snackbar(activity);
        assertEquals(NO_INTERNET, text.getText().toString());
        assertEquals(Color.RED, text.getCurrentTextColor());
        assertEquals(View.GONE, activity.findViewById(R.id.progressbar).getVisibility());
    }

    @Test
    public void onlineFailureOnSectionPageShowsKeteranganInPlaceOfContent() throws Exception {
        // No network() call, so the shadow ConnectivityManager's default network applies, and the
        // test expects the connected branch.
        final Activity activity = Robolectric.buildActivity(PrakiraanIklimActivity.class).setup().get();

        assertTrue(Screens.waitUntil(keteranganShown(activity)));
        // INVISIBLE rather than GONE is what the connected branch sets on the content views.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.contentprakiraandasarian).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.judulprakiraandasarian).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progressbar).getVisibility());
        // A null message view means no snackbar was ever added to the window.
        assertNull(snackbar(activity));
    }

    @Test
    public void onlineFailureOnBerandaShowsZeroOnEveryCard() throws Exception {
        // The home screen has no keterangan, so its failure shows as zero temperatures on the
        // cards.
        final Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final int[] temperatures = {R.id.suhuatasjogja, R.id.suhubawahjogja, R.id.suhuatassleman,
                R.id.suhubawahsleman, R.id.suhuatasbantul, R.id.suhubawahbantul, R.id.suhuataskulonprogo,
                R.id.suhubawahkulonprogo, R.id.suhuatasgunungkidul, R.id.suhubawahgunungkidul};

        // Polls until all ten temperature views read "0° C", since the failures arrive
        // asynchronously.
        assertTrue(Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int id : temperatures) {
                    if (!"0° C".equals(((TextView) activity.findViewById(id)).getText().toString())) {
                        return false;
                    }
                }
                return true;
            }
        }));
        // The weather description is removed rather than hidden, unlike the section pages.
        assertEquals(View.GONE, activity.findViewById(R.id.keterangancuacajogja).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progressbar).getVisibility());
    }

    @Test
    public void offlineFailureOnRegionTabShowsSnackbar() throws Exception {
        network(false);
        Activity activity = Robolectric.buildActivity(CuacaBantulActivity.class).setup().get();

        assertTrue(Screens.waitUntil(snackbarShown(activity)));
        assertEquals(NO_INTERNET, snackbar(activity).getText().toString());
    }

    @Test
    public void connectivityBroadcastReachesTheShownSectionPageAndNoneThatHasGone() throws Exception {
        // One prakiraan_dasarian item with no images, enough for the page to show its title.
        server = Screens.serve(Screens.data(tmp.newFolder(), "[]",
                "[{\"kind\": \"prakiraan_dasarian\", \"tanggal\": \"2024-03-01\", \"judul\": \"Dasarian I Maret\","
                        + " \"content\": \"<p>Hujan menengah.</p>\", \"gambar\": []}]"));
        ActivityController<PrakiraanIklimActivity> screen = Robolectric.buildActivity(PrakiraanIklimActivity.class).setup();
        final Activity activity = screen.get();
        // Waits for the title text anywhere in the window, which shows that the load succeeded
        // before connectivity changes.
        assertTrue(Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screens.texts(activity.getWindow().getDecorView()).contains("Dasarian I Maret");
            }
        }));

        // change() broadcasts CONNECTIVITY_ACTION, which ConnectivityReceiver turns into a
        // listener call.
        change(false);
        assertTrue(Screens.waitUntil(snackbarShown(activity)));
        assertEquals(NO_INTERNET, snackbar(activity).getText().toString());
        // The offline branch leaves loaded content visible under the snackbar.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contentprakiraandasarian).getVisibility());

        // A connection coming back leaves the loaded page as it is.
        change(true);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contentprakiraandasarian).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.keterangan).getVisibility());

        // After destroy, a broadcast that still reached this screen's listener would run on the
        // looper below. The test passes only if that idle throws nothing.
        screen.pause().stop().destroy();
        change(false);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void anErrorStatusOnEveryScreenShowsAsAFailedLoad() throws Exception {
        // With empty data, every screen's load is expected to end on its failure path.
        server = Screens.serve(Screens.data(tmp.newFolder(), "[]", "[]"));
        for (Class<? extends Activity> screen : NavigationTest.SCREENS.keySet()) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            Screens.waitForLoads(activity);
            View keterangan = activity.findViewById(R.id.keterangan);
            // Screens without keterangan, other than MainActivity, only have to load without
            // throwing.
            if (keterangan != null) {
                assertEquals(screen.getSimpleName(), View.VISIBLE, keterangan.getVisibility());
            } else if (screen == MainActivity.class) {
                assertEquals("0° C", ((TextView) activity.findViewById(R.id.suhuatasjogja)).getText().toString());
            }
        }
    }

    @Test
    public void answersThatLandAfterTheScreenHasGoneAreDropped() throws Exception {
        // Serves the full stub data folder, so every screen's requests have answers.
        server = Screens.serve(new File("stubs/data"));
        // The real server's port is read before Gate rewrites the staklimjogja.api property.
        int port = new URL(System.getProperty("staklimjogja.api")).getPort();
        // Screens built after this connect to the gate, which holds their connections unanswered.
        Gate answers = new Gate();
        leaveEveryScreen();
        // Passes the held connections on, so answers reach callbacks of screens that are already
        // destroyed. The settle gives them time to land and fail the test if they throw.
        answers.open(port);
        Screens.settle(2000);

        // The second round is offline, and dropping the held connections delivers failures, not
        // answers, to the destroyed screens.
        Gate failures = new Gate();
        network(false);
        leaveEveryScreen();
        failures.drop();
        Screens.settle(2000);
    }

    /** Opens every screen and leaves it while its loads wait at the gate. */
    private static void leaveEveryScreen() {
        for (Class<? extends Activity> screen : NavigationTest.SCREENS.keySet()) {
            Robolectric.buildActivity(screen).setup().pause().stop().destroy();
        }
    }

    /**
     * A port in front of the stand-in that holds each connection until it is opened, then passes
     * them on; or drops them all. The app is pointed at it.
     */
    private static final class Gate {
        /**
         * Port 0 picks any free port. The backlog of 50 and the loopback binding keep every
         * screen's connection local and queued.
         */
        private final ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        private final List<Socket> held = new ArrayList<>();
        /**
         * -1 means not yet opened. Until then, accepted connections are held.
         */
        private int port = -1;

        Gate() throws IOException {
            // Repoints the app at this gate for every screen built after construction.
            System.setProperty("staklimjogja.api", "http://127.0.0.1:" + socket.getLocalPort() + "/");
            new Thread(() -> {
                try {
                    while (true) {
                        Socket client = socket.accept();
                        // Inside the lambda, this is the Gate, so the accept thread shares one
                        // lock with open and drop and no connection is lost between holding and
                        // forwarding.
                        synchronized (this) {
                            if (port < 0) {
                                held.add(client);
                            } else {
                                pass(client, port);
                            }
                        }
                    }
                } catch (IOException closed) {
                    // dropped
                }
            }).start();
        }

        /**
         * The port is set before the held list is flushed, so any connection accepted afterwards
         * is forwarded directly.
         */
        synchronized void open(int port) throws IOException {
            this.port = port;
            for (Socket client : held) {
                pass(client, port);
            }
        }

        synchronized void drop() throws IOException {
            // Closing the server socket makes accept throw, which ends the accept thread.
            socket.close();
            for (Socket client : held) {
                client.close();
            }
        }

        /**
         * Two pipe threads copy each direction independently, so request and response can flow at
         * once.
         */
        private static void pass(Socket client, int port) throws IOException {
            Socket stub = new Socket(InetAddress.getLoopbackAddress(), port);
            pipe(client, stub);
            pipe(stub, client);
        }

        private static void pipe(final Socket from, final Socket to) {
            new Thread(() -> {
                byte[] buffer = new byte[8192];
                try {
                    // read returns -1 at the end of the stream, which ends the loop. Each chunk is
                    // written through as it arrives.
                    for (int n = from.getInputStream().read(buffer); n >= 0; n = from.getInputStream().read(buffer)) {
                        to.getOutputStream().write(buffer, 0, n);
                    }
                    // Half-closing signals the end to the peer while the opposite pipe can still
                    // carry data.
                    to.shutdownOutput();
                } catch (IOException closed) {
                    // the other side has gone
                }
            }).start();
        }
    }

    /** Sets the active network: connected, or none. */
    private static void network(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the app's connectivity check reads as offline.
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Changes the active network and broadcasts the change as the system does. */
    private static void change(boolean connected) {
        network(connected);
        // The broadcast is delivered through the main looper, so callers idle it or poll with
        // waitUntil.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Returns null while no snackbar has been added to the window.
     */
    private static TextView snackbar(Activity activity) {
        return activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
    }

    private static Callable<Boolean> snackbarShown(final Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Requires both that the view exists and that it is shown on screen.
                return snackbar(activity) != null && snackbar(activity).isShown();
            }
        };
    }

    private static Callable<Boolean> keteranganShown(final Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // isShown is true only when the view and all its ancestors are visible.
                return activity.findViewById(R.id.keterangan).isShown();
            }
        };
    }
}
