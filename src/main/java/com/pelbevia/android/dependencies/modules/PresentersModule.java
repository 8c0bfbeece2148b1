/*
 * Declares how the dependency graph builds each screen presenter, with one @Provides method per
 * presenter type. None of the methods is scoped, so every injection calls the method again and
 * gets a fresh presenter; this module shares no presenter between screens. Most presenters are
 * built with no arguments. The rest receive repositories, managers, interactors and services that
 * the graph resolves by parameter type and passes straight to the constructor in declared order.
 * Each return type appears only once, because two methods returning the same type would be a
 * duplicate binding that Dagger rejects.
 */
package com.pelbevia.android.dependencies.modules;

import android.content.Context;

import com.pelbevia.android.data.album.AlbumRepository;
import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.data.upload.UploadRepository;
import com.pelbevia.android.domain.interactor.album.EditAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.FindAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.GetAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.RequestAlbumsInteractor;
import com.pelbevia.android.feature.account.IManageSettingsPresenter;
import com.pelbevia.android.feature.account.IMobileDataPresenter;
import com.pelbevia.android.feature.account.ISettingsPresenter;
import com.pelbevia.android.feature.account.ISyncFolderViewerPresenter;
import com.pelbevia.android.feature.account.ManageSettingsPresenter;
import com.pelbevia.android.feature.account.MobileDataPresenter;
import com.pelbevia.android.feature.account.SettingsPresenter;
import com.pelbevia.android.feature.account.SyncFolderViewerPresenter;
import com.pelbevia.android.feature.album.AlbumActivityPresenter;
import com.pelbevia.android.feature.album.AlbumFragmentPresenter;
import com.pelbevia.android.feature.album.IAlbumActivityPresenter;
import com.pelbevia.android.feature.album.IAlbumFragmentPresenter;
import com.pelbevia.android.feature.album.contentpager.AlbumItemPagerPresenter;
import com.pelbevia.android.feature.common.folderpicker.IUploadFolderPickerPresenter;
import com.pelbevia.android.feature.common.folderpicker.UploadFolderPickerPresenter;
import com.pelbevia.android.feature.common.foldersync.FolderSyncPresenter;
import com.pelbevia.android.feature.common.foldersync.IFolderSyncPresenter;
import com.pelbevia.android.feature.common.mediapicker.IUploadMediaPickerPresenter;
import com.pelbevia.android.feature.common.mediapicker.UploadMediaPickerPresenter;
import com.pelbevia.android.feature.common.uploadsettings.IUploadSettingsPresenter;
import com.pelbevia.android.feature.common.uploadsettings.UploadSettingsPresenter;
import com.pelbevia.android.feature.edit.IEditProcessingManager;
import com.pelbevia.android.feature.infopanel.ContentInfoPresenter;
import com.pelbevia.android.feature.infopanel.IContentInfoPresenter;
import com.pelbevia.android.feature.intro.IIntroPresenter;
import com.pelbevia.android.feature.intro.IntroPresenter;
import com.pelbevia.android.feature.invite.ContactListPresenter;
import com.pelbevia.android.feature.invite.IContactsListPresenter;
import com.pelbevia.android.feature.login.ILoginPresenter;
import com.pelbevia.android.feature.login.LoginPresenter;
import com.pelbevia.android.feature.onboarding.IOnboardingActivityPresenter;
import com.pelbevia.android.feature.onboarding.OnboardingActivityPresenter;
import com.pelbevia.android.feature.search.manager.ISearchManager;
import com.pelbevia.android.feature.splash.ISplashPresenter;
import com.pelbevia.android.feature.splash.SplashPresenter;
import com.pelbevia.android.feature.tagging.IPhotoTagsPresenter;
import com.pelbevia.android.feature.tagging.PhotoTagsPresenter;
import com.pelbevia.android.feature.tagging.TagsPresenter;
import com.pelbevia.android.feature.timeline.ContentPresenter;
import com.pelbevia.android.feature.timeline.IContentPresenter;
import com.pelbevia.android.feature.timeline.TimelineItemPagerPresenter;
import com.pelbevia.android.feature.timeline.activeuploads.ActiveUploadsPresenter;
import com.pelbevia.android.feature.timeline.activeuploads.IActiveUploadsPresenter;
import com.pelbevia.android.manager.interfaces.IContentDetailsManager;
import com.pelbevia.android.manager.interfaces.IContentManager;
import com.pelbevia.android.manager.interfaces.IDeleteContentManager;
import com.pelbevia.android.manager.interfaces.ISocialImportManager;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.network.IContentDownloader;
import com.pelbevia.android.network.interfaces.IApiService;
import com.pelbevia.android.presenters.AlbumCreatorPresenter;
import com.pelbevia.android.presenters.FilteredTimelinePresenter;
import com.pelbevia.android.presenters.MultiselectTimelinePresenter;
import com.pelbevia.android.presenters.SocialImportReAuthPresenter;
import com.pelbevia.android.presenters.TimelinePresenter;
import com.pelbevia.android.presenters.interfaces.IAlbumCreatorPresenter;
import com.pelbevia.android.presenters.interfaces.IFilteredTimelinePresenter;
import com.pelbevia.android.presenters.interfaces.IMultiselectTimelinePresenter;
import com.pelbevia.android.presenters.interfaces.ISocialImportReAuthPresenter;
import com.pelbevia.android.presenters.interfaces.ITimelinePresenter;
import com.pelbevia.android.tracking.TrackerManager;
import com.squareup.otto.Bus;

