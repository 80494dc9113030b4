/*
 * Saves, loads, renames and deletes Route objects in the "direction" table. Private encode and
 * decode pairs turn nested values into strings, and each pair must use the same keys.
 * insertDirection writes the origin and destination through AddressDao first and keeps only the
 * returned row ids. Both readers turn those ids back into addresses with AddressDao.getAddress.
 * findDirection loads a full route through readDirections, while listDirections builds lighter
 * summaries. getUpgradeStatements supplies the SQL that adds transport_mode, and both readers
 * guard that column on its own.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes live in the "direction" table. Distance, duration, path points and steps are stored as
 * JSON text, and origin and destination are stored as address row ids.
 */
public final class DirectionDao
{

    /**
     * Full projection used by findDirection. path_ponts is the column name as written in inserts
     * and reads, so every use must keep that spelling.
     */
    private static final String[] columns =  new String[] {"id", "name", "distance", "duration" ,
            "path_ponts", "direction_steps", "src_address", "des_address", "transport_mode"};

    public static long insertDirection(Context context, Route object)
    {
        SQLiteDatabase db = DatabaseHelper2.getDatabase(context);

        // Addresses are inserted before the route so their row ids can be stored. If the route
        // insert then fails, those address rows remain.
        long origin_ID = AddressDao.insertAddress(context, object.origin);
        long destination_id = AddressDao.insertAddress(context, object.destination);

        final ContentValues values = new ContentValues();
        values.put("name", object.summary);
        // The distance column holds the Distance written by encodeDuration under direct_dur keys.
        // The duration column holds the Duration written by encodeDistance under direct_dis keys.
        // The readers reverse this with decodeDuration and decodeDistance, so renaming only one
        // side breaks the round trip.
        values.put("distance", encodeDuration(object.distance));
        values.put("duration", encodeDistance(object.duration));

        // Points and steps are written only when the list is non-empty, otherwise the column is
        // left unset. The decoders return an empty list for a null column, so an empty list comes
        // back either way.
        if (object.points != null && object.points.size() > 0)
            values.put("path_ponts", encodePoints(object.points));

        if (object.steps != null && object.steps.size() > 0)
            values.put("direction_steps", encodeSteps(object.steps));

       values.put("src_address", origin_ID);
        values.put("des_address", destination_id);
        values.put("transport_mode", object.transportMode);

        // No id is put, so the database assigns it. insert returns that id, or -1 on failure.
        final long ID = db.insert("direction", null, values);

        return ID;
    }

    /**
     * Changes only the name column of the row whose id equals object.id. It returns the number of
     * rows updated, which is 0 when none match. Distance, steps, addresses and mode stay as
     * stored.
     */
    public static long updateDirection(Context context, Route object)
    {
        SQLiteDatabase db = DatabaseHelper2.getDatabase(context);

        final ContentValues contentValues = new ContentValues();
        contentValues.put("name", object.summary);

        long row = db.update("direction", contentValues, "id =?", new String[] {Long.toString(object.id)});

        return row;
    }

    /**
     * readDirections skips rows it cannot read, so a row that exists but fails to build also gives
     * null here.
     */
    public static Route findDirection(Context context, long row_id)
    {
        SQLiteDatabase db = DatabaseHelper2.getDatabase(context);

        Cursor cursor = db.query("direction", columns,
                "id =?", new String[] {String.valueOf(row_id)}, null, null, null);

        List<Route> list = readDirections(context, cursor);
        if (list.size() == 0)
            return null;
        return list.get(0);
}

    /**
     * Reads only the summary columns, newest id first. Points and steps are not loaded here and
     * saved is not set, unlike readDirections.
     */
    public static List<Route> listDirections(Context context, int length)
    {

        SQLiteDatabase db = DatabaseHelper2.getDatabase(context);

        Cursor allPlacesCursor = db.query("direction", new String[] {"id",
                        "name", "distance", "duration", "src_address",
                        "des_address", "transport_mode"},
                null, null, null, null,
                "id DESC ", null);

        final List<Route> list = new ArrayList<Route>();

        // Each row makes two AddressDao.getAddress calls, so listing n routes costs 2n extra
        // lookups.
        while (allPlacesCursor.moveToNext()) {

            Route object = new Route();
            object.id = allPlacesCursor.getLong(allPlacesCursor.getColumnIndex("id"));
            object.summary = allPlacesCursor.getString(allPlacesCursor.getColumnIndex("name"));
            object.distance = decodeDuration(allPlacesCursor.getString(allPlacesCursor.getColumnIndex("distance")));
            object.duration = decodeDistance(allPlacesCursor.getString(allPlacesCursor.getColumnIndex("duration")));

            object.origin = AddressDao.getAddress(context, allPlacesCursor.getLong(allPlacesCursor.getColumnIndex("src_address")));
            object.destination = AddressDao.getAddress(context, allPlacesCursor.getLong(allPlacesCursor.getColumnIndex("des_address")));

            // transport_mode is read inside its own try, so if reading it fails, the Route keeps
            // its default mode and the row is still listed.
            try {
                object.transportMode = (int) allPlacesCursor.getLong(allPlacesCursor.getColumnIndex("transport_mode"));
            }
            catch (Exception ex){}

            list.add(object);
        }

        allPlacesCursor.close();

        return list;
    }

