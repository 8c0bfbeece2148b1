/*
 * Drives the album creation screen. It starts create and add-to-album work through interactors and
 * shows progress on the view. The results come back as Otto bus events rather than return values,
 * and these events close the view's dialogs. The presenter hears AlbumCreationEvent and
 * AlbumEditEvent only while it is registered on the bus, between onResume and onPause. setView
 * must run before any action because most handlers use the view without a check. The shared-link
 * path runs only when the view also implements PublicAlbumCreatorView.
 */
package com.pelbevia.android.presenters;

import android.support.annotation.NonNull;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.domain.interactor.BaseCompletableSubscriber;
import com.pelbevia.android.domain.interactor.album.CreateAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.EditAlbumInteractor;
import com.pelbevia.android.eventbus.AlbumCreationEvent;
import com.pelbevia.android.eventbus.AlbumEditEvent;
import com.pelbevia.android.feature.timeline.AlbumCreatorView;
import com.pelbevia.android.feature.timeline.PublicAlbumCreatorView;
import com.pelbevia.android.manager.interfaces.IAlbumManager;
import com.pelbevia.android.manager.interfaces.IContentManager;
import com.pelbevia.android.model.EditAlbumAction;
import com.pelbevia.android.presenters.interfaces.IAlbumCreatorPresenter;
import com.pelbevia.android.tracking.TrackerManager;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import java.util.ArrayList;

import javax.inject.Inject;

public class AlbumCreatorPresenter implements IAlbumCreatorPresenter<AlbumCreatorView> {
    @Inject Lazy<Bus> bus;
    @Inject Lazy<IAlbumManager> albumManager;
    @Inject Lazy<IContentManager> contentManager;
    @Inject Lazy<TrackerManager> trackerManager;
    @Inject CreateAlbumInteractor createAlbumInteractor;
    @Inject EditAlbumInteractor editAlbumInteractor;

    /**
     * Null until setView is called.
     */
    protected AlbumCreatorView view;


    public AlbumCreatorPresenter() {
        PelbeviaApplication.appComponent().inject(this);
    }

    @Override
    public void onResume() {
        // Otto delivers events only to registered subscribers, so album results posted while the
        // screen is paused are not seen by this presenter.
        bus.get().register(this);
    }

    @Override
    public void onPause() {
        bus.get().unregister(this);
    }

    @Override
    public void setView(@NonNull AlbumCreatorView view) {
        this.view = view;
    }

    @Override
    public AlbumCreatorView getView() {
        return view;
    }


    @Override
    public void onCreatePrivateAlbum(ArrayList<String> ids) {
        view.showAlbumProgressDialog(true);

        // A private album has no share label and its shared flag is false.
        CreateAlbumInteractor.Parameters params = new CreateAlbumInteractor.Parameters(ids, null, false, null);
        // The view learns the outcome from onAlbumCreated when the matching bus event arrives.
        createAlbumInteractor.execute(new BaseCompletableSubscriber(), params);
    }

    @Override
    public void onCreateSharedAlbum(ArrayList<String> ids, String shareLabel) {
        // If the view cannot show a share-link dialog, no album is created and the call returns
        // silently.
        if (!(view instanceof PublicAlbumCreatorView)) {
            return;
        }

        ((PublicAlbumCreatorView) view).showShareLinkProgressDialog(true);

        CreateAlbumInteractor.Parameters params = new CreateAlbumInteractor.Parameters(ids, shareLabel, true, null);
        createAlbumInteractor.execute(new BaseCompletableSubscriber(), params);
    }

    @Override
    public void onAddToAlbum(ArrayList<String> ids, String targetAlbumId) {
        view.showAlbumProgressDialog(true);

        editAlbumInteractor.execute(new BaseCompletableSubscriber(), new EditAlbumInteractor.Action.AddItems(targetAlbumId, ids));
    }

    @Subscribe
    public void onAlbumCreated(AlbumCreationEvent event) {
        // An event with no error and no album falls through both inner branches and leaves every
        // dialog as it is.
        if (event.getError() != null || event.getAlbum() == null) {
            if (event.getError() != null) {
                if (view instanceof PublicAlbumCreatorView) {
                    ((PublicAlbumCreatorView) view).showShareLinkProgressDialog(false);
                }
                view.showAlbumProgressDialog(false);
                view.showAlbumCreationError();
            }
        } else {
            refreshTimelineAndTrackCreation();

            // For a shared album on a public view, only the share-link dialog closes and
            // onAlbumCreationSuccess is not called. Every other success closes the album dialog
            // and hands the album to the view.
            if (event.isSharedAlbum() && view instanceof PublicAlbumCreatorView) {
                ((PublicAlbumCreatorView) view).showShareLinkProgressDialog(false);
            } else {
                view.showAlbumProgressDialog(false);
                view.onAlbumCreationSuccess(event.getAlbum());
            }
        }
    }

    @Subscribe
    public void onEditAlbumResult(AlbumEditEvent event) {
        // Only the ADD_ITEMS action that onAddToAlbum starts is handled here; every other edit
        // action is ignored.
        if (!EditAlbumAction.ADD_ITEMS.equals(event.getAction())) {
            return;
        }

        view.showAlbumProgressDialog(false);

        if (event.getError() == null) {
            view.onAlbumEditSuccess(event.getAlbum());
        } else {
            view.showAlbumEditError();
        }
    }

    private void refreshTimelineAndTrackCreation() {
        contentManager.get().refreshTimeline();
        trackerManager.get().trackGalleryCreate();
    }
}
