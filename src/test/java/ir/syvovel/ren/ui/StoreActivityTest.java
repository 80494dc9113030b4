package ir.syvovel.ren.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.R;
import ir.syvovel.ren.reciever.DownloadReciever;
import ir.syvovel.ren.server.LocalWebServer;
import ir.syvovel.ren.ui.list.DownloadListActivity;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import unnamed.AdInfo;
import unnamed.DatabaseHelper2;
import unnamed.MapHelper;
import unnamed.ProductDao;

/** The store's jobs as a user runs them: tabs, buying, restoring, downloading a map, picking a city. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StoreActivityTest.DownloadManagerWithLast.class)
public class StoreActivityTest {

    /** Robolectric's download cursor cannot tell its last row; the device's can. */
    @Implements(DownloadManager.class)
    public static class DownloadManagerWithLast extends ShadowDownloadManager {
        @Implementation
        @Override
        protected Cursor query(DownloadManager.Query query) {
            return new CursorWrapper(super.query(query)) {
                @Override
                public boolean isLast() {
                    return getPosition() == getCount() - 1;
                }

                // Robolectric reads only the status as an int; a device reads the id and reason too.
                @Override
                public int getInt(int column) {
                    if (column == getColumnIndex(DownloadManager.COLUMN_STATUS)) {
                        return super.getInt(column);
                    }
                    try {
                        return (int) getLong(column);
                    } catch (RuntimeException e) {
                        return super.getInt(column);
                    }
                }
            };
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private LocalWebServer web;

    @Before
    public void freshDatabase() throws Exception {
        for (String name : new String[]{"database", "instance"}) {
            Field f = DatabaseHelper2.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        MapHelper.storageRoot = null;
        // As in a fresh process, no package list has been fetched yet.
        DownloadActivity.configJson = "";
        web = LocalWebServer.start(app);
    }

    @After
    public void stopServer() {
        web.stop();
    }

    private StoreActivity open(Intent intent) {
        StoreActivity activity = Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Intent store() {
        return new Intent(app, StoreActivity.class);
    }

    private static String title(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getTitle());
    }

    private ExpandableListView mapsList(StoreActivity activity) {
        Fragment maps = activity.getSupportFragmentManager().findFragmentByTag("maps_tag");
        return (ExpandableListView) maps.getView().findViewById(2131296980);
    }

    private View childRow(ExpandableListView list, int group, int child) {
        return list.getExpandableListAdapter().getChildView(group, child, false, null, list);
    }

    /** The first map the maps tab lists as not bought: its group and child position. */
    private int[] firstMap(ExpandableListView list) {
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(g); c++) {
                if (((AdInfo) list.getExpandableListAdapter().getChild(g, c)).status == 0) {
                    return new int[]{g, c};
                }
            }
        }
        throw new AssertionError("no unbought map in the maps tab");
    }

    @Test
    public void browsingTabsAndBuyingAMapEndsUnpaid() {
        StoreActivity activity = open(store());
        assertEquals("special_tag", StoreActivity.getTabHost(activity).getCurrentTabTag());
        // No billing service answers: setup reports the error.
        assertEquals(activity.getString(2131755424), title((AlertDialog) ShadowAlertDialog.getLatestDialog()));

        activity = open(store().putExtra("goto_maps", true));
        assertEquals("maps_tag", StoreActivity.getTabHost(activity).getCurrentTabTag());
        ExpandableListView list = mapsList(activity);
        int[] map = firstMap(list);
        AdInfo product = (AdInfo) list.getExpandableListAdapter().getChild(map[0], map[1]);
        View group = list.getExpandableListAdapter().getGroupView(map[0], false, null, list);
        group.findViewById(R.id.text_title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The market app is not installed, so buying stops at the market dialog and nothing is bought.
        assertEquals(activity.getString(R.string.bazaarErrorTitle), title((AlertDialog) ShadowAlertDialog.getLatestDialog()));
        assertEquals(0, ProductDao.getProductById(activity, product.id).status);
    }

    @Test
    public void restoringPurchasesReportsTheFailureWithRetry() {
        StoreActivity activity = open(store());
        activity.findViewById(R.id.buy_premium_button).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog error = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(title(error).startsWith(activity.getString(2131755424)));
        assertEquals(activity.getString(2131756551), error.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(activity.getString(2131755125), error.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertEquals(0, ProductDao.getProductById(activity, 1005).status);
    }

    @Test
    public void downloadingABoughtMapMovesItToItsMapFile() throws Exception {
        StoreActivity activity = open(store().putExtra("goto_maps", true));
        ExpandableListView list = mapsList(activity);
        int[] map = firstMap(list);
        AdInfo product = (AdInfo) list.getExpandableListAdapter().getChild(map[0], map[1]);

        // Unbought: the row's button only explains, nothing is queued.
        childRow(list, map[0], map[1]).findViewById(R.id.btn_resume).performClick();
        DownloadManagerWithLast downloads = Shadow.extract(app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(0, downloads.getRequestCount());

        // A device's download ids start at 1, Robolectric's at 0; the store takes an id of 0 for none.
        ((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1:8089/other")).setTitle("other").setDescription("other"));
        ProductDao.getProductById(activity, product.id).reloadWith("bought-by-test", activity);
        activity = open(store().putExtra("goto_maps", true));
        MapScreen.await(() -> DownloadActivity.configJson.length() > 0);
        list = mapsList(activity);
        childRow(list, map[0], map[1]).findViewById(R.id.btn_resume).performClick();
        assertEquals(2, downloads.getRequestCount());
        AdInfo queued = ProductDao.getProductById(activity, product.id);
        assertEquals(3, queued.status);
        DownloadManager.Request request = downloads.getRequest(queued.longitude);

        // The download completes: the package the list names lands at the request's destination.
        File downloaded = new File(shadowOf(request).getDestination().getPath());
        downloaded.getParentFile().mkdirs();
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
            Files.copy(in, downloaded.toPath());
        }
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        new DownloadReciever().onReceive(app, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, queued.longitude));
        Intent finished = shadowOf(app).getNextStartedActivity();
        assertEquals("download_finished", finished.getAction());
        open(finished);
        assertEquals(2, ProductDao.getProductById(activity, product.id).status);
        assertTrue(new File(MapHelper.getMapFileName(activity, product)).exists());
    }

    // Delete: the own-maps tab lists the running download; deleting it stops it and the map stays bought.
    @Test
    public void deletingADownloadRemovesItAndKeepsTheMapBought() throws Exception {
        StoreActivity activity = open(store().putExtra("goto_maps", true));
        ExpandableListView list = mapsList(activity);
        int[] map = firstMap(list);
        AdInfo product = (AdInfo) list.getExpandableListAdapter().getChild(map[0], map[1]);
        ((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1:8089/other")).setTitle("other").setDescription("other"));
        ProductDao.getProductById(activity, product.id).reloadWith("bought-by-test", activity);
        activity = open(store().putExtra("goto_maps", true));
        MapScreen.await(() -> DownloadActivity.configJson.length() > 0);
        list = mapsList(activity);
        childRow(list, map[0], map[1]).findViewById(R.id.btn_resume).performClick();
        long downloadId = ProductDao.getProductById(activity, product.id).longitude;

        StoreActivity.getTabHost(activity).setCurrentTabByTag("download_tag");
        shadowOf(Looper.getMainLooper()).idle();
        Fragment own = activity.getSupportFragmentManager().findFragmentByTag("download_tag");
        ListView rows = (ListView) own.getView().findViewById(2131297682);
        assertEquals(1, rows.getAdapter().getCount());
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.btn_toggle_read).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadManagerWithLast downloads = Shadow.extract(app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(null, downloads.getRequest(downloadId));
        assertEquals(1, ProductDao.getProductById(activity, product.id).status);
    }

    @Test
    public void pickingACityReturnsItsLocation() {
        StoreActivity activity = open(store().putExtra("goto_maps", true));
        ExpandableListView list = mapsList(activity);
        int[] map = firstMap(list);
        View group = list.getExpandableListAdapter().getGroupView(map[0], false, null, list);
        group.findViewById(R.id.btn_expand).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertNotNull((LatLng) result.getParcelableExtra("map_new_loc"));
        assertEquals(15.0f, result.getFloatExtra("map_new_zoom", 0), 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadListShowsItsStoreNoticeOnce() {
        Intent finished = new Intent(app, DownloadListActivity.class).setAction("download_finished")
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 42L);
        DownloadListActivity activity = Robolectric.buildActivity(DownloadListActivity.class, finished).setup().get();
        AlertDialog notice = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.fromStoreLabel), title(notice));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("is_store_alert_showed", false));
        Robolectric.buildActivity(DownloadListActivity.class, finished).setup();
        assertTrue(notice == ShadowAlertDialog.getLatestDialog());
    }
}
