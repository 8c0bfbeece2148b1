/*
 * Request body for a page of album contents: content ids under lcids, the page size as a decimal
 * string under ps, and a paging cursor under after.
 */
package com.pelbevia.android.rest;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class AlbumContentsParams {

    @JsonProperty("lcids")
    private List<String> contentIds = new ArrayList<>();

    @JsonProperty("ps")
    private String pagesize;

    @JsonProperty("after")
    private String nextPageParam;

    public AlbumContentsParams(List<String> contentIds, int pageSize, String nextPageParam) {
        this.contentIds = contentIds;
        this.pagesize = Integer.toString(pageSize);
        this.nextPageParam = nextPageParam;
    }

    /**
     * Changes the cursor on this same object and returns it, so paging reuses one instance and any
     * earlier reference sees the new cursor too.
     */
    public AlbumContentsParams getNextPageWithParam(String lastParam) {
        nextPageParam = lastParam;
        return this;
    }
}
