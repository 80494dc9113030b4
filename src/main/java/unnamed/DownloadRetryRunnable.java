package unnamed;

import android.os.Looper;

final class DownloadRetryRunnable
  implements Runnable
{
  private DownloadConfirmListener parent;

  DownloadRetryRunnable(DownloadConfirmListener parent)
  {
    this.parent = parent;
  }

  /**
   * Enqueues the item captured by the confirming listener, on the UI thread, since the config
   * fetcher calls it on its own thread and a failed enqueue shows a dialog.
   */
  public final void run()
  {
    if (Looper.myLooper() != Looper.getMainLooper())
    {
      this.parent.activity.runOnUiThread(this);
      return;
    }
    this.parent.activity.enqueueDownload(this.parent.item);
  }
}
