/*
 * Builds marker and circle options for the map. Place markers take their icon from the point type,
 * then from the point, then from a fallback pin, and reuse caches held in PlaceRecord. Every icon
 * is composed by buildAlignedIcon onto a fixed-size canvas that is then scaled. Markers carry a
 * MarkerData string in their snippet, which findLocation parses back to find the stored location.
 * Metro locations are kept in an in-memory list indexed by the id that registerLocation assigns.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class GhararFactory
{
    /**
     * Holds the locations added by registerLocation; each location's id equals its index here, and
     * entries are never removed, so those ids stay valid.
     */
    private static List<SharedPoint> locations = new ArrayList<SharedPoint>();
    /**
     * Caches icons by drawable resource id for getTypeIcon.
     */
    private static HashMap<Integer, BitmapDescriptor> iconCache = new HashMap<>();

    public static MarkerOptions createPlaceMarker(Context context, PlaceRecord address)
    {
        // The three place-marker variants differ only in scale: 0.9, 0.7 and 0.55.
        return buildPlaceMarker(context, address, 0.9f, false);
    }

    public static MarkerOptions createSmallPlaceMarker(Context context, PlaceRecord address)
    {
        return buildPlaceMarker(context, address, 0.7f, false);
    }

    public static MarkerOptions createTinyPlaceMarker(Context context, PlaceRecord address)
    {
        return buildPlaceMarker(context, address, 0.55f, false);
    }

    /**
     * The icon comes from the point type's image, else the point's own icon, else a fallback
     * resource chosen by address.loaded. For addresses that are not loaded, icons are cached in
     * PlaceRecord by id, so the scale used first for an id is reused later. Loaded addresses always get
     * a fresh icon.
     */
    private static MarkerOptions buildPlaceMarker(Context context, PlaceRecord address, float scale, boolean showTitle)
    {
        MarkerOptions opt = new MarkerOptions();
        opt.anchor(0.5f, 1); //set anchor to middle-bottom

        opt.position(address.address.toLatLng());
        BitmapDescriptor drw = null;

        if (address.getPointType(context) != null)
        {
            if (!address.loaded)
            {
                // This cache is shared by all addresses with the same typeId, so the scale and
                // description used first for a typeId are reused.
                drw = PlaceRecord.routesById.get(address.typeId);

                if (drw == null)
                {
                    final Bitmap bmp = address.getPointType(context).getImageBitmap();
                    if (bmp != null)
                    {
                        drw = buildIcon(context, address.description, bmp, scale, false);

                        PlaceRecord.routesById.put(address.typeId, drw);
                    }
                }
            }
            else
            {
                final Bitmap bmp = address.getPointType(context).getImageBitmap();
                if (bmp != null)
                {
                    drw = buildIcon(context, address.description, bmp, scale, false);
                }
            }
        }

        // the point's own icon is only used when the type gave none
        if (drw == null && address.getPoint(context) != null)
            if (!address.loaded)
            {
                drw = PlaceRecord.pointsById.get(address.pointId);

                if (drw == null)
                {
                    final Bitmap bmp = address.getPoint(context).getTitle();
                    if (bmp != null)
                    {
                        drw = buildIcon(context, address.description, bmp, scale, false);

                        PlaceRecord.pointsById.put(address.pointId, drw);
                    }
                }
            }
            else
            {
                final Bitmap bmp = address.getPoint(context).getTitle();
                if (bmp != null) {
                    drw = buildIcon(context, address.description, bmp, scale, false);

                }
            }

        if (drw == null)
        {
            if (address.loaded)
            {
                // Each fallback pin is built once, using the scale and description of the first
                // call, and is then shared by every later marker.
                if (PlaceRecord.cachedIconA == null)
                    PlaceRecord.cachedIconA = buildIcon(context, address.description, BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_place_pin), scale, false);

                drw = PlaceRecord.cachedIconA;
            }
            else
            {
                if (PlaceRecord.cachedIconB == null)
                    PlaceRecord.cachedIconB = buildIcon(context, address.description, BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_place_pin_alt), scale, false);

                drw = PlaceRecord.cachedIconB;
            }
        }

        opt.icon(drw);
        // The snippet is the channel findLocation later reads the type and id from.
        opt.snippet(new MarkerData(address).toString());
        opt.draggable(true);

        return opt;
    }

    /**
     * Draws the address pin centred under a 15dp label band on a canvas 75dp wide and 55dp tall,
     * then shrinks the result to 75%.
     */
    public static MarkerOptions createLocationMarker(Context context, SharedPoint address, int position)
    {
        MarkerOptions opt = new MarkerOptions();
        opt.position(address.location.toLatLng());

        int pdd = 15;
        int wdth = 40;
        int tw = 75;
        int hght = 40;
        Resources rs = context.getResources();
        int padding = MapHelper.scaleForDensity(pdd, rs);
        int width = MapHelper.scaleForDensity(wdth, rs);
        int textWidth = MapHelper.scaleForDensity(tw, rs);
        int height = MapHelper.scaleForDensity(hght, rs);

        Bitmap canvasBitmap = Bitmap.createBitmap(textWidth, padding + height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(canvasBitmap);

        Paint p = new Paint();
        p.setColor(Color.BLACK);

        Bitmap rvd;
        switch (address.iconType)
        {
            case METRO_TAGHATO:
                rvd = BitmapFactory.decodeResource(rs, R.drawable.address_marker_metro);
                break;
            default:
                rvd = BitmapFactory.decodeResource(rs, R.drawable.address_marker);
                break;
        }

        // Keeps the pin's aspect ratio at a 40dp width, e.g. a 100x150 image becomes 40dp by 60dp.
        float asr = (float) rvd.getHeight() / rvd.getWidth();
        rvd = Bitmap.createScaledBitmap(rvd, width, (int) (asr * width), true);

        // Centres the pin horizontally and places it just below the label band.
        canvas.drawBitmap(rvd, ((textWidth - width) / 2), padding, p);

        Typeface font = Typeface.createFromAsset(rs.getAssets(), "fonts/IRANSansMobile_UltraLight.ttf");
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The text size equals the band height, so a single line fills the band.
        textPaint.setTextSize(padding);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(font);

        float baseline = -textPaint.ascent(); // ascent() is negative
        // Titles longer than 10 characters are cut to their first 11 characters.
        String text = address.title.length() > 10 ? address.title.substring(0, 11) : address.title;
        int textWidth2 = (int) (textPaint.measureText(text) + 0.5f); // round
        textPaint.descent();
        Paint nutralTextPaint = new Paint();
        nutralTextPaint.setColor(0xccffffff);

        // Draws a rounded, semi-transparent white backing exactly as wide as the measured text,
        // centred behind the label.
        canvas.drawRoundRect(new RectF((canvasBitmap.getWidth() - textWidth2) / 2, 0, (canvasBitmap.getWidth() + textWidth2) / 2, padding), 10, 10, nutralTextPaint);

        canvas.drawText(text, (canvasBitmap.getWidth() - textWidth2) / 2, baseline, textPaint);

        Bitmap bmp = Bitmap.createScaledBitmap(canvasBitmap, Math.round(canvasBitmap.getWidth() * 0.75f), Math.round(canvasBitmap.getHeight() * 0.75f), false);
        opt.icon(UiHelper.fromBitmap(bmp));
        opt.snippet(new MarkerData(address).toString());
        opt.draggable(false);

        return opt;
    }

    /**
     * Square marker, 65dp when selected and 40dp otherwise, anchored at its centre rather than at
     * the bottom.
     */
    public static MarkerOptions createPointMarker(Context context, LatLng address, boolean selected)
    {
        MarkerOptions opt = new MarkerOptions();
        opt.position(address);

        int wdth = selected ? 65 : 40;
        int hght = selected ? 65 : 40;
        Resources rs = context.getResources();
        int width = MapHelper.scaleForDensity(wdth, rs);
        int height = MapHelper.scaleForDensity(hght, rs);

        Bitmap canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(canvasBitmap);

        Paint p = new Paint();
        p.setColor(Color.BLACK);

        Bitmap rvd = BitmapFactory.decodeResource(rs, selected ? R.drawable.gharar_marker_selected : R.drawable.gharar_marker);

        Bitmap bmp = Bitmap.createScaledBitmap(rvd, canvasBitmap.getWidth(), canvasBitmap.getHeight(), false);
        canvas.drawBitmap(bmp, 0, 0, p);

        opt.icon(UiHelper.fromBitmap(canvasBitmap));

        float posX = 0.5f;
        float posY = 0.5f;

        opt.anchor(posX, posY);
        opt.draggable(false);

        return opt;
    }

    public static void showConfirmDialog(final FragmentActivity activity, final MapMarker item, final Runnable onConfirm)
    {
        ConfirmActionDialog confirm = new ConfirmActionDialog(activity, item, activity, onConfirm);
        confirm.show();
    }

    /**
     * METRO snippets give an index into the in-memory list, while other types give a numeric id
     * that is looked up in GhararRepository. If parsing fails, the id stays 0 and the repository
     * is still queried with 0.
     */
    public static SharedPoint findLocation(Context context, MapMarker item)
    {
        long id = 0;
        try
        {
            MarkerData mdata = MarkerData.parse(item.getSnippet());
            if (mdata.getType().equals(CreationType.METRO))
            {
                SharedPoint loc = locations.get(Integer.valueOf(MarkerData.parse(item.getSnippet()).getId()));
                return loc;
            }
            id = Long.valueOf(mdata.getId());
        }
        catch (Exception q)
        {
        }

        return GhararRepository.getById(context, id);
    }


    /**
     * Draws the type's drawable at the origin of a 50dp by 56dp canvas without scaling it; ALAKI
     * and JAVAB_RASAD have their own images and every other type uses the default.
     */
    public static BitmapDescriptor createTypeIcon(CreationType type, Resources rs)
    {
        int width = MapHelper.scaleForDensity(50, rs);
        int height = MapHelper.scaleForDensity(56, rs);

        Bitmap canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(canvasBitmap);

        Paint p = new Paint();
        p.setColor(Color.BLACK);

        Bitmap rvd = null;
        if (type.equals(CreationType.ALAKI))
        {
            rvd = BitmapFactory.decodeResource(rs, R.drawable.gharar_marker_alaki);
            canvas.drawBitmap(rvd, 0, 0, p);
        }
        else if (type.equals(CreationType.JAVAB_RASAD))
        {
            rvd = BitmapFactory.decodeResource(rs, R.drawable.gharar_marker_rasad);
            canvas.drawBitmap(rvd, 0, 0, p);
        }
        else
        {
            rvd = BitmapFactory.decodeResource(rs, R.drawable.gharar_marker_default);
            canvas.drawBitmap(rvd, 0, 0, p);
        }

        return UiHelper.fromBitmap(canvasBitmap);

    }

    /**
     * Looks up the type's drawable in getTypeMap and builds its icon once, at scale 1 with no
     * label; later calls return the cached descriptor.
     */
    public static BitmapDescriptor getTypeIcon(Context context, IconType type)
    {
        IconIndex indx = getTypeMap().get(type);

        BitmapDescriptor icon = iconCache.get(indx.Id);

        if (icon == null)
        {
            icon = GhararFactory.buildAlignedIcon(context, "", BitmapFactory.decodeResource(context.getResources(), indx.Id), 1f, false, Gravity.BOTTOM);
            iconCache.put(indx.Id, icon);
        }
        return icon;
    }

    public static BitmapDescriptor buildIcon(Context context, String title, Bitmap drw, float scale, boolean isSmall)
    {
        return buildAlignedIcon(context, title, drw, scale, isSmall, Gravity.BOTTOM);
    }

    /**
     * Fits the bitmap into a 40dp by 40dp box centred under a 15dp label band, adds the label only
     * when isSmall is true, and scales the whole canvas when scale is positive and not 1.
     */
    public static BitmapDescriptor buildAlignedIcon(Context context, String title, Bitmap drw, float scale, boolean isSmall, int gravity)
    {
        int pdd = 15;
        int wdth = 40;
        int tw = 75;
        int hght = 40;
        Resources rs = context.getResources();
        int padding = MapHelper.scaleForDensity(pdd, rs);
        int width = MapHelper.scaleForDensity(wdth, rs);
        int textWidth = MapHelper.scaleForDensity(tw, rs);
        int height = MapHelper.scaleForDensity(hght, rs);

        Bitmap canvasBitmap = Bitmap.createBitmap(textWidth, padding + height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(canvasBitmap);

        Paint p = new Paint();
        p.setColor(Color.BLACK);

        Bitmap rvd = drw;

        // Fits by width first. At 2x density the box is 80 by 80 px: an image of 80 by 40 px gets
        // nHeight 40, which fits, so it is drawn 80 by 40 px. An image of 40 by 80 px gives
        // nHeight 160, so it falls through to the height fit below.
        int nHeight = (int) ((float) rvd.getHeight() / rvd.getWidth() * width);

        if (nHeight <= height)
            canvas.drawBitmap(Bitmap.createScaledBitmap(rvd, width, nHeight, true), ((textWidth - width) / 2), padding, p);
        else
        {
            // Height fit: for the 40 by 80 px image, nHeight becomes 80 and nWidth 40, and the
            // image is centred horizontally.
            nHeight = height;
            int nWidth = (int) ((float) rvd.getWidth() / rvd.getHeight() * nHeight);

            canvas.drawBitmap(Bitmap.createScaledBitmap(rvd, nWidth, nHeight, true), ((textWidth - nWidth) / 2), padding, p);

        }

        // Every caller in this class passes false, so their icons carry no label.
        if (isSmall)
        {
            Typeface font = Typeface.createFromAsset(rs.getAssets(), "fonts/IRANSansMobile_UltraLight.ttf");
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(padding);
            textPaint.setColor(Color.BLACK);
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setTypeface(font);

            float baseline = -textPaint.ascent(); // ascent() is negative
            String text = title.length() > 10 ? title.substring(0, 11) : title;
            int textWidth2 = (int) (textPaint.measureText(text) + 0.5f); // round
            textPaint.descent();
            Paint nutralTextPaint = new Paint();
            nutralTextPaint.setColor(0xccffffff);

            canvas.drawRoundRect(new RectF((canvasBitmap.getWidth() - textWidth2) / 2, 0, (canvasBitmap.getWidth() + textWidth2) / 2, padding), 10, 10, nutralTextPaint);

            canvas.drawText(text, (canvasBitmap.getWidth() - textWidth2) / 2, baseline, textPaint);
        }

        // The scaled image is drawn on a new canvas of the original size, so each icon keeps the
        // same dimensions. With BOTTOM it sits at the bottom centre, so a middle-bottom anchor
        // still points at the pin tip. For example, a 150 by 110 px canvas at 0.9 becomes 135 by
        // 99 px, drawn at x 7.5 and y 11.
        if (scale > 0 && scale != 1f)
        {
            Bitmap canvasBitmap2 = Bitmap.createBitmap(canvasBitmap.getWidth(), canvasBitmap.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas2 = new Canvas(canvasBitmap2);

            Bitmap scaledBitmap = Bitmap.createScaledBitmap(canvasBitmap, Math.round(canvasBitmap.getWidth() * scale), Math.round(canvasBitmap.getHeight() * scale), false);

            if (gravity == Gravity.BOTTOM)
                canvas2.drawBitmap(scaledBitmap, (canvasBitmap.getWidth() - scaledBitmap.getWidth()) / 2f, canvasBitmap.getHeight() - scaledBitmap.getHeight(), new Paint());
            else
            {
                canvas2.drawBitmap(scaledBitmap, (canvasBitmap.getWidth() - scaledBitmap.getWidth()) / 2f, (canvasBitmap.getHeight() - scaledBitmap.getHeight()) / 2, new Paint());
            }
            return UiHelper.fromBitmap(canvasBitmap2);
        }
        else
            return UiHelper.fromBitmap(canvasBitmap);
    }

    /**
     * Must be called before findLocation is asked about a METRO marker for this location, since
     * the id is the list index at the time of the call.
     */
    public static void registerLocation(SharedPoint location)
    {
        location.id = locations.size();
        locations.add(location);
    }


    /**
     * The radius is in metres. A double radius selects this overload, while a float selects the
     * accuracy circle below.
     */
    public static CircleOptions createCircleOptions(LatLng sydney, double radius)
        {
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(sydney);
        circleOptions.radius(radius);
        circleOptions.strokeWidth(1f);
        circleOptions.strokeColor(0x66005aff);
        circleOptions.fillColor(0x11005aff);
        return circleOptions;
        }

    private static HashMap<IconType, IconIndex> infoByType;

    /**
     * Built on first use and reused afterwards. The three work-like types share the work label,
     * and the special home shares the home label.
     */
    public static HashMap<IconType, IconIndex> getTypeMap() {
        if (infoByType == null) {
            HashMap<IconType, IconIndex> dict = new HashMap<>();

            dict.put(IconType.SPECIAL_LOCATION_HOME, new IconIndex(R.string.home, IconType.SPECIAL_LOCATION_HOME, getTypeIconRes(IconType.SPECIAL_LOCATION_HOME)));

            dict.put(IconType.SPECIAL_LOCATION_WORK, new IconIndex(R.string.work, IconType.SPECIAL_LOCATION_WORK, getTypeIconRes(IconType.SPECIAL_LOCATION_WORK)));

            dict.put(IconType.HOME, new IconIndex(R.string.home, IconType.HOME, getTypeIconRes(IconType.HOME)));

            dict.put(IconType.WORK, new IconIndex(R.string.work, IconType.WORK, getTypeIconRes(IconType.WORK)));

            dict.put(IconType.OFFICE, new IconIndex(R.string.work, IconType.OFFICE, getTypeIconRes(IconType.OFFICE)));

            dict.put(IconType.FACEBOOK, new IconIndex(R.string.marker_type_label, IconType.FACEBOOK, getTypeIconRes(IconType.FACEBOOK)));
            dict.put(IconType.FOOD, new IconIndex(R.string.marker_type_label, IconType.FOOD, getTypeIconRes(IconType.FOOD)));
            dict.put(IconType.LOVE, new IconIndex(R.string.marker_type_label, IconType.LOVE, getTypeIconRes(IconType.LOVE)));
            dict.put(IconType.GIRL, new IconIndex(R.string.marker_type_label, IconType.GIRL, getTypeIconRes(IconType.GIRL)));
            dict.put(IconType.BOY, new IconIndex(R.string.marker_type_label, IconType.BOY, getTypeIconRes(IconType.BOY)));
            dict.put(IconType.STAR, new IconIndex(R.string.marker_type_label, IconType.STAR, getTypeIconRes(IconType.STAR)));
            dict.put(IconType.BLANK, new IconIndex(R.string.marker_type_label, IconType.BLANK, getTypeIconRes(IconType.BLANK)));

            infoByType = dict;
        }
        return infoByType;
    }

    /**
     * Returns 0 for any type not listed here.
     */
    public static int getTypeIconRes(IconType type) {
        switch (type) {
            case FACEBOOK:
                return R.drawable.marker_facebook;
            case FOOD:
                return R.drawable.marker_food;
            case LOVE:
                return R.drawable.marker_love;
            case GIRL:
                return R.drawable.marker_girl;
            case BOY:
                return R.drawable.marker_boy;
            case STAR:
                return R.drawable.marker_star;
            case BLANK:
                return R.drawable.marker_blank;
            case SPECIAL_LOCATION_HOME:
                return R.drawable.marker_special_home;
            case SPECIAL_LOCATION_WORK:
                return R.drawable.marker_special_work;
            case HOME:
                return R.drawable.marker_home;
            case WORK:
                return R.drawable.marker_work;
            case OFFICE:
                return R.drawable.marker_office;
        }

        return 0;
    }


    /** The accuracy circle around the user's position. */
    public static com.google.android.gms.maps.model.CircleOptions createCircleOptions(LatLng center, float accuracy) {
        return new com.google.android.gms.maps.model.CircleOptions().center(center).radius(accuracy)
                .strokeWidth(1.0F).strokeColor(0x553F51B5).fillColor(0x223F51B5);
    }
}
