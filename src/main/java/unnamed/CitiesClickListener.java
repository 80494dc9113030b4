/*
 * Opens SearchCitiesActivity when clicked; its result comes back to the search activity under
 * request code 2317.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import ir.syvovel.ren.ui.SearchActivity;
import ir.syvovel.ren.ui.SearchCitiesActivity;

public final class CitiesClickListener implements View.OnClickListener {
    private SearchActivity activity;

    public CitiesClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivityForResult(new Intent(this.activity, SearchCitiesActivity.class), 2317);
    }
}
