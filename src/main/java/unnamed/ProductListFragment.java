/*
 * Shows the user's purchased maps in a plain list. Its adapter shares the store activity's
 * downloadItems map, so FragmentUpdateTask can push progress in. The list is loaded once in
 * onCreateView; refresh does nothing, so other changes appear only through the adapter or a
 * recreated view.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import ir.syvovel.ren.ui.StoreActivity;

import java.util.List;

public class ProductListFragment extends RefreshableFragment {
    /**
     * Package-private and null until onCreateView runs, which FragmentUpdateTask checks before
     * using it.
     */
    DownloadListAdapter adapter;
    private View rootView;
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = getActivity().getLayoutInflater().inflate(R.layout.product_list_fragment, container, false);
        this.listView = this.rootView.findViewById(R.id.list_view_592);
        List<AdInfo> purchasedMaps = ProductDao.getPurchasedMaps(getActivity());
        this.adapter = new ProductListAdapter(this, getActivity(), purchasedMaps, false, ((StoreActivity) getActivity()).downloadItems);
        this.listView.setAdapter(this.adapter);
        return this.rootView;
    }

    @Override
    public final void refresh() {
    }
}
