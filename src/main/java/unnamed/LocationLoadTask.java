package unnamed;

import android.content.Context;

import ir.syvovel.ren.ui.MapActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Startup work for the map screen: a refresh that needs the network, a pending message dialog, and
 * a new location stream feeding LocationResultHandler.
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
        if (MapHelper.isNetworkConnected((Context) this.activity)) {
            MapHelper.runInBackground(this.activity.getApplicationContext(), this.callback);
            MapActivity.requestLocationRefresh(this.activity);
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
        mapActivity.mLocationListener = RxSubject.create();
        RxSubject locationListener = mapActivity.mLocationListener;

        TimeUnit unit = TimeUnit.MILLISECONDS;
        RxScheduler timeScheduler = RxSchedulers.timeScheduler();
        Preconditions.checkNotNull(unit, "unit is null");
        Preconditions.checkNotNull(timeScheduler, "scheduler is null");
        // Wraps the subject with a 3000 ms timeout on the time scheduler. A failure goes to
        // ERROR_CONSUMER, never to resultHandler.
        RxTimeout timeout = new RxTimeout<Object>(locationListener, 3000L, unit, timeScheduler);
        RxHookFunction<? super RxObservable, ? extends RxObservable> timeoutHook = GeneralUtils.observableAssemblyHook;
        // Updates rejected by LocationUpdateFilter are dropped before mapping.
        LocationUpdateFilter predicate = new LocationUpdateFilter(mapActivity);
        Preconditions.checkNotNull(predicate, "predicate is null");
        RxFilterObservable filter = new RxFilterObservable<Object>(timeout, predicate);
        RxHookFunction<? super RxObservable, ? extends RxObservable> filterHook = GeneralUtils.observableAssemblyHook;
        LatLngRouteMapper mapper = new LatLngRouteMapper(mapActivity);

        // The buffer size must be positive, and checkPositive rejects anything else.
        int varbuffersize = RxBufferSize.bufferSize();
        Preconditions.checkNotNull(mapper, "mapper is null");
        Preconditions.checkPositive(varbuffersize, "bufferSize");

        RxObservable observable = filter;
        // Scalar shortcut: a source holding one value is mapped directly. A null value gives the
        // empty observable.
        if (observable instanceof ScalarSource) {
            Object call = ((ScalarSource) observable).call();
            if (call == null) {
                observable = RxEmptyObservable.INSTANCE;
                RxHookFunction<? super RxObservable, ? extends RxObservable> hookFunction = GeneralUtils.observableAssemblyHook;
            } else {
                RxJustObservable just = new RxJustObservable(call, mapper);
                RxHookFunction<? super RxObservable, ? extends RxObservable> hookFunction = GeneralUtils.observableAssemblyHook;
                observable = just;
            }
        } else {
            RxBufferedObservable buffer = new RxBufferedObservable(observable,
                    mapper, varbuffersize, false);
            RxHookFunction<? super RxObservable, ? extends RxObservable> hookFunction = GeneralUtils.observableAssemblyHook;
            observable = buffer;
        }

        RxScheduler backgroundScheduler = RxSchedulers.backgroundScheduler();
        Preconditions.checkNotNull(backgroundScheduler, "scheduler is null");

        // Results are delivered on the background scheduler, while the subscription itself happens
        // on io.
        RxObserveOnObservable<Object> observeOnObservable = new RxObserveOnObservable<Object>(observable, backgroundScheduler);
        RxHookFunction<? super RxObservable, ? extends RxObservable> hookFunction = GeneralUtils.observableAssemblyHook;
        RxScheduler io = RxIoScheduler.get();
        int bufferSize = RxBufferSize.bufferSize();
        Preconditions.checkNotNull(io, "scheduler is null");
        Preconditions.checkPositive(bufferSize, "bufferSize");

        RxSubscribeOnObservable<Object> subscribeOnObservable = new RxSubscribeOnObservable<Object>(
                observeOnObservable, io, false, bufferSize);

        RxHookFunction<? super RxObservable, ? extends RxObservable> hookFunction2 = GeneralUtils.observableAssemblyHook;

        LocationResultHandler resultHandler = new LocationResultHandler(mapActivity);

        RxConsumer onError = RxFunctions.ERROR_CONSUMER;
        RxAction emptyAction = RxFunctions.EMPTY_ACTION;
        RxConsumer onSubscribe = RxFunctions.emptyConsumer();
        Preconditions.checkNotNull(resultHandler, "onNext is null");
        Preconditions.checkNotNull(onError, "onError is null");
        Preconditions.checkNotNull(emptyAction, "onComplete is null");
        Preconditions.checkNotNull(onSubscribe, "onSubscribe is null");

        // onComplete and onSubscribe are no-ops, so only onNext values reach resultHandler.
        RxLambdaObserver<Object> lamdaObserver = new RxLambdaObserver<Object>(
                resultHandler, onError,
                emptyAction,
                onSubscribe);

        // This method keeps no reference to the observer, so nothing here can dispose the chain.
        subscribeOnObservable.subscribe(lamdaObserver);
        Analytics.getInstance().log("test");
    }
}
