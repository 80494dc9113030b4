/*
 * Keeps a list of contacts in the partner_wb_list table, each tagged with a ColorMode type stored
 * as text. addToWbList checks for an existing entry by phone suffix before inserting, while
 * insertWbEntry writes a TripRecord with no check. Lookups go by phone suffix or by type. Each row
 * read is rebuilt into a TripRecord, with ColorMode.fromCode restoring its type.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class PartnerWbListDao {

    private static final String[] wbListColumns = {"id", "contact_id", "name", "phone_num", "type"};

    public static long addToWbList(Context context, AddressRecord partner, ColorMode colorMode){


        // An entry whose number ends with the same suffix counts as already present, and -1 is
        // returned; that is the same value insert returns on failure.
        if(getWbEntryByPhone(context, partner.phoneNumber) != null){
            return -1;
        }

        SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
        ContentValues values = new ContentValues();

        values.put("contact_id", partner.contactId);
        values.put("name", partner.name);
        values.put("phone_num", partner.phoneNumber);
        // The type is stored as colorMode.toString and read back with ColorMode.fromCode, so those
        // two must agree for the value to round-trip.
        values.put("type", colorMode.toString());

        return database.insert("partner_wb_list", null, values);

    }

    /**
     * Unlike addToWbList, no duplicate check runs here, so the same number can be listed more than
     * once.
     */
    public static long insertWbEntry(Context context, TripRecord triRecord){

        SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
        ContentValues values = new ContentValues();

        values.put("contact_id", triRecord.contactId);
        values.put("name", triRecord.name);
        values.put("phone_num", triRecord.phoneNumber);
        values.put("type", triRecord.type.toString());

        return database.insert("partner_wb_list", null, values);

    }


    public static TripRecord getWbEntryByPhone(Context context, String phoneNumber) {

        SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
        Cursor cursor = database.query("partner_wb_list",
                wbListColumns,
                "phone_num like ? "  ,
                new String[]{"%" + MapHelper.getLastTenChars(phoneNumber)},null,null,null);

        TripRecord tripRecord = null;

        // If several entries end with the suffix, the last row read is returned; null means none
        // matched.
        while (cursor.moveToNext()) {

            tripRecord = new TripRecord();

            tripRecord.id = cursor.getLong(cursor.getColumnIndex("id"));
            tripRecord.contactId = cursor.getString(cursor.getColumnIndex("contact_id"));
            tripRecord.name = cursor.getString(cursor.getColumnIndex("name"));
            tripRecord.phoneNumber = cursor.getString(cursor.getColumnIndex("phone_num"));
            tripRecord.type = ColorMode.fromCode(cursor.getString(cursor.getColumnIndex("type")));

        }

        cursor.close();

        return tripRecord;
    }


    /**
     * The value is matched against this table's own id column, the one the readers copy into
     * TripRecord.id.
     */
    public static void deleteWbEntry(Context context, long partnerId) {

        SQLiteDatabase database = DatabaseHelper2.getDatabase(context);

        database.delete("partner_wb_list", "id = ?", new String[]{String.valueOf(partnerId)});
    }

    public static List<TripRecord> getWbEntriesByType(Context context, ColorMode colorMode){

        SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
        // Returns every entry whose stored type text equals colorMode.toString, or an empty list
        // if none does.
        Cursor cursor = database.query("partner_wb_list",
                wbListColumns,
                "type =" + "'" + colorMode.toString() + "'" ,
                null,null,null,null);

        List<TripRecord> tripRecordList = new ArrayList<>();

        while (cursor.moveToNext()) {

            TripRecord tripRecord = new TripRecord();

            tripRecord.id = cursor.getLong(cursor.getColumnIndex("id"));
            tripRecord.contactId = cursor.getString(cursor.getColumnIndex("contact_id"));
            tripRecord.name = cursor.getString(cursor.getColumnIndex("name"));
            tripRecord.phoneNumber = cursor.getString(cursor.getColumnIndex("phone_num"));
            tripRecord.type = ColorMode.fromCode(cursor.getString(cursor.getColumnIndex("type")));

            tripRecordList.add(tripRecord);
        }

        cursor.close();

        return tripRecordList;

    }

}
