/*
 * Binds the fragment's views by id into its fields and routes the invite button, the permissions
 * button and the invitee input's editor actions and text changes to its annotated methods. The
 * constructor must run on the UI thread and needs every listed id to be present. The views that
 * get listeners, and the text watcher, are kept in fields so unbind can detach them from the same
 * objects. Unbind nulls the fragment's fields and removes all listeners, and it can run only once.
 */
package com.pelbevia.android.feature.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbevia.android.R;
import com.pelbevia.android.ui.custom.MaxHeightScrollView;
import com.nex3z.flowlayout.FlowLayout;

public class ContactsListFragment_ViewBinding implements Unbinder {
  private ContactsListFragment target;

  /**
   * Kept so unbind can remove the click listener; the permissions button view is kept for the same
   * reason.
   */
  private View inviteButtonView;

  private View inviteeInputView;

  /**
   * Stored because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher inviteeTextWatcher;

  private View permissionsButtonView;

  @UiThread
  public ContactsListFragment_ViewBinding(final ContactsListFragment target, View source) {
    this.target = target;

    target.mContactsListRecycler = Utils.findRequiredViewAsType(source, R.id.contactsListRecycler, "field 'mContactsListRecycler'", RecyclerView.class);
    target.chipsContainer = Utils.findRequiredViewAsType(source, R.id.chips_container, "field 'chipsContainer'", FlowLayout.class);
    target.mInviteMessageEditText = Utils.findRequiredViewAsType(source, R.id.invite_message_editText, "field 'mInviteMessageEditText'", EditText.class);
    // One local variable is reused for every view that gets both a field and a listener.
    View view;
    // The view is found untyped and cast separately because it is needed both as a field and as
    // the target of a click listener. The quoted text names the field and method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.invite_button, "field 'mInviteButton' and method 'onInviteButtonClicked'");
    target.mInviteButton = Utils.castView(view, R.id.invite_button, "field 'mInviteButton'", Button.class);
    inviteButtonView = view;
    // ButterKnife's debouncing listener collapses rapid repeated clicks, so a double tap does not
    // send the invite twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteButtonClicked();
      }
    });
    target.mInviteButtonContainer = Utils.findRequiredViewAsType(source, R.id.invite_button_container, "field 'mInviteButtonContainer'", RelativeLayout.class);
    target.mRecipientsContainer = Utils.findRequiredViewAsType(source, R.id.invite_recipients_container, "field 'mRecipientsContainer'", LinearLayout.class);
    target.mChipsScrollView = Utils.findRequiredViewAsType(source, R.id.chips_scrollView, "field 'mChipsScrollView'", MaxHeightScrollView.class);
    target.mContactsContainer = Utils.findRequiredViewAsType(source, R.id.contacts_container, "field 'mContactsContainer'", RelativeLayout.class);
    target.mContactsEmptyView = Utils.findRequiredViewAsType(source, R.id.contacts_empty, "field 'mContactsEmptyView'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.invitee_input, "field 'mInviteeInput', method 'onEditorAction', method 'afterInviteeInput', and method 'onInviteeInput'");
    target.mInviteeInput = Utils.castView(view, R.id.invitee_input, "field 'mInviteeInput'", EditText.class);
    inviteeInputView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The TextView argument is checked as an EditText before it is passed to the fragment's
        // handler, whose boolean says whether the action was consumed.
        return target.onEditorAction(Utils.castParam(p0, "onEditorAction", 0, "onEditorAction", 0, EditText.class), p1, p2);
      }
    });
    // One watcher feeds two fragment methods: each edit's onTextChanged runs the list filter, then
    // afterTextChanged may commit a typed address. beforeTextChanged is not needed.
    inviteeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onInviteeInput(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterInviteeInput(s);
      }
    };
    ((TextView) view).addTextChangedListener(inviteeTextWatcher);
    // The permissions button is bound only for its click; it has no field on the fragment.
    view = Utils.findRequiredView(source, R.id.contacts_empty_view_button, "method 'onUpdatePermissionsButtonClicked'");
    permissionsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdatePermissionsButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsListFragment target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactsListRecycler = null;
    target.chipsContainer = null;
    target.mInviteMessageEditText = null;
    target.mInviteButton = null;
    target.mInviteButtonContainer = null;
    target.mRecipientsContainer = null;
    target.mChipsScrollView = null;
    target.mContactsContainer = null;
    target.mContactsEmptyView = null;
    target.mInviteeInput = null;

    // Listeners are detached so the views can no longer call into the fragment after its fields
    // are cleared.
    inviteButtonView.setOnClickListener(null);
    inviteButtonView = null;
    ((TextView) inviteeInputView).setOnEditorActionListener(null);
    ((TextView) inviteeInputView).removeTextChangedListener(inviteeTextWatcher);
    inviteeTextWatcher = null;
    inviteeInputView = null;
    permissionsButtonView.setOnClickListener(null);
    permissionsButtonView = null;
  }
}
