/*
 * Callback that asks for the given upload item to be retried.
 */
package com.pelbevia.android.listener;

import com.pelbevia.android.model.UploadItem;

public interface RetryUploadListener {
	void retryUpload(UploadItem uploadItem);
}
