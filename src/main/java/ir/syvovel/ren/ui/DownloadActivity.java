/*
 * Manages map downloads through DownloadManager. enqueueDownload looks up a URL in the static
 * configJson, and runInBackgroundIfOnline starts a ServerUrlFetcher thread only when that JSON is
 * empty and the network is up. refreshDownloads snapshots every DownloadManager row into
 * downloadItems. onCreate uses that snapshot for a "download_finished" intent to move the finished
 * file into place and record the product status through ProductDao (1 after failure, 2 after a
 * successful move). A DownloadReciever is registered while the activity is resumed. startPolling
 * runs DownloadPollTask every 1.5 s, and onStop and onDestroy clear the handler callbacks.
 */
package ir.syvovel.ren.ui;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import ir.syvovel.ren.R;
import ir.syvovel.ren.reciever.DownloadReciever;

import java.io.File;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import unnamed.AdInfo;
import unnamed.ByteRange;
import unnamed.DownloadCancelListener;
import unnamed.DownloadConfirmListener;
import unnamed.DownloadDialogDismissListener;
import unnamed.DownloadPollTask;
import unnamed.DownloadStartRunnable;
import unnamed.MapHelper;
import unnamed.ProductDao;
import unnamed.ServerUrlFetcher;
import unnamed.UiHelper;

public class DownloadActivity extends BaseActivity {
	/**
	 * Static, so the counter is shared by all instances. nextSequence returns the current value
	 * and then increments it (0, 1, 2, ...). resetSequence ignores its argument and always returns
	 * 0.
	 */
	private static int sequence=0;
	public static int resetSequence(int s){
		sequence=0;
		return 0;
	}
	public static int getSequence() {
		return sequence;
	}
	public static int nextSequence(){
		return sequence++;
	}
	/**
	 * Keyed by DownloadManager row id and replaced whole by each successful refreshDownloads; null
	 * until the first one succeeds.
	 */
	public HashMap<Long, ByteRange> downloadItems;
	/**
	 * Static and shared across instances. An empty string means no config, and enqueueDownload
	 * resets it to empty on any failure.
	 */
	public static String configJson = "";
	/**
	 * Parsed lazily once in buildDownloadUrl; it is not re-parsed if configJson changes later.
	 */
	private JSONObject parsedConfig = null;
	public Handler handler = null;
	private Timer pollTimer;
	private TimerTask pollTask;
	private DownloadManager downloadManager;

	private BroadcastReceiver downloadReceiver = new DownloadReciever();
	private Runnable pollRunnable = new DownloadStartRunnable(this);

