/*
 * Keeps one screen's preview data in step with shared data and file events. init restores the
 * object from PreviewDataCenter, remembers its tag, registers a listener that accepts only updates
 * with the same tag, and subscribes to bus events. Deletions are applied to a copy that is pushed
 * back through PreviewDataCenter, so this presenter gets its own change through the listener and
 * then refreshes the View. Name and star changes are written into the held items directly.
 * onDestroy must be called to unregister, dispose subscriptions and drop the View.
 */
package com.mivano.databox.preview;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.mivano.common.log.TraceUtil;
import com.mivano.common.util.CollectionUtil;
import com.mivano.databox.filecore.event.FileDeleteRemoteEvent;
import com.mivano.databox.filecore.event.FileRecyclingEvent;
import com.mivano.databox.filecore.event.FileUpdatedEvent;
import com.mivano.databox.filecore.idl.object.file.FileObject;
import com.mivano.databox.filecore.idl.object.file.FileObjectMeta;
import com.mivano.databox.filecore.preview.PreviewItemObject;
import com.mivano.databox.filecore.preview.PreviewObject;
import com.mivano.databox.library.util.RxBusUtil;
import com.mivano.databox.preview.data.PreviewDataCenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * <p>预览项目预览Presenter。
 */
public class PreviewPresenter implements PreviewContract.Presenter {
    /**
     * 预览项目
     */
    public PreviewObject mPreviewObject;
    /**
     * Holds every bus subscription made in initSubscription so that onDestroy can dispose them all
     * at once.
     */
    public final CompositeDisposable mSubscriptions = new CompositeDisposable();
    /**
     * 预览数据标签
     */
    public String mTag;
    /**
     * Set to null in onDestroy; every call on it is guarded by a null check.
     */
    @Nullable
    public PreviewContract.View mView;
    /**
     * Kept so that onDestroy can unregister the same listener instance; stays null if init
     * returned early.
     */
    public PreviewDataCenter.OnPreviewDataUpdateListener mOnPreviewDataUpdateListener;

    public PreviewPresenter(@Nullable PreviewContract.View view) {
        mView = view;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Without a saved state nothing is loaded, no listener is registered and no events are
        // subscribed, so the presenter stays idle and mPreviewObject keeps its current value.
        if (null == savedInstanceState) {
            return;
        }

        //从数据中心重新获取预览数据
        mPreviewObject = PreviewDataCenter.getInstance().getPreviewObject();
        mTag = mPreviewObject == null ? null : mPreviewObject.tag;
        // Updates for another preview set are ignored. TextUtils.equals treats two nulls as equal,
        // so when mTag is null only an update whose object or tag is null is accepted. Example:
        // mTag "a" ignores an update tagged "b".
        mOnPreviewDataUpdateListener = previewObject -> {
            String tagStr = previewObject == null ? null : previewObject.tag;
            if (!TextUtils.equals(mTag, tagStr)) {
                return;
            }
            mPreviewObject = previewObject;
            notifyDataSetChanged();
        };
        PreviewDataCenter.getInstance().addOnPreviewDataUpdateListeners(mOnPreviewDataUpdateListener);
        initSubscription();
    }

