/*
 * Stores and loads City records in the "city" table of the database that
 * DatabaseHelper2.getDatabase returns. All writes go through insertCity, which writes the object's
 * name to the title column and replaces any row that has the same id. Saving a city twice
 * therefore updates it rather than adding a copy. Reads use the shared columns array and build
 * City objects field by field, either one city by id or all cities sorted by title. populateCities
 * takes the SQLiteDatabase as a parameter, unlike the public readers, and uses its Context only to
 * fetch localized names.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class CityDao
{

    /**
     * Projection shared by both queries. The readers look each column up by name, so the order
     * here does not matter, but any column they read must be listed, or getColumnIndex returns -1.
     */
    private static final String[] columns = new String[] {"id", "title", "lat", "lng", "desc"};

    /**
     * Builds one row and inserts it with CONFLICT_REPLACE, so an existing row with the same id is
     * removed and written again with the new values. It returns the new row id, or -1 if the
     * insert fails. The id is written explicitly, so ids come from the caller, not from the
     * database.
     */
    private static long insertCity(SQLiteDatabase db, City object)
    {
        final ContentValues conValues = new ContentValues();

        conValues.put("id", object.id);
        conValues.put("title", object.name);
        conValues.put("desc", object.desc);
        conValues.put("lat", object.latitude);
        conValues.put("lng", object.longitude);

        return db.insertWithOnConflict("city", null, conValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Queries by id and returns null when no row matches. The loop overwrites object on every
     * pass, so if more than one row matched, the last one read would be returned.
     */
    public static City findCity(Context context, long co_id)
    {
        final Cursor cursor = DatabaseHelper2.getDatabase(context).query(
                "city", columns, "id =?", new String[] {String.valueOf(co_id)}, null, null, null);
        City object = null;
        // Arguments follow City's constructor order (id, name, desc, latitude, longitude), which
        // is also the order populateCities passes them in. The title column fills the name.
        while (cursor.moveToNext())
            object = new City(cursor.getLong(cursor.getColumnIndex("id")),
                    cursor.getString(cursor.getColumnIndex("title")),
                    cursor.getString(cursor.getColumnIndex("desc")),
                    cursor.getDouble(cursor.getColumnIndex("lat")),
                    cursor.getDouble(cursor.getColumnIndex("lng")));
        cursor.close();
        return object;
    }

    /**
     * The row id from insertCity is dropped, so a failed insert (-1) is not reported to the
     * caller. Because of the replace rule, saving an existing id overwrites that city's title,
     * desc and coordinates.
     */
    public static void saveCity(Context context, City object)
    {
        insertCity(DatabaseHelper2.getDatabase(context), object);
    }

    /**
     * Returns every city ordered by title ascending, and an empty table gives an empty list, not
     * null. The ORDER BY uses SQLite's default comparison of the stored localized text, not a
     * locale-aware sort.
     */
    public static List<City> getAllCities(Context context)
    {
        SQLiteDatabase db = DatabaseHelper2.getDatabase(context);

        final Cursor cursor = db.query("city", columns,
                "", null,
                null, null, "title ASC ", null);

        final List<City> cities = new ArrayList<City>();

        // Same field mapping as findCity. A new column must be added both to the columns array and
        // to this constructor call.
        while (cursor.moveToNext())
            cities.add(new City(cursor.getLong(cursor.getColumnIndex("id")),
                    cursor.getString(cursor.getColumnIndex("title")),
                    cursor.getString(cursor.getColumnIndex("desc")),
                    cursor.getDouble(cursor.getColumnIndex("lat")),
                    cursor.getDouble(cursor.getColumnIndex("lng"))));

        cursor.close();

        return cities;
    }

    // Seeds the city table with the built-in list; any failure is ignored.
    public static void populateCities(SQLiteDatabase db, Context context)
    {
        // All inserts share one try block, so an exception at any city stops the remaining
        // inserts, while cities already inserted stay in the table. Every row has a fixed id and
        // uses replace-on-conflict, so running the seed again rewrites these rows with the current
        // resource strings instead of duplicating them.
        try {
            // Arguments are id, localized name from resources, an empty desc, latitude and
            // longitude. The ids are not in list order (this first row uses 8), so lookups must go
            // by id, never by position.
            insertCity(db, new City(8, context.getString(R.string.city_abadan), "", 30.2905556, 48.366667));
            insertCity(db, new City(9, context.getString(R.string.city_ahvaz), "", 31.3031044, 48.6564337));
            insertCity(db, new City(15, context.getString(R.string.city_anzali), "", 37.4743271, 49.4849608));
            insertCity(db, new City(11, context.getString(R.string.city_arak), "", 34.0800112, 49.6772334));
            insertCity(db, new City(12, context.getString(R.string.city_ardabil), "", 38.246471, 48.295052));
            insertCity(db, new City(13, context.getString(R.string.city_bandar_abbas), "", 27.1914335, 56.2378979));
            insertCity(db, new City(16, context.getString(R.string.city_baneh), "", 35.9954362, 45.8844852));
            insertCity(db, new City(17, context.getString(R.string.city_birjand), "", 32.8706076, 59.2419291));
            insertCity(db, new City(18, context.getString(R.string.city_bojnurd), "", 37.4742947, 57.3255018));
            insertCity(db, new City(20, context.getString(R.string.city_borujerd), "", 33.9154915, 48.8090373));
            insertCity(db, new City(19, context.getString(R.string.city_bushehr), "", 28.9085688, 50.872271));
            insertCity(db, new City(25, context.getString(R.string.city_dezful), "", 32.4037878, 48.3773088 ));
            insertCity(db, new City(10, context.getString(R.string.city_eslamshahr), "", 35.5348627, 51.2364149));
            insertCity(db, new City(42, context.getString(R.string.city_gorgan), "", 36.8312626, 54.4244671));
            insertCity(db, new City(43, context.getString(R.string.city_hamadan), "", 34.8197565, 48.5263109));
            insertCity(db, new City(44, context.getString(R.string.city_ilam), "", 33.6369205, 46.4140076));
            insertCity(db, new City(3, context.getString(R.string.city_isfahan), "", 32.6622889, 51.6870261));
            insertCity(db, new City(4, context.getString(R.string.city_karaj), "", 35.82587, 50.9306005));
            insertCity(db, new City(38, context.getString(R.string.city_kashan), "", 33.9945032, 51.4623511));
            insertCity(db, new City(7, context.getString(R.string.city_kazerun), "", 29.6258401, 51.6471578));
            insertCity(db, new City(39, context.getString(R.string.city_kerman), "", 30.2806857, 57.0665932));
            insertCity(db, new City(40, context.getString(R.string.city_kermanshah), "", 34.326089, 47.0782614));
            insertCity(db, new City(21, context.getString(R.string.city_khorramabad), "", 33.4832483, 48.3487702));
            insertCity(db, new City(22, context.getString(R.string.city_khorramshahr), "", 30.425541, 48.18906));
            insertCity(db, new City(41, context.getString(R.string.city_kish), "", 26.5362925, 53.9708033));
            insertCity(db, new City(45, context.getString(R.string.city_lahijan), "", 37.2087609, 50.0146714));
            insertCity(db, new City(46, context.getString(R.string.city_mahabad), "", 36.7658668, 45.7298183));
            insertCity(db, new City(2, context.getString(R.string.city_mashhad), "", 36.3164008, 59.5493205));
            insertCity(db, new City(47, context.getString(R.string.city_neyshabur), "", 36.2201149, 58.8073101));
            insertCity(db, new City(35, context.getString(R.string.city_qazvin), "", 36.2812202, 50.0166858));
            insertCity(db, new City(36, context.getString(R.string.city_qeshm), "", 26.7668346, 55.7679748));
            insertCity(db, new City(37, context.getString(R.string.city_qom), "", 34.6173128, 50.8520651));
            insertCity(db, new City(24, context.getString(R.string.city_rafsanjan), "", 30.3640958, 55.9894179 ));
            insertCity(db, new City(23, context.getString(R.string.city_rasht), "", 37.2798864, 49.5907402));
            insertCity(db, new City(28, context.getString(R.string.city_sabzevar), "", 36.2395623, 57.6438904));
            insertCity(db, new City(29, context.getString(R.string.city_sanandaj), "", 35.2899887, 47.0093822));
            insertCity(db, new City(30, context.getString(R.string.city_sari), "", 36.5563525, 53.0734457));
            insertCity(db, new City(31, context.getString(R.string.city_semnan), "", 35.572269, 53.396049));
            insertCity(db, new City(34, context.getString(R.string.city_shahrekord), "", 32.3396568, 50.8636523));
            insertCity(db, new City(32, context.getString(R.string.city_shahriar), "", 35.6591863, 51.0395193));
            insertCity(db, new City(33, context.getString(R.string.city_shahrud), "", 36.3924087, 54.941224));
            insertCity(db, new City(6, context.getString(R.string.city_shiraz), "", 29.6655753, 52.5180127));
            insertCity(db, new City(5, context.getString(R.string.city_tabriz), "", 38.0756504, 46.3024124));
            // The id 1 is assigned here, near the end of the list, which again shows that insert
            // order and id order are unrelated.
            insertCity(db, new City(1, context.getString(R.string.city_tehran), "", 35.6965343, 51.4220451 ));
            insertCity(db, new City(14, context.getString(R.string.city_urmia), "", 37.5518949, 45.0566701));
            insertCity(db, new City(48, context.getString(R.string.city_varamin), "", 35.3134317, 51.6712423));
            insertCity(db, new City(49, context.getString(R.string.city_yasuj), "", 30.6867144, 51.5664735));
            insertCity(db, new City(50, context.getString(R.string.city_yazd), "", 31.8795584, 54.338808));
            insertCity(db, new City(27, context.getString(R.string.city_zahedan), "", 29.4545786, 60.853647));
            insertCity(db, new City(26, context.getString(R.string.city_zanjan), "", 36.67094, 48.485111));
            insertCity(db, new City(51, context.getString(R.string.city_torbat), "", 35.2641061, 59.2176819));
            insertCity(db, new City(52, context.getString(R.string.city_bam), "", 29.1023334, 58.3463716));
            insertCity(db, new City(53, context.getString(R.string.city_khomeini_shahr), "", 32.6824483, 51.5290117));
            insertCity(db, new City(54, context.getString(R.string.city_saqqez), "", 36.2413781, 46.277976));
            insertCity(db, new City(55, context.getString(R.string.city_babol), "", 36.5388704, 52.6769114));
            insertCity(db, new City(56, context.getString(R.string.city_abhar), "", 36.1517678, 49.2253588));
            insertCity(db, new City(57, context.getString(R.string.city_amol), "", 36.4660135, 52.3585225));
            insertCity(db, new City(58, context.getString(R.string.city_gachsaran), "", 30.3540579, 50.7928849));
            insertCity(db, new City(59, context.getString(R.string.city_mahshahr), "", 30.5630361, 49.1786136));
            insertCity(db, new City(60, context.getString(R.string.city_iranshahr), "", 27.2169628, 60.6728126));
            insertCity(db, new City(61, context.getString(R.string.city_jahrom), "", 28.5306005, 53.5885621));
            insertCity(db, new City(62, context.getString(R.string.city_kashmar), "", 35.2539513, 58.4636593));
            insertCity(db, new City(63, context.getString(R.string.city_fuman), "", 37.2293719, 49.3110510));
            insertCity(db, new City(64, context.getString(R.string.city_piranshahr), "", 36.6963785, 45.1460623));
            insertCity(db, new City(65, context.getString(R.string.city_bukan), "", 36.5175734, 46.2130236));
            insertCity(db, new City(66, context.getString(R.string.city_gonbad_kavus), "", 37.2437354, 55.1944971));
            insertCity(db, new City(67, context.getString(R.string.city_malayer), "", 34.3014301, 48.8232422));
            insertCity(db, new City(68, context.getString(R.string.city_gharchak), "", 35.4343762, 51.5758324));
            insertCity(db, new City(69, context.getString(R.string.city_pakdasht), "", 35.4919953, 51.6999864));
            insertCity(db, new City(70, context.getString(R.string.city_omidiyeh), "", 30.7495689, 49.6810770));
            // The highest id used is 71. A new city needs an id not used above, because reusing
            // one would silently replace that existing city on the next seed.
            insertCity(db, new City(71, context.getString(R.string.city_mahmudabad), "", 36.6280681, 52.2574702));
        }
        catch (Exception ex) { }
    }

}
