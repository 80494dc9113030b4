/*
 * Click handler that hides the navigation activity's route panel by passing false to its
 * visibility setter and changes nothing else.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.NavigationActivity;

public final class CloseClickListener implements View.OnClickListener {
    private NavigationActivity activity;

    public CloseClickListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.setRoutePanelVisible(false);
    }
}
