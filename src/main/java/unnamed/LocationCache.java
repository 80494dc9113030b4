package unnamed;

import android.location.Location;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

// Keeps at most 50 entries, dropping the oldest first
public final class LocationCache extends LinkedHashMap<Date, Location> {
	@Override
	protected final boolean removeEldestEntry(Map.Entry<Date, Location> eldest) {
		// This is checked after each put. At 51 entries, the first-inserted entry is removed.
		return size() > 50;
	}
}
