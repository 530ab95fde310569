/*
 * Builds a list of delivery options from a JSON response by walking every key of
 * data.service_types. Each value becomes one ServiceTypes item, whose constructor copies its
 * string fields and group flag. Parsing errors are printed rather than thrown, so callers always
 * get an object whose list may be partial or empty.
 */
package com.telnotor.sha.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/** 物流配送方式列表 */
public class EntityGetSupportedService implements Serializable {
    public ArrayList<ServiceTypes> mServiceTypeList = new ArrayList<>();

    /**
     * constructor
     *
     * @param resultObj all data
     */
    public EntityGetSupportedService(JSONObject resultObj) {
        JSONObject servicetypestemp;
        try {
            // service_types must be an object keyed by arbitrary ids. The keys themselves are
            // dropped and only the values are kept.
            servicetypestemp = resultObj.getJSONObject("data").getJSONObject("service_types");
            Iterator<String> iterator = servicetypestemp.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // The value is turned into text and parsed again. A value that is not a JSON
                // object throws and ends the loop, keeping only the items added before it.
                mServiceTypeList.add(new ServiceTypes(new JSONObject(servicetypestemp.optString(key))));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 物流配送方式ITEM */
    public class ServiceTypes implements Serializable {
        /** 物流配送方式id */
        public String id = "";
        /** WMS平台id */
        public String wms_id = "";
        /** 物流配送方式名称 */
        public String name = "";
        /** 物流配送相关描述 */
        public String description = "";
        /** 换算汇率 */
        public String exchangeratecountry = "";
        /** 配送价格 */
        public String price = "";
        /** 可用状态 */
        public String status = "";
        /** 是否代购配送方式 */
        public boolean isGroupOption = false;

        /**
         * constructor
         *
         * @param data data
         */
        ServiceTypes(JSONObject data) {
            try {
                this.id = data.getString("id");
                this.wms_id = data.getString("wms_id");
                this.name = data.getString("name");
                this.description = data.getString("description");
                this.exchangeratecountry = data.getString("exchangeratecountry");
                // Drops the ".00" text, so "12.00" becomes "12".
                this.price = data.getString("price").replace(".00", "");
                this.status = data.getString("status");
                // Any positive number counts as a group option, so 2 gives true and 0 gives false.
                this.isGroupOption = data.getInt("isGroupOption") > 0;
            } catch (JSONException e) {
                // Fields read before the failing key keep their values. The rest stay as the
                // empty-string or false defaults.
                e.printStackTrace();
            }
        }
    }
}
