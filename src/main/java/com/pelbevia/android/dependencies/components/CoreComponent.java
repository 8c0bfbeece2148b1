/*
 * Defines the application-wide Dagger object graph. The listed modules supply the bindings, and
 * each method here is a provision method that hands a ready instance to callers that cannot take
 * constructor injection. Because the component is annotated @Singleton, any binding whose provider
 * is also @Singleton is built on first request and then returned again on every later call to the
 * same component instance. Those objects are shared only as long as one component instance is kept
 * and reused. Qualifier annotations on several methods pick between bindings of the same type,
 * such as the two SharedPreferences files.
 */
package com.pelbevia.android.dependencies.components;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.pelbevia.android.crashreporting.CrashReporter;
import com.pelbevia.android.data.AmazonS3ClientProvider;
import com.pelbevia.android.data.ContentResolverProvider;
import com.pelbevia.android.data.DBManager;
import com.pelbevia.android.data.TransferUtilityProvider;
import com.pelbevia.android.data.album.AlbumRepository;
import com.pelbevia.android.data.album.metadata.AlbumMetadataStore;
import com.pelbevia.android.data.auth.AuthLocalDataSource;
import com.pelbevia.android.data.auth.AuthRepository;
import com.pelbevia.android.data.aws.AWSRepository;
import com.pelbevia.android.data.common.cache.Cache;
import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.data.hashing.ContentHashRepository;
import com.pelbevia.android.data.media.MediaRepository;
import com.pelbevia.android.data.model.ContentDetails;
import com.pelbevia.android.data.notification.NotificationRepository;
import com.pelbevia.android.data.upload.UploadRepository;
import com.pelbevia.android.data.voucher.VoucherRepository;
import com.pelbevia.android.dependencies.modules.AlbumModule;
import com.pelbevia.android.dependencies.modules.ApiModule;
import com.pelbevia.android.dependencies.modules.AppModule;
import com.pelbevia.android.dependencies.modules.AuthModule;
import com.pelbevia.android.dependencies.modules.AwsModule;
import com.pelbevia.android.dependencies.modules.ContentModule;
import com.pelbevia.android.dependencies.modules.CrashReportModule;
import com.pelbevia.android.dependencies.modules.DbModule;
import com.pelbevia.android.dependencies.modules.MediaHasherModule;
import com.pelbevia.android.dependencies.modules.MediaModule;
import com.pelbevia.android.dependencies.modules.ModelModule;
import com.pelbevia.android.dependencies.modules.NotificationModule;
import com.pelbevia.android.dependencies.modules.PrintShopModule;
import com.pelbevia.android.dependencies.modules.TrackingModule;
import com.pelbevia.android.dependencies.modules.UploadModule;
import com.pelbevia.android.dependencies.modules.UtilsModule;
import com.pelbevia.android.dependencies.modules.ViewModelsModule;
import com.pelbevia.android.dependencies.modules.VoucherModule;
import com.pelbevia.android.dependencies.qualifiers.AppPreferences;
import com.pelbevia.android.dependencies.qualifiers.Crashlytics;
import com.pelbevia.android.dependencies.qualifiers.DbScheduler;
import com.pelbevia.android.dependencies.qualifiers.DeviceUID;
import com.pelbevia.android.dependencies.qualifiers.JobThreadExecutor;
import com.pelbevia.android.dependencies.qualifiers.UserPreferences;
import com.pelbevia.android.domain.executor.PostExecutionThread;
import com.pelbevia.android.domain.executor.ThreadExecutor;
import com.pelbevia.android.feature.common.ViewModelFactory;
import com.pelbevia.android.feature.edit.IEditProcessingManager;
import com.pelbevia.android.feature.search.manager.ISearchManager;
import com.pelbevia.android.feature.tagging.ITagsManager;
import com.pelbevia.android.manager.BooleanCache;
import com.pelbevia.android.manager.StringCache;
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
import com.pelbevia.android.model.AlbumItemDao;
import com.pelbevia.android.model.ContentHashDao;
import com.pelbevia.android.model.TimelineItemDao;
import com.pelbevia.android.model.UploadItemDao;
import com.pelbevia.android.network.interfaces.IApiService;
import com.pelbevia.android.network.interfaces.IUserApi;
import com.pelbevia.android.presenters.interfaces.IAppPresenter;
import com.pelbevia.android.service.upload.ContentCreator;
import com.pelbevia.android.service.upload.ContentUploader;
import com.pelbevia.android.service.upload.MediaHasher;
import com.pelbevia.android.service.upload.UploadManager;
import com.pelbevia.android.service.upload.UploadRecalculator;
import com.pelbevia.android.service.upload.UploadSettingsWatcher;
import com.pelbevia.android.tracking.PelbeviaTracker;
import com.pelbevia.android.tracking.TrackerManager;
import com.pelbevia.android.util.PremiumNotificationHelper;
import com.pelbevia.android.util.ThumbnailHelper;
import com.pelbevia.android.util.interfaces.IAuthUtil;
import com.squareup.otto.Bus;

