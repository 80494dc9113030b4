/*
 * When an animation ends, it sets the view's visibility, runs the optional end action and clears
 * the holder's consumed flag. The view and visibility fields must be set before the animation
 * ends.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class VisibilityAnimationListener implements Animation.AnimationListener
{
	private AnimationHolder host;
	public View view;
	public int visibility;
	public Runnable endAction;

	VisibilityAnimationListener(AnimationHolder host) { this.host = host; }

	@Override
	public void onAnimationEnd(Animation animation) 
	{
		view.setVisibility(visibility);
		
		if (endAction != null)
			try
			{
				endAction.run();
			}
			catch (Exception q) { }
		
		// Runs last, whether endAction succeeds or fails.
		host.setConsumed(false);
	}

	@Override
	public void onAnimationRepeat(Animation animation) { }

	@Override
	public void onAnimationStart(Animation animation) { }
}
