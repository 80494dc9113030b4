/*
 * Connects the purchased-maps list to the store activity. Tapping an item returns the city found
 * from the item's latitude, and a download request is queued with the fragment refreshed
 * afterwards. Deleting an item asks the activity to remove its download.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import ir.syvovel.ren.ui.StoreActivity;

import java.util.HashMap;
import java.util.List;

final class ProductListAdapter extends DownloadListAdapter {
    private ProductListFragment fragment;

    ProductListAdapter(ProductListFragment fragment, FragmentActivity activity, List<AdInfo> objects, boolean browsing, HashMap<Long, ByteRange> progressMap) {
        super(activity, objects, false, progressMap);
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdInfo data) {
        // The city is looked up by the item's latitude; when nothing matches, the tap does
        // nothing.
        City location = CityDao.findCity(this.fragment.getActivity(), data.latitude);
        if (location != null) {
            ((StoreActivity) this.fragment.getActivity()).returnLocation(location);
        }
    }

    @Override
    public final long getPrice(AdInfo data) {
        long result = ((StoreActivity) this.fragment.getActivity()).enqueueDownload(data);
        this.fragment.refresh();
        return result;
    }

    @Override
    public final void onItemDelete(AdInfo data) {
        ((StoreActivity) this.fragment.getActivity()).removeDownload(data.longitude);
    }
}
