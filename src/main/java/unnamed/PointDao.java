/*
 * Persists PlaceRecord objects in the point table and reads them back. toContentValues builds a
 * row by passing the title and both coordinates through MapHelper.encrypt, adding copies of the
 * coordinates rounded to two decimals, and stamping the write time. fromCursor reverses this with
 * MapHelper.decrypt and returns null when any step throws. insert replaces rows that share an id,
 * deleteExpired removes rows by comparing update_time plus life_time against the clock, and the
 * static helpers return schema upgrade SQL for the caller to execute.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.maps.model.LatLng;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class PointDao {

	/**
	 * fromCursor reads these columns by name, so any column it uses must be listed here.
	 */
	private final static String[] columns = { "id", "title", "lat", "update_time", "life_time", "lng", "cat_id", "type_id", "clng", "clat", "azimuth", "speed" };

	
	/**
	 * The id column holds titleText and cat_id holds pointId. The coordinates are turned into
	 * strings with string concatenation before encryption, and fromCursor parses them back with
	 * Double.parseDouble.
	 */
	private static ContentValues toContentValues(Context context, PlaceRecord point) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("id", point.titleText);
		
		contentValues.put("title",  MapHelper.encrypt(point.description));
		contentValues.put("cat_id", point.pointId);
		contentValues.put("type_id", point.typeId);
		
		
		contentValues.put("lat", MapHelper.encrypt(""+point.address.latitude));
		contentValues.put("lng", MapHelper.encrypt(""+point.address.longitude));

		// Coarse coordinates rounded to two fraction digits
		LatLng address = point.address.toLatLng();
		// Locale.US makes the decimal separator a dot, so Double.parseDouble can read the text
		// back; for example, 55.7558 formats as "55.76" and -37.8136 as "-37.81".
		NumberFormat df = NumberFormat.getNumberInstance(Locale.US);
		df.setMaximumFractionDigits(2);
		String latStr = df.format(address.latitude);
		String lngStr = df.format(address.longitude);
		
		LatLng coordinate = new LatLng(Double.parseDouble(latStr), Double.parseDouble(lngStr));
		contentValues.put("clat", coordinate.latitude);
		contentValues.put("clng", coordinate.longitude);
		
		// update_time is reset to the current time on every insert and update3, while life_time
		// stores the millisecond value of createdAt; deleteExpired adds these two columns.
		contentValues.put("update_time",  System.currentTimeMillis());
		contentValues.put("life_time", point.createdAt.getTime());

		// radius is written to the azimuth column and color to the speed column, and fromCursor
		// reads them back as a float and an int.
		contentValues.put("azimuth", point.radius);
		contentValues.put("speed", point.color);
		
		return contentValues;
	}
	
	/**
	 * If more than one row matches, the last one wins. The result is null when no row matches or
	 * when fromCursor cannot rebuild the row.
	 */
	public static PlaceRecord getById(Context context, String id) {
		PlaceRecord item = null;
		SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
		Cursor cursor = database.query("point", columns, "id =?", new String[] { id }, null, null, null);
		while (cursor.moveToNext()) {
			item = fromCursor(context, cursor);
		}
		cursor.close();
		return item;
	}
	
	private static PlaceRecord fromCursor(Context context, Cursor cursor) {
		PlaceRecord record;
		// Any failure here, such as decrypted coordinate text that is not a number, is caught and
		// turns into a null record instead of an exception.
		try {
			record = new PlaceRecord(cursor.getString(cursor.getColumnIndex("id")),
					MapHelper.decrypt(cursor.getBlob(cursor.getColumnIndex("title"))),
					Double.parseDouble(MapHelper.decrypt(cursor.getBlob(cursor.getColumnIndex("lat")))),
					Double.parseDouble(MapHelper.decrypt(cursor.getBlob(cursor.getColumnIndex("lng")))),
					"", 
					cursor.getLong(cursor.getColumnIndex("cat_id")),
					cursor.getLong(cursor.getColumnIndex("type_id")),
					false,
					new Date(cursor.getLong(cursor.getColumnIndex("life_time"))),
					cursor.getFloat(cursor.getColumnIndex("azimuth")),
					cursor.getInt(cursor.getColumnIndex("speed"))
					);
			Date date = new Date(cursor.getLong(cursor.getColumnIndex("update_time")));
		} catch (ArrayIndexOutOfBoundsException e) {
			return null;
		} catch(Exception e) {
			return null;
		}
		return record;
	}
	public static void deleteExpired(Context context) {
		SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
		// The current time is written into the SQL text. For example, a row with update_time 1000
		// and life_time 500 is deleted once the current time passes 1500.
		int count = database.delete("point", "update_time+life_time < " + System.currentTimeMillis(), null);
	}
	public static void deleteAll(Context context) {
		SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
		database.delete("point", null, null);
	}
	public static void update3(Context context, String id, PlaceRecord point) {
		SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
		// The row is chosen by the id argument, but the values rewrite its id to point.titleText
		// and refresh update_time.
		database.update("point", toContentValues(context, point), "id =?", new String[] { id });
	}
	
	public static void insert(Context context, PlaceRecord point) {
		SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
		database.insertWithOnConflict("point", null, toContentValues(context, point), SQLiteDatabase.CONFLICT_REPLACE);
	}
	
	
	public static List<String> typeIdMigration() {
		List<String> list = new ArrayList<String>();
		list.add("ALTER TABLE point ADD COLUMN type_id integer ");
		return list;
	}
	public static List<String> lifeTimeMigration() {
		List<String> list = new ArrayList<String>();
		
		// Rows that existed before the column was added receive this default life_time.
		list.add("ALTER TABLE point ADD COLUMN life_time integer  default 172800000");
		return list;
	}

	public static List<String> azimuthSpeedMigration() {
		List<String> list = new ArrayList<String>();
		// Existing rows get 0 for both new columns.
		list.add("ALTER TABLE point ADD COLUMN azimuth real  default 0");
		list.add("ALTER TABLE point ADD COLUMN speed integer  default 0");
		return list;
	}
	public static String dropTableSql() {
		return "DROP TABLE point ;";
	}
}
