/*
 * Keeps the search activity in step with its info bottom sheet. Each state change updates the
 * overlay, the activity's view mode, the rating icon's rotation and the map padding.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

import ir.syvovel.ren.ui.SearchActivity;

public final class InfoSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    private SearchActivity activity;

    public InfoSheetCallback(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void onStateChanged(View bottomSheet, int i) {
        // BottomSheetBehavior states: 3 expanded, 4 collapsed, 5 hidden. The overlay is hidden for
        // 3 and 5, shown for any other state except settling (2), and left as it was while
        // settling.
        if (i == 5 || i == 3) {
            this.activity.findViewById(R.id.info_sheet_overlay).setVisibility(View.GONE);
        } else if (i != 2) {
            this.activity.findViewById(R.id.info_sheet_overlay).setVisibility(View.VISIBLE);
        }
        // The flag is read before it is set below. So while it is still false, a state change only
        // sets the flag and does not switch the mode.
        if (SearchActivity.isInfoSheetHidden(this.activity)) {
            if (i == 5) {
                SearchActivity.callSetViewState(this.activity, SearchMode.MAP_INFO);
            }
            if (i == 3) {
                SearchActivity.callSetViewState(this.activity, SearchMode.INFO);
            }
            if (i == 4) {
                SearchActivity.callSetViewState(this.activity, SearchMode.HALF_INFO);
            }
        }
        if (i == 5 || i == 3 || i == 4) {
            SearchActivity.setInfoSheetHidden(this.activity, true);
        }
        // The icon turns only when the info WebView exists: 180 degrees when expanded, 0 when
        // collapsed.
        if (SearchActivity.getInfoWebView(this.activity) != null) {
            if (i == 3) {
                SearchActivity.getRatingIcon(this.activity).setRotation(180.0f);
            }
            if (i == 4) {
                SearchActivity.getRatingIcon(this.activity).setRotation(0.0f);
            }
        }
        // Runs on every state change, including settling.
        this.activity.updateMapPadding();
    }

    @Override
    public final void onSlide(View bottomSheet, float f) {
        new StringBuilder("onSlide ").append(f);
    }
}
