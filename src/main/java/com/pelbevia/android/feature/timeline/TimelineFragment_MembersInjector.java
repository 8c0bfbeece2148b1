/*
 * Fills a TimelineFragment's fields from six providers. The bus goes through the BaseFragment
 * injector. Every other field gets its own DoubleCheck.lazy wrapper, so no presenter or manager is
 * resolved during injection. The multiselect provider feeds two fields, mMultiSelectionPresenter
 * and multiSelectionPresenter. Each gets its own Lazy, so they share one object only if the
 * provider returns the same one every time. Static helpers exist only for the three fields
 * TimelineFragment declares itself; the album creator, preferences and mMultiSelectionPresenter
 * fields belong to its superclasses.
 */
package com.pelbevia.android.feature.timeline;

import com.pelbevia.android.fragment.BaseFragment_MembersInjector;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.presenters.interfaces.IAlbumCreatorPresenter;
import com.pelbevia.android.presenters.interfaces.IMultiselectTimelinePresenter;
import com.pelbevia.android.presenters.interfaces.ISocialImportReAuthPresenter;
import com.pelbevia.android.presenters.interfaces.ITimelinePresenter;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class TimelineFragment_MembersInjector implements MembersInjector<TimelineFragment> {
  /**
   * The fields are final and set once in the constructor, so one injector always fills fragments
   * from the same six providers.
   */
  private final Provider<Bus> bus;

  private final Provider<IAlbumCreatorPresenter> albumCreatorPresenter;

  private final Provider<IUserPreferencesManager> userPreferencesManager;

  private final Provider<IMultiselectTimelinePresenter> multiselectTimelinePresenter;

  private final Provider<ITimelinePresenter> timelinePresenter;

  private final Provider<ISocialImportReAuthPresenter> socialImportReAuthPresenter;

  public TimelineFragment_MembersInjector(
      Provider<Bus> bus,
      Provider<IAlbumCreatorPresenter> albumCreatorPresenter,
      Provider<IUserPreferencesManager> userPreferencesManager,
      Provider<IMultiselectTimelinePresenter> multiselectTimelinePresenter,
      Provider<ITimelinePresenter> timelinePresenter,
      Provider<ISocialImportReAuthPresenter> socialImportReAuthPresenter) {
    // These asserts run only when assertions are enabled; otherwise a null provider is kept and
    // fails later when injection or a lazy get() uses it.
    assert bus != null;
    this.bus = bus;
    assert albumCreatorPresenter != null;
    this.albumCreatorPresenter = albumCreatorPresenter;
    assert userPreferencesManager != null;
    this.userPreferencesManager = userPreferencesManager;
    assert multiselectTimelinePresenter != null;
    this.multiselectTimelinePresenter = multiselectTimelinePresenter;
    assert timelinePresenter != null;
    this.timelinePresenter = timelinePresenter;
    assert socialImportReAuthPresenter != null;
    this.socialImportReAuthPresenter = socialImportReAuthPresenter;
  }

  /**
   * Builds the injector from the providers, returning it as the MembersInjector interface.
   */
  public static MembersInjector<TimelineFragment> create(
      Provider<Bus> bus,
      Provider<IAlbumCreatorPresenter> albumCreatorPresenter,
      Provider<IUserPreferencesManager> userPreferencesManager,
      Provider<IMultiselectTimelinePresenter> multiselectTimelinePresenter,
      Provider<ITimelinePresenter> timelinePresenter,
      Provider<ISocialImportReAuthPresenter> socialImportReAuthPresenter) {
    return new TimelineFragment_MembersInjector(
        bus,
        albumCreatorPresenter,
        userPreferencesManager,
        multiselectTimelinePresenter,
        timelinePresenter,
        socialImportReAuthPresenter);
  }

  /**
   * The null check comes before any assignment, so a null target leaves nothing partly injected.
   */
  @Override
  public void injectMembers(TimelineFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMBus(instance, bus);
    instance.albumCreatorPresenter = DoubleCheck.lazy(albumCreatorPresenter);
    instance.userPreferencesManager = DoubleCheck.lazy(userPreferencesManager);
    // With an unscoped provider, two separate Lazy wrappers mean mMultiSelectionPresenter and
    // multiSelectionPresenter each create their own presenter on first get().
    instance.mMultiSelectionPresenter = DoubleCheck.lazy(multiselectTimelinePresenter);
    instance.timelinePresenter = DoubleCheck.lazy(timelinePresenter);
    instance.multiSelectionPresenter = DoubleCheck.lazy(multiselectTimelinePresenter);
    instance.socialImportReAuthPresenter = DoubleCheck.lazy(socialImportReAuthPresenter);
  }

  /**
   * Each helper repeats one assignment from injectMembers, wrapping the provider lazily in the
   * same way.
   */
  public static void injectTimelinePresenter(
      TimelineFragment instance, Provider<ITimelinePresenter> timelinePresenter) {
    instance.timelinePresenter = DoubleCheck.lazy(timelinePresenter);
  }

  public static void injectMultiSelectionPresenter(
      TimelineFragment instance,
      Provider<IMultiselectTimelinePresenter> multiSelectionPresenter) {
    instance.multiSelectionPresenter = DoubleCheck.lazy(multiSelectionPresenter);
  }

  public static void injectSocialImportReAuthPresenter(
      TimelineFragment instance,
      Provider<ISocialImportReAuthPresenter> socialImportReAuthPresenter) {
    instance.socialImportReAuthPresenter = DoubleCheck.lazy(socialImportReAuthPresenter);
  }
}
