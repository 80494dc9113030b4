/*
 * Caches the six child views of one row so RasadListAdapter can rebind recycled rows; the adapter
 * argument is not kept.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class RasadViewHolder {
	ImageView iconView;
	
	TextView titleText;
	
	TextView dateText;
	
	TextView timeText;
	
	TextView statusText;
	
	Button detailsButton;

	RasadViewHolder(RasadListAdapter adapter) {}
}
