/*
 * Shows the saved directions in a list with an empty-state label, a filter box and two action
 * buttons, all wired in onCreate. The adapter and a reversed flag are exposed through static
 * accessors for code outside the class.
 */
package ir.syvovel.ren.ui.list;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.BaseActivity;

import java.util.List;

import unnamed.DirectionDao;
import unnamed.DirectionListAdapter;
import unnamed.Route;
import unnamed.MapHelper;
import unnamed.SelectAllClickListener3;
import unnamed.DeleteClickListener2;
import unnamed.DirectionSearchWatcher;

public class DirectionListActivity extends BaseActivity {
    private DirectionListAdapter adapter;
    private Button cancelButton;
    private ListView directionList;
    private TextView emptyView;
    private Button nextButton;
    private EditText searchInput;
    private boolean reversed;

    public static boolean isReversed(DirectionListActivity activity) {
        return activity.reversed;
    }

    /**
     * Stores the flag and returns the same value, so it can be used inline.
     */
    public static boolean setReversed(DirectionListActivity activity, boolean reversed) {
        activity.reversed = reversed;
        return reversed;
    }

    public static DirectionListAdapter getDirectionAdapter(DirectionListActivity activity) {
        return activity.adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.direction_list);
        this.nextButton = (Button) findViewById(R.id.dialog_next);
        this.cancelButton = (Button) findViewById(R.id.dialog_cancel);
        this.directionList = (ListView) findViewById(R.id.directionList);
        // Loaded once in onCreate; nothing here reloads it on resume.
        List<Route> list = DirectionDao.listDirections(getApplicationContext(), 0);
        this.adapter = new DirectionListAdapter(this, list);
        this.directionList.setAdapter(this.adapter);
        // Built-in list filtering is off; the search box has DirectionSearchWatcher attached
        // instead.
        this.directionList.setTextFilterEnabled(false);
        // Registers the list so long presses open this activity's context menu.
        registerForContextMenu(this.directionList);
        this.emptyView = (TextView) findViewById(R.id.emptyDirection);
        // The empty label shows only when the initial list has no routes.
        if (list.size() > 0) {
            this.emptyView.setVisibility(View.GONE);
        } else {
            this.emptyView.setVisibility(View.VISIBLE);
        }
        this.searchInput = (EditText) findViewById(R.id.dirctionfilter);
        this.nextButton.setOnClickListener(new SelectAllClickListener3(this));
        this.cancelButton.setOnClickListener(new DeleteClickListener2(this));
        this.searchInput.addTextChangedListener(new DirectionSearchWatcher(this));
        // The hint toast appears every time the screen is created.
        MapHelper.makeToast(this, R.string.hintForDirection, false).show();
    }

}
