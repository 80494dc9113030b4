/*
 * Scrolls the filter label strip to label 6's position once the posted delay has passed, then
 * redraws it.
 */
package unnamed;

import android.widget.HorizontalScrollView;

import ir.syvovel.ren.ui.SearchActivity;

final class ScrollRestoreRunnable implements Runnable
{
    private PopularItemsTask task;
    private HorizontalScrollView scrollView;

    ScrollRestoreRunnable(PopularItemsTask popularItemsTask, HorizontalScrollView horizontalScrollView)
    {
        this.task = popularItemsTask;
        this.scrollView = horizontalScrollView;
    }

    @Override
    public final void run() {
        // x is label 6's right edge and y its top, both read when this runs; HorizontalScrollView
        // clamps an x past the end of its scroll range.
        this.scrollView.scrollTo(SearchActivity.getFilterLabel6(this.task.activity).getRight(), SearchActivity.getFilterLabel6(this.task.activity).getTop());
        this.scrollView.invalidate();
    }
}
