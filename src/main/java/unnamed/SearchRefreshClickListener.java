/*
 * On click, starts voice search in SearchActivity, whatever view was tapped.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.SearchActivity;

public final class SearchRefreshClickListener implements View.OnClickListener {
    private SearchActivity activity;

    public SearchRefreshClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startVoiceSearch();
    }
}
