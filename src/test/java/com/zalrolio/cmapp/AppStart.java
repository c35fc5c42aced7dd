/*
 * Launches the main screen under Robolectric, prints the launch dialog's message and every listed
 * app, then draws the window into a bitmap saved as a PNG; native graphics mode makes that drawing
 * produce real pixels.
 */
package com.zalrolio.cmapp;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the app on Robolectric, as a phone would, and shows what it shows: mvn -q test -Dtest=AppStart */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() has already run the launch, so the latest alert dialog is the one raised at
        // start.
        System.out.println("Dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        RecyclerView rv = activity.findViewById(R.id.rv);
        // Reads activity.apps by the adapter's count, so that list needs at least as many entries.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            AppItem app = activity.apps.get(i);
            System.out.println(app.name + " - " + app.description);
        }
        View window = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // The target folder must already exist, as a Maven build leaves it; PNG is lossless, so
        // quality 100 is ignored.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as target/screen.png");
    }
}
