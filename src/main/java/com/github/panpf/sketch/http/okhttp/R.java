package com.github.panpf.sketch.http.okhttp;

public final class R {
    private R() {
    }
}
