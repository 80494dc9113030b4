package ir.syvovel.ren.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import ir.syvovel.ren.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The help pages slide with next and back, and done closes them. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    private static int shownImage(Activity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.help_image)).getDrawable()).getCreatedFromResId();
    }

    private static void settle() {
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void pagesThroughImagesAndCloses() {
        int[] images = {2131231000, 2131231001, 2131231002};
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class).putExtra("help_images", images);
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        settle();
        View next = activity.findViewById(R.id.help_next);
        View back = activity.findViewById(R.id.help_back);
        assertEquals(images[0], shownImage(activity));
        assertEquals(View.INVISIBLE, back.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());

        next.performClick();
        settle();
        assertEquals(images[1], shownImage(activity));
        assertEquals(View.VISIBLE, back.getVisibility());

        next.performClick();
        settle();
        assertEquals(images[2], shownImage(activity));
        assertEquals(View.INVISIBLE, next.getVisibility());

        back.performClick();
        settle();
        assertEquals(images[1], shownImage(activity));
        assertEquals(View.VISIBLE, next.getVisibility());

        activity.findViewById(R.id.help_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    /** Back pressed on the first page, while its button still fades out, wraps to the last page and pages on from there. */
    @Test
    public void backOnTheFirstPageWrapsToTheLast() {
        int[] images = {2131231000, 2131231001, 2131231002};
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class).putExtra("help_images", images);
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        View back = activity.findViewById(R.id.help_back);
        back.performClick();
        settle();
        assertEquals(images[2], shownImage(activity));
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        settle();
        assertEquals(images[1], shownImage(activity));

        int[] texts = {R.string.error, R.string.confirm, R.string.no_route_found};
        intent = new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class).putExtra("help_strings", texts);
        activity = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        TextView text = activity.findViewById(R.id.help_text);
        activity.findViewById(R.id.help_back).performClick();
        settle();
        assertEquals(activity.getString(texts[2]), text.getText().toString());
        activity.findViewById(R.id.help_back).performClick();
        settle();
        assertEquals(activity.getString(texts[1]), text.getText().toString());
    }
}
