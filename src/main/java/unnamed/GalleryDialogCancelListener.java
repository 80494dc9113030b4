/*
 * Dialog button listener whose click does nothing; the gallery activity argument is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import ir.syvovel.ren.ui.GalleryActivity;

public final class GalleryDialogCancelListener implements DialogInterface.OnClickListener
{
  public GalleryDialogCancelListener(GalleryActivity activity)
  {
  }

  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
