/*
 * Wraps Gson serialization and parsing so that failures become a null result, or no output for the
 * writer overloads, instead of an exception. Each overload without a Gson delegates with null, and
 * getGson resolves that null to the shared default instance. Each call runs inside try/catch, and
 * any Throwable goes to processThrowable. In debug running mode processThrowable rethrows, so the
 * null fallback applies only in other modes.
 */
package com.mivano.common.util

import android.util.Log
import com.alibaba.doraemon.Doraemon
import com.mivano.common.log.TraceUtil
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.Reader
import java.lang.reflect.Type

/**
 * [Gson]能力代理。封装了[com.google.gson.Gson]能力。提供了默认异常捕获逻辑。
 */
object GsonProxy {
    /**
     * Because T is reified, the anonymous TypeToken subclass records the full generic type. For
     * example, genericType<List<String>>() keeps String, which a plain Class cannot express; pass
     * the result to the Type-taking fromJson overloads.
     */
    inline fun <reified T> genericType() = object : TypeToken<T>() {}.type

    /**
     * A single Gson with default settings, used by every call whose gson argument is null;
     * JvmField exposes it to Java as a static field.
     */
    @JvmField
    val mGson = Gson()

    val gson: Gson
        get() = mGson

    /**
     * A caller-supplied Gson, such as one with custom adapters, takes precedence; null selects
     * mGson.
     */
    fun getGson(gson: Gson?): Gson {
        return gson ?: mGson
    }

    @JvmStatic
    fun toJsonTree(src: Any?): JsonElement? {
        return toJsonTree(null, src)
    }

    /**
     * Without typeOfSrc, Gson derives the type from the runtime class of src, so a collection's
     * element type is unknown. The typeOfSrc overloads supply it.
     */
    @JvmStatic
    fun toJsonTree(gson: Gson?, src: Any?): JsonElement? {
        var dst: JsonElement?

        try {
            dst = getGson(gson).toJsonTree(src)
        } catch (t: Throwable) {
            // This assignment runs only when processThrowable returns, which happens outside debug
            // mode.
            processThrowable(t)
            dst = null
        }

        return dst
    }

    @JvmStatic
    fun toJsonTree(src: Any?, typeOfSrc: Type?): JsonElement? {
        return toJsonTree(null, src, typeOfSrc)
    }

    @JvmStatic
    fun toJsonTree(gson: Gson?, src: Any?, typeOfSrc: Type?): JsonElement? {
        var dst: JsonElement?

        try {
            dst = getGson(gson).toJsonTree(src, typeOfSrc)
        } catch (t: Throwable) {
            processThrowable(t)
            dst = null
        }

        return dst
    }

    @JvmStatic
    fun toJson(src: Any?): String? {
        return toJson(null, src)
    }

    @JvmStatic
    fun toJson(gson: Gson?, src: Any?): String? {
        var dst: String?

        try {
            dst = getGson(gson).toJson(src)
        } catch (t: Throwable) {
            processThrowable(t)
            dst = null
        }

        return dst
    }

    @JvmStatic
    fun toJson(src: Any?, typeOfSrc: Type?): String? {
        return toJson(null, src, typeOfSrc)
    }

    @JvmStatic
    fun toJson(gson: Gson?, src: Any?, typeOfSrc: Type?): String? {
        var dst: String?

        try {
            dst = getGson(gson).toJson(src, typeOfSrc)
        } catch (t: Throwable) {
            processThrowable(t)
            dst = null
        }

        return dst
    }

    @JvmStatic
    fun toJson(src: Any?, writer: Appendable?) {
        toJson(null, src, writer)
    }

    /**
     * Writer overloads return nothing, so a failure is visible only through processThrowable.
     * Whatever was appended to writer before the failure stays there.
     */
    @JvmStatic
    fun toJson(gson: Gson?, src: Any?, writer: Appendable?) {
        try {
            getGson(gson).toJson(src, writer)
        } catch (t: Throwable) {
            processThrowable(t)
        }
    }

    @JvmStatic
    fun toJson(src: Any?, typeOfSrc: Type?, writer: Appendable?) {
        toJson(null, src, typeOfSrc, writer)
    }

    @JvmStatic
    fun toJson(gson: Gson?, src: Any?, typeOfSrc: Type?, writer: Appendable?) {
        try {
            getGson(gson).toJson(src, typeOfSrc, writer)
        } catch (t: Throwable) {
            processThrowable(t)
        }
    }

    @JvmStatic
    fun toJson(src: Any?, typeOfSrc: Type?, writer: JsonWriter?) {
        toJson(null, src, typeOfSrc, writer)
    }

    @JvmStatic
    fun toJson(gson: Gson?, src: Any?, typeOfSrc: Type?, writer: JsonWriter?) {
        try {
            getGson(gson).toJson(src, typeOfSrc, writer)
        } catch (t: Throwable) {
            processThrowable(t)
        }
    }

    @JvmStatic
    fun toJson(jsonElement: JsonElement?): String? {
        return toJson(null, jsonElement)
    }

