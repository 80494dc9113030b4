/*
 * Consumer that ignores its argument and posts ShowProgressRunnable2 to the UI thread, so the view
 * changes happen there even when this is called from another thread.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class UiThreadPoster2 implements Consumer {
    final LatLngRouteMapper mapper;

    UiThreadPoster2(LatLngRouteMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        mapper.activity.runOnUiThread(new ShowProgressRunnable2(this));
    }
}
