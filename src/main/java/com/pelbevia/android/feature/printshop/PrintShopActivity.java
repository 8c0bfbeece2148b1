/*
 * Entry screen for the print shop, reached either from the bottom navigation or with a single
 * image URL. onCreate injects dependencies, binds views and checks for a deep link, then reads the
 * optional URL. With a URL, the bottom navigation is hidden, a back arrow closes the screen and
 * the texts switch to single-photo wording. The launch button starts the PrintShop with that one
 * image as an asset, or with null assets, and records which entry path was used. A deep link from
 * a logged-out user, or a logout event, sends the user to the intro screen instead.
 */
package com.pelbevia.android.feature.printshop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.data.auth.AuthRepository;
import com.pelbevia.android.eventbus.ExitOnLogoutEvent;
import com.pelbevia.android.feature.common.NavigationActivity;
import com.pelbevia.android.feature.intro.IntroActivity;
import com.pelbevia.android.manager.BooleanCache;
import com.pelbevia.android.manager.printshop.PrintShop;
import com.pelbevia.android.tracking.TrackerManager;
import com.pelbevia.android.util.Util;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import javax.inject.Inject;

import ly.kite.util.Asset;

public class PrintShopActivity extends NavigationActivity {

    /**
     * Intent extra key for the single image URL; a missing or zero-length value means the general
     * entry.
     */
    public static final String ARG_IMAGE_URL = "com.pelbevia.android.ARG_IMAGE_URL";
    @Inject
    PrintShop printShop;
    @Inject
    Lazy<AuthRepository> authRepository;
    @Inject
    Lazy<TrackerManager> trackerManager;
    @Inject
    BooleanCache booleanCache;

    /**
     * Set once in onCreate and read by setupToolbar, openPrintShop and trackPrintShopLaunch, so it
     * must be assigned before setupToolbar runs.
     */
    private boolean hasImageUrl;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.text_printshop_info)
    TextView mInfoTextView;

    @BindView(R.id.button_printshop_open_print_shop)
    Button mLaunchPrintShopButton;

    @BindView(R.id.collapse_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * Assigned only when hasImageUrl is true, and otherwise left null.
     */
    private String imageUrl;

    public static void navigate(Context context) {
        Intent intent = new Intent(context, PrintShopActivity.class);
        // NEW_TASK lets callers start this screen from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launch(context, intent);
    }

    public static void navigate(Context context, String imageUrl) {
        Intent intent = new Intent(context, PrintShopActivity.class);
        intent.putExtra(ARG_IMAGE_URL, imageUrl);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launch(context, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before handleDeepLink, which reads authRepository and booleanCache.
        PelbeviaApplication.appComponent().inject(this);

        setContentView(R.layout.activity_print_shop);

        // Views must be bound before setupToolbar and the text setters use them.
        ButterKnife.bind(this);
        handleDeepLink(getIntent());

        String imageUrl = getIntent().getStringExtra(ARG_IMAGE_URL);
        // TextUtils.isEmpty treats both null and a zero-length string as no URL.
        hasImageUrl = !TextUtils.isEmpty(imageUrl);

        setupToolbar();

        // The bottom navigation is shown only for the general entry.
        showNavigation(!hasImageUrl);

        if (hasImageUrl) {
            this.imageUrl = imageUrl;
            mInfoTextView.setText(R.string.printshop_info_text_single_photo);
            mLaunchPrintShopButton.setText(R.string.printshop_open_button_single_photo);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only the deep link is checked again; getIntent() is not replaced, so the image URL and
        // texts stay as onCreate set them.
        if (intent != null) {
            handleDeepLink(intent);
        }
    }

    private void handleDeepLink(Intent intent) {
        // Deep links carry this boolean extra; plain launches default to false.
        boolean isDeepLink = intent.getBooleanExtra("is_deep_link_flag", false);
        if (isDeepLink && !authRepository.get().isLoggedIn()) {
            // Records in the cache that the print shop should open, before leaving for the intro
            // screen.
            booleanCache.set("com.pelbevia.android.CACHE_OPEN_PRINTSHOP", true);
            IntroActivity.navigate(this);
            finish();
        }
    }

    @Override
    public int getNavigationItemId() {
        return R.id.bottom_nav_print_shop;
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        collapsingToolbarLayout.setTitle(getString(R.string.printshop_title));
        if (hasImageUrl) {
            // Only the single-image entry gets a back arrow, and that arrow finishes the activity.
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_slate);
            toolbar.setNavigationOnClickListener(this::onToolbarNavigationClick);
        }
    }

    private void onToolbarNavigationClick(View view) {
        finish();
    }

    @OnClick(R.id.button_printshop_open_print_shop)
    public void openPrintShop() {
        // Null assets mean the shop starts with no preselected image; a malformed URL also leaves
        // it null.
        ArrayList<Asset> imageAssets = null;
        if (hasImageUrl) {
            ArrayList<Asset> singleImageAssets = new ArrayList<>(1);
            try {
                singleImageAssets.add(new Asset(new URL(imageUrl)));
                // Assigned only after add succeeds, so a failed URL leaves imageAssets null rather
                // than an empty list.
                imageAssets = singleImageAssets;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        // initPrintShop runs before every startShopping call, on each button press.
        printShop.initPrintShop();
        printShop.startShopping(this, imageAssets);

        trackPrintShopLaunch();
    }

    private void trackPrintShopLaunch() {
        // The event matches the entry path: the single-image entry reports the detail view, and
        // the general entry reports the navigation menu.
        if (hasImageUrl) {
            trackerManager.get().trackPrintShopLaunchFromDetailView();
        } else {
            trackerManager.get().trackPrintShopLaunchFromNavMenu();
        }
    }

    @OnClick(R.id.button_printshop_open_terms)
    public void openTermsAndConditions() {
        // The terms URL comes from a string resource and opens in a browser.
        Util.openBrowser(this, getString(R.string.kite_terms_and_conditions));
    }

    @Override
    public boolean onSupportNavigateUp() {
        return super.onSupportNavigateUp();
    }

    @Subscribe
    public void onEvent(ExitOnLogoutEvent event) {
        // @Subscribe marks this as an Otto bus handler; shouldExitOnLogout comes from a superclass
        // and decides whether this screen closes and opens the intro screen.
        if (shouldExitOnLogout()) {
            finish();
            IntroActivity.navigate(this);
        }
    }
}
