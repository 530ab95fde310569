package com.baidu.android.pushservice;

/**
 * Stand-in for Baidu push's custom notification builder (the vendor SDK is not served by any
 * registry): keeps the layout, view ids and settings the app gives it.
 */
public class CustomPushNotificationBuilder {
    private final int layoutId;
    private final int iconId;
    private final int titleId;
    private final int textId;
    private int notificationFlags;
    private int notificationDefaults;
    private String notificationTitle;
    private int statusbarIcon;
    private int layoutDrawable;
    private String notificationSound;

    public CustomPushNotificationBuilder(int layoutId, int iconId, int titleId, int textId) {
        this.layoutId = layoutId;
        this.iconId = iconId;
        this.titleId = titleId;
        this.textId = textId;
    }

    public void setNotificationFlags(int flags) {
        notificationFlags = flags;
    }

    public void setNotificationDefaults(int defaults) {
        notificationDefaults = defaults;
    }

    public void setNotificationTitle(String title) {
        notificationTitle = title;
    }

    public void setStatusbarIcon(int iconResId) {
        statusbarIcon = iconResId;
    }

    public void setLayoutDrawable(int drawableResId) {
        layoutDrawable = drawableResId;
    }

    public void setNotificationSound(String soundUri) {
        notificationSound = soundUri;
    }
}
