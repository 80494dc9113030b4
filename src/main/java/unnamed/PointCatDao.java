/*
 * Stores and reads category rows of the point_cat SQLite table, turning each Category into a row
 * with toContentValues and each row back into a Category with fromCursor. A static map keyed by id
 * caches Category objects: insert and update2 empty it, queryById adds the row it finds, and
 * queryByTypes and getVisible clear it and refill it with exactly the rows they return. List
 * queries skip rows whose is_deleted is 1 and sort entries with a positive quick_priority first.
 * The migration helpers only return ALTER TABLE statements for the caller to run.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PointCatDao {

	/**
	 * fromCursor looks up each of these names with getColumnIndex, so any column it reads must
	 * also be listed here for the query to return it.
	 */
	private final static String[] columns = { "id", "title",
		"type", "priority" ,"visible", "quick_priority", "icon", "search_icon", "map_icon", "info_icon", "is_deleted" };
	/**
	 * Shared static state, not tied to any Context; it holds the same Category instances handed to
	 * callers, so changes made to a returned object show up in later getCached calls until
	 * something clears the map.
	 */
	private static HashMap<Long, Category> cache = new HashMap<Long, Category>();
	
	/**
	 * CONFLICT_REPLACE means a row with the same id is replaced instead of rejected; the returned
	 * value is the row id from insertWithOnConflict, or -1 if the insert fails.
	 */
	public static long insert(Context context, Category category) {
		cache.clear();
		SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
		cache.clear();
		return database.insertWithOnConflict("point_cat", null, toContentValues(category), SQLiteDatabase.CONFLICT_REPLACE);
	}
	
	/**
	 * Null icon arrays are stored as zero-length blobs, which fromCursor's length check treats as
	 * absent, so the main icon is used in their place. Booleans are stored as 1 or 0, and the
	 * fields map to columns as written here: title2 to title, typeId to priority, categoryId to
	 * quick_priority, selected to is_deleted.
	 */
	private static ContentValues toContentValues(Category category) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("id", category.pointId);
		contentValues.put("icon", category.imageBytes != null ? category.imageBytes : new byte[0]);
		contentValues.put("map_icon", category.iconBytes != null ? category.iconBytes : new byte[0]);
		contentValues.put("search_icon", category.markerBytes != null ? category.markerBytes : new byte[0]);
		contentValues.put("info_icon", category.shadowBytes != null ? category.shadowBytes : new byte[0]);

		contentValues.put("title", category.title2);
		contentValues.put("priority",  category.typeId);
		// The type column holds the enum's code, which fromCursor turns back into a CategoryType
		// with CategoryType.fromCode.
		contentValues.put("type", category.category.code);
		contentValues.put("quick_priority", category.categoryId);
		contentValues.put("is_deleted", category.selected ? 1 : 0);
		contentValues.put("visible", category.enabled ? 1 : 0);

		return contentValues;

	}
	
	/**
	 * A cache hit returns the shared instance without touching the database; a miss goes to
	 * queryById, which caches what it finds.
	 */
	public static Category getCached(Context context, long id, boolean full) {
		
		Category cached = cache.get(id);
		if(cached != null) {
			return cached;
		}
		return queryById(context, id);
	}
	/**
	 * Unlike the list queries, this lookup has no is_deleted filter, so a category marked deleted
	 * is still returned. If no row matches, null is returned and nothing is cached, so the next
	 * call queries again.
	 */
	public static Category queryById(Context context, long id) {
		Category item = null;
		SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
		Cursor cursor = database.query("point_cat", columns, "id =?", new String[] { String.valueOf(id)}, null, null, null);
		while (cursor.moveToNext()) {
			item = fromCursor(cursor, true);
		}
		cursor.close();
		if(item != null) {
			cache.put(id, item);
		}
		return item;
	}
	private static Category fromCursor(Cursor cursor, boolean full) {
		byte[] icon = cursor.getBlob(cursor.getColumnIndex("icon"));
		byte[] mapIcon = cursor.getBlob(cursor.getColumnIndex("map_icon"));
		byte[] searchIcon = cursor.getBlob(cursor.getColumnIndex("search_icon"));
		byte[] infoIcon = cursor.getBlob(cursor.getColumnIndex("info_icon"));
		// Missing or empty icon variants fall back to the main icon
		Category item = new Category(cursor.getLong(cursor.getColumnIndex("id")), 
				cursor.getString(cursor.getColumnIndex("title")), 
				cursor.getInt(cursor.getColumnIndex("priority")), 
				cursor.getInt(cursor.getColumnIndex("quick_priority")),
				icon, 
				mapIcon != null && mapIcon.length > 0 ? mapIcon : icon,
				searchIcon != null && searchIcon.length > 0 ? searchIcon : icon,
				infoIcon != null && infoIcon.length > 0 ? infoIcon : icon,
				cursor.getInt(cursor.getColumnIndex("is_deleted")) == 1,
				CategoryType.fromCode(cursor.getInt(cursor.getColumnIndex("type"))));
		// The visible flag is applied after construction through the enabled field; it counts as
		// true only when the stored value is exactly 1.
		item.enabled = cursor.getInt(cursor.getColumnIndex("visible")) == 1;
		return item;
	}

	/**
	 * The WHERE clause uses the id argument, but the values also write category.pointId into the
	 * id column; for example, update2 with id 5 and a category whose pointId is 7 rewrites row 5
	 * so that its id becomes 7.
	 */
	public static void update2(Context context, long id, Category category) {
		cache.clear();
		SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
		database.update("point_cat", toContentValues(category), "id =?", new String[] { Long.toString(id) });
	}

	
	/**
	 * Passing null types makes buildTypeClause return an empty string, so every row that is not
	 * deleted is returned, with the same ordering and cache rebuild as queryByTypes.
	 */
	public static List<Category> getAll(Context context, boolean b) {
		return queryByTypes(context, null);
	}
	
	public static List<Category> queryByTypes(Context context, ArrayList<CategoryType> types) {
		SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
		// The ORDER BY puts rows with quick_priority above 0 first, then sorts by quick_priority
		// ascending and then by title; for example, values 0, 3 and 1 come back in the order 1, 3,
		// 0.
		Cursor cursor = database.query("point_cat", columns, "is_deleted<>1" + buildTypeClause(types), null, null, null, "quick_priority>0 DESC ,quick_priority ASC ,title ASC ", null);
		List<Category> list = new ArrayList<Category>();
		// The cache is rebuilt from this result only, so after a filtered query any ids of other
		// types drop out and are loaded again on demand by getCached.
		cache.clear();
		while (cursor.moveToNext()) {
			Category item = fromCursor(cursor, true);
			list.add(item);
			cache.put(item.pointId, item);
		}
		cursor.close();
		return list;
	}
	public static List<Category> getVisible(Context context) {
		SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
		// This query matches queryByTypes with no type filter, but also requires visible=1.
		Cursor cursor = database.query("point_cat", columns, "is_deleted<>1 AND visible=1", null, null, null, "quick_priority>0 DESC ,quick_priority ASC ,title ASC ", null);
		List<Category> list = new ArrayList<Category>();
		cache.clear();
		while (cursor.moveToNext()) {
			Category item = fromCursor(cursor, true);
			list.add(item);
			cache.put(item.pointId, item);
		}
		cursor.close();
		return list;
	}
	
	/**
	 * A null or empty list gives an empty string, meaning no type filter. Otherwise the integer
	 * codes are joined with commas, so codes 1 and 4 give " AND type IN (1,4)". The leading " AND"
	 * means the result must be appended to an existing condition.
	 */
	private static String buildTypeClause(ArrayList<CategoryType> types) {
		String txt = "";
		if(types != null && types.size() > 0) {
			txt += " AND type IN (";
			for(int i = 0; i < types.size(); i++) {
				txt += (i > 0 ? "," : "") + types.get(i).code;
			}
			txt += ")";
		}
		return txt;
	}

	public static List<String> visibleColumnMigration() {
		List<String> queries = new ArrayList<String>();
		// DEFAULT 1 makes rows that existed before the column was added count as visible.
		queries.add("ALTER TABLE point_cat ADD COLUMN visible integer DEFAULT 1;");
		return queries;
	}
	public static List<String> iconColumnsMigration() {
		List<String> queries = new ArrayList<String>();
		// The new blob columns have no default, so older rows read NULL, and fromCursor replaces
		// NULL with the main icon.
		queries.add("ALTER TABLE point_cat ADD COLUMN map_icon blob ");
		queries.add("ALTER TABLE point_cat ADD COLUMN info_icon blob ");
		queries.add("ALTER TABLE point_cat ADD COLUMN search_icon blob ");
		return queries;
	}

	

	public static List<String> typeColumnMigration() {
		List<String> list = new ArrayList<String>();
		// Rows that existed before the column was added read back as CategoryType.BUISSINESS.
		list.add("ALTER TABLE point_cat ADD COLUMN type integer default " + CategoryType.BUISSINESS.code);
		return list;
	}

}
