package com.taobao.aranger.utils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceCenter {
    public static volatile ServiceCenter sInstance = null;

    public final ConcurrentHashMap<String, Object> mServiceMap = new ConcurrentHashMap<>();

    private ServiceCenter() {
    }

    /**
     * Get a instance of service center
     *
     * @return instance of service center
     */
    public static ServiceCenter getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and
        // sInstance being volatile keeps other threads from seeing a half-built object.
        if (sInstance == null) {
            synchronized (ServiceCenter.class) {
                if (sInstance == null) {
                    sInstance = new ServiceCenter();
                }
            }
        }
        return sInstance;
    }

    /**
     * Get service by name
     *
     * @param name of the service
     * @return instance of that service
     */
    public Object getService(String name) {
        // Returns null for an unknown name.
        return mServiceMap.get(name);
    }

    /**
     * Put service to service center
     *
     * @param name    of the service
     * @param service to be put
     */
    public void putService(String name, Object service) {
        // The first service stored under a name wins; later puts with the same name are ignored.
        mServiceMap.putIfAbsent(name, service);
    }

    /**
     * Delete multiple service from service center
     *
     * @param services to be deleted
     */
    public void deleteService(List<String> services) {
        // A null list is a no-op, and names that are not present are skipped.
        if (services == null) {
            return;
        }

        for (String service : services) {
            mServiceMap.remove(service);
        }
    }
}
