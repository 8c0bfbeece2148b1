/*
 * Builds and holds the app-wide object graph behind CoreComponent. A Builder collects module
 * instances, the private constructor hands them to initialize(), and initialize() wires one
 * Provider per binding in dependency order, so every provider exists before any later provider
 * that consumes it. Nearly every binding is wrapped in DoubleCheck, which makes it a lazily
 * created, single instance for the life of this component; some interactors, both view models and
 * the notification API are left unwrapped and rebuilt on each get(). Three dependency cycles (API
 * service, content manager, upload manager) are closed with DelegateFactory placeholders that are
 * filled in once the real provider exists, and the public accessors just call get(), so no object
 * is built until first asked for.
 */
package com.pelbevia.android.dependencies.components;

import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.crashreporting.CrashReporter;
import com.pelbevia.android.data.AmazonS3ClientProvider;
import com.pelbevia.android.data.AmazonS3ClientProvider_Factory;
import com.pelbevia.android.data.ContentResolverProvider;
import com.pelbevia.android.data.ContentResolverProvider_Factory;
import com.pelbevia.android.data.DBManager;
import com.pelbevia.android.data.DBManager_Factory;
import com.pelbevia.android.data.HasherProvider;
import com.pelbevia.android.data.HasherProvider_Factory;
import com.pelbevia.android.data.TransferUtilityProvider;
import com.pelbevia.android.data.TransferUtilityProvider_Factory;
import com.pelbevia.android.data.album.AlbumLocalDataSource;
import com.pelbevia.android.data.album.AlbumRemoteDataSource;
import com.pelbevia.android.data.album.AlbumRepository;
import com.pelbevia.android.data.album.AlbumRepository_Factory;
import com.pelbevia.android.data.album.local.AlbumDbDataSource;
import com.pelbevia.android.data.album.local.AlbumDbDataSource_Factory;
import com.pelbevia.android.data.album.metadata.AlbumMetadataStore;
import com.pelbevia.android.data.album.metadata.AlbumMetadataStore_Factory;
import com.pelbevia.android.data.album.remote.AlbumApi;
import com.pelbevia.android.data.album.remote.AlbumApi_Factory;
import com.pelbevia.android.data.album.remote.AlbumServerDataSource;
import com.pelbevia.android.data.album.remote.AlbumServerDataSource_Factory;
import com.pelbevia.android.data.auth.AuthLocalDataSource;
import com.pelbevia.android.data.auth.AuthRemoteDataSource;
import com.pelbevia.android.data.auth.AuthRepository;
import com.pelbevia.android.data.auth.AuthRepository_Factory;
import com.pelbevia.android.data.auth.local.AuthSharedPreferencesDataSource;
import com.pelbevia.android.data.auth.local.AuthSharedPreferencesDataSource_Factory;
import com.pelbevia.android.data.auth.remote.AuthApi;
import com.pelbevia.android.data.auth.remote.AuthApi_Factory;
import com.pelbevia.android.data.auth.remote.AuthServerDataSource;
import com.pelbevia.android.data.auth.remote.AuthServerDataSource_Factory;
import com.pelbevia.android.data.aws.AWSLocalDataSource;
import com.pelbevia.android.data.aws.AWSRemoteDataSource;
import com.pelbevia.android.data.aws.AWSRepository;
import com.pelbevia.android.data.aws.AWSRepository_Factory;
import com.pelbevia.android.data.aws.local.AWSSharedPreferencesDataSource;
import com.pelbevia.android.data.aws.local.AWSSharedPreferencesDataSource_Factory;
import com.pelbevia.android.data.aws.remote.AWSApi;
import com.pelbevia.android.data.aws.remote.AWSApi_Factory;
import com.pelbevia.android.data.aws.remote.AWSServerDataSource;
import com.pelbevia.android.data.aws.remote.AWSServerDataSource_Factory;
import com.pelbevia.android.data.common.cache.Cache;
import com.pelbevia.android.data.content.ContentLocalDataSource;
import com.pelbevia.android.data.content.ContentRemoteDataSource;
import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.data.content.ContentRepository_Factory;
import com.pelbevia.android.data.content.local.ContentDBDataSource;
import com.pelbevia.android.data.content.local.ContentDBDataSource_Factory;
import com.pelbevia.android.data.content.remote.ContentApi;
import com.pelbevia.android.data.content.remote.ContentApi_Factory;
import com.pelbevia.android.data.content.remote.ContentServerDataSource;
import com.pelbevia.android.data.content.remote.ContentServerDataSource_Factory;
import com.pelbevia.android.data.hashing.ContentHashLocalDataSource;
import com.pelbevia.android.data.hashing.ContentHashRepository;
import com.pelbevia.android.data.hashing.ContentHashRepository_Factory;
import com.pelbevia.android.data.hashing.local.ContentHashDBDataSource;
import com.pelbevia.android.data.hashing.local.ContentHashDBDataSource_Factory;
import com.pelbevia.android.data.media.MediaLocalDataSource;
import com.pelbevia.android.data.media.MediaRepository;
import com.pelbevia.android.data.media.MediaRepository_Factory;
import com.pelbevia.android.data.media.local.MediaContentResolverDataSource;
import com.pelbevia.android.data.media.local.MediaContentResolverDataSource_Factory;
import com.pelbevia.android.data.model.ContentDetails;
import com.pelbevia.android.data.notification.NotificationRemoteDataSource;
import com.pelbevia.android.data.notification.NotificationRepository;
import com.pelbevia.android.data.notification.NotificationRepository_Factory;
import com.pelbevia.android.data.notification.remote.NotificationApi;
import com.pelbevia.android.data.notification.remote.NotificationApi_Factory;
import com.pelbevia.android.data.notification.remote.response.NotificationServerDataSource;
import com.pelbevia.android.data.notification.remote.response.NotificationServerDataSource_Factory;
import com.pelbevia.android.data.upload.UploadLocalDataSource;
import com.pelbevia.android.data.upload.UploadMetaDataSource;
import com.pelbevia.android.data.upload.UploadRepository;
import com.pelbevia.android.data.upload.UploadRepository_Factory;
import com.pelbevia.android.data.upload.local.UploadDBDataSource;
import com.pelbevia.android.data.upload.local.UploadDBDataSource_Factory;
import com.pelbevia.android.data.upload.meta.UploadSharedPreferencesDataSource;
import com.pelbevia.android.data.upload.meta.UploadSharedPreferencesDataSource_Factory;
import com.pelbevia.android.data.voucher.VoucherRemoteDataSource;
import com.pelbevia.android.data.voucher.VoucherRepository;
import com.pelbevia.android.data.voucher.VoucherRepository_Factory;
import com.pelbevia.android.data.voucher.remote.VoucherApi;
import com.pelbevia.android.data.voucher.remote.VoucherApi_Factory;
import com.pelbevia.android.data.voucher.remote.VoucherServerDataSource;
import com.pelbevia.android.data.voucher.remote.VoucherServerDataSource_Factory;
import com.pelbevia.android.dependencies.modules.AlbumModule;
import com.pelbevia.android.dependencies.modules.AlbumModule_ProvideAlbumLocalDataSourceFactory;
import com.pelbevia.android.dependencies.modules.AlbumModule_ProvideAlbumRemoteDataSourceFactory;
import com.pelbevia.android.dependencies.modules.ApiModule;
import com.pelbevia.android.dependencies.modules.ApiModule_ProvideApiServiceFactory;
import com.pelbevia.android.dependencies.modules.ApiModule_ProvideAuthenticatorFactory;
import com.pelbevia.android.dependencies.modules.ApiModule_ProvideUserApiFactory;
import com.pelbevia.android.dependencies.modules.AppModule;
import com.pelbevia.android.dependencies.modules.AppModule_ProvideAppPresenterFactory;
import com.pelbevia.android.dependencies.modules.AppModule_ProvideAppSharedPreferencesFactory;
import com.pelbevia.android.dependencies.modules.AppModule_ProvideApplicationContextFactory;
import com.pelbevia.android.dependencies.modules.AppModule_ProvideBooleanCacheFactory;
import com.pelbevia.android.dependencies.modules.AppModule_ProvideDbThreadExecutorFactory;
import com.pelbevia.android.dependencies.modules.AppModule_ProvideDeviceUIDFactory;
import com.pelbevia.android.dependencies.modules.AppModule_ProvideEventBusFactory;
import com.pelbevia.android.dependencies.modules.AppModule_ProvidePelbeviaApplicationFactory;
import com.pelbevia.android.dependencies.modules.AppModule_ProvidePostExecutionThreadFactory;
import com.pelbevia.android.dependencies.modules.AppModule_ProvideStringCacheFactory;
import com.pelbevia.android.dependencies.modules.AppModule_ProvideThreadExecutorFactory;
import com.pelbevia.android.dependencies.modules.AppModule_ProvideUserSharedPreferencesFactory;
import com.pelbevia.android.dependencies.modules.AuthModule;
import com.pelbevia.android.dependencies.modules.AuthModule_AuthLocalDataSourceFactory;
import com.pelbevia.android.dependencies.modules.AuthModule_AuthRemoteDataSourceFactory;
import com.pelbevia.android.dependencies.modules.AwsModule;
import com.pelbevia.android.dependencies.modules.AwsModule_ProvideAWSLocalDataSourceFactory;
import com.pelbevia.android.dependencies.modules.AwsModule_ProvideAWSRemoteDataSourceFactory;
import com.pelbevia.android.dependencies.modules.ContentModule;
import com.pelbevia.android.dependencies.modules.ContentModule_ContentDetailsCacheFactory;
import com.pelbevia.android.dependencies.modules.ContentModule_ContentLocalDataSourceFactory;
import com.pelbevia.android.dependencies.modules.ContentModule_ContentManagerFactory;
import com.pelbevia.android.dependencies.modules.ContentModule_ContentRemoteDataSourceFactory;
import com.pelbevia.android.dependencies.modules.CrashReportModule;
import com.pelbevia.android.dependencies.modules.CrashReportModule_ProvideCrashlyticsCrashReporterFactory;
import com.pelbevia.android.dependencies.modules.DbModule;
import com.pelbevia.android.dependencies.modules.DbModule_ProvideAlbumItemDaoFactory;
import com.pelbevia.android.dependencies.modules.DbModule_ProvideContentHashDaoFactory;
import com.pelbevia.android.dependencies.modules.DbModule_ProvideDaoSessionFactory;
import com.pelbevia.android.dependencies.modules.DbModule_ProvideDatabaseFactory;
import com.pelbevia.android.dependencies.modules.DbModule_ProvideSQLiteDatabaseFactory;
import com.pelbevia.android.dependencies.modules.DbModule_ProvideTimelineItemDaoFactory;
import com.pelbevia.android.dependencies.modules.DbModule_ProvideUploadItemDaoFactory;
import com.pelbevia.android.dependencies.modules.MediaHasherModule;
import com.pelbevia.android.dependencies.modules.MediaHasherModule_ProvideContentHashLocalDataSourceFactory;
import com.pelbevia.android.dependencies.modules.MediaModule;
import com.pelbevia.android.dependencies.modules.MediaModule_MediaLocalDataSourceFactory;
import com.pelbevia.android.dependencies.modules.ModelModule;
import com.pelbevia.android.dependencies.modules.ModelModule_ProvideAlbumManagerFactory;
import com.pelbevia.android.dependencies.modules.ModelModule_ProvideContentDetailsManagerFactory;
import com.pelbevia.android.dependencies.modules.ModelModule_ProvideDeleteContentManagerFactory;
import com.pelbevia.android.dependencies.modules.ModelModule_ProvideEditContentManagerFactory;
import com.pelbevia.android.dependencies.modules.ModelModule_ProvideEditProcessingManagerFactory;
import com.pelbevia.android.dependencies.modules.ModelModule_ProvideSearchManagerFactory;
import com.pelbevia.android.dependencies.modules.ModelModule_ProvideSocialImportManagerFactory;
import com.pelbevia.android.dependencies.modules.ModelModule_ProvideTagsManagerFactory;
import com.pelbevia.android.dependencies.modules.ModelModule_ProvideUserManagerFactory;
import com.pelbevia.android.dependencies.modules.ModelModule_ProvideUserPreferencesManagerFactory;
import com.pelbevia.android.dependencies.modules.NotificationModule;
import com.pelbevia.android.dependencies.modules.NotificationModule_ProvideNotificationRemoteDataSourceFactory;
import com.pelbevia.android.dependencies.modules.PrintShopModule;
import com.pelbevia.android.dependencies.modules.PrintShopModule_PrintShopFactory;
import com.pelbevia.android.dependencies.modules.TrackingModule;
import com.pelbevia.android.dependencies.modules.TrackingModule_ProvidePelbeviaTrackerFactory;
import com.pelbevia.android.dependencies.modules.TrackingModule_ProvideTrackerManagerFactory;
import com.pelbevia.android.dependencies.modules.TrackingModule_ProvideTrackersFactory;
import com.pelbevia.android.dependencies.modules.UploadModule;
import com.pelbevia.android.dependencies.modules.UploadModule_UploadLocalDataSourceFactory;
import com.pelbevia.android.dependencies.modules.UploadModule_UploadMetaDataSourceFactory;
import com.pelbevia.android.dependencies.modules.UtilsModule;
import com.pelbevia.android.dependencies.modules.UtilsModule_ProvideAuthUtilFactory;
import com.pelbevia.android.dependencies.modules.UtilsModule_ProvidePremiumNotificationHelperFactory;
import com.pelbevia.android.dependencies.modules.UtilsModule_ProvideThumbnailUtilsFactory;
import com.pelbevia.android.dependencies.modules.VoucherModule;
import com.pelbevia.android.dependencies.modules.VoucherModule_ProvideVoucherRemoteDataSourceFactory;
import com.pelbevia.android.domain.executor.ContentCreatorExecutor;
import com.pelbevia.android.domain.executor.ContentCreatorExecutor_Factory;
import com.pelbevia.android.domain.executor.ContentPrunerExecutor;
import com.pelbevia.android.domain.executor.ContentPrunerExecutor_Factory;
import com.pelbevia.android.domain.executor.ContentUploaderExecutor;
import com.pelbevia.android.domain.executor.ContentUploaderExecutor_Factory;
import com.pelbevia.android.domain.executor.JobExecutor;
import com.pelbevia.android.domain.executor.JobExecutor_Factory;
import com.pelbevia.android.domain.executor.MediaHasherExecutor;
import com.pelbevia.android.domain.executor.MediaHasherExecutor_Factory;
import com.pelbevia.android.domain.executor.PostExecutionThread;
import com.pelbevia.android.domain.executor.ThreadExecutor;
import com.pelbevia.android.domain.executor.UiThread_Factory;
import com.pelbevia.android.domain.executor.UploadManagerExecutor;
import com.pelbevia.android.domain.executor.UploadManagerExecutor_Factory;
import com.pelbevia.android.domain.executor.UploadRecalculatorExecutor;
import com.pelbevia.android.domain.executor.UploadRecalculatorExecutor_Factory;
import com.pelbevia.android.domain.interactor.album.GetAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.GetAlbumInteractor_Factory;
import com.pelbevia.android.domain.interactor.album.RemoveCollaboratorInteractor;
import com.pelbevia.android.domain.interactor.album.RemoveCollaboratorInteractor_Factory;
import com.pelbevia.android.domain.interactor.album.UnshareAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.UnshareAlbumInteractor_Factory;
import com.pelbevia.android.domain.interactor.album.UpdatePublicLinkSettingsInteractor;
import com.pelbevia.android.domain.interactor.album.UpdatePublicLinkSettingsInteractor_Factory;
import com.pelbevia.android.domain.interactor.auth.RefreshTokenInteractor;
import com.pelbevia.android.domain.interactor.auth.RefreshTokenInteractor_Factory;
import com.pelbevia.android.domain.interactor.auth.SoftLogoutInteractor;
import com.pelbevia.android.domain.interactor.auth.SoftLogoutInteractor_Factory;
import com.pelbevia.android.domain.interactor.content.CreateContentInteractor;
import com.pelbevia.android.domain.interactor.content.CreateContentInteractor_Factory;
import com.pelbevia.android.domain.interactor.upload.CreateUploadInteractor;
import com.pelbevia.android.domain.interactor.upload.CreateUploadInteractor_Factory;
import com.pelbevia.android.feature.common.ViewModelFactory;
import com.pelbevia.android.feature.common.ViewModelFactory_Factory;
import com.pelbevia.android.feature.edit.EditProcessingManager;
import com.pelbevia.android.feature.edit.EditProcessingManager_Factory;
import com.pelbevia.android.feature.edit.IEditProcessingManager;
import com.pelbevia.android.feature.onboarding.autoupload.OnboardingUploadSettingsViewModel;
import com.pelbevia.android.feature.onboarding.autoupload.OnboardingUploadSettingsViewModel_Factory;
import com.pelbevia.android.feature.search.manager.ISearchManager;
import com.pelbevia.android.feature.sharesettings.ShareSettingsViewModel;
import com.pelbevia.android.feature.sharesettings.ShareSettingsViewModel_Factory;
import com.pelbevia.android.feature.tagging.ITagsManager;
import com.pelbevia.android.manager.BooleanCache;
import com.pelbevia.android.manager.ContentManager;
import com.pelbevia.android.manager.ContentManager_Factory;
import com.pelbevia.android.manager.StringCache;
import com.pelbevia.android.manager.UserUpdater;
import com.pelbevia.android.manager.UserUpdater_Factory;
import com.pelbevia.android.manager.interfaces.IAlbumManager;
import com.pelbevia.android.manager.interfaces.IContentDetailsManager;
import com.pelbevia.android.manager.interfaces.IContentManager;
import com.pelbevia.android.manager.interfaces.IDeleteContentManager;
import com.pelbevia.android.manager.interfaces.IEditContentManager;
import com.pelbevia.android.manager.interfaces.ISocialImportManager;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.manager.printshop.PrintShop;
import com.pelbevia.android.model.AlbumItemDao;
import com.pelbevia.android.model.ContentHashDao;
import com.pelbevia.android.model.DaoSession;
import com.pelbevia.android.model.TimelineItemDao;
import com.pelbevia.android.model.UploadItemDao;
import com.pelbevia.android.network.AuthorizationInterceptor;
import com.pelbevia.android.network.AuthorizationInterceptor_Factory;
import com.pelbevia.android.network.PelbeviaAuthenticator;
import com.pelbevia.android.network.PelbeviaAuthenticator_Factory;
import com.pelbevia.android.network.OkHttpClientProvider;
import com.pelbevia.android.network.OkHttpClientProvider_Factory;
import com.pelbevia.android.network.OkHttpStack;
import com.pelbevia.android.network.OkHttpStack_Factory;
import com.pelbevia.android.network.VolleySingleton;
import com.pelbevia.android.network.VolleySingleton_Factory;
import com.pelbevia.android.network.interfaces.IApiService;
import com.pelbevia.android.network.interfaces.IUserApi;
import com.pelbevia.android.presenters.interfaces.IAppPresenter;
import com.pelbevia.android.service.upload.ContentCreator;
import com.pelbevia.android.service.upload.ContentCreator_Factory;
import com.pelbevia.android.service.upload.ContentPruner;
import com.pelbevia.android.service.upload.ContentPruner_Factory;
import com.pelbevia.android.service.upload.ContentUploader;
import com.pelbevia.android.service.upload.ContentUploader_Factory;
import com.pelbevia.android.service.upload.MediaHasher;
import com.pelbevia.android.service.upload.MediaHasher_Factory;
import com.pelbevia.android.service.upload.UploadManager;
import com.pelbevia.android.service.upload.UploadManager_Factory;
import com.pelbevia.android.service.upload.UploadRecalculator;
import com.pelbevia.android.service.upload.UploadRecalculator_Factory;
import com.pelbevia.android.service.upload.UploadSettingsWatcher;
import com.pelbevia.android.service.upload.UploadSettingsWatcher_Factory;
import com.pelbevia.android.tracking.PelbeviaTracker;
import com.pelbevia.android.tracking.Tracker;
import com.pelbevia.android.tracking.TrackerManager;
import com.pelbevia.android.util.PremiumNotificationHelper;
import com.pelbevia.android.util.ThumbnailHelper;
import com.pelbevia.android.util.interfaces.IAuthUtil;
import com.squareup.otto.Bus;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.Authenticator;

