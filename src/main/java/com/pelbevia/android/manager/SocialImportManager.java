/*
 * Tracks the user's social-import status fetched from the server and publishes changes through two
 * observables: one for the overall status and one for per-source progress. The status can be
 * loaded asynchronously, with this object as the Volley success and error listener, or through
 * fetchSocialStatus, which blocks on a request future inside a deferred Flowable. Both paths end
 * in the same state updates. Callers read the stored response, a sorted list of Flickr sources and
 * a failure flag. clear() drops the response, resets the flag and removes every observer.
 */
package com.pelbevia.android.manager;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.manager.interfaces.ISocialImportManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.model.SocialImportDisplay;
import com.pelbevia.android.model.SocialImportSource;
import com.pelbevia.android.model.SocialImportSourceName;
import com.pelbevia.android.network.PelbeviaRequestFuture;
import com.pelbevia.android.network.interfaces.IApiService;
import com.pelbevia.android.observable.SocialImportSourceObservable;
import com.pelbevia.android.observable.SocialImportStatusObservable;
import com.pelbevia.android.rest.socialimport.request.SocialImportStatusRequest;
import com.pelbevia.android.rest.socialimport.response.SocialImportStatusResponse;

import dagger.Lazy;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Observer;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

public class SocialImportManager implements
        Response.ErrorListener,
        Response.Listener<SocialImportStatusResponse>,
        ISocialImportManager {

    /**
     * Preference keys for the auth-dialog breadcrumb flags; only GOOGLE and FLICKR have one.
     */
    private final String googleBreadcrumbKey = "com.pelbevia.android.AUTH_DIALOG_BREADCRUMB_GOOGLE";
    private final String flickrBreadcrumbKey = "com.pelbevia.android.AUTH_DIALOG_BREADCRUMB_FLICKR";

    @Inject Context context;
    @Inject Lazy<IApiService> apiService;
    @Inject IUserPreferencesManager userPreferences;

    /**
     * Last successful response, null until a fetch succeeds and again after clear(); a failed
     * fetch leaves the previous value in place.
     */
    private SocialImportStatusResponse status;
    private boolean statusFailed;
    private SocialImportStatusObservable statusObservable = new SocialImportStatusObservable();
    private SocialImportSourceObservable sourceObservable = new SocialImportSourceObservable();

    public SocialImportManager() {
        PelbeviaApplication.appComponent().inject(this);
    }

    /**
     * Orders ascending by getOrder(): a source with order 1 comes before one with order 3 because
     * 1 - 3 is negative.
     */
    private static Comparator<SocialImportSource> sourceOrderComparator =
            (lhs, rhs) -> lhs.getOrder() - rhs.getOrder();


    @Override
    public void fetchSocialImportStatus() {
        // This manager is both listener and error listener, so the reply arrives in onResponse or
        // onErrorResponse below.
        SocialImportStatusRequest request = new SocialImportStatusRequest(context, this, this);
        apiService.get().addToRequestQueue(request);
    }

    @Override
    public SocialImportStatusResponse getSocialImportStatus() {
        return status;
    }

    @Override
    public ArrayList<SocialImportSource> getFilteredSocialImportSources() {
        // Only Flickr sources are offered
        ArrayList<SocialImportSource> filteredList = new ArrayList<>();
        // Before any successful fetch the result is an empty list, not null.
        if (status != null) {
            for (SocialImportSource source : status.getSources()) {
                if (source.getSource().equals(SocialImportSourceName.FLICKR)) {
                    filteredList.add(source);
                }
            }
        }
        Collections.sort(filteredList, sourceOrderComparator);
        return filteredList;
    }

    @Override
    public void updateSocialImportDisplayValue(SocialImportSourceName sourceName,
                                               SocialImportDisplay display)
    {
        // Only Flickr sources are searched and matched by name string, so a display value for any
        // other source changes nothing. The status observable then gets false, the same value a
        // successful fetch sends.
        for (SocialImportSource source : getFilteredSocialImportSources()) {
            if (source.getSource().getName().equals(sourceName.getName())) {
                source.setDisplay(display);
            }
        }
        statusObservable.setValue(false);
    }

    @Override
    public boolean isSocialImportStatusFailed() {
        return statusFailed;
    }

    @Override
    public void addSocialImportObserver(Observer observer){
        statusObservable.addObserver(observer);
    }

    @Override
    public void deleteSocialImportObserver(Observer observer){
        statusObservable.deleteObserver(observer);
    }

    @Override
    public void addSocialImportSourceObserver(Observer observer){
        sourceObservable.addObserver(observer);
    }

    @Override
    public void deleteSocialImportSourceObserver(Observer observer){
        sourceObservable.deleteObserver(observer);
    }

    @Override
    public void updateSocialImportSourceProgress(SocialImportSourceName source, boolean inProgress) {
        sourceObservable.setValue(inProgress, source);
    }

    @Override
    public void setAuthDialogBreadcrumb(SocialImportSourceName sourceName, boolean value){
        String id = getBreadcrumbKey(sourceName);
        if (id != null) {
            userPreferences.setAuthBreadcrumb(id, value);
        }
    }

    @Override
    public boolean getAuthDialogBreadcrumb(SocialImportSourceName sourceName){
        String id = getBreadcrumbKey(sourceName);
        if (id != null) {
            return userPreferences.getAuthBreadcrumb(id);
        }
        return true;
    }

    private String getBreadcrumbKey(SocialImportSourceName sourceName){
        switch (sourceName) {
            case GOOGLE:
                return googleBreadcrumbKey;
            case FLICKR:
                return flickrBreadcrumbKey;
            default:
                // Any other source name has no key, so setting is skipped and getting returns
                // true.
                return null;
        }
    }

    @Override
    public void clear() {
        status = null;
        statusFailed = false;
        // Observers are removed, so callers must register again after clear().
        statusObservable.deleteObservers();
        sourceObservable.deleteObservers();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Keeps the last good status; only the flag and the observable's value change.
        statusFailed = true;
        statusObservable.setValue(true);
    }

    @Override
    public void onResponse(SocialImportStatusResponse response) {
        status = response;
        statusFailed = false;
        statusObservable.setValue(false);
    }

    @Override
    public Flowable<SocialImportStatusResponse> fetchSocialStatus() {
        // defer calls fetchStatusBlocking anew for each subscriber on the subscribing thread, and
        // that call blocks until the request finishes. Success and failure reuse onResponse and
        // the same flag handling as the listener path.
        return Flowable.defer(this::fetchStatusBlocking)
                .doOnNext(this::onResponse)
                .doOnError(this::onFetchError);
    }

    private Publisher<SocialImportStatusResponse> fetchStatusBlocking() throws Exception {
        // Checked failures from the future become an error signal in the stream instead of
        // escaping as thrown exceptions.
        try {
            return Flowable.just(fetchStatusSync());
        } catch (ExecutionException | InterruptedException e) {
            return Flowable.error(e);
        }
    }

    /**
     * Mirrors onErrorResponse so both fetch paths leave the same state after a failure.
     */
    private void onFetchError(Throwable throwable) throws Exception {
        statusFailed = true;
        statusObservable.setValue(true);
    }

    private SocialImportStatusResponse fetchStatusSync() throws ExecutionException, InterruptedException {
        // The future serves as both listeners, and get() waits until one of them is called, so
        // this method must not run on a thread the response needs.
        PelbeviaRequestFuture<SocialImportStatusResponse> future = PelbeviaRequestFuture.newFuture();
        SocialImportStatusRequest request = new SocialImportStatusRequest(context, future, future);
        apiService.get().addToRequestQueue(request);
        return future.get();
    }
}
