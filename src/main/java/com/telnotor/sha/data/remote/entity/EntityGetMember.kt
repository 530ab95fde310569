/*
 * Turns a member-profile JSON response into typed fields and, as a side effect of construction,
 * copies some of them into MemberInfo. Each constructor parameter defaults to a read from the
 * response's "data" object, so building the entity from a response alone parses everything, while
 * any argument passed explicitly replaces that read. Most fields come through
 * ToolsUtil.getJsonValue as strings, and integer flags are turned into Booleans. The copy runs in
 * init, after every default has been evaluated, so MemberInfo changes only once the whole parse
 * has succeeded.
 */
package com.telnotor.sha.data.remote.entity

import com.telnotor.sha.data.local.sharedpreferences.MemberInfo
import com.telnotor.sha.utility.JsonConvert
import com.telnotor.sha.utility.ToolsUtil
import org.json.JSONObject

/**
 * Every default calls response.getJSONObject("data") again, so a response without a "data" object
 * fails at construction. member_lockuser alone uses getInt, which throws when the key is missing
 * or not a number, while the other flags fall back to 0 through optInt. The flags use different
 * tests: member_mphoneisauth and member_shipmentstatus need exactly 1, the rest any value above 0,
 * so a raw 2 gives false for member_mphoneisauth but true for enableEditEmail. Parameters without
 * val, such as member_username and member_countryid, are not properties and reach other code only
 * through MemberInfo.
 */
class EntityGetMember (
    response: JSONObject,
    //会员等级
    val member_level:String = ToolsUtil.getJsonValue(response.getJSONObject("data"),"member_level"),
    val member_bidnum:String = ToolsUtil.getJsonValue(response.getJSONObject("data"),"member_bidnum"),
    val member_specialseller:String = ToolsUtil.getJsonValue(response.getJSONObject("data"),"member_specialseller"),
    val orderinfo_specialcount:String = ToolsUtil.getJsonValue(response.getJSONObject("data"),"orderinfo_specialcount"),
    //姓名
    val member_name:String = ToolsUtil.getJsonValue(response.getJSONObject("data"),"member_name"),
    //性别
    val member_sexual:String = ToolsUtil.getJsonValue(response.getJSONObject("data"),"member_sexual"),
    //生日
    val member_birthday:String = ToolsUtil.getJsonValue(response.getJSONObject("data"),"member_birthday"),
    //昵称
    member_username:String = ToolsUtil.getJsonValue(response.getJSONObject("data"),"member_username"),
    //邮箱
    val member_email:String = ToolsUtil.getJsonValue(response.getJSONObject("data"),"member_email"),
    //会员城市代码
    val member_profilegid:String = ToolsUtil.getJsonValue(response.getJSONObject("data"),"member_profilegid"),
    //会员地址邮政编码
    val member_profilezipcode:String = ToolsUtil.getJsonValue(response.getJSONObject("data"),"member_profilezipcode"),
    //城市名
    val member_cityname:String = ToolsUtil.getJsonValue(response.getJSONObject("data"),"member_cityname"),
    //省份名
    val member_provincename:String = ToolsUtil.getJsonValue(response.getJSONObject("data"),"member_provincename"),
    //区名
    val member_areaname:String = ToolsUtil.getJsonValue(response.getJSONObject("data"),"member_areaname"),
    //会员地址
    val member_profileaddress:String = ToolsUtil.getJsonValue(response.getJSONObject("data"),"member_profileaddress"),
    //国家ID
    member_countryid:String = ToolsUtil.getJsonValue(response.getJSONObject("data"),"member_countryid"),
    //会员手机号码
    val member_mphone:String = ToolsUtil.getJsonValue(response.getJSONObject("data"),"member_mphone"),
    //会员手机号码是否已认证
    val member_mphoneisauth:Boolean = JsonConvert.optInt(response.getJSONObject("data"),"member_mphoneisauth",0)==1,
    //会员账户余额
    val member_accountbalance:String = ToolsUtil.getJsonValue(response.getJSONObject("data"),"member_accountbalance"),
    val member_rewardbalance:String = ToolsUtil.getJsonValue(response.getJSONObject("data"),"member_rewardbalance"),
    val member_maxbidprice:String = ToolsUtil.getJsonValue(response.getJSONObject("data"),"member_maxbidprice"),
    val member_messengertype:String = ToolsUtil.getJsonValue(response.getJSONObject("data"),"member_messengertype"),
    //QQ号码
    val member_qq:String = ToolsUtil.getJsonValue(response.getJSONObject("data"),"member_qq"),
    //是否可接受运送
    val member_shipmentstatus:Boolean = JsonConvert.optInt(response.getJSONObject("data"),"member_shipmentstatus",0)==1,
    //账户锁定
    member_lockuser:Boolean = response.getJSONObject("data").getInt("member_lockuser")>0,
    member_loanbalance:String = ToolsUtil.getJsonValue(response.getJSONObject("data"),"member_loanbalance"),
    //该用户的限货
    val orderinfo_speciallimit:String = ToolsUtil.getJsonValue(response.getJSONObject("data"),"orderinfo_speciallimit"),
    //用户头像
    val avatar_url:String = ToolsUtil.getJsonValue(response.getJSONObject("data"),"avatar_url"),
    //淘宝授权账号
    member_taobao_vendorid:String = ToolsUtil.getJsonValue(response.getJSONObject("data"),"member_taobao_vendorid"),
    //允许用户修改邮箱(大于0表示可以)
    val enableEditEmail:Boolean = JsonConvert.optInt(response.getJSONObject("data"),"enableEditEmail",0)>0,
    //允许编辑淘宝permission(大于0才能编辑)
    val taobaoPermission:Boolean = JsonConvert.optInt(response.getJSONObject("data"),"member_taobao_permission",0)>0,
    //是否默认支付方式(大于0表示是)
    val isPaymentDefault:Boolean = JsonConvert.optInt(response.getJSONObject("data"), "member_paymentdefault",0) > 0,

    //是否已经认证了身份证
    val isAuthIdCard: Boolean = JsonConvert.optInt(response.getJSONObject("data"), "member_idcardisauth",0) > 0
) {

    // Writes twelve values into MemberInfo on every construction, overwriting whatever an earlier
    // instance stored there; the other parsed fields stay only on this object.
    init {
        MemberInfo.member_name=member_name
        MemberInfo.member_sexual=member_sexual
        MemberInfo.member_username=member_username
        MemberInfo.member_email=member_email
        MemberInfo.member_birthday=member_birthday
        MemberInfo.member_countryid=member_countryid
        MemberInfo.member_mphone=member_mphone
        // Already a Boolean here, so a raw value of 2 arrives as false, unlike the above-zero
        // flags.
        MemberInfo.member_mphoneisauth=member_mphoneisauth
        // True for any positive raw value, so 3 gives true, and 0 or a negative value gives false.
        MemberInfo.member_lockuser=member_lockuser
        MemberInfo.member_loanbalance=member_loanbalance
        MemberInfo.avatar_url=avatar_url
        MemberInfo.member_taobao_vendorid=member_taobao_vendorid
    }
}
