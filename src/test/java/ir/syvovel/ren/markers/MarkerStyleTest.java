package ir.syvovel.ren.markers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ir.syvovel.ren.FreshDatabase;
import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.MapActivity;
import ir.syvovel.ren.ui.MapScreen;
import unnamed.MarkerTypeSelectionFragment;
import unnamed.Preferences;
import unnamed.UiHelper;

/** The marker icon style chosen from the map's layer panel. */
@RunWith(RobolectricTestRunner.class)
public class MarkerStyleTest {

    private static MarkerTypeSelectionFragment open(MapActivity map) {
        map.findViewById(R.id.filter_button).performClick();
        ShadowLooper.idleMainLooper();
        return (MarkerTypeSelectionFragment) map.getSupportFragmentManager().findFragmentByTag("");
    }

    @Test
    public void theChosenStyleIsStoredAndShownAndOldMapsFallBackToDefault() {
        FreshDatabase.reset();
        Context app = RuntimeEnvironment.getApplication();
        MapActivity map = MapScreen.open(app);

        // map mode 1: six styles offered
        MarkerTypeSelectionFragment dialog = open(map);
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.btn_bank).getVisibility());
        ((RadioButton) dialog.getView().findViewById(R.id.btn_school)).setChecked(true);
        ShadowLooper.idleMainLooper();
        assertEquals(2, UiHelper.getMapTileType(app));
        assertEquals(app.getString(R.string.map_type_label_gsat_file), ((TextView) map.findViewById(R.id.map_style_label2)).getText().toString());
        assertNull(map.getSupportFragmentManager().findFragmentByTag(""));

        // map mode 0 with old maps: every style offered, a choice warns and falls back to the default
        UiHelper.setMapMode(app, 0);
        Preferences.setUseOldMaps(app, true);
        dialog = open(map);
        assertEquals(View.VISIBLE, dialog.getView().findViewById(R.id.btn_bank).getVisibility());
        ((RadioButton) dialog.getView().findViewById(R.id.btn_bank)).setChecked(true);
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.old_maps_warning), ShadowToast.getTextOfLatestToast());
        assertEquals(1, UiHelper.getMapTileType(app));
        assertEquals(app.getString(R.string.map_type_label_map_file), ((TextView) map.findViewById(R.id.map_style_label2)).getText().toString());
    }
}
