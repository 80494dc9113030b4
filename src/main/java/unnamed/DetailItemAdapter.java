/*
 * Renders MapPoint rows from detail_item_row, reusing row views through a DetailViewHolder kept as
 * the view's tag. Each row shows the trimmed title and the point's icon. The description line is
 * shown only when it has non-blank text, and the title's top padding changes with that choice.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public final class DetailItemAdapter extends ArrayAdapter<MapPoint> implements Filterable {
    private Context context;

    public DetailItemAdapter(Context context, List<MapPoint> points) {
        super(context, 0, points);
        this.context = context;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MapPoint point = (MapPoint) getItem(position);
        DetailViewHolder viewHolder;
        View view = convertView;
        if (view == null) {
            viewHolder = new DetailViewHolder(this, (byte) 0);
            // Inflating with a null parent means the row root's layout params are not resolved
            // against the list.
            view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.detail_item_row, null);
            viewHolder.nameView = view.findViewById(R.id.title);
            viewHolder.detailView = view.findViewById(R.id.detail_view);
            viewHolder.iconView = view.findViewById(R.id.icon);
            view.setTag(viewHolder);
        } else {
            viewHolder = (DetailViewHolder) view.getTag();
        }
        // The bound point is kept on the title view so it can be read back from the view.
        viewHolder.nameView.setTag(point);
        viewHolder.nameView.setText(point.getTitle().trim());
        viewHolder.iconView.setImageBitmap(point.getIcon(getContext()));
        // A null description, or one that is only whitespace such as "  ", trims to length 0 and
        // takes the GONE branch.
        if (point.getDescription() == null || point.getDescription().trim().length() <= 0) {
            viewHolder.detailView.setVisibility(View.GONE);
            // With no detail line the title gets 10 units of top padding, scaled for screen
            // density by MapHelper. With a detail line it gets 5.
            viewHolder.nameView.setPadding(0, MapHelper.scaleForDensity(10, getContext().getResources()), 0, MapHelper.scaleForDensity(0, getContext().getResources()));
        } else {
            // Both branches set visibility and padding, because a recycled row may still carry the
            // other branch's state.
            viewHolder.detailView.setVisibility(View.VISIBLE);
            viewHolder.detailView.setText(point.getDescription().trim());
            viewHolder.nameView.setPadding(0, MapHelper.scaleForDensity(5, getContext().getResources()), 0, 0);
        }
        return view;
    }
}
