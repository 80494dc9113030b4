package ir.syvovel.ren.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import java.util.List;

import ir.syvovel.ren.R;
import unnamed.AddressDao;
import unnamed.GhararListAdapter;
import unnamed.GhararRepository;
import unnamed.PartnerFragment;
import unnamed.Place;
import unnamed.SelectAllClickListener2;
import unnamed.SharedPoint;
import unnamed.ShowDialogClickListener2;

/**
 * The location requests and answers exchanged with one person (the "gharar" extra, a summary row
 * of RasadListActivity): select all, delete the checked ones, and, when the person has an unread
 * request, the dialog that answers it.
 */
public class RasadActivity extends BaseActivity {
    private SharedPoint gharar;
    private ListView listView;
    private Button selectAllButton;
    private Button deleteButton;
    private boolean hasUnreadDarkhast;
    private boolean darkhastChanged;
    private GhararListAdapter adapter;

    public static GhararListAdapter getRequestAdapter(RasadActivity activity) {
        return activity.adapter;
    }

    public static boolean getDarkhastChanged(RasadActivity activity) {
        return activity.darkhastChanged;
    }

    public static void setDarkhastChanged(RasadActivity activity, boolean changed) {
        activity.darkhastChanged = changed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grouped_gharar);

        selectAllButton = (Button) findViewById(R.id.belongto_request_new_gharar);
        deleteButton = (Button) findViewById(R.id.belongto_back);
        gharar = (SharedPoint) getIntent().getExtras().get("gharar");
        hasUnreadDarkhast = getIntent().getBooleanExtra("has_unreaded_darkhast", false);

        List<SharedPoint> requests = GhararRepository.getByPartnerPhone(this, gharar.id);
        adapter = new GhararListAdapter(this, requests);
        listView = (ListView) findViewById(R.id.grouped_gharar_list);
        listView.setAdapter(adapter);

        if (hasUnreadDarkhast && savedInstanceState == null) {
            PartnerFragment.newInstance(gharar.address).show(getSupportFragmentManager(), "partner");
        }

        selectAllButton.setOnClickListener(new SelectAllClickListener2(this));
        deleteButton.setOnClickListener(new ShowDialogClickListener2(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 20 && adapter.selectedGharar != null) {
            SharedPoint item = adapter.selectedGharar;
            Place place = (Place) data.getExtras().getSerializable("gharar_changed_addr");
            place.id = item.location.id;
            AddressDao.updateAddress(this, item.location.id, place);
            item.location = place;
        }
    }
}
