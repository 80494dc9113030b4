package ir.syvovel.ren.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import ir.syvovel.ren.FreshDatabase;
import ir.syvovel.ren.R;
import unnamed.MapPoint;
import unnamed.MapPoint2;
import unnamed.PointKind;
import unnamed.RecentLocationLogDao;

/** Job 8: the recent places screen, opened from the map screen: a recent place, and setting home. */
@RunWith(RobolectricTestRunner.class)
public class ActivityRecentLocationsListTest {

    @Before
    public void setUp() {
        FreshDatabase.reset();
    }

    private static ActivityRecentLocationsList open(Intent intent) {
        return Robolectric.buildActivity(ActivityRecentLocationsList.class, intent).setup().get();
    }

    @Test
    public void pickARecentPlaceAndSetHome() {
        Context context = RuntimeEnvironment.getApplication();
        RecentLocationLogDao.insert(context, new MapPoint2(new LatLng(35.7218, 51.4105), "Lamiz Cafe", "Valiasr Street", "2", PointKind.POINT_CATEGORY));
        Intent fromMap = SearchActivityTest.fromMapScreen(2131297306, 17);

        ActivityRecentLocationsList list = open(fromMap);
        RecentsPanelView panel = ActivityRecentLocationsList.getRecentsPanel(list);
        assertEquals(2, RecentsPanelView.getWorkList(panel).getAdapter().getCount());
        ListView recent = RecentsPanelView.getRecentList(panel);
        assertEquals("Lamiz Cafe", ((MapPoint) recent.getAdapter().getItem(0)).getTitle());
        recent.performItemClick(null, 0, 0);
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals(35.7218, ((LatLng) shadowOf(list).getResultIntent().getParcelableExtra("map_new_loc")).latitude, 1e-6);
        assertEquals(15f, shadowOf(list).getResultIntent().getFloatExtra("map_new_zoom", 0), 0);

        // home is not set yet: choosing it offers to search for it; the place found becomes home
        ActivityRecentLocationsList again = open(fromMap);
        ListView slots = RecentsPanelView.getWorkList(ActivityRecentLocationsList.getRecentsPanel(again));
        slots.performItemClick(null, 0, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult search = shadowOf(again).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), search.intent.getComponent().getClassName());
        assertEquals(237, search.requestCode);
        assertEquals(2, search.intent.getIntExtra("select_mode", 0));

        shadowOf(again).receiveResult(search.intent, Activity.RESULT_OK, SearchActivity.buildResultIntent(new LatLng(35.75, 51.45), 15f));
        assertEquals(again.getString(R.string.ghazandeh_is_home),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // the panel reads home back from the saved markers
        assertEquals(35.75, ((MapPoint) slots.getAdapter().getItem(0)).getPosition().latitude, 1e-9);
    }
}
