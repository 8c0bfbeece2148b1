package com.pelbevia.android.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of the social import initialise call: the Google authorisation code, or the Flickr request
 * token, its secret and the verifier. Unset fields are left out.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SocialImportInit {

    /**
     * Set only the fields of the source in use; null ones are left out, so a Google call sends
     * just code.
     */
    @JsonProperty("code")
    private String code;

    @JsonProperty("requestToken")
    private String requestToken;

    @JsonProperty("requestTokenSecret")
    private String requestTokenSecret;

    @JsonProperty("oauthVerifier")
    private String oauthVerifier;

    public SocialImportInit() {
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRequestToken(String requestToken) {
        this.requestToken = requestToken;
    }

    public void setRequestTokenSecret(String requestTokenSecret) {
        this.requestTokenSecret = requestTokenSecret;
    }

    public void setOauthVerifier(String oauthVerifier) {
        this.oauthVerifier = oauthVerifier;
    }
}
