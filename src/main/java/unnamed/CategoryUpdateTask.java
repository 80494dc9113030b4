/*
 * Fetches categories from the web service when the device is online, stores each category and its
 * sub-items through the DAOs, records the update date returned with them and then runs onDone. If
 * the server returns nothing and no categories are stored locally, it sleeps and calls itself
 * again, sharing one retry counter across those calls.
 */
package unnamed;

import android.support.v4.util.Pair;
import android.content.Context;
import android.preference.PreferenceManager;

import ir.syvovel.ren.helper.WebServiceHandler;

import java.util.List;

final class CategoryUpdateTask implements Runnable {
    private Runnable onDone;
    private Context context;
    private int retriesLeft;

    CategoryUpdateTask(Context context, Runnable onDone) {
        this.context = context;
        this.onDone = onDone;

        // Five means at most five fetch attempts: failures 1 to 4 each trigger a retry, and the
        // fifth failure drops the counter to 0 and stops.
        retriesLeft = 5;
    }

    @Override
    public void run() {
        // When offline, nothing is fetched and onDone is not run.
        if (MapHelper.isNetworkConnected(context)) {
            // Sends the last saved update date, or an empty string if none has been saved yet.
            Pair<String, List<Category>> response = WebServiceHandler.getCategories(context, PreferenceManager.getDefaultSharedPreferences(context).getString("last_category_update_date", ""));

            if (response.second == null || response.second.size() == 0) // no new categories: stored ones may still do
                if (PointCatDao.getAll(context, false).size() == 0) {
                    if (--retriesLeft > 0) { // nothing stored either: retry in 5 seconds

                        try {
                            Thread.sleep(5000);
                            // The retry runs on the same thread, so the caller stays blocked
                            // through every sleep.
                            run();
                        } catch (Exception q) {
                        }
                    }

                    // Returning here skips saving the date and running onDone.
                    return;
                }

            for (Category cat : response.second) {
                PointCatDao.insert(context, cat);

                // Each category is inserted before its sub-items.
                for (PointItem pnt : cat.subItems) {
                    PointTypeDao.insert(context, pnt);
                }
            }

            // The server-supplied date is stored so the next call sends it back.
            UiHelper.saveCategoryUpdateDate(context, response.first);

            onDone.run();
        }
    }
}
