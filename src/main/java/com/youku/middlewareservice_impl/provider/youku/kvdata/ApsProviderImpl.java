/*
 * Connects config reads and config-update listeners to the ApasServiceManager singleton. Reads
 * pass straight through. Registration wraps each caller listener in one
 * IApasUpdateListenerInterface adapter, kept in apasListeners so the same adapter is reused across
 * namespaces and can be found again when unregistering. listenerNamespaces records the namespaces
 * where registration succeeded, and unregistering drops the adapter and its record together once a
 * listener has no namespace left.
 */
package com.youku.middlewareservice_impl.provider.youku.kvdata;

import service.device.network.NetworkMarkerA;
import service.device.network.NetworkMarkerB;

import com.youku.arch.beast.apas.remote.ApasServiceManager;
import com.youku.arch.beast.apas.remote.IApasUpdateListenerInterface;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ApsProviderImpl implements NetworkMarkerA {

    /**
     * Holds one adapter per caller listener, keyed by the caller's object, so NetworkMarkerB's
     * equals and hashCode decide what counts as the same listener; ConcurrentHashMap rejects null
     * keys, so a null listener throws here.
     */
    public Map<NetworkMarkerB, IApasUpdateListenerInterface> apasListeners = new ConcurrentHashMap<>();

    /**
     * Namespaces each caller listener is currently registered under.
     */
    private final ConcurrentHashMap<NetworkMarkerB, Set<String>> listenerNamespaces = new ConcurrentHashMap<>();

    @Override
    public String getConfig(String namespace, String key, String defString) {
        return ApasServiceManager.getInstance().getConfig(namespace, key, defString);
    }

    @Override
    public Map getConfigs(String namespace) {
        return ApasServiceManager.getInstance().getConfigs(namespace);
    }

    @Override
    public boolean registerListener(final String namespace, final NetworkMarkerB listener) {
        final IApasUpdateListenerInterface iApasUpdateListener;
        // The stored adapter is reused because unregisterListener finds the adapter by listener;
        // building a fresh one on each call would leave earlier registrations unreachable.
        if (!apasListeners.keySet().contains(listener)) {
            iApasUpdateListener = new IApasUpdateListenerInterface() {

                @Override
                public void onUpdateFinish(Map<String, String> updatedConfigs) {
                    listener.onUpdateFinish(updatedConfigs);
                }

                @Override
                public void onUpdateSingleKeyConfig(String eventId, String key, String value) {
                    listener.onUpdateSingleKeyConfig(eventId, key, value);
                }
            };
            // Stored before the manager is asked, so the adapter stays in apasListeners even when
            // registration below fails.
            apasListeners.put(listener, iApasUpdateListener);
        } else {
            iApasUpdateListener = apasListeners.get(listener);
        }
        boolean registered = ApasServiceManager.getInstance().registerListener(namespace, iApasUpdateListener);
        if (registered) {
            // Only successful registrations are recorded, in a concurrent key set. Example:
            // registering L under a and under b leaves {a, b} for L.
            listenerNamespaces.computeIfAbsent(listener, k -> ConcurrentHashMap.newKeySet()).add(namespace);
        }
        return registered;
    }

    @Override
    public boolean unregisterListener(final String namespace, final NetworkMarkerB listener) {
        // For an unknown listener this returns false without contacting the manager.
        IApasUpdateListenerInterface iApasUpdateListener = apasListeners.get(listener);
        if (null != iApasUpdateListener) {
            boolean ret = ApasServiceManager.getInstance().unregisterListener(namespace, iApasUpdateListener);
            // The namespace is dropped even if the manager reports failure; the mapping is dropped
            // once no namespace is left.
            Set<String> names = listenerNamespaces.get(listener);
            if (names != null) {
                names.remove(namespace);
            }
            // A null set covers a listener whose registrations all failed, so its adapter is still
            // removed. Example: with {a, b}, unregistering a leaves {b} and keeps the adapter;
            // unregistering b then clears both maps.
            if (names == null || names.isEmpty()) {
                listenerNamespaces.remove(listener);
                apasListeners.remove(listener);
            }
            return ret;
        }
        return false;
    }

}
