package ir.syvovel.ren.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.list.ReminderListActivity;
import unnamed.AddressRecord;
import unnamed.CreationType;
import unnamed.GhararRepository;
import unnamed.ListSettings;
import unnamed.MemberRole;
import unnamed.Place;
import unnamed.ReminderEditFragment;
import unnamed.SharedPoint;

/** The reminder list as opened from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class ReminderListTest {

    static long addReminder(Context context, String title, double lat, double lng) {
        AddressRecord owner = new AddressRecord();
        owner.phoneNumber = "";
        SharedPoint reminder = new SharedPoint(MemberRole.OWNER, owner, new Place(lat, lng, 0f), new Date());
        reminder.kind = CreationType.REMINDER;
        reminder.title = title;
        reminder.snippet = title + " text";
        reminder.pending = true;
        reminder.syncInfo = new ListSettings();
        reminder.syncInfo.type = 70;
        return GhararRepository.insert2(context, reminder);
    }

    @Test
    public void togglesEditsSelectsAllAndDeletes() {
        ir.syvovel.ren.FreshDatabase.reset();
        Context app = RuntimeEnvironment.getApplication();
        long first = addReminder(app, "bakery", 35.70, 51.40);
        addReminder(app, "office", 35.71, 51.41);

        ReminderListActivity activity = Robolectric.buildActivity(ReminderListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.reminder_list_view);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.reminder_empty_view).getVisibility());

        // the row's second box switches the reminder off, saved at once
        View row = list.getAdapter().getView(0, null, list);
        SharedPoint shown = (SharedPoint) list.getAdapter().getItem(0);
        ((CheckBox) row.findViewById(R.id.gharar_selected_box)).setChecked(false);
        assertFalse(GhararRepository.getById(app, shown.id).pending);

        // "more" opens the editor in edit mode
        row.findViewById(R.id.gharar_button_more).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("kkk") instanceof ReminderEditFragment);
        ((ReminderEditFragment) activity.getSupportFragmentManager().findFragmentByTag("kkk")).dismiss();
        ShadowLooper.idleMainLooper();

        // select all, then delete after confirming
        activity.findViewById(R.id.reminder_select_all_button).performClick();
        assertEquals(2, ReminderListActivity.getAdapter(activity).selectedGharars.size());
        activity.findViewById(R.id.reminder_delete_button).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, GhararRepository.getByCreationType(app, CreationType.REMINDER, 0).size());
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(first > 0);
    }
}
