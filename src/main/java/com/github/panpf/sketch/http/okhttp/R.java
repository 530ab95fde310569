package com.github.drarilio.sketch.http.okhttp;

public final class R {
    private R() {
    }
}
