package com.aliyun.emas.apm.crash;

/**
 * Stand-in for Aliyun EMAS APM's crash analysis (not served by any registry). The crash service is
 * not rebuilt: it accepts the user, keys, log lines and exceptions and sends nothing.
 */
public final class ApmCrashAnalysis {
    private static final ApmCrashAnalysis INSTANCE = new ApmCrashAnalysis();

    private ApmCrashAnalysis() {
    }

    public static ApmCrashAnalysis getInstance() {
        return INSTANCE;
    }

    public void setUserId(String userId) {
    }

    public void setCustomKey(String key, String value) {
    }

    public void log(String message) {
    }

    public void recordException(Throwable throwable) {
    }
}
