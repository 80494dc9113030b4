/*
 * Scrolls a step fragment's ScrollView toward its maximum scroll amount, then posts
 * ScrollToTopTask on the same handler 400 ms later. An exception drops both the scroll and the
 * follow-up.
 */
package unnamed;

import android.os.Handler;

final class ScrollDownTask implements Runnable {

	private Handler handler;
	final RouteStepFragment fragment;

	ScrollDownTask(RouteStepFragment rsf, Handler handler) {
		fragment = rsf;
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			fragment.scrollView.smoothScrollTo(
					fragment.scrollView.getMaxScrollAmount(),
					fragment.scrollView.getMaxScrollAmount());
			handler.postDelayed(new ScrollToTopTask(this), 400L);
		} catch (Exception e) {
		}
	}

}
