// Stand-in for the sign-in SDK's service registry, which Maven Central doesn't serve: only the
// server client (which has no server) is registered here.
package com.ali.user.mobile.service;

public class ServiceFactory {
    public static <T> T getService(Class<T> type) {
        if (type == RpcService.class) {
            return type.cast(new RpcService());
        }
        return null;
    }
}
