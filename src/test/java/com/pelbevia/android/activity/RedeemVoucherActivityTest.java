/*
 * Runs RedeemVoucherActivity through a malformed code, an unknown one and the seeded one in a
 * single test. It checks the screen's reactions and reads the backend's state directly for quota
 * and used storage. The backend is started and anna signed in before the test, and the backend is
 * stopped after.
 */
package com.pelbevia.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbevia.android.AppDriver;
import com.pelbevia.android.R;
import com.pelbevia.android.util.Formatter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendState;
import server.LocalBackend;

/**
 * Redeeming voucher codes against the local stand-in, signed in as the seeded user anna; the seed
 * holds the single-use storage voucher MORE10GB (10 GB).
 */
@RunWith(RobolectricTestRunner.class)
public class RedeemVoucherActivityTest {

    private LocalBackend backend;

    @Before
    public void signIn() throws Exception {
        backend = AppDriver.startBackend();
        AppDriver.signIn("anna", "anna-pass");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void malformedAndUnknownCodesAreRefusedAndSeededCodeAddsStorage() throws Exception {
        // Keeps a reference to the stored user object, so the final assertion sees any change the
        // redeem makes to its storageQuota.
        BackendState.User anna = backend.state().users.get("u1");
        long quota = anna.storageQuota;
        RedeemVoucherActivity activity = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), RedeemVoucherActivity.class));
        EditText code = activity.findViewById(R.id.voucher_editText);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);

        // Malformed: a character other than a letter or digit drops the whole input; under five
        // characters the Done item stays off.
        code.setText("AB-12");
        // The hyphen empties the field entirely rather than being stripped, leaving the field
        // blank.
        assertEquals("", code.getText().toString());
        code.setText("ab1");
        // Idling lets the toolbar menu refresh its enabled state from the new text before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(toolbar.getMenu().findItem(R.id.action_voucher_done).isEnabled());

        // Unknown: the voucher error dialog, without the generic error toast.
        code.setText("nosuchcode");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(toolbar.getMenu().findItem(R.id.action_voucher_done).isEnabled());
        // The count is taken just before the click, so equality after the dialog appears means
        // this redeem showed no toast.
        int toasts = ShadowToast.shownToastCount();
        shadowOf(activity).clickMenuItem(R.id.action_voucher_done);
        // A one-element array lets the lambda hand the found dialog back out.
        DialogFragment[] error = new DialogFragment[1];
        AppDriver.waitUntil(() -> (error[0] = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("com.pelbevia.android.tag.DIALOG_VOUCHER_ERROR")) != null);
        assertEquals(toasts, ShadowToast.shownToastCount());
        error[0].dismiss();

        code.setText("MORE10GB");
        shadowOf(activity).clickMenuItem(R.id.action_voucher_done);
        // Used storage sums the sizes of every content item whose userId is anna's. Expected
        // remaining is quota plus the voucher's 10 × 1024³ bytes minus used, so a 5 GB quota with
        // 1 GB used shows 14 GB.
        long used = backend.state().contents.values().stream()
                .filter(c -> c.userId.equals(anna.id)).mapToLong(c -> c.size).sum();
        String available = activity.getString(R.string.settings_storage_remaining,
                Formatter.formatFileSize(activity, quota + 10737418240L - used));
        // Polls until the confirmation view exists and shows the remaining text; before the result
        // screen it is null.
        AppDriver.waitUntil(() -> {
            TextView storage = activity.findViewById(R.id.voucher_confirmation_storage);
            return storage != null && available.contentEquals(storage.getText());
        });
        // The quota grows by exactly the voucher's bytes.
        assertEquals(quota + 10737418240L, anna.storageQuota);
    }
}
