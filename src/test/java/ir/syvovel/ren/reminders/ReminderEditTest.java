package ir.syvovel.ren.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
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

/** J7: a reminder's settings edited from the list and saved. */
@RunWith(RobolectricTestRunner.class)
public class ReminderEditTest {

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
        ((EditText) editor.findViewById(R.id.address_edit)).setText("09121234567");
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
