package ie.nordavex.extremepush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import ie.nordavex.extremepush.google.XPFirebaseMessagingService;
import ie.nordavex.extremepush.network.ConnectionManager;
import ie.nordavex.extremepush.network.security.SecurePushCredentials;
import ie.nordavex.extremepush.util.SharedPrefUtils;
import ie.velrato.news.push.PushNotificationFactory;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPendingIntent;

import pushserver.PushServer;

@RunWith(RobolectricTestRunner.class)
public class PushSdkTest {

    private static PushServer server;
    private Application context;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new PushServer().start();
        System.setProperty("extremepush.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("extremepush.server");
    }

    @Before
    public void freshSdk() throws Exception {
        for (Class<?> c : new Class<?>[]{PushNotificationFactory.class, PushConnector.class, ConnectionManager.class}) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getType() == c) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        context = RuntimeEnvironment.getApplication();
        server.eventsOverFcm = false;
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 600 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }

    private PushServer.Device device() {
        return server.device(SharedPrefUtils.getServerDeviceId(context));
    }

    @Test
    public void appTurnsPushOnAndAddsATagOnTheServer() throws Exception {
        PushNotificationFactory push = PushNotificationFactory.getInstance(context);
        push.enablePush();
        push.addTag("sport");

        // The key pair is made on a background thread; the device update that carries it may come last.
        await(() -> device() != null && device().tags.contains("sport") && !device().publicKey.isEmpty());
        assertEquals(SharedPrefUtils.getPushRsaPublic(context), device().publicKey);
        assertTrue(device().subscription);

        push.disablePush();
        await(() -> !device().subscription);
    }

    @Test
    public void encryptedPushDecryptsIntoANotificationThatOpensTheApp() throws Exception {
        PushNotificationFactory.getInstance(context);
        await(() -> !SharedPrefUtils.getPushRsaPublic(context).isEmpty());

        // Encrypted as the server does: the message by AES, its key by RSA to the device's public key.
        String aesKey = "0123456789abcdef";
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"));
        Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPWITHSHA-1ANDMGF1PADDING");
        rsa.init(Cipher.ENCRYPT_MODE, SecurePushCredentials.getPublicKey(SharedPrefUtils.getPushRsaPublic(context)));
        String json = "{\"id\":\"4242\",\"text\":\"Storm warning\",\"data\":\"{\\\"link\\\":\\\"article:1234\\\"}\"}";
        Map<String, String> data = new HashMap<>();
        data.put("encrypted", Base64.getEncoder().encodeToString(aes.doFinal(json.getBytes(StandardCharsets.UTF_8))));
        data.put("key", Base64.getEncoder().encodeToString(rsa.doFinal(aesKey.getBytes(StandardCharsets.UTF_8))));

        Robolectric.buildService(XPFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("device").setData(data).build());

        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(4242);
        assertEquals("Storm warning", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        ShadowPendingIntent tap = shadowOf(notification.contentIntent);
        assertTrue(tap.isBroadcast());
        Intent intent = tap.getSavedIntent();
        assertEquals("ie.velrato.news.helpers.HomePagePushBroadcastReceiver", intent.getComponent().getClassName());
        assertEquals("article:1234", intent.getStringExtra("link"));
        assertEquals("4242", intent.getStringExtra("id"));
    }

    @Test
    public void unknownDeviceClearsItsIdAndRefusedEventGoesUpstream() throws Exception {
        Location location = new Location("network");
        location.setLatitude(53.35);
        location.setLongitude(-6.26);

        SharedPrefUtils.setServerDeviceId(context, "999");
        ConnectionManager.getInstance().sendLocationEvent(context, "locationHit", location);
        await(() -> SharedPrefUtils.getServerDeviceId(context).isEmpty());

        ConnectionManager.getInstance().updateDevice(context);
        await(() -> device() != null);
        server.eventsOverFcm = true;
        ShadowLog.clear();
        ConnectionManager.getInstance().sendLocationEvent(context, "locationHit", location);
        await(() -> ShadowLog.getLogsForTag("FirebaseMessaging").stream().anyMatch(log -> log.msg.contains(
                server.senderId + "@fcm.googleapis.com") && log.msg.contains("event=locationHit")));
        assertTrue(device().events.isEmpty());
    }
}
