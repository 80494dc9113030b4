package ir.syvovel.ren.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.telephony.SmsManager;
import android.view.*;
import android.widget.*;

import com.google.android.gms.maps.model.LatLng;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import ir.syvovel.ren.FreshDatabase;
import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.list.GhararsListActivity;
import ir.syvovel.ren.ui.list.PartnerBlackWiteListActivityTest;
import unnamed.*;

/** Meetings: made, edited, sent to their members by SMS, listed and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MeetingsTest {
    static Application app;

    @Before
    public void setUp() {
        fresh();
    }

    static void fresh() {
        app = RuntimeEnvironment.getApplication();
        FreshDatabase.reset();
    }

    static void buy(long id, int status) {
        AdInfo product = ProductDao.getProductById(app, id);
        product.status = status;
        ProductDao.updateProduct(app, id, product);
    }

    static MapActivity map() {
        MapActivity map = MapScreen.open(app);
        shadowOf(map).clearNextStartedActivities();
        return map;
    }

    static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static void type(View field, String text) {
        ((EditText) field).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Fills the contact form and presses OK. */
    static void form(FragmentActivity activity, String number, String text) {
        ShadowLooper.idleMainLooper();
        View form = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ii")).getView();
        type(form.findViewById(R.id.edt_name), number);
        type(form.findViewById(R.id.edt_number), text);
        form.findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String lastSms(String to) {
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals(to, sms.getDestinationAddress());
        return sms.getText();
    }

    /** A row of the kind with the text, sent to me by SMS from Reza's phone. */
    static void sms(CreationType kind, String text) {
        SharedPoint sent = new SharedPoint(MemberRole.OWNER, new AddressRecord(), new Place(35.75, 51.45, 15f), new Date());
        sent.id = 7;
        sent.kind = kind;
        sent.snippet = text;
        SmsExchangeTest.receive(app, "989127654321", sent);
    }

    /** The clicked screen's next screen, started. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        T next = Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return next;
    }

    /** Taps the view that shows the word. */
    static void tap(Activity screen, String word) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    static java.util.List<SharedPoint> stored(MemberRole role, CreationType kind) {
        return GhararRepository.getByOwnerAndCreationType(app, role.toString(), kind.toString());
    }

    /** A row a partner sent me, unread. */
    static SharedPoint received(CreationType kind, String from, String phone) {
        AddressRecord owner = new AddressRecord();
        owner.name = from;
        owner.phoneNumber = phone;
        SharedPoint gharar = new SharedPoint(MemberRole.INVITED, owner, new Place(35.75, 51.45, 15f), new Date());
        gharar.kind = kind;
        gharar.snippet = "hi";
        return GhararRepository.insertWithId(app, gharar);
    }

    /** A row of mine with members (name, phone pairs). */
    static long mineRow(CreationType kind, String... members) {
        AddressRecord owner = new AddressRecord();
        owner.phoneNumber = "";
        SharedPoint gharar = new SharedPoint(MemberRole.OWNER, owner, new Place(35.7, 51.4, 15f), new Date());
        gharar.kind = kind;
        gharar.title = "lunch";
        long id = GhararRepository.insert2(app, gharar);
        for (int i = 0; i < members.length; i += 2) {
            AddressRecord partner = new AddressRecord();
            partner.partnerGhararId = id;
            partner.name = members[i];
            partner.phoneNumber = members[i + 1];
            PartnerDao.insertPartner(app, partner);
        }
        return id;
    }

    static GhararMineActivity mine(String... members) {
        GhararMineActivity mine = Robolectric.buildActivity(GhararMineActivity.class, new Intent(app, GhararMineActivity.class)
                .putExtra("gharar_id", mineRow(CreationType.VAGHEII, members))).setup().get();
        ShadowLooper.idleMainLooper();
        return mine;
    }

    static ListView members(GhararMineActivity mine) {
        return mine.findViewById(R.id.mine_lst_contacts);
    }

    /** Long press, meeting button; refused without SEND_SMS, then unbought. */
    @Test
    public void createsAMeetingFromALongPress() {
        MapActivity map = map();
        buy(1L, 0);
        map.mapHandle.longClickMap(new LatLng(35.7, 51.4));
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.btn_create_gharar).performClick();
        assertEquals(Manifest.permission.SEND_SMS, shadowOf(map).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(map).clearNextStartedActivities();

        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        menu.findViewById(R.id.btn_create_gharar).performClick();
        map.getSupportFragmentManager().executePendingTransactions();
        assertTrue(map.getSupportFragmentManager().findFragmentByTag("gharar") instanceof ProductInfoDialog);
        assertNull(shadowOf(map).getNextStartedActivity());

        buy(1L, 1);
        menu.findViewById(R.id.btn_create_gharar).performClick();
        Intent mine = shadowOf(map).getNextStartedActivity();
        assertEquals(GhararMineActivity.class.getName(), mine.getComponent().getClassName());
        SharedPoint gharar = GhararRepository.getById(app, mine.getLongExtra("gharar_id", -1));
        assertEquals(MemberRole.OWNER + " " + CreationType.VAGHEII, gharar.role + " " + gharar.kind);
        assertEquals(35.7, gharar.location.latitude, 1e-6);
    }

    /** Name, description, date, time and address, saved on back. */
    @Test
    public void editsAMeeting() {
        GhararMineActivity mine = mine();
        type(mine.findViewById(R.id.mine_edt_nickname), "Lunch");
        type(mine.findViewById(R.id.mine_edt_description), "bring water");
        mine.findViewById(R.id.mine_btn_date).performClick();
        ShadowLooper.idleMainLooper();
        PersianDatePickerFragment date = (PersianDatePickerFragment) mine.getSupportFragmentManager().findFragmentByTag("ii");
        date.yearPicker.setValue(1405);
        date.monthPicker.setValue(1);
        date.dayPicker.setValue(1);
        ((ViewGroup) date.yearPicker.getParent().getParent()).getChildAt(1).performClick();
        mine.findViewById(R.id.mine_btn_time).performClick();
        ShadowLooper.idleMainLooper();
        TimePickerDialog time = (TimePickerDialog) ((DialogFragment) mine.getSupportFragmentManager().findFragmentByTag("timePicker")).getDialog();
        time.updateTime(17, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        mine.findViewById(R.id.mine_btn_change).performClick();
        shadowOf(mine).receiveResult(shadowOf(mine).getNextStartedActivityForResult().intent, 20, new Intent().putExtra("gharar_changed_addr", new Place(35.8, 51.5, 16f)));
        mine.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertTrue(mine.isFinishing());
        SharedPoint saved = GhararRepository.getById(app, mine.gharar.id);
        assertEquals("Lunch", saved.snippet);
        assertEquals("bring water", saved.title);
        assertEquals(35.8, saved.location.latitude, 1e-6);
        // 1 Farvardin 1405 is 21 March 2026.
        assertEquals("2026-03-21 17:30", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(saved.createdAt));
    }

    /** A member typed in and one from the phone book. */
    @Test
    public void addsMembersByHandAndFromContacts() {
        Robolectric.setupContentProvider(PartnerBlackWiteListActivityTest.PhoneBook.class, "com.android.contacts");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        GhararMineActivity mine = mine();
        mine.findViewById(R.id.mine_add_contact).performClick();
        ShadowLooper.idleMainLooper();
        View form = ((DialogFragment) mine.getSupportFragmentManager().findFragmentByTag("ii")).getView();
        type(form.findViewById(R.id.name_edit_text), "Ali");
        type(form.findViewById(R.id.value_edit_text), "09121234567");
        form.findViewById(R.id.submit_pair_button).performClick();
        mine.findViewById(R.id.mine_select_contact).performClick();
        shadowOf(mine).receiveResult(shadowOf(mine).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/contacts/7")));

        java.util.List<AddressRecord> stored = GhararRepository.getPartners(app, mine.gharar);
        assertEquals("09121234567", stored.get(0).phoneNumber);
        assertEquals("09120000009", stored.get(1).phoneNumber);
        assertEquals("Sara", text(row(members(mine), 1), 2131296785));
    }

    /** A member removed after confirmation. */
    @Test
    public void removesAMember() {
        GhararMineActivity mine = mine("Ali", "09121234567");
        row(members(mine), 0).findViewById(2131296783).performClick();
        confirm();
        assertEquals(0, members(mine).getAdapter().getCount());
        assertTrue(GhararRepository.getPartners(app, mine.gharar).isEmpty());
    }

    /** No members refused; then each member invited. */
    @Test
    public void invitesAllMembersBySms() {
        mine().findViewById(R.id.mine_btn_send_all).performClick();
        assertEquals(app.getString(2131755495), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        GhararMineActivity mine = mine("Ali", "09121234567");
        mine.findViewById(R.id.mine_btn_send_all).performClick();
        assertTrue(lastSms("09121234567").startsWith("RV:" + mine.gharar.id + ":"));
    }

    /** A member's row shows "not delivered" until the delivery report. */
    @Test
    public void showsEachMembersDeliveryState() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        GhararMineActivity mine = mine("Ali", "09121234567");
        // Without a description the invitation fits one SMS, whose report the shadow SmsManager keeps.
        type(mine.findViewById(R.id.mine_edt_description), "");
        mine.findViewById(R.id.mine_btn_send_all).performClick();
        ImageView icon = row(members(mine), 0).findViewById(2131296784);
        assertEquals(2131231148, shadowOf(icon.getDrawable()).getCreatedFromResId());

        shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDeliveryIntent().send(app, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        icon = row(members(mine), 0).findViewById(2131296784);
        assertEquals(2131231147, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /** A meeting deleted after confirmation. */
    @Test
    public void deletesAMeetingAfterConfirmation() {
        GhararMineActivity mine = mine("Ali", "09121234567");
        mine.findViewById(R.id.mine_btn_delete).performClick();
        confirm();
        assertTrue(mine.isFinishing());
        assertNull(GhararRepository.getById(app, mine.gharar.id));
    }

    /** Mine, invited, rows open their screens; select all, delete. */
    @Test
    public void listsMyAndInvitedMeetings() {
        mineRow(CreationType.VAGHEII);
        received(CreationType.VAGHEII, "Reza", "09127654321");
        GhararsListActivity list = Robolectric.setupActivity(GhararsListActivity.class);
        ListView rows = list.findViewById(R.id.actionList);
        assertEquals(1, rows.getAdapter().getCount());
        row(rows, 0).findViewById(2131296755).performClick();
        assertEquals(GhararMineActivity.class.getName(), next(list));

        ((RadioButton) list.findViewById(R.id.ghararRadio)).performClick();
        assertTrue(text(row(rows, 0), 2131296752).endsWith("Reza"));
        row(rows, 0).findViewById(2131296755).performClick();
        assertEquals(GhararInvitedActivity.class.getName(), next(list));

        list.findViewById(2131296758).performClick();
        list.findViewById(2131296743).performClick();
        confirm();
        assertEquals(0, rows.getAdapter().getCount());
        assertTrue(stored(MemberRole.INVITED, CreationType.VAGHEII).isEmpty());
        assertEquals(1, stored(MemberRole.OWNER, CreationType.VAGHEII).size());
    }

    /** Shown with its sender, marked read, never saved. */
    @Test
    public void showsAnInvitedMeetingReadOnly() {
        SharedPoint gharar = received(CreationType.VAGHEII, "Reza", "09127654321");
        GhararInvitedActivity invited = Robolectric.buildActivity(GhararInvitedActivity.class,
                new Intent(app, GhararInvitedActivity.class).putExtra("gharar_id", gharar.id)).setup().get();
        assertEquals("hi", text(invited.getWindow().getDecorView(), R.id.gharar_title));
        assertEquals("Reza", text(invited.getWindow().getDecorView(), R.id.gharar_info));
        assertTrue(GhararRepository.getById(app, gharar.id).shared);

        invited.gharar.snippet = "changed";
        invited.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("hi", GhararRepository.getById(app, gharar.id).snippet);
    }

    /** The address of a meeting made on the map: dragged, confirmed without asking once the address is in; a tap on the map only views. */
    @Test
    public void picksAndViewsTheMeetingAddressOnTheMap() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        buy(1L, 1);
        MapActivity map = map();
        map.mapHandle.longClickMap(new LatLng(35.7, 51.4));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_create_gharar).performClick();
        GhararMineActivity mine = follow(map, GhararMineActivity.class);
        mine.findViewById(R.id.mine_btn_change).performClick();
        GhararMapActivity pick = Robolectric.buildActivity(GhararMapActivity.class,
                shadowOf(mine).getNextStartedActivityForResult().intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        pick.mapHandle.dragMap(200, 0);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // The address of the new centre is in once its text shows again.
        MapScreen.await(() -> pick.findViewById(R.id.map_address).getVisibility() == View.VISIBLE);
        pick.findViewById(R.id.confirm_address).performClick();
        assertEquals(20, shadowOf(pick).getResultCode());
        Place picked = (Place) shadowOf(pick).getResultIntent().getSerializableExtra("gharar_changed_addr");
        assertTrue(picked.longitude < 51.4);

        mine.mapHandle.clickMap(new LatLng(35.7, 51.4));
        GhararMapActivity shown = Robolectric.buildActivity(GhararMapActivity.class,
                shadowOf(mine).getNextStartedActivityForResult().intent).setup().get();
        assertEquals(View.INVISIBLE, shown.findViewById(R.id.confirm_address).getVisibility());
    }
}