    public final void initSubscription() {
        // Deletion and recycling both feed their meta lists into onReceiveFileDelete. All three
        // streams are delivered on the main thread; an error is only logged, and it ends that
        // stream.
        mSubscriptions.addAll(
                RxBusUtil.listen(FileDeleteRemoteEvent.class)
                        .map(fileDeleteRemoteEvent -> fileDeleteRemoteEvent.metaList)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onReceiveFileDelete, throwable -> {
                            TraceUtil.error("PreviewPresenter", "FileDeleteEvent", "",
                                    throwable.getMessage());
                        }),
                RxBusUtil.listen(FileRecyclingEvent.class)
                        .map(fileRecyclingEvent -> fileRecyclingEvent.metaList)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onReceiveFileDelete, throwable -> {
                            TraceUtil.error("PreviewPresenter", "FileRecyclingEvent", "",
                                    throwable.getMessage());
                        }),
                RxBusUtil.listen(FileUpdatedEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onReceiveFileUpdate, throwable -> {
                            TraceUtil.error("PreviewPresenter", "FileUpdatedEvent", "",
                                    throwable.getMessage());
                        })
        );
    }

    public final void onReceiveFileUpdate(FileUpdatedEvent event) {
        if (mPreviewObject == null || CollectionUtil.isEmpty(mPreviewObject.previewItemObjectList)) {
            return;
        }
        if (event == null) {
            return;
        }
        // Matches on file id alone and stops at the first hit, so at most one item changes and the
        // View is told about that item only.
        for (PreviewItemObject item: mPreviewObject.previewItemObjectList) {
            if (Objects.equals(event.fileId, item.getFileObject().getFileId())) {
                // Star flag and name are copied from the event straight into the shared item,
                // without going through PreviewDataCenter.
                item.getFileObject().setStarred(event.isStarred);
                item.getFileObject().setName(event.name);
                if (null != mView) {
                    mView.notifyItemChanged(item);
                }
                break;
            }

        }

    }

    public final void onReceiveFileDelete(List<FileObjectMeta> event) {
        if (mPreviewObject == null || CollectionUtil.isEmpty(mPreviewObject.previewItemObjectList)
                || CollectionUtil.isEmpty(event)) {
            return;
        }

        if (null != mView) {
            mView.deletedPreviewObject(mPreviewObject);
        }

        // Works on a copy: the new ArrayList lets items be removed without touching the list the
        // View currently shows, while the items themselves stay shared.
        PreviewObject previewObject = new PreviewObject();
        previewObject.previewItemObjectList = new ArrayList<>(mPreviewObject.previewItemObjectList);
        previewObject.fromSource = mPreviewObject.fromSource;
        previewObject.firstPreviewIndex = mPreviewObject.firstPreviewIndex;
        previewObject.tag = mPreviewObject.tag;

        boolean hasDeleted = false;

        // 前置计算被删除文件的唯一ID集合

        Set<String> uniqueIdSet = new HashSet<>();
        // Metas that are null or lack a file or drive id are skipped; the set gives fast lookups
        // in the loop below. Example: metas for files X and Y on drive D yield the unique ids of
        // (D, X) and (D, Y).
        for(FileObjectMeta meta : event){
            if (null == meta || TextUtils
                    .isEmpty(meta.getFileId()) || TextUtils
                    .isEmpty(meta.getDriveId())) {
                continue;
            }
            uniqueIdSet.add(FileObject
                    .getUniqueId(meta.getDriveId(), meta.getFileId()));
        }

        Iterator<PreviewItemObject> iterator = previewObject.previewItemObjectList.iterator();
        while (iterator.hasNext()) {
            PreviewItemObject item = iterator.next();
            // Null items stay in the list.
            if (item == null) {
                continue;
            }

            String item_uniqueId = FileObject
                    .getUniqueId(item.getFileObject().getDriveId(), item.getFileObject()
                            .getFileId());
            //本地判断是否存在
            if(uniqueIdSet.contains(item_uniqueId)){
                iterator.remove();
                hasDeleted = true;
            }

        }

        // Clamps the start index to the new end. Example: with 5 items and index 4, removing two
        // gives sum 3 and index 2, while an index of 1 stays 1. If every item is removed, sum is 0
        // and the index becomes -1.
        int sum = previewObject.previewItemObjectList.size();
        if (previewObject.firstPreviewIndex >= sum) {
            previewObject.firstPreviewIndex = sum - 1;
        }

        // Publishes only when something was removed; the shared update reaches this presenter's
        // own listener, which sets mPreviewObject and redraws the View.
        if (hasDeleted) {
            PreviewDataCenter.getInstance().updatePreviewObject(previewObject);
        }
    }

    /**
     * Sends the whole current object, which may be null, to the View.
     */
    public final void notifyDataSetChanged() {
        if (null != mView) {
            mView.updateData(mPreviewObject);
        }
    }

    @Override
    public PreviewObject getPreviewObject() {
        return mPreviewObject;
    }

    /**
     * 页面销毁时需要销毁相关监听
     */
    @Override
    public void onDestroy() {
        // Needed so the singleton stops calling this presenter; removing a null listener after an
        // early return in init changes nothing.
        PreviewDataCenter.getInstance().removeOnPreviewDataUpdateListeners(mOnPreviewDataUpdateListener);
        mSubscriptions.dispose();
        mView = null;
    }
}
