package unnamed;

import android.view.View;

import java.util.ArrayList;

import ir.syvovel.ren.ui.list.PartnerBlackWiteListActivity;

/**
 * Flips the screen's select-all flag: when set, every entry of the shown list is checked and
 * selected; when cleared, every check and the selection are dropped.
 */
public final class PartnerSelectAllListener implements View.OnClickListener {
    private final PartnerBlackWiteListActivity activity;

    public PartnerSelectAllListener(PartnerBlackWiteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PlaceListAdapter adapter = activity.currentAdapter;
        if (PartnerBlackWiteListActivity.setBlackShown(activity, !PartnerBlackWiteListActivity.isBlackShown(activity))) {
            for (int i = 0; i < adapter.getCount(); i++) {
                TripRecord entry = adapter.getItem(i);
                entry.favorite = true;
                if (!adapter.selectedItems.contains(entry)) {
                    adapter.selectedItems.add(entry);
                }
            }
        } else {
            for (int i = 0; i < adapter.getCount(); i++) {
                adapter.getItem(i).favorite = false;
            }
            adapter.selectedItems = new ArrayList<>();
        }
        adapter.notifyDataSetChanged();
    }
}
