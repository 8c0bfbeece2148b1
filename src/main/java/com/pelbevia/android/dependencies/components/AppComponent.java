/*
 * Declares the Dagger component that app-level classes inject through. It adds PresentersModule
 * and HelpersModule bindings on top of what CoreComponent exposes, offers one provision method for
 * the refresh-token interactor, and otherwise lists one members-injection overload for each class
 * whose fields it fills. ComponentInitializer builds it from a CoreComponent and stores it in
 * PelbeviaApplication. Dagger generates DaggerAppComponent from this interface at compile time and
 * reports any dependency it cannot satisfy as a build error rather than a runtime failure.
 */
package com.pelbevia.android.dependencies.components;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.activity.BaseActivity;
import com.pelbevia.android.activity.ContentPickerActivity;
import com.pelbevia.android.activity.FlickrAuthActivity;
import com.pelbevia.android.activity.RedeemVoucherActivity;
import com.pelbevia.android.activity.SetCoverActivity;
import com.pelbevia.android.activity.UploadMediaPickerActivity;
import com.pelbevia.android.dependencies.modules.HelpersModule;
import com.pelbevia.android.dependencies.modules.PresentersModule;
import com.pelbevia.android.dependencies.scopes.RuntimeScope;
import com.pelbevia.android.domain.interactor.auth.RefreshTokenInteractor;
import com.pelbevia.android.feature.account.AccountFragment;
import com.pelbevia.android.feature.account.EditAccountFragment;
import com.pelbevia.android.feature.account.LegalFragment;
import com.pelbevia.android.feature.account.ManageSettingsFragment;
import com.pelbevia.android.feature.account.MobileDataFragment;
import com.pelbevia.android.feature.account.MobileDataPresenter;
import com.pelbevia.android.feature.account.NotificationSettingsFragment;
import com.pelbevia.android.feature.account.ProfileActivity;
import com.pelbevia.android.feature.account.SettingsPresenter;
import com.pelbevia.android.feature.account.SocialImportSettingsFragment;
import com.pelbevia.android.feature.account.SyncFolderViewerFragment;
import com.pelbevia.android.feature.account.SyncFolderViewerPresenter;
import com.pelbevia.android.feature.album.AlbumActivity;
import com.pelbevia.android.feature.album.AlbumFragment;
import com.pelbevia.android.feature.album.content.AlbumViewerActivity;
import com.pelbevia.android.feature.album.content.AlbumViewerAdapter;
import com.pelbevia.android.feature.album.content.AlbumViewerFragment;
import com.pelbevia.android.feature.album.contentpager.AlbumItemPagerActivity;
import com.pelbevia.android.feature.album.contentpager.AlbumItemPagerPresenter;
import com.pelbevia.android.feature.cameraconnect.CCUploadJob;
import com.pelbevia.android.feature.common.NavigationActivity;
import com.pelbevia.android.feature.common.SocialImportSettingsAbstractFragment;
import com.pelbevia.android.feature.common.folderpicker.UploadFolderPickerFragment;
import com.pelbevia.android.feature.common.folderpicker.UploadFolderPickerPresenter;
import com.pelbevia.android.feature.common.foldersync.FolderSyncFragment;
import com.pelbevia.android.feature.common.foldersync.FolderSyncPresenter;
import com.pelbevia.android.feature.common.mediapicker.UploadMediaPickerFragment;
import com.pelbevia.android.feature.common.mediapicker.UploadMediaPickerPresenter;
import com.pelbevia.android.feature.common.uploadsettings.UploadSettingsFragment;
import com.pelbevia.android.feature.edit.PhotoEditorConfigurator;
import com.pelbevia.android.feature.infopanel.ContentInfoFragment;
import com.pelbevia.android.feature.infopanel.ContentInfoPresenter;
import com.pelbevia.android.feature.intro.IntroActivity;
import com.pelbevia.android.feature.intro.IntroPresenter;
import com.pelbevia.android.feature.intro.IntroSlideFragment;
import com.pelbevia.android.feature.invite.ContactListPresenter;
import com.pelbevia.android.feature.invite.ContactsListFragment;
import com.pelbevia.android.feature.login.LoginActivity;
import com.pelbevia.android.feature.login.LoginPresenter;
import com.pelbevia.android.feature.logout.LogoutActivity;
import com.pelbevia.android.feature.onboarding.OnboardingActivity;
import com.pelbevia.android.feature.onboarding.OnboardingActivityPresenter;
import com.pelbevia.android.feature.onboarding.SelectUploadTypeFragment;
import com.pelbevia.android.feature.onboarding.autoupload.OnboardingAutoUploadActivity;
import com.pelbevia.android.feature.onboarding.autoupload.OnboardingMobileDataUsageFragment;
import com.pelbevia.android.feature.onboarding.autoupload.OnboardingUploadSettingsFragment;
import com.pelbevia.android.feature.onboarding.manualupload.OnboardingManualUploadActivity;
import com.pelbevia.android.feature.printshop.PelbeviaPhotoPickerActivity;
import com.pelbevia.android.feature.printshop.PrintShopActivity;
import com.pelbevia.android.feature.printshop.PrintShopEventsCallback;
import com.pelbevia.android.feature.search.SearchHolderFragment;
import com.pelbevia.android.feature.search.manager.SearchManager;
import com.pelbevia.android.feature.sharesettings.ShareSettingsActivity;
import com.pelbevia.android.feature.sharesettings.ShareSettingsFragment;
import com.pelbevia.android.feature.splash.SplashActivity;
import com.pelbevia.android.feature.splash.SplashPresenter;
import com.pelbevia.android.feature.tagging.MultiTagPickerActivity;
import com.pelbevia.android.feature.tagging.PhotoTagsFragment;
import com.pelbevia.android.feature.tagging.PhotoTagsPresenter;
import com.pelbevia.android.feature.tagging.TagSearchFragment;
import com.pelbevia.android.feature.tagging.TagsManager;
import com.pelbevia.android.feature.tagging.TagsPresenter;
import com.pelbevia.android.feature.timeline.ContentFragment;
import com.pelbevia.android.feature.timeline.ContentPresenter;
import com.pelbevia.android.feature.timeline.FilteredTimelineFragment;
import com.pelbevia.android.feature.timeline.TimelineActivity;
import com.pelbevia.android.feature.timeline.TimelineFragment;
import com.pelbevia.android.feature.timeline.TimelineItemPagerActivity;
import com.pelbevia.android.feature.timeline.VideoContentFragment;
import com.pelbevia.android.feature.timeline.activeuploads.ActiveUploadsFragment;
import com.pelbevia.android.feature.timeline.activeuploads.ActiveUploadsPresenter;
import com.pelbevia.android.fragment.AlbumActionsFragment;
import com.pelbevia.android.fragment.AlbumContentPickerFragment;
import com.pelbevia.android.fragment.AlbumCreatorFragment;
import com.pelbevia.android.fragment.AlbumPickerBottomSheetFragment;
import com.pelbevia.android.fragment.AlbumPickerFragment;
import com.pelbevia.android.fragment.AlbumTitleInputDialogBuilder;
import com.pelbevia.android.fragment.AlbumTitleInputDialogFragment;
import com.pelbevia.android.fragment.AlertDialogFragment;
import com.pelbevia.android.fragment.BaseBottomSheetDialogFragment;
import com.pelbevia.android.fragment.BaseDialogFragment;
import com.pelbevia.android.fragment.BaseFragment;
import com.pelbevia.android.fragment.DatePickerDialogFragment;
import com.pelbevia.android.fragment.FlickrAuthFragment;
import com.pelbevia.android.fragment.InputDialogFragment;
import com.pelbevia.android.fragment.ProgressDialogFragment;
import com.pelbevia.android.fragment.RedeemVoucherConfirmationFragment;
import com.pelbevia.android.fragment.RedeemVoucherFragment;
import com.pelbevia.android.manager.AlbumManager;
import com.pelbevia.android.manager.ContentDetailsManager;
import com.pelbevia.android.manager.ContentManager;
import com.pelbevia.android.manager.DeleteContentManager;
import com.pelbevia.android.manager.EditContentManager;
import com.pelbevia.android.manager.SocialImportManager;
import com.pelbevia.android.manager.UserManager;
import com.pelbevia.android.manager.UserPreferencesManager;
import com.pelbevia.android.model.CustomPreferences;
import com.pelbevia.android.network.ContentDownloader;
import com.pelbevia.android.network.VolleySingleton;
import com.pelbevia.android.presenters.AbstractFolderSyncingPresenter;
import com.pelbevia.android.presenters.AlbumCreatorPresenter;
import com.pelbevia.android.presenters.AppPresenter;
import com.pelbevia.android.presenters.FilteredTimelinePresenter;
import com.pelbevia.android.presenters.MultiselectTimelinePresenter;
import com.pelbevia.android.presenters.SocialImportReAuthPresenter;
import com.pelbevia.android.presenters.TimelinePresenter;
import com.pelbevia.android.receiver.StorageStatusReceiver;
import com.pelbevia.android.service.upload.SingleUploadWorker;
import com.pelbevia.android.social_import.FlickrImportAuthHelper;
import com.pelbevia.android.social_import.SocialImportDisabler;
import com.pelbevia.android.social_import.SocialImportInitializer;
import com.pelbevia.android.social_import.SocialImportReAuthDialogHelper;
import com.pelbevia.android.ui.RecentAlbumsView;
import com.pelbevia.android.ui.adapter.AlbumPickerAdapter;
import com.pelbevia.android.ui.adapter.AlbumsAdapter;
import com.pelbevia.android.ui.adapter.FolderAdapter;
import com.pelbevia.android.ui.adapter.ImageLayout;
import com.pelbevia.android.ui.adapter.MediaPickerAdapter;
import com.pelbevia.android.ui.adapter.MultiSelectionAdapter;
import com.pelbevia.android.ui.adapter.MultiSelectionHelper;
import com.pelbevia.android.ui.adapter.SectionedAdapter;
import com.pelbevia.android.ui.adapter.SocialImportAdapter;
import com.pelbevia.android.ui.adapter.TagPickerAdapter;
import com.pelbevia.android.ui.adapter.TimelineAdapter;
import com.pelbevia.android.ui.adapter.TimelineViewHolder;
import com.pelbevia.android.ui.helper.EmptyTimelineHelper;
import com.pelbevia.android.ui.helper.TimelineFabsHelperImpl;
import com.pelbevia.android.util.AlbumTitleValidator;
import com.pelbevia.android.util.ThumbnailHelper;
import com.pelbevia.android.util.UnsyncedItemsValidator;