import dagger.Provides;

/**
 * Dagger matches these methods to injection sites by return type alone, so a method's name has no
 * effect on which field receives its presenter; for example, provideWelcomeActivityPresenter
 * serves requests for IIntroPresenter.
 */
@dagger.Module
public class PresentersModule {

  /**
   * @return Presenter which handle actions in Active uploads list.
   */
  @Provides
  public IActiveUploadsPresenter provideActiveUploadsPresenter() {
    // Built with no constructor arguments, so nothing from the graph reaches it through this
    // method; each call returns a separate instance.
    return new ActiveUploadsPresenter();
  }

  /**
   * @return Folder syncing presenter
   */
  @Provides
  public IFolderSyncPresenter provideFolderSyncingPresenter() {
    // A screen that injects IFolderSyncPresenter in two places gets two distinct objects, since
    // this binding is unscoped.
    return new FolderSyncPresenter();
  }

  /**
   * @return presenter which handle actions with Photo Info
   */
  @Provides
  public IContentInfoPresenter providePhotoInfoPresenter() {
    // The binding key is IContentInfoPresenter; the photo-info wording in the method name plays no
    // part in where the presenter is injected.
    return new ContentInfoPresenter();
  }

  /**
   * @return Presenter which handles user actions in the sync folder view.
   */
  @Provides
  public ISyncFolderViewerPresenter provideSyncFolderViewerPresenter() {
    return new SyncFolderViewerPresenter();
  }

  /**
   * @return Tag list presenter
   */
  @Provides
  public IPhotoTagsPresenter provideTagListPresenter() {
    // Bound as IPhotoTagsPresenter; tagsPresenter() below is a separate binding under the concrete
    // TagsPresenter type, so a request for one never resolves to the other.
    return new PhotoTagsPresenter();
  }

  /**
   * @return Upload folder picker presenter
   */
  @Provides
  public IUploadFolderPickerPresenter provideUploadFolderPickerPresenter() {
    return new UploadFolderPickerPresenter();
  }

  /**
   * @return Upload media picker presenter
   */
  @Provides
  public IUploadMediaPickerPresenter provideUploadPhotoPickerPresenter() {
    // The key is IUploadMediaPickerPresenter, whatever the method name says, so injection sites
    // must request that interface.
    return new UploadMediaPickerPresenter();
  }

  /**
   * @return Mobile data presenter
   */
  @Provides
  public IMobileDataPresenter provideMobileDataPresenter() {
    return new MobileDataPresenter();
  }

  /**
   * @return Intro presenter
   */
  @Provides
  public IIntroPresenter provideWelcomeActivityPresenter() {
    // Bound to IIntroPresenter, so a field must be typed as that interface to receive this
    // presenter.
    return new IntroPresenter();
  }

  /**
   * @return Content details presenter
   */
  @Provides
  public IContentPresenter provideTimelineItemDetailPresenter(Context applicationContext,
                                                              IContentDetailsManager contentDetailsManager, IDeleteContentManager deleteContentManager,
                                                              TrackerManager trackerManager, IContentDownloader contentDownloader,
                                                              ContentRepository contentRepository, IEditProcessingManager editProcessingManager, EditAlbumInteractor editAlbumInteractor) {
    // Eight dependencies are resolved by the graph and passed in the order the ContentPresenter
    // constructor declares them. The Context is whatever unqualified Context binding the graph
    // has, because the parameter name applicationContext is not a qualifier. A new constructor
    // parameter must be added here as well, or this method cannot build the presenter.
    return new ContentPresenter(applicationContext, contentDetailsManager, deleteContentManager,
            trackerManager, contentDownloader, contentRepository, editProcessingManager, editAlbumInteractor);
  }

  /**
   * @return Presenter for the timeline changed by filters.
   */
  @Provides
  public IFilteredTimelinePresenter provideFilteredTimelinePresenter() {
    // The filtered, multiselect and general timeline presenters are three independent bindings, so
    // they share no presenter state through this module.
    return new FilteredTimelinePresenter();
  }

  /**
   * @return Presenter for the timeline in multiselecting mode.
   */
  @Provides
  public IMultiselectTimelinePresenter provideMultiselectTimelinePresenter() {
    return new MultiselectTimelinePresenter();
  }

  /**
   * @return Presenter for the general timeline.
   */
  @Provides
  public ITimelinePresenter provideTimelinePresenter() {
    return new TimelinePresenter();
  }

