package com.pelbevia.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelbevia.android.feature.timeline.TimelineActivity;
import com.pelbevia.android.feature.timeline.TimelineItemPagerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.LocalBackend;

/**
 * Plays the device's part for the tests and StartApp: runs the local backend stand-in, starts the
 * activities the app asks for, and acts as the browser on the sign-in page.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /**
     * A fresh stand-in with the seeded users (stubs/server/seed.json), and the app pointed at it.
     */
    public static LocalBackend startBackend() throws Exception {
        opened.clear();
        return startBackend(0);
    }

    /** The screens that start() opened since this test's stand-in started. */
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /**
     * Pauses this test's screens that are still in front. On a device they would end with their
     * process; here the app's event bus (BusProvider) is static and outlives the test, so their
     * presenters would act on the next test's events, with a session the next stand-in refuses.
     */
    public static void pauseOpenedScreens() {
        for (ActivityController<? extends Activity> screen : opened) {
            if (ReflectionHelpers.<Boolean>callInstanceMethod(screen.get(), "isResumed")) {
                screen.pause();
            }
        }
    }

    /** The same, on the given port (0 for any free one). */
    public static LocalBackend startBackend(int port) throws Exception {
        LocalBackend backend;
        try (FileInputStream seed = new FileInputStream("stubs/server/seed.json")) {
            backend = LocalBackend.start(new ObjectMapper().readTree(seed), port);
        }
        System.setProperty(LocalBackend.SETTING, backend.baseUrl());
        return backend;
    }

    /**
     * Runs the main looper until the condition holds, while background work goes on.
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Waits while the app's requests run, letting the main looper's clock move so that layout
     * passes and animations happen.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /**
     * The next activity the app asks the system to start.
     */
    public static Intent nextStarted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * The next time the app asks the system for that screen, past the others it asked for before.
     */
    public static Intent nextStarted(Class<? extends Activity> screen) throws InterruptedException {
        Intent next;
        while (!(next = nextStarted()).getComponent().getClassName().equals(screen.getName())) {
            // skips the screens started earlier
        }
        return next;
    }

    /**
     * A shown text view in the tree with the text, or null.
     */
    public static TextView find(View view, String text) {
        if (view == null || !view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Starts an activity of the app the way the system would, resolving implicit intents through
     * the manifest's intent filters.
     */
    public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        return AppDriver.<T>startScreen(intent).get();
    }

    /** The same, as the controller that moves the screen through its life. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> startScreen(Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        ActivityController<T> screen = Robolectric.buildActivity((Class<T>) Class.forName(name), intent).setup();
        opened.add(screen);
        return screen;
    }

    /**
     * The browser's part: sends the sign-in form of the page the intent opens and returns the
     * redirect the page answers with, as the intent the browser would hand to the system.
     */
    public static Intent submitSignIn(Intent page, String user, String password) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(page.getDataString()).openConnection();
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.getOutputStream().write(("username=" + URLEncoder.encode(user, "UTF-8")
                + "&password=" + URLEncoder.encode(password, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        String location = connection.getHeaderField("Location");
        connection.disconnect();
        if (location == null) {
            throw new AssertionError("sign-in page refused " + user);
        }
        return new Intent(Intent.ACTION_VIEW, Uri.parse(location));
    }

    /**
     * Signs a seeded user in from the intro and returns where the app goes next.
     */
    public static Intent signIn(String user, String password) throws Exception {
        Activity intro = start(new Intent(RuntimeEnvironment.getApplication(), com.pelbevia.android.feature.intro.IntroActivity.class));
        intro.findViewById(R.id.intro_login_button).performClick();
        Intent redirect = submitSignIn(nextStarted(), user, password);
        ActivityController<? extends Activity> login = Robolectric.buildActivity(Class.forName(redirect.getComponent() != null
                ? redirect.getComponent().getClassName()
                : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(redirect, 0).activityInfo.name)
                .asSubclass(Activity.class), redirect).setup();
        Intent next = nextStarted();
        // The system pauses and stops the sign-in screen once the next screen is in front.
        login.pause().stop();
        return next;
    }

    /**
     * Opens the signed-in user's timeline, waits until it shows its rows, then opens the viewer at
     * the position and waits for that page.
     */
    public static TimelineItemPagerActivity openViewer(int timelineRows, int position) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TimelineActivity timeline = start(new Intent(app, TimelineActivity.class));
        ListView list = timeline.findViewById(R.id.timeline_listview);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == timelineRows);
        TimelineItemPagerActivity pager = start(new Intent(app, TimelineItemPagerActivity.class)
                .putExtra(TimelineItemPagerActivity.EXTRA_POSITION_IN_TIMELINE, position));
        waitUntil(() -> pager.getAdapter().getRegisteredFragment(position) != null);
        return pager;
    }
}
