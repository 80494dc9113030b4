package unnamed;

import android.content.DialogInterface;

import ir.syvovel.ren.ui.DownloadActivity;

public final class DownloadCancelListener implements DialogInterface.OnClickListener
{
  public DownloadCancelListener(DownloadActivity paramDownloadActivity)
  {
  }

  /**
   * Does nothing. Any closing is left to the dialog.
   */
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
