/*
 * Forwards DownloadManager broadcasts to StoreActivity, passing the download id and this class's
 * simple name as extras. A completed download opens StoreActivity with action "download_finished",
 * unless the id matches the one stored under "last_download_reciever". A notification click opens
 * it with "download_clicked".
 */
package ir.syvovel.ren.reciever;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import ir.syvovel.ren.ui.StoreActivity;

import unnamed.UiHelper;

public class DownloadReciever extends BroadcastReceiver {

	public void onReceive(Context context, Intent data) {
		String action = data.getAction();
		// The id is 0 when the extra is missing.
		long id = data.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
		Intent openMainIntent = new Intent(context, StoreActivity.class);
		openMainIntent.putExtra("refrence_method", this.getClass().getSimpleName());
		openMainIntent.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
		// NEW_TASK is required to start an activity from a receiver's non-activity context.
		// CLEAR_TOP clears any activities above an existing StoreActivity in its task.
		openMainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		openMainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
			// The stored id defaults to -1 when nothing has been saved, so a first completion is
			// never treated as a repeat.
			long id2=PreferenceManager.getDefaultSharedPreferences(context).getLong("last_download_reciever", -1);
			// A repeated completion broadcast for the same id returns here and opens nothing.
			if(id2==id)return;
			UiHelper.saveLastDownloadId(context, id);
			openMainIntent.setAction("download_finished");
			context.startActivity(openMainIntent);
		} else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
			openMainIntent.setAction("download_clicked");
			context.startActivity(openMainIntent);
		}
	}
}
