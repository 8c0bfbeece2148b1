/*
 * Builds the application's object graph. A Builder collects a CoreComponent and, optionally, a
 * HelpersModule and a PresentersModule. The constructor turns them into Provider and
 * MembersInjector fields in three initializer passes run in a fixed order. Most providers are
 * small adapters that forward get() to one CoreComponent method and reject null. The rest come
 * from module or interactor factories that are handed those adapters. Each inject(...) overload
 * passes an object that already exists to its matching MembersInjector, which fills its fields by
 * calling get() on the providers it holds; every field is written once during construction and
 * only read afterwards.
 */
package com.pelbevia.android.dependencies.components;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.PelbeviaApplication_MembersInjector;
import com.pelbevia.android.activity.BaseActivity;
import com.pelbevia.android.activity.BaseActivity_MembersInjector;
import com.pelbevia.android.activity.ContentPickerActivity;
import com.pelbevia.android.activity.ContentPickerActivity_MembersInjector;
import com.pelbevia.android.activity.FlickrAuthActivity;
import com.pelbevia.android.activity.FlickrAuthActivity_MembersInjector;
import com.pelbevia.android.activity.RedeemVoucherActivity;
import com.pelbevia.android.activity.RedeemVoucherActivity_MembersInjector;
import com.pelbevia.android.activity.SetCoverActivity;
import com.pelbevia.android.activity.SetCoverActivity_MembersInjector;
import com.pelbevia.android.activity.UploadMediaPickerActivity;
import com.pelbevia.android.activity.UploadMediaPickerActivity_MembersInjector;
import com.pelbevia.android.crashreporting.CrashReporter;
import com.pelbevia.android.data.DBManager;
import com.pelbevia.android.data.TransferUtilityProvider;
import com.pelbevia.android.data.album.AlbumRepository;
import com.pelbevia.android.data.album.metadata.AlbumMetadataStore;
import com.pelbevia.android.data.auth.AuthRepository;
import com.pelbevia.android.data.common.cache.Cache;
import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.data.hashing.ContentHashRepository;
import com.pelbevia.android.data.media.MediaRepository;
import com.pelbevia.android.data.model.ContentDetails;
import com.pelbevia.android.data.notification.NotificationRepository;
import com.pelbevia.android.data.upload.UploadRepository;
import com.pelbevia.android.data.voucher.VoucherRepository;
import com.pelbevia.android.dependencies.modules.HelpersModule;
import com.pelbevia.android.dependencies.modules.HelpersModule_ProvideContactsProviderFactory;
import com.pelbevia.android.dependencies.modules.HelpersModule_ProvideContentDownloaderFactory;
import com.pelbevia.android.dependencies.modules.HelpersModule_ProvideEmptyTimelineHelperFactory;
import com.pelbevia.android.dependencies.modules.HelpersModule_ProvidePhotoEditorConfiguratorFactory;
import com.pelbevia.android.dependencies.modules.HelpersModule_ProvideTimelineFabsHelperFactory;
import com.pelbevia.android.dependencies.modules.PresentersModule;
import com.pelbevia.android.dependencies.modules.PresentersModule_ProvideActiveUploadsPresenterFactory;
import com.pelbevia.android.dependencies.modules.PresentersModule_ProvideAlbumItemPagerPresenterFactory;
import com.pelbevia.android.dependencies.modules.PresentersModule_ProvideAlbumsPresenterFactory;
import com.pelbevia.android.dependencies.modules.PresentersModule_ProvideFilteredTimelinePresenterFactory;
import com.pelbevia.android.dependencies.modules.PresentersModule_ProvideFolderSyncingPresenterFactory;
import com.pelbevia.android.dependencies.modules.PresentersModule_ProvideLoginPresenterFactory;
import com.pelbevia.android.dependencies.modules.PresentersModule_ProvideManageSettingsPresenterFactory;
import com.pelbevia.android.dependencies.modules.PresentersModule_ProvideMobileDataPresenterFactory;
import com.pelbevia.android.dependencies.modules.PresentersModule_ProvideMultiselectTimelinePresenterFactory;
import com.pelbevia.android.dependencies.modules.PresentersModule_ProvidePhotoInfoPresenterFactory;
import com.pelbevia.android.dependencies.modules.PresentersModule_ProvideSocialImportReAuthPresenterFactory;
import com.pelbevia.android.dependencies.modules.PresentersModule_ProvideSplashPresenterFactory;
import com.pelbevia.android.dependencies.modules.PresentersModule_ProvideSyncFolderViewerPresenterFactory;
import com.pelbevia.android.dependencies.modules.PresentersModule_ProvideTagListPresenterFactory;
import com.pelbevia.android.dependencies.modules.PresentersModule_ProvideTimelineItemDetailPresenterFactory;
import com.pelbevia.android.dependencies.modules.PresentersModule_ProvideTimelineItemPagerPresenterFactory;
import com.pelbevia.android.dependencies.modules.PresentersModule_ProvideTimelinePresenterFactory;
import com.pelbevia.android.dependencies.modules.PresentersModule_ProvideUploadFolderPickerPresenterFactory;
import com.pelbevia.android.dependencies.modules.PresentersModule_ProvideUploadPhotoPickerPresenterFactory;
import com.pelbevia.android.dependencies.modules.PresentersModule_ProvideUploadSettingsPresenterFactory;
import com.pelbevia.android.dependencies.modules.PresentersModule_ProvideWelcomeActivityPresenterFactory;
import com.pelbevia.android.dependencies.modules.PresentersModule_ProvidesAlbumCreatorPresenterFactory;
import com.pelbevia.android.dependencies.modules.PresentersModule_ProvidesAllAlbumsListPresenterFactory;
import com.pelbevia.android.dependencies.modules.PresentersModule_ProvidesContactsListPresenterFactory;
import com.pelbevia.android.dependencies.modules.PresentersModule_ProvidesOnboardingActivityPresenterFactory;
import com.pelbevia.android.dependencies.modules.PresentersModule_ProvidesSettingsPresenterFactory;
import com.pelbevia.android.dependencies.modules.PresentersModule_TagsPresenterFactory;
import com.pelbevia.android.domain.executor.PostExecutionThread;
import com.pelbevia.android.domain.executor.ThreadExecutor;
import com.pelbevia.android.domain.interactor.album.AddTextcardInteractor;
import com.pelbevia.android.domain.interactor.album.AddTextcardInteractor_Factory;
import com.pelbevia.android.domain.interactor.album.ChangeAlbumSortingInteractor;
import com.pelbevia.android.domain.interactor.album.ChangeAlbumSortingInteractor_Factory;
import com.pelbevia.android.domain.interactor.album.ChangeContentPositionInteractor;
import com.pelbevia.android.domain.interactor.album.ChangeContentPositionInteractor_Factory;
import com.pelbevia.android.domain.interactor.album.ChangeContentTextInteractor;
import com.pelbevia.android.domain.interactor.album.ChangeContentTextInteractor_Factory;
import com.pelbevia.android.domain.interactor.album.CreateAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.CreateAlbumInteractor_Factory;
import com.pelbevia.android.domain.interactor.album.DeleteAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.DeleteAlbumInteractor_Factory;
import com.pelbevia.android.domain.interactor.album.EditAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.EditAlbumInteractor_Factory;
import com.pelbevia.android.domain.interactor.album.FindAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.FindAlbumInteractor_Factory;
import com.pelbevia.android.domain.interactor.album.GetAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.GetAlbumInteractor_Factory;
import com.pelbevia.android.domain.interactor.album.InviteCollaboratorInteractor;
import com.pelbevia.android.domain.interactor.album.InviteCollaboratorInteractor_Factory;
import com.pelbevia.android.domain.interactor.album.LeaveAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.LeaveAlbumInteractor_Factory;
import com.pelbevia.android.domain.interactor.album.RequestAlbumsInteractor;
import com.pelbevia.android.domain.interactor.album.RequestAlbumsInteractor_Factory;
import com.pelbevia.android.domain.interactor.album.ShareAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.ShareAlbumInteractor_Factory;
import com.pelbevia.android.domain.interactor.album.UnshareAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.UnshareAlbumInteractor_Factory;
import com.pelbevia.android.domain.interactor.auth.ExchangeAuthCodeInteractor;
import com.pelbevia.android.domain.interactor.auth.ExchangeAuthCodeInteractor_Factory;
import com.pelbevia.android.domain.interactor.auth.LogoutInteractor;
import com.pelbevia.android.domain.interactor.auth.LogoutInteractor_Factory;
import com.pelbevia.android.domain.interactor.auth.RefreshTokenInteractor;
import com.pelbevia.android.domain.interactor.auth.RefreshTokenInteractor_Factory;
import com.pelbevia.android.domain.interactor.auth.SoftLoginInteractor;
import com.pelbevia.android.domain.interactor.auth.SoftLoginInteractor_Factory;
import com.pelbevia.android.domain.interactor.auth.SynchronizeInteractor;
import com.pelbevia.android.domain.interactor.auth.SynchronizeInteractor_Factory;
import com.pelbevia.android.domain.interactor.notification.NotificationInteractor;
import com.pelbevia.android.domain.interactor.notification.NotificationInteractor_Factory;
import com.pelbevia.android.domain.interactor.upload.CreateUploadInteractor;
import com.pelbevia.android.domain.interactor.upload.CreateUploadInteractor_Factory;
import com.pelbevia.android.domain.interactor.upload.PauseUploadManagerInteractor;
import com.pelbevia.android.domain.interactor.upload.PauseUploadManagerInteractor_Factory;
import com.pelbevia.android.domain.interactor.upload.RetryUploadInteractor;
import com.pelbevia.android.domain.interactor.upload.RetryUploadInteractor_Factory;
import com.pelbevia.android.domain.interactor.voucher.RedeemVoucherInteractor;
import com.pelbevia.android.domain.interactor.voucher.RedeemVoucherInteractor_Factory;
import com.pelbevia.android.feature.account.AccountFragment;
import com.pelbevia.android.feature.account.AccountFragment_MembersInjector;
import com.pelbevia.android.feature.account.EditAccountFragment;
import com.pelbevia.android.feature.account.EditAccountFragment_MembersInjector;
import com.pelbevia.android.feature.account.IManageSettingsPresenter;
import com.pelbevia.android.feature.account.IMobileDataPresenter;
import com.pelbevia.android.feature.account.ISettingsPresenter;
import com.pelbevia.android.feature.account.ISyncFolderViewerPresenter;
import com.pelbevia.android.feature.account.LegalFragment;
import com.pelbevia.android.feature.account.LegalFragment_MembersInjector;
import com.pelbevia.android.feature.account.ManageSettingsFragment;
import com.pelbevia.android.feature.account.ManageSettingsFragment_MembersInjector;
import com.pelbevia.android.feature.account.MobileDataFragment;
import com.pelbevia.android.feature.account.MobileDataFragment_MembersInjector;
import com.pelbevia.android.feature.account.MobileDataPresenter;
import com.pelbevia.android.feature.account.MobileDataPresenter_MembersInjector;
import com.pelbevia.android.feature.account.NotificationSettingsFragment;
import com.pelbevia.android.feature.account.NotificationSettingsFragment_MembersInjector;
import com.pelbevia.android.feature.account.ProfileActivity;
import com.pelbevia.android.feature.account.ProfileActivity_MembersInjector;
import com.pelbevia.android.feature.account.SettingsPresenter;
import com.pelbevia.android.feature.account.SettingsPresenter_MembersInjector;
import com.pelbevia.android.feature.account.SocialImportSettingsFragment;
import com.pelbevia.android.feature.account.SocialImportSettingsFragment_MembersInjector;
import com.pelbevia.android.feature.account.SyncFolderViewerFragment;
import com.pelbevia.android.feature.account.SyncFolderViewerFragment_MembersInjector;
import com.pelbevia.android.feature.account.SyncFolderViewerPresenter;
import com.pelbevia.android.feature.account.SyncFolderViewerPresenter_MembersInjector;
import com.pelbevia.android.feature.album.AlbumActivity;
import com.pelbevia.android.feature.album.AlbumActivity_MembersInjector;
import com.pelbevia.android.feature.album.AlbumFragment;
import com.pelbevia.android.feature.album.AlbumFragment_MembersInjector;
import com.pelbevia.android.feature.album.IAlbumActivityPresenter;
import com.pelbevia.android.feature.album.IAlbumFragmentPresenter;
import com.pelbevia.android.feature.album.content.AlbumViewerActivity;
import com.pelbevia.android.feature.album.content.AlbumViewerActivity_MembersInjector;
import com.pelbevia.android.feature.album.content.AlbumViewerAdapter;
import com.pelbevia.android.feature.album.content.AlbumViewerAdapter_MembersInjector;
import com.pelbevia.android.feature.album.content.AlbumViewerFragment;
import com.pelbevia.android.feature.album.content.AlbumViewerFragment_MembersInjector;
import com.pelbevia.android.feature.album.contentpager.AlbumItemPagerActivity;
import com.pelbevia.android.feature.album.contentpager.AlbumItemPagerActivity_MembersInjector;
import com.pelbevia.android.feature.album.contentpager.AlbumItemPagerPresenter;
import com.pelbevia.android.feature.cameraconnect.CCUploadJob;
import com.pelbevia.android.feature.cameraconnect.CCUploadJob_MembersInjector;
import com.pelbevia.android.feature.common.NavigationActivity;
import com.pelbevia.android.feature.common.NavigationActivity_MembersInjector;
import com.pelbevia.android.feature.common.SocialImportSettingsAbstractFragment;
import com.pelbevia.android.feature.common.SocialImportSettingsAbstractFragment_MembersInjector;
import com.pelbevia.android.feature.common.ViewModelFactory;
import com.pelbevia.android.feature.common.folderpicker.IUploadFolderPickerPresenter;
import com.pelbevia.android.feature.common.folderpicker.UploadFolderPickerFragment;
import com.pelbevia.android.feature.common.folderpicker.UploadFolderPickerFragment_MembersInjector;
import com.pelbevia.android.feature.common.folderpicker.UploadFolderPickerPresenter;
import com.pelbevia.android.feature.common.folderpicker.UploadFolderPickerPresenter_MembersInjector;
import com.pelbevia.android.feature.common.foldersync.FolderSyncFragment;
import com.pelbevia.android.feature.common.foldersync.FolderSyncFragment_MembersInjector;
import com.pelbevia.android.feature.common.foldersync.FolderSyncPresenter;
import com.pelbevia.android.feature.common.foldersync.FolderSyncPresenter_MembersInjector;
import com.pelbevia.android.feature.common.foldersync.IFolderSyncPresenter;
import com.pelbevia.android.feature.common.mediapicker.IUploadMediaPickerPresenter;
import com.pelbevia.android.feature.common.mediapicker.UploadMediaPickerFragment;
import com.pelbevia.android.feature.common.mediapicker.UploadMediaPickerFragment_MembersInjector;
import com.pelbevia.android.feature.common.mediapicker.UploadMediaPickerPresenter;
import com.pelbevia.android.feature.common.mediapicker.UploadMediaPickerPresenter_MembersInjector;
import com.pelbevia.android.feature.common.uploadsettings.IUploadSettingsPresenter;
import com.pelbevia.android.feature.common.uploadsettings.UploadSettingsFragment;
import com.pelbevia.android.feature.common.uploadsettings.UploadSettingsFragment_MembersInjector;
import com.pelbevia.android.feature.edit.IEditProcessingManager;
import com.pelbevia.android.feature.edit.PhotoEditorConfigurator;
import com.pelbevia.android.feature.infopanel.ContentInfoFragment;
import com.pelbevia.android.feature.infopanel.ContentInfoFragment_MembersInjector;
import com.pelbevia.android.feature.infopanel.ContentInfoPresenter;
import com.pelbevia.android.feature.infopanel.ContentInfoPresenter_MembersInjector;
import com.pelbevia.android.feature.infopanel.IContentInfoPresenter;
import com.pelbevia.android.feature.intro.IIntroPresenter;
import com.pelbevia.android.feature.intro.IntroActivity;
import com.pelbevia.android.feature.intro.IntroActivity_MembersInjector;
import com.pelbevia.android.feature.intro.IntroPresenter;
import com.pelbevia.android.feature.intro.IntroPresenter_MembersInjector;
import com.pelbevia.android.feature.intro.IntroSlideFragment;
import com.pelbevia.android.feature.intro.IntroSlideFragment_MembersInjector;
import com.pelbevia.android.feature.invite.ContactListPresenter;
import com.pelbevia.android.feature.invite.ContactListPresenter_MembersInjector;
import com.pelbevia.android.feature.invite.ContactsListFragment;
import com.pelbevia.android.feature.invite.ContactsListFragment_MembersInjector;
import com.pelbevia.android.feature.invite.ContactsProvider;
import com.pelbevia.android.feature.invite.IContactsListPresenter;
import com.pelbevia.android.feature.login.ILoginPresenter;
import com.pelbevia.android.feature.login.LoginActivity;
import com.pelbevia.android.feature.login.LoginActivity_MembersInjector;
import com.pelbevia.android.feature.login.LoginPresenter;
import com.pelbevia.android.feature.login.LoginPresenter_MembersInjector;
import com.pelbevia.android.feature.logout.LogoutActivity;
import com.pelbevia.android.feature.logout.LogoutActivity_MembersInjector;
import com.pelbevia.android.feature.logout.LogoutPresenter;
import com.pelbevia.android.feature.logout.LogoutPresenter_Factory;
import com.pelbevia.android.feature.onboarding.IOnboardingActivityPresenter;
import com.pelbevia.android.feature.onboarding.OnboardingActivity;
import com.pelbevia.android.feature.onboarding.OnboardingActivityPresenter;
import com.pelbevia.android.feature.onboarding.OnboardingActivityPresenter_MembersInjector;
import com.pelbevia.android.feature.onboarding.OnboardingActivity_MembersInjector;
import com.pelbevia.android.feature.onboarding.SelectUploadTypeFragment;
import com.pelbevia.android.feature.onboarding.SelectUploadTypeFragment_MembersInjector;
import com.pelbevia.android.feature.onboarding.autoupload.OnboardingAutoUploadActivity;
import com.pelbevia.android.feature.onboarding.autoupload.OnboardingAutoUploadActivity_MembersInjector;
import com.pelbevia.android.feature.onboarding.autoupload.OnboardingMobileDataUsageFragment;
import com.pelbevia.android.feature.onboarding.autoupload.OnboardingMobileDataUsageFragment_MembersInjector;
import com.pelbevia.android.feature.onboarding.autoupload.OnboardingUploadSettingsFragment;
import com.pelbevia.android.feature.onboarding.autoupload.OnboardingUploadSettingsFragment_MembersInjector;
import com.pelbevia.android.feature.onboarding.manualupload.OnboardingManualUploadActivity;
import com.pelbevia.android.feature.onboarding.manualupload.OnboardingManualUploadActivity_MembersInjector;
import com.pelbevia.android.feature.printshop.PelbeviaPhotoPickerActivity;
import com.pelbevia.android.feature.printshop.PelbeviaPhotoPickerActivity_MembersInjector;
import com.pelbevia.android.feature.printshop.PrintShopActivity;
import com.pelbevia.android.feature.printshop.PrintShopActivity_MembersInjector;
import com.pelbevia.android.feature.printshop.PrintShopEventsCallback;
import com.pelbevia.android.feature.printshop.PrintShopEventsCallback_MembersInjector;
import com.pelbevia.android.feature.search.SearchHolderFragment;
import com.pelbevia.android.feature.search.SearchHolderFragment_MembersInjector;
import com.pelbevia.android.feature.search.manager.ISearchManager;
import com.pelbevia.android.feature.search.manager.SearchManager;
import com.pelbevia.android.feature.search.manager.SearchManager_MembersInjector;
import com.pelbevia.android.feature.sharesettings.ShareSettingsActivity;
import com.pelbevia.android.feature.sharesettings.ShareSettingsActivity_MembersInjector;
import com.pelbevia.android.feature.sharesettings.ShareSettingsFragment;
import com.pelbevia.android.feature.sharesettings.ShareSettingsFragment_MembersInjector;
import com.pelbevia.android.feature.splash.ISplashPresenter;
import com.pelbevia.android.feature.splash.SplashActivity;
import com.pelbevia.android.feature.splash.SplashActivity_MembersInjector;
import com.pelbevia.android.feature.splash.SplashPresenter;
import com.pelbevia.android.feature.splash.SplashPresenter_MembersInjector;
import com.pelbevia.android.feature.tagging.IPhotoTagsPresenter;
import com.pelbevia.android.feature.tagging.ITagsManager;
import com.pelbevia.android.feature.tagging.MultiTagPickerActivity;
import com.pelbevia.android.feature.tagging.MultiTagPickerActivity_MembersInjector;
import com.pelbevia.android.feature.tagging.PhotoTagsFragment;
import com.pelbevia.android.feature.tagging.PhotoTagsFragment_MembersInjector;
import com.pelbevia.android.feature.tagging.PhotoTagsPresenter;
import com.pelbevia.android.feature.tagging.PhotoTagsPresenter_MembersInjector;
import com.pelbevia.android.feature.tagging.TagSearchFragment;
import com.pelbevia.android.feature.tagging.TagSearchFragment_MembersInjector;
import com.pelbevia.android.feature.tagging.TagsManager;
import com.pelbevia.android.feature.tagging.TagsManager_MembersInjector;
import com.pelbevia.android.feature.tagging.TagsPresenter;
import com.pelbevia.android.feature.tagging.TagsPresenter_MembersInjector;
import com.pelbevia.android.feature.timeline.ContentFragment;
import com.pelbevia.android.feature.timeline.ContentFragment_MembersInjector;
import com.pelbevia.android.feature.timeline.ContentPresenter;
import com.pelbevia.android.feature.timeline.FilteredTimelineFragment;
import com.pelbevia.android.feature.timeline.FilteredTimelineFragment_MembersInjector;
import com.pelbevia.android.feature.timeline.IContentPresenter;
import com.pelbevia.android.feature.timeline.TimelineActivity;
import com.pelbevia.android.feature.timeline.TimelineActivity_MembersInjector;
import com.pelbevia.android.feature.timeline.TimelineFragment;
import com.pelbevia.android.feature.timeline.TimelineFragment_MembersInjector;
import com.pelbevia.android.feature.timeline.TimelineItemPagerActivity;
import com.pelbevia.android.feature.timeline.TimelineItemPagerActivity_MembersInjector;
import com.pelbevia.android.feature.timeline.TimelineItemPagerPresenter;
import com.pelbevia.android.feature.timeline.VideoContentFragment;
import com.pelbevia.android.feature.timeline.VideoContentFragment_MembersInjector;
import com.pelbevia.android.feature.timeline.activeuploads.ActiveUploadsFragment;
import com.pelbevia.android.feature.timeline.activeuploads.ActiveUploadsFragment_MembersInjector;
import com.pelbevia.android.feature.timeline.activeuploads.ActiveUploadsPresenter;
import com.pelbevia.android.feature.timeline.activeuploads.ActiveUploadsPresenter_MembersInjector;
import com.pelbevia.android.feature.timeline.activeuploads.IActiveUploadsPresenter;
import com.pelbevia.android.fragment.AlbumActionsFragment;
import com.pelbevia.android.fragment.AlbumActionsFragment_MembersInjector;
import com.pelbevia.android.fragment.AlbumContentPickerFragment;
import com.pelbevia.android.fragment.AlbumContentPickerFragment_MembersInjector;
import com.pelbevia.android.fragment.AlbumCreatorFragment;
import com.pelbevia.android.fragment.AlbumCreatorFragment_MembersInjector;
import com.pelbevia.android.fragment.AlbumPickerBottomSheetFragment;
import com.pelbevia.android.fragment.AlbumPickerBottomSheetFragment_MembersInjector;
import com.pelbevia.android.fragment.AlbumPickerFragment;
import com.pelbevia.android.fragment.AlbumPickerFragment_MembersInjector;
import com.pelbevia.android.fragment.AlbumTitleInputDialogBuilder;
import com.pelbevia.android.fragment.AlbumTitleInputDialogFragment;
import com.pelbevia.android.fragment.AlertDialogFragment;
import com.pelbevia.android.fragment.BaseBottomSheetDialogFragment;
import com.pelbevia.android.fragment.BaseBottomSheetDialogFragment_MembersInjector;
import com.pelbevia.android.fragment.BaseDialogFragment;
import com.pelbevia.android.fragment.BaseFragment;
import com.pelbevia.android.fragment.BaseFragment_MembersInjector;
import com.pelbevia.android.fragment.DatePickerDialogFragment;
import com.pelbevia.android.fragment.FlickrAuthFragment;
import com.pelbevia.android.fragment.FlickrAuthFragment_MembersInjector;
import com.pelbevia.android.fragment.InputDialogFragment;
import com.pelbevia.android.fragment.ProgressDialogFragment;
import com.pelbevia.android.fragment.RedeemVoucherConfirmationFragment;
import com.pelbevia.android.fragment.RedeemVoucherConfirmationFragment_MembersInjector;
import com.pelbevia.android.fragment.RedeemVoucherFragment;
import com.pelbevia.android.fragment.RedeemVoucherFragment_MembersInjector;
import com.pelbevia.android.manager.AlbumManager;
import com.pelbevia.android.manager.AlbumManager_MembersInjector;
import com.pelbevia.android.manager.BooleanCache;
import com.pelbevia.android.manager.ContentDetailsManager;
import com.pelbevia.android.manager.ContentDetailsManager_MembersInjector;
import com.pelbevia.android.manager.ContentManager;
import com.pelbevia.android.manager.DeleteContentManager;
import com.pelbevia.android.manager.DeleteContentManager_MembersInjector;
import com.pelbevia.android.manager.EditContentManager;
import com.pelbevia.android.manager.EditContentManager_MembersInjector;
import com.pelbevia.android.manager.SocialImportManager;
import com.pelbevia.android.manager.SocialImportManager_MembersInjector;
import com.pelbevia.android.manager.StringCache;
import com.pelbevia.android.manager.UserManager;
import com.pelbevia.android.manager.UserManager_MembersInjector;
import com.pelbevia.android.manager.UserPreferencesManager;
import com.pelbevia.android.manager.UserPreferencesManager_MembersInjector;
import com.pelbevia.android.manager.UserUpdater;
import com.pelbevia.android.manager.interfaces.IAlbumManager;
import com.pelbevia.android.manager.interfaces.IContentDetailsManager;
import com.pelbevia.android.manager.interfaces.IContentManager;
import com.pelbevia.android.manager.interfaces.IDeleteContentManager;
import com.pelbevia.android.manager.interfaces.IEditContentManager;
import com.pelbevia.android.manager.interfaces.ISocialImportManager;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.manager.printshop.PrintShop;
import com.pelbevia.android.model.CustomPreferences;
import com.pelbevia.android.model.CustomPreferences_MembersInjector;
import com.pelbevia.android.network.ContentDownloader;
import com.pelbevia.android.network.ContentDownloader_MembersInjector;
import com.pelbevia.android.network.IContentDownloader;
import com.pelbevia.android.network.VolleySingleton;
import com.pelbevia.android.network.interfaces.IApiService;
import com.pelbevia.android.network.interfaces.IUserApi;
import com.pelbevia.android.presenters.AbstractFolderSyncingPresenter;
import com.pelbevia.android.presenters.AbstractFolderSyncingPresenter_MembersInjector;
import com.pelbevia.android.presenters.AlbumCreatorPresenter;
import com.pelbevia.android.presenters.AlbumCreatorPresenter_MembersInjector;
import com.pelbevia.android.presenters.AppPresenter;
import com.pelbevia.android.presenters.AppPresenter_MembersInjector;
import com.pelbevia.android.presenters.FilteredTimelinePresenter;
import com.pelbevia.android.presenters.FilteredTimelinePresenter_MembersInjector;
import com.pelbevia.android.presenters.MultiselectTimelinePresenter;
import com.pelbevia.android.presenters.MultiselectTimelinePresenter_MembersInjector;
import com.pelbevia.android.presenters.SocialImportReAuthPresenter;
import com.pelbevia.android.presenters.SocialImportReAuthPresenter_MembersInjector;
import com.pelbevia.android.presenters.TimelinePresenter;
import com.pelbevia.android.presenters.TimelinePresenter_MembersInjector;
import com.pelbevia.android.presenters.interfaces.IAlbumCreatorPresenter;
import com.pelbevia.android.presenters.interfaces.IAppPresenter;
import com.pelbevia.android.presenters.interfaces.IFilteredTimelinePresenter;
import com.pelbevia.android.presenters.interfaces.IMultiselectTimelinePresenter;
import com.pelbevia.android.presenters.interfaces.ISocialImportReAuthPresenter;
import com.pelbevia.android.presenters.interfaces.ITimelinePresenter;
import com.pelbevia.android.receiver.StorageStatusReceiver;
import com.pelbevia.android.receiver.StorageStatusReceiver_MembersInjector;
import com.pelbevia.android.service.upload.MediaHasher;
import com.pelbevia.android.service.upload.SingleUploadWorker;
import com.pelbevia.android.service.upload.SingleUploadWorker_MembersInjector;
import com.pelbevia.android.service.upload.UploadManager;
import com.pelbevia.android.service.upload.UploadSettingsWatcher;
import com.pelbevia.android.social_import.FlickrImportAuthHelper;
import com.pelbevia.android.social_import.FlickrImportAuthHelper_MembersInjector;
import com.pelbevia.android.social_import.SocialImportDisabler;
import com.pelbevia.android.social_import.SocialImportDisabler_MembersInjector;
import com.pelbevia.android.social_import.SocialImportInitializer;
import com.pelbevia.android.social_import.SocialImportInitializer_MembersInjector;
import com.pelbevia.android.social_import.SocialImportReAuthDialogHelper;
import com.pelbevia.android.tracking.TrackerManager;
import com.pelbevia.android.ui.RecentAlbumsView;
import com.pelbevia.android.ui.RecentAlbumsView_MembersInjector;
import com.pelbevia.android.ui.adapter.AlbumPickerAdapter;
import com.pelbevia.android.ui.adapter.AlbumPickerAdapter_MembersInjector;
import com.pelbevia.android.ui.adapter.AlbumsAdapter;
import com.pelbevia.android.ui.adapter.FolderAdapter;
import com.pelbevia.android.ui.adapter.ImageLayout;
import com.pelbevia.android.ui.adapter.MediaPickerAdapter;
import com.pelbevia.android.ui.adapter.MediaPickerAdapter_MembersInjector;
import com.pelbevia.android.ui.adapter.MultiSelectionAdapter;
import com.pelbevia.android.ui.adapter.MultiSelectionHelper;
import com.pelbevia.android.ui.adapter.MultiSelectionHelper_MembersInjector;
import com.pelbevia.android.ui.adapter.SectionedAdapter;
import com.pelbevia.android.ui.adapter.SocialImportAdapter;
import com.pelbevia.android.ui.adapter.SocialImportAdapter_MembersInjector;
import com.pelbevia.android.ui.adapter.TagPickerAdapter;
import com.pelbevia.android.ui.adapter.TagPickerAdapter_MembersInjector;
import com.pelbevia.android.ui.adapter.TimelineAdapter;
import com.pelbevia.android.ui.adapter.TimelineAdapter_MembersInjector;
import com.pelbevia.android.ui.adapter.TimelineViewHolder;
import com.pelbevia.android.ui.helper.EmptyTimelineHelper;
import com.pelbevia.android.ui.helper.EmptyTimelineHelper_MembersInjector;
import com.pelbevia.android.ui.helper.TimelineFabsHelperImpl;
import com.pelbevia.android.util.AlbumTitleValidator;
import com.pelbevia.android.util.PremiumNotificationHelper;
import com.pelbevia.android.util.ThumbnailHelper;
import com.pelbevia.android.util.UnsyncedItemsValidator;
import com.pelbevia.android.util.UnsyncedItemsValidator_MembersInjector;
import com.pelbevia.android.util.interfaces.IAuthUtil;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Apart from the nested adapters and the Builder, the class has two kinds of public method. The
 * inject overloads return nothing and only delegate, either to an injector field or to Dagger's
 * no-op injector. getRefreshTokenInteractor is the one component method that hands an object back
 * to the caller. None of the providers here is wrapped in a caching provider, so whether two get()
 * calls return the same instance depends on CoreComponent or on the module factory behind each
 * provider.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Read only by the PelbeviaApplication injector. Its adapter asks CoreComponent.appPresenter()
   * on each get(). The AppPresenter members injector further down has no link to this provider.
   */
  private Provider<IAppPresenter> appPresenterProvider;
  /**
   * Appears in many argument lists. It is the first argument of each activity injector that takes
   * the five shared activity providers, and it also reaches the share-album and exchange-auth-code
   * interactors, several presenters, the tags manager injector and the print shop callback
   * injector.
   */
  private Provider<TrackerManager> trackerManagerProvider;
  /**
   * Has three readers: the application injector, the logout interactor factory and the login
   * presenter injector.
   */
  private Provider<UserUpdater> userUpdaterProvider;
  /**
   * Assigned fourth in initializeFirst. Later in the same pass, the photo editor configurator
   * factory and the logout interactor factory read this field, and a factory created before the
   * assignment would receive null. Many managers, presenters and the upload worker also receive
   * it.
   */
  private Provider<Context> contextProvider;
  private Provider<PhotoEditorConfigurator> photoEditorConfiguratorProvider;
  /**
   * Only the application injector reads this provider.
   */
  private Provider<CrashReporter> crashReporterProvider;
  /**
   * Only the application injector reads this provider.
   */
  private Provider<DBManager> dbManagerProvider;
  /**
   * Has two readers: the application injector in the first pass and the timeline presenter
   * injector in the second pass. The second reader depends on this field already being set when
   * initializeSecond runs.
   */
  private Provider<MediaHasher> mediaHasherProvider;
  /**
   * Built from seven providers in a fixed order: app presenter, tracker, user updater, editor
   * configurator, crash reporter, database manager, media hasher. All seven are assigned above it
   * in initializeFirst.
   */
  private MembersInjector<PelbeviaApplication> pelbeviaApplicationInjector;
  /**
   * Second of the five shared activity providers. Also passed to many fragments, presenters and
   * interactors, among them the edit, delete, leave and create album interactors.
   */
  private Provider<IUserPreferencesManager> userPreferencesManagerProvider;
  /**
   * Third shared activity provider. The UserPreferencesManager injector reads this provider, while
   * the UserManager injector reads userPreferencesManagerProvider. The two managers therefore
   * reach each other only through providers, whose adapters call CoreComponent only inside get().
   */
  private Provider<IUserManager> userManagerProvider;
  /**
   * Fourth shared activity provider. Outside the activities, only the timeline presenter and
   * storage status receiver injectors read it.
   */
  private Provider<PremiumNotificationHelper> premiumNotificationHelperProvider;
  /**
   * Fifth shared activity provider. Also feeds the logout, synchronize, exchange-auth-code,
   * soft-login-free splash path and refresh-token wiring, plus the intro, splash and storage
   * receiver injectors.
   */
  private Provider<AuthRepository> authRepositoryProvider;
  /**
   * Comes from the presenters module with no provider arguments. Only the splash activity injector
   * reads it.
   */
  private Provider<ISplashPresenter> splashPresenterProvider;
  private MembersInjector<SplashActivity> splashActivityInjector;
  private Provider<IIntroPresenter> introPresenterProvider;
  private MembersInjector<IntroActivity> introActivityInjector;
  /**
   * Module-built with no provider arguments. Only the login activity injector reads it. The
   * separate login presenter injector fills a LoginPresenter's fields when inject(LoginPresenter)
   * is called.
   */
  private Provider<ILoginPresenter> loginPresenterProvider;
  private MembersInjector<LoginActivity> loginActivityInjector;
  /**
   * Read by the pause, logout, exchange-auth-code and soft-login interactors, and by the active
   * uploads, timeline and settings presenter injectors.
   */
  private Provider<UploadManager> uploadManagerProvider;
  /**
   * Each interactor factory in this class takes this provider and postExecutionThreadProvider as
   * its last two arguments, in that order. Both adapters must therefore be assigned before the
   * first interactor factory runs.
   */
  private Provider<ThreadExecutor> jobThreadExecutorProvider;
  /**
   * Always paired with jobThreadExecutorProvider and passed right after it in every interactor
   * factory call.
   */
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  /**
   * Only the logout presenter factory reads it, together with the logout interactor provider.
   */
  private Provider<PauseUploadManagerInteractor> pauseUploadManagerInteractorProvider;
  /**
   * Has two readers: the logout interactor factory and the print shop activity injector.
   */
  private Provider<PrintShop> printShopProvider;
  /**
   * Read by the logout interactor, the two pager presenters, the timeline activity and most of the
   * manager, search and social import injectors in the later passes.
   */
  private Provider<IApiService> apiServiceProvider;
  private Provider<IContentManager> contentManagerProvider;
  private Provider<IAlbumManager> albumManagerProvider;
  private Provider<UploadSettingsWatcher> uploadSettingsWatcherProvider;
  private Provider<ISocialImportManager> socialImportManagerProvider;
  private Provider<IEditProcessingManager> editProcessingManagerProvider;
  private Provider<UploadRepository> uploadRepositoryProvider;
  /**
   * Two providers share the SharedPreferences type and are told apart only by the CoreComponent
   * method each adapter calls. The logout interactor takes the app one before the user one.
   * Swapping the two arguments would still compile and would silently exchange them.
   */
  private Provider<SharedPreferences> appSharedPreferencesProvider;
  private Provider<SharedPreferences> userSharedPreferencesProvider;
  /**
   * Built from sixteen providers, more than any other factory here. Each of them is assigned above
   * its line in initializeFirst. The list starts with the context and ends with the executor pair.
   */
  private Provider<LogoutInteractor> logoutInteractorProvider;
  /**
   * Created with LogoutPresenter_Factory from two interactor providers, without the leading no-op
   * injector that the interactor factories take. The logout activity injector reads it as its
   * sixth argument.
   */
  private Provider<LogoutPresenter> logoutPresenterProvider;
  private MembersInjector<LogoutActivity> logoutActivityInjector;
  /**
   * One presenter provider is shared by three activity injectors: onboarding, auto-upload
   * onboarding and manual-upload onboarding.
   */
  private Provider<IOnboardingActivityPresenter> onboardingActivityPresenterProvider;
  private MembersInjector<OnboardingActivity> onboardingActivityInjector;
  /**
   * Read by the auto-upload onboarding activity, the two onboarding settings fragments and the
   * share settings fragment.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;
  private MembersInjector<OnboardingAutoUploadActivity> onboardingAutoUploadActivityInjector;
  private MembersInjector<OnboardingManualUploadActivity> onboardingManualUploadActivityInjector;
  /**
   * Read by both pager activities, the timeline item detail presenter, both content fragments, the
   * content info, multiselect, edit content and tags manager injectors.
   */
  private Provider<IContentDetailsManager> contentDetailsManagerProvider;
  private Provider<ContentRepository> contentRepositoryProvider;
  private Provider<AlbumRepository> albumRepositoryProvider;
  /**
   * Built by the presenters module from the content repository, album repository, content manager
   * and API service providers. The album item pager activity injector reads it.
   */
  private Provider<AlbumItemPagerPresenter> albumItemPagerPresenterProvider;
  private MembersInjector<AlbumItemPagerActivity> albumItemPagerActivityInjector;
  private MembersInjector<MultiTagPickerActivity> multiTagPickerActivityInjector;
  /**
   * Read by the album viewer and timeline activities, the timeline pager presenter, the photo tags
   * fragment and several presenter injectors.
   */
  private Provider<ISearchManager> searchManagerProvider;
  private MembersInjector<AlbumViewerActivity> albumViewerActivityInjector;
  private MembersInjector<BaseActivity> baseActivityInjector;
  private MembersInjector<FlickrAuthActivity> flickrAuthActivityInjector;
  private MembersInjector<ContentPickerActivity> contentPickerActivityInjector;
  private MembersInjector<RedeemVoucherActivity> redeemVoucherActivityInjector;
  private MembersInjector<SetCoverActivity> setCoverActivityInjector;
  private Provider<ISettingsPresenter> settingsPresenterProvider;
  private MembersInjector<ProfileActivity> profileActivityInjector;
  /**
   * Assigned in initializeFirst before the first fragment injector. Each fragment injector in this
   * class takes it as its first argument, and several interactors and presenter injectors also
   * receive it.
   */
  private Provider<Bus> busProvider;
  /**
   * Shared by the timeline activity, the album activity presenter, the album picker fragment and
   * the album picker bottom sheet.
   */
  private Provider<RequestAlbumsInteractor> requestAlbumsInteractorProvider;
  private Provider<FindAlbumInteractor> findAlbumInteractorProvider;
  private Provider<NotificationRepository> notificationRepositoryProvider;
  private Provider<NotificationInteractor> notificationInteractorProvider;
  private MembersInjector<TimelineActivity> timelineActivityInjector;
  private Provider<TimelineItemPagerPresenter> timelineItemPagerPresenterProvider;
  private MembersInjector<TimelineItemPagerActivity> timelineItemPagerActivityInjector;
  private Provider<GetAlbumInteractor> getAlbumInteractorProvider;
  /**
   * Module-built from the bus, user manager, tracker and the request, get and find album
   * interactors. All six must be set above its line.
   */
  private Provider<IAlbumActivityPresenter> albumActivityPresenterProvider;
  private MembersInjector<AlbumActivity> albumActivityInjector;
  private MembersInjector<NavigationActivity> navigationActivityInjector;
  private Provider<BooleanCache> booleanCacheProvider;
  private MembersInjector<PrintShopActivity> printShopActivityInjector;
  private MembersInjector<PelbeviaPhotoPickerActivity> pelbeviaPhotoPickerActivityInjector;
  private MembersInjector<ShareSettingsActivity> shareSettingsActivityInjector;
  /**
   * Assigned in the first pass and reused by the onboarding presenter injector in the second pass
   * and by the camera-connect upload job injector in the third. Moving it to a later pass would
   * hand those readers a null field.
   */
  private Provider<CreateUploadInteractor> createUploadInteractorProvider;
  private MembersInjector<UploadMediaPickerActivity> uploadMediaPickerActivityInjector;
  private MembersInjector<OnboardingUploadSettingsFragment> onboardingUploadSettingsFragmentInjector;
  private MembersInjector<OnboardingMobileDataUsageFragment> onboardingMobileDataUsageFragmentInjector;
  private Provider<SynchronizeInteractor> synchronizeInteractorProvider;
  private MembersInjector<AccountFragment> accountFragmentInjector;
  private MembersInjector<SelectUploadTypeFragment> selectUploadTypeFragmentInjector;
  /**
   * Set in the first pass and read again in the second, by the timeline item detail presenter
   * factory, the share settings fragment and the album creator presenter injector.
   */
  private Provider<EditAlbumInteractor> editAlbumInteractorProvider;
  private Provider<DeleteAlbumInteractor> deleteAlbumInteractorProvider;
  private Provider<LeaveAlbumInteractor> leaveAlbumInteractorProvider;
  private Provider<ShareAlbumInteractor> shareAlbumInteractorProvider;
  private Provider<UnshareAlbumInteractor> unshareAlbumInteractorProvider;
  private Provider<ChangeAlbumSortingInteractor> changeAlbumSortingInteractorProvider;
  /**
   * Takes the bus, the album repository and seven album interactors. This is the same leading list
   * that the album viewer and share settings fragment injectors use.
   */
  private MembersInjector<AlbumActionsFragment> albumActionsFragmentInjector;
  private Provider<CreateAlbumInteractor> createAlbumInteractorProvider;
  private MembersInjector<AlbumCreatorFragment> albumCreatorFragmentInjector;
  private MembersInjector<AlbumPickerFragment> albumPickerFragmentInjector;
  private MembersInjector<AlbumViewerFragment> albumViewerFragmentInjector;
  private MembersInjector<BaseFragment> baseFragmentInjector;
  private MembersInjector<BaseBottomSheetDialogFragment> baseBottomSheetDialogFragmentInjector;
  /**
   * Module-built with no providers. Shared by the album picker sheet, album content picker,
   * timeline, filtered timeline and both content fragment injectors.
   */
  private Provider<IAlbumCreatorPresenter> albumCreatorPresenterProvider;
  private MembersInjector<AlbumPickerBottomSheetFragment> albumPickerBottomSheetFragmentInjector;
  private MembersInjector<EditAccountFragment> editAccountFragmentInjector;
  private MembersInjector<FlickrAuthFragment> flickrAuthFragmentInjector;
  /**
   * Module-built and read only by the folder sync fragment injector. The folder sync presenter
   * injector is a separate field that fills a presenter's own fields.
   */
  private Provider<IFolderSyncPresenter> folderSyncPresenterProvider;
  private MembersInjector<FolderSyncFragment> folderSyncFragmentInjector;
  private MembersInjector<IntroSlideFragment> introSlideFragmentInjector;
  private Provider<IManageSettingsPresenter> manageSettingsPresenterProvider;
  private MembersInjector<ManageSettingsFragment> manageSettingsFragmentInjector;
  private MembersInjector<NotificationSettingsFragment> notificationSettingsFragmentInjector;
  /**
   * Module-built and read only by the content info fragment injector.
   */
  private Provider<IContentInfoPresenter> contentInfoPresenterProvider;
  private MembersInjector<ContentInfoFragment> contentInfoFragmentInjector;
  private MembersInjector<AlbumContentPickerFragment> albumContentPickerFragmentInjector;
  private MembersInjector<RedeemVoucherConfirmationFragment> redeemVoucherConfirmationFragmentInjector;
  private Provider<VoucherRepository> voucherRepositoryProvider;
  /**
   * Built from the voucher repository, bus and executor pair. The redeem voucher fragment reads
   * both this interactor provider and the voucher repository provider directly.
   */
  private Provider<RedeemVoucherInteractor> redeemVoucherInteractorProvider;
  private MembersInjector<RedeemVoucherFragment> redeemVoucherFragmentInjector;
  /**
   * Typed as the concrete TagsPresenter, unlike the interface-typed presenter providers around it.
   * Shared by the search holder and tag search fragment injectors.
   */
  private Provider<TagsPresenter> tagsPresenterProvider;
  private MembersInjector<SearchHolderFragment> searchHolderFragmentInjector;
  private MembersInjector<SocialImportSettingsAbstractFragment> socialImportSettingsAbstractFragmentInjector;
  private MembersInjector<SocialImportSettingsFragment> socialImportSettingsFragmentInjector;
  /**
   * Shared by the timeline and filtered timeline fragment injectors.
   */
  private Provider<IMultiselectTimelinePresenter> multiselectTimelinePresenterProvider;
  private Provider<ITimelinePresenter> timelinePresenterProvider;
  private Provider<ISocialImportReAuthPresenter> socialImportReAuthPresenterProvider;
  private MembersInjector<TimelineFragment> timelineFragmentInjector;
  private Provider<IDeleteContentManager> deleteContentManagerProvider;
  /**
   * Comes from the helpers module with no arguments. The ContentDownloader injector is a separate
   * field and fills a downloader's context only when inject(ContentDownloader) is called.
   */
  private Provider<IContentDownloader> contentDownloaderProvider;
  /**
   * Typed IContentPresenter. Both the ContentFragment and VideoContentFragment injectors read it,
   * so both fragment kinds get their presenter from the same factory.
   */
  private Provider<IContentPresenter> timelineItemDetailPresenterProvider;
  private MembersInjector<ContentFragment> contentFragmentInjector;
  private MembersInjector<VideoContentFragment> videoContentFragmentInjector;
  private Provider<IUploadSettingsPresenter> uploadSettingsPresenterProvider;
  private MembersInjector<UploadSettingsFragment> uploadSettingsFragmentInjector;
  private Provider<ISyncFolderViewerPresenter> syncFolderViewerPresenterProvider;
  private MembersInjector<SyncFolderViewerFragment> syncFolderViewerFragmentInjector;
  private Provider<IActiveUploadsPresenter> activeUploadsPresenterProvider;
  private MembersInjector<ActiveUploadsFragment> activeUploadsFragmentInjector;
  /**
   * Helpers-module provider read by the upload folder picker fragment, the album fragment and the
   * timeline presenter injector.
   */
  private Provider<EmptyTimelineHelper> emptyTimelineHelperProvider;
  private Provider<IUploadFolderPickerPresenter> uploadFolderPickerPresenterProvider;
  private MembersInjector<UploadFolderPickerFragment> uploadFolderPickerFragmentInjector;
  private Provider<IUploadMediaPickerPresenter> uploadMediaPickerPresenterProvider;
  private MembersInjector<UploadMediaPickerFragment> uploadMediaPickerFragmentInjector;
  private Provider<IMobileDataPresenter> mobileDataPresenterProvider;
  private MembersInjector<MobileDataFragment> mobileDataFragmentInjector;
  /**
   * Module-built with no providers and read only by the photo tags fragment injector.
   */
  private Provider<IPhotoTagsPresenter> tagListPresenterProvider;
  /**
   * Read by the photo tags fragment, the tag picker adapter and the photo tags, filtered timeline,
   * multiselect and tags presenter injectors.
   */
  private Provider<ITagsManager> tagsManagerProvider;
  private MembersInjector<PhotoTagsFragment> photoTagsFragmentInjector;
  private Provider<IFilteredTimelinePresenter> filteredTimelinePresenterProvider;
  private MembersInjector<FilteredTimelineFragment> filteredTimelineFragmentInjector;
  private MembersInjector<ShareSettingsFragment> shareSettingsFragmentInjector;
  /**
   * Typed IAlbumFragmentPresenter despite its name. Only the album fragment injector reads it.
   */
  private Provider<IAlbumFragmentPresenter> allAlbumsListPresenterProvider;
  private MembersInjector<AlbumFragment> albumFragmentInjector;
  private Provider<IContactsListPresenter> contactsListPresenterProvider;
  private MembersInjector<ContactsListFragment> contactsListFragmentInjector;
  private MembersInjector<LegalFragment> legalFragmentInjector;
  private MembersInjector<TagSearchFragment> tagSearchFragmentInjector;
  /**
   * The field name and the CoreComponent method it wraps, thumbnailUtils, differ. Only the album
   * picker adapter and recent albums view injectors read it.
   */
  private Provider<ThumbnailHelper> thumbnailHelperProvider;
  private MembersInjector<AlbumPickerAdapter> albumPickerAdapterInjector;
  private Provider<ChangeContentPositionInteractor> changeContentPositionInteractorProvider;
  private Provider<AddTextcardInteractor> addTextcardInteractorProvider;
  private Provider<ChangeContentTextInteractor> changeContentTextInteractorProvider;
  private MembersInjector<AlbumViewerAdapter> albumViewerAdapterInjector;
  private MembersInjector<MultiSelectionHelper> multiSelectionHelperInjector;
  private MembersInjector<MediaPickerAdapter> mediaPickerAdapterInjector;
  private MembersInjector<SocialImportAdapter> socialImportAdapterInjector;
  private MembersInjector<TimelineAdapter> timelineAdapterInjector;
  private MembersInjector<TagPickerAdapter> tagPickerAdapterInjector;
  private MembersInjector<AppPresenter> appPresenterInjector;
  private Provider<IUserApi> userApiProvider;
  private Provider<IAuthUtil> authUtilProvider;
  private Provider<StringCache> stringCacheProvider;
  private MembersInjector<OnboardingActivityPresenter> onboardingActivityPresenterInjector;
  private MembersInjector<AbstractFolderSyncingPresenter> abstractFolderSyncingPresenterInjector;
  /**
   * Takes only the executor pair, with no repository or manager. Only the active uploads presenter
   * injector reads it.
   */
  private Provider<RetryUploadInteractor> retryUploadInteractorProvider;
  private MembersInjector<ActiveUploadsPresenter> activeUploadsPresenterInjector;
  private Provider<MediaRepository> mediaRepositoryProvider;
  private MembersInjector<FolderSyncPresenter> folderSyncPresenterInjector;
  private Provider<IEditContentManager> editContentManagerProvider;
  private MembersInjector<ContentInfoPresenter> contentInfoPresenterInjector;
  private MembersInjector<SyncFolderViewerPresenter> syncFolderViewerPresenterInjector;
  private MembersInjector<PhotoTagsPresenter> photoTagsPresenterInjector;
  private MembersInjector<UploadFolderPickerPresenter> uploadFolderPickerPresenterInjector;
  private Provider<ContentHashRepository> contentHashRepositoryProvider;
  private MembersInjector<UploadMediaPickerPresenter> uploadMediaPickerPresenterInjector;
  private MembersInjector<MobileDataPresenter> mobileDataPresenterInjector;
  private MembersInjector<IntroPresenter> introPresenterInjector;
  private MembersInjector<FilteredTimelinePresenter> filteredTimelinePresenterInjector;
  private MembersInjector<MultiselectTimelinePresenter> multiselectTimelinePresenterInjector;
  private MembersInjector<AlbumCreatorPresenter> albumCreatorPresenterInjector;
  /**
   * Helpers-module provider read only by the timeline presenter injector.
   */
  private Provider<TimelineFabsHelperImpl> timelineFabsHelperProvider;
  private MembersInjector<TimelinePresenter> timelinePresenterInjector;
  private MembersInjector<SocialImportReAuthPresenter> socialImportReAuthPresenterInjector;
  private MembersInjector<SettingsPresenter> settingsPresenterInjector;
  /**
   * Helpers-module provider built from the context. Only the contact list presenter injector reads
   * it.
   */
  private Provider<ContactsProvider> contactsProviderProvider;
  private Provider<InviteCollaboratorInteractor> inviteCollaboratorInteractorProvider;
  private MembersInjector<ContactListPresenter> contactListPresenterInjector;
  private MembersInjector<TagsPresenter> tagsPresenterInjector;
  private Provider<ExchangeAuthCodeInteractor> exchangeAuthCodeInteractorProvider;
  private MembersInjector<LoginPresenter> loginPresenterInjector;
  private Provider<SoftLoginInteractor> softLoginInteractorProvider;
  private MembersInjector<SplashPresenter> splashPresenterInjector;
  private MembersInjector<ContentDownloader> contentDownloaderInjector;
  private Provider<AlbumMetadataStore> albumMetadataStoreProvider;
  private MembersInjector<AlbumManager> albumManagerInjector;
  /**
   * Provides the generic Cache<String, ContentDetails>. Only the ContentDetailsManager injector
   * reads it.
   */
  private Provider<Cache<String, ContentDetails>> contentDetailsCacheProvider;
  private MembersInjector<ContentDetailsManager> contentDetailsManagerInjector;
  private MembersInjector<DeleteContentManager> deleteContentManagerInjector;
  private MembersInjector<EditContentManager> editContentManagerInjector;
  private MembersInjector<SocialImportManager> socialImportManagerInjector;
  private MembersInjector<UserManager> userManagerInjector;
  private MembersInjector<TagsManager> tagsManagerInjector;
  private MembersInjector<UserPreferencesManager> userPreferencesManagerInjector;
  private MembersInjector<SearchManager> searchManagerInjector;
  private MembersInjector<EmptyTimelineHelper> emptyTimelineHelperInjector;
  private MembersInjector<PrintShopEventsCallback> printShopEventsCallbackInjector;
  private MembersInjector<StorageStatusReceiver> storageStatusReceiverInjector;
  private MembersInjector<FlickrImportAuthHelper> flickrImportAuthHelperInjector;
  private MembersInjector<SocialImportDisabler> socialImportDisablerInjector;
  private MembersInjector<SocialImportInitializer> socialImportInitializerInjector;
  private MembersInjector<UnsyncedItemsValidator> unsyncedItemsValidatorInjector;
  private MembersInjector<CustomPreferences> customPreferencesInjector;
  private MembersInjector<RecentAlbumsView> recentAlbumsViewInjector;
  private MembersInjector<CCUploadJob> ccUploadJobInjector;
  /**
   * Read only by the SingleUploadWorker injector, between the context and upload repository
   * providers.
   */
  private Provider<TransferUtilityProvider> transferUtilityProviderProvider;
  private MembersInjector<SingleUploadWorker> singleUploadWorkerInjector;
  /**
   * Assigned on the last line of initializeThird and read only by getRefreshTokenInteractor.
   */
  private Provider<RefreshTokenInteractor> refreshTokenInteractorProvider;

  /**
   * Reachable only through Builder.build(), which passes itself.
   */
  private DaggerAppComponent(Builder builder) {
    // Checked only when the runtime has assertions enabled. Without them, a null builder would
    // instead fail on the first field read in initializeFirst.
    assert builder != null;
    // The three passes must run in this order because later passes read fields stored by earlier
    // ones. busProvider, userManagerProvider and editAlbumInteractorProvider all come from the
    // first pass. Reordering the calls would hand null fields to factories and injectors.
    initializeFirst(builder);
    initializeSecond(builder);
    initializeThird(builder);
  }

  /**
   * Returns a fresh Builder each time. coreComponent(...) must be called on it before build(), or
   * build() throws IllegalStateException.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns the CoreComponent adapters and everything built from them that the activity screens,
   * album fragments and most interactors need. A line in this pass can be moved only if it stays
   * above every line that reads its field.
   */
  private void initializeFirst(final Builder builder) {
    // Each adapter only stores builder.coreComponent. CoreComponent is called when get() runs, not
    // while the component is being built.
    this.appPresenterProvider = new com_pelbevia_android_dependencies_components_CoreComponent_appPresenter(builder.coreComponent);
    this.trackerManagerProvider = new com_pelbevia_android_dependencies_components_CoreComponent_trackerManager(builder.coreComponent);
    this.userUpdaterProvider = new com_pelbevia_android_dependencies_components_CoreComponent_userUpdater(builder.coreComponent);
    this.contextProvider = new com_pelbevia_android_dependencies_components_CoreComponent_context(builder.coreComponent);
    // Reads contextProvider, so it must stay below the context adapter line. The same
    // PhotoEditorConfigurator provider is passed to PelbeviaApplication and to both content
    // fragments.
    this.photoEditorConfiguratorProvider = HelpersModule_ProvidePhotoEditorConfiguratorFactory.create(builder.helpersModule, contextProvider);
    this.crashReporterProvider = new com_pelbevia_android_dependencies_components_CoreComponent_provideCrashlyticsCrashReporter(builder.coreComponent);
    this.dbManagerProvider = new com_pelbevia_android_dependencies_components_CoreComponent_dbManager(builder.coreComponent);
    this.mediaHasherProvider = new com_pelbevia_android_dependencies_components_CoreComponent_mediahasher(builder.coreComponent);
    // Argument order must match the application injector's order, and all seven providers are
    // assigned on the lines above.
    this.pelbeviaApplicationInjector = PelbeviaApplication_MembersInjector.create(appPresenterProvider, trackerManagerProvider, userUpdaterProvider, photoEditorConfiguratorProvider, crashReporterProvider, dbManagerProvider, mediaHasherProvider);
    this.userPreferencesManagerProvider = new com_pelbevia_android_dependencies_components_CoreComponent_userPreferencesManager(builder.coreComponent);
    this.userManagerProvider = new com_pelbevia_android_dependencies_components_CoreComponent_userManager(builder.coreComponent);
    this.premiumNotificationHelperProvider = new com_pelbevia_android_dependencies_components_CoreComponent_premiumNotificationHelper(builder.coreComponent);
    this.authRepositoryProvider = new com_pelbevia_android_dependencies_components_CoreComponent_authRepository(builder.coreComponent);
    // Needs only the presenters module, so it could sit anywhere before the splash activity
    // injector.
    this.splashPresenterProvider = PresentersModule_ProvideSplashPresenterFactory.create(builder.presentersModule);
    // The first five arguments match the BaseActivity injector exactly, and the sixth is the
    // screen's own presenter. The intro, login, logout and onboarding activity injectors follow
    // the same shape.
    this.splashActivityInjector = SplashActivity_MembersInjector.create(trackerManagerProvider, userPreferencesManagerProvider, userManagerProvider, premiumNotificationHelperProvider, authRepositoryProvider, splashPresenterProvider);
    this.introPresenterProvider = PresentersModule_ProvideWelcomeActivityPresenterFactory.create(builder.presentersModule);
    this.introActivityInjector = IntroActivity_MembersInjector.create(trackerManagerProvider, userPreferencesManagerProvider, userManagerProvider, premiumNotificationHelperProvider, authRepositoryProvider, introPresenterProvider);
    this.loginPresenterProvider = PresentersModule_ProvideLoginPresenterFactory.create(builder.presentersModule);
    this.loginActivityInjector = LoginActivity_MembersInjector.create(trackerManagerProvider, userPreferencesManagerProvider, userManagerProvider, premiumNotificationHelperProvider, authRepositoryProvider, loginPresenterProvider);
    this.uploadManagerProvider = new com_pelbevia_android_dependencies_components_CoreComponent_uploadManager(builder.coreComponent);
    this.jobThreadExecutorProvider = new com_pelbevia_android_dependencies_components_CoreComponent_jobThreadExecutor(builder.coreComponent);
    this.postExecutionThreadProvider = new com_pelbevia_android_dependencies_components_CoreComponent_postExecutionThread(builder.coreComponent);
    // The first argument is Dagger's no-op members injector, so no field injection is applied to
    // the interactor beyond what the factory passes in. The same pattern repeats for each
    // interactor factory below.
    this.pauseUploadManagerInteractorProvider = PauseUploadManagerInteractor_Factory.create(MembersInjectors.noOp(), uploadManagerProvider, jobThreadExecutorProvider, postExecutionThreadProvider);
    this.printShopProvider = new com_pelbevia_android_dependencies_components_CoreComponent_printShop(builder.coreComponent);
    this.apiServiceProvider = new com_pelbevia_android_dependencies_components_CoreComponent_apiService(builder.coreComponent);
    this.contentManagerProvider = new com_pelbevia_android_dependencies_components_CoreComponent_contentManager(builder.coreComponent);
    this.albumManagerProvider = new com_pelbevia_android_dependencies_components_CoreComponent_albumManager(builder.coreComponent);
    this.uploadSettingsWatcherProvider = new com_pelbevia_android_dependencies_components_CoreComponent_uploadSettingsWatcher(builder.coreComponent);
    this.socialImportManagerProvider = new com_pelbevia_android_dependencies_components_CoreComponent_socialImportManager(builder.coreComponent);
    this.editProcessingManagerProvider = new com_pelbevia_android_dependencies_components_CoreComponent_editProcessingManager(builder.coreComponent);
    this.uploadRepositoryProvider = new com_pelbevia_android_dependencies_components_CoreComponent_uploadRepository(builder.coreComponent);
    this.appSharedPreferencesProvider = new com_pelbevia_android_dependencies_components_CoreComponent_appSharedPreferences(builder.coreComponent);
    this.userSharedPreferencesProvider = new com_pelbevia_android_dependencies_components_CoreComponent_userSharedPreferences(builder.coreComponent);
    // Reads sixteen providers, including both SharedPreferences adapters in app-then-user order.
    // Each of them is assigned earlier in this pass.
    this.logoutInteractorProvider = LogoutInteractor_Factory.create(MembersInjectors.noOp(), contextProvider, printShopProvider, apiServiceProvider, contentManagerProvider, authRepositoryProvider, albumManagerProvider, uploadSettingsWatcherProvider, socialImportManagerProvider, editProcessingManagerProvider, uploadRepositoryProvider, uploadManagerProvider, userUpdaterProvider, appSharedPreferencesProvider, userSharedPreferencesProvider, jobThreadExecutorProvider, postExecutionThreadProvider);
    // Needs pauseUploadManagerInteractorProvider and logoutInteractorProvider from the two
    // preceding assignments.
    this.logoutPresenterProvider = LogoutPresenter_Factory.create(pauseUploadManagerInteractorProvider, logoutInteractorProvider);
    this.logoutActivityInjector = LogoutActivity_MembersInjector.create(trackerManagerProvider, userPreferencesManagerProvider, userManagerProvider, premiumNotificationHelperProvider, authRepositoryProvider, logoutPresenterProvider);
    this.onboardingActivityPresenterProvider = PresentersModule_ProvidesOnboardingActivityPresenterFactory.create(builder.presentersModule);
    this.onboardingActivityInjector = OnboardingActivity_MembersInjector.create(trackerManagerProvider, userPreferencesManagerProvider, userManagerProvider, premiumNotificationHelperProvider, authRepositoryProvider, onboardingActivityPresenterProvider);
    this.viewModelFactoryProvider = new com_pelbevia_android_dependencies_components_CoreComponent_viewModelFactory(builder.coreComponent);
    // Extends the onboarding injector's arguments with the upload repository and view model
    // factory providers, which is why viewModelFactoryProvider is assigned on the line before.
    this.onboardingAutoUploadActivityInjector = OnboardingAutoUploadActivity_MembersInjector.create(trackerManagerProvider, userPreferencesManagerProvider, userManagerProvider, premiumNotificationHelperProvider, authRepositoryProvider, onboardingActivityPresenterProvider, uploadRepositoryProvider, viewModelFactoryProvider);
    // Takes the same six providers as the plain onboarding activity injector, with no extra ones.
    this.onboardingManualUploadActivityInjector = OnboardingManualUploadActivity_MembersInjector.create(trackerManagerProvider, userPreferencesManagerProvider, userManagerProvider, premiumNotificationHelperProvider, authRepositoryProvider, onboardingActivityPresenterProvider);
    this.contentDetailsManagerProvider = new com_pelbevia_android_dependencies_components_CoreComponent_contentDetailsManager(builder.coreComponent);
    this.contentRepositoryProvider = new com_pelbevia_android_dependencies_components_CoreComponent_contentRepository(builder.coreComponent);
    this.albumRepositoryProvider = new com_pelbevia_android_dependencies_components_CoreComponent_albumRepository(builder.coreComponent);
    // The four repository and manager providers it reads are all assigned above it.
    // contentRepositoryProvider and albumRepositoryProvider are set on the two lines before.
    this.albumItemPagerPresenterProvider = PresentersModule_ProvideAlbumItemPagerPresenterFactory.create(builder.presentersModule, contentRepositoryProvider, albumRepositoryProvider, contentManagerProvider, apiServiceProvider);
    // Takes the five shared activity providers, then the content details manager, the pager
    // presenter and the album repository, in that order.
    this.albumItemPagerActivityInjector = AlbumItemPagerActivity_MembersInjector.create(trackerManagerProvider, userPreferencesManagerProvider, userManagerProvider, premiumNotificationHelperProvider, authRepositoryProvider, contentDetailsManagerProvider, albumItemPagerPresenterProvider, albumRepositoryProvider);
    this.multiTagPickerActivityInjector = MultiTagPickerActivity_MembersInjector.create(trackerManagerProvider, userPreferencesManagerProvider, userManagerProvider, premiumNotificationHelperProvider, authRepositoryProvider);
    this.searchManagerProvider = new com_pelbevia_android_dependencies_components_CoreComponent_searchManager(builder.coreComponent);
    // Its sixth argument is searchManagerProvider, which is set on the line before.
    this.albumViewerActivityInjector = AlbumViewerActivity_MembersInjector.create(trackerManagerProvider, userPreferencesManagerProvider, userManagerProvider, premiumNotificationHelperProvider, authRepositoryProvider, searchManagerProvider);
    // Exactly the five shared providers, in the order tracker, user preferences, user manager,
    // premium notification helper, auth repository. Several activity injectors below take only
    // this same list.
    this.baseActivityInjector = BaseActivity_MembersInjector.create(trackerManagerProvider, userPreferencesManagerProvider, userManagerProvider, premiumNotificationHelperProvider, authRepositoryProvider);
    this.flickrAuthActivityInjector = FlickrAuthActivity_MembersInjector.create(trackerManagerProvider, userPreferencesManagerProvider, userManagerProvider, premiumNotificationHelperProvider, authRepositoryProvider);
    this.contentPickerActivityInjector = ContentPickerActivity_MembersInjector.create(trackerManagerProvider, userPreferencesManagerProvider, userManagerProvider, premiumNotificationHelperProvider, authRepositoryProvider);
    this.redeemVoucherActivityInjector = RedeemVoucherActivity_MembersInjector.create(trackerManagerProvider, userPreferencesManagerProvider, userManagerProvider, premiumNotificationHelperProvider, authRepositoryProvider);
    this.setCoverActivityInjector = SetCoverActivity_MembersInjector.create(trackerManagerProvider, userPreferencesManagerProvider, userManagerProvider, premiumNotificationHelperProvider, authRepositoryProvider);
    this.settingsPresenterProvider = PresentersModule_ProvidesSettingsPresenterFactory.create(builder.presentersModule);
    // Adds the settings presenter and the social import manager to the five shared providers.
    this.profileActivityInjector = ProfileActivity_MembersInjector.create(trackerManagerProvider, userPreferencesManagerProvider, userManagerProvider, premiumNotificationHelperProvider, authRepositoryProvider, settingsPresenterProvider, socialImportManagerProvider);
    // First read on the next line, by the request albums interactor factory, so it must stay above
    // it.
    this.busProvider = new com_pelbevia_android_dependencies_components_CoreComponent_bus(builder.coreComponent);
    this.requestAlbumsInteractorProvider = RequestAlbumsInteractor_Factory.create(MembersInjectors.noOp(), albumRepositoryProvider, busProvider, jobThreadExecutorProvider, postExecutionThreadProvider);
    this.findAlbumInteractorProvider = FindAlbumInteractor_Factory.create(MembersInjectors.noOp(), albumRepositoryProvider, jobThreadExecutorProvider, postExecutionThreadProvider);
    this.notificationRepositoryProvider = new com_pelbevia_android_dependencies_components_CoreComponent_notificationRepository(builder.coreComponent);
    this.notificationInteractorProvider = NotificationInteractor_Factory.create(MembersInjectors.noOp(), notificationRepositoryProvider, jobThreadExecutorProvider, postExecutionThreadProvider);
    // Takes eleven providers: the five shared ones, then the content manager, search manager, API
    // service and the request album, find album and notification interactors.
    this.timelineActivityInjector = TimelineActivity_MembersInjector.create(trackerManagerProvider, userPreferencesManagerProvider, userManagerProvider, premiumNotificationHelperProvider, authRepositoryProvider, contentManagerProvider, searchManagerProvider, apiServiceProvider, requestAlbumsInteractorProvider, findAlbumInteractorProvider, notificationInteractorProvider);
    // Like the album pager presenter factory, but it also takes searchManagerProvider, between the
    // content manager and API service providers.
    this.timelineItemPagerPresenterProvider = PresentersModule_ProvideTimelineItemPagerPresenterFactory.create(builder.presentersModule, contentRepositoryProvider, albumRepositoryProvider, contentManagerProvider, searchManagerProvider, apiServiceProvider);
    this.timelineItemPagerActivityInjector = TimelineItemPagerActivity_MembersInjector.create(trackerManagerProvider, userPreferencesManagerProvider, userManagerProvider, premiumNotificationHelperProvider, authRepositoryProvider, contentDetailsManagerProvider, timelineItemPagerPresenterProvider);
    this.getAlbumInteractorProvider = GetAlbumInteractor_Factory.create(MembersInjectors.noOp(), albumRepositoryProvider, jobThreadExecutorProvider, postExecutionThreadProvider);
    // Reads the request, get and find album interactors. getAlbumInteractorProvider is assigned on
    // the line before, so this line cannot move above it.
    this.albumActivityPresenterProvider = PresentersModule_ProvideAlbumsPresenterFactory.create(builder.presentersModule, busProvider, userManagerProvider, trackerManagerProvider, requestAlbumsInteractorProvider, getAlbumInteractorProvider, findAlbumInteractorProvider);
    this.albumActivityInjector = AlbumActivity_MembersInjector.create(trackerManagerProvider, userPreferencesManagerProvider, userManagerProvider, premiumNotificationHelperProvider, authRepositoryProvider, albumActivityPresenterProvider);
    this.navigationActivityInjector = NavigationActivity_MembersInjector.create(trackerManagerProvider, userPreferencesManagerProvider, userManagerProvider, premiumNotificationHelperProvider, authRepositoryProvider);
    this.booleanCacheProvider = new com_pelbevia_android_dependencies_components_CoreComponent_booleanCache(builder.coreComponent);
    // Adds the print shop and boolean cache providers to the five shared providers.
    this.printShopActivityInjector = PrintShopActivity_MembersInjector.create(trackerManagerProvider, userPreferencesManagerProvider, userManagerProvider, premiumNotificationHelperProvider, authRepositoryProvider, printShopProvider, booleanCacheProvider);
    // Receives only the content repository provider and none of the five shared activity
    // providers.
    this.pelbeviaPhotoPickerActivityInjector = PelbeviaPhotoPickerActivity_MembersInjector.create(contentRepositoryProvider);
    this.shareSettingsActivityInjector = ShareSettingsActivity_MembersInjector.create(trackerManagerProvider, userPreferencesManagerProvider, userManagerProvider, premiumNotificationHelperProvider, authRepositoryProvider);
    this.createUploadInteractorProvider = CreateUploadInteractor_Factory.create(MembersInjectors.noOp(), uploadRepositoryProvider, jobThreadExecutorProvider, postExecutionThreadProvider);
    // Adds the create upload interactor provider, assigned on the line before, to the five shared
    // providers.
    this.uploadMediaPickerActivityInjector = UploadMediaPickerActivity_MembersInjector.create(trackerManagerProvider, userPreferencesManagerProvider, userManagerProvider, premiumNotificationHelperProvider, authRepositoryProvider, createUploadInteractorProvider);
    // Both onboarding settings fragments take just the bus and the view model factory.
    this.onboardingUploadSettingsFragmentInjector = OnboardingUploadSettingsFragment_MembersInjector.create(busProvider, viewModelFactoryProvider);
    this.onboardingMobileDataUsageFragmentInjector = OnboardingMobileDataUsageFragment_MembersInjector.create(busProvider, viewModelFactoryProvider);
    this.synchronizeInteractorProvider = SynchronizeInteractor_Factory.create(MembersInjectors.noOp(), authRepositoryProvider, userManagerProvider, jobThreadExecutorProvider, postExecutionThreadProvider);
    // Reads the synchronize interactor provider built on the line before, plus the bus and user
    // manager.
    this.accountFragmentInjector = AccountFragment_MembersInjector.create(busProvider, userManagerProvider, synchronizeInteractorProvider);
    this.selectUploadTypeFragmentInjector = SelectUploadTypeFragment_MembersInjector.create(busProvider);
    this.editAlbumInteractorProvider = EditAlbumInteractor_Factory.create(MembersInjectors.noOp(), albumRepositoryProvider, contentRepositoryProvider, userPreferencesManagerProvider, jobThreadExecutorProvider, postExecutionThreadProvider);
    this.deleteAlbumInteractorProvider = DeleteAlbumInteractor_Factory.create(MembersInjectors.noOp(), albumRepositoryProvider, userPreferencesManagerProvider, busProvider, jobThreadExecutorProvider, postExecutionThreadProvider);
    this.leaveAlbumInteractorProvider = LeaveAlbumInteractor_Factory.create(MembersInjectors.noOp(), albumRepositoryProvider, userManagerProvider, userPreferencesManagerProvider, busProvider, jobThreadExecutorProvider, postExecutionThreadProvider);
    this.shareAlbumInteractorProvider = ShareAlbumInteractor_Factory.create(MembersInjectors.noOp(), albumRepositoryProvider, trackerManagerProvider, jobThreadExecutorProvider, postExecutionThreadProvider);
    this.unshareAlbumInteractorProvider = UnshareAlbumInteractor_Factory.create(MembersInjectors.noOp(), albumRepositoryProvider, jobThreadExecutorProvider, postExecutionThreadProvider);
    this.changeAlbumSortingInteractorProvider = ChangeAlbumSortingInteractor_Factory.create(MembersInjectors.noOp(), albumRepositoryProvider, jobThreadExecutorProvider, postExecutionThreadProvider);
    // The album actions, album viewer and share settings fragments take the same nine leading
    // providers in the same order: bus, album repository, then the edit, delete, leave, share,
    // unshare, change-sorting and get-album interactors.
    this.albumActionsFragmentInjector = AlbumActionsFragment_MembersInjector.create(busProvider, albumRepositoryProvider, editAlbumInteractorProvider, deleteAlbumInteractorProvider, leaveAlbumInteractorProvider, shareAlbumInteractorProvider, unshareAlbumInteractorProvider, changeAlbumSortingInteractorProvider, getAlbumInteractorProvider);
    this.createAlbumInteractorProvider = CreateAlbumInteractor_Factory.create(MembersInjectors.noOp(), albumRepositoryProvider, userPreferencesManagerProvider, busProvider, jobThreadExecutorProvider, postExecutionThreadProvider);
    // Album creator and album picker fragments share the first five providers. The picker adds the
    // request albums interactor.
    this.albumCreatorFragmentInjector = AlbumCreatorFragment_MembersInjector.create(busProvider, albumManagerProvider, contentManagerProvider, trackerManagerProvider, createAlbumInteractorProvider);
    this.albumPickerFragmentInjector = AlbumPickerFragment_MembersInjector.create(busProvider, albumManagerProvider, contentManagerProvider, trackerManagerProvider, createAlbumInteractorProvider, requestAlbumsInteractorProvider);
    // Extends the shared nine-provider album list with the content manager, content repository and
    // user manager.
    this.albumViewerFragmentInjector = AlbumViewerFragment_MembersInjector.create(busProvider, albumRepositoryProvider, editAlbumInteractorProvider, deleteAlbumInteractorProvider, leaveAlbumInteractorProvider, shareAlbumInteractorProvider, unshareAlbumInteractorProvider, changeAlbumSortingInteractorProvider, getAlbumInteractorProvider, contentManagerProvider, contentRepositoryProvider, userManagerProvider);
    // The base fragment and base bottom sheet injectors take only the bus. The dialog base class
    // is handled by a no-op injector instead.
    this.baseFragmentInjector = BaseFragment_MembersInjector.create(busProvider);
    this.baseBottomSheetDialogFragmentInjector = BaseBottomSheetDialogFragment_MembersInjector.create(busProvider);
    this.albumCreatorPresenterProvider = PresentersModule_ProvidesAlbumCreatorPresenterFactory.create(builder.presentersModule);
    // Takes eight providers, ending with the album creator presenter set on the line before and
    // the request albums interactor from earlier in this pass.
    this.albumPickerBottomSheetFragmentInjector = AlbumPickerBottomSheetFragment_MembersInjector.create(busProvider, albumManagerProvider, contentManagerProvider, trackerManagerProvider, createAlbumInteractorProvider, userPreferencesManagerProvider, albumCreatorPresenterProvider, requestAlbumsInteractorProvider);
    this.editAccountFragmentInjector = EditAccountFragment_MembersInjector.create(busProvider, userManagerProvider);
    this.flickrAuthFragmentInjector = FlickrAuthFragment_MembersInjector.create(busProvider);
    this.folderSyncPresenterProvider = PresentersModule_ProvideFolderSyncingPresenterFactory.create(builder.presentersModule);
    this.folderSyncFragmentInjector = FolderSyncFragment_MembersInjector.create(busProvider, folderSyncPresenterProvider);
    this.introSlideFragmentInjector = IntroSlideFragment_MembersInjector.create(busProvider);
    // Assigned as the last line of the first pass because its only reader, the manage settings
    // fragment injector, opens initializeSecond.
    this.manageSettingsPresenterProvider = PresentersModule_ProvideManageSettingsPresenterFactory.create(builder.presentersModule, socialImportManagerProvider);
  }

  /**
   * Continues the wiring with fragments, adapters and presenter and manager injectors. It relies
   * on busProvider, the CoreComponent adapters and the album interactors already set by
   * initializeFirst.
   */
  private void initializeSecond(final Builder builder) {
    this.manageSettingsFragmentInjector = ManageSettingsFragment_MembersInjector.create(busProvider, manageSettingsPresenterProvider);
    this.notificationSettingsFragmentInjector = NotificationSettingsFragment_MembersInjector.create(busProvider, userManagerProvider);
    this.contentInfoPresenterProvider = PresentersModule_ProvidePhotoInfoPresenterFactory.create(builder.presentersModule);
    // Takes the bus, the content info presenter set on the previous line, the user manager and the
    // edit processing manager.
    this.contentInfoFragmentInjector = ContentInfoFragment_MembersInjector.create(busProvider, contentInfoPresenterProvider, userManagerProvider, editProcessingManagerProvider);
    // Needs albumCreatorPresenterProvider and createAlbumInteractorProvider from the first pass,
    // plus the content and album repositories.
    this.albumContentPickerFragmentInjector = AlbumContentPickerFragment_MembersInjector.create(busProvider, albumManagerProvider, contentManagerProvider, trackerManagerProvider, createAlbumInteractorProvider, contentRepositoryProvider, albumRepositoryProvider, albumCreatorPresenterProvider);
    this.redeemVoucherConfirmationFragmentInjector = RedeemVoucherConfirmationFragment_MembersInjector.create(busProvider);
    // Read on the next two lines, by both the redeem voucher interactor and the redeem voucher
    // fragment injector.
    this.voucherRepositoryProvider = new com_pelbevia_android_dependencies_components_CoreComponent_voucherRepository(builder.coreComponent);
    this.redeemVoucherInteractorProvider = RedeemVoucherInteractor_Factory.create(MembersInjectors.noOp(), voucherRepositoryProvider, busProvider, jobThreadExecutorProvider, postExecutionThreadProvider);
    this.redeemVoucherFragmentInjector = RedeemVoucherFragment_MembersInjector.create(busProvider, userManagerProvider, voucherRepositoryProvider, redeemVoucherInteractorProvider);
    this.tagsPresenterProvider = PresentersModule_TagsPresenterFactory.create(builder.presentersModule);
    // Reads tagsPresenterProvider from the line before. The tag search fragment injector reuses
    // the same provider further down.
    this.searchHolderFragmentInjector = SearchHolderFragment_MembersInjector.create(busProvider, tagsPresenterProvider);
    // The abstract and concrete social import settings fragment injectors take the same three
    // providers, so both types receive the same dependencies.
    this.socialImportSettingsAbstractFragmentInjector = SocialImportSettingsAbstractFragment_MembersInjector.create(busProvider, socialImportManagerProvider, userManagerProvider);
    this.socialImportSettingsFragmentInjector = SocialImportSettingsFragment_MembersInjector.create(busProvider, socialImportManagerProvider, userManagerProvider);
    this.multiselectTimelinePresenterProvider = PresentersModule_ProvideMultiselectTimelinePresenterFactory.create(builder.presentersModule);
    this.timelinePresenterProvider = PresentersModule_ProvideTimelinePresenterFactory.create(builder.presentersModule);
    this.socialImportReAuthPresenterProvider = PresentersModule_ProvideSocialImportReAuthPresenterFactory.create(builder.presentersModule);
    // Reads the three presenters assigned on the lines just above, together with the album creator
    // presenter and user preferences providers from the first pass.
    this.timelineFragmentInjector = TimelineFragment_MembersInjector.create(busProvider, albumCreatorPresenterProvider, userPreferencesManagerProvider, multiselectTimelinePresenterProvider, timelinePresenterProvider, socialImportReAuthPresenterProvider);
    this.deleteContentManagerProvider = new com_pelbevia_android_dependencies_components_CoreComponent_deleteContentManager(builder.coreComponent);
    this.contentDownloaderProvider = HelpersModule_ProvideContentDownloaderFactory.create(builder.helpersModule);
    // Takes eight providers. The content downloader is assigned on the line before and
    // editAlbumInteractorProvider comes from the first pass.
    this.timelineItemDetailPresenterProvider = PresentersModule_ProvideTimelineItemDetailPresenterFactory.create(builder.presentersModule, contextProvider, contentDetailsManagerProvider, deleteContentManagerProvider, trackerManagerProvider, contentDownloaderProvider, contentRepositoryProvider, editProcessingManagerProvider, editAlbumInteractorProvider);
    this.contentFragmentInjector = ContentFragment_MembersInjector.create(busProvider, userManagerProvider, albumRepositoryProvider, timelineItemDetailPresenterProvider, albumCreatorPresenterProvider, editProcessingManagerProvider, contentDetailsManagerProvider, photoEditorConfiguratorProvider);
    // Same eight arguments as the content fragment injector on the line before, plus
    // contextProvider at the end.
    this.videoContentFragmentInjector = VideoContentFragment_MembersInjector.create(busProvider, userManagerProvider, albumRepositoryProvider, timelineItemDetailPresenterProvider, albumCreatorPresenterProvider, editProcessingManagerProvider, contentDetailsManagerProvider, photoEditorConfiguratorProvider, contextProvider);
    // Built from the upload repository and user manager. Only the upload settings fragment
    // injector reads it.
    this.uploadSettingsPresenterProvider = PresentersModule_ProvideUploadSettingsPresenterFactory.create(builder.presentersModule, uploadRepositoryProvider, userManagerProvider);
    this.uploadSettingsFragmentInjector = UploadSettingsFragment_MembersInjector.create(busProvider, uploadSettingsPresenterProvider);
    this.syncFolderViewerPresenterProvider = PresentersModule_ProvideSyncFolderViewerPresenterFactory.create(builder.presentersModule);
    this.syncFolderViewerFragmentInjector = SyncFolderViewerFragment_MembersInjector.create(busProvider, syncFolderViewerPresenterProvider);
    this.activeUploadsPresenterProvider = PresentersModule_ProvideActiveUploadsPresenterFactory.create(builder.presentersModule);
    this.activeUploadsFragmentInjector = ActiveUploadsFragment_MembersInjector.create(busProvider, activeUploadsPresenterProvider);
    this.emptyTimelineHelperProvider = HelpersModule_ProvideEmptyTimelineHelperFactory.create(builder.helpersModule);
    this.uploadFolderPickerPresenterProvider = PresentersModule_ProvideUploadFolderPickerPresenterFactory.create(builder.presentersModule);
    // Takes the bus, the empty timeline helper set two lines above and the folder picker presenter
    // from the line before.
    this.uploadFolderPickerFragmentInjector = UploadFolderPickerFragment_MembersInjector.create(busProvider, emptyTimelineHelperProvider, uploadFolderPickerPresenterProvider);
    this.uploadMediaPickerPresenterProvider = PresentersModule_ProvideUploadPhotoPickerPresenterFactory.create(builder.presentersModule);
    this.uploadMediaPickerFragmentInjector = UploadMediaPickerFragment_MembersInjector.create(busProvider, uploadMediaPickerPresenterProvider);
    this.mobileDataPresenterProvider = PresentersModule_ProvideMobileDataPresenterFactory.create(builder.presentersModule);
    this.mobileDataFragmentInjector = MobileDataFragment_MembersInjector.create(busProvider, mobileDataPresenterProvider);
    this.tagListPresenterProvider = PresentersModule_ProvideTagListPresenterFactory.create(builder.presentersModule);
    // Must stay above the photo tags fragment injector on the next line, which reads it together
    // with the tag list presenter and search manager.
    this.tagsManagerProvider = new com_pelbevia_android_dependencies_components_CoreComponent_tagsManager(builder.coreComponent);
    this.photoTagsFragmentInjector = PhotoTagsFragment_MembersInjector.create(busProvider, tagListPresenterProvider, tagsManagerProvider, searchManagerProvider);
    this.filteredTimelinePresenterProvider = PresentersModule_ProvideFilteredTimelinePresenterFactory.create(builder.presentersModule);
    // Shares the album creator presenter, preferences and multiselect presenter with the timeline
    // fragment, but uses its own filtered presenter and no social re-auth presenter.
    this.filteredTimelineFragmentInjector = FilteredTimelineFragment_MembersInjector.create(busProvider, albumCreatorPresenterProvider, userPreferencesManagerProvider, multiselectTimelinePresenterProvider, filteredTimelinePresenterProvider);
    // Repeats the nine album providers used by the album actions fragment and adds the view model
    // factory.
    this.shareSettingsFragmentInjector = ShareSettingsFragment_MembersInjector.create(busProvider, albumRepositoryProvider, editAlbumInteractorProvider, deleteAlbumInteractorProvider, leaveAlbumInteractorProvider, shareAlbumInteractorProvider, unshareAlbumInteractorProvider, changeAlbumSortingInteractorProvider, getAlbumInteractorProvider, viewModelFactoryProvider);
    // Built from the context, content repository, album repository and content manager. Only the
    // album fragment injector reads it.
    this.allAlbumsListPresenterProvider = PresentersModule_ProvidesAllAlbumsListPresenterFactory.create(builder.presentersModule, contextProvider, contentRepositoryProvider, albumRepositoryProvider, contentManagerProvider);
    // Takes the bus, the empty timeline helper, user preferences, the all-albums presenter, the
    // content repository and the user manager.
    this.albumFragmentInjector = AlbumFragment_MembersInjector.create(busProvider, emptyTimelineHelperProvider, userPreferencesManagerProvider, allAlbumsListPresenterProvider, contentRepositoryProvider, userManagerProvider);
    this.contactsListPresenterProvider = PresentersModule_ProvidesContactsListPresenterFactory.create(builder.presentersModule);
    this.contactsListFragmentInjector = ContactsListFragment_MembersInjector.create(busProvider, contactsListPresenterProvider);
    this.legalFragmentInjector = LegalFragment_MembersInjector.create(busProvider);
    this.tagSearchFragmentInjector = TagSearchFragment_MembersInjector.create(busProvider, tagsPresenterProvider);
    this.thumbnailHelperProvider = new com_pelbevia_android_dependencies_components_CoreComponent_thumbnailUtils(builder.coreComponent);
    // Needs thumbnailHelperProvider from the line before. The recent albums view injector in
    // initializeThird reuses it.
    this.albumPickerAdapterInjector = AlbumPickerAdapter_MembersInjector.create(thumbnailHelperProvider);
    this.changeContentPositionInteractorProvider = ChangeContentPositionInteractor_Factory.create(MembersInjectors.noOp(), albumRepositoryProvider, jobThreadExecutorProvider, postExecutionThreadProvider);
    this.addTextcardInteractorProvider = AddTextcardInteractor_Factory.create(MembersInjectors.noOp(), albumRepositoryProvider, jobThreadExecutorProvider, postExecutionThreadProvider);
    this.changeContentTextInteractorProvider = ChangeContentTextInteractor_Factory.create(MembersInjectors.noOp(), albumRepositoryProvider, jobThreadExecutorProvider, postExecutionThreadProvider);
    // Reads the three album interactors assigned just above, the get album interactor from the
    // first pass, and the user manager and both repositories.
    this.albumViewerAdapterInjector = AlbumViewerAdapter_MembersInjector.create(userManagerProvider, changeContentPositionInteractorProvider, getAlbumInteractorProvider, addTextcardInteractorProvider, changeContentTextInteractorProvider, contentRepositoryProvider, albumRepositoryProvider);
    this.multiSelectionHelperInjector = MultiSelectionHelper_MembersInjector.create(contentRepositoryProvider);
    this.mediaPickerAdapterInjector = MediaPickerAdapter_MembersInjector.create(contentRepositoryProvider);
    this.socialImportAdapterInjector = SocialImportAdapter_MembersInjector.create(socialImportManagerProvider);
    this.timelineAdapterInjector = TimelineAdapter_MembersInjector.create(userPreferencesManagerProvider);
    // The adapter injectors in this group each take a single provider.
    this.tagPickerAdapterInjector = TagPickerAdapter_MembersInjector.create(tagsManagerProvider);
    // Fills fields on an AppPresenter that something else constructs. The IAppPresenter that
    // PelbeviaApplication receives comes from coreComponent.appPresenter() instead.
    this.appPresenterInjector = AppPresenter_MembersInjector.create(contextProvider, userManagerProvider);
    // Only the onboarding presenter injector reads it.
    this.userApiProvider = new com_pelbevia_android_dependencies_components_CoreComponent_userApi(builder.coreComponent);
    this.authUtilProvider = new com_pelbevia_android_dependencies_components_CoreComponent_authUtil(builder.coreComponent);
    this.stringCacheProvider = new com_pelbevia_android_dependencies_components_CoreComponent_stringCache(builder.coreComponent);
    // Takes eight providers, from the user API to the create upload interactor. userApi, authUtil
    // and stringCache are assigned just above.
    this.onboardingActivityPresenterInjector = OnboardingActivityPresenter_MembersInjector.create(userApiProvider, authUtilProvider, userManagerProvider, userPreferencesManagerProvider, uploadRepositoryProvider, booleanCacheProvider, stringCacheProvider, createUploadInteractorProvider);
    this.abstractFolderSyncingPresenterInjector = AbstractFolderSyncingPresenter_MembersInjector.create(uploadRepositoryProvider);
    this.retryUploadInteractorProvider = RetryUploadInteractor_Factory.create(MembersInjectors.noOp(), jobThreadExecutorProvider, postExecutionThreadProvider);
    // Reads the upload manager, repository and settings watcher from the first pass, and the retry
    // interactor from the line before.
    this.activeUploadsPresenterInjector = ActiveUploadsPresenter_MembersInjector.create(uploadManagerProvider, uploadRepositoryProvider, uploadSettingsWatcherProvider, retryUploadInteractorProvider);
    this.mediaRepositoryProvider = new com_pelbevia_android_dependencies_components_CoreComponent_mediaRepository(builder.coreComponent);
    // Reads mediaRepositoryProvider, which is assigned on the line before. Three other presenter
    // injectors below read it too.
    this.folderSyncPresenterInjector = FolderSyncPresenter_MembersInjector.create(uploadRepositoryProvider, mediaRepositoryProvider);
    this.editContentManagerProvider = new com_pelbevia_android_dependencies_components_CoreComponent_editContentManager(builder.coreComponent);
    // Reads editContentManagerProvider, assigned on the line before, as its last argument.
    this.contentInfoPresenterInjector = ContentInfoPresenter_MembersInjector.create(contentRepositoryProvider, albumRepositoryProvider, contentDetailsManagerProvider, userManagerProvider, editContentManagerProvider);
    // The only presenter injector in this pass that takes both the context and the bus.
    this.syncFolderViewerPresenterInjector = SyncFolderViewerPresenter_MembersInjector.create(uploadRepositoryProvider, contextProvider, userPreferencesManagerProvider, mediaRepositoryProvider, busProvider);
    this.photoTagsPresenterInjector = PhotoTagsPresenter_MembersInjector.create(tagsManagerProvider, searchManagerProvider);
    this.uploadFolderPickerPresenterInjector = UploadFolderPickerPresenter_MembersInjector.create(mediaRepositoryProvider);
    this.contentHashRepositoryProvider = new com_pelbevia_android_dependencies_components_CoreComponent_contentHashRepository(builder.coreComponent);
    // Reads contentHashRepositoryProvider, assigned on the line before, as its last argument.
    this.uploadMediaPickerPresenterInjector = UploadMediaPickerPresenter_MembersInjector.create(mediaRepositoryProvider, uploadRepositoryProvider, contentRepositoryProvider, contentHashRepositoryProvider);
    this.mobileDataPresenterInjector = MobileDataPresenter_MembersInjector.create(uploadRepositoryProvider);
    // Takes the auth repository, auth utility, tracker and string cache.
    this.introPresenterInjector = IntroPresenter_MembersInjector.create(authRepositoryProvider, authUtilProvider, trackerManagerProvider, stringCacheProvider);
    this.filteredTimelinePresenterInjector = FilteredTimelinePresenter_MembersInjector.create(busProvider, tagsManagerProvider, searchManagerProvider);
    // Takes eleven providers, from the bus to user preferences. All of them are assigned by this
    // point, including the content downloader and edit content manager set earlier in this pass.
    this.multiselectTimelinePresenterInjector = MultiselectTimelinePresenter_MembersInjector.create(busProvider, albumManagerProvider, deleteContentManagerProvider, contentDetailsManagerProvider, contentDownloaderProvider, editContentManagerProvider, contentRepositoryProvider, tagsManagerProvider, searchManagerProvider, contentManagerProvider, userPreferencesManagerProvider);
    // Unlike the album creator fragment, this injector also receives the edit album interactor.
    this.albumCreatorPresenterInjector = AlbumCreatorPresenter_MembersInjector.create(busProvider, albumManagerProvider, contentManagerProvider, trackerManagerProvider, createAlbumInteractorProvider, editAlbumInteractorProvider);
    this.timelineFabsHelperProvider = HelpersModule_ProvideTimelineFabsHelperFactory.create(builder.helpersModule);
    // Takes twelve providers, ending with the media hasher from the first pass. The fabs helper is
    // assigned on the line before.
    this.timelinePresenterInjector = TimelinePresenter_MembersInjector.create(contentManagerProvider, emptyTimelineHelperProvider, timelineFabsHelperProvider, userManagerProvider, userPreferencesManagerProvider, trackerManagerProvider, contextProvider, premiumNotificationHelperProvider, uploadRepositoryProvider, uploadManagerProvider, uploadSettingsWatcherProvider, mediaHasherProvider);
    this.socialImportReAuthPresenterInjector = SocialImportReAuthPresenter_MembersInjector.create(socialImportManagerProvider);
    this.settingsPresenterInjector = SettingsPresenter_MembersInjector.create(uploadManagerProvider, uploadRepositoryProvider);
    this.contactsProviderProvider = HelpersModule_ProvideContactsProviderFactory.create(builder.helpersModule, contextProvider);
    this.inviteCollaboratorInteractorProvider = InviteCollaboratorInteractor_Factory.create(MembersInjectors.noOp(), albumRepositoryProvider, busProvider, jobThreadExecutorProvider, postExecutionThreadProvider);
    // Reads the contacts provider and the invite collaborator interactor, both assigned on the two
    // lines above.
    this.contactListPresenterInjector = ContactListPresenter_MembersInjector.create(contactsProviderProvider, albumManagerProvider, busProvider, trackerManagerProvider, inviteCollaboratorInteractorProvider);
    this.tagsPresenterInjector = TagsPresenter_MembersInjector.create(searchManagerProvider, tagsManagerProvider, busProvider);
    // Needs the context, upload manager, settings watcher, auth repository, tracker and upload
    // repository, followed by the executor pair.
    this.exchangeAuthCodeInteractorProvider = ExchangeAuthCodeInteractor_Factory.create(MembersInjectors.noOp(), contextProvider, uploadManagerProvider, uploadSettingsWatcherProvider, authRepositoryProvider, trackerManagerProvider, uploadRepositoryProvider, jobThreadExecutorProvider, postExecutionThreadProvider);
    // The exchange-auth-code interactor from the line before is its first argument, and the user
    // updater from the first pass is its last.
    this.loginPresenterInjector = LoginPresenter_MembersInjector.create(exchangeAuthCodeInteractorProvider, authUtilProvider, userPreferencesManagerProvider, userManagerProvider, contextProvider, trackerManagerProvider, booleanCacheProvider, stringCacheProvider, userUpdaterProvider);
    this.softLoginInteractorProvider = SoftLoginInteractor_Factory.create(MembersInjectors.noOp(), uploadManagerProvider, uploadSettingsWatcherProvider, jobThreadExecutorProvider, postExecutionThreadProvider);
    // Reads the soft login interactor from the line before as its last argument.
    this.splashPresenterInjector = SplashPresenter_MembersInjector.create(authRepositoryProvider, userManagerProvider, userPreferencesManagerProvider, softLoginInteractorProvider);
    // Fills only the context of a downloader passed to inject(ContentDownloader).
    this.contentDownloaderInjector = ContentDownloader_MembersInjector.create(contextProvider);
    this.albumMetadataStoreProvider = new com_pelbevia_android_dependencies_components_CoreComponent_albumMetadataStore(builder.coreComponent);
    // Reads the album metadata store assigned on the line before.
    this.albumManagerInjector = AlbumManager_MembersInjector.create(contextProvider, contentManagerProvider, albumMetadataStoreProvider, albumRepositoryProvider);
    this.contentDetailsCacheProvider = new com_pelbevia_android_dependencies_components_CoreComponent_contentDetailsCache(builder.coreComponent);
    // Reads the content details cache assigned on the line before.
    this.contentDetailsManagerInjector = ContentDetailsManager_MembersInjector.create(contextProvider, apiServiceProvider, contentRepositoryProvider, contentDetailsCacheProvider);
    this.deleteContentManagerInjector = DeleteContentManager_MembersInjector.create(contextProvider, apiServiceProvider);
    this.editContentManagerInjector = EditContentManager_MembersInjector.create(contextProvider, apiServiceProvider, contentRepositoryProvider, contentDetailsManagerProvider, contentManagerProvider);
    // This injector and the social import manager adapter give two separate routes to social
    // import data: one fills a SocialImportManager instance's fields, the other fetches an
    // ISocialImportManager from CoreComponent.
    this.socialImportManagerInjector = SocialImportManager_MembersInjector.create(contextProvider, apiServiceProvider, userPreferencesManagerProvider);
  }

  /**
   * Finishes the manager, helper, receiver and worker injectors, then assigns the refresh token
   * interactor. It reads only fields set in the earlier passes or on its own earlier lines.
   */
  private void initializeThird(final Builder builder) {
    // Takes the context, API service, user preferences and upload repository.
    this.userManagerInjector = UserManager_MembersInjector.create(contextProvider, apiServiceProvider, userPreferencesManagerProvider, uploadRepositoryProvider);
    // Takes the API service, context, bus, content details manager and tracker.
    this.tagsManagerInjector = TagsManager_MembersInjector.create(apiServiceProvider, contextProvider, busProvider, contentDetailsManagerProvider, trackerManagerProvider);
    this.userPreferencesManagerInjector = UserPreferencesManager_MembersInjector.create(userManagerProvider, contentManagerProvider);
    this.searchManagerInjector = SearchManager_MembersInjector.create(authUtilProvider, apiServiceProvider, contentRepositoryProvider);
    this.emptyTimelineHelperInjector = EmptyTimelineHelper_MembersInjector.create(contentManagerProvider);
    this.printShopEventsCallbackInjector = PrintShopEventsCallback_MembersInjector.create(trackerManagerProvider);
    // Takes the premium notification helper, the auth repository and user preferences.
    this.storageStatusReceiverInjector = StorageStatusReceiver_MembersInjector.create(premiumNotificationHelperProvider, authRepositoryProvider, userPreferencesManagerProvider);
    this.flickrImportAuthHelperInjector = FlickrImportAuthHelper_MembersInjector.create(apiServiceProvider, socialImportManagerProvider);
    this.socialImportDisablerInjector = SocialImportDisabler_MembersInjector.create(apiServiceProvider, socialImportManagerProvider);
    // The Flickr helper, disabler and initializer injectors all take the same two providers: the
    // API service and the social import manager.
    this.socialImportInitializerInjector = SocialImportInitializer_MembersInjector.create(apiServiceProvider, socialImportManagerProvider);
    this.unsyncedItemsValidatorInjector = UnsyncedItemsValidator_MembersInjector.create(contentRepositoryProvider);
    this.customPreferencesInjector = CustomPreferences_MembersInjector.create(userPreferencesManagerProvider, userManagerProvider);
    this.recentAlbumsViewInjector = RecentAlbumsView_MembersInjector.create(thumbnailHelperProvider, userPreferencesManagerProvider);
    // Reads createUploadInteractorProvider from the first pass and the content repository.
    this.ccUploadJobInjector = CCUploadJob_MembersInjector.create(contentRepositoryProvider, createUploadInteractorProvider);
    this.transferUtilityProviderProvider = new com_pelbevia_android_dependencies_components_CoreComponent_transferUtilityProvider(builder.coreComponent);
    // Reads transferUtilityProviderProvider, assigned on the line before.
    this.singleUploadWorkerInjector = SingleUploadWorker_MembersInjector.create(contextProvider, transferUtilityProviderProvider, uploadRepositoryProvider);
    // Built last and read only by getRefreshTokenInteractor.
    this.refreshTokenInteractorProvider = RefreshTokenInteractor_Factory.create(MembersInjectors.noOp(), authRepositoryProvider, jobThreadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Example call: the application passes itself in, and the injector calls get() on its seven
   * providers. For a CoreComponent-backed one such as dbManagerProvider, that reaches
   * coreComponent.dbManager(), and a null result throws NullPointerException right there.
   */
  @Override
  public void inject(PelbeviaApplication pelbeviaApplication) {
    pelbeviaApplicationInjector.injectMembers(pelbeviaApplication);
  }

  /**
   * Fills the five shared activity fields plus the splash presenter. The presenter comes from the
   * presenters module, not from CoreComponent.
   */
  @Override
  public void inject(SplashActivity splashActivity) {
    splashActivityInjector.injectMembers(splashActivity);
  }

  @Override
  public void inject(IntroActivity introActivity) {
    introActivityInjector.injectMembers(introActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityInjector.injectMembers(loginActivity);
  }

  @Override
  public void inject(LogoutActivity logoutActivity) {
    logoutActivityInjector.injectMembers(logoutActivity);
  }

  /**
   * The auto-upload and manual-upload onboarding activities have their own overloads and
   * injectors. Passing one of them here would fill only the fields known to the onboarding
   * injector.
   */
  @Override
  public void inject(OnboardingActivity onboardingActivity) {
    onboardingActivityInjector.injectMembers(onboardingActivity);
  }

  @Override
  public void inject(OnboardingAutoUploadActivity onboardingAutoUploadActivity) {
    onboardingAutoUploadActivityInjector.injectMembers(onboardingAutoUploadActivity);
  }

  @Override
  public void inject(OnboardingManualUploadActivity onboardingManualUploadActivity) {
    onboardingManualUploadActivityInjector.injectMembers(onboardingManualUploadActivity);
  }

  @Override
  public void inject(AlbumItemPagerActivity albumItemPagerActivity) {
    albumItemPagerActivityInjector.injectMembers(albumItemPagerActivity);
  }

  @Override
  public void inject(MultiTagPickerActivity multiTagPickerActivity) {
    multiTagPickerActivityInjector.injectMembers(multiTagPickerActivity);
  }

  @Override
  public void inject(AlbumViewerActivity albumViewerActivity) {
    albumViewerActivityInjector.injectMembers(albumViewerActivity);
  }

  /**
   * Fills only the five shared activity fields, the same ones that subclasses' injectors fill as
   * part of their own lists.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    baseActivityInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(FlickrAuthActivity flickrAuthActivity) {
    flickrAuthActivityInjector.injectMembers(flickrAuthActivity);
  }

  @Override
  public void inject(ContentPickerActivity contentPickerActivity) {
    contentPickerActivityInjector.injectMembers(contentPickerActivity);
  }

  @Override
  public void inject(RedeemVoucherActivity redeemVoucherActivity) {
    redeemVoucherActivityInjector.injectMembers(redeemVoucherActivity);
  }

  @Override
  public void inject(SetCoverActivity setCoverActivity) {
    setCoverActivityInjector.injectMembers(setCoverActivity);
  }

  @Override
  public void inject(ProfileActivity profileActivity) {
    profileActivityInjector.injectMembers(profileActivity);
  }

  @Override
  public void inject(TimelineActivity timelineActivity) {
    timelineActivityInjector.injectMembers(timelineActivity);
  }

  /**
   * Leaves the presenter untouched: Dagger's no-op injector does nothing, even though
   * albumItemPagerPresenterProvider exists to build one for the pager activity.
   */
  @Override
  public void inject(AlbumItemPagerPresenter albumItemPagerPresenter) {
    MembersInjectors.<AlbumItemPagerPresenter>noOp().injectMembers(albumItemPagerPresenter);
  }

  @Override
  public void inject(TimelineItemPagerActivity timelineItemPagerActivity) {
    timelineItemPagerActivityInjector.injectMembers(timelineItemPagerActivity);
  }

  @Override
  public void inject(AlbumActivity albumActivity) {
    albumActivityInjector.injectMembers(albumActivity);
  }

  @Override
  public void inject(NavigationActivity navigationActivity) {
    navigationActivityInjector.injectMembers(navigationActivity);
  }

  @Override
  public void inject(PrintShopActivity printShopActivity) {
    printShopActivityInjector.injectMembers(printShopActivity);
  }

  /**
   * Fills only the content repository field, because its injector was created with that single
   * provider.
   */
  @Override
  public void inject(PelbeviaPhotoPickerActivity pelbeviaPhotoPickerActivity) {
    pelbeviaPhotoPickerActivityInjector.injectMembers(pelbeviaPhotoPickerActivity);
  }

  @Override
  public void inject(ShareSettingsActivity shareSettingsActivity) {
    shareSettingsActivityInjector.injectMembers(shareSettingsActivity);
  }

  @Override
  public void inject(UploadMediaPickerActivity uploadMediaPickerActivity) {
    uploadMediaPickerActivityInjector.injectMembers(uploadMediaPickerActivity);
  }

  @Override
  public void inject(OnboardingUploadSettingsFragment onboardingUploadSettingsFragment) {
    onboardingUploadSettingsFragmentInjector.injectMembers(onboardingUploadSettingsFragment);
  }

  @Override
  public void inject(OnboardingMobileDataUsageFragment onboardingMobileDataUsageFragment) {
    onboardingMobileDataUsageFragmentInjector.injectMembers(onboardingMobileDataUsageFragment);
  }

  @Override
  public void inject(AccountFragment accountFragment) {
    accountFragmentInjector.injectMembers(accountFragment);
  }

  @Override
  public void inject(SelectUploadTypeFragment selectUploadTypeFragment) {
    selectUploadTypeFragmentInjector.injectMembers(selectUploadTypeFragment);
  }

  @Override
  public void inject(AlbumActionsFragment albumActionsFragment) {
    albumActionsFragmentInjector.injectMembers(albumActionsFragment);
  }

  @Override
  public void inject(AlbumCreatorFragment albumCreatorFragment) {
    albumCreatorFragmentInjector.injectMembers(albumCreatorFragment);
  }

  @Override
  public void inject(AlbumPickerFragment albumPickerFragment) {
    albumPickerFragmentInjector.injectMembers(albumPickerFragment);
  }

  /**
   * No-op. Nothing is set on the dialog builder.
   */
  @Override
  public void inject(AlbumTitleInputDialogBuilder albumTitleInputDialogBuilder) {
    MembersInjectors.<AlbumTitleInputDialogBuilder>noOp().injectMembers(albumTitleInputDialogBuilder);
  }

  /**
   * No-op. The title input dialog receives no fields from this component.
   */
  @Override
  public void inject(AlbumTitleInputDialogFragment albumTitleInputDialogFragment) {
    MembersInjectors.<AlbumTitleInputDialogFragment>noOp().injectMembers(albumTitleInputDialogFragment);
  }

  @Override
  public void inject(AlbumViewerFragment albumViewerFragment) {
    albumViewerFragmentInjector.injectMembers(albumViewerFragment);
  }

  /**
   * No-op. The alert dialog receives no fields from this component.
   */
  @Override
  public void inject(AlertDialogFragment alertDialogFragment) {
    MembersInjectors.<AlertDialogFragment>noOp().injectMembers(alertDialogFragment);
  }

  /**
   * No-op, unlike BaseFragment and BaseBottomSheetDialogFragment, whose injectors set the bus.
   */
  @Override
  public void inject(BaseDialogFragment baseDialogFragment) {
    MembersInjectors.<BaseDialogFragment>noOp().injectMembers(baseDialogFragment);
  }

  @Override
  public void inject(BaseFragment baseFragment) {
    baseFragmentInjector.injectMembers(baseFragment);
  }

  @Override
  public void inject(BaseBottomSheetDialogFragment baseBottomSheetDialogFragment) {
    baseBottomSheetDialogFragmentInjector.injectMembers(baseBottomSheetDialogFragment);
  }

  @Override
  public void inject(AlbumPickerBottomSheetFragment albumPickerBottomSheetFragment) {
    albumPickerBottomSheetFragmentInjector.injectMembers(albumPickerBottomSheetFragment);
  }

  /**
   * No-op. The date picker dialog receives no fields from this component.
   */
  @Override
  public void inject(DatePickerDialogFragment datePickerDialogFragment) {
    MembersInjectors.<DatePickerDialogFragment>noOp().injectMembers(datePickerDialogFragment);
  }

  @Override
  public void inject(EditAccountFragment editAccountFragment) {
    editAccountFragmentInjector.injectMembers(editAccountFragment);
  }

  @Override
  public void inject(FlickrAuthFragment flickrAuthFragment) {
    flickrAuthFragmentInjector.injectMembers(flickrAuthFragment);
  }

  @Override
  public void inject(FolderSyncFragment folderSyncFragment) {
    folderSyncFragmentInjector.injectMembers(folderSyncFragment);
  }

  @Override
  public void inject(IntroSlideFragment introSlideFragment) {
    introSlideFragmentInjector.injectMembers(introSlideFragment);
  }

  /**
   * No-op. The input dialog receives no fields from this component.
   */
  @Override
  public void inject(InputDialogFragment inputDialogFragment) {
    MembersInjectors.<InputDialogFragment>noOp().injectMembers(inputDialogFragment);
  }

  @Override
  public void inject(ManageSettingsFragment manageSettingsFragment) {
    manageSettingsFragmentInjector.injectMembers(manageSettingsFragment);
  }

  @Override
  public void inject(NotificationSettingsFragment notificationSettingsFragment) {
    notificationSettingsFragmentInjector.injectMembers(notificationSettingsFragment);
  }

  @Override
  public void inject(ContentInfoFragment contentInfoFragment) {
    contentInfoFragmentInjector.injectMembers(contentInfoFragment);
  }

  @Override
  public void inject(AlbumContentPickerFragment albumContentPickerFragment) {
    albumContentPickerFragmentInjector.injectMembers(albumContentPickerFragment);
  }

  /**
   * No-op. The progress dialog receives no fields from this component.
   */
  @Override
  public void inject(ProgressDialogFragment progressDialogFragment) {
    MembersInjectors.<ProgressDialogFragment>noOp().injectMembers(progressDialogFragment);
  }

  @Override
  public void inject(RedeemVoucherConfirmationFragment redeemVoucherConfirmationFragment) {
    redeemVoucherConfirmationFragmentInjector.injectMembers(redeemVoucherConfirmationFragment);
  }

  @Override
  public void inject(RedeemVoucherFragment redeemVoucherFragment) {
    redeemVoucherFragmentInjector.injectMembers(redeemVoucherFragment);
  }

  @Override
  public void inject(SearchHolderFragment searchHolderFragment) {
    searchHolderFragmentInjector.injectMembers(searchHolderFragment);
  }

  /**
   * Uses the same three providers as the concrete social import settings fragment overload below.
   */
  @Override
  public void inject(SocialImportSettingsAbstractFragment socialImportSettingsAbstractFragment) {
    socialImportSettingsAbstractFragmentInjector.injectMembers(socialImportSettingsAbstractFragment);
  }

  @Override
  public void inject(SocialImportSettingsFragment socialImportSettingsFragment) {
    socialImportSettingsFragmentInjector.injectMembers(socialImportSettingsFragment);
  }

  @Override
  public void inject(TimelineFragment timelineFragment) {
    timelineFragmentInjector.injectMembers(timelineFragment);
  }

  @Override
  public void inject(ContentFragment contentFragment) {
    contentFragmentInjector.injectMembers(contentFragment);
  }

  /**
   * Same provider set as the content fragment overload, plus the context.
   */
  @Override
  public void inject(VideoContentFragment videoContentFragment) {
    videoContentFragmentInjector.injectMembers(videoContentFragment);
  }

  @Override
  public void inject(UploadSettingsFragment uploadSettingsFragment) {
    uploadSettingsFragmentInjector.injectMembers(uploadSettingsFragment);
  }

  @Override
  public void inject(SyncFolderViewerFragment syncFolderViewerFragment) {
    syncFolderViewerFragmentInjector.injectMembers(syncFolderViewerFragment);
  }

  @Override
  public void inject(ActiveUploadsFragment activeUploadsFragment) {
    activeUploadsFragmentInjector.injectMembers(activeUploadsFragment);
  }

  @Override
  public void inject(UploadFolderPickerFragment uploadFolderPickerFragment) {
    uploadFolderPickerFragmentInjector.injectMembers(uploadFolderPickerFragment);
  }

  @Override
  public void inject(UploadMediaPickerFragment uploadMediaPickerFragment) {
    uploadMediaPickerFragmentInjector.injectMembers(uploadMediaPickerFragment);
  }

  @Override
  public void inject(MobileDataFragment mobileDataFragment) {
    mobileDataFragmentInjector.injectMembers(mobileDataFragment);
  }

  @Override
  public void inject(PhotoTagsFragment photoTagsFragment) {
    photoTagsFragmentInjector.injectMembers(photoTagsFragment);
  }

  @Override
  public void inject(FilteredTimelineFragment filteredTimelineFragment) {
    filteredTimelineFragmentInjector.injectMembers(filteredTimelineFragment);
  }

  @Override
  public void inject(ShareSettingsFragment shareSettingsFragment) {
    shareSettingsFragmentInjector.injectMembers(shareSettingsFragment);
  }

  @Override
  public void inject(AlbumFragment albumFragment) {
    albumFragmentInjector.injectMembers(albumFragment);
  }

  @Override
  public void inject(ContactsListFragment contactsListFragment) {
    contactsListFragmentInjector.injectMembers(contactsListFragment);
  }

  @Override
  public void inject(LegalFragment legalFragment) {
    legalFragmentInjector.injectMembers(legalFragment);
  }

  @Override
  public void inject(TagSearchFragment tagSearchFragment) {
    tagSearchFragmentInjector.injectMembers(tagSearchFragment);
  }

  @Override
  public void inject(AlbumPickerAdapter albumPickerAdapter) {
    albumPickerAdapterInjector.injectMembers(albumPickerAdapter);
  }

  @Override
  public void inject(AlbumViewerAdapter albumViewerAdapter) {
    albumViewerAdapterInjector.injectMembers(albumViewerAdapter);
  }

  /**
   * No-op. The albums adapter receives no fields from this component.
   */
  @Override
  public void inject(AlbumsAdapter albumsAdapter) {
    MembersInjectors.<AlbumsAdapter>noOp().injectMembers(albumsAdapter);
  }

  /**
   * No-op. The folder adapter receives no fields from this component.
   */
  @Override
  public void inject(FolderAdapter folderAdapter) {
    MembersInjectors.<FolderAdapter>noOp().injectMembers(folderAdapter);
  }

  /**
   * No-op. The image layout receives no fields from this component.
   */
  @Override
  public void inject(ImageLayout imageLayout) {
    MembersInjectors.<ImageLayout>noOp().injectMembers(imageLayout);
  }

  /**
   * No-op, while the separate MultiSelectionHelper overload below does fill the content
   * repository.
   */
  @Override
  public void inject(MultiSelectionAdapter multiSelectionAdapter) {
    MembersInjectors.<MultiSelectionAdapter>noOp().injectMembers(multiSelectionAdapter);
  }

  @Override
  public void inject(MultiSelectionHelper multiSelectionHelper) {
    multiSelectionHelperInjector.injectMembers(multiSelectionHelper);
  }

  @Override
  public void inject(MediaPickerAdapter mediaPickerAdapter) {
    mediaPickerAdapterInjector.injectMembers(mediaPickerAdapter);
  }

  /**
   * No-op. The sectioned adapter receives no fields from this component.
   */
  @Override
  public void inject(SectionedAdapter sectionedAdapter) {
    MembersInjectors.<SectionedAdapter>noOp().injectMembers(sectionedAdapter);
  }

  @Override
  public void inject(SocialImportAdapter socialImportAdapter) {
    socialImportAdapterInjector.injectMembers(socialImportAdapter);
  }

  @Override
  public void inject(TimelineAdapter timelineAdapter) {
    timelineAdapterInjector.injectMembers(timelineAdapter);
  }

  /**
   * No-op. The timeline view holder receives no fields from this component.
   */
  @Override
  public void inject(TimelineViewHolder timelineViewHolder) {
    MembersInjectors.<TimelineViewHolder>noOp().injectMembers(timelineViewHolder);
  }

  @Override
  public void inject(TagPickerAdapter tagPickerAdapter) {
    tagPickerAdapterInjector.injectMembers(tagPickerAdapter);
  }

  /**
   * Fills only the context and user manager of the presenter passed in.
   */
  @Override
  public void inject(AppPresenter appPresenter) {
    appPresenterInjector.injectMembers(appPresenter);
  }

  @Override
  public void inject(OnboardingActivityPresenter onboardingActivityPresenter) {
    onboardingActivityPresenterInjector.injectMembers(onboardingActivityPresenter);
  }

  @Override
  public void inject(AbstractFolderSyncingPresenter abstractFolderSyncingPresenter) {
    abstractFolderSyncingPresenterInjector.injectMembers(abstractFolderSyncingPresenter);
  }

  @Override
  public void inject(ActiveUploadsPresenter activeUploadsPresenter) {
    activeUploadsPresenterInjector.injectMembers(activeUploadsPresenter);
  }

  @Override
  public void inject(FolderSyncPresenter folderSyncPresenter) {
    folderSyncPresenterInjector.injectMembers(folderSyncPresenter);
  }

  @Override
  public void inject(ContentInfoPresenter contentInfoPresenter) {
    contentInfoPresenterInjector.injectMembers(contentInfoPresenter);
  }

  @Override
  public void inject(SyncFolderViewerPresenter syncFolderViewerPresenter) {
    syncFolderViewerPresenterInjector.injectMembers(syncFolderViewerPresenter);
  }

  @Override
  public void inject(PhotoTagsPresenter photoTagsPresenter) {
    photoTagsPresenterInjector.injectMembers(photoTagsPresenter);
  }

  @Override
  public void inject(UploadFolderPickerPresenter uploadFolderPickerPresenter) {
    uploadFolderPickerPresenterInjector.injectMembers(uploadFolderPickerPresenter);
  }

  @Override
  public void inject(UploadMediaPickerPresenter uploadMediaPickerPresenter) {
    uploadMediaPickerPresenterInjector.injectMembers(uploadMediaPickerPresenter);
  }

  @Override
  public void inject(MobileDataPresenter mobileDataPresenter) {
    mobileDataPresenterInjector.injectMembers(mobileDataPresenter);
  }

  @Override
  public void inject(IntroPresenter introPresenter) {
    introPresenterInjector.injectMembers(introPresenter);
  }

  /**
   * No-op. Unlike most presenters here, ContentPresenter has no injector field, so its fields are
   * left as they are.
   */
  @Override
  public void inject(ContentPresenter contentPresenter) {
    MembersInjectors.<ContentPresenter>noOp().injectMembers(contentPresenter);
  }

  @Override
  public void inject(FilteredTimelinePresenter filteredTimelinePresenter) {
    filteredTimelinePresenterInjector.injectMembers(filteredTimelinePresenter);
  }

  @Override
  public void inject(MultiselectTimelinePresenter multiselectTimelinePresenter) {
    multiselectTimelinePresenterInjector.injectMembers(multiselectTimelinePresenter);
  }

  @Override
  public void inject(AlbumCreatorPresenter albumCreatorPresenter) {
    albumCreatorPresenterInjector.injectMembers(albumCreatorPresenter);
  }

  @Override
  public void inject(TimelinePresenter timelinePresenter) {
    timelinePresenterInjector.injectMembers(timelinePresenter);
  }

  @Override
  public void inject(SocialImportReAuthPresenter socialImportReAuthPresenter) {
    socialImportReAuthPresenterInjector.injectMembers(socialImportReAuthPresenter);
  }

  @Override
  public void inject(SettingsPresenter settingsPresenter) {
    settingsPresenterInjector.injectMembers(settingsPresenter);
  }

  @Override
  public void inject(ContactListPresenter contactListPresenter) {
    contactListPresenterInjector.injectMembers(contactListPresenter);
  }

  @Override
  public void inject(TagsPresenter tagsPresenter) {
    tagsPresenterInjector.injectMembers(tagsPresenter);
  }

  @Override
  public void inject(LoginPresenter loginPresenter) {
    loginPresenterInjector.injectMembers(loginPresenter);
  }

  @Override
  public void inject(SplashPresenter splashPresenter) {
    splashPresenterInjector.injectMembers(splashPresenter);
  }

  /**
   * No-op. The Volley singleton receives no fields from this component.
   */
  @Override
  public void inject(VolleySingleton volleySingleton) {
    MembersInjectors.<VolleySingleton>noOp().injectMembers(volleySingleton);
  }

  @Override
  public void inject(ContentDownloader contentDownloader) {
    contentDownloaderInjector.injectMembers(contentDownloader);
  }

  @Override
  public void inject(AlbumManager albumManager) {
    albumManagerInjector.injectMembers(albumManager);
  }

  @Override
  public void inject(ContentDetailsManager contentDetailsManager) {
    contentDetailsManagerInjector.injectMembers(contentDetailsManager);
  }

  @Override
  public void inject(DeleteContentManager deleteContentManager) {
    deleteContentManagerInjector.injectMembers(deleteContentManager);
  }

  @Override
  public void inject(EditContentManager editContentManager) {
    editContentManagerInjector.injectMembers(editContentManager);
  }

  @Override
  public void inject(SocialImportManager socialImportManager) {
    socialImportManagerInjector.injectMembers(socialImportManager);
  }

  /**
   * No-op, although other types receive an IContentManager from CoreComponent through
   * contentManagerProvider.
   */
  @Override
  public void inject(ContentManager contentManager) {
    MembersInjectors.<ContentManager>noOp().injectMembers(contentManager);
  }

  /**
   * Fills the user manager's context, API service, user preferences and upload repository.
   */
  @Override
  public void inject(UserManager userManager) {
    userManagerInjector.injectMembers(userManager);
  }

  @Override
  public void inject(TagsManager tagsManager) {
    tagsManagerInjector.injectMembers(tagsManager);
  }

  /**
   * Fills the user manager and content manager providers' results into the preferences manager.
   */
  @Override
  public void inject(UserPreferencesManager userPreferencesManager) {
    userPreferencesManagerInjector.injectMembers(userPreferencesManager);
  }

  @Override
  public void inject(SearchManager searchManager) {
    searchManagerInjector.injectMembers(searchManager);
  }

  @Override
  public void inject(EmptyTimelineHelper emptyTimelineHelper) {
    emptyTimelineHelperInjector.injectMembers(emptyTimelineHelper);
  }

  /**
   * No-op, although a separate provider supplies TimelineFabsHelperImpl objects to the timeline
   * presenter.
   */
  @Override
  public void inject(TimelineFabsHelperImpl timelineFabsHelperImpl) {
    MembersInjectors.<TimelineFabsHelperImpl>noOp().injectMembers(timelineFabsHelperImpl);
  }

  /**
   * No-op. ThumbnailHelper objects come from CoreComponent through thumbnailHelperProvider.
   */
  @Override
  public void inject(ThumbnailHelper thumbnailHelper) {
    MembersInjectors.<ThumbnailHelper>noOp().injectMembers(thumbnailHelper);
  }

  @Override
  public void inject(PrintShopEventsCallback printShopEventsCallback) {
    printShopEventsCallbackInjector.injectMembers(printShopEventsCallback);
  }

  /**
   * No-op. PhotoEditorConfigurator objects come from the helpers module instead.
   */
  @Override
  public void inject(PhotoEditorConfigurator photoEditorConfigurator) {
    MembersInjectors.<PhotoEditorConfigurator>noOp().injectMembers(photoEditorConfigurator);
  }

  @Override
  public void inject(StorageStatusReceiver storageStatusReceiver) {
    storageStatusReceiverInjector.injectMembers(storageStatusReceiver);
  }

  @Override
  public void inject(FlickrImportAuthHelper flickrImportAuthHelper) {
    flickrImportAuthHelperInjector.injectMembers(flickrImportAuthHelper);
  }

  @Override
  public void inject(SocialImportDisabler socialImportDisabler) {
    socialImportDisablerInjector.injectMembers(socialImportDisabler);
  }

  @Override
  public void inject(SocialImportInitializer socialImportInitializer) {
    socialImportInitializerInjector.injectMembers(socialImportInitializer);
  }

  /**
   * No-op. The re-auth dialog helper receives no fields from this component.
   */
  @Override
  public void inject(SocialImportReAuthDialogHelper socialImportReAuthDialogHelper) {
    MembersInjectors.<SocialImportReAuthDialogHelper>noOp().injectMembers(socialImportReAuthDialogHelper);
  }

  /**
   * No-op. The album title validator receives no fields from this component.
   */
  @Override
  public void inject(AlbumTitleValidator albumTitleValidator) {
    MembersInjectors.<AlbumTitleValidator>noOp().injectMembers(albumTitleValidator);
  }

  @Override
  public void inject(UnsyncedItemsValidator unsyncedItemsValidator) {
    unsyncedItemsValidatorInjector.injectMembers(unsyncedItemsValidator);
  }

  @Override
  public void inject(CustomPreferences customPreferences) {
    customPreferencesInjector.injectMembers(customPreferences);
  }

  @Override
  public void inject(RecentAlbumsView recentAlbumsView) {
    recentAlbumsViewInjector.injectMembers(recentAlbumsView);
  }

  /**
   * The parameter name differs from the type name; the object is handed to ccUploadJobInjector
   * unchanged.
   */
  @Override
  public void inject(CCUploadJob uploadJob) {
    ccUploadJobInjector.injectMembers(uploadJob);
  }

  /**
   * Fills the worker's context, transfer utility provider and upload repository.
   */
  @Override
  public void inject(SingleUploadWorker singleUploadWorker) {
    singleUploadWorkerInjector.injectMembers(singleUploadWorker);
  }

  /**
   * Each call goes back to the factory through get(). Whether a new interactor comes back each
   * time depends on that factory, since no caching provider wraps it here.
   */
  @Override
  public RefreshTokenInteractor getRefreshTokenInteractor() {
    return refreshTokenInteractorProvider.get();
  }

  /**
   * Adapter that turns the CoreComponent.appPresenter() method into a Provider. The adapters below
   * follow the same shape: store the CoreComponent, call one method per get(), reject null.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_appPresenter implements Provider<IAppPresenter> {
    private final CoreComponent coreComponent;

    /**
     * Only stores the reference and makes no CoreComponent call at construction.
     */
    com_pelbevia_android_dependencies_components_CoreComponent_appPresenter(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    /**
     * Calls CoreComponent on each get() and keeps no result. A null return becomes a
     * NullPointerException carrying the fixed message, thrown into whichever injector or factory
     * asked.
     */
    @Override
    public IAppPresenter get() {
      return Preconditions.checkNotNull(coreComponent.appPresenter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs trackerManagerProvider, the first argument of the shared activity injector list.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_trackerManager implements Provider<TrackerManager> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_trackerManager(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public TrackerManager get() {
      return Preconditions.checkNotNull(coreComponent.trackerManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs userUpdaterProvider, read by the application, logout and login wiring.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_userUpdater implements Provider<UserUpdater> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_userUpdater(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public UserUpdater get() {
      return Preconditions.checkNotNull(coreComponent.userUpdater(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs contextProvider. A null Context from CoreComponent would fail in whichever of its many
   * readers calls get() first.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_context implements Provider<Context> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_context(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(coreComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs the crash reporter field of the application injector only.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_provideCrashlyticsCrashReporter implements Provider<CrashReporter> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_provideCrashlyticsCrashReporter(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public CrashReporter get() {
      return Preconditions.checkNotNull(coreComponent.provideCrashlyticsCrashReporter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs the database manager field of the application injector only.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_dbManager implements Provider<DBManager> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_dbManager(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public DBManager get() {
      return Preconditions.checkNotNull(coreComponent.dbManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps the CoreComponent method spelled mediahasher, which backs mediaHasherProvider.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_mediahasher implements Provider<MediaHasher> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_mediahasher(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public MediaHasher get() {
      return Preconditions.checkNotNull(coreComponent.mediahasher(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs userPreferencesManagerProvider, typed by its interface.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_userPreferencesManager implements Provider<IUserPreferencesManager> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_userPreferencesManager(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public IUserPreferencesManager get() {
      return Preconditions.checkNotNull(coreComponent.userPreferencesManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs userManagerProvider, typed by its interface.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_userManager implements Provider<IUserManager> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_userManager(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public IUserManager get() {
      return Preconditions.checkNotNull(coreComponent.userManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs the fourth of the five shared activity providers.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_premiumNotificationHelper implements Provider<PremiumNotificationHelper> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_premiumNotificationHelper(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public PremiumNotificationHelper get() {
      return Preconditions.checkNotNull(coreComponent.premiumNotificationHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs authRepositoryProvider, shared by the activities and the auth interactors.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_authRepository implements Provider<AuthRepository> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_authRepository(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public AuthRepository get() {
      return Preconditions.checkNotNull(coreComponent.authRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs uploadManagerProvider, typed by the concrete UploadManager class.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_uploadManager implements Provider<UploadManager> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_uploadManager(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public UploadManager get() {
      return Preconditions.checkNotNull(coreComponent.uploadManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs jobThreadExecutorProvider, the second-to-last argument of each interactor factory.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_jobThreadExecutor implements Provider<ThreadExecutor> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_jobThreadExecutor(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNull(coreComponent.jobThreadExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs postExecutionThreadProvider, the last argument of each interactor factory.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_postExecutionThread implements Provider<PostExecutionThread> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_postExecutionThread(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNull(coreComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs printShopProvider, read by the logout interactor and the print shop activity.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_printShop implements Provider<PrintShop> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_printShop(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public PrintShop get() {
      return Preconditions.checkNotNull(coreComponent.printShop(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs apiServiceProvider, typed by its interface.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_apiService implements Provider<IApiService> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_apiService(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public IApiService get() {
      return Preconditions.checkNotNull(coreComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs contentManagerProvider, typed by its interface.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_contentManager implements Provider<IContentManager> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_contentManager(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public IContentManager get() {
      return Preconditions.checkNotNull(coreComponent.contentManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs albumManagerProvider, typed by its interface.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_albumManager implements Provider<IAlbumManager> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_albumManager(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public IAlbumManager get() {
      return Preconditions.checkNotNull(coreComponent.albumManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs uploadSettingsWatcherProvider.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_uploadSettingsWatcher implements Provider<UploadSettingsWatcher> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_uploadSettingsWatcher(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public UploadSettingsWatcher get() {
      return Preconditions.checkNotNull(coreComponent.uploadSettingsWatcher(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs socialImportManagerProvider, typed by its interface.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_socialImportManager implements Provider<ISocialImportManager> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_socialImportManager(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public ISocialImportManager get() {
      return Preconditions.checkNotNull(coreComponent.socialImportManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs editProcessingManagerProvider, typed by its interface.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_editProcessingManager implements Provider<IEditProcessingManager> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_editProcessingManager(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public IEditProcessingManager get() {
      return Preconditions.checkNotNull(coreComponent.editProcessingManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs uploadRepositoryProvider, one of the most widely read providers in the second pass.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_uploadRepository implements Provider<UploadRepository> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_uploadRepository(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public UploadRepository get() {
      return Preconditions.checkNotNull(coreComponent.uploadRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same return type as the next adapter. Only the CoreComponent method called,
   * appSharedPreferences, tells them apart.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_appSharedPreferences implements Provider<SharedPreferences> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_appSharedPreferences(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(coreComponent.appSharedPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls userSharedPreferences, the second of the two SharedPreferences adapters.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_userSharedPreferences implements Provider<SharedPreferences> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_userSharedPreferences(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(coreComponent.userSharedPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs viewModelFactoryProvider.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_viewModelFactory implements Provider<ViewModelFactory> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_viewModelFactory(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public ViewModelFactory get() {
      return Preconditions.checkNotNull(coreComponent.viewModelFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs contentDetailsManagerProvider, typed by its interface.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_contentDetailsManager implements Provider<IContentDetailsManager> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_contentDetailsManager(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public IContentDetailsManager get() {
      return Preconditions.checkNotNull(coreComponent.contentDetailsManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs contentRepositoryProvider.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_contentRepository implements Provider<ContentRepository> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_contentRepository(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public ContentRepository get() {
      return Preconditions.checkNotNull(coreComponent.contentRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs albumRepositoryProvider.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_albumRepository implements Provider<AlbumRepository> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_albumRepository(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public AlbumRepository get() {
      return Preconditions.checkNotNull(coreComponent.albumRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs searchManagerProvider, typed by its interface.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_searchManager implements Provider<ISearchManager> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_searchManager(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public ISearchManager get() {
      return Preconditions.checkNotNull(coreComponent.searchManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs busProvider, the first argument of each fragment injector.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_bus implements Provider<Bus> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_bus(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public Bus get() {
      return Preconditions.checkNotNull(coreComponent.bus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs notificationRepositoryProvider, read only by the notification interactor factory.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_notificationRepository implements Provider<NotificationRepository> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_notificationRepository(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public NotificationRepository get() {
      return Preconditions.checkNotNull(coreComponent.notificationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs booleanCacheProvider.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_booleanCache implements Provider<BooleanCache> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_booleanCache(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public BooleanCache get() {
      return Preconditions.checkNotNull(coreComponent.booleanCache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs voucherRepositoryProvider.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_voucherRepository implements Provider<VoucherRepository> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_voucherRepository(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public VoucherRepository get() {
      return Preconditions.checkNotNull(coreComponent.voucherRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs tagsManagerProvider, typed by its interface.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_tagsManager implements Provider<ITagsManager> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_tagsManager(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public ITagsManager get() {
      return Preconditions.checkNotNull(coreComponent.tagsManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls CoreComponent.thumbnailUtils() to supply the ThumbnailHelper type.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_thumbnailUtils implements Provider<ThumbnailHelper> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_thumbnailUtils(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public ThumbnailHelper get() {
      return Preconditions.checkNotNull(coreComponent.thumbnailUtils(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs authUtilProvider, typed by its interface.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_authUtil implements Provider<IAuthUtil> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_authUtil(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public IAuthUtil get() {
      return Preconditions.checkNotNull(coreComponent.authUtil(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs userApiProvider, read only by the onboarding presenter injector.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_userApi implements Provider<IUserApi> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_userApi(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public IUserApi get() {
      return Preconditions.checkNotNull(coreComponent.userApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs stringCacheProvider.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_stringCache implements Provider<StringCache> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_stringCache(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public StringCache get() {
      return Preconditions.checkNotNull(coreComponent.stringCache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs mediaRepositoryProvider.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_mediaRepository implements Provider<MediaRepository> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_mediaRepository(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public MediaRepository get() {
      return Preconditions.checkNotNull(coreComponent.mediaRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs editContentManagerProvider, typed by its interface.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_editContentManager implements Provider<IEditContentManager> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_editContentManager(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public IEditContentManager get() {
      return Preconditions.checkNotNull(coreComponent.editContentManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs contentHashRepositoryProvider.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_contentHashRepository implements Provider<ContentHashRepository> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_contentHashRepository(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public ContentHashRepository get() {
      return Preconditions.checkNotNull(coreComponent.contentHashRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs albumMetadataStoreProvider.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_albumMetadataStore implements Provider<AlbumMetadataStore> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_albumMetadataStore(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public AlbumMetadataStore get() {
      return Preconditions.checkNotNull(coreComponent.albumMetadataStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Keeps the full generic type Cache<String, ContentDetails>, so no cast is needed in the
   * ContentDetailsManager injector.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_contentDetailsCache implements Provider<Cache<String, ContentDetails>> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_contentDetailsCache(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public Cache<String, ContentDetails> get() {
      return Preconditions.checkNotNull(coreComponent.contentDetailsCache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs deleteContentManagerProvider, typed by its interface.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_deleteContentManager implements Provider<IDeleteContentManager> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_deleteContentManager(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public IDeleteContentManager get() {
      return Preconditions.checkNotNull(coreComponent.deleteContentManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs transferUtilityProviderProvider, read only by the upload worker injector.
   */
  private static class com_pelbevia_android_dependencies_components_CoreComponent_transferUtilityProvider implements Provider<TransferUtilityProvider> {
    private final CoreComponent coreComponent;

    com_pelbevia_android_dependencies_components_CoreComponent_transferUtilityProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public TransferUtilityProvider get() {
      return Preconditions.checkNotNull(coreComponent.transferUtilityProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the two modules and the CoreComponent. Each setter rejects null and returns the same
   * builder for chaining. build() fills in default modules and requires the CoreComponent.
   */
  public static final class Builder {
    /**
     * Optional. When unset, build() creates a new HelpersModule.
     */
    private HelpersModule helpersModule;

    /**
     * Optional. When unset, build() creates a new PresentersModule.
     */
    private PresentersModule presentersModule;

    /**
     * Required. It backs every CoreComponent adapter, and build() refuses to run without it.
     */
    private CoreComponent coreComponent;

    /**
     * Private, so DaggerAppComponent.builder() is the only way to get a Builder.
     */
    private Builder() {
    }

    /**
     * Fields are not cleared, so calling build() twice yields two components that share the same
     * module and CoreComponent instances.
     */
    public AppComponent build() {
      // Defaulting happens here, on the builder itself, so a later build() reuses the module
      // created on the first call.
      if (this.helpersModule == null) {
        this.helpersModule = new HelpersModule();
      }
      if (this.presentersModule == null) {
        this.presentersModule = new PresentersModule();
      }
      // Thrown before any field is wired, so a missing CoreComponent never reaches an adapter. The
      // message uses the interface's canonical name.
      if (this.coreComponent == null) {
        throw new IllegalStateException(CoreComponent.class.getCanonicalName() + " must be set");
      }
      // The constructor reads all three builder fields during initializeFirst and later passes.
      return new DaggerAppComponent(this);
    }

    public Builder presentersModule(PresentersModule presentersModule) {
      // A null module throws NullPointerException at once, rather than falling back to the default
      // in build().
      this.presentersModule = Preconditions.checkNotNull(presentersModule);
      return this;
    }

    public Builder helpersModule(HelpersModule helpersModule) {
      // A null module throws NullPointerException at once, rather than falling back to the default
      // in build().
      this.helpersModule = Preconditions.checkNotNull(helpersModule);
      return this;
    }

    public Builder coreComponent(CoreComponent coreComponent) {
      // Rejects null right away, so the IllegalStateException in build() only covers the case
      // where this setter was never called.
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }
  }
}
