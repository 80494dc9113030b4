/*
 * Turns route-service JSON into lists of Route and Step objects, and supplies the geometry, icons,
 * sounds and text those routes need during guidance. parseRoutes reads the response's "provider"
 * field and hands the object to one of three parsers. Each parser builds one Route per leg or
 * path, fills it with Steps, and returns a status string paired with the list.
 * perpendicularDistance combines bearing and distanceBetween, and getOffsetPoint, distanceToStep
 * and distanceToRoute build on it to relate a position to a polyline. State shared between calls
 * lives in static fields: the decoded icon sheet and the rotating indexes used by getRandomTip and
 * getRandomName.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Pair;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import ir.syvovel.ren.helper.WebServiceHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static helpers, so its cached state is shared by every caller in the process.
 */
public final class DirectionsHelper {

    /**
     * Index of the last tip returned by getRandomTip. It is -1 until the first call, and after
     * that tips advance in order from there.
     */
    private static int textIndex = -1;
    /**
     * Plays the same role as textIndex, but for getRandomName, so tips and names rotate
     * independently.
     */
    private static int nameIndex = -1;
    // Maneuver name -> vertical pixel offset of its icon in the icon sheet
    private static JSONObject iconOffsets;

    static {
        // A parse failure is swallowed and leaves iconOffsets null. getManeuverIcon then catches
        // the exception from its lookup and falls back to its blank bitmap.
        try {
            iconOffsets = new JSONObject("{'ferry':614,'ferry-train':566,'merge':143,'straight':533,'fork-left':549,'ramp-left':598,'roundabout-left':197,'turn-left':413,'turn-sharp-left':0,'turn-slight-left':378,'keep-left':550,'uturn-left':305,'fork-right':500,'ramp-right':430,'out-way':430,'roundabout-right':232,'turn-right':482,'turn-sharp-right':582,'turn-slight-right':51,'keep-right':500,'uturn-right':35,'uturn':35,'destination':632}");
        } catch (Exception ignored) {
        }
    }

    /**
     * getManeuverIcon decodes the sheet on first use and reuses it afterwards, so the resource is
     * decoded once per process.
     */
    private static Bitmap iconSheet;

    /**
     * Builds a map marker for a route's source, destination or waypoint. Source and destination
     * icons are stretched to a 50-unit density-scaled square. A waypoint replaces that canvas with
     * a 20-unit one and draws its icon at natural size. The type must be one of these three,
     * because icon is dereferenced when drawn.
     */
    public static BitmapDescriptor createTypeIcon(CreationType type, Resources mRes) {
        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        Bitmap iconBitmap = Bitmap.createBitmap(MapHelper.scaleForDensity(50, mRes), MapHelper.scaleForDensity(50, mRes), conf);
        Canvas canvas = new Canvas(iconBitmap);
        Paint paint = new Paint();
        paint.setColor(-16777216);
        Bitmap icon = null;
        if(type.equals(CreationType.SRC_ICON_TYPE)) {
            icon = BitmapFactory.decodeResource(mRes, R.drawable.ic_route_source);
            icon = Bitmap.createScaledBitmap(icon, iconBitmap.getWidth(), iconBitmap.getHeight(), false);
        } else if(type.equals(CreationType.DES_ICON_TYPE)) {
            icon = BitmapFactory.decodeResource(mRes, R.drawable.ic_route_destination);
            icon = Bitmap.createScaledBitmap(icon, iconBitmap.getWidth(), iconBitmap.getHeight(), false);
        } else if(type.equals(CreationType.WAY_POINT_ICON_TYPE)) {
            // Replacing both the bitmap and the canvas here means that for waypoints the 50-unit
            // square allocated above goes unused.
            iconBitmap = Bitmap.createBitmap(MapHelper.scaleForDensity(20, mRes), MapHelper.scaleForDensity(20, mRes), conf);
            canvas = new Canvas(iconBitmap);
            icon = BitmapFactory.decodeResource(mRes, R.drawable.ic_route_waypoint);
        }

        // Each offset is the canvas size minus the icon size, which aligns the icon to the
        // bottom-right corner. For the stretched icons both offsets are zero.
        canvas.drawBitmap(icon, (float) (iconBitmap.getWidth() - icon.getWidth()), (float) (iconBitmap.getHeight() - icon.getHeight()), paint);
        return UiHelper.fromBitmap(iconBitmap);
    }

