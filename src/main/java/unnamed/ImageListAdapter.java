/*
 * Shows a list of images, inflating a row once and reusing it through the ImageHolder kept as its
 * tag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.List;
import ir.syvovel.ren.R;

public final class ImageListAdapter extends ArrayAdapter<ImageItem> {

    private Context context;

    public ImageListAdapter(Context context, List<ImageItem> photoList) {
        super(context, 0, photoList);

        this.context = context;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        ImageItem photo = getItem(position);
        ImageHolder holder;

        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_image_list, null);

            holder = new ImageHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.chart_image);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.row_container);
            convertView.setTag(holder);
        }
        else {
            holder = (ImageHolder) convertView.getTag();
        }

        // A photo with no bitmap gets the transparency drawable, so a recycled row never keeps the
        // previous photo's image.
        if (photo.image != null) {
            holder.icon.setImageBitmap(photo.image);
        }
        else {
            holder.icon.setImageResource(R.drawable.transparency);
        }

        // Each bind records the photo's id in the holder and resets the background to transparent,
        // so the row's look does not depend on which row was recycled.
        holder.id = photo.id;
        holder.container.setBackgroundColor(Color.TRANSPARENT);

        return convertView;
    }
}
