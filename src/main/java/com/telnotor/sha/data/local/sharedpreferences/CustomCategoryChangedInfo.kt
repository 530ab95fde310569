/*
 * Holds one persisted boolean flag in shared preferences through Kotpref.
 */
package com.telnotor.sha.data.local.sharedpreferences

import com.chibatching.kotpref.KotprefModel

/**
 * 自定义类目是否有修改，true 是有修改，false 表示不修改
 */
object CustomCategoryChangedInfo : KotprefModel(){
    var custom_category_changed by booleanPref()
}
