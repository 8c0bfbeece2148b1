/*
 * Shows a form for editing the stored user's forename, surname and email, validates it, and sends
 * the changes through the user manager. onCreate loads the stored user and keeps its three values
 * as a baseline. hasUnsavedChanges compares the fields against that baseline to decide whether
 * leaving shows a discard dialog. Saving copies the fields into the user, shows a progress dialog
 * and calls editUser. The result comes back as a UserEvent, which dismisses the progress dialog,
 * gives success or error feedback and refreshes the baseline; the discard dialog reports through
 * onDialogButtonClick.
 */
package com.pelbevia.android.feature.account;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.eventbus.UserEvent;
import com.pelbevia.android.fragment.AlertDialogFragment;
import com.pelbevia.android.fragment.BaseDialogFragment;
import com.pelbevia.android.fragment.BaseFragment;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.model.User;
import com.pelbevia.android.util.Toaster;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import javax.inject.Inject;

public class EditAccountFragment extends BaseFragment implements BaseDialogFragment.OnAlertDialogClickListener {
    /**
     * The same tag is used to show and to dismiss the progress dialog, so both calls must agree.
     */
    protected static final String TAG_DIALOG_PROGRESS_ACCOUNT = "com.pelbevia.android.tag.DIALOG_PROGRESS_ACCOUNT";

    @Inject
    Lazy<IUserManager> userManager;

    private View rootView;

    private EditText emailEditText;
    private EditText surnameEditText;
    private EditText nameEditText;
    private TextInputLayout surnameWrapper;
    private TextInputLayout nameWrapper;
    private TextInputLayout emailWrapper;

    /**
     * Working copy that saveAccount writes into and that every UserEvent carrying a user replaces.
     */
    private User user;
    /**
     * Baseline values for hasUnsavedChanges; they change only in onCreate and when a UserEvent
     * carries a user.
     */
    private String email;
    private String forename;
    private String surname;

    public static EditAccountFragment newInstance() {
        return new EditAccountFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the userManager use on the next line, since the field is
        // unset until then.
        PelbeviaApplication.appComponent().inject(this);

        // Requires a stored user: a null result here would make the following getEmail call throw.
        user = userManager.get().getStoredUser();
        email = user.getEmail();
        forename = user.getForename();
        surname = user.getSurname();

        // Needed so that onCreateOptionsMenu is called and the done item is added.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_edit_account, container, false);
        // setupViews reads rootView, so it must run after the inflate above.
        setupViews();

        return rootView;
    }

    private void saveAccount() {
        // Nothing is sent when validation fails; the wrappers then show the errors that
        // validateInputs set.
        if (validateInputs()) {
            user.setEmail(emailEditText.getText().toString());
            emailEditText.clearFocus();

            user.setForename(nameEditText.getText().toString());
            nameEditText.clearFocus();

            user.setSurname(surnameEditText.getText().toString());
            surnameEditText.clearFocus();

            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(emailEditText.getWindowToken(), 0);

            showProgressDialog(TAG_DIALOG_PROGRESS_ACCOUNT, null, getString(R.string.updating_account_text), false);
            // The outcome is not returned here; it arrives as a UserEvent handled by onUser, which
            // also dismisses the progress dialog.
            userManager.get().editUser(user);
        }
    }

