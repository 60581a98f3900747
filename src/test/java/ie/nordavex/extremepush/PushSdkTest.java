/*
 * Runs the app's push SDK under Robolectric against a local PushServer, whose URL reaches the SDK
 * through the extremepush.server system property. The server starts once for the class. Before
 * each test the device registration is awaited and the server's per-test switches are reset. The
 * tests cover the tag-based push setting, decrypting an encrypted push into a notification whose
 * tap opens the article, the one-time notification permission request, location checks turned on
 * by a device update, and what happens to an unknown device id and to events routed over FCM.
 */
package ie.nordavex.extremepush;

import static ie.velrato.news.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;

import ie.nordavex.extremepush.google.GoogleConnectionManager;
import ie.nordavex.extremepush.google.XPFirebaseMessagingService;
import ie.nordavex.extremepush.network.ConnectionManager;
import ie.nordavex.extremepush.network.security.SecurePushCredentials;
import ie.nordavex.extremepush.util.NotificationUtils;
import ie.nordavex.extremepush.util.SharedPrefUtils;
import ie.velrato.news.HomePageActivity;
import ie.velrato.news.TestSupport;
import ie.velrato.news.helpers.PushNotificationSettingsHelper;
import ie.velrato.news.nativearticle.activity.NativeArticleActivity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import pushserver.PushServer;

/** The push SDK as the app (RNA) starts it, against the stand-in push server. */
@RunWith(RobolectricTestRunner.class)
public class PushSdkTest {

    /**
     * A class rule, so the news API runs once around every test, outside the per-test app rule.
     */
    @ClassRule
    public static final ExternalResource newsApi = TestSupport.newsApi();

