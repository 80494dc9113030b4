package unnamed;

import ir.syvovel.ren.ui.HelpActivity;

final class HelpPrevTextRunnable implements Runnable {
    private HelpPrevClickListener parent;

    HelpPrevTextRunnable(final HelpPrevClickListener helpPrevTextRunnable) {
        this.parent = helpPrevTextRunnable;
    }

    @Override
    public final void run() {
        // Wraps backward to the last help string and moves the index there, for example index 4 of five.
        HelpActivity.getTextView(this.parent.activity).setText(HelpActivity.getStringIds(this.parent.activity)[HelpActivity.setIndex(this.parent.activity, HelpActivity.getStringIds(this.parent.activity).length - 1)]);
    }
}
