/*
 * Records in the notification_log table which notify ids were issued for a gharar, so they can be
 * listed and later cleared by gharar id. Inserts and reads go through TimeRecord, which carries
 * only ghararId and notifyId. watch_id is written as 0 on insert and is not read back.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class NotificationLogDao {

    private static final String[] notificationLogColumns = {"id", "gharar_id", "watch_id", "notify_id"};

    public static long insertNotificationLog(Context context, TimeRecord notification) {

        SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
        ContentValues values = new ContentValues();

        values.put("notify_id", notification.notifyId);
        values.put("gharar_id", notification.ghararId);
        // watch_id is always 0 for rows written here, whatever the TimeRecord holds.
        values.put("watch_id", 0L);

        return database.insert("notification_log", null, values);
    }


    public static List<TimeRecord> getNotificationLogsByGhararId(Context context, long ghararId) {

        SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
        Cursor cursor = database.query("notification_log",
                notificationLogColumns,
                "gharar_id =?"  ,
                new String[]{String.valueOf(ghararId)},
                null, null,null);

        List<TimeRecord> timeRecordList = new ArrayList<>();

        while (cursor.moveToNext()) {
            TimeRecord notificationsLog = new TimeRecord();
            cursor.getLong(cursor.getColumnIndex("id"));
            // Each returned TimeRecord gets only ghararId and notifyId; an empty list means there
            // are no rows for that gharar id.
            notificationsLog.ghararId = cursor.getLong(cursor.getColumnIndex("gharar_id"));
            notificationsLog.notifyId = cursor.getInt(cursor.getColumnIndex("notify_id"));

            timeRecordList.add(notificationsLog);
        }
        cursor.close();

        return timeRecordList;
    }



    /**
     * Deletes every row whose gharar_id matches; zero matching rows is not an error.
     */
    public static void deleteNotificationLogsByGhararId(Context context, long ghararId) {
        SQLiteDatabase database = DatabaseHelper2.getDatabase(context);

        database.delete("notification_log", "gharar_id = ?", new String[]{String.valueOf(ghararId)});

    }

    public static List<String> getUpgradeStatements() {
        List<String> upgradeStatementList = new ArrayList<>();

        // No default is given, so rows already in the table hold NULL in watch_id after this runs;
        // a second run fails because the column then exists.
        upgradeStatementList.add("ALTER TABLE notification_log ADD COLUMN watch_id integer ;");

        return upgradeStatementList;
    }

}
