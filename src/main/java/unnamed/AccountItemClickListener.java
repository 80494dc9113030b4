/*
 * Starts the auth-token request for the tapped account. The position picks the item from the
 * object returned by LoginActvity.getAuthCallback, and that item goes to
 * LoginActvity.requestAuthToken.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import ir.syvovel.ren.ui.LoginActvity;

public final class AccountItemClickListener implements AdapterView.OnItemClickListener {
	private LoginActvity activity;

	public AccountItemClickListener(LoginActvity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		LoginActvity.requestAuthToken(activity, LoginActvity.getAuthCallback(activity).getItem(i));
	}
}
