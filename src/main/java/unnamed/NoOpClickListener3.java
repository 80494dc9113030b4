/*
 * Dialog button handler that does nothing, for buttons that only close the dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class NoOpClickListener3 implements DialogInterface.OnClickListener
{
	@Override
	public void onClick(DialogInterface dialog, int which) { }
}
