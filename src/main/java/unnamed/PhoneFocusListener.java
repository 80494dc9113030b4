/*
 * Clears the password field's hint while the watched view has focus and puts the password hint
 * back when focus leaves.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.LoginActvity;

public final class PhoneFocusListener implements View.OnFocusChangeListener {
	private LoginActvity activity;

	public PhoneFocusListener(LoginActvity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View view, boolean b) {
		if (b) {
			LoginActvity.getPasswordEdit(activity).setHint("");
		} else {
			LoginActvity.getPasswordEdit(activity).setHint(R.string.password_hint);
		}
	}
}
