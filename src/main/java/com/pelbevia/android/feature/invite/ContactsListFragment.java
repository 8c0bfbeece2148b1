/*
 * Runs the screen for inviting people to an album. It lists device contacts, shows each picked
 * invitee as a chip ahead of a free-text input, and sends the invite with an optional message. A
 * presenter is injected in onCreate and given this view. It hears about view creation, the
 * contacts permission on every resume, picked contacts (through the adapter and typed addresses)
 * and the invite click. The ContactListView methods let the presenter swap between the list and
 * the permission empty state, add or remove chips, slide the invite button in or out, and show
 * progress, success or a retryable error. The injected presenter is cast to ContactListPresenter
 * and ContactSelectedListener, so it must be both.
 */
package com.pelbevia.android.feature.invite;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.activity.BaseActivity;
import com.pelbevia.android.feature.common.permission.PermissionStatus;
import com.pelbevia.android.feature.common.permission.PermissionsChecker;
import com.pelbevia.android.fragment.BaseFragment;
import com.pelbevia.android.fragment.ProgressDialogFragment;
import com.pelbevia.android.model.PelbeviaContact;
import com.pelbevia.android.ui.custom.ContactChipView;
import com.pelbevia.android.ui.custom.MaxHeightScrollView;
import com.pelbevia.android.util.EmailValidator;
import com.pelbevia.android.util.Snacker;
import com.pelbevia.android.util.Util;
import com.nex3z.flowlayout.FlowLayout;

