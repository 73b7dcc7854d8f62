/*
 * Checks the navigation drawer and the Back key on every screen of the app under Robolectric, with
 * a local API server feeding sample data so that screens load as they would for real. ITEMS maps
 * each drawer item to the activity it should open, and SCREENS maps each screen to the item it
 * should show as checked. The first test selects every item from every screen and compares one
 * summary string per pair, so that every mismatch is listed at once. The second test presses Back
 * with the drawer open, then shut, and checks where each screen goes and with which animations.
 */
package com.ixvirio.staklimjogja;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.ixvirio.staklimjogja.analisis.AnalisisIklimActivity;
import com.ixvirio.staklimjogja.cuaca.CuacaBantulActivity;
import com.ixvirio.staklimjogja.cuaca.CuacaGunungKidulActivity;
import com.ixvirio.staklimjogja.cuaca.CuacaJogjaActivity;
import com.ixvirio.staklimjogja.cuaca.CuacaKulonProgoActivity;
import com.ixvirio.staklimjogja.cuaca.CuacaSlemanActivity;
import com.ixvirio.staklimjogja.iklim_ekstrim.IklimEkstrimActivity;
import com.ixvirio.staklimjogja.kualitas.KualitasUdaraActivity;
import com.ixvirio.staklimjogja.medsos.MediaSosialActivity;
import com.ixvirio.staklimjogja.nhb.NormalHujanBulananActivity;
import com.ixvirio.staklimjogja.normal_musim.NormalMusimActivity;
import com.ixvirio.staklimjogja.perubahan.PerubahanIklimActivity;
import com.ixvirio.staklimjogja.prakiraan.PrakiraanIklimActivity;
import com.ixvirio.staklimjogja.tentang.TentangActivity;
import com.ixvirio.staklimjogja.tentang.TentangTugasActivity;
import com.ixvirio.staklimjogja.tentang.TentangVideoActivity;
import com.ixvirio.staklimjogja.tentang.TentangVisiActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import apistub.StubApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's ten items from every screen, and Back on every screen. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /** Drawer item → the activity it opens. */
    private static final Map<Integer, Class<? extends Activity>> ITEMS = new LinkedHashMap<>();
    /** Screen → its own (checked) drawer item. */
    static final Map<Class<? extends Activity>, Integer> SCREENS = new LinkedHashMap<>();

    static {
        // Insertion order is kept, so items are tried, and failures listed, in drawer order.
        ITEMS.put(R.id.beranda, MainActivity.class);
        ITEMS.put(R.id.kira_iklim, PrakiraanIklimActivity.class);
        ITEMS.put(R.id.analisis_iklim, AnalisisIklimActivity.class);
        ITEMS.put(R.id.kualitas_udara, KualitasUdaraActivity.class);
        ITEMS.put(R.id.normal_musim, NormalMusimActivity.class);
        ITEMS.put(R.id.normal_hujan_bulanan, NormalHujanBulananActivity.class);
        ITEMS.put(R.id.iklim_ekstrim, IklimEkstrimActivity.class);
        ITEMS.put(R.id.rubah_iklim, PerubahanIklimActivity.class);
        ITEMS.put(R.id.tentang, TentangActivity.class);
        ITEMS.put(R.id.medsos, MediaSosialActivity.class);

        // Several screens share one item: MainActivity and the five Cuaca screens all check
        // beranda, and the three Tentang sub-pages check tentang, so selecting that item from them
        // must do nothing.
        SCREENS.put(MainActivity.class, R.id.beranda);
        SCREENS.put(CuacaJogjaActivity.class, R.id.beranda);
        SCREENS.put(CuacaSlemanActivity.class, R.id.beranda);
        SCREENS.put(CuacaBantulActivity.class, R.id.beranda);
        SCREENS.put(CuacaKulonProgoActivity.class, R.id.beranda);
        SCREENS.put(CuacaGunungKidulActivity.class, R.id.beranda);
        SCREENS.put(PrakiraanIklimActivity.class, R.id.kira_iklim);
        SCREENS.put(AnalisisIklimActivity.class, R.id.analisis_iklim);
        SCREENS.put(KualitasUdaraActivity.class, R.id.kualitas_udara);
        SCREENS.put(NormalMusimActivity.class, R.id.normal_musim);
        SCREENS.put(NormalHujanBulananActivity.class, R.id.normal_hujan_bulanan);
        SCREENS.put(IklimEkstrimActivity.class, R.id.iklim_ekstrim);
        SCREENS.put(PerubahanIklimActivity.class, R.id.rubah_iklim);
        SCREENS.put(TentangActivity.class, R.id.tentang);
        SCREENS.put(TentangVisiActivity.class, R.id.tentang);
        SCREENS.put(TentangTugasActivity.class, R.id.tentang);
        SCREENS.put(TentangVideoActivity.class, R.id.tentang);
        SCREENS.put(MediaSosialActivity.class, R.id.medsos);
    }

    /**
     * Shared by both tests: started once before the class and stopped after it.
     */
    private static StubApiServer server;

    /** The sample data, so that every screen shows what it loads. */
    @BeforeClass
    public static void serveSampleData() throws Exception {
        // Screens.serve sets the API address property before any activity is built, so every
        // screen built below fetches from this server.
        server = Screens.serve(new File("stubs/data"));
    }

    @AfterClass
    public static void stopServer() {
        // Stopping here frees the port only after every test in the class has run.
        server.stop();
    }

    @Test
    public void everyDrawerItemFromEveryScreenOpensItsScreen() {
        // Mismatches are collected rather than asserted one by one, so a single run reports every
        // wrong screen and item pair.
        List<String> wrong = new ArrayList<>();
        for (Map.Entry<Class<? extends Activity>, Integer> screen : SCREENS.entrySet()) {
            // One activity a screen, its finishing flag reset between items: the handlers keep no
            // other state, and ten builds a screen would make this slow.
            Activity activity = Robolectric.buildActivity(screen.getKey()).setup().get();
            ShadowActivity shadow = shadowOf(activity);
            NavigationView navigationView = activity.findViewById(R.id.nav_view);
            String name = screen.getKey().getSimpleName();
            // The drawer must already mark the screen's own item; for example CuacaSlemanActivity
            // must show beranda checked.
            assertEquals(name + " checked item", (int) screen.getValue(), navigationView.getCheckedItem().getItemId());
            for (Map.Entry<Integer, Class<? extends Activity>> item : ITEMS.entrySet()) {
                // One item's handler may have finished the activity, so without this reset the
                // next item would look as if it finished too.
                shadow.resetIsFinishing();
                // The activity itself must implement the listener; a screen that doesn't fails
                // here with a ClassCastException rather than a mismatch.
                boolean handled = ((NavigationView.OnNavigationItemSelectedListener) activity)
                        .onNavigationItemSelected(navigationView.getMenu().findItem(item.getKey()));

                // Compares the item with the screen's own item, not with the activity it opens, so
                // CuacaJogjaActivity with beranda counts as its own item although beranda opens
                // MainActivity.
                boolean own = item.getKey().equals(screen.getValue());
                // For example, from KualitasUdaraActivity the kira_iklim item expects "true,
                // PrakiraanIklimActivity, finishing" and kualitas_udara expects "true, nothing,
                // staying".
                String expected = "true, " + (own ? "nothing, staying" : item.getValue().getSimpleName() + ", finishing");
                StringBuilder actual = new StringBuilder(handled + ", ");
                // Every started intent is drained and joined with " + ", so a handler that starts
                // two screens shows both and can't pass as starting one.
                Intent started = shadow.getNextStartedActivity();
                actual.append(started == null ? "nothing" : simpleName(started.getComponent()));
                for (started = shadow.getNextStartedActivity(); started != null; started = shadow.getNextStartedActivity()) {
                    actual.append(" + ").append(simpleName(started.getComponent()));
                }
                // The finishing flag is appended last, so the string records whether the handler
                // stayed or finished together with what it started.
                actual.append(activity.isFinishing() ? ", finishing" : ", staying");
                if (!expected.equals(actual.toString())) {
                    // The resource entry name, such as kira_iklim, makes the report readable where
                    // the raw integer id wouldn't be.
                    wrong.add(name + " / " + activity.getResources().getResourceEntryName(item.getKey())
                            + ": expected " + expected + " but was " + actual);
                }
            }
        }
        // Joined one mismatch a line, the message shows every failure; an empty list passes.
        assertTrue(String.join("\n", wrong), wrong.isEmpty());
    }

    @Test
    public void backClosesTheDrawerElseGoesUpWithTheSlide() {
        for (Class<? extends Activity> screen : SCREENS.keySet()) {
            String name = screen.getSimpleName();
            // Each screen gets a fresh activity because Back finishes it, which would spoil any
            // later check.
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            ShadowActivity shadow = shadowOf(activity);

            // With the drawer open, Back closes it and stays.
            DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
            // Opened without animation, so the drawer is open at once and no looper has to run
            // first.
            drawer.openDrawer(GravityCompat.START, false);
            activity.onBackPressed();
            assertFalse(name + " finished with the drawer open", activity.isFinishing());
            assertNull(name + " started with the drawer open", shadow.getNextStartedActivity());

            // With the drawer shut (the animated close never ends here), Back leaves: Beranda
            // leaves the app, a Tentang page goes to Tentang, every other screen to Beranda, with
            // the slide.
            drawer.closeDrawer(GravityCompat.START, false);
            activity.onBackPressed();
            // Every screen finishes on Back with the drawer shut, Beranda included.
            assertTrue(name + " finishing", activity.isFinishing());
            if (screen == MainActivity.class) {
                assertNull(name + " started", shadow.getNextStartedActivity());
                continue;
            }
            // Only Tentang sub-pages go to TentangActivity: TentangVisiActivity's name contains
            // ".tentang.Tentang" and so expects TentangActivity, while TentangActivity itself also
            // contains it but is excluded and expects MainActivity.
            String parent = screen.getName().contains(".tentang.Tentang") && screen != TentangActivity.class
                    ? "TentangActivity" : "MainActivity";
            Intent started = shadow.getNextStartedActivity();
            assertNotNull(name + " started nothing", started);
            assertEquals(name + " went to", parent, simpleName(started.getComponent()));
            assertNull(name + " started a second screen", shadow.getNextStartedActivity());
            // The enter and exit animations must be the left and right slides set with the
            // transition, checked through the shadow's pending transition.
            assertEquals(name + " slide in", R.anim.anim_slide_from_left, shadow.getPendingTransitionEnterAnimationResourceId());
            assertEquals(name + " slide out", R.anim.anim_slide_to_right, shadow.getPendingTransitionExitAnimationResourceId());
        }
    }

    private static String simpleName(ComponentName component) {
        String name = component.getClassName();
        // Keeps what follows the last dot; a name with no dot gives lastIndexOf of -1 and so is
        // returned whole.
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
