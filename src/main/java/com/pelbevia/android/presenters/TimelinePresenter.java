/*
 * Drives the timeline screen: it binds its views, fills the list adapter from the content manager,
 * shows pull-to-refresh and first-load footer state, and renders a header showing upload or
 * media-scan progress. The activity calls it in lifecycle order: onAttach, then onCreate,
 * onCreateView, onActivityCreated and onResume, with onPause, onDestroyView and onDestroy tearing
 * down. Content manager changes arrive through java.util.Observer callbacks, and view work for
 * them is posted to a Handler. Upload status, hasher state and upload table changes are combined
 * into ActiveUploadsViewState; each emission re-renders the header and may schedule a delayed
 * timeline refresh. Null checks on bound views cover calls that arrive after unbind has cleared
 * them.
 */
package com.pelbevia.android.presenters;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.activity.ActiveUploadsActivity;
import com.pelbevia.android.activity.BaseActivity;
import com.pelbevia.android.activity.UploadFolderPickerActivity;
import com.pelbevia.android.crashreporting.CrashReportManager;
import com.pelbevia.android.data.upload.UploadLocalDataSource;
import com.pelbevia.android.data.upload.UploadRepository;
import com.pelbevia.android.eventbus.BusProvider;
import com.pelbevia.android.feature.account.ProfileActivity;
import com.pelbevia.android.feature.cameraconnect.CCHelper;
import com.pelbevia.android.feature.cameraconnect.CCPromptActivity;
import com.pelbevia.android.feature.common.actionmode.ActionModeListener;
import com.pelbevia.android.feature.common.permission.PermissionsChecker;
import com.pelbevia.android.feature.timeline.TimelineActivity;
import com.pelbevia.android.feature.timeline.activeuploads.ActiveUploadsViewState;
import com.pelbevia.android.listener.TimelineItemClickListener;
import com.pelbevia.android.manager.ContentManager;
import com.pelbevia.android.manager.interfaces.IContentManager;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.model.UploadItem;
import com.pelbevia.android.model.User;
import com.pelbevia.android.presenters.interfaces.ITimelinePresenter;
import com.pelbevia.android.service.upload.MediaHasher;
import com.pelbevia.android.service.upload.UploadManager;
import com.pelbevia.android.service.upload.UploadSettingsWatcher;
import com.pelbevia.android.tracking.TrackerManager;
import com.pelbevia.android.ui.adapter.TimelineAdapter;
import com.pelbevia.android.ui.anim.ProgressAnimation;
import com.pelbevia.android.ui.custom.CustomFastScrollView;
import com.pelbevia.android.ui.helper.EmptyTimelineHelper;
import com.pelbevia.android.ui.helper.TimelineFabsHelperImpl;
import com.pelbevia.android.util.DevLog;
import com.pelbevia.android.util.PremiumNotificationHelper;

import dagger.Lazy;

import io.reactivex.Flowable;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

