/*
 * Stores named string settings in the setting table as Preferences objects, looked up by title.
 * insert, queryByTitle, getAll and deleteAll work on a SQLiteDatabase supplied by the caller, so
 * they can run on a database handle the caller already has. getByTitle and updateValue get the
 * database from DatabaseHelper2 through a Context.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class SettingDao2 {

	private final static String[] columns = { "id", "title", "value" };

	
	public static long insert(SQLiteDatabase database, Preferences setting) {
		ContentValues contentValues = new ContentValues();
		// The id is written only when it is positive; otherwise the database assigns one. A plain
		// insert returns -1 instead of replacing when a constraint rejects the row.
		if(setting.id > 0) {
			contentValues.put("id", setting.id);
		}
		contentValues.put("title", setting.key);
		contentValues.put("value", setting.value);
		return database.insert("setting", null, contentValues);
	}
	
	public static Preferences getByTitle(Context context, String title) {
		return queryByTitle(DatabaseHelper2.getDatabase(context), title);
	}
	/**
	 * If several rows share the title, the last one read wins; with no match the result is null.
	 */
	public static Preferences queryByTitle(SQLiteDatabase database, String title) {
		Preferences item = null;
		Cursor cursor = database.query("setting", columns, "title =?", new String[] { title}, null, null, null);
		while (cursor.moveToNext()) {
			item = new Preferences(cursor.getLong(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("title")), cursor.getString(cursor.getColumnIndex("value")));
		}
		cursor.close();
		return item;
	}


	/**
	 * Only the value column changes; the preference's key and id are not used. When no row has
	 * this title, nothing is updated and nothing is inserted.
	 */
	public static void updateValue(Context context, String title, Preferences preference) {
		SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
		ContentValues contentValues = new ContentValues();
		contentValues.put("value", preference.value);
		database.update("setting", contentValues, "title =?", new String[] { title });
	}

	public static List<Preferences> getAll(SQLiteDatabase database) {
		// No selection and no ORDER BY, so every row comes back in the database's own order.
		Cursor cursor = database.query("setting", columns, "", null, null, null, null);
		List<Preferences> list = new ArrayList<Preferences>();
		while (cursor.moveToNext()) {
			list.add(new Preferences(cursor.getLong(cursor.getColumnIndex("id")),
			cursor.getString(cursor.getColumnIndex("title")), cursor.getString(cursor.getColumnIndex("value"))));
		}
		cursor.close();
		return list;
	}

	public static void deleteAll(SQLiteDatabase database) {
		database.delete("setting", null, null);
	}
}
