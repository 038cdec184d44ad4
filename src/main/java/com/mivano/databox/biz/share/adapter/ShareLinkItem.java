/*
 * Wraps a ShareLinkModel with a FileObject built from its first file and adds a selection flag for
 * list use. The second constructor writes the given file into the model as its first file and file
 * id, so it changes the model the caller passed in. Equality and hashing use only the share id.
 * isDeleted and isFrozen work out their state from the first file and the file id list.
 */
package com.mivano.databox.biz.share.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivano.databox.idl.model.FileModel;
import com.mivano.databox.idl.model.ShareLinkModel;
import com.mivano.databox.idl.object.file.FileObject;
import com.mivano.common.recycleview.adapter.entity.MultiItemEntity;

import java.io.Serializable;

import unnamed.ListUtil;

public class ShareLinkItem implements MultiItemEntity, Serializable {
    private ShareLinkModel mShareLinkModel;
    private FileObject mFileObject;
    private boolean selected;

    public ShareLinkItem(@NonNull ShareLinkModel shareLinkModel) {
        mShareLinkModel = shareLinkModel;
        mFileObject = FileObject.fromModel(shareLinkModel.firstFile);
    }

    public ShareLinkItem(@NonNull ShareLinkModel shareLinkModel, @NonNull FileModel fileModel) {
        shareLinkModel.firstFile = fileModel;
        shareLinkModel.fileId = fileModel.fileId;
        mShareLinkModel = shareLinkModel;
        mFileObject = FileObject.fromModel(fileModel);
    }

    @Override
    public int getItemType() {
        // Every link item reports the same view type, 0.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ShareLinkItem that = (ShareLinkItem) o;
        // Two items for the same share are equal even when their file or selection differs;
        // shareId must be non-null here and in hashCode.
        return mShareLinkModel.shareId.equals(that.mShareLinkModel.shareId);
    }

    @Override
    public int hashCode() {
        String shareId = mShareLinkModel.shareId;
        return shareId.hashCode();
    }

    @Nullable
    public FileObject getFileObject() {
        return mFileObject;
    }

    public String getShareId() {
        return mShareLinkModel.shareId;
    }

    @NonNull
    public ShareLinkModel getShareLinkModel() {
        return mShareLinkModel;
    }

    public boolean isDeleted() {
        // True when there is no first file, no file ids, or the only file is trashed; with two ids
        // and a trashed first file it returns false.
        return mShareLinkModel.firstFile == null
                || ListUtil.isEmpty(mShareLinkModel.fileIdList)
                || (mShareLinkModel.firstFile.trashed && mShareLinkModel.fileIdList.size() == 1);
    }

    public boolean isFrozen() {
        // Only a link holding exactly one file counts as frozen, and only when that file is
        // frozen.
        return getFileObject() != null && getFileObject().isFrozen() && mShareLinkModel.fileIdList.size() == 1;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
