package ir.syvovel.ren.markers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.ImageCheckBox;
import ir.syvovel.ren.ui.MapActivity;
import ir.syvovel.ren.ui.MapScreen;
import unnamed.AdInfo;
import unnamed.CreationType;
import unnamed.GhararRepository;
import unnamed.IconType;
import unnamed.MarkerDialog;
import unnamed.MarkerDialogListener;
import unnamed.MessageFragment;
import unnamed.Place;
import unnamed.ProductDao;
import unnamed.SharedPoint;

/** A marker added, edited and deleted through the marker dialog, and the five-marker limit. */
@RunWith(RobolectricTestRunner.class)
public class MarkerDialogTest {
    static int saved;
    static int changed;

    static final class Counter implements MarkerDialogListener {
        @Override
        public void onMarkerSaved(SharedPoint marker) {
            saved++;
        }

        @Override
        public void onMarkersChanged() {
            changed++;
        }
    }

    private static ImageCheckBox icon(MarkerDialog dialog, int index) {
        LinearLayout icons = dialog.findViewById(R.id.iconLayout);
        return (ImageCheckBox) ((LinearLayout) icons.getChildAt(index / 5)).getChildAt(index % 5);
    }

    @Test
    public void addsEditsAndDeletes() {
        ir.syvovel.ren.FreshDatabase.reset();
        Context app = RuntimeEnvironment.getApplication();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        MarkerDialog add = new MarkerDialog(host);
        add.setLocation(new Place(new LatLng(35.70, 51.40)));
        add.listener = new Counter();
        add.show();
        add.onWindowFocusChanged(true);
        // product 1000 unbought: the third icon asks for the upgrade instead of being chosen
        icon(add, 2).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertFalse(icon(add, 2).checked);
        icon(add, 1).performClick();
        ((EditText) add.findViewById(R.id.nameInput)).setText("bakery");
        add.findViewById(R.id.saveButton).performClick();
        assertEquals(1, saved);
        SharedPoint stored = GhararRepository.getByCreationType(app, CreationType.MARKER, 0).get(0);
        assertEquals("bakery", stored.title);
        assertEquals(IconType.defaultIcons().get(1), stored.iconType);

        // bought: every icon can be chosen
        AdInfo marker = ProductDao.getProductById(app, 1000);
        marker.status = 1;
        ProductDao.updateProduct(app, 1000, marker);
        MarkerDialog edit = new MarkerDialog(host);
        edit.setMarker(stored.id, true);
        edit.listener = new Counter();
        edit.show();
        edit.onWindowFocusChanged(true);
        icon(edit, 4).performClick();
        assertTrue(icon(edit, 4).checked);
        ((EditText) edit.findViewById(R.id.nameInput)).setText("bread shop");
        edit.findViewById(R.id.saveButton).performClick();
        assertEquals(1, changed);
        SharedPoint edited = GhararRepository.getById(app, stored.id);
        assertEquals("bread shop", edited.title);
        assertEquals(IconType.defaultIcons().get(4), edited.iconType);

        MarkerDialog delete = new MarkerDialog(host);
        delete.setMarker(stored.id, true);
        delete.listener = new Counter();
        delete.show();
        delete.findViewById(R.id.deleteButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, GhararRepository.getByCreationType(app, CreationType.MARKER, 0).size());
    }

    @Test
    public void arcMenuAddsMarkersUpToFiveWhileUnbought() {
        ir.syvovel.ren.FreshDatabase.reset();
        Context app = RuntimeEnvironment.getApplication();
        MapActivity map = MapScreen.open(app);
        for (int i = 0; i < 5; i++) {
            map.mapHandle.longClickMap(new LatLng(35.70 + i / 100.0, 51.40));
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_add_marker).performClick();
            MarkerDialog add = (MarkerDialog) ShadowDialog.getLatestDialog();
            add.onWindowFocusChanged(true);
            ((EditText) add.findViewById(R.id.nameInput)).setText("place " + i);
            add.findViewById(R.id.saveButton).performClick();
        }
        assertEquals(5, GhararRepository.getByCreationType(app, CreationType.MARKER, 0).size());

        // A sixth is refused with the code's message while product 1000 is unbought.
        map.mapHandle.longClickMap(new LatLng(35.80, 51.40));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_add_marker).performClick();
        map.getSupportFragmentManager().executePendingTransactions();
        assertTrue(map.getSupportFragmentManager().findFragmentByTag("ii") instanceof MessageFragment);
        assertFalse(ShadowDialog.getLatestDialog() instanceof MarkerDialog);
        assertEquals(5, GhararRepository.getByCreationType(app, CreationType.MARKER, 0).size());
    }
}
