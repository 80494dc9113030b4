/*
 * Stands for the view target of the showcase (guide overlay) library the app used (not served by
 * any registry): the view with the given id in the given activity, looked up when the overlay is
 * shown.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public class ShowcaseTarget {
    private final int viewId;
    private final Activity activity;

    public ShowcaseTarget(int viewId, Activity activity) {
        this.viewId = viewId;
        this.activity = activity;
    }

    /** The target view, or null when the activity has none with that id. */
    public View getView() {
        return activity.findViewById(viewId);
    }
}
