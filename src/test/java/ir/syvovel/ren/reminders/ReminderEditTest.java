package ir.syvovel.ren.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.content.Intent;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.list.ReminderListActivity;
import unnamed.GhararRepository;
import unnamed.GprsType;
import unnamed.ListSettings;
import unnamed.ReminderEditFragment;
import unnamed.RingType;
import unnamed.SharedPoint;

/** A reminder's settings edited from the list and saved. */
@RunWith(RobolectricTestRunner.class)
public class ReminderEditTest {

    /** One contact, Sara, with one number. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                phones.addRow(new Object[]{"09121234567"});
                return phones;
            }
            MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
            contacts.addRow(new Object[]{"7", "Sara", "1"});
            return contacts;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void savesEveryControl() {
        ir.syvovel.ren.FreshDatabase.reset();
        Context app = RuntimeEnvironment.getApplication();
        long id = ReminderListTest.addReminder(app, "bakery", 35.70, 51.40);
        ReminderListActivity activity = Robolectric.buildActivity(ReminderListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.reminder_list_view);
        list.getAdapter().getView(0, null, list).findViewById(R.id.gharar_button_more).performClick();
        ShadowLooper.idleMainLooper();
        View editor = ((ReminderEditFragment) activity.getSupportFragmentManager().findFragmentByTag("kkk")).getView();

        ((EditText) editor.findViewById(R.id.description_edit)).setText("bread");
        ((EditText) editor.findViewById(R.id.title_edit)).setText("buy bread");
        ((RadioGroup) editor.findViewById(R.id.priority_group)).check(R.id.priority_low_radio);
        ((RadioGroup) editor.findViewById(R.id.ring_mode_group)).check(R.id.normal_radio);
        ((CheckBox) editor.findViewById(R.id.ring_check)).setChecked(true);
        ((RadioGroup) editor.findViewById(R.id.ring_group)).check(R.id.ring_radio);
        ((CheckBox) editor.findViewById(R.id.notify_check)).setChecked(true);
        ((RadioGroup) editor.findViewById(R.id.notify_group)).check(R.id.notify_off_radio);
        ((CheckBox) editor.findViewById(R.id.location_check)).setChecked(true);
        // the SMS number comes from a picked contact
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Uri contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7");
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        editor.findViewById(R.id.location_button_439).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
        ShadowLooper.idleMainLooper();
        assertEquals("09121234567", ((EditText) editor.findViewById(R.id.address_edit)).getText().toString());
        ((EditText) editor.findViewById(R.id.location_edit)).setText("on my way");
        ((CheckBox) editor.findViewById(R.id.repeat_check)).setChecked(true);
        editor.findViewById(R.id.date_button).performClick();
        ShadowLooper.idleMainLooper();

        SharedPoint saved = GhararRepository.getById(app, id);
        ListSettings s = saved.syncInfo;
        assertEquals("bread", saved.title);
        assertEquals("buy bread", saved.snippet);
        assertFalse(saved.shared);
        assertTrue(s.sortAscending);
        assertTrue(s.enabled);
        assertEquals(RingType.SILENT, s.filter);
        assertTrue(s.showDetails);
        assertEquals(GprsType.OFF, s.sort);
        assertTrue(s.locked);
        assertEquals("09121234567", s.title);
        assertEquals("on my way", s.text);
        assertTrue(s.hidden);
        assertEquals(70, s.type);
    }
}
