package ir.syvovel.ren.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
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
}
