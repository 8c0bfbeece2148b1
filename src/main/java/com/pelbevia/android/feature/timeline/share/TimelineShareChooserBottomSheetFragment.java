/*
 * Shows a bottom-sheet dialog listing share targets in a four-column grid. newInstance checks the
 * resolved activities and stores them in the arguments, which onCreate reads back. setupDialog
 * inflates and binds the layout and sizes the sheet, and onCreateView fills the grid with an
 * adapter. The adapter receives whatever listener setShareActionListener stored before the view
 * was created.
 */
package com.pelbevia.android.feature.timeline.share;

import android.app.Dialog;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelbevia.android.R;
import com.pelbevia.android.activity.BaseActivity;
import com.pelbevia.android.feature.album.share.ShareActionListener;
import com.pelbevia.android.feature.album.share.ShareProvidersAdapter;
import com.pelbevia.android.fragment.BaseBottomSheetDialogFragment;
import com.pelbevia.android.util.Util;

import java.util.ArrayList;

public class TimelineShareChooserBottomSheetFragment extends BaseBottomSheetDialogFragment {

    private static final String ARGUMENT_SHARE_PROVIDERS = "TimelineShareChooserBottomSheetFragment.SHARE_PROVIDERS";

    @BindView(R.id.timeline_share_providers_recyclerView) RecyclerView mShareProvidersRecyclerView;

    private ArrayList<ResolveInfo> shareProviders;
    private ShareActionListener shareActionListener;
    private Unbinder unbinder;

    public TimelineShareChooserBottomSheetFragment() {
    }

    /**
     * Null or empty input throws, so the grid never opens without targets. The list goes into the
     * arguments bundle, which the framework restores when it recreates the fragment.
     */
    public static TimelineShareChooserBottomSheetFragment newInstance(ArrayList<ResolveInfo> resolveInfoList){

        if(resolveInfoList == null || resolveInfoList.isEmpty()){
            throw new IllegalArgumentException("Resolve info list is empty");
        }

        TimelineShareChooserBottomSheetFragment fragment = new TimelineShareChooserBottomSheetFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARGUMENT_SHARE_PROVIDERS, resolveInfoList);
        fragment.setArguments(args);
        return fragment;
    }

    public void setShareActionListener(ShareActionListener shareActionListener) {
        this.shareActionListener = shareActionListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, as after the no-arg constructor alone, shareProviders stays null and
        // reaches the adapter as null.
        if(getArguments() != null){
            shareProviders = getArguments().getParcelableArrayList(ARGUMENT_SHARE_PROVIDERS);
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {

        View contentView = View.inflate(getContext(), R.layout.fragment_timeline_share_chooser, null);
        dialog.setContentView(contentView);
        unbinder = ButterKnife.bind(this, contentView);

        // The cast assumes the content view's parent sits in a CoordinatorLayout; otherwise it
        // throws ClassCastException.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            BottomSheetBehavior bottomSheetBehavior = ((BottomSheetBehavior) behavior);
            bottomSheetBehavior.setBottomSheetCallback(bottomSheetBehaviorCallback);
            // A peek height equal to the screen height makes the sheet open at full height instead
            // of partly collapsed.
            bottomSheetBehavior.setPeekHeight(Util.getScreenHeight(getContext()));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Relies on the recycler view having been bound in setupDialog before this runs; without
        // that binding the setup throws a NullPointerException.
        setupShareProviders();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void setupShareProviders() {

        ShareProvidersAdapter adapter = new ShareProvidersAdapter((BaseActivity) getActivity(), shareProviders, shareActionListener);
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);

        mShareProvidersRecyclerView.setLayoutManager(layoutManager);
        mShareProvidersRecyclerView.setAdapter(adapter);
        mShareProvidersRecyclerView.setHasFixedSize(true);
        // With nested scrolling off, the grid does not pass its scrolls on to the bottom sheet
        // behavior.
        ViewCompat.setNestedScrollingEnabled(mShareProvidersRecyclerView, false);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned only in setupDialog, so this call depends on that method having
        // run.
        unbinder.unbind();
    }
}
