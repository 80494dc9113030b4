package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.os.Bundle;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.LoginActvity;

public final class AuthTokenCallback implements AccountManagerCallback<Bundle> {
	final LoginActvity activity;
	final Account account;

	public AuthTokenCallback(LoginActvity activity, Account account) {
		this.activity = activity;
		this.account = account;
	}

	@Override
	public final void run(AccountManagerFuture<Bundle> future) {
		LoginActvity.showProgress(activity, R.string.connecting_please_wait, true);
		Bundle bundle;
		try {
			// getResult throws on cancellation or failure. In that case no login task starts, and
			// the progress shown above is hidden again.
			bundle = future.getResult();
			String token = bundle.getString(AccountManager.KEY_AUTHTOKEN);
			new AuthTokenTask(this).execute(new String[]{token});
		} catch (Exception e) {
			LoginActvity.showProgress(activity, R.string.connecting_please_wait, false);
		}
	}
}
