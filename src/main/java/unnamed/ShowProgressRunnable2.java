/*
 * Shows the map activity's progress bar and hides its status text. It reaches the activity through
 * the poster and its mapper, and UiThreadPoster2 posts it to the UI thread.
 */
package unnamed;

import android.view.View;

final class ShowProgressRunnable2 implements Runnable {
    private UiThreadPoster2 poster;

    ShowProgressRunnable2(UiThreadPoster2 poster) {
        this.poster = poster;
    }

    @Override
    public final void run() {
        poster.mapper.activity.mProgressBar.setVisibility(View.VISIBLE);
        poster.mapper.activity.mStatusText.setVisibility(View.GONE);
    }
}
