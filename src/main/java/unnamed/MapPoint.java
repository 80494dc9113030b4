package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.maps.model.LatLng;

/**
 * A location as the recent-location lists show it: a title, a description (the address), its
 * position and an icon given by its kind and icon data (type names, a type id or a category id).
 */
public class MapPoint {
    private long id;
    private String title;
    private String description;
    private LatLng position;
    private String iconData;
    private PointKind kind;

    public MapPoint() {
    }

    public MapPoint(LatLng position, String title, String snippet, String data, PointKind kind) {
        this.position = position;
        this.title = title;
        this.description = snippet;
        this.iconData = data;
        this.kind = kind;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getIconData() {
        return iconData;
    }

    public void setIconData(String iconData) {
        this.iconData = iconData;
    }

    public PointKind getKind() {
        return kind;
    }

    public void setKind(PointKind kind) {
        this.kind = kind;
    }

    /** The icon of the place's category or type; null when none is stored. */
    public Bitmap getIcon(Context context) {
        try {
            if (kind == PointKind.GOOGLE_POINT) {
                Category category = Category.findInCategories(context, iconData.split(","));
                return category == null ? null : category.getSnippet();
            }
            if (kind == PointKind.POINT_TYPE) {
                PointItem type = PointTypeDao.getById(context, Long.parseLong(iconData), true);
                return type == null ? null : type.getIconBitmap();
            }
            if (kind == PointKind.POINT_CATEGORY) {
                Category category = PointCatDao.getCached(context, Long.parseLong(iconData), true);
                return category == null ? null : category.getSnippet();
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
