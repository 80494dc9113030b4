/*
 * Manages partner rows, each tying a contact id, name and phone number to a gharar through
 * partner_gharar_id and invited_partner_gharar_id. Inserts, reads, updates and deletes run against
 * the partner table. Deleting a partner also deletes its message_log rows through MessageLogDao,
 * so the two tables are cleared together. isAllMessagesDelivered reads a partner's message logs
 * for the gharar's sortOrder to decide whether all the logged parts are marked delivered.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class PartnerDao {

    /**
     * Projection used by every read that builds an AddressRecord.
     */
    private static final String[] partnerColumns = {"partner_id", "contact_id", "partner_name", "phone_num", "partner_gharar_id","invited_partner_gharar_id"};


    /**
     * partner_id is not written, so the table assigns it; the returned row id, or -1 on failure,
     * is the key the other methods take.
     */
    public static long insertPartner(Context context, AddressRecord partner) {

        SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
        ContentValues values = new ContentValues();

        values.put("contact_id", partner.contactId);
        values.put("partner_name", partner.name);
        values.put("phone_num", partner.phoneNumber);
        values.put("partner_gharar_id", partner.partnerGhararId);
        values.put("invited_partner_gharar_id", partner.invitedPartnerGhararId);

        return database.insert("partner", null, values);
    }

    public static AddressRecord getPartnerById(Context context, long id) {

        SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
        Cursor cursor = database.query("partner",
                partnerColumns,
                "partner_id =?" , new String[]{String.valueOf(id)},
                null, null, null);

        // Stays null when no row has this id, so callers must check for null.
        AddressRecord partner = null;

        while (cursor.moveToNext()) {
            partner = new AddressRecord();
            partner.contactId = cursor.getString(cursor.getColumnIndex("contact_id"));
            partner.partnerId = cursor.getLong(cursor.getColumnIndex("partner_id"));
            partner.name = cursor.getString(cursor.getColumnIndex("partner_name"));
            partner.phoneNumber = cursor.getString(cursor.getColumnIndex("phone_num"));
            partner.partnerGhararId = cursor.getLong(cursor.getColumnIndex("partner_gharar_id"));
            partner.invitedPartnerGhararId =  cursor.getLong(cursor.getColumnIndex("invited_partner_gharar_id"));
        }

        cursor.close();

        return partner;
    }

    public static void deletePartnerById(Context context, long partnerId) {

        SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
        // Message logs keyed by the same partner id are removed first, so none remain once the
        // partner row is gone.
        MessageLogDao.deleteMessageLogsByPartnerId(context, partnerId);
        database.delete("partner", "partner_id = ?", new String[]{String.valueOf(partnerId)});

    }

    public static void deletePartnersByGhararId(Context context, long ghararId) {

        SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
        Cursor cursor = database.query("partner",
                new String[]{"partner_id"},
                "partner_gharar_id =?  " ,
                new String[]{String.valueOf(ghararId)},
                null, null, null);

        // Each partner of the gharar is removed through deletePartnerById, so its message logs go
        // as well; the cursor stays open during these deletes and is closed only after the loop.
        while (cursor.moveToNext()) {

            deletePartnerById(context, cursor.getLong(cursor.getColumnIndex("partner_id")));
        }

        cursor.close();

    }

    /**
     * For ghararId 5 and partnerId 2, rows for partners 1 and 3 of gharar 5 are returned but not
     * partner 2; an unknown gharar gives an empty list.
     */
    public static List<AddressRecord> getPartnersByGhararIdExcluding(Context context, long ghararId, long partnerId){
        SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
        Cursor cursor = database.query("partner",
                partnerColumns,
                "partner_gharar_id =?  and  partner_id != ? " ,
                new String[]{String.valueOf(ghararId), String.valueOf(partnerId)},
                null, null, null);

        List<AddressRecord> partnerRecordList = new ArrayList<>();

        while (cursor.moveToNext()) {
            AddressRecord partner = new AddressRecord();
            partner.contactId = cursor.getString(cursor.getColumnIndex("contact_id"));
            partner.partnerId = cursor.getLong(cursor.getColumnIndex("partner_id"));
            partner.name = cursor.getString(cursor.getColumnIndex("partner_name"));
            partner.phoneNumber = cursor.getString(cursor.getColumnIndex("phone_num"));
            partner.partnerGhararId = cursor.getLong(cursor.getColumnIndex("partner_gharar_id"));
            partner.invitedPartnerGhararId = cursor.getLong(cursor.getColumnIndex("invited_partner_gharar_id"));

            partnerRecordList.add(partner);
        }

        cursor.close();

        return partnerRecordList;
    }



    /**
     * Writes only the two gharar links of the row keyed by partner.partnerId; contact id, name and
     * phone stay as they are.
     */
    public static void updatePartnerGharar(Context context, AddressRecord partner) {
        SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
        ContentValues values = new ContentValues();

        values.put("partner_gharar_id", partner.partnerGhararId);
        values.put("invited_partner_gharar_id", partner.invitedPartnerGhararId);
        database.update("partner", values, "partner_id =?", new String[]{Long.toString(partner.partnerId)});
    }


    /**
     * The phone filter matches stored numbers that end with the MapHelper.getLastTenChars suffix,
     * so differing prefixes still match, while the invited gharar id must match exactly.
     */
    public static List<AddressRecord> getInvitedPartnersByPhone(Context context, String phoneNumber, long partnerGhararId) {

        SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
        String selection = "phone_num like ?  and invited_partner_gharar_id = ? ";
        Cursor cursor = database.query("partner",
                partnerColumns,
                selection,
                new String[]{"%" + MapHelper.getLastTenChars(phoneNumber), String.valueOf(partnerGhararId)},
                null, null, null);

        List<AddressRecord> partnerRecordList = new ArrayList<>();

        while (cursor.moveToNext()) {
            AddressRecord partner = new AddressRecord();
            partner.contactId = cursor.getString(cursor.getColumnIndex("contact_id"));
            partner.partnerId = cursor.getLong(cursor.getColumnIndex("partner_id"));
            partner.name = cursor.getString(cursor.getColumnIndex("partner_name"));
            partner.phoneNumber = cursor.getString(cursor.getColumnIndex("phone_num"));
            partner.partnerGhararId = cursor.getLong(cursor.getColumnIndex("partner_gharar_id"));
            partner.invitedPartnerGhararId = cursor.getLong(cursor.getColumnIndex("invited_partner_gharar_id"));

            partnerRecordList.add(partner);
        }

        cursor.close();

        return partnerRecordList;
    }


    public static boolean isAllMessagesDelivered(Context context, SharedPoint gharar, long partnerId){
        boolean delivered;

        // The gharar's sortOrder selects which version of the partner's logs is checked.
        List<ScheduleRecord> scheduleRecordList = MessageLogDao.getMessageLogsByPartnerAndVersion(context, partnerId, gharar.sortOrder);

        // No logs for this version gives false.
        if (scheduleRecordList.size() == 0) {
            delivered = false;
        } else {

            ScheduleRecord record = scheduleRecordList.get(0);

            // The first row's smsCount is taken as the number of parts expected. With a count of
            // 1, only that row's flag decides. With a count of 3 and 3 rows, the result is true
            // only if all three are delivered. With 3 expected but only 2 rows, the result is
            // false without checking any flags.
            if(record.smsCount == 1)
                delivered = record.delivered;
            else if (record.smsCount == scheduleRecordList.size()){

                delivered = true;

                for(ScheduleRecord scheduleRecord : scheduleRecordList){

                    // The first undelivered row settles the answer, so the loop stops there.
                    if(!scheduleRecord.delivered){
                        delivered = false;
                        break;
                    }
                }

            }else {
                delivered = false;
            }

        }

        return delivered;
    }

}
