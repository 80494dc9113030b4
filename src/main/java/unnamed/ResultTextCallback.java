/*
 * RxJava consumer for a geocoded place. It hides the progress bar and shows the place's trimmed
 * text in the status view, undoing the visibility changes ShowProgressRunnable2 makes.
 */
package unnamed;

import android.view.View;

import io.reactivex.functions.Consumer;
import ir.syvovel.ren.ui.MapActivity;

public final class ResultTextCallback implements Consumer {
    private MapActivity activity;

    ResultTextCallback(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        Place place = (Place) obj;
        activity.mProgressBar.setVisibility(View.GONE);
        activity.mStatusText.setText(place.toString().trim());
        activity.mStatusText.setVisibility(View.VISIBLE);
    }
}
