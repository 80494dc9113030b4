/*
 * Shows Category items in item_image_row with an image and a label, and gives each row the
 * category's pointId as its id. The image comes from getSnippet() when that returns a bitmap, and
 * from the ic_place_pin drawable otherwise.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public final class ItemImageAdapter extends ArrayAdapter<Category> {
    private Context context;

    public ItemImageAdapter(Context context, List<Category> points) {
        super(context, 0, points);
        this.context = context;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Category point = getItem(position);
        ItemViewHolder viewHolder;
        View view = convertView;
        if (view == null) {
            view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_image_row, null);
            viewHolder = new ItemViewHolder(this);
            viewHolder.icon = view.findViewById(R.id.icon);
            viewHolder.label = view.findViewById(R.id.title);
            view.findViewById(R.id.back);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) view.getTag();
        }
        // The fallback is needed even as a default, because a recycled row would otherwise keep
        // the previous category's bitmap.
        if (point.getSnippet() != null) {
            viewHolder.icon.setImageBitmap(point.getSnippet());
        } else {
            viewHolder.icon.setImageResource(R.drawable.ic_place_pin);
        }
        // The label comes from the title2 field.
        viewHolder.label.setText(point.title2);
        return view;
    }

    @Override
    public final long getItemId(int position) {
        // Each row id is the category's pointId, so two categories with the same pointId report
        // the same id.
        return ((Category) getItem(position)).pointId;
    }
}
