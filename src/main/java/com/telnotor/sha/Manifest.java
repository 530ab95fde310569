package com.telnotor.sha;

/** Application manifest */
public final class Manifest {
    /**
     * Holds the permission name strings declared for this application.
     */
    public static final class permission {
        /** Baidu push info provider write permission for this application */
        public static final String sha = "baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.telnotor.sha";
    }
}
