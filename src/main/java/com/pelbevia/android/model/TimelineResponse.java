/*
 * Holds a timeline response parsed by Jackson, with the "contents" array as TimelineItem objects
 * and the "after" array as paging tokens, ignoring unknown fields; getNextPageParam joins the
 * tokens into one query value and hasContent reports whether any items arrived.
 */
package com.pelbevia.android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelbevia.android.data.common.PelbeviaBaseResponse;
import com.pelbevia.android.util.DevLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TimelineResponse extends PelbeviaBaseResponse {
    @JsonProperty("contents")
    private List<TimelineItem> contents = new ArrayList<>();

    @JsonProperty("contents")
    public List<TimelineItem> getContents() {
        return contents;
    }

    @JsonProperty("after")
    private List<String> nextPageParams = new ArrayList<>();

    /**
     * Each token is UTF-8 URL-encoded before joining, so a comma inside a token becomes %2C and
     * cannot pass for a separator; ["a b","c"] gives "a+b,c", and no tokens gives null.
     */
    public String getNextPageParam() {
        String nextPageParam = null;
        if (nextPageParams != null && nextPageParams.size() != 0) {
            nextPageParam = "";
            for (String securePageParam : nextPageParams) {
                try {
                    nextPageParam += URLEncoder.encode(securePageParam, "UTF-8") + ",";
                } catch (UnsupportedEncodingException e) {
                    DevLog.e("Unsupported parameter encoding");
                }
            }

            nextPageParam = nextPageParam.substring(0, nextPageParam.length() - 1);
        }

        return nextPageParam;
    }

    public boolean hasContent() {
        return getContents() != null && getContents().size() != 0;
    }
}
