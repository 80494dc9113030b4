/*
 * A Runnable that does nothing; the constructor's activity argument is not kept.
 */
package unnamed;

import ir.syvovel.ren.ui.MapActivity;

public final class EmptyRunnable implements Runnable {
	public EmptyRunnable(MapActivity activity) {

	}

	@Override
	public final void run() {

	}
}
