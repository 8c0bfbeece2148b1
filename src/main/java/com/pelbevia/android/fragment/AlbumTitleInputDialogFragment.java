/*
 * Adds an album-title text watcher to the input dialog inherited from InputDialogFragment.
 * newInstance stores the title, message, hint, button labels and request code as ints, and the
 * starting text as a string, in an arguments Bundle under fixed keys. Because they live in the
 * arguments, these values stay with the fragment if the system re-creates it.
 */
package com.pelbevia.android.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.pelbevia.android.util.AlbumTitleInputWatcher;

public class AlbumTitleInputDialogFragment extends InputDialogFragment {

    public static AlbumTitleInputDialogFragment newInstance(@StringRes int title, @StringRes int message, @StringRes int hint, String input, @StringRes int positiveButtonLabel, @StringRes int negativeButtonLabel, int requestCode) {
        AlbumTitleInputDialogFragment dialogFragment = new AlbumTitleInputDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("com.pelbevia.android.ARG_TITLE", title);
        arguments.putInt("com.pelbevia.android.ARG_MESSAGE", message);
        arguments.putInt("com.pelbevia.android.ARG_HINT", hint);
        arguments.putString("com.pelbevia.android.ARG_INPUT", input);
        arguments.putInt("com.pelbevia.android.ARG_POS_BUTTON", positiveButtonLabel);
        arguments.putInt("com.pelbevia.android.ARG_NEG_BUTTON", negativeButtonLabel);
        arguments.putInt("com.pelbevia.android.ARG_REQUEST_CODE", requestCode);

        dialogFragment.setArguments(arguments);
        return dialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Runs after super.onCreateDialog returns, and gives the watcher mEditTextWrapper so it
        // can act on the field as the text changes; each call adds a new watcher to mEditText.
        mEditText.addTextChangedListener(new AlbumTitleInputWatcher(mEditTextWrapper));
        return dialog;
    }
}
