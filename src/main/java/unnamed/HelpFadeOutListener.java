/*
 * When a fade-out ends, hides the view, runs the supplied action, starts the follow-up animation
 * on the same view and refreshes the help screen's buttons.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import ir.syvovel.ren.ui.HelpActivity;

public final class HelpFadeOutListener implements Animation.AnimationListener {
	private HelpActivity activity;
	private View view;
	private Runnable endAction;
	private Animation animation;

	public HelpFadeOutListener(HelpActivity activity, View view, Runnable endAction, Animation animation) {
		this.activity = activity;
		this.view = view;
		this.endAction = endAction;
		this.animation = animation;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		view.setVisibility(View.INVISIBLE);
		// endAction runs while the view is invisible and before the next animation starts.
		endAction.run();
		// this.animation is the one given to the constructor, not the parameter whose run just
		// ended.
		view.startAnimation(this.animation);
		HelpActivity.updateButtons(activity);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}

	@Override
	public final void onAnimationStart(Animation animation) {

	}
}
