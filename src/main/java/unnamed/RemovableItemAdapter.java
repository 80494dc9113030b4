package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the partners of one group, each with a delivery status icon and a remove button.
 */
public final class RemovableItemAdapter extends ArrayAdapter<AddressRecord> {
    Context context;
    private SharedPoint group;

    public RemovableItemAdapter(Context context, SharedPoint group) {
        // The partners are loaded once here. Later storage changes appear only through this
        // adapter's own remove.
        super(context, 0, GhararRepository.getPartners(context, group));
        this.context = context;
        this.group = group;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AddressRecord entry = (AddressRecord) getItem(position);
        RemovableItemViewHolder viewHolder;
        View convertView2;
        if (convertView == null) {
            viewHolder = new RemovableItemViewHolder(this, (byte) 0);
            convertView2 = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2131427439, null);
            TextView titleText = (TextView) convertView2.findViewById(2131296785);
            TextView subtitleText = (TextView) convertView2.findViewById(2131296786);
            ImageButton removeButton = (ImageButton) convertView2.findViewById(2131296783);
            ImageView statusIcon = (ImageView) convertView2.findViewById(2131296784);
            viewHolder.titleView = titleText;
            viewHolder.subtitleView = subtitleText;
            viewHolder.removeButton = removeButton;
            viewHolder.statusIcon = statusIcon;
            convertView2.setTag(viewHolder);
        } else {
            viewHolder = (RemovableItemViewHolder) convertView.getTag();
            convertView2 = convertView;
        }
        viewHolder.titleView.setText(entry.name);
        viewHolder.subtitleView.setText(entry.phoneNumber);
        // PartnerDao is queried on every bind. One drawable means all messages to this partner are
        // delivered; the other means some are not.
        viewHolder.statusIcon.setImageResource(PartnerDao.isAllMessagesDelivered(this.context, this.group, entry.partnerId) ? 2131231147 : 2131231148);
        // The listener is replaced on each bind so a recycled row removes its current entry.
        viewHolder.removeButton.setOnClickListener(new RemoveClickListener(this, entry));
        return convertView2;
    }

    /**
     * Returns a new list copied position by position, so changing it leaves the adapter untouched.
     */
    public final List<AddressRecord> getItems() {
        List<AddressRecord> items = new ArrayList();
        for (int i = 0; i < getCount(); i++) {
            items.add(getItem(i));
        }
        return items;
    }
}
