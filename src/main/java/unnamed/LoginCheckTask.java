/*
 * Sends the login request in the background and moves the screen to the confirmation step on
 * success. onPreExecute records which radio button is checked. That flag picks whether the entered
 * value goes in as the first or second argument of WebServiceHandler.login. On success the value
 * is saved as the user name and the confirm panel appears with the referral text. On failure the
 * login panel returns with an error toast.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import ir.syvovel.ren.R;
import ir.syvovel.ren.helper.WebServiceHandler;
import ir.syvovel.ren.ui.LoginActvity;

public final class LoginCheckTask extends AsyncTask {
	private LoginActvity activity;
	private String phone = null;
	/**
	 * Set in onPreExecute on the UI thread and read in doInBackground; AsyncTask always runs
	 * onPreExecute first.
	 */
	private Boolean rememberFlag;

	public LoginCheckTask(LoginActvity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] os) {
		String[] params = (String[])os;
		phone = params[0].toString();
		params[1].toString();
		if (rememberFlag) {
			return WebServiceHandler.login(activity.getApplicationContext(), phone, null);
		} else {
			return WebServiceHandler.login(activity.getApplicationContext(), null, phone);
		}
	}

	@Override
	protected final void onPostExecute(Object o) {
		Boolean aBoolean = (Boolean) o;
		if (aBoolean) {
			UiHelper.saveUserName(activity.getApplicationContext(), phone);
			LoginActvity.showProgress(activity, 0, false);
			LoginActvity.getConfirmPanel(activity).setVisibility(View.VISIBLE);
			// Undone by UnreadCountNotifier.removeListener in LoginSyncTask.onPreExecute and in
			// ResetClickListener2.
			UnreadCountNotifier.addListener(activity);
			((TextView) activity.findViewById(R.id.resetText6)).setText(activity.getString(R.string.referral_text).replace("%s", phone));
		} else {
			LoginActvity.showProgress(activity, 0, false);
			LoginActvity.getLoginPanel(activity).setVisibility(View.VISIBLE);
			MapHelper.makeToast(activity, R.string.something_wrong, false).show();
		}
	}

	@Override
	protected final void onPreExecute() {
		LoginActvity.showProgress(activity, R.string.connecting_please_wait, true);
		LoginActvity.getLoginPanel(activity).setVisibility(View.INVISIBLE);
		rememberFlag = LoginActvity.getEmailRadio(activity).isChecked();
	}
}
