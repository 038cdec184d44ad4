/*
 * Keeps the unit channel listeners in one shared copy-on-write list. Only UnitSyncEventListener
 * instances can be added, though the list is typed by the wider SyncEventListener.
 */
package com.alibaba.wukong.auth;

import com.alibaba.wukong.sync.SyncEventListener;
import com.alibaba.wukong.sync.UnitSyncEventListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of the unit sync channels.
 */
public class UnitListenerRegistry {
    public static final UnitListenerRegistry INSTANCE = new UnitListenerRegistry();

    public final List<SyncEventListener> mListeners = new CopyOnWriteArrayList<SyncEventListener>();

    public void addListener(UnitSyncEventListener listener) {
        // Null listeners and listeners already present are ignored.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(UnitSyncEventListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Returns the registry's own list, not a copy, so callers holding it see later additions and
     * removals.
     */
    public List<SyncEventListener> getListeners() {
        return mListeners;
    }
}
