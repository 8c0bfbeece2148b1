/*
 * Full-screen dialog that shows a title, a message, a checkbox and a single button, all taken from
 * string resource ids in its arguments. newInstance packs the ids and a request code into a
 * Bundle. onCreateView inflates and binds the layout, onViewCreated reads the arguments and sets
 * text and visibility, and onDestroyView releases the bindings. A button press goes to a target
 * fragment, the hosting activity or the listener from setClickListener, then dismisses the dialog.
 * Checkbox taps go to the listener from setCheckboxListener with the new checked state.
 */
package com.pelbevia.android.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelbevia.android.R;

public class CheckboxAlertDialogFragment extends BaseDialogFragment implements View.OnClickListener{

    /**
     * Public so callers can read the request code key; the other argument keys are literals that
     * newInstance and onViewCreated must spell identically.
     */
    public static final String ARG_REQUEST_CODE = "com.pelbevia.android.ARG_REQUEST_CODE";

    /**
     * Set in onCreateView and released in onDestroyView, so onDestroyView relies on onCreateView
     * having run.
     */
    Unbinder unbinder;

    @BindView(R.id.checkbox_alert_dialog_title)
    TextView mTitle;

    @BindView(R.id.checkbox_alert_dialog_message)
    TextView mMessage;

    @BindView(R.id.checkbox_alert_checkbox)
    CheckBox mCheckbox;

    @BindView(R.id.checkbox_alert_dialog_button)
    Button mButton;

    private int requestCode;

    private OnAlertDialogClickListener alertClickListener;
    private OnDialogCheckboxClickListener checkboxListener;

    public interface OnDialogCheckboxClickListener {

        void onCheckboxChecked(boolean checked);

    }

    /**
     * A zero id leaves that view as inflated, or hides it in the case of the checkbox and button;
     * the negButton id becomes the checkbox label.
     */
    public static CheckboxAlertDialogFragment newInstance(@StringRes int title, @StringRes int message, @StringRes int negButton, @StringRes int posButton, int requestCode){
        CheckboxAlertDialogFragment alertDialogFragment = new CheckboxAlertDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("com.pelbevia.android.CheckboxAlertDialogFragment.ARG_TITLE", title);
        bundle.putInt("com.pelbevia.android.CheckboxAlertDialogFragment.ARG_MESSAGE", message);
        bundle.putInt("com.pelbevia.androidCheckboxAlertDialogFragment..ARG_NEG_BUTTON", negButton);
        bundle.putInt("com.pelbevia.android.CheckboxAlertDialogFragment.ARG_POS_BUTTON", posButton);
        bundle.putInt(ARG_REQUEST_CODE, requestCode);
        alertDialogFragment.setArguments(bundle);
        return alertDialogFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_checkbox_alert, container);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int title = getArguments().getInt("com.pelbevia.android.CheckboxAlertDialogFragment.ARG_TITLE", 0);
        int message = getArguments().getInt("com.pelbevia.android.CheckboxAlertDialogFragment.ARG_MESSAGE", 0);
        int negButton = getArguments().getInt("com.pelbevia.androidCheckboxAlertDialogFragment..ARG_NEG_BUTTON", 0);
        int posButton = getArguments().getInt("com.pelbevia.android.CheckboxAlertDialogFragment.ARG_POS_BUTTON", 0);
        // Kept in a field because onClick reports it when the event goes to the activity or to the
        // listener.
        requestCode = getArguments().getInt(ARG_REQUEST_CODE);

        // Resource ids are positive, so 0, the default for a missing key, means leave the view as
        // it was inflated.
        if (title > 0) {
            mTitle.setText(title);
        }

        if (message > 0) {
            mMessage.setText(message);
        }

        if (negButton > 0) {
            mCheckbox.setText(negButton);
        }
        // The checkbox appears only when a label id was given; for example, negButton 0 hides it,
        // so it can't be tapped.
        mCheckbox.setVisibility(negButton > 0 ? View.VISIBLE : View.GONE);

        if (posButton > 0) {
            mButton.setText(posButton);
            // The click listener is attached only when the button has a label, since a button
            // without one is hidden.
            mButton.setOnClickListener(this);
        }
        mButton.setVisibility(posButton > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void setClickListener(OnAlertDialogClickListener clickListener) {
        this.alertClickListener = clickListener;
    }

    public void setCheckboxListener(OnDialogCheckboxClickListener checkboxListener) {
        this.checkboxListener = checkboxListener;
    }

    @Override
    public void onClick(View view) {
        // Routing order: a target fragment that implements the listener gets the target request
        // code. With no target fragment, an implementing activity gets the argument request code;
        // otherwise the setClickListener listener gets it, if set. A target fragment that doesn't
        // implement the interface skips the activity check and falls through to the listener.
        // Every branch passes 0 as the button value.
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null && targetFragment instanceof OnAlertDialogClickListener) {
            ((OnAlertDialogClickListener) targetFragment).onDialogButtonClick(getTargetRequestCode(), 0, getTag());
        } else if (targetFragment == null && getActivity() instanceof OnAlertDialogClickListener) {
            ((OnAlertDialogClickListener) getActivity()).onDialogButtonClick(requestCode, 0, getTag());
        } else if (alertClickListener != null) {
            alertClickListener.onDialogButtonClick(requestCode, 0, getTag());
        }
        // Dismissed after every press, even when no receiver was found.
        dismiss();
    }

    /**
     * The view binding calls this with the checkbox itself, so the cast holds; the checkbox has
     * already toggled by then, so isChecked is the new state.
     */
    @OnClick(R.id.checkbox_alert_checkbox)
    public void onViewClicked(View view) {
        if (checkboxListener != null){
            checkboxListener.onCheckboxChecked(((CheckBox) view).isChecked());
        }
    }
}
