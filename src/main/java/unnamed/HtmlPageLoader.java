/*
 * A JsBridge built on the given context whose loadCompeleted hook does nothing; the viewer
 * activity argument is not stored.
 */
package unnamed;

import android.app.Activity;

import ir.syvovel.ren.ui.HtmlViewerActivity;

public final class HtmlPageLoader extends JsBridge {
	public HtmlPageLoader(HtmlViewerActivity activity, Activity context) {
		super(context);
	}

	@Override
	protected final void loadCompeleted(boolean isEnd) {

	}
}
