/*
 * Request body describing the device: two identifiers, chrome, Android version, push token, region
 * and language, each a string set through a chained with method. Unset fields stay null and
 * NON_NULL omits them, so a caller sends only what it set. The getters carry the same JSON names
 * as their fields, so each value maps to one key.
 */
package com.pelbevia.android.rest;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class DescribeDeviceParams {

    private final static String PRIMARY_ID = "primaryId";
    private final static String SECONDARY_ID = "secondaryId";
    private final static String CHROME = "chrome";
    private final static String ANDROID_VERSION = "androidVersion";
    private final static String TOKEN = "token";
    private final static String REGION = "regionf";
    private final static String LANGUAGE = "language";

    @JsonProperty(PRIMARY_ID)
    private String primaryId;
    @JsonProperty(SECONDARY_ID)
    private String secondaryId;
    @JsonProperty(CHROME)
    private String chrome;
    @JsonProperty(ANDROID_VERSION)
    private String androidVersion;
    /**
     * The field name differs from its key: the push token goes out under the TOKEN constant, and
     * getToken reads it.
     */
    @JsonProperty(TOKEN)
    private String pushToken;
    @JsonProperty(REGION)
    private String region;
    @JsonProperty(LANGUAGE)
    private String language;

    @JsonProperty(PRIMARY_ID)
    public String getPrimaryId() {
        return primaryId;
    }

    public DescribeDeviceParams withPrimaryId(String primaryId) {
        this.primaryId = primaryId;
        return this;
    }

    /**
     * chrome and androidVersion have no getters, so only their annotated fields carry them into
     * the JSON.
     */
    public DescribeDeviceParams withChrome(String chrome) {
        this.chrome = chrome;
        return this;
    }

    public DescribeDeviceParams withAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
        return this;
    }

    @JsonProperty(SECONDARY_ID)
    public String getSecondaryId() {
        return secondaryId;
    }

    public DescribeDeviceParams withSecondaryId(String secondaryId) {
        this.secondaryId = secondaryId;
        return this;
    }

    @JsonProperty(TOKEN)
    public String getToken() {
        return pushToken;
    }

    public DescribeDeviceParams withPushToken(String pushToken) {
        this.pushToken = pushToken;
        return this;
    }

    @JsonProperty(REGION)
    public String getRegion() {
        return region;
    }

    public DescribeDeviceParams withRegion(String region) {
        this.region = region;
        return this;
    }

    @JsonProperty(LANGUAGE)
    public String getLanguage() {
        return language;
    }

    public DescribeDeviceParams withLanguage(String language) {
        this.language = language;
        return this;
    }
}
