/*
 * Wraps one call to WebServiceHandler.logGoogleSearchResult as a Runnable. The constructor stores
 * the PlaceRecord, Context and payload string, and run passes them on unchanged, on whatever
 * thread executes it.
 */
package unnamed;

import android.content.Context;

import ir.syvovel.ren.helper.WebServiceHandler;

public final class CommitRunnable implements Runnable {

	private PlaceRecord point;
	private Context context;
	private String payload;


	public CommitRunnable(final PlaceRecord point, final Context context, final String payload) {
		this.point = point;
		this.context = context;
		this.payload = payload;
	}

	@Override
	public final void run() {
		new StringBuilder()
				.append("commiting ")
				.append(point.titleText);
		WebServiceHandler.logGoogleSearchResult(context, point , payload);
	}
}