    /**
     * Crops one maneuver's strip out of the shared icon sheet. Example: if the sheet decodes 38 px
     * wide, scaleFactor is 2, so 'turn-left' (offset 413) is cut from y = 826 with a height of 34
     * across the full width.
     */
    public static Bitmap getManeuverIcon(Context context, String maneuver) {
        if(iconSheet == null) {
            iconSheet = BitmapFactory.decodeResource(context.getResources(), R.drawable.maneuver_icon_sheet);
        }

        // The sheet's offsets are given for a 19 px wide sheet; scale them to the decoded width
        float scaleFactor = (float) iconSheet.getWidth() / 19.0F;
        int iconOffset = -1;

        try {
            iconOffset = iconOffsets.getInt(maneuver);
        } catch (Exception ignored) {
        }

        // A value of -1 means the name was not in iconOffsets and getInt threw, so an empty
        // transparent 19x17 bitmap is returned instead of a crop.
        if(iconOffset == -1) {
            return Bitmap.createBitmap(19, 17, Bitmap.Config.ARGB_8888);
        } else {
            try {
                return Bitmap.createBitmap(iconSheet, 0, (int) ((float) iconOffset * scaleFactor), iconSheet.getWidth(), (int) (17.0F * scaleFactor));
            } catch (Exception e) {
                // A crop that runs past the sheet's bottom edge throws, and the caller then gets a
                // blank 50x50 bitmap rather than an exception.
                return Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
            }
        }
    }

    /**
     * Returns Location.distanceTo in metres. If either point is null the result is 0 instead of an
     * exception.
     */
    public static float distanceBetween(LatLng pointA, LatLng pointB) {
        if (pointA != null && pointB != null) {
            // The provider string is empty because these Location objects only carry coordinates
            // for the distance call.
            Location myLocation1 = new Location("");
            myLocation1.setLatitude(pointA.latitude);
            myLocation1.setLongitude(pointA.longitude);
            Location myLocation2 = new Location("");
            myLocation2.setLatitude(pointB.latitude);
            myLocation2.setLongitude(pointB.longitude);
            return myLocation1.distanceTo(myLocation2);
        } else {
            return 0.0F;
        }
    }

    // Distance from p to segment AB (Heron's formula), or Double.MAX_VALUE when p does not project onto the segment
    private static double perpendicularDistance(LatLng pointA, LatLng pointB, LatLng p) {
        // The three bearings test whether p lies between A and B along the segment. bearing1
        // compares the segment with AP at A, and bearing2 compares it with BP at B. p projects
        // onto the segment only when both angles are under 90 degrees, or over 270, which is the
        // same angle measured the other way round.
        float bearingAP = bearing(pointA, p);
        float bearingPA = bearing(pointB, p);
        float bearingAB = bearing(pointA, pointB);
        float bearing1;
        float bearing2;
        if (bearingAB > 180.0F) {
            bearing1 = Math.abs(bearingAB - bearingAP);
            bearing2 = Math.abs(bearingPA - (bearingAB - 180.0F));
        } else {
            bearing1 = Math.abs(bearingAP - bearingAB);
            bearing2 = Math.abs(180.0F - (bearingPA - bearingAB));
        }

        if ((bearing1 < 90.0F || bearing1 > 270.0F) && (bearing2 < 90.0F || bearing2 > 270.0F)) {
            float ab = distanceBetween(pointA, pointB);
            float ap = distanceBetween(pointA, p);
            float bp = distanceBetween(p, pointB);
            float semiPerim = (ab + ap + bp) / 2.0F;
            // Heron's formula gives the triangle's area, and twice the area divided by the base AB
            // is the height from p. Example: ab = 100, ap = 60 and bp = 80 give semiPerim 120,
            // area sqrt(120*20*60*40) = 2400, and a distance of 2*2400/100 = 48 m.
            return Math.sqrt((double) ((semiPerim - ab) * semiPerim * (semiPerim - ap) * (semiPerim - bp))) * 2.0D / (double) ab;
        } else {
            // Double.MAX_VALUE makes off-segment points count as infinitely far, so the callers'
            // minimum searches pass over them.
            return 1.7976931348623157E308D;
        }
    }

