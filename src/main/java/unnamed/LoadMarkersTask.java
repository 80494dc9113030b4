/*
 * Loads marker records off the UI thread and feeds them to the activity's cluster manager.
 * doInBackground queries GhararRepository for the visible special locations plus the special
 * icons, but only while the network is connected. onPostExecute clears the cluster manager and
 * re-clusters it, then sets the progress maximum to the result size. Finally it posts an
 * UpdateMarkersRunnable 400 ms later, which adds the items.
 */
package unnamed;

import android.os.AsyncTask;

import ir.syvovel.ren.ui.BaseMapActivity;

import java.util.ArrayList;
import java.util.List;

public final class LoadMarkersTask extends AsyncTask {
    final BaseMapActivity activity;

    public LoadMarkersTask(BaseMapActivity baseMapActivity) {
        this.activity = baseMapActivity;
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        if (MapHelper.isNetworkConnected(this.activity.getApplicationContext())) {
            ArrayList<IconType> loadMarkerIcons = UiHelper.getVisibleSpecialLocations(this.activity.getApplicationContext());
            // The special icons are appended to the list of visible ones, so the query covers both
            // sets.
            loadMarkerIcons.addAll(IconType.specialIcons());
            return GhararRepository.getByCreationTypeAndMarkers(this.activity.getApplicationContext(), CreationType.MARKER, loadMarkerIcons, 0);
        }
        // Offline, the result is an empty list, so onPostExecute still clears the map and sets the
        // progress maximum to 0.
        return new ArrayList();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        List list = (List) obj;
        // Without a cluster manager, nothing is cleared, scheduled or added.
        if (this.activity.clusterManager != null) {
            this.activity.clusterManager.clearItems();
            this.activity.clusterManager.cluster();
            BaseMapActivity.getProgressBar(this.activity).max = list.size();
            BaseMapActivity.getHandler(this.activity).postDelayed(new UpdateMarkersRunnable(this, list), 400L);
        }
    }
}
