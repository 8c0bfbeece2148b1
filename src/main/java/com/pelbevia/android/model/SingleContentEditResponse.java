/*
 * Read-only Jackson model of one content item, filled from JSON through the field-level
 * @JsonProperty keys and written back out through the getters. There are no setters, so Jackson
 * writes the private fields directly and callers only read them. Several getters use names that
 * differ from their JSON keys, and the getter-level annotations keep the wire names unchanged.
 */
package com.pelbevia.android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelbevia.android.data.model.ContentDetails;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Unknown JSON keys are skipped instead of failing, so the server can send fields this class does
 * not model.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SingleContentEditResponse {
    @JsonProperty("date")
    private LocalDate date;

    @JsonProperty("dtime")
    private DateTime dtime;

    @JsonProperty("contentId")
    private String contentId;

    @JsonProperty("type")
    private ContentType type;

    /**
     * Primitive fields such as this one, favValue and size stay false or 0 when their key is
     * missing from the JSON.
     */
    @JsonProperty("favourite")
    private boolean favourite;

    @JsonProperty("drawerStatus")
    private String drawerStatus;

    @JsonProperty("mtime")
    private String mtime;

    @JsonProperty("favValue")
    private int favValue;

    @JsonProperty("filename")
    private String filename;

    /**
     * Starts as an empty list, so a response without "lifecakeIds" gives callers an empty list
     * rather than null.
     */
    @JsonProperty("lifecakeIds")
    private List<String> lifecakeIds = new ArrayList<>();

    @JsonProperty("size")
    private int size;

    @JsonProperty("provider")
    private SourceProvider provider;

    @JsonProperty("time")
    private String time;

    @JsonProperty("status")
    private ContentDetails.Status status;

    @JsonProperty("title")
    private String title;

    /**
     * Sets only the display time; every other field keeps its default of null, false, 0 or the
     * empty list.
     */
    public SingleContentEditResponse(DateTime dTime) {
        this.dtime = dTime;
    }

    public SingleContentEditResponse(){
        // empty ctor needed
    }

    @JsonProperty("date")
    public LocalDate getDate() {
        return date;
    }

    /**
     * The method name differs from the key, but the annotation keeps it serialized as "dtime";
     * getLastModifiedTime and getAlbumIds rely on the same mapping.
     */
    @JsonProperty("dtime")
    public DateTime getDisplayTime() {
        return dtime;
    }

    @JsonProperty("contentId")
    public String getContentId() {
        return contentId;
    }

    /**
     * This getter has no annotation, so its JSON name comes from the annotated field; getProvider,
     * getStatus and getTitle work the same way.
     */
    public ContentType getType() {
        return type;
    }

    @JsonProperty("favourite")
    public boolean isFavourite() {
        return favourite;
    }

    @JsonProperty("drawerStatus")
    public String getDrawerStatus() {
        return drawerStatus;
    }

    @JsonProperty("mtime")
    public String getLastModifiedTime() {
        return mtime;
    }

    @JsonProperty("favValue")
    public int getFavValue() {
        return favValue;
    }

    @JsonProperty("filename")
    public String getFilename() {
        return filename;
    }

    @JsonProperty("lifecakeIds")
    public List<String> getAlbumIds() {
        return lifecakeIds;
    }

    @JsonProperty("size")
    public int getSize() {
        return size;
    }

    public SourceProvider getProvider() {
        return provider;
    }

    @JsonProperty("time")
    public String getTime() {
        return time;
    }

    public ContentDetails.Status getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }
}