import org.greenrobot.greendao.database.Database;

/**
 * Implements CoreComponent by keeping one Provider field per binding; the constructor is private,
 * so the only way to get an instance is builder(), the module setters, then build().
 */
public final class DaggerCoreComponent implements CoreComponent {
  /**
   * User-level preferences, read by the auth and AWS preference sources and by the auth util; it
   * has the same type as appSharedPreferencesProvider but a different binding, so swapping the two
   * at a call site would silently read the wrong store.
   */
  private Provider<SharedPreferences> userSharedPreferencesProvider;

  private Provider<AuthSharedPreferencesDataSource> authSharedPreferencesDataSourceProvider;

  /**
   * Interface-typed view of the auth preference source, produced by AuthModule from the concrete
   * source below it; the auth repository depends on this interface rather than the concrete class.
   */
  private Provider<AuthLocalDataSource> authLocalDataSourceProvider;

  private Provider<Context> contextProvider;

  private Provider<IAuthUtil> authUtilProvider;

  private Provider<AuthApi> authApiProvider;

  private Provider<AuthServerDataSource> authServerDataSourceProvider;

  /**
   * Interface-typed view of the auth server source; together with the local source it is all
   * AuthRepository needs, and its chain reaches the API service placeholder through AuthApi.
   */
  private Provider<AuthRemoteDataSource> authRemoteDataSourceProvider;

