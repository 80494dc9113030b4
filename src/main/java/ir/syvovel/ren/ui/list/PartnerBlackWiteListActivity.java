/*
 * Shows either the white list or the black list of partner entries, switched by a pair of radio
 * buttons. onCreate loads both lists from the DAO once and builds one adapter for each. updateList
 * then shows whichever adapter matches the checked radio and sets the empty view for it. The
 * listeners get this activity and use the static accessors to read and set the blackShown flag,
 * reach the white radio and trigger a refresh.
 */
package ir.syvovel.ren.ui.list;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.BaseActivity;

import java.util.List;

import unnamed.PlaceListAdapter;
import unnamed.PartnerWbListDao;
import unnamed.ColorMode;
import unnamed.TripRecord;
import unnamed.PartnerSelectAllListener;
import unnamed.PartnerEditClickListener;
import unnamed.PartnerFirstCheckListener;
import unnamed.PartnerSecondCheckListener;
import unnamed.PartnerAddClickListener;

/**
 * This Activity shows the partner white list and black list.
 */
public class PartnerBlackWiteListActivity extends BaseActivity {

    private ListView listView;
    /**
     * Public and points to whichever of the two adapters is currently attached to the list view.
     */
    public PlaceListAdapter currentAdapter;
    private PlaceListAdapter witeAdapter;
    private PlaceListAdapter blackAdapter;
    private Button selectAllButton;
    private Button editButton;
    private RadioButton witeRadio;
    private RadioButton blackRadio;
    /**
     * Only the accessors touch this flag; updateList decides from the radio buttons, not from this
     * value.
     */
    private boolean blackShown;
    private TextView emptyView;
    private Button addButton;

    // Accessors used by the listeners of this screen
    public static boolean isBlackShown(PartnerBlackWiteListActivity activity) {
        return activity.blackShown;
    }

    public static boolean setBlackShown(PartnerBlackWiteListActivity activity, boolean blackShown) {
        activity.blackShown = blackShown;
        return blackShown;
    }

    public static void refreshList(PartnerBlackWiteListActivity activity) {
        activity.updateList();
    }

    public static RadioButton getWiteRadio(PartnerBlackWiteListActivity activity) {
        return activity.witeRadio;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_blacklist);

        // Both lists are read only here, and updateList just switches between these two adapters
        // without loading again.
        List<TripRecord> witePs = PartnerWbListDao.getWbEntriesByType(this, ColorMode.WITE);
        List<TripRecord> blackPs = PartnerWbListDao.getWbEntriesByType(this, ColorMode.BLACK);
        witeAdapter = new PlaceListAdapter(this, witePs);
        blackAdapter = new PlaceListAdapter(this, blackPs);
        selectAllButton = (Button) findViewById(R.id.partner_select_all_button);
        editButton = (Button) findViewById(R.id.partner_edit_button);
        listView = (ListView) findViewById(R.id.partner_list_view);
        witeRadio = (RadioButton) findViewById(R.id.partner_white_list);
        blackRadio = (RadioButton) findViewById(R.id.partner_black_list);
        addButton = (Button) findViewById(R.id.partner_add_button);

        // set up the adapter and list view
        emptyView = (TextView) findViewById(R.id.partner_empty_view);
        // Must come after emptyView and both radios are found, because updateList reads and
        // changes all of them.
        updateList();

        selectAllButton.setOnClickListener(new PartnerSelectAllListener(this));
        editButton.setOnClickListener(new PartnerEditClickListener(this));
        witeRadio.setOnCheckedChangeListener(new PartnerFirstCheckListener(this));
        blackRadio.setOnCheckedChangeListener(new PartnerSecondCheckListener(this));
        addButton.setOnClickListener(new PartnerAddClickListener(this));
    }

    private void updateList() {
        // Both checks run in order, so if both radios were checked the black adapter would win. If
        // neither is checked, currentAdapter keeps whatever it held before.
        if (witeRadio.isChecked()) {
            currentAdapter = witeAdapter;
        }

        if (blackRadio.isChecked()) {
            currentAdapter = blackAdapter;
        }

        // Unlike the other list screens, this one sets the empty view again on every refresh,
        // matching the adapter just chosen.
        if (currentAdapter.getCount() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        listView.setAdapter(currentAdapter);
    }
}
