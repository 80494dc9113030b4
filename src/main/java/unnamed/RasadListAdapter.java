/*
 * Binds SharedPoint items to rows of a single layout. Each row shows a name or phone title, a date
 * and time from updatedAt, a status text chosen by kind, and an icon for unshared items. Views are
 * looked up once per inflated row and kept in a RasadViewHolder stored as the row's tag. Each bind
 * attaches a RasadOpenListener that opens the details screen for that row's item.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import ir.syvovel.ren.R;

public final class RasadListAdapter extends ArrayAdapter<SharedPoint> {
	
	public RasadListAdapter(Activity activity, List<SharedPoint> items) { 
		super(activity, 0, items);
		
		this.activity = activity;

		new ArrayList<SharedPoint>();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) { 
		SharedPoint item = getItem(position);
		
		RasadViewHolder viewHolder = null;

		// Only a newly inflated row looks up its views; recycled rows reuse the holder stored in
		// their tag.
		if(convertView == null) {
			viewHolder = new RasadViewHolder(this);
			
			LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.rasad_invite_item_layout, null);
			
			TextView titleText = (TextView) convertView.findViewById(R.id.invite_item_title_text);
			TextView dateText = (TextView) convertView.findViewById(R.id.invite_item_last_date_text);
			TextView timeText = (TextView) convertView.findViewById(R.id.invite_item_last_state_time_text);
			TextView statusText = (TextView) convertView.findViewById(R.id.invite_item_last_state_kind_text);
			Button detailsButton = (Button) convertView.findViewById(R.id.invite_detail_button);
			
			convertView.findViewById(R.id.rasad_item_card);
			
			ImageView iconView = (ImageView)convertView.findViewById(R.id.invite_item_new_event_icon);

			viewHolder.iconView = iconView;
			viewHolder.titleText = titleText;
			viewHolder.dateText = dateText;
			viewHolder.timeText = timeText;
			viewHolder.statusText = statusText;
			viewHolder.detailsButton = detailsButton;

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RasadViewHolder)convertView.getTag();
		}

		// Tags are reassigned on every bind because a recycled row may have shown another item.
		viewHolder.titleText.setTag(item);
		viewHolder.dateText.setTag(item);
		viewHolder.timeText.setTag(item);
		viewHolder.statusText.setTag(item);
		
		PersianCalendar calendar = new PersianCalendar();
		
		calendar.setTimeInMillis(item.updatedAt.getTime());
		
		SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm");
		
		viewHolder.dateText.setText(String.valueOf(calendar.getPersianDateString()));
		// Both date and time come from updatedAt.
		viewHolder.timeText.setText(timeFormatter.format(item.updatedAt.getTime()).toString());
		// Shows the name when it is non-empty, otherwise the phone number. item.address must be
		// non-null.
		viewHolder.titleText.setText(item.address.name != null && item.address.name.length() > 0 ? item.address.name :  item.address.phoneNumber);
		
		// Kinds are compared by their string forms.
		if(item.kind.toString().equals(CreationType.DARKHASTE_RASAD.toString())) {
			viewHolder.statusText.setText(activity.getString(R.string.desig));
		}
		
		if(item.kind.toString().equals(CreationType.JAVAB_RASAD.toString())) {
			viewHolder.statusText.setText(activity.getString(R.string.gharar_name));
		}
		
		// A new listener per bind replaces the one bound to the row's previous item.
		viewHolder.detailsButton.setOnClickListener(new RasadOpenListener(this, item));

		// The icon shows only for items not yet shared.
		if(item.shared)
			viewHolder.iconView.setVisibility(View.GONE);
		else
			viewHolder.iconView.setVisibility(View.VISIBLE);

		return convertView; 
	}
	
	Activity activity;
}
