package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import java.io.Serializable;
import java.util.Date;

/**
 * A pushed message, stored in table "message" (MessageDao) and shown as a dialog.
 */
public final class PushNotification implements Serializable {
    public long id;
    public String title;
    public String text;
    public String button;
    public String url;
    public int showType;
    public boolean showed;
    public Date time = new Date();
    public String data;
    public byte[] banner;
    public byte[] icon;
    public String fcmId;
    public int smallIcon;
    public boolean hasSound;
    public String targetApp;

    /**
     * Marks the message shown, then shows it in a dialog; onClosed runs when the dialog closes.
     */
    public void showDialog(FragmentActivity activity, Runnable onClosed) {
        this.showed = true;
        MessageDao.updateMessage(activity.getApplicationContext(), this.id, this);
        PushMessageFragment fragment = PushMessageFragment.newInstance(this);
        fragment.listener = onClosed::run;
        fragment.show(activity.getSupportFragmentManager(), "message");
    }

    /** Opens the message's url, in its target app when one is named. */
    public Intent buildIntent(FragmentActivity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.url == null ? "" : this.url));
        if (this.targetApp != null && this.targetApp.length() > 0) {
            intent.setPackage(this.targetApp);
        }
        return intent;
    }
}
