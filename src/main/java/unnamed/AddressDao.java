/*
 * Stores and loads Place objects as rows of the "address" SQLite table, using the database that
 * DatabaseHelper2.getDatabase returns. insertAddress and updateAddress write the same
 * field-to-column pairing, and getAddress reads it back in reverse, so each Place field
 * round-trips through one fixed column even where the column name differs from the field name.
 * Rows are keyed by the "id" column: insert returns it, and get, update and delete select by it.
 * getSchemaUpgrades supplies ALTER statements for the zoom column and the three reserve columns,
 * which the other methods read and write.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class AddressDao {
    /**
     * Projection used by getAddress; it names all 19 columns with "id" first and is filled by the
     * static block at the end of the class.
     */
    private static final String[] columns;

    /**
     * Returns the row id from SQLiteDatabase.insert, or -1 if the insert fails; no "id" value is
     * put, so the row's id comes from the table, not from the Place.
     */
    public static long insertAddress(Context context, Place address) {
        SQLiteDatabase sQLiteDatabase = DatabaseHelper2.getDatabase(context);
        ContentValues contentValues = new ContentValues();
        // Fields and columns are not paired by name (title goes to "country", city to "street");
        // updateAddress and getAddress use the same pairing, so all three must change together.
        contentValues.put("country", address.title);
        contentValues.put("province", address.description);
        contentValues.put("city", address.name);
        contentValues.put("region", address.street);
        contentValues.put("street", address.city);
        contentValues.put("sub_street", address.url);
        contentValues.put("alley", address.state);
        contentValues.put("sub_alley", address.imageUrl);
        contentValues.put("plaque", address.country);
        contentValues.put("floor", address.postalCode);
        contentValues.put("unit", address.phone);
        contentValues.put("postal_code", address.note);
        contentValues.put("latitude", Double.valueOf(address.latitude));
        contentValues.put("longitude", Double.valueOf(address.longitude));
        contentValues.put("zoom", Float.valueOf(address.accuracy));
        // The reserve columns are written as empty strings, and getAddress does not copy them into
        // the Place.
        contentValues.put("reserve_1", "");
        contentValues.put("reserve_2", "");
        contentValues.put("reserve_3", "");
        return sQLiteDatabase.insert("address", null, contentValues);
    }

    public static Place getAddress(Context context, long id) {
        SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
        // Returned as is when no row has the given id, so the caller gets the constructor's values
        // and an id that was not read from the table.
        Place address = new Place(-190.0, -190.0, 15.01f);
        Cursor query = database.query("address", columns, "id =?", new String[]{String.valueOf(id)}, null, null, null);
        // Each matching row overwrites every field, so if several rows matched, the fields come
        // from the last one.
        while (query.moveToNext()) {
            address.id = query.getLong(query.getColumnIndex("id"));
            address.title = query.getString(query.getColumnIndex("country"));
            address.description = query.getString(query.getColumnIndex("province"));
            address.name = query.getString(query.getColumnIndex("city"));
            address.street = query.getString(query.getColumnIndex("region"));
            address.city = query.getString(query.getColumnIndex("street"));
            address.url = query.getString(query.getColumnIndex("sub_street"));
            address.state = query.getString(query.getColumnIndex("alley"));
            address.imageUrl = query.getString(query.getColumnIndex("sub_alley"));
            address.country = query.getString(query.getColumnIndex("plaque"));
            address.postalCode = query.getString(query.getColumnIndex("floor"));
            address.note = query.getString(query.getColumnIndex("postal_code"));
            address.phone = query.getString(query.getColumnIndex("unit"));
            address.latitude = query.getDouble(query.getColumnIndex("latitude"));
            address.longitude = query.getDouble(query.getColumnIndex("longitude"));
            address.accuracy = query.getFloat(query.getColumnIndex("zoom"));
        }
        // Closed once all rows are read; the returned Place holds the values copied out of the
        // cursor.
        query.close();
        return address;
    }

    /**
     * Deletes the row whose id matches; a missing id deletes nothing and is not reported.
     */
    public static void deleteAddress(Context context, long id) {
        DatabaseHelper2.getDatabase(context).delete("address", "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Overwrites every mapped column of the row with the given id and resets the reserve columns
     * to empty strings; the id argument selects the row, not address.id.
     */
    public static void updateAddress(Context context, long id, Place address) {
        SQLiteDatabase sQLiteDatabase = DatabaseHelper2.getDatabase(context);
        ContentValues contentValues = new ContentValues();
        contentValues.put("country", address.title);
        contentValues.put("province", address.description);
        contentValues.put("city", address.name);
        contentValues.put("region", address.street);
        contentValues.put("street", address.city);
        contentValues.put("sub_street", address.url);
        contentValues.put("alley", address.state);
        contentValues.put("sub_alley", address.imageUrl);
        contentValues.put("plaque", address.country);
        contentValues.put("floor", address.postalCode);
        contentValues.put("unit", address.phone);
        contentValues.put("postal_code", address.note);
        contentValues.put("latitude", Double.valueOf(address.latitude));
        contentValues.put("longitude", Double.valueOf(address.longitude));
        contentValues.put("zoom", Float.valueOf(address.accuracy));
        contentValues.put("reserve_1", "");
        contentValues.put("reserve_2", "");
        contentValues.put("reserve_3", "");
        // The count of affected rows is ignored, so an id with no row passes silently.
        sQLiteDatabase.update("address", contentValues, "id =?", new String[]{Long.toString(id)});
    }

    /**
     * Returns the statements without running them; each adds one column to "address", and SQLite
     * rejects one run against a table that already has that column.
     */
    public static List<String> getSchemaUpgrades() {
        List<String> arrayList = new ArrayList();
        arrayList.add("ALTER TABLE address ADD COLUMN zoom text ;");
        arrayList.add("ALTER TABLE address ADD COLUMN reserve_1 text ;");
        arrayList.add("ALTER TABLE address ADD COLUMN reserve_2 text ;");
        arrayList.add("ALTER TABLE address ADD COLUMN reserve_3 text ;");
        return arrayList;
    }

    static {
        // The order here does not affect how getAddress reads values, because it looks each column
        // up by name with getColumnIndex.
        String[] strArr = new String[19];
        strArr[0] = "id";
        strArr[1] = "country";
        strArr[2] = "province";
        strArr[3] = "city";
        strArr[4] = "region";
        strArr[5] = "street";
        strArr[6] = "sub_street";
        strArr[7] = "alley";
        strArr[8] = "sub_alley";
        strArr[9] = "plaque";
        strArr[10] = "floor";
        strArr[11] = "unit";
        strArr[12] = "postal_code";
        strArr[13] = "latitude";
        strArr[14] = "longitude";
        strArr[15] = "zoom";
        strArr[16] = "reserve_1";
        strArr[17] = "reserve_2";
        strArr[18] = "reserve_3";
        columns = strArr;
    }
}
