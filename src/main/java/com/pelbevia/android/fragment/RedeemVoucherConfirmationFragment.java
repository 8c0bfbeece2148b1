/*
 * Shows the voucher confirmation screen and fills in the remaining storage when a user event
 * arrives through an Otto subscription. The view is built in onCreateView, the storage label is
 * kept in a field, and the event handler writes to that field only once it exists.
 */
package com.pelbevia.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.eventbus.UserEvent;
import com.pelbevia.android.util.Formatter;
import com.squareup.otto.Subscribe;

/**
 * Tells the user the voucher was redeemed and shows the available storage once the user is
 * loaded again.
 */
public class RedeemVoucherConfirmationFragment extends BaseFragment {

    private TextView storageTextView;

    public static RedeemVoucherConfirmationFragment newInstance() {
        return new RedeemVoucherConfirmationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects this fragment through the application's component before any view is created.
        PelbeviaApplication.appComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_redeem_voucher_confirmation, container, false);
        storageTextView = view.findViewById(R.id.voucher_confirmation_storage);
        // Done finishes the whole hosting activity, not just this fragment.
        view.findViewById(R.id.voucher_confirmation_done).setOnClickListener(v -> getActivity().finish());
        return view;
    }

    @Subscribe
    public void onEvent(UserEvent event) {
        // An event can arrive before the view exists or without a user, and either case leaves the
        // label unchanged.
        if (event.getUser() != null && storageTextView != null) {
            // The available quota is turned into a readable size and inserted into the storage
            // string.
            storageTextView.setText(getString(R.string.settings_storage_remaining,
                    Formatter.formatFileSize(getContext(), event.getUser().getAvailableQuota())));
        }
    }
}
