/*
 * Runs the Google login off the main thread with the token passed in by AuthTokenCallback, then
 * applies the result on the UI thread. The result is a Pair: first is a success Boolean, and
 * second is the session token or an error message. On success the token and account name are
 * saved. On failure a toast is shown and the login panel reappears.
 */
package unnamed;

import android.support.v4.util.Pair;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import ir.syvovel.ren.R;
import ir.syvovel.ren.helper.WebServiceHandler;
import ir.syvovel.ren.ui.LoginActvity;

final class AuthTokenTask extends AsyncTask {
	private AuthTokenCallback callback;

	AuthTokenTask(AuthTokenCallback callback) {
		this.callback = callback;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		String[] p = (String[])params;
		// A null token in p[0] yields a null result, which onPostExecute handles as a failure.
		if (p[0] == null) {
			return null;
		}
		return WebServiceHandler.loginWithGoogle(callback.activity.getApplicationContext(), p[0].toString());
	}

	@Override
	protected final void onPostExecute(Object o) {
		Pair r = (Pair) o;
		LoginActvity.showProgress(callback.activity, 0, false);
		String errorMessage = null;
		// If r is null, a NullPointerException is thrown here and caught, so errorMessage stays
		// null. Any other cast or unboxing failure is handled the same way, and both end at the
		// generic toast.
		try {
			if (((Boolean) r.first)) {
				UiHelper.saveToken(callback.activity.getApplicationContext(), (String) r.second);
				UiHelper.saveUserName(callback.activity.getApplicationContext(), callback.account.name);
				MapHelper.makeToast(callback.activity, R.string.successfully_login, false).show();
				// On success the activity finishes with RESULT_OK, and the login panel is re-shown
				// only on failure.
				callback.activity.setResult(android.app.Activity.RESULT_OK);
				callback.activity.finish();
				return;
			}
			errorMessage = (String) r.second;
		} catch (Exception e) {
			//ignored
		}
		// A missing or empty server message falls back to the something_wrong string.
		if (errorMessage != null && errorMessage.length() > 0) {
			MapHelper.makeToast(callback.activity, errorMessage, Toast.LENGTH_LONG).show();
		} else {
			MapHelper.makeToast(callback.activity, R.string.something_wrong, false).show();
		}
		LoginActvity.getLoginPanel(callback.activity).setVisibility(View.VISIBLE);
	}
}
