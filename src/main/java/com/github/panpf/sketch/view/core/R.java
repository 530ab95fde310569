package com.github.drarilio.sketch.view.core;

public final class R {
    private R() {
    }

    public static final class id_2 {
        public static final int sketch_request_manager;

        static {
            sketch_request_manager = 2131297264;
        }

        private id_2() {
        }
    }
}
