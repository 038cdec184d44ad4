/*
 * Forwards each proxied call to the wrapped target by reflection and returns the target's result
 * unchanged when the call succeeds. When the call throws, it reports the target class, method
 * name, cause message and stack text through HolmesUtil and swallows the exception. Callers then
 * get a zero-like default or null instead of an error.
 */
package com.mivano.databox.room.dbimplproxy

import com.mivano.common.log.holmes.HolmesUtil
import com.mivano.common.util.CommonUtils
import com.mivano.common.util.StringUtil

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class GenericDbInvocationHandler(private val target: Any) : InvocationHandler {
    /**
     * A null method yields null without touching the target.
     */
    override fun invoke(proxy: Any?, method: Method?, args: Array<Any>?): Any? {
        var result: Any? = null
        if (method != null) {
            try {
                // A null args array, as for no-argument methods, becomes an empty one. Exceptions
                // thrown inside the target arrive wrapped by Method.invoke, so the report reads
                // e.cause for the message.
                result = method.invoke(target, *(args?: arrayOf()))
            } catch (e: Exception) {
                HolmesUtil.reportException(
                        "${target.javaClass.simpleName} ${method.name ?: "unknownMethod"} database operation failed",
                        e.cause?.message ?: e.javaClass.simpleName,
                        CommonUtils.getStackMsg(e)?.let { with(StringUtil) { it.safeSubstring(0, 1000) } }
                                ?: "unknownStackMsg"
                )
                // Failed calls return a default value for primitive return types, null otherwise
                val returnType = method.returnType
                // Int::class.java and the others here are primitive classes, so only primitive
                // return types match. Returning null for those would make the proxy throw
                // NullPointerException on unboxing, while object and void returns stay null.
                when (returnType) {
                    Int::class.java -> {
                        result = 0
                    }
                    Long::class.java -> {
                        result = 0L;
                    }
                    Short::class.java -> {
                        result = 0.toShort();
                    }
                    Char::class.java -> {
                        result = '\uFFFD';
                    }
                    Byte::class.java -> {
                        result = 0.toByte();
                    }
                    Boolean::class.java -> {
                        result = false;
                    }
                    Float::class.java -> {
                        result = 0.0f;
                    }
                    Double::class.java -> {
                        result = 0.0;
                    }
                }

            }
        }
        return result
    }
}