    private static PushServer server;
    private Application context;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new PushServer().start();
        // Set before any test starts the app, so the SDK it starts is pointed at this server.
        System.setProperty("extremepush.server", server.baseUrl());
        TestSupport.forgetPushSdk();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so that later test classes in the same JVM do not inherit this server's address.
        System.clearProperty("extremepush.server");
    }

    @Before
    public void appStartedTheSdk() {
        context = RuntimeEnvironment.getApplication();
        // The server is shared by all tests, so its switches are reset here and only the tests
        // that need them turn them on.
        server.eventsOverFcm = false;
        server.geoEnabled = false;
        // The key pair is made on a background thread; the device update that carries it follows.
        waitFor(() -> device() != null && !device().publicKey.isEmpty());
    }

    @Rule
    public final ExternalResource appRule = TestSupport.app();

    /**
     * Reads the server's record for the id the SDK saved. It is null until the device registers,
     * and each call reads it again so the waits see fresh state.
     */
    private PushServer.Device device() {
        return server.device(SharedPrefUtils.getServerDeviceId(context));
    }

    @Test
    public void pushSettingsTurnPushOffAndOnWithATagOnTheServer() {
        // The public key stored on the device must be the same one the server received.
        assertEquals(SharedPrefUtils.getPushRsaPublic(context), device().publicKey);
        PushNotificationSettingsHelper settings = new PushNotificationSettingsHelper(context);
        // Turning one category off shows up on the server as the device's subscription flag going
        // false.
        settings.writePushSettingToSharedPrefsAndUpdateConfigFile("sport", false);
        waitFor(() -> !device().subscription);

        // Enabling from a list turns the subscription back on and puts the category among the
        // device's server tags.
        settings.writePushSettingsEnabledToSharedPrefsAndUpdateConfigFile(new ArrayList<>(Arrays.asList("sport")));
        waitFor(() -> device().subscription && device().tags.contains("sport"));
    }

    @Test
    public void encryptedArticlePushIsNotifiedAndItsTapOpensTheArticle() throws Exception {
        // Encrypted as the server does: the message by AES, its key by RSA to the device's public key.
        String aesKey = "0123456789abcdef";
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"));
        Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPWITHSHA-1ANDMGF1PADDING");
        // The RSA key is rebuilt from the public key string the SDK saved, so only the device's
        // private key can recover the AES key.
        rsa.init(Cipher.ENCRYPT_MODE, SecurePushCredentials.getPublicKey(SharedPrefUtils.getPushRsaPublic(context)));
        // The data field is JSON held in a string, and its link points at article 1005. The id
        // 4242 becomes the notification id that is looked up below.
        String json = "{\"id\":\"4242\",\"text\":\"Storm warning\",\"data\":\"{\\\"link\\\":\\\"article:1005\\\"}\"}";
        Intent push = new Intent()
                .putExtra("encrypted", Base64.getEncoder().encodeToString(aes.doFinal(json.getBytes(StandardCharsets.UTF_8))))
                .putExtra("key", Base64.getEncoder().encodeToString(rsa.doFinal(aesKey.getBytes(StandardCharsets.UTF_8))));
        // No wait follows, so the notification is expected to be posted by the time startCommand
        // returns.
        Robolectric.buildService(XPFirebaseMessagingService.class, push).create().startCommand(0, 1);

        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(4242);
        assertEquals("Storm warning", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(NotificationUtils.DEFAULT_CHANNEL_ID, notification.getChannelId());

        // The tap's broadcast reaches HomePagePushBroadcastReceiver (the manifest's), which starts the home screen.
        notification.contentIntent.send();
        // Runs the broadcast and the receiver's work that are queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class,
                shadowOf(context).getNextStartedActivity()).setup().get();
        // Setting up home with the started intent makes it start the article screen, carrying the
        // push's article id.
        Intent article = shadowOf(home).getNextStartedActivity();
        assertEquals(NativeArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1005", article.getStringExtra("articleId"));
    }

    @Test
    public void homeScreenAsksForTheNotificationPermissionOnce() {
        // Two home screens are started from the launcher intent. Only the first asks for
        // POST_NOTIFICATIONS, and the second's null last request shows it asked nothing.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage("ie.velrato.news");
        HomePageActivity first = Robolectric.buildActivity(HomePageActivity.class, launcher).setup().get();
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(first).getLastRequestedPermission().requestedPermissions);
        HomePageActivity second = Robolectric.buildActivity(HomePageActivity.class, launcher).setup().get();
        assertNull(shadowOf(second).getLastRequestedPermission());
    }

    @Test
    public void deviceUpdateThatEnablesLocationStartsLocationChecks() {
        // Set before the update, so the server's reply turns location on for this device.
        server.geoEnabled = true;
        ConnectionManager.getInstance().updateDevice(context);
        // Location checks start with the Google location client (which cannot connect here).
        waitFor(GoogleConnectionManager::isCreated);
    }

    @Test
    public void unknownDeviceClearsItsIdAndRefusedEventGoesUpstream() throws Exception {
        Location location = new Location("network");
        location.setLatitude(53.35);
        location.setLongitude(-6.26);

        // An id the server does not know. Rejecting the event makes the SDK clear the stored id,
        // and the wait checks for that.
        SharedPrefUtils.setServerDeviceId(context, "999");
        ConnectionManager.getInstance().sendLocationEvent(context, "locationHit", location);
        waitFor(() -> SharedPrefUtils.getServerDeviceId(context).isEmpty());

        // Registering again yields a new id, and device() then finds the new record.
        ConnectionManager.getInstance().updateDevice(context);
        waitFor(() -> device() != null);
        // From here the server tells the SDK to send events over FCM. ShadowLog is cleared so the
        // wait sees only this event's upstream message, logged under FirebaseMessaging with the
        // server's sender id.
        server.eventsOverFcm = true;
        ShadowLog.clear();
        ConnectionManager.getInstance().sendLocationEvent(context, "locationHit", location);
        waitFor(() -> ShadowLog.getLogsForTag("FirebaseMessaging").stream().anyMatch(log -> log.msg.contains(
                server.senderId + "@fcm.googleapis.com") && log.msg.contains("event=locationHit")));
        // The event went upstream, so the server's own event list stays empty.
        assertTrue(device().events.isEmpty());
    }
}
