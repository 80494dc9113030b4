package ir.syvovel.ren.ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.maps.model.LatLng;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ir.syvovel.ren.FreshDatabase;
import ir.syvovel.ren.R;
import ir.syvovel.ren.direction.DirectionActivity;
import ir.syvovel.ren.ui.ActivityRecentLocationsList;
import ir.syvovel.ren.ui.MapActivity;
import ir.syvovel.ren.ui.MapScreen;
import unnamed.CreationType;
import unnamed.GhararRepository;
import unnamed.IconType;
import unnamed.Place;
import unnamed.SharedPoint;

/** The saved-marker list, opened from the map's drawer and as a location picker. */
@RunWith(RobolectricTestRunner.class)
public class MarkerListActivityTest {

    static SharedPoint save(Context context, String title, IconType icon, double lat) {
        SharedPoint point = SharedPoint.create(new Place(new LatLng(lat, 51.40)), title, title + " note", icon);
        point.kind = CreationType.MARKER;
        GhararRepository.insert2(context, point);
        return point;
    }

    private static void waitForRows(ListView list, int rows) throws InterruptedException {
        for (int i = 0; i < 500 && list.getAdapter().getCount() != rows; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(rows, list.getAdapter().getCount());
    }

    @Test
    public void listsHomeWorkAndMarkersFiltersSelectsAllAndDeletes() throws Exception {
        FreshDatabase.reset();
        Context app = RuntimeEnvironment.getApplication();
        save(app, "cafe", IconType.STAR, 35.71);
        save(app, "my home", IconType.SPECIAL_LOCATION_HOME, 35.70);
        save(app, "bakery", IconType.defaultIcons().get(1), 35.72);

        MapScreen.webViewInstalled();
        MapActivity map = MapScreen.open(app);
        ListView drawer = map.findViewById(R.id.drawer_list);
        drawer.performItemClick(drawer.getAdapter().getView(0, null, drawer), 0, 0);
        ShadowActivity.IntentForResult opened = shadowOf(map).getNextStartedActivityForResult();
        assertEquals(17, opened.requestCode);
        MarkerListActivity markers = Robolectric.buildActivity(MarkerListActivity.class, opened.intent).setup().get();

        ListView list = markers.findViewById(R.id.marker_list_view);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals(View.GONE, markers.findViewById(R.id.marker_empty_view).getVisibility());
        assertEquals("my home", ((SharedPoint) list.getAdapter().getItem(0)).title);
        assertEquals(app.getString(R.string.work_zero_identity_title), ((SharedPoint) list.getAdapter().getItem(1)).title);
        assertNull(((SharedPoint) list.getAdapter().getItem(1)).location);
        assertEquals("cafe", ((SharedPoint) list.getAdapter().getItem(2)).title);

        ((EditText) markers.findViewById(R.id.marker_search_edit)).setText("bak");
        waitForRows(list, 1);
        assertEquals("bakery", ((SharedPoint) list.getAdapter().getItem(0)).title);
        ((EditText) markers.findViewById(R.id.marker_search_edit)).setText("");
        waitForRows(list, 4);

        // a marker's row takes the map there
        list.getAdapter().getView(2, null, list).findViewById(R.id.select_button).performClick();
        assertTrue(markers.isFinishing());
        shadowOf(map).receiveResult(opened.intent, shadowOf(markers).getResultCode(), shadowOf(markers).getResultIntent());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(35.71, map.mapHandle.getCameraPosition().target.latitude, 1e-6);
        markers = Robolectric.buildActivity(MarkerListActivity.class, opened.intent).setup().get();
        list = markers.findViewById(R.id.marker_list_view);

        // select all, delete: home and work rows stay, home without its location; the others go
        markers.findViewById(R.id.marker_select_all_button).performClick();
        markers.findViewById(R.id.marker_delete_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, list.getAdapter().getCount());
        SharedPoint home = (SharedPoint) list.getAdapter().getItem(0);
        assertEquals(IconType.SPECIAL_LOCATION_HOME, home.iconType);
        assertNull(home.location);
        assertEquals(app.getString(R.string.deleted_point_snippet), home.snippet);
        assertEquals(0, GhararRepository.getByCreationType(app, CreationType.MARKER, 0).size());

        // the work row without a location asks for one through the recent places' search
        list.getAdapter().getView(1, null, list).findViewById(R.id.action_button_304).performClick();
        ShadowActivity.IntentForResult special = shadowOf(markers).getNextStartedActivityForResult();
        assertEquals(336, special.requestCode);
        ActivityRecentLocationsList recents = Robolectric.buildActivity(ActivityRecentLocationsList.class, special.intent).setup().get();
        ShadowActivity.IntentForResult search = shadowOf(recents).getNextStartedActivityForResult();
        assertEquals(236, search.requestCode);
        shadowOf(recents).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra("map_new_loc", new LatLng(35.75, 51.41)));
        assertTrue(recents.isFinishing());
        shadowOf(markers).receiveResult(special.intent, shadowOf(recents).getResultCode(), null);
        SharedPoint work = (SharedPoint) list.getAdapter().getItem(1);
        assertEquals(IconType.SPECIAL_LOCATION_WORK, work.iconType);
        assertEquals(35.75, work.location.toLatLng().latitude, 1e-6);
    }

