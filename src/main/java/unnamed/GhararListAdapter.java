/*
 * Binds SharedPoint items to rows, with one layout for owner items and another for every other
 * role. selectedGharars holds the checked items and selectedGharar the item whose map was opened.
 * Each bind marks an unshared item read, fills the day and time, sets title and action button by
 * kind, and attaches fresh listeners. GhararCheckListener updates the selection, and
 * MapOpenListener opens the map screen for the row's item.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import ir.syvovel.ren.R;

public final class GhararListAdapter extends ArrayAdapter<SharedPoint> {
	
	/**
	 * Set by MapOpenListener just before the map activity starts for that item.
	 */
	public SharedPoint selectedGharar;
	
	public GhararListAdapter(FragmentActivity activity, List<SharedPoint> items) { 
		super(activity, 0, items);
		
		this.activity = activity;

		selectedGharars = new ArrayList<SharedPoint>();
	}

	@Override
	public int getViewTypeCount() { 
		// Matches the two values getItemViewType returns, so owner rows are recycled only into
		// owner rows.
		return 2; 
	} 
	
	@Override
	public int getItemViewType(int position) {
		SharedPoint item = getItem(position);
		
		if(item.role.equals(MemberRole.OWNER)) {
			return 0;
		} else {
			return 1;
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) { 
		SharedPoint item = getItem(position);
		GhararViewHolder2 viewHolder = null; 
		
		// A recycled row already has its holder, and since its type matches, its layout fits this
		// item's role.
		if(convertView == null) {
			viewHolder = new GhararViewHolder2(this);
			
			LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			if(item.role.equals(MemberRole.OWNER)) {
				convertView = inflater.inflate(R.layout.gharar_invite_item_layout, null);
			} else {
				convertView = inflater.inflate(R.layout.gharar_invite_item_layout_participant, null);
			}
			
			TextView txtTitle = (TextView)convertView.findViewById(R.id.gharar_invited_item_title);
			CheckBox checkBox = (CheckBox)convertView.findViewById(R.id.gharar_invited_item_check);
			TextView txtDay = (TextView)convertView.findViewById(R.id.gharar_invited_item_day);
			TextView txtTime = (TextView)convertView.findViewById(R.id.gharar_invited_item_time);
			Button btnAction = (Button)convertView.findViewById(R.id.gharar_invited_item_action_button);
			ImageView inviteIcon = (ImageView)convertView.findViewById(R.id.gharar_invited_item_invite_icon);
			ImageView checkIcon = (ImageView)convertView.findViewById(R.id.gharar_invited_item_check_icon);

			viewHolder.inviteIcon = inviteIcon;
			viewHolder.statusIcon = checkIcon;
			viewHolder.actionButton = btnAction;
			viewHolder.titleText = txtTitle;
			viewHolder.checkBox = checkBox;
			viewHolder.dayText = txtDay;
			viewHolder.timeText = txtTime;
			
			convertView.setTag(viewHolder);			
		} else {
			viewHolder = (GhararViewHolder2)convertView.getTag();
		}
		
		// Binding has a side effect: each time an unshared item is shown, it is marked read.
		if(!item.shared) {
			GhararRepository.markRead(activity, item);
		}
		
		// Each view carries its item so a listener can find the item from the view that fired.
		viewHolder.titleText.setTag(item);
		viewHolder.checkBox.setTag(item);
		viewHolder.dayText.setTag(item);
		viewHolder.timeText.setTag(item);
		
		if(item.role.equals(MemberRole.INVITED)) {
			viewHolder.inviteIcon.setVisibility(View.INVISIBLE);
		}

		viewHolder.actionButton.setTag(item);
		viewHolder.actionButton.setOnClickListener(new MapOpenListener(this, item));

		MapHelper.getKeyFilePathWithPrefix(activity, item.id);

		viewHolder.inviteIcon.setTag(item);
		
		PersianCalendar calendar = new PersianCalendar();
		
		// The day comes from updatedAt, while the time below comes from createdAt.
		calendar.setTimeInMillis(item.updatedAt.getTime());
		
		SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm");
		
		viewHolder.dayText.setText(String.valueOf(calendar.getPersianDateString()));
		viewHolder.timeText.setText(timeFormatter.format(item.createdAt.getTime()).toString());
		
		// Kinds are compared by their string forms.
		if(item.kind.toString().equals(CreationType.DARKHASTE_RASAD.toString())) {
			viewHolder.titleText.setText(activity.getString(R.string.desig));
			viewHolder.actionButton.setVisibility(View.GONE);
		}
		
		if(item.kind.toString().equals(CreationType.JAVAB_RASAD.toString())) {
			viewHolder.titleText.setText(activity.getString(R.string.gharar_name));
			viewHolder.actionButton.setVisibility(View.VISIBLE);
		}
		
		// setChecked runs before the new listener is attached, so a listener from an earlier bind
		// of this row may fire; its tag already points to this item.
		viewHolder.checkBox.setChecked(item.visible);
		viewHolder.checkBox.setOnCheckedChangeListener(new GhararCheckListener(this));

		if(item.shared)
			viewHolder.statusIcon.setVisibility(View.GONE);
		else
			viewHolder.statusIcon.setVisibility(View.VISIBLE);

		return convertView; 
	}

	public FragmentActivity activity;
	
	/**
	 * Checked items; GhararCheckListener adds each at most once, and DeleteSelectedTask2 deletes
	 * them.
	 */
	public List<SharedPoint> selectedGharars;
}
