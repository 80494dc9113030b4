package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ir.syvovel.ren.server.LocalWebServer;

/** Job 12: the category sync stores the server's categories and point types, then runs on. */
@RunWith(RobolectricTestRunner.class)
public class CategorySyncTest {

    private LocalWebServer web;

    @Before
    public void startServer() throws Exception {
        ir.syvovel.ren.FreshDatabase.reset();
        web = LocalWebServer.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        web.stop();
    }

    @Test
    public void storesCategoriesAndTypesThenRemembersTheVersion() {
        Context context = RuntimeEnvironment.getApplication();
        final int[] done = new int[1];

        new CategoryUpdateTask(context, () -> done[0]++).run();

        assertEquals(1, done[0]);
        assertEquals("2026-01-10 09:00:00",
                PreferenceManager.getDefaultSharedPreferences(context).getString("last_category_update_date", ""));
        // business categories come in the server's quick_priority order: Cafe (1), Restaurant (2) ...
        List<Category> business = PointCatDao.queryByTypes(context, new ArrayList<>(Arrays.asList(CategoryType.fromCode(1))));
        assertEquals(5, business.size());
        assertEquals("Cafe", business.get(0).title2);
        assertEquals("Restaurant", business.get(1).title2);
        assertEquals("Fuel station", business.get(2).title2);
        Category restaurant = PointCatDao.queryById(context, 1);
        assertTrue(restaurant.markerBytes.length > 0);
        PointItem pizza = PointTypeDao.getById(context, 12, true);
        assertNotNull(pizza);
        assertEquals("Pizza", pizza.title);

        // a second sync asks only for what changed since, and still finishes
        new CategoryUpdateTask(context, () -> done[0]++).run();
        assertEquals(2, done[0]);
        assertEquals(7, PointCatDao.getAll(context, false).size());
    }
}
