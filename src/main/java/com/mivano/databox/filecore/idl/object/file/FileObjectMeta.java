/*
 * Holds the seven descriptive strings that locate a file (drive, id, name, content type, parent,
 * type, extension) and moves them across Android process boundaries as a Parcelable. It is built
 * from a FileModel through fromGetFileModel or read back from a Parcel, and turned into a
 * FileObject through toFileObject. Two instances are treated as the same file when their drive id
 * and file id match, whatever the other fields hold.
 */
package com.mivano.databox.filecore.idl.object.file;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.mivano.databox.filecore.idl.model.FileModel;

import java.util.Objects;

public class FileObjectMeta implements Parcelable {

    //  driveId + fileId 唯一标识一个文件
    private String driveId;
    private String fileId;
    private String fileName;
    private String contentType;
    private String parentFileId;
    private String type;
    private String fileExtension;

    public FileObjectMeta() {

    }

    /**
     * Parameter order here differs from the parcel order, so callers must pass the name third and
     * the extension last.
     */
    public FileObjectMeta(String driveId, String fileId, String fileName, String contentType, String parentFileId, String type, String fileExtension) {
        this.driveId = driveId;
        this.fileId = fileId;
        this.fileName = fileName;
        this.contentType = contentType;
        this.parentFileId = parentFileId;
        this.type = type;
        this.fileExtension = fileExtension;
    }

    public String getDriveId() {
        return driveId;
    }

    public String getFileId() {
        return fileId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getParentFileId() {
        return parentFileId;
    }

    public String getType() {
        return type;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FileObjectMeta)) return false;
        FileObjectMeta that = (FileObjectMeta) o;

        // Only driveId and fileId take part, so metas with equal ids but different names or
        // parents compare equal and collapse to one entry in a set.
        return Objects.equals(this.getDriveId(), that.getDriveId())
            && Objects.equals(this.getFileId(), that.getFileId());
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, keeping the hash contract when metas are
        // used as map keys.
        return Objects.hash(this.getDriveId(), this.getFileId());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is driveId, fileId, contentType, parentFileId, type, fileName,
        // fileExtension; the Parcel constructor reads in exactly this order, so the two must
        // change together or fields arrive shifted.
        dest.writeString(this.driveId);
        dest.writeString(this.fileId);
        dest.writeString(this.contentType);
        dest.writeString(this.parentFileId);
        dest.writeString(this.type);
        dest.writeString(this.fileName);
        dest.writeString(this.fileExtension);
    }

    /**
     * Reads strings positionally, matching writeToParcel; fileName comes sixth here, not third as
     * in the field constructor.
     */
    public FileObjectMeta(Parcel in) {
        this.driveId = in.readString();
        this.fileId = in.readString();
        this.contentType = in.readString();
        this.parentFileId = in.readString();
        this.type = in.readString();
        this.fileName = in.readString();
        this.fileExtension = in.readString();
    }

    public static final Parcelable.Creator<FileObjectMeta> CREATOR = new Parcelable.Creator<FileObjectMeta>() {
        @Override
        public FileObjectMeta createFromParcel(Parcel source) {
            return new FileObjectMeta(source);
        }

        @Override
        public FileObjectMeta[] newArray(int size) {
            return new FileObjectMeta[size];
        }
    };

    /**
     * Returns null for a null model; otherwise copies the model's name into fileName and the other
     * fields by matching name.
     */
    public static FileObjectMeta fromGetFileModel(FileModel model) {
        if (model == null) {
            return null;
        }
        FileObjectMeta meta = new FileObjectMeta(model.driveId, model.fileId,
            model.name, model.contentType, model.parentFileId, model.type, model.fileExtension);
        return meta;
    }

    @NonNull
    public FileObject toFileObject() {
        // Creates a fresh FileObject on every call, passing the fields in the same order as this
        // class's own constructor.
        FileObject file = new FileObject(getDriveId(), getFileId(), getFileName(),
            getContentType(), getParentFileId(), getType(), getFileExtension());
        return file;
    }
}