public class TimelinePresenter implements
    ITimelinePresenter,
    TimelineFabsHelperImpl.TimelineFabInteractionListener {

  /**
   * Wait, 10 s, between an upload state change and the timeline refresh it triggers.
   */
  private static long refreshDelayMs = 10 * 1000;
  /**
   * A new delayed refresh is scheduled only when more than 3 s have passed since the last one was
   * scheduled.
   */
  private static long minRefreshIntervalMs = 3 * 1000;

  @BindView(R.id.fastScroll) CustomFastScrollView mFastScrollView;
  @BindView(R.id.refreshContainer) SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.timeline_listview) ListView mTimelineListView;
  @BindView(R.id.empty_timeline) View mEmptyTimelineView;
  @BindString(R.string.nav_timeline) String mTitle;
  @BindString(R.string.nav_timeline_loading) String mLoadingTitle;
  @BindString(R.string.error_text) String mErrorTitle;

  @Inject Context context;

  @Inject Lazy<IContentManager> contentManager;
  @Inject Lazy<IUserManager> userManager;
  @Inject Lazy<IUserPreferencesManager> userPreferencesManager;
  @Inject Lazy<EmptyTimelineHelper> emptyTimelineHelper;
  @Inject Lazy<TimelineFabsHelperImpl> fabsHelper;
  @Inject Lazy<TrackerManager> trackerManager;
  @Inject Lazy<PremiumNotificationHelper> premiumNotificationHelper;

  @Inject Lazy<UploadRepository> uploadRepository;
  @Inject Lazy<UploadManager> uploadManager;
  @Inject Lazy<UploadSettingsWatcher> uploadSettingsWatcher;
  @Inject Lazy<MediaHasher> mediaHasher;
  FloatingActionButton fab;
  private TimelineAdapter adapter;
  private Activity activity;
  @BindView(R.id.uploadProgressHeader) View uploadProgressHeader;
  @BindView(R.id.uploadProgressBar) ProgressBar uploadProgressBar;
  @BindView(R.id.uploadProgressText) TextView uploadProgressText;
  @BindView(R.id.viewUploadsButton) Button viewUploadsButton;
  private Unbinder unbinder;
  private boolean inActionMode = false;
  private View footerView;
  private Handler handler;
  private View rootView;
  private TimelineItemClickListener itemClickListener;
  private ActionModeListener actionModeListener;
  private Observer timelineObserver;
  private Observer timelineFirstLoadObserver;
  /**
   * Zero means no refresh has been scheduled yet, so the first upload event always schedules one.
   */
  private long lastUploadRefreshTime = 0;
  /**
   * Cleared in onPause and refilled in onResume; clear() rather than dispose() keeps the composite
   * usable for later additions.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();

  public TimelinePresenter() {
    PelbeviaApplication.appComponent().inject(this);
    // A Handler built with no arguments posts to the looper of the thread that runs this
    // constructor.
    handler = new Handler();
  }

  @Override
  public void setFabEnabled(boolean enabled) {
    // fab is looked up in onCreateView, so calls made before that are ignored.
    if (fab == null) return;

    if (enabled) {
      // While in action mode, enabling does not show the button, but disabling always hides it.
      if (!inActionMode) {
        fabsHelper.get().showFab();
      }
    } else {
      fabsHelper.get().hideFab();
    }
  }

  @Override
  public void setActionMode(boolean isActionMode) {
    inActionMode = isActionMode;
  }

  @Override
  public void onAttach(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfigurationChanged() {
    // Needs the adapter created by setupAdapter during onCreateView.
    adapter.updateParams();
  }

  @Override
  public void onCreate() {
    fabsHelper.get().init(this, activity);

    int eventType = activity.getResources().getInteger(R.integer.tracking_content_selected_id);
    trackerManager.get().trackStageCompletion(eventType);
  }

  @Override
  public View onCreateView(View rootView) {
    // Binding must come first, since every later step in this method reads bound views.
    unbinder = ButterKnife.bind(this, rootView);
    fab = (FloatingActionButton) activity.findViewById(R.id.timeline_fab);
    this.rootView = rootView;
    // The cast requires the attached activity to be a BaseActivity.
    emptyTimelineHelper.get().init((BaseActivity) activity, this, mEmptyTimelineView);
    fabsHelper.get().onCreateView(this.rootView);

    mFastScrollView.setFab(fab);
    mFastScrollView.setScrollStateListener(scrollStateListener);
    setActivityTitle(context.getString(R.string.common_photos));
    setFabEnabled(true);
    // The adapter receives itemClickListener and actionModeListener here, so setListeners must be
    // called before onCreateView or the adapter gets nulls.
    setupAdapter();
    setupSwipeRefresh();
    return this.rootView;
  }

  @Override
  public void onActivityCreated() {
    handleInitialLoad();
    // handleInitialLoad turns the spinner on unless the activity is returning from a search, and
    // then the full timeline fetch starts.
    contentManager.get().fetchFullTimeline();
  }

  @Override
  public void onResume() {
    BusProvider.getInstance().register(this);
    // Reads uploadProgressText, so the views must already be bound.
    startHashingIfNeeded();

    // combineLatest emits only after each of the three sources has emitted once, then again on
    // every emission from any of them; each upload table change re-queries the full upload list.
    disposables.add(Flowable.combineLatest(
        uploadManager.get().getUploadStatusWatcher(),
        uploadSettingsWatcher.get().mediaHasherStateWatcher(),
        uploadRepository.get().getUploadsChanged()
            .flatMapSingle(
                uploadItemTableChanged -> TimelinePresenter.this.fetchUploadsOnChange(uploadItemTableChanged)
            ),
        ActiveUploadsViewState::new
    ).observeOn(AndroidSchedulers.mainThread()).subscribe(
            TimelinePresenter.this::onUploadStateChanged
    ));

    // Progress is delivered on the main thread; its value is ignored, and the header is rebuilt
    // from the hasher's own counters.
    disposables.add(mediaHasher.get().getProgressWatcher()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(TimelinePresenter.this::onHashProgress));
    // If hashing is already running, the scan state is shown now instead of waiting for the next
    // progress emission.
    if (mediaHasher.get().isBusy()) {
      updateUploadState();
    }

    // Without storage permission, no timeline observers are registered, the cached timeline is not
    // loaded, and the permission-missing layout is shown.
    if (PermissionsChecker.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
      activity.invalidateOptionsMenu();
      if (!inActionMode) {
        fabsHelper.get().onResume();
      }
      registerObservers();
      loadCachedTimeline();
    } else {
      showPermissionMissing();
    }
  }

  private SingleSource<List<UploadItem>> fetchUploadsOnChange(UploadLocalDataSource.UploadItemTableChanged uploadItemTableChanged) throws Exception {
    return uploadRepository.get().getUploads();
  }

  private void onUploadStateChanged(ActiveUploadsViewState activeUploadsViewState) throws Exception {
    renderUploadState(activeUploadsViewState);
    // Throttle: the first event at time T sets the marker to T; an event at T+2000 is skipped
    // because T+3000 is not earlier than T+2000; an event at T+3500 schedules another refresh.
    if (lastUploadRefreshTime == 0 || lastUploadRefreshTime + minRefreshIntervalMs < System.currentTimeMillis()) {
      lastUploadRefreshTime = System.currentTimeMillis();
      new Handler(Looper.getMainLooper()).postDelayed(this::requestRefresh, refreshDelayMs);
    }
  }

  private void onHashProgress(Double aDouble) throws Exception {
    updateUploadState();
  }

  private void updateUploadState() {
    // Only the hashing flag is filled in; when the hasher is idle, the null upload state counts as
    // zero remaining, so the header is hidden.
    renderUploadState(new ActiveUploadsViewState(null, mediaHasher.get().isBusy(), null));
  }

  private void startHashingIfNeeded() {
    // If the header still shows the scan message but the hasher is idle, re-render so the stale
    // message is replaced.
    if (uploadProgressText.getText().equals(context.getString(R.string.media_scan_progress))
        && !mediaHasher.get().isBusy()) {
      updateUploadState();
    }

    // Hashing starts only when it is not running, not finished, and storage permission is granted;
    // setBusy comes first so that a repeated resume does not start a second run.
    if (!mediaHasher.get().isBusy() && !mediaHasher.get().isFinished()
        && PermissionsChecker.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
      mediaHasher.get().setBusy(true);
      mediaHasher.get().executeOnIO();
    }
  }

  private void setUploadProgress(double progress) {
    // Animates from the bar's current value to the fraction times 100, so 0.25 animates to 25.
    ProgressAnimation animation = new ProgressAnimation(uploadProgressBar,
        uploadProgressBar.getProgress(), (float) progress * 100);
    animation.setDuration(300);
    uploadProgressBar.startAnimation(animation);
  }

  private void renderUploadState(ActiveUploadsViewState state) {
    if (state.isHashingInProgress()) {
      uploadProgressText.setText(context.getString(R.string.media_scan_progress));
      uploadProgressHeader.setVisibility(View.VISIBLE);
      viewUploadsButton.setVisibility(View.INVISIBLE);
      viewUploadsButton.setEnabled(false);
      // The zero check avoids dividing by zero; for example, 30 hashed of 120 total gives 0.25.
      if (mediaHasher.get().getTotalItems() != 0) {
        uploadProgressBar.setIndeterminate(false);
        setUploadProgress((double) mediaHasher.get().getHashedItems() / mediaHasher.get().getTotalItems());
      }
    } else {
      // blockingGet waits on the calling thread until the repository returns its progress.
      double progress = uploadRepository.get().getUploadProgress().blockingGet();
      // A progress of exactly 0 shows an indeterminate bar.
      uploadProgressBar.setIndeterminate(progress == 0);
      setUploadProgress(progress);

      // A missing upload state counts as zero remaining and zero failed, which hides the header
      // below.
      int remaining = state.getUploadState() != null? state.getUploadState().getInProgress() : 0;
      int failed = state.getUploadState() != null? state.getUploadState().getFailed() : 0;

      if (remaining > 0) {
        uploadProgressHeader.setVisibility(View.VISIBLE);
        viewUploadsButton.setVisibility(View.VISIBLE);
        viewUploadsButton.setEnabled(true);
        viewUploadsButton.setOnClickListener(this::onViewUploadsClick);

        if (failed > 0) {
          // For example, 5 remaining and 2 failed gives the remaining text, a comma, then the
          // failed text.
          String summaryStatus = context.getString(R.string.remaining_text, Integer.toString(remaining))
              + ", " + context.getString(R.string.failed_text, Integer.toString(failed));
          uploadProgressText.setText(summaryStatus);
        } else {
          String summaryStatus = context.getString(R.string.remaining_text, Integer.toString(remaining));
          uploadProgressText.setText(summaryStatus);
        }
      } else {
        uploadProgressHeader.setVisibility(View.GONE);
        viewUploadsButton.setOnClickListener(null);
      }
    }
  }

  private void onViewUploadsClick(View view) {
    ActiveUploadsActivity.navigate(activity);
  }

  private void showPermissionMissing() {
    // Does nothing when the views are not bound.
    if (mSwipeRefreshLayout == null) return;
    if (mSwipeRefreshLayout.isRefreshing()) {
      mSwipeRefreshLayout.setRefreshing(false);
    }

    emptyTimelineHelper.get().showPermissionsMissing();
    fabsHelper.get().hideFab();
  }

  @Override
  public void onPause() {
    BusProvider.getInstance().unregister(this);
    // Drops both Rx subscriptions; onResume adds new ones.
    disposables.clear();
    fabsHelper.get().onPause();
  }

  @Override
  public void onDestroy() {
    // Removes every pending post on this handler, including queued timeline results and delayed
    // scrolls.
    handler.removeCallbacksAndMessages(null);

    if (timelineObserver != null) {
      contentManager.get().deleteTimelineObserver(timelineObserver);
      timelineObserver = null;
    }

    if (timelineFirstLoadObserver != null) {
      // Both observers are kept across pause and resume and are removed only here.
      contentManager.get().deleteTimelineFirstLoadObserver(timelineFirstLoadObserver);
      timelineFirstLoadObserver = null;
    }
  }

  @Override
  public void onDestroyView() {
    // Afterwards, bound view fields are null, which is what the null checks elsewhere test for.
    unbinder.unbind();
  }

  @Override
  public void setListeners(TimelineItemClickListener itemClickListener, ActionModeListener actionModeListener) {
    this.itemClickListener = itemClickListener;
    this.actionModeListener = actionModeListener;
  }

  private void setupAdapter() {
    adapter = new TimelineAdapter((BaseActivity) activity, itemClickListener,
            actionModeListener);
    mTimelineListView.setAdapter(adapter);
    // The ListView shows this view whenever the adapter has no items.
    mTimelineListView.setEmptyView(rootView.findViewById(R.id.empty_timeline));
    emptyTimelineHelper.get().showWheelLayout();
  }

  private void showFirstLoadFooter() {
    // Only one footer is added at a time; hideTimelineFooterIfNeeded clears the field so another
    // can be added later.
    if (footerView != null) return;
    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    footerView = inflater.inflate(R.layout.bottom_timeline_firstload_footer, null, false);
    mTimelineListView.addFooterView(footerView);
  }

  @Override
  public void hideTimelineFooterIfNeeded() {
    if (footerView == null) return;
    // Posted so that the list is changed on the UI thread whichever thread calls this.
    activity.runOnUiThread(new Runnable() {
      @Override public void run() {
        mTimelineListView.removeFooterView(footerView);
        footerView = null;
      }
    });
  }

  private void setupSwipeRefresh() {
    mSwipeRefreshLayout.setColorSchemeResources(R.color.red);
    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        requestRefresh();
      }
    });
  }

  private void requestRefresh() {
    contentManager.get().refreshTimeline();
  }

  private void handleInitialLoad() {
    // When returning from a search, the flag is cleared and the initial spinner is skipped.
    if (activity instanceof TimelineActivity) {
      if (((TimelineActivity) activity).isSearching()) {
        ((TimelineActivity) activity).setSearching(false);
        return;
      }
    }

    setRefreshing(true);
  }

  private void showLoadError() {
    DevLog.d("observer failure");
    if (mSwipeRefreshLayout == null) return;
    if (mSwipeRefreshLayout.isRefreshing()) {
      stopRefreshing();
    }

    emptyTimelineHelper.get().showErrorLayout();
    updateEmptyState();
  }

  private void onTimelineUpdated(ContentManager.TimelineType timelineType) {
    adapter.setTimeline(contentManager.get().getTimeline(),
            contentManager.get().getTimelineMap(), contentManager.get().getTimelineCount());
    // An empty timeline shows the no-photos layout for every timeline type.
    final boolean isTimelineEmpty = contentManager.get().getTimelineCount() == 0;
    if (isTimelineEmpty) {
      emptyTimelineHelper.get().showNoPhotosLayout();
    }

    DevLog.d("OBSERVER Successed TYPE " + timelineType + " COUNT? " + adapter.getCount());

    // Stops here once the views are unbound; the adapter has still been updated above.
    if (mFastScrollView == null ||  mSwipeRefreshLayout == null) return;
    mFastScrollView.listItemsChanged();

    // A DEVICE result ends the refresh and updates the activity's empty flag, while a PAGING
    // result goes on to fetch the full timeline.
    if (timelineType.equals(ContentManager.TimelineType.DEVICE)) {
      if (mSwipeRefreshLayout.isRefreshing()) {
        mSwipeRefreshLayout.setRefreshing(false);
      }

      if (adapter.getCount() == 0) {
        emptyTimelineHelper.get().showNoPhotosLayout();
      }
      updateEmptyState();
    }

    if (timelineType.equals(ContentManager.TimelineType.PAGING)) {
      contentManager.get().fetchFullTimeline();
    }
  }

  private void registerObservers() {
    if (timelineObserver == null) {
      // Created once and kept until onDestroy, so later resumes do not add it again.
      timelineObserver = (observable, data) -> onTimelineChanged(observable, data);
      contentManager.get().addTimelineObserver(timelineObserver);
    }

    if (timelineFirstLoadObserver == null) {
      timelineFirstLoadObserver = (observable, data) -> onFirstLoadChanged(observable, data);
      contentManager.get().addTimelineFirstLoadObserver(timelineFirstLoadObserver);
    }
  }

  private void onTimelineChanged(Observable observable, Object data) {
    // The data must be a Bundle with these keys; a missing failure flag reads as false.
    Bundle bundle = (Bundle) data;
    boolean isTimelineFailed = bundle.getBoolean("isTimelineFailed");
    ContentManager.TimelineType timelineType = (ContentManager.TimelineType) bundle.getSerializable("timelineType");
    scheduleStateUpdate();
    // The observer may be called off the UI thread, so the view work is posted to the handler.
    handler.post(() -> onTimelineResult(isTimelineFailed, timelineType));
  }

  private void onTimelineResult(boolean isTimelineFailed, ContentManager.TimelineType timelineType) {
    if (!isTimelineFailed) {
      onTimelineUpdated(timelineType);
    } else {
      showLoadError();
    }

    // The spinner stops after both success and failure.
    if (mSwipeRefreshLayout != null) {
      setRefreshing(false);
    }
  }

  private void onFirstLoadChanged(Observable observable, Object data) {
    scheduleStateUpdate();
  }

  private void scheduleStateUpdate() {
    new Handler(Looper.getMainLooper()).post(() -> updateLoadingState());
  }

  private void updateLoadingState() {
    applyLoadingState();
  }

  private void applyLoadingState() {
    // INITIAL_LOADING also adds the first-load footer, IDLE removes it, and any other state just
    // stops the spinner.
    switch (contentManager.get().getState()) {
      case INITIAL_LOADING:
        setRefreshing(true);
        showFirstLoadFooter();
        break;
      case REFRESHING:
        setRefreshing(true);
        break;
      case IDLE:
        setRefreshing(false);
        hideTimelineFooterIfNeeded();
        break;
      default:
        setRefreshing(false);
        break;
    }
  }

  private void setRefreshing(boolean refreshing) {
    if (mSwipeRefreshLayout != null) {
      mSwipeRefreshLayout.setRefreshing(refreshing);
    }
  }

  private void stopRefreshing() {
    setRefreshing(false);
  }



  private void loadCachedTimeline() {
    try {
      // The cached timeline is computed before a refresh is requested; a SecurityException from
      // either call is logged and swallowed.
      contentManager.get().computeCachedTimeline(ContentManager.TimelineType.CACHED, true);
      contentManager.get().refreshTimeline();
    } catch (SecurityException e) {
      CrashReportManager.logError(e);
      e.printStackTrace();
    }
  }

  @Override
  public void setTimelinePosition(int position) {
    adapter.setTimeline(contentManager.get().getTimeline(),
            contentManager.get().getTimelineMap(), contentManager.get().getTimelineCount());
    // Reloads the adapter first so that the absolute position maps against current data; -1 means
    // no matching row, and then nothing scrolls.
    final int setTo = adapter.getTimelinePositionFromAbsolutePosition(position);

    if (setTo != -1) {
      handler.postDelayed(() -> scrollToPosition(setTo), 30);
    }
  }

  private void scrollToPosition(int position) {
    mTimelineListView.setSelection(position);
  }

  @Override
  public void onManualUploadFabClick() {
    User.StorageState state = userManager.get().getStorageState();
    // A full storage state shows a snackbar linking to the profile instead of opening the folder
    // picker.
    if (state != null && state == User.StorageState.FULL) {
      premiumNotificationHelper.get().createStorageLimitWarningSnackbar(
          activity.findViewById(R.id.coordinator), state, this::onStorageWarningClick).show();
      return;
    }
    UploadFolderPickerActivity.navigate(activity);
  }

  private void onStorageWarningClick(View view) {
    ProfileActivity.navigate(activity, 0);
  }

  @Override
  public void onCameraImportClick() {
    // The upload event is tracked before the launch, so a launch that throws
    // ActivityNotFoundException records both events and then opens the prompt.
    try {
      trackerManager.get().trackCameraConnectUpload();
      CCHelper.launchCC((BaseActivity) activity);
    } catch (ActivityNotFoundException e) {
      trackerManager.get().trackCameraConnectInstall();
      launchCameraConnectPrompt();
    }
  }

  private void launchCameraConnectPrompt() {
    CCPromptActivity.navigate(activity);
  }

  @Override
  public void onTimelineLoading() {
    setRefreshing(true);
  }

  @Override
  public boolean isTimelineLoading() {
    if (mSwipeRefreshLayout != null) {
      // Loading is read from the spinner, so it is false once the views are unbound.
      return mSwipeRefreshLayout.isRefreshing();
    } else {
      return false;
    }
  }

  private void setActivityTitle(final String title) {
    activity.setTitle(title);
  }

  private void updateEmptyState() {
    // The empty flag is pushed only to a TimelineActivity, and only after both the activity and
    // the adapter exist.
    if (activity == null || adapter == null) return;
    if (activity instanceof TimelineActivity) {
      ((TimelineActivity) activity).setEmpty(adapter.getCount() == 0);
    }
  }

  private CustomFastScrollView.ScrollStateListener scrollStateListener =
          new CustomFastScrollView.ScrollStateListener() {
            @Override
            public void onScrollDragEnded() {
              // After a fast-scroll drag ends, the button is shown again unless action mode is on.
              if (!inActionMode) {
                fabsHelper.get().showFab();
              }
            }
          };
}
