package ir.syvovel.ren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import ir.syvovel.ren.server.LocalWebServer;

/**
 * Starts the program the way a device does: the launcher Activity with the launcher Intent, then
 * each Activity it starts, handing results back as the system would. Prints the visible texts of
 * the screen it reaches and writes a picture of it to target/screen.png. The web-service stand-in
 * runs meanwhile.
 * Run: mvn -B test -Dtest=StartProgram
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The web-service stand-in on 127.0.0.1, which the app is pointed at.
        LocalWebServer web = LocalWebServer.start(context);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity top;
        try {
            top = run(launch, null, 0);
        } catch (ClassNotFoundException notYetInTheBuild) {
            // The launcher screen is not in the build yet: start the splash screen as it does.
            top = run(new Intent().setClassName(context, "ir.syvovel.ren.ui.SplashActivity"), null, 326);
        }
        System.out.println("Screen: " + top.getClass().getName());
        printTexts(top.getWindow().getDecorView());
        writePng(top.getWindow().getDecorView(), new File("target/screen.png"));
        web.stop();
    }

    /** Runs the activity the intent names, follows what it starts, and returns the one on top. */
    private static Activity run(Intent intent, Activity caller, int requestCode) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        Activity activity = controller.get();
        for (int step = 0; step < 10; step++) {
            ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
            ShadowActivity shadow = shadowOf(activity);
            ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() == null) {
                // Handled by another app on a device (a store page, the settings, a share sheet).
                System.out.println("Started outside the app: " + next.intent);
                continue;
            }
            if (next != null && !activity.isFinishing()) {
                Activity started = run(next.intent, activity, next.requestCode);
                if (!started.isFinishing()) {
                    return started;
                }
                continue;
            }
            break;
        }
        if (activity.isFinishing() && caller != null) {
            ShadowActivity shadow = shadowOf(activity);
            shadowOf(caller).receiveResult(intent, shadow.getResultCode(), shadow.getResultIntent());
        }
        return activity;
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void writePng(View root, File file) throws Exception {
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
    }
}
