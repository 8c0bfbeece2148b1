/*
 * preferences and rootView are the shared state. onCreate fills preferences from the JSON
 * argument, onCreateView sets rootView and binds the switches, and onUserPrefs rebinds only once
 * rootView exists. Each switch lambda writes into whatever object preferences points to when
 * tapped, not the one captured at binding time.
 */
package com.pelbevia.android.feature.account;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.data.ObjectMapperProvider;
import com.pelbevia.android.eventbus.UserPrefsEvent;
import com.pelbevia.android.fragment.BaseFragment;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.model.UserPreferences;
import com.pelbevia.android.util.DevLog;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import java.io.IOException;

import javax.inject.Inject;

/**
 * E-mail and push switches for each notification kind. Every change sends the whole preferences
 * object to the server; newer preferences from the server rebind the switches.
 */
public class NotificationSettingsFragment extends BaseFragment {

    private static final String ARG_USER_PREFS = "com.pelbevia.android.ARG_USER_PREFS";

    @Inject
    Lazy<IUserManager> userManager;

    private UserPreferences preferences;
    private View rootView;

    public static NotificationSettingsFragment newInstance(String userPrefsJson) {
        NotificationSettingsFragment fragment = new NotificationSettingsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_USER_PREFS, userPrefsJson);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PelbeviaApplication.appComponent().inject(this);

        // A missing arguments bundle or key leaves preferences null, which shows every switch off
        // and disabled.
        String json = getArguments() != null ? getArguments().getString(ARG_USER_PREFS) : null;
        if (json != null) {
            try {
                preferences = ObjectMapperProvider.getInstance().readValue(json, UserPreferences.class);
            } catch (IOException e) {
                // Malformed JSON is only logged; preferences stays null, so the screen shows
                // disabled switches instead of crashing.
                DevLog.e(e);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_notification_settings, container, false);
        bindSwitches();
        return rootView;
    }

    /**
     * Without preferences (none stored yet) the switches stay disabled until the server's arrive.
     */
    private void bindSwitches() {
        // p is a snapshot used only for the checked states. The lambdas below use the field, so
        // after onUserPrefs swaps the object, taps edit the new one.
        UserPreferences p = preferences;
        boolean loaded = p != null;
        // With p null, && short-circuits, so no getter is called and each switch starts unchecked.
        bind(R.id.notification_reminders_email, loaded && p.isRemindersEmailNotificationOn(),
                (b, on) -> preferences.setRemindersEmailNotificationOn(on));
        bind(R.id.notification_reminders_push, loaded && p.isRemindersPushOn(),
                (b, on) -> preferences.setRemindersPushOn(on));
        bind(R.id.notification_feature_added_email, loaded && p.isFeatureAddedEmailNotificationOn(),
                (b, on) -> preferences.setFeatureAddedEmailNotificationOn(on));
        bind(R.id.notification_feature_added_push, loaded && p.isFeatureAddedPushOn(),
                (b, on) -> preferences.setFeatureAddedPushOn(on));
        bind(R.id.notification_offers_email, loaded && p.isOffersEmailNotificationOn(),
                (b, on) -> preferences.setOffersEmailNotificationOn(on));
        bind(R.id.notification_offers_push, loaded && p.isOffersPushOn(),
                (b, on) -> preferences.setOffersPushOn(on));
        bind(R.id.notification_pending_uploads_email, loaded && p.isPendingUploadsEmailNotificationOn(),
                (b, on) -> preferences.setPendingUploadsEmailNotificationOn(on));
        bind(R.id.notification_pending_uploads_push, loaded && p.isPendingUploadsPushOn(),
                (b, on) -> preferences.setPendingUploadsPushOn(on));
    }

    /**
     * Looks the switch up in rootView, so this may only run after onCreateView has set it; the
     * cast throws if the id is not a SwitchCompat.
     */
    private void bind(int switchId, boolean checked, CompoundButton.OnCheckedChangeListener setter) {
        SwitchCompat toggle = (SwitchCompat) rootView.findViewById(switchId);
        // The listener is set after the state, so binding does not count as a change.
        toggle.setOnCheckedChangeListener(null);
        // On a rebind from onUserPrefs, the earlier listener is already attached, so without the
        // null above setChecked would send an edit for the server's own values.
        toggle.setChecked(checked);
        // Enabled only when preferences exist, since a setter lambda would otherwise dereference a
        // null preferences.
        toggle.setEnabled(preferences != null);
        toggle.setOnCheckedChangeListener((button, on) -> {
            setter.onCheckedChanged(button, on);
            // Runs after the setter, so the object sent already holds the new value.
            userManager.get().editUserPrefs(preferences);
        });
    }

    @Subscribe
    public void onUserPrefs(UserPrefsEvent event) {
        // Events without preferences are ignored. Events that arrive before onCreateView are also
        // dropped rather than stored for the later bind.
        if (event.getUserPrefs() != null && rootView != null) {
            preferences = event.getUserPrefs();
            bindSwitches();
        }
    }
}
