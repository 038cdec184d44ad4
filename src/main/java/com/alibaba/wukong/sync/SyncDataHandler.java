/*
 * Base class for receivers of synced objects. Each instance carries a TypeFilter that maps object
 * type codes to the model types it parses, and registers itself in its constructor with a registry
 * chosen by the filter's SyncType. SYNC_A handlers go to SyncADownTask and SYNC_DEVICE handlers to
 * SyncDeviceRegistry; every other type goes to SyncDataRegistry. The SYNC_A and default paths also
 * register with ReceiveManager, the device path does not. Subclasses supply the receive logic of
 * ISyncReceiveHandler.
 */
package com.alibaba.wukong.sync;

import com.alibaba.wukong.auth.ReceiveManager;
import com.alibaba.wukong.auth.SyncADownTask;
import com.alibaba.wukong.auth.SyncDataRegistry;
import com.alibaba.wukong.auth.SyncDeviceRegistry;
import com.alibaba.wukong.sync.base.ISyncReceiveHandler;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public abstract class SyncDataHandler<T> implements ISyncReceiveHandler<T> {
    /**
     * Defaults to false; subclasses may set it, and isPackaged reports it.
     */
    public boolean mIsPackaged = false;

    public TypeFilter mFilter;

    public static class TypeFilter {
        public Map<Integer, Type> mTypes;

        public SyncType mSyncType;

        public boolean mRawData; // 是否接收原始数据

        /**
         * An empty filter starts with the SYNC type, so a handler built on it registers with
         * SyncDataRegistry.
         */
        public TypeFilter() {
            mTypes = new HashMap<Integer, Type>();
            mSyncType = SyncType.SYNC;
        }

        public TypeFilter(int objectType, Type model) {
            this(objectType, model, false);
        }

        public TypeFilter(SyncType syncType, int objectType, Type model) {
            this(syncType, objectType, model, false);
        }

        public TypeFilter(int objectType, Type modelType, boolean rawData) {
            this();
            addType(objectType, modelType);
            this.mRawData = rawData;
        }

        public TypeFilter(SyncType syncType, int objectType, Type modelType, boolean rawData) {
            this();
            addType(objectType, modelType);
            this.mSyncType = syncType;
            this.mRawData = rawData;
        }

        public Collection<Integer> getObjectTypes() {
            return mTypes.keySet();
        }

        /**
         * A null model type is ignored, so the filter then holds no object types; adding the same
         * object type again replaces its model type.
         */
        public void addType(int objectType, Type type) {
            if (null != type) {
                mTypes.put(objectType, type);
            }
        }

        public Type getModelType(int objectType) {
            return mTypes.get(objectType);
        }

        public SyncType getSyncType() {
            return mSyncType;
        }

        public boolean isRawData() {
            return mRawData;
        }
    }

    /**
     * A null filter throws at once. Otherwise the handler registers itself before any subclass
     * constructor body runs, and the unchecked casts let the registries hold handlers of any T.
     */
    @SuppressWarnings("unchecked")
    public SyncDataHandler(TypeFilter filter) {
        if (null == filter) {
            throw new NullPointerException("DataTypeFilter is null");
        }
        this.mFilter = filter;
        // E.g. a filter built with SyncType.SYNC_DEVICE, type 5 and model M ends up in
        // SyncDeviceRegistry only.
        if (SyncType.SYNC_A == filter.getSyncType()) {
            SyncADownTask.addHandler((SyncDataHandler<Object>) this);
            ReceiveManager.INSTANCE.addHandler((ISyncReceiveHandler<Object>) this, false);
        } else if (SyncType.SYNC_DEVICE == filter.getSyncType()) {
            SyncDeviceRegistry.addHandler((SyncDataHandler<Object>) this);
        } else {
            SyncDataRegistry.addHandler((SyncDataHandler<Object>) this);
            ReceiveManager.INSTANCE.addHandler((ISyncReceiveHandler<Object>) this, false);
        }
    }

    /**
     * Uses the default SYNC type, so it takes the SyncDataRegistry and ReceiveManager path.
     */
    public SyncDataHandler(int objectType, Class<T> model) {
        this(new TypeFilter(objectType, model));
    }

    /**
     * @param syncType 透传同步类型
     */
    public SyncDataHandler(SyncType syncType, int objectType, Class<T> model) {
        this(new TypeFilter(syncType, objectType, model));
    }

    /**
     * Returns null for an object type the filter does not hold.
     */
    public final Type getModelType(int objectType) {
        return mFilter.getModelType(objectType);
    }

    @NotNull
    @Override
    public final TypeFilter getTypeFilter() {
        return mFilter;
    }

    @Override
    public final boolean isPackaged() {
        return mIsPackaged;
    }

    public final boolean isRawData() {
        return mFilter.isRawData();
    }
}
