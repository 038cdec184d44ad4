/*
 * Carries just a file's ids and type hints as a Parcelable so they can be passed between Android
 * components. Instances come from one of the constructors, from a FileData or from a FileModel,
 * and are rebuilt from a Parcel by CREATOR. Equality uses only driveId and fileId, and
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.mivano.databox.idl.object.file;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivano.databox.idl.model.FileModel;

import java.util.Objects;

import unnamed.FileData;

public class FileObjectMeta implements Parcelable {
    private String driveId;
    private String fileId;
    private String contentType;
    private String parentFileId;
    private String type;
    private String fileExtension;

    /**
     * The shorter constructors leave the remaining fields null, and writeToParcel writes those
     * nulls out, so they survive a round trip as null.
     */
    public FileObjectMeta(String driveId, String fileId, String contentType) {
        this.driveId = driveId;
        this.fileId = fileId;
        this.contentType = contentType;
    }

    public FileObjectMeta(String driveId, String fileId, String contentType, String parentFileId) {
        this.driveId = driveId;
        this.fileId = fileId;
        this.contentType = contentType;
        this.parentFileId = parentFileId;
    }

    public FileObjectMeta(String driveId, String fileId, String contentType, String parentFileId, String type) {
        this.driveId = driveId;
        this.fileId = fileId;
        this.contentType = contentType;
        this.parentFileId = parentFileId;
        this.type = type;
    }

    public FileObjectMeta(String driveId, String fileId, String contentType, String parentFileId, String type, String fileExtension) {
        this.driveId = driveId;
        this.fileId = fileId;
        this.contentType = contentType;
        this.parentFileId = parentFileId;
        this.type = type;
        this.fileExtension = fileExtension;
    }

    /**
     * A null input gives null; otherwise all six fields are copied from the item's getters.
     */
    public static FileObjectMeta fromDocumentItem(FileData documentItemModel) {
        if (documentItemModel == null) return null;
        else return new FileObjectMeta(
                documentItemModel.getDriveId(),
                documentItemModel.getFileId(),
                documentItemModel.getContentType(),
                documentItemModel.getParentFileId(),
                documentItemModel.getType(),
                documentItemModel.getFileExtension()
        );
    }

    public static FileObjectMeta fromGetFileModel(FileModel getFileModel) {
        if (getFileModel == null) return null;
        else return new FileObjectMeta(
                getFileModel.driveId,
                getFileModel.fileId,
                getFileModel.contentType,
                getFileModel.parentFileId,
                getFileModel.type,
                getFileModel.fileExtension
        );
    }

    public String getContentType() {
        return contentType;
    }

    public String getParentFileId() {
        return parentFileId;
    }

    public String getDriveId() {
        return driveId;
    }

    public String getFileId() {
        return fileId;
    }

    public String getType() {
        return type;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    /**
     * Required by Parcelable; createFromParcel rebuilds an instance through the Parcel constructor
     * below.
     */
    public static final Creator<FileObjectMeta> CREATOR = new Creator<FileObjectMeta>() {
        @Override
        public FileObjectMeta createFromParcel(Parcel in) {
            return new FileObjectMeta(in);
        }

        @Override
        public FileObjectMeta[] newArray(int size) {
            return new FileObjectMeta[size];
        }
    };

    /**
     * Only driveId and fileId count, so two metas differing in content type or parent are still
     * equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FileObjectMeta)) {
            return false;
        }
        final FileObjectMeta object = (FileObjectMeta) o;
        return Objects.equals(getDriveId(), object.getDriveId()) &&
                Objects.equals(getFileId(), object.getFileId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getDriveId(), getFileId());
    }

    /**
     * Reads strings in exactly the order writeToParcel writes them; any added field must be placed
     * at the same position in both or every later field shifts.
     */
    public FileObjectMeta(Parcel in) {
        driveId = in.readString();
        fileId = in.readString();
        contentType = in.readString();
        parentFileId = in.readString();
        type = in.readString();
        fileExtension = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here defines the format the Parcel constructor reads.
        dest.writeString(driveId);
        dest.writeString(fileId);
        dest.writeString(contentType);
        dest.writeString(parentFileId);
        dest.writeString(type);
        dest.writeString(fileExtension);
    }
}
