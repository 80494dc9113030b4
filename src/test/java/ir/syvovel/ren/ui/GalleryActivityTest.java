package ir.syvovel.ren.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.etsy.android.grid.StaggeredGridView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import ir.syvovel.ren.FreshDatabase;
import ir.syvovel.ren.R;
import ir.syvovel.ren.helper.WebServiceHandler;
import ir.syvovel.ren.server.LocalWebServer;
import unnamed.SavedRoute;
import unnamed.UiHelper;

/** A place's photo gallery: grid, pager, votes sent to the server, report, login when logged out. */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    /** A place's info sheet, opened the way the marker list's info button opens it. */
    private static SearchActivity placeSheet(Context context, String pointId) {
        Intent intent = new Intent(context, SearchActivity.class).putExtra("point_id", pointId)
                .putExtra("refrence_method", "MarkerListActivity/markerList");
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        controller.windowFocusChanged(true);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return controller.get();
    }

    private static GalleryActivity open(Intent intent) {
        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class, intent).setup();
        controller.windowFocusChanged(true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return controller.get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void browsesVotesReportsAndSendsLoggedOutUsersToLogin() throws Exception {
        FreshDatabase.reset();
        Context app = RuntimeEnvironment.getApplication();
        LocalWebServer web = LocalWebServer.start(app);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try {
            UiHelper.saveToken(app, "user-7");
            SearchActivity sheet = placeSheet(app, "101");
            SavedRoute second = SearchActivity.getCommentPhotos(sheet).get(1);
            long likes = second.endTime;
            sheet.findViewById(R.id.point_gallery_image).performClick();
            ShadowActivity.IntentForResult opened = shadowOf(sheet).getNextStartedActivityForResult();
            assertEquals(33445, opened.requestCode);
            GalleryActivity gallery = open(opened.intent);
            StaggeredGridView grid = gallery.findViewById(R.id.thumb_stack_view);
            assertEquals(View.VISIBLE, grid.getVisibility());
            assertEquals(SearchActivity.getSelectedPoint(sheet).description, text(gallery, R.id.image_title_text));

            // a thumbnail opens the pager on that photo with its info
            grid.performItemClick(null, 1, second.startTime);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(1, ((android.support.v4.view.ViewPager) gallery.findViewById(R.id.view_pager)).getCurrentItem());
            assertEquals(View.VISIBLE, gallery.findViewById(R.id.img_info_panel).getVisibility());
            assertEquals(second.endLabel, text(gallery, R.id.image_name_text));

            // like: counted at once, sent to the server, which answers the same count
            gallery.findViewById(R.id.like_button).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("" + (likes + 1), text(gallery, R.id.like_count_text));
            assertEquals(likes + 1, WebServiceHandler.fetchPoint(app, "101").savedRoutes.get(1).endTime);

            // report opens the report page for this photo
            gallery.findViewById(R.id.image_report_button).performClick();
            Intent report = shadowOf(gallery).getNextStartedActivity();
            assertEquals(ReportActvity.class.getName(), report.getComponent().getClassName());
            assertEquals("picture", report.getStringExtra("type"));
            assertEquals("" + second.startTime, report.getStringExtra("id"));

            // back closes the pager, then leaves with the voted list
            gallery.onBackPressed();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertFalse(gallery.isFinishing());
            gallery.onBackPressed();
            assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
            shadowOf(sheet).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
            assertEquals(likes + 1, SearchActivity.getCommentPhotos(sheet).get(1).endTime);

            // from a comment's photos (a selected image), logged out: a vote asks to log in first
            UiHelper.saveToken(app, "");
            GalleryActivity comment = open(new Intent(opened.intent).putExtra("selected_image", second.startTime));
            String dislikes = text(comment, R.id.dislike_count_text);
            comment.findViewById(R.id.dislike_button).performClick();
            ShadowActivity.IntentForResult login = shadowOf(comment).getNextStartedActivityForResult();
            assertEquals(2336, login.requestCode);
            assertEquals(LoginActvity.class.getName(), login.intent.getComponent().getClassName());
            assertEquals(opened.intent.getParcelableExtra("loc"), login.intent.getParcelableExtra("current_location"));
            assertNotNull(login.intent.getParcelableExtra("current_location"));
            assertEquals(dislikes, text(comment, R.id.dislike_count_text));
        } finally {
            ShadowPausedAsyncTask.overrideExecutor(null);
            web.stop();
        }
    }
}
