/*
 * Applies a result pair from LocationQueryRunnable on the UI thread. Its two strings become the
 * result adapter's header, or, when the result list does not exist yet, the pair is stored on the
 * activity as a pending filter.
 */
package unnamed;

import android.support.v4.util.Pair;
import ir.syvovel.ren.ui.SearchActivity;

final class UpdateAdapterRunnable implements Runnable
{
    private LocationQueryRunnable task;
    private Pair result;

    UpdateAdapterRunnable(LocationQueryRunnable locationQueryRunnable, Pair pair2)
    {
        this.task = locationQueryRunnable;
        this.result = pair2;
    }

    @Override
    public final void run() {
        // The list's adapter must be a MapPlaceAdapter for the cast on the next line.
        if (SearchActivity.getResultList(this.task.activity) != null) {
            ((MapPlaceAdapter) SearchActivity.getResultList(this.task.activity).getAdapter()).setHeader((String) this.result.first, (String) this.result.second);
        } else {
            SearchActivity.setPendingFilter(this.task.activity, this.result);
        }
    }
}