  /**
   * Single AuthRepository shared by the interceptor, the authenticator, the content manager, the
   * refresh-token interactor and UserUpdater, so token state read by one is the state written by
   * another.
   */
  private Provider<AuthRepository> authRepositoryProvider;

  /**
   * Request interceptor for the HTTP client; it needs AuthRepository, which through AuthApi needs
   * the API service, which in turn needs the HTTP client, one leg of the cycle closed by the
   * apiService delegate.
   */
  private Provider<AuthorizationInterceptor> authorizationInterceptorProvider;

  private Provider<IAlbumManager> albumManagerProvider;

  private Provider<ISocialImportManager> socialImportManagerProvider;

  private Provider<IUserManager> userManagerProvider;

  /**
   * App-level preferences, used by the content and album metadata stores, upload metadata, the
   * user preferences manager, ContentManager and the soft-logout interactor.
   */
  private Provider<SharedPreferences> appSharedPreferencesProvider;

  private Provider<IUserPreferencesManager> userPreferencesManagerProvider;

  /**
   * Single SQLite database opened from the application context; the DAO session, every DAO, the
   * greenDAO Database wrapper and DBManager all derive from or share it.
   */
  private Provider<SQLiteDatabase> sqliteDatabaseProvider;

  /**
   * One DAO session for the component, so the timeline, album, upload and content-hash DAOs all
   * come from the same session.
   */
  private Provider<DaoSession> daoSessionProvider;

  private Provider<TimelineItemDao> timelineItemDaoProvider;

  private Provider<ContentDBDataSource> contentDBDataSourceProvider;

  private Provider<ContentLocalDataSource> contentLocalDataSourceProvider;

  private Provider<ContentApi> contentApiProvider;

  private Provider<ContentServerDataSource> contentServerDataSourceProvider;

  private Provider<ContentRemoteDataSource> contentRemoteDataSourceProvider;

  private Provider<ContentRepository> contentRepositoryProvider;

  private Provider<AlbumMetadataStore> albumMetadataStoreProvider;

  private Provider<AlbumItemDao> albumItemDaoProvider;

  private Provider<AlbumDbDataSource> albumDbDataSourceProvider;

  private Provider<AlbumLocalDataSource> albumLocalDataSourceProvider;

  private Provider<AlbumApi> albumApiProvider;

  private Provider<AlbumServerDataSource> albumServerDataSourceProvider;

  private Provider<AlbumRemoteDataSource> albumRemoteDataSourceProvider;

  private Provider<AlbumRepository> albumRepositoryProvider;

  /**
   * Concrete ContentManager; only the IContentManager binding below is built from it, and other
   * classes receive the interface.
   */
  private Provider<ContentManager> contentManagerImplProvider;

  /**
   * Holds a DelegateFactory placeholder while AlbumRepository is being wired, then is reassigned
   * to the real memoized provider; both forms return the same instance once the delegate is set.
   */
  private Provider<IContentManager> contentManagerProvider;

  private Provider<IContentDetailsManager> contentDetailsManagerProvider;

  /**
   * Concrete EditProcessingManager, kept separate so ModelModule can expose it as
   * IEditProcessingManager below; unlike the content manager there is no cycle here.
   */
  private Provider<EditProcessingManager> editProcessingManagerImplProvider;

  private Provider<IEditProcessingManager> editProcessingManagerProvider;

  private Provider<PrintShop> printShopProvider;

  /**
   * Device UID string, resolved once on first use and then reused by the S3 client provider and
   * the app tracker.
   */
  private Provider<String> deviceUIDProvider;

  private Provider<AWSSharedPreferencesDataSource> awsSharedPreferencesDataSourceProvider;

  private Provider<AWSLocalDataSource> awsLocalDataSourceProvider;

  private Provider<AWSApi> awsApiProvider;

  private Provider<AWSServerDataSource> awsServerDataSourceProvider;

  private Provider<AWSRemoteDataSource> awsRemoteDataSourceProvider;

  /**
   * Single AWSRepository combining the AWS preference source and AWS server source; the S3 client
   * provider reads it together with the device UID.
   */
  private Provider<AWSRepository> awsRepositoryProvider;

  private Provider<AmazonS3ClientProvider> amazonS3ClientProviderProvider;

  /**
   * Transfer utility built from the S3 client provider; shared by ContentPruner, ContentUploader
   * and the soft-logout interactor.
   */
  private Provider<TransferUtilityProvider> transferUtilityProviderProvider;

  /**
   * RxJava Scheduler for database work, given to UploadRepository; it is a different binding from
   * the job ThreadExecutor and the UI PostExecutionThread.
   */
  private Provider<Scheduler> dbThreadExecutorProvider;

  private Provider<UploadSharedPreferencesDataSource> uploadSharedPreferencesDataSourceProvider;

  private Provider<UploadMetaDataSource> uploadMetaDataSourceProvider;

  private Provider<UploadItemDao> uploadItemDaoProvider;

  private Provider<UploadDBDataSource> uploadDBDataSourceProvider;

  private Provider<UploadLocalDataSource> uploadLocalDataSourceProvider;

  /**
   * Single UploadRepository used by almost every upload-pipeline class, by the onboarding view
   * model and by CreateContentInteractor, so upload state is never split across copies.
   */
  private Provider<UploadRepository> uploadRepositoryProvider;

  private Provider<ContentPrunerExecutor> contentPrunerExecutorProvider;

  private Provider<ContentPruner> contentPrunerProvider;

  private Provider<ContentResolverProvider> contentResolverProviderProvider;

  private Provider<MediaContentResolverDataSource> mediaContentResolverDataSourceProvider;

  private Provider<MediaLocalDataSource> mediaLocalDataSourceProvider;

  private Provider<MediaRepository> mediaRepositoryProvider;

  private Provider<JobExecutor> jobExecutorProvider;

  /**
   * ThreadExecutor bound by AppModule from the single JobExecutor; interactors run their work
   * here.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  /**
   * Thread on which interactor results are delivered, bound by AppModule from a UiThread.
   */
  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Unscoped: no DoubleCheck wrapper, so every get() on this provider constructs a new
   * CreateUploadInteractor.
   */
  private Provider<CreateUploadInteractor> createUploadInteractorProvider;

  private Provider<ContentHashDao> contentHashDaoProvider;

  private Provider<ContentHashDBDataSource> contentHashDBDataSourceProvider;

  private Provider<ContentHashLocalDataSource> contentHashLocalDataSourceProvider;

  private Provider<ContentHashRepository> contentHashRepositoryProvider;

  private Provider<UploadRecalculatorExecutor> uploadRecalculatorExecutorProvider;

  private Provider<UploadRecalculator> uploadRecalculatorProvider;

  private Provider<HasherProvider> hasherProviderProvider;

  private Provider<PelbeviaTracker> pelbeviaTrackerProvider;

  /**
   * List of trackers built by TrackingModule from the app tracker; TrackerManager receives this
   * list.
   */
  private Provider<List<Tracker>> trackersProvider;

  private Provider<TrackerManager> trackerManagerProvider;

  /**
   * Unscoped like the other interactor providers, so each get() yields a fresh
   * CreateContentInteractor.
   */
  private Provider<CreateContentInteractor> createContentInteractorProvider;

  private Provider<ContentCreatorExecutor> contentCreatorExecutorProvider;

  private Provider<ContentCreator> contentCreatorProvider;

  private Provider<ContentUploaderExecutor> contentUploaderExecutorProvider;

  private Provider<ContentUploader> contentUploaderProvider;

  private Provider<MediaHasherExecutor> mediaHasherExecutorProvider;

  private Provider<MediaHasher> mediaHasherProvider;

  private Provider<UploadManagerExecutor> uploadManagerExecutorProvider;

  /**
   * Like contentManagerProvider, first a DelegateFactory placeholder handed to MediaHasher, then
   * reassigned to the real memoized UploadManager provider.
   */
  private Provider<UploadManager> uploadManagerProvider;

  private Provider<UserUpdater> userUpdaterProvider;

