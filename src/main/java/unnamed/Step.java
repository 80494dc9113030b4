/*
 * Describes one navigation step of a route and rewrites its text and maneuver. Start and end
 * coordinates are serialized as plain doubles and rebuilt lazily as LatLng, since the LatLng
 * fields are transient. The static normalize methods replace resource-defined phrases in the
 * instruction. If the maneuver is still empty, they infer one by matching instruction segments
 * against resource string arrays, and they log an event when none is found. getInstructionText
 * pulls the bold road names out of the instruction to build a short bold label.
 */
package unnamed;

import android.content.Context;
import android.text.Html;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import ir.syvovel.ren.R;

@SuppressWarnings("serial")
public final class Step implements Serializable {

	public Duration duration;
	public Distance distance;

	public String maneuver;
	public String instruction;
	public transient String rawText;
	public int index;

	/**
	 * Transient cache; the serialized form of this location is startLat and startLng.
	 */
	private transient LatLng startLocation = null;
	private double startLat;
	private double startLng;

	private transient LatLng endLocation = null;
	private double endLat;
	private double endLng;

	/**
	 * Transient, so null after deserialization; points must refer to the same list.
	 */
	public transient ArrayList<LatLng> polyline;
	/** The same list as polyline, under the name the route code reads. */
	public transient ArrayList<LatLng> points;

	public LatLng getStartLocation() {
		// After deserialization the cache is null and is rebuilt from the stored doubles; a Step
		// whose start was never set yields 0,0.
		if (startLocation == null)
			startLocation = new LatLng(startLat, startLng);
		return startLocation;
	}

	public void setStartLocation(LatLng startLocation) {
		this.startLocation = startLocation;
		this.startLat = startLocation.latitude;
		this.startLng = startLocation.longitude;
	}

	public LatLng getEndLocation() {
		if (endLocation == null)
			endLocation = new LatLng(endLat, endLng);
		return endLocation;
	}

	public void setEndLocation(LatLng endLocation) {
		this.endLocation = endLocation;
		this.endLat = endLocation.latitude;
		this.endLng = endLocation.longitude;
	}

	public Step() {
		polyline = new ArrayList<LatLng>();
		points = polyline;
	}

	public void addPolylinePoint(LatLng latLng) {
		this.polyline.add(latLng);
	}

	public void setPolyline(List<LatLng> polyline) {
		// Re-aliases points so both names keep referring to the new list; the list must be an
		// ArrayList.
		this.polyline = (ArrayList<LatLng>) polyline;
		this.points = this.polyline;
	}

	/**
	 * Splits the HTML instruction on opening bold tags. Each piece containing a closing tag gives
	 * the text before it, which goes to allRoadsInStep if it equals a streetType entry and to
	 * roadNamesList otherwise. Example: "Turn <b>left</b> onto <b>Main St</b>", with neither bold
	 * text a street type and maneuver "turn-left", gives roadNamesList [left, Main St] and returns
	 * "<b>Main St</b>"; with "straight" it returns "<b>left</b>". Outside a roundabout it returns
	 * null when no road names are found.
	 */
	public String getInstructionText(Context context) {
		String[] splitstr = instruction.split("<b>");
		List<String> roadNamesList = new ArrayList<String>();
		List<String> allRoadsInStep = new ArrayList<String>();
		String[] streetType = context.getResources().getStringArray(R.array.streetType);
		boolean exists;
		for(String str : splitstr) {
			if(str.contains("</b>")) {
				String firstRoadName = str.split("</b>")[0];
				exists = false;
				for(String type : streetType) {
					if(firstRoadName.equals(type)) {
						exists = true;
						break;
					}
				}
				if(exists) {
					allRoadsInStep.add(firstRoadName);
				} else {
					roadNamesList.add(firstRoadName);
				}
			}
		}
		
		// for roundabout
		if(maneuver.equals("roundabout-left") || maneuver.equals("roundabout-right")) {
			String[] direction = context.getResources().getStringArray(R.array.direction);
			String[] highwayExit = context.getResources().getStringArray(R.array.highway_exit);
			String res = context.getString(R.string.roundabout);
			for(String str : allRoadsInStep) {
				exists = false;
				for(String type : direction) {
					if(str.equals(type)) {
						res = res + " " + str;
						exists = true;
						break;
					}
				}
				if(!exists) {
					for(String type : highwayExit) {
						if(str.equals(type)) {
							// Highway exit matches are appended without their last two characters.
							res = res + " " + str.substring(0, str.length()-2);
							exists = true;
							break;
						}
					}
				}
				if(exists) {
					break;
				}
			}
			// append the first road name that is not an exit
			for(String str : roadNamesList) {
				if(!str.contains(context.getString(R.string.exit)) && !str.contains(context.getString(R.string.exits))) {
					res = res + "<br>" + str;
					break;
				}
			}
			res = "<b>" + res + "</b>";
			return res;
		} else {
			if(roadNamesList.size() > 0) {
				// Straight steps use the first road name; all others use the last one.
				String instrText = roadNamesList.get(maneuver.equals("straight") ? 0 : roadNamesList.size()-1);
				return "<b>" + instrText + "</b>";
			}
		}
		
		return null;
	}

