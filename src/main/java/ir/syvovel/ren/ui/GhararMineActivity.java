/*
 * Shows one SharedPoint, looked up by the "gharar_id" intent extra, so its name and description,
 * date and time, contact list and place on the map can be changed, and writes it back when the
 * user presses back. Two loads of the same row are kept: gharar takes every edit, while
 * originalGharar is the baseline that saveChanges compares it with through equals. Click listeners
 * and text watchers each receive this activity and work through the public static helpers at the
 * end. The map marker is drawn once the map is ready and again after a result with code 20 brings
 * a new address.
 */
package ir.syvovel.ren.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import ir.syvovel.ren.R;

import java.text.SimpleDateFormat;

import unnamed.AddressRecord;
import unnamed.ContactDao;
import unnamed.DatePickerClickListener;
import unnamed.DismissCancelListener;
import unnamed.FinishAfterDialogTask;
import unnamed.GhararRepository;
import unnamed.ItemSelectListener;
import unnamed.JsonRecord;
import unnamed.MapHelper;
import unnamed.CreationType;
import unnamed.MapMarker;
import unnamed.GhararFactory;
import unnamed.MineLoadRunnable;
import unnamed.MineSettingsClickListener;
import unnamed.NameTextWatcher;
import unnamed.OpenHelpClickListener;
import unnamed.PartnerDao;
import unnamed.PersianCalendar;
import android.support.v4.util.Pair;
import unnamed.AddContactDialogClickListener;
import unnamed.PhoneTextWatcher2;
import unnamed.PickContactClickListener;
import unnamed.Place;
import unnamed.PlaceRecord;
import unnamed.ProfileEditClickListener;
import unnamed.RemovableItemAdapter;
import unnamed.SendSmsClickListener;
import unnamed.SharedPoint;
import unnamed.MapState;
import unnamed.TagList;
import unnamed.TimePickerClickListener;

public class GhararMineActivity extends BaseMapActivity
{
	protected Button deleteButton;
	public ProgressBar progressBar;
	public TextView addressText;
	
	private ImageButton decreaseButton;
	private ImageButton increaseButton;
	private Button confirmButton;
	/**
	 * Baseline loaded by a separate repository call; saveChanges compares gharar against it and
	 * reloads it after each write.
	 */
	private SharedPoint originalGharar;
	private Button dateButton;
	private Button timeButton;
	private ListView listView;
	private RemovableItemAdapter adapter;
	private ImageButton mapButton;
	/**
	 * The single marker for this item; showMarker removes it before adding the next one, so
	 * redrawing never stacks markers.
	 */
	private MapMarker marker;
	/**
	 * Current place of the item, set from gharar.location on create and after an address result,
	 * and read or replaced through getAddress and applyAddress.
	 */
	private Place address;
	private Handler handler;
	private Runnable loadTask;
	private Button saveButton;
	private EditText nameEdit;
	private EditText descriptionEdit;
	
	public SharedPoint gharar;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// initViews loads gharar, so reading gharar.location must come after it; postInit runs
		// last, once views and data are set up.
		initViews();

		address = gharar.location;