  /**
   * Unscoped, so each get() builds a new SoftLogoutInteractor; its dependencies include the API
   * service placeholder, which is what ties the authenticator into the API service cycle.
   */
  private Provider<SoftLogoutInteractor> softLogoutInteractorProvider;

  private Provider<RefreshTokenInteractor> refreshTokenInteractorProvider;

  private Provider<PelbeviaAuthenticator> pelbeviaAuthenticatorProvider;

  /**
   * okhttp3 Authenticator, bound by ApiModule from the app authenticator; it is given to the HTTP
   * client provider together with the authorization interceptor.
   */
  private Provider<Authenticator> authenticatorProvider;

  private Provider<OkHttpClientProvider> okHttpClientProviderProvider;

  private Provider<OkHttpStack> okHttpStackProvider;

  private Provider<VolleySingleton> volleySingletonProvider;

  /**
   * Starts as a DelegateFactory placeholder so the feature APIs, the tracker and the soft-logout
   * interactor can hold it before the real service exists; it is later reassigned to the memoized
   * service and the placeholder is pointed at it.
   */
  private Provider<IApiService> apiServiceProvider;

  private Provider<IUserApi> userApiProvider;

  private Provider<IAppPresenter> appPresenterProvider;

  private Provider<PelbeviaApplication> pelbeviaApplicationProvider;

  /**
   * Unscoped view model factory, so each get() builds a new OnboardingUploadSettingsViewModel.
   */
  private Provider<OnboardingUploadSettingsViewModel> onboargindUploadSettingsViewModelProvider;

  /**
   * Same object as the provider above, only retyped to Provider<ViewModel> so it can be stored in
   * the view model map.
   */
  private Provider<ViewModel> onboargindUploadSettingsAsViewModelProvider;

  private Provider<GetAlbumInteractor> getAlbumInteractorProvider;

  private Provider<UnshareAlbumInteractor> unshareAlbumInteractorProvider;

  private Provider<UpdatePublicLinkSettingsInteractor> updatePublicLinkSettingsInteractorProvider;

  private Provider<RemoveCollaboratorInteractor> removeCollaboratorInteractorProvider;

  /**
   * Unscoped; each get() builds a new ShareSettingsViewModel with fresh album interactors.
   */
  private Provider<ShareSettingsViewModel> shareSettingsViewModelProvider;

  private Provider<ViewModel> shareSettingsAsViewModelProvider;

  /**
   * Map from view model class to its provider; it has exactly two entries, so a ViewModelFactory
   * lookup for any other ViewModel class has no provider here.
   */
  private Provider<Map<Class<? extends ViewModel>,Provider<ViewModel>>> viewModelProviderMapProvider;

  private Provider<ViewModelFactory> viewModelFactoryProvider;

  private Provider<DBManager> dbManagerProvider;

  private Provider<UploadSettingsWatcher> uploadSettingsWatcherProvider;

  private Provider<VoucherApi> voucherApiProvider;

  private Provider<VoucherServerDataSource> voucherServerDataSourceProvider;

  private Provider<VoucherRemoteDataSource> voucherRemoteDataSourceProvider;

  private Provider<VoucherRepository> voucherRepositoryProvider;

  /**
   * Unscoped NotificationApi factory, so each get() on it constructs a new API object.
   */
  private Provider<NotificationApi> notificationApiProvider;

  private Provider<NotificationServerDataSource> notificationServerDataSourceProvider;

  private Provider<NotificationRemoteDataSource> notificationRemoteDataSourceProvider;

  private Provider<NotificationRepository> notificationRepositoryProvider;

  /**
   * greenDAO Database wrapper obtained from the DAO session, exposed through database().
   */
  private Provider<Database> databaseProvider;

  private Provider<Bus> busProvider;

  private Provider<IDeleteContentManager> deleteContentManagerProvider;

  private Provider<IEditContentManager> editContentManagerProvider;

  private Provider<ISearchManager> searchManagerProvider;

  private Provider<ITagsManager> tagsManagerProvider;

  private Provider<PremiumNotificationHelper> premiumNotificationHelperProvider;

  private Provider<ThumbnailHelper> thumbnailHelperProvider;

  private Provider<StringCache> stringCacheProvider;

  private Provider<BooleanCache> booleanCacheProvider;

  private Provider<CrashReporter> crashReporterProvider;

  /**
   * Content-details cache keyed by String, created once by ContentModule and shared by everyone
   * who calls contentDetailsCache().
   */
  private Provider<Cache<String, ContentDetails>> contentDetailsCacheProvider;

  /**
   * Receives a Builder whose modules build() has already filled in; the assert only runs when
   * assertions are enabled.
   */
  private DaggerCoreComponent(Builder builder) {  
    assert builder != null;
    // All wiring happens here at construction, but because the providers are lazy this only
    // creates factory objects, not the services themselves.
    initialize(builder);
  }

