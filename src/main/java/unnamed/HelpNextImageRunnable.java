/*
 * Used by HelpPrevClickListener when the index is not 0: shows the earlier help image, taking the
 * page from HelpActivity.previousPage modulo the image count.
 */
package unnamed;

import ir.syvovel.ren.ui.HelpActivity;

final class HelpNextImageRunnable implements Runnable {
    private HelpPrevClickListener parent;

    HelpNextImageRunnable(final HelpPrevClickListener helpNextImageRunnable) {
        this.parent = helpNextImageRunnable;
    }

    @Override
    public final void run() {
        HelpActivity.getImageView(this.parent.activity).setImageResource(HelpActivity.getImageIds(this.parent.activity)[HelpActivity.previousPage(this.parent.activity) % HelpActivity.getImageIds(this.parent.activity).length]);
    }
}
