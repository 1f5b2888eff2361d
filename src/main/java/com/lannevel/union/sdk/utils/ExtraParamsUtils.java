/*
 * Copies each key of a JSONObject config into a new map, then adds the slot id, so a "slot_id" key
 * from the config is overwritten.
 */
package com.lannevel.union.sdk.utils;

import com.lannevel.union.sdk.UnionAdSlot;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 聚合请求的附加参数: 配置里的 extra (JSON 对象) 加上广告位 id.
 */
public final class ExtraParamsUtils {

    public static Map<String, Object> getExtraParams(Object extraConfig, UnionAdSlot slot) {
        Map<String, Object> params = new HashMap<>();
        // Any other config object, including null, contributes nothing.
        if (extraConfig instanceof JSONObject) {
            JSONObject json = (JSONObject) extraConfig;
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // opt returns raw values, so nested objects stay JSONObject or JSONArray and JSON
                // null stays JSONObject.NULL.
                params.put(key, json.opt(key));
            }
        }
        // Stored as a boxed long, not a string.
        params.put("slot_id", slot.getSlotId());
        return params;
    }
}
