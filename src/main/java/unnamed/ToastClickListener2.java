/*
 * Dialog button handler that shows a long notice toast for 5000 ms.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.app.Activity;
import android.content.DialogInterface;

final class ToastClickListener2 implements DialogInterface.OnClickListener
{
	private Activity activity;
	
	ToastClickListener2(Activity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		MapHelper.makeToast(activity, R.string.long_toast_notice, 5000);
	}
}
