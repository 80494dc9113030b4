package unnamed;


import ir.syvovel.ren.ui.MapActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * Startup work for the map screen: a refresh that needs the network, a pending message dialog, and
 * a new location stream feeding ResultTextCallback.
 */
public final class LocationLoadTask implements Runnable {
    private MapActivity activity;
    private Runnable callback;

    public LocationLoadTask(MapActivity activity, Runnable arg) {
        this.activity = activity;
        this.callback = arg;
    }

    @Override
    public final void run() {
        // Only these three steps need a connection. The state refresh and the message check below
        // run offline too.
        if (MapHelper.isNetworkConnected(this.activity)) {
            MapHelper.runInBackground(this.activity.getApplicationContext(), this.callback);
            this.activity.getCurrentLocation();
            MapHelper.detectDriverApps(this.activity.getApplicationContext(), this.activity.getCurrentLatLng());
        }
        this.activity.refreshState(true);
        // Only the first unshown message of type 2 is shown. Any others stay for a later run.
        List<PushNotification> notifications = MessageDao.getUnshowedMessagesByType(this.activity.getApplicationContext(), 2);
        if (notifications.size() > 0) {
            notifications.get(0).showDialog(this.activity, new NoOpRunnable2(this));
        }
        MapActivity mapActivity = this.activity;

        // Every run replaces the activity's subject. Emitters must read mLocationListener again to
        // reach this chain.
        mapActivity.mLocationListener = PublishSubject.create();
        // Positions that settle for 3000 ms pass while online, are geocoded off the main thread, and
        // the latest result is shown on the main thread. Nothing keeps the disposable.
        mapActivity.mLocationListener.debounce(3000L, TimeUnit.MILLISECONDS)
                .filter(new ConnectivityChecker(mapActivity))
                .switchMap(new LatLngRouteMapper(mapActivity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultTextCallback(mapActivity));
        Analytics.getInstance().log("test");
    }
}
