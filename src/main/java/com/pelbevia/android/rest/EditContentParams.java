/*
 * Describes one edit to a content item: its id plus an optional type, display time, title and a
 * position box of left, top, width and height. Each optional value is null until a plain setter or
 * a chained with method sets it. NON_NULL drops unset values from the JSON, so a serialized edit
 * carries only the changed fields. getValues builds the same subset as a map keyed by the public
 * key constants. BulkEditContentParams collects these objects into its items list.
 */
package com.pelbevia.android.rest;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelbevia.android.model.ContentType;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class EditContentParams {
    public final static String CONTENT_ID = "contentId";
    public final static String TYPE = "type";
    public final static String DISPLAY_TIME = "dtime";
    public final static String TITLE = "title";
    public final static String POSITION_LEFT = "left";
    public final static String POSITION_TOP = "top";
    public final static String POSITION_WIDTH = "width";
    public final static String POSITION_HEIGHT = "height";

    @JsonProperty(CONTENT_ID)
    private String contentId;
    @JsonProperty(TYPE)
    private ContentType type;
    @JsonProperty(DISPLAY_TIME)
    private String dtime;
    @JsonProperty(TITLE)
    private String title;
    /**
     * Position fields are boxed Long so that null can mean unset. The setters take a primitive
     * long, so once a value is set they cannot return it to null.
     */
    @JsonProperty(POSITION_LEFT)
    private Long left;
    @JsonProperty(POSITION_TOP)
    private Long top;
    @JsonProperty(POSITION_WIDTH)
    private Long width;
    @JsonProperty(POSITION_HEIGHT)
    private Long height;

    /**
     * The id is set only here, with no setter, and getValues leaves it out.
     */
    public EditContentParams(String contentId) {
        this.contentId = contentId;
    }

    @JsonProperty(CONTENT_ID)
    public String getContentId() {
        return contentId;
    }

    @JsonProperty(TYPE)
    public ContentType getType() {
        return type;
    }

    @JsonProperty(TYPE)
    public void setType(ContentType type) {
        this.type = type;
    }

    public EditContentParams withType(ContentType type) {
        this.type = type;
        return this;
    }

    @JsonProperty(DISPLAY_TIME)
    public String getDisplayTime() {
        return dtime;
    }

    @JsonProperty(DISPLAY_TIME)
    public void setDisplayTime(String dtime) {
        this.dtime = dtime;
    }

    public EditContentParams withDisplayTime(String dtime) {
        this.dtime = dtime;
        return this;
    }

    @JsonProperty(TITLE)
    public String getTitle() {
        return title;
    }

    @JsonProperty(TITLE)
    public void setTitle(String title) {
        this.title = title;
    }

    public EditContentParams withTitle(String title) {
        this.title = title;
        return this;
    }

    @JsonProperty(POSITION_LEFT)
    public Long getLeftDistance() {
        return left;
    }

    @JsonProperty(POSITION_LEFT)
    public void setLeftDistance(long left) {
        this.left = left;
    }

    public EditContentParams withLeftDistance(long left) {
        this.left = left;
        return this;
    }

    @JsonProperty(POSITION_TOP)
    public Long getTopDistance() {
        return top;
    }

    @JsonProperty(POSITION_TOP)
    public void setTopDistance(long top) {
        this.top = top;
    }

    public EditContentParams withTopDistance(long top) {
        this.top = top;
        return this;
    }

    @JsonProperty(POSITION_WIDTH)
    public Long getWidth() {
        return width;
    }

    @JsonProperty(POSITION_WIDTH)
    public void setWidth(long width) {
        this.width = width;
    }

    public EditContentParams withWidth(long width) {
        this.width = width;
        return this;
    }

    @JsonProperty(POSITION_HEIGHT)
    public Long getHeight() {
        return height;
    }

    @JsonProperty(POSITION_HEIGHT)
    public void setHeight(long height) {
        this.height = height;
    }

    public EditContentParams withHeight(long height) {
        this.height = height;
        return this;
    }

    /**
     * JsonIgnore keeps this getter from being serialized as a values property alongside the real
     * fields.
     */
    @JsonIgnore
    public Map<String, Object> getValues() {
        // After withTitle("A") and withWidth(200), for example, the map holds title and width
        // only; with nothing set it is empty. A new HashMap is built on each call, so changes to
        // it do not reach this object.
        Map<String,Object> values = new HashMap<>();
        if (dtime != null) values.put(DISPLAY_TIME, dtime);
        if (type != null) values.put(TYPE, type);
        if (title != null) values.put(TITLE, title);
        if (left != null) values.put(POSITION_LEFT, left);
        if (top != null) values.put(POSITION_TOP, top);
        if (height != null) values.put(POSITION_HEIGHT, height);
        if (width != null) values.put(POSITION_WIDTH, width);

        return values;
    }
}
