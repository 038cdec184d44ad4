/*
 * Holds the text and image data for a file-details sheet, built from a FileObject by
 * fromFileObject and passed between Android components as a Parcelable. Each details cell has a
 * title/subtitle pair for the name, path, creation time and update time. Cell titles come from
 * string resources, and subtitles are formatted from the file. Only image files also get EXIF
 * data, faces, a thumbnail and ids. The Parcel constructor must read fields in the same order that
 * writeToParcel writes them.
 */
package com.mivano.databox.biz.preview;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivano.databox.R;
import com.mivano.databox.idl.model.FacesModel;
import com.mivano.databox.idl.object.MediaMetadataObject;
import com.mivano.databox.idl.object.file.FileObject;
import com.mivano.databox.idl.object.file.ImageFileObject;

import java.util.List;

import unnamed.FileDetailUtil;
import unnamed.ResourceUtil;
import unnamed.TimeFormatUtil;

public class PreviewBottomSheetDialogObject implements Parcelable {
    public String fileCellTitle;
    public String fileCellSubTitle;
    public String pathCellTitle;
    public String pathCellSubTitle;
    public String updateAtCellTitle;
    public String updateAtCellSubTitle;
    public String createAtCellTitle;
    public String createAtCellSubTitle;
    public String driveId;
    public String fileId;
    public String exif;
    public String imageUrl;
    public List<FacesModel> facesModels;
    public List<String> labels;


    /**
     * Returns null for null input. Non-image files return right after labels are set, so exif,
     * facesModels, imageUrl, driveId and fileId stay null for them.
     */
    public static PreviewBottomSheetDialogObject fromFileObject(FileObject fileObject) {
        if (fileObject == null) {
            return null;
        }

        PreviewBottomSheetDialogObject object = new PreviewBottomSheetDialogObject();
        object.fileCellTitle = fileObject.getName();
        object.fileCellSubTitle = FileDetailUtil.formatFileInfo(fileObject);
        object.pathCellTitle = ResourceUtil.getString(R.string.preview_detail_cell_title_path);
        object.pathCellSubTitle = FileDetailUtil.formatPath(fileObject);
        object.createAtCellTitle = ResourceUtil.getString(R.string.preview_detail_cell_title_create_at);
        // Prefers getFileCreateAt when it is positive and otherwise falls back to getCreatedAt.
        // For example, a fileCreateAt of 0 shows the createdAt time.
        object.createAtCellSubTitle = TimeFormatUtil.formatDateTime(ResourceUtil.getContext(),
                fileObject.getFileCreateAt() > 0 ? fileObject.getFileCreateAt() : fileObject.getCreatedAt());
        object.updateAtCellTitle = ResourceUtil.getString(R.string.preview_detail_cell_title_update_at);
        object.updateAtCellSubTitle = TimeFormatUtil.formatDateTime(ResourceUtil.getContext(), fileObject.getUpdatedAt());
        object.labels = fileObject.getLabels();

        boolean isImageFile = fileObject instanceof ImageFileObject;
        if (!isImageFile) {
            return object;
        }

        ImageFileObject imageFileObject = (ImageFileObject) fileObject;
        MediaMetadataObject metadata = imageFileObject.getImageMediaMetaData();
        // Without media metadata, exif and facesModels stay null while the thumbnail and ids are
        // still filled in.
        if (metadata != null) {
            object.exif = metadata.exif;
            object.facesModels = metadata.facesThumbnail;
        }

        if (isImageFile) {
            object.imageUrl = ((ImageFileObject) fileObject).getThumbnailPath();
        } else {
            object.imageUrl = fileObject.getThumbnail();
        }

        object.driveId = fileObject.getDriveId();
        object.fileId = fileObject.getFileId();
        return object;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fileCellTitle);
        dest.writeString(this.fileCellSubTitle);
        dest.writeString(this.pathCellTitle);
        dest.writeString(this.pathCellSubTitle);
        dest.writeString(this.createAtCellTitle);
        dest.writeString(this.createAtCellSubTitle);
        dest.writeString(this.updateAtCellTitle);
        dest.writeString(this.updateAtCellSubTitle);
        dest.writeString(this.exif);
        dest.writeString(this.imageUrl);
        dest.writeStringList(this.labels);
    }

    public PreviewBottomSheetDialogObject() {
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them, ending with the label
     * list.
     */
    public PreviewBottomSheetDialogObject(Parcel in) {
        this.fileCellTitle = in.readString();
        this.fileCellSubTitle = in.readString();
        this.pathCellTitle = in.readString();
        this.pathCellSubTitle = in.readString();
        this.createAtCellTitle = in.readString();
        this.createAtCellSubTitle = in.readString();
        this.updateAtCellTitle = in.readString();
        this.updateAtCellSubTitle = in.readString();
        this.exif = in.readString();
        this.imageUrl = in.readString();
        this.labels = in.createStringArrayList();
    }

    /**
     * Android uses this CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<PreviewBottomSheetDialogObject> CREATOR = new Creator<PreviewBottomSheetDialogObject>() {
        @Override
        public PreviewBottomSheetDialogObject createFromParcel(Parcel source) {
            return new PreviewBottomSheetDialogObject(source);
        }

        @Override
        public PreviewBottomSheetDialogObject[] newArray(int size) {
            return new PreviewBottomSheetDialogObject[size];
        }
    };
}
