/*
 * Abstract list of SharedPoint entries, each drawn from selectable_list_row with a title from
 * getEntryTitle, a Persian calendar date, an HH:mm time, a checkbox and an open button. Through
 * SelectionChangeListener, the checkbox writes into the entry's visible flag and the shared
 * selected list, which DeleteSelectedTask walks later. The open button starts getActivityClass()
 * with the entry id. Entries marked shared get a special background. Other entries get the
 * container's original background, which is kept in its tag from the time of inflation.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class SelectableListAdapter extends ArrayAdapter<SharedPoint> {
    public Context context;
    /**
     * Entries whose checkbox is ticked. The list starts empty, and SelectionChangeListener keeps
     * it free of duplicates.
     */
    public List<SharedPoint> selected;

    public abstract Class getActivityClass();

    public abstract String getEntryTitle(SharedPoint sharedPoint);

    public SelectableListAdapter(Context context, List<SharedPoint> items) {
        super(context, 0, items);
        this.context = context;
        this.selected = new ArrayList();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SharedPoint entry = (SharedPoint) getItem(position);
        EntryViewHolder viewHolder;
        View view = convertView;
        if (view == null) {
            viewHolder = new EntryViewHolder(this, (byte) 0);
            view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.selectable_list_row, null);
            TextView nameView = view.findViewById(R.id.name_view);
            CheckBox checkBox = view.findViewById(R.id.check_box_1eb);
            Button actionButton = view.findViewById(R.id.action_button);
            TextView durationView = view.findViewById(R.id.duration_view);
            TextView timeView = view.findViewById(R.id.time_view);
            viewHolder.container = view.findViewById(R.id.container);
            // Keeps the layout's own background in the container's tag, so the non-shared branch
            // below can restore it after a shared entry was drawn in this recycled row.
            viewHolder.container.setTag(viewHolder.container.getBackground());
            viewHolder.iconView = view.findViewById(R.id.icon_view);
            viewHolder.nameView = nameView;
            viewHolder.checkBox = checkBox;
            viewHolder.actionButton = actionButton;
            viewHolder.durationView = durationView;
            viewHolder.timeView = timeView;
            view.setTag(viewHolder);
        } else {
            viewHolder = (EntryViewHolder) view.getTag();
        }
        // Every tagged view gets the entry bound now. SelectionChangeListener reads the checkbox
        // tag to find out which entry changed.
        viewHolder.nameView.setTag(entry);
        viewHolder.checkBox.setTag(entry);
        viewHolder.actionButton.setTag(entry);
        viewHolder.durationView.setTag(entry);
        viewHolder.timeView.setTag(entry);
        PersianCalendar cal = new PersianCalendar();
        cal.setTimeInMillis(entry.updatedAt.getTime());
        // HH:mm gives a 24-hour time such as 14:05 from updatedAt, shown next to the Persian date
        // string.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        viewHolder.durationView.setText(String.valueOf(cal.getPersianDateString()));
        viewHolder.timeView.setText(simpleDateFormat.format(entry.updatedAt).toString());
        viewHolder.nameView.setText(getEntryTitle(entry));
        // The box shows the entry's visible flag, which SelectionChangeListener keeps in step with
        // selected.
        viewHolder.checkBox.setChecked(entry.visible);
        viewHolder.checkBox.setOnCheckedChangeListener(new SelectionChangeListener(this));
        viewHolder.actionButton.setOnClickListener(new OpenEntryClickListener(this, entry, viewHolder));
        // Both branches set the icon visibility and the background, because a recycled row carries
        // state from its last entry.
        if (entry.shared) {
            viewHolder.iconView.setVisibility(4);
            viewHolder.container.setBackgroundResource(R.drawable.shared_entry_background);
        } else {
            viewHolder.iconView.setVisibility(View.VISIBLE);
            viewHolder.container.setBackground((Drawable) viewHolder.container.getTag());
        }
        return view;
    }

    /**
     * Empties the adapter by removing the item at index 0 count times, then adds each new entry in
     * order. For example, with 3 old and 2 new entries, three removals empty it and two adds leave
     * 2 rows.
     */
    public final void setItems(List<SharedPoint> entries) {
        // The count is read once before the loop because each remove lowers getCount.
        int count = getCount();
        for (int i = 1; i <= count; i++) {
            remove(getItem(0));
        }
        for (SharedPoint entry : entries) {
            add(entry);
        }
        notifyDataSetChanged();
    }
}
