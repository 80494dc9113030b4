/*
 * Base for confirmation dialogs: it shows an are-you-sure message with a Cancel button that only
 * cancels and a Confirm button that calls the subclass's onConfirm and then shows a success toast.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import ir.syvovel.ren.R;

public abstract class BaseTask extends AlertDialog {

	protected BaseTask(final Context context) {
		super(context);
		setMessage(context.getString(R.string.ask_are_you_sure));
		setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel), new CancelClickListener2(this));
		setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.confirm), new ConfirmClickListener2(this,context));
	}

	public abstract void onConfirm();
}
