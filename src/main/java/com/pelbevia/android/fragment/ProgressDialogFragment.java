/*
 * Builds a progress dialog fragment whose settings travel only in the fragment's argument Bundle.
 * The static factories write the title, message, style, indeterminate flag,
 * cancel-on-outside-touch flag and an optional object id there. onCreateDialog reads them back to
 * configure a themed ProgressDialog. setProgress moves the bar of the dialog once it exists.
 * Cancelling reports the target request code to the target fragment when that fragment implements
 * ProgressDialogCancelledListener.
 */
package com.pelbevia.android.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.pelbevia.android.R;

public class ProgressDialogFragment extends BaseDialogFragment {

    /**
     * Bundle keys shared by the factories and onCreateDialog; renaming one side only makes the
     * read fall back to its default.
     */
    private static final String KEY_TITLE = "KEY_TITLE";
    private static final String KEY_MESSAGE = "KEY_MESSAGE";
    private static final String KEY_STYLE = "KEY_STYLE";
    private static final String KEY_DISMISS_ON_OUT_OF_BOUNDS = "KEY_DISMISS_ON_OUT_OF_BOUNDS";
    private static final String KEY_INDETERMINATE = "KEY_INDETERMINATE";
    private static final String KEY_OBJECT_ID = "KEY_OBJECT_ID";

    public static ProgressDialogFragment newInstance(String title, String message,
                                                     boolean dismissOutOfBounds,
                                                     ProgressDialogFragment.Style style,
                                                     boolean indeterminate) {

        // Passing a null objectId means no KEY_OBJECT_ID entry is written.
        return newInstance(title, message, null, dismissOutOfBounds, style, indeterminate);
    }

    public static ProgressDialogFragment newInstance(String title, String message,
                                                     ProgressDialogFragment.Style style,
                                                     boolean indeterminate) {

        // Shortest form: no object id, and touching outside the dialog cancels it.
        return newInstance(title, message, true, style, indeterminate);
    }

    public static ProgressDialogFragment newInstance(String title, String message, String objectId,
                                                     boolean dismissOutOfBounds,
                                                     ProgressDialogFragment.Style style,
                                                     boolean indeterminate) {

        ProgressDialogFragment fragment = new ProgressDialogFragment();

        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_MESSAGE, message);
        // The enum is stored as its int value, so style must not be null or this line throws.
        args.putInt(KEY_STYLE, style.getValue());
        args.putBoolean(KEY_INDETERMINATE, indeterminate);
        // TextUtils.isEmpty treats null and "" the same, so getObjectId returns null in both
        // cases.
        if (!TextUtils.isEmpty(objectId)) {
            args.putString(KEY_OBJECT_ID, objectId);
        }
        args.putBoolean(KEY_DISMISS_ON_OUT_OF_BOUNDS, dismissOutOfBounds);
        fragment.setArguments(args);

        return fragment;
    }

    public String getObjectId() {
        // Returns null when the fragment was created without an object id.
        return this.getArguments().getString(KEY_OBJECT_ID);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity(), R.style.ProgressDialogTheme);

        Bundle args = this.getArguments();

        // Set this dialog properties
        dialog.setTitle(args.getString(KEY_TITLE));
        dialog.setMessage(args.getString(KEY_MESSAGE));
        // The default of true only applies if the key is absent; all three factories write it.
        boolean dismissOnOutOfBounds = args.getBoolean(KEY_DISMISS_ON_OUT_OF_BOUNDS, true);
        dialog.setCanceledOnTouchOutside(dismissOnOutOfBounds);
        boolean indeterminate = args.getBoolean(KEY_INDETERMINATE, true);
        dialog.setIndeterminate(indeterminate);

        // A stored value that matches neither 0 nor 1 skips both branches and keeps
        // ProgressDialog's default style.
        int style = args.getInt(KEY_STYLE, Style.HORIZONTAL.getValue());

        if (style == Style.HORIZONTAL.getValue()) {
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Null formats hide the "n/max" and percent labels, leaving only the bar.
            dialog.setProgressNumberFormat(null);
            dialog.setProgressPercentFormat(null);
            if (!indeterminate) {
                // With max 100 a progress value reads as a percentage, for example setProgress(40)
                // fills 40% of the bar.
                dialog.setMax(100);
            }
        } else if (style == Style.SPINNER.getValue()) {
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }

        return dialog;
    }

    /**
     * Set the progress of the horizontal progress dialog
     * @param progress The current progress
     */
    public void setProgress(int progress) {
        ((ProgressDialog) getDialog()).setProgress(progress);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The target is whatever the caller set with setTargetFragment; with none, cancelling
        // reports nothing.
        Fragment fragment = getTargetFragment();
        if (null == fragment) {
            return;
        }

        // Targets that do not implement the listener are ignored silently.
        if (fragment instanceof ProgressDialogCancelledListener) {
            ((ProgressDialogCancelledListener) fragment).onProgressDialogCancelled(getTargetRequestCode());
        }
    }

    /**
     * Style of a progress dialog
     */
    public enum Style {

        /**
         * These ints are what the Bundle stores, so renumbering them changes how existing
         * arguments map to styles.
         */
        SPINNER(0), HORIZONTAL(1);

        private final int value;

        Style(final int newValue) {
            value = newValue;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Interface for listening to cancelled progress dialogs
     */
    @SuppressWarnings("unused")
    public interface ProgressDialogCancelledListener {

        /**
         * Fired when a progress dialog is cancelled
         */
        void onProgressDialogCancelled(int requestCode);
    }
}
