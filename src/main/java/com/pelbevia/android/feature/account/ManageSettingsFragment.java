/*
 * Shows the account settings menu and hands each tapped row to the hosting activity, which must
 * implement Contract. onAttach stores the activity as the contract. onCreate injects the
 * presenter, gives it this fragment as its view and calls its init. onCreateView wires each row's
 * click to one Contract method. The presenter drops the view again in onDestroy.
 */
package com.pelbevia.android.feature.account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.fragment.BaseFragment;

import javax.inject.Inject;

/**
 * The settings menu under the account on the profile screen; each entry is handed to the hosting
 * activity through Contract.
 */
public class ManageSettingsFragment extends BaseFragment implements ManageSettingsView {

    /**
     * Implemented by the activity that hosts the menu.
     */
    public interface Contract {
        void onUploadSettingsClicked();

        void onSocialSettingsClicked();

        void onLegalClicked();

        void onNotificationSettingsClicked();

        void onRedeemVoucherClicked();

        void onContactClicked();

        void onSignOutClicked();
    }

    @Inject
    IManageSettingsPresenter presenter;

    private Contract contract;

    public static ManageSettingsFragment newInstance() {
        return new ManageSettingsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException at attach time if the host does not implement
        // Contract, so a wrong host fails at once rather than on a later click.
        contract = (Contract) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before the next two lines, because presenter is null until then.
        PelbeviaApplication.appComponent().inject(this);
        presenter.setView(this);
        presenter.init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manage_settings, container, false);
        view.findViewById(R.id.manage_settings_upload).setOnClickListener(v -> contract.onUploadSettingsClicked());
        view.findViewById(R.id.manage_settings_social_import).setOnClickListener(v -> contract.onSocialSettingsClicked());
        view.findViewById(R.id.manage_settings_notifications).setOnClickListener(v -> contract.onNotificationSettingsClicked());
        view.findViewById(R.id.manage_settings_legal).setOnClickListener(v -> contract.onLegalClicked());
        view.findViewById(R.id.manage_settings_voucher).setOnClickListener(v -> contract.onRedeemVoucherClicked());
        view.findViewById(R.id.manage_settings_contact).setOnClickListener(v -> contract.onContactClicked());
        view.findViewById(R.id.manage_settings_sign_out).setOnClickListener(v -> contract.onSignOutClicked());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the view stops the presenter from holding on to this destroyed fragment.
        presenter.setView(null);
    }
}
