/*
 * Wraps org.json reads so a chain can carry null through: each helper returns null, 0 or "" when
 * its input is null. For example getString(getObj(newJSONObject(text), "a"), "b") gives "" whether
 * the text fails to parse, "a" is missing or "b" is missing.
 */
package com.garrodex.lemonmusic.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtil {
    /**
     * Null-tolerant JSON reads: a missing key or a parse error gives null, 0 or "".
     */
    public static class Json {
        public static JSONObject newJSONObject(String json) {
            try {
                // Any parse failure, including a null text, gives null.
                return new JSONObject(json);
            } catch (Exception e) {
                return null;
            }
        }

        public static JSONObject getObj(JSONObject object, String key) {
            return object == null ? null : object.optJSONObject(key);
        }

        public static JSONArray getArray(JSONObject object, String key) {
            return object == null ? null : object.optJSONArray(key);
        }

        public static int getArrayLength(JSONArray array) {
            return array == null ? 0 : array.length();
        }

        public static JSONObject getArrayObj(JSONArray array, int index) {
            return array == null ? null : array.optJSONObject(index);
        }

        public static String getString(JSONObject object, String key) {
            return object == null ? "" : object.optString(key);
        }
    }
}
