/*
 * Toggles the coordinates text on the map card: a visible text is hidden and the compass button
 * turns from 180 to 0 with ReverseRotateAnimation, and a hidden one is shown and it turns from 0
 * to 180 with RotateAnimation, each over 200 ms. A fade transition on the inner card animates the
 * change on Lollipop and above. ScrollMapPostTask then applies the map padding again 100 ms later.
 */
package unnamed;

import android.os.Build;
import android.support.v7.widget.CardView;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.view.View;
import android.view.animation.Animation;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.MapActivity;

public final class ToggleInfoPanelListener implements View.OnClickListener {
    final MapActivity activity;
    public ToggleInfoPanelListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Begun before the visibility change, so the transition captures the layouts before
            // and after it.
            TransitionManager.beginDelayedTransition((CardView) this.activity.findViewById(R.id.inner_card), new Fade());
        }
        UiHelper.logEvent(this.activity.getApplicationContext(), "Address Lat Lan");
        if (this.activity.mCoordinatesText.getVisibility() == View.VISIBLE) {
            this.activity.mCoordinatesText.setVisibility(View.GONE);
            // Below Honeycomb the text still toggles, but the compass does not rotate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                Animation rotateAnimation = new ReverseRotateAnimation(this);
                rotateAnimation.setDuration(200);
                MapActivity.accessCompassButton(this.activity).startAnimation(rotateAnimation);
            }
        } else {
            this.activity.mCoordinatesText.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                Animation rotateAnimation2 = new RotateAnimation(this);
                rotateAnimation2.setDuration(200);
                MapActivity.accessCompassButton(this.activity).startAnimation(rotateAnimation2);
            }
        }
        // Posted in both branches, after the visibility change.
        this.activity.mHandler.postDelayed(new ScrollMapPostTask(this), 100);
    }
}
