/*
 * Sets the given view to INVISIBLE when an animation ends. Start and repeat are ignored, and the
 * activity argument is not stored.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import ir.syvovel.ren.ui.HelpActivity;

public final class HideViewListener implements Animation.AnimationListener {
	private View view;

	public HideViewListener(HelpActivity activity, View view) {
		this.view = view;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		view.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}

	@Override
	public final void onAnimationStart(Animation animation) {

	}
}
