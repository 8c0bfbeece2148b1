/*
 * Base settings screen that lists social import sources in a ListView and turns switch toggles
 * into import actions. Subclasses supply only the layout, which must contain the
 * social_import_list view. While the screen is resumed, two observers on the social import manager
 * push changes into the shared adapter: one refreshes the status of the sources, the other turns a
 * single source's progress indicator on or off. Switching a source on starts the Flickr login when
 * that source is Flickr, switching it off disables the import, and a cancelled Flickr login clears
 * that spinner.
 */
package com.pelbevia.android.feature.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.fragment.BaseFragment;
import com.pelbevia.android.listener.SocialImportSwitchListener;
import com.pelbevia.android.manager.interfaces.ISocialImportManager;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.model.SocialImportSource;
import com.pelbevia.android.model.SocialImportSourceName;
import com.pelbevia.android.social_import.FlickrImportAuthHelper;
import com.pelbevia.android.social_import.SocialImportDisabler;
import com.pelbevia.android.ui.adapter.SocialImportAdapter;
import com.pelbevia.android.util.DevLog;

import dagger.Lazy;

import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

public abstract class SocialImportSettingsAbstractFragment extends BaseFragment implements SocialImportSwitchListener {

	@Inject
	protected Lazy<IUserManager> mUserManager;

	@Inject
	Lazy<ISocialImportManager> socialImportManager;

	/**
	 * Created in onCreate with this fragment and used only when the Flickr switch is turned on.
	 */
	protected FlickrImportAuthHelper mFlickrAuthHelper;
	protected SocialImportAdapter mAdapter;
	/**
	 * These observer fields double as registration flags: non-null means the observer is currently
	 * added to the manager.
	 */
	private Observer socialImportObserver;
	private Observer socialImportSourceObserver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must run before anything calls get() on the Lazy managers; the Lazy wrappers
		// defer creating a manager until that first get().
		PelbeviaApplication.appComponent().inject(this);
		mFlickrAuthHelper = new FlickrImportAuthHelper(this);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		final View view = inflater.inflate(getLayout(), null);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mAdapter = new SocialImportAdapter(getActivity(), this);
		final ListView listView = (ListView) view.findViewById(R.id.social_import_list);
		listView.setAdapter(mAdapter);
	}

	@LayoutRes
	protected abstract int getLayout();

	@Override
	public void onResume() {
		super.onResume();
		// Observers are added on resume but removed on stop, so the null checks in
		// registerObservers keep a resume that follows a pause without a stop from adding a second
		// copy.
		registerObservers();
	}

	@Override
	public void onStop() {
		super.onStop();
		unregisterObservers();
	}

	private void registerObservers() {
		if (socialImportObserver == null) {
			socialImportObserver = (observable, o) -> onSocialImportUpdated(observable, o);
			socialImportManager.get().addSocialImportObserver(socialImportObserver);
		}
		if (socialImportSourceObserver == null) {
			socialImportSourceObserver = (observable, o) -> onSocialImportSourceUpdated(observable, o);
			socialImportManager.get().addSocialImportSourceObserver(socialImportSourceObserver);
		}
	}

	private void onSocialImportUpdated(Observable observable, Object o) {
		DevLog.d("SOCIAL_IMPORT observer update");
		mAdapter.updateSocialImportSourcesStatus();
	}

	private void onSocialImportSourceUpdated(Observable observable, Object o) {
		// The payload must be a Bundle, or the cast throws; a missing progress flag reads as false
		// and hides the spinner. Example: a Bundle with showSocialImportProgress true and
		// socialImportSource FLICKR turns the Flickr row's spinner on.
		final Bundle data = (Bundle) o;
		final boolean showProgress = data.getBoolean("showSocialImportProgress");
		final SocialImportSourceName importSource = (SocialImportSourceName) data.getSerializable("socialImportSource");
		mAdapter.updateProgress(importSource, showProgress);
	}

	private void unregisterObservers() {
		socialImportManager.get().deleteSocialImportObserver(socialImportObserver);
		// Nulling the field lets the next registerObservers create and add a fresh observer.
		socialImportObserver = null;
		socialImportManager.get().deleteSocialImportSourceObserver(socialImportSourceObserver);
		socialImportSourceObserver = null;
	}

	@Override
	public void onSocialSwitchChecked(boolean isChecked, SocialImportSource socialImportSource) {
		// Progress is shown first for every toggle; for a checked source other than Flickr,
		// nothing more happens in this method.
		mAdapter.updateProgress(socialImportSource.getSource(), true);
		if (isChecked) {
			if (socialImportSource.getSource().equals(SocialImportSourceName.FLICKR)) {
				mFlickrAuthHelper.initiateFlickrLogin();
			}
		} else {
			new SocialImportDisabler(getActivity(), socialImportSource.getSource()).disableSocialImport();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 2000: request code of the Flickr import login
		if (requestCode == 2000 && resultCode == Activity.RESULT_CANCELED) {
			mAdapter.updateProgress(SocialImportSourceName.FLICKR, false);
		}
	}


}
