package unnamed;

final class DownloadRetryRunnable
  implements Runnable
{
  private DownloadConfirmListener parent;

  DownloadRetryRunnable(DownloadConfirmListener paramDownloadConfirmListener)
  {
    this.parent = paramDownloadConfirmListener;
  }

  /**
   * Enqueues the item captured by the confirming listener.
   */
  public final void run()
  {
    this.parent.activity.enqueueDownload(this.parent.item);
  }
}
