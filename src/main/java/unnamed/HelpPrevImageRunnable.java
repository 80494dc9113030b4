package unnamed;

import ir.syvovel.ren.ui.HelpActivity;

final class HelpPrevImageRunnable implements Runnable {
    private HelpPrevClickListener parent;

    HelpPrevImageRunnable(final HelpPrevClickListener helpPrevImageRunnable) {
        this.parent = helpPrevImageRunnable;
    }

    @Override
    public final void run() {
        // Wraps backward to the last image and moves the index there, for example index 2 of three.
        HelpActivity.getImageView(this.parent.activity).setImageResource(HelpActivity.getImageIds(this.parent.activity)[HelpActivity.setIndex(this.parent.activity, HelpActivity.getImageIds(this.parent.activity).length - 1)]);
    }
}
