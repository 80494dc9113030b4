package unnamed;

import android.content.DialogInterface;

import ir.syvovel.ren.ui.DownloadActivity;

public final class DownloadConfirmListener implements DialogInterface.OnClickListener
{
  final DownloadActivity activity;
  final AdInfo item;

  public DownloadConfirmListener(DownloadActivity paramDownloadActivity, AdInfo paramAdInfo)
  {
    this.activity = paramDownloadActivity;
    this.item = paramAdInfo;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // When online, shows a toast, starts the download and closes the dialog. When offline, only a
    // toast is shown and the dialog stays open for another try.
    if (MapHelper.isNetworkConnected(this.activity))
    {
      MapHelper.makeToast(this.activity, 2131755251, false).show();
      DownloadActivity.runInBackgroundIfOnline(this.activity, new DownloadRetryRunnable(this));
      paramDialogInterface.dismiss();
      return;
    }
    MapHelper.makeToast(this.activity, 2131755252, false).show();
  }
}
