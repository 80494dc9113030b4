/*
 * Grid adapter for picked photo bitmaps. Each cell shows its bitmap as a thumbnail, or the fog
 * placeholder when the item is null, plus a remove button that deletes that bitmap from the
 * adapter. Rows are reused through a PhotoViewHolder stored in the view's tag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.util.List;
import ir.syvovel.ren.R;

final class PhotoAdapter extends ArrayAdapter<Bitmap> {
    private Context context;

    public PhotoAdapter(PhotoPickerFragment photoPickerFragment, Context context, List<Bitmap> photos) {
        // Resource 0 is passed because getView inflates photo_list_item itself and never uses the
        // superclass's default view.
        super(context, 0, photos);
        this.context = context;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Bitmap bitmap = getItem(position);
        PhotoViewHolder viewHolder;
        View rowView;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.photo_list_item, null);
            viewHolder = new PhotoViewHolder(this);
            viewHolder.thumbnail = (ImageView) rowView.findViewById(R.id.iv_thumbnail);
            viewHolder.removeButton = (ImageButton) rowView.findViewById(R.id.ib_remove_photo);
            rowView.setTag(viewHolder);
        } else {
            rowView = convertView;
            viewHolder = (PhotoViewHolder) convertView.getTag();
        }

        if (bitmap != null) {
            viewHolder.thumbnail.setImageBitmap(bitmap);
        } else {
            viewHolder.thumbnail.setImageResource(R.mipmap.fog);
        }

        // The listener is rebound on every call because a recycled row may now show a different
        // bitmap.
        viewHolder.removeButton.setOnClickListener(new RemovePhotoClickListener(this, bitmap));

        return rowView;
    }
}
