/*
 * Draws a distance scale bar over a map. Each onDraw asks the map's projection for the geographic
 * points under two screen points dpiScaleX pixels apart, and measures the distance between them in
 * meters with Location.distanceTo. It then draws a bracket-shaped bar labelled with that distance.
 * The view must have a parent, since drawing reads the parent's position.
 */
package ir.syvovel.ren.infra;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.location.Location;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.maps.model.LatLng;

import java.text.DecimalFormat;

import ir.syvovel.ren.R;
import unnamed.GoogleMapHandle;
import unnamed.MapProjectionHandle;

/**
 * Displays a scale bar.
 *
 */

public class ScaleBar extends ImageView {

	/** Distance between left edge of map and scale bar */
	private float marginLeft = 10;

	/** Distance between bottom of map and scale bar */
	private float marginBottom = 10;

	/** Stroke width of scale bar */
	private float barStrokeWidth = 2;

	/** Size of description text */
	private int textSizeDp = 13;

	/** Draw background behind scale bar */
	private boolean drawBackground = false;

	/** Draw outline around background */
	private boolean drawOutline = false;


	/** Draw description text */
	private boolean showText = true;

	/** Use imperial units, otherwise metric units */
	private boolean useImperial = false;

	private Context context;
	private GoogleMapHandle map;

	/**
	 * Pixel span the bar measures on each axis: dots per inch divided by 1.6, so an xdpi of 320
	 * gives 200 pixels.
	 */
	private float dpiScaleX;
	private float dpiScaleY;

	public ScaleBar(Context context, GoogleMapHandle map) {
		super(context);
		this.context = context;
		this.map = map;
		dpiScaleX = this.context.getResources().getDisplayMetrics().xdpi/1.6f;
		dpiScaleY = this.context.getResources().getDisplayMetrics().ydpi/1.6f;
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Saved here and restored at the end, so the canvas state is left as it was found.
		canvas.save();

		MapProjectionHandle projection = map.getProjection();

		Paint whiteFillPaint = new Paint();
		// Despite its name this paint is black with alpha 136; it fills every rectangle of the
		// bar.
		whiteFillPaint.setColor(Color.argb(136, 0, 0, 0));
		whiteFillPaint.setAntiAlias(true);
		whiteFillPaint.setStrokeWidth(this.barStrokeWidth * getResources().getDisplayMetrics().scaledDensity);

		Paint greyPaint = new Paint();
		greyPaint.setColor(Color.argb(136, 0, 0, 0));
		greyPaint.setAntiAlias(true);
		// Scaled by scaledDensity, so 13 at a scaledDensity of 2 gives 26 pixels.
		greyPaint.setTextSize(this.textSizeDp * getResources().getDisplayMetrics().scaledDensity);
		greyPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/IRANSansMobile_Medium.ttf"));
		greyPaint.setTextAlign(Paint.Align.LEFT);

		//Create Information for bottom bar
		MapProjectionHandle horizontalprojection = map.getProjection();

		// Both points sit on the view's center line, shifted by the parent's position and
		// dpiScaleX pixels apart, so their map distance is the ground length the bar stands for.
		Point p1 = new Point((int) ((int) ((View) getParent()).getX() + (getWidth() / 2) - dpiScaleX / 2), (int) ((View) getParent()).getY() + getHeight() / 2);
		Point p2 = new Point((int) ((int) ((View) getParent()).getX() + (getWidth() / 2) + dpiScaleX / 2), (int) ((View) getParent()).getY() + getHeight() / 2);
		LatLng square1 = horizontalprojection.fromScreenLocation(p1);
		LatLng square2 = horizontalprojection.fromScreenLocation(p2);
		Location location1 = new Location("ScaleBar location p1");
		Location location2 = new Location("ScaleBar location p2");
		location1.setLatitude(square1.latitude);
		location2.setLatitude(square2.latitude);
		location1.setLongitude(square1.longitude);
		location2.setLongitude(square2.longitude);
		float horizontalDistance = location1.distanceTo(location2);

		if (showText){
			String description;
			DecimalFormat format =new DecimalFormat("#,###,###,##0.00");
			// Both 1000 m or more and above 100 m are shown in kilometers, e.g. 2500 gives 2.50
			// and 250 gives 0.25; 100 m or less stays in meters, e.g. 75.3 gives 75.30.
			if(horizontalDistance >= 1000)
				description = format.format(horizontalDistance / 1000.0f) + " " + context.getString(R.string.abr_distance_Km);
			else 	if (horizontalDistance > 100)
				description = format.format((horizontalDistance / 100.0)/10.0) + " " + context.getString(R.string.abr_distance_Km);
			else
				description = format.format(horizontalDistance) + " " + context.getString(R.string.abr_distance_meter);


			Rect descriptionBounds = new Rect();
			greyPaint.getTextBounds(description, 0, description.length(), descriptionBounds);



			//Drawing online scale bar
			float barWidth = this.barStrokeWidth * getResources().getDisplayMetrics().scaledDensity;
			// The gap between bar and label is a fifth of the text height.
			int bardescriptiongap = (int) (descriptionBounds.height() / 5.0);
			// Despite its name this is the bar's left x: marginLeft plus two scaled density units.
			float topY = (marginLeft + getResources().getDisplayMetrics().scaledDensity * 2) ;

			// The horizontal bar is dpiScaleX plus one bar width long and lies just below
			// marginBottom.
			canvas.drawRect(topY,  marginBottom, topY + dpiScaleX + barWidth,marginBottom +  barWidth, whiteFillPaint);
			// The right and left end ticks run up from marginBottom to ten text heights above it,
			// less the bar width and gap.
			canvas.drawRect(topY + dpiScaleX, marginBottom - (descriptionBounds.height() * 10) + barWidth + bardescriptiongap, topY+ dpiScaleX + barWidth, marginBottom, whiteFillPaint);

			canvas.drawRect(topY, marginBottom - (descriptionBounds.height() * 10) + barWidth + bardescriptiongap,topY + barWidth, marginBottom, whiteFillPaint);
			// The label sits under the bar; its x is half the span past marginLeft, less the text
			// width divided by 2.5.
			canvas.drawText(description, (float) (marginLeft + dpiScaleX / 2 - descriptionBounds.width() / 2.5), marginBottom + descriptionBounds.height() + barWidth + bardescriptiongap, greyPaint);

		}


		//Create Information for vertical bar
		MapProjectionHandle verticalProjection = map.getProjection();
		Location vlocation1 = new Location("ScaleBar location p1");
		Location vlocation2 = new Location("ScaleBar location p2");
		// The vertical pair uses view-local coordinates, dpiScaleY pixels apart, without the
		// parent offset the horizontal pair adds.
		Point vp1 = new Point(getWidth() / 2, (int)(getHeight() / 2 - dpiScaleY / 2));
		Point vp2 = new Point(getWidth() / 2, (int)(getHeight() / 2 + dpiScaleY / 2));
		LatLng vsquare1 = verticalProjection.fromScreenLocation(vp1);
		LatLng vsquare2 = verticalProjection.fromScreenLocation(vp2);
		vlocation1.setLatitude(vsquare1.latitude);
		vlocation2.setLatitude(vsquare2.latitude);
		vlocation1.setLongitude(vsquare1.longitude);
		vlocation2.setLongitude(vsquare2.longitude);
		float verticalDistance = vlocation1.distanceTo(vlocation2);

		canvas.restore();

	}



}
