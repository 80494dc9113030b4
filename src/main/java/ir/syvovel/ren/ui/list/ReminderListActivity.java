/*
 * Shows the stored reminders with select-all and delete buttons. onCreate loads the reminders once
 * from the repository, attaches a selectable adapter and sets the empty view from the loaded
 * count. The two button listeners get this activity and use the static accessors to reach the
 * adapter and the changed flag.
 */
package ir.syvovel.ren.ui.list;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.BaseActivity;

import java.util.List;

import unnamed.SelectableGhararAdapter;
import unnamed.GhararRepository;
import unnamed.CreationType;
import unnamed.SharedPoint;
import unnamed.ReminderSelectAllListener;
import unnamed.ReminderDeleteClickListener;

/**
 * This Activity shows the reminders.
 */
public class ReminderListActivity extends BaseActivity {


    private ListView listView;

    private SelectableGhararAdapter adapter;
    private Button selectAllButton;
    private Button deleteButton;
    /**
     * Read and written only through isChanged and setChanged.
     */
    private boolean changed;
    private TextView emptyView;

    // Accessors used by the listeners of this screen
    public static boolean isChanged(ReminderListActivity activity) {
        return activity.changed;
    }

    /**
     * Returns its argument so a listener can set the flag and use the value in one step.
     */
    public static boolean setChanged(ReminderListActivity activity, boolean changed) {
        activity.changed = changed;
        return changed;
    }

    /**
     * This adapter is created once in onCreate and never replaced in this class.
     */
    public static SelectableGhararAdapter getAdapter(ReminderListActivity activity) {
        return activity.adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder_list);

        selectAllButton = (Button) findViewById(R.id.reminder_select_all_button);
        deleteButton = (Button) findViewById(R.id.reminder_delete_button);
        listView = (ListView) findViewById(R.id.reminder_list_view);

        // set up the adapter and list view
        List<SharedPoint> reminders = GhararRepository.getByCreationType(this, CreationType.REMINDER, 0);
        // The adapter gets the same list that the emptiness check below measures.
        adapter = new SelectableGhararAdapter(this, reminders);
        listView.setAdapter(adapter);
        emptyView = (TextView) findViewById(R.id.reminder_empty_view);
        // The empty view is set only at creation, so any change to the list after that does not
        // update it.
        if (reminders.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        selectAllButton.setOnClickListener(new ReminderSelectAllListener(this));
        deleteButton.setOnClickListener(new ReminderDeleteClickListener(this));
    }

}
