/*
 * Hides the login progress for any message it receives. Returning false lets the Handler's own
 * handleMessage run as well.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import ir.syvovel.ren.ui.LoginActvity;

public final class LoginTimeoutCallback implements Handler.Callback {
	private LoginActvity activity;

	private LoginTimeoutCallback(LoginActvity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; this only delegates to the private constructor.
	 */
	public LoginTimeoutCallback(LoginActvity activity, byte b) {
		this(activity);
	}

	@Override
	public final boolean handleMessage(Message message) {
		LoginActvity.showProgress(activity, 0, false);
		return false;
	}
}
