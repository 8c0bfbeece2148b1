/*
 * Lists the stages of an upload, each carrying an upper-case string that serves as its JSON value
 * through Jackson, its toString, and its Parcel encoding. fromValue maps text back to a constant
 * case-insensitively and returns null when nothing matches. Because of this, a JSON or Parcel
 * value outside this list yields a null status rather than an error.
 */
package com.pelbevia.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Locale;

public enum UploadStatus implements Parcelable {
    READY_TO_CREATE("READY_TO_CREATE"),
    CREATING("CREATING"),
    CREATE_PAUSED("CREATE_PAUSED"),
    CREATED("CREATED"),
    UPLOADING("UPLOADING"),
    UPLOAD_PAUSED("UPLOAD_PAUSED"),
    UPLOADED("UPLOADED"),
    FAILED("FAILED"),
    READY_TO_CANCEL("READY_TO_CANCEL");

    private String status;

    UploadStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return status;
    }

    @JsonValue
    public String getStatus() {
        return status;
    }

    @JsonCreator
    public static UploadStatus fromValue(String text) {
        for (UploadStatus uploadStatus : UploadStatus.values()) {
            // status values are upper case
            if (String.valueOf(uploadStatus.getStatus()).equals(text.toUpperCase(Locale.ENGLISH))) {
                return uploadStatus;
            }
        }

        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        // Only the status string is written, and createFromParcel reads it back through fromValue,
        // so the same constant is restored.
        dest.writeString(getStatus());
    }

    public static final Creator<UploadStatus> CREATOR = new Creator<UploadStatus>() {
        @Override
        public UploadStatus createFromParcel(Parcel in) {
            return readStatus(in);
        }

        @Override
        public UploadStatus[] newArray(int size) {
            return newStatusArray(size);
        }

        public UploadStatus readStatus(Parcel in) {
            return UploadStatus.fromValue(in.readString());
        }

        public UploadStatus[] newStatusArray(int size) {
            return new UploadStatus[size];
        }
    };
}
