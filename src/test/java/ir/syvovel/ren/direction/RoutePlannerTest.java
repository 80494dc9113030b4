package ir.syvovel.ren.direction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import ir.syvovel.ren.R;
import ir.syvovel.ren.helper.WebServiceHandler;
import ir.syvovel.ren.server.LocalWebServer;
import ir.syvovel.ren.ui.list.DirectionListActivity;
import unnamed.AdInfo;
import unnamed.DirectionDao;
import unnamed.DirectionListAdapter;
import unnamed.DirectionsHelper;
import unnamed.Place;
import unnamed.ProductDao;
import unnamed.Route;

/** The saved-route list the route planner opens, with routes of the stand-in web service. */
@RunWith(RobolectricTestRunner.class)
public class RoutePlannerTest {

    private static final LatLng SRC = new LatLng(35.70, 51.40);
    private static final LatLng DES = new LatLng(35.72, 51.43);

    private Context context;
    private LocalWebServer web;

    @Before
    public void startServer() throws Exception {
        ir.syvovel.ren.FreshDatabase.reset();
        context = RuntimeEnvironment.getApplication();
        web = LocalWebServer.start(context);
    }

    @After
    public void stopServer() {
        web.stop();
    }

    private static Place place(LatLng p) {
        return new Place(p, 15.01f);
    }

    /** The saved routes are listed, filtered, deleted, and opened only once product 1001 is bought. */
    @Test
    public void savedRoutesListFilterDeleteOpen() {
        JsonObject answer = WebServiceHandler.getRoute(context, 1, SRC, DES, new ArrayList<LatLng>(), false, false);
        Route route = DirectionsHelper.parseGraphHopperRoutes(context, place(SRC), place(DES), 1, answer).second.get(0);
        route.summary = "to work";
        long workId = DirectionDao.insertDirection(context, route);
        route.summary = "to school";
        DirectionDao.insertDirection(context, route);

        ActivityController<DirectionListActivity> controller = Robolectric.buildActivity(DirectionListActivity.class).setup();
        DirectionListActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.directionList);
        DirectionListAdapter adapter = DirectionListActivity.getDirectionAdapter(activity);
        assertEquals(2, adapter.getCount());

        ((EditText) activity.findViewById(R.id.dirctionfilter)).setText("work");
        ShadowLooper.idleMainLooper();
        assertEquals(1, adapter.getCount());
        assertEquals(workId, adapter.getDirection(0).id);

        // Opening is refused while the product is not bought.
        View row = adapter.getView(0, null, list);
        row.findViewById(2131296588).performClick();
        assertFalse(activity.isFinishing());

        AdInfo product = ProductDao.getProductById(context, 1001);
        if (product == null) {
            ProductDao.saveProduct(context, new AdInfo(1001, "direction", 0, "", 0, 3, "direction", "", "", 0L));
        } else {
            product.status = 3;
            ProductDao.updateProduct(context, 1001, product);
        }
        row.findViewById(2131296588).performClick();
        assertTrue(activity.isFinishing());
        Intent result = Shadows.shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals(workId, result.getLongExtra("load_direction", -1));

        // Select all and delete.
        ((EditText) activity.findViewById(R.id.dirctionfilter)).setText("");
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.dialog_next).performClick();
        activity.findViewById(R.id.dialog_cancel).performClick();
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, DirectionDao.listDirections(context, 0).size());
        assertNull(DirectionDao.findDirection(context, workId));
    }

    @Test
    public void aRouteSavedWithoutPointsOrStepsIsReadBack() {
        JsonObject answer = WebServiceHandler.getRoute(context, 1, SRC, DES, new ArrayList<LatLng>(), false, false);
        Route route = DirectionsHelper.parseGraphHopperRoutes(context, place(SRC), place(DES), 1, answer).second.get(0);
        route.points.clear();
        route.steps.clear();
        long id = DirectionActivity.saveDirection(context, route);

        Route saved = DirectionDao.findDirection(context, id);
        assertEquals(id, saved.id);
        assertTrue(saved.points.isEmpty());
    }
}
