/*
 * Sends content deletion requests and reports the outcome on the event bus. Bulk deletion PUTs the
 * given parameters and posts a BulkContentDeleteEvent carrying either the parsed response or the
 * Volley error. Single deletion targets one content id and posts a ContentDeletionEvent with that
 * id and a success flag. The request's own callbacks capture that id.
 */
package com.pelbevia.android.manager;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.data.common.PelbeviaJsonRequest;
import com.pelbevia.android.eventbus.BulkContentDeleteEvent;
import com.pelbevia.android.eventbus.BusProvider;
import com.pelbevia.android.eventbus.ContentDeletionEvent;
import com.pelbevia.android.manager.interfaces.IDeleteContentManager;
import com.pelbevia.android.model.BulkContentEditResponse;
import com.pelbevia.android.network.interfaces.IApiService;
import com.pelbevia.android.rest.BulkDeleteContentParams;
import com.pelbevia.android.rest.DeleteContentRequest;
import com.pelbevia.android.util.DevLog;

import dagger.Lazy;

import javax.inject.Inject;

public class DeleteContentManager implements IDeleteContentManager {

	@Inject
	Context context;
	@Inject
	Lazy<IApiService> apiService;

	/**
	 * Only one pending id is kept: a second single delete sent before the first finishes replaces
	 * it; each single delete request still reports its own id.
	 */
	private String pendingContentId;

	public DeleteContentManager() {
		PelbeviaApplication.appComponent().inject(this);
	}

	/**
	 * These listener fields read pendingContentId when the callback runs, so they report whichever
	 * id was set last.
	 */
	Response.Listener<String> deleteListener = new Response.Listener<String>() {
		@Override
		public void onResponse(String response) {
			onDeleteResponse(response);
		}

		public void onDeleteResponse(String response) {
			postContentDeletionEvent(pendingContentId, true);
		}
	};

	Response.ErrorListener deleteErrorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			postContentDeletionEvent(pendingContentId, false);
		}
	};

	@Override
	public void deleteContent(BulkDeleteContentParams deleteParams) {

		// The params object becomes the request body, and the response is parsed into
		// BulkContentEditResponse.
		PelbeviaJsonRequest deleteRequest =
				new PelbeviaJsonRequest<>(context,
						Request.Method.PUT,
						"https://www.photohub.example/lc-api/api/android/44/bulk/content/delete?override=true",
						deleteParams,
						response -> onBulkEditResponse(response),
						error -> onBulkEditError(error),
						BulkContentEditResponse.class);

		// Volley caching is off, so a repeated delete is not answered from a stored response.
		deleteRequest.setShouldCache(false);

		apiService.get().addToRequestQueue(deleteRequest);
	}

	private void onBulkEditResponse(BulkContentEditResponse response) {
		DevLog.d("Edit multiple content onResponse");
		postBulkDeleteEvent(response, null);
	}

	private void onBulkEditError(VolleyError error) {
		DevLog.d("Edit multiple content onErrorResponse");
		postBulkDeleteEvent(null, error);
	}

	@Override
	public void deleteContent(String contentId) {
		// Set before the request is queued, so the field-based listeners above see this id.
		pendingContentId = contentId;
		DevLog.d("Make request, content id: " + contentId);
		String url = String.format("https://www.photohub.example/lc-api/api/android/44/content/%s", contentId);

		DeleteContentRequest deleteContentRequest = new DeleteContentRequest(
				this.context, url,
				response -> postContentDeletionEvent(contentId, true),
				error -> postContentDeletionEvent(contentId, false)
		);
		// Tagging the request with the content id lets the request queue find it by that tag, for
		// example to cancel it.
		deleteContentRequest.setTag(contentId);
		deleteContentRequest.setShouldCache(false);
		apiService.get().addToRequestQueue(deleteContentRequest);
	}

	private void postContentDeletionEvent(String contentId, boolean success) {
		// success is true after a server response and false after a Volley error; the id is passed
		// through unchanged.
		ContentDeletionEvent contentDeletionEvent = new ContentDeletionEvent(contentId, success);
		BusProvider.getInstance().post(contentDeletionEvent);
	}

	private void postBulkDeleteEvent(BulkContentEditResponse response,
									 VolleyError error) {
		// Callers pass the response with a null error, or a null response with the error.
		BusProvider.getInstance().post(new BulkContentDeleteEvent(response, error));
	}
}