import dagger.Component;

import io.reactivex.Scheduler;

import javax.inject.Singleton;

import org.greenrobot.greendao.database.Database;

/**
 * This component will take care of all application internals and its life-time
 */
@Component(modules = {
        AppModule.class,
        ApiModule.class,
        AuthModule.class,
        ModelModule.class,
        TrackingModule.class,
        UtilsModule.class,
        PrintShopModule.class,
        CrashReportModule.class,
        VoucherModule.class,
        NotificationModule.class,
        ContentModule.class,
        AlbumModule.class,
        DbModule.class,
        AwsModule.class,
        UploadModule.class,
        MediaModule.class,
        ViewModelsModule.class,
        MediaHasherModule.class}
)
@Singleton
public interface CoreComponent {

    // Whatever BusProvider.getInstance() returns, as provided by AppModule and held once per
    // component because that provider is @Singleton.
    Bus bus();

    // The Context passed to AppModule's constructor, returned unchanged. AppModule's
    // PelbeviaApplication binding casts this same object.
    Context context();

    // The qualifier must match the one on AppModule's provider, because the two SharedPreferences
    // bindings differ only by qualifier. This one opens the private file named
    // "com.pelbevia.android.APP_PREFS".
    @AppPreferences
    SharedPreferences appSharedPreferences();

    // Opens the file named "com.pelbevia.android.PREFS", a separate file from
    // appSharedPreferences(), so a key written through one is not seen through the other.
    @UserPreferences
    SharedPreferences userSharedPreferences();

    // Built with a no-argument constructor in AppModule. Every caller of this component receives
    // that one shared instance.
    StringCache stringCache();

    // Built with a no-argument constructor in AppModule, so one BooleanCache is shared by every
    // caller of this component.
    BooleanCache booleanCache();

    // Backed by a pool of exactly one thread, so everything scheduled here runs one task at a time
    // in submission order. Because the binding is @Singleton, all callers share that single
    // thread.
    @DbScheduler
    Scheduler dbThreadExecutor();

    // Bound to the injected JobExecutor in AppModule. The qualifier is part of the binding key and
    // must stay on both sides.
    @JobThreadExecutor
    ThreadExecutor jobThreadExecutor();

    PelbeviaTracker pelbeviaTracker();

    TrackerManager trackerManager();

    // Computed by Security.getDeviceUid(context) on first request and then reused. The qualifier
    // keeps this String apart from any other String binding.
    @DeviceUID
    String deviceUID();

    PremiumNotificationHelper premiumNotificationHelper();

    @Crashlytics
    CrashReporter provideCrashlyticsCrashReporter();

    IAuthUtil authUtil();

    AuthRepository authRepository();

    AuthLocalDataSource authLocalDataSource();

    // The VolleySingleton instance, exposed under the IApiService interface without wrapping.
    IApiService apiService();

    // A UserApi built from context() and apiService() on first request, then reused for the
    // component's lifetime.
    IUserApi userApi();

    PrintShop printShop();

    IUserManager userManager();

    IUserPreferencesManager userPreferencesManager();

    IEditProcessingManager editProcessingManager();

    IAlbumManager albumManager();

    ITagsManager tagsManager();

    UserUpdater userUpdater();

    Cache<String, ContentDetails> contentDetailsCache();

    DBManager dbManager();

    Database database();

    SQLiteDatabase sqliteDatabase();

    AlbumItemDao albumDao();

    UploadItemDao uploadDao();

    ContentHashDao contentHashDao();

    TimelineItemDao timelineDao();

    IContentDetailsManager contentDetailsManager();

    IContentManager contentManager();

    ISocialImportManager socialImportManager();

    ISearchManager searchManager();

    VoucherRepository voucherRepository();

    NotificationRepository notificationRepository();

    ContentRepository contentRepository();

    IEditContentManager editContentManager();

    ThumbnailHelper thumbnailUtils();

    // The injected UiThread, exposed as PostExecutionThread.
    PostExecutionThread postExecutionThread();

    AlbumRepository albumRepository();

    IDeleteContentManager deleteContentManager();

    AlbumMetadataStore albumMetadataStore();

    AWSRepository awsRepository();

    ViewModelFactory viewModelFactory();

    ContentHashRepository contentHashRepository();

    ContentResolverProvider contentResolverProvider();

    AmazonS3ClientProvider amazonS3ClientProvider();

    TransferUtilityProvider transferUtilityProvider();

    UploadRecalculator contentWatcher();

    UploadManager uploadManager();

    // An AppPresenter constructed with no arguments in AppModule and then kept for the component's
    // lifetime.
    IAppPresenter appPresenter();

    UploadSettingsWatcher uploadSettingsWatcher();

    ContentCreator contentCreator();

    UploadRepository uploadRepository();

    MediaRepository mediaRepository();

    ContentUploader uploader();

    MediaHasher mediahasher();
}
