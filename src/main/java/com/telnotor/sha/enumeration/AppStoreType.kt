/*
 * Lists app store package names, each with a short display note; no lookup is provided, so callers
 * iterate the values themselves.
 */
package com.telnotor.sha.enumeration

enum class AppStoreType(val id: String, val note: String) {
    HUAWEI("com.huawei.appmarket", "華為"),
    XIAOMI("com.xiaomi.market", "小米"),
    HIHONOR("com.hihonor.appmarket", "榮耀"),
    VIVO("com.bbk.appstore", "VIVO"),
    OPPO("com.oppo.market", "OPPO"),
    TENCENT("com.tencent.android.qqdownloader", "騰訊應用寶"),
}
