/*
 * Lists every city from CityDao through a searchable adapter and narrows the list as the user
 * types. The text watcher and item-click listener are built with this activity and can reach the
 * adapter through getCityAdapter. The search box gets focus once, the first time the window's
 * focus changes.
 */
package ir.syvovel.ren.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import java.util.List;

import ir.syvovel.ren.R;

import unnamed.City;
import unnamed.CityDao;
import unnamed.CityFilterTextWatcher;
import unnamed.CityItemClickListener;
import unnamed.SearchableListAdapter;

public class SearchCitiesActivity extends BaseActivity {

    private ListView citiesList;
    private EditText searchInput;
    private List<City> cities;
    private SearchableListAdapter cityAdapter;
    /**
     * One-shot flag: true until the first onWindowFocusChanged, so focus is requested only once
     * and later focus changes leave the cursor where the user put it.
     */
    private boolean focusPending = true;

    public static SearchableListAdapter getCityAdapter(SearchCitiesActivity activity) {
        return activity.cityAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_cities);

        citiesList = (ListView)findViewById(R.id.city_list);
        searchInput = (EditText)findViewById(R.id.searching_input);

        cities = CityDao.getAllCities(this);
        cityAdapter = new SearchableListAdapter(this, cities);

        citiesList.setAdapter(cityAdapter);

        registerForContextMenu(citiesList);
        // The ListView's own text filter stays off; typed text reaches the list only through
        // CityFilterTextWatcher.
        citiesList.setTextFilterEnabled(false);
        citiesList.setOnItemClickListener(new CityItemClickListener(this));
        searchInput.addTextChangedListener(new CityFilterTextWatcher(this));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (focusPending){
            searchInput.requestFocus();
            focusPending = false;
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void finish() {
        super.finish();
    }
}