    /**
     * Consumes and closes the given cursor.
     */
    private static List<Route> readDirections(Context context, Cursor allPlacesCursor)
    {

        final List<Route> list = new ArrayList<Route>();

        while (allPlacesCursor.moveToNext()) {
            // Any exception while building a row discards only that row, and the loop moves on to
            // the next one. For example, if a column is missing from the projection,
            // getColumnIndex gives -1 and the read throws.
            try {
                Route object = new Route();
                object.id = allPlacesCursor.getLong(allPlacesCursor.getColumnIndex("id"));
                object.summary = allPlacesCursor.getString(allPlacesCursor.getColumnIndex("name"));
                object.distance = decodeDuration(allPlacesCursor.getString(allPlacesCursor.getColumnIndex("distance")));
                object.duration = decodeDistance(allPlacesCursor.getString(allPlacesCursor.getColumnIndex("duration")));
                object.setPoints(decodePoints(allPlacesCursor.getString(allPlacesCursor.getColumnIndex("path_ponts"))));
                object.setSteps(decodeSteps(allPlacesCursor.getString(allPlacesCursor.getColumnIndex("direction_steps"))));

                object.origin = AddressDao.getAddress(context, allPlacesCursor.getLong(allPlacesCursor.getColumnIndex("src_address")));
                object.destination = AddressDao.getAddress(context, allPlacesCursor.getLong(allPlacesCursor.getColumnIndex("des_address")));

                // Set only after all other required fields were read, so a row that throws earlier
                // is never marked as saved.
                object.saved = true;

                try {
                    object.transportMode = (int) allPlacesCursor.getLong(allPlacesCursor.getColumnIndex("transport_mode"));
                } catch (Exception ex) {}

                list.add(object);
            }
            catch (Exception ex){ }
        }

        allPlacesCursor.close();

        return list;
    }

    /**
     * Removes only the route row. The two address rows it refers to are left in place.
     */
    public static void deleteDirection(Context context, long row_id)
    {

        SQLiteDatabase db = DatabaseHelper2.getDatabase(context);
        db.delete("direction", "id = ?", new String[] {String.valueOf(row_id)});
    }

    /**
     * Turns a Duration into an object with direct_dis_text and direct_dis_value. For example, text
     * "5 mins" with value 300 gives those two entries. It returns an empty string if put throws.
     */
    private static String encodeDistance(Duration object)
    {
        final JSONObject jsonObject = new JSONObject();

        try
        {
            jsonObject.put("direct_dis_text", object.text);
            jsonObject.put("direct_dis_value", object.value);
        }
        catch (JSONException ex){ return ""; }

        return jsonObject.toString();
    }

    private static String encodeDuration(Distance object)
    {
        final JSONObject jsonObject = new JSONObject();

        try
        {
            jsonObject.put("direct_dur_text", object.text);
            jsonObject.put("direct_dur_value", object.value);
        }
        catch (JSONException ex){ return ""; }

        return jsonObject.toString();
    }

    /**
     * A single failed put makes the whole result an empty string, and steps already encoded are
     * discarded. org.json's put rejects NaN or infinite doubles, so one NaN coordinate causes
     * this.
     */
    private static String encodeSteps(List<Step> steps)
    {
        final JSONArray jsonArray = new JSONArray();

        for (Step step : steps)
        {
            final JSONObject jsonObject = new JSONObject();

            try
            {
                jsonObject.put("dir_step_start_lat", step.getStartLocation().latitude);
                jsonObject.put("dir_step_start_lng", step.getStartLocation().longitude);

                jsonObject.put("dir_step_end_lat", step.getEndLocation().latitude);
                jsonObject.put("dir_step_end_lng", step.getEndLocation().longitude);

                jsonObject.put("dir_step_instruction", step.instruction);
                jsonObject.put("dir_step_maneuver", step.maneuver);

                // Nested values are stored as JSON strings, not objects, which is why decodeSteps
                // reads them with getString and parses them again. dir_step_duration holds the
                // step's Distance and dir_step_distance holds its Duration, and decodeSteps reads
                // them back the same crossed way.
                jsonObject.put("dir_step_duration", encodeDuration(step.distance));
                jsonObject.put("dir_step_distance", encodeDistance(step.duration));
                jsonObject.put("dir_step_points", encodePoints(step.polyline));

                jsonArray.put(jsonObject);
            }
            catch (JSONException ex) {return "";}
        }

        return jsonArray.toString();
    }

