/*
 * Handles taps in the tools and apps list. Each row's OptionViewHolder carries a string resource
 * id in value. The more-apps entry runs in the else branch, the area selector, metro and watch
 * entries run in early-returning if blocks, and the remaining tools run in a switch. Companion-app
 * entries launch the app when it is installed and otherwise offer a store link through a dialog.
 * Tools switch the measure mode, open routing dialogs after permission checks, or start a
 * SnapshotThread.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.AdapterView;

import com.obverio.maps.applib.downloader.AreaSelectorActivity;

import ir.syvovel.ren.ui.MapActivity;

public final class MenuItemClickListener2 implements AdapterView.OnItemClickListener {
    final MapActivity activity;

    public MenuItemClickListener2(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tag must be an OptionViewHolder; a value matching no branch reaches the switch
        // default and does nothing.
        int value = ((OptionViewHolder) view.getTag()).value;
        if (value != R.string.menu_more_apps) {
            if (value == R.string.menu_area_selector) {
                // Without a writable storage root, the storage permission dialog is shown and the
                // selector is not opened.
                if (!MapHelper.isWritableDirectory(MapHelper.storageRoot)) {
                    MapHelper.requestStoragePermissionDialog(this.activity);
                    return;
                }
                // The selector starts at the map centre and the current zoom, which the int cast
                // truncates, so a zoom of 15.8 is sent as 15.
                GeoCoordinate coordinate = MapHelper.toCoordinate(this.activity.getMapCenter());
                this.activity.startActivity(new Intent(this.activity, AreaSelectorActivity.class).putExtra("new", true)
                        .putExtra("Latitude", coordinate.latitude).putExtra("Longitude", coordinate.longitude)
                        .putExtra("ZoomLevel", (int) this.activity.map.getCameraPosition().zoom)
                        .putExtra("maker_is_bought", PurchaseState.makerBought)
                        .putExtra("MAPS_FOLDER", MapHelper.storageRoot));
                MapHelper.onAreaSelectorOpened();
                UiHelper.trackScreen(this.activity, "Rmaps Activity");
                return;
            }

            if (value == R.string.menu_metro) {
                if (MapHelper.isPackageInstalled(this.activity.getApplicationContext(), "ir.syvovel.metro")) {
                    Intent launchIntent = this.activity.getPackageManager().getLaunchIntentForPackage("ir.syvovel.metro");
                    // getLaunchIntentForPackage returns null for a package without a launcher
                    // activity. In that case nothing starts, but the launched flag is still set
                    // and the drawer is rebuilt.
                    if (launchIntent != null) {
                        this.activity.startActivity(launchIntent);
                    }

                    UiHelper.setLaunchedFlag(this.activity.getApplicationContext(), true);
                    this.activity.setupDrawer();
                    return;
                }

                // When the package is not installed, confirming runs OpenMetroStoreRunnable; no
                // cancel action is passed.
                UiHelper.showConfirmDialog(this.activity, R.string.menu_metro, R.string.metro_install_message, R.string.go_to_store, R.string.cancel, new OpenMetroStoreRunnable(this), null);
                return;
            }

            if (value == R.string.menu_watch) {
                if (MapHelper.isPackageInstalled(this.activity.getApplicationContext(), "ir.sepehr.watch")) {
                    Intent launchIntent = this.activity.getPackageManager().getLaunchIntentForPackage("ir.sepehr.watch");
                    if (launchIntent != null) {
                        this.activity.startActivity(launchIntent);
                    }

                    UiHelper.setLaunchedFlag(this.activity.getApplicationContext(), true);
                    // The watch entry calls accessOpenFromActivity afterwards, where the metro and
                    // more-apps entries call setupDrawer.
                    MapActivity.accessOpenFromActivity(this.activity);
                    return;
                }

                UiHelper.showConfirmDialog(this.activity, R.string.menu_watch, R.string.watch_install_message, R.string.go_to_store, R.string.cancel, new OpenWatchStoreRunnable(this), null);
                return;
            }

            switch(value) {
                case R.string.tool_area:
                    // The area and ruler tools both collapse the sheet after switching the measure
                    // mode.
                    this.activity.setMode(MeasureMode.AREA);
                    MapActivity.accessCollapseSheet(this.activity);
                    return;
                case R.string.tool_send_sms:
                    // SMS sharing needs SEND_SMS; without it, the permission is requested and the
                    // tap ends there.
                    if (MapHelper.hasPermission(this.activity, Manifest.permission.SEND_SMS)) {
                        UiHelper.logEvent(this.activity.getApplicationContext(), "Injam");
                        Location location = this.activity.getCurrentLocation();
                        // A fresh fix (under a minute old) that is not the unset placeholder
                        if (location != null && location.getTime() >= System.currentTimeMillis() - 60000L
                                && (location.getLatitude() != DefaultLocation.location.latitude || location.getLongitude() != DefaultLocation.location.longitude)) {
                            // When the map is not ready and there is no network, a confirm dialog
                            // is shown and setMapReady(true) is set, so later taps skip that
                            // dialog; the routing dialog opens either way.
                            if (!MapActivity.isMapReady() && !MapHelper.isNetworkConnected(this.activity.getApplicationContext())) {
                                MapHelper.showConfirmDialog(this.activity);
                                MapActivity.setMapReady(true);
                            }

                            this.activity.showRoutingDialog(this.activity, CreationType.JAVAB_RASAD, R.string.share_location_title);
                            return;
                        }
                        // Reached when the fix is missing, stale or the placeholder; for example,
                        // a fix 90000 ms old fails the 60000 ms window. The error dialog also sets
                        // setMapReady(true), which suppresses the offline dialog on later taps.
                        MapHelper.showErrorDialog(this.activity);
                        MapActivity.setMapReady(true);
                        return;
                    }
                    MapHelper.requestPermission(this.activity, Manifest.permission.SEND_SMS);
                    return;
                case R.string.tool_where_am_i:
                    UiHelper.logEvent(this.activity.getApplicationContext(), "Kojaii");
                    // The where-am-i tool is gated by isMapPurchased with argument 3L. When that
                    // returns false, the purchase dialog opens and the SMS permission is never
                    // checked.
                    if (!MapHelper.isMapPurchased(this.activity, 3L)) {
                        MapHelper.showPurchaseDialog(this.activity, "kojayii");
                        return;
                    }
                    if (MapHelper.hasPermission(this.activity, Manifest.permission.SEND_SMS)) {
                        this.activity.showRoutingDialog(this.activity, CreationType.DARKHASTE_RASAD, R.string.request_location_title);
                        return;
                    }
                    MapHelper.requestPermission(this.activity, Manifest.permission.SEND_SMS);
                    return;
                case R.string.tool_ruler:
                    this.activity.setMode(MeasureMode.RULER);
                    MapActivity.accessCollapseSheet(this.activity);
                    return;
                case R.string.tool_snapshot:
                    // The snapshot tool first needs write storage permission. The overlay is shown
                    // on the UI thread before the SnapshotThread starts, and it is hidden 1500 ms
                    // after requestWithCallback runs the SnapshotHideScheduler.
                    if (!MapHelper.hasPermission(this.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        MapHelper.requestPermission(this.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        return;
                    }
                    UiHelper.logEvent(this.activity.getApplicationContext(), "SnapShot");
                    MapActivity.accessCollapseSheet(this.activity);
                    this.activity.findViewById(R.id.snapshot_view).setVisibility(View.VISIBLE);
                    (new SnapshotThread(this)).start();
                    return;
                default:
                    break;
            }
        } else {
            // More apps: the companion app is launched when installed; otherwise one of two store
            // prompts is shown, depending on the remote flag.
            if (MapHelper.isPackageInstalled(this.activity.getApplicationContext(), "ir.syvovel.gooshy_yab")) {
                Intent launchIntent = this.activity.getPackageManager().getLaunchIntentForPackage("ir.syvovel.gooshy_yab");
                if (launchIntent != null) {
                    this.activity.startActivity(launchIntent);
                }

                UiHelper.setLaunchedFlag(this.activity.getApplicationContext(), true);
                this.activity.setupDrawer();
                return;
            }

            // The remote flag is cleared before the first prompt, so this dialog appears only once
            // until the flag is set again. Later taps get the retry confirm dialog instead.
            if (Preferences.isRemoteEnabled(this.activity.getApplicationContext())) {
                Preferences.setRemoteEnabled(this.activity.getApplicationContext(), false);
                UiHelper.showDialog(this.activity, this.activity.getString(R.string.menu_more_apps), this.activity.getString(R.string.store_install_message), new OpenGooshyStoreRunnable(this));
                return;
            }

            UiHelper.showConfirmDialog(this.activity, R.string.menu_more_apps, R.string.store_retry_message, R.string.go_to_store, R.string.cancel, new OpenGooshyStoreRetryRunnable(this), null);
        }
    }
}
