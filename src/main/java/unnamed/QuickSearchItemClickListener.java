/*
 * Handles taps on quick-search categories. When offline, it shows an alert whose OK button does
 * nothing beyond closing it; when online, it logs an event named after the category and opens
 * routing for that category id.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import ir.syvovel.ren.ui.MapActivity;

public final class QuickSearchItemClickListener implements AdapterView.OnItemClickListener {
    private MapActivity activity;

    public QuickSearchItemClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(!MapHelper.isNetworkConnected(this.activity.getApplicationContext())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle(R.string.quick_search_offline_title);
            builder.setMessage(R.string.quick_search_offline_message);
            builder.setPositiveButton(R.string.ok_button, new NoOpClickListener4(this));
            builder.show();
        } else {
            ImageHolder holder = (ImageHolder) view.getTag();
            // The event name is the prefix followed by the holder id; for example, id 12 gives
            // quick_category_search_12.
            StringBuilder eventName = new StringBuilder("quick_category_search_");
            eventName.append(holder.id);
            UiHelper.logEvent(this.activity.getApplicationContext(), eventName.toString());
            // The arguments after the id are null and 0, and the reference string
            // MapActivity/quickSearch follows the same pattern as the login button's.
            this.activity.openRoutingActivity(false, holder.id, null, 0, MapActivity.class.getSimpleName() + "/" + "quickSearch");
        }

    }
}
