/*
 * Handles the help screen's back button by sliding the shown view right and then swapping its
 * content, on the image view in mode 2 and the text view in mode 1. At index 0 it uses the Prev
 * runnables, which jump to the last entry; otherwise the Next-named runnables step back through
 * previousPage.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.HelpActivity;

public final class HelpPrevClickListener implements View.OnClickListener {
    final HelpActivity activity;

    public HelpPrevClickListener(final HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        if (HelpActivity.getMode(this.activity) == 2) {
            // Index 0 has no earlier page, so the wrap-around runnable is chosen instead of a step
            // back.
            if (HelpActivity.getIndex(this.activity) == 0) {
                HelpActivity.slideTransition(this.activity, HelpActivity.getImageView(this.activity), new HelpPrevImageRunnable(this), "slide_right");
            }
            else {
                HelpActivity.slideTransition(this.activity, HelpActivity.getImageView(this.activity), new HelpNextImageRunnable(this), "slide_right");
            }
        }
        if (HelpActivity.getMode(this.activity) == 1) {
            if (HelpActivity.getIndex(this.activity) == 0) {
                HelpActivity.slideTransition(this.activity, HelpActivity.getTextView(this.activity), new HelpPrevTextRunnable(this), "slide_right");
                return;
            }
            HelpActivity.slideTransition(this.activity, HelpActivity.getTextView(this.activity), new HelpNextTextRunnable(this), "slide_right");
        }
    }
}
