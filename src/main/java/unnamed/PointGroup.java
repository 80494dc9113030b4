/*
 * Named group of place records. The points are either passed in directly or parsed from the filter
 * JSON on first access.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class PointGroup {
    public long id;
    public ArrayList<PlaceRecord> points;
    public String name;
    public String filter;
    public boolean loaded;

    public PointGroup(long id, String name, String filter) {
        this.id = id;
        this.name = name;
        this.filter = filter;
    }

    public PointGroup(String name, ArrayList<PlaceRecord> points) {
        this.name = name;
        this.points = points;
    }

    public final ArrayList<PlaceRecord> getPoints(Context context) {
        // The parsed list is cached. If parsing returns null, it is parsed again on each call.
        if (points == null) {
            points = SearchResultDao.parsePointsJson(context, filter);
        }
        return points;
    }
}
