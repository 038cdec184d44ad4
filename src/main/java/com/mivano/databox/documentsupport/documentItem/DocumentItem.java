/*
 * Wraps a file as a list entry that can be selected, sorted and serialized. It is built either
 * from a FileObject or from a drive id and file id, optionally with a content type and type. Each
 * string getter first returns a non-empty locally set field and otherwise asks the wrapped
 * FileObject. getFileObject builds and caches a minimal FileObject from the ids when none was
 * given. Equality, hashing and toFileObjectMeta all use these resolved values.
 */
package com.mivano.databox.documentsupport.documentItem;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivano.common.recycleview.adapter.entity.AbsItemEntity;
import com.mivano.common.recycleview.adapter.entity.MultiItemEntity;
import com.mivano.databox.documentsupport.R;
import com.mivano.databox.ebook.viewobject.VOEBook;
import com.mivano.databox.filecore.idl.object.file.FileObject;
import com.mivano.databox.filecore.idl.object.file.FileObjectMeta;
import com.mivano.databox.filecore.idl.object.file.VideoCompilationObject;
import com.mivano.databox.filecore.sort.SortableFileObject;
import com.mivano.databox.filecore.util.FileObjectExKt;

import java.io.Serializable;
import java.util.Objects;

public class DocumentItem implements AbsItemEntity, MultiItemEntity, SortableFileObject, Serializable {
    /**
     * These six fields override the matching FileObject values only when non-empty; an empty
     * string counts as unset.
     */
    private String mDriverId;
    private String mFileId;
    private String mContentType;
    private String mType;
    private String mFileExtension;
    private String mParentFileId;
    private FileObject mFileObject;
    /**
     * Selection state is serialized with the item, unlike voeBook.
     */
    private boolean selected;

    /**
     * Transient, so after deserialization getVoeBook returns null until set again.
     */
    private transient VOEBook voeBook;

    public DocumentItem(@NonNull FileObject fileObject) {
        this.mFileObject = fileObject;
    }

    /**
     * mFileObject stays null here. getItemType, isFolder, getSortName, getThumbnail and the other
     * members that read mFileObject without a null check need it set first, for example by an
     * earlier getFileObject call.
     */
    public DocumentItem(@NonNull String driveId, @NonNull String fileId) {
        this.mDriverId = driveId;
        this.mFileId = fileId;
    }

    public DocumentItem(@NonNull String driveId, @NonNull String fileId, @NonNull String contentType,
                        @NonNull String type) {
        this(driveId, fileId);
        this.mContentType = contentType;
        this.mType = type;
    }

    @NonNull
    public FileObject getFileObject() {
        // Only the drive id and file id are copied. Content type, type and parent id stay in the
        // local fields. The object is cached, so every later call returns the same instance.
        if (mFileObject == null) {
            FileObject fileObject = new FileObject();
            fileObject.setDriveId(mDriverId);
            fileObject.setFileId(mFileId);
            mFileObject = fileObject;
        }
        return mFileObject;
    }

    public String getDriveId() {
        if (!TextUtils.isEmpty(mDriverId)) {
            return mDriverId;
        }
        return mFileObject == null ? null : mFileObject.getDriveId();
    }

    public String getFileId() {
        if (!TextUtils.isEmpty(mFileId)) {
            return mFileId;
        }
        if (mFileObject == null) {
            return null;
        }
        // A video compilation is identified by its compilation id rather than its file id.
        if (mFileObject instanceof VideoCompilationObject) {
            return ((VideoCompilationObject) mFileObject).getCompilationId();
        }
        return mFileObject.getFileId();
    }

    @Nullable
    public String getContentType() {
        if (!TextUtils.isEmpty(mContentType)) {
            return mContentType;
        }

        return mFileObject == null ? null : mFileObject.getContentType();
    }

    public String getFileExtension() {
        if (!TextUtils.isEmpty(mFileExtension)) {
            return mFileExtension;
        }
        return mFileObject == null ? null : mFileObject.getFileExtension();
    }

    public String getParentFileId() {
        if (!TextUtils.isEmpty(mParentFileId)) {
            return mParentFileId;
        }
        return mFileObject == null ? null : mFileObject.getParentFileId();
    }

    /**
     * Setting null or an empty string makes getParentFileId fall back to the FileObject again.
     */
    public void setParentFileId(String parentFileId) {
        mParentFileId = parentFileId;
    }

    @Nullable
    public String getType() {
        if (!TextUtils.isEmpty(mType)) {
            return mType;
        }
        return mFileObject == null ? null : mFileObject.getType();
    }

    @Override
    public int getItemType() {
        // The file type value selects the adapter's view type for this row.
        return mFileObject.getFileTypeValue();
    }

    @Override
    public boolean isFolder() {
        return mFileObject.isFolder();
    }

    @Override
    public boolean isSpecialToTop() {
        return mFileObject.isSpecialToTop();
    }

    @Override
    public int getSpecialIndex() {
        return mFileObject.getSpecialIndex();
    }

    public String getName() {
        // Returns an empty string rather than null when there is no FileObject.
        if (mFileObject == null) {
            return "";
        }
        return mFileObject.getName();
    }

    @Override
    @Nullable
    public String getSortName() {
        return mFileObject.getName();
    }

    @Override
    public long getCreatedAt() {
        // An item without a FileObject reports 0 for its timestamps and size.
        return mFileObject == null ? 0 : mFileObject.getFileCreateAt();
    }

    @Override
    public long getUpdatedAt() {
        return mFileObject == null ? 0 : mFileObject.getUpdatedAt();
    }

    public long getTrashedAt() {
        return mFileObject == null ? 0 : mFileObject.getTrashedAt();
    }

    @Override
    public long getSize() {
        return mFileObject == null ? 0 : mFileObject.getSize();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getThumbnail() {
        // Files marked forbidden get an empty thumbnail URL instead of the URL chosen by file
        // type.
        return mFileObject.isForbiddenUseFile() ? "" : FileObjectExKt.getThumbnailUrlByType(mFileObject);
    }

    public boolean isStarred() {
        return mFileObject.isStarred();
    }

    @Override
    public boolean isCompilation() {
        return false;
    }

    public void setStarred(boolean starred) {
        // Writes through to the wrapped FileObject instance rather than to a field of this item.
        mFileObject.setStarred(starred);
    }

    public String getFilePath() {
        return mFileObject.getFilePath();
    }

    public int getIconResId() {
        // Files marked forbidden always show the penalty icon.
        return mFileObject.isForbiddenUseFile() ? R.drawable.file_icon_punish : mFileObject.getIconResId();
    }

    @Nullable
    public VOEBook getVoeBook() {
        return voeBook;
    }

    public void setVoeBook(@Nullable VOEBook voeBook) {
        this.voeBook = voeBook;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DocumentItem)) {
            return false;
        }
        DocumentItem that = (DocumentItem) o;
        // Calls getFileObject on both sides, which may create and cache a FileObject for an
        // id-only item. Local content type, type and parent id therefore play no part in equality.
        return getFileObject().equals(that.getFileObject());
    }

    @Override
    public int hashCode() {
        // Hashes the same object that equals compares, so equal items share a hash.
        return Objects.hash(getFileObject());
    }

    @NonNull
    public FileObjectMeta toFileObjectMeta() {
        // Each value goes through its getter, so local overrides win. The name is an empty string
        // when there is no FileObject.
        return new FileObjectMeta(this.getDriveId(), this.getFileId(), this.getName(), this.getContentType(),
                this.getParentFileId(), this.getType(), this.getFileExtension());
    }
}
