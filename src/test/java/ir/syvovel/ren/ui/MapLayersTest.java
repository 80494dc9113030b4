package ir.syvovel.ren.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.TileProvider;
import com.google.android.gms.maps.model.UrlTileProvider;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import ir.syvovel.ren.FreshDatabase;
import ir.syvovel.ren.R;
import ir.syvovel.ren.server.LocalWebServer;
import unnamed.*;

/** M3-M13, M26, M31: the layers side panel of the map screen and what it switches. */
@RunWith(RobolectricTestRunner.class)
public class MapLayersTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final File root = context.getExternalFilesDir(null);

    @Before
    public void setUp() {
        FreshDatabase.reset();
    }

    private static String styleJson(MapStyleOptions style) throws Exception {
        java.lang.reflect.Field json = MapStyleOptions.class.getDeclaredField("zzdl");
        json.setAccessible(true);
        return String.valueOf(json.get(style));
    }

    private String style(int raw) throws Exception {
        return styleJson(MapStyleOptions.loadRawResourceStyle(context, raw));
    }

    private static TileProvider provider(MapActivity map) {
        List<TileOverlayHandle> overlays = map.mapHandle.getTileOverlays();
        return overlays.get(overlays.size() - 1).provider;
    }

    @Test
    public void styleChooserAppliesTheNightStyle() throws Exception {
        MapScreen screen = new MapScreen(context);
        MapActivity map = screen.map;
        map.findViewById(R.id.filter_choice_button).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(map.getString(R.string.component02), ((TextView) map.findViewById(R.id.map_mode_label)).getText().toString());
        screen.controller.pause().resume();
        assertEquals(style(R.raw.night_mode), styleJson(map.mapHandle.getMapStyle()));
    }

    /** Puts the device on the equator where the local time is now about that hour, in its time zone. */
    private TimeZone placeAtLocalHour(int hour) {
        TimeZone saved = TimeZone.getDefault();
        int offset = (int) Math.round(hour - (System.currentTimeMillis() % 86400000L) / 3600000.0);
        offset = ((offset % 24) + 36) % 24 - 12;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+03d:00", offset)));
        shadowOf(context).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(0.5);
        fix.setLongitude(offset * 15.0);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(android.content.Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        return saved;
    }

    @Test
    public void styleTipShowsInDaylightWithTheDayStyle() throws Exception {
        TimeZone saved = placeAtLocalHour(12);
        try {
            MapActivity map = new MapScreen(context).map;
            assertEquals(style(R.raw.day_mode), styleJson(map.mapHandle.getMapStyle()));
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
            assertEquals(1, UiHelper.getStyleTipCount(map));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void offlineFilesSwitchCapsTheZoomAndBack() {
        MapActivity map = new MapScreen(context).map;
        map.mapHandle.zoomMap(19f);
        map.findViewById(R.id.day_night_btn).performClick();
        assertTrue(((CheckBox) map.findViewById(R.id.day_night)).isChecked());
        assertEquals(0, UiHelper.getMapMode(map));
        assertTrue(provider(map) instanceof MapFileTileProvider);
        assertEquals(17.9f, map.mapHandle.getCameraPosition().zoom, 1e-3f);

        map.findViewById(R.id.day_night_btn).performClick();
        assertEquals(1, UiHelper.getMapMode(map));
        assertTrue(provider(map) instanceof ZipTileProvider);
    }

    @Test
    public void offlineMapFileGivesItsTiles() throws Exception {
        byte[] image = {1, 2, 3, 4};
        File file = new File(root, "tehran.map");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE tiles (x int, y int, z int, s int, time int, image blob)");
        db.execSQL("INSERT INTO tiles VALUES (42, 25, 11, 0, 0, ?)", new Object[]{image});
        db.close();
        UiHelper.setMapMode(context, 0);

        MapScreen screen = new MapScreen(context);
        TileProvider provider = provider(screen.map);
        assertTrue(provider instanceof MapFileTileProvider);
        assertTrue(Arrays.equals(image, provider.getTile(42, 25, 6).data));
        String missing = AdInfo.sLoaded ? "mapnotdownloaded.jpg" : "mapnotavailable.jpg";
        assertTrue(Arrays.equals(MapHelper.readAll(context.getAssets().open(missing)), provider.getTile(43, 25, 6).data));
        screen.controller.pause().stop().destroy();
        file.delete();
    }

    private static void writeZip(File file, String entry, byte[] data) throws Exception {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(data);
        }
    }

    @Test
    public void downloadedZipsGiveTilesAndKeepTheirOrder() throws Exception {
        byte[] image = {9, 8, 7};
        writeZip(new File(root, "east.zip"), "map/6/42/25.png", image);
        writeZip(new File(root, "west.zip"), "map/6/40/25.png", new byte[]{5});
        java.nio.file.Files.write(new File(root, "broken.zip").toPath(), new byte[]{1, 2, 3});
        Preferences.setUseOldMaps(context, true);
        UiHelper.setMapMode(context, 0);

        MapScreen screen = new MapScreen(context);
        TileProvider provider = provider(screen.map);
        assertTrue(provider instanceof ZipTileProvider);
        assertTrue(Arrays.equals(image, provider.getTile(42, 25, 6).data));
        assertTrue(new File(root, "broken.zip-Corrupted").exists());
        assertFalse(new File(root, "broken.zip").exists());

        screen.controller.pause().stop().destroy();
        // The zip that answered is tried first next time.
        List<String> zips = new ArrayList<>();
        for (String name : root.list()) if (name.endsWith(".zip")) zips.add(name);
        assertEquals(zips.indexOf("east.zip"), Preferences.getFilesOrder(context, ".zip")[0]);
    }

    /** Opens the map type dialog from the side panel and checks one of its choices. */
    private static void chooseTileType(MapActivity map, int button) {
        map.findViewById(R.id.filter_button).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) map.getSupportFragmentManager().findFragmentByTag("");
        assertTrue(dialog instanceof MarkerTypeSelectionFragment);
        dialog.getView().findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void mapTypeDialogSwitchesTheTileLayer() {
        MapActivity map = new MapScreen(context).map;
        chooseTileType(map, R.id.btn_gift);
        assertEquals(13, UiHelper.getMapTileType(map));
        assertTrue(provider(map) instanceof WazeTileProvider);
        assertEquals(0, map.mapHandle.getMapType());
        assertNull(map.getSupportFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void onlineTileLayersBuildTheirUrlsAndCacheOpenStreetMap() throws Exception {
        LocalWebServer web = LocalWebServer.start(context);
        web.add("tiler_day", "/%d/%d/%d.png?key=$key$", (query, body) -> "keyed-tile");
        web.applyTo(context);
        HttpServer osm = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        List<String> fetched = new java.util.concurrent.CopyOnWriteArrayList<>();
        osm.createContext("/", exchange -> {
            fetched.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write(new byte[]{7, 7, 7});
            exchange.close();
        });
        osm.start();
        // The OpenStreetMap server is reached through a proxy setting that points at the local one.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(osm.getAddress().getPort()));
        try {
            MapActivity map = new MapScreen(context).map;
            chooseTileType(map, R.id.btn_mosque);
            assertEquals("http://www.avval.ir/MapTiles/6/42/25.png", ((UrlTileProvider) provider(map)).getTileUrl(42, 25, 6).toString());
            chooseTileType(map, R.id.btn_fire);
            UrlTileProvider keyed = (UrlTileProvider) provider(map);
            assertTrue(keyed.getTileUrl(42, 25, 6).toString().startsWith(web.baseUrl() + "/tiler_day/6/42/25.png?key="));
            assertEquals("keyed-tile", new String(keyed.getTile(42, 25, 6).data, "UTF-8"));

            chooseTileType(map, R.id.btn_feather);
            TileProvider osmTiles = provider(map);
            assertTrue(osmTiles instanceof OpenStreetMapTileProvider);
            // The tiles in view are fetched on the overlay's own thread first.
            map.mapHandle.getTileOverlays().get(map.mapHandle.getTileOverlays().size() - 1).awaitTiles(10000);
            fetched.clear();
            assertTrue(Arrays.equals(new byte[]{7, 7, 7}, osmTiles.getTile(42, 25, 6).data));
            assertEquals(Arrays.asList("http://b.tile.openstreetmap.org/6/42/25.png"), fetched);
            assertTrue(new File(MapHelper.storageRoot + "osm_cache.osm").exists());
            // The second time the tile comes from the cache.
            assertTrue(Arrays.equals(new byte[]{7, 7, 7}, osmTiles.getTile(42, 25, 6).data));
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
        MapActivity map = new MapScreen(context).map;
        CheckBox traffic = map.findViewById(R.id.traffic);
        map.findViewById(R.id.satt_btn).performClick();
        assertFalse(traffic.isChecked());
        assertFalse(map.mapHandle.isTrafficEnabled());
        assertFalse(UiHelper.isOnlineTrafficVisible(map));

        AdInfo product = ProductDao.getProductById(map, 1003);
        product.status = 1;
        ProductDao.updateProduct(map, 1003, product);
        map.findViewById(R.id.satt_btn).performClick();
        assertTrue(traffic.isChecked());
        assertTrue(map.mapHandle.isTrafficEnabled());
        assertTrue(UiHelper.isOnlineTrafficVisible(map));
    }

    private static void assertLinesVisible(MapActivity map, boolean visible) {
        for (PolylineHandle line : map.mapHandle.getPolylines()) assertEquals(visible, line.isVisible());
    }

    @Test
    public void metroOverlayShowsFromZoom12() throws Exception {
        MapActivity map = new MapScreen(context).map;
        MapScreen.await(() -> !map.mapHandle.getPolylines().isEmpty());
        map.findViewById(R.id.map_toggle_btn).performClick();
        assertTrue(UiHelper.isMetroVisible(map));
        assertLinesVisible(map, true);

        map.mapHandle.zoomMap(11f);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertLinesVisible(map, false);
        map.mapHandle.zoomMap(12f);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertLinesVisible(map, true);
    }

    private static void assertZonesVisible(MapActivity map, boolean visible) {
        for (LayerToggle zone : map.mapHandle.getPolygons()) assertEquals(visible, zone.isVisible());
    }

    @Test
    public void trafficPlanZonesShowAndHide() throws Exception {
        MapActivity map = new MapScreen(context).map;
        MapScreen.await(() -> map.mapHandle.getPolygons().size() >= 3);
        assertZonesVisible(map, false);
        map.findViewById(R.id.transit_btn).performClick();
        assertTrue(UiHelper.isTarhVisible(map));
        assertZonesVisible(map, true);
        map.findViewById(R.id.transit_btn).performClick();
        assertZonesVisible(map, false);
    }

    private static void ownMarker(String title, IconType icon, double lat) {
        SharedPoint point = SharedPoint.create(new Place(new LatLng(lat, 51.42)), title, title, icon);
        point.kind = CreationType.MARKER;
        GhararRepository.insert2(RuntimeEnvironment.getApplication(), point);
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
        IconType first = IconType.defaultIcons().get(1);
        ownMarker("bakery", first, 35.697);
        ownMarker("garage", IconType.defaultIcons().get(2), 35.695);
        MapActivity map = new MapScreen(context).map;
        assertEquals(2, shownMarkers(map));

        map.findViewById(R.id.business_btn).performClick();
        assertFalse(UiHelper.isMarkerVisible(map));
        assertEquals(0, shownMarkers(map));
        map.findViewById(R.id.business_btn).performClick();
        assertEquals(2, shownMarkers(map));

        // The icon filter: unchecking the first icon type hides its marker.
        map.findViewById(R.id.businessPoint).performClick();
        ShadowLooper.idleMainLooper();
        ViewGroup icons = map.findViewById(R.id.businessList);
        assertEquals(View.VISIBLE, icons.getVisibility());
        icons.findViewWithTag(first).performClick();
        assertFalse(UiHelper.getVisibleSpecialLocations(map).contains(first));
        assertEquals(1, shownMarkers(map));
    }

    @Test
    public void storeOpensWhenRequested() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("GO_TO_STORE", true).commit();
        MapScreen screen = new MapScreen(context);
        Intent store = screen.startedScreen(StoreActivity.class);
        assertNotNull(store);
        assertEquals("map_onresume", store.getStringExtra("refrence_method"));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("GO_TO_STORE", true));
    }
}
