/*
 * Persists ScheduleRecord objects in the message_log table, one row per record, each linked to a
 * partner by partner_id and grouped by gharar_update_version. Callers insert a record, later set
 * its is_send and is_delivered flags by id through markSent and markDelivered, and query either
 * all of a partner's rows or only those of one version. PartnerDao uses the version query to
 * decide delivery. It also calls deleteMessageLogsByPartnerId before removing a partner row.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class MessageLogDao {

    /**
     * Projection shared by the three read methods; each name must match a key written in
     * insertMessageLog.
     */
    private static final String[] messageLogColumns = {"id", "transmite_type", "is_send", "is_delivered", "sms_count","sms_number","partner_id", "gharar_update_version"};


    /**
     * The id column is not written, so the table assigns it; the caller must copy the returned row
     * id (-1 on failure) into record.id before markSent or markDelivered can find the row.
     */
    public static long insertMessageLog(Context context, ScheduleRecord scheduleRecord) {

        SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
        ContentValues values = new ContentValues();

        // transmitType must be non-null; it is stored as its toString text and rebuilt with
        // SmsDirection.fromCode, so the two must stay inverse for the value to round-trip.
        values.put("transmite_type", scheduleRecord.transmitType.toString());
        // sent and delivered are stored as 1 or 0, and the readers treat only 1 as true.
        values.put("is_send", scheduleRecord.sent ? 1: 0);
        values.put("is_delivered", scheduleRecord.delivered ? 1: 0);
        values.put("sms_count", scheduleRecord.smsCount);
        values.put("sms_number", scheduleRecord.smsNumber);
        values.put("partner_id", scheduleRecord.partnerId);
        values.put("gharar_update_version", scheduleRecord.ghararUpdateVersion);

        return database.insert("message_log", null, values);
    }



    /**
     * Rows come back newest version first: for rows at versions 3, 3 and 2, both version-3 rows
     * come before the version-2 row; an unknown partner gives an empty list.
     */
    public static List<ScheduleRecord> getMessageLogsByPartnerId(Context context, long partnerId) {

        SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
        Cursor cursor = database.query("message_log",
                messageLogColumns,
                "partner_id =?"  ,
                new String[]{String.valueOf(partnerId)},
                null, null,"gharar_update_version DESC");

        List<ScheduleRecord> scheduleRecordList = new ArrayList<>();

        while (cursor.moveToNext()) {
            ScheduleRecord messageLog = new ScheduleRecord();
            messageLog.id = cursor.getLong(cursor.getColumnIndex("id"));
            messageLog.transmitType = SmsDirection.fromCode(cursor.getString(cursor.getColumnIndex("transmite_type")));
            messageLog.sent = cursor.getInt(cursor.getColumnIndex("is_send")) == 1;
            messageLog.delivered = cursor.getInt(cursor.getColumnIndex("is_delivered")) == 1;
            messageLog.smsCount = cursor.getInt(cursor.getColumnIndex("sms_count"));
            messageLog.smsNumber = cursor.getInt(cursor.getColumnIndex("sms_number"));
            messageLog.partnerId = cursor.getLong(cursor.getColumnIndex("partner_id"));
            messageLog.ghararUpdateVersion = cursor.getInt(cursor.getColumnIndex("gharar_update_version"));

            scheduleRecordList.add(messageLog);
        }
        cursor.close();

        return scheduleRecordList;
    }

    /**
     * Returns a ScheduleRecord even when no row has this id; in that case none of its fields are
     * filled from the table, so a miss cannot be detected by a null check.
     */
    public static ScheduleRecord getMessageLogById(Context context, long id) {

        SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
        Cursor cursor = database.query("message_log",
                messageLogColumns,
                "id =?"  ,
                new String[]{String.valueOf(id)},
                null, null,null);

        ScheduleRecord scheduleRecord = new ScheduleRecord();

        // If more than one row matched, each pass overwrites the same object, so the last row read
        // supplies the fields.
        while (cursor.moveToNext()) {
            scheduleRecord.id = cursor.getLong(cursor.getColumnIndex("id"));
            scheduleRecord.transmitType = SmsDirection.fromCode(cursor.getString(cursor.getColumnIndex("transmite_type")));
            scheduleRecord.sent = cursor.getInt(cursor.getColumnIndex("is_send")) == 1;
            scheduleRecord.delivered = cursor.getInt(cursor.getColumnIndex("is_delivered")) == 1;
            scheduleRecord.smsCount = cursor.getInt(cursor.getColumnIndex("sms_count"));
            scheduleRecord.smsNumber = cursor.getInt(cursor.getColumnIndex("sms_number"));
            scheduleRecord.partnerId = cursor.getLong(cursor.getColumnIndex("partner_id"));
            scheduleRecord.ghararUpdateVersion = cursor.getInt(cursor.getColumnIndex("gharar_update_version"));
        }
        cursor.close();

        return scheduleRecord;
    }


    /**
     * Both filters are bound as strings; PartnerDao.isAllMessagesDelivered passes the gharar's
     * sortOrder as the version and takes the first row's sms_count as the expected number of rows.
     */
    public static List<ScheduleRecord> getMessageLogsByPartnerAndVersion(Context context, long partnerId, int version) {

        SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
        Cursor cursor = database.query("message_log",
                messageLogColumns,
                "partner_id =? and gharar_update_version =? ",
                new String[]{String.valueOf(partnerId),String.valueOf(version)},
                null, null,"gharar_update_version DESC");

        List<ScheduleRecord> scheduleRecordList = new ArrayList<>();

        while (cursor.moveToNext()) {
            ScheduleRecord messageLog = new ScheduleRecord();
            messageLog.id = cursor.getLong(cursor.getColumnIndex("id"));
            messageLog.transmitType = SmsDirection.fromCode(cursor.getString(cursor.getColumnIndex("transmite_type")));
            messageLog.sent = cursor.getInt(cursor.getColumnIndex("is_send")) == 1;
            messageLog.delivered = cursor.getInt(cursor.getColumnIndex("is_delivered")) == 1;
            messageLog.smsCount = cursor.getInt(cursor.getColumnIndex("sms_count"));
            messageLog.smsNumber = cursor.getInt(cursor.getColumnIndex("sms_number"));
            messageLog.partnerId = cursor.getLong(cursor.getColumnIndex("partner_id"));
            messageLog.ghararUpdateVersion = cursor.getInt(cursor.getColumnIndex("gharar_update_version"));

            scheduleRecordList.add(messageLog);
        }
        cursor.close();

        return scheduleRecordList;
    }

    /**
     * Mark the specified message log entry as sent
     *
     */
    public static void markSent(Context context, ScheduleRecord record) {
        // Only record.id locates the row; the record object itself is left unchanged, and is_send
        // is written as 1 even if it already was.
        SQLiteDatabase database = DatabaseHelper2.getDatabase(context);

        ContentValues values = new ContentValues();
        values.put("is_send", 1);

        database.update("message_log", values, "id =?" , new String[]{ Long.toString(record.id)});

    }



    /**
     * Mark the specified message log entry as delivered
     *
     */
    public static void markDelivered(Context context, ScheduleRecord record) {
        // As in markSent, only is_delivered is written, keyed by record.id; nothing in this class
        // sets it back to 0.
        SQLiteDatabase database = DatabaseHelper2.getDatabase(context);

        ContentValues values = new ContentValues();
        values.put("is_delivered", 1);

        database.update("message_log", values, "id =?" , new String[]{ Long.toString(record.id)});

    }

    /**
     * Removes every log row of the partner; PartnerDao.deletePartnerById calls this before
     * deleting the partner row itself.
     */
    public static void deleteMessageLogsByPartnerId(Context context, long partnerId) {
        SQLiteDatabase database = DatabaseHelper2.getDatabase(context);

        database.delete("message_log", "partner_id = ?", new String[]{String.valueOf(partnerId)});

    }

}
