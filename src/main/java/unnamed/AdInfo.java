/*
 * Mutable ad or product record with a second constructor that also takes coordinates, plus a list
 * of fixed ids and two static flags shared across instances. reloadWith changes the in-memory
 * record and then writes the whole object back through ProductDao, keyed by its id.
 */
package unnamed;

import android.content.Context;

public final class AdInfo {
    public long id;
    public String name;
    public String url;
    public long startTime;
    public String description;
    public String key;
    public String imageUrl;
    public long status;
    public long createdAt;
    public long expiry;
    public long latitude;
    public long longitude;
    public boolean local;
    public boolean expanded = false;
    public float rating;

    public static boolean sLoaded;
    public static boolean sEnabled;
    /**
     * Fixed id list shared by all instances; the array is public and mutable, so any caller can
     * change its entries.
     */
    public static final long[] sIds = new long[]{5, 6, 3, 1, 4, 2, 1000, 1001, 1003, 1004};

    /**
     * Leaves latitude and longitude at 0; expiry is unboxed into a long, so a null expiry throws
     * NullPointerException.
     */
    public AdInfo(long id, String name, long createdAt, String url, long startTime, long status, String description, String key, String imageUrl, Long expiry) {
        this.id = id;
        this.name = name;
        this.createdAt = createdAt;
        this.url = url;
        this.startTime = startTime;
        this.status = status;
        this.description = description;
        this.key = key;
        this.imageUrl = imageUrl;
        this.expiry = expiry;
    }

    public AdInfo(long id, String name, long createdAt, String url, long startTime, long status, String description, String key, String imageUrl, Long expiry, long latitude, long longitude) {
        this.id = id;
        this.name = name;
        this.createdAt = createdAt;
        this.url = url;
        this.startTime = startTime;
        this.status = status;
        this.description = description;
        this.key = key;
        this.imageUrl = imageUrl;
        this.expiry = expiry;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Marks the record with status 1, stores the new key and clears local, then persists the
     * object under its current id.
     */
    public final void reloadWith(String key, Context context) {
        this.status = 1;
        this.key = key;
        this.local = false;
        ProductDao.updateProduct(context, id, this);
    }
}
