/*
 * Receives a location from CoordinateInputFragment and returns it as the search activity's result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.ui.SearchActivity;

final class PickerResultListener implements LocationPickListener
{
    private ShowPickerClickListener owner;

    PickerResultListener(ShowPickerClickListener showPickerClickListener)
    {
        this.owner = showPickerClickListener;
    }

    @Override
    public final void onLocationPicked(LatLng latLng)
    {
        Intent buildResultIntent = SearchActivity.buildResultIntent(latLng, 15.0f);
        // setResult comes before the close, so the intent with zoom 15 goes back with the finished
        // activity.
        this.owner.activity.setResult(Activity.RESULT_OK, buildResultIntent);
        SearchActivity.callCloseActivity(this.owner.activity);
    }
}
