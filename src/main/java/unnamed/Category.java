/*
 * Map category with up to four images kept as raw bytes, each decoded to a Bitmap on first request
 * and then cached. The two static finders build a Category from a list of filter strings. Each
 * finder checks a fixed table in RouteConstants, where every pair holds a name and an Integer[] of
 * a string resource followed by an optional drawable resource. On a match, the drawable is encoded
 * as PNG and the same byte array is used for all four images. When nothing matches, a placeholder
 * with pointId -1 is returned.
 */
package unnamed;

import android.support.v4.util.Pair;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public final class Category {
    public long pointId;
    /**
     * Transient, so it is skipped by Java serialization and by Gson.
     */
    public transient ArrayList<PointItem> subItems = new ArrayList<PointItem>();
    public String title2;
    public int categoryId;
    public int typeId;
    public byte[] imageBytes;
    public byte[] iconBytes;
    public byte[] markerBytes;
    public byte[] shadowBytes;
    public CategoryType category;
    public boolean selected;
    public boolean enabled = true;

    private Bitmap imageCache;
    private Bitmap iconCache;
    private Bitmap markerCache;
    private Bitmap shadowCache;

    public Category(long pointId, String title, int typeId, int categoryId,
                    byte[] imageBytes, byte[] iconBytes, byte[] markerBytes, byte[] shadowBytes,
                    boolean selected, CategoryType category) {
        this.pointId = pointId;
        this.title2 = title;
        this.categoryId = categoryId;
        this.imageBytes = imageBytes;
        this.iconBytes = iconBytes;
        this.markerBytes = markerBytes;
        this.shadowBytes = shadowBytes;
        this.selected = selected;
        this.typeId = typeId;
        this.category = category;
    }

    /**
     * The outer loop runs over filters, so the earliest filter with any match wins. Names are
     * compared trimmed and lower-cased, so " ATM " matches "atm". The title comes from the pair's
     * string resource. An empty filters array returns the placeholder with an empty title.
     */
    public static Category findInCategories(Context context, String[] filters) {
        for (String needle : filters) {
            for (Pair pt : RouteConstants.placeTypes) {
                if (needle.trim().toLowerCase().equals(((String) pt.first).trim().toLowerCase())) {
                    byte[] imgBytes = new byte[0];
                    // An entry with no drawable, or a drawable id of 0, keeps empty image arrays.
                    // PNG is lossless, so the quality value 70 has no effect.
                    if (((Integer[]) pt.second).length > 1 && ((Integer[]) pt.second)[1] > 0) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        BitmapFactory.decodeResource(context.getResources(), ((Integer[]) pt.second)[1])
                                .compress(Bitmap.CompressFormat.PNG, 70, baos);
                        imgBytes = baos.toByteArray();
                    }
                    return new Category(0, context.getString(((Integer[]) pt.second)[0]), 0, 0,
                            imgBytes, imgBytes, imgBytes, imgBytes, false, CategoryType.BUISSINESS);
                }
            }
        }
        // Fallback: pointId -1 marks the no-match case, and the first filter's raw text is used as
        // the title.
        return new Category(-1, filters.length > 0 ? filters[0] : "", 0, 0,
                new byte[0], new byte[0], new byte[0], new byte[0], false, CategoryType.BUISSINESS);
    }

    /**
     * Same lookup as findInCategories, but over RouteConstants.osmTypes, with the same
     * tie-breaking and fallback.
     */
    public static Category findInTypes(Context context, String[] filters) {
        for (String needle : filters) {
            for (Pair tt : RouteConstants.osmTypes) {
                if (needle.trim().toLowerCase().equals(((String) tt.first).trim().toLowerCase())) {
                    byte[] imgBytes = new byte[0];
                    if (((Integer[]) tt.second).length > 1 && ((Integer[]) tt.second)[1] > 0) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        BitmapFactory.decodeResource(context.getResources(), ((Integer[]) tt.second)[1])
                                .compress(Bitmap.CompressFormat.PNG, 70, baos);
                        imgBytes = baos.toByteArray();
                    }
                    return new Category(0, context.getString(((Integer[]) tt.second)[0]), 0, 0,
                            imgBytes, imgBytes, imgBytes, imgBytes, false, CategoryType.BUISSINESS);
                }
            }
        }
        return new Category(-1, filters.length > 0 ? filters[0] : "", 0, 0,
                new byte[0], new byte[0], new byte[0], new byte[0], false, CategoryType.BUISSINESS);
    }

    /**
     * Decodes imageBytes once and caches the result. An empty or undecodable array makes
     * BitmapFactory return null, so nothing is cached and the decode is retried on every call.
     * getTitle, getSnippet and getId do the same for the icon, marker and shadow bytes.
     */
    public final Bitmap getPosition() {
        if (imageCache == null && imageBytes != null) {
            imageCache = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        }
        return imageCache;
    }

    public final Bitmap getTitle() {
        if (iconCache == null && iconBytes != null) {
            iconCache = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length);
        }
        return iconCache;
    }

    public final Bitmap getSnippet() {
        if (markerCache == null && markerBytes != null) {
            markerCache = BitmapFactory.decodeByteArray(markerBytes, 0, markerBytes.length);
        }
        return markerCache;
    }

    public final Bitmap getId() {
        if (shadowCache == null && shadowBytes != null) {
            shadowCache = BitmapFactory.decodeByteArray(shadowBytes, 0, shadowBytes.length);
        }
        return shadowCache;
    }
}