  /**
   * Entry point for creating the component; the returned Builder starts with every module unset.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The unchecked warnings come from the casts back to DelegateFactory when closing cycles and
   * from the raw Provider casts that retype view model providers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order in this method matters: each factory captures the provider objects passed to it at
    // create time, so a field must be assigned before any later line passes it on, or a null would
    // be captured.
    this.userSharedPreferencesProvider = DoubleCheck.provider(AppModule_ProvideUserSharedPreferencesFactory.create(builder.appModule));

    this.authSharedPreferencesDataSourceProvider = DoubleCheck.provider(AuthSharedPreferencesDataSource_Factory.create(userSharedPreferencesProvider));

    // AuthModule turns the concrete preferences source into AuthLocalDataSource; wrapping in
    // DoubleCheck means the module method runs at most once.
    this.authLocalDataSourceProvider = DoubleCheck.provider(AuthModule_AuthLocalDataSourceFactory.create(builder.authModule, authSharedPreferencesDataSourceProvider));

    // Application context from AppModule; nearly every API, the database, the trackers and many
    // managers take this one context.
    this.contextProvider = DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(builder.appModule));

    this.authUtilProvider = DoubleCheck.provider(UtilsModule_ProvideAuthUtilFactory.create(builder.utilsModule,userSharedPreferencesProvider));

    // Placeholder for the API service, which depends on this graph itself; filled in further below.
    this.apiServiceProvider = new DelegateFactory<>();
    // MembersInjectors.noOp() means no field injection runs after construction; everything AuthApi
    // gets comes through these constructor providers.
    this.authApiProvider = DoubleCheck.provider(AuthApi_Factory.create(MembersInjectors.<AuthApi>noOp(), contextProvider, apiServiceProvider, authUtilProvider));

    this.authServerDataSourceProvider = DoubleCheck.provider(AuthServerDataSource_Factory.create(authApiProvider));

    this.authRemoteDataSourceProvider = DoubleCheck.provider(AuthModule_AuthRemoteDataSourceFactory.create(builder.authModule, authServerDataSourceProvider));

    this.authRepositoryProvider = DoubleCheck.provider(AuthRepository_Factory.create(authLocalDataSourceProvider, authRemoteDataSourceProvider));

    // The interceptor depends on AuthRepository, whose remote side reaches the API service
    // placeholder; this is one of the two paths that make the network graph cyclic.
    this.authorizationInterceptorProvider = DoubleCheck.provider(AuthorizationInterceptor_Factory.create(authRepositoryProvider));

    // ModelModule managers here take no other providers, so they have no place in the dependency
    // order beyond existing before their consumers.
    this.albumManagerProvider = DoubleCheck.provider(ModelModule_ProvideAlbumManagerFactory.create(builder.modelModule));

    this.socialImportManagerProvider = DoubleCheck.provider(ModelModule_ProvideSocialImportManagerFactory.create(builder.modelModule));

    this.userManagerProvider = DoubleCheck.provider(ModelModule_ProvideUserManagerFactory.create(builder.modelModule));

    this.appSharedPreferencesProvider = DoubleCheck.provider(AppModule_ProvideAppSharedPreferencesFactory.create(builder.appModule));

    // The user preferences manager uses app preferences, not user preferences; it later feeds the
    // content and album data sources, the content manager and the premium notification helper.
    this.userPreferencesManagerProvider = DoubleCheck.provider(ModelModule_ProvideUserPreferencesManagerFactory.create(builder.modelModule, contextProvider, appSharedPreferencesProvider));

    // Database, then session, then DAOs: each step takes the provider of the step before, so the
    // whole DAO layer shares one session over one database.
    this.sqliteDatabaseProvider = DoubleCheck.provider(DbModule_ProvideSQLiteDatabaseFactory.create(builder.dbModule, contextProvider));

    this.daoSessionProvider = DoubleCheck.provider(DbModule_ProvideDaoSessionFactory.create(builder.dbModule, sqliteDatabaseProvider));

    this.timelineItemDaoProvider = DoubleCheck.provider(DbModule_ProvideTimelineItemDaoFactory.create(builder.dbModule, daoSessionProvider));

    this.contentDBDataSourceProvider = DoubleCheck.provider(ContentDBDataSource_Factory.create(appSharedPreferencesProvider, timelineItemDaoProvider));

    this.contentLocalDataSourceProvider = DoubleCheck.provider(ContentModule_ContentLocalDataSourceFactory.create(builder.contentModule, contentDBDataSourceProvider));

    // Like AuthApi, ContentApi is handed the API service placeholder, so it must not call get() on
    // it before the network chain at the end of the network section is wired.
    this.contentApiProvider = DoubleCheck.provider(ContentApi_Factory.create(MembersInjectors.<ContentApi>noOp(), contextProvider, apiServiceProvider, authUtilProvider));

    this.contentServerDataSourceProvider = DoubleCheck.provider(ContentServerDataSource_Factory.create(contentApiProvider));

    this.contentRemoteDataSourceProvider = DoubleCheck.provider(ContentModule_ContentRemoteDataSourceFactory.create(builder.contentModule, contentServerDataSourceProvider));

    // ContentRepository combines user state, user preferences and the local and remote content
    // sources; it is shared by album, upload, media hashing, thumbnail and DBManager code.
    this.contentRepositoryProvider = DoubleCheck.provider(ContentRepository_Factory.create(userManagerProvider, userPreferencesManagerProvider, contentLocalDataSourceProvider, contentRemoteDataSourceProvider));

    this.albumMetadataStoreProvider = DoubleCheck.provider(AlbumMetadataStore_Factory.create(appSharedPreferencesProvider));

    this.albumItemDaoProvider = DoubleCheck.provider(DbModule_ProvideAlbumItemDaoFactory.create(builder.dbModule, daoSessionProvider));

    // The album DB source also reads the user preferences manager in addition to its DAO.
    this.albumDbDataSourceProvider = DoubleCheck.provider(AlbumDbDataSource_Factory.create(albumItemDaoProvider, userPreferencesManagerProvider));

    this.albumLocalDataSourceProvider = DoubleCheck.provider(AlbumModule_ProvideAlbumLocalDataSourceFactory.create(builder.albumModule, albumDbDataSourceProvider));

    // Third feature API handed the still-empty API service placeholder.
    this.albumApiProvider = DoubleCheck.provider(AlbumApi_Factory.create(MembersInjectors.<AlbumApi>noOp(), contextProvider, apiServiceProvider, authUtilProvider));

    this.albumServerDataSourceProvider = DoubleCheck.provider(AlbumServerDataSource_Factory.create(albumApiProvider));

    this.albumRemoteDataSourceProvider = DoubleCheck.provider(AlbumModule_ProvideAlbumRemoteDataSourceFactory.create(builder.albumModule, albumServerDataSourceProvider));

    // Second cycle: AlbumRepository needs IContentManager, while ContentManager needs
    // AlbumRepository, so IContentManager starts as a placeholder before AlbumRepository is wired.
    this.contentManagerProvider = new DelegateFactory<>();
    this.albumRepositoryProvider = DoubleCheck.provider(AlbumRepository_Factory.create(albumMetadataStoreProvider, albumLocalDataSourceProvider, albumRemoteDataSourceProvider, userManagerProvider, contentRepositoryProvider, contentManagerProvider));

    // ContentManager takes the now-wired AlbumRepository provider, which completes the forward
    // half of the content manager cycle.
    this.contentManagerImplProvider = DoubleCheck.provider(ContentManager_Factory.create(contextProvider, contentRepositoryProvider, albumRepositoryProvider, userPreferencesManagerProvider, authRepositoryProvider, appSharedPreferencesProvider));

    // Keeps a typed reference to the placeholder before the field is overwritten, since only this
    // local can still reach the placeholder to set its delegate.
    DelegateFactory<IContentManager> contentManagerDelegate = (DelegateFactory<IContentManager>) contentManagerProvider;
    // The field now holds the real memoized IContentManager, so every later consumer (soft logout,
    // accessors) skips the indirection.
    this.contentManagerProvider = DoubleCheck.provider(ContentModule_ContentManagerFactory.create(builder.contentModule, contentManagerImplProvider));
    // Points the placeholder held by AlbumRepository at the real provider; after this both routes
    // return the same single IContentManager.
    contentManagerDelegate.setDelegatedProvider(contentManagerProvider);

    this.contentDetailsManagerProvider = DoubleCheck.provider(ModelModule_ProvideContentDetailsManagerFactory.create(builder.modelModule));

    // The concrete edit processing manager takes only the content details manager, so it needs no
    // placeholder.
    this.editProcessingManagerImplProvider = DoubleCheck.provider(EditProcessingManager_Factory.create(contentDetailsManagerProvider));

    this.editProcessingManagerProvider = DoubleCheck.provider(ModelModule_ProvideEditProcessingManagerFactory.create(builder.modelModule, editProcessingManagerImplProvider));

    this.printShopProvider = DoubleCheck.provider(PrintShopModule_PrintShopFactory.create(builder.printShopModule, contextProvider));

    // Device UID is wired here because the S3 client provider a few steps below needs it.
    this.deviceUIDProvider = DoubleCheck.provider(AppModule_ProvideDeviceUIDFactory.create(builder.appModule));

    this.awsSharedPreferencesDataSourceProvider = DoubleCheck.provider(AWSSharedPreferencesDataSource_Factory.create(userSharedPreferencesProvider));

    this.awsLocalDataSourceProvider = DoubleCheck.provider(AwsModule_ProvideAWSLocalDataSourceFactory.create(builder.awsModule, awsSharedPreferencesDataSourceProvider));

    this.awsApiProvider = DoubleCheck.provider(AWSApi_Factory.create(MembersInjectors.<AWSApi>noOp(), contextProvider, apiServiceProvider, authUtilProvider));

    this.awsServerDataSourceProvider = DoubleCheck.provider(AWSServerDataSource_Factory.create(awsApiProvider));

    this.awsRemoteDataSourceProvider = DoubleCheck.provider(AwsModule_ProvideAWSRemoteDataSourceFactory.create(builder.awsModule, awsServerDataSourceProvider));

    this.awsRepositoryProvider = DoubleCheck.provider(AWSRepository_Factory.create(awsLocalDataSourceProvider, awsRemoteDataSourceProvider));

    // The S3 client provider needs both the device UID and AWSRepository, so both must already be
    // assigned above it.
    this.amazonS3ClientProviderProvider = DoubleCheck.provider(AmazonS3ClientProvider_Factory.create(deviceUIDProvider, awsRepositoryProvider));

    // TransferUtilityProvider wraps the S3 client provider with the context; pruning, uploading
    // and soft logout all use this one instance.
    this.transferUtilityProviderProvider = DoubleCheck.provider(TransferUtilityProvider_Factory.create(contextProvider, amazonS3ClientProviderProvider));

    // The DB Scheduler has no dependencies but must exist before UploadRepository, its only
    // consumer in the graph.
    this.dbThreadExecutorProvider = DoubleCheck.provider(AppModule_ProvideDbThreadExecutorFactory.create(builder.appModule));

    this.uploadSharedPreferencesDataSourceProvider = DoubleCheck.provider(UploadSharedPreferencesDataSource_Factory.create(appSharedPreferencesProvider));

    this.uploadMetaDataSourceProvider = DoubleCheck.provider(UploadModule_UploadMetaDataSourceFactory.create(builder.uploadModule, uploadSharedPreferencesDataSourceProvider));

    this.uploadItemDaoProvider = DoubleCheck.provider(DbModule_ProvideUploadItemDaoFactory.create(builder.dbModule, daoSessionProvider));

    this.uploadDBDataSourceProvider = DoubleCheck.provider(UploadDBDataSource_Factory.create(uploadItemDaoProvider));

    this.uploadLocalDataSourceProvider = DoubleCheck.provider(UploadModule_UploadLocalDataSourceFactory.create(builder.uploadModule, uploadDBDataSourceProvider));

    // UploadRepository needs the DB scheduler plus the preferences-backed metadata source and the
    // DAO-backed local source.
    this.uploadRepositoryProvider = DoubleCheck.provider(UploadRepository_Factory.create(dbThreadExecutorProvider, uploadMetaDataSourceProvider, uploadLocalDataSourceProvider));

    // Each upload stage (pruner, recalculator, creator, uploader, hasher, manager) gets its own
    // executor binding, each created once.
    this.contentPrunerExecutorProvider = DoubleCheck.provider(ContentPrunerExecutor_Factory.create());

    // ContentPruner combines upload and content data with the transfer utility, so it can act on
    // both local records and remote transfers.
    this.contentPrunerProvider = DoubleCheck.provider(ContentPruner_Factory.create(uploadRepositoryProvider, contentRepositoryProvider, transferUtilityProviderProvider, contentPrunerExecutorProvider));

    this.contentResolverProviderProvider = DoubleCheck.provider(ContentResolverProvider_Factory.create(contextProvider));

    this.mediaContentResolverDataSourceProvider = DoubleCheck.provider(MediaContentResolverDataSource_Factory.create(contentResolverProviderProvider));

    this.mediaLocalDataSourceProvider = DoubleCheck.provider(MediaModule_MediaLocalDataSourceFactory.create(builder.mediaModule, mediaContentResolverDataSourceProvider));

    this.mediaRepositoryProvider = DoubleCheck.provider(MediaRepository_Factory.create(mediaLocalDataSourceProvider));

    // JobExecutor has no dependencies; AppModule exposes it as ThreadExecutor on the next step.
    this.jobExecutorProvider = DoubleCheck.provider(JobExecutor_Factory.create());

    this.threadExecutorProvider = DoubleCheck.provider(AppModule_ProvideThreadExecutorFactory.create(builder.appModule, jobExecutorProvider));

    // UiThread's factory is created inline since nothing else in the graph needs it directly; only
    // the PostExecutionThread binding reaches callers.
    this.postExecutionThreadProvider = DoubleCheck.provider(AppModule_ProvidePostExecutionThreadFactory.create(builder.appModule, UiThread_Factory.create()));

    // Left unscoped, unlike the repositories it uses, so a consumer that asks this provider twice
    // gets two interactor objects.
    this.createUploadInteractorProvider = CreateUploadInteractor_Factory.create(MembersInjectors.<CreateUploadInteractor>noOp(), uploadRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    this.contentHashDaoProvider = DoubleCheck.provider(DbModule_ProvideContentHashDaoFactory.create(builder.dbModule, daoSessionProvider));

    this.contentHashDBDataSourceProvider = DoubleCheck.provider(ContentHashDBDataSource_Factory.create(contentHashDaoProvider));

    this.contentHashLocalDataSourceProvider = DoubleCheck.provider(MediaHasherModule_ProvideContentHashLocalDataSourceFactory.create(builder.mediaHasherModule, contentHashDBDataSourceProvider));

    // ContentHashRepository is shared by the recalculator, CreateContentInteractor and
    // MediaHasher, so hash records stay in one place.
    this.contentHashRepositoryProvider = DoubleCheck.provider(ContentHashRepository_Factory.create(contentHashLocalDataSourceProvider));

    this.uploadRecalculatorExecutorProvider = DoubleCheck.provider(UploadRecalculatorExecutor_Factory.create());

    // UploadRecalculator takes seven providers; all of them must already be assigned, which is why
    // it comes after the media, upload and content-hash chains.
    this.uploadRecalculatorProvider = DoubleCheck.provider(UploadRecalculator_Factory.create(contextProvider, contentRepositoryProvider, mediaRepositoryProvider, uploadRepositoryProvider, createUploadInteractorProvider, contentHashRepositoryProvider, uploadRecalculatorExecutorProvider));

    this.hasherProviderProvider = DoubleCheck.provider(HasherProvider_Factory.create(contextProvider));

    // The app tracker also takes the API service placeholder, so tracking code must not fetch the
    // service while the graph is still being wired.
    this.pelbeviaTrackerProvider = DoubleCheck.provider(TrackingModule_ProvidePelbeviaTrackerFactory.create(builder.trackingModule, contextProvider, deviceUIDProvider, apiServiceProvider));

    this.trackersProvider = DoubleCheck.provider(TrackingModule_ProvideTrackersFactory.create(builder.trackingModule, pelbeviaTrackerProvider));

    this.trackerManagerProvider = DoubleCheck.provider(TrackingModule_ProvideTrackerManagerFactory.create(builder.trackingModule, trackersProvider));

    // Unscoped CreateContentInteractor with eleven dependencies, including the tracker manager and
    // hasher provider wired just above.
    this.createContentInteractorProvider = CreateContentInteractor_Factory.create(MembersInjectors.<CreateContentInteractor>noOp(), contextProvider, hasherProviderProvider, contentRepositoryProvider, uploadRepositoryProvider, userManagerProvider, userPreferencesManagerProvider, trackerManagerProvider, contentHashRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    this.contentCreatorExecutorProvider = DoubleCheck.provider(ContentCreatorExecutor_Factory.create());

    // ContentCreator, ContentUploader and MediaHasher must all exist before UploadManager, which
    // takes them together.
    this.contentCreatorProvider = DoubleCheck.provider(ContentCreator_Factory.create(uploadRepositoryProvider, createContentInteractorProvider, contentCreatorExecutorProvider));

    this.contentUploaderExecutorProvider = DoubleCheck.provider(ContentUploaderExecutor_Factory.create());

    // ContentUploader depends on ContentCreator in addition to the transfer utility and upload
    // repository.
    this.contentUploaderProvider = DoubleCheck.provider(ContentUploader_Factory.create(contentCreatorProvider, transferUtilityProviderProvider, uploadRepositoryProvider, contentUploaderExecutorProvider));

    this.mediaHasherExecutorProvider = DoubleCheck.provider(MediaHasherExecutor_Factory.create());

    // Third cycle: MediaHasher needs UploadManager and UploadManager needs MediaHasher, so
    // UploadManager starts as a placeholder.
    this.uploadManagerProvider = new DelegateFactory<>();
    // MediaHasher receives the placeholder; it must not call get() on it during construction
    // before the delegate is set below, or the placeholder throws IllegalStateException.
    this.mediaHasherProvider = DoubleCheck.provider(MediaHasher_Factory.create(contextProvider, contentRepositoryProvider, contentHashRepositoryProvider, mediaRepositoryProvider, uploadManagerProvider, mediaHasherExecutorProvider));

    this.uploadManagerExecutorProvider = DoubleCheck.provider(UploadManagerExecutor_Factory.create());

    // Typed handle to the placeholder kept before the field is replaced, the only way left to set
    // its delegate.
    DelegateFactory<UploadManager> uploadManagerDelegate = (DelegateFactory<UploadManager>) uploadManagerProvider;
    // The real UploadManager takes all six upload stages and its own executor; from here on the
    // field holds this memoized provider.
    this.uploadManagerProvider = DoubleCheck.provider(UploadManager_Factory.create(contentPrunerProvider, uploadRecalculatorProvider, contentCreatorProvider, contentUploaderProvider, uploadRepositoryProvider, mediaHasherProvider, uploadManagerExecutorProvider));
    // Connects the placeholder held by MediaHasher to the real provider, so MediaHasher and every
    // other caller share one UploadManager.
    uploadManagerDelegate.setDelegatedProvider(uploadManagerProvider);

    this.userUpdaterProvider = DoubleCheck.provider(UserUpdater_Factory.create(authRepositoryProvider, userManagerProvider));

    // Built after both content manager and upload manager cycles are closed, so it receives their
    // real providers; the API service field, however, is still the placeholder at this point.
    this.softLogoutInteractorProvider = SoftLogoutInteractor_Factory.create(MembersInjectors.<SoftLogoutInteractor>noOp(), contextProvider, apiServiceProvider, albumManagerProvider, socialImportManagerProvider, contentManagerProvider, editProcessingManagerProvider, printShopProvider, transferUtilityProviderProvider, uploadManagerProvider, userUpdaterProvider, appSharedPreferencesProvider, userSharedPreferencesProvider, threadExecutorProvider, postExecutionThreadProvider);

    // RefreshTokenInteractor only needs AuthRepository and the two threads; it is unscoped like
    // the other interactors.
    this.refreshTokenInteractorProvider = RefreshTokenInteractor_Factory.create(MembersInjectors.<RefreshTokenInteractor>noOp(), authRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    // The app authenticator holds the soft-logout and refresh-token interactor providers, not
    // instances, so each use of them through these providers gets a new interactor.
    this.pelbeviaAuthenticatorProvider = DoubleCheck.provider(PelbeviaAuthenticator_Factory.create(authRepositoryProvider, softLogoutInteractorProvider, refreshTokenInteractorProvider));

    this.authenticatorProvider = DoubleCheck.provider(ApiModule_ProvideAuthenticatorFactory.create(builder.apiModule, pelbeviaAuthenticatorProvider));

    // HTTP client provider takes the interceptor and authenticator; both ultimately lead back to
    // the API service placeholder, which is why the service cannot be built earlier.
    this.okHttpClientProviderProvider = DoubleCheck.provider(OkHttpClientProvider_Factory.create(authorizationInterceptorProvider, authenticatorProvider));

    this.okHttpStackProvider = DoubleCheck.provider(OkHttpStack_Factory.create(MembersInjectors.<OkHttpStack>noOp(), okHttpClientProviderProvider));

    // The request queue singleton sits on top of the OkHttp stack, and the API service is built
    // from it next.
    this.volleySingletonProvider = DoubleCheck.provider(VolleySingleton_Factory.create(okHttpStackProvider, contextProvider));

    // Closes the main cycle: ApiService needs Volley, which needs OkHttp, which needs the
    // authenticator and interceptor, which lead through soft logout and AuthApi back to
    // ApiService.
    DelegateFactory<IApiService> apiServiceDelegate = (DelegateFactory<IApiService>) apiServiceProvider;
    // From this point the field is the real memoized ApiService; consumers wired later, like
    // UserApi and VoucherApi, get it directly.
    this.apiServiceProvider = DoubleCheck.provider(ApiModule_ProvideApiServiceFactory.create(builder.apiModule, volleySingletonProvider));
    // Points every earlier holder of the placeholder (AuthApi, ContentApi, AlbumApi, AWSApi, the
    // tracker, soft logout) at the same single service instance.
    apiServiceDelegate.setDelegatedProvider(apiServiceProvider);

    // Wired after the delegate is set, so UserApi depends on the real service provider rather than
    // on the placeholder.
    this.userApiProvider = DoubleCheck.provider(ApiModule_ProvideUserApiFactory.create(builder.apiModule, contextProvider, apiServiceProvider));

    this.appPresenterProvider = DoubleCheck.provider(AppModule_ProvideAppPresenterFactory.create(builder.appModule));

    this.pelbeviaApplicationProvider = DoubleCheck.provider(AppModule_ProvidePelbeviaApplicationFactory.create(builder.appModule));

    this.onboargindUploadSettingsViewModelProvider = OnboardingUploadSettingsViewModel_Factory.create(MembersInjectors.<OnboardingUploadSettingsViewModel>noOp(), pelbeviaApplicationProvider, uploadRepositoryProvider, mediaRepositoryProvider);

    // Raw cast widens Provider<OnboardingUploadSettingsViewModel> to Provider<ViewModel>; it is
    // the same object, needed only so the map below accepts it.
    this.onboargindUploadSettingsAsViewModelProvider = (Provider) onboargindUploadSettingsViewModelProvider;

    this.getAlbumInteractorProvider = GetAlbumInteractor_Factory.create(MembersInjectors.<GetAlbumInteractor>noOp(), albumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    this.unshareAlbumInteractorProvider = UnshareAlbumInteractor_Factory.create(MembersInjectors.<UnshareAlbumInteractor>noOp(), albumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    this.updatePublicLinkSettingsInteractorProvider = UpdatePublicLinkSettingsInteractor_Factory.create(MembersInjectors.<UpdatePublicLinkSettingsInteractor>noOp(), albumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    this.removeCollaboratorInteractorProvider = RemoveCollaboratorInteractor_Factory.create(MembersInjectors.<RemoveCollaboratorInteractor>noOp(), albumRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    // Each new ShareSettingsViewModel gets the four album interactors from their unscoped
    // providers.
    this.shareSettingsViewModelProvider = ShareSettingsViewModel_Factory.create(MembersInjectors.<ShareSettingsViewModel>noOp(), pelbeviaApplicationProvider, userManagerProvider, albumRepositoryProvider, getAlbumInteractorProvider, unshareAlbumInteractorProvider, updatePublicLinkSettingsInteractorProvider, removeCollaboratorInteractorProvider);

    this.shareSettingsAsViewModelProvider = (Provider) shareSettingsViewModelProvider;

    // builder(2) sizes the map for its two entries; the class keys are what ViewModelFactory looks
    // up, so adding a view model means adding another put here with the matching class.
    this.viewModelProviderMapProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(OnboardingUploadSettingsViewModel.class, onboargindUploadSettingsAsViewModelProvider).put(ShareSettingsViewModel.class, shareSettingsAsViewModelProvider).build();

    // ViewModelFactory itself is single, but it holds the map of unscoped providers, so each view
    // model request it serves can yield a new view model object.
    this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(viewModelProviderMapProvider));

    // DBManager shares the same SQLite database as the DAO session and also takes the album and
    // content repositories.
    this.dbManagerProvider = DoubleCheck.provider(DBManager_Factory.create(contextProvider, sqliteDatabaseProvider, albumRepositoryProvider, contentRepositoryProvider));

    // UploadSettingsWatcher receives the real UploadManager and MediaHasher providers, both
    // complete by now.
    this.uploadSettingsWatcherProvider = DoubleCheck.provider(UploadSettingsWatcher_Factory.create(contextProvider, uploadManagerProvider, uploadRepositoryProvider, mediaHasherProvider));

    // VoucherApi is created after the delegate is set, so it receives the real API service
    // provider.
    this.voucherApiProvider = DoubleCheck.provider(VoucherApi_Factory.create(MembersInjectors.<VoucherApi>noOp(), contextProvider, apiServiceProvider, authUtilProvider));

    this.voucherServerDataSourceProvider = DoubleCheck.provider(VoucherServerDataSource_Factory.create(voucherApiProvider));

    this.voucherRemoteDataSourceProvider = DoubleCheck.provider(VoucherModule_ProvideVoucherRemoteDataSourceFactory.create(builder.voucherModule, voucherServerDataSourceProvider));

    this.voucherRepositoryProvider = DoubleCheck.provider(VoucherRepository_Factory.create(voucherRemoteDataSourceProvider));

    // Not wrapped in DoubleCheck, so this factory builds a new NotificationApi on each get().
    this.notificationApiProvider = NotificationApi_Factory.create(MembersInjectors.<NotificationApi>noOp(), contextProvider, apiServiceProvider, authUtilProvider);

    // Wrapping the server source in DoubleCheck means a single NotificationServerDataSource is
    // kept even though its API provider is unscoped.
    this.notificationServerDataSourceProvider = DoubleCheck.provider(NotificationServerDataSource_Factory.create(notificationApiProvider));

    this.notificationRemoteDataSourceProvider = DoubleCheck.provider(NotificationModule_ProvideNotificationRemoteDataSourceFactory.create(builder.notificationModule, notificationServerDataSourceProvider));

    // Also unscoped, so each get() on this provider creates a new NotificationRepository.
    this.notificationRepositoryProvider = NotificationRepository_Factory.create(notificationRemoteDataSourceProvider);

    // Database wrapper derived from the DAO session, so it sits over the same SQLite database as
    // all DAOs.
    this.databaseProvider = DoubleCheck.provider(DbModule_ProvideDatabaseFactory.create(builder.dbModule, daoSessionProvider));

    this.busProvider = DoubleCheck.provider(AppModule_ProvideEventBusFactory.create(builder.appModule));

    this.deleteContentManagerProvider = DoubleCheck.provider(ModelModule_ProvideDeleteContentManagerFactory.create(builder.modelModule));

    this.editContentManagerProvider = DoubleCheck.provider(ModelModule_ProvideEditContentManagerFactory.create(builder.modelModule));

    this.searchManagerProvider = DoubleCheck.provider(ModelModule_ProvideSearchManagerFactory.create(builder.modelModule, contextProvider));

    this.tagsManagerProvider = DoubleCheck.provider(ModelModule_ProvideTagsManagerFactory.create(builder.modelModule));

    // The premium notification helper reads user preferences through the shared user preferences
    // manager.
    this.premiumNotificationHelperProvider = DoubleCheck.provider(UtilsModule_ProvidePremiumNotificationHelperFactory.create(builder.utilsModule, contextProvider, userPreferencesManagerProvider));

    // Thumbnail helper reads content through the shared ContentRepository.
    this.thumbnailHelperProvider = DoubleCheck.provider(UtilsModule_ProvideThumbnailUtilsFactory.create(builder.utilsModule, contextProvider, contentRepositoryProvider));

    this.stringCacheProvider = DoubleCheck.provider(AppModule_ProvideStringCacheFactory.create(builder.appModule));

    this.booleanCacheProvider = DoubleCheck.provider(AppModule_ProvideBooleanCacheFactory.create(builder.appModule));

    // CrashReportModule decides the reporter implementation; it only needs the application
    // context.
    this.crashReporterProvider = DoubleCheck.provider(CrashReportModule_ProvideCrashlyticsCrashReporterFactory.create(builder.crashReportModule, contextProvider));

    // Last binding wired; nothing else in this graph consumes the cache, it is only handed out by
    // contentDetailsCache().
    this.contentDetailsCacheProvider = DoubleCheck.provider(ContentModule_ContentDetailsCacheFactory.create(builder.contentModule));
  }

  /**
   * Reads the reassigned field, so it returns the memoized service directly; it is the same
   * instance the placeholder forwards to.
   */
  @Override
  public IApiService apiService() {  
    return apiServiceProvider.get();
  }