import dagger.Component;

/**
 * Bindings in PresentersModule and HelpersModule that carry this scope are created once per
 * AppComponent instance and shared by every injection below, while unscoped ones are built afresh
 * for each request. CoreComponent is a component dependency rather than a parent, so only types it
 * exposes through provision methods are visible here; a new need served by its modules requires a
 * getter there first. ComponentInitializer passes the builder only the core component, so both
 * modules have to be ones Dagger can create on its own.
 */
@RuntimeScope
@Component(
        dependencies = {CoreComponent.class},
        modules = {
                PresentersModule.class,
                HelpersModule.class
        }
)
public interface AppComponent {

    //Use case
    RefreshTokenInteractor getRefreshTokenInteractor();

    //Application, activity
    void inject(PelbeviaApplication arg);
    // Dagger members injection works on the declared parameter type and its superclasses, never on
    // subclasses. Passing a subclass instance here therefore fills only BaseActivity's own fields.
    // An activity with fields of its own needs its own overload, which Java selects when the
    // static type at the call site is that activity.
    void inject(BaseActivity arg);
    // Unlike these overloads, getRefreshTokenInteractor above hands back an instance on request,
    // for code that needs the interactor without having injectable fields of its own.
    void inject(ContentPickerActivity arg);
    void inject(FlickrAuthActivity arg);
    void inject(RedeemVoucherActivity arg);
    void inject(SetCoverActivity arg);
    void inject(UploadMediaPickerActivity arg);


