package ir.syvovel.ren.ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ir.syvovel.ren.R;
import unnamed.ColorMode;
import unnamed.PartnerWbListDao;
import unnamed.TripRecord;

@RunWith(RobolectricTestRunner.class)
public class PartnerBlackWiteListActivityTest {

    private static TripRecord entry(String name, String phone, ColorMode type) {
        TripRecord entry = new TripRecord();
        entry.name = name;
        entry.phoneNumber = phone;
        entry.type = type;
        PartnerWbListDao.insertWbEntry(RuntimeEnvironment.getApplication(), entry);
        return entry;
    }

    /** J22: the white list shows first; the black list is switched to, emptied by select-all and delete, and added to. */
    @Test
    public void listsAreShownEditedAndAddedTo() {
        entry("Sara", "09120000001", ColorMode.WITE);
        entry("Reza", "09120000002", ColorMode.BLACK);
        PartnerBlackWiteListActivity activity = Robolectric.setupActivity(PartnerBlackWiteListActivity.class);
        ListView list = activity.findViewById(R.id.partner_list_view);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Sara", ((TripRecord) list.getAdapter().getItem(0)).name);

        ((RadioButton) activity.findViewById(R.id.partner_black_list)).performClick();
        assertEquals("Reza", ((TripRecord) list.getAdapter().getItem(0)).name);

        activity.findViewById(R.id.partner_select_all_button).performClick();
        activity.findViewById(R.id.partner_edit_button).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(PartnerWbListDao.getWbEntriesByType(activity, ColorMode.BLACK).isEmpty());

        activity.findViewById(R.id.partner_add_button).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment form = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("partner_add");
        ((EditText) form.getDialog().findViewById(R.id.edt_name)).setText("09120000003");
        form.getDialog().findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        List<TripRecord> black = PartnerWbListDao.getWbEntriesByType(activity, ColorMode.BLACK);
        assertEquals(1, black.size());
        assertEquals("09120000003", black.get(0).phoneNumber);
        assertEquals(1, list.getAdapter().getCount());
    }
}
