/*
 * Dialog button listener whose click does nothing; the activity argument is accepted but not kept.
 */
package unnamed;

import android.content.DialogInterface;

import ir.syvovel.ren.ui.DownloadActivity;

public final class DownloadCancelListener implements DialogInterface.OnClickListener
{
  public DownloadCancelListener(DownloadActivity activity)
  {
  }

  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
