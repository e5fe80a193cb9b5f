package com.ralvevex.app608;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ralvevex.app608.activity.splash.SplashActivity;
import com.ralvevex.app608.testing.MainLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the server stand-in, launches the splash with the hosts pointed at it, runs the
 * main looper until the splash flow ends, prints the screen it reached and saves a screenshot as
 * target/start-screen.png. It does the host's part only (it grants the permissions the splash asks for, as the user
 * would); the stand-in's billing stays as shipped. Not a test: run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws IOException {
        StandInServer server = StandInServer.start(0);
        // The host is read from this property, so it must be set before the splash launches.
        System.setProperty(Configuration.HOST_PROPERTY, server.url());
        try {
            // Granted up front so the splash does not stop at a permission request.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            Activity splash = MainLooper.launch(SplashActivity.class, null).get();
            // The screenshot is of the activity the splash moved on to, not of the splash.
            Activity screen = MainLooper.next(splash);

            View decor = screen.getWindow().getDecorView();
            // Uses the decor's laid-out size; createBitmap throws on a zero width or height.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File file = new File("target", "start-screen.png").getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Reached " + screen.getClass().getSimpleName() + "; screenshot " + file);
        } finally {
            // Cleared and stopped even on failure, so later runs in the same JVM do not point at a
            // stopped server.
            System.clearProperty(Configuration.HOST_PROPERTY);
            server.stop();
        }
    }
}
