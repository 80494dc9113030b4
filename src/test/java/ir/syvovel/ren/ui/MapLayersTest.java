package ir.syvovel.ren.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.util.Pair;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.*;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.zip.*;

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

/** The map screen's layers panel and what it puts on the map. */
@RunWith(RobolectricTestRunner.class)
public class MapLayersTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final File root = context.getExternalFilesDir(null);

    @Before
    public void setUp() {
        FreshDatabase.reset();
        autoRefresh(false);
    }

    /** The setting that lets the map fetch nearby places as the camera moves (off unless a test needs it). */
    private void autoRefresh(boolean on) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("is_auto_refresh", on).commit();
    }

    private String style(Object style) throws Exception {
        if (style instanceof Integer) style = MapStyleOptions.loadRawResourceStyle(context, (Integer) style);
        java.lang.reflect.Field json = MapStyleOptions.class.getDeclaredField("zzdl");
        json.setAccessible(true);
        return (String) json.get(style);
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
        TextView mode = map.findViewById(R.id.map_mode_label);
        assertEquals(map.getString(R.string.component02), mode.getText().toString());
        screen.controller.pause().resume();
        assertEquals(style(R.raw.night_mode), style(map.mapHandle.getMapStyle()));
        // Back on the screen, the mode keeps the word the chooser gave it.
        assertEquals(map.getString(R.string.component02), mode.getText().toString());
    }

    @Test
    public void styleTipShowsInDaylightWithTheDayStyle() throws Exception {
        // On the equator where it is about noon now, in that place's time zone.
        TimeZone saved = TimeZone.getDefault();
        int offset = (int) Math.round(12 - (System.currentTimeMillis() % 86400000L) / 3600000.0);
        offset = ((offset % 24) + 36) % 24 - 12;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+03d:00", offset)));
        shadowOf(context).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(0.5);
        fix.setLongitude(offset * 15.0);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        try {
            MapActivity map = new MapScreen(context).map;
            assertEquals(style(R.raw.day_mode), style(map.mapHandle.getMapStyle()));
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
        File file = new File(root, "tehran.map");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE tiles (x int, y int, z int, s int, time int, image blob)");
        db.execSQL("INSERT INTO tiles VALUES (42, 25, 11, 0, 0, ?)", new Object[]{new byte[]{1, 2}});
        db.close();
        UiHelper.setMapMode(context, 0);

        MapScreen screen = new MapScreen(context);
        TileProvider tiles = provider(screen.map);
        assertTrue(tiles instanceof MapFileTileProvider);
        assertArrayEquals(new byte[]{1, 2}, tiles.getTile(42, 25, 6).data);
        String missing = AdInfo.sLoaded ? "mapnotdownloaded.jpg" : "mapnotavailable.jpg";
        assertArrayEquals(MapHelper.readAll(context.getAssets().open(missing)), tiles.getTile(43, 25, 6).data);
        screen.controller.pause().stop().destroy();
        file.delete();
    }

    private void zip(String name, String entry) throws Exception {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(root, name)))) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(new byte[]{9, 8});
        }
    }

    @Test
    public void downloadedZipsGiveTilesAndKeepTheirOrder() throws Exception {
        zip("east.zip", "map/6/42/25.png");
        zip("west.zip", "map/6/40/25.png");
        new FileOutputStream(new File(root, "broken.zip")).close();
        Preferences.setUseOldMaps(context, true);
        UiHelper.setMapMode(context, 0);

        MapScreen screen = new MapScreen(context);
        TileProvider tiles = provider(screen.map);
        assertTrue(tiles instanceof ZipTileProvider);
        assertArrayEquals(new byte[]{9, 8}, tiles.getTile(42, 25, 6).data);
        assertTrue(new File(root, "broken.zip-Corrupted").exists());

        screen.controller.pause().stop().destroy();
        // The zip that answered is tried first next time.
        List<String> zips = new ArrayList<>();
        for (String name : root.list()) if (name.endsWith(".zip")) zips.add(name);
        assertEquals(zips.indexOf("east.zip"), Preferences.getFilesOrder(context, ".zip")[0]);
    }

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
        assertNull(map.getSupportFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void onlineTileLayersBuildTheirUrlsAndCacheOpenStreetMap() throws Exception {
        LocalWebServer web = LocalWebServer.start(context);
        web.add("tiler_day", "/%d/%d/%d.png?key=$key$", (query, body) -> "");
        web.applyTo(context);
        HttpServer osm = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        List<String> fetched = new java.util.concurrent.CopyOnWriteArrayList<>();
        osm.createContext("/", exchange -> {
            fetched.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(200, 1);
            exchange.getResponseBody().write(7);
            exchange.close();
        });
        osm.start();
        // A proxy setting points the OpenStreetMap server at the local one.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + osm.getAddress().getPort());
        try {
            MapActivity map = new MapScreen(context).map;
            chooseTileType(map, R.id.btn_mosque);
            assertEquals("http://www.avval.ir/MapTiles/6/42/25.png", ((UrlTileProvider) provider(map)).getTileUrl(42, 25, 6).toString());
            chooseTileType(map, R.id.btn_fire);
            UrlTileProvider keyed = (UrlTileProvider) provider(map);
            assertTrue(keyed.getTileUrl(42, 25, 6).toString().startsWith(web.baseUrl() + "/tiler_day/6/42/25.png?key="));

            chooseTileType(map, R.id.btn_feather);
            TileProvider tiles = provider(map);
            assertTrue(tiles instanceof OpenStreetMapTileProvider);
            String url = "http://b.tile.openstreetmap.org/6/42/25.png";
            assertArrayEquals(new byte[]{7}, tiles.getTile(42, 25, 6).data);
            assertEquals(1, Collections.frequency(fetched, url));
            assertTrue(new File(MapHelper.storageRoot + "osm_cache.osm").exists());
            // The second time the tile comes from the cache.
            assertArrayEquals(new byte[]{7}, tiles.getTile(42, 25, 6).data);
            assertEquals(1, Collections.frequency(fetched, url));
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
        map.findViewById(R.id.satt_btn).performClick();
        assertFalse(((CheckBox) map.findViewById(R.id.traffic)).isChecked());
        assertFalse(map.mapHandle.isTrafficEnabled());
        map.getSupportFragmentManager().executePendingTransactions();
        assertTrue(map.getSupportFragmentManager().findFragmentByTag("online_traffic") instanceof ProductInfoDialog);

        AdInfo product = ProductDao.getProductById(map, 1003);
        product.status = 1;
        ProductDao.updateProduct(map, 1003, product);
        map.findViewById(R.id.satt_btn).performClick();
        assertTrue(map.mapHandle.isTrafficEnabled());
        assertTrue(UiHelper.isOnlineTrafficVisible(map));
    }

    @Test
    public void metroOverlayShowsFromZoom12() throws Exception {
        MapActivity map = new MapScreen(context).map;
        MapScreen.await(() -> !map.mapHandle.getPolylines().isEmpty());
        map.findViewById(R.id.map_toggle_btn).performClick();
        assertTrue(UiHelper.isMetroVisible(map));
        for (float zoom : new float[]{15, 11, 12}) {
            map.mapHandle.zoomMap(zoom);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            for (PolylineHandle line : map.mapHandle.getPolylines()) assertEquals(zoom >= 12, line.isVisible());
        }
    }

    @Test
    public void trafficPlanZonesShowAndHide() throws Exception {
        MapActivity map = new MapScreen(context).map;
        MapScreen.await(() -> map.mapHandle.getPolygons().size() >= 3);
        for (boolean shown : new boolean[]{true, false}) {
            map.findViewById(R.id.transit_btn).performClick();
            assertEquals(shown, UiHelper.isTarhVisible(map));
            for (LayerToggle zone : map.mapHandle.getPolygons()) assertEquals(shown, zone.isVisible());
        }
    }

    private static void assertShown(MapActivity map, int count) throws Exception {
        MapScreen.await(() -> map.clusterManager.algorithm.getItems().size() == count);
    }

    @Test
    public void ownMarkersShowHideAndFilterByIcon() throws Exception {
        for (int i = 1; i <= 2; i++) {
            SharedPoint point = SharedPoint.create(new Place(new LatLng(35.69 + i / 200.0, 51.42)), "m" + i, "", IconType.defaultIcons().get(i));
            point.kind = CreationType.MARKER;
            GhararRepository.insert2(context, point);
        }
        MapActivity map = new MapScreen(context).map;
        assertShown(map, 2);
        map.findViewById(R.id.business_btn).performClick();
        assertFalse(UiHelper.isMarkerVisible(map));
        assertShown(map, 0);
        map.findViewById(R.id.business_btn).performClick();
        assertShown(map, 2);

        // The icon filter: unchecking the first icon type hides its marker.
        map.findViewById(R.id.businessPoint).performClick();
        ShadowLooper.idleMainLooper();
        ((ViewGroup) map.findViewById(R.id.businessList)).findViewWithTag(IconType.defaultIcons().get(1)).performClick();
        assertFalse(UiHelper.getVisibleSpecialLocations(map).contains(IconType.defaultIcons().get(1)));
        assertShown(map, 1);
    }

    private static MapMarker placeMarker(MapActivity map, String id) {
        synchronized (map.placeMarkers) {
            for (Pair<PlaceRecord, MapMarker> pair : map.placeMarkers) if (pair.first.titleText.equals(id)) return pair.second;
        }
        return null;
    }

    /** The map screen at a square with a kebab house of the web service, its marker shown. */
    private MapMarker atTheKebabHouse(MapActivity map, String id) throws Exception {
        autoRefresh(true);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] icon = png.toByteArray();
        PointCatDao.insert(context, new Category(1, "Restaurant", 1, 2, icon, icon, icon, icon, false, CategoryType.fromCode(1)));
        map.mapHandle.setCamera(new CameraPosition(new LatLng(35.7006, 51.4014), 15.5f, 0, 0), 1);
        MapScreen.await(() -> placeMarker(map, id) != null);
        return placeMarker(map, id);
    }

    @Test
    public void businessPlacesShowAndHideFromTheSidePanel() throws Exception {
        LocalWebServer web = LocalWebServer.start(context);
        try {
            MapActivity map = new MapScreen(context).map;
            MapMarker kebab = atTheKebabHouse(map, "101");
            for (boolean shown : new boolean[]{false, true}) {
                map.findViewById(R.id.transport_btn).performClick();
                assertEquals(shown, UiHelper.isBusinessVisible(map));
                assertEquals(shown, kebab.isVisible());
            }
        } finally {
            web.stop();
        }
    }

    @Test
    public void untickedCategoryPlacesLeaveTheMapAtOnce() throws Exception {
        LocalWebServer web = LocalWebServer.start(context);
        try {
            MapScreen screen = new MapScreen(context);
            MapMarker kebab = atTheKebabHouse(screen.map, "101");
            // Back on the screen, its business list holds the category.
            screen.controller.pause().resume();
            screen.map.findViewById(R.id.transportPoint).performClick();
            ListView categories = screen.map.findViewById(R.id.transport_list);
            int row = 0;
            while (((Category) categories.getAdapter().getItem(row)).pointId != 1) row++;
            categories.getAdapter().getView(row, null, categories).findViewById(R.id.btn_0c8).performClick();
            assertFalse(kebab.isVisible());
        } finally {
            web.stop();
        }
    }

    @Test
    public void nearbyPlacesFollowTheCamera() throws Exception {
        LocalWebServer web = LocalWebServer.start(context);
        web.add("crowd", "", (query, body) -> {
            StringBuilder points = new StringBuilder();
            for (int i = 0; i < 260; i++) points.append(i > 0 ? "," : "").append("{\"id\":\"p" + i + "\",\"name\":\"p\",\"lat\":"
                    + (35.7006 + i * 0.00001) + ",\"lng\":51.4014,\"cat_id\":1,\"expire_date\":" + (i == 1 ? 1 : 0) + "}");
            return LocalWebServer.envelope("{\"status\":\"success\",\"points\":[" + points + "],\"warning_points\":[],\"notify_points\":[]}");
        });
        ir.syvovel.ren.helper.WebServiceHandler.applyConfig(context, "{\"point_by_area\":\"" + web.baseUrl() + "/crowd\",\"a\":\"\",\"b\":\"\"}");
        try {
            MapScreen screen = new MapScreen(context);
            MapActivity map = screen.map;
            MapMarker nearest = atTheKebabHouse(map, "p0"), expired = placeMarker(map, "p1");
            assertNotNull(expired);
            MapScreen.await(() -> PointDao.getById(context, "p0") != null);
            // Over 250 places: the 150 nearest stay.
            MapScreen.await(() -> map.placeMarkers.size() == 150);
            assertTrue(map.placeMarkers.stream().anyMatch(pair -> pair.second == nearest));
            assertFalse(map.placeMarkers.stream().anyMatch(pair -> pair.first.titleText.equals("p259")));
            // Expired places leave when the screen comes back.
            screen.controller.pause().resume();
            MapScreen.await(() -> !map.mapHandle.getMarkers().contains(expired));
            // Zoomed out to the city, business places leave the map.
            map.mapHandle.zoomMap(13f);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertFalse(map.mapHandle.getMarkers().contains(nearest));
        } finally {
            web.stop();
        }
    }

    @Test
    public void storeOpensWhenRequested() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("GO_TO_STORE", true).commit();
        MapScreen screen = new MapScreen(context);
        assertEquals("map_onresume", screen.startedScreen(StoreActivity.class).getStringExtra("refrence_method"));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("GO_TO_STORE", true));
    }
}
