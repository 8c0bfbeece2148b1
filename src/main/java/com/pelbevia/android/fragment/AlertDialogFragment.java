/*
 * Shows an AlertDialog with one or two buttons, built from strings stored in its arguments, and
 * reports button clicks to a single receiver. The static factories fill a Bundle with the title,
 * message, button labels, a request code and, in one overload, a style id. onCreateDialog reads
 * these values back, and onStart recolours the buttons for one particular style. onClick sends a
 * click to the target fragment if it implements OnAlertDialogClickListener; otherwise to the
 * activity when no target fragment is set; otherwise to a listener set through
 * setAlertDialogClickListener. So at most one of them hears each click, and dismissal is forwarded
 * to an optional dismiss listener.
 */
package com.pelbevia.android.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Button;

import com.pelbevia.android.R;

public class AlertDialogFragment extends BaseDialogFragment implements DialogInterface.OnClickListener {

    /**
     * When this key is absent it reads as 0, which onCreateDialog replaces with AlertDialogTheme.
     */
    public static final String ARG_STYLE = "com.pelbevia.android.ARG_STYLE";
    public static final String ARG_REQUEST_CODE = "com.pelbevia.android.ARG_REQUEST_CODE";
    /**
     * Copied from the arguments in onCreateDialog, so it holds 0 until the dialog has been built.
     */
    private int requestCode;
    /**
     * Held only in a field and not in the arguments, so a fragment that the system re-creates
     * starts without it.
     */
    private OnAlertDialogClickListener alertDialogClickListener;
    private DialogInterface.OnDismissListener dismissListener;


    /**
     * @param title          Title of Dialog
     * @param message        Message to be shown in Dialog
     * @param positiveButton Positive button text
     * @param negativeButton Negative button text
     *
     * @return DialogFragment
     */
    public static AlertDialogFragment newInstance(String title, String message, String positiveButton, String negativeButton) {
        // Delegates with request code 0 and stores no style, so the default theme is used.
        return newInstance(title, message, positiveButton, negativeButton, 0);
    }

    /**
     * No negative label is stored, so onCreateDialog shows only the positive button.
     */
    public static AlertDialogFragment newOneButtonInstance(String title, String message, String positiveButton) {
        return newOneButtonInstance(title, message, positiveButton, 0);
    }

    public static AlertDialogFragment newTwoButtonInstance(String message, String positiveButton, String negativeButton) {
        // Passes a null title, which onCreateDialog skips, so the dialog has no title.
        return newInstance(null, message, positiveButton, negativeButton, 0);
    }

    /**
     * Gives the same result as the four-argument newInstance.
     */
    public static AlertDialogFragment newTwoButtonInstance(String title, String message, String positiveButton, String negativeButton) {
        return newInstance(title, message, positiveButton, negativeButton, 0);
    }

    /**
     * ARG_NEG_BUTTON is never put here, so the two-argument getString in onCreateDialog returns
     * null and no negative button is added.
     */
    public static AlertDialogFragment newOneButtonInstance(String title, String message, String positiveButton, int requestCode) {
        AlertDialogFragment dialogFragment = new AlertDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("com.pelbevia.android.ARG_TITLE", title);
        arguments.putString("com.pelbevia.android.ARG_MESSAGE", message);
        arguments.putString("com.pelbevia.android.ARG_POS_BUTTON", positiveButton);
        arguments.putInt(ARG_REQUEST_CODE, requestCode);
        dialogFragment.setArguments(arguments);
        return dialogFragment;
    }
    /**
     * Dialog with option buttons
     *
     * @param title          Title of Dialog
     * @param message        Message to be shown in Dialog
     * @param positiveButton Positive button text
     * @param negativeButton Negative button text
     * @param requestCode    request code for Dialog
     *
     * @return DialogFragment
     */
    public static AlertDialogFragment newInstance(String title, String message, String positiveButton, String negativeButton, int requestCode) {
        AlertDialogFragment dialogFragment = new AlertDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("com.pelbevia.android.ARG_TITLE", title);
        arguments.putString("com.pelbevia.android.ARG_MESSAGE", message);
        arguments.putString("com.pelbevia.android.ARG_POS_BUTTON", positiveButton);
        arguments.putString("com.pelbevia.android.ARG_NEG_BUTTON", negativeButton);
        arguments.putInt(ARG_REQUEST_CODE, requestCode);
        dialogFragment.setArguments(arguments);
        return dialogFragment;
    }

