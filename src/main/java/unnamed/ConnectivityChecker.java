/*
 * RxJava predicate that ignores the item it receives and lets it through only while the map
 * activity's application context reports a network connection.
 */
package unnamed;

import io.reactivex.functions.Predicate;
import ir.syvovel.ren.ui.MapActivity;

public final class ConnectivityChecker implements Predicate {
    private MapActivity activity;

    ConnectivityChecker(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean test(Object obj) throws Exception {
        return MapHelper.isNetworkConnected(activity.getApplicationContext());
    }
}
