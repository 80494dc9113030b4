package ir.syvovel.ren.ui;

import static ir.syvovel.ren.ui.MeetingsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.*;
import android.support.v4.app.DialogFragment;
import android.view.*;
import android.widget.*;

import com.google.android.gms.maps.model.LatLng;

import java.util.concurrent.TimeUnit;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.list.*;
import unnamed.*;

/** The SMS modules: free messages, location sharing and requests, their lists and the white list. */
@RunWith(RobolectricTestRunner.class)
public class SmsModulesTest {

    @Before
    public void setUp() {
        fresh();
    }

    static void clickGridItem(MapActivity map, int position) {
        GridView grid = map.findViewById(2131297757);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    static SharedPoint sent(CreationType kind) {
        return stored(MemberRole.OWNER, kind).get(0);
    }

    /** A fix under a minute old. */
    static void freshFix() {
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.71);
        fix.setLongitude(51.41);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The SMS modules menu, opened from the map screen's drawer. */
    static SMSModulesMenuActivity modulesMenu(MapActivity map) {
        ListView drawer = map.findViewById(2131296897);
        drawer.performItemClick(row(drawer, 1), 1, 1);
        return follow(map, SMSModulesMenuActivity.class);
    }

    /** The screen of everything exchanged with the person whose phone ends so, opened from the menu. */
    static GroupedGhararActivity person(SMSModulesMenuActivity menu, String phone) {
        tap(menu, "People");
        GroupedGhararListActivity people = follow(menu, GroupedGhararListActivity.class);
        ListView rows = people.findViewById(R.id.partnerList);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (((SharedPoint) rows.getAdapter().getItem(i)).address.phoneNumber.endsWith(phone)) {
                row(rows, i).findViewById(R.id.btn_gghararDetails).performClick();
            }
        }
        return follow(people, GroupedGhararActivity.class);
    }

    /** Drawer item, menu, three buttons by their words (the third once bought). */
    @Test
    public void modulesMenuOpensItsThreeScreens() {
        SMSModulesMenuActivity menu = modulesMenu(map());
        tap(menu, "Meetings");
        assertEquals(GhararsListActivity.class.getName(), next(menu));
        tap(menu, "People");
        assertEquals(GroupedGhararListActivity.class.getName(), next(menu));
        buy(6L, 0);
        tap(menu, "White/black list");
        menu.getSupportFragmentManager().executePendingTransactions();
        assertTrue(menu.getSupportFragmentManager().findFragmentByTag("bw_list") instanceof ProductInfoDialog);
        assertNull(shadowOf(menu).getNextStartedActivity());
        buy(6L, 1);
        tap(menu, "White/black list");
        assertEquals(PartnerBlackWiteListActivity.class.getName(), next(menu));
    }

    /** After the other radio, Mine and white show their own rows again. */
    @Test
    public void eachSwitchShowsItsOwnRows() {
        mineRow(CreationType.VAGHEII);
        sms(CreationType.VAGHEII, "park");
        PartnerBlackWiteListActivityTest.entry("Sara", "09120000001", ColorMode.WITE);
        PartnerBlackWiteListActivityTest.entry("Reza", "09120000002", ColorMode.BLACK);
        buy(6L, 1);
        SMSModulesMenuActivity menu = modulesMenu(map());
        tap(menu, "Meetings");
        GhararsListActivity meetings = follow(menu, GhararsListActivity.class);
        ((RadioButton) meetings.findViewById(R.id.ghararRadio)).performClick();
        ((RadioButton) meetings.findViewById(R.id.invitedRadio)).performClick();
        ListView rows = meetings.findViewById(R.id.actionList);
        assertEquals(MemberRole.OWNER, ((SharedPoint) rows.getAdapter().getItem(0)).role);

        tap(menu, "White/black list");
        PartnerBlackWiteListActivity lists = follow(menu, PartnerBlackWiteListActivity.class);
        ((RadioButton) lists.findViewById(R.id.partner_black_list)).performClick();
        ((RadioButton) lists.findViewById(R.id.partner_white_list)).performClick();
        ListView people = lists.findViewById(R.id.partner_list_view);
        assertEquals("Sara", ((TripRecord) people.getAdapter().getItem(0)).name);
    }

    /** A free message with a long-pressed map point goes out by SMS and is kept. */
    @Test
    public void sendsAFreeMessageWithAMapPoint() {
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        MapActivity map = map();
        map.mapHandle.longClickMap(new LatLng(35.7, 51.4));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_send_sms).performClick();
        form(map, "09121234567", "see you here");

        assertEquals("see you here", sent(CreationType.ALAKI).snippet);
        assertTrue(lastSms("09121234567").contains(":" + CreationType.ALAKI + ":"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("09121234567"));
    }

