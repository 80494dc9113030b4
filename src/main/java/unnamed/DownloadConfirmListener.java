/*
 * Confirms a download: when online it shows a toast, hands a DownloadRetryRunnable built on this
 * listener to DownloadActivity.runInBackgroundIfOnline, and closes the dialog.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.content.DialogInterface;

import ir.syvovel.ren.ui.DownloadActivity;

public final class DownloadConfirmListener implements DialogInterface.OnClickListener
{
  /**
   * Read by DownloadRetryRunnable, together with item, when the download is finally enqueued.
   */
  final DownloadActivity activity;
  final AdInfo item;

  public DownloadConfirmListener(DownloadActivity activity, AdInfo item)
  {
    this.activity = activity;
    this.item = item;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    if (MapHelper.isNetworkConnected(this.activity))
    {
      MapHelper.makeToast(this.activity, R.string.download_started_toast, false).show();
      DownloadActivity.runInBackgroundIfOnline(this.activity, new DownloadRetryRunnable(this));
      dialog.dismiss();
      return;
    }
    // When offline it only shows a toast, and the dialog stays open so the user can confirm again.
    MapHelper.makeToast(this.activity, R.string.offline_detail, false).show();
  }
}
