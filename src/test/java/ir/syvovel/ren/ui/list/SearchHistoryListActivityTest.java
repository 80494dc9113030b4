package ir.syvovel.ren.ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import ir.syvovel.ren.R;
import ir.syvovel.ren.FreshDatabase;
import unnamed.PlaceRecord;
import unnamed.PointGroup;
import unnamed.SearchResultDao;

/** Job 9: the search history lists, filters, selects all, deletes and reopens stored searches. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryListActivityTest {

    private long pizzaId;

    @Before
    public void storeSearches() throws Exception {
        FreshDatabase.reset();
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<PlaceRecord> kebab = new ArrayList<>();
        kebab.add(new PlaceRecord("101", "Shemshad Kebab House", 35.7006, 51.4014, "Ferdowsi Square", 1, 11, true, null, 0, 0));
        SearchResultDao.insert(context, new PointGroup("kebab", kebab));
        SearchResultDao.insert(context, new PointGroup("cafe", new ArrayList<PlaceRecord>()));
        pizzaId = SearchResultDao.insert(context, new PointGroup("pizza", new ArrayList<PlaceRecord>()));
    }

    private static SearchHistoryListActivity open() {
        return Robolectric.buildActivity(SearchHistoryListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchHistoryListActivity.class)).setup().get();
    }

    @Test
    public void filterSelectAllDeleteAndReopen() throws Exception {
        SearchHistoryListActivity activity = open();
        ListView list = activity.findViewById(R.id.search_history_list_view);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.search_history_empty_view).getVisibility());

        ((EditText) activity.findViewById(R.id.search_history_search_edit)).setText("caf");
        for (int i = 0; i < 500 && list.getAdapter().getCount() != 1; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("cafe", ((PointGroup) list.getAdapter().getItem(0)).name);

        // select all picks the shown row; delete asks first, then removes it from the table
        activity.findViewById(R.id.search_history_select_all_button).performClick();
        activity.findViewById(R.id.search_history_delete_button).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, SearchResultDao.getRecent(activity, 0).size());

        // reopening a search hands its row id back
        SearchHistoryListActivity again = open();
        ListView rows = again.findViewById(R.id.search_history_list_view);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("pizza", ((PointGroup) rows.getAdapter().getItem(0)).name);
        row.findViewById(2131297495).performClick();
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertEquals(pizzaId, shadowOf(again).getResultIntent().getLongExtra("load_search", -1));
    }
}
