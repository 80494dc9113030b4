/*
 * Sends the entered code to the server through WebServiceHandler.setUserName in the background and
 * updates the login screen around the call. onPreExecute shows progress and hides the login panel,
 * the login button and the verify panel. On success the code is saved, a toast is shown and
 * LoginActvity.onLoginSuccess runs. Otherwise the verify panel is shown again with a generic error
 * toast.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import ir.syvovel.ren.R;
import ir.syvovel.ren.helper.WebServiceHandler;
import ir.syvovel.ren.ui.LoginActvity;

public final class CodeVerifyTask extends AsyncTask {
	private LoginActvity activity;
	private String code;

	public CodeVerifyTask(LoginActvity activity, String code) {
		this.activity = activity;
		this.code = code;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return WebServiceHandler.setUserName(activity.getApplicationContext(), code);
	}

	@Override
	protected final void onPostExecute(Object o) {
		Boolean success = (Boolean) o;
		LoginActvity.showProgress(activity, 0, false);
		// A null result makes the unboxing in the condition throw, and the catch sends that case
		// to the error path below.
		try {
			if (success) {
				UiHelper.saveVerificationCode(activity.getApplicationContext(), code);
				MapHelper.makeToast(activity, R.string.code_verified, false).show();
				LoginActvity.onLoginSuccess(activity, true);
				return;
			}
		} catch (Exception e) {
			//ignored
		}
		MapHelper.makeToast(activity, R.string.something_wrong, false).show();
		LoginActvity.getVerifyPanel(activity).setVisibility(View.VISIBLE);
	}

	@Override
	protected final void onPreExecute() {
		LoginActvity.showProgress(activity, R.string.connecting_please_wait, true);
		LoginActvity.getLoginPanel(activity).setVisibility(View.GONE);
		LoginActvity.getLoginButton(activity).setVisibility(View.GONE);
		// INVISIBLE keeps the verify panel's space in the layout, unlike the GONE used for the
		// other two views.
		LoginActvity.getVerifyPanel(activity).setVisibility(View.INVISIBLE);
	}
}
