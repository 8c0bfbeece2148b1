/*
 * Sends content edits to the server as uncached PUT requests on the shared API request queue and
 * reports each outcome on the event bus. A bulk edit carries a year, month and day that go
 * unchanged into the BulkContentEditEvent, whether the call succeeds or fails. Date and title
 * edits both build an EditContentParams and go through the single-item edit. A successful single
 * edit first refreshes the cached ContentDetails and then posts a ContentDateEditedEvent, while a
 * failure posts that event with a null response.
 */
package com.pelbevia.android.manager;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.data.common.PelbeviaJsonRequest;
import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.data.model.ContentDetails;
import com.pelbevia.android.eventbus.BulkContentEditEvent;
import com.pelbevia.android.eventbus.BusProvider;
import com.pelbevia.android.eventbus.ContentDateEditedEvent;
import com.pelbevia.android.manager.interfaces.IContentDetailsManager;
import com.pelbevia.android.manager.interfaces.IContentManager;
import com.pelbevia.android.manager.interfaces.IEditContentManager;
import com.pelbevia.android.model.BulkContentEditResponse;
import com.pelbevia.android.model.SingleContentEditResponse;
import com.pelbevia.android.model.TimelineItem;
import com.pelbevia.android.network.interfaces.IApiService;
import com.pelbevia.android.rest.BulkEditContentParams;
import com.pelbevia.android.rest.EditContentParams;
import com.pelbevia.android.util.DevLog;

import dagger.Lazy;

import java.util.Map;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class EditContentManager implements IEditContentManager {

    @Inject Context context;
    /**
     * Lazy wrappers defer creating each service until its get() is first called, and later calls
     * reuse that instance.
     */
    @Inject Lazy<IApiService> apiService;
    @Inject Lazy<ContentRepository> contentRepository;
    @Inject Lazy<IContentDetailsManager> contentDetailsManager;
    @Inject Lazy<IContentManager> contentManager;

    // Id of the content whose single edit is currently in flight
    private String contentId;

    public EditContentManager() {
        PelbeviaApplication.appComponent().inject(this);
    }

    @Override
    public void edit(BulkEditContentParams bulkEditContentParams, int year, int month, int day) {
        // Copies taken so both callbacks report exactly the date values the caller passed, even if
        // another bulk edit is queued before this one answers.
        final int editedYear = year;
        final int editedMonth = month;
        final int editedDay = day;
        PelbeviaJsonRequest<BulkContentEditResponse> request =
                new PelbeviaJsonRequest<>(
                        context,
                        Request.Method.PUT,
                        "https://www.photos.example/lc-api/api/android/44/bulk/content",
                        bulkEditContentParams,
                        (response) -> onBulkEditResponse(editedYear, editedMonth, editedDay, response),
                        (error) -> onBulkEditError(editedYear, editedMonth, editedDay, error),
                        BulkContentEditResponse.class);
        // Keeps Volley from storing or serving a cached response for this edit.
        request.setShouldCache(false);
        apiService.get().addToRequestQueue(request);
    }

    /**
     * Success and failure both end in postBulkContentEdited; here the error slot is null, and in
     * onBulkEditError the response slot is null.
     */
    private void onBulkEditResponse(int year, int month, int day, BulkContentEditResponse response) {
        DevLog.d("Edit multiple content onResponse");
        postBulkContentEdited(response, year, month, day, null);
    }

    private void onBulkEditError(int year, int month, int day, VolleyError error) {
        DevLog.d("Edit multiple content onErrorResponse");
        postBulkContentEdited(null, year, month, day, error);
    }

    @Override
    public void editDate(final ContentDetails contentDetails,
                         final TimelineItem timelineItem,
                         final DateTime newDateTime) {
        // The new time is sent as Joda's DateTime.toString() output, an ISO-8601 string, under the
        // display-time field.
        edit(
                new EditContentParams(contentDetails.getContentId())
                        .withDisplayTime(newDateTime.toString())
        );
    }

    @Override
    public void editTitle(ContentDetails contentDetails,
                          String title)
    {
        edit(
                new EditContentParams(contentDetails.getContentId())
                        .withTitle(title)
        );
    }

    @Override
    public void edit(EditContentParams request) {
        // This field holds only the latest id, so each callback restores its own request's id
        // before reporting.
        contentId = request.getContentId();
        final String editedContentId = contentId;
        Map<String, Object> body = request.getValues();
        // The id is placed in the request path, so each request addresses exactly one item.
        String endpoint = String.format("https://www.photos.example/lc-api/api/android/44/content/%s", contentId);

        PelbeviaJsonRequest<SingleContentEditResponse> nRequest =
                new PelbeviaJsonRequest<>(
                        context,
                        Request.Method.PUT,
                        endpoint,
                        body,
                        (response) -> {
                            contentId = editedContentId;
                            onSingleEditResponse(response);
                        },
                        (error) -> {
                            contentId = editedContentId;
                            onSingleEditError(error);
                        },
                        SingleContentEditResponse.class
                );

        // Tagging with the id lets Volley's cancelAll(tag) drop pending edits for this item.
        nRequest.setTag(contentId);
        nRequest.setShouldCache(false);

        apiService.get().addToRequestQueue(nRequest);
    }

    private void onSingleEditResponse(SingleContentEditResponse response) {
        DevLog.d("Edit single content onResponse");

        // The cache is updated before the event is posted, so subscribers that read ContentDetails
        // from the cache see the new values.
        updateCachedDetails(response);
        postContentDateEdited(contentId, response);
    }

    private void onSingleEditError(VolleyError error) {
        DevLog.d("Edit single content onErrorResponse");

        // A null response is how subscribers learn of failure; the VolleyError itself is not
        // forwarded.
        postContentDateEdited(contentId, null);
    }

    private void updateCachedDetails(SingleContentEditResponse response) {
        com.pelbevia.android.data.common.cache.Cache<String, ContentDetails> cache =
                contentDetailsManager.get().getCache();
        // With no cache, nothing is updated and the caller still posts the event.
        if (cache != null) {
            ContentDetails editedContentDetails = cache.get(response.getContentId());
            // Applies the server's reply to the cached object in place, looked up by the id the
            // response carries rather than the stored contentId.
            editedContentDetails.updateDetails(response);
            DevLog.d("updating cache");
        }
    }

    private void postContentDateEdited(String contentId, SingleContentEditResponse response) {
        BusProvider.getInstance().post(new ContentDateEditedEvent(contentId, response));
    }
    private void postBulkContentEdited(BulkContentEditResponse response,
                                       int ye, int month, int day, VolleyError error)
    {
        BusProvider.getInstance().post(
                new BulkContentEditEvent(response, ye, month, day, error)
        );
    }
}
