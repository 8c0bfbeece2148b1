package com.pelbevia.android.fragment;

import android.content.Context;
import android.support.v4.app.DialogFragment;

/**
 * Base of the app's dialogs; keeps the context it is attached to for building the dialog.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Receives a dialog's button click with the dialog's request code and tag.
     */
    public interface OnAlertDialogClickListener {
        /**
         * which is the button identifier the dialog reports; requestCode and tag tell callers
         * apart.
         */
        void onDialogButtonClick(int requestCode, int which, String tag);
    }

    /**
     * Null until onAttach runs, so build dialogs only after the fragment is attached.
     */
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }
}
