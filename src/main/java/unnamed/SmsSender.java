package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ir.syvovel.ren.infra.sms.receiver.SMSDeliveredReceiver;
import ir.syvovel.ren.infra.sms.receiver.SMSSentReceiver;

/**
 * Sends gharar rows to partners by SMS, and plain texts.
 *
 * A row goes out as one or more packets, one SMS each, so that every part fits a single Unicode
 * SMS. A packet is the header fields that the sms_packet table keeps, then a chunk of the body:
 * {@code RV:<header_id>:<header_count>:<header_number>:<header_c_type>:<header_receiver_id>:<header_record_type>:<chunk>}
 * header_id is the sender's gharar id, header_number counts from 0, header_receiver_id is the
 * receiver's own id of the row (the partner's invitedPartnerGhararId, 0 when not known).
 * The chunks joined in part order make the body: title, snippet, time, latitude, longitude and
 * zoom, separated by new lines, each with backslash and new line escaped.
 * {@link #parseHeader} and {@link #parseBody} read what this class writes.
 */
public final class SmsSender {
    public static final String ACTION_SENT = "ir.syvovel.ren.SMS_SENT";
    public static final String ACTION_DELIVERED = "ir.syvovel.ren.SMS_DELIVERED";
    static final String PREFIX = "RV:";
    /** Characters of body per packet: the header and a chunk stay within one 70-character SMS. */
    static final int CHUNK = 40;

    private SmsSender() {
    }

    /** Sends the row to the partner: one message_log row per part, each part reported back by its row id. */
    public static void sendReminder(SharedPoint gharar, AddressRecord partner, SaveMode mode, Context context) {
        List<String> parts = buildPackets(gharar, partner, mode);
        SmsManager smsManager = SmsManager.getDefault();
        for (int i = 0; i < parts.size(); i++) {
            ScheduleRecord log = new ScheduleRecord();
            log.transmitType = SmsDirection.SEND;
            log.sent = false;
            log.delivered = false;
            log.smsCount = parts.size();
            log.smsNumber = i;
            log.partnerId = partner.partnerId;
            log.ghararUpdateVersion = gharar.sortOrder;
            long logId = MessageLogDao.insertMessageLog(context, log);
            Intent sent = new Intent(ACTION_SENT).setClass(context, SMSSentReceiver.class).putExtra("mmm22", logId);
            Intent delivered = new Intent(ACTION_DELIVERED).setClass(context, SMSDeliveredReceiver.class).putExtra("mmm33", logId);
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            smsManager.sendTextMessage(partner.phoneNumber, null, parts.get(i),
                    PendingIntent.getBroadcast(context, (int) logId, sent, flags),
                    PendingIntent.getBroadcast(context, (int) logId, delivered, flags));
        }
    }

    /** Sends a plain text, unlogged. */
    public static void send(String phone, String text) {
        SmsManager.getDefault().sendTextMessage(phone, null, text, null, null);
    }

    static List<String> buildPackets(SharedPoint gharar, AddressRecord partner, SaveMode mode) {
        String time = gharar.createdAt != null ? UiHelper.formatTime(gharar.createdAt) : "";
        String body = escape(gharar.title) + "\n" + escape(gharar.snippet) + "\n" + escape(time) + "\n"
                + gharar.location.latitude + "\n" + gharar.location.longitude + "\n" + gharar.location.accuracy;
        int count = Math.max(1, (body.length() + CHUNK - 1) / CHUNK);
        List<String> parts = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            String chunk = body.substring(i * CHUNK, Math.min(body.length(), (i + 1) * CHUNK));
            parts.add(PREFIX + gharar.id + ":" + count + ":" + i + ":" + gharar.kind + ":"
                    + partner.invitedPartnerGhararId + ":" + mode + ":" + chunk);
        }
        return parts;
    }

    /** The header of one packet with its chunk in address, or null when the text is not a packet. */
    public static PlaceRecord2 parseHeader(String sender, String text) {
        if (text == null || !text.startsWith(PREFIX)) {
            return null;
        }
        String[] fields = text.substring(PREFIX.length()).split(":", 7);
        if (fields.length < 7) {
            return null;
        }
        try {
            PlaceRecord2 packet = new PlaceRecord2();
            packet.name = sender;
            packet.setParentId(Long.parseLong(fields[0]));
            packet.sortOrder = Integer.parseInt(fields[1]);
            packet.count = Integer.parseInt(fields[2]);
            packet.markerKind = CreationType.fromCode(fields[3]);
            packet.createdAt = Long.parseLong(fields[4]);
            packet.kind = SaveMode.fromCode(fields[5]);
            packet.address = fields[6];
            if (packet.markerKind == null || packet.kind == null) {
                return null;
            }
            return packet;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The row that the packets of one message carry, all parts present, as an invited row of the
     * sender: its owner partner has the sender's phone and the sender's id of the row.
     */
    public static SharedPoint parseBody(List<PlaceRecord2> packets) {
        String[] chunks = new String[packets.get(0).sortOrder];
        for (PlaceRecord2 packet : packets) {
            chunks[packet.count] = packet.address;
        }
        StringBuilder body = new StringBuilder();
        for (String chunk : chunks) {
            body.append(chunk);
        }
        List<String> fields = unescapeFields(body.toString());
        PlaceRecord2 first = packets.get(0);
        AddressRecord owner = new AddressRecord();
        owner.phoneNumber = first.name;
        owner.invitedPartnerGhararId = first.parentId;
        Place location = new Place(Double.parseDouble(fields.get(3)), Double.parseDouble(fields.get(4)), Float.parseFloat(fields.get(5)));
        Date time = fields.get(2).equals("") ? null : UiHelper.parseTime(fields.get(2));
        SharedPoint gharar = new SharedPoint(MemberRole.INVITED, owner, location, time);
        gharar.kind = first.markerKind;
        gharar.title = fields.get(0);
        gharar.snippet = fields.get(1);
        return gharar;
    }

    private static String escape(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("\\", "\\\\").replace("\n", "\\n");
    }

    private static List<String> unescapeFields(String body) {
        List<String> fields = new ArrayList<String>();
        StringBuilder field = new StringBuilder();
        for (int i = 0; i < body.length(); i++) {
            char c = body.charAt(i);
            if (c == '\\' && i + 1 < body.length()) {
                i++;
                field.append(body.charAt(i) == 'n' ? '\n' : body.charAt(i));
            } else if (c == '\n') {
                fields.add(field.toString());
                field.setLength(0);
            } else {
                field.append(c);
            }
        }
        fields.add(field.toString());
        return fields;
    }
}
