package ir.syvovel.ren.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import ir.syvovel.ren.R;
import unnamed.AccountAdapter;
import unnamed.AccountItemClickListener;
import unnamed.AuthTokenCallback;
import unnamed.CodeVerifyTask;
import unnamed.LoginCheckTask;
import unnamed.LoginFocusListener;
import unnamed.LoginSyncTask;
import unnamed.PhoneFocusListener;
import unnamed.PhoneSubmitClickListener;
import unnamed.PinInputToggleListener;
import unnamed.RequestCodeClickListener;
import unnamed.ResetClickListener2;
import unnamed.ShowPasswordListener;
import unnamed.SubmitClickListener;

/**
 * Sign-in: by phone or e-mail and the code the server sends (login, then activation, then the
 * name when the server has none), or with an account of the device (its auth token goes to
 * login_with_google). Finishes with RESULT_OK once signed in.
 */
public class LoginActvity extends BaseActivity {
    /** Auth-token type asked of the device's accounts. */
    static final String AUTH_TOKEN_TYPE = "oauth2:email";

    private EditText phoneEdit;
    private EditText emailEdit;
    private EditText passwordEdit;
    private RadioButton phoneRadio;
    private RadioButton emailRadio;
    private LinearLayout loginPanel;
    private LinearLayout confirmPanel;
    private LinearLayout verifyPanel;
    private Button loginButton;
    private ImageView logoImage;
    private TextView welcomeText;
    private ProgressBar progressBar;
    private TextView progressText;
    private AccountAdapter accountAdapter;
    private String pendingPhone = "";
    private String pendingCode = "";

    public static EditText getPhoneEdit(LoginActvity a) {
        return a.phoneEdit;
    }

    public static EditText getEmailEdit(LoginActvity a) {
        return a.emailEdit;
    }

    public static EditText getPasswordEdit(LoginActvity a) {
        return a.passwordEdit;
    }

    public static RadioButton getPhoneRadio(LoginActvity a) {
        return a.phoneRadio;
    }

    public static RadioButton getEmailRadio(LoginActvity a) {
        return a.emailRadio;
    }

    public static LinearLayout getLoginPanel(LoginActvity a) {
        return a.loginPanel;
    }

    public static LinearLayout getConfirmPanel(LoginActvity a) {
        return a.confirmPanel;
    }

    public static LinearLayout getVerifyPanel(LoginActvity a) {
        return a.verifyPanel;
    }

    public static Button getLoginButton(LoginActvity a) {
        return a.loginButton;
    }

    public static ImageView getLogoImage(LoginActvity a) {
        return a.logoImage;
    }

    public static TextView getWelcomeText(LoginActvity a) {
        return a.welcomeText;
    }

    public static String getPendingPhone(LoginActvity a) {
        return a.pendingPhone;
    }

    public static void setPendingPhone(LoginActvity a, String phone) {
        a.pendingPhone = phone;
    }

    public static String getPendingCode(LoginActvity a) {
        return a.pendingCode;
    }

    public static void setPendingCode(LoginActvity a, String code) {
        a.pendingCode = code;
    }

    public static AccountAdapter getAuthCallback(LoginActvity a) {
        return a.accountAdapter;
    }

    /** Shows the progress with its message, or hides it. */
    public static void showProgress(LoginActvity a, int messageRes, boolean show) {
        a.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        a.progressText.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show && messageRes != 0) {
            a.progressText.setText(messageRes);
        }
    }

    /** Asks the server to send a code to the typed phone or e-mail. */
    public static void submitLogin(LoginActvity a) {
        new LoginCheckTask(a).execute(new String[]{a.phoneEdit.getText().toString().trim(), a.emailRadio.isChecked() ? "email" : "phone"});
    }

    /** Sends the code the user got back to the server. */
    public static void verifyPhone(LoginActvity a, String code) {
        new LoginSyncTask(a).execute(new String[]{code.trim()});
    }

    /** Saves the name the user typed on the verify panel. */
    public static void resetPassword(LoginActvity a, String name) {
        new CodeVerifyTask(a, name).execute();
    }

    public static void requestAuthToken(LoginActvity a, Account account) {
        AccountManager.get(a).getAuthToken(account, AUTH_TOKEN_TYPE, null, a, new AuthTokenCallback(a, account), null);
    }

    public static void onLoginSuccess(LoginActvity a, boolean finish) {
        a.setResult(Activity.RESULT_OK);
        if (finish) {
            a.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        phoneEdit = (EditText) findViewById(R.id.login_phone_edit);
        emailEdit = (EditText) findViewById(R.id.login_code_edit);
        passwordEdit = (EditText) findViewById(R.id.login_name_edit);
        phoneRadio = (RadioButton) findViewById(R.id.login_phone_radio);
        emailRadio = (RadioButton) findViewById(R.id.login_email_radio);
        loginPanel = (LinearLayout) findViewById(R.id.login_panel);
        confirmPanel = (LinearLayout) findViewById(R.id.login_confirm_panel);
        verifyPanel = (LinearLayout) findViewById(R.id.login_verify_panel);
        loginButton = (Button) findViewById(R.id.login_submit_button);
        logoImage = (ImageView) findViewById(R.id.login_logo);
        welcomeText = (TextView) findViewById(R.id.login_welcome);
        progressBar = (ProgressBar) findViewById(R.id.login_progress);
        progressText = (TextView) findViewById(R.id.login_progress_text);

        accountAdapter = new AccountAdapter(this);
        accountAdapter.addAll(AccountManager.get(this).getAccounts());
        ListView accounts = (ListView) findViewById(R.id.login_accounts_list);
        accounts.setAdapter(accountAdapter);
        accounts.setOnItemClickListener(new AccountItemClickListener(this));

        phoneEdit.setOnFocusChangeListener(new LoginFocusListener(this));
        passwordEdit.setOnFocusChangeListener(new PhoneFocusListener(this));
        emailRadio.setOnCheckedChangeListener(new ShowPasswordListener(this));
        phoneRadio.setOnCheckedChangeListener(new PinInputToggleListener(this));
        loginButton.setOnClickListener(new SubmitClickListener(this));
        findViewById(R.id.login_confirm_button).setOnClickListener(new RequestCodeClickListener(this));
        findViewById(R.id.login_reset_button).setOnClickListener(new ResetClickListener2(this));
        findViewById(R.id.login_name_button).setOnClickListener(new PhoneSubmitClickListener(this));
    }
}
