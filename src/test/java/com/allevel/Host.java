package com.allevel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stickerserver.StickerServer;

/**
 * The host's part for the tests and the start: the sticker server stand-in on the port that
 * R.string.gcm_key names, the app's background tasks, and starting each activity the app asks for.
 */
final class Host {
    static final File SAMPLE = new File("stubs/data");

    final PausedExecutorService tasks = new PausedExecutorService();
    HttpServer server;

    Host() {
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        // Glide outlives a test, and so would a load whose result the last test's looper dropped.
        try {
            Method tearDown = Glide.class.getDeclaredMethod("tearDown");
            tearDown.setAccessible(true);
            tearDown.invoke(null);
            Field manager = RequestManagerRetriever.class.getDeclaredField("applicationManager");
            manager.setAccessible(true);
            manager.set(RequestManagerRetriever.get(), null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    Host serve(File data) throws IOException {
        server = StickerServer.start(18089, data);
        return this;
    }

    /** A data folder for the server holding only this pack list for the app. */
    static File packList(File dir, String json) throws IOException {
        new File(dir, "getjson").mkdirs();
        Files.write(new File(dir, "getjson/com.allevel.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
        return dir;
    }

    void stop() {
        if (server != null) server.stop(0);
    }

    /** Runs the app's background tasks and the main looper until neither has work left. */
    void settle() {
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (tasks.runAll() > 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until another thread's work (a Glide load) is done, 10 s at most. */
    static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return done.getAsBoolean();
    }

    /** Starts the launcher activity and runs its tasks. */
    MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /** Starts the activity that `from` asked for last, as the system would, or returns null. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) return null;
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return next;
    }
}
