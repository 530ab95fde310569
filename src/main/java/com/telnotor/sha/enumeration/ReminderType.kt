package com.telnotor.sha.enumeration

/**
 * 提醒類型
 *
 * @property state 狀態
 * */
enum class ReminderType(val state: String) {
    /**
     * 跳過賣家黑名單警告
     * */
    MUTE_WARNING_BY_SELLER("muteWarningBySeller"),
}
