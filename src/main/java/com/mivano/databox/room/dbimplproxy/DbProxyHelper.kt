/*
 * Wraps a database implementation in a JDK dynamic proxy. Each interface call then runs through
 * GenericDbInvocationHandler, which reports exceptions and absorbs them.
 */
package com.mivano.databox.room.dbimplproxy

import java.lang.reflect.Proxy

object DbProxyHelper {
    fun <T : Any> createDbProxy(target: T, interfaceClass: Class<T>): T {
        return Proxy.newProxyInstance(
            target.javaClass.classLoader,
            arrayOf<Class<*>>(interfaceClass),
            GenericDbInvocationHandler(target)
        ) as T
    }
}