    //Feature screens, fragments and presenters
    void inject(AccountFragment arg);
    // Declaring an overload only generates the injector. Nothing is filled until the class itself
    // passes an instance to it, and its injected fields stay unset until that call.
    void inject(EditAccountFragment arg);
    void inject(LegalFragment arg);
    void inject(ManageSettingsFragment arg);
    void inject(MobileDataFragment arg);
    // Fragments and presenters are injected by separate calls. When both ask for the same type
    // they share one object only if its binding is scoped; otherwise each gets its own instance.
    void inject(MobileDataPresenter arg);
    void inject(NotificationSettingsFragment arg);
    void inject(ProfileActivity arg);
    void inject(SettingsPresenter arg);
    void inject(SocialImportSettingsFragment arg);
    void inject(SyncFolderViewerFragment arg);
    void inject(SyncFolderViewerPresenter arg);
    void inject(AlbumActivity arg);
    void inject(AlbumFragment arg);
    void inject(AlbumViewerActivity arg);
    void inject(AlbumViewerAdapter arg);
    void inject(AlbumViewerFragment arg);
    void inject(AlbumItemPagerActivity arg);
    void inject(AlbumItemPagerPresenter arg);
    // For a job, worker or receiver whose instances Dagger does not build, an overload like this
    // one is what supplies its collaborators. The call needs PelbeviaApplication to already hold a
    // component, which only ComponentInitializer sets.
    void inject(CCUploadJob arg);
    void inject(NavigationActivity arg);
    // Injecting through an abstract base fills only the members it and its superclasses declare. A
    // subclass with fields of its own needs a separate overload, and the one chosen depends on the
    // static type at the call site. A call made through a reference typed as this base leaves the
    // subclass's fields unset.
    void inject(SocialImportSettingsAbstractFragment arg);
    void inject(UploadFolderPickerFragment arg);
    void inject(UploadFolderPickerPresenter arg);
    void inject(FolderSyncFragment arg);
    void inject(FolderSyncPresenter arg);
    void inject(UploadMediaPickerFragment arg);
    void inject(UploadMediaPickerPresenter arg);
    void inject(UploadSettingsFragment arg);
    void inject(PhotoEditorConfigurator arg);
    void inject(ContentInfoFragment arg);
    void inject(ContentInfoPresenter arg);
    void inject(IntroActivity arg);
    void inject(IntroPresenter arg);
    void inject(IntroSlideFragment arg);
    void inject(ContactListPresenter arg);
    void inject(ContactsListFragment arg);
    void inject(LoginActivity arg);
    void inject(LoginPresenter arg);
    void inject(LogoutActivity arg);
    void inject(OnboardingActivity arg);
    void inject(OnboardingActivityPresenter arg);
    void inject(SelectUploadTypeFragment arg);
    void inject(OnboardingAutoUploadActivity arg);
    void inject(OnboardingMobileDataUsageFragment arg);
    void inject(OnboardingUploadSettingsFragment arg);
    void inject(OnboardingManualUploadActivity arg);
    void inject(PelbeviaPhotoPickerActivity arg);
    void inject(PrintShopActivity arg);
    // Members injection is not limited to activities and fragments. A callback, manager, adapter
    // or validator gets its fields filled the same way, provided an instance exists to pass in.
    void inject(PrintShopEventsCallback arg);
    void inject(SearchHolderFragment arg);
    void inject(SearchManager arg);
    void inject(ShareSettingsActivity arg);
    void inject(ShareSettingsFragment arg);
    void inject(SplashActivity arg);
    void inject(SplashPresenter arg);
    void inject(MultiTagPickerActivity arg);
    void inject(PhotoTagsFragment arg);
    void inject(PhotoTagsPresenter arg);
    void inject(TagSearchFragment arg);
    void inject(TagsManager arg);
    void inject(TagsPresenter arg);
    void inject(ContentFragment arg);
    void inject(ContentPresenter arg);
    void inject(FilteredTimelineFragment arg);
    void inject(TimelineActivity arg);
    void inject(TimelineFragment arg);
    void inject(TimelineItemPagerActivity arg);
    void inject(VideoContentFragment arg);
    void inject(ActiveUploadsFragment arg);
    void inject(ActiveUploadsPresenter arg);
    void inject(AlbumActionsFragment arg);
    void inject(AlbumContentPickerFragment arg);
    void inject(AlbumCreatorFragment arg);
    void inject(AlbumPickerBottomSheetFragment arg);
    void inject(AlbumPickerFragment arg);
    void inject(AlbumTitleInputDialogBuilder arg);
    void inject(AlbumTitleInputDialogFragment arg);
    void inject(AlertDialogFragment arg);
    void inject(BaseBottomSheetDialogFragment arg);
    void inject(BaseDialogFragment arg);
    // A class with its own overload gets its superclasses' members as part of that one call,
    // including whatever this base declares. It does not also need to be injected through this
    // overload.
    void inject(BaseFragment arg);
    void inject(DatePickerDialogFragment arg);
    void inject(FlickrAuthFragment arg);
    void inject(InputDialogFragment arg);
    void inject(ProgressDialogFragment arg);
    void inject(RedeemVoucherConfirmationFragment arg);
    void inject(RedeemVoucherFragment arg);


