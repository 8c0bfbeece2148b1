/*
 * Shows RedeemVoucherFragment first. When that fragment reports success through the listener
 * interface, it swaps in the confirmation fragment and asks the user manager for a fresh user. The
 * screen returns to the intro screen if the user is gone when ExitOnLogoutEvent arrives.
 */
package com.pelbevia.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.eventbus.ExitOnLogoutEvent;
import com.pelbevia.android.feature.intro.IntroActivity;
import com.pelbevia.android.fragment.RedeemVoucherConfirmationFragment;
import com.pelbevia.android.fragment.RedeemVoucherFragment;
import com.squareup.otto.Subscribe;

/**
 * Hosts the voucher code screen and, once a code is redeemed, the confirmation showing the
 * user's storage as loaded again from the server.
 */
public class RedeemVoucherActivity extends BaseActivity implements RedeemVoucherFragment.FragmentInteractionListener {

    /**
     * Stays null until ButterKnife.bind runs after setContentView.
     */
    @BindView(R.id.toolbar) Toolbar toolbar;

    public static void navigate(Activity activity) {
        activity.startActivity(new Intent(activity, RedeemVoucherActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PelbeviaApplication.appComponent().inject(this);
        setContentView(R.layout.activity_redeem_voucher);
        // Binding must follow setContentView, since the toolbar view has to exist, and must
        // precede setSupportActionBar, which would otherwise receive null.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.settings_redeem_voucher);

        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, RedeemVoucherFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public void onVoucherRedeemSuccess() {
        // The replace is not added to the back stack, so back from the confirmation leaves the
        // screen instead of reopening the code form.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, RedeemVoucherConfirmationFragment.newInstance())
                .commit();
        // The answer comes to the confirmation as a UserEvent on the bus.
        userManager.get().requestUser();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Overrides BaseActivity's version: up always finishes, without first trying a declared
        // parent.
        finish();
        return true;
    }

    @Subscribe
    public void onEvent(ExitOnLogoutEvent event) {
        if (shouldExitOnLogout()) {
            finish();
            IntroActivity.navigate(this);
        }
    }
}