  @Override
  public IUserApi userApi() {  
    // UserApi is memoized and built over the single API service.
    return userApiProvider.get();
  }

  @Override
  public IAppPresenter appPresenter() {  
    return appPresenterProvider.get();
  }

  /**
   * Callers get the one ViewModelFactory; the view models it produces come from unscoped providers
   * and are new each time.
   */
  @Override
  public ViewModelFactory viewModelFactory() {  
    return viewModelFactoryProvider.get();
  }

  /**
   * The DB Scheduler used by UploadRepository; calling this repeatedly returns the same Scheduler.
   */
  @Override
  public Scheduler dbThreadExecutor() {  
    return dbThreadExecutorProvider.get();
  }

  /**
   * Returns the ThreadExecutor that AppModule bound from JobExecutor, the same executor the
   * interactors in this graph run on.
   */
  @Override
  public ThreadExecutor jobThreadExecutor() {  
    return threadExecutorProvider.get();
  }

  @Override
  public PostExecutionThread postExecutionThread() {  
    return postExecutionThreadProvider.get();
  }

  /**
   * DBManager is created on first call with the shared database and repositories, then reused.
   */
  @Override
  public DBManager dbManager() {  
    return dbManagerProvider.get();
  }

  /**
   * Returns the single AlbumRepository; the content manager it holds is the placeholder, which by
   * now forwards to the real one.
   */
  @Override
  public AlbumRepository albumRepository() {  
    return albumRepositoryProvider.get();
  }

