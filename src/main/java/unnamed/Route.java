/*
 * Serializable holder for one computed route: its endpoints, summary, distance, duration, steps
 * and map geometry. Waypoints and points are transient, so after deserialization they are null
 * because the constructor is not run; only the steps and the other fields are stored.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public final class Route implements Serializable {

	public Place origin;
	public Place destination;
	public String summary;
	public String copyright;
	public boolean isSelected = false;
	public Distance distance;
	public Duration duration;
	public long id;
	public boolean isTruncated;
	public int priority = 1;
	public transient ArrayList<MapMarker> waypoints;
	public ArrayList<Step> steps;
	public transient ArrayList<LatLng> points;
	public int transportMode;
	public boolean saved;
	
	public Route() {
		steps = new ArrayList<Step>();
		points = new ArrayList<LatLng>();
		waypoints = new ArrayList<MapMarker>();
	}

	/**
	 * The list is stored as is, not copied, and must be an ArrayList or the cast throws
	 * ClassCastException.
	 */
	public void setSteps(List<Step> steps) {
		this.steps = (ArrayList<Step>) steps;
	}

	public void setPoints(List<LatLng> points) {
		this.points = (ArrayList<LatLng>) points;
	}

	public void addPoint(LatLng latLng) {
		this.points.add(latLng);
	}
	

	public LatLng getDestination() {
		return destination.toLatLng();
	}
}
