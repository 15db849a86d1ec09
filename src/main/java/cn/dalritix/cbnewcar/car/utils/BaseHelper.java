/*
 * Parses payment result text into a JSONObject, never returning null.
 */
package cn.dalritix.cbnewcar.car.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付结果解析工具
 */
public class BaseHelper {

    /**
     * 字符串转JSONObject; 为空或无法解析时返回空对象, 调用方可直接 optString
     */
    public static JSONObject string2JSON(String str) {
        if (str == null) {
            return new JSONObject();
        }
        try {
            // JSON that is not an object, such as an array, also lands in the catch below.
            return new JSONObject(str);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
