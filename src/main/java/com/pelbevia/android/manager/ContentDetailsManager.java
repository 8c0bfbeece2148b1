/*
 * Supplies content details for timeline items and reports them on the event bus as
 * ContentDetailsEvents. Each event carries the caller's request tag, so listeners can tell which
 * request a result answers. loadDetails picks one of three sources: the injected details cache, a
 * single-item server request for items whose status is OK, or the local content repository for
 * other items. Server and repository results are written back into the cache, and later tag edits
 * change the cached objects in place. The bulk query hands its response straight to the caller's
 * listeners and touches neither the cache nor the bus.
 */
package com.pelbevia.android.manager;

import android.content.Context;
import android.support.annotation.StringDef;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.crashreporting.CrashReportManager;
import com.pelbevia.android.data.common.PelbeviaJsonRequest;
import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.data.model.ContentDetails;
import com.pelbevia.android.data.model.Tag;
import com.pelbevia.android.eventbus.BusProvider;
import com.pelbevia.android.eventbus.ContentDetailsEvent;
import com.pelbevia.android.manager.interfaces.IContentDetailsManager;
import com.pelbevia.android.model.ContentDetailsHelper;
import com.pelbevia.android.model.SourceStatus;
import com.pelbevia.android.model.TimelineItem;
import com.pelbevia.android.network.interfaces.IApiService;
import com.pelbevia.android.rest.BulkContentDetailsParams;
import com.pelbevia.android.rest.BulkContentDetailsResponse;
import com.pelbevia.android.rest.GetSingleContentRequest;
import com.pelbevia.android.util.DevLog;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ContentDetailsManager implements IContentDetailsManager {

	/**
	 * A request tag names the purpose of a details request and comes back unchanged in the posted
	 * event.
	 */
	public static final String REQUEST_DETAILS = "com.pelbevia.android.REQUEST_DETAILS";
	public static final String REQUEST_DETAILS_FOR_DISPLAY = "com.pelbevia.android.PREPARE_FOR_DETAILS_DISPLAY";
	public static final String REQUEST_DETAILS_FOR_DOWNLOAD = "com.pelbevia.android.PREPARE_FOR_DOWNLOAD";
	public static final String REQUEST_DETAILS_FOR_DOWNLOAD_ORIGINAL = "com.pelbevia.android.PREPARE_FOR_DOWNLOAD_ORIGINAL";
	public static final String REQUEST_DATE_FOR_EDIT = "com.pelbevia.android.PREPARE_FOR_EDIT";
	public static final String REQUEST_DETAILS_FOR_SHARE = "com.pelbevia.android.PREPARE_FOR_DETAILS_SHARE";
	public static final String REQUEST_DETAILS_FOR_PRINT = "com.pelbevia.android.PREPARE_FOR_PRINT";
	public static final String REQUEST_DETAILS_FOR_EDIT = "com.pelbevia.android.REQUEST_DETAILS_FOR_EDIT";
	// Tags requests never get served from cache
	public static final String REQUEST_DETAILS_FOR_TAGS = "com.pelbevia.android.PREPARE_FOR_TAGS_DOWNLOAD";

	@Inject
	Context context;
	@Inject
	Lazy<IApiService> apiService;
	@Inject
	Lazy<ContentRepository> contentRepository;
	/**
	 * Keyed by content id; callers reach the same instance through getCache().
	 */
	@Inject
	com.pelbevia.android.data.common.cache.Cache<String, ContentDetails> contentDetailsCache;

	public ContentDetailsManager() {
		PelbeviaApplication.appComponent().inject(this);
	}

	@Override
	public com.pelbevia.android.data.common.cache.Cache<String, ContentDetails> getCache() {
		return contentDetailsCache;
	}

	@Override
	public void requestDetailsFor(TimelineItem timelineItem, @RequestTag String requestTag) {
		loadDetails(timelineItem, requestTag, false);
	}

	/**
	 * Fresh requests drop any cached entry first, so the item goes to the server or to the
	 * repository.
	 */
	@Override
	public void requestFreshDetailsFor(TimelineItem timelineItem, @RequestTag String requestTag) {
		loadDetails(timelineItem, requestTag, true);
	}

	@Override
	public void requestDetailsFor(List<String> contentIds,
								  Response.Listener<BulkContentDetailsResponse> onSuccess,
								  Response.ErrorListener onError) {

		// The content id list is sent as the POST body through BulkContentDetailsParams.
		String url = "https://www.photohub.example/lc-api/api/android/44/bulk/content/query";

		PelbeviaJsonRequest getContentRequest = new PelbeviaJsonRequest<>(context,
				Request.Method.POST,
				url,
				new BulkContentDetailsParams().withItems(contentIds),
				onSuccess,
				onError,
				BulkContentDetailsResponse.class);

		apiService.get().addToRequestQueue(getContentRequest);
	}

	private void loadDetails(TimelineItem timelineItem, @RequestTag String requestTag,
							 boolean requestNewDetailsFromServer) {
		String contentId = timelineItem.getId();

		// Example: with a cached entry and requestNewDetailsFromServer true, the entry is removed
		// here, so the next check misses and the item's status decides the source.
		if (contentDetailsCache.isCached(contentId) && requestNewDetailsFromServer) {
			DevLog.d("Cleared cache data for (contentId:" + contentId + ")");
			contentDetailsCache.remove(contentId);
		}
		// Tag requests skip the cache even when an entry exists, and fall through to the status
		// check below.
		if (contentDetailsCache.isCached(contentId) && !isTagsRequest(requestTag)) {
			DevLog.d("Response served from cache");
			ContentDetails contentDetails = contentDetailsCache.get(contentId);

			// Refresh the cached copy of this data
			contentDetailsCache.set(contentDetails.getContentId(), contentDetails);

			postDetailsEvent(contentDetails, null, requestTag);
		}
		else if (timelineItem.getStatus() == SourceStatus.OK) {
			requestContentDetails(contentId, requestTag);
			DevLog.d("Does not exist in cache, making request");
		} else {
			// Item is not on the server yet: build details from the local repository
			fetchDetailsFromRepository(timelineItem.getId(), requestTag);
		}
	}

	@Override
	public void removeTagsForItem(String contentId,
								  List<String> userTags,
								  List<String> systemTags) {

		// Edits only the cached object; if nothing is cached for the id, no tags are removed and
		// no request is made.
		ContentDetails newDetails = contentDetailsCache.get(contentId);
		if (newDetails != null) {
			newDetails.removeTags(userTags, systemTags);
		}
	}

	@Override
	public void addTagsToItems(List<String> ids, List<String> tags) {

		// Null id or tag lists, or an empty tag list, leave the cache untouched.
		if (ids == null || tags == null || tags.isEmpty()) {
			return;
		}
		for (String id : ids) {
			ContentDetails contentDetails = contentDetailsCache.get(id);
			if (contentDetails != null) {
				// A new list is built for each id, so no two items share a list or Tag objects;
				// each Tag gets a null second argument.
				List<Tag> tagItems = new ArrayList<>();
				for (String tag : tags) {
					tagItems.add(new Tag(tag, null));
				}
				contentDetails.addTags(tagItems);
			}
		}
	}

	@Override
	public ContentDetails findItemByContentId(String contentId) {
		return contentDetailsCache.get(contentId);
	}

	private void fetchDetailsFromRepository(String contentId,
											String requestTag) {
		try {
			// blockingGet waits for the repository query on the calling thread, so this branch of
			// loadDetails is synchronous.
			TimelineItem timelineItem = contentRepository.get().getContentById(contentId).blockingGet();
			// If the repository yields null, no event is posted for this request.
			if (timelineItem != null) {
				ContentDetailsHelper contentDetailsHelper = getContentDetailsHelper(timelineItem);
				ContentDetails contentDetails = ContentDetails.fromHelper(contentDetailsHelper);

				contentDetailsCache.set(contentDetails.getContentId(), contentDetails);
				postDetailsEvent(contentDetails, null, requestTag);
			}
		} catch (Exception e) {
			// Any failure is logged and reported as an error event with the same request tag,
			// wrapping the exception's cause.
			CrashReportManager.logError(e);
			e.printStackTrace();
			postDetailsEvent(null, new VolleyError(e.getCause()), requestTag);
		}
	}

	/**
	 * Protected, so subclasses can override how details are built.
	 */
	protected ContentDetailsHelper getContentDetailsHelper(TimelineItem timelineItem) {
		return new ContentDetailsHelper(context, timelineItem);
	}

	private void requestContentDetails(String contentId, String requestTag) {
		DevLog.d("Make request, content id: " + contentId);
		GetSingleContentRequest getSingleContentRequest = getSingleContentRequest(contentId,
				requestTag);

		apiService.get().addToRequestQueue(getSingleContentRequest);
	}

	protected GetSingleContentRequest getSingleContentRequest(String contentId,
															  String requestTag) {
		// The content id goes into the URL path, and preFilled=true is sent as a query parameter.
		String url = String.format(
				"https://www.photohub.example/lc-api/api/android/44/content/%s?preFilled=true", contentId);
		GetSingleContentRequest getSingleContentRequest = new GetSingleContentRequest(context,
				url,
				contentDetails -> onDetailsResponse(requestTag, contentDetails),
				volleyError -> onDetailsError(requestTag, volleyError));

		// Volley's response cache is off, so each call reaches the server; contentDetailsCache
		// does the caching instead.
		getSingleContentRequest.setShouldCache(false);

		return getSingleContentRequest;
	}

	private void onDetailsResponse(String requestTag,
								   ContentDetails contentDetails) {
		DevLog.d("on response, content id: " + contentDetails.getContentId());
		// Caching the server copy lets later requests for this id that are neither fresh nor tag
		// requests be answered without a network call.
		contentDetailsCache.set(contentDetails.getContentId(), contentDetails);
		postDetailsEvent(contentDetails, null, requestTag);
	}

	private void onDetailsError(String requestTag, VolleyError volleyError) {
		DevLog.d("Details response error");
		postDetailsEvent(null, volleyError, requestTag);
	}

	private void postDetailsEvent(ContentDetails contentDetails, VolleyError error,
								  String requestTag) {
		// Callers in this class pass details with a null error, or null details with an error.
		ContentDetailsEvent contentDetailsEvent = new ContentDetailsEvent(contentDetails, error, requestTag);
		BusProvider.getInstance().post(contentDetailsEvent);
	}

	/**
	 * TextUtils.equals is null-safe, so a null tag counts as not being a tags request.
	 */
	private boolean isTagsRequest(String requestTag) {
		return TextUtils.equals(requestTag, REQUEST_DETAILS_FOR_TAGS);
	}

	@StringDef({REQUEST_DETAILS_FOR_EDIT, REQUEST_DETAILS, REQUEST_DETAILS_FOR_DISPLAY,
			REQUEST_DETAILS_FOR_DOWNLOAD, REQUEST_DATE_FOR_EDIT, REQUEST_DETAILS_FOR_SHARE,
			REQUEST_DETAILS_FOR_PRINT, REQUEST_DETAILS_FOR_DOWNLOAD_ORIGINAL,
			REQUEST_DETAILS_FOR_TAGS})
	public @interface RequestTag {
	}

}
