/*
 * Shows store products in an expandable list grouped by category, with a search field that filters
 * it. onCreateView builds a CategoryListAdapter with empty lists, then refresh loads products and
 * cities from the DAOs. refresh groups products by category id and gives the adapter both a live
 * and a backup copy of groups and children. SearchTextWatcher uses those backups to restore the
 * full lists before filtering again.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.idunnololz.widgets.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CategoryListFragment extends RefreshableFragment {
    /**
     * Package-private so CategoryListAdapter and SearchTextWatcher can reach the list and the
     * adapter.
     */
    AnimatedExpandableListView listView;
    ExpandableDownloadAdapter adapter;
    private View rootView;
    private EditText searchField;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = getActivity().getLayoutInflater().inflate(R.layout.category_list_fragment, container, false);
        this.listView = this.rootView.findViewById(R.id.list_view);
        this.searchField = this.rootView.findViewById(R.id.search_field);
        // The adapter starts with empty lists; refresh fills them before the view is returned.
        this.adapter = new CategoryListAdapter(this, getActivity(), new ArrayList<City>(), new HashMap<Integer, List<AdInfo>>());
        this.listView.setAdapter(this.adapter);
        this.listView.setTextFilterEnabled(false);
        registerForContextMenu(this.listView);
        refresh();
        // The watcher is attached only after refresh has populated the adapter's lists.
        this.searchField.addTextChangedListener(new SearchTextWatcher(this));
        return this.rootView;
    }

    @Override
    public void onPause() {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.searchField.getWindowToken(), 0);
        super.onPause();
    }

    /**
     * Linear search by id that returns the first match or null. The int category is widened to
     * long for the comparison.
     */
    private static City findCategory(List<City> list, int category) {
        for (int i = 0; i < list.size(); i++) {
            City data = (City) list.get(i);
            if (data.id == ((long) category)) {
                return data;
            }
        }
        return null;
    }

    @Override
    public final void refresh() {
        List<AdInfo> items = ProductDao.getMapProducts(getActivity().getApplicationContext());
        List<City> groups = CityDao.getAllCities(getActivity().getApplicationContext());
        // Two synthetic header cities with ids 1001 and 1002 are placed in front of the real
        // cities. Each is inserted at index 0, so 1002 ends up first and 1001 second. Like any
        // other city, they become groups only if some product's category equals their id.
        City downloadAdInfo = new City(1001L, getString(R.string.download_maps_title) + " " + getString(R.string.download_maps_label), getString(R.string.download_maps_description), Double.valueOf(DefaultLocation.location.latitude), Double.valueOf(DefaultLocation.location.longitude));
        City selectHeader = new City(1002L, getString(R.string.select_city_title), getString(R.string.select_city_description), Double.valueOf(0.0d), Double.valueOf(0.0d));
        groups.add(0, downloadAdInfo);
        groups.add(0, selectHeader);
        List<City> groupList = new ArrayList<>();
        HashMap<Integer, List<AdInfo>> listMap = new HashMap<>();
        // Group the products by category, keeping the category order of first appearance
        for (AdInfo item : items) {
            // Products 13 and 10013 with status 0 are set to status 1 while product 12's status is
            // not 0. CategoryListAdapter.onChildClick then shows the unavailable toast instead of
            // starting a purchase.
            if ((item.id == 13 || item.id == 10013) && item.status == 0 && ProductDao.getProductById(getActivity(), 12).status != 0) {
                item.status = 1;
            }
            // The category key is the item's latitude truncated to int. For example, latitude
            // 1001.0 gives key 1001, which matches the download-maps header.
            if (listMap.get(Integer.valueOf((int) item.latitude)) == null) {
                listMap.put(Integer.valueOf((int) item.latitude), new ArrayList<>(Arrays.asList(new AdInfo[]{item})));
                City location = findCategory(groups, (int) item.latitude);
                // A category with no matching city still gets a children entry but no entry in
                // groupList.
                if (location != null) {
                    groupList.add(location);
                }
            } else {
                ((List) listMap.get(Integer.valueOf((int) item.latitude))).add(item);
            }
        }
        ExpandableDownloadAdapter expandableDownloadAdapter = this.adapter;
        // groups and children are the working lists; filteredGroups and filteredChildren are full
        // backups. The HashMap copy is shallow, so both maps share the same per-category AdInfo
        // lists.
        expandableDownloadAdapter.groups = groupList;
        expandableDownloadAdapter.filteredGroups = new ArrayList<>(groupList);
        expandableDownloadAdapter.children = listMap;
        expandableDownloadAdapter.filteredChildren = new HashMap<>(listMap);
        this.adapter.notifyDataSetChanged();
    }
}
