package unnamed;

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

  public GalleryThumbAdapter(GalleryActivity paramGalleryActivity, Context paramContext, List<SavedRoute> paramList)
  {
    super(paramContext, 0, paramList);
    this.context = paramContext;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    SavedRoute localVoyage = (SavedRoute)getItem(paramInt);
    GalleryThumbHolder localGalleryThumbHolder;
    if (paramView == null)
    {
      // Inflated without a parent, and the holder saves repeated view lookups.
      paramView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2131427429, null);
      localGalleryThumbHolder = new GalleryThumbHolder(this);
      localGalleryThumbHolder.icon = ((ImageView)paramView.findViewById(2131296834));
      paramView.setTag(localGalleryThumbHolder);
    }
    else
    {
      localGalleryThumbHolder = (GalleryThumbHolder)paramView.getTag();
    }
    // The image is loaded from startLabel only when name is non-empty. Otherwise a fixed
    // placeholder is shown.
    if ((localVoyage.name != null) && (localVoyage.name.length() > 0))
      Picasso.with(this.context).load(localVoyage.startLabel).into(localGalleryThumbHolder.icon, null);
    else
      localGalleryThumbHolder.icon.setImageResource(2131230891);
    return paramView;
  }

  /**
   * startTime serves as the row id, so ids follow the item rather than its position.
   */
  public final long getItemId(int paramInt)
  {
    return ((SavedRoute)getItem(paramInt)).startTime;
  }
}
