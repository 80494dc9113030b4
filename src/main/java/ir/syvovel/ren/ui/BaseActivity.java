package ir.syvovel.ren.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import ir.syvovel.ren.R;

import java.lang.reflect.Method;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.DismissDialogListener3;
import unnamed.FinishActivityListener;
import unnamed.MapHelper;
import unnamed.OpenStoreListener;
import android.support.v4.content.ContextCompat;
import unnamed.RegistrationTask;
import unnamed.UiHelper;

public class BaseActivity extends FragmentActivity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before content is added, so subclasses call setContentView after
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Needed for setStatusBarColor to take effect.
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		}
	}
	
	protected final void setStatusBarColor2(int color) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return;
        }
        getWindow().setStatusBarColor(color);
		View decor = getWindow().getDecorView();
		int options = decor.getSystemUiVisibility();
		// Clears only the light status bar bit and keeps the other system UI flags.
		options &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		decor.setSystemUiVisibility(options);
	}
	
	public final void setPrimaryStatusBar() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return;
		}
        getWindow().setStatusBarColor(ContextCompat.getColor(
        		getApplicationContext(), R.color.status_bar_color));
		View decor = getWindow().getDecorView();
		int options = decor.getSystemUiVisibility();
		options &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		decor.setSystemUiVisibility(options);
	}
	
	public final void setLightStatusBar() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return;
		}
        // Dark status icons exist only from API 23. Below that a grey background is used so white
        // icons stay visible.
        getWindow().setStatusBarColor(
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 
				ContextCompat.getColor(getApplicationContext(), android.R.color.white) : 
					Color.parseColor("#AAAAAA"));

		View decor = getWindow().getDecorView();
		// Replaces all system UI flags, not only the light bit.
		decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
	}

	@Override
	protected void onStart() {
		super.onStart();
		UiHelper.trackScreen(this, this.getClass().getSimpleName());
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	public final void runInBackground(Runnable runnable){
		// Each call starts a new thread running the runnable wrapped in RegistrationTask.
		RegistrationTask rt=new RegistrationTask(this, runnable);
		new Thread(rt).start();
	}
	
	/**
	 * Shared by all activities in the process. Only 1 is ever stored, so a failed check repeats on
	 * the next call.
	 */
	private static int webViewStatus = 0; // 0 -> unknown, 1 -> available
	public final boolean checkWebView() {
		boolean webViewTest = false;
		// Below API 24 the check is skipped and true is returned.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			return webViewTest = true;
		}
		if (webViewStatus != 0) {
			return webViewStatus == 1;
		}
		try {
			// Creating a WebView loads the provider, so the hidden
			// WebViewFactory.getLoadedPackageInfo, reached by reflection, can report its package.
			WebView webView = new WebView(this);
			Class<?> webViewFactoryClass = Class
					.forName("android.webkit.WebViewFactory");
			Method method = webViewFactoryClass
					.getMethod("getLoadedPackageInfo");
			PackageInfo stgWebViewPackage = (PackageInfo) method.invoke(
					null, null);
			if (stgWebViewPackage != null && stgWebViewPackage.packageName != null
					&& stgWebViewPackage.packageName.length() > 0) {
				webViewStatus = 1;
				return webViewTest = true;
			}
		} catch (Exception e) {
			// nothing
		}
		// Reached when no package name was found or reflection threw; shows the dialog and returns
		// false.
		AlertDialog.Builder adb = new AlertDialog.Builder(this)
		.setTitle(R.string.not_supported_phone)
		.setMessage(R.string.package_not_installed_about_explain);
		// Store button only when the Play Store package is installed.
		if (MapHelper.isPackageInstalled(getApplicationContext(),
				"com.android.vending")) {
			adb.setPositiveButton(R.string.open_store,
					new OpenStoreListener(this));
		}
		adb.setNegativeButton(
				getString(R.string.negative_no).replace("%s",
						getString(R.string.org_name)),
						new FinishActivityListener(this))
						.setNeutralButton(R.string.msg_close,
								new DismissDialogListener3(this)).show();
		return webViewTest;
	}

	public final void hideKeyboard() {
		try {
			View view = this.getCurrentFocus();
			if (view != null) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		} catch (Exception e) {
			// nothing
		}
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// Wraps the base context so Calligraphy can apply custom fonts to inflated views.
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}
}
