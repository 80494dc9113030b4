/*
 * Animation that turns the compass button from 0 to 180 degrees; at interpolatedTime 0.25 the
 * rotation is 45, with fractions dropped by the int cast.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import ir.syvovel.ren.ui.MapActivity;

final class RotateAnimation extends Animation {
    private ToggleInfoPanelListener owner;

    RotateAnimation(ToggleInfoPanelListener owner) {
        this.owner = owner;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        MapActivity.accessCompassButton(this.owner.activity).setRotation((int) (180.0f * interpolatedTime));
    }
}
