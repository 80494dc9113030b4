package ir.syvovel.ren.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import com.google.android.gms.maps.model.Tile;
import com.obverio.maps.applib.downloader.AreaSelectorActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ir.syvovel.ren.FreshDatabase;
import ir.syvovel.ren.R;
import ir.syvovel.ren.server.LocalWebServer;
import unnamed.MapFileTileProvider;
import unnamed.MapHelper;
import unnamed.OfflineTileProvider;
import unnamed.PurchaseState;

/** The area selector opened from the map's options grid downloads the area's tiles. */
@RunWith(RobolectricTestRunner.class)
public class AreaSelectorTest {

    private static AreaSelectorActivity openSelector(MapActivity map) {
        GridView grid = map.findViewById(R.id.category_grid_5dd);
        grid.performItemClick(grid.getAdapter().getView(6, null, grid), 6, 6);
        Intent opened = shadowOf(map).getNextStartedActivity();
        assertEquals(AreaSelectorActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(AreaSelectorActivity.class, opened).setup().get();
    }

    private static Button button(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void refusedWhileUnboughtThenWritesAMapFileTheOfflineProviderReads() throws Exception {
        FreshDatabase.reset();
        Context app = RuntimeEnvironment.getApplication();
        LocalWebServer web = LocalWebServer.start(app);
        boolean bought = PurchaseState.makerBought;
        try {
            MapActivity map = MapScreen.open(app);
            File folder = new File(MapHelper.storageRoot);

            PurchaseState.makerBought = false;
            AreaSelectorActivity refused = openSelector(map);
            Button download = button(refused.getWindow().getDecorView());
            assertFalse(download.isEnabled());
            download.performClick();
            assertNull(refused.getLastMapFile());

            // a test's own call marks it bought
            PurchaseState.makerBought = true;
            AreaSelectorActivity selector = openSelector(map);
            assertEquals(15, selector.getIntent().getIntExtra("ZoomLevel", 0));
            button(selector.getWindow().getDecorView()).performClick();
            for (int i = 0; i < 500 && selector.getLastMapFile() == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            File mapFile = selector.getLastMapFile();
            assertNotNull(mapFile);
            assertEquals(folder.getAbsolutePath(), mapFile.getParentFile().getAbsolutePath());

            // the tile under the map centre, read back through the offline map provider
            double lat = selector.getIntent().getDoubleExtra("Latitude", 0);
            double lng = selector.getIntent().getDoubleExtra("Longitude", 0);
            int x = (int) Math.floor((lng + 180) / 360 * (1 << 15));
            double rad = Math.toRadians(lat);
            int y = (int) Math.floor((1 - Math.log(Math.tan(rad) + 1 / Math.cos(rad)) / Math.PI) / 2 * (1 << 15));
            OfflineTileProvider.cacheChanged = true;
            Tile tile = new MapFileTileProvider(app, false, ".map", false).getTile(x, y, 15);
            byte[] served = unnamed.MapHelper.readAll(new java.net.URL(web.baseUrl() + "/tiles/15/" + x + "/" + y + ".png").openStream());
            assertArrayEquals(served, tile.data);
        } finally {
            PurchaseState.makerBought = bought;
            web.stop();
        }
    }
}
