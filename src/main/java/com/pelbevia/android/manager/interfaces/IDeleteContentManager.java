package com.pelbevia.android.manager.interfaces;

import com.pelbevia.android.rest.BulkDeleteContentParams;

/**
 * Deletes one item or many on the server.
 */
public interface IDeleteContentManager {

    void deleteContent(BulkDeleteContentParams deleteParams);

    /**
     * Single-item form, taking just the content id.
     */
    void deleteContent(String contentId);
}