    /**
     * Each point becomes one object with point_lat and point_lng. For example, the list [(1.5,
     * 2.5)] encodes to a one-element array holding point_lat 1.5 and point_lng 2.5.
     */
    private static String encodePoints(List<LatLng> points)
    {
        final JSONArray jsonArray = new JSONArray();

        for (LatLng point : points){

            final JSONObject jsonObject = new JSONObject();
            try
            { jsonObject.put("point_lat", point.latitude);
                jsonObject.put("point_lng", point.longitude);
                jsonArray.put(jsonObject);
            }
            catch (JSONException ex)
            { return "";}
        }

        return jsonArray.toString();
    }

    /**
     * Returns null instead of throwing when the text is not valid JSON or lacks either key, so a
     * route may come back with a null duration. The value is read with getInt, so a stored
     * fractional number is truncated.
     */
    private static Duration decodeDistance(String body)
    {
        try
        {
            final JSONObject jsonObject = new JSONObject(body);
            return new Duration(jsonObject.getString("direct_dis_text"), jsonObject.getInt("direct_dis_value"));
        }
        catch (JSONException ex) { return null; }
    }

    private static Distance decodeDuration(String body)
    {
        try
        {
            final JSONObject jsonObject = new JSONObject(body);
            return new Distance(jsonObject.getString("direct_dur_text"), jsonObject.getInt("direct_dur_value"));
        }
        catch (JSONException ex) { return null; }
    }

    /**
     * Never returns null. A null body gives an empty list. Malformed JSON keeps the points parsed
     * before the error, so the empty string from a failed encode decodes to an empty list.
     */
    private static List<LatLng> decodePoints(String body)
    {
        final List<LatLng> list = new ArrayList<LatLng>();
        if (body == null)
            return list;

        try
        {
            final JSONArray jsonArray = new JSONArray(body);

            for (int index = 0; index < jsonArray.length(); index++)
            {

                final JSONObject jsonObject = jsonArray.getJSONObject(index);
                list.add(new LatLng(jsonObject.getDouble("point_lat"), jsonObject.getDouble("point_lng")));
            }
        }
        catch (JSONException ex) { }

        return list;
    }

    /**
     * Like decodePoints, this returns an empty list for null and keeps the steps parsed before any
     * error. A step that throws part way through is dropped together with every step after it.
     */
    private static List<Step> decodeSteps(String body)
    {
        final List<Step> list = new ArrayList<Step>();
        if (body == null)
            return list;

        try
        {
            final JSONArray jsonArray = new JSONArray(body);

            for (int index = 0; index < jsonArray.length(); index++)
            {

                final JSONObject jsonObject = jsonArray.getJSONObject(index);

                Step step = new Step();
                step.setStartLocation(new LatLng(jsonObject.getDouble("dir_step_start_lat"), jsonObject.getDouble("dir_step_start_lng")));
                step.setEndLocation(new LatLng(jsonObject.getDouble("dir_step_end_lat"), jsonObject.getDouble("dir_step_end_lng")));
                step.duration = decodeDistance(jsonObject.getString("dir_step_distance"));
                step.distance = decodeDuration(jsonObject.getString("dir_step_duration"));
                step.instruction = jsonObject.getString("dir_step_instruction");
                step.maneuver = jsonObject.getString("dir_step_maneuver");
                // A step with no dir_step_points entry keeps whatever polyline Step sets by
                // default.
                if (jsonObject.has("dir_step_points"))
                    step.setPolyline(decodePoints(jsonObject.getString("dir_step_points")));
                // index receives the step's position in the array (0, 1, 2…) and not a stored
                // value.
                step.index = index;

                list.add(step);
            }
        }
        catch (JSONException ex) { }

        return list;
    }

    /**
     * Returns the schema changes for upgrading an older database, currently a single ALTER that
     * adds transport_mode. SQLite rejects adding a column that already exists, so the caller must
     * run these only when upgrading from a schema that lacks it.
     */
    public static List<String> getUpgradeStatements()
    {
        final List<String> list = new ArrayList<String>();

        final String ADD_TRANSPORT_MODE = "ALTER TABLE direction ADD COLUMN transport_mode integer ;";

        list.add(ADD_TRANSPORT_MODE);

        return list;
    }

}
