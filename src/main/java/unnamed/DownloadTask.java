/*
 * Refreshes the activity's downloads in the background; once that finishes, the activity's poll
 * runnable is posted 1.5 s later on its handler.
 */
package unnamed;

import android.os.AsyncTask;

import ir.syvovel.ren.ui.DownloadActivity;

final class DownloadTask extends AsyncTask
{
  private DownloadStartRunnable runner;

  DownloadTask(DownloadStartRunnable runner)
  {
    this.runner = runner;
  }

  protected final Object doInBackground(Object[] params)
  {
    this.runner.activity.refreshDownloads();
    return null;
  }

  protected final void onPostExecute(Object result)
  {
    // A null handler ends the polling chain here instead of throwing.
    if (this.runner.activity.handler == null)
      return;
    this.runner.activity.handler.postDelayed(DownloadActivity.getPollRunnable(this.runner.activity), 1500L);
  }
}
