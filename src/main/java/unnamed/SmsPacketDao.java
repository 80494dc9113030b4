/*
 * Stores packet rows in the sms_packet table and maps them to and from PlaceRecord2. Each row
 * holds a sender number, several header fields and a body. Lookups and deletes select all rows
 * that have one header_id and whose sender number ends with MapHelper.getLastTenChars of the given
 * number, so the stored number may carry extra leading characters.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class SmsPacketDao {

	private final static String[] columns = { "id", "sender_phone_number", "header_id",
		"header_count" ,"header_number", "header_c_type", "header_receiver_id",  "header_record_type", "body" };

	public static long insert(Context context, PlaceRecord2 packet) {
		SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
		ContentValues contentValues = new ContentValues();
		// Field to column mapping: name goes to sender_phone_number, sortOrder to header_count,
		// count to header_number, createdAt to header_receiver_id and address to body. The two
		// enums are stored as toString text and read back with CreationType.fromCode and
		// SaveMode.fromCode.
		contentValues.put("sender_phone_number", packet.name);
		// parentId is unboxed with longValue, so it must not be null.
		contentValues.put("header_id", packet.parentId.longValue());
		contentValues.put("header_count",  packet.sortOrder);
		contentValues.put("header_number", packet.count);
		contentValues.put("header_c_type", packet.markerKind.toString());
		contentValues.put("header_receiver_id", packet.createdAt);
		contentValues.put("header_record_type", packet.kind.toString());
		contentValues.put("body", packet.address);
		return database.insert("sms_packet", null, contentValues);
	}
	
	public static List<PlaceRecord2> getBySenderAndHeaderId(Context context, String number, long headerId) {
		SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
		// The LIKE pattern is % followed by the tail of the number, so any stored sender that ends
		// with that text matches. There is no ORDER BY, so rows arrive in database order and
		// callers can use sortOrder to arrange the parts.
		Cursor cursor = database.query("sms_packet", columns, "sender_phone_number like ? and header_id=?", new String[] { "%" + MapHelper.getLastTenChars(number), String.valueOf(headerId)}, null, null, null);
		List<PlaceRecord2> list = new ArrayList<PlaceRecord2>();
		while (cursor.moveToNext()) {
			PlaceRecord2 packet = new PlaceRecord2();
			long id = cursor.getLong(cursor.getColumnIndex("id"));
			packet.address = cursor.getString(cursor.getColumnIndex("body"));
			packet.sortOrder = cursor.getInt(cursor.getColumnIndex("header_count"));
			packet.markerKind = CreationType.fromCode(cursor.getString(cursor.getColumnIndex("header_c_type")));
			packet.setParentId(cursor.getLong(cursor.getColumnIndex("header_id")));
			packet.count = cursor.getInt(cursor.getColumnIndex("header_number"));
			packet.createdAt = cursor.getLong(cursor.getColumnIndex("header_receiver_id"));
			packet.kind = SaveMode.fromCode(cursor.getString(cursor.getColumnIndex("header_record_type")));
			packet.name = cursor.getString(cursor.getColumnIndex("sender_phone_number"));
			list.add(packet);
		}
		cursor.close();
		return list;
	}
	
	
	public static void deleteBySenderAndHeaderId(Context context, String number, long headerId) {
		SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
		// Uses the same pattern and header_id filter as getBySenderAndHeaderId, so it removes
		// exactly the rows that method would return.
		database.delete("sms_packet", "sender_phone_number like ? and header_id=?", new String[] { "%" + MapHelper.getLastTenChars(number), String.valueOf(headerId)});
	}
	
}
