/*
 * Each run starts a new DownloadTask, which refreshes downloads in the background and then
 * schedules the activity's poll runnable.
 */
package unnamed;

import ir.syvovel.ren.ui.DownloadActivity;

public final class DownloadStartRunnable implements Runnable
{
  final DownloadActivity activity;

  public DownloadStartRunnable(DownloadActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    new DownloadTask(this).execute(new String[] { "m" });
  }
}
