/*
 * Makes the login screen's logo image visible when the animation starts, so the logo appears with
 * the first animated frame. The end and repeat callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import ir.syvovel.ren.ui.LoginActvity;

public final class LoginAnimStartListener implements Animation.AnimationListener {
	private LoginActvity activity;

	public LoginAnimStartListener(LoginActvity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		LoginActvity.getLogoImage(activity).setVisibility(View.VISIBLE);
	}

	@Override
	public final void onAnimationEnd(Animation animation) {

	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}
}
