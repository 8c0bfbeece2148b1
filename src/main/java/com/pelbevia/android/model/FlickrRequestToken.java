package com.pelbevia.android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Flickr request token handed out by the server to start the authorisation in the web view.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlickrRequestToken {

    /**
     * Both fields are only read, filled from JSON; unknown fields are ignored.
     */
    @JsonProperty("oauthToken")
    private String oauthToken;

    @JsonProperty("oauthTokenSecret")
    private String oauthTokenSecret;

    public String getOauthToken() {
        return oauthToken;
    }

    public String getOauthTokenSecret() {
        return oauthTokenSecret;
    }
}
