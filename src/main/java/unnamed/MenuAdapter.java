/*
 * Renders menu entries as either separator lines or icon-and-label rows. An entry with labelResId
 * 0 is a separator: view type 1, a disabled, non-clickable line with no holder. Other entries use
 * view type 0, a MenuItemHolder caching the icon, label and layout, and a blue background when
 * highlighted.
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
import android.widget.TextView;

import java.util.List;
import ir.syvovel.ren.R;

public final class MenuAdapter extends ArrayAdapter<MenuEntry> {

	private Context context;

	public MenuAdapter(Context context,
			List<MenuEntry> items) {
		super(context, 0, items);
		this.context = context;
	}

	@Override
	public int getItemViewType(int position) {
		MenuEntry item = this.getItem(position);
		if (item.labelResId == 0) {
			return 1;
		}
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MenuEntry singleItem = getItem(position);
		int type = getItemViewType(position);

		View row;

		// Because getViewTypeCount declares two types, a recycled convertView matches the layout
		// of its type, so separators never get a holder and item rows always have one.
		if (type == 1) {
			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = vi.inflate(R.layout.view_menu_line, null);
				row.setEnabled(false);
				row.setClickable(false);
				row.setOnClickListener(null);
			} else {
				row = convertView;
			}
		} else {
			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = vi.inflate(R.layout.view_menuitem, null);

				MenuItemHolder holder = new MenuItemHolder();
				holder.iconView = (ImageView) row.findViewById(R.id.icon);
				holder.labelView = (TextView) row.findViewById(R.id.title);
				holder.rowLayout = (RelativeLayout) row
						.findViewById(R.id.menu_item_layout);

				row.setTag(holder);
			} else {
				row = convertView;
			}

			MenuItemHolder holder = (MenuItemHolder) row.getTag();
			holder.iconView.setImageResource(singleItem.iconResId);
			holder.labelView.setText(singleItem.labelResId);
			// The entry's code is kept on the holder, which is the row's tag, so code holding the
			// row can tell which entry it shows.
			holder.itemCode = singleItem.code;
			holder.rowLayout.setBackgroundColor(singleItem.highlighted ? context
					.getResources().getColor(R.color.blue)
					: Color.TRANSPARENT);
		}
		return row;
	}
}
