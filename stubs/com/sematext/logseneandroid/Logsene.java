package com.sematext.logseneandroid;

import org.json.JSONObject;

/**
 * Stand-in for Sematext's Logsene client (not served by any registry). The log shipping service is
 * not rebuilt: it accepts the default meta and the entries and sends nothing.
 */
public final class Logsene {
    private static final Logsene INSTANCE = new Logsene();

    private Logsene() {
    }

    public static void setDefaultMeta(JSONObject meta) {
    }

    public static Logsene getInstance() {
        return INSTANCE;
    }

    public void debug(String message) {
    }

    public void info(String message) {
    }

    public void warn(String message) {
    }

    public void error(String message) {
    }

    public void error(Throwable throwable) {
    }
}
