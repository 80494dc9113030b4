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
}
