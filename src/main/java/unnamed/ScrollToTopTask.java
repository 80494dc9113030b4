/*
 * Scrolls the fragment's ScrollView back to the top, reaching it through the ScrollDownTask that
 * posted this. Exceptions are ignored.
 */
package unnamed;

final class ScrollToTopTask implements Runnable {

	private ScrollDownTask scrollDownTask;

	ScrollToTopTask(ScrollDownTask sdt) {
		scrollDownTask = sdt;
	}

	@Override
	public final void run() {
		try {
			scrollDownTask.fragment.scrollView.smoothScrollTo(0, 0);
		} catch (Exception e) {
		}
	}

}
