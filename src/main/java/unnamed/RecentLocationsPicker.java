/*
 * Handles recents-panel events for ActivityRecentLocationsList. Picking a location returns it to
 * the caller with zoom 15 and finishes the activity. Home or work opens a dialog that starts a
 * search with request code 237 or 236, and "more" opens MarkerListActivity for selection with code
 * 235. A long press on an existing home or work marker offers update, delete or cancel. The helper
 * listeners keep this object and act through its activity field.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.ActivityRecentLocationsList;
import ir.syvovel.ren.ui.list.MarkerListActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class RecentLocationsPicker implements RecentsPanelListener {
    /**
     * Package-private so the helper listeners can reach the activity.
     */
    final ActivityRecentLocationsList activity;

    public RecentLocationsPicker(ActivityRecentLocationsList activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocationSelected(LatLng loc) {
        Intent returnIntent = new Intent();
        // The result carries the chosen LatLng and a zoom of 15 under the "map_new_loc" and
        // "map_new_zoom" keys.
        returnIntent.putExtra("map_new_loc", loc);
        returnIntent.putExtra("map_new_zoom", 15f);
        this.activity.setResult(Activity.RESULT_OK, returnIntent);
        this.activity.finish();
    }

    @Override
    public final void onSpecialSelected(IconType type) {
        int title;
        int code;
        switch (type) {
            case SPECIAL_LOCATION_HOME:
                title = R.string.text_update_home_title;
                code = 237;
                break;
            case SPECIAL_LOCATION_WORK:
                title = R.string.text_update_work_title;
                code = 236;
                break;
            // Icon types other than home and work are ignored.
            default:
                return;
        }
        // The ActivityResultRunnable passed here starts the special search with the code chosen
        // above.
        UiHelper.showDialog(this.activity, this.activity.getString(title), this.activity.getString(R.string.text_update_home_message).replace("%s", this.activity.getString(title)), R.string.text_ok_search_now, R.string.use_my_location, new ActivityResultRunnable(this, code), null);
    }

    @Override
    public final void onSpecialLongPressed(IconType type) {
        int title;
        // Any type other than WORK uses the home title.
        if (type == IconType.SPECIAL_LOCATION_WORK) {
            title = R.string.text_update_work_title;
        } else {
            title = R.string.text_update_home_title;
        }
        List<SharedPoint> points = GhararRepository.getByCreationTypeAndMarkers(this.activity.getApplicationContext(), CreationType.MARKER, new ArrayList<IconType>(Arrays.asList(new IconType[]{type})), 0);
        // With no saved marker of this type, the long press acts like a normal selection.
        if (points.size() == 0) {
            onSpecialSelected(type);
            return;
        }
        // Positive restarts the search, negative opens the two-step delete of the found markers,
        // and neutral only closes the dialog.
        new AlertDialog.Builder(this.activity).setTitle(R.string.text_update_home_btn).setMessage(this.activity.getString(R.string.marker_delete_confirm).replace("%s", this.activity.getString(title))).setPositiveButton(R.string.text_update_home_btn, new HomeWorkClickListener(this, type)).setNegativeButton(R.string.title_delete, new ConfirmDeleteListener2(this, title, points)).setNeutralButton(R.string.cancel, new DismissDialogListener2(this)).show();
    }

    @Override
    public final void onRecentSelected() {
    }

    @Override
    public final void onMoreClicked() {
        Intent intent = new Intent(this.activity, MarkerListActivity.class);
        intent.putExtra("select_mode", true);
        // select_mode asks the list to return a pick, which arrives with request code 235.
        this.activity.startActivityForResult(intent, 235);
    }
}
