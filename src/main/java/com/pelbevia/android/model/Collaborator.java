/*
 * Holds a name, surname, initials, user id and email that are read from or written to JSON, and
 * lets Android pass the object between components as a Parcelable. Unknown JSON fields are ignored
 * on reading, and null fields are left out on writing. The album DAO stores lists of these objects
 * through its collaborators converter.
 */
package com.pelbevia.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Collaborator implements Parcelable {

    /**
     * Android rebuilds objects, and arrays of them, from a Parcel through this field, so it must
     * stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<Collaborator> CREATOR
            = new Parcelable.Creator<Collaborator>() {
        public Collaborator createFromParcel(Parcel in) {
            return new Collaborator(in);
        }

        public Collaborator[] newArray(int size) {
            return new Collaborator[size];
        }
    };
    @JsonProperty("forename")
    private String forename;
    @JsonProperty("surname")
    private String surname;
    @JsonProperty("initials")
    private String initials;
    @JsonProperty("userId")
    private String userId;
    @JsonProperty("email")
    private String email;

    public String getForename() {
        return forename;
    }

    public void setForename(String forename) {
        this.forename = forename;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getInitials() {
        return initials;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Collaborator(String forename, String surname, String initials, String userId, String email) {
        this.forename = forename;
        this.surname = surname;
        this.initials = initials;
        this.userId = userId;
        this.email = email;
    }

    /**
     * No-argument constructor that lets Jackson create the object and then fill the annotated
     * fields.
     */
    public Collaborator() {
    }

    /**
     * Reads the five strings in the same order writeToParcel writes them. If only one order
     * changes, values shift into the wrong fields; for example, the surname would land in
     * forename.
     */
    protected Collaborator(Parcel in) {
        forename = in.readString();
        surname = in.readString();
        initials = in.readString();
        userId = in.readString();
        email = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(forename);
        dest.writeString(surname);
        dest.writeString(initials);
        dest.writeString(userId);
        dest.writeString(email);
    }
}
