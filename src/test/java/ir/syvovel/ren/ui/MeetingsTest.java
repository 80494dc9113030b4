package ir.syvovel.ren.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import ir.syvovel.ren.ui.list.GhararsListActivity;
import android.widget.ListView;
import android.widget.TextView;
import java.util.List;
import org.robolectric.shadows.ShadowSmsManager;
import ir.syvovel.ren.ui.list.PartnerBlackWiteListActivityTest;
import android.app.TimePickerDialog;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.gms.maps.model.LatLng;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ir.syvovel.ren.FreshDatabase;
import ir.syvovel.ren.R;
import unnamed.AddressRecord;
import unnamed.AdInfo;
import unnamed.CreationType;
import unnamed.GhararRepository;
import unnamed.MemberRole;
import unnamed.PartnerDao;
import unnamed.PersianDatePickerFragment;
import unnamed.Place;
import unnamed.ProductDao;
import unnamed.SharedPoint;

/** Meetings: created from the map, edited, members invited by SMS, listed and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MeetingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        FreshDatabase.reset();
    }

    static void buy(long id, int status) {
        AdInfo product = ProductDao.getProductById(RuntimeEnvironment.getApplication(), id);
        product.status = status;
        ProductDao.updateProduct(RuntimeEnvironment.getApplication(), id, product);
    }

    static MapActivity map() {
        Application app = RuntimeEnvironment.getApplication();
        MapActivity map = Robolectric.buildActivity(MapActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ShadowActivity.IntentForResult splash;
        while ((splash = shadowOf(map).getNextStartedActivityForResult()) != null && splash.requestCode != 326) {
        }
        shadowOf(map).receiveResult(splash.intent, Activity.RESULT_OK, null);
        shadowOf(map).clearNextStartedActivities();
        return map;
    }

    /** J2: a long press on the map, then the meeting button; refused until bought and SEND_SMS granted. */
    @Test
    public void createsAMeetingFromALongPress() {
        MapActivity map = map();
        buy(1L, 0);
        map.mapHandle.longClickMap(new LatLng(35.7, 51.4));
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.btn_create_gharar).performClick();
        assertEquals(Manifest.permission.SEND_SMS, shadowOf(map).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(map).getNextStartedActivity();

        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        menu.findViewById(R.id.btn_create_gharar).performClick();
        assertTrue(ShadowDialog.getLatestDialog() != menu);
        assertNull(shadowOf(map).getNextStartedActivity());

        buy(1L, 1);
        menu.findViewById(R.id.btn_create_gharar).performClick();
        Intent mine = shadowOf(map).getNextStartedActivity();
        assertEquals(GhararMineActivity.class.getName(), mine.getComponent().getClassName());
        SharedPoint gharar = GhararRepository.getById(app, mine.getLongExtra("gharar_id", -1));
        assertEquals(MemberRole.OWNER, gharar.role);
        assertEquals(CreationType.VAGHEII, gharar.kind);
        assertEquals(35.7, gharar.location.latitude, 1e-6);
    }

    /** A meeting of mine as the long press makes it, opened on its screen. */
    static GhararMineActivity mine(String... members) {
        Application app = RuntimeEnvironment.getApplication();
        AddressRecord owner = new AddressRecord();
        owner.phoneNumber = "";
        SharedPoint gharar = new SharedPoint(MemberRole.OWNER, owner, new Place(35.7, 51.4, 15f), new Date());
        gharar.kind = CreationType.VAGHEII;
        long id = GhararRepository.insert2(app, gharar);
        for (int i = 0; i < members.length; i += 2) {
            AddressRecord partner = new AddressRecord();
            partner.partnerGhararId = id;
            partner.name = members[i];
            partner.phoneNumber = members[i + 1];
            PartnerDao.insertPartner(app, partner);
        }
        GhararMineActivity mine = Robolectric.buildActivity(GhararMineActivity.class,
                new Intent(app, GhararMineActivity.class).putExtra("gharar_id", id)).setup().get();
        ShadowLooper.idleMainLooper();
        return mine;
    }

    /** J3: name, description, Persian date, time and a new address typed and picked, saved on back. */
    @Test
    public void editsAMeeting() {
        GhararMineActivity mine = mine();
        ((EditText) mine.findViewById(R.id.mine_edt_nickname)).setText("Lunch");
        ((EditText) mine.findViewById(R.id.mine_edt_description)).setText("bring water");
        mine.findViewById(R.id.mine_btn_date).performClick();
        ShadowLooper.idleMainLooper();
        PersianDatePickerFragment date = (PersianDatePickerFragment) mine.getSupportFragmentManager().findFragmentByTag("ii");
        date.yearPicker.setValue(1405);
        date.monthPicker.setValue(1);
        date.dayPicker.setValue(1);
        ViewGroup root = (ViewGroup) date.yearPicker.getParent().getParent();
        root.getChildAt(1).performClick();
        mine.findViewById(R.id.mine_btn_time).performClick();
        ShadowLooper.idleMainLooper();
        TimePickerDialog time = (TimePickerDialog) ((DialogFragment) mine.getSupportFragmentManager().findFragmentByTag("timePicker")).getDialog();
        time.updateTime(17, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        mine.findViewById(R.id.mine_btn_change).performClick();
        ShadowActivity.IntentForResult change = shadowOf(mine).getNextStartedActivityForResult();
        assertEquals(20, change.requestCode);
        shadowOf(mine).receiveResult(change.intent, 20, new Intent().putExtra("gharar_changed_addr", new Place(35.8, 51.5, 16f)));
        mine.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertTrue(mine.isFinishing());
        SharedPoint saved = GhararRepository.getById(app, mine.gharar.id);
        assertEquals("Lunch", saved.snippet);
        assertEquals("bring water", saved.title);
        assertEquals(35.8, saved.location.latitude, 1e-6);
        // 1 Farvardin 1405 is 21 March 2026.
        assertEquals("2026-03-21 17:30", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(saved.createdAt));
    }

    static View row(GhararMineActivity mine, int position) {
        ListView list = mine.findViewById(R.id.mine_lst_contacts);
        return list.getAdapter().getView(position, null, list);
    }

    /** J4: a member typed in by hand and one picked from the phone book. */
    @Test
    public void addsMembersByHandAndFromContacts() {
        Robolectric.setupContentProvider(PartnerBlackWiteListActivityTest.PhoneBook.class, "com.android.contacts");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        GhararMineActivity mine = mine();
        mine.findViewById(R.id.mine_add_contact).performClick();
        ShadowLooper.idleMainLooper();
        View form = ((DialogFragment) mine.getSupportFragmentManager().findFragmentByTag("ii")).getView();
        ((EditText) form.findViewById(R.id.name_edit_text)).setText("Ali");
        ((EditText) form.findViewById(R.id.value_edit_text)).setText("09121234567");
        form.findViewById(R.id.submit_pair_button).performClick();
        mine.findViewById(R.id.mine_select_contact).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(mine).getNextStartedActivityForResult();
        assertEquals(10, pick.requestCode);
        shadowOf(mine).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/contacts/7")));

        List<AddressRecord> members = GhararRepository.getPartners(app, mine.gharar);
        assertEquals(2, members.size());
        assertEquals("09120000009", members.get(1).phoneNumber);
        assertEquals("Sara", ((TextView) row(mine, 1).findViewById(2131296785)).getText().toString());
    }

    /** J5: a member removed after the confirmation. */
    @Test
    public void removesAMember() {
        GhararMineActivity mine = mine("Ali", "09121234567");
        row(mine, 0).findViewById(2131296783).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, ((ListView) mine.findViewById(R.id.mine_lst_contacts)).getAdapter().getCount());
        assertTrue(GhararRepository.getPartners(app, mine.gharar).isEmpty());
    }

    /** J6: "send to all" refuses a meeting without members, then invites each member by SMS. */
    @Test
    public void invitesAllMembersBySms() {
        mine().findViewById(R.id.mine_btn_send_all).performClick();
        assertEquals(app.getString(2131755495), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        GhararMineActivity mine = mine("Ali", "09121234567");
        mine.findViewById(R.id.mine_btn_send_all).performClick();
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("09121234567", sms.getDestinationAddress());
        assertTrue(sms.getText().startsWith("RV:" + mine.gharar.id + ":"));
    }

    /** J7: a member's row shows "not delivered" until the delivery report of the invitation comes. */
    @Test
    public void showsEachMembersDeliveryState() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        GhararMineActivity mine = mine("Ali", "09121234567");
        mine.findViewById(R.id.mine_btn_send_all).performClick();
        ImageView icon = row(mine, 0).findViewById(2131296784);
        assertEquals(2131231148, shadowOf(icon.getDrawable()).getCreatedFromResId());

        shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDeliveryIntent().send(app, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        icon = row(mine, 0).findViewById(2131296784);
        assertEquals(2131231147, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /** J9: deleting my meeting asks first, then removes it and closes the screen. */
    @Test
    public void deletesAMeetingAfterConfirmation() {
        GhararMineActivity mine = mine("Ali", "09121234567");
        mine.findViewById(R.id.mine_btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(mine.isFinishing());
        assertNull(GhararRepository.getById(app, mine.gharar.id));
    }

    /** A meeting a partner invited me to, as the SMS receiver stores it (unread). */
    static SharedPoint invitation(String from, String phone) {
        AddressRecord owner = new AddressRecord();
        owner.name = from;
        owner.phoneNumber = phone;
        SharedPoint gharar = new SharedPoint(MemberRole.INVITED, owner, new Place(35.75, 51.45, 15f), new Date());
        gharar.kind = CreationType.VAGHEII;
        gharar.snippet = "Park";
        return GhararRepository.insertWithId(RuntimeEnvironment.getApplication(), gharar);
    }

    /** J16: my meetings and, on the other radio, the invited ones; rows open their screens; select all and delete. */
    @Test
    public void listsMyAndInvitedMeetings() {
        mine().finish();
        invitation("Reza", "09127654321");
        GhararsListActivity list = Robolectric.setupActivity(GhararsListActivity.class);
        ListView rows = list.findViewById(R.id.actionList);
        assertEquals(1, rows.getAdapter().getCount());
        rows.getAdapter().getView(0, null, rows).findViewById(2131296755).performClick();
        assertEquals(GhararMineActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        ((RadioButton) list.findViewById(R.id.ghararRadio)).performClick();
        View invited = rows.getAdapter().getView(0, null, rows);
        assertTrue(((TextView) invited.findViewById(2131296752)).getText().toString().endsWith("Reza"));
        invited.findViewById(2131296755).performClick();
        assertEquals(GhararInvitedActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        list.findViewById(2131296758).performClick();
        list.findViewById(2131296743).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, rows.getAdapter().getCount());
        assertTrue(GhararRepository.getByOwnerAndCreationType(app, MemberRole.INVITED.toString(), CreationType.VAGHEII.toString()).isEmpty());
        assertEquals(1, GhararRepository.getByOwnerAndCreationType(app, MemberRole.OWNER.toString(), CreationType.VAGHEII.toString()).size());
    }

    /** J10: an invitation opens read-only with its sender, is marked read, and back saves nothing. */
    @Test
    public void showsAnInvitedMeetingReadOnly() {
        SharedPoint gharar = invitation("Reza", "09127654321");
        GhararInvitedActivity invited = Robolectric.buildActivity(GhararInvitedActivity.class,
                new Intent(app, GhararInvitedActivity.class).putExtra("gharar_id", gharar.id)).setup().get();
        assertEquals("Park", ((TextView) invited.findViewById(R.id.gharar_title)).getText().toString());
        assertEquals("Reza", ((TextView) invited.findViewById(R.id.gharar_info)).getText().toString());
        assertTrue(GhararRepository.getById(app, gharar.id).shared);

        invited.gharar.snippet = "changed";
        invited.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(invited.isFinishing());
        assertEquals("Park", GhararRepository.getById(app, gharar.id).snippet);
    }

    /** J21: "change" opens the meeting map; the pin follows a drag and confirm returns the new place; view mode hides confirm. */
    @Test
    public void picksAndViewsTheMeetingAddressOnTheMap() {
        GhararMineActivity mine = mine();
        mine.findViewById(R.id.mine_btn_change).performClick();
        GhararMapActivity pick = Robolectric.buildActivity(GhararMapActivity.class,
                shadowOf(mine).getNextStartedActivityForResult().intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        pick.mapHandle.dragMap(200, 0);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        pick.findViewById(R.id.confirm_address).performClick();
        AlertDialog unsettled = (AlertDialog) ShadowDialog.getLatestDialog();
        if (unsettled != null && unsettled.isShowing()) {
            unsettled.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertTrue(pick.isFinishing());
        assertEquals(20, shadowOf(pick).getResultCode());
        Place picked = (Place) shadowOf(pick).getResultIntent().getSerializableExtra("gharar_changed_addr");
        assertTrue(picked.longitude < 51.4);

        GhararMineActivity.launchMap(mine, CreationType.VAGHEII, mine.gharar.location, true);
        GhararMapActivity view = Robolectric.buildActivity(GhararMapActivity.class,
                shadowOf(mine).getNextStartedActivityForResult().intent).setup().get();
        assertEquals(View.INVISIBLE, view.findViewById(R.id.confirm_address).getVisibility());
        view.findViewById(R.id.skip_address).performClick();
        assertEquals(0, shadowOf(view).getResultCode());
    }
}
