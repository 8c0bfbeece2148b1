/*
 * Drives the photo viewer against a local backend under Robolectric and plays the system download
 * manager's part by hand. Each download goes the same way: the test clicks the download menu item,
 * waits for the app to enqueue a request, sets that request's status on the shadow and broadcasts
 * the completion intent. It then checks the toast the app shows. A fresh backend is started before
 * each test and stopped after it, and storage permissions and a mounted external storage state are
 * set first.
 */
package com.pelbevia.android.feature.timeline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;

import com.pelbevia.android.AppDriver;
import com.pelbevia.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.LocalBackend;

/**
 * Downloading a cloud photo from the viewer: the app has the system's download manager fetch it,
 * and says whether it did.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerDownloadTest {

    private LocalBackend backend;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Robolectric shadows this service, so requests the app enqueues are recorded and can be
     * inspected rather than fetched.
     */
    private final DownloadManager system = app.getSystemService(DownloadManager.class);

    @Before
    public void startBackend() throws Exception {
        backend = AppDriver.startBackend();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The system's part: the download manager ends the app's latest download with the status. */
    private void finishDownload(int count, int status) throws Exception {
        // The test waits for an exact count rather than for any request, so the second round does
        // not act on the first download before the app has enqueued a new one.
        AppDriver.waitUntil(() -> shadowOf(system).getRequestCount() == count);
        // The largest id is taken as the latest download; the value stays -1 only if the query
        // returns no rows.
        long id = -1;
        try (Cursor enqueued = system.query(new DownloadManager.Query())) {
            while (enqueued.moveToNext()) {
                id = Math.max(id, enqueued.getLong(enqueued.getColumnIndex(DownloadManager.COLUMN_ID)));
            }
        }
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(shadowOf(system).getRequest(id));
        // The status is set before the broadcast so that anything reading the request when the
        // intent arrives sees the final status.
        request.setStatus(status);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
    }

    @Test
    public void aDownloadThatFailsAfterOneThatWorkedSaysItFailed() throws Exception {
        AppDriver.signIn("anna", "anna-pass");
        TimelineItemPagerActivity pager = AppDriver.openViewer(3, 1);

        shadowOf(pager).clickMenuItem(R.id.action_download);
        finishDownload(1, DownloadManager.STATUS_SUCCESSFUL);
        AppDriver.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.msg_photo_downloaded), ShadowToast.getTextOfLatestToast());

        // Without this reset, the wait on the next toast would pass at once on the earlier success
        // message.
        ShadowToast.reset();
        shadowOf(pager).clickMenuItem(R.id.action_download);
        // The count is 2 because the first request stays recorded on the shadow.
        finishDownload(2, DownloadManager.STATUS_FAILED);
        AppDriver.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.general_error), ShadowToast.getTextOfLatestToast());
    }
}
