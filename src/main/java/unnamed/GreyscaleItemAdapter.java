/*
 * Renders MapPoint rows from greyscale_item_row with a trimmed title and an icon, reusing views
 * through a GreyscaleViewHolder tag. Icons at positions 0 and 1 are drawn in full colour. Every
 * later row's icon is desaturated and drawn at 70 percent opacity.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public final class GreyscaleItemAdapter extends ArrayAdapter<MapPoint> implements Filterable {
    private FragmentActivity activity;

    public GreyscaleItemAdapter(FragmentActivity activity, List<MapPoint> points) {
        super(activity, 0, points);
        this.activity = activity;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MapPoint point = (MapPoint) getItem(position);
        GreyscaleViewHolder viewHolder;
        View view = convertView;
        if (view == null) {
            viewHolder = new GreyscaleViewHolder(this, (byte) 0);
            view = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.greyscale_item_row, null);
            viewHolder.nameView = view.findViewById(R.id.title);
            view.findViewById(R.id.detail_view);
            viewHolder.iconView = view.findViewById(R.id.icon);
            view.setTag(viewHolder);
        } else {
            viewHolder = (GreyscaleViewHolder) view.getTag();
        }
        viewHolder.nameView.setTag(point);
        viewHolder.nameView.setText(point.getTitle().trim());
        viewHolder.iconView.setImageBitmap(point.getIcon(getContext()));
        // Position 2 and above take this branch. With three items, rows 0 and 1 stay coloured and
        // row 2 turns grey.
        if (position > 1) {
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 turns each pixel grey but keeps its brightness.
            matrix.setSaturation(0.0f);
            viewHolder.iconView.setColorFilter(new ColorMatrixColorFilter(matrix));
            viewHolder.iconView.setAlpha(0.7f);
        } else {
            // The filter and alpha are reset here because a recycled view may come from a row that
            // was greyed out.
            viewHolder.iconView.setColorFilter(null);
            viewHolder.iconView.setAlpha(1.0f);
        }
        return view;
    }
}
