/*
 * Builds a string map of timeline query parameters: page size under ps, paging cursor under after,
 * and a time value under mtime.
 */
package com.pelbevia.android.rest;

import java.util.HashMap;
import java.util.Map;

public class TimelineParamsBuilder {

    public final static String PAGE_SIZE_KEY = "ps";
    public final static String AFTER_KEY = "after";
    public final static String MTIME = "mtime";

    private final Map<String, String> mParams;

    public TimelineParamsBuilder() {
        mParams = new HashMap<>();
    }

    public TimelineParamsBuilder setPageSize(int pageSize){
        mParams.put(PAGE_SIZE_KEY, String.valueOf(pageSize));
        return this;
    }

    public TimelineParamsBuilder setNextPageParam(String param){
        mParams.put(AFTER_KEY, param);
        return this;
    }

    public TimelineParamsBuilder setMTime(String time){
        mParams.put(MTIME, time);
        return this;
    }

    /**
     * Returns the builder's own map, not a copy, so later setter calls change a map already handed
     * out. Setting a key twice keeps the last value.
     */
    public Map<String, String> create(){
        return mParams;
    }
}
