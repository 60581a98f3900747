/*
 * Shared JUnit rules and helpers for the Robolectric screen tests. newsApi, used as a class rule,
 * starts NewsApiServer on the files in stubs/newsapi/data and publishes its base URL in the
 * news.api.host system property for the application to read. app, used per test, first swaps
 * Picasso for a copy whose downloads always fail. Afterwards it waits for pending HTTP calls and
 * article writes, then clears the static singletons so the next test's application builds fresh
 * ones. waitFor, texts and row drive the main looper and read the view tree for the tests'
 * assertions.
 */
package ie.velrato.news;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.okhttp.Dispatcher;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import ie.nordavex.extremepush.PushConnector;
import ie.nordavex.extremepush.google.GoogleConnectionManager;
import ie.nordavex.extremepush.location.LocationsCheckGeofence;
import ie.nordavex.extremepush.network.ConnectionManager;
import ie.nordavex.extremepush.network.security.SecurePushCredentials;
import ie.velrato.news.db.NewsDBHelper;
import ie.velrato.news.helpers.RTENetworkEngine;
import ie.velrato.news.helpers.RTEPrefs;
import ie.velrato.news.push.PushNotificationFactory;
import newsapi.NewsApiServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the screen tests share: the stand-in news API, the app's threads, reading the screen. */
public final class TestSupport {

    /**
     * Static and public so tests can build feed URLs from the running server's base URL; set in
     * before(), and not cleared in after().
     */
    public static NewsApiServer server;

    /**
     * A class rule: the stand-in news API (stubs/newsapi) on 127.0.0.1, which the config points at.
     * It starts before the test's application reads its config.
     */
    public static ExternalResource newsApi() {
        return new ExternalResource() {
            @Override
            protected void before() throws Throwable {
                server = NewsApiServer.start(new File("stubs/newsapi/data"));
                // The property holds the server's base URL for as long as the test class runs.
                System.setProperty("news.api.host", server.baseUrl());
            }

            @Override
            protected void after() {
                // Clearing the property before stopping the server keeps later test classes from
                // reading the address of a stopped server.
                System.clearProperty("news.api.host");
                server.stop();
            }
        };
    }

    /** A rule for each test: images kept off the network before it, the singletons forgotten after it. */
    public static ExternalResource app() {
        return new ExternalResource() {
            @Override
            protected void before() {
                // Runs for every test, so each new test application gets its own Picasso only if
                // none is set yet in this JVM.
                keepImagesOffTheNetwork(RuntimeEnvironment.getApplication());
            }

            @Override
            protected void after() {
                // after() cannot throw checked exceptions, so any failure here, including a
                // timed-out wait, becomes an AssertionError and fails the test.
                try {
                    forgetSingletons();
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        };
    }

    /** Images stay off the network: every load fails at once. */
    public static void keepImagesOffTheNetwork(Context context) {
        try {
            // Picasso allows its singleton to be set only once per JVM, so the first test's
            // downloader serves every later test, and the catch below absorbs the repeat.
            Picasso.setSingletonInstance(new Picasso.Builder(context).downloader(new Downloader() {
                @Override
                public Response load(Uri uri, int networkPolicy) throws IOException {
                    throw new IOException("no network in tests");
                }

                @Override
                public void shutdown() {
                }
            }).build());
        } catch (IllegalStateException alreadySet) {
            // set by an earlier test in this JVM
        }
    }

    /**
     * Lets downloads and store writes finish, then drops the prefs and database singletons, which
     * would outlive the test's application (and its data).
     */
    public static void forgetSingletons() throws Exception {
        // Drops the singletons only after the OkHttp dispatcher has no running or queued calls, so
        // no late reply arrives after they are cleared.
        Dispatcher network = RTENetworkEngine.getInstance().client.getDispatcher();
        waitFor(() -> network.getRunningCallCount() + network.getQueuedCallCount() == 0);
        ((RNA) RuntimeEnvironment.getApplication()).articleWriter.submit(() -> { }).get();
        RTEPrefs.instance = null;
        // NewsDBHelper's instance field is reached by reflection; a static field is set with a
        // null target.
        Field db = NewsDBHelper.class.getDeclaredField("instance");
        db.setAccessible(true);
        db.set(null, null);
        forgetPushSdk();
    }

    /**
     * The push SDK's singletons (which RNA starts) outlive a test's application: dropped, once key
     * generation is done, for the next app start.
     */
    public static void forgetPushSdk() throws Exception {
        // Threads are picked out by whether SecurePushCredentials appears anywhere in their
        // current stack, so a thread that has already left that code is not waited for.
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (Arrays.toString(thread.getValue()).contains(SecurePushCredentials.class.getName())) {
                thread.getKey().join();
            }
        }
        // Clearing only happens after those threads are joined, so no key-generation thread is
        // still running when the fields are reset.
        for (Class<?> c : new Class<?>[]{PushNotificationFactory.class, PushConnector.class, ConnectionManager.class,
                GoogleConnectionManager.class, LocationsCheckGeofence.class}) {
            for (Field field : c.getDeclaredFields()) {
                // Only fields whose type is the class itself are cleared; other state on these
                // classes is kept.
                if (field.getType() == c) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /** Runs the main looper (the app's network replies arrive on other threads) for up to 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        // At most 200 rounds of 50 ms looper time plus a 50 ms real sleep, about 10 s of wall
        // clock; the final assert fails the test if the condition never held.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            // Advancing the main looper runs posted and delayed UI work, while the sleep gives
            // background threads real time to deliver replies.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Texts of the visible TextViews under root whose id name ends with one of idSuffixes (a|b), in order. */
    public static List<String> texts(View root, String idSuffixes) {
        List<String> found = new ArrayList<>();
        // A view that is INVISIBLE or GONE hides its whole subtree, so nothing under it is
        // collected.
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return found;
        }
        // idSuffixes goes into a regex, so "header_text|_description" matches names ending in
        // either part and an empty string matches every TextView with an id; views without an id
        // have getId of -1 and are skipped.
        if (root instanceof TextView && root.getId() > 0
                && root.getResources().getResourceEntryName(root.getId()).matches(".*(" + idSuffixes + ")")) {
            found.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            // Children are walked in index order and a view is checked before its children, so the
            // list follows layout order.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) root).getChildAt(i), idSuffixes));
            }
        }
        return found;
    }

    /** The home screen, started from the launcher intent. */
    public static ActivityController<HomePageActivity> startHome() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("ie.velrato.news");
        // setup() takes the activity through create, start, resume and visible, so the home screen
        // is laid out when it returns.
        return Robolectric.buildActivity(HomePageActivity.class, launcher).setup();
    }

    /** Taps one of the side menu's four buttons and returns the page it shows in FragmentContainer. */
    public static Fragment openFromMenu(HomePageActivity home, int buttonId) {
        home.findViewById(buttonId).performClick();
        // 300 ms of looper time lets the fragment transaction started by the click run before the
        // container is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return home.getSupportFragmentManager().findFragmentById(R.id.FragmentContainer);
    }

    /** The child of list showing text in a view whose id ends with one of idSuffixes, or null. */
    public static View row(ViewGroup list, String idSuffixes, String text) {
        // Only direct children of list are compared, each with its whole subtree; the first match
        // wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), idSuffixes).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
