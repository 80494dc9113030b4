/*
 * Used by HelpPrevClickListener when the index is not 0: sets the text view to the earlier help
 * string, taking the page from previousPage modulo the string count.
 */
package unnamed;

import ir.syvovel.ren.ui.HelpActivity;

final class HelpNextTextRunnable implements Runnable {
    private HelpPrevClickListener parent;

    HelpNextTextRunnable(final HelpPrevClickListener helpNextTextRunnable) {
        this.parent = helpNextTextRunnable;
    }

    @Override
    public final void run() {
        HelpActivity.getTextView(this.parent.activity).setText(HelpActivity.getStringIds(this.parent.activity)[HelpActivity.previousPage(this.parent.activity) % HelpActivity.getStringIds(this.parent.activity).length]);
    }
}
