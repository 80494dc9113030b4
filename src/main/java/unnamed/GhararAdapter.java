/*
 * Binds SharedPoint items to list rows, inflating one of two layouts by role and caching child
 * views in a GhararViewHolder. Each bind marks unshared items read, sets a delivery status icon,
 * formats dates and styles the row by the item's kind. Rows tag their views with the item, and the
 * listeners created here share the adapter's activity, checkedItems and pendingItem fields.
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

public final class GhararAdapter extends ArrayAdapter<SharedPoint> {
	/**
	 * Used for inflation, strings and data helpers, and by the listeners to start activities.
	 */
	public FragmentActivity activity;
	/**
	 * Ticked items, filled by CheckedChangeListener and read by DeleteCheckedTask.
	 */
	public List<SharedPoint> checkedItems;
	/**
	 * Set by MapClickListener2 to the item whose map was opened with request code 30.
	 */
	public SharedPoint pendingItem;

	public GhararAdapter(FragmentActivity activity, List<SharedPoint> gharars) {
		super(activity, 0, gharars);
		this.activity = activity;
		checkedItems = new ArrayList<SharedPoint>();
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int i) {
		// Must match the layout choice in getView: OWNER is type 0 with the mine layout and other
		// roles are type 1 with the invited layout, so recycled rows fit their item.
		if (getItem(i).role.equals(MemberRole.OWNER))
			return 0;
		else
			return 1;
	}

	@Override
	public View getView(int i, View contentView, ViewGroup viewGroup) {
		final SharedPoint gharar = getItem(i);
		GhararViewHolder holder;
		View row = null;

		if (contentView == null) {
			holder = new GhararViewHolder();

			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			if (gharar.role.equals(MemberRole.OWNER))
				row = inflater.inflate(R.layout.i_gharar_mine, null);
			else
				row = inflater.inflate(R.layout.i_gharar_invited, null);
			TextView title = (TextView) row.findViewById(R.id.txt_gharar_title);
			CheckBox chkSelected = (CheckBox) row
					.findViewById(R.id.chk_gharar_visible);
			TextView txtDate = (TextView) row.findViewById(R.id.txt_gharar_day);
			TextView txtTime = (TextView) row
					.findViewById(R.id.txt_gharar_time);

			Button btnDetaiils = (Button) row
					.findViewById(R.id.btn_gharar_details);
			ImageView status_icon = (ImageView) row
					.findViewById(R.id.img_gharar_unread);
			ImageView img_gharar_chevron = (ImageView) row
					.findViewById(R.id.img_gharar_chevron);
			row.findViewById(R.id.img_gharar_icon);
			row.findViewById(R.id.txt_gharar_location);
			holder.detailView = (TextView) row
					.findViewById(R.id.txt_gharar_details);

			holder.statusIcon = status_icon;
			holder.chevronIcon = img_gharar_chevron;
			holder.actionButton = btnDetaiils;
			holder.titleView = title;
			holder.checkBox = chkSelected;
			holder.dateView = txtDate;
			holder.timeView = txtTime;
			row.setTag(holder);
		} else {
			row = contentView;
			holder = (GhararViewHolder) row.getTag();
		}

		// Unshared items are marked read as soon as they are drawn.
		if (!gharar.shared)
			GhararRepository.markRead(activity, gharar);
		// Tags let listeners recover the item; CheckedChangeListener reads the check box's tag.
		holder.titleView.setTag(gharar);
		holder.checkBox.setTag(gharar);
		holder.dateView.setTag(gharar);
		holder.timeView.setTag(gharar);

		// Invited items hide the icon; others show statusg2 or statusr2 depending on whether all
		// messages to the first partner, other than the item's address partner, were delivered,
		// and hide it when there is no such partner.
		if (!gharar.role.equals(MemberRole.INVITED)) {
			List<AddressRecord> partners = PartnerDao.getPartnersByGhararIdExcluding(
					activity, gharar.id, gharar.address.partnerId);
			if (partners.size() > 0) {
				holder.statusIcon
						.setImageResource(PartnerDao.isAllMessagesDelivered(
								activity, gharar, partners.get(0).partnerId) ? R.drawable.statusg2
								: R.drawable.statusr2);
				holder.statusIcon.setVisibility(View.VISIBLE);
			} else
				holder.statusIcon.setVisibility(View.INVISIBLE);
		} else
			holder.statusIcon.setVisibility(View.INVISIBLE);

		holder.actionButton.setTag(gharar);

		MapHelper.getKeyFilePathWithPrefix(activity, gharar.id);
		holder.statusIcon.setTag(gharar);

		// The day is updatedAt as a Persian date string; the time is createdAt as 24-hour HH:mm in
		// the default time zone, e.g. 14:07.
		PersianCalendar ca = new PersianCalendar();
		ca.setTimeInMillis(gharar.updatedAt.getTime());

		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		holder.dateView.setText(String.valueOf(ca.getPersianDateString()));
		holder.timeView.setText(sdf.format(gharar.createdAt.getTime())
				.toString());

		// Every kind branch sets the title and the button and detail visibility because rows are
		// recycled; a kind matching none keeps the recycled row's values.
		if (gharar.kind.toString().equals(CreationType.DARKHASTE_RASAD.toString())) {
			if (gharar.role.equals(MemberRole.OWNER))
				holder.titleView.setText(activity.getString(R.string.mineManagedDemand));
			else
				holder.titleView.setText(activity.getString(R.string.mineackedDemand));
			// This kind shows neither the action button nor the detail text.
			holder.actionButton.setVisibility(View.GONE);
			holder.detailView.setVisibility(View.GONE);
			holder.titleView
					.setBackgroundResource(R.drawable.bar_info_selected);
		}
		if (gharar.kind.toString().equals(CreationType.JAVAB_RASAD.toString())) {
			if (gharar.role.equals(MemberRole.OWNER))
				holder.titleView.setText(activity.getString(R.string.mineManagedResponse));
			else
				holder.titleView.setText(activity.getString(R.string.mineackedResponse));
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.detailView.setVisibility(View.GONE);
			holder.titleView
					.setBackgroundResource(R.drawable.bar_results_selected);
			// The button opens the item's location on the map for a result.
			holder.actionButton.setOnClickListener(new MapClickListener2(this,
					gharar));
		}
		if (gharar.kind.toString().equals(CreationType.ALAKI.toString())) {
			if (gharar.role.equals(MemberRole.OWNER))
				holder.titleView.setText(activity.getString(R.string.mineacked));
			else
				holder.titleView.setText(activity.getString(R.string.mineAckedRecommendation));
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.detailView.setVisibility(View.VISIBLE);
			holder.titleView
					.setBackgroundResource(R.drawable.bar_messages_selected);
			// Null parts become empty and the snippet starts a new line: title "A" with snippet
			// "B" gives "A\nB", and a null title gives "\nB".
			String title = gharar.title != null ? gharar.title : "";
			String text = gharar.snippet != null ? "\n"+gharar.snippet : "";
			holder.detailView.setText(title + text);
			holder.actionButton.setOnClickListener(new MessagesClickListener(
					this, gharar));
		}
		if (gharar.kind.toString().equals(CreationType.VAGHEII.toString())) {
			if (gharar.role.equals(MemberRole.OWNER))
				holder.titleView.setText(activity.getString(R.string.minegharar));
			else
				holder.titleView.setText(activity.getString(R.string.mineInvitedGharar));
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.detailView.setVisibility(View.VISIBLE);
			holder.titleView
					.setBackgroundResource(R.drawable.bar_actions_selected);
			
			String title = gharar.title != null ? gharar.title : "";
			String text = gharar.snippet != null ? "\n"+gharar.snippet : "";
		
			holder.detailView.setText(title+text);
			holder.actionButton.setOnClickListener(new GhararDetailsClickListener(
					this, gharar));
		}
		// On a recycled row the old listener is still attached here, and the tag already holds
		// this item, so a state change updates this item.
		holder.checkBox.setChecked(gharar.visible);
		holder.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(
				this));

		if (gharar.shared)
			holder.chevronIcon.setVisibility(View.GONE);
		else
			holder.chevronIcon.setVisibility(View.VISIBLE);

		return (row);
	}

}
