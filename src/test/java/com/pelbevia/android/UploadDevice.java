package com.pelbevia.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.ProcessLifecycleOwner;
import android.arch.lifecycle.ProcessLifecycleOwnerInitializer;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferService;
import com.pelbevia.android.data.upload.UploadRepository;
import com.pelbevia.android.feature.timeline.activeuploads.ActiveUploadsPresenter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * Plays the device's part in the upload tests: storage permission and the media store with the
 * photos, WorkManager and the process lifecycle as the system sets them up, Wi-Fi coming and
 * going, and the AWS TransferService, to which it hands the intents the app sends it.
 */
public final class UploadDevice {

    public final PelbeviaApplication app = (PelbeviaApplication) RuntimeEnvironment.getApplication();
    private final DeviceMediaStore mediaStore;
    private TransferService transferService;
    private int startId;

    public UploadDevice() {
        // Both storage permissions are granted before any screen starts, so the app's permission
        // checks pass as if the user had allowed access.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registered under the "media" authority, the one MediaStore content URIs use, so the
        // app's media queries reach this provider.
        mediaStore = Robolectric.setupContentProvider(DeviceMediaStore.class, "media");
        // Clears any instance a previous test in this process left, because initialize throws when
        // WorkManager is already set up.
        WorkManagerImpl.setDelegate(null);
        WorkManager.initialize(app, new Configuration.Builder().build());
        // The process lifecycle starts once per process: in a later test it is already created
        // and the new application's observers were created with it.
        if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState() == Lifecycle.State.INITIALIZED) {
            Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        }
    }

    /**
     * A JPEG in the folder (bucket) of the media store; the seed makes each photo's bytes differ.
     */
    public File photo(String folder, String name, int seed, long dateTaken) throws IOException {
        File dir = new File(app.getExternalFilesDir(null), folder);
        // mkdirs returns false when the folder already exists, which is expected for a second
        // photo in the same folder.
        dir.mkdirs();
        File file = new File(dir, name);
        // TYPE_INT_RGB because the JPEG writer takes no alpha channel.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 64; x++) {
                // Each pixel is the seed XOR a pattern fixed by position, so two seeds differ at
                // every pixel; at x = 0 or y = 0 the pixel is the seed itself. x·y·2654435 wraps
                // past int range for large x·y, and the RGB type drops the top byte.
                image.setRGB(x, y, seed ^ (x * y * 2654435));
            }
        }
        ImageIO.write(image, "jpg", file);
        // Added after the file is written, so the row the app reads always points at an existing
        // JPEG.
        mediaStore.addPhoto(folder, file, dateTaken);
        return file;
    }

    /**
     * Signs in from the intro; once the app has hashed the device's media, Wi-Fi comes up.
     */
    public Intent signIn(String user, String password) throws Exception {
        Intent next = AppDriver.signIn(user, password);
        AppDriver.waitUntil(() -> app.mediaHasher.get().isFinished());
        wifi(true);
        return next;
    }

    /**
     * Wi-Fi comes or goes: the active network changes and the broadcast is sent.
     */
    public void wifi(boolean connected) {
        // The same info goes into the broadcast whether connected or not; only the active network
        // differs.
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connection the active network is null, as getActiveNetworkInfo reports on a
        // device with none.
        shadowOf(connectivity).setActiveNetworkInfo(connected ? info : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info));
        // Runs the receivers the broadcast posted, so the app has reacted before wifi returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The app's upload table, as the active uploads screen reads it.
     */
    public UploadRepository uploads() {
        return new ActiveUploadsPresenter().getUploadRepository().get();
    }

    /**
     * The intents the app has sent to the transfer service since the last call.
     */
    public List<Intent> transferServiceIntents() {
        List<Intent> intents = new ArrayList<>();
        Intent intent;
        // getNextStartedService removes each intent it returns, so intents for other services are
        // dropped here and the next call sees only newer ones.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (TransferService.class.getName().equals(intent.getComponent().getClassName())) {
                intents.add(intent);
            }
        }
        return intents;
    }

    /**
     * The system starts the transfer service (once) and delivers the intents to it.
     */
    public void deliver(List<Intent> intents) {
        if (transferService == null) {
            // One service per device, reused, so what it holds carries across deliveries.
            transferService = Robolectric.buildService(TransferService.class).create().get();
        }
        for (Intent intent : intents) {
            // Start ids rise 1, 2, 3 across every call and never restart per list, as the system
            // numbers start requests; flags 0 marks a first delivery, not a redelivery.
            transferService.onStartCommand(intent, 0, ++startId);
        }
    }

    /**
     * Runs the transfer service for whatever the app asks of it until the condition holds.
     */
    public void runTransfersUntil(BooleanSupplier condition) throws InterruptedException {
        AppDriver.waitUntil(() -> {
            // Intents are drained and delivered on every poll, so intents the app sends in reply
            // to a delivery go out on the next poll.
            deliver(transferServiceIntents());
            return condition.getAsBoolean();
        });
    }
}