    private void setupViews() {
        nameEditText = (EditText) rootView.findViewById(R.id.user_name_editText);
        nameEditText.setText(user.getForename());
        nameWrapper = (TextInputLayout) rootView.findViewById(R.id.name_text_wrapper);
        nameWrapper.setHint(getString(R.string.name_hint));
        // Enabling errors up front lets validateInputs and onUser call setError later;
        // setError(null) starts the field with no message.
        nameWrapper.setErrorEnabled(true);
        nameWrapper.setError(null);
        // Each field gets its own watcher tied to its own wrapper, so typing clears only that
        // field's error.
        nameEditText.addTextChangedListener(new EditTextWatcher(nameWrapper));

        surnameEditText = (EditText) rootView.findViewById(R.id.user_surname_editText);
        surnameEditText.setText(user.getSurname());
        surnameWrapper = (TextInputLayout) rootView.findViewById(R.id.surname_text_wrapper);
        surnameWrapper.setHint(getString(R.string.surname_hint));
        surnameWrapper.setErrorEnabled(true);
        surnameWrapper.setError(null);
        surnameEditText.addTextChangedListener(new EditTextWatcher(surnameWrapper));

        emailEditText = (EditText) rootView.findViewById(R.id.user_email_editText);
        emailEditText.setText(user.getEmail());
        emailWrapper = (TextInputLayout) rootView.findViewById(R.id.email_text_wrapper);
        emailWrapper.setHint(getString(R.string.email_hint));
        emailWrapper.setErrorEnabled(true);
        emailWrapper.setError(null);
        emailEditText.addTextChangedListener(new EditTextWatcher(emailWrapper));
        emailEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Done on the keyboard only hides it and drops focus; it does not save. Returning
                // false leaves the action to default handling as well.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(emailEditText.getWindowToken(), 0);
                    emailEditText.clearFocus();
                }
                return false;
            }
        });
    }

    /**
     * Overwrites any in-progress edits with the user's values; onUser calls it for events that are
     * not edit results.
     */
    private void populateFields()
    {
        nameEditText.setText(user.getForename());
        surnameEditText.setText(user.getSurname());
        emailEditText.setText(user.getEmail());
    }

    /**
     * Edit results and plain user deliveries arrive as the same event type and are told apart by
     * getIsEdited.
     */
    @Subscribe
    public void onUser(UserEvent event) {
        if (event.getIsEdited()) {
            dismissDialog(TAG_DIALOG_PROGRESS_ACCOUNT);
            if (event.getUser() != null) {
                user = event.getUser();
                Snackbar.make(rootView, getString(R.string.account_updated_text), Snackbar.LENGTH_LONG).show();
                // After a successful edit the user is requested again; if that reply comes as a
                // UserEvent without the edited flag, the else branch below refills the fields.
                userManager.get().requestUser();
            }
            if (event.getError() != null) {
                // Only a response that carries an errorCode header can set a field error. Two
                // specific codes put a message on the email wrapper, and any other code, or a
                // missing header, shows a long toast.
                if (event.getError().networkResponse != null && event.getError().networkResponse.headers.get("errorCode") != null) {
                    int errorCode = Integer.valueOf(event.getError().networkResponse.headers.get("errorCode"));
                    if (errorCode == 1046) {
                        emailWrapper.setError(getString(R.string.invalid_email_message));
                    } else if (errorCode == 1011) {
                        emailWrapper.setError(getString(R.string.email_already_used_error));
                    } else {
                        Toaster.longToast(getActivity(), R.string.account_update_failed_message);
                    }
                } else {
                    Toaster.longToast(getActivity(), R.string.account_update_failed_message);
                }
            }
        } else if (event.getUser() != null) {
            user = event.getUser();
            populateFields();
        }

        // Resets the baseline to the received user. For example, after saving a new surname the
        // event sets surname to it, the field now matches, and back exits without the dialog. An
        // error event without a user keeps the old baseline, so leaving still warns.
        if (event.getUser() != null) {
            email = user.getEmail();
            forename = user.getForename();
            surname = user.getSurname();
        }
    }

    /**
     * Checks every rule without stopping at the first failure, so each bad field shows its error
     * at once. Surname may be empty. The empty-email and pattern checks exclude each other, so the
     * email wrapper gets exactly one message.
     */
    private boolean validateInputs() {
        boolean validInput = true;
        if (TextUtils.isEmpty(nameEditText.getText())) {
            nameWrapper.setError(getString(R.string.no_name_text));
            validInput = false;
        }

        if (TextUtils.isEmpty(emailEditText.getText())) {
            emailWrapper.setError(getString(R.string.account_edit_email_error_empty));
            validInput = false;
        }

        if (!TextUtils.isEmpty(emailEditText.getText()) && !Patterns.EMAIL_ADDRESS.matcher(emailEditText.getText()).matches()) {
            emailWrapper.setError(getString(R.string.invalid_email_message));
            validInput = false;
        }
        return validInput;
    }

    private boolean hasUnsavedChanges() {
        // Compares raw field text with no trimming, so whitespace-only edits count as changes. If
        // the user had a null value, the matching field always counts as changed, since the text
        // is never null.
        return !emailEditText.getText().toString().equals(email)
                || !surnameEditText.getText().toString().equals(surname)
                || !nameEditText.getText().toString().equals(forename);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.done_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation: with unsaved changes the discard dialog takes over and the event
                // is consumed; otherwise returning false leaves navigation to the host.
                if (hasUnsavedChanges()) {
                    showDiscardDialog();
                    return true;
                }

                return false;
            case R.id.done_menu:
                saveAccount();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void showDiscardDialog() {
        AlertDialogFragment fragment =  AlertDialogFragment.newInstance(getString(R.string.unsaved_changes_text),
                getString(R.string.changes_not_saved_warning),
                getString(R.string.dialog_discard_label),
                getString(R.string.dialog_save_label));
        // Request code 8 is what onDialogButtonClick checks to recognise this dialog's answer.
        fragment.setTargetFragment(this, 8);
        fragment.show(getFragmentManager(), "com.pelbevia.android.tag.TAG_DIALOG_DISCARD_CHANGES");
    }

    @Override
    public void onDialogButtonClick(int requestCode, int which, String tag) {
        // Answers carrying any other request code are ignored.
        if (requestCode == 8) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    // The positive button leaves through the activity's back handling; the null
                    // check covers a fragment that is no longer attached.
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    // The negative button runs the normal save, including validation.
                    saveAccount();
                    break;
            }
        }
    }

    /**
     * For a caller deciding whether to leave: true means exit now; false means the discard dialog
     * is shown and the exit waits for the user's choice. The keyboard is hidden in both cases.
     */
    public boolean shouldExitWithoutWarning() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(emailEditText.getWindowToken(), 0);
        if (hasUnsavedChanges()) {
            showDiscardDialog();
            return false;
        }

        return true;
    }

    /**
     * Clears its wrapper's error on any change to the paired field, so a message disappears as
     * soon as the user edits that field.
     */
    private class EditTextWatcher implements TextWatcher {
        private TextInputLayout layout;

        public EditTextWatcher(TextInputLayout layout) {
            this.layout = layout;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Also fires on setText from code, such as in setupViews and populateFields.
            layout.setError(null);
        }
    }
}
