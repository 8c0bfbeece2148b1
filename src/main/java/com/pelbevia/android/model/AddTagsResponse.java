/*
 * Maps the server's reply to an add-tags request and turns the added tag names into
 * FilterCategoryItem objects that all share the reply's preview string; getErrorCode digs the
 * error code out of the "fail" object.
 */
package com.pelbevia.android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AddTagsResponse {

    @JsonProperty("requestTags")
    public List<String> addedTags = new ArrayList<>();

    @JsonProperty("fail")
    public JsonNode failed;

    @JsonProperty("preview")
    public String preview;

    @JsonProperty("fcount")
    public int fcount;


    public String getPreviewUrl(){
        return preview;
    }

    public int getFailedCount(){
        return fcount;
    }

    public List<String> getAddedTagNames(){
        return addedTags;
    }

    /**
     * Builds a new list on each call, one item per added name and in the same order, each with 0
     * and the shared preview.
     */
    public List<FilterCategoryItem> getTags(){
        List<FilterCategoryItem> filterCategoryItems = new ArrayList<>();

        for (String tag : addedTags){
            FilterCategoryItem item = new FilterCategoryItem(tag, 0, preview);
            filterCategoryItems.add(item);
        }

        return filterCategoryItems;
    }

    /**
     * Reads only the first entry of the "fail" object and returns its "errorCode" as an int, or 0
     * when that object has no entries.
     */
    public int getErrorCode() {
        Iterator<Map.Entry<String, JsonNode>> iterator = failed.fields();

        if (iterator.hasNext()){
            Map.Entry<String, JsonNode> next = iterator.next();
            JsonNode value = next.getValue();
            return value.get("errorCode").asInt();
        }

        return 0;
    }

}
