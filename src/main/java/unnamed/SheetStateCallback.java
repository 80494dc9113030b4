/*
 * Keeps the search activity in step with its result-list bottom sheet. Each state change updates
 * the overlay, the view mode and the header icon, and every change refreshes the map padding.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

import ir.syvovel.ren.ui.SearchActivity;

public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    private SearchActivity activity;

    public SheetStateCallback(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    // States: 2 settling, 3 expanded, 4 collapsed, 5 hidden
    @Override
    public final void onStateChanged(View bottomSheet, int i) {
        // The overlay is hidden when the sheet is hidden or expanded, shown for any other state
        // except settling, and left as it was while settling.
        if (i == 5 || i == 3) {
            this.activity.findViewById(R.id.sheet_state_overlay).setVisibility(View.GONE);
        } else if (i != 2) {
            this.activity.findViewById(R.id.sheet_state_overlay).setVisibility(View.VISIBLE);
        }
        // The flag is read before it is set below. So a state change that first sets the flag does
        // not change the mode.
        if (SearchActivity.isListSheetHidden(this.activity)) {
            if (i == 5) {
                // Hiding the sheet with no list or an empty adapter returns to SEARCH; with
                // results, it leaves them on the map in MAP_LIST.
                if (SearchActivity.getResultList(this.activity) == null || SearchActivity.getResultList(this.activity).getAdapter().getCount() <= 0) {
                    SearchActivity.callSetViewState(this.activity, SearchMode.SEARCH);
                } else {
                    SearchActivity.callSetViewState(this.activity, SearchMode.MAP_LIST);
                }
            }
            if (i == 3) {
                SearchActivity.callSetViewState(this.activity, SearchMode.LIST);
            }
            if (i == 4) {
                SearchActivity.callSetViewState(this.activity, SearchMode.HALF_LIST);
            }
        }
        if (i == 5 || i == 3 || i == 4) {
            SearchActivity.setListSheetHidden(this.activity, true);
        }
        // The header icon turns to 180 degrees when expanded and back to 0 when collapsed; other
        // states leave it as it is.
        if (SearchActivity.getResultList(this.activity) != null) {
            if (i == 3) {
                SearchActivity.getListHeaderIcon(this.activity).setRotation(180.0f);
            }
            if (i == 4) {
                SearchActivity.getListHeaderIcon(this.activity).setRotation(0.0f);
            }
        }
        this.activity.updateMapPadding();
    }

    @Override
    public final void onSlide(View bottomSheet, float f) {
    }
}
