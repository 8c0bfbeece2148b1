/*
 * One page of search results: content items, plus a list of paging cursors under after that
 * getNextPageParam joins into one string for the next request.
 */
package com.pelbevia.android.rest;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelbevia.android.model.SearchContentItem;
import com.pelbevia.android.util.DevLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchContentResponse {

    @JsonProperty("content")
    private List<SearchContentItem> contents = new ArrayList<>();
    @JsonProperty("after")
    private List<String> nextPageParams = new ArrayList<>();

    public List<SearchContentItem> getContents() {
        return contents;
    }

    public void setContents(List<SearchContentItem> contents) {
        this.contents = contents;
    }

    /**
     * Each cursor is URL-encoded as UTF-8 and followed by a comma, then the trailing comma is cut
     * off; for example, the cursors "a b" and "c" give a+b,c. A null or empty list returns null.
     */
    public String getNextPageParam() {
        if (nextPageParams == null || nextPageParams.size() == 0)
            return null;

        String result = "";
        for (String param : nextPageParams) {
            try {
                result += URLEncoder.encode(param, "UTF-8") + ",";
            } catch (UnsupportedEncodingException e) {
                DevLog.e("Unsupported parameter encoding");
            }
        }
        return result.substring(0,result.length() - 1);
    }
}