  /**
   * @return Presenter which handel Social import relogin action.
   */
  @Provides
  public ISocialImportReAuthPresenter provideSocialImportReAuthPresenter() {
    return new SocialImportReAuthPresenter();
  }

  /**
   * @return Tag editing presenter
   */
  @Provides
  public TagsPresenter tagsPresenter() {
    // Bound under the concrete class rather than an interface, so only fields typed as
    // TagsPresenter itself are satisfied by this method.
    return new TagsPresenter();
  }

  /**
   * @return Provide login presenter
   */
  @Provides
  public ILoginPresenter provideLoginPresenter() {
    return new LoginPresenter();
  }

  /**
   * @return Provide presenter for viewing timeline items by view pager.
   */
  @Provides
  public TimelineItemPagerPresenter provideTimelineItemPagerPresenter(
          ContentRepository contentRepository, AlbumRepository albumRepository,
          IContentManager contentManager, ISearchManager searchManager, IApiService apiService) {
    // Bound as the concrete TimelineItemPagerPresenter; its five dependencies, including
    // ISearchManager, are passed in constructor order.
    return new TimelineItemPagerPresenter(contentRepository, albumRepository, contentManager,
            searchManager, apiService);
  }

  /**
   * @return Provide presenter for viewing content by view pager.
   */
  @Provides
  public AlbumItemPagerPresenter provideAlbumItemPagerPresenter(ContentRepository contentRepository,
                                                                AlbumRepository albumRepository, IContentManager contentManager, IApiService apiService) {
    // Takes the same dependencies as the timeline pager minus ISearchManager, four in constructor
    // order, and is bound as the concrete AlbumItemPagerPresenter.
    return new AlbumItemPagerPresenter(contentRepository, albumRepository, contentManager,
            apiService);
  }

  /**
   * @return Upload settings presenter
   */
  @Provides
  public IUploadSettingsPresenter provideUploadSettingsPresenter(UploadRepository uploadRepository,
                                                          IUserManager accountManager) {
    // The IUserManager parameter is named accountManager but is resolved by type, so it receives
    // the graph's IUserManager binding.
    return new UploadSettingsPresenter(uploadRepository,
            accountManager);
  }

  /**
   * @return Provide splash activity presenter
   */
  @Provides
  public ISplashPresenter provideSplashPresenter() {
    return new SplashPresenter();
  }

  /**
   * @return Manage settings presenter
   */
  @Provides
  public IManageSettingsPresenter provideManageSettingsPresenter(
          ISocialImportManager socialImportManager) {
    // The only dependency is the graph's ISocialImportManager; each call wraps whatever instance
    // that binding yields for the current request in a fresh presenter.
    return new ManageSettingsPresenter(socialImportManager);
  }

  @Provides
  public ISettingsPresenter providesSettingsPresenter() {
    // Like the other argument-free methods, this one is unscoped and bound under its interface,
    // ISettingsPresenter.
    return new SettingsPresenter();
  }

  /**
   * @return Album creator presenter
   */
  @Provides
  public IAlbumCreatorPresenter providesAlbumCreatorPresenter() {
    // Each request for IAlbumCreatorPresenter creates a new creator presenter.
    return new AlbumCreatorPresenter();
  }

  /**
   * @return Top level album presenter
   */
  @Provides
  public IAlbumActivityPresenter provideAlbumsPresenter(Bus assetsStoreBus, IUserManager userManager,
                                                 TrackerManager trackerManager, RequestAlbumsInteractor requestAlbumsInteractor,
                                                 GetAlbumInteractor getAlbumInteractor, FindAlbumInteractor findAlbumInteractor) {
    // The Bus is resolved by type without a qualifier, so the name assetsStoreBus does not select
    // a particular bus. The six arguments go to AlbumActivityPresenter in the order declared here.
    return new AlbumActivityPresenter(assetsStoreBus, userManager, trackerManager, requestAlbumsInteractor, getAlbumInteractor, findAlbumInteractor);
  }

  /**
   * @return All albums list presenter
   */
  @Provides
  public IAlbumFragmentPresenter providesAllAlbumsListPresenter(Context applicationContext,
                                                                ContentRepository contentRepository, AlbumRepository albumRepository, IContentManager contentManager) {
    // Receives Context, ContentRepository, AlbumRepository and IContentManager in constructor
    // order. Whether this presenter and the pager presenters share one repository object depends
    // on how the repository bindings are scoped, not on this module.
    return new AlbumFragmentPresenter(applicationContext, contentRepository,
            albumRepository, contentManager);
  }

  /**
   * @return Contacts list presenter
   */
  @Provides
  public IContactsListPresenter providesContactsListPresenter() {
    // Unscoped and argument-free; a new contacts presenter is created per injection.
    return new ContactListPresenter();
  }

  /**
   * @return Onboarding Activity presenter
   */
  @Provides
  public IOnboardingActivityPresenter providesOnboardingActivityPresenter() {
    // Each onboarding screen injection gets its own OnboardingActivityPresenter.
    return new OnboardingActivityPresenter();
  }
}
