/*
 * Plain entity pairing an original content id with a hash string; either field may be null, and
 * the no-argument constructor lets the DAO or callers fill them later.
 */
package com.pelbevia.android.model;

/**
 * Entity mapped to table "CONTENT_HASH".
 */
public class ContentHash {

    private String origId;
    private String shash;

    public ContentHash(String origId, String shash) {
        this.origId = origId;
        this.shash = shash;
    }

    public ContentHash() {
    }

    public String getOrigId() {
        return origId;
    }

    public void setOrigId(String origId) {
        this.origId = origId;
    }

    public String getShash() {
        return shash;
    }

    public void setShash(String shash) {
        this.shash = shash;
    }

}
