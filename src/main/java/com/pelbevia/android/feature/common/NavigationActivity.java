package com.pelbevia.android.feature.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;
import android.view.View;

import com.pelbevia.android.R;
import com.pelbevia.android.activity.BaseActivity;
import com.pelbevia.android.feature.account.ProfileActivity;
import com.pelbevia.android.feature.album.AlbumActivity;
import com.pelbevia.android.feature.printshop.PrintShopActivity;
import com.pelbevia.android.feature.timeline.TimelineActivity;
import com.pelbevia.android.tracking.TrackerManager;

import dagger.Lazy;

import javax.inject.Inject;

/**
 * Top-level screen with the bottom navigation. The subclass layout holds R.id.bottom_navigation;
 * its items switch between the top-level screens.
 */
public abstract class NavigationActivity extends BaseActivity {

    @Inject
    Lazy<TrackerManager> mTrackerManager;

    /**
     * Switches to a top-level screen without a transition animation.
     */
    public static void launch(Context context, Intent intent) {
        // From a non-Activity context there is no transition to override, and the caller must add
        // FLAG_ACTIVITY_NEW_TASK to the intent.
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    /**
     * The bottom navigation item (R.id.bottom_nav_*) of this screen.
     */
    public abstract int getNavigationItemId();

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Set in onPostCreate, after the subclass's onCreate has set the layout that holds the
        // bottom navigation.
        getBottomNavigation().setOnNavigationItemSelectedListener(this::onNavigationItemSelected);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checking the item directly does not call the listener.
        getBottomNavigation().getMenu().findItem(getNavigationItemId()).setChecked(true);
    }

    public void showNavigation(boolean show) {
        getBottomNavigation().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private BottomNavigationView getBottomNavigation() {
        // Looked up on each call, not cached; null if the subclass layout lacks
        // R.id.bottom_navigation.
        return findViewById(R.id.bottom_navigation);
    }

    /**
     * Returns false for another screen's item, so this screen keeps its own item checked.
     */
    private boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == getNavigationItemId()) {
            // Reselecting this screen's own item opens nothing and keeps it checked.
            return true;
        }
        if (itemId == R.id.bottom_nav_timeline) {
            TimelineActivity.navigate(this);
        } else if (itemId == R.id.bottom_nav_albums) {
            AlbumActivity.Companion.navigate(this);
        } else if (itemId == R.id.bottom_nav_print_shop) {
            // The print shop is the only switch that is tracked.
            mTrackerManager.get().trackNavigationPrintShopClick();
            PrintShopActivity.navigate(this);
        } else if (itemId == R.id.bottom_nav_profile) {
            ProfileActivity.navigate(this, 0);
        }
        return false;
    }
}
