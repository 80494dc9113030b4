/*
 * Makes the given view visible when its animation starts. End and repeat are ignored, and the
 * activity argument is not stored.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import ir.syvovel.ren.ui.HelpActivity;

public final class ShowOnAnimStartListener implements Animation.AnimationListener {
	private View view;

	public ShowOnAnimStartListener(HelpActivity activity, View view) {
		this.view = view;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onAnimationEnd(Animation animation) {

	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}
}
