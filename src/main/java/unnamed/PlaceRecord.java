package unnamed;

import android.content.Context;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * One place on the map or in a search result: either one of the app's own points (from the server
 * or the point table) or an online place found by a search provider (loaded is true).
 */
public final class PlaceRecord {
    /** Marker icons built for own points, by type id and by category id. */
    public static HashMap<Long, BitmapDescriptor> routesById = new HashMap<>();
    public static HashMap<Long, BitmapDescriptor> pointsById = new HashMap<>();
    /** Fallback marker icons: A for online places, B for own points. */
    public static BitmapDescriptor cachedIconA;
    public static BitmapDescriptor cachedIconB;

    /** The point id, or the provider's place id. */
    public String titleText;
    /** The display name. */
    public String description;
    /** Position; note holds the address text. */
    public Place address;
    /** Category id. */
    public long pointId;
    public long typeId;
    /** True for places found online rather than the app's own points. */
    public boolean loaded;
    /** Expiry of the point. */
    public Date createdAt;
    /** Azimuth. */
    public float radius;
    /** Speed. */
    public int color;
    /** The provider's place types. */
    public String[] tagArray;
    /** The resolved category; when null, getPoint looks it up by pointId. */
    public Category point;
    /** The provider's raw record. */
    public JsonObject json;
    /** Phone number. */
    public String name;
    /** Info HTML. */
    public String sourceKey;
    /** Logo URL. */
    public String sourceName;
    /** Number of ratings. */
    public int zoomLevel;
    /** Average rating. */
    public float latitudeOffset;
    /** The user's own rating. */
    public float longitudeOffset;
    /** Pictures. */
    public ArrayList<SavedRoute> savedRoutes;
    public boolean promoted;
    /** Whether the point's marker may be dragged. */
    public boolean enabled;
    public Date updatedAt;

    public PlaceRecord() {
    }

    public PlaceRecord(String id, String title, double lat, double lng, String address, long catId, long typeId,
                       boolean loaded, Date expiry, float azimuth, int speed) {
        this.titleText = id;
        this.description = title;
        this.address = new Place(lat, lng, 15.0F);
        this.address.note = address;
        this.pointId = catId;
        this.typeId = typeId;
        this.loaded = loaded;
        this.createdAt = expiry;
        this.radius = azimuth;
        this.color = speed;
    }

    /**
     * An online place; its category comes from its types.
     */
    public PlaceRecord(Context context, String placeId, String name, double lat, double lng, String address,
                       String[] types, Date date, JsonObject json) {
        this.titleText = placeId;
        this.description = name;
        this.address = new Place(lat, lng, 15.0F);
        this.address.note = address;
        this.tagArray = types;
        this.point = Category.findInCategories(context, types);
        this.loaded = true;
        this.createdAt = date;
        this.json = json;
    }

    public final Category getPoint(Context context) {
        if (point != null) {
            return point;
        }
        return PointCatDao.getCached(context, pointId, true);
    }

    /**
     * Null when the point has no type.
     */
    public final PointItem getPointType(Context context) {
        if (typeId <= 0) {
            return null;
        }
        return PointTypeDao.getById(context, typeId, true);
    }

    /** Adds the keys of a place-details answer to json, so the logged result carries them. */
    public final void applyDetails(org.json.JSONObject details) {
        if (json == null) {
            json = new JsonObject();
        }
        JsonObject parsed = new com.google.gson.JsonParser().parse(details.toString()).getAsJsonObject();
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> entry : parsed.entrySet()) {
            json.add(entry.getKey(), entry.getValue());
        }
    }
}