    /**
     * Planar angle in degrees, computed directly on latitude and longitude differences rather than
     * as a great-circle bearing. It is the direction of the vector from `to` to `from`, measured
     * from north toward east, and it lies in [0, 360). Example: from (1, 0) and to (0, 0) gives 0;
     * swapping them gives 180.
     */
    public static float bearing(LatLng from, LatLng to) {
        float bearing = (float) Math.toDegrees(Math.atan2(from.longitude - to.longitude, from.latitude - to.latitude));
        // atan2 returns values in (-180, 180], and adding 360 to negatives maps, for example, -90
        // to 270.
        if (bearing < 0.0F) {
            bearing += 360.0F;
        }

        return bearing;
    }

    /**
     * Shifts a position relative to a step's polyline. It first finds the segment with the
     * smallest perpendicular distance to the point, and keeps the index of that segment's end
     * vertex in i. A far point is snapped to a vertex. A near point is moved by that distance
     * along a heading at right angles to the segment.
     */
    public static LatLng getOffsetPoint(Step step, LatLng point, float offset) {
        ArrayList poliLatLongs = step.points;
        int i = -1;
        double mindist = 1.7976931348623157E308D;

        int pointBefore;
        for (pointBefore = 1; pointBefore < poliLatLongs.size(); ++pointBefore) {
            double dist = perpendicularDistance((LatLng) poliLatLongs.get(pointBefore - 1), (LatLng) poliLatLongs.get(pointBefore), point);
            if (dist < mindist) {
                mindist = dist;
                i = pointBefore;
            }
        }

        // Too far from every segment: snap to the nearest polyline vertex within 200 m
        if (mindist > 200.0D) {
            LatLng newPoint = point;
            ArrayList points = poliLatLongs;
            // This branch also runs when the point projects onto no segment, since mindist then
            // stays at Double.MAX_VALUE. Starting minDistance at 200 caps the snap radius: when no
            // vertex is within 200 m, the original point is returned.
            double minDistance = 200.0D;

            for (int distance = 0; distance < points.size(); ++distance) {
                double distance1 = (double) distanceBetween((LatLng) points.get(distance), point);
                if (distance1 < minDistance) {
                    newPoint = (LatLng) points.get(distance);
                    minDistance = distance1;
                }
            }

            new StringBuilder(" ").append((int) minDistance);
            return newPoint;
        } else if (i > 0) {
            // pointBefore now indexes the start vertex of the closest segment. The two bearings
            // therefore compare the segment's direction with the direction to the point, both from
            // the same vertex.
            pointBefore = i - 1;
            float bearing1 = bearing((LatLng) poliLatLongs.get(pointBefore), (LatLng) poliLatLongs.get(i));
            float bearing2 = bearing((LatLng) poliLatLongs.get(pointBefore), point);
            new StringBuilder(" ").append(bearing1).append(" ").append(bearing2);
            // Picks the side of the segment the point lies on by rotating the segment bearing 90
            // degrees one way or the other. The first clause handles the wrap at north, where a
            // segment bearing above 270 and a point bearing below 90 are close despite the numeric
            // gap.
            if (bearing1 > 270.0F && bearing2 < 90.0F || bearing1 < bearing2) {
                bearing1 -= 90.0F;
            } else {
                bearing1 += 90.0F;
            }

            // mindist is passed negated to UiHelper.computeOffset, together with the perpendicular
            // heading.
            return UiHelper.computeOffset(point, -mindist, bearing1);
        } else {
            return point;
        }
    }

    /**
     * Returns the shortest perpendicular distance in metres from the point to the step's polyline.
     * When the point projects onto no segment, it falls back to the distance to the nearest
     * vertex. A polyline with no points still returns Double.MAX_VALUE.
     */
    public static double distanceToStep(Step step, LatLng point) {
        ArrayList poliLatLongs = step.points;
        double mindist = 1.7976931348623157E308D;

        int distance;
        double distance1;
        for (distance = 1; distance < poliLatLongs.size(); ++distance) {
            distance1 = perpendicularDistance((LatLng) poliLatLongs.get(distance - 1), (LatLng) poliLatLongs.get(distance), point);
            mindist = Math.min(distance1, mindist);
        }

        if (mindist == Double.MAX_VALUE) {
            for (distance = 0; distance < poliLatLongs.size(); ++distance) {
                distance1 = (double) distanceBetween((LatLng) poliLatLongs.get(distance), point);
                mindist = Math.min(distance1, mindist);
            }
        }

        return mindist;
    }

