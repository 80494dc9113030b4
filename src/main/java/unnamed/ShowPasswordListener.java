/*
 * When its button becomes checked, switches the phone field back to phone-number entry. The
 * current text is kept as the pending code, the pending phone is restored, and the hint, welcome
 * text and input type are reset. It mirrors PinInputToggleListener, and unchecking does nothing.
 */
package unnamed;

import android.text.InputType;
import android.widget.CompoundButton;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.LoginActvity;

public final class ShowPasswordListener implements CompoundButton.OnCheckedChangeListener {
	private LoginActvity activity;

	public ShowPasswordListener(LoginActvity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
		if (b) {
			LoginActvity.setPendingCode(activity, LoginActvity.getPhoneEdit(activity).getText().toString());
			LoginActvity.getPhoneEdit(activity).setText(LoginActvity.getPendingPhone(activity));
			LoginActvity.getPhoneEdit(activity).setHint(R.string.phone_with_mobile_hint);
			LoginActvity.getWelcomeText(activity).setText(R.string.welcome);
			LoginActvity.getPhoneEdit(activity).setInputType(InputType.TYPE_CLASS_PHONE);
			// Puts the cursor after the restored number; getPendingPhone must not return null.
			LoginActvity.getPhoneEdit(activity).setSelection(LoginActvity.getPendingPhone(activity).length());
		}
	}
}
