/*
 * Lets the user type a voucher code and redeem it. The text field passes input through an
 * alphanumeric filter and an upper-case filter. A text watcher reports whether the code is valid,
 * and that flag enables or disables the menu submit item. Submitting, from the menu or from the
 * keyboard Done key, hides the keyboard, shows a tagged progress dialog and runs the redeem
 * interactor. A VoucherRedemptionEvent handler dismisses that dialog and then either tells the
 * host activity of success or shows an error dialog whose contact button composes an email.
 */
package com.pelbevia.android.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.data.voucher.VoucherRepository;
import com.pelbevia.android.domain.interactor.BaseCompletableSubscriber;
import com.pelbevia.android.domain.interactor.voucher.RedeemVoucherInteractor;
import com.pelbevia.android.eventbus.VoucherRedemptionEvent;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.util.Util;
import com.pelbevia.android.util.VoucherCodeInputTextWatcher;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import javax.inject.Inject;

public class RedeemVoucherFragment extends BaseFragment
        implements BaseDialogFragment.OnAlertDialogClickListener, VoucherCodeInputTextWatcher.VoucherCodeInputListener {

    /**
     * Lazy fields resolve their instance on the first get(), which for userManager happens only
     * when a dialog button is clicked.
     */
    @Inject Lazy<IUserManager> userManager;
    @Inject Lazy<VoucherRepository> voucherRepository;
    @Inject RedeemVoucherInteractor redeemVoucherInteractor;

    private String voucherCode;

    @BindView(R.id.voucher_editText) public EditText mVoucherEditText;

    /**
     * Last validity reported by the text watcher; onPrepareOptionsMenu reads it to enable the
     * submit item.
     */
    private boolean voucherCodeValid = false;

    private RedeemVoucherFragment.FragmentInteractionListener listener;

    public static RedeemVoucherFragment newInstance() {
        return new RedeemVoucherFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement FragmentInteractionListener; otherwise the cast
            // failure is rethrown with a message naming the requirement.
            listener = (RedeemVoucherFragment.FragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement RedeemVoucherFragment.FragmentInteractionListener");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the activity reference that was set in onAttach.
        listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Injection runs in onCreate, so the injected fields are set before onCreateView or any
        // submit uses them.
        PelbeviaApplication.appComponent().inject(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_redeem_voucher, container, false);

        // Binding must come before the setup calls below, because they use mVoucherEditText.
        ButterKnife.bind(this, view);

        setupVoucherInput(mVoucherEditText);
        Util.setupCursor(mVoucherEditText);
        setupInputFilters(mVoucherEditText);

        return view;
    }

    private void setupVoucherInput(EditText inputView) {
        // The watcher calls back into onVoucherCodeInput with the current validity.
        inputView.addTextChangedListener(new VoucherCodeInputTextWatcher(mVoucherEditText, this));
        inputView.setOnEditorActionListener(this::onEditorAction);
    }

    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the Done action submits; returning false for other actions leaves them to default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitVoucher();
            return true;
        }
        return false;
    }

    /**
     * Adds to input a filter to make all characters upper case, and to remove
     * any non-alphanumeric characters.
     */
    private void setupInputFilters(EditText inputView) {

        // Filters run in array order, so a character must pass the alphanumeric check before it is
        // upper-cased.
        InputFilter[] filters = new InputFilter[] {
                RedeemVoucherFragment::filterAlphanumeric,
                RedeemVoucherFragment::toUpperCaseFilter
        };

        inputView.setFilters(filters);
    }

    /**
     * Under the InputFilter contract, returning "" drops the whole inserted range and returning
     * null accepts it unchanged. Pasting "AB-12" therefore inserts nothing, because '-' rejects
     * the entire paste rather than only the dash.
     */
    private static CharSequence filterAlphanumeric(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            if (!Character.isLetterOrDigit(source.charAt(i))) {
                return "";
            }
        }
        return null;
    }

    private static CharSequence toUpperCaseFilter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Upper-cases the incoming text, so typing "ab" inserts "AB".
        return String.valueOf(source).toUpperCase();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_redeem_voucher, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem redeemVoucherSubmitButton = menu.findItem(R.id.action_voucher_done);
        // The submit item is enabled only while the last reported code was valid;
        // onVoucherCodeInput triggers this re-check.
        redeemVoucherSubmitButton.setEnabled(voucherCodeValid);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu submit follows the same path as the keyboard Done key.
        if (item.getItemId() == R.id.action_voucher_done) {
            submitVoucher();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the keyboard, shows a progress dialog and starts redeeming
     * the entered voucher code.
     */
    private void submitVoucher() {
        Util.hideKeyboard(getActivity(), mVoucherEditText);

        // This tag must match the one onEvent passes to dismissDialog, or the dialog stays open.
        showProgressDialog("com.pelbevia.android.tag.DIALOG_CHECKING_CODE", 0, R.string.voucher_dialog_checking_code_title, false, ProgressDialogFragment.Style.HORIZONTAL);

        // Get voucher to save until check returns success
        voucherCode = mVoucherEditText.getText().toString().trim().toLowerCase();
        // The code is trimmed and lower-cased before sending, so a field showing " AB12 " sends
        // "ab12". The same string is kept in voucherCode for the error email. The outcome is
        // handled in onEvent, not through this subscriber.
        redeemVoucherInteractor.execute(new BaseCompletableSubscriber(), voucherCode);
    }

    @OnClick(R.id.see_subscription_button)
    public void onClick() {
        // Opens a browser at the URL held in a string resource.
        Util.openBrowser(getContext(), getContext().getString(R.string.manage_storage_url));
    }

    @Override
    public void onVoucherCodeInput(boolean codeIsValid) {
        // The options menu is rebuilt only when validity flips, not on every keystroke.
        if (codeIsValid != this.voucherCodeValid) {
            this.voucherCodeValid = codeIsValid;
            getActivity().invalidateOptionsMenu();
        }
    }

    @Subscribe
    public void onEvent(VoucherRedemptionEvent event) {

        // The progress dialog is dismissed first, whatever the outcome.
        dismissDialog("com.pelbevia.android.tag.DIALOG_CHECKING_CODE");

        if (event.isFailed()) {
            showErrorDialog();
        } else {
            notifyRedeemSuccess();
        }
    }

    private void showErrorDialog() {
        AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(R.style.IAAlertDialogTheme,
                getString(R.string.voucher_oops_sorry),
                getString(R.string.voucher_oops_sorry_detail),
                getString(R.string.try_again_text),
                getString(R.string.dialog_contact_us_label),
                0);

        // Request code 9 identifies this error dialog in onDialogButtonClick.
        alertDialogFragment.setTargetFragment(RedeemVoucherFragment.this, 9);

        alertDialogFragment.show(getFragmentManager(), "com.pelbevia.android.tag.DIALOG_VOUCHER_ERROR");
    }

    @Override
    public void onDialogButtonClick(int requestCode, int which, String tag) {
        // These values are built before the switch, so the stored user is read for any button
        // click on any dialog. The salutation comes out as a blank line, then the "thanks" text
        // and a comma, then the forename on its own line.
        String userFirstName = userManager.get().getStoredUser().getForename();
        String subject = getString(R.string.voucher_contact_email_subject);
        String salutation = "\n\n" + getString(R.string.thanks) + ",\n" + userFirstName;
        String footer = Util.getEmailFooterText(getApplicationContext());

        switch (requestCode) {
            // Contact us button for when license not valid (voucher does not exist)
            case 9:
                switch (which) {
                    // Only BUTTON_NEGATIVE on request 9 composes an email; other buttons do
                    // nothing further here.
                    case AlertDialog.BUTTON_NEGATIVE:
                        // The lower-cased voucherCode saved at submit is inserted as the format
                        // argument of the body text.
                        String bodyFillIn = getString(R.string.voucher_contact_not_recognised_email_body, voucherCode);
                        Util.sendEmail(getActivity(),
                                getString(R.string.feedback_address),
                                subject,
                                bodyFillIn + salutation + footer);
                        break;
                }
                break;
        }
    }

    private void notifyRedeemSuccess() {
        // listener is non-null only between onAttach and onDestroy.
        listener.onVoucherRedeemSuccess();
    }

    /**
     * Required activity listener that listens for when user redeems a voucher code
     */
    public interface FragmentInteractionListener {
        void onVoucherRedeemSuccess();
    }
}
