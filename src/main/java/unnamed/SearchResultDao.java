/*
 * Saves search results in the search_result table as PointGroup rows, with the results column
 * holding a JSON array of places. insert serialises a group's points with toJson when the group
 * has no stored text yet, and writes that string back into the group. parsePointsJson turns that
 * text back into PlaceRecord objects. getById, getRecent and deleteById read or remove saved
 * groups by id, and getRecent lists the highest ids first.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SearchResultDao {

	private final static String[] columns = { "id", "title", "results"};

	
	public static long insert(Context context, PointGroup point) {
		SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
		ContentValues contentValues = new ContentValues();
		contentValues.put("title", point.name);
		// An existing filter string is stored as it is. Otherwise the toJson output is stored and
		// kept in point.filter, so inserting the same object again reuses it; if serialisation
		// fails, the stored value is "".
		if(point.filter == null) {
			String savePoints = toJson(point.points);
			point.filter = savePoints;
		}
		contentValues.put("results", point.filter);
		
		return database.insertWithOnConflict("search_result", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
	}
	
	
	public static PointGroup getById(Context context, long groupId) {
		PointGroup item = null;
		SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
		Cursor cursor = database.query("search_result", columns, "id =?", new String[] { String.valueOf(groupId)}, null, null, null);
		while (cursor.moveToNext()) {
			item = fromCursor(cursor);
		}
		cursor.close();
		return item;
	}
	
	
	public static void deleteById(Context context, long groupId) {
		SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
		database.delete("search_result", "id = ?", new String[] { String.valueOf(groupId) });
	}

	/**
	 * The results text is passed to the PointGroup constructor without being parsed;
	 * parsePointsJson is the method that decodes it.
	 */
	private static PointGroup fromCursor(Cursor cursor) {
		PointGroup item = new PointGroup(
				cursor.getLong(cursor.getColumnIndex("id")), 
				cursor.getString(cursor.getColumnIndex("title")),
				 cursor.getString(cursor.getColumnIndex("results")));
		return item;
	}

	


	public static List<PointGroup> getRecent(Context context, int limit) {
		SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
		// The limit is passed as the LIMIT string, and 0 or less passes null, which means no
		// limit.
		Cursor cursor = database.query("search_result", columns, "", null, null, null, "id DESC ", limit > 0 ? " " + limit : null);
		List<PointGroup> list = new ArrayList<PointGroup>();
		while (cursor.moveToNext()) {
			list.add(fromCursor(cursor));
		}
		cursor.close();
		return list;
	}

	
	
	  /**
	   * id defaults to "0", and title and types are optional. lat, lng and address are required: a
	   * missing one makes getDouble or getString throw a JSONException, which stops the loop, and
	   * the places parsed before it are returned. Invalid JSON gives an empty list.
	   */
	  public static ArrayList<PlaceRecord> parsePointsJson(Context context, String jsonData) {
		  ArrayList<PlaceRecord> pointsList = new ArrayList<PlaceRecord>();
	        try {
	            JSONArray jsonArray = new JSONArray(jsonData);
	            for(int index = 0 ; index < jsonArray.length(); index++) {
	            	JSONObject jsonObject = jsonArray.getJSONObject(index);
	            	PlaceRecord point = new PlaceRecord();
	            	if(jsonObject.has("id")) {
	            		point.titleText = jsonObject.getString("id");
	            	} else {
	            		point.titleText = "0";
	            	}
	                if(jsonObject.has("title")) {
	                	point.description = jsonObject.getString("title");
	                }
	                if(jsonObject.has("types")) {
	                	// toJson ends the list with a comma, and String.split drops trailing empty
	                	// strings, so "a,b," becomes ["a","b"] before the tags are matched with
	                	// Category.findInCategories.
	                	point.tagArray = jsonObject.getString("types").split(",");
	                	point.point = Category.findInCategories(context, point.tagArray);
	                }
	                // The coordinates come from the JSON numbers; 15.0F is the fixed third
	                // argument to Place.
	                point.address = new Place(jsonObject.getDouble("lat"), jsonObject.getDouble("lng"), 15.0F);
	                point.address.note = jsonObject.getString("address");
	                point.loaded = true;
	                pointsList.add(point);
	            }
	        } catch (JSONException e) {
	            
	        }
	        return pointsList;
	    }
	  
	  
	    /**
	     * Each tag is followed by a comma, so tags a and b become "a,b,". lat and lng are written
	     * as JSON numbers. Any exception while building, such as a record with a null address or
	     * tagArray, makes the method return "" instead of partial JSON.
	     */
	    public static String toJson(ArrayList<PlaceRecord> recordList) {
	        try {
	        JSONArray jsonArray = new JSONArray();
	        
	        for (PlaceRecord item : recordList) {
	        	JSONObject json_data = new JSONObject();
	        	json_data.put("address",item.address.note);
	        	json_data.put("id",item.titleText);
	        	json_data.put("title",item.description);
	        	String types = "";
	        	for(String tag : item.tagArray) {
	        		types += tag +",";
	        	}
	        	json_data.put("types",types);
	        	json_data.put("lat",item.address.latitude);
	        	json_data.put("lng",item.address.longitude);
	        	jsonArray.put(json_data);
            }
	        return jsonArray.toString();
	       } catch (Exception e) {
	           
	        }
	        
	        return "";
	        
	    }

}
