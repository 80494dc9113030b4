/*
 * Timer task that refreshes the activity's downloads each time it fires, on the timer's thread
 * rather than the UI thread.
 */
package unnamed;

import ir.syvovel.ren.ui.DownloadActivity;

import java.util.TimerTask;

public final class DownloadPollTask extends TimerTask
{
  private DownloadActivity activity;

  public DownloadPollTask(DownloadActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    this.activity.refreshDownloads();
  }
}
