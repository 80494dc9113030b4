/*
 * Dispatches taps on the main drawer menu. Each row's view tag is a MenuItemHolder whose itemCode,
 * a string resource id, picks the case. Most cases start a screen; markers and store use
 * startActivityForResult with request code 17, so MapActivity receives their results. Whatever the
 * branch, the drawer is then closed through MapActivity's access helpers.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.direction.DirectionActivity;
import ir.syvovel.ren.ui.HtmlViewerActivity;
import ir.syvovel.ren.ui.MapActivity;
import ir.syvovel.ren.ui.SMSModulesMenuActivity;
import ir.syvovel.ren.ui.SettingActivity;
import ir.syvovel.ren.ui.StoreActivity;
import ir.syvovel.ren.ui.list.MarkerListActivity;
import ir.syvovel.ren.ui.list.ReminderListActivity;

public final class MainMenuItemClickListener implements AdapterView.OnItemClickListener {
    private MapActivity activity;

    public MainMenuItemClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        // The tag must be a MenuItemHolder. A missing tag throws NullPointerException and another
        // tag type throws ClassCastException, and either one prevents the drawer from closing.
        switch(((MenuItemHolder) view.getTag()).itemCode) {
            case R.string.menu_rate_app:
                // The link is built by replacing every %s in the default source's URL template
                // with this app's package name; for example, a template ending in id=%s with
                // package a.b ends in id=a.b.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(RouteConstants.defaultSource.appUrlTemplate.replace("%s", this.activity.getPackageName())));
                // When that source's app is installed, the intent is pinned to its package;
                // otherwise any handler of ACTION_VIEW for the URI may open it.
                if (MapHelper.isPackageInstalled(this.activity.getApplicationContext(), RouteConstants.defaultSource.packageName)) {
                    intent.setPackage(RouteConstants.defaultSource.packageName);
                }
                this.activity.startActivity(intent);
                break;
            case R.string.menu_directions:
                // Directions and FAQ open only when checkWebView() allows; otherwise the tap just
                // closes the drawer.
                if (this.activity.checkWebView()) {
                    // The directions screen receives the map centre, not the device location.
                    LatLng center = this.activity.getMapCenter();
                    intent = new Intent(this.activity, DirectionActivity.class);
                    intent.putExtra("map_new_loc", center);
                    this.activity.startActivity(intent);
                }
                break;
            case R.string.menu_faq:
                if (this.activity.checkWebView()) {
                    Intent faqIntent = new Intent(this.activity, HtmlViewerActivity.class);
                    faqIntent.putExtra("html_url", "http://vendor.example/faq");
                    this.activity.startActivity(faqIntent);
                }
                break;
            case R.string.menu_sms_modules:
                intent = new Intent(this.activity, SMSModulesMenuActivity.class);
                this.activity.startActivity(intent);
                break;
            case R.string.menu_markers:
                {
                    Intent markersIntent = new Intent(this.activity, MarkerListActivity.class);
                    markersIntent.putExtra("my_location", this.activity.getCurrentLatLng());
                    // Request code 17 is shared with the store entry and
                    // RecentLocationsClickListener, so results from all three arrive under the
                    // same code.
                    this.activity.startActivityForResult(markersIntent, 17);
                    break;
                }
            case R.string.menu_reminders:
                intent = new Intent(this.activity, ReminderListActivity.class);
                this.activity.startActivity(intent);
                break;
            case R.string.menu_settings:
                intent = new Intent(this.activity, SettingActivity.class);
                this.activity.startActivity(intent);
                break;
            case R.string.menu_store:
                {
                    Intent storeIntent = new Intent(this.activity, StoreActivity.class);
                    // The reference here is the literal "menu", whereas the login and quick-search
                    // handlers pass MapActivity/name strings.
                    storeIntent.putExtra("refrence_method", "menu");
                    storeIntent.putExtra("current_location", this.activity.getCurrentLatLng());
                    this.activity.startActivityForResult(storeIntent, 17);
                    break;
                }
            default:
                break;
        }
        // The drawer closes after every tap, including unknown codes and taps blocked by
        // checkWebView().
        MapActivity.accessDrawerLayout(this.activity).closeDrawer(MapActivity.accessDrawerContent(this.activity));
    }
}
