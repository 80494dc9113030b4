/*
 * Gallery grid adapter: each row shows one SavedRoute's thumbnail, and each row's id is the
 * route's startTime.
 */
package unnamed;

import ir.syvovel.ren.R;
import com.squareup.picasso.Picasso;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import ir.syvovel.ren.ui.GalleryActivity;

import java.util.List;

public final class GalleryThumbAdapter extends ArrayAdapter<SavedRoute>
{
  private Context context;

  public GalleryThumbAdapter(GalleryActivity activity, Context context, List<SavedRoute> routes)
  {
    super(context, 0, routes);
    this.context = context;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    SavedRoute route = (SavedRoute)getItem(position);
    GalleryThumbHolder holder;
    // A row is inflated only when there is none to recycle; the holder kept in the tag saves
    // repeated findViewById calls.
    if (convertView == null)
    {
      // Inflated with no parent, so the root's layout params are not applied.
      convertView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.gallery_thumb_row, null);
      holder = new GalleryThumbHolder(this);
      holder.icon = ((ImageView)convertView.findViewById(R.id.icon_242));
      convertView.setTag(holder);
    }
    else
    {
      holder = (GalleryThumbHolder)convertView.getTag();
    }
    // A non-empty name picks the Picasso load of startLabel; a null or empty name shows the pin
    // drawable.
    if ((route.name != null) && (route.name.length() > 0))
      Picasso.with(this.context).load(route.startLabel).into(holder.icon, null);
    else
      holder.icon.setImageResource(R.drawable.ic_place_pin);
    return convertView;
  }

  /**
   * The id follows the route, not its position in the list.
   */
  public final long getItemId(int position)
  {
    return ((SavedRoute)getItem(position)).startTime;
  }
}