	/**
	 * Order matters here. applyManeuver only acts while the maneuver is empty, so a road-end match
	 * sets "straight" and the later continuation check cannot override it. If both fail, the
	 * plain-text fallback runs; its second test runs after the first, so an instruction matching
	 * both ends up as "turn-right".
	 */
	public static Step normalizeStep(Context context, Step step) {
        step.instruction = step.instruction.replace(context.getString(R.string.left_a), context.getString(R.string.left_a_best));
        step.instruction = step.instruction.replace(context.getString(R.string._7), context.getString(R.string._7_best));
        String[] roadEndRight = context.getResources().getStringArray(R.array.road_end_right);
        String[] roadEndLeft = context.getResources().getStringArray(R.array.road_end_left);
        step = applyManeuver(step, roadEndRight, roadEndLeft, "straight");

        String[] contRight = context.getResources().getStringArray(R.array.cont_right);
        String[] contLeft = context.getResources().getStringArray(R.array.cont_left);
        step = applyManeuver(step, contRight, contLeft, "out-way");
        
        if(step.maneuver.length() == 0) {
        	// Html.fromHtml strips the tags so the contains checks see plain text.
        	String nInstructions = Html.fromHtml(step.instruction).toString();
			if(nInstructions.contains(context.getString(R.string.hightway))) {
				step.maneuver = "turn-left";
			}
			if(nInstructions.contains(context.getString(R.string._2part))) {
				step.maneuver = "turn-right";
			}
        }
		if(step.maneuver.length() == 0) {
			// Logged with the raw instruction so that unrecognized phrasing can be found later.
			UiHelper.logEvent(context, "no_maneuver_" + step.instruction);
		}
        return step;
    }

    /**
     * Rewrites ordinal phrases only for steps already marked roundabout-right. It then marks any
     * instruction that starts with, contains and ends with the given resource strings as
     * roundabout-right, even if another maneuver was already set.
     */
    public static Step normalizeRoundabout(Context context, Step step) {
		if (step.maneuver.equals("roundabout-right")) {
			step.instruction = step.instruction.replace(context.getString(R.string._2nd), context.getString(R.string._2nd_best));
			step.instruction = step.instruction.replace(context.getString(R.string._3rd), context.getString(R.string._3rd_best));
			step.instruction = step.instruction.replace(context.getString(R.string._6th), context.getString(R.string._6th_best));
			step.instruction = step.instruction.replace(context.getString(R.string._8th), context.getString(R.string._8th_best));
			step.instruction = step.instruction.replace(context.getString(R.string._9th), context.getString(R.string._9th_best));
		}
        String nInstructions = step.instruction;
		if (nInstructions.startsWith(context.getString(R.string.taqato))
				&& nInstructions.contains(context.getString(R.string.poole))
				&& nInstructions.endsWith(context.getString(R.string.shavad))) {
			step.maneuver = "roundabout-right";
		}
        if(step.maneuver.length() == 0) {
        	UiHelper.logEvent(context, "n_no_maneuver_" + step.instruction);
        }
        return step;
    }

	/**
	 * Performs the same steps as normalizeRoundabout; only the logged event prefix differs.
	 */
	public static Step normalizeRoundaboutAlt(Context context, Step step) {
        if (step.maneuver.equals("roundabout-right")) {
            step.instruction = step.instruction.replace(context.getString(R.string._2nd), context.getString(R.string._2nd_best));
            step.instruction = step.instruction.replace(context.getString(R.string._3rd), context.getString(R.string._3rd_best));
            step.instruction = step.instruction.replace(context.getString(R.string._6th), context.getString(R.string._6th_best));
            step.instruction = step.instruction.replace(context.getString(R.string._8th), context.getString(R.string._8th_best));
            step.instruction = step.instruction.replace(context.getString(R.string._9th), context.getString(R.string._9th_best));
        }
        String nInstructions = step.instruction;
        if(nInstructions.startsWith(context.getString(R.string.taqato)) && nInstructions.contains(context.getString(R.string.poole)) && nInstructions.endsWith(context.getString(R.string.shavad))) {
            step.maneuver = "roundabout-right";
        }
        if(step.maneuver.length() == 0) {
        	UiHelper.logEvent(context, "alex_no_maneuver_" + step.instruction);
        }
        return step;
    }


    /**
     * Leaves a non-empty maneuver untouched. Otherwise it splits the instruction on the styled div
     * opening tag and sets the given maneuver for the first segment that starts with an entry of
     * firstArray and ends with an entry of secondArray. Both conditions must hold in the same
     * segment: a segment that starts with a firstArray entry but ends with no secondArray entry is
     * skipped and the next segment is tried.
     */
    private static Step applyManeuver(Step step, String[] firstArray, String[] secondArray, String maneuver) {
    	if (step.maneuver == null || step.maneuver.length() == 0) {
    		String[] tmpStrList = step.instruction.split("<div style=\"font-size:0.9em\">");
    		boolean pass = false;
    		for(int i = 0; i < tmpStrList.length; i++) {
    			pass = false;
    			for(int j = 0; j < firstArray.length; j++) {
    				if(tmpStrList[i].startsWith(firstArray[j])) {
    					pass = true;
    					break;	
    				}
    			}
    			if(pass) {
    				pass = false;
    				for(int j = 0; j < secondArray.length; j++) {
    					if(tmpStrList[i].endsWith(secondArray[j])) {
    						pass = true;
    						break;	
    					}
    				}
    				if(pass) {
        				step.maneuver = maneuver;
						break;
					}
    			}
    		}
		}
    	return step;
    }
	
}
