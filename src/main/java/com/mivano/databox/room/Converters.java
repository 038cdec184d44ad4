/*
 * Converts values that SQLite cannot store directly into plain columns and back: Dates become
 * millisecond Longs, while string lists, Gson trees and fastjson objects become JSON text. The
 * generic helpers fromJsonArray, toJsonArray and fromJsonObject do the list and object work, and
 * share one static JsonParser and one static Gson. Every method first reads the static
 * $surgeonFlag handler. If InstrumentAPI.support accepts that method's key, the call is forwarded
 * to surgeon$dispatch with the arguments in an Object array, and its result is cast and returned.
 * Otherwise the local body runs.
 */
package com.mivano.databox.room;

import androidx.room.TypeConverter;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.common.util.FastJsonProxy;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Converters {
    private static transient ISurgeon $surgeonFlag;
    /**
     * Static and shared by every converter and helper below, so no parser or Gson instance is
     * built per call.
     */
    public static final JsonParser jsonParser = new JsonParser();
    public static final Gson gson = new Gson();

    @TypeConverter
    public static Date fromTimestamp(Long value) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-738827377")) {
            return (Date) surgeon.surgeon$dispatch("-738827377", new Object[]{value});
        } else {
            // Null passes through as null. Any other value is read as milliseconds since the
            // epoch, so 0L becomes the epoch instant and toTimestamp turns it back into 0L.
            return value == null ? null : new Date(value);
        }
    }

    @TypeConverter
    public static Long toTimestamp(Date date) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2075755546")) {
            return (Long) surgeon.surgeon$dispatch("2075755546", new Object[]{date});
        } else {
            return date == null ? null : date.getTime();
        }
    }

    @TypeConverter
    public static List<String> fromStringJsonArray(String value) {
        ISurgeon surgeon = $surgeonFlag;
        // Uses the generic list reader with String.class, so "[\"a\",\"b\"]" gives ["a","b"]. Null
        // text or JSON that is not an array gives null, not an empty list.
        return InstrumentAPI.support(surgeon, "1136765086") ? (List) surgeon.surgeon$dispatch("1136765086", new Object[]{value}) : fromJsonArray(value, String.class);
    }

    @TypeConverter
    public static String toStringJsonArray(List<String> list) {
        ISurgeon surgeon = $surgeonFlag;
        // The inverse of fromStringJsonArray: a null list stays null and an empty list becomes
        // "[]".
        return InstrumentAPI.support(surgeon, "-1899600193") ? (String) surgeon.surgeon$dispatch("-1899600193", new Object[]{list}) : toJsonArray(list, String.class);
    }

    @TypeConverter
    public static JsonElement fromJsonElementString(String value) {
        ISurgeon surgeon = $surgeonFlag;
        // Null stays null. Malformed text makes the Gson parser throw instead of returning null.
        return InstrumentAPI.support(surgeon, "2136157533") ? (JsonElement) surgeon.surgeon$dispatch("2136157533", new Object[]{value}) : (value == null ? null : jsonParser.parse(value));
    }

    @TypeConverter
    public static String toJsonElementString(JsonElement jsonElement) {
        ISurgeon surgeon = $surgeonFlag;
        // JsonElement.toString emits compact JSON that fromJsonElementString can parse back into
        // an equal tree.
        return InstrumentAPI.support(surgeon, "101495714") ? (String) surgeon.surgeon$dispatch("101495714", new Object[]{jsonElement}) : (jsonElement == null ? null : jsonElement.toString());
    }

    @TypeConverter
    public static JSONObject fromFastJsonString(String value) {
        ISurgeon surgeon = $surgeonFlag;
        // Unlike the Gson-based converters, this one has no null check of its own, so the result
        // for null input is whatever FastJsonProxy.parseObject returns.
        return InstrumentAPI.support(surgeon, "23193760") ? (JSONObject) surgeon.surgeon$dispatch("23193760", new Object[]{value}) : FastJsonProxy.parseObject(value);
    }

    @TypeConverter
    public static String toFastJsonString(JSONObject jsonElement) {
        ISurgeon surgeon = $surgeonFlag;
        return InstrumentAPI.support(surgeon, "-474986763") ? (String) surgeon.surgeon$dispatch("-474986763", new Object[]{jsonElement}) : (jsonElement == null ? null : jsonElement.toString());
    }

    public static <T> List<T> fromJsonArray(String value, Class<T> clazz) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "539600642")) {
            return (List) surgeon.surgeon$dispatch("539600642", new Object[]{value, clazz});
        } else {
            // Null input skips parsing and falls through to the null return.
            if (null != value) {
                JsonElement jsonElement = jsonParser.parse(value);
                // Valid JSON that is not an array, such as "{}" or "5", also ends in null rather
                // than an empty list.
                if (jsonElement.isJsonArray()) {
                    List<T> result = new ArrayList<>();

                    for (JsonElement element : jsonElement.getAsJsonArray()) {
                        // Gson converts each element on its own to clazz, so one element that
                        // cannot be converted makes the whole call throw.
                        result.add(gson.fromJson(element, clazz));
                    }

                    return result;
                }
            }

            return null;
        }
    }

    public static <T> String toJsonArray(List<T> list, Class<T> clazz) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1317582189")) {
            return (String) surgeon.surgeon$dispatch("-1317582189", new Object[]{list, clazz});
        } else {
            JsonArray result = null;
            if (null != list) {
                result = new JsonArray();

                for (T t : list) {
                    // Each item is first serialized to text and then parsed back into a tree, so
                    // the array holds structured elements: the item "a" is stored as the JSON
                    // string "a", and the result is "[\"a\"]", not a doubly quoted string.
                    String json = gson.toJson(t, clazz);
                    result.add(jsonParser.parse(json));
                }
            }

            // An empty list still produces "[]". Only a null list gives null.
            return null != result ? result.toString() : null;
        }
    }

    /**
     * Not registered as a TypeConverter, so callers must invoke it directly. Null input, or JSON
     * whose top level is not an object (for example an array), gives null.
     */
    public static <T> T fromJsonObject(String value, Class<T> clazz) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1044559907")) {
            return (T) surgeon.surgeon$dispatch("1044559907", new Object[]{value, clazz});
        } else {
            if (null != value) {
                JsonElement jsonElement = jsonParser.parse(value);
                if (jsonElement.isJsonObject()) {
                    return gson.fromJson(jsonElement, clazz);
                }
            }

            return null;
        }
    }
}
