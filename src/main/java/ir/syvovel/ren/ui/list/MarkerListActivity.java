/*
 * Shows saved markers in a list, with the home and work entries pinned at the top unless the
 * screen was opened in select mode. onCreate reads the intent extras, binds the views, builds the
 * adapter through updateList (which calls loadMarkers), and wires the button and search listeners.
 * Each listener is given this activity and reaches its state (the changed flag, the current
 * adapter, the caller's location and fresh marker loads) through the static accessors. The list is
 * rebuilt from the repository after a successful return for request code 336.
 */
package ir.syvovel.ren.ui.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.IconType;
import unnamed.GhararRepository;
import unnamed.CreationType;
import unnamed.SharedPoint;
import unnamed.PointListAdapter;
import unnamed.MarkerSelectAllListener;
import unnamed.MarkerDeleteClickListener;
import unnamed.MarkerBackupClickListener;
import unnamed.MarkerRestoreClickListener;
import unnamed.MarkerSearchWatcher;
import unnamed.MarkerListAdapter;

/**
 * This Activity shows the list of markers.
 */
public class MarkerListActivity extends BaseActivity {

    private ListView listView;
    private PointListAdapter adapter;
    private Button selectAllButton;
    private Button deleteButton;
    /**
     * Read and written only through isChanged and setChanged, so its meaning is set by the
     * listeners that call them.
     */
    private boolean changed;
    private TextView emptyView;
    private EditText searchEdit;
    private ImageButton backupButton;
    private ImageButton restoreButton;
    /**
     * True when the launching intent has a select_mode extra; only the presence of the extra
     * counts, not its value.
     */
    private boolean selectMode = false;
    /**
     * Stays null unless the intent carried a my_location extra.
     */
    private LatLng myLocation;

    // Accessors used by the listeners of this screen
    public static boolean isChanged(MarkerListActivity activity) {
        return activity.changed;
    }

    /**
     * Returns the value it was given so a caller can set the flag and test it in one expression.
     */
    public static boolean setChanged(MarkerListActivity activity, boolean changed) {
        activity.changed = changed;
        return changed;
    }

    public static PointListAdapter getAdapter(MarkerListActivity activity) {
        return activity.adapter;
    }

    /**
     * Replaces the adapter with a new one, so a listener must call getAdapter again after this to
     * see the new list.
     */
    public static void refreshList(MarkerListActivity activity) {
        activity.updateList();
    }

    /**
     * Queries the repository again on every call rather than returning what the adapter shows.
     */
    public static List<SharedPoint> getMarkers(MarkerListActivity activity) {
        return activity.loadMarkers();
    }

    public static LatLng getMyLocation(MarkerListActivity activity) {
        return activity.myLocation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marker_list);

        if (getIntent() != null) {
            // getIntent is checked for null before any extra is read.
            selectMode = getIntent().hasExtra("select_mode");
            if (getIntent().hasExtra("my_location")) {
                myLocation = getIntent().getExtras().getParcelable("my_location");
            }
        }

        selectAllButton = (Button) findViewById(R.id.marker_select_all_button);
        deleteButton = (Button) findViewById(R.id.marker_delete_button);
        listView = (ListView) findViewById(R.id.marker_list_view);
        searchEdit = (EditText) findViewById(R.id.marker_search_edit);

        // set up the adapter and list view
        updateList();
        emptyView = (TextView) findViewById(R.id.marker_empty_view);
        // The empty view is set only here, not on later reloads. Outside select mode loadMarkers
        // always supplies at least the two home and work entries, so it can show only in select
        // mode.
        if (listView.getAdapter().getCount() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        backupButton = (ImageButton) findViewById(R.id.marker_backup_btn);
        restoreButton = (ImageButton) findViewById(R.id.marker_restore_btn);

        // Select mode leaves only the list and the search field active: the select-all, delete,
        // backup and restore controls are hidden. Their listeners are still attached below.
        if (selectMode) {
            deleteButton.setVisibility(View.GONE);
            selectAllButton.setVisibility(View.GONE);
            backupButton.setVisibility(View.GONE);
            restoreButton.setVisibility(View.GONE);
        }

        selectAllButton.setOnClickListener(new MarkerSelectAllListener(this));
        deleteButton.setOnClickListener(new MarkerDeleteClickListener(this));
        backupButton.setOnClickListener(new MarkerBackupClickListener(this));
        restoreButton.setOnClickListener(new MarkerRestoreClickListener(this));
        searchEdit.addTextChangedListener(new MarkerSearchWatcher((this)));
    }

    private void updateList() {
        // A new adapter is built from a fresh load on every call, and any previous adapter is
        // dropped.
        adapter = new MarkerListAdapter(this, this, loadMarkers(), selectMode);
        listView.setAdapter(adapter);

    }


    private List<SharedPoint> loadMarkers() {
        List<SharedPoint> markers = new ArrayList<SharedPoint>();

        // outside select mode, home and work always come first, as placeholders if not saved yet
        if (!selectMode) {
            // Only the first stored home marker is used, even if the query returns several.
            List<SharedPoint> homes = GhararRepository.getByCreationTypeAndMarkers(getApplicationContext(),
                CreationType.MARKER, new ArrayList<IconType>(Arrays.asList(IconType.SPECIAL_LOCATION_HOME)), 0);
            if (homes.size() > 0) {
                markers.add(homes.get(0));
            } else {
                getApplicationContext();
                // Without a saved home, a placeholder with a null first argument, the home title
                // and a description string keeps the slot at position 0.
                markers.add(SharedPoint.create(null, getApplicationContext().getString(R.string.home_zero_identity_title),
                    getApplicationContext().getString(R.string.description), IconType.SPECIAL_LOCATION_HOME));
            }

            List<SharedPoint> works = GhararRepository.getByCreationTypeAndMarkers(getApplicationContext(),
                CreationType.MARKER, new ArrayList<IconType>(Arrays.asList(IconType.SPECIAL_LOCATION_WORK)), 0);
            if (works.size() > 0) {
                markers.add(works.get(0));
            } else {
                getApplicationContext();
                // The same placeholder rule keeps work at position 1 when no work marker is
                // stored.
                markers.add(SharedPoint.create(null, getApplicationContext().getString(R.string.work_zero_identity_title),
                    getApplicationContext().getString(R.string.description), IconType.SPECIAL_LOCATION_WORK));
            }
        }

        // The remaining markers with the default icons follow the home and work entries. In select
        // mode these are the only entries in the list.
        markers.addAll(GhararRepository.getByCreationTypeAndMarkers(this, CreationType.MARKER,
            IconType.defaultIcons(), 0));

        return markers;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of RESULT_OK for request code 336 reloads the list; every other result
        // leaves it unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode ==
            336) {
            updateList();
        }
    }
}