    @JvmStatic
    fun toJson(gson: Gson?, jsonElement: JsonElement?): String? {
        var dst: String?

        try {
            dst = getGson(gson).toJson(jsonElement)
        } catch (t: Throwable) {
            processThrowable(t)
            dst = null
        }

        return dst
    }

    @JvmStatic
    fun toJson(jsonElement: JsonElement?, writer: Appendable?) {
        toJson(null, jsonElement, writer)
    }

    @JvmStatic
    fun toJson(gson: Gson?, jsonElement: JsonElement?, writer: Appendable?) {
        try {
            getGson(gson).toJson(jsonElement, writer)
        } catch (t: Throwable) {
            processThrowable(t)
        }
    }

    @JvmStatic
    fun toJson(jsonElement: JsonElement?, writer: JsonWriter?) {
        toJson(null, jsonElement, writer)
    }

    @JvmStatic
    fun toJson(gson: Gson?, jsonElement: JsonElement?, writer: JsonWriter?) {
        try {
            getGson(gson).toJson(jsonElement, writer)
        } catch (t: Throwable) {
            processThrowable(t)
        }
    }

    /**
     * Returns null both after a parse failure and, as Gson does, for null or empty json, so a null
     * result alone does not tell the two cases apart.
     */
    @JvmStatic
    fun <T> fromJson(gson: Gson?, json: String?, classOfT: Class<T>?): T? {
        var dst: T?

        try {
            dst = getGson(gson).fromJson(json, classOfT)
        } catch (t: Throwable) {
            processThrowable(t)
            dst = null
        }

        return dst
    }

    @JvmStatic
    fun <T> fromJson(json: String?, typeOfT: Type): T? {
        return fromJson<T>(null, json, typeOfT)
    }

    /**
     * T is not checked against typeOfT at runtime because of erasure. A mismatch shows up as a
     * ClassCastException where the caller uses the result, outside this try/catch.
     */
    @JvmStatic
    fun <T> fromJson(gson: Gson?, json: String?, typeOfT: Type): T? {
        var dst: T?

        try {
            dst = getGson(gson).fromJson(json, typeOfT)
        } catch (t: Throwable) {
            processThrowable(t)
            dst = null
        }

        return dst
    }

    /**
     * Gson does not close the Reader, so closing it stays with the caller, even after a failure.
     */
    @JvmStatic
    fun <T> fromJson(gson: Gson?, json: Reader, classOfT: Class<T>): T? {
        var dst: T?

        try {
            dst = getGson(gson).fromJson(json, classOfT)
        } catch (t: Throwable) {
            processThrowable(t)
            dst = null
        }

        return dst
    }

    @JvmStatic
    fun <T> fromJson(json: Reader, typeOfT: Type): T? {
        return fromJson<T>(null, json, typeOfT)
    }

    @JvmStatic
    fun <T> fromJson(gson: Gson?, json: Reader, typeOfT: Type): T? {
        var dst: T?

        try {
            dst = getGson(gson).fromJson(json, typeOfT)
        } catch (t: Throwable) {
            processThrowable(t)
            dst = null
        }

        return dst
    }

    @JvmStatic
    fun <T> fromJson(reader: JsonReader, typeOfT: Type): T? {
        return fromJson<T>(null, reader, typeOfT)
    }

    @JvmStatic
    fun <T> fromJson(gson: Gson?, reader: JsonReader, typeOfT: Type): T? {
        var dst: T?

        try {
            dst = getGson(gson).fromJson(reader, typeOfT)
        } catch (t: Throwable) {
            processThrowable(t)
            dst = null
        }

        return dst
    }

    /**
     * The JsonElement is already parsed, so failures here come from mapping the tree onto
     * classOfT, for example a JSON string where the class declares a numeric field.
     */
    @JvmStatic
    fun <T> fromJson(gson: Gson?, json: JsonElement, classOfT: Class<T>): T? {
        var dst: T?

        try {
            dst = getGson(gson).fromJson(json, classOfT)
        } catch (t: Throwable) {
            processThrowable(t)
            dst = null
        }

        return dst
    }

    @JvmStatic
    fun <T> fromJson(json: JsonElement, typeOfT: Type): T? {
        return fromJson<T>(null, json, typeOfT)
    }

    @JvmStatic
    fun <T> fromJson(gson: Gson?, json: JsonElement, typeOfT: Type): T? {
        var dst: T?

        try {
            dst = getGson(gson).fromJson(json, typeOfT)
        } catch (t: Throwable) {
            processThrowable(t)
            dst = null
        }

        return dst
    }

    /**
     * Always prints the stack trace first. In debug running mode it then wraps t in a
     * RuntimeException and throws it out of the calling wrapper. Otherwise it records the stack
     * text under the "json" trace tag and returns, so the wrapper yields null or skips output.
     */
    internal fun processThrowable(t: Throwable?) {
        t?.printStackTrace()

        if (Doraemon.getRunningMode() == Doraemon.MODE_DEBUG) {
            throw RuntimeException(t)
        }

        // Reached only outside debug mode, so release builds keep a trace record of every
        // swallowed conversion failure.
        TraceUtil.trace("json", null, "json convert fail :${Log.getStackTraceString(t)}")
    }
}
