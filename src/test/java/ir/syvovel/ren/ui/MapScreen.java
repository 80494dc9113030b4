package ir.syvovel.ren.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

/** The map screen started from the launcher past its splash, for the map job tests. */
public final class MapScreen {
    final ActivityController<MapActivity> controller;
    final MapActivity map;
    final List<Intent> started = new ArrayList<>();

    MapScreen(Context context) {
        controller = Robolectric.buildActivity(MapActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        map = controller.get();
        // The splash covers the map screen until it returns its result.
        controller.pause();
        IntentForResult next;
        while ((next = shadowOf(map).getNextStartedActivityForResult()) != null) {
            if (next.requestCode == 326) shadowOf(map).receiveResult(next.intent, Activity.RESULT_OK, null);
        }
        controller.resume();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        opened();
    }

    /** The class name (or action) of the last screen started, collecting all into started. */
    String opened() {
        IntentForResult next;
        while ((next = shadowOf(map).getNextStartedActivityForResult()) != null) started.add(next.intent);
        if (started.isEmpty()) return null;
        Intent last = started.get(started.size() - 1);
        return last.getComponent() != null ? last.getComponent().getClassName() : last.getAction();
    }

    Intent startedScreen(Class<?> screen) {
        opened();
        for (Intent i : started) if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) return i;
        return null;
    }

    /** The map screen past its splash gate, started from the launcher as a device would. */
    public static MapActivity open(Context context) {
        MapActivity map = Robolectric.buildActivity(MapActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        IntentForResult next;
        while ((next = shadowOf(map).getNextStartedActivityForResult()) != null) {
            if (next.requestCode == 326) shadowOf(map).receiveResult(next.intent, Activity.RESULT_OK, null);
        }
        return map;
    }

    /** Waits for the service keys and configuration that the map screen's start fetches. */
    public static void startFetched(Context context) throws InterruptedException {
        await(() -> unnamed.MapHelper.loadSavedKey(context) != null
                && new java.io.File(unnamed.MapHelper.getKeyFilePathWithPrefix(context, "n_")).exists());
    }

    /** The device's WebView package, which the app checks before its web screens. */
    public static void webViewInstalled() {
        android.content.pm.PackageInfo webView = new android.content.pm.PackageInfo();
        webView.packageName = "com.google.android.webview";
        org.robolectric.util.ReflectionHelpers.setStaticField(android.webkit.WebViewFactory.class, "sPackageInfo", webView);
    }

    /** Runs the main looper a second at a time while background work finishes (at most 10 s of waiting). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Runs the main looper on a test clock while background work finishes (at most 10 s). */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }
}
