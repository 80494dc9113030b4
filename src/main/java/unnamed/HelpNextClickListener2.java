/*
 * Handles the help screen's next button by sliding the current view left and swapping its content
 * in a runnable, using the image view in mode 2 and the text view in mode 1.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.HelpActivity;

public final class HelpNextClickListener2 implements View.OnClickListener {
    final HelpActivity activity;

    public HelpNextClickListener2(final HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // The two mode checks are separate ifs, and a mode other than 1 or 2 makes the click do
        // nothing.
        if (HelpActivity.getMode(this.activity) == 2) {
            HelpActivity.slideTransition(this.activity, HelpActivity.getImageView(this.activity), new HelpImageUpdateRunnable(this), "slide_left");
        }
        if (HelpActivity.getMode(this.activity) == 1) {
            HelpActivity.slideTransition(this.activity, HelpActivity.getTextView(this.activity), new HelpTextUpdateRunnable(this), "slide_left");
        }
    }
}
