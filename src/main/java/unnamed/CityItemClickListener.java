/*
 * Handles a tap on a city in the search list by returning its coordinates and a fixed zoom of 15
 * to the caller, then closing the city search screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.ui.SearchCitiesActivity;

public final class CityItemClickListener implements AdapterView.OnItemClickListener {
    public CityItemClickListener(SearchCitiesActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's items must be City objects with non-null latitude and longitude, since
        // doubleValue is called on both.
        City city = (City)parent.getItemAtPosition(position);
        Intent intent = new Intent();
        intent.putExtra("map_new_loc", new LatLng(city.latitude.doubleValue(), city.longitude.doubleValue()));
        intent.putExtra("map_new_zoom", 15.0F);
        // The caller receives this result only if it started SearchCitiesActivity for a result.
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }

    private SearchCitiesActivity activity;
}
