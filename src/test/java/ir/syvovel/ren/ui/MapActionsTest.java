package ir.syvovel.ren.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ir.syvovel.ren.FreshDatabase;
import unnamed.*;

/** M15-M29: the actions of the map screen. */
@RunWith(RobolectricTestRunner.class)
public class MapActionsTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        FreshDatabase.reset();
    }

    /** The arc menu is placed with its centre on the point's place on the screen. */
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
        LatLng pressed = new LatLng(35.6975, 51.4245);
        map.mapHandle.longClickMap(pressed);
        assertArcMenuAt(map, pressed);
    }

    @Test
    public void crosshairOpensTheArcMenuForTheCentre() {
        MapActivity map = new MapScreen(context).map;
        map.findViewById(2131296937).performClick();
        assertArcMenuAt(map, map.getMapCenter());
    }

    private static void clickOption(MapActivity map, int label) {
        GridView grid = map.findViewById(2131297757);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if (((OptionViewHolder) item.getTag()).value == label) {
                grid.performItemClick(item, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }

    private static double measured(TextView result) {
        String text = result.getText().toString();
        return Double.parseDouble(text.substring(text.indexOf(':') + 1).trim().split(" ")[0].replace(",", ""));
    }

    @Test
    public void rulerAndAreaMeasureTheTappedPoints() {
        MapActivity map = new MapScreen(context).map;
        TextView result = map.findViewById(2131296910);
        clickOption(map, 2131756539);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_ruler_guid_showed", false));
        LatLng a = new LatLng(35.70, 51.40), b = new LatLng(35.70, 51.4166), c = new LatLng(35.7050, 51.4166);
        map.mapHandle.longClickMap(a);
        map.mapHandle.longClickMap(b);
        float[] metres = new float[1];
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, metres);
        assertTrue(result.getText().toString().endsWith(" " + map.getString(2131755665)));
        assertEquals(metres[0] / 1000, measured(result), 0.006);

        // The reset button clears the measure.
        map.findViewById(2131296972).performClick();
        assertEquals(View.GONE, result.getVisibility());
        assertEquals(0, map.mapHandle.getPolylines().stream().filter(line -> line.getPoints().size() == 2).count());

        clickOption(map, 2131756536);
        map.mapHandle.longClickMap(a);
        map.mapHandle.longClickMap(b);
        map.mapHandle.longClickMap(c);
        assertTrue(result.getText().toString().endsWith(" " + map.getString(2131755861)));
        // A right triangle: half of its two legs' product.
        float[] leg = new float[1];
        Location.distanceBetween(b.latitude, b.longitude, c.latitude, c.longitude, leg);
        assertEquals(metres[0] * leg[0] / 2, measured(result), metres[0] * leg[0] / 100);

        // The guide is shown once: the next time only a toast.
        clickOption(map, 2131756539);
        assertEquals(map.getString(2131756360), ShadowToast.getTextOfLatestToast());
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
        assertEquals(0, search.intent.getIntExtra("select_mode", -1));
        assertEquals("MapActivity/searchBtn", search.intent.getStringExtra("refrence_method"));

        LatLng place = new LatLng(35.7152, 51.4081);
        shadowOf(map).receiveResult(search.intent, android.app.Activity.RESULT_OK, new Intent().putExtra("map_new_loc", place));
        assertEquals(place, map.mapHandle.getCameraPosition().target);
        assertEquals(17f, map.mapHandle.getCameraPosition().zoom, 1e-3f);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ArcMenuDialog);
    }

    @Test
    public void navigationOpensAtTheCamera() {
        MapScreen screen = new MapScreen(context);
        screen.map.findViewById(2131296625).performClick();
        Intent navigation = screen.startedScreen(NavigationActivity.class);
        assertNotNull(navigation);
        assertEquals(screen.map.mapHandle.getCameraPosition().target, navigation.getParcelableExtra("map_new_loc"));
        assertEquals(15.01f, navigation.getFloatExtra("map_new_zoom", 0), 1e-3f);
    }

    private static void clickCell(android.widget.AdapterView<?> grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void shortcutsGoHomeOfferWorkAndListRecentPlaces() throws Exception {
        LatLng home = new LatLng(35.7300, 51.3900);
        SharedPoint marker = SharedPoint.create(new Place(home), "home", "", IconType.SPECIAL_LOCATION_HOME);
        marker.kind = CreationType.MARKER;
        GhararRepository.insert2(context, marker);
        MapScreen screen = new MapScreen(context);
        MapActivity map = screen.map;
        GridView shortcuts = map.findViewById(2131297302);
        MapScreen.await(() -> shortcuts.getAdapter() != null);

        clickCell(shortcuts, 0);
        assertEquals(home, map.mapHandle.getCameraPosition().target);
        assertEquals(17f, map.mapHandle.getCameraPosition().zoom, 1e-3f);

        clickCell(shortcuts, 1);
        android.app.AlertDialog offer = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(offer.isShowing());
        assertEquals(map.getString(ir.syvovel.ren.R.string.register_confirm_template).replace("%s", map.getString(ir.syvovel.ren.R.string.office_address)),
                shadowOf(offer).getMessage().toString());

        map.findViewById(2131297306).performClick();
        Intent recent = screen.startedScreen(ActivityRecentLocationsList.class);
        assertNotNull(recent);
        assertEquals(home, recent.getParcelableExtra("map_loc"));
    }

    private static String opened(MapScreen screen) {
        java.util.List<Intent> now = screen.startedSince();
        Intent last = now.get(now.size() - 1);
        return last.getComponent() != null ? last.getComponent().getClassName() : last.getAction();
    }

    @Test
    public void drawerEntriesOpenTheirScreens() throws Exception {
        MapScreen.webViewInstalled();
        MapScreen screen = new MapScreen(context);
        MapActivity map = screen.map;
        android.widget.ListView drawer = map.findViewById(2131296897);
        java.util.List<String> screens = new java.util.ArrayList<>();
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            View row = drawer.getAdapter().getView(i, null, drawer);
            if (!(row.getTag() instanceof MenuItemHolder)) continue;
            drawer.performItemClick(row, i, i);
            screens.add(opened(screen));
        }
        assertEquals(java.util.Arrays.asList(ir.syvovel.ren.ui.list.MarkerListActivity.class.getName(),
                SMSModulesMenuActivity.class.getName(), SettingActivity.class.getName(),
                ir.syvovel.ren.direction.DirectionActivity.class.getName(), StoreActivity.class.getName(),
                Intent.ACTION_VIEW, HtmlViewerActivity.class.getName()), screens);

        // The drawer's buttons: settings, about, help, login.
        int[] buttons = {2131297083, 2131297096, 2131296921, 2131296886};
        String[] expected = {SettingActivity.class.getName(), AboutUsActivity.class.getName(),
                HtmlViewerActivity.class.getName(), LoginActvity.class.getName()};
        for (int i = 0; i < buttons.length; i++) {
            map.findViewById(buttons[i]).performClick();
            assertEquals(expected[i], opened(screen));
        }
        // Logout asks first.
        map.findViewById(2131297562).performClick();
        assertTrue(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void optionsGridEntriesDoTheirJobs() throws Exception {
        MapScreen screen = new MapScreen(context);
        MapActivity map = screen.map;
        // "Where are you" SMS request: sold as product 3, then needs SEND_SMS.
        clickOption(map, 2131756538);
        assertEquals("kojayii", shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        AdInfo product = ProductDao.getProductById(map, 3);
        product.status = 1;
        ProductDao.updateProduct(map, 3, product);
        clickOption(map, 2131756538);
        assertEquals(android.Manifest.permission.SEND_SMS, shadowOf(map).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(context).grantPermissions(android.Manifest.permission.SEND_SMS);
        clickOption(map, 2131756538);
        assertTrue(map.getSupportFragmentManager().findFragmentByTag("ii") instanceof ContactSelectFragment);

        // The offline area selector opens at the camera.
        clickOption(map, 2131755810);
        Intent selector = screen.startedScreen(com.obverio.maps.applib.downloader.AreaSelectorActivity.class);
        assertEquals(map.mapHandle.getCameraPosition().target.latitude, selector.getDoubleExtra("Latitude", 0), 1e-6);
        assertEquals(15, selector.getIntExtra("ZoomLevel", 0));

        // A snapshot of the map is written into the maps folder.
        shadowOf(context).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickOption(map, 2131756540);
        java.io.File folder = new java.io.File(MapHelper.storageRoot);
        MapScreen.await(() -> folder.list((dir, name) -> name.startsWith("snapshot_") && name.endsWith(".png")).length == 1);
    }

    /** Lets the drawer slide: the frames a device would draw. */
    private static void slide(android.support.v4.widget.DrawerLayout drawers) {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(25, java.util.concurrent.TimeUnit.MILLISECONDS);
            drawers.computeScroll();
        }
    }

    @Test
    public void drawerAndLayersPanelOpen() {
        MapActivity map = new MapScreen(context).map;
        android.support.v4.widget.DrawerLayout drawers = map.findViewById(2131296624);
        map.findViewById(2131296939).performClick();
        slide(drawers);
        assertTrue(drawers.isDrawerOpen(map.findViewById(2131296896)));
        drawers.closeDrawers();
        slide(drawers);
        map.findViewById(2131296903).performClick();
        slide(drawers);
        assertTrue(drawers.isDrawerOpen(map.findViewById(ir.syvovel.ren.R.id.map_root)));
    }

    @Test
    public void markerClickShowsItsInfoWindowUntilTheNextTap() throws Exception {
        SharedPoint marker = SharedPoint.create(new Place(new LatLng(35.6965, 51.4235)), "bakery", "", IconType.defaultIcons().get(1));
        marker.kind = CreationType.MARKER;
        GhararRepository.insert2(context, marker);
        MapActivity map = new MapScreen(context).map;
        MapScreen.await(() -> !map.clusterManager.markerCollection.markers.isEmpty());
        MapMarker shown = map.clusterManager.markerCollection.markers.iterator().next();

        assertTrue(map.mapHandle.clickMarker(shown));
        assertTrue(shown.isInfoWindowShown());
        map.mapHandle.clickMap(new LatLng(35.69, 51.42));
        assertFalse(shown.isInfoWindowShown());
    }
}
