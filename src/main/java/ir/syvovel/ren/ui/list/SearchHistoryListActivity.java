/*
 * Shows the recent search results with select-all, delete and a search field. onCreate loads the
 * history through SearchResultDao, attaches a selectable adapter, registers the list for a context
 * menu and sets the empty view from the loaded count. The listeners get this activity and use the
 * static accessors to reach the adapter and the changed flag.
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

import unnamed.SelectableAddressAdapter;
import unnamed.SearchResultDao;
import unnamed.PointGroup;
import unnamed.SearchHistorySelectAllListener;
import unnamed.SearchHistoryDeleteClickListener;
import unnamed.SearchHistorySearchWatcher;

/**
 * This Activity shows the search history.
 */
public class SearchHistoryListActivity extends BaseActivity {


    private ListView listView;

    private SelectableAddressAdapter adapter;
    private Button selectAllButton;
    private Button deleteButton;
    /**
     * Read and written only through isChanged and setChanged, for the listeners of this screen.
     */
    private boolean changed;
    private TextView emptyView;
    private EditText searchEdit;

    // Accessors used by the listeners of this screen
    public static boolean isChanged(SearchHistoryListActivity activity) {
        return activity.changed;
    }

    public static boolean setChanged(SearchHistoryListActivity activity, boolean changed) {
        activity.changed = changed;
        return changed;
    }

    /**
     * This adapter is built once in onCreate and never replaced here, so listeners always get the
     * same instance.
     */
    public static SelectableAddressAdapter getAdapter(SearchHistoryListActivity activity) {
        return activity.adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_history_list);

        selectAllButton = (Button) findViewById(R.id.search_history_select_all_button);
        deleteButton = (Button) findViewById(R.id.search_history_delete_button);
        listView = (ListView) findViewById(R.id.search_history_list_view);

        // set up the adapter and list view
        List<PointGroup> reminders = SearchResultDao.getRecent(getApplicationContext(), 0);
        // The list passed here is the same one whose size sets the empty view below.
        adapter = new SelectableAddressAdapter(this, reminders);
        listView.setAdapter(adapter);
        // This turns off the list view's own type-to-filter behaviour. Filtering is left to the
        // watcher on searchEdit.
        listView.setTextFilterEnabled(false);

        // Register the list for a context menu
        registerForContextMenu(listView);

        emptyView = (TextView) findViewById(R.id.search_history_empty_view);
        // The empty view is set only once here, from the count loaded at creation.
        if (reminders.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        // Found just before its watcher is added, since the watcher is the only user of this field
        // in this class.
        searchEdit = (EditText) findViewById(R.id.search_history_search_edit);

        selectAllButton.setOnClickListener(new SearchHistorySelectAllListener(this));
        deleteButton.setOnClickListener(new SearchHistoryDeleteClickListener(this));
        // Like the two button listeners, the watcher gets this activity and works through its
        // static accessors.
        searchEdit.addTextChangedListener(new SearchHistorySearchWatcher((this)));
    }

}
