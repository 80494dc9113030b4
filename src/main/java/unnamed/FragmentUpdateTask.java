/*
 * Pushes the store activity's current download progress map into the product list fragment's
 * adapter and redraws the list.
 */
package unnamed;

import android.support.v4.app.Fragment;

import ir.syvovel.ren.ui.StoreActivity;

import java.util.HashMap;

public final class FragmentUpdateTask implements Runnable {
    private Fragment fragment;
    private StoreActivity storeActivity;

    public FragmentUpdateTask(StoreActivity storeActivity, Fragment fragment) {
        this.storeActivity = storeActivity;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The cast throws unless the fragment is a ProductListFragment. The null check covers a
        // fragment whose onCreateView has not yet created the adapter.
        ProductListFragment listFragment = (ProductListFragment) this.fragment;
        HashMap<Long, ByteRange> progressMap = this.storeActivity.downloadItems;
        if (listFragment.adapter != null) {
            listFragment.adapter.progressMap = progressMap;
            listFragment.adapter.notifyDataSetChanged();
        }
    }
}