    /**
     * @param style          Style of dialog
     * @param title          Title of Dialog
     * @param message        Message to be shown in Dialog
     * @param positiveButton Positive button text
     * @param negativeButton Negative button text
     * @param requestCode    request code for Dialog
     *
     * @return DialogFragment
     */
    public static AlertDialogFragment newInstance(int style, String title, String message, String positiveButton, String negativeButton, int requestCode) {
        AlertDialogFragment dialogFragment = new AlertDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("com.pelbevia.android.ARG_TITLE", title);
        arguments.putString("com.pelbevia.android.ARG_MESSAGE", message);
        arguments.putString("com.pelbevia.android.ARG_POS_BUTTON", positiveButton);
        arguments.putString("com.pelbevia.android.ARG_NEG_BUTTON", negativeButton);
        arguments.putInt(ARG_REQUEST_CODE, requestCode);
        arguments.putInt(ARG_STYLE, style);
        dialogFragment.setArguments(arguments);
        return dialogFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs after super.onStart, which shows the dialog, so the dialog has created its
        // buttons by the time they are looked up here.
        Button positive = ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
        Button negative = ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE);
        int styleId = getArguments().getInt(ARG_STYLE);
        // Only this theme gets a red positive button and a slate negative button; every other
        // style keeps the theme's own button colours.
        if (styleId == R.style.IAAlertDialogTheme) {
            positive.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            negative.setTextColor(ContextCompat.getColor(getContext(), R.color.slate));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = getArguments().getString("com.pelbevia.android.ARG_TITLE");
        String message = getArguments().getString("com.pelbevia.android.ARG_MESSAGE");
        String positiveButton = getArguments().getString("com.pelbevia.android.ARG_POS_BUTTON");
        // Defaults to null because the one-button factories never store this key.
        String negativeButton = getArguments().getString("com.pelbevia.android.ARG_NEG_BUTTON", null);
        requestCode = getArguments().getInt(ARG_REQUEST_CODE);
        int styleId = getArguments().getInt(ARG_STYLE);
        // 0 means no style was stored.
        if (styleId == 0) {
            styleId = R.style.AlertDialogTheme;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, styleId);
        builder.setMessage(message).setPositiveButton(positiveButton, this);
        // A null or empty title skips setTitle, leaving the dialog with no title.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // Checked for null only, unlike the title.
        if (negativeButton != null) {
            builder.setNegativeButton(negativeButton, this);
        }
        return builder.create();
    }

    public void setAlertDialogClickListener(OnAlertDialogClickListener alertDialogClickListener) {
        this.alertDialogClickListener = alertDialogClickListener;
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The target fragment receives getTargetRequestCode(), while the activity and the listener
        // receive the request code read from the arguments.
        Fragment targetFragment = getTargetFragment();
        if ((targetFragment != null) && (targetFragment instanceof OnAlertDialogClickListener)) {
            ((OnAlertDialogClickListener) targetFragment).onDialogButtonClick(getTargetRequestCode(), which, getTag());
        } else if ((targetFragment == null) && (getActivity() instanceof OnAlertDialogClickListener)) {
            ((OnAlertDialogClickListener) getActivity()).onDialogButtonClick(requestCode, which, getTag());
        } else if (alertDialogClickListener != null) {
            alertDialogClickListener.onDialogButtonClick(requestCode, which, getTag());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base dismissal runs first, and only then is the listener told.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