    /** From a saved marker's window on the navigation map. */
    @Test
    public void sendsASavedMarkerToAContact() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        GhararRepository.insert2(app, SharedPoint.create(new Place(35.72, 51.42, 15f), "bakery", "", IconType.defaultIcons().get(0)));
        MapActivity map = map();
        map.mapHandle.longClickMap(new LatLng(35.7, 51.4));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_navigation).performClick();
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();
        MapMarker bakery = null;
        // The saved markers load on a background task.
        for (int i = 0; i < 500 && bakery == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            for (MapMarker m : nav.mapHandle.getMarkers()) if (m.getPosition().latitude == 35.72) bakery = m;
        }
        nav.mapHandle.clickMarker(bakery);
        // As the map draws the adapter's window and forwards touches.
        View share = nav.mapHandle.getInfoWindowAdapter().getInfoWindow(bakery).findViewById(R.id.buttonE);
        share.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        share.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        form(nav, "09121234567", "bakery");

        assertTrue(lastSms("09121234567").contains(":" + CreationType.ALAKI + ":"));
        assertEquals("bakery", sent(CreationType.ALAKI).title);
        assertEquals(35.72, sent(CreationType.ALAKI).location.latitude, 1e-6);
    }

    /** From the sheet, once bought. */
    @Test
    public void asksAContactForTheirLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        MapActivity map = map();
        buy(3L, 0);
        clickGridItem(map, 0);
        map.getSupportFragmentManager().executePendingTransactions();
        assertTrue(map.getSupportFragmentManager().findFragmentByTag("kojayii") instanceof ProductInfoDialog);

        buy(3L, 1);
        clickGridItem(map, 0);
        form(map, "09121234567", "");
        assertTrue(lastSms("09121234567").contains(":" + CreationType.DARKHASTE_RASAD + ":"));
    }

    /** The options grid sends my location to a contact. */
    @Test
    public void sendsMyLocationToAContact() {
        freshFix();
        MapActivity map = map();
        clickGridItem(map, 1);
        form(map, "09121234567", "");
        assertTrue(lastSms("09121234567").contains(":" + CreationType.JAVAB_RASAD + ":"));
        assertEquals(35.71, sent(CreationType.JAVAB_RASAD).location.latitude, 1e-6);
    }

    /** Location requests are listed per person, and a row opens that person's screen. */
    @Test
    public void listsLocationRequestsPerPerson() {
        received(CreationType.DARKHASTE_RASAD, "Reza", "09127654321");
        RasadListActivity list = Robolectric.setupActivity(RasadListActivity.class);
        ListView rows = list.findViewById(R.id.rasad_list_view);
        assertEquals(1, rows.getAdapter().getCount());
        row(rows, 0).findViewById(R.id.invite_detail_button).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertTrue(open.getBooleanExtra("has_unreaded_darkhast", false));
        RasadActivity person = Robolectric.buildActivity(RasadActivity.class, open).setup().get();
        assertEquals(1, ((ListView) person.findViewById(R.id.grouped_gharar_list)).getAdapter().getCount());
    }

    /** Reply and white-list, once bought. */
    @Test
    public void answersALocationRequest() {
        freshFix();
        SharedPoint request = received(CreationType.DARKHASTE_RASAD, "Reza", "09127654321");
        RasadActivity person = Robolectric.buildActivity(RasadActivity.class, new Intent(app, RasadActivity.class)
                .putExtra("gharar", request).putExtra("has_unreaded_darkhast", true)).setup().get();
        ShadowLooper.idleMainLooper();
        View answer = ((DialogFragment) person.getSupportFragmentManager().findFragmentByTag("partner")).getView();
        buy(6L, 0);
        ((RadioButton) answer.findViewById(R.id.option_send_javab_wl)).setChecked(true);
        answer.findViewById(R.id.button_confirm_category).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(PartnerWbListDao.getWbEntriesByType(app, ColorMode.WITE).isEmpty());

        buy(6L, 1);
        answer.findViewById(R.id.button_confirm_category).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("09127654321", PartnerWbListDao.getWbEntriesByType(app, ColorMode.WITE).get(0).phoneNumber);
        assertTrue(lastSms("09127654321").contains(":" + CreationType.JAVAB_RASAD + ":"));
    }

    /** From the per-person screen: an unread request offers the answer; answered and white-listed. */
    @Test
    public void answersARequestFromThePersonScreen() {
        freshFix();
        buy(6L, 1);
        sms(CreationType.DARKHASTE_RASAD, "");
        GroupedGhararActivity reza = person(modulesMenu(map()), "9127654321");
        View answer = ((DialogFragment) reza.getSupportFragmentManager().findFragmentByTag("iiiiii")).getView();
        ((RadioButton) answer.findViewById(R.id.option_send_javab_wl)).setChecked(true);
        answer.findViewById(R.id.button_confirm_category).performClick();
        ShadowLooper.idleMainLooper();
        String phone = PartnerWbListDao.getWbEntriesByType(app, ColorMode.WITE).get(0).phoneNumber;
        assertTrue(phone.endsWith("9127654321"));
        assertTrue(lastSms(phone).contains(":" + CreationType.JAVAB_RASAD + ":"));
    }

    /** Sent and received messages are listed, each row opening its screen. */
    @Test
    public void listsSentAndReceivedMessages() {
        mineRow(CreationType.ALAKI, "Ali", "09121234567");
        received(CreationType.ALAKI, "Reza", "09127654321");
        SMSListActivity list = Robolectric.setupActivity(SMSListActivity.class);
        ListView rows = list.findViewById(R.id.actionList);
        assertTrue(text(row(rows, 0), 2131296752).endsWith("Ali"));
        row(rows, 0).findViewById(2131296755).performClick();
        assertEquals(SMSMineActivity.class.getName(), next(list));

        ((RadioButton) list.findViewById(R.id.ghararRadio)).performClick();
        assertTrue(text(row(rows, 0), 2131296752).endsWith("Reza"));
        row(rows, 0).findViewById(2131296755).performClick();
        assertEquals(SMSInvitedActivity.class.getName(), next(list));
    }

    /** A message sent from the map and one received show their text; the sent one is resent. */
    @Test
    public void showsASentAndAReceivedMessage() {
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        MapActivity map = map();
        map.mapHandle.longClickMap(new LatLng(35.7, 51.4));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_send_sms).performClick();
        form(map, "09121234567", "see you here");
        sms(CreationType.ALAKI, "hi there");
        SMSModulesMenuActivity menu = modulesMenu(map);

        GroupedGhararActivity ali = person(menu, "09121234567");
        row(ali.findViewById(R.id.grouped_gharar_list), 0).findViewById(R.id.btn_gharar_details).performClick();
        SMSMineActivity mine = follow(ali, SMSMineActivity.class);
        assertEquals("see you here", text(mine.getWindow().getDecorView(), R.id.mineTitleText));
        tap(mine, "Resend");
        assertEquals("see you here", shadowOf(mine).getNextStartedActivity().getStringExtra("sms_body"));

        GroupedGhararActivity reza = person(menu, "9127654321");
        row(reza.findViewById(R.id.grouped_gharar_list), 0).findViewById(R.id.btn_gharar_details).performClick();
        View invited = follow(reza, SMSInvitedActivity.class).getWindow().getDecorView();
        assertEquals("hi there", text(invited, R.id.invitedTitleText));
        assertTrue(text(invited, R.id.invitedDetailText).endsWith("9127654321"));
    }

    /** One row per person, opened, selected and deleted. */
    @Test
    public void showsAndDeletesEverythingExchangedWithOnePerson() {
        received(CreationType.ALAKI, "Reza", "09127654321");
        received(CreationType.JAVAB_RASAD, "Reza", "09127654321");
        GroupedGhararListActivity people = Robolectric.setupActivity(GroupedGhararListActivity.class);
        ListView rows = people.findViewById(R.id.partnerList);
        assertEquals(1, rows.getAdapter().getCount());
        row(rows, 0).findViewById(R.id.btn_gghararDetails).performClick();
        GroupedGhararActivity person = Robolectric.buildActivity(GroupedGhararActivity.class,
                shadowOf(people).getNextStartedActivity()).setup().get();
        ListView exchanged = person.findViewById(R.id.grouped_gharar_list);
        assertEquals(2, exchanged.getAdapter().getCount());

        person.findViewById(R.id.belongto_request_new_gharar).performClick();
        person.findViewById(R.id.belongto_back).performClick();
        confirm();
        assertEquals(0, exchanged.getAdapter().getCount());
        assertTrue(GhararRepository.getPartnerList(app, 0).isEmpty());
    }

    /** A sent message without a delivery report shows the undelivered status. */
    @Test
    public void aSentMessageWithoutADeliveryReportShowsUndelivered() {
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        MapActivity map = map();
        map.mapHandle.longClickMap(new LatLng(35.7, 51.4));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_send_sms).performClick();
        form(map, "09121234567", "see you here");

        GroupedGhararActivity ali = person(modulesMenu(map), "09121234567");
        row(ali.findViewById(R.id.grouped_gharar_list), 0).findViewById(R.id.btn_gharar_details).performClick();
        ImageView status = follow(ali, SMSMineActivity.class).findViewById(R.id.mineActionButton);
        assertEquals(R.drawable.icon_negative, shadowOf(status.getDrawable()).getCreatedFromResId());
    }
}