import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class ContactsListFragment extends BaseFragment implements ContactListView {

    private static final String TAG = "ContactsListFragment";

    private static final String TAG_DIALOG_PROGRESS_INVITE = "com.pelbevia.android.ContactListView.TAG_DIALOG_PROGRESS_INVITE";

    /**
     * Argument key, built from TAG, under which newInstance stores the album id for onCreate to
     * read back.
     */
    private static final String ARG_ALBUM_ID = TAG + ".ARG_ALBUM_ID";

    /**
     * Null until the injection in onCreate; everything that calls it runs after that.
     */
    @Inject
    IContactsListPresenter presenter;

    @BindView(R.id.contactsListRecycler)
    RecyclerView mContactsListRecycler;

    @BindView(R.id.chips_container)
    FlowLayout chipsContainer;

    @BindView(R.id.invitee_input)
    EditText mInviteeInput;

    @BindView(R.id.invite_message_editText)
    EditText mInviteMessageEditText;

    @BindView(R.id.invite_button)
    Button mInviteButton;

    @BindView(R.id.invite_button_container)
    RelativeLayout mInviteButtonContainer;

    @BindView(R.id.invite_recipients_container)
    LinearLayout mRecipientsContainer;

    @BindView(R.id.chips_scrollView)
    MaxHeightScrollView mChipsScrollView;

    @BindView(R.id.contacts_container)
    RelativeLayout mContactsContainer;

    @BindView(R.id.contacts_empty)
    ConstraintLayout mContactsEmptyView;
    
    /**
     * Set when views are bound in onCreateView and used to release them in onDestroyView.
     */
    private Unbinder unbinder;

    private ContactsListAdapter adapter;

    /**
     * Stays null when the fragment was created without arguments, and is passed to onInviteClicked
     * as is.
     */
    private String albumId;


    public static ContactsListFragment newInstance(String albumId) {
        ContactsListFragment fragment = new ContactsListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ALBUM_ID, albumId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first: presenter is null until it runs, so setView would fail
        // without it.
        PelbeviaApplication.appComponent().inject(this);
        presenter.setView(this);
        if (getArguments() != null) {
            albumId = getArguments().getString(ARG_ALBUM_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_contacts, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Called after binding so the presenter can already drive the bound views.
        presenter.onCreateView();

        // A Delete key-down is consumed here only when the input is empty, and then removes a chip.
        mInviteeInput.setOnKeyListener((v, keyCode, event) -> onInviteeKey(v, keyCode, event));

        setupRecycler();
        return view;
    }

    /**
     * Example: with "ab" typed, Delete finds undoLastContact doing nothing and returns false, so
     * the EditText removes the "b". With the input empty, the last added contact is unselected and
     * the key is consumed.
     */
    private boolean onInviteeKey(final View v, final int keyCode, final KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
            undoLastContact();
            return mInviteeInput.getText().length() < 1;
        } else {
            return false;
        }
    }

    @Override public void onResume() {
        super.onResume();
        // Rechecked on every resume, so a permission granted in the system settings screen is
        // picked up on return.
        checkContactsPermission();
    }

    private void setupRecycler() {
        // Starts with no list, so the recycler shows zero rows until showContacts supplies
        // contacts.
        adapter = new ContactsListAdapter(null, (ContactListPresenter) presenter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mContactsListRecycler.setLayoutManager(linearLayoutManager);
        mContactsListRecycler.setAdapter(adapter);
        mContactsListRecycler.setHasFixedSize(true);
    }

    private void checkContactsPermission() {
        // Three outcomes: GRANTED when held, DENIED_PERMANENTLY when not held and no rationale
        // should be shown, and null when not held but a rationale should be shown.
        final PermissionStatus permissionStatus = hasContactsPermission() ? PermissionStatus.GRANTED :
            !shouldShowContactPermissionRationale() ? PermissionStatus.DENIED_PERMANENTLY : null;

        presenter.onContactPermissionSet(permissionStatus);
    }

    private boolean hasContactsPermission() {
        return PermissionsChecker.hasPermission(this.getContext(), Manifest.permission
            .READ_CONTACTS);
    }

    private boolean shouldShowContactPermissionRationale() {
        return shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS);
    }

    @Override public void showContacts(List<Contact> contacts) {
        mContactsEmptyView.setVisibility(View.GONE);
        mContactsContainer.setVisibility(View.VISIBLE);
        // setItems also drops the cached filter, so the next search covers the new contacts.
        adapter.setItems(contacts);
    }

    @Override
    public void showPermissionDeniedEmptyState() {
        mContactsContainer.setVisibility(View.GONE);
        mContactsEmptyView.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.invite_button)
    public void onInviteButtonClicked() {
        String message = mInviteMessageEditText.getText().toString();
        presenter.onInviteClicked(albumId, message);
    }

    @OnClick(R.id.contacts_empty_view_button)
    public void onUpdatePermissionsButtonClicked() {
        Util.navigateToSettings((BaseActivity) getActivity());
    }

    @OnTextChanged(value = R.id.invitee_input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterInviteeInput(Editable editable) {
        String input = editable.toString();
        if (EmailValidator.isValidEmail(input.trim()) && input.contains(" ")) {
            mInviteeInput.setText("");
            ((ContactSelectedListener) presenter).onContactSelected(new PelbeviaContact(input.trim()));
        }
    }

    @OnTextChanged(value = R.id.invitee_input, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onInviteeInput(CharSequence s) {
        // Each edit refilters the list with the raw input, spaces included.
        adapter.getFilter().filter(s.toString());
    }

    @OnEditorAction(R.id.invitee_input)
    boolean onEditorAction(EditText v, int actionId, KeyEvent event) {
        // On the IME Next action, any non-blank input is reported as a contact without the email
        // check used for the space commit. Next is consumed even when the input is blank, so it
        // never moves focus.
        if (EditorInfo.IME_ACTION_NEXT == actionId &&
            v.getId() == R.id.invitee_input) {
            final String input = v.getText().toString().trim();
            if (!input.equals("")) {
                v.setText("");
                ((ContactSelectedListener) presenter).onContactSelected(new PelbeviaContact(input.trim()));
                return true;
            }
            return true;
        }
        return false;
    }


    @Override
    public void addContactChip(Contact contact) {
        // The input is taken out and added back after the chip so it always stays the last child
        // of the flow layout.
        mInviteeInput.setText("");
        chipsContainer.removeView(mInviteeInput);
        // Falls back to the email when the contact has no display name.
        final String displayName = TextUtils.isEmpty(contact.getDisplayName()) ? contact.getEmail()
            : contact.getDisplayName();
        final ContactChipView chip = new ContactChipView(getContext()).withLabel(displayName);
        // The email tag is how removeContactChip finds this chip later, so chips are told apart by
        // email.
        chip.setTag(contact.getEmail());
        chipsContainer.addView(chip);
        chipsContainer.addView(mInviteeInput);
        // Posted so the scroll runs after the layout pass that places the new chip and can reach
        // the real bottom.
        mChipsScrollView.post(() -> scrollChipsToBottom());
    }

    private void scrollChipsToBottom() {
        mChipsScrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }

    @Override
    public void removeContactChip(Contact contact) {
        final View chip = chipsContainer.findViewWithTag(contact.getEmail());
        chipsContainer.removeView(chip);
    }

    @Override
    public void enableInviteButton(boolean enabled) {
        if (enabled) {
            // If the container is already visible, animate back from its current position and
            // return, so the slide-in does not restart and a pending hide cannot set GONE.
            if (mInviteButtonContainer.getVisibility() == View.VISIBLE) {
                mInviteButtonContainer.animate()
                    .setListener(null)
                    .translationY(0)
                    .alpha(1f)
                    .start();
                return;
            }
            // The container is pushed down by its own height from its current offset and made
            // transparent before it becomes visible. It then slides and fades back to zero offset
            // over 300 ms. Example: at offset 0 with height 120 it starts at 120.
            mInviteButtonContainer.setAlpha(0f);
            mInviteButtonContainer.setTranslationY(
                mInviteButtonContainer.getTranslationY() + mInviteButtonContainer.getHeight());
            mInviteButtonContainer.setVisibility(View.VISIBLE);
            mInviteButtonContainer.animate()
                .setDuration(300L)
                .translationY(0)
                .alpha(1f)
                .setListener(null)
                .start();
        } else {
            // Only the end callback acts: the container becomes GONE once it has slid out, so it
            // takes no space or touches while hidden.
            final Animator.AnimatorListener listener = new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mInviteButtonContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            };
            // Slides the container down by its own height while fading it out over 300 ms. The
            // start delay is reset because the view's animator is shared between show and hide.
            mInviteButtonContainer.animate()
                .setDuration(300L)
                .translationY(mInviteButtonContainer.getHeight())
                .alpha(0f)
                .setStartDelay(0)
                .setListener(listener)
                .start();
        }
    }

    @Override
    public void showProgress(boolean show, final int invitees) {
        if (show) {
            // The plural form is picked by the invitee count and formatted into the progress
            // message.
            final String invitesPlural = getResources().getQuantityString(R.plurals.invites, invitees);
            showProgressDialog(TAG_DIALOG_PROGRESS_INVITE,
                null,
                String.format(getString(R.string.album_invite_progress_message), invitesPlural),
                false,
                ProgressDialogFragment.Style.HORIZONTAL);
        } else {
            // Dismisses by the same tag that showProgress used to show the dialog.
            dismissDialog(TAG_DIALOG_PROGRESS_INVITE);
        }
    }

    @Override
    public void onInviteSuccess(int invitesCount) {
        Intent intent = new Intent();
        intent.putExtra("com.pelbevia.android.AlbumViewerActivity.EXTRA_INVITEES_COUNT", invitesCount);
        // The activity that started this screen receives result code 4 with the invite count under
        // this extra key.
        getActivity().setResult(4, intent);
        getActivity().finish();
    }

    /**
     * Retry repeats a normal invite click, so it sends the album id and whatever message text is
     * in the field now.
     */
    private void onRetryClicked(View v) {
        retryInvite();
    }

    @Override
    public void showError(Throwable throwable, final int invitees) {
        final String invitesPlural = getResources().getQuantityString(R.plurals.invites, invitees);
        final String errorMsg = String.format(getString(R.string.album_invite_failure_message), invitesPlural);
        View.OnClickListener retryClickListener = ContactsListFragment.this::onRetryClicked;
        int backgroundResId = R.color.snackbar_background;
        // The error bar is anchored to the invite button with a capitalized message, and its Retry
        // action sends the invite again.
        Snacker.makeBar(mInviteButton, StringUtils.capitalize(errorMsg),
            getString(R.string.action_retry),
            retryClickListener, 0, backgroundResId).show();
    }

    private void retryInvite() {
        onInviteButtonClicked();
    }

    private void undoLastContact() {
        // May be null when nothing has been added yet; then Delete does nothing here.
        final Contact contact = presenter.getLastAddedContact();
        if (contact != null) {
            // Removes a contact only when the input is empty, so Delete first erases typed text
            // before it starts removing contacts.
            if (mInviteeInput.getText().toString().length() < 1) {
                adapter.unselectContact(contact);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields first, then tells the presenter the view is gone.
        unbinder.unbind();
        presenter.onDestroyView();
    }
}
