package com.pelbevia.android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Someone invited to an album who has not joined it yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Invitee {

    /**
     * A null email is left out when written.
     */
    @JsonProperty("email")
    private String email;

    /**
     * The no-argument constructor lets Jackson create the object before setting fields.
     */
    public Invitee() {
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
