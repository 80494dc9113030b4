package ir.syvovel.ren.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import ir.syvovel.ren.FreshDatabase;
import ir.syvovel.ren.R;
import unnamed.*;

/** The actions of the map screen. */
@RunWith(RobolectricTestRunner.class)
public class MapActionsTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        FreshDatabase.reset();
        // No nearby-place fetches: none of these jobs needs them.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("is_auto_refresh", false).commit();
    }

    private static void assertArcMenuAt(MapActivity map, LatLng point) {
        ArcMenuDialog menu = (ArcMenuDialog) ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        Point at = map.mapHandle.getProjection().toScreenLocation(point);
        WindowManager.LayoutParams window = menu.getWindow().getAttributes();
        int radius = (int) (150 * map.getResources().getDisplayMetrics().density + 0.5f);
        assertEquals(at.x - radius, window.x);
        assertEquals(at.y - radius, window.y);
    }

    @Test
    public void longPressOpensTheArcMenuThere() {
        MapActivity map = new MapScreen(context).map;
        map.mapHandle.longClickMap(new LatLng(35.6975, 51.4245));
        assertArcMenuAt(map, new LatLng(35.6975, 51.4245));
    }

    @Test
    public void crosshairOpensTheArcMenuForTheCentre() {
        MapActivity map = new MapScreen(context).map;
        map.findViewById(2131296937).performClick();
        assertArcMenuAt(map, map.getMapCenter());
    }

    private static void click(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }

    private static void clickOption(MapActivity map, int label) {
        GridView grid = map.findViewById(2131297757);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((OptionViewHolder) grid.getAdapter().getView(i, null, grid).getTag()).value == label) click(grid, i);
        }
    }

    private static double measured(TextView result) {
        String text = result.getText().toString();
        return Double.parseDouble(text.substring(text.indexOf(':') + 1).trim().split(" ")[0].replace(",", ""));
    }

    @Test
    public void rulerAndAreaMeasureTheTappedPoints() {
        MapActivity map = new MapScreen(context).map;
        TextView result = map.findViewById(2131296910);
        LatLng a = new LatLng(35.70, 51.40), b = new LatLng(35.70, 51.4166), c = new LatLng(35.705, 51.4166);
        float[] ab = new float[1], bc = new float[1];
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, ab);
        Location.distanceBetween(b.latitude, b.longitude, c.latitude, c.longitude, bc);
        clickOption(map, 2131756539);
        map.mapHandle.longClickMap(a);
        map.mapHandle.longClickMap(b);
        assertTrue(result.getText().toString().endsWith(" " + map.getString(2131755665)));
        assertEquals(ab[0] / 1000, measured(result), 0.006);
        // The reset button clears the measure.
        map.findViewById(2131296972).performClick();
        assertEquals(View.GONE, result.getVisibility());

        clickOption(map, 2131756536);
        for (LatLng point : new LatLng[]{a, b, c}) map.mapHandle.longClickMap(point);
        assertTrue(result.getText().toString().endsWith(" " + map.getString(2131755861)));
        assertEquals(ab[0] * bc[0] / 2, measured(result), ab[0] * bc[0] / 100);
        // The guide is shown once: the next time only a toast.
        clickOption(map, 2131756539);
        assertEquals(map.getString(2131756360), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void markerClickShowsItsInfoWindowAndADragMovesIt() throws Exception {
        SharedPoint marker = SharedPoint.create(new Place(new LatLng(35.6965, 51.4235)), "bakery", "", IconType.defaultIcons().get(1));
        marker.kind = CreationType.MARKER;
        long id = GhararRepository.insert2(context, marker);
        MapActivity map = new MapScreen(context).map;
        MapScreen.await(() -> !map.clusterManager.markerCollection.markers.isEmpty());
        MapMarker shown = map.clusterManager.markerCollection.markers.iterator().next();
        map.mapHandle.clickMarker(shown);
        assertTrue(shown.isInfoWindowShown());
        map.mapHandle.clickMap(new LatLng(35.69, 51.42));
        assertFalse(shown.isInfoWindowShown());

        // Dragging the marker asks whether to keep the new address or move the marker back.
        LatLng moved = new LatLng(35.70, 51.43);
        map.mapHandle.dragMarker(shown, moved);
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(moved, GhararRepository.getById(context, id).location.toLatLng());
        map.mapHandle.dragMarker(shown, new LatLng(35.71, 51.44));
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(moved, shown.getPosition());
    }

    @Test
    public void promoteOnASavedMarkerOfTheNavigationMapOpensTheSearch() throws Exception {
        MapScreen.webViewInstalled();
        SharedPoint marker = SharedPoint.create(new Place(new LatLng(35.6965, 51.4235)), "bakery", "", IconType.defaultIcons().get(1));
        GhararRepository.insert2(context, marker);
        MapScreen screen = new MapScreen(context);
        screen.map.findViewById(2131296625).performClick();
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class, screen.startedScreen(NavigationActivity.class)).setup().get();
        Supplier<MapMarker> bakery = () -> nav.mapHandle.getMarkers().stream()
                .filter(m -> m.getSnippet() != null && m.getPosition().latitude == 35.6965).findFirst().orElse(null);
        MapScreen.await(() -> bakery.get() != null);
        nav.mapHandle.clickMarker(bakery.get());
        View promote = nav.mapHandle.getInfoWindowAdapter().getInfoWindow(bakery.get()).findViewById(R.id.buttonD);
        promote.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        promote.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ShadowActivity.IntentForResult search = shadowOf(nav).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), search.intent.getComponent().getClassName());
        assertTrue(search.intent.getBooleanExtra("promoted_point", false));
    }

    @Test
    public void searchOpensAndTheMapMovesToTheChosenPlace() throws Exception {
        MapScreen.webViewInstalled();
        MapActivity map = new MapScreen(context).map;
        map.findViewById(2131296963).performClick();
        ShadowActivity.IntentForResult search = shadowOf(map).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), search.intent.getComponent().getClassName());
        assertEquals(16, search.requestCode);
        assertEquals(map.mapHandle.getCameraPosition().target, search.intent.getParcelableExtra("map_new_loc"));
        assertEquals(15.01f, search.intent.getFloatExtra("map_new_zoom", 0), 1e-3f);
        assertEquals("MapActivity/searchBtn", search.intent.getStringExtra("refrence_method"));

        LatLng place = new LatLng(35.7152, 51.4081);
        shadowOf(map).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra("map_new_loc", place));
        assertEquals(place, map.mapHandle.getCameraPosition().target);
        assertEquals(17f, map.mapHandle.getCameraPosition().zoom, 1e-3f);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ArcMenuDialog);
    }

    @Test
    public void navigationOpensAtTheCamera() {
        MapScreen screen = new MapScreen(context);
        screen.map.findViewById(2131296625).performClick();
        Intent navigation = screen.startedScreen(NavigationActivity.class);
        assertEquals(screen.map.mapHandle.getCameraPosition().target, navigation.getParcelableExtra("map_new_loc"));
        assertEquals(15.01f, navigation.getFloatExtra("map_new_zoom", 0), 1e-3f);
    }

    @Test
    public void shortcutsGoHomeOfferWorkAndListRecentPlaces() throws Exception {
        LatLng home = new LatLng(35.73, 51.39);
        SharedPoint marker = SharedPoint.create(new Place(home), "home", "", IconType.SPECIAL_LOCATION_HOME);
        marker.kind = CreationType.MARKER;
        GhararRepository.insert2(context, marker);
        MapScreen screen = new MapScreen(context);
        MapActivity map = screen.map;
        GridView shortcuts = map.findViewById(2131297302);
        MapScreen.await(() -> shortcuts.getAdapter() != null);

        click(shortcuts, 0);
        assertEquals(home, map.mapHandle.getCameraPosition().target);
        assertEquals(17f, map.mapHandle.getCameraPosition().zoom, 1e-3f);
        click(shortcuts, 1);
        assertEquals(map.getString(R.string.register_confirm_template).replace("%s", map.getString(R.string.office_address)),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        map.findViewById(2131297306).performClick();
        assertEquals(home, screen.startedScreen(ActivityRecentLocationsList.class).getParcelableExtra("map_loc"));
    }

    @Test
    public void drawerEntriesOpenTheirScreens() throws Exception {
        MapScreen.webViewInstalled();
        MapScreen screen = new MapScreen(context);
        ListView drawer = screen.map.findViewById(2131296897);
        List<String> screens = new ArrayList<>();
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            if (!(drawer.getAdapter().getView(i, null, drawer).getTag() instanceof MenuItemHolder)) continue;
            click(drawer, i);
            screens.add(screen.opened().replaceAll(".*\\.", ""));
        }
        // The drawer's buttons: settings, about, help, login.
        for (int button : new int[]{2131297083, 2131297096, 2131296921, 2131296886}) {
            screen.map.findViewById(button).performClick();
            screens.add(screen.opened().replaceAll(".*\\.", ""));
        }
        assertEquals(Arrays.asList("MarkerListActivity", "SMSModulesMenuActivity", "ReminderListActivity", "SettingActivity",
                "DirectionActivity", "StoreActivity", "VIEW", "HtmlViewerActivity", "SettingActivity", "AboutUsActivity",
                "HtmlViewerActivity", "LoginActvity"), screens);
        // Logout asks first.
        screen.map.findViewById(2131297562).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void optionsGridEntriesDoTheirJobs() throws Exception {
        MapScreen screen = new MapScreen(context);
        MapActivity map = screen.map;
        // "Where are you" SMS request: sold as product 3, then needs SEND_SMS.
        clickOption(map, 2131756538);
        map.getSupportFragmentManager().executePendingTransactions();
        assertTrue(map.getSupportFragmentManager().findFragmentByTag("kojayii") instanceof ProductInfoDialog);
        AdInfo product = ProductDao.getProductById(map, 3);
        product.status = 1;
        ProductDao.updateProduct(map, 3, product);
        clickOption(map, 2131756538);
        assertEquals(Manifest.permission.SEND_SMS, shadowOf(map).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(context).grantPermissions(Manifest.permission.SEND_SMS);
        clickOption(map, 2131756538);
        assertTrue(map.getSupportFragmentManager().findFragmentByTag("ii") instanceof ContactSelectFragment);

        // The offline area selector opens at the camera.
        clickOption(map, 2131755810);
        Intent selector = screen.startedScreen(com.obverio.maps.applib.downloader.AreaSelectorActivity.class);
        assertEquals(map.mapHandle.getCameraPosition().target.latitude, selector.getDoubleExtra("Latitude", 0), 1e-6);
        assertEquals(15, selector.getIntExtra("ZoomLevel", 0));

        // A snapshot of the map is written into the maps folder.
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickOption(map, 2131756540);
        MapScreen.await(() -> new File(MapHelper.storageRoot).list((dir, name) -> name.startsWith("snapshot_")).length == 1);
    }

    @Test
    public void drawerAndLayersPanelOpen() {
        MapActivity map = new MapScreen(context).map;
        DrawerLayout drawers = map.findViewById(2131296624);
        int[][] buttonAndDrawer = {{2131296939, 2131296896}, {2131296903, R.id.map_root}};
        for (int[] pair : buttonAndDrawer) {
            drawers.closeDrawers();
            map.findViewById(pair[0]).performClick();
            // The frames a device would draw while the drawer slides.
            for (int i = 0; i < 40; i++) {
                ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
                drawers.computeScroll();
            }
            assertTrue(drawers.isDrawerOpen(map.findViewById(pair[1])));
        }
    }
}
