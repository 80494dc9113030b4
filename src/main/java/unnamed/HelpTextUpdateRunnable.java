/*
 * Runs after the help text slides out and shows the next help string, taking the page from
 * HelpActivity.nextPage modulo the number of string ids.
 */
package unnamed;

import ir.syvovel.ren.ui.HelpActivity;

final class HelpTextUpdateRunnable implements Runnable {
    private HelpNextClickListener2 parent;

    HelpTextUpdateRunnable(final HelpNextClickListener2 helpTextUpdateRunnable) {
        this.parent = helpTextUpdateRunnable;
    }

    @Override
    public final void run() {
        HelpActivity.getTextView(this.parent.activity).setText(HelpActivity.getStringIds(this.parent.activity)[HelpActivity.nextPage(this.parent.activity) % HelpActivity.getStringIds(this.parent.activity).length]);
    }
}
