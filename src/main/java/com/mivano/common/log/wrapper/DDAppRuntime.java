/*
 * Shared registry that lazily creates and caches one DDAccountManager per implementation class,
 * keyed by the class's fully qualified name. getAppRuntime hands out the single registry.
 * getManager builds a missing entry. onDestroy notifies every cached manager and then empties the
 * map, so later lookups build fresh instances. Every access to the map synchronizes on mManagers.
 */
package com.mivano.common.log.wrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.Collection;

public class DDAppRuntime {

    public final ArrayMap<String, DDAccountManager> mManagers = new ArrayMap<>();

    public static DDAppRuntime sAppRuntime;
    private DDAppRuntime() {
    }

    @NonNull
    public static DDAppRuntime getAppRuntime() {
        synchronized (DDAppRuntime.class) {
            if (sAppRuntime == null) {
                sAppRuntime = new DDAppRuntime();
            }
        }
        return sAppRuntime;
    }

    @Nullable
    public DDAccountManager getManager(@NonNull Class<? extends DDAccountManager> clazz) {
        String name = clazz.getName();
        DDAccountManager managerInner;
        synchronized (mManagers) {
            managerInner = mManagers.get(name);
            if (managerInner == null) {
                try {
                    // newInstance needs an accessible no-argument constructor. A failure is
                    // printed and returns null without caching anything, so the next call tries to
                    // create the manager again.
                    managerInner = clazz.newInstance();
                    mManagers.put(name, managerInner);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return null;
                }
            }
        }
        return managerInner;
    }

    public void removeManager(@NonNull Class<DDAccountManager> clazz) {
        synchronized (mManagers) {
            mManagers.remove(clazz.getName());
        }
    }

    public void onDestroy() {
        synchronized (mManagers) {
            Collection<DDAccountManager> managers = mManagers.values();
            for (DDAccountManager manager : managers) {
                manager.onDestroy();
            }
            mManagers.clear();
        }
    }
}