    @Test
    public void aSecondSearchListsItsMarker() throws Exception {
        FreshDatabase.reset();
        Context app = RuntimeEnvironment.getApplication();
        save(app, "cafe", IconType.STAR, 35.71);
        save(app, "bakery", IconType.defaultIcons().get(1), 35.72);

        MapActivity map = MapScreen.open(app);
        ListView drawer = map.findViewById(R.id.drawer_list);
        drawer.performItemClick(drawer.getAdapter().getView(0, null, drawer), 0, 0);
        Intent opened = shadowOf(map).getNextStartedActivityForResult().intent;
        MarkerListActivity markers = Robolectric.buildActivity(MarkerListActivity.class, opened).setup().get();
        ListView list = markers.findViewById(R.id.marker_list_view);
        EditText search = markers.findViewById(R.id.marker_search_edit);

        search.setText("bak");
        waitForRows(list, 1);
        search.setText("caf");
        waitForRows(list, 1);
        assertEquals("cafe", ((SharedPoint) list.getAdapter().getItem(0)).title);
    }

    @Test
    public void pickingAMarkerSetsTheRouteStart() {
        FreshDatabase.reset();
        Context app = RuntimeEnvironment.getApplication();
        save(app, "my home", IconType.SPECIAL_LOCATION_HOME, 35.70);
        save(app, "cafe", IconType.STAR, 35.7123);

        MapScreen.webViewInstalled();
        MapActivity map = MapScreen.open(app);
        ListView drawer = map.findViewById(R.id.drawer_list);
        drawer.performItemClick(drawer.getAdapter().getView(4, null, drawer), 4, 0);
        DirectionActivity route = Robolectric.buildActivity(DirectionActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        route.findViewById(R.id.src_pin_button).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(route).getNextStartedActivityForResult();
        assertEquals(7861, pick.requestCode);
        MarkerListActivity markers = Robolectric.buildActivity(MarkerListActivity.class, pick.intent).setup().get();

        // select mode: no home or work rows, no list buttons
        ListView list = markers.findViewById(R.id.marker_list_view);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.GONE, markers.findViewById(R.id.marker_select_all_button).getVisibility());
        assertEquals(View.GONE, markers.findViewById(R.id.marker_backup_btn).getVisibility());
        list.getAdapter().getView(0, null, list).findViewById(R.id.action_button_304).performClick();
        assertTrue(markers.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(markers).getResultCode());

        shadowOf(route).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(markers).getResultIntent());
        assertEquals(35.7123, DirectionActivity.getSrcPoint(route).toLatLng().latitude, 1e-6);
    }
}
