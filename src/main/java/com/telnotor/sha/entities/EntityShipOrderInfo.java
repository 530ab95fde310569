/*
 * Parses a shipping-order response into the amount due, the member's balances, and three lists:
 * order items, per-order service statuses and available delivery types. The constructor reads
 * everything under "data", and each nested class parses one array element. ServiceTypeStatus is an
 * inner class that reads the outer mContext to turn status codes into localized text, so the
 * context must be set before any parsing. JSON errors are printed, not thrown, which leaves some
 * fields null or some lists short.
 */
package com.telnotor.sha.entities;

import android.content.Context;

import com.telnotor.sha.R;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 物流配送信息 */
public class EntityShipOrderInfo implements Serializable {
    /** 待付款金额 */
    public String step1shouldpay;
    /** 用户账户余额 */
    public String member_accountbalance;
    /** 用户积分余额 */
    public String member_rewardbalance;
    /** 订单列表 */
    public ArrayList<ListItem> listItems;
    /** 订单物流服务状态列表 */
    public ArrayList<ServiceTypeStatus> mServiceTypeStatusList;
    /** 物流配送方式 */
    public ArrayList<ServiceType> mServiceTypeList;
    /** context */
    private transient Context mContext;

    /**
     * constructor
     *
     * @param resultObj all data
     */
    public EntityShipOrderInfo(JSONObject resultObj, Context context) {
        // Must be assigned first, because the ServiceTypeStatus constructors below call
        // mContext.getString. It is transient, so it is null after deserialization.
        mContext = context;

        // Created before the try block, so all three lists are non-null even when parsing fails at
        // once.
        listItems = new ArrayList<>();
        mServiceTypeStatusList = new ArrayList<>();
        mServiceTypeList = new ArrayList<>();

        try {
            // A missing "data" key aborts everything. The lists stay empty and step1shouldpay and
            // both balances stay null.
            JSONObject dataObj = resultObj.getJSONObject("data");

            // A missing key gives an empty string instead of null.
            step1shouldpay = dataObj.has("step1shouldpay") ? dataObj.getString("step1shouldpay") : "";

            if (dataObj.has("list")) {
                JSONArray listArr = dataObj.getJSONArray("list");

                for (int i = 0; i < listArr.length(); i++) {
                    ListItem item = new ListItem(listArr.getJSONObject(i));
                    listItems.add(item);
                }
            }

            // The instanceof check skips the section when the value is an object or JSON null
            // rather than an array, leaving the status list empty.
            if (dataObj.has("servicetype_status") && dataObj.get("servicetype_status") instanceof JSONArray) {
                JSONArray serviceArr = dataObj.getJSONArray("servicetype_status");

                for (int i = 0; i < serviceArr.length(); i++) {
                    ServiceTypeStatus item = new ServiceTypeStatus(serviceArr.getJSONObject(i));
                    mServiceTypeStatusList.add(item);
                }
            }

            // "common" is required. If it or either balance key is missing, parsing stops here, so
            // the balances stay null and the delivery-type list stays empty while the two earlier
            // lists are kept.
            JSONObject commonObj = dataObj.getJSONObject("common");
            member_rewardbalance = commonObj.getString("member_rewardbalance");
            member_accountbalance = commonObj.getString("member_accountbalance");

            JSONArray array;
            // isNull is true both for an absent key and for an explicit JSON null, and either case
            // yields no delivery types.
            if (dataObj.isNull("servicetype")) {
                array = new JSONArray();
            } else {
                array = dataObj.getJSONArray("servicetype");
            }

            // Each element must be a JSON object, or the loop stops at the first one that is not.
            for (int i = 0; i < array.length(); i++) {
                mServiceTypeList.add(new ServiceType(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 订单列表ITEM */
    public class ListItem implements Serializable {
        /** 宝贝名 */
        public String aucorder_title;
        /** 图片 */
        public String Image1;
        /** 商铺号ID */
        public String aucorder_platform_id;
        /** 拍卖号ID */
        public String aucorder_itemid;
        /** 拍卖数量 */
        public String aucorder_quantity;
        /** 是否延迟支付 */
        public boolean aucshiporder_paydelay = false;
        /** 订单提交日期 */
        public String aucorder_wontime;
        /** 汇率 */
        public String aucshiporder_exchangerate;
        /** 拍到的地方 */
        public String aucshiporder_platform;
        /** 成交价 */
        public String aucshiporder_wonprice;
        /** 本地币种成交价 */
        public String aucshiporder_wonpriceLocal;
        /** 物流配送费 */
        public String aucshiporder_servicefee;
        /** 优惠的物流配送费 */
        public String aucshiporder_discount_servicefee;
        /** 购物币币种 */
        public String aucshiporder_currency;
        /** 发货单ID */
        public String aucshiporder_id;
        /** 本地成交日期 */
        public String aucorder_wontimeLocal;
        /** 待付款金额 */
        public String step1shouldpay;
        /** 获得的积分（返现） */
        public String aucshiporder_reward;

        /**
         * constructor
         *
         * @param data data
         */
        public ListItem(JSONObject data) {
            // Keys are read in a fixed order. When one is missing, every field after it stays
            // null, and aucshiporder_paydelay stays false.
            try {
                aucorder_itemid = data.getString("aucorder_itemid");
                // This reads the key aucshiporder_platform_id even though the field is named
                // aucorder_platform_id.
                aucorder_platform_id = data.getString("aucshiporder_platform_id");
                aucorder_wontimeLocal = data.getString("aucorder_wontimeLocal");
                aucshiporder_wonprice = data.getString("aucshiporder_wonprice");
                aucshiporder_servicefee = data.getString("aucshiporder_servicefee");
                aucshiporder_discount_servicefee = data.getString("aucshiporder_discount_servicefee");
                aucorder_quantity = data.getString("aucorder_quantity");
                aucshiporder_exchangerate = data.getString("aucshiporder_exchangerate");
                // Optional. A reward of "5.00" is stored as "5", and a missing key gives "".
                aucshiporder_reward = data.has("aucshiporder_reward") ?
                        data.getString("aucshiporder_reward").replace(".00", "") : "";
                aucshiporder_wonpriceLocal = data.getString("aucshiporder_wonpriceLocal");
                if (data.has("aucshiporder_paydelay")) {
                    // Only the value 1 means delayed payment. So 0 or 2 give false, and a missing
                    // key keeps the default false.
                    aucshiporder_paydelay = 1 == data.getInt("aucshiporder_paydelay");
                }
                aucshiporder_platform = data.getString("aucshiporder_platform");
                aucshiporder_currency = data.getString("aucshiporder_currency");
                aucorder_title = data.getString("aucorder_title");
                // The image URL is nested under an "imgs" object rather than stored at the top
                // level.
                Image1 = data.getJSONObject("imgs").getString("Image1");
                aucorder_wontime = data.getString("aucorder_wontime");
                aucshiporder_id = data.getString("aucshiporder_id");
                step1shouldpay = data.getString("step1shouldpay");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /** 物流配送方式ITEM */
    public class ServiceType implements Serializable {
        /** 物流配送方式id */
        public String servicetype_id;
        /** WMS平台id */
        public String servicetype_wms_id;
        /** 物流配送方式 */
        public String service_wms_type;
        /** 物流配送方式名称 */
        public String servicetype_name;
        /** 物流配送相关描述 */
        public String servicetype_description;
        /** 换算汇率 */
        public String servicetype_exchangeratecountry;
        /** 配送价格 */
        public String servicetype_price;

        /**
         * constructor
         *
         * @param data data
         */
        public ServiceType(JSONObject data) {
            try {
                servicetype_id = data.getString("servicetype_id");
                servicetype_wms_id = data.getString("servicetype_wms_id");
                service_wms_type = data.getString("service_wms_type");
                servicetype_name = data.getString("servicetype_name");
                servicetype_description = data.getString("servicetype_description");
                servicetype_exchangeratecountry = data.getString("servicetype_exchangeratecountry");
                // Drops the ".00" text from the price in the same way, so "30.00" becomes "30".
                servicetype_price = data.getString("servicetype_price").replace(".00", "");
            } catch (JSONException e) {
                // Fields parsed before the failing key keep their values, and the remaining ones
                // stay null.
                e.printStackTrace();
            }
        }
    }

    /** 订单物流服务状态ITEM */
    public class ServiceTypeStatus implements Serializable {
        /** 发货单ID */
        public String shiporderid;
        /** 物流配送方ID */
        public String serviceid;
        /** 订单附加备注 */
        public String note;
        /** 物流配送名 */
        public String servicetype_name;
        /** 服务状态描述 */
        public String s_status;
        /** 照片 */
        public String[] picsArr;
        /** 结果备注 */
        public String apptext;

        /**
         * constructor
         *
         * @param data data
         */
        public ServiceTypeStatus(JSONObject data) {
            try {
                shiporderid = data.getString("shiporderid");
                serviceid = data.getString("serviceid");
                note = data.getString("note");
                servicetype_name = data.getString("servicetype_name");

                // An absent key and an explicit JSON null both map to the "no status" string
                // resource.
                if (data.isNull("s_status")) {
                    s_status = mContext.getString(R.string.service_type_status_null);
                } else {
                    // Matches on the string form of the value, so a numeric -1 or 1 in the JSON
                    // still matches "-1" or "1".
                    switch (data.getString("s_status")) {
                        case "-1":
                            s_status = mContext.getString(R.string.service_type_status_failure);
                            break;
                        case "0":
                            s_status = mContext.getString(R.string.service_type_status_0);
                            break;
                        case "1":
                            s_status = mContext.getString(R.string.service_type_status_1);
                            break;
                        // Status codes with no mapping give an empty label rather than an error.
                        default:
                            s_status = "";
                            break;
                    }
                }

                // img is optional. Without it, picsArr stays null instead of becoming an empty
                // array.
                if (data.has("img")) {
                    JSONObject imgs = data.getJSONObject("img");
                    // "pics" holds JSON array text inside a string and has to be parsed a second
                    // time.
                    JSONArray pics = new JSONArray(imgs.getString("pics"));
                    picsArr = new String[pics.length()];
                    for (int i = 0; i < pics.length(); i++) {
                        if (!pics.get(i).toString().startsWith("http:")
                                && !pics.get(i).toString().startsWith("https:")) {
                            picsArr[i] = "http:" + pics.get(i).toString();
                        } else {
                            picsArr[i] = pics.get(i).toString();
                        }
                    }
                }

                // Read last, so a failure while parsing status or images leaves apptext null.
                apptext = data.getString("apptext");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
