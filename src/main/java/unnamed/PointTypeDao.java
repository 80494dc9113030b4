/*
 * Writes and reads point_type rows as PointItem objects, with a static cache keyed by id in front
 * of getById. insert empties the cache and replaces any row with the same id. getById returns a
 * cached instance when there is one, and otherwise queries the row, builds the item and caches it.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;

public final class PointTypeDao {

	private final static String[] columns = { "id", "title", "map_icon", "info_icon", "is_deleted", "cat_id" };
	/**
	 * Only insert clears this map, so an entry cached by getById stays in place until the next
	 * insert.
	 */
	private static HashMap<Long, PointItem> cache = new HashMap<Long, PointItem>();

	
	public static long insert(Context context, PointItem item) {
		cache.clear();
		SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
		cache.clear();
		ContentValues contentValues = new ContentValues();
		// createdAt is stored in cat_id, imageBytes in map_icon, iconBytes in info_icon, and
		// locked as 1 or 0 in is_deleted; null icons become zero-length blobs.
		contentValues.put("id", item.pointId);
		contentValues.put("cat_id", item.createdAt);
		contentValues.put("map_icon", item.imageBytes != null ? item.imageBytes : new byte[0]);
		contentValues.put("info_icon", item.iconBytes != null ? item.iconBytes : new byte[0]);
		contentValues.put("title", item.title);
		contentValues.put("is_deleted", item.locked ? 1 : 0);
		return database.insertWithOnConflict("point_type", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
		
	}
	public static PointItem getById(Context context, long id, boolean full) {
		
		PointItem cached = cache.get(id);
		if(cached != null) {
			return cached;
		}
		
		PointItem pointType = null;
		SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
		Cursor cursor = database.query("point_type", columns, "id =?", new String[] { String.valueOf(id)}, null, null, null);
		while (cursor.moveToNext()) {
			byte[] imgBytes = cursor.getBlob(cursor.getColumnIndex("map_icon"));
			byte[] iconBytes = cursor.getBlob(cursor.getColumnIndex("info_icon"));
			// An info_icon that is null or empty falls back to map_icon. is_deleted counts as true
			// only when it equals 1, and deleted rows are not filtered out.
			pointType = new PointItem(cursor.getLong(cursor.getColumnIndex("id")),  
					cursor.getString(cursor.getColumnIndex("title")),
					imgBytes,
					iconBytes != null && iconBytes.length > 0 ? iconBytes : imgBytes,
					cursor.getLong(cursor.getColumnIndex("cat_id")),
					cursor.getInt(cursor.getColumnIndex("is_deleted")) == 1);
		}
		cursor.close();
		// A missing row is not cached, so each later call for that id queries the database again.
		if(pointType != null) {
			cache.put(id, pointType);
		}
		return pointType;
	}

	
}
