/*
 * Creates and caches one dynamic proxy per RPC interface, each backed by its own RpcCall
 * configured from the interface's annotations. Later calls for the same class return the cached
 * proxy.
 */
package com.selrovel.idl.client;

import com.selrovel.idl.Alias;
import com.selrovel.idl.AppName;
import com.selrovel.idl.BizName;
import com.selrovel.idl.service.SClient;
import com.selrovel.idl.service.SRemote;

import java.lang.reflect.Proxy;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class ServiceFactory {

    public static final ConcurrentMap<Class<?>, Object> proxyCache = new ConcurrentHashMap<Class<?>, Object>();

    private ServiceFactory() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> sRemote) {
        Object service = null;
        // Locking the map makes lookup-and-create atomic, so one interface never gets two proxies
        // or two RpcCall logout listeners.
        synchronized (proxyCache) {
            if ((service = proxyCache.get(sRemote)) == null) {
                // Only interfaces extending SRemote or SClient are accepted; anything else throws
                // IllegalArgumentException and nothing is cached.
                if (!sRemote.isInterface()) {
                    throw new IllegalArgumentException("Not a interface: " + sRemote);
                }
                if (!SRemote.class.isAssignableFrom(sRemote) && !SClient.class.isAssignableFrom(sRemote)) {
                    throw new IllegalArgumentException("Not a RPC client interface: " + sRemote);
                }
                // @AppName only switches on the Adaptor path prefix, @Alias replaces the service
                // domain, and @BizName becomes a request attribute. Absent annotations leave null.
                String appName = null;
                AppName a = sRemote.getAnnotation(AppName.class);
                if (a != null) {
                    appName = a.value();
                }
                String alias = null;
                Alias al = sRemote.getAnnotation(Alias.class);
                if (al != null) {
                    alias = al.value();
                }
                String bizName = null;
                BizName bn = sRemote.getAnnotation(BizName.class);
                if (bn != null) {
                    bizName = bn.value();
                }
                service = Proxy.newProxyInstance(sRemote.getClassLoader(), new Class[]{sRemote}, new RpcCall(appName, alias, bizName));
                proxyCache.put(sRemote, service);
            }
        }
        return (T) service;
    }
}
