package unnamed;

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

/**
 * One row per Category with an icon, a title button and an enabled checkbox. Rows are recycled
 * through RowViewHolder.
 */
public final class PlaceListAdapter2 extends ArrayAdapter<Category>
{
  final BaseMapActivity activity;
  private Context context;

  public PlaceListAdapter2(BaseMapActivity paramBaseMapActivity, Context paramContext, List<Category> paramList)
  {
    super(paramContext, 0, paramList);
    this.activity = paramBaseMapActivity;
    this.context = paramContext;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    Category localCategory = (Category)getItem(paramInt);
    RowViewHolder localRowViewHolder;
    // A new row is inflated without a parent, and its views are looked up once into the holder.
    if (paramView == null)
    {
      paramView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2131427498, null);
      localRowViewHolder = new RowViewHolder(this);
      localRowViewHolder.icon = ((ImageView)paramView.findViewById(2131296821));
      localRowViewHolder.button = ((Button)paramView.findViewById(2131296456));
      localRowViewHolder.checkBox = ((CheckBox)paramView.findViewById(2131296488));
      paramView.setTag(localRowViewHolder);
    }
    else
    {
      localRowViewHolder = (RowViewHolder)paramView.getTag();
    }
    // Icon, check state and listeners are set on every call, because a recycled row still carries
    // another category's state.
    if (localCategory.getPosition() != null)
      localRowViewHolder.icon.setImageBitmap(localCategory.getPosition());
    else
      localRowViewHolder.icon.setImageResource(2131230891);
    // Detach the previous listener so that setChecked does not fire it for a recycled row
    localRowViewHolder.checkBox.setOnCheckedChangeListener(new EmptyCheckChangeListener(this));
    localRowViewHolder.checkBox.setChecked(localCategory.enabled);
    localRowViewHolder.button.setText(localCategory.title2);
    // Attached only after setChecked, so only changes made by the user save the category.
    localRowViewHolder.checkBox.setOnCheckedChangeListener(new BookmarkCheckChangeListener(this, localCategory));
    // The button toggles the checkbox, so a tap on the title has the same effect as a tap on the
    // box.
    localRowViewHolder.button.setOnClickListener(new RowButtonClickListener(this, localRowViewHolder));
    return paramView;
  }
}
