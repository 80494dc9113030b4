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

    /** The database outlives a test here, so each starts from empty lists. */
    @org.junit.Before
    public void emptyLists() {
        for (ColorMode type : ColorMode.values()) {
            for (TripRecord entry : PartnerWbListDao.getWbEntriesByType(RuntimeEnvironment.getApplication(), type)) {
                PartnerWbListDao.deleteWbEntry(RuntimeEnvironment.getApplication(), entry.id);
            }
        }
    }

    public static TripRecord entry(String name, String phone, ColorMode type) {
        TripRecord entry = new TripRecord();
        entry.name = name;
        entry.phoneNumber = phone;
        entry.type = type;
        PartnerWbListDao.insertWbEntry(RuntimeEnvironment.getApplication(), entry);
        return entry;
    }

    /** The white list shows first; the black list is switched to, emptied by select-all and delete, and added to. */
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

    /** The phone book as the contacts provider serves it: one contact, Sara, with one number. */
    public static class PhoneBook extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.getPath().startsWith("/contacts/")) {
                android.database.MatrixCursor contact = new android.database.MatrixCursor(new String[]{"_id", "display_name", "has_phone_number"});
                contact.addRow(new Object[]{"7", "Sara", "1"});
                return contact;
            }
            android.database.MatrixCursor phones = new android.database.MatrixCursor(new String[]{"contact_id", "data1"});
            if ("7".equals(args[0])) {
                phones.addRow(new Object[]{"7", "09120000009"});
            }
            return phones;
        }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    /** With the phone-book picker: a person picked from the phone book joins the white list. */
    @Test
    public void addsAPersonPickedFromThePhoneBook() {
        Robolectric.setupContentProvider(PhoneBook.class, "com.android.contacts");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        PartnerBlackWiteListActivity activity = Robolectric.setupActivity(PartnerBlackWiteListActivity.class);
        activity.findViewById(R.id.partner_add_button).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment form = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("partner_add");
        form.getDialog().findViewById(R.id.contact_pick_button).performClick();
        android.content.Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(android.content.Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.parse("content://com.android.contacts/contacts/7")));
        ShadowLooper.idleMainLooper();
        form.getDialog().findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        List<TripRecord> white = PartnerWbListDao.getWbEntriesByType(activity, ColorMode.WITE);
        assertEquals(1, white.size());
        assertEquals("Sara", white.get(0).name);
        assertEquals("09120000009", white.get(0).phoneNumber);
    }
}
