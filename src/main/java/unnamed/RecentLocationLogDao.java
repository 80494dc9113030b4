/*
 * Logs MapPoint2 entries in the recent_location_log table and converts between rows and objects.
 * insert stamps every write with the current time and replaces a row that has the same id.
 * getRecent returns rows newest first by that timestamp, optionally limited, and deleteById
 * removes a single entry.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class RecentLocationLogDao {
	
	private final static String[] columns = { "id", "title", "lat", "update_time", "lng", "desc", "icon_data", "icon_type" };
	
	public static void deleteById(Context context, long id) {
		SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
		database.delete("recent_location_log", "id = ?", new String[] { String.valueOf(id) });
	}

	public static void insert(Context context, MapPoint2 record) {
		SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
		ContentValues contentValues = new ContentValues();
		// The id is written only when it is positive; otherwise the database assigns a new one. A
		// positive id replaces the existing row and refreshes update_time, which moves the entry
		// to the front of getRecent.
		if(record.getId() > 0) {
			contentValues.put("id", record.getId());
		}
		contentValues.put("title", record.getTitle());
		contentValues.put("desc", record.getDescription());
		contentValues.put("lat", record.getPosition().latitude);
		contentValues.put("lng", record.getPosition().longitude);
		// The kind is stored as its toString text and read back with PointKind.fromCode.
		contentValues.put("icon_type", record.getKind().toString());
		contentValues.put("icon_data", record.getIconData());
		contentValues.put("update_time",  System.currentTimeMillis());
		database.insertWithOnConflict("recent_location_log", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
	}
	
	public static List<MapPoint2> getRecent(Context context, int limit) {
		String limitStr = limit > 0 ? " " + limit : " -1";
		SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
		// A limit of 0 or less adds no LIMIT clause, so all rows are returned; a limit of 5
		// appends "LIMIT  5". A row that fromCursor cannot read adds a null entry to the list.
		Cursor cursor = database.rawQuery("SELECT * FROM recent_location_log ORDER BY update_time DESC " + (limit > 0 ? "LIMIT " + limitStr : ""), null);
		List<MapPoint2> list = new ArrayList<MapPoint2>();
		while (cursor.moveToNext()) {
			list.add(fromCursor(cursor));
		}
		cursor.close();
		return list;
	}

	/**
	 * The query selects all columns, so each one is looked up by name; any exception produces null
	 * instead of a record.
	 */
	private static MapPoint2 fromCursor(Cursor cursor) {
		try {
			MapPoint2 record = new MapPoint2();
			record.setId(cursor.getLong(cursor.getColumnIndex("id")));
			record.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			record.setDescription(cursor.getString(cursor.getColumnIndex("desc")));
			record.setIconData(cursor.getString(cursor.getColumnIndex("icon_data")));
			record.setKind(PointKind.fromCode(cursor.getString(cursor.getColumnIndex("icon_type"))));
			
			record.setPosition(new LatLng(cursor.getDouble(cursor.getColumnIndex("lat")), cursor.getDouble(cursor.getColumnIndex("lng"))));
			Date date = new Date(cursor.getLong(cursor.getColumnIndex("update_time")));
			return record;
		} catch(Exception e) {
			return null;
		}
	}

}
