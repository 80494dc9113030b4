/*
 * Shows MenuEntry items as rows inflated from option_row, each with an icon, a label and a
 * background that marks highlighted entries. Views are looked up once for each new row and cached
 * in an OptionViewHolder set as the row's tag. Recycled rows reuse that holder and every field is
 * bound again, so nothing from an earlier entry carries over.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public final class OptionAdapter extends ArrayAdapter<MenuEntry> {
    /**
     * Used for inflation and for resources; it is the same context given to the superclass.
     */
    private Context context;

    public OptionAdapter(Context context, List<MenuEntry> list) {
        super(context, 0, list);
        this.context = context;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MenuEntry menuEntry = getItem(position);
        OptionViewHolder optionViewHolder;
        if (convertView == null) {
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.option_row, null);
            optionViewHolder = new OptionViewHolder(this);
            optionViewHolder.icon = convertView.findViewById(R.id.icon);
            optionViewHolder.label = convertView.findViewById(R.id.title);
            optionViewHolder.container = convertView.findViewById(R.id.back);
            convertView.setTag(optionViewHolder);
        } else {
            optionViewHolder = (OptionViewHolder) convertView.getTag();
        }
        optionViewHolder.icon.setImageResource(menuEntry.iconResId);
        optionViewHolder.label.setText(menuEntry.label);
        // The entry's value is kept on the holder, which the row view returns from getTag.
        optionViewHolder.value = menuEntry.value;
        // Color 0 is fully transparent; setting it on non-highlighted rows clears a highlight that
        // a recycled row may still carry.
        optionViewHolder.container.setBackgroundColor(menuEntry.highlighted ? this.context.getResources().getColor(R.color.option_highlight) : 0);
        return convertView;
    }
}