    //Manager, preferences, network
    void inject(AlbumManager arg);
    // Injected fields keep the instances supplied at the moment of the call. If
    // PelbeviaApplication receives a new component later, objects already injected hold the old
    // ones until they are injected again.
    void inject(ContentDetailsManager arg);
    void inject(ContentManager arg);
    void inject(DeleteContentManager arg);
    void inject(EditContentManager arg);
    void inject(SocialImportManager arg);
    void inject(UserManager arg);
    void inject(UserPreferencesManager arg);
    void inject(CustomPreferences arg);
    void inject(ContentDownloader arg);
    void inject(VolleySingleton arg);


    //Presenter
    void inject(AbstractFolderSyncingPresenter arg);
    // The folder-syncing presenter overload just above fills only the members that type and its
    // superclasses declare. A concrete subclass needs an overload of its own for its declared
    // fields to be injected as well.
    void inject(AlbumCreatorPresenter arg);
    void inject(AppPresenter arg);
    void inject(FilteredTimelinePresenter arg);
    void inject(MultiselectTimelinePresenter arg);
    void inject(SocialImportReAuthPresenter arg);
    // The receiver and worker overloads that follow can be reached outside any screen. They still
    // depend on PelbeviaApplication already holding a component when they are called, exactly as
    // screens do.
    void inject(TimelinePresenter arg);


