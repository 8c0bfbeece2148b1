/*
 * Alert dialog with a single text field for collecting a line of input. newInstance stores string
 * resource ids and a request code in the arguments. onCreateDialog inflates and binds the input
 * layout and builds the AlertDialog, and onStart rewires its buttons once the dialog is shown.
 * Each press trims the text and passes it, the request code and this dialog to the listener from
 * setInputDialogClickListener. The listener can call onError to show a message under the field;
 * with setDismissOnButtonClick(false), the positive button leaves the dialog open so the message
 * stays visible.
 */
package com.pelbevia.android.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelbevia.android.R;

public class InputDialogFragment extends BaseDialogFragment {

    /**
     * The protected keys are visible to subclasses; ARG_INPUT is read in onCreateDialog as
     * prefilled text.
     */
    protected static final String ARG_TITLE = "com.pelbevia.android.ARG_TITLE";
    protected static final String ARG_MESSAGE = "com.pelbevia.android.ARG_MESSAGE";
    protected static final String ARG_HINT = "com.pelbevia.android.ARG_HINT";
    protected static final String ARG_POS_BUTTON = "com.pelbevia.android.ARG_POS_BUTTON";
    protected static final String ARG_NEG_BUTTON = "com.pelbevia.android.ARG_NEG_BUTTON";
    protected static final String ARG_INPUT = "com.pelbevia.android.ARG_INPUT";
    public static final String ARG_REQUEST_CODE = "com.pelbevia.android.ARG_REQUEST_CODE";

    private Unbinder unbinder;

    @BindView(R.id.input_editText_wrapper)
    TextInputLayout mEditTextWrapper;

    @BindView(R.id.input_dialog_editText)
    EditText mEditText;

    /**
     * True by default, so a press dismisses the dialog unless a caller turns this off.
     */
    private boolean dismissOnButtonClick = true;
    private int requestCode;

    private InputDialogClickListener clickListener;

    public interface InputDialogClickListener {

        /**
         * Mirror the Dialog button constants so whichButton can be compared against them.
         */
        int BUTTON_POSITIVE = Dialog.BUTTON_POSITIVE;
        int BUTTON_NEGATIVE = Dialog.BUTTON_NEGATIVE;

        void onInputDialogButtonClick(int requestCode, int whichButton, String input, InputDialogFragment inputDialog);

    }

    /**
     * Zero hint and request code mean no hint and request code 0.
     */
    public static InputDialogFragment newInstance(@StringRes int title, @StringRes int message, @StringRes int positiveButton, @StringRes int negativeButton){
        return newInstance(title, message, 0, positiveButton, negativeButton, 0);
    }

    public static InputDialogFragment newInstance(@StringRes int title, @StringRes int message, @StringRes int hint, @StringRes int positiveButton, @StringRes int negativeButton){
        return newInstance(title, message, hint, positiveButton, negativeButton, 0);
    }

    public static InputDialogFragment newInstance(@StringRes int title, @StringRes int message, @StringRes int hint, @StringRes int positiveButton, @StringRes int negativeButton, int requestCode){
        InputDialogFragment inputDialogFragment = new InputDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TITLE, title);
        bundle.putInt(ARG_MESSAGE, message);
        bundle.putInt(ARG_HINT, hint);
        bundle.putInt(ARG_POS_BUTTON, positiveButton);
        bundle.putInt(ARG_NEG_BUTTON, negativeButton);
        bundle.putInt(ARG_REQUEST_CODE, requestCode);

        inputDialogFragment.setArguments(bundle);
        return inputDialogFragment;
    }

    /**
     * Both setters return this so calls can be chained after newInstance.
     */
    public InputDialogFragment setInputDialogClickListener(InputDialogClickListener clickListener){
        this.clickListener = clickListener;
        return this;
    }

    public InputDialogFragment setDismissOnButtonClick(boolean dismissOnButtonClick){
        this. dismissOnButtonClick = dismissOnButtonClick;
        return this;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // DialogFragment shows its dialog in super.onStart, so the buttons exist only after that
        // call; before it, getButton would return null.
        AlertDialog d = (AlertDialog)getDialog();
        if(d != null)
        {
            Button positiveButton = d.getButton(Dialog.BUTTON_POSITIVE);
            Button negativeButton = d.getButton(Dialog.BUTTON_NEGATIVE);
            // Replacing the button's own listener keeps AlertDialog from dismissing on every
            // press, so dismissal follows dismissOnButtonClick.
            positiveButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    onButtonClick(Dialog.BUTTON_POSITIVE);
                }
            });

            negativeButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    onButtonClick(Dialog.BUTTON_NEGATIVE);
                    // The negative button dismisses even when dismissOnButtonClick is false.
                    dismiss();
                }
            });
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int title = getArguments().getInt(ARG_TITLE);
        int message = getArguments().getInt(ARG_MESSAGE);
        int hint = getArguments().getInt(ARG_HINT);
        int positiveButton = getArguments().getInt(ARG_POS_BUTTON);
        int negativeButton = getArguments().getInt(ARG_NEG_BUTTON);
        String input = getArguments().getString(ARG_INPUT);
        // Kept in a field because onButtonClick reports it.
        requestCode = getArguments().getInt(ARG_REQUEST_CODE);

        // Inflated with a null parent because AlertDialog attaches the view itself through
        // setView.
        final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.fragment_input_dialog, null);

        // Bound here because the view belongs to the dialog rather than to onCreateView; released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, dialogView);

        // Enabling the error slot up front with no message lets a later onError show its text at
        // once.
        mEditTextWrapper.setErrorEnabled(true);
        mEditTextWrapper.setError(null);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialogTheme);

        // Resource ids are positive, so 0 leaves out the title, the message or the hint.
        if (title > 0) {
            builder.setTitle(title);
        }

        if (message > 0) {
            builder.setMessage(message);
        }

        if (hint > 0){
            mEditTextWrapper.setHint(getString(hint));
        }

        // Prefilled text also takes focus; empty or missing ARG_INPUT leaves the field blank.
        if (!TextUtils.isEmpty(input)){
            mEditText.setText(input);
            mEditText.requestFocus();
        }

        // The null listeners are placeholders; onStart takes over click handling once the dialog
        // is shown.
        builder.setView(dialogView)
            .setPositiveButton(positiveButton, null)
            .setNegativeButton(negativeButton, null);
        
        return builder.create();
    }

    /**
     * The text is trimmed, so two typed spaces reach the listener as an empty string. The listener
     * runs before any dismiss, so it can call onError first.
     */
    public void onButtonClick(int id) {

        String text = mEditText.getText().toString().trim();

        if (clickListener != null) {
            clickListener.onInputDialogButtonClick(requestCode, id, text, this);
        }

        if (dismissOnButtonClick) {
            this.dismiss();
        }

    }

    /**
     * Both variants need the bound wrapper, so they work only between onCreateDialog and
     * onDestroyView.
     */
    public void onError(@StringRes int errorResourceId) {
        mEditTextWrapper.setError(getString(errorResourceId));
    }

    public void onError(String errorMessage) {
        mEditTextWrapper.setError(errorMessage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onCreateDialog having run and bound the views.
        unbinder.unbind();
    }
}
