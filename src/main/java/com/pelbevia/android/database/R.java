package com.pelbevia.android.database;

public final class R {
    private R() {

    }
}
