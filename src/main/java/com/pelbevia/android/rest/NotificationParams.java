/*
 * Request body holding one device token under the deviceToken key; NON_NULL leaves that key out
 * when the token is null.
 */
package com.pelbevia.android.rest;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class NotificationParams {

    public NotificationParams(String token) {
        this.token = token;
    }

    @JsonProperty("deviceToken")
    String token;

}
