/*
 * Lists the SharedPoint items that GhararRepository.getRequestsByPartnerPhone returns for the id
 * of the SharedPoint passed in the "gharar" extra. When the "has_unreaded_darkhast" extra is true,
 * a PartnerFragment for that item's address is shown on first creation. A result with code 20
 * applies the returned place to the adapter's pendingItem, first in storage through AddressDao and
 * then in memory. The changed flag lives here so listeners can read and set it through the static
 * helpers.
 */
package ir.syvovel.ren.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import ir.syvovel.ren.R;

import java.util.List;

import unnamed.AddressDao;
import unnamed.GhararAdapter;
import unnamed.GhararRepository;
import unnamed.Place;
import unnamed.SelectAllClickListener;
import unnamed.ShowDialogClickListener;
import unnamed.PartnerFragment;
import unnamed.SharedPoint;

public class GroupedGhararActivity extends BaseActivity
{
	private SharedPoint gharar;
	private ListView listView;
	private Button newButton;
	private Button closeButton;
	private boolean hasUnreadDarkhast;
	private boolean changed;
	private GhararAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_grouped_gharar);
		
		newButton = (Button)findViewById(R.id.belongto_request_new_gharar);
		closeButton = (Button)findViewById(R.id.belongto_back);
		gharar = (SharedPoint)getIntent().getExtras().get("gharar");
		
		// An absent key leaves the flag false.
		if(getIntent().getExtras().containsKey("has_unreaded_darkhast"))
			hasUnreadDarkhast = (Boolean)getIntent().getExtras().get("has_unreaded_darkhast");
		else
			hasUnreadDarkhast = false;
		
		List<SharedPoint> ghararList = GhararRepository.getRequestsByPartnerPhone(this, gharar.id);
		adapter = new GhararAdapter(this, ghararList);
		
		listView = (ListView)findViewById(R.id.grouped_gharar_list);
		listView.setAdapter(adapter);
		
		// savedInstanceState is null only on first creation, so the fragment is not shown again
		// when the activity is recreated.
		if(hasUnreadDarkhast && savedInstanceState == null)
			PartnerFragment.newInstance(gharar.address).show(getSupportFragmentManager(), "iiiiii");
		
        newButton.setOnClickListener(new SelectAllClickListener(this));
        closeButton.setOnClickListener(new ShowDialogClickListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if(resultCode == 20)
		{
			// pendingItem marks the row whose address change was started; when none is set the
			// result is ignored.
			SharedPoint item = adapter.pendingItem;
			
			if(item != null)
			{
				Place place = (Place)data.getExtras().getSerializable("gharar_changed_addr");
				// The new place takes the old location id so updateAddress overwrites the same
				// stored address.
				place.id = item.location.id;
				
				AddressDao.updateAddress(this, item.location.id, place);
						
				item.location = place;
			}
		}
	}

	public static boolean isChanged(GroupedGhararActivity activity) {
		return activity.changed;
	}

	public static GhararAdapter getAdapter(GroupedGhararActivity activity) {
		return activity.adapter;
	}

	public static void setChanged(GroupedGhararActivity activity, boolean changed) {
		activity.changed = changed;
	}
}
