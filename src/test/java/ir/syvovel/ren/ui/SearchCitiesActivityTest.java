package ir.syvovel.ren.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ir.syvovel.ren.R;
import unnamed.City;
import ir.syvovel.ren.FreshDatabase;

/** Job 7: the city picker lists the seeded cities, filters as the user types and returns the pick. */
@RunWith(RobolectricTestRunner.class)
public class SearchCitiesActivityTest {

    @Before
    public void freshDatabase() throws Exception {
        FreshDatabase.reset();
    }

    private static void waitForCount(ListView list, int count) throws InterruptedException {
        for (int i = 0; i < 500 && list.getAdapter().getCount() != count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, list.getAdapter().getCount());
    }

    @Test
    public void filterThenPickACity() throws Exception {
        SearchCitiesActivity activity = Robolectric.buildActivity(SearchCitiesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchCitiesActivity.class)).setup().get();
        ListView list = activity.findViewById(R.id.city_list);
        assertEquals(71, list.getAdapter().getCount());
        assertEquals("Abadan", ((City) list.getAdapter().getItem(0)).name);

        ((EditText) activity.findViewById(R.id.searching_input)).setText("Teh");
        waitForCount(list, 1);

        list.performItemClick(null, 0, 0);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        LatLng centre = result.getParcelableExtra("map_new_loc");
        assertEquals(35.6965343, centre.latitude, 1e-6);
        assertEquals(15f, result.getFloatExtra("map_new_zoom", 0), 0);
    }

    @Test
    public void aSecondQuerySearchesEveryCity() throws Exception {
        SearchCitiesActivity activity = Robolectric.buildActivity(SearchCitiesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchCitiesActivity.class)).setup().get();
        ListView list = activity.findViewById(R.id.city_list);
        EditText input = activity.findViewById(R.id.searching_input);

        input.setText("Teh");
        waitForCount(list, 1);
        input.setText("Abad");
        waitForCount(list, 1);
        assertEquals("Abadan", ((City) list.getAdapter().getItem(0)).name);
    }
}
