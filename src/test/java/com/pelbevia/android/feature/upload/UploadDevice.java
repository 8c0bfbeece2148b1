package com.pelbevia.android.feature.upload;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferService;
import com.pelbevia.android.PelbeviaApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Plays the device's part in the upload tests: storage permission and the media store with the
 * photos, WorkManager as the system sets it up, the process lifecycle's create, connectivity
 * broadcasts, and the AWS TransferService, to which it hands the intents the app sends it.
 */
final class UploadDevice {

    final Application app = RuntimeEnvironment.getApplication();
    final DeviceMediaStore mediaStore;
    private TransferService transferService;
    private int startId;

    UploadDevice() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        mediaStore = Robolectric.setupContentProvider(DeviceMediaStore.class, "media");
        WorkManagerImpl.setDelegate(null);
        WorkManager.initialize(app, new Configuration.Builder().build());
        ((PelbeviaApplication) app).getNetworkObserver().create();
    }

    /**
     * A plain JPEG of one colour in the folder (bucket) of the media store.
     */
    File photo(String folder, String name, int rgb, long dateTaken) throws IOException {
        File dir = new File(app.getExternalFilesDir(null), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, new Color(rgb).getRGB() ^ (x * y));
            }
        }
        ImageIO.write(image, "jpg", file);
        mediaStore.addPhoto(folder, file, dateTaken);
        return file;
    }

    /**
     * The Wi-Fi network comes or goes: the active network changes and the broadcast is sent.
     */
    void wifi(boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(connected ? info : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The intents the app has sent to the transfer service since the last call.
     */
    List<Intent> transferServiceIntents() {
        List<Intent> intents = new ArrayList<>();
        Intent intent;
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
    void deliver(List<Intent> intents) {
        if (transferService == null) {
            transferService = Robolectric.buildService(TransferService.class).create().get();
        }
        for (Intent intent : intents) {
            transferService.onStartCommand(intent, 0, ++startId);
        }
    }
}
