/*
 * Keeps string caches in shared preferences through Kotpref. The platform list is stored as raw
 * JSON text and read back into a PlatformListEntity, with an empty string meaning nothing is
 * cached.
 */
package com.telnotor.sha.data.local.sharedpreferences

import com.chibatching.kotpref.KotprefModel
import com.telnotor.sha.data.remote.entity.PlatformListEntity
import org.json.JSONObject

object CacheData :KotprefModel(){

    /**
     * 按商品管理号缓存的数据
     */
    var cacheByItemManageNumber by stringPref()

    /**
     * 按OOCID查询订单详情时缓存的附加数据
     */
    var extraByGetOrderDetailByOOCId by stringPref()

    /**
     * 缓存平台列表数据
     */
    private var cacheByPlatformList by stringPref()

    /**
     * 清空缓存的平台列表数据
     */
    fun clearPlatformList(){
        cacheByPlatformList = ""
    }


    /**
     * Returns null when nothing is cached; otherwise it parses the stored text, so malformed JSON
     * makes the JSONObject constructor throw.
     */
    fun getPlatformList():PlatformListEntity?{
        val platformList = cacheByPlatformList
        return if(cacheByPlatformList.isNotEmpty()){
            PlatformListEntity(JSONObject(platformList))
        }else{
            null
        }
    }

    /**
     * 保存平台列表数据
     */
    fun savePlatformList(data:String){
        // Writes only when the text differs, which skips a redundant preference write.
        if(data != cacheByPlatformList){
            cacheByPlatformList = data
        }
    }


}
