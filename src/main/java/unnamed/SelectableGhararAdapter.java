/*
 * Binds SharedPoint items to rows showing title and snippet, two check boxes and two buttons. It
 * keeps a copy of the starting items in originalGharars and the ticked items in selectedGharars.
 * The first box reflects item.visible, and its SelectionCheckListener updates the selection. The
 * second box reflects item.pending. The more and delete buttons get listeners bound to the row's
 * item.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import ir.syvovel.ren.R;

public final class SelectableGhararAdapter extends ArrayAdapter<SharedPoint> {

	public SelectableGhararAdapter(FragmentActivity activity, List<SharedPoint> gharars) { 
		super(activity, 0, gharars);
		
		// originalGharars is initialized at its declaration, which runs before this loop, so it is
		// non-null here; as a separate list, it is not changed when items are later removed from
		// the adapter.
		for(SharedPoint gharar : gharars) {
			originalGharars.add(gharar);
		}
		
		this.activity = activity;

		selectedGharars = new ArrayList<SharedPoint>();
	}

	@Override
	public View getView(int itemIndex, View itemView, ViewGroup parentView) { 
		SharedPoint item = getItem(itemIndex);
		ItemViewHolder2 viewHolder = null; 

		// Views are looked up only when a row is inflated; recycled rows reuse the holder in their
		// tag.
		if(itemView == null) { 
			viewHolder = new ItemViewHolder2(this, (byte) 0);

			LayoutInflater layoutInflater = 
					(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			itemView = layoutInflater.inflate(R.layout.enabled_gharar_list_item_layout, null);
			
			TextView addressText = (TextView)itemView.findViewById(R.id.ghrar_address_text);
			CheckBox checkBox = (CheckBox)itemView.findViewById(R.id.gharar_check_box);
			ImageButton moreImageButton = (ImageButton)itemView.findViewById(R.id.gharar_button_more);
			
			viewHolder.addressText = addressText;
			viewHolder.checkBox = checkBox;
			viewHolder.moreButton = moreImageButton;
			
			itemView.findViewById(R.id.gharar_default_item_layout);
 			
			viewHolder.detailText = (TextView)itemView.findViewById(R.id.gharar_detail_text);
			viewHolder.actionButton = (Button)itemView.findViewById(R.id.gharar_button_delete);
			viewHolder.selectBox = (CheckBox)itemView.findViewById(R.id.gharar_selected_box);
			
			itemView.setTag(viewHolder); 
		} else {
			viewHolder = (ItemViewHolder2)itemView.getTag();
		}
		
		viewHolder.addressText.setTag(item);
		viewHolder.checkBox.setTag(item);
		viewHolder.moreButton.setTag(item);
		viewHolder.selectBox.setTag(item);
		
		viewHolder.addressText.setText(item.title);
		viewHolder.detailText.setText(item.snippet);

		// Check states are set before the new listeners attach, so listeners from the row's
		// previous bind can fire; their tags already hold this item.
		viewHolder.checkBox.setChecked(item.visible);
		viewHolder.selectBox.setChecked(item.pending);
		
		// Fresh listeners on each bind replace those bound to the row's previous item.
		viewHolder.checkBox.setOnCheckedChangeListener(new SelectionCheckListener(this));
		
		viewHolder.moreButton.setOnClickListener(new AddressEditClickListener(this, item));

		viewHolder.actionButton.setOnClickListener(new DismissClickListener2(this, item));
		
		viewHolder.selectBox.setOnCheckedChangeListener(new EnabledChangeListener(this));

		return itemView; 
	}

	public FragmentActivity activity;
	
	public List<SharedPoint> selectedGharars;
	
	List<SharedPoint> originalGharars = new ArrayList<SharedPoint>();
}
