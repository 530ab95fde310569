package com.github.panpf.sketch.view.core;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int sketch_request_manager;

        static {
            sketch_request_manager = 2131297264;
        }

        private id() {
        }
    }
}
