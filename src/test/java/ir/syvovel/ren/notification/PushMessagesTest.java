package ir.syvovel.ren.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ir.syvovel.ren.FreshDatabase;
import ir.syvovel.ren.helper.WebServiceHandler;
import ir.syvovel.ren.server.AccountEndpoints;
import ir.syvovel.ren.server.LocalWebServer;
import ir.syvovel.ren.ui.SplashActivity;
import unnamed.MessageDao;
import unnamed.NotificationContent;
import unnamed.UiHelper;

@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private LocalWebServer web;

    @Before
    public void setUp() throws Exception {
        FreshDatabase.reset();
        web = LocalWebServer.start(context);
    }

    @After
    public void tearDown() {
        web.stop();
    }

    private MyFirebaseMessagingService service() {
        return Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    private static Map<String, String> data(String title, int showType) {
        Map<String, String> data = new HashMap<>();
        data.put("title", title);
        data.put("text", "Body of " + title);
        data.put("show_type", String.valueOf(showType));
        return data;
    }

    private NotificationManager notifications() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void notificationPayloadShowsAtOnce() {
        NotificationContent content = new NotificationContent();
        content.title = "Traffic";
        content.body = "Heavy traffic ahead";
        content.link = Uri.parse("http://127.0.0.1/news");
        service().onMessageReceived(new RemoteMessage("sender", null, content));

        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
        assertEquals("Traffic", shadowOf(shadowOf(notifications()).getAllNotifications().get(0)).getContentTitle());
    }

    @Test
    public void notificationPayloadWithoutLinkIsShown() {
        NotificationContent content = new NotificationContent();
        content.title = "Closure";
        content.body = "Road closed";
        service().onMessageReceived(new RemoteMessage("sender", null, content));

        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
    }

    @Test
    public void dataPayloadIsSavedAndShownByItsType() {
        service().onMessageReceived(new RemoteMessage("sender", data("Now", 0), null));
        service().onMessageReceived(new RemoteMessage("sender", data("At start", 1), null));

        // Type 0 is shown at once; type 1 waits, stored, for the next start.
        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
        assertEquals(1, MessageDao.getUnshowedMessagesByType(context, 0).size());
        assertEquals("At start", MessageDao.getUnshowedMessagesByType(context, 1).get(0).title);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(context, SplashActivity.class)).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertNotNull(splash.getSupportFragmentManager().findFragmentByTag("message"));
        assertTrue(MessageDao.getUnshowedMessagesByType(context, 1).isEmpty());
    }

    @Test
    public void typeTwoMessageShowsOnTheMapScreen() {
        service().onMessageReceived(new RemoteMessage("sender", data("On the map", 2), null));

        ir.syvovel.ren.ui.MapActivity map = ir.syvovel.ren.ui.MapScreen.open(context);
        // The map screen looks for type-2 messages ten seconds after it starts.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);

        assertNotNull(map.getSupportFragmentManager().findFragmentByTag("message"));
        assertTrue(MessageDao.getUnshowedMessagesByType(context, 2).isEmpty());
    }

    @Test
    public void tokenRefreshSendsTheTokenToTheServer() {
        String apiToken = WebServiceHandler.loginWithGoogle(context, "account-token").second;
        UiHelper.saveToken(context, apiToken);

        Robolectric.buildService(MyFirebaseInstanceIdService.class).create().get().onTokenRefresh();

        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, UiHelper.getToken(context));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("push_token_sent", false));
        assertEquals(token, AccountEndpoints.of(web).fcmTokenOf("google:account-token"));
        assertFalse(token.isEmpty());
    }
}
