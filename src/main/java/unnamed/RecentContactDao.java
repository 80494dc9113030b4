/*
 * Keeps recent contacts in the recent_contact table, storing a TagList's second field as title and
 * its label as number. Rows are appended with a plain insert, deleted by number, and listed with
 * higher ids first.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class RecentContactDao {

	private final static String[] columns = { "id", "title", "number" };

	
	public static long insert(Context context, TagList tagList) {
		SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
		ContentValues contentValues = new ContentValues();
		contentValues.put("title", tagList.second);
		contentValues.put("number", tagList.label);
		// No id is supplied, so the database assigns one. Inserting a number that is already
		// stored adds a second row unless the caller first removes the old one with
		// deleteByNumber.
		return database.insert("recent_contact", null, contentValues);
	}

	public static void deleteByNumber(Context context, String number) {
		SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
		database.delete("recent_contact", "number = ?", new String[] { number });
	}
	public static List<TagList> getAll(Context context) {
		SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
		// An empty selection gives the query no WHERE clause, so every row is returned, ordered by
		// id descending.
		Cursor cursor = database.query("recent_contact", columns, "", null, null, null, "id DESC ", null);
		List<TagList> list = new ArrayList<TagList>();
		while (cursor.moveToNext()) {
			TagList record = new TagList();
			record.second = cursor.getString(cursor.getColumnIndex("title"));
			record.label = cursor.getString(cursor.getColumnIndex("number"));
			list.add(record);
		}
		cursor.close();
		return list;
	}

	
}
