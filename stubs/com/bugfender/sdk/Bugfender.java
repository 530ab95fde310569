package com.bugfender.sdk;

/**
 * Stand-in for the Bugfender SDK (the one version served has a LogLevel without the six levels the
 * app uses). The remote logging service is not rebuilt: it accepts device values and log lines and
 * sends nothing.
 */
public final class Bugfender {
    private Bugfender() {
    }

    public static void setDeviceString(String key, String value) {
    }

    public static void log(int lineNumber, String method, String file, LogLevel logLevel, String tag, String message) {
    }
}
