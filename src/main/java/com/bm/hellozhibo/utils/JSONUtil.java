/*
 * Null-tolerant wrappers over org.json reads: each getter accepts a null object and returns a
 * default ("" for strings, -1 for ints, 0 for doubles, false for booleans, null for objects and
 * arrays) instead of throwing. Since the object and array getters pass null through, calls can be
 * nested without checks at each level.
 */
package com.bm.hellozhibo.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * org.json取值工具：不抛异常，参数为null或取不到时返回默认值，
 * 结果可直接再传回来（如getJSONArray(getJSONObject(obj, "data"), "liveList")）
 */
public class JSONUtil {

    /**
     * 解析失败时返回null
     */
    public static JSONObject String2JSONObject(String json) {
        // Malformed text or a null argument both give null.
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 取不到时返回""，不返回null
     */
    public static String getStringValue(JSONObject obj, String key) {
        // isNull is true for a missing key and for an explicit JSON null, so neither comes back as
        // the text "null".
        if (obj == null || obj.isNull(key)) {
            return "";
        }
        return obj.optString(key, "");
    }

    /**
     * 取不到时返回-1，这样缺少的status不会被当成成功(0)
     */
    public static int getIntValue(JSONObject obj, String key) {
        if (obj == null) {
            return -1;
        }
        return obj.optInt(key, -1);
    }

    public static double getDoubleValue(JSONObject obj, String key) {
        if (obj == null) {
            return 0;
        }
        // A missing key and a real 0 cannot be told apart.
        return obj.optDouble(key, 0);
    }

    public static boolean getBooleanValue(JSONObject obj, String key) {
        return obj != null && obj.optBoolean(key, false);
    }

    public static JSONObject getJSONObject(JSONObject obj, String key) {
        return obj == null ? null : obj.optJSONObject(key);
    }

    /**
     * An index out of range or a non-object element gives null.
     */
    public static JSONObject getJSONObject(JSONArray array, int index) {
        return array == null ? null : array.optJSONObject(index);
    }

    /**
     * 没有该字段时返回null
     */
    public static JSONArray getJSONArray(JSONObject obj, String key) {
        return obj == null ? null : obj.optJSONArray(key);
    }
}
