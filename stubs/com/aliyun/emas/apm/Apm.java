package com.aliyun.emas.apm;

/**
 * Stand-in for Aliyun EMAS APM (not served by any registry). The monitoring service is not rebuilt:
 * it takes the options before start and reports whether it could start, sending nothing anywhere.
 */
public final class Apm {
    private static ApmOptions options;

    private Apm() {
    }

    public static void preStart(ApmOptions apmOptions) {
        options = apmOptions;
    }

    /** Starts only after preStart with an application, an app key and an app secret. */
    public static boolean start() {
        return options != null && options.application != null
                && options.appKey != null && !options.appKey.isEmpty()
                && options.appSecret != null && !options.appSecret.isEmpty();
    }
}
