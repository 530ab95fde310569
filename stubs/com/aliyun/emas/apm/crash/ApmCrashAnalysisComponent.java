package com.aliyun.emas.apm.crash;

/**
 * Stand-in for Aliyun EMAS APM's crash-analysis component (not served by any registry): the class
 * the app names in ApmOptions.Builder.addComponent to turn crash analysis on.
 */
public final class ApmCrashAnalysisComponent {
    private ApmCrashAnalysisComponent() {
    }
}
