package com.pelbevia.android.model;

/**
 * Album type with its wire value; only SEGMENT albums are regular user albums.
 */
public enum AlbumType {
    SEGMENT("segment"),
    MAIN("main");

    private final String type;

    AlbumType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        // Yields the wire value, so SEGMENT becomes "segment" wherever the constant is used as a
        // string.
        return type;
    }
}
