/*
 * Drives the app against a local backend started before each test and stopped after it, and checks
 * two things the app shows without being asked: an in-app alert on the timeline and a system
 * notification after sign-in. Each test signs in through AppDriver, then polls with
 * AppDriver.waitUntil until the expected view or notification appears, because the app loads its
 * data asynchronously. Storage permissions are granted through Robolectric's shadow application
 * first, so the app's permission checks report them as granted.
 */
package com.pelbevia.android.feature.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbevia.android.AppDriver;
import com.pelbevia.android.R;
import com.pelbevia.android.feature.timeline.TimelineActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendState;
import server.LocalBackend;

/**
 * What the app shows on its own: the message stored for anna on the local stand-in, and the
 * storage notice the storage-status broadcast raises.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private LocalBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppDriver.startBackend();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void storedMessageIsShownOnTheTimeline() throws Exception {
        AppDriver.signIn("anna", "anna-pass");
        TimelineActivity timeline = AppDriver.start(new Intent(app, TimelineActivity.class));
        ViewGroup content = timeline.findViewById(android.R.id.content);
        // One-element array, because the lambda can only capture effectively final locals; it
        // hands the found alert back out of the wait.
        NotificationAlert[] alert = new NotificationAlert[1];
        // The alert is expected as the last child of the content root. On an empty root
        // getChildAt(-1) gives null, so the instanceof check fails and polling goes on.
        AppDriver.waitUntil(() -> content.getChildAt(content.getChildCount() - 1) instanceof NotificationAlert
                && (alert[0] = (NotificationAlert) content.getChildAt(content.getChildCount() - 1)) != null);
        assertEquals("Welcome", ((TextView) alert[0].findViewById(R.id.notification_title_textview)).getText().toString());
        assertEquals("Your photos are safe here.", ((TextView) alert[0].findViewById(R.id.notification_desc_textview)).getText().toString());
    }

    @Test
    public void fullStorageOnSignInRaisesTheStorageNotice() throws Exception {
        // The seeded user record with key u1 is changed in backend state before sign-in, so
        // whatever the app reads at sign-in already has the premium flag and this quota.
        BackendState.User anna = backend.state().users.get("u1");
        anna.premium = true;
        anna.storageQuota = 1000;
        AppDriver.signIn("anna", "anna-pass");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        AppDriver.waitUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        // The first posted notification is taken; its title extra must equal the storage-full
        // string resource.
        Notification notice = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.notification_storage_full), notice.extras.getString(Notification.EXTRA_TITLE));
    }
}