	public static Runnable getPollRunnable(DownloadActivity activity) {
		return activity.pollRunnable;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
		String action = getIntent().getAction();
		if (action != null) {
			// The id defaults to 0 when the extra is missing.
			long id = getIntent().getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);

			if (action.equals("download_clicked")) {
				// nothing to do for a clicked notification
			} else if (action.equals("download_finished")) {
				// The refresh must come first so the snapshot includes the download that just
				// finished.
				refreshDownloads();
				AdInfo adInfo = ProductDao.getProductByDownloadId(this, id);
				if(adInfo!=null&&downloadItems!=null){
					// The snapshot is looked up by adInfo.longitude. A missing entry sets status 1
					// and shows a failure dialog.
					if (downloadItems.get(adInfo.longitude) == null) {
						adInfo.status = 1;
						ProductDao.updateProduct(this, adInfo.id, adInfo);
						MapHelper.createMessageDialog(this, R.string.download_failed_please_try_again_later, false).show();
					}else{
						// type is compared with DownloadManager status constants.
						if (downloadItems.get(adInfo.longitude).type == DownloadManager.STATUS_SUCCESSFUL) {
							File fa = new File(MapHelper.getDownloadPath(this, adInfo));
							// If the downloaded file is missing, nothing is shown and the status
							// is left unchanged.
							if (fa.exists()) {
								Boolean itemRetrieved = false;
								try {
									File fb = new File(MapHelper.getMapFileName(this, adInfo));
									// Moves the file from the download path to the map file path;
									// only a successful move sets status 2 and reports success.
									if (MapHelper.moveFile(fa, fb)) {
										adInfo.status = 2;
										ProductDao.updateProduct(this, adInfo.id, adInfo);

										itemRetrieved = true;
										showMessageDialog(getString(R.string.msg_download_success), getString(R.string.msg_download_success) + " (" + adInfo.name + ")");
										MapHelper.makeToast(DownloadActivity.this, getString(R.string.msg_download_success) + " (" + adInfo.name + ")", 8000).show();
									} else {
										MapHelper.createMessageDialog(this, R.string.operation_failed_please_try_again_later, false).show();
									}
									MapHelper.enableDebugFlags();
								} catch (Exception ex) {
									if (!itemRetrieved) {
										MapHelper.createMessageDialog(this, R.string.operation_failed_please_try_again_later, false).show();
									}
									// Returns from onCreate after an exception; the failure dialog
									// is shown only if the success path had not already been
									// reached.
									return;
								}
							}
						}else{
							// Any non-successful status sets 1. FAILED and PAUSED each get their
							// own dialog, while other states such as pending or running show
							// nothing.
							adInfo.status = 1;
							ProductDao.updateProduct(this, adInfo.id, adInfo);
							if(downloadItems.get(adInfo.longitude)!=null){
								if(downloadItems.get(adInfo.longitude).type == DownloadManager.STATUS_FAILED)
									showMessageDialog(getString(R.string.msg_information_notice), getString(R.string.msg_se_download_startup_route));
								if(downloadItems.get(adInfo.longitude).type == DownloadManager.STATUS_PAUSED)
									MapHelper.createMessageDialog(this, R.string.msg_download_download_fatal_failure, false).show();
							}else {
								showMessageDialog(getString(R.string.msg_information_notice), getString(R.string.msg_map_unknown_operation_try_again));
							}
						}
					}
				}
			} // download finished
		} // end of get action
	} // end of onCreate()

	protected final void startPolling() {
		refreshDownloads();
		// Start polling for download updates
		handler = new Handler();
		pollTask = new DownloadPollTask(DownloadActivity.this);
		pollTimer = new Timer();
		// Runs on the Timer's own thread with no initial delay and a 1500 ms period.
		pollTimer.scheduleAtFixedRate(pollTask, 0, 1500);
	}

	@Override
	protected void onResume() {
		super.onResume();
		IntentFilter i = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		// Must stay paired with unregisterReceiver in onPause; unregistering a receiver that is
		// not registered throws IllegalArgumentException.
		registerReceiver(downloadReceiver, i);
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(downloadReceiver);
	}

	public final long enqueueDownload(AdInfo adInfo) {
		if (configJson.length() > 0) {
			try {
				// If the key is missing, the link is "". DownloadManager.Request accepts only HTTP
				// or HTTPS URIs, so it throws, and the catch below clears configJson.
				String link = buildDownloadUrl(adInfo);
				DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

				// remove a leftover file at the download path
				if (MapHelper.fileExists(MapHelper.getDownloadPath(this, adInfo))) {
					MapHelper.deleteFile(MapHelper.getDownloadPath(this, adInfo));
				}
				Uri dUri = Uri.parse(link);
				Uri dDest = Uri.fromFile(new File(MapHelper.getDownloadPath(this, adInfo)));
				DownloadManager.Request request = new DownloadManager.Request(dUri);
				request.setTitle(adInfo.name).setDescription(adInfo.imageUrl).setDestinationUri(dDest)
						.setAllowedOverRoaming(false).setVisibleInDownloadsUi(false);
				long downloadReference = downloadManager.enqueue(request);

				UiHelper.saveLastDownloadId(this, 0);

				showMessageDialog(getString(R.string.download_warning_title), getString(R.string.download_is_being_started_on_another_process_map).replace("@map",
						adInfo.name));

				// Returns the DownloadManager id; every failure path returns -1 after showing a
				// retry dialog.
				return downloadReference;
			} catch (Exception e) {
				configJson = "";
			}
		}
		new AlertDialog.Builder(this).setTitle(R.string.information_title)
				.setMessage(R.string.msg_map_unknown_operation_try_again)
				.setNegativeButton(R.string.label_retry, new DownloadConfirmListener(this, adInfo))
				.setPositiveButton(R.string.msg_close, new DownloadDialogDismissListener(this)).create().show();
		return -1;
	}

	private String buildDownloadUrl(AdInfo adInfo) {
		if (parsedConfig == null) {
			try {
				parsedConfig = new JSONObject(configJson.toString());
			} catch (Exception e) {
				// nothing
			}
		}

		if (parsedConfig != null) {
			try {
				// For example, startTime 0 with id 42 gives key "map_42", and a nonzero startTime
				// with id 10042 gives "sat_42". A missing key throws and yields "".
				return parsedConfig.getString(((adInfo.startTime == 0) ? "map_" : "sat_") + (adInfo.startTime == 0 ? adInfo.id : adInfo.id - 10000));
			} catch (Exception e) {
				// nothing
			}
		}
		return "";
	}

	public static void runInBackgroundIfOnline(Context context, Runnable onCompleteRunnable) {
		// In both early returns onCompleteRunnable is never run.
		if (configJson.length() > 0) {
			return; // already available
		}
		if (!MapHelper.isNetworkConnected(context)) {
			return; // no connection
		}

		ServerUrlFetcher shared = new ServerUrlFetcher();
		// The callback is set before the thread starts, so the fetcher sees it.
		shared.onComplete = onCompleteRunnable;
		new Thread(shared).start();
	}

	public void showMessageDialog(String title, String message) {
		AlertDialog.Builder adb = new AlertDialog.Builder(this);
		adb.setTitle(title);
		adb.setMessage(message);
		adb.setPositiveButton(R.string.msg_ok, new DownloadCancelListener(this));
		try {
			// Exceptions from show, such as when the window is already gone, are ignored.
			adb.show();
		} catch (Exception e) {
			// ignore failures to show the dialog
		}
	}

	public final void removeDownload(long id) {
		downloadManager.remove(id);
	}

	public void refreshDownloads() {
		try {
			DownloadManager.Query query = new DownloadManager.Query();
			// A Query with no filters returns every download visible to this app.
			Cursor cursor = downloadManager.query(query);

			HashMap<Long, ByteRange> newDownloadItems = new HashMap<Long, ByteRange>();

			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				while (true) {
					// The constructor takes, in order, the row id, title, bytes so far, total
					// bytes, status, reason and description of the current row.
					ByteRange downloadItem = cursor.getCount() == 0 ? null : new ByteRange(cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_ID)),
							cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE)),
							cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)),
							cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)), cursor.getInt(cursor
									.getColumnIndex(DownloadManager.COLUMN_STATUS)), cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON)),
									cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_DESCRIPTION)));
					if (downloadItem != null) {
						// The entry is keyed by its row id widened to long, matching the key type
						// of the map.
						newDownloadItems.put((long) downloadItem.rid, downloadItem);
					}
					// The loop stops after the last row, having visited every row once.
					if (cursor.isLast()) {
						break;
					}
					cursor.moveToNext();
				}
			}
			cursor.close();
			// On any exception this assignment is skipped and the previous snapshot stays in
			// place.
			downloadItems = newDownloadItems;

		} catch (Exception e) {
			// we cannot fetch status now
		}
	}

	@Override
	protected void onDestroy() {
		if (handler != null) {
			// Removing the callbacks and nulling the handler stops further posts of pollRunnable;
			// the Timer itself is cancelled only in onDestroy.
			handler.removeCallbacks(pollRunnable);
			handler = null;
		}
		if (pollTimer != null) {
			pollTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		if (handler != null) {
			handler.removeCallbacks(pollRunnable);
			handler = null;
		}
		super.onStop();
	}
}
