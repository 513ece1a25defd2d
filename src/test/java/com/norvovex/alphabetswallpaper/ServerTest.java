package com.norvovex.alphabetswallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;

import java.util.function.BooleanSupplier;

import wallpapers.WallpaperServer;

/** Starts the stub wallpaper server for each test, points the app at it and resets its settings. */
public abstract class ServerTest {
    HttpServer server;
    String base;

    @Before
    public void startServer() throws Exception {
        server = WallpaperServer.start(0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        MainActivity.server_url = base;
        MainActivity.app_service = "AdMob";
        MainActivity.backPressed = 1;
    }

    @After
    public void stopServer() {
        server.stop(0);
        Glide.tearDown();
    }

    /** Runs the main looper until done holds, while Volley's and Glide's threads work. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
