/*
 * When its button becomes checked, switches the phone field to PIN entry. The current text is
 * saved as the pending phone, the saved pending code is put back, and the hint, welcome text and
 * input type are updated. Unchecking does nothing; ShowPasswordListener makes the reverse switch.
 */
package unnamed;

import android.text.InputType;
import android.widget.CompoundButton;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.LoginActvity;

public final class PinInputToggleListener implements CompoundButton.OnCheckedChangeListener {
	private LoginActvity activity;

	public PinInputToggleListener(LoginActvity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
		if (b) {
			LoginActvity.setPendingPhone(activity, LoginActvity.getPhoneEdit(activity).getText().toString());
			LoginActvity.getPhoneEdit(activity).setText(LoginActvity.getPendingCode(activity));
			LoginActvity.getPhoneEdit(activity).setHint(R.string.pin_sent_to_phone_hint);
			LoginActvity.getWelcomeText(activity).setText(R.string.register_by_pin_message);
			LoginActvity.getPhoneEdit(activity).setInputType(InputType.TYPE_CLASS_PHONE);
			// Puts the cursor after the restored code; getPendingCode must not return null here.
			LoginActvity.getPhoneEdit(activity).setSelection(LoginActvity.getPendingCode(activity).length());
		}
	}
}
