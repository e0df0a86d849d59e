/*
 * Wraps fastjson parsing so malformed input prints a stack trace and returns null instead of
 * throwing; callers must null-check the result.
 */
package com.bm.hellozhibo.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * fastjson解析工具，解析失败时返回null
 */
public class FastJsonUtils {

    public static <T> T parseObject(String jsonString, Class<T> cls) {
        T t = null;
        try {
            t = JSON.parseObject(jsonString, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static <T> List<T> parseArray(String jsonString, Class<T> cls) {
        List<T> list = null;
        try {
            list = JSON.parseArray(jsonString, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
