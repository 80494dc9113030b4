/*
 * Clears the phone field's hint while it has focus and restores a hint when focus leaves: the PIN
 * hint if the phone radio is checked, the mobile-number hint otherwise.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.LoginActvity;

public final class LoginFocusListener implements View.OnFocusChangeListener {
	private LoginActvity activity;

	public LoginFocusListener(LoginActvity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View view, boolean b) {
		if (b) {
			LoginActvity.getPhoneEdit(activity).setHint("");
		} else {
			if (LoginActvity.getPhoneRadio(activity).isChecked()) {
				LoginActvity.getPhoneEdit(activity).setHint(R.string.pin_sent_to_phone_hint);
			} else {
				LoginActvity.getPhoneEdit(activity).setHint(R.string.phone_with_mobile_hint);
			}
			// requestLayout and invalidate make the field remeasure and redraw with the new hint.
			LoginActvity.getPhoneEdit(activity).requestLayout();
			LoginActvity.getPhoneEdit(activity).invalidate();
		}
	}
}
