/*
 * Finds the name of the process this code runs in and tells whether it is the app's main process.
 * Both names are cached in static fields shared by all callers. initProcessName tries the public
 * API first and uses reflection only while the runtime name is still empty. isMainProcess then
 * compares that name with the process name declared for the package. Failures in any lookup are
 * swallowed and leave the field empty.
 */
package com.aliyun.emas.apm.util;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 获取运行的进程名
 */
public class ProcessUtils {

    /**
     * Stays null or empty if both lookups fail; once set, later calls do not look it up again.
     */
    public static String runtimeProcessName;

    public static String packageProcessName;


    public static void initProcessName(Application application) {
        if (TextUtils.isEmpty(runtimeProcessName)) {
            //先使用API类获取进程名
            fetchProcessNameByApi();
            //如果获取不到，还通过反射的方式获取进程名
            if (TextUtils.isEmpty(runtimeProcessName)) {
                fetchProcessNameByReflection();
            }
        }
    }

    /**
     * 通过API的方式获得进程名
     */
    public static void fetchProcessNameByApi() {
        // Application.getProcessName exists only from API 28, so older devices always fall through
        // to the reflection path.
        if (TextUtils.isEmpty(runtimeProcessName) && Build.VERSION.SDK_INT >= 28) {
            runtimeProcessName = Application.getProcessName();
        }
    }


    public static boolean isMainProcess(Application application) {
        try {
            initProcessName(application);
            if (TextUtils.isEmpty(packageProcessName)) {
                // The process declared for the application entry, which is the package name unless
                // the manifest sets android:process.
                packageProcessName = application.getPackageManager().getPackageInfo(application.getBaseContext().getPackageName(), 0).applicationInfo.processName;
            }
        } catch (Throwable e) {

        }
        // Example: running in "app:push" while the declared name is "app" gives false; so does an
        // empty declared name.
        if (!TextUtils.isEmpty(packageProcessName)) {
            if (packageProcessName.equals(runtimeProcessName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 通过反射的方式获得进程名
     */
    public static void fetchProcessNameByReflection() {
        if (TextUtils.isEmpty(runtimeProcessName)) {
            try {
                Class<?> activityThread = Class.forName("android.app.ActivityThread",
                        false, Application.class.getClassLoader());
                final Method methodCurrentProcessName = activityThread.getDeclaredMethod("currentProcessName");
                methodCurrentProcessName.setAccessible(true);
                // currentProcessName is static, so it is invoked with a null receiver; a
                // non-String result leaves the field unchanged.
                final Object value = methodCurrentProcessName.invoke(null);
                if (value instanceof String) {
                    runtimeProcessName = (String) value;
                }
            } catch (Throwable ignore) {
            }
        }
    }
}
