/*
 * Dialog button listener that just closes the dialog; the activity passed to the constructor is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;

import ir.syvovel.ren.ui.DownloadActivity;

public final class DownloadDialogDismissListener implements DialogInterface.OnClickListener
{
  public DownloadDialogDismissListener(DownloadActivity activity)
  {
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
