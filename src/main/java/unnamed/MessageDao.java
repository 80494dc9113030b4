/*
 * Stores push notifications in the message table and reads them back, converting each
 * PushNotification field to a column and back. Insert and update share one mapping,
 * toContentValues, so both write the same column set. getUnshowedMessagesByType rebuilds the
 * objects column by column. getUpgradeStatements supplies the ALTER TABLE statements that add the
 * newer columns to an older table.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Access to the "message" table. Every method opens the database through
 * DatabaseHelper2.getDatabase.
 */
public final class MessageDao {

    /**
     * Projection for reads; each name must match a key written in toContentValues and read back in
     * getUnshowedMessagesByType.
     */
    private static final String[] messageColumns = {"id", "title", "text", "url","show_type","data","showed","target_app","time","icon","banner","button","fcm_id","small_icon","has_sound"};

    /**
     * The id field is left out, so an update never rewrites the key and an insert leaves it to the
     * table.
     */
    private static ContentValues toContentValues(PushNotification notification) {
        ContentValues values = new ContentValues();

        values.put("title", notification.title);
        values.put("text", notification.text);
        values.put("button", notification.button);
        values.put("url", notification.url);
        values.put("show_type", notification.showType);
        // time must be non-null; it is stored as epoch milliseconds and rebuilt with new Date on
        // read.
        values.put("time", notification.time.getTime());
        values.put("data", notification.data);
        values.put("banner", notification.banner);
        values.put("icon", notification.icon);
        values.put("target_app", notification.targetApp);
        // Booleans are stored as 1 or 0, and the reader treats only exactly 1 as true.
        values.put("showed", (notification.showed ? 1 : 0));
        values.put("has_sound", (notification.hasSound ? 1 : 0));
        values.put("fcm_id", notification.fcmId);
        values.put("small_icon", notification.smallIcon);

        return values;
    }

    /**
     * Overwrites every mapped column of the row whose id equals messageId; if no row matches,
     * nothing changes and no error is raised.
     */
    public static void updateMessage(Context context, long messageId, PushNotification notification) {
        SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
        ContentValues values = toContentValues(notification);
        database.update("message", values, "id =?", new String[]{String.valueOf(messageId)});
    }

    /**
     * With CONFLICT_REPLACE, a row that clashes on a unique or primary key constraint is deleted
     * and this one is inserted in its place; the return value is the new row id, or -1 on failure.
     */
    public static long insertMessage(Context context, PushNotification notification) {
        SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
        return database.insertWithOnConflict("message", null, toContentValues(notification), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static List<PushNotification> getUnshowedMessagesByType(Context context, int type) {
        List<PushNotification> list = new ArrayList<>();

        SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
        // type is an int, so concatenating it into the selection yields only digits; rows come
        // back sorted by the data column, not by time.
        Cursor cursor = database.query("message",
                messageColumns,
                "showed=0 AND show_type=" + type,
                null, null, null, "data ASC ", null);

        while (cursor.moveToNext()) {
            PushNotification notification = new PushNotification();
            notification.id = cursor.getLong(cursor.getColumnIndex("id"));
            notification.smallIcon = cursor.getInt(cursor.getColumnIndex("small_icon"));
            notification.title = cursor.getString(cursor.getColumnIndex("title"));
            notification.text = cursor.getString(cursor.getColumnIndex("text"));
            notification.button = cursor.getString(cursor.getColumnIndex("button"));
            notification.url = cursor.getString(cursor.getColumnIndex("url"));
            notification.showType = cursor.getInt(cursor.getColumnIndex("show_type"));
            notification.showed = (cursor.getInt(cursor.getColumnIndex("showed")) == 1);
            notification.hasSound = (cursor.getInt(cursor.getColumnIndex("has_sound")) == 1);
            notification.time = new Date(cursor.getLong(cursor.getColumnIndex("time")));
            notification.data = cursor.getString(cursor.getColumnIndex("data"));
            notification.fcmId = cursor.getString(cursor.getColumnIndex("fcm_id"));
            notification.targetApp = cursor.getString(cursor.getColumnIndex("target_app"));
            notification.banner = cursor.getBlob(cursor.getColumnIndex("banner"));
            notification.icon = cursor.getBlob(cursor.getColumnIndex("icon"));

            list.add(notification);
        }

        cursor.close();

        return list;
    }

    /**
     * Each ALTER TABLE fails if its column already exists, so run these only against a message
     * table that lacks fcm_id, small_icon and has_sound; existing rows then get the default 0 in
     * each new column.
     */
    public static List<String> getUpgradeStatements() {
        List<String> upgradeStatementList = new ArrayList<>();

        upgradeStatementList.add("ALTER TABLE message ADD COLUMN fcm_id text  default 0");
        upgradeStatementList.add("ALTER TABLE message ADD COLUMN small_icon integer  default 0");

        upgradeStatementList.add("ALTER TABLE message ADD COLUMN has_sound integer  default 0");

        return upgradeStatementList;
    }
}