  @Override
  public AlbumMetadataStore albumMetadataStore() {  
    return albumMetadataStoreProvider.get();
  }

  /**
   * Returns the interface-typed local auth source, the same object AuthRepository was built with.
   */
  @Override
  public AuthLocalDataSource authLocalDataSource() {  
    return authLocalDataSourceProvider.get();
  }

  @Override
  public AuthRepository authRepository() {  
    return authRepositoryProvider.get();
  }

  @Override
  public AWSRepository awsRepository() {  
    return awsRepositoryProvider.get();
  }

  /**
   * First call builds the S3 client provider, which in turn builds the AWS repository and reads
   * the device UID.
   */
  @Override
  public AmazonS3ClientProvider amazonS3ClientProvider() {  
    return amazonS3ClientProviderProvider.get();
  }

  @Override
  public TransferUtilityProvider transferUtilityProvider() {  
    return transferUtilityProviderProvider.get();
  }

  /**
   * Returns the single IContentManager built by ContentModule from the ContentManager binding.
   */
  @Override
  public IContentManager contentManager() {  
    return contentManagerProvider.get();
  }

  @Override
  public ContentRepository contentRepository() {  
    return contentRepositoryProvider.get();
  }

  /**
   * Same UploadRepository instance the upload pipeline and the onboarding view model use.
   */
  @Override
  public UploadRepository uploadRepository() {  
    return uploadRepositoryProvider.get();
  }

  /**
   * Reads the reassigned field, so it returns the real UploadManager shared with MediaHasher.
   */
  @Override
  public UploadManager uploadManager() {  
    return uploadManagerProvider.get();
  }

  /**
   * UploadSettingsWatcher is built on first call with the shared upload manager and media hasher.
   */
  @Override
  public UploadSettingsWatcher uploadSettingsWatcher() {  
    return uploadSettingsWatcherProvider.get();
  }

  /**
   * Returns the single UploadRecalculator under the name contentWatcher.
   */
  @Override
  public UploadRecalculator contentWatcher() {  
    return uploadRecalculatorProvider.get();
  }

  @Override
  public ContentCreator contentCreator() {  
    return contentCreatorProvider.get();
  }

  /**
   * Returns the single ContentUploader, the same one UploadManager holds.
   */
  @Override
  public ContentUploader uploader() {  
    return contentUploaderProvider.get();
  }

  @Override
  public ContentResolverProvider contentResolverProvider() {  
    return contentResolverProviderProvider.get();
  }

  @Override
  public MediaRepository mediaRepository() {  
    return mediaRepositoryProvider.get();
  }

  /**
   * Returns the single MediaHasher; its reference to UploadManager goes through the now-filled
   * placeholder.
   */
  @Override
  public MediaHasher mediahasher() {  
    return mediaHasherProvider.get();
  }

  @Override
  public ContentHashRepository contentHashRepository() {  
    return contentHashRepositoryProvider.get();
  }

  @Override
  public VoucherRepository voucherRepository() {  
    // VoucherRepository is memoized and sits on the real API service.
    return voucherRepositoryProvider.get();
  }

  @Override
  public NotificationRepository notificationRepository() {  
    // Builds a new NotificationRepository on every call, but each one wraps the same memoized
    // remote data source, so repositories are cheap and share server state.
    return new NotificationRepository(notificationRemoteDataSourceProvider.get());
  }

  @Override
  public SQLiteDatabase sqliteDatabase() {  
    // The raw SQLite database; the DAOs and Database wrapper operate on the same one.
    return sqliteDatabaseProvider.get();
  }

