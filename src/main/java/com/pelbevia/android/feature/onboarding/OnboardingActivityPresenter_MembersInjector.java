/*
 * Dagger members injector that fills eight fields of an already constructed
 * OnboardingActivityPresenter from providers. The constructor and create() only store the
 * providers, and nothing is fetched until injectMembers runs. That method calls get() on each
 * provider once per call and writes straight into the presenter's fields, so those fields cannot
 * be private. Each static injectX method sets one field from one provider and can be called on its
 * own.
 */
package com.pelbevia.android.feature.onboarding;

import com.pelbevia.android.data.upload.UploadRepository;
import com.pelbevia.android.domain.interactor.upload.CreateUploadInteractor;
import com.pelbevia.android.manager.BooleanCache;
import com.pelbevia.android.manager.StringCache;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.network.interfaces.IUserApi;
import com.pelbevia.android.util.interfaces.IAuthUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingActivityPresenter_MembersInjector implements MembersInjector<OnboardingActivityPresenter> {
  /**
   * There is one provider per injected field. The field order here matches the constructor and
   * create(), but not the order of the writes in injectMembers.
   */
  private final Provider<IUserApi> userApiProvider;

  private final Provider<IAuthUtil> authUtilProvider;

  private final Provider<IUserManager> userManagerProvider;

  private final Provider<IUserPreferencesManager> userPreferencesManagerProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<BooleanCache> booleanCacheProvider;

  private final Provider<StringCache> stringCacheProvider;

  private final Provider<CreateUploadInteractor> createUploadInteractorProvider;

  /**
   * Each provider is stored as it is, and none is called here.
   */
  public OnboardingActivityPresenter_MembersInjector(
      Provider<IUserApi> userApiProvider,
      Provider<IAuthUtil> authUtilProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<BooleanCache> booleanCacheProvider,
      Provider<StringCache> stringCacheProvider,
      Provider<CreateUploadInteractor> createUploadInteractorProvider) {
    // Null checks happen only when JVM assertions are enabled. Without them, a null provider fails
    // in injectMembers instead.
    assert userApiProvider != null;
    this.userApiProvider = userApiProvider;
    assert authUtilProvider != null;
    this.authUtilProvider = authUtilProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert userPreferencesManagerProvider != null;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
    assert uploadRepositoryProvider != null;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    assert booleanCacheProvider != null;
    this.booleanCacheProvider = booleanCacheProvider;
    assert stringCacheProvider != null;
    this.stringCacheProvider = stringCacheProvider;
    assert createUploadInteractorProvider != null;
    this.createUploadInteractorProvider = createUploadInteractorProvider;
  }

  /**
   * Takes the same parameters in the same order as the constructor, which it calls directly.
   */
  public static MembersInjector<OnboardingActivityPresenter> create(
      Provider<IUserApi> userApiProvider,
      Provider<IAuthUtil> authUtilProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<IUserPreferencesManager> userPreferencesManagerProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<BooleanCache> booleanCacheProvider,
      Provider<StringCache> stringCacheProvider,
      Provider<CreateUploadInteractor> createUploadInteractorProvider) {
    return new OnboardingActivityPresenter_MembersInjector(
        userApiProvider,
        authUtilProvider,
        userManagerProvider,
        userPreferencesManagerProvider,
        uploadRepositoryProvider,
        booleanCacheProvider,
        stringCacheProvider,
        createUploadInteractorProvider);
  }

  @Override
  public void injectMembers(OnboardingActivityPresenter instance) {
    // A null presenter fails here with a clear message, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes run in this order: userApi, userManager, userPreferencesManager, authUtil,
    // uploadRepository, createUploadInteractor, stringCache, booleanCache. A provider that throws
    // leaves every later field unwritten. For example, if the upload repository provider fails,
    // the interactor field and both cache fields are not set.
    instance.userApi = userApiProvider.get();
    instance.userManager = userManagerProvider.get();
    instance.userPreferencesManager = userPreferencesManagerProvider.get();
    instance.authUtil = authUtilProvider.get();
    instance.uploadRepository = uploadRepositoryProvider.get();
    instance.createUploadInteractor = createUploadInteractorProvider.get();
    instance.stringCache = stringCacheProvider.get();
    instance.booleanCache = booleanCacheProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do not check instance for null. A null instance fails on
   * the field write with a NullPointerException.
   */
  public static void injectUserApi(
      OnboardingActivityPresenter instance, Provider<IUserApi> userApiProvider) {
    instance.userApi = userApiProvider.get();
  }

  public static void injectUserManager(
      OnboardingActivityPresenter instance, Provider<IUserManager> userManagerProvider) {
    instance.userManager = userManagerProvider.get();
  }

  public static void injectUserPreferencesManager(
      OnboardingActivityPresenter instance, Provider<IUserPreferencesManager> userPreferencesManagerProvider) {
    instance.userPreferencesManager = userPreferencesManagerProvider.get();
  }

  public static void injectAuthUtil(
      OnboardingActivityPresenter instance, Provider<IAuthUtil> authUtilProvider) {
    instance.authUtil = authUtilProvider.get();
  }

  public static void injectUploadRepository(
      OnboardingActivityPresenter instance, Provider<UploadRepository> uploadRepositoryProvider) {
    instance.uploadRepository = uploadRepositoryProvider.get();
  }

  public static void injectCreateUploadInteractor(
      OnboardingActivityPresenter instance, Provider<CreateUploadInteractor> createUploadInteractorProvider) {
    instance.createUploadInteractor = createUploadInteractorProvider.get();
  }

  public static void injectStringCache(
      OnboardingActivityPresenter instance, Provider<StringCache> stringCacheProvider) {
    instance.stringCache = stringCacheProvider.get();
  }

  /**
   * Whether get() returns a new instance or a shared one depends on how the provider is bound.
   */
  public static void injectBooleanCache(
      OnboardingActivityPresenter instance, Provider<BooleanCache> booleanCacheProvider) {
    instance.booleanCache = booleanCacheProvider.get();
  }
}
