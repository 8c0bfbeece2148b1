package com.renneria;

public final class R {

    private R() {

    }
}
