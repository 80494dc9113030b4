package ir.syvovel.ren.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ir.syvovel.ren.R;
import ir.syvovel.ren.server.AccountEndpoints;
import ir.syvovel.ren.server.LocalWebServer;
import unnamed.UiHelper;

@RunWith(RobolectricTestRunner.class)
public class LoginActvityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LocalWebServer web;

    @Before
    public void startServer() throws Exception {
        web = LocalWebServer.start(app);
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS);
    }

    @After
    public void stopServer() {
        web.stop();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.call());
    }

    /** A phone, the code the server sent (a wrong one refused first), a name, then signed in. */
    @Test
    public void logsInByPhoneAndSmsCode() throws Exception {
        final LoginActvity login = Robolectric.setupActivity(LoginActvity.class);
        ((EditText) login.findViewById(R.id.login_phone_edit)).setText("09121234567");
        login.findViewById(R.id.login_submit_button).performClick();
        final View confirm = login.findViewById(R.id.login_confirm_panel);
        waitFor(() -> confirm.getVisibility() == View.VISIBLE);
        String code = AccountEndpoints.of(web).sentCode("09121234567");
        assertNotNull(code);

        ((EditText) login.findViewById(R.id.login_code_edit)).setText(code.equals("11111") ? "22222" : "11111");
        login.findViewById(R.id.login_confirm_button).performClick();
        waitFor(() -> confirm.getVisibility() == View.VISIBLE && login.findViewById(R.id.login_progress).getVisibility() != View.VISIBLE);
        assertEquals(null, UiHelper.getUserToken(app));

        ((EditText) login.findViewById(R.id.login_code_edit)).setText(code);
        login.findViewById(R.id.login_confirm_button).performClick();
        final View verify = login.findViewById(R.id.login_verify_panel);
        waitFor(() -> verify.getVisibility() == View.VISIBLE);
        assertNotNull(UiHelper.getUserToken(app));

        ((EditText) login.findViewById(R.id.login_name_edit)).setText("Ali");
        login.findViewById(R.id.login_name_button).performClick();
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("Ali", AccountEndpoints.of(web).nameOf("09121234567"));
    }

    /** An account of the device signs in through its auth token. */
    @Test
    public void logsInWithAnAccountOfTheDevice() throws Exception {
        Account account = new Account("ali@example.com", "com.google");
        shadowOf(AccountManager.get(app)).addAccount(account);
        AccountManager.get(app).setAuthToken(account, LoginActvity.AUTH_TOKEN_TYPE, "device-token-1");
        final LoginActvity login = Robolectric.setupActivity(LoginActvity.class);
        ListView accounts = login.findViewById(R.id.login_accounts_list);
        assertEquals(1, accounts.getAdapter().getCount());

        shadowOf(accounts).performItemClick(0);
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertNotNull(UiHelper.getUserToken(app));
    }
}
