package ir.syvovel.ren.infra.sms.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ir.syvovel.ren.R;
import unnamed.AddressRecord;
import unnamed.ColorMode;
import unnamed.CreationType;
import unnamed.GhararRepository;
import unnamed.MapState;
import unnamed.NotificationLogDao;
import unnamed.PartnerDao;
import unnamed.PartnerWbListDao;
import unnamed.PlaceRecord2;
import unnamed.SaveMode;
import unnamed.SharedPoint;
import unnamed.SmsPacketDao;
import unnamed.SmsSender;
import unnamed.TimeRecord;
import unnamed.TripRecord;

/**
 * Takes in the packets that SmsSender writes: each is kept in sms_packet until all parts of its
 * message are in, then the message becomes an invited gharar row (an update replaces the row it
 * updates), a notification opens its place on the map, and the packets are dropped. Location
 * requests from a black-listed phone are dropped. Other SMS are left alone.
 */
public class SMSReceivedReceiver extends BroadcastReceiver {
    static final String CHANNEL = "gharar";

    @Override
    public void onReceive(Context context, Intent intent) {
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null) {
            return;
        }
        Map<String, StringBuilder> bodies = new LinkedHashMap<String, StringBuilder>();
        for (SmsMessage message : messages) {
            if (message == null) {
                continue;
            }
            String sender = message.getOriginatingAddress();
            if (!bodies.containsKey(sender)) {
                bodies.put(sender, new StringBuilder());
            }
            bodies.get(sender).append(message.getMessageBody());
        }
        for (Map.Entry<String, StringBuilder> body : bodies.entrySet()) {
            PlaceRecord2 packet = SmsSender.parseHeader(body.getKey(), body.getValue().toString());
            if (packet != null) {
                receivePacket(context, packet);
            }
        }
    }

    static void receivePacket(Context context, PlaceRecord2 packet) {
        SmsPacketDao.insert(context, packet);
        List<PlaceRecord2> packets = SmsPacketDao.getBySenderAndHeaderId(context, packet.name, packet.parentId);
        if (packets.size() < packet.sortOrder) {
            return;
        }
        SmsPacketDao.deleteBySenderAndHeaderId(context, packet.name, packet.parentId);
        SharedPoint gharar = SmsSender.parseBody(packets);
        if (gharar.kind == CreationType.DARKHASTE_RASAD) {
            TripRecord entry = PartnerWbListDao.getWbEntryByPhone(context, packet.name);
            if (entry != null && entry.type == ColorMode.BLACK) {
                return;
            }
        }
        List<AddressRecord> previous = PartnerDao.getInvitedPartnersByPhone(context, packet.name, packet.parentId);
        gharar.id = GhararRepository.reinsert(context, gharar);
        if (packet.kind == SaveMode.UPDATE) {
            for (AddressRecord partner : previous) {
                SharedPoint old = GhararRepository.getById(context, partner.partnerGhararId);
                if (old != null) {
                    GhararRepository.delete(context, old);
                }
            }
        }
        notifyReceived(context, gharar);
    }

    private static void notifyReceived(Context context, SharedPoint gharar) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent open = new Intent().setClassName(context, "ir.syvovel.ren.ui.GhararMapActivity");
        open.putExtra("map_activity_state", MapState.RECIEVED_SMS.toString());
        open.putExtra("gharar_address", gharar.location);
        open.putExtra("gharar_creation_type", gharar.kind);
        open.putExtra("view_mode", true);
        int notifyId = (int) gharar.id;
        PendingIntent content = PendingIntent.getActivity(context, notifyId, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(gharar.address.phoneNumber)
                .setContentText(gharar.title != null && !gharar.title.equals("") ? gharar.title : gharar.snippet)
                .setContentIntent(content)
                .setAutoCancel(true);
        manager.notify(notifyId, builder.build());
        TimeRecord log = new TimeRecord();
        log.ghararId = gharar.id;
        log.notifyId = notifyId;
        NotificationLogDao.insertNotificationLog(context, log);
    }
}
