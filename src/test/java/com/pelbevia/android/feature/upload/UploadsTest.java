/*
 * Drives the upload screens and background uploading under Robolectric against a local backend,
 * with a new backend and simulated device for each test. Each test creates photo files on the
 * device, signs in, and starts uploads through the picker, the settings screen or the upload
 * metadata source. It then waits until the backend's content records, its stored bytes and the
 * on-screen texts agree. The helpers find a file's backend records and local upload item by
 * matching its name wrapped in underscores inside the original id, so tests never need generated
 * ids.
 */
package com.pelbevia.android.feature.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelbevia.android.AppDriver;
import com.pelbevia.android.R;
import com.pelbevia.android.UploadDevice;
import com.pelbevia.android.activity.ActiveUploadsActivity;
import com.pelbevia.android.activity.UploadMediaPickerActivity;
import com.pelbevia.android.data.upload.UploadMetaDataSource;
import com.pelbevia.android.feature.account.ProfileActivity;
import com.pelbevia.android.feature.timeline.TimelineActivity;
import com.pelbevia.android.model.UploadItem;
import com.pelbevia.android.model.UploadStatus;
import com.pelbevia.android.util.Hasher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import server.BackendState;
import server.LocalBackend;

/**
 * Uploads against the local stand-in: photos picked by hand, automatic upload of a synced folder,
 * and an upload paused, retried and cancelled. The device (media store, network, WorkManager, the
 * AWS transfer service) is played by UploadDevice. Seeded user anna has c1, c2 and c3.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadsTest {

    /**
     * Capture time in epoch milliseconds; later photos add 60_000 ms (one minute) so the photos
     * have a fixed order.
     */
    private static final long MAY_1_2024 = 1714560000000L;

    private LocalBackend backend;
    private UploadDevice device;

    /**
     * A new backend and device for every test keep seeded data and queued uploads from leaking
     * between tests.
     */
    @Before
    public void startDevice() throws Exception {
        backend = AppDriver.startBackend();
        device = new UploadDevice();
    }

    @After
    public void stopDevice() {
        backend.stop();
    }

    /**
     * Reads under the lock on the backend state, which other threads change while the test polls.
     * Records with a null origId are skipped. Wrapping the name in underscores keeps, for example,
     * "_trip.jpg_" from matching an id that holds "_roundtrip.jpg_".
     */
    private List<BackendState.Content> contentsOf(String file) {
        synchronized (backend.state()) {
            return backend.state().contents.values().stream()
                    .filter(c -> c.origId != null && c.origId.contains("_" + file + "_")).collect(Collectors.toList());
        }
    }

    /**
     * Null while the file has no record. Otherwise it reads the object under the key of the last
     * record that contentsOf returns, so after a second upload of the same file it reads the later
     * record.
     */
    private byte[] storedObject(String file) {
        List<BackendState.Content> contents = contentsOf(file);
        return contents.isEmpty() ? null : backend.state().object(contents.get(contents.size() - 1).objKey);
    }

    /**
     * blockingGet waits for the local upload query. The result is the first item whose original id
     * holds the wrapped name, or null, and the synced-folder test relies on that null.
     */
    private UploadItem upload(String file) {
        return device.uploads().getUploads().blockingGet().stream()
                .filter(u -> u.getOriginalId().contains("_" + file + "_")).findFirst().orElse(null);
    }

    @Test
    public void twoPickedPhotosAreUploadedShownWhileUploadingAndThenOnTheTimeline() throws Exception {
        File first = device.photo("Camera", "first.jpg", 0xC62828, MAY_1_2024);
        File second = device.photo("Camera", "second.jpg", 0x2E7D32, MAY_1_2024 + 60_000);
        device.signIn("anna", "anna-pass");

        UploadMediaPickerActivity picker = AppDriver.start(new Intent(device.app, UploadMediaPickerActivity.class)
                .putExtra(UploadMediaPickerActivity.EXTRA_BUCKET_ID, "Camera"));
        RecyclerView grid = picker.findViewById(R.id.upload_photo_recyclerView);
        // Waits for bound child views as well as the adapter count, because the clicks below need
        // laid-out rows.
        AppDriver.waitUntil(() -> grid.getAdapter().getItemCount() == 2 && grid.getChildCount() == 2);
        // Clicking the image in each of the two rows selects both photos.
        for (int i = 0; i < 2; i++) {
            grid.getChildAt(i).findViewById(R.id.tl_image).performClick();
        }
        picker.findViewById(R.id.done_menu).performClick();
        assertTrue(picker.isFinishing());

        Activity active = AppDriver.start(new Intent(device.app, ActiveUploadsActivity.class));
        RecyclerView list = active.findViewById(R.id.activeUploadsList);
        TextView text = active.findViewById(R.id.activeUploadsText);
        // Backend records appear before any bytes are sent, so both files have one record while
        // the list still shows two items and "2 remaining".
        AppDriver.waitUntil(() -> contentsOf("first.jpg").size() == 1 && contentsOf("second.jpg").size() == 1
                && list.getAdapter().getItemCount() == 2 && "2 remaining".equals(text.getText().toString()));
        // Before transfers run, the record has status "p" and no object is stored for it.
        assertEquals("p", contentsOf("first.jpg").get(0).status);

        // Transfers make progress only while the device runs them. This pumps them until both
        // objects are stored and the screen reports that all uploads are done.
        device.runTransfersUntil(() -> storedObject("first.jpg") != null && storedObject("second.jpg") != null
                && "All uploads done".equals(text.getText().toString()));
        // The stored bytes must equal the picked files byte for byte.
        assertArrayEquals(Files.readAllBytes(first.toPath()), storedObject("first.jpg"));
        assertArrayEquals(Files.readAllBytes(second.toPath()), storedObject("second.jpg"));
        assertEquals("o", contentsOf("second.jpg").get(0).status);

        TimelineActivity timeline = AppDriver.start(new Intent(device.app, TimelineActivity.class));
        ListView rows = timeline.findViewById(R.id.timeline_listview);
        // The adapter is null until the timeline's first load, hence the null check before
        // counting rows.
        AppDriver.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 4);
    }

    @Test
    public void newPhotoOfASyncedFolderIsUploadedButOneAlreadyUploadedIsNot() throws Exception {
        File known = device.photo("Camera", "known.jpg", 0x1565C0, MAY_1_2024);
        device.photo("Camera", "fresh.jpg", 0xF9A825, MAY_1_2024 + 60_000);
        // Gives seeded record c1 the short hash of known.jpg, so the app finds that file already
        // on the backend and should upload only fresh.jpg.
        backend.state().content("c1").shash = new Hasher(device.app).shortHash(known.getPath());
        device.signIn("anna", "anna-pass");
        AppDriver.start(new Intent(device.app, TimelineActivity.class));

        // Opens the profile screen straight on its auto-upload fragment through the request-code
        // extra. setup() takes the activity through create, start and resume.
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(device.app, ProfileActivity.class).putExtra("SettingsActivity.EXTRA_FRAGMENT_REQUEST_CODE",
                        ProfileActivity.REQUEST_AUTO_UPLOAD_FRAGMENT)).setup();
        Activity settings = controller.get();
        // Turning auto upload on lists the device folders. The wait holds until the single Camera
        // row's switch is enabled.
        settings.findViewById(R.id.auto_upload_switch).performClick();
        RecyclerView folders = settings.findViewById(R.id.folder_sync_list);
        AppDriver.waitUntil(() -> folders.getChildCount() == 1
                && folders.getChildAt(0).findViewById(R.id.folder_sync_switch).isEnabled());
        assertEquals("Camera", ((TextView) folders.getChildAt(0).findViewById(R.id.folder_name)).getText().toString());
        folders.getChildAt(0).findViewById(R.id.folder_sync_switch).performClick();
        // Waits until the folder is stored as synced before the settings screen is torn down.
        AppDriver.waitUntil(() -> device.uploads().getCurrentSyncedFolderIds().contains("Camera"));
        // The screen is destroyed before transfers run, so the upload below goes on without it.
        controller.pause().stop().destroy();

        device.runTransfersUntil(() -> storedObject("fresh.jpg") != null);
        assertEquals("o", contentsOf("fresh.jpg").get(0).status);
        // The already-known file gets neither a backend record nor a local upload item.
        assertTrue(contentsOf("known.jpg").isEmpty());
        assertNull(upload("known.jpg"));
    }

    @Test
    public void pausedUploadIsRetriedWhenTheNetworkIsBackAndItsFirstContentCancelled() throws Exception {
        File photo = device.photo("Camera", "trip.jpg", 0x6A1B9A, MAY_1_2024);
        // Sets auto upload and the synced folder directly. blockingAwait stores both before
        // sign-in.
        device.uploads().setImageAutoUploadSetting(UploadMetaDataSource.AutoUpload.ON).blockingAwait();
        device.uploads().addSyncedFolder("Camera").blockingAwait();
        device.signIn("anna", "anna-pass");

        // The upload is handed to the transfer service, but Wi-Fi goes before the system has run
        // it (that start is dropped); the pause the app sends then reaches the service.
        AppDriver.waitUntil(() -> upload("trip.jpg") != null && upload("trip.jpg").getTransferId() != 0);
        // At least one intent for the transfer service is queued and not yet delivered.
        assertTrue(device.transferServiceIntents().size() > 0);
        device.wifi(false);
        // Each poll delivers the queued intents, the pause among them. Polling stops once the
        // upload is back at CREATED.
        AppDriver.waitUntil(() -> {
            device.deliver(device.transferServiceIntents());
            return upload("trip.jpg").getUploadStatus() == UploadStatus.CREATED;
        });
        // The paused upload's record keeps status "p", and no bytes are stored for it.
        assertEquals("p", contentsOf("trip.jpg").get(0).status);
        assertNull(storedObject("trip.jpg"));

        // Back online, the app cancels the paused automatic upload's content and uploads the photo
        // again as a new one.
        device.wifi(true);
        device.runTransfersUntil(() -> storedObject("trip.jpg") != null);
        // The retry makes a second record. The first ends with status "c", the second with "o",
        // and storedObject reads the bytes of the later one.
        List<BackendState.Content> contents = contentsOf("trip.jpg");
        assertEquals(2, contents.size());
        assertEquals("c", contents.get(0).status);
        assertEquals("o", contents.get(1).status);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), storedObject("trip.jpg"));
    }
}
