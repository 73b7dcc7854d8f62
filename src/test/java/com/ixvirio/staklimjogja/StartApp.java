/*
 * Runs one screen end to end. A local server answers from stubs/data, and the activity class is
 * looked up from the screen's name. Once the activity's loads finish, its texts go to standard
 * output and a drawing of its window goes to a PNG file. The server is stopped only after the file
 * is written.
 */
package com.ixvirio.staklimjogja;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import apistub.StubApiServer;

/**
 * The README's start, left out of the test run: serves stubs/data with the stand-in API, starts the
 * activity that -Dscreen names (relative to this package; MainActivity by default) under
 * Robolectric, waits for its loads, prints the texts on screen in order and saves
 * target/&lt;screen&gt;.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        StubApiServer server = Screens.serve(new File("stubs/data"));
        String screen = System.getProperty("screen", "MainActivity");
        // The name is appended to this package, so -Dscreen=tentang.TentangActivity resolves to
        // com.ixvirio.staklimjogja.tentang.TentangActivity. asSubclass throws a ClassCastException
        // for a class that is not an Activity.
        Class<? extends Activity> type =
                Class.forName(getClass().getPackage().getName() + "." + screen).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // decor view has a size before it is drawn.
        Activity activity = Robolectric.buildActivity(type).setup().get();
        Screens.waitForLoads(activity);
        View screenView = activity.getWindow().getDecorView();
        System.out.println("== " + screen);
        for (String text : Screens.texts(screenView)) {
            System.out.println(text);
        }
        // The bitmap takes the decor view's laid-out size, which the w360dp-h640dp qualifier
        // fixes. Waiting for loads first makes the drawing show the fetched data.
        Bitmap bitmap = Bitmap.createBitmap(screenView.getWidth(), screenView.getHeight(), Bitmap.Config.ARGB_8888);
        screenView.draw(new Canvas(bitmap));
        // The target folder must already exist, or FileOutputStream throws FileNotFoundException.
        File png = new File("target", screen + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen saved to " + png);
        server.stop();
    }
}
