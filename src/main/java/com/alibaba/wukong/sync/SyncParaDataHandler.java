/*
 * Base class for handlers of parallel sync data. Each constructor builds a single-type
 * SyncDataHandler.TypeFilter and registers the handler with SyncParaTask, with no routing by
 * SyncType and no ReceiveManager registration. The accessors read that filter and the packaged
 * flag.
 */
package com.alibaba.wukong.sync;

import com.alibaba.wukong.auth.SyncParaTask;
import com.alibaba.wukong.sync.base.ISyncReceiveHandler;

import java.lang.reflect.Type;

import org.jetbrains.annotations.NotNull;

public abstract class SyncParaDataHandler<T> implements ISyncReceiveHandler<T> {
    public boolean mIsPackaged = false;
    public SyncDataHandler.TypeFilter mFilter;

    /**
     * Filter gets the default SYNC type and rawData false; the type is not used to route here.
     */
    @SuppressWarnings("unchecked")
    public SyncParaDataHandler(int objectType, Class<T> model) {
        mFilter = new SyncDataHandler.TypeFilter(objectType, model);
        SyncParaTask.addHandler((SyncParaDataHandler<Object>) this);
    }

    /**
     * rawData goes into the filter and is read back through isRawData.
     */
    @SuppressWarnings("unchecked")
    public SyncParaDataHandler(int objectType, Class<T> model, boolean rawData) {
        mFilter = new SyncDataHandler.TypeFilter(objectType, model, rawData);
        SyncParaTask.addHandler((SyncParaDataHandler<Object>) this);
    }

    public final Type getModelType(int objectType) {
        return mFilter.getModelType(objectType);
    }

    @NotNull
    @Override
    public final SyncDataHandler.TypeFilter getTypeFilter() {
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
