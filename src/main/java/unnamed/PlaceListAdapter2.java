/*
 * Category list for the map screen: each row has an icon, a title button and a checkbox bound to
 * enabled, whose changes BookmarkCheckChangeListener saves.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import ir.syvovel.ren.ui.BaseMapActivity;

import java.util.List;

public final class PlaceListAdapter2 extends ArrayAdapter<Category>
{
  /**
   * Package-visible so that row listeners can reach the activity for its context and its map
   * refresh.
   */
  final BaseMapActivity activity;
  private Context context;

  public PlaceListAdapter2(BaseMapActivity activity, Context context, List<Category> categories)
  {
    super(context, 0, categories);
    this.activity = activity;
    this.context = context;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    Category category = (Category)getItem(position);
    RowViewHolder holder;
    // A row is inflated only when none is recycled; its three views are cached in a RowViewHolder
    // tag.
    if (convertView == null)
    {
      convertView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.place_list_row2, null);
      holder = new RowViewHolder(this);
      holder.icon = ((ImageView)convertView.findViewById(R.id.icon));
      holder.button = ((Button)convertView.findViewById(R.id.btn_0c8));
      holder.checkBox = ((CheckBox)convertView.findViewById(R.id.check_box));
      convertView.setTag(holder);
    }
    else
    {
      holder = (RowViewHolder)convertView.getTag();
    }
    if (category.getPosition() != null)
      holder.icon.setImageBitmap(category.getPosition());
    else
      holder.icon.setImageResource(R.drawable.ic_place_pin);
    // Detach the previous listener so that setChecked does not fire it for a recycled row
    holder.checkBox.setOnCheckedChangeListener(new EmptyCheckChangeListener(this));
    // Runs while the no-op listener is attached, so restoring the state saves nothing.
    holder.checkBox.setChecked(category.enabled);
    holder.button.setText(category.title2);
    // Rebound on every getView because a recycled row may now show a different category.
    holder.checkBox.setOnCheckedChangeListener(new BookmarkCheckChangeListener(this, category));
    // The button toggles the checkbox, so tapping the title has the same effect as tapping the
    // box.
    holder.button.setOnClickListener(new RowButtonClickListener(this, holder));
    return convertView;
  }
}
