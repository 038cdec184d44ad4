// Stand-in for the sign-in SDK's service registry, which Maven Central doesn't serve: no service
// is registered here.
package com.ali.user.mobile.service;

public class ServiceFactory {
    public static <T> T getService(Class<T> type) {
        return null;
    }
}
