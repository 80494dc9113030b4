package ir.syvovel.ren.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import com.google.android.gms.maps.model.MapStyleOptions;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import ir.syvovel.ren.FreshDatabase;
import ir.syvovel.ren.R;
import ir.syvovel.ren.server.LocalWebServer;

/** The layers side panel of the map screen and the overlays it switches. */
@RunWith(RobolectricTestRunner.class)
public class MapLayersTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private ActivityController<MapActivity> controller;
    private final java.util.List<Intent> started = new java.util.ArrayList<>();

    @Before
    public void setUp() {
        FreshDatabase.reset();
    }

    /** Starts the launcher, answers the splash and returns the map screen with its map ready. */
    private MapActivity start() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        controller = Robolectric.buildActivity(MapActivity.class, launch).setup();
        MapActivity map = controller.get();
        ShadowActivity.IntentForResult next;
        // The splash covers the map screen until it returns its result.
        controller.pause();
        while ((next = shadowOf(map).getNextStartedActivityForResult()) != null) {
            if (next.requestCode == 326) shadowOf(map).receiveResult(next.intent, Activity.RESULT_OK, null);
        }
        controller.resume();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        while ((next = shadowOf(map).getNextStartedActivityForResult()) != null) started.add(next.intent);
        return map;
    }

    private static String styleJson(MapStyleOptions style) {
        try {
            java.lang.reflect.Field json = MapStyleOptions.class.getDeclaredField("zzdl");
            json.setAccessible(true);
            return String.valueOf(json.get(style));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void styleChooserAppliesTheNightStyle() throws Exception {
        MapActivity map = start();
        map.findViewById(R.id.filter_choice_button).performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(chooser).clickOnItem(0);
        ShadowLooper.idleMainLooper();
        assertEquals(map.getString(R.string.component02), ((android.widget.TextView) map.findViewById(R.id.map_mode_label)).getText().toString());

        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        String night = styleJson(MapStyleOptions.loadRawResourceStyle(context, R.raw.night_mode));
        assertEquals(night, styleJson(map.mapHandle.getMapStyle()));
    }

    private static unnamed.TileOverlayHandle overlay(MapActivity map) {
        java.util.List<unnamed.TileOverlayHandle> overlays = map.mapHandle.getTileOverlays();
        return overlays.get(overlays.size() - 1);
    }

    @Test
    public void offlineFilesSwitchCapsTheZoomAndBack() {
        MapActivity map = start();
        assertEquals(1, unnamed.UiHelper.getMapMode(map));
        map.mapHandle.zoomMap(19f);
        ShadowLooper.idleMainLooper();

        map.findViewById(R.id.day_night_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(((android.widget.CheckBox) map.findViewById(R.id.day_night)).isChecked());
        assertEquals(0, unnamed.UiHelper.getMapMode(map));
        assertTrue(overlay(map).provider instanceof unnamed.MapFileTileProvider);
        assertEquals(17.9f, map.mapHandle.getCameraPosition().zoom, 1e-3f);

        map.findViewById(R.id.day_night_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, unnamed.UiHelper.getMapMode(map));
        assertTrue(overlay(map).provider instanceof unnamed.ZipTileProvider);
    }

    @Test
    public void offlineMapFileGivesItsTiles() throws Exception {
        java.io.File root = context.getExternalFilesDir(null);
        byte[] image = {1, 2, 3, 4};
        java.io.File file = new java.io.File(root, "tehran.map");
        file.delete();
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE tiles (x int, y int, z int, s int, time int, image blob)");
        db.execSQL("INSERT INTO tiles (x, y, z, s, time, image) VALUES (?, ?, ?, 0, 0, ?)", new Object[]{42, 25, 17 - 6, image});
        db.close();
        unnamed.UiHelper.setMapMode(context, 0);

        MapActivity map = start();
        com.google.android.gms.maps.model.TileProvider provider = overlay(map).provider;
        assertTrue(provider instanceof unnamed.MapFileTileProvider);
        assertTrue(java.util.Arrays.equals(image, provider.getTile(42, 25, 6).data));
        java.io.InputStream missing = context.getAssets().open(unnamed.AdInfo.sLoaded ? "mapnotdownloaded.jpg" : "mapnotavailable.jpg");
        assertTrue(java.util.Arrays.equals(unnamed.MapHelper.readAll(missing), provider.getTile(43, 25, 6).data));
        controller.pause().stop().destroy();
        file.delete();
    }

    private static void writeZip(java.io.File file, String entry, byte[] data) throws Exception {
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(file))) {
            zip.putNextEntry(new java.util.zip.ZipEntry(entry));
            zip.write(data);
            zip.closeEntry();
        }
    }

    @Test
    public void downloadedZipsGiveTilesAndKeepTheirOrder() throws Exception {
        java.io.File root = context.getExternalFilesDir(null);
        byte[] image = {9, 8, 7};
        writeZip(new java.io.File(root, "east.zip"), "map/6/42/25.png", image);
        writeZip(new java.io.File(root, "west.zip"), "map/6/40/25.png", new byte[]{5});
        java.nio.file.Files.write(new java.io.File(root, "broken.zip").toPath(), new byte[]{1, 2, 3});
        unnamed.Preferences.setUseOldMaps(context, true);
        unnamed.UiHelper.setMapMode(context, 0);

        MapActivity map = start();
        com.google.android.gms.maps.model.TileProvider provider = overlay(map).provider;
        assertTrue(provider instanceof unnamed.ZipTileProvider);
        assertTrue(java.util.Arrays.equals(image, provider.getTile(42, 25, 6).data));
        assertTrue(new java.io.File(root, "broken.zip-Corrupted").exists());
        assertFalse(new java.io.File(root, "broken.zip").exists());

        controller.pause().stop().destroy();
        // The zip that answered is tried first next time.
        java.util.List<String> zips = new java.util.ArrayList<>();
        for (String name : root.list()) if (name.endsWith(".zip")) zips.add(name);
        assertEquals(zips.indexOf("east.zip"), unnamed.Preferences.getFilesOrder(context, ".zip")[0]);
    }

    /** Opens the map type dialog from the side panel and checks one of its choices. */
    private static void chooseTileType(MapActivity map, int button) {
        map.findViewById(R.id.filter_button).performClick();
        ShadowLooper.idleMainLooper();
        android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment) map.getSupportFragmentManager().findFragmentByTag("");
        assertTrue(dialog instanceof unnamed.MarkerTypeSelectionFragment);
        dialog.getView().findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void mapTypeDialogSwitchesTheTileLayer() {
        MapActivity map = start();
        chooseTileType(map, R.id.btn_gift);
        assertEquals(13, unnamed.UiHelper.getMapTileType(map));
        assertTrue(overlay(map).provider instanceof unnamed.WazeTileProvider);
        assertEquals(0, map.mapHandle.getMapType());
        assertNull(map.getSupportFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void onlineTileLayersBuildTheirUrlsAndCacheOpenStreetMap() throws Exception {
        LocalWebServer web = LocalWebServer.start(context);
        web.add("tiler_day", "/%d/%d/%d.png?key=$key$", (query, body) -> "keyed-tile");
        web.applyTo(context);
        com.sun.net.httpserver.HttpServer osm = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        final java.util.List<String> fetched = new java.util.concurrent.CopyOnWriteArrayList<>();
        osm.createContext("/", exchange -> {
            fetched.add(exchange.getRequestURI().toString());
            byte[] png = {7, 7, 7};
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        osm.start();
        // The OpenStreetMap server is reached through a proxy setting that points at the local one.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(osm.getAddress().getPort()));
        try {
            MapActivity map = start();
            chooseTileType(map, R.id.btn_mosque);
            assertEquals("http://www.avval.ir/MapTiles/6/42/25.png",
                    ((com.google.android.gms.maps.model.UrlTileProvider) overlay(map).provider).getTileUrl(42, 25, 6).toString());
            chooseTileType(map, R.id.btn_fire);
            com.google.android.gms.maps.model.UrlTileProvider keyed = (com.google.android.gms.maps.model.UrlTileProvider) overlay(map).provider;
            assertTrue(keyed.getTileUrl(42, 25, 6).toString().startsWith(web.baseUrl() + "/tiler_day/6/42/25.png?key="));
            assertEquals("keyed-tile", new String(keyed.getTile(42, 25, 6).data, "UTF-8"));

            chooseTileType(map, R.id.btn_feather);
            com.google.android.gms.maps.model.TileProvider osmTiles = overlay(map).provider;
            assertTrue(osmTiles instanceof unnamed.OpenStreetMapTileProvider);
            // The tiles in view are fetched on the overlay's own thread first.
            overlay(map).awaitTiles(10000);
            fetched.clear();
            assertTrue(java.util.Arrays.equals(new byte[]{7, 7, 7}, osmTiles.getTile(42, 25, 6).data));
            assertEquals(1, fetched.size());
            assertTrue(fetched.get(0).endsWith("b.tile.openstreetmap.org/6/42/25.png"));
            assertTrue(new java.io.File(unnamed.MapHelper.storageRoot + "osm_cache.osm").exists());
            // The second time the tile comes from the cache.
            assertTrue(java.util.Arrays.equals(new byte[]{7, 7, 7}, osmTiles.getTile(42, 25, 6).data));
            assertEquals(1, fetched.size());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            osm.stop(0);
            web.stop();
        }
    }

    @Test
    public void onlineTrafficStaysRefusedUntilBought() {
        MapActivity map = start();
        android.widget.CheckBox traffic = map.findViewById(R.id.traffic);
        map.findViewById(R.id.satt_btn).performClick();
        assertFalse(traffic.isChecked());
        assertFalse(map.mapHandle.isTrafficEnabled());
        assertFalse(unnamed.UiHelper.isOnlineTrafficVisible(map));

        unnamed.AdInfo product = unnamed.ProductDao.getProductById(map, 1003);
        product.status = 1;
        unnamed.ProductDao.updateProduct(map, 1003, product);
        map.findViewById(R.id.satt_btn).performClick();
        assertTrue(traffic.isChecked());
        assertTrue(map.mapHandle.isTrafficEnabled());
        assertTrue(unnamed.UiHelper.isOnlineTrafficVisible(map));
    }

    /** Runs the main looper until the background loader has put its shapes on the map. */
    private static void awaitShapes(java.util.function.BooleanSupplier loaded) throws InterruptedException {
        for (int i = 0; i < 500 && !loaded.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(loaded.getAsBoolean());
    }

    @Test
    public void metroOverlayShowsFromZoom12() throws Exception {
        MapActivity map = start();
        awaitShapes(() -> !map.mapHandle.getPolylines().isEmpty());
        map.findViewById(R.id.map_toggle_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(unnamed.UiHelper.isMetroVisible(map));
        for (unnamed.PolylineHandle line : map.mapHandle.getPolylines()) assertTrue(line.isVisible());

        map.mapHandle.zoomMap(11f);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (unnamed.PolylineHandle line : map.mapHandle.getPolylines()) assertFalse(line.isVisible());
        map.mapHandle.zoomMap(12f);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (unnamed.PolylineHandle line : map.mapHandle.getPolylines()) assertTrue(line.isVisible());
    }

    @Test
    public void trafficPlanZonesShowAndHide() throws Exception {
        MapActivity map = start();
        awaitShapes(() -> map.mapHandle.getPolygons().size() >= 3);
        for (unnamed.LayerToggle zone : map.mapHandle.getPolygons()) assertFalse(zone.isVisible());
        map.findViewById(R.id.transit_btn).performClick();
        assertTrue(unnamed.UiHelper.isTarhVisible(map));
        for (unnamed.LayerToggle zone : map.mapHandle.getPolygons()) assertTrue(zone.isVisible());
        map.findViewById(R.id.transit_btn).performClick();
        for (unnamed.LayerToggle zone : map.mapHandle.getPolygons()) assertFalse(zone.isVisible());
    }

    private static unnamed.SharedPoint ownMarker(String title, unnamed.IconType icon, double lat) {
        unnamed.SharedPoint point = unnamed.SharedPoint.create(new unnamed.Place(new com.google.android.gms.maps.model.LatLng(lat, 51.42)), title, title, icon);
        point.kind = unnamed.CreationType.MARKER;
        unnamed.GhararRepository.insert2(RuntimeEnvironment.getApplication(), point);
        return point;
    }

    private static int shownMarkers(MapActivity map) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        return map.clusterManager.algorithm.getItems().size();
    }

    @Test
    public void ownMarkersShowHideAndFilterByIcon() throws Exception {
        unnamed.IconType first = unnamed.IconType.defaultIcons().get(1);
        ownMarker("bakery", first, 35.697);
        ownMarker("garage", unnamed.IconType.defaultIcons().get(2), 35.695);
        MapActivity map = start();
        assertEquals(2, shownMarkers(map));

        map.findViewById(R.id.business_btn).performClick();
        assertFalse(unnamed.UiHelper.isMarkerVisible(map));
        assertEquals(0, shownMarkers(map));
        map.findViewById(R.id.business_btn).performClick();
        assertEquals(2, shownMarkers(map));

        // The icon filter: unchecking the first icon type hides its marker.
        map.findViewById(R.id.businessPoint).performClick();
        ShadowLooper.idleMainLooper();
        android.view.ViewGroup icons = map.findViewById(R.id.businessList);
        assertEquals(android.view.View.VISIBLE, icons.getVisibility());
        android.view.View box = icons.findViewWithTag(first);
        box.performClick();
        assertFalse(unnamed.UiHelper.getVisibleSpecialLocations(map).contains(first));
        assertEquals(1, shownMarkers(map));
    }

    /**
     * Puts the device on the equator where the local time is now about hourOfDay, with the
     * matching time zone, so the sun's position does not depend on when the test runs.
     */
    private java.util.TimeZone placeAtLocalHour(int hourOfDay) {
        java.util.TimeZone saved = java.util.TimeZone.getDefault();
        double utcHours = (System.currentTimeMillis() % 86400000L) / 3600000.0;
        int offset = (int) Math.round(hourOfDay - utcHours);
        offset = ((offset % 24) + 36) % 24 - 12;
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(String.format(java.util.Locale.US, "GMT%+03d:00", offset)));
        shadowOf(context).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(0.5);
        fix.setLongitude(offset * 15.0);
        fix.setTime(System.currentTimeMillis());
        fix.setAccuracy(5f);
        shadowOf((android.location.LocationManager) context.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
        return saved;
    }

    @Test
    public void styleTipShowsInDaylightWithTheDayStyle() {
        java.util.TimeZone saved = placeAtLocalHour(12);
        try {
            MapActivity map = start();
            String day = styleJson(MapStyleOptions.loadRawResourceStyle(context, R.raw.day_mode));
            assertEquals(day, styleJson(map.mapHandle.getMapStyle()));
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
            assertEquals(1, unnamed.UiHelper.getStyleTipCount(map));
        } finally {
            java.util.TimeZone.setDefault(saved);
        }
    }

    @Test
    public void storeOpensWhenRequested() {
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("GO_TO_STORE", true).commit();
        MapActivity map = start();
        Intent store = null;
        for (Intent next : started) {
            if (next.getComponent() != null && StoreActivity.class.getName().equals(next.getComponent().getClassName())) store = next;
        }
        assertNotNull(store);
        assertEquals("map_onresume", store.getStringExtra("refrence_method"));
        assertFalse(android.preference.PreferenceManager.getDefaultSharedPreferences(context).getBoolean("GO_TO_STORE", true));
    }
}