    //Receiver
    void inject(StorageStatusReceiver arg);


    //Workers
    void inject(SingleUploadWorker arg);


    //Social import
    void inject(FlickrImportAuthHelper arg);
    void inject(SocialImportDisabler arg);
    void inject(SocialImportInitializer arg);
    void inject(SocialImportReAuthDialogHelper arg);


    //View, adapter, view holder
    void inject(RecentAlbumsView arg);
    // Every call runs the generated injector again. Injecting one adapter or view holder per list
    // or row therefore builds fresh unscoped dependencies for each, and only scoped bindings are
    // shared.
    void inject(AlbumPickerAdapter arg);
    void inject(AlbumsAdapter arg);
    void inject(FolderAdapter arg);
    void inject(ImageLayout arg);
    void inject(MediaPickerAdapter arg);
    void inject(MultiSelectionAdapter arg);
    void inject(MultiSelectionHelper arg);
    void inject(SectionedAdapter arg);
    void inject(SocialImportAdapter arg);
    void inject(TagPickerAdapter arg);
    void inject(TimelineAdapter arg);
    void inject(TimelineViewHolder arg);


    //Helper, validator
    void inject(EmptyTimelineHelper arg);
    void inject(TimelineFabsHelperImpl arg);
    void inject(AlbumTitleValidator arg);
    void inject(ThumbnailHelper arg);
    // Removing an overload that a class still calls fails compilation. Keeping one for a class
    // that no longer calls it costs only generated code.
    void inject(UnsyncedItemsValidator arg);


}