  @Override
  public Database database() {  
    // greenDAO Database wrapper from the shared DAO session.
    return databaseProvider.get();
  }

  @Override
  public TimelineItemDao timelineDao() {  
    // All four DAO accessors return DAOs from one DAO session, so writes through one are visible
    // to the others in that session.
    return timelineItemDaoProvider.get();
  }

  @Override
  public AlbumItemDao albumDao() {  
    return albumItemDaoProvider.get();
  }

  @Override
  public UploadItemDao uploadDao() {  
    return uploadItemDaoProvider.get();
  }

  @Override
  public ContentHashDao contentHashDao() {  
    return contentHashDaoProvider.get();
  }

  @Override
  public Context context() {  
    // Application context from AppModule, created once.
    return contextProvider.get();
  }

  @Override
  public Bus bus() {  
    // Event bus from AppModule, single per component so posters and subscribers meet on the same
    // Bus.
    return busProvider.get();
  }

  @Override
  public String deviceUID() {  
    // Returns the device UID computed on first call; later calls return the same string.
    return deviceUIDProvider.get();
  }

  @Override
  public SharedPreferences appSharedPreferences() {  
    // App-level preferences; not interchangeable with userSharedPreferences() despite the shared
    // type.
    return appSharedPreferencesProvider.get();
  }

  @Override
  public SharedPreferences userSharedPreferences() {  
    // User-level preferences, the store backing auth and AWS local sources.
    return userSharedPreferencesProvider.get();
  }

  @Override
  public IAlbumManager albumManager() {  
    return albumManagerProvider.get();
  }

  @Override
  public IContentDetailsManager contentDetailsManager() {  
    // Single content details manager, also the one EditProcessingManager was built with.
    return contentDetailsManagerProvider.get();
  }

  @Override
  public IDeleteContentManager deleteContentManager() {  
    return deleteContentManagerProvider.get();
  }

  @Override
  public IEditContentManager editContentManager() {  
    return editContentManagerProvider.get();
  }

  @Override
  public ISocialImportManager socialImportManager() {  
    return socialImportManagerProvider.get();
  }

  @Override
  public IUserManager userManager() {  
    return userManagerProvider.get();
  }

  @Override
  public IUserPreferencesManager userPreferencesManager() {  
    return userPreferencesManagerProvider.get();
  }

  @Override
  public ISearchManager searchManager() {  
    return searchManagerProvider.get();
  }

  @Override
  public IEditProcessingManager editProcessingManager() {  
    // Returns the interface view that ModelModule builds from the concrete EditProcessingManager.
    return editProcessingManagerProvider.get();
  }

  @Override
  public ITagsManager tagsManager() {  
    return tagsManagerProvider.get();
  }

  @Override
  public IAuthUtil authUtil() {  
    // Auth util built over user preferences; the same instance the feature APIs received.
    return authUtilProvider.get();
  }

  @Override
  public PremiumNotificationHelper premiumNotificationHelper() {  
    return premiumNotificationHelperProvider.get();
  }

  /**
   * UserUpdater combines AuthRepository and the user manager, created once.
   */
  @Override
  public UserUpdater userUpdater() {  
    return userUpdaterProvider.get();
  }

  /**
   * TrackerManager over the trackers list, which contains the app tracker returned by
   * pelbeviaTracker().
   */
  @Override
  public TrackerManager trackerManager() {  
    return trackerManagerProvider.get();
  }

  @Override
  public PelbeviaTracker pelbeviaTracker() {  
    return pelbeviaTrackerProvider.get();
  }

  /**
   * Returns the ThumbnailHelper bound by the provider named for ThumbnailUtils in UtilsModule.
   */
  @Override
  public ThumbnailHelper thumbnailUtils() {  
    return thumbnailHelperProvider.get();
  }

  @Override
  public StringCache stringCache() {  
    return stringCacheProvider.get();
  }

  @Override
  public BooleanCache booleanCache() {  
    return booleanCacheProvider.get();
  }

  /**
   * Print shop built from the application context, the same instance the soft-logout interactor
   * receives.
   */
  @Override
  public PrintShop printShop() {  
    return printShopProvider.get();
  }

  /**
   * Returns whatever CrashReporter CrashReportModule supplied, created once on first call.
   */
  @Override
  public CrashReporter provideCrashlyticsCrashReporter() {  
    return crashReporterProvider.get();
  }

  /**
   * The single content-details cache; entries put by one caller are seen by every other caller of
   * this method.
   */
  @Override
  public Cache<String, ContentDetails> contentDetailsCache() {  
    return contentDetailsCacheProvider.get();
  }

  /**
   * Collects the seventeen modules; every one except AppModule has a default, so callers set only
   * the modules they need to replace.
   */
  public static final class Builder {
    private AppModule appModule;

    private AuthModule authModule;

    private UtilsModule utilsModule;

    private ModelModule modelModule;

    private DbModule dbModule;

    private ContentModule contentModule;

    private AlbumModule albumModule;

    private PrintShopModule printShopModule;

    private AwsModule awsModule;

    private UploadModule uploadModule;

    private MediaModule mediaModule;

    private MediaHasherModule mediaHasherModule;

    private TrackingModule trackingModule;

    private ApiModule apiModule;

    private VoucherModule voucherModule;

    private NotificationModule notificationModule;

    private CrashReportModule crashReportModule;

    private Builder() {  
    }

    /**
     * Fills in defaults and creates the component; each call returns a separate component with its
     * own set of memoized instances.
     */
    public CoreComponent build() {  
      // AppModule is the only module with no fallback here, so build() without appModule(...)
      // throws IllegalStateException naming the module class.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Missing modules are created with their no-arg constructors; a module supplied through its
      // setter is kept as given.
      if (authModule == null) {
        this.authModule = new AuthModule();
      }
      if (utilsModule == null) {
        this.utilsModule = new UtilsModule();
      }
      if (modelModule == null) {
        this.modelModule = new ModelModule();
      }
      if (dbModule == null) {
        this.dbModule = new DbModule();
      }
      if (contentModule == null) {
        this.contentModule = new ContentModule();
      }
      if (albumModule == null) {
        this.albumModule = new AlbumModule();
      }
      if (printShopModule == null) {
        this.printShopModule = new PrintShopModule();
      }
      if (awsModule == null) {
        this.awsModule = new AwsModule();
      }
      if (uploadModule == null) {
        this.uploadModule = new UploadModule();
      }
      if (mediaModule == null) {
        this.mediaModule = new MediaModule();
      }
      if (mediaHasherModule == null) {
        this.mediaHasherModule = new MediaHasherModule();
      }
      if (trackingModule == null) {
        this.trackingModule = new TrackingModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (voucherModule == null) {
        this.voucherModule = new VoucherModule();
      }
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      if (crashReportModule == null) {
        this.crashReportModule = new CrashReportModule();
      }
      // The builder is passed to the constructor, where initialize() reads each module field once
      // to create its factories.
      return new DaggerCoreComponent(this);
    }

    /**
     * Required before build(); checkNotNull throws NullPointerException on null, and returning
     * this allows chained calls.
     */
    public Builder appModule(AppModule appModule) {  
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Passing null is rejected rather than treated as a request for the default; leave the setter
     * uncalled to get the default ApiModule.
     */
    public Builder apiModule(ApiModule apiModule) {  
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * Replacing AuthModule changes how the local and remote auth sources are bound for this
     * component only.
     */
    public Builder authModule(AuthModule authModule) {  
      this.authModule = Preconditions.checkNotNull(authModule);
      return this;
    }

    public Builder modelModule(ModelModule modelModule) {  
      this.modelModule = Preconditions.checkNotNull(modelModule);
      return this;
    }

    /**
     * Replacing TrackingModule changes the tracker, trackers list and TrackerManager bindings
     * together.
     */
    public Builder trackingModule(TrackingModule trackingModule) {  
      this.trackingModule = Preconditions.checkNotNull(trackingModule);
      return this;
    }

    public Builder utilsModule(UtilsModule utilsModule) {  
      this.utilsModule = Preconditions.checkNotNull(utilsModule);
      return this;
    }

    public Builder printShopModule(PrintShopModule printShopModule) {  
      this.printShopModule = Preconditions.checkNotNull(printShopModule);
      return this;
    }

    public Builder crashReportModule(CrashReportModule crashReportModule) {  
      this.crashReportModule = Preconditions.checkNotNull(crashReportModule);
      return this;
    }

    public Builder voucherModule(VoucherModule voucherModule) {
      this.voucherModule = Preconditions.checkNotNull(voucherModule);
      return this;
    }

    public Builder notificationModule(NotificationModule notificationModule) {
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
      return this;
    }

    public Builder contentModule(ContentModule contentModule) {
      this.contentModule = Preconditions.checkNotNull(contentModule);
      return this;
    }

    public Builder albumModule(AlbumModule albumModule) {
      this.albumModule = Preconditions.checkNotNull(albumModule);
      return this;
    }

    /**
     * Replacing DbModule changes the database, DAO session, Database wrapper and all four DAOs,
     * since they are all provided by it.
     */
    public Builder dbModule(DbModule dbModule) {
      this.dbModule = Preconditions.checkNotNull(dbModule);
      return this;
    }

    public Builder awsModule(AwsModule awsModule) {
      this.awsModule = Preconditions.checkNotNull(awsModule);
      return this;
    }

    public Builder uploadModule(UploadModule uploadModule) {
      this.uploadModule = Preconditions.checkNotNull(uploadModule);
      return this;
    }

    /**
     * Same null rule as the other setters: NullPointerException on null, default module if never
     * called.
     */
    public Builder mediaModule(MediaModule mediaModule) {
      this.mediaModule = Preconditions.checkNotNull(mediaModule);
      return this;
    }

    public Builder mediaHasherModule(MediaHasherModule mediaHasherModule) {
      this.mediaHasherModule = Preconditions.checkNotNull(mediaHasherModule);
      return this;
    }
  }
}
