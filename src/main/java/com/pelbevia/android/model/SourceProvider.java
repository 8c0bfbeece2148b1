/*
 * Maps content source strings to constants for JSON and Android parcels. Unlike the other enums
 * here, each constant's string can be replaced through setSource. Parcelling carries both the
 * ordinal and the string, so a restored constant takes on the sender's string.
 */
package com.pelbevia.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Locale;

public enum SourceProvider implements Parcelable {
    WEB("web"), ANDROID("android"), IOS("ios"), IPAD("ipad"), UPLOADER("uploader"), FB("fb"), FLICKR("flickr"), PICASA(
            "picasa"), INSTAGRAM("instagram"), DROPBOX("dropbox"), LEGACY("legacy"), GPHOTO(
            "gphoto"), PELBEVIA("pelbevia"), AZURECAMERA("azureCamera"), UNKNOWN("unknown");

    private String source;

    SourceProvider(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return source;
    }

    @JsonValue
    public String getSource() {
        return source;
    }

    /**
     * Enum constants are shared instances, so this changes the string seen by every user of that
     * constant, including toString, JSON output and later fromValue lookups.
     */
    public void setSource(String provider) {
        this.source = provider;
    }

    @JsonCreator
    public static SourceProvider fromValue(final String provider) {
        for (SourceProvider source : SourceProvider.values()) {
            // Both sides are lowercased because "azureCamera" is mixed-case, so an input of
            // "AZURECAMERA" or "azurecamera" still gives AZURECAMERA.
            if (source.getSource().toLowerCase(Locale.ENGLISH).equals(provider.toLowerCase(Locale.ENGLISH))) {
                return source;
            }
        }
        return UNKNOWN;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order matters: createFromParcel reads the int first to pick the constant, then the
        // string. Reader and writer must share the same constant order for the ordinal to mean the
        // same constant.
        dest.writeInt(this.ordinal());
        dest.writeString(this.source);
    }

    public static final Creator<SourceProvider> CREATOR = new Creator<SourceProvider>() {
        @Override
        public SourceProvider createFromParcel(Parcel source) {
            // The ordinal indexes values() directly, so it selects the constant, and the following
            // read then overwrites that constant's string.
            SourceProvider selfParcelable = SourceProvider.values()[source.readInt()];
            selfParcelable.setSource(source.readString());
            return selfParcelable;
        }

        @Override
        public SourceProvider[] newArray(int size) {
            return new SourceProvider[size];
        }
    };
}
