/*
 * Caches the child views of one row so GhararListAdapter can rebind a recycled row without new
 * lookups; the adapter argument is not kept.
 */
package unnamed;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class GhararViewHolder2 {
	ImageView inviteIcon;
	
	ImageView statusIcon;
	
	TextView titleText;
	
	TextView dayText;
	
	TextView timeText;
	
	CheckBox checkBox;
	
	Button actionButton;

	GhararViewHolder2(GhararListAdapter adapter) {}
}
