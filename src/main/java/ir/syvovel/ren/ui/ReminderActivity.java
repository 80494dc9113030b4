package ir.syvovel.ren.ui;

import android.os.Bundle;

import unnamed.ReminderCallback;
import unnamed.ReminderEditFragment;
import unnamed.SharedPoint;

/**
 * Shows one location reminder when it fires: the reminder editor over this screen, in edit mode
 * when opened from the notification and read-only when the reminder asks before it runs.
 * Cancelling the editor closes the screen.
 */
public class ReminderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            SharedPoint point = (SharedPoint) getIntent().getSerializableExtra("gharar");
            boolean editMode = getIntent().getBooleanExtra("edit_mode", false);
            ReminderEditFragment fragment = ReminderEditFragment.newInstance(point, editMode);
            fragment.listener = new ReminderCallback(this);
            fragment.show(getSupportFragmentManager(), "reminder");
        }
    }
}
