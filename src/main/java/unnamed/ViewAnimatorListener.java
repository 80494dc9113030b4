/*
 * Applies a BaseFabImpl's visibility around a show or hide animation: visible at the start, a
 * final state at the end unless cancelled, and animState reset to 0 either way.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ViewAnimatorListener extends AnimatorListenerAdapter
{
  private boolean cancelled;
  private BaseFabImpl owner;
  private boolean show;
  private RotationCallback callback;

  public ViewAnimatorListener(BaseFabImpl paramBaseFabImpl, boolean paramBoolean, RotationCallback paramRotationCallback)
  {
    this.owner = paramBaseFabImpl;
    this.show = paramBoolean;
    this.callback = paramRotationCallback;
  }

  public final void onAnimationCancel(Animator paramAnimator)
  {
    this.cancelled = true;
  }

  public final void onAnimationEnd(Animator paramAnimator)
  {
    // Reset even after a cancel; only the visibility change depends on the cancelled flag.
    this.owner.animState = 0;
    // 8 = GONE, 4 = INVISIBLE
    if (!this.cancelled)
      this.owner.view.applyVisibility(this.show ? 8 : 4, this.show);
  }

  public final void onAnimationStart(Animator paramAnimator)
  {
    this.owner.view.applyVisibility(0, this.show);
    // Cleared at start so the listener can serve a later run.
    this.cancelled = false;
  }
}
