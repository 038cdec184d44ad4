/*
 * Shares one preview object across the app through a lazily created singleton and pushes each
 * replacement to registered listeners. updatePreviewObject stores the object and then calls every
 * listener synchronously on the caller's thread; getPreviewObject returns whatever was stored
 * last, possibly null.
 */
package com.mivano.databox.preview.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivano.databox.filecore.preview.PreviewObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <p>预览数据管理</p>
 */
public class PreviewDataCenter {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile PreviewDataCenter mInstance;
    /**
     * Copy-on-write list: notifyUpdate iterates a snapshot, so a listener may add or remove itself
     * during a notification without breaking the loop.
     */
    @NonNull
    public final List<OnPreviewDataUpdateListener> mOnPreviewDataUpdateListeners = new CopyOnWriteArrayList<>();

    public static PreviewDataCenter getInstance() {
        if (mInstance == null) {
            synchronized (PreviewDataCenter.class) {
                if (mInstance == null) {
                    mInstance = new PreviewDataCenter();
                }
            }
        }
        return mInstance;
    }

    private PreviewDataCenter() {
    }

    @Nullable
    public PreviewObject mPreviewObject;

    /**
     * 预览数据更新监听
     */
    public interface OnPreviewDataUpdateListener {
        void onDataUpdate(@Nullable PreviewObject previewObject);
    }

    /**
     * 添加预览数据更新监听
     */
    public void addOnPreviewDataUpdateListeners(OnPreviewDataUpdateListener listener) {
        if (listener == null) {
            return;
        }
        // Duplicates are ignored, so a listener is called at most once per update.
        if (!mOnPreviewDataUpdateListeners.contains(listener)) {
            mOnPreviewDataUpdateListeners.add(listener);
        }
    }

    /**
     * 移除预览数据更新监听
     */
    public void removeOnPreviewDataUpdateListeners(OnPreviewDataUpdateListener listener) {
        mOnPreviewDataUpdateListeners.remove(listener);
    }

    /**
     * 更新预览数据
     */
    public void updatePreviewObject(@Nullable PreviewObject previewObject) {
        mPreviewObject = previewObject;
        notifyUpdate();
    }

    public final void notifyUpdate() {
        for (OnPreviewDataUpdateListener listener : mOnPreviewDataUpdateListeners) {
            if (listener == null) {
                continue;
            }
            // Every listener reads the same stored object; a listener that calls
            // updatePreviewObject again starts a nested round of notifications.
            listener.onDataUpdate(mPreviewObject);
        }
    }

    /**
     * 获取预览数据
     */
    @Nullable
    public PreviewObject getPreviewObject() {
        return mPreviewObject;
    }
}
