package ir.syvovel.ren.reciever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ir.syvovel.ren.ui.StoreActivity;

/** A finished or clicked download opens the store with its id; a repeated completion does not. */
@RunWith(RobolectricTestRunner.class)
public class DownloadRecieverTest {

    @Test
    public void completedOnceAndClickedOpenTheStore() {
        Application app = RuntimeEnvironment.getApplication();
        Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 42L);

        new DownloadReciever().onReceive(app, complete);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("download_finished", opened.getAction());
        assertEquals(42L, opened.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0));

        new DownloadReciever().onReceive(app, complete);
        assertNull(shadowOf(app).getNextStartedActivity());

        new DownloadReciever().onReceive(app, new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 42L));
        assertEquals("download_clicked", shadowOf(app).getNextStartedActivity().getAction());
    }
}
