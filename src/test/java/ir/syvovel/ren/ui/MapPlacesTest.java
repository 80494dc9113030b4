package ir.syvovel.ren.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.util.Pair;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ir.syvovel.ren.FreshDatabase;
import ir.syvovel.ren.server.LocalWebServer;
import unnamed.MapMarker;
import unnamed.PlaceRecord;
import unnamed.PointCatDao;
import unnamed.PointDao;

/** M12, M14: places of the web service around the camera, shown on the map screen. */
@RunWith(RobolectricTestRunner.class)
public class MapPlacesTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private LocalWebServer web;

    @Before
    public void setUp() throws Exception {
        FreshDatabase.reset();
        web = LocalWebServer.start(context);
    }

    @After
    public void tearDown() {
        web.stop();
    }

    private static MapMarker markerOf(MapActivity map, String id) {
        synchronized (map.placeMarkers) {
            for (Pair<PlaceRecord, MapMarker> pair : map.placeMarkers) {
                if (pair.first.titleText.equals(id)) return pair.second;
            }
        }
        return null;
    }

    /** The restaurant category, as the category sync stores it. */
    private void restaurants() {
        android.graphics.Bitmap dot = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        dot.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        byte[] icon = png.toByteArray();
        PointCatDao.insert(context, new unnamed.Category(1, "Restaurant", 1, 2, icon, icon, icon, icon, false, unnamed.CategoryType.fromCode(1)));
    }

    @Test
    public void nearbyPlacesFollowTheCamera() throws Exception {
        restaurants();
        MapActivity map = new MapScreen(context).map;

        // The user moves the map to a square with a kebab house.
        map.mapHandle.setCamera(new CameraPosition(new LatLng(35.7006, 51.4014), 15.5f, 0, 0), 1);
        MapScreen.await(() -> markerOf(map, "101") != null);
        MapMarker kebab = markerOf(map, "101");
        assertEquals(35.7006, kebab.getPosition().latitude, 1e-6);
        assertTrue(kebab.isVisible());
        assertNotNull(PointDao.getById(context, "101"));

        // Zoomed out to the city, the business places leave the map.
        map.mapHandle.zoomMap(13f);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(map.mapHandle.getMarkers().contains(kebab));
        assertEquals(null, markerOf(map, "101"));
    }

    @Test
    public void businessPlacesShowAndHideFromTheSidePanel() throws Exception {
        restaurants();
        MapActivity map = new MapScreen(context).map;
        map.mapHandle.setCamera(new CameraPosition(new LatLng(35.7006, 51.4014), 15.5f, 0, 0), 1);
        MapScreen.await(() -> markerOf(map, "101") != null);
        MapMarker kebab = markerOf(map, "101");
        assertTrue(((android.widget.CheckBox) map.findViewById(ir.syvovel.ren.R.id.transport)).isChecked());

        map.findViewById(ir.syvovel.ren.R.id.transport_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(unnamed.UiHelper.isBusinessVisible(map));
        assertFalse(kebab.isVisible());

        map.findViewById(ir.syvovel.ren.R.id.transport_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(unnamed.UiHelper.isBusinessVisible(map));
        assertTrue(kebab.isVisible());
    }
}
