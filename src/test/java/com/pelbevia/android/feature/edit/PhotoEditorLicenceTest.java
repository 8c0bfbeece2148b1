package com.pelbevia.android.feature.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.pelbevia.android.AppDriver;
import com.pelbevia.android.R;
import com.pelbevia.android.feature.timeline.TimelineItemPagerActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.management.ManagementFactory;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import ly.img.android.AuthorizationException;
import server.LocalBackend;

/**
 * Editing starts from the content viewer's edit entry, which initialises the app's own
 * PhotoEditorConfigurator, and the photo editor SDK's licence check refuses it: the app ships no
 * licence asset. The refusal shows its toast and leaves the viewer open.
 *
 * The check's License and LicenseChecker end the process with System.exit(0) when they are
 * collected, and a License whose constructor failed is collected too. So the check runs in a child
 * JVM that this test starts and that is allowed to end that way: the exit can end only the child,
 * never this test's JVM, another test or the build. The child prints its result on one line as soon
 * as it has it; if the exit comes first, the child is started again.
 */
public class PhotoEditorLicenceTest {
    private static final String RESULT = "PESDK-LICENCE-RESULT: ";

    @Test
    public void licenceCheckRefusesEditingAndTheViewerStaysOpen() throws Exception {
        for (int attempt = 0; attempt < 5; attempt++) {
            String result = runChild();
            if (result != null) {
                assertEquals("refused: Could not find \"LICENSE\" file in assets folder. Please provide one."
                        + " | viewer open: true | settings list: null", result);
                return;
            }
        }
        fail("The child JVM never reported a result.");
    }

    private static String runChild() throws Exception {
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        command.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
        command.add("-cp");
        command.add(System.getProperty("java.class.path"));
        command.add(PhotoEditorLicenceTest.class.getName());
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String result = null;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.startsWith(RESULT)) {
                    result = line.substring(RESULT.length());
                }
            }
        }
        process.waitFor();
        return result;
    }

    /** The child JVM: runs {@link Check} and ends. */
    public static void main(String[] args) {
        JUnitCore.runClasses(Check.class).getFailures().forEach(f -> System.out.println("FAILURE " + f.getTrace()));
        System.exit(0);
    }

    /** Runs in the child JVM only (nested, so the test run does not pick it up). */
    @RunWith(RobolectricTestRunner.class)
    public static class Check {
        @Test
        public void editFromTheViewer() throws Exception {
            LocalBackend backend = AppDriver.startBackend();
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            AppDriver.signIn("anna", "anna-pass");
            TimelineItemPagerActivity pager = AppDriver.openViewer(3, 1);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            String result;
            try {
                shadowOf(pager).clickMenuItem(R.id.action_edit);
                // The system's part: the download manager fetches the original and says it is done.
                DownloadManager system = app.getSystemService(DownloadManager.class);
                AppDriver.waitUntil(() -> shadowOf(system).getRequestCount() > 0);
                long id;
                try (Cursor enqueued = system.query(new DownloadManager.Query())) {
                    enqueued.moveToFirst();
                    id = enqueued.getLong(enqueued.getColumnIndex(DownloadManager.COLUMN_ID));
                }
                ShadowDownloadManager.ShadowRequest request = Shadow.extract(shadowOf(system).getRequest(id));
                Uri source = request.getUri();
                try (InputStream in = new URL(backend.baseUrl() + source.getEncodedPath() + "?" + source.getEncodedQuery()).openStream()) {
                    Files.copy(in, Paths.get(request.getDestination().getPath()), StandardCopyOption.REPLACE_EXISTING);
                }
                request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
                app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
                AppDriver.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
                result = "refused: " + ShadowToast.getTextOfLatestToast() + " | viewer open: " + !pager.isFinishing()
                        + " | settings list: " + new PhotoEditorConfigurator(app).getSettingsList();
            } catch (AuthorizationException e) {
                result = "crashed: " + e.getMessage();
            }
            backend.stop();
            System.out.println(RESULT + result);
            System.out.flush();
        }
    }
}
