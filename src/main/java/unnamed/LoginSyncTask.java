/*
 * Activates the account in the background with the saved user name and the entered code, then
 * applies the ServerResponse on the UI thread. On success it marks the user logged in, saves
 * values[0] as the token, starts background sync and records each returned Announcement as a
 * purchase with its package filter. It then completes login or shows the verify panel, reports
 * purchase state, and starts a thread with the launch location and reference method. On failure it
 * shows the server message or a generic toast and re-shows the confirm panel.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.R;
import ir.syvovel.ren.helper.WebServiceHandler;
import ir.syvovel.ren.ui.LoginActvity;

import java.util.ArrayList;

public final class LoginSyncTask extends AsyncTask {
	private LoginActvity activity;

	public LoginSyncTask(LoginActvity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] os) {
		String[] params = (String[])os;
		return WebServiceHandler.activate(activity.getApplicationContext(), UiHelper.getUserName(activity.getApplicationContext()), params[0].toString());
	}

	@Override
	protected final void onPostExecute(Object o) {
		ServerResponse pair = (ServerResponse) o;
		LoginActvity.showProgress(activity, 0, false);
		String errorMessage = null;
		// A null response, a short values array or a null notices list throws inside this try and
		// ends at the generic toast. So does any exception partway through the success steps,
		// after the earlier steps have already taken effect.
		try {
			if (pair.success) {
				UiHelper.setLoggedIn(activity.getApplicationContext(), true);
				UiHelper.saveToken(activity.getApplicationContext(), pair.values[0]);
				String code = pair.values[1];
				MapHelper.startBackgroundSync(activity.getApplicationContext());
				ArrayList<Announcement> as = (ArrayList<Announcement>) pair.notices;
				for (Announcement a : as) {
					ProductDao.updatePurchase(activity.getApplicationContext(), a, true);
					MapHelper.applyPackageFilter(activity.getApplicationContext(), a);
				}
				// If values[1] is null or empty, the confirm and login panels are hidden and the
				// verify panel is shown. Otherwise the code is saved and login completes at once.
				if (code == null || code.length() == 0) {
					LoginActvity.getConfirmPanel(activity).setVisibility(View.GONE);
					LoginActvity.getLoginPanel(activity).setVisibility(View.GONE);
					LoginActvity.getVerifyPanel(activity).setVisibility(View.VISIBLE);
				} else {
					UiHelper.saveVerificationCode(activity.getApplicationContext(), code);
					LoginActvity.onLoginSuccess(activity, true);
				}
				MapHelper.reportPurchaseState(activity.getApplicationContext());

				// (0, 0) is used when the launching intent has no current_location extra.
				LatLng currentPoint = new LatLng(0, 0);
				if (activity.getIntent().getExtras() != null && activity.getIntent().getExtras().getParcelable("current_location") != null) {
					currentPoint = activity.getIntent().getExtras().getParcelable("current_location");
				}

				// Falls back to the literal "unknown" when the intent has no refrence_method
				// extra.
				String refrenceMethod = activity.getIntent().getStringExtra("refrence_method") != null ? activity.getIntent().getStringExtra("refrence_method") : "unknown";
				// Runs on its own thread, so the UI thread goes on without waiting for it.
				new Thread(new LocationRemoveRunnable(activity.getApplicationContext(), currentPoint, refrenceMethod)).start();

				return;
			}
			errorMessage = pair.message;
		} catch (Exception e) {
			//ignored
		}
		if (errorMessage != null && errorMessage.length() > 0) {
			MapHelper.makeToast(activity, errorMessage, Toast.LENGTH_LONG).show();
		} else {
			MapHelper.makeToast(activity, R.string.something_wrong, false).show();
		}
		LoginActvity.getConfirmPanel(activity).setVisibility(View.VISIBLE);
	}

	@Override
	protected final void onPreExecute() {
		LoginActvity.showProgress(activity, R.string.connecting_please_wait, true);
		LoginActvity.getConfirmPanel(activity).setVisibility(View.INVISIBLE);
		// Removes what LoginCheckTask registered on success; LoginCheckTask registers it again
		// after a later success.
		UnreadCountNotifier.removeListener(activity);
	}
}