		postInit();
	}

	public void initViews()
	{
		setContentView(R.layout.activity_mine);

		saveButton = (Button) findViewById(R.id.mine_btn_change);
		nameEdit = (EditText) findViewById(R.id.mine_edt_nickname);
		decreaseButton = (ImageButton) findViewById(R.id.mine_add_contact);
		increaseButton = (ImageButton) findViewById(R.id.mine_select_contact);
		confirmButton = (Button) findViewById(R.id.mine_btn_send_all);
		deleteButton = (Button) findViewById(R.id.mine_btn_delete);
		dateButton = (Button) findViewById(R.id.mine_btn_date);
		timeButton = (Button) findViewById(R.id.mine_btn_time);
		listView = (ListView) findViewById(R.id.mine_lst_contacts);
		descriptionEdit = (EditText) findViewById(R.id.mine_edt_description);
		mapButton = (ImageButton) findViewById(R.id.mine_btn_map);
		addressText = (TextView) findViewById(R.id.mine_txt_address);
		progressBar = (ProgressBar) findViewById(R.id.mine_progress_bar);

		// A missing extra gives -1, which is passed to the repository unchanged.
		long ghararId = getIntent().getLongExtra("gharar_id", -1);
		
		gharar = GhararRepository.getById(this, ghararId);
		originalGharar = GhararRepository.getById(this, ghararId);

		
		// init views

		nameEdit.setText(gharar.snippet);
		// The name box shows snippet and the description box shows title; refresh copies them back
		// the same way.
		descriptionEdit.setText(gharar.title);

		PersianCalendar calendar = new PersianCalendar();
		// The Persian date label and the time label both come from createdAt; the time uses
		// 24-hour "HH:mm", so a createdAt at 2:05 pm reads 14:05.
		calendar.setTimeInMillis(gharar.createdAt.getTime());

		SimpleDateFormat format = new SimpleDateFormat("HH:mm");

		dateButton.setText(String.valueOf(calendar.getPersianDateString()));
		timeButton.setText(format.format(gharar.createdAt.getTime()).toString());
		
		adapter = new RemovableItemAdapter(this, gharar);
		listView.setAdapter(adapter);
		
		setLightStatusBar();

		initMap(gharar.location.toLatLng(), gharar.location.accuracy, false, false, true);
		
		// Each listener is given this activity rather than single views, so any field it needs
		// must be reachable through the static helpers below.
		saveButton.setOnClickListener(new MineSettingsClickListener(this));
		timeButton.setOnClickListener(new TimePickerClickListener(this));
		dateButton.setOnClickListener(new DatePickerClickListener(this));
		nameEdit.addTextChangedListener(new NameTextWatcher(this));
		descriptionEdit.addTextChangedListener(new PhoneTextWatcher2(this));
		decreaseButton.setOnClickListener(new AddContactDialogClickListener(this));
		increaseButton.setOnClickListener(new PickContactClickListener(this));
		deleteButton.setOnClickListener(new ProfileEditClickListener(this));
		confirmButton.setOnClickListener(new SendSmsClickListener(this));
		mapButton.setOnClickListener(new OpenHelpClickListener(this));
	}

	@Override
	public final void onMapReady()
	{
		super.onMapReady();
		
		// Turns off the my-location layer after the base setup, then draws the item's marker.
		map.setMyLocationEnabled(false);
		
		showMarker(gharar);
	}
	
	private void showMarker(SharedPoint item)
	{
		if(marker != null)
			marker.remove();
		
		MarkerOptions markerOption = new MarkerOptions();
		markerOption.position(item.location.toLatLng());

		// The icon depends only on the item's kind, so a kind change shows up the next time
		// showMarker runs.
		markerOption.icon(GhararFactory.createTypeIcon(item.kind, getResources()));

		marker = map.addMarker(markerOption);
	}

	@Override
	public final void onMapLongPressed(LatLng point)
	{
		// A long press anywhere opens the map screen with viewMode false for the item's current
		// kind and place.
		launchMap(this, gharar.kind, gharar.location, false);
	}

	/**
	 * Starts GhararMapActivity with request code 25; the state goes as the enum's string form, and
	 * the place and kind go as extras.
	 */
	public static void launchMap(FragmentActivity activity, CreationType creationType, Place address, boolean viewMode)
	{
		Intent mapIntent = new Intent(activity, GhararMapActivity.class);
		mapIntent.putExtra("map_activity_state", MapState.DEFAULT.toString());
		mapIntent.putExtra("gharar_address", address);
		mapIntent.putExtra("gharar_creation_type", creationType);
		mapIntent.putExtra(GhararMapActivity.VIEW_MODE_EXTRA, viewMode);
		activity.startActivityForResult(mapIntent, 25);
	}

	@Override
	public final void onMarkerSaved(SharedPoint gharar)
	{
		super.onMarkerSaved(gharar);

		// After the base class handles the save, calls MapHelper.saveMarkerDeleted with true.
		MapHelper.saveMarkerDeleted(getApplicationContext(), true);
	}

	@Override
	public final boolean onMarkerClicked(MapMarker marker, JsonRecord item)
	{
		// Returns true for every marker click without acting on it.
		return true;
	}

	@Override
	public final void onMarkerInfoRequested(MapMarker marker, JsonRecord item)
	{
		// Do nothing
	}

	@Override
	protected final void onPromotedPointClicked(Pair<PlaceRecord, MapMarker> markers)
	{
		// Do nothing
	}

	@Override
	public final View getMapView()
	{
		return null;
	}

	@Override
	protected final void onMapStateChanged()
	{
		// Do nothing
	}

	private void saveChanges()
	{
		// Writes only when gharar no longer equals the baseline, then reloads the baseline from
		// storage, so a second back press with no new edits skips the update.
		if(!originalGharar.equals(gharar))
		{
			GhararRepository.update(this, gharar);
			originalGharar = GhararRepository.getById(this, originalGharar.id);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Request code 10 with RESULT_OK brings a contact URI; the branch taken depends on how
		// many tags the resolved contact has.
		if(requestCode == 10 && resultCode == RESULT_OK)
		{
			Uri contactData = data.getData();
			final TagList contact = ContactDao.getContactByUri(this, contactData);

			if(contact.tags.size() > 1)
			{
				// Select specific tag
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				// More than one tag: the user picks one from a list, and ItemSelectListener
				// receives the activity and the contact.
				builder.setTitle("select one num of : " + contact.second);

				// AlertDialog.Builder.setItems takes an array, so the tag list is copied into one.
				final String[] tags = new String[contact.tags.size()];
				for(int t = 0; t < tags.length; t++)
				{
					tags[t] = contact.tags.get(t);
				}

				builder.setItems(tags, new ItemSelectListener(this, contact));
				builder.show();

				return;
			}

			if(contact.tags.size() == 1)
			{
				// Exactly one tag is used as the phone label without asking.
				contact.label = contact.tags.get(0);
				addContact(contact);

				return;
			}

			if(contact.tags.size() == 0)
			{
				// No tags: nothing is added and an error dialog is shown instead.
				contact.label = null;
				
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(getString(R.string.error_no_tags));
				builder.setNegativeButton(getString(R.string.imclose), new DismissCancelListener(this));
				builder.show();

				return;
			}
		}
		else if(resultCode == 20)
		{
			Place place = (Place) data.getExtras().getSerializable("gharar_changed_addr");

			if(place != null)
			{
				// Keeps the old location id on the new place so it still refers to the same stored
				// address.
				place.id = gharar.location.id;
				
				gharar.location = place;
				
				addressText.setText(place.toString());
			}
			
			// Runs even when no place came back, so the map is rebuilt at the unchanged location.
			address = gharar.location;

			// Rebuilding the map repeats the onMapReady steps: my-location off, then a fresh
			// marker at the new position.
			initMap(gharar.location.toLatLng(), gharar.location.accuracy, false, false, true);

			map.setMyLocationEnabled(false);
			
			showMarker(gharar);
		}
	}

	/**
	 * Builds a member row linking the contact to this item: contactId from first, name from second
	 * and phoneNumber from the chosen label; the id returned by PartnerDao.insertPartner is stored
	 * before the row goes into the list.
	 */
	private void addContact(TagList contact)
	{
		AddressRecord record = new AddressRecord();
		
		record.partnerGhararId = gharar.id;
		record.contactId = contact.first;
		record.name = contact.second;
		record.phoneNumber = contact.label;
		
		record.partnerId = PartnerDao.insertPartner(this, record);
		
		adapter.add(record);
	}
	
	private void postInit()
	{
		// The Handler binds to the main thread's looper here, so the load task runs on the main
		// thread after onCreate returns.
		handler = new Handler();
		
		loadTask = new MineLoadRunnable(this);
		
		handler.post(loadTask);
	}

	/**
	 * Opens the map screen in address-change mode with request code 20 and no view-mode extra; the
	 * place comes back through onActivityResult.
	 */
	public static void launchChangeAddress(FragmentActivity activity, SharedPoint gharar)
	{
		Intent mapIntent = new Intent(activity, GhararMapActivity.class);
		mapIntent.putExtra("map_activity_state", MapState.CHANGE_GHARAR_ADDRESS.toString());
		mapIntent.putExtra("gharar_address", gharar.location);
		mapIntent.putExtra("gharar_creation_type", gharar.kind);
		
		activity.startActivityForResult(mapIntent, 20);
	}
	
	@Override
	protected final void onMapReadyUpdate()
	{
	}
	
	/**
	 * Both ids are handed to the base map activity.
	 */
	@Override
	public int getMenuId()
	{
		return R.id.map;
	}

	@Override
	public int getContainerId()
	{
		return R.id.mine_top_bar;
	}

	public static void showFinishDialog(FragmentActivity activity, SharedPoint gharar)
	{
		new FinishAfterDialogTask(activity, activity, gharar).show();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    // Back is consumed: the item is saved when shouldSaveOnExit allows, then the screen closes
	    // without calling super.
	    if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			if(shouldSaveOnExit())
				saveChanges();
			
			finish();
			return true;
	    }
	
	    return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Subclasses can return false to leave the screen on back without writing edits.
	 */
	protected boolean shouldSaveOnExit()
	{
		return true;
	}

	// Accessors and actions for this screen's listeners.

	public static void saveChanges(GhararMineActivity activity)
	{
		// Lets listener classes run the same compare-and-write step as the back key.
		activity.saveChanges();
	}

	/** Adds the picked contact as a member. */
	public static void applyTags(GhararMineActivity activity, unnamed.TagList contact)
	{
		// Adds the contact with whatever label it already carries.
		activity.addContact(contact);
	}

	public static unnamed.RemovableItemAdapter getAdapter(GhararMineActivity activity)
	{
		return activity.adapter;
	}

	public static Place getAddress(GhararMineActivity activity)
	{
		return activity.address;
	}

	/**
	 * Replaces only the address field; gharar.location is not changed here.
	 */
	public static void applyAddress(GhararMineActivity activity, Place address)
	{
		activity.address = address;
	}

	public static Button getDateButton(GhararMineActivity activity)
	{
		return activity.dateButton;
	}

	public static Button getTimeButton(GhararMineActivity activity)
	{
		return activity.timeButton;
	}

	/** Takes the typed name and description into the row, as the text watchers do. */
	public static void refresh(GhararMineActivity activity)
	{
		activity.gharar.snippet = activity.nameEdit.getText().toString();
		activity.gharar.title = activity.descriptionEdit.getText().toString();
	}

	/** Opens the messaging app to the counterpart's number with the message. */
	public static void sendSms(GhararMineActivity activity, String phone, String text, boolean invited)
	{
		// The smsto URI carries the number and the "sms_body" extra carries the text.
		Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
		sms.putExtra("sms_body", text);
		activity.startActivity(sms);
	}
}
