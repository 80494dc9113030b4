package ir.syvovel.ren.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.Manifest;
import android.content.Intent;
import android.widget.TextView;
import ir.syvovel.ren.ui.list.SMSListActivity;
import unnamed.PartnerDao;
import android.widget.RadioButton;
import ir.syvovel.ren.ui.list.RasadListActivity;
import unnamed.AddressRecord;
import unnamed.ColorMode;
import unnamed.PartnerWbListDao;
import unnamed.Place;
import android.location.Location;
import android.location.LocationManager;
import android.widget.GridView;
import android.support.v4.app.DialogFragment;
import android.telephony.SmsManager;
import android.widget.EditText;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import unnamed.CreationType;
import unnamed.GhararRepository;
import unnamed.MemberRole;
import unnamed.SharedPoint;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ir.syvovel.ren.FreshDatabase;
import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.list.GhararsListActivity;
import ir.syvovel.ren.ui.list.GroupedGhararListActivity;
import ir.syvovel.ren.ui.list.PartnerBlackWiteListActivity;

/** The SMS modules: the menu, free messages, location requests and their lists. */
@RunWith(RobolectricTestRunner.class)
public class SmsModulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        FreshDatabase.reset();
    }

    static String next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** J1: the drawer's SMS-modules item opens the menu; its buttons open the lists, the third once bought. */
    @Test
    public void modulesMenuOpensItsThreeScreens() {
        MapActivity map = MeetingsTest.map();
        ListView drawer = map.findViewById(2131296897);
        drawer.performItemClick(drawer.getAdapter().getView(1, null, drawer), 1, 1);
        Intent menuIntent = shadowOf(map).getNextStartedActivity();
        SMSModulesMenuActivity menu = Robolectric.buildActivity(SMSModulesMenuActivity.class, menuIntent).setup().get();

        menu.findViewById(R.id.menuButtonOne).performClick();
        assertEquals(GhararsListActivity.class.getName(), next(menu));
        menu.findViewById(R.id.menuButtonTwo).performClick();
        assertEquals(GroupedGhararListActivity.class.getName(), next(menu));
        MeetingsTest.buy(6L, 0);
        menu.findViewById(R.id.menuButtonThree).performClick();
        assertNotNull(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
        assertEquals(null, shadowOf(menu).getNextStartedActivity());
        MeetingsTest.buy(6L, 1);
        menu.findViewById(R.id.menuButtonThree).performClick();
        assertEquals(PartnerBlackWiteListActivity.class.getName(), next(menu));
    }

    /** Types the number and the text into the contact form and presses OK. */
    static void answerContactForm(android.support.v4.app.FragmentActivity activity, String number, String text) {
        ShadowLooper.idleMainLooper();
        View form = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ii")).getView();
        ((EditText) form.findViewById(R.id.edt_name)).setText(number);
        ((EditText) form.findViewById(R.id.edt_number)).setText(text);
        form.findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String lastSms(String to) {
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals(to, sms.getDestinationAddress());
        return sms.getText();
    }

    /** J11: a long press, "send SMS", a number and a text: the point goes out as a message of mine. */
    @Test
    public void sendsAFreeMessageWithAMapPoint() {
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        MapActivity map = MeetingsTest.map();
        map.mapHandle.longClickMap(new LatLng(35.7, 51.4));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_send_sms).performClick();
        answerContactForm(map, "09121234567", "see you here");

        List<SharedPoint> sent = GhararRepository.getByOwnerAndCreationType(app, MemberRole.OWNER.toString(), CreationType.ALAKI.toString());
        assertEquals("see you here", sent.get(0).snippet);
        assertTrue(lastSms("09121234567").contains(":" + CreationType.ALAKI + ":"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("09121234567"));
    }

    static void clickGridItem(MapActivity map, int position) {
        GridView grid = map.findViewById(2131297757);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /** J13: the sheet's "where are you" item asks a contact for their location, once bought. */
    @Test
    public void asksAContactForTheirLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        MapActivity map = MeetingsTest.map();
        MeetingsTest.buy(3L, 0);
        clickGridItem(map, 0);
        assertEquals("kojayii", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());

        MeetingsTest.buy(3L, 1);
        clickGridItem(map, 0);
        answerContactForm(map, "09121234567", "");
        assertTrue(lastSms("09121234567").contains(":" + CreationType.DARKHASTE_RASAD + ":"));
        assertEquals(1, GhararRepository.getByOwnerAndCreationType(app, MemberRole.OWNER.toString(), CreationType.DARKHASTE_RASAD.toString()).size());
    }

    /** J14: "I am here" sends a fix under a minute old to a contact. */
    @Test
    public void sendsMyLocationToAContact() {
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MapActivity map = MeetingsTest.map();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.71);
        fix.setLongitude(51.41);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(fix);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        clickGridItem(map, 1);
        answerContactForm(map, "09121234567", "");
        assertTrue(lastSms("09121234567").contains(":" + CreationType.JAVAB_RASAD + ":"));
        SharedPoint sent = GhararRepository.getByOwnerAndCreationType(app, MemberRole.OWNER.toString(), CreationType.JAVAB_RASAD.toString()).get(0);
        assertEquals(35.71, sent.location.latitude, 1e-6);
    }

    /** A location request (or other row) a partner sent me, as the SMS receiver stores it: unread. */
    static SharedPoint received(CreationType kind, String from, String phone) {
        AddressRecord owner = new AddressRecord();
        owner.name = from;
        owner.phoneNumber = phone;
        SharedPoint gharar = new SharedPoint(MemberRole.INVITED, owner, new Place(35.75, 51.45, 15f), new java.util.Date());
        gharar.kind = kind;
        gharar.snippet = "hi";
        return GhararRepository.insertWithId(RuntimeEnvironment.getApplication(), gharar);
    }

    static void freshFix() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.71);
        fix.setLongitude(51.41);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** J20: the per-person request summaries; a row opens that person's requests. */
    @Test
    public void listsLocationRequestsPerPerson() {
        received(CreationType.DARKHASTE_RASAD, "Reza", "09127654321");
        RasadListActivity list = Robolectric.setupActivity(RasadListActivity.class);
        ListView rows = list.findViewById(R.id.rasad_list_view);
        assertEquals(1, rows.getAdapter().getCount());
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.invite_detail_button).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertTrue(open.getBooleanExtra("has_unreaded_darkhast", false));
        RasadActivity person = Robolectric.buildActivity(RasadActivity.class, open).setup().get();
        assertEquals(1, ((ListView) person.findViewById(R.id.grouped_gharar_list)).getAdapter().getCount());
    }

    /** J15: an unread request is answered with my location; white-listing needs purchase 6. */
    @Test
    public void answersALocationRequest() {
        freshFix();
        SharedPoint request = received(CreationType.DARKHASTE_RASAD, "Reza", "09127654321");
        request.deleted = true;
        RasadActivity person = Robolectric.buildActivity(RasadActivity.class,
                new Intent(app, RasadActivity.class).putExtra("gharar", request).putExtra("has_unreaded_darkhast", true)).setup().get();
        ShadowLooper.idleMainLooper();
        DialogFragment answer = (DialogFragment) person.getSupportFragmentManager().findFragmentByTag("partner");
        MeetingsTest.buy(6L, 0);
        ((RadioButton) answer.getView().findViewById(R.id.option_send_javab_wl)).setChecked(true);
        answer.getView().findViewById(R.id.button_confirm_category).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(answer.isAdded());
        assertTrue(PartnerWbListDao.getWbEntriesByType(app, ColorMode.WITE).isEmpty());

        MeetingsTest.buy(6L, 1);
        answer.getView().findViewById(R.id.button_confirm_category).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("09127654321", PartnerWbListDao.getWbEntriesByType(app, ColorMode.WITE).get(0).phoneNumber);
        assertTrue(lastSms("09127654321").contains(":" + CreationType.JAVAB_RASAD + ":"));
    }

    /** A message of mine to a partner, as the "send SMS" menu stores it. */
    static long sentMessage(String title, String to, String phone) {
        AddressRecord owner = new AddressRecord();
        owner.phoneNumber = "";
        SharedPoint point = new SharedPoint(MemberRole.OWNER, owner, new Place(35.7, 51.4, 15f), new java.util.Date());
        point.kind = CreationType.ALAKI;
        point.title = title;
        AddressRecord partner = new AddressRecord();
        partner.name = to;
        partner.phoneNumber = phone;
        partner.partnerGhararId = GhararRepository.insert2(RuntimeEnvironment.getApplication(), point);
        PartnerDao.insertPartner(RuntimeEnvironment.getApplication(), partner);
        return partner.partnerGhararId;
    }

    static String rowText(ListView rows, int position, int id) {
        return ((TextView) rows.getAdapter().getView(position, null, rows).findViewById(id)).getText().toString();
    }

    /** J17: sent messages, and on the other radio received ones, each row opening its screen. */
    @Test
    public void listsSentAndReceivedMessages() {
        sentMessage("lunch", "Ali", "09121234567");
        received(CreationType.ALAKI, "Reza", "09127654321");
        SMSListActivity list = Robolectric.setupActivity(SMSListActivity.class);
        ListView rows = list.findViewById(R.id.actionList);
        assertTrue(rowText(rows, 0, 2131296752).endsWith("Ali"));
        rows.getAdapter().getView(0, null, rows).findViewById(2131296755).performClick();
        assertEquals(SMSMineActivity.class.getName(), next(list));

        ((RadioButton) list.findViewById(R.id.ghararRadio)).performClick();
        assertTrue(rowText(rows, 0, 2131296752).endsWith("Reza"));
        rows.getAdapter().getView(0, null, rows).findViewById(2131296755).performClick();
        assertEquals(SMSInvitedActivity.class.getName(), next(list));
    }

    /** J18: a sent message shows its title and recipient; a received one its sender, and is marked read. */
    @Test
    public void showsASentAndAReceivedMessage() {
        long sent = sentMessage("lunch", "Ali", "09121234567");
        SMSMineActivity mine = Robolectric.buildActivity(SMSMineActivity.class,
                new Intent(app, SMSMineActivity.class).putExtra("gharar_id", sent)).setup().get();
        assertEquals("lunch", ((TextView) mine.findViewById(R.id.mineTitleText)).getText().toString());
        assertEquals("Ali", ((TextView) mine.findViewById(R.id.mineNameText)).getText().toString());
        assertEquals("09121234567", ((TextView) mine.findViewById(R.id.mineDateText)).getText().toString());

        SharedPoint got = received(CreationType.ALAKI, "Reza", "09127654321");
        SMSInvitedActivity invited = Robolectric.buildActivity(SMSInvitedActivity.class,
                new Intent(app, SMSInvitedActivity.class).putExtra("gharar_id", got.id)).setup().get();
        assertEquals("Reza", ((TextView) invited.findViewById(R.id.invitedSubjectText)).getText().toString());
        assertEquals("09127654321", ((TextView) invited.findViewById(R.id.invitedDetailText)).getText().toString());
        assertTrue(GhararRepository.getById(app, got.id).shared);
    }

    /** J19: one row per person; it opens everything exchanged with them, which select-all and delete empty. */
    @Test
    public void showsAndDeletesEverythingExchangedWithOnePerson() {
        received(CreationType.ALAKI, "Reza", "09127654321");
        received(CreationType.JAVAB_RASAD, "Reza", "09127654321");
        GroupedGhararListActivity people = Robolectric.setupActivity(GroupedGhararListActivity.class);
        ListView rows = people.findViewById(R.id.partnerList);
        assertEquals(1, rows.getAdapter().getCount());
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.btn_gghararDetails).performClick();
        GroupedGhararActivity person = Robolectric.buildActivity(GroupedGhararActivity.class,
                shadowOf(people).getNextStartedActivity()).setup().get();
        ListView exchanged = person.findViewById(R.id.grouped_gharar_list);
        assertEquals(2, exchanged.getAdapter().getCount());

        person.findViewById(R.id.belongto_request_new_gharar).performClick();
        person.findViewById(R.id.belongto_back).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, exchanged.getAdapter().getCount());
        assertTrue(GhararRepository.getPartnerList(app, 0).isEmpty());
    }

    /** J12: a saved marker on the navigation map, its window's share button, a number: the marker goes out by SMS. */
    @Test
    public void sendsASavedMarkerToAContact() {
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        GhararRepository.insert2(app, SharedPoint.create(new Place(35.72, 51.42, 15f), "bakery", "", unnamed.IconType.defaultIcons().get(0)));
        MapActivity map = MeetingsTest.map();
        map.mapHandle.longClickMap(new LatLng(35.7, 51.4));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_navigation).performClick();
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();
        unnamed.MapMarker bakery = null;
        // The saved markers load on a background task.
        for (int i = 0; i < 500 && bakery == null; i++) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            for (unnamed.MapMarker marker : nav.mapHandle.getMarkers()) {
                if (marker.getPosition().latitude == 35.72) bakery = marker;
            }
            if (bakery == null) try { Thread.sleep(20); } catch (InterruptedException e) { }
        }
        nav.mapHandle.clickMarker(bakery);
        View share = nav.mapHandle.getInfoWindowAdapter().getInfoWindow(bakery).findViewById(R.id.buttonE);
        share.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        share.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        answerContactForm(nav, "09121234567", "bakery");

        assertTrue(lastSms("09121234567").contains(":" + CreationType.ALAKI + ":"));
        SharedPoint sent = GhararRepository.getByOwnerAndCreationType(app, MemberRole.OWNER.toString(), CreationType.ALAKI.toString()).get(0);
        assertEquals("bakery", sent.title);
        assertEquals(35.72, sent.location.latitude, 1e-6);
    }
}
