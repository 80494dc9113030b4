/*
 * Runs after the help image slides out and shows the next picture, advancing the page through
 * HelpActivity.nextPage.
 */
package unnamed;

import ir.syvovel.ren.ui.HelpActivity;

final class HelpImageUpdateRunnable implements Runnable {
    private HelpNextClickListener2 parent;

    HelpImageUpdateRunnable(final HelpNextClickListener2 helpImageUpdateRunnable) {
        this.parent = helpImageUpdateRunnable;
    }

    @Override
    public final void run() {
        // The modulo wraps past the end; with three images, a page value of 3 gives 3 % 3 = 0, the
        // first image.
        HelpActivity.getImageView(this.parent.activity).setImageResource(HelpActivity.getImageIds(this.parent.activity)[HelpActivity.nextPage(this.parent.activity) % HelpActivity.getImageIds(this.parent.activity).length]);
    }
}