    /**
     * Unlike distanceToStep, there is no vertex fallback. A point beyond every segment's ends, or
     * a route with fewer than two points, yields Double.MAX_VALUE, which callers must treat as no
     * match.
     */
    public static double distanceToRoute(Route route, LatLng point) {
        List poliLatLongs = route.points;
        double mindist = 1.7976931348623157E308D;

        for (int i = 1; i < poliLatLongs.size(); ++i) {
            double dist = perpendicularDistance((LatLng) poliLatLongs.get(i - 1), (LatLng) poliLatLongs.get(i), point);
            mindist = Math.min(dist, mindist);
        }

        return mindist;
    }

    /**
     * Loads an asset under sounds/ into a prepared MediaPlayer. The asset is addressed by file
     * descriptor, start offset and length, so the player reads only that asset's bytes from the
     * file that holds it. prepare() runs synchronously. Any failure, including a missing asset,
     * releases the player and returns null.
     */
    public static MediaPlayer createSoundPlayer(Context context, String name, MediaPlayer.OnPreparedListener listner) {
        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayer = new MediaPlayer();
            AssetFileDescriptor descriptor = context.getAssets().openFd("sounds/" + name);
            try {
                mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            } finally {
                // Closing in finally releases the descriptor whether or not setDataSource
                // succeeded.
                descriptor.close();
            }
            mediaPlayer.setOnPreparedListener(listner);
            mediaPlayer.prepare();
            return mediaPlayer;
        } catch (Exception e) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            return null;
        }
    }

    /**
     * Returns the next tip from an encrypted file. The file found with an empty prefix is read
     * whole, decrypted by MapHelper.decrypt and split on ';'. The first call starts at a random
     * tip, and later calls step forward and wrap. Example: with three tips and a first random pick
     * of 2, the following calls return 0, then 1. Any failure yields an empty string and leaves
     * textIndex unchanged.
     */
    public static String getRandomTip(Context context) {
        int nextIndex;

        try {
            FileInputStream stream = new FileInputStream(new File(MapHelper.getKeyFilePathWithPrefix(context, "")));
            byte[] keyArr = new byte[stream.available()];

            try {
                stream.read(keyArr);
            } finally {
                stream.close();
            }

            String decrypted = MapHelper.decrypt(keyArr);
            String[] splitedList = decrypted.split(";");
            // Start at a random entry, then cycle through the rest in order
            if (textIndex < 0) {
                nextIndex = (new Random()).nextInt(splitedList.length);
            } else if (textIndex + 1 >= splitedList.length) {
                nextIndex = 0;
            } else {
                nextIndex = textIndex + 1;
            }

            // The index is stored only after a valid one is chosen, and the static field carries
            // the rotation across calls.
            textIndex = nextIndex;
            new StringBuilder(" *********** index").append(nextIndex);
            return splitedList[nextIndex];
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Works like getRandomTip, but reads the file with the "n_" prefix, whose decrypted text is a
     * JSON array, and rotates with nameIndex. Each element is returned through toString. An empty
     * array makes Random.nextInt throw, which also yields null.
     */
    public static String getRandomName(Context context) {
        int nextIndex;

        try {
            FileInputStream stream = new FileInputStream(new File(MapHelper.getKeyFilePathWithPrefix(context, "n_")));
            byte[] keyArr = new byte[stream.available()];

            try {
                stream.read(keyArr);
            } finally {
                stream.close();
            }

            String decrypted = MapHelper.decrypt(keyArr);
            JSONArray result = new JSONArray(decrypted);
            if (nameIndex < 0) {
                nextIndex = (new Random()).nextInt(result.length());
            } else if (nameIndex + 1 >= result.length()) {
                nextIndex = 0;
            } else {
                nextIndex = nameIndex + 1;
            }

            nameIndex = nextIndex;
            new StringBuilder(" *********** index ").append(nextIndex);
            return result.get(nextIndex).toString();
        } catch (FileNotFoundException e) {
            // The name file is absent, so MapHelper.runPendingJob is called. This call still
            // returns null.
            MapHelper.runPendingJob(context);
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Fills two placeholders in RouteConstants.pageHtml. $url$ becomes
     * WebServiceHandler.getHtmlRouteUrl(). $googleApiVersion$ becomes a fixed version query
     * parameter below API level 21 and is removed on newer devices.
     */
    public static String getDirectionsUrl() {
        String url = RouteConstants.pageHtml.replace("$url$", WebServiceHandler.getHtmlRouteUrl());
        url = url.replace("$googleApiVersion$", Build.VERSION.SDK_INT < 21?"&v=3.34":"");
        return url;
    }

    /**
     * Parses a response of routes, each holding legs, each holding steps, into one Route per leg
     * across all routes; two routes of two legs each give four entries. The Pair holds "OK" and
     * the list. If a missing field or wrong type throws, it holds "UNKNOWN_ERROR" and whatever was
     * built so far.
     */
    public static Pair<String, ArrayList<Route>> parseOsrmRoutes(Context context, Place mOrigin, Place mDestination, int mPriority, JsonObject output) {
        ArrayList result = new ArrayList();
        JSONObject iconSet = new JSONObject();

        try {
            // Maps the response's maneuver names to the keys used by iconOffsets. Names not in
            // this map are kept unchanged in step.maneuver.
            iconSet = new JSONObject("{'right':'turn-right','left':'turn-left','sharp-left':'turn-sharp-left','sharp-right':'turn-sharp-right','slight-left':'ramp-left','slight-right':'ramp-right','uturn':'uturn','straight':'straight','exit-rotary':'exit-rotary','depart':'depart','arrive':'destination'}");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JsonArray routes = output.getAsJsonArray("routes");
            int i = 0;

            while (true) {
                if (i >= routes.size()) {
                    // Returning from inside the loop once i passes the last route is the only exit
                    // on success.
                    return new Pair("OK", result);
                }

                JsonArray legs = routes.get(i).getAsJsonObject().getAsJsonArray("legs");
                int j = 0;

                while (j < legs.size()) {
                    JsonObject jObjLeg = legs.get(j).getAsJsonObject();
                    Route steps = new Route();
                    steps.origin = mOrigin;
                    steps.destination = mDestination;
                    steps.summary = jObjLeg.get("summary").getAsString();
                    // Route.duration is the leg's duration and Route.distance its distance.
                    String maneuver = jObjLeg.get("duration").getAsJsonObject().get("text").getAsString();
                    Integer polyline = jObjLeg.get("duration").getAsJsonObject().get("value").getAsInt();
                    steps.duration = new Duration(maneuver, polyline);
                    maneuver = jObjLeg.get("distance").getAsJsonObject().get("text").getAsString();
                    polyline = jObjLeg.get("distance").getAsJsonObject().get("value").getAsInt();
                    steps.distance = new Distance(maneuver, polyline);
                    // Any priority other than 1 is stored as 2.
                    steps.priority = mPriority == 1 ? 1 : 2;
                    // The Route is added before its steps are parsed. After a failure mid-leg, the
                    // list still contains it with its steps unset and its points partly filled.
                    result.add(steps);
                    JsonArray steps1 = jObjLeg.getAsJsonArray("steps");
                    ArrayList pointer = new ArrayList();

                    for (int right = 0; right < steps1.size(); ++right) {
                        JsonObject polyline1 = steps1.get(right).getAsJsonObject();
                        String left = "";
                        if (polyline1.has("maneuver")) {
                            left = polyline1.get("maneuver").getAsString();
                        }

                        new StringBuilder().append(left).append("  ").append(polyline1.get("instruction").getAsString());
                        Step step = new Step();
                        // Coordinates come as [lng, lat]
                        step.setStartLocation(new LatLng(polyline1.getAsJsonArray("start_location").get(1).getAsDouble(), polyline1.getAsJsonArray("start_location").get(0).getAsDouble()));
                        // Every step except the last ends where the next step starts. The last one
                        // is handled after its polyline is decoded.
                        if (right < steps1.size() - 1) {
                            JsonObject nextStep = steps1.get(right + 1).getAsJsonObject();
                            step.setEndLocation(new LatLng(nextStep.getAsJsonArray("start_location").get(1).getAsDouble(), nextStep.getAsJsonArray("start_location").get(0).getAsDouble()));
                        }

                        step.instruction = polyline1.get("instruction").getAsString();
                        step.rawText = polyline1.get("name").getAsString();
                        if (iconSet.has(left)) {
                            left = iconSet.getString(left);
                        }

                        step.maneuver = left;
                        // index holds the step's index within the leg.
                        step.index = (right);
                        step.setPolyline(UiHelper.decodePolyline(polyline1.get("polyline").getAsString()));
                        // Each step's decoded points are appended to the Route, so the Route's
                        // polyline is the steps' polylines joined in order.
                        steps.points.addAll(step.points);
                        // The last step ends where its own line ends.
                        if (right == steps1.size() - 1 && step.points.size() > 0) {
                            // If the last step's polyline is empty, that step keeps no end
                            // location.
                            step.setEndLocation(step.points.get(step.points.size() - 1));
                        }
                        // Each step carries its own duration and distance.
                        String distance = polyline1.get("duration").getAsJsonObject().get("text").getAsString();
                        Integer duration = polyline1.get("duration").getAsJsonObject().get("value").getAsInt();
                        step.duration = new Duration(distance, duration);
                        distance = polyline1.get("distance").getAsJsonObject().get("text").getAsString();
                        duration = polyline1.get("distance").getAsJsonObject().get("value").getAsInt();
                        step.distance = new Distance(distance, duration);

                        // The Step returned by Step.normalizeRoundabout, not step itself, is what
                        // gets stored.
                        Step preparedStep = Step.normalizeRoundabout(context, step);
                        pointer.add(preparedStep);
                    }

                    steps.setSteps(pointer);
                    ++j;
                }

                ++i;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new Pair("UNKNOWN_ERROR", result);
        }
    }

    /**
     * Chooses a parser by the response's "provider" field: "nws" goes to parseOsrmRoutes, "wpk" to
     * parseGoogleRoutes and "sws" to parseGraphHopperRoutes. A missing field or any other value
     * also ends at parseGraphHopperRoutes. Each parser receives the application context rather
     * than the caller's context.
     */
    public static Pair<String, ArrayList<Route>> parseRoutes(Context context, Place mOrigin, Place mDestination, int mPriority, JsonObject output) {
        if (output.has("provider")) {
            String provider = output.get("provider").getAsString();
            int providerIndex = -1;
            // The string's hashCode selects a case first and equals confirms it, so a different
            // string with a colliding hash leaves providerIndex at -1.
            switch (provider.hashCode()) {
                case 109514:
                    if (provider.equals("nws")) {
                        providerIndex = 0;
                    }
                    break;
                case 114319:
                    if (provider.equals("sws")) {
                        providerIndex = 2;
                    }
                    break;
                case 117938:
                    if (provider.equals("wpk")) {
                        providerIndex = 1;
                    }
            }

            switch (providerIndex) {
                case 0:
                    return parseOsrmRoutes(context.getApplicationContext(), mOrigin, mDestination, mPriority, output);
                case 1:
                    return parseGoogleRoutes(context.getApplicationContext(), mOrigin, mDestination, mPriority, output);
                case 2:
                    return parseGraphHopperRoutes(context.getApplicationContext(), mOrigin, mDestination, mPriority, output);
            }
        }

        return parseGraphHopperRoutes(context.getApplicationContext(), mOrigin, mDestination, mPriority, output);
    }

    /**
     * Parses a response of "paths" into one Route each. Unlike the other parsers, it decodes the
     * whole route polyline first, and every instruction takes its points as a slice of it.
     * Priority is stored as given. A response with no "paths" returns "OK" with an empty list.
     */
    public static Pair<String, ArrayList<Route>> parseGraphHopperRoutes(Context context, Place mOrigin, Place mDestination, int mPriority, JsonObject output) {
        ArrayList result = new ArrayList();
        JSONObject iconSet = new JSONObject();

        try {
            // Keyed by the instruction's integer sign written as a string. An unknown sign gives
            // an empty maneuver.
            iconSet = new JSONObject("{'-7':'keep-left','7':'keep-right','2':'turn-right','-2':'turn-left','-3':'turn-sharp-left','3':'turn-sharp-right','-1':'turn-slight-left','1':'turn-slight-right','0':'straight','6':'roundabout-right','5':'reached_via','4':'destination'}");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            int i = 0;
            if (output.has("paths")) {
                JsonArray paths = output.getAsJsonArray("paths");

                while (i < paths.size()) {
                    JsonObject route = paths.get(i).getAsJsonObject();
                    Route steps = new Route();
                    steps.origin = mOrigin;
                    steps.destination = mDestination;
                    // "time" is in milliseconds and the Route keeps seconds. Its texts use whole
                    // minutes and whole kilometres by integer division. Example: time 125000 and
                    // distance 2500 give 125 s, shown as "2" minutes and "2" km.
                    int duration = route.get("time").getAsInt() / 1000;
                    int dist = route.get("distance").getAsInt();
                    String timeUnit = context.getString(R.string.unit_minute);
                    steps.duration = new Duration(duration / 60 + " " + timeUnit, duration);
                    String distanceUnit = context.getString(R.string.unit_km);
                    steps.distance = new Distance(dist / 1000 + " " + distanceUnit, dist);
                    steps.priority = mPriority;
                    steps.setPoints(UiHelper.decodePolyline(route.get("points").getAsString()));
                    result.add(steps);
                    JsonArray steps1 = route.getAsJsonArray("instructions");
                    ArrayList pointer = new ArrayList();

                    int right;
                    for (right = 0; right < steps1.size(); ++right) {
                        JsonObject jObjStep = steps1.get(right).getAsJsonObject();
                        Step polyline = new Step();
                        String left = String.valueOf(jObjStep.get("sign").getAsInt());
                        polyline.maneuver = iconSet.has(left) ? iconSet.getString(left) : "";
                        new StringBuilder().append(left).append("  ").append(jObjStep.get("text").getAsString());
                        // The instruction covers the route points between these two indexes (inclusive)
                        JsonArray indexes = jObjStep.getAsJsonArray("interval");
                        // subList excludes its upper bound, hence the +1. The slice is copied into
                        // a new ArrayList, so the Step holds its own list rather than a view of
                        // the Route's points. An interval outside the route's points throws and
                        // ends the parse with UNKNOWN_ERROR.
                        polyline.setPolyline(new ArrayList(steps.points.subList(indexes.get(0).getAsInt(), indexes.get(1).getAsInt() + 1)));
                        if (polyline.points.size() > 0) {
                            polyline.setStartLocation(polyline.points.get(0));
                            polyline.setEndLocation(polyline.points.get(polyline.points.size() - 1));
                        } else if (pointer.size() > 0) {
                            polyline.setStartLocation(((Step) pointer.get(pointer.size() - 1)).getEndLocation());
                            polyline.setEndLocation(((Step) pointer.get(pointer.size() - 1)).getEndLocation());
                        } else {
                            polyline.setStartLocation(mOrigin.toLatLng());
                            polyline.setEndLocation(mOrigin.toLatLng());
                        }

                        polyline.rawText = jObjStep.get("street_name").getAsString();
                        polyline.instruction = jObjStep.get("text").getAsString();
                        polyline.index = (right);
                        int duration2 = jObjStep.get("time").getAsInt() / 1000;
                        int dist2 = jObjStep.get("distance").getAsInt();
                        // Step minutes round up, unlike the Route's: 90 s gives ceil(1.5) = 2.
                        // Distance shows one decimal in km, so 1240 m gives 1.2, using the default
                        // locale's decimal separator.
                        polyline.duration = new Duration((int) Math.ceil((float) duration2 / 60.0F) + " " + timeUnit, duration2);
                        polyline.distance = new Distance(String.format("%.1f", new Object[]{Float.valueOf((float) dist2 / 1000.0F)}) + " " + distanceUnit, dist2);
                        // Steps from this format go through Step.normalizeRoundaboutAlt instead of
                        // normalizeRoundabout.
                        pointer.add(Step.normalizeRoundaboutAlt(context, polyline));
                    }

                    steps.setSteps(pointer);
                    ++i;
                }
            }

            return new Pair("OK", result);
        } catch (Exception e) {
            e.printStackTrace();
            return new Pair("UNKNOWN_ERROR", result);
        }
    }

    /**
     * Parses a response that carries a top-level "status" plus routes, legs and steps, producing
     * one Route per leg as parseOsrmRoutes does. Any status other than "OK" is returned at once
     * with an empty list, which keeps service errors apart from parse failures ("UNKNOWN_ERROR").
     */
    public static Pair<String, ArrayList<Route>> parseGoogleRoutes(Context context, Place mOrigin, Place mDestination, int mPriority, JsonObject output) {
        ArrayList result = new ArrayList();

        try {
            String status = output.get("status").getAsString();
            if (!status.equals("OK")) {
                return new Pair(status, result);
            }

            JsonArray routes = output.getAsJsonArray("routes");

            for (int i = 0; i < routes.size(); ++i) {
                JsonArray legs = routes.get(i).getAsJsonObject().getAsJsonArray("legs");

                for (int j = 0; j < legs.size(); ++j) {
                    JsonObject jObjLeg = legs.get(j).getAsJsonObject();
                    Route steps = new Route();
                    steps.origin = mOrigin;
                    steps.destination = mDestination;
                    // Travel time in traffic is used when the leg provides it; otherwise the plain
                    // duration is used.
                    if (jObjLeg.has("duration_in_traffic")) {
                        String maneuver = jObjLeg.get("duration_in_traffic").getAsJsonObject().get("text").getAsString();
                        Integer polyline = jObjLeg.get("duration_in_traffic").getAsJsonObject().get("value").getAsInt();
                        steps.duration = new Duration(maneuver, polyline);
                    } else {
                        String maneuver = jObjLeg.get("duration").getAsJsonObject().get("text").getAsString();
                        Integer polyline = jObjLeg.get("duration").getAsJsonObject().get("value").getAsInt();
                        steps.duration = new Duration(maneuver, polyline);
                    }

                    String distanceText = jObjLeg.get("distance").getAsJsonObject().get("text").getAsString();
                    Integer distanceValue = jObjLeg.get("distance").getAsJsonObject().get("value").getAsInt();
                    steps.distance = new Distance(distanceText, distanceValue);
                    steps.priority = mPriority == 1 ? 1 : 2;
                    result.add(steps);
                    JsonArray jArrSteps = jObjLeg.getAsJsonArray("steps");
                    ArrayList stepList = new ArrayList();

                    int color;
                    for (color = 0; color < jArrSteps.size(); ++color) {
                        JsonObject jObjStep = jArrSteps.get(color).getAsJsonObject();
                        String maneuver1 = "";
                        if (jObjStep.has("maneuver")) {
                            maneuver1 = jObjStep.get("maneuver").getAsString();
                        }

                        new StringBuilder().append(maneuver1).append("  ").append(jObjStep.get("html_instructions").getAsString());
                        Step polyline1 = new Step();
                        double lat = jObjStep.get("start_location").getAsJsonObject().get("lat").getAsDouble();
                        double lng = jObjStep.get("start_location").getAsJsonObject().get("lng").getAsDouble();
                        polyline1.setStartLocation(new LatLng(lat, lng));
                        lat = jObjStep.get("end_location").getAsJsonObject().get("lat").getAsDouble();
                        lng = jObjStep.get("end_location").getAsJsonObject().get("lng").getAsDouble();
                        polyline1.setEndLocation(new LatLng(lat, lng));
                        polyline1.instruction = jObjStep.get("html_instructions").getAsString();
                        polyline1.maneuver = maneuver1;
                        // rawText is derived from the Step by getInstructionText(context) rather
                        // than read from the response, and it is set after instruction and
                        // maneuver are assigned.
                        polyline1.rawText = polyline1.getInstructionText(context);
                        polyline1.index = (color);
                        polyline1.setPolyline(UiHelper.decodePolyline(jObjStep.get("polyline").getAsJsonObject().get("points").getAsString()));
                        // As in parseOsrmRoutes, the Route's polyline is built by joining the
                        // steps' points in order.
                        steps.points.addAll(polyline1.points);

                        // As in the OSRM parser, each step carries its own duration and distance.
                        maneuver1 = jObjStep.get("duration").getAsJsonObject().get("text").getAsString();
                        Integer duration = jObjStep.get("duration").getAsJsonObject().get("value").getAsInt();
                        polyline1.duration = new Duration(maneuver1, duration);
                        maneuver1 = jObjStep.get("distance").getAsJsonObject().get("text").getAsString();
                        duration = jObjStep.get("distance").getAsJsonObject().get("value").getAsInt();
                        polyline1.distance = new Distance(maneuver1, duration);

                        // Steps in this format pass through Step.normalizeStep before being
                        // stored.
                        stepList.add(Step.normalizeStep(context, polyline1));
                    }

                    steps.setSteps(stepList);
                }
            }

            // Status is read again here, and only "OK" reaches this point, so a successful parse
            // returns "OK".
            status = output.get("status").getAsString();
            return new Pair(status, result);
        } catch (Exception e) {
            e.printStackTrace();
            return new Pair("UNKNOWN_ERROR", result);
        }
    }
}
