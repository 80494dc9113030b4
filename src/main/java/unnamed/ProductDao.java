/*
 * Keeps a catalogue of products in the SQLite table product, mapping an AdInfo to its columns
 * through toContentValues and back through cursor2Product. Seeding runs insertMaps, then
 * insertOnlineMaps, then insertPackages, and each writes fixed rows through upsertProduct, which
 * usually preserves whatever state and token are already stored. assignCities then sets the city
 * column by product_id. Every online map row reuses the product_id of an offline row and takes
 * 10000 plus that row's id, so any update matched by product_id reaches both. The remaining query
 * helpers filter by type, state and token and return lists in fixed orders.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import ir.syvovel.ren.R;

/**
 * Holds only static helpers and no instance state; each method either takes a database handle or
 * fetches one through DatabaseHelper2.getDatabase.
 */
public final class ProductDao {

    /**
     * Every query here uses this projection. cursor2Product looks columns up by name, so the order
     * of this array does not matter, but each column it reads must appear here or getColumnIndex
     * returns -1 for it.
     */
    private static final String[] USER_COLUMNS = {"id", "title", "price", "type", "state", "product_id", "token", "city",
            "downloadid", "size", "desc", "image", "isCommited"};

    /**
     * A plain insert that adds the id column, which toContentValues leaves out.
     * SQLiteDatabase.insert signals a failure by returning -1 rather than throwing; on success it
     * returns the new row id.
     */
    public static long insertProduct(SQLiteDatabase db, AdInfo product) {
        ContentValues values = toContentValues(product);
        values.put("id", product.id);
        return db.insert("product", null, values);
    }
    /**
     * Insert-or-replace keyed by id, used by saveProduct and by every seeding routine. The stored
     * row is read first so its state and token can survive the replace. Example: stored state 3
     * with token t, new object at state 0, gives a written row with state 3 and token t. Stored
     * state 0, new object at state 1, gives state 1 and the new object's token.
     */
    private static long upsertProduct(Context context, SQLiteDatabase db, AdInfo product) {
        AdInfo oldProduct = queryProductById(db, product.id);
        // keep the stored state and token unless a state-0 row is being replaced by a state-1 one
        if (oldProduct != null) {
            if (product.status != 1 || oldProduct.status != 0) {
                // The caller's object is changed in place, so after the call its status and key
                // hold what went into the table.
                product.status = oldProduct.status;
                product.key = oldProduct.key;
            }
        }
        ContentValues values = toContentValues(product);
        values.put("id", product.id);
        // CONFLICT_REPLACE swaps in a whole new row. Every column comes from the object, so only
        // state and token carry over from the old row, and city, downloadid, isCommited and the
        // rest come from the new object. For that reason the seeding paths run assignCities after
        // upserting. Returns the row id, or -1 on failure.
        return db.insertWithOnConflict("product",null,values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The public entry to the upsert rules above, on the handle from DatabaseHelper2.getDatabase.
     */
    public static long saveProduct(Context context, AdInfo product) {
        SQLiteDatabase db = DatabaseHelper2.getDatabase(context);
        return upsertProduct(context,db, product);
    }

    /**
     * Looks up one row by id on the shared handle and returns null when no row has that id.
     */
    public static AdInfo getProductById(Context context, long productId) {
        SQLiteDatabase db = DatabaseHelper2.getDatabase(context);
        return queryProductById(db, productId);
    }

    /**
     * The id is bound as decimal text in the selection argument. Returns null when nothing
     * matches.
     */
    public static AdInfo queryProductById(SQLiteDatabase db, long productId) {
        Cursor cursor = db.query("product",USER_COLUMNS,"id =?",new String[]{String.valueOf(productId)},null,null,null);
        AdInfo product = null;
        // Each pass overwrites the result, so if several rows matched, the last one the cursor
        // yields is returned.
        while (cursor.moveToNext()) {
            product = cursor2Product(cursor);
        }
        // The cursor is closed before returning. The AdInfo was already filled with the Java
        // values that getLong and getString returned.
        cursor.close();
        return product;
    }

    /**
     * The same lookup as queryProductById, but on the downloadid column, which toContentValues
     * fills from AdInfo.longitude. Returns null when nothing matches, and the last match wins when
     * there are duplicates.
     */
    public static AdInfo getProductByDownloadId(Context context, long downloadId) {
        SQLiteDatabase db = DatabaseHelper2.getDatabase(context);
        Cursor cursor = db.query("product",USER_COLUMNS,"downloadid =?",new String[]{String.valueOf(downloadId)},null,null,null);
        AdInfo product = null;
        while (cursor.moveToNext()) {
            product = cursor2Product(cursor);
        }
        cursor.close();
        return product;
    }

    /**
     * Updates every row whose product_id equals record.title: price takes record.timestamp, state
     * becomes 1 and token becomes record.message, and other columns stay as they are. Offline and
     * online map rows share a product_id, so one call updates both. For example, a title of
     * tehran_map matches ids 12 and 10012.
     */
    public static void updatePurchase(Context context, Announcement record, Boolean isCommited) {
        SQLiteDatabase db = DatabaseHelper2.getDatabase(context);
        ContentValues values = new ContentValues();
        values.put("price", record.timestamp);
        values.put("state", 1L);
        values.put("token", record.message);
        // isCommited is unboxed here, so it must not be null. False leaves the stored isCommited
        // value unchanged instead of clearing it.
        if (isCommited) {
            values.put("isCommited", true);
        }
        // When no product_id matches, the update changes nothing and raises no error.
        db.update("product", values, "product_id =?", new String[]{record.title});
    }

    /**
     * Delegates to updateProductById on the shared handle.
     */
    public static void updateProduct(Context context, long productId, AdInfo user) {
        SQLiteDatabase db = DatabaseHelper2.getDatabase(context);
        updateProductById(db, productId, user);
    }

    /**
     * Rewrites every column except id from the object. Callers should therefore pass a full row,
     * usually one just read by queryProductById, with only the intended fields changed, because
     * fields left unset overwrite stored data. The id argument picks the row and is never written,
     * even if user.id differs.
     */
    private static void updateProductById(SQLiteDatabase db, long productId, AdInfo user) {
        ContentValues values =  toContentValues(user);
        db.update("product", values, "id =?", new String[]{Long.toString(productId)});
    }

    /**
     * The single field-to-column mapping for all writes: name to title, createdAt to price, url to
     * size, startTime to type, status to state, description to product_id, key to token, latitude
     * to city, longitude to downloadid, imageUrl to desc, expiry to image, and local to
     * isCommited. id is left out so an update cannot move a row; the insert paths add it
     * themselves. cursor2Product reads these same columns back and must stay in step with this
     * list.
     */
    private static ContentValues toContentValues(AdInfo user) {

        ContentValues values =  new ContentValues();
        values.put("title", user.name);
        values.put("city", user.latitude);
        values.put("downloadid", user.longitude);
        values.put("desc", user.imageUrl);
        values.put("price", user.createdAt);
        values.put("size", user.url);
        values.put("state", user.status);
        values.put("type", user.startTime);
        values.put("product_id", user.description);
        values.put("token", user.key);
        values.put("image", user.expiry);
        // Stored as 1 or 0, and cursor2Product treats only 1 as true.
        values.put("isCommited", user.local?1: 0);
        return values;
    }

    /**
     * One statement covers every row at state 0 whose type is 0 or -1, which are the type values
     * insertMaps and insertOnlineMaps pass. Each such row gets state 1 and the given token, and
     * rows of type 1 are left alone. The token is bound as an argument, not written into the SQL
     * text.
     */
    public static void setPendingToken(Context context, String token) {
        SQLiteDatabase db = DatabaseHelper2.getDatabase(context);
        db.execSQL("UPDATE  product SET state='1',token=? WHERE state='0' AND (type='0' OR type='-1')", new Object[]{token});
    }

    /**
     * Returns every row in the display order described below.
     */
    public static List<AdInfo> getAllProducts(Context context) {
        SQLiteDatabase db = DatabaseHelper2.getDatabase(context);
        // The empty selection adds no WHERE clause. Each boolean term sorts DESC, so matching rows
        // (1) come before the rest (0). The order is id 7, id 8, the iran_map_low rows, higher
        // type, state 3, state 2, iran_map, world_map, higher state, ids up to 19 before larger
        // ids, then title. Example: row 10011 sorts ahead of everything except rows 7 and 8, and
        // row 5 at type 1 sorts ahead of any type 0 map.
        Cursor cursor = db.query("product",USER_COLUMNS,"", null, null, null, "id='7' DESC,id='8' DESC,product_id='iran_map_low' DESC,type DESC,state='3' DESC,state='2' DESC,product_id='iran_map' DESC,product_id='world_map' DESC,state DESC,id>19 ,title", null);
        List<AdInfo> products = getProductsFromCursor(cursor);
        cursor.close();
        return products;
    }


    /**
     * Returns offline and online maps only, with type 0 or -1 bound as text. The order is state 3
     * first, then iran_map_low, state 2, iran_map, world_map, ids up to 19 before larger ones,
     * then title. Unlike getAllProducts there is no higher-state-first term, so a state 1 map and
     * a state 0 map are ordered only by the id and title terms.
     */
    public static List<AdInfo> getMapProducts(Context context) {
            SQLiteDatabase db = DatabaseHelper2.getDatabase(context);
            Cursor cursor = db.query("product",USER_COLUMNS,"type =? OR type =? ",  new String[]{"0","-1"} , null, null, "state='3' DESC,product_id='iran_map_low' DESC,state='2' DESC,product_id='iran_map' DESC,product_id='world_map' DESC,id>19 ,title", null);
            List<AdInfo> products = getProductsFromCursor(cursor);
            cursor.close();
            return products;
    }

    /**
     * Returns maps of type 0 or -1 whose state is 3. Every returned row has the same state, so the
     * state,title order is in effect a sort by title.
     */
    public static List<AdInfo> getPurchasedMaps(Context context) {
        SQLiteDatabase db = DatabaseHelper2.getDatabase(context);
        Cursor cursor = db.query("product",USER_COLUMNS,"(type =? OR type =? ) AND (state=? )",  new String[]{"0","-1", "3"} , null, null, "state,title", null);
        List<AdInfo> products = getProductsFromCursor(cursor);
        cursor.close();
        return products;
    }


    /**
     * Returns rows whose state is not 0 and whose token is outside the fixed list of six values,
     * one of which is the empty string. Under SQL rules, NOT IN on a NULL token yields NULL, so
     * rows with no token are excluded as well. No ordering is given, so rows come back in whatever
     * order SQLite picks.
     */
    public static List<AdInfo> getPaidProducts(Context context) {
        SQLiteDatabase db = DatabaseHelper2.getDatabase(context);
        Cursor cursor = db.query("product",USER_COLUMNS,"(state <>? AND token"
                +" NOT IN ('','free','free_pkg','special_pkg','all_p_map','all_maps') " + " )"
                ,  new String[]{"0"}, null, null, null, null);
        List<AdInfo> products = getProductsFromCursor(cursor);
        cursor.close();
        return products;
    }

    /**
     * Returns rows of type 1, ordered by title, except ids 8, 7, 1005 and 1006. The first bound
     * argument is the type and the other four are the excluded ids. All four excluded ids are ones
     * that insertPackages writes.
     */
    public static List<AdInfo> getPackageProducts(Context context) {
        SQLiteDatabase db = DatabaseHelper2.getDatabase(context);
        Cursor cursor = db.query("product",USER_COLUMNS,""
                + "type =? AND "
                + "id<>? AND "
                + "id<>? "
        +" AND id<>? "
        +" AND id<>? ",  new String[]{"1", "8", "7", "1005", "1006"} , null, null, "title", null);
        List<AdInfo> products = getProductsFromCursor(cursor);
        cursor.close();
        return products;
    }

    /**
     * Converts each row that remains, in order. An empty cursor gives an empty list, never null.
     * The cursor is not closed here; every caller closes it after this returns.
     */
    private static List<AdInfo> getProductsFromCursor(Cursor cursor) {
        List<AdInfo> products = new ArrayList<>();
        while (cursor.moveToNext()) {
            products.add(cursor2Product(cursor));
        }
        return products;
    }

    /**
     * Builds an AdInfo from the current row by column name, then sets local from isCommited, which
     * the constructor call does not receive. Every query that feeds this method must use
     * USER_COLUMNS, because a column missing from the projection makes getColumnIndex return -1.
     */
    private static AdInfo cursor2Product(Cursor cursor) {
        AdInfo user = new AdInfo(cursor.getLong(cursor.getColumnIndex("id")),
                cursor.getString(cursor.getColumnIndex("title")),
                cursor.getLong(cursor.getColumnIndex("price")),
                cursor.getString(cursor.getColumnIndex("size")),
                cursor.getLong(cursor.getColumnIndex("type")),
                cursor.getLong(cursor.getColumnIndex("state")),
                cursor.getString(cursor.getColumnIndex("product_id")),
                cursor.getString(cursor.getColumnIndex("token")),
                cursor.getString(cursor.getColumnIndex("desc")),
                cursor.getLong(cursor.getColumnIndex("image")),
                cursor.getLong(cursor.getColumnIndex("city")),
                cursor.getLong(cursor.getColumnIndex("downloadid"))
        );
        AdInfo tempInfo = user;
        boolean isCommited = false;
        // Only a stored 1 counts as committed; 0 or any other number gives false. Rows that
        // existed before the isCommited column was added read its default, 0.
        if (cursor.getLong(cursor.getColumnIndex("isCommited")) == 1) isCommited = true;
        tempInfo.local = isCommited;
        return tempInfo;
    }

    /**
     * Seeds the package rows 1 to 8, 1000, 1001 and 1003 to 1006 through upsertProduct. A rerun
     * therefore refreshes the other columns from these values, while stored states and tokens are
     * kept under the upsert rules. migrateProducts passes its current state as mapState and its
     * old state as cuurentVersion.
     */
    private static void insertPackages(Context context, SQLiteDatabase db, int mapState, int cuurentVersion)
    {
        AdInfo product;
        {
            // Rows 1, 2 and 4 pass state 1 outright, so any of them stored at 0 is raised to 1 on
            // each seeding run.
            product = new AdInfo(
                    1L, context.getString(R.string.onlineNavigation) + " " + context.getString(R.string.month),
                    400L, "0Mb", 1L, 1L, "gharar","",context.getString(R.string.specialPkgSubtitle1),1L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    2L, context.getString(R.string.sms) + " " + context.getString(R.string.month),
                    300L, "0Mb", 1L, 1L, "sms","",context.getString(R.string.smsSubtitle),6L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    3L, context.getString(R.string.sendRequest),
                    500L, "0Mb", 1L, mapState, "darkhast","",context.getString(R.string.sendRequestSubtitle),0L);
            // This row and most of those below pass mapState. With mapState 0 the stored state is
            // kept; with mapState 1 a stored 0 becomes 1, and any other stored state is kept.
            upsertProduct(context, db, product);

            product = new AdInfo(
                    4L, context.getString(R.string.injam) + " " + context.getString(R.string.month),
                    300L, "0Mb", 1L, 1L, "injam","",context.getString(R.string.injamSubtitle),2L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    5L, context.getString(R.string.iran_pass),
                    1000L, "0Mb", 1L, mapState, "pass","",context.getString(R.string.iran_passSubtitle),5L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    6L, context.getString(R.string.bandwidth_control),
                    400L, "0Mb", 1L, mapState, "bw","",context.getString(R.string.bandwidth_controlSubtitle),7L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    7L, context.getString(R.string.all_p_map),
                    3400L, "0Mb", 1L, mapState, "all_p_map","",context.getString(R.string.all_p_mapSubtitle),4L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    8L, context.getString(R.string.allMapsTitle),
                    4200L, "0Mb", 1L, mapState, "all_maps","",context.getString(R.string.allMapsSubtitle),4L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    1000L, context.getString(R.string.marker),
                    400L, "0Mb", 1L, mapState, "marker","",context.getString(R.string.markerSubtitle),8L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    1001L, context.getString(R.string.direction),
                    1000L, "0Mb", 1L, mapState, "direction","",context.getString(R.string.directionSubtitle),9L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    1003L, context.getString(R.string.online_traffic),
                    500L, "0Mb", 1L, mapState, "online_traffic","",context.getString(R.string.online_trafficSubtitle),11L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    1004L, context.getString(R.string.reminder),
                    400L, "0Mb", 1L, mapState, "reminder","",context.getString(R.string.reminderSubtitle),12L);

            upsertProduct(context, db, product);

            // Passes state 1 only when mapState and cuurentVersion are both 1, otherwise 0. From
            // migrateProducts with old 1 and current 1 it passes 1. From migrateProducts with old
            // 0 and current 1 it passes 0, and upsertProduct then keeps whatever state is stored.
            product = new AdInfo(
                    1005L, context.getString(R.string.specialPkgTitle),
                    6500L, "0Mb", 1L, mapState==1&&cuurentVersion==1 ? 1L : 0L, "special_pkg","",context.getString(R.string.specialPkgSubtitle),0L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    1006L, context.getString(R.string.free_package),
                    0L, "0Mb", 1L, mapState, "free_package","",context.getString(R.string.free_packageSubtitle),0L);

            upsertProduct(context, db, product);

        }
    }

    /**
     * Seeds the offline map rows, ids 9 to 83, all with type 0. The calls are not in id order,
     * which has no effect because each upsert targets its own id. Rows 10 and 11 always pass state
     * 1, and every other row passes mapState.
     */
    private static void insertMaps(Context context, SQLiteDatabase db, int mapState)
    {
        AdInfo product;
        {
            product = new AdInfo(
                    9L, context.getString(R.string.world_map), 300L, "70Mb", 0L, mapState, "world_map","",context.getString(R.string.world_mapSubtitle),3L);
            upsertProduct(context, db, product);

            // iran_map is written with state 1 whatever mapState is, so a stored 0 for it is
            // raised to 1 on every seeding run, as is iran_map_low below.
            product = new AdInfo(
                    10L, context.getString(R.string.iran_map), 500L, "55Mb", 0L, 1L, "iran_map","",context.getString(R.string.iranMapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    11L, context.getString(R.string.iran_map_low), 400L, "8Mb", 0L, 1L, "iran_map_low","",context.getString(R.string.iran_map_lowSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    12L, context.getString(R.string.tehran_map), 500L, "99Mb", 0L, mapState, "tehran_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    13L, context.getString(R.string.tehran_map_low), 450L, "44Mb", 0L, mapState,"tehran_map_low","",context.getString(R.string.tehran_map_lowSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    14L, context.getString(R.string.mashhad_map), 450L, "30Mb", 0L, mapState, "mashhad_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    15L, context.getString(R.string.isfahan_map), 450L, "30Mb", 0L, mapState, "isfahan_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    16L, context.getString(R.string.karaj_map), 450L, "21Mb", 0L, mapState, "karaj_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    17L, context.getString(R.string.tabriz_map), 450L, "20Mb", 0L, mapState, "tabriz_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    18L, context.getString(R.string.shiraz_map), 450L, "25Mb", 0L, mapState, "shiraz_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    19L, context.getString(R.string.kazeroun_map), 350L, "1.8Mb", 0L, mapState, "kazeroun_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    20L, context.getString(R.string.abadan_map), 350L, "4.9Mb", 0L, mapState, "abadan_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    21L, context.getString(R.string.ahvaz_map), 450L, "19.1Mb", 0L, mapState, "ahvaz_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    22L, context.getString(R.string.eslamshahr_map), 450L, "7.7Mb", 0L, mapState, "eslamshahr_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    23L, context.getString(R.string.arak_map), 450L, "8.2Mb", 0L, mapState, "arak_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    24L, context.getString(R.string.ardabil_map), 450L, "7.3Mb", 0L, mapState, "ardabil_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    25L, context.getString(R.string.abbas_map), 450L, "7.6Mb", 0L, mapState, "abbas_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    26L, context.getString(R.string.urumie_map), 450L, "9.1Mb", 0L, mapState, "urumie_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    27L, context.getString(R.string.anzali_map), 350L, "3.1Mb", 0L, mapState, "anzali_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    28L, context.getString(R.string.baneh_map), 350L, "1.47Mb", 0L, mapState, "baneh_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    29L, context.getString(R.string.birjand_map), 350L, "5.2Mb", 0L, mapState, "birjand_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    30L, context.getString(R.string.bojnurd_map), 350L, "4.3Mb", 0L, mapState, "bojnurd_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    31L, context.getString(R.string.bushehr_map), 350L, "5.5Mb", 0L, mapState, "bushehr_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    62L, context.getString(R.string.borujerd_map), 350L, "2.53Mb", 0L, mapState, "borujerd_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    32L, context.getString(R.string.khorramabad_map), 350L, "6Mb", 0L, mapState, "khorramabad_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    33L, context.getString(R.string.khorramshahr_map), 350L, "2.5Mb", 0L, mapState, "khorramshahr_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    34L, context.getString(R.string.rasht_map), 450L, "9.1Mb", 0L, mapState, "rasht_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    61L, context.getString(R.string.rafsanjan_map), 350L, "3.9Mb", 0L, mapState, "rafsanjan_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    35L, context.getString(R.string.dezful_map), 450L, "8.1Mb", 0L, mapState, "dezful_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);


            product = new AdInfo(
                    36L, context.getString(R.string.zanjan_map), 450L, "8.2Mb", 0L, mapState, "zanjan_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    37L, context.getString(R.string.zahedan_map), 450L, "6.1Mb", 0L, mapState, "zahedan_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    38L, context.getString(R.string.sabzevar_map), 350L, "1.6Mb", 0L, mapState, "sabzevar_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    39L, context.getString(R.string.sanandaj_map), 350L, "4.9Mb", 0L, mapState, "sanandaj_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    40L, context.getString(R.string.sari_map), 450L, "6.1Mb", 0L, mapState, "sari_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    41L, context.getString(R.string.semnan_map), 350L, "4.5Mb", 0L, mapState, "semnan_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    42L, context.getString(R.string.shahriar_map), 450L, "8.1Mb", 0L, mapState, "shahriar_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    43L, context.getString(R.string.shahrud_map), 350L, "3Mb", 0L, mapState, "shahrud_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    44L, context.getString(R.string.kord_map), 350L, "4.4Mb", 0L, mapState, "kord_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    45L, context.getString(R.string.qazvin_map), 450L, "6.5Mb", 0L, mapState, "qazvin_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    46L, context.getString(R.string.qeshm_map), 350L, "4.5Mb", 0L, mapState, "qeshm_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    47L, context.getString(R.string.qom_map), 450L, "12.5Mb", 0L, mapState, "qom_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    48L, context.getString(R.string.kashan_map), 450L, "11Mb", 0L, mapState, "kashan_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    49L, context.getString(R.string.kerman_map), 450L, "13.9Mb", 0L, mapState, "kerman_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    50L, context.getString(R.string.kermanshah_map), 450L, "10.9Mb", 0L, mapState, "kermanshah_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    51L, context.getString(R.string.kish_map), 350L, "4.8Mb", 0L, mapState, "kish_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    52L, context.getString(R.string.gorgan_map), 350L, "3.4Mb", 0L, mapState, "gorgan_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    53L, context.getString(R.string.hamadan_map), 450L, "8.4Mb", 0L, mapState, "hamadan_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    54L, context.getString(R.string.ilam_map), 350L, "4Mb", 0L, mapState, "ilam_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    55L, context.getString(R.string.lahijan_map), 350L, "1.6Mb", 0L, mapState, "lahijan_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    60L, context.getString(R.string.mahabad_map), 350L, "1.8Mb", 0L, mapState, "mahabad_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    56L, context.getString(R.string.neyshabour_map), 350L, "3.3Mb", 0L, mapState, "neyshabour_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    57L, context.getString(R.string.varamin_map), 450L, "2.3Mb", 0L, mapState, "varamin_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    58L, context.getString(R.string.yasuj_map), 350L, "3Mb", 0L, mapState, "yasuj_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    59L, context.getString(R.string.yazd_map), 450L, "16.5Mb", 0L, mapState, "yazd_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    63L, context.getString(R.string.torbat_map), 350L, "1.6Mb", 0L, mapState, "torbat_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    64L, context.getString(R.string.bam_map), 350L, "3.1Mb", 0L, mapState, "bam_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    65L, context.getString(R.string.khomenishahr_map), 350L, "4.4Mb", 0L, mapState, "khomenishahr_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    66L, context.getString(R.string.saghez_map), 350L, "2.6Mb", 0L, mapState, "saghez_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    67L, context.getString(R.string.babol_map), 350L, "4.7Mb", 0L, mapState, "babol_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    68L, context.getString(R.string.abhar_map), 350L, "2.2Mb", 0L, mapState, "abhar_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    69L, context.getString(R.string.amol_map), 350L, "3Mb", 0L, mapState, "amol_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    70L, context.getString(R.string.gachsaran_map), 350L, "1.7Mb", 0L, mapState, "gachsaran_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    71L, context.getString(R.string.mahshahr_map), 350L, "2.5Mb", 0L, mapState, "mahshahr_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    72L, context.getString(R.string.iranshahr_map), 350L, "2.2Mb", 0L, mapState, "iranshahr_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    73L, context.getString(R.string.jahrom_map), 350L, "4Mb", 0L, mapState, "jahrom_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    74L, context.getString(R.string.kashmar_map), 350L, "2.4Mb", 0L, mapState, "kashmar_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    75L, context.getString(R.string.fooman_map), 350L, "0.6Mb", 0L, mapState, "fooman_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    76L, context.getString(R.string.piranshahr_map), 350L, "0.9Mb", 0L, mapState, "piranshahr_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    77L, context.getString(R.string.bukan_map), 350L, "2.1Mb", 0L, mapState, "bukan_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    78L, context.getString(R.string.gonbadkavoos_map), 350L, "2.7Mb", 0L, mapState, "gonbadkavoos_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    79L, context.getString(R.string.malayer_map), 350L, "2.3Mb", 0L, mapState, "malayer_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    80L, context.getString(R.string.gharchak_map), 350L, "1.9Mb", 0L, mapState, "gharchak_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    81L, context.getString(R.string.pakdasht_map), 350L, "1.6Mb", 0L, mapState, "pakdasht_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    82L, context.getString(R.string.omidie_map), 350L, "1.1Mb", 0L, mapState, "omidie_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);

            product = new AdInfo(
                    83L, context.getString(R.string.mahmudabad_map), 350L, "0.8Mb", 0L, mapState, "mahmudabad_map","",context.getString(R.string.tehran_mapSubtitle),3L);
            upsertProduct(context, db, product);


        }
    }

    /**
     * Seeds the online map rows. Each takes 10000 plus its offline row's id, the same product_id,
     * and type -1; for example, 10062 pairs with 62. When copying, each state is read with
     * queryProductById from the offline row, so insertMaps must have run first, because a missing
     * offline row returns null and reading its status then throws.
     */
    private static void insertOnlineMaps(Context context, SQLiteDatabase db, int mapState, boolean forV4) {
        AdInfo product;
        // copy the state of the matching offline map, except when the given state is already 1
        boolean copyState = forV4;
        if (copyState && mapState == 1) {
            copyState = false;
        }
        // A copied state other than 1 reaches the table only if row 10009 does not exist yet; if
        // it exists, upsertProduct keeps its stored state. Example: offline row 9 at state 3 and
        // no row 10009 gives 10009 state 3, while a 10009 stored at 0 stays at 0.
        product = new AdInfo(
                10009L, context.getString(R.string.world_map_online), 300L, "54.4Mb", -1L,copyState?queryProductById(db, 9L).status: mapState, "world_map", "",context.getString(R.string.world_map_onlineSubtitle),10L);
        upsertProduct(context, db, product);

        // The online iran_map and iran_map_low rows always pass state 1, the same as their offline
        // rows 10 and 11.
        product = new AdInfo(
                10010L, context.getString(R.string.iran_map_online), 500L, "98.4Mb", -1L, 1L, "iran_map","",context.getString(R.string.iran_map_onlineSubtitle),10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10011L, context.getString(R.string.iran_map_low_online), 400L, "7.8Mb", -1L, 1L, "iran_map_low","",context.getString(R.string.iran_map_low_onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        // The same pattern holds for every remaining row: the offline id read is the online id
        // minus 10000, so 10012 copies from row 12.
        product = new AdInfo(
                10012L, context.getString(R.string.tehran_map), 500L, "79.9Mb", -1L, copyState ? queryProductById(db, 12L).status : mapState, "tehran_map", "", context.getString(R.string.tehran_map_onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10013L, context.getString(R.string.tehran_map_low), 450L, "21Mb", -1L, copyState?queryProductById(db, 13L).status: mapState,"tehran_map_low","",context.getString(R.string.tehran_map_low_onlineSubtitle),10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10014L, context.getString(R.string.mashhad_map), 450L, "97.4Mb", -1L, copyState?queryProductById(db, 14L).status: mapState, "mashhad_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10015L, context.getString(R.string.isfahan_map), 450L, "89.5Mb", -1L, copyState?queryProductById(db, 15L).status: mapState, "isfahan_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10016L, context.getString(R.string.karaj_map), 450L, "79.1Mb", -1L, copyState?queryProductById(db, 16L).status: mapState, "karaj_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10017L, context.getString(R.string.tabriz_map), 450L, "73.7Mb", -1L, copyState?queryProductById(db, 17L).status: mapState, "tabriz_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10018L, context.getString(R.string.shiraz_map), 450L, "88", -1L, copyState?queryProductById(db, 18L).status: mapState, "shiraz_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10019L, context.getString(R.string.kazeroun_map), 350L, "8Mb", -1L, copyState?queryProductById(db, 19L).status: mapState, "kazeroun_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10020L, context.getString(R.string.abadan_map), 350L, "21Mb", -1L, copyState?queryProductById(db, 20L).status: mapState, "abadan_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10021L, context.getString(R.string.ahvaz_map), 450L, "86.4Mb", -1L, copyState?queryProductById(db, 21L).status: mapState, "ahvaz_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10022L, context.getString(R.string.eslamshahr_map), 450L, "31.2Mb", -1L, copyState?queryProductById(db, 22L).status: mapState, "eslamshahr_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10023L, context.getString(R.string.arak_map), 450L, "34.7Mb", -1L, copyState?queryProductById(db, 23L).status: mapState, "arak_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10024L, context.getString(R.string.ardabil_map), 450L, "31.4Mb", -1L, copyState?queryProductById(db, 24L).status: mapState, "ardabil_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10025L, context.getString(R.string.abbas_map), 450L, "29.9Mb", -1L, copyState?queryProductById(db, 25L).status: mapState, "abbas_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10026L, context.getString(R.string.urumie_map), 450L, "32.4Mb", -1L, copyState?queryProductById(db, 26L).status: mapState, "urumie_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10027L, context.getString(R.string.anzali_map), 350L, "14.4Mb", -1L, copyState?queryProductById(db, 27L).status: mapState, "anzali_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10028L, context.getString(R.string.baneh_map), 350L, "5.5Mb", -1L, copyState?queryProductById(db, 28L).status: mapState, "baneh_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10029L, context.getString(R.string.birjand_map), 350L, "22.8Mb", -1L, copyState?queryProductById(db, 29L).status: mapState, "birjand_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10030L, context.getString(R.string.bojnurd_map), 350L, "21.4Mb", -1L, copyState?queryProductById(db, 30L).status: mapState, "bojnurd_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10031L, context.getString(R.string.bushehr_map), 350L, "17.8Mb", -1L, copyState?queryProductById(db, 31L).status: mapState, "bushehr_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10062L, context.getString(R.string.borujerd_map), 350L, "17.1Mb", -1L, copyState?queryProductById(db, 62L).status: mapState, "borujerd_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10032L, context.getString(R.string.khorramabad_map), 350L, "21.9Mb", -1L, copyState?queryProductById(db, 32L).status: mapState, "khorramabad_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10033L, context.getString(R.string.khorramshahr_map), 350L, "8.4Mb", -1L, copyState?queryProductById(db, 33L).status: mapState, "khorramshahr_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10034L, context.getString(R.string.rasht_map), 450L, "25.1Mb", -1L, copyState?queryProductById(db, 34L).status: mapState, "rasht_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10061L, context.getString(R.string.rafsanjan_map), 350L, "22.9Mb", -1L,copyState?queryProductById(db, 61L).status: mapState, "rafsanjan_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10035L, context.getString(R.string.dezful_map), 450L, "26.5Mb", -1L, copyState?queryProductById(db, 35L).status: mapState, "dezful_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);


        product = new AdInfo(
                10036L, context.getString(R.string.zanjan_map), 450L, "35.4Mb", -1L, copyState?queryProductById(db, 36L).status: mapState, "zanjan_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10037L, context.getString(R.string.zahedan_map), 450L, "22.1Mb", -1L, copyState?queryProductById(db, 37L).status: mapState, "zahedan_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10038L, context.getString(R.string.sabzevar_map), 350L, "16.3Mb", -1L, copyState?queryProductById(db, 38L).status: mapState, "sabzevar_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10039L, context.getString(R.string.sanandaj_map), 350L, "19.2Mb", -1L, copyState?queryProductById(db, 39L).status: mapState, "sanandaj_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10040L, context.getString(R.string.sari_map), 450L, "20Mb", -1L, copyState?queryProductById(db, 40L).status: mapState, "sari_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10041L, context.getString(R.string.semnan_map), 350L, "25.3Mb", -1L, copyState?queryProductById(db, 41L).status: mapState, "semnan_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10042L, context.getString(R.string.shahriar_map), 450L, "26.8Mb", -1L, copyState?queryProductById(db, 42L).status: mapState, "shahriar_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10043L, context.getString(R.string.shahrud_map), 350L, "20.7Mb", -1L, copyState?queryProductById(db, 43L).status: mapState, "shahrud_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10044L, context.getString(R.string.kord_map), 350L, "21.9Mb", -1L, copyState?queryProductById(db, 44L).status: mapState, "kord_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10045L, context.getString(R.string.qazvin_map), 450L, "19.5Mb", -1L, copyState?queryProductById(db, 45L).status: mapState, "qazvin_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10046L, context.getString(R.string.qeshm_map), 350L, "34.5Mb", -1L, copyState?queryProductById(db, 46L).status: mapState, "qeshm_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10047L, context.getString(R.string.qom_map), 450L, "42.5Mb", -1L, copyState?queryProductById(db, 47L).status: mapState, "qom_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10048L, context.getString(R.string.kashan_map), 450L, "85Mb", -1L, copyState?queryProductById(db, 48L).status: mapState, "kashan_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10049L, context.getString(R.string.kerman_map), 450L, "49.7Mb", -1L, copyState?queryProductById(db, 49L).status: mapState, "kerman_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10050L, context.getString(R.string.kermanshah_map), 450L, "38.4Mb", -1L, copyState?queryProductById(db, 50L).status: mapState, "kermanshah_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10051L, context.getString(R.string.kish_map), 350L, "31.3Mb", -1L, copyState?queryProductById(db, 51L).status: mapState, "kish_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10052L, context.getString(R.string.gorgan_map), 350L, "17.2Mb", -1L, copyState?queryProductById(db, 52L).status: mapState, "gorgan_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10053L, context.getString(R.string.hamadan_map), 450L, "28.7Mb", -1L, copyState?queryProductById(db, 53L).status: mapState, "hamadan_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10054L, context.getString(R.string.ilam_map), 350L, "17.3Mb", -1L, copyState?queryProductById(db, 54L).status: mapState, "ilam_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10055L, context.getString(R.string.lahijan_map), 350L, "5.8Mb", -1L, copyState?queryProductById(db, 55L).status: mapState, "lahijan_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10060L, context.getString(R.string.mahabad_map), 350L,  "10.6Mb", -1L, copyState?queryProductById(db, 60L).status: mapState, "mahabad_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10056L, context.getString(R.string.neyshabour_map), 350L, "15.1Mb", -1L, copyState?queryProductById(db, 56L).status: mapState, "neyshabour_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10057L, context.getString(R.string.varamin_map), 450L, "9.1Mb", -1L, copyState?queryProductById(db, 57L).status: mapState, "varamin_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10058L, context.getString(R.string.yasuj_map), 350L, "12.5Mb", -1L, copyState?queryProductById(db, 58L).status: mapState, "yasuj_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10059L, context.getString(R.string.yazd_map), 450L, "76.3Mb", -1L, copyState?queryProductById(db, 59L).status: mapState, "yazd_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10063L, context.getString(R.string.torbat_map), 350L, "9.9Mb", -1L, copyState?queryProductById(db, 63L).status: mapState, "torbat_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10064L, context.getString(R.string.bam_map), 350L, "26.8Mb", -1L, copyState?queryProductById(db, 64L).status: mapState, "bam_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10065L, context.getString(R.string.khomenishahr_map), 350L, "14.2Mb", -1L, copyState?queryProductById(db, 65L).status: mapState, "khomenishahr_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10066L, context.getString(R.string.saghez_map), 350L, "7.9Mb", -1L, copyState?queryProductById(db, 66L).status: mapState, "saghez_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10067L, context.getString(R.string.babol_map), 350L, "19.1Mb", -1L, copyState?queryProductById(db, 67L).status: mapState, "babol_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10068L, context.getString(R.string.abhar_map), 350L, "12.8Mb", -1L, copyState?queryProductById(db, 68L).status: mapState, "abhar_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10069L, context.getString(R.string.amol_map), 350L,  "12.4Mb", -1L, copyState?queryProductById(db, 69L).status: mapState, "amol_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10070L, context.getString(R.string.gachsaran_map), 350L,  "7.4Mb", -1L, copyState?queryProductById(db, 70L).status: mapState, "gachsaran_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10071L, context.getString(R.string.mahshahr_map), 350L, "11.7Mb", -1L, copyState?queryProductById(db, 71L).status: mapState, "mahshahr_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10072L, context.getString(R.string.iranshahr_map), 350L, "11.7Mb", -1L, copyState?queryProductById(db, 72L).status: mapState, "iranshahr_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10073L, context.getString(R.string.jahrom_map), 350L, "20.6Mb", -1L, copyState?queryProductById(db, 73L).status: mapState, "jahrom_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10074L, context.getString(R.string.kashmar_map), 350L, "11Mb", -1L, copyState?queryProductById(db, 74L).status: mapState, "kashmar_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10075L, context.getString(R.string.fooman_map), 350L, "2.3Mb", -1L, copyState?queryProductById(db, 75L).status: mapState, "fooman_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10076L, context.getString(R.string.piranshahr_map), 350L, "4.2Mb", -1L, copyState?queryProductById(db, 76L).status: mapState, "piranshahr_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10077L, context.getString(R.string.bukan_map), 350L, "6.9Mb", -1L, copyState?queryProductById(db, 77L).status: mapState, "bukan_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10078L, context.getString(R.string.gonbadkavoos_map), 350L, "11.2Mb", -1L, copyState?queryProductById(db, 78L).status: mapState, "gonbadkavoos_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10079L, context.getString(R.string.malayer_map), 350L, "10.2Mb", -1L, copyState?queryProductById(db, 79L).status: mapState, "malayer_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10080L, context.getString(R.string.gharchak_map), 350L, "7Mb", -1L, copyState?queryProductById(db, 80L).status: mapState, "gharchak_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10081L, context.getString(R.string.pakdasht_map), 350L, "6.8Mb", -1L, copyState?queryProductById(db, 81L).status: mapState, "pakdasht_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10082L, context.getString(R.string.omidie_map), 350L, "7.2Mb", -1L, copyState?queryProductById(db, 82L).status: mapState, "omidie_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);

        product = new AdInfo(
                10083L, context.getString(R.string.mahmudabad_map), 350L, "3.7Mb", -1L, copyState?queryProductById(db, 83L).status: mapState, "mahmudabad_map", "", context.getString(R.string.onlineSubtitle), 10L);
        upsertProduct(context, db, product);


    }

    /**
     * First-time seeding with mapState 0 throughout, so only the rows that always pass state 1
     * start at 1. Cities come last because each upsert replaces whole rows, city column included.
     */
    public static void populateDatabase(SQLiteDatabase db, Context context) {
        insertMaps(context, db, 0);
        // With forV4 false, online states come straight from mapState and no offline row is read.
        insertOnlineMaps(context,db, 0, false);
        insertPackages(context, db, 0, 0);
        assignCities(db, context);
    }

    /**
     * Reseeds existing data after an upgrade, then adjusts rows 3, 1001 and 1003. insertMaps must
     * come before insertOnlineMaps, which copies offline states, and assignCities must follow all
     * the upserts. insertPackages receives currentVersionState as mapState and oldVersionState as
     * cuurentVersion.
     */
    public static void migrateProducts(SQLiteDatabase db, Context context, int oldVersionState, int currentVersionState)
    {

        insertMaps(context,db,oldVersionState);
        insertOnlineMaps(context,db,oldVersionState, true);
        insertPackages(context, db, currentVersionState, oldVersionState);

        AdInfo existingProd;
        // When the current state is 0, rows 3 and 1001 fall back to state 0 unless they hold a
        // non-empty token. Example: row 3 at state 1 with an empty token becomes 0, while one with
        // a token keeps state 1. Both rows were just written by insertPackages; queryProductById
        // would return null for a missing id.
        if(currentVersionState == 0)
        {
            existingProd = queryProductById(db, 3L);
            if(existingProd.key == null || existingProd.key.length()==0)
                existingProd.status = 0;
            // Row 3 also gets its title refreshed from resources. updateProductById then writes
            // back all its other columns with the values just read.
            existingProd.name = context.getString(R.string.sendRequest);
            ProductDao.updateProductById(db,3L,existingProd);

            existingProd = queryProductById(db, 1001L);
            if(existingProd.key == null || existingProd.key.length()==0)
                existingProd.status = 0;
            ProductDao.updateProductById(db,1001L,existingProd);
        }

        // Row 1003 always gets its title and desc text refreshed from resources. Only when the
        // current state is 1 is its state forced to 1, and unlike an upsert this overrides any
        // stored value, such as 3.
        existingProd = queryProductById(db, 1003L);
        if(currentVersionState==1)
            existingProd.status = 1;
        existingProd.name = context.getString(R.string.online_traffic);
        existingProd.imageUrl = context.getString(R.string.online_trafficSubtitle);
        ProductDao.updateProductById(db,1003L,existingProd);

        // Runs last so that the city values survive the whole-row replaces done by the upserts
        // above.
        assignCities(db, context);

        return;
    }


    /**
     * Returns ALTER statements that add city and downloadid; the caller executes them. SQLite
     * rejects ADD COLUMN for a column that already exists, so each list can run only once against
     * a given database. Rows already present hold NULL in the new columns until a write or
     * assignCities fills them.
     */
    public static List<String> getColumnMigrationsV1(){
        List<String> slqQueries = new ArrayList<>();
        slqQueries.add("ALTER TABLE product ADD COLUMN city integer ;");
        slqQueries.add("ALTER TABLE product ADD COLUMN downloadid integer ;");
        return slqQueries;
    }

    /**
     * isCommited gets default 0, so rows already present read as not committed in cursor2Product.
     */
    public static List<String> getColumnMigrationsV2(){
        List<String> slqQueries = new ArrayList<>();
        slqQueries.add("ALTER TABLE product ADD COLUMN isCommited integer default 0;");
        return slqQueries;
    }

    /**
     * Sets the city column for every row whose product_id is in this fixed list, offline and
     * online rows alike, since they share product_ids. Each call has its own try, so a failure for
     * one product_id is caught and the remaining ones still run. The city numbers are a separate
     * sequence from row ids: for example, borujerd_map rows 62 and 10062 get 20.
     */
    private static void assignCities(SQLiteDatabase db, Context context){

        //assign cities
        try {
            setCityForMap(context, db, "world_map",1002);
        } catch (Exception ex)
        { ; }
        try {
            // iran_map and iran_map_low get the same city value, as do tehran_map and
            // tehran_map_low below.
            setCityForMap(context, db, "iran_map",1001);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "iran_map_low",1001);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "tehran_map",1);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "tehran_map_low",1);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "mashhad_map",2);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "isfahan_map",3);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "karaj_map",4);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "tabriz_map",5);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "shiraz_map",6);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "kazeroun_map",7);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "abadan_map",8);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "ahvaz_map",9);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "eslamshahr_map",10);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "arak_map",11);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "ardabil_map",12);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "abbas_map",13);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "urumie_map",14);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "anzali_map",15);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "baneh_map",16);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "birjand_map",17);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "bojnurd_map",18);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "bushehr_map",19);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "borujerd_map",20);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "khorramabad_map",21);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "khorramshahr_map",22);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "rasht_map",23);
        } catch (Exception ex)
        { ; }
        try {
            // rafsanjan_map rows 61 and 10061 get city 24, another case where the city number
            // differs from the row id.
            setCityForMap(context, db, "rafsanjan_map",24);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "dezful_map",25);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "zanjan_map",26);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "zahedan_map",27);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "sabzevar_map",28);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "sanandaj_map",29);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "sari_map",30);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "semnan_map",31);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "shahriar_map",32);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "shahrud_map",33);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "kord_map",34);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "qazvin_map",35);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "qeshm_map",36);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "qom_map",37);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "kashan_map",38);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "kerman_map",39);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "kermanshah_map",40);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "kish_map",41);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "gorgan_map",42);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "hamadan_map",43);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "ilam_map",44);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "lahijan_map",45);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "mahabad_map",46);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "neyshabour_map",47);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "varamin_map",48);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "yasuj_map",49);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "yazd_map",50);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "torbat_map",51);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "bam_map",52);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "khomenishahr_map",53);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "saghez_map",54);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "babol_map",55);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "abhar_map",56);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "amol_map",57);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "gachsaran_map",58);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "mahshahr_map",59);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "iranshahr_map",60);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "jahrom_map",61);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "kashmar_map",62);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "fooman_map",63);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "piranshahr_map",64);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "bukan_map",65);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "gonbadkavoos_map",66);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "malayer_map",67);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "gharchak_map",68);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "pakdasht_map",69);
        } catch (Exception ex)
        { ; }
        try {
            setCityForMap(context, db, "omidie_map",70);
        } catch (Exception ex)
        { ; }
        try {
            // This is the last entry. A product_id added to insertMaps needs its own entry here,
            // or its rows keep whatever city the upsert wrote.
            setCityForMap(context, db, "mahmudabad_map",71);
        } catch (Exception ex)
        { ; }



    }

    /**
     * Reads every row with the given product_id, sets each row's latitude, which toContentValues
     * stores in city, and rewrites the row by its id. When nothing matches, nothing changes.
     * Example: kish_map matches rows 51 and 10051, and both get city 41.
     */
    private static void setCityForMap(Context context, SQLiteDatabase db, String mapName, long cityId)
    {
        SQLiteDatabase dB = db;

        Cursor cursor = dB.query("product",USER_COLUMNS,"product_id =?", new String[]{mapName}, null, null, null);

        // All matching rows are collected and the cursor is closed before any update runs, so no
        // write happens while the cursor is open.
        List<AdInfo> products = new ArrayList<>();
        while (cursor.moveToNext()) {
            products.add(cursor2Product(cursor));
        }
        cursor.close();

        for(AdInfo product: products)
        {
            product.latitude = cityId;
            // A full-row rewrite through updateProductById in which only city differs from what
            // was read.
            ProductDao.updateProductById(db,product.id,product);
        }
    }


}
