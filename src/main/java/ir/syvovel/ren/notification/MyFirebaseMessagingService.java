/*
 * Handles incoming Firebase messages along two independent paths. A notification payload is turned
 * into a PushNotification and shown at once. A data payload is built by
 * PushNotification.fromMessage, stored through MessageDao and shown when its showType is 0. A
 * message carrying both payloads runs both paths.
 */
package ir.syvovel.ren.notification;

import ir.syvovel.ren.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import unnamed.MessageDao;
import unnamed.NotificationContent;
import unnamed.PushNotification;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getNotification() != null) {
            NotificationContent notification = remoteMessage.getNotification();
            PushNotification notif = new PushNotification();
            notif.fcmId = remoteMessage.getFrom();

            notif.showType = 0;
            int icon = R.drawable.ic_notification;
            if (notification.icon != null) {
                // getIdentifier returns 0 when no drawable has that name, so the idd > 0 test
                // keeps ic_notification as the default.
                int idd = getResources().getIdentifier(notification.icon, "drawable", getApplicationContext().getPackageName());
                if (idd > 0)
                    icon = idd;
            }
            notif.url = notification.link != null ? notification.link.toString() : null;
            notif.smallIcon = icon;
            notif.title = notification.title;
            notif.text = notification.body;
            notif.hasSound = notification.sound != null;
            notif.show(getApplicationContext());
        }
        if (remoteMessage.getData() != null) {
            PushNotification notification = PushNotification.fromMessage(getApplicationContext(), remoteMessage);
            // Each step has its own catch, so a failed insert still lets the notification be
            // shown, and a failure in either is dropped.
            try {
                MessageDao.insertMessage(getApplicationContext(), notification);
            } catch (Exception ex) {
            }
            try {
                if (notification.showType == 0)
                    notification.show(getApplicationContext());
            } catch (Exception ex) {
            }
        }
    }
}
