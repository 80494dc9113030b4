package unnamed;

import ir.syvovel.ren.R;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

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

    /** A message from the data payload of a pushed message; its keys are the message table's columns. */
    public static PushNotification fromMessage(Context context, RemoteMessage remoteMessage) {
        Map<String, String> values = remoteMessage.getData();
        PushNotification notification = new PushNotification();
        notification.title = values.get("title");
        notification.text = values.get("text");
        notification.button = values.get("button");
        notification.url = values.get("url");
        notification.data = values.get("data");
        notification.targetApp = values.get("target_app");
        notification.fcmId = remoteMessage.getFrom();
        notification.showType = values.containsKey("show_type") ? Integer.parseInt(values.get("show_type")) : 0;
        notification.hasSound = "1".equals(values.get("has_sound"));
        notification.smallIcon = R.drawable.ic_notification;
        return notification;
    }

    /** Shows the message as a system notification that opens its url. */
    public void show(Context context) {
        PendingIntent contentIntent = PendingIntent.getActivity(context, (int) this.id,
                buildIntent(null), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "messages")
                .setSmallIcon(this.smallIcon)
                .setContentTitle(this.title)
                .setContentText(this.text)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        if (this.hasSound) {
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify((int) (this.time.getTime() / 1000), builder.build());
    }
}
