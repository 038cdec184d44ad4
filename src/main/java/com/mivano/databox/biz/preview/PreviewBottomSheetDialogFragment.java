/*
 * Turns a file's metadata into display strings and shows them in a bottom sheet. A caller builds a
 * PreviewBottomSheetDialogObject with fromFileObject, which fills four title and subtitle pairs
 * (file, path, created, updated) plus the label list. The caller then puts that object into the
 * fragment's arguments under the key previewBottomSheetDialogObject. Because the object is
 * Parcelable it can travel in the arguments bundle. onCreate reads it back, and onCreateDialog
 * passes it to PreviewDetailViewBuilder to build the content of a BaseBottomSheetDialog.
 */
package com.mivano.databox.biz.preview;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.doraemon.utils.CommonUtils;
import com.mivano.databox.R;
import com.mivano.databox.idl.object.file.FileObject;
import com.mivano.databox.idl.object.file.ImageFileObject;
import com.mivano.databox.idl.object.file.VideoFileObject;
import com.mivano.databox.widgets.BaseBottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.FileSizeUtils;
import unnamed.PreviewDetailViewBuilder;
import unnamed.ResourceUtils;
import unnamed.TimeFormatUtils;

public class PreviewBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Each cell has a title and a subtitle, and both are already formatted strings, so the dialog
     * side does no formatting of its own.
     */
    public static class PreviewBottomSheetDialogObject implements Parcelable {
        public String fileCellTitle;
        public String fileCellSubTitle;
        public String pathCellTitle;
        public String pathCellSubTitle;
        public String createAtCellTitle;
        public String createAtCellSubTitle;
        public String updateAtCellTitle;
        public String updateAtCellSubTitle;
        public List<String> labels;

        /**
         * Rebuilds instances through the Parcel constructor below, which is what lets
         * getParcelable read the object back from a Bundle.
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

        public PreviewBottomSheetDialogObject() {
        }

        /**
         * Returns null for a null file; otherwise every field is assigned. The file cell's title
         * is the name, and its subtitle depends on the kind of entry: empty for folders, and for
         * files a size string that media details may precede.
         */
        public static PreviewBottomSheetDialogObject fromFileObject(FileObject fileObject) {
            if (fileObject == null) {
                return null;
            }

            PreviewBottomSheetDialogObject object = new PreviewBottomSheetDialogObject();
            object.fileCellTitle = fileObject.getName();

            if (fileObject.isFolder()) {
                object.fileCellSubTitle = "";
            } else {

                String sizeFormat = FileSizeUtils.formatSize(fileObject.getSize());

                // The video branch is tested first. Its subtitle is built from the duration, then
                // width " x " height, then the size, with " · " between the parts; a 1920 by 1080
                // clip shows its duration, then 1920 x 1080, then its size.
                if (fileObject instanceof VideoFileObject) {
                    VideoFileObject videoFileObject = (VideoFileObject) fileObject;
                    String durationFormat = TimeFormatUtils.formatDuration(videoFileObject.getDuration());
                    int width = videoFileObject.getWidth();
                    int height = videoFileObject.getHeight();
                    object.fileCellSubTitle = CommonUtils.getAppendString(durationFormat, " · ", width, " x ", height, " · ", sizeFormat);
                } else if (fileObject instanceof ImageFileObject) {
                    ImageFileObject imageFileObject = (ImageFileObject) fileObject;
                    int width = imageFileObject.getWidth();
                    int height = imageFileObject.getHeight();
                    object.fileCellSubTitle = CommonUtils.getAppendString(width, " x ", height, " · ", sizeFormat);
                } else {
                    // Any other kind of file shows only the formatted size.
                    object.fileCellSubTitle = sizeFormat;
                }
            }

            object.pathCellTitle = ResourceUtils.getString(R.string.preview_detail_cell_title_path);
            String showFilePath = fileObject.getShowFilePath();
            // TextUtils.isEmpty is true for both null and the empty string, so a file without a
            // display path shows its name in the path cell.
            object.pathCellSubTitle = TextUtils.isEmpty(showFilePath) ? fileObject.getName() : showFilePath;

            object.createAtCellTitle = ResourceUtils.getString(R.string.preview_detail_cell_title_create_at);
            object.createAtCellSubTitle = TimeFormatUtils.formatDate(ResourceUtils.dateFormat, fileObject.getCreatedAt());

            object.updateAtCellTitle = ResourceUtils.getString(R.string.preview_detail_cell_title_update_at);
            object.updateAtCellSubTitle = TimeFormatUtils.formatDate(ResourceUtils.dateFormat, fileObject.getUpdatedAt());

            object.labels = fileObject.getLabels();

            return object;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor field for field.
            // Adding, removing or reordering a field on only one side shifts every later value
            // into the wrong field.
            dest.writeString(this.fileCellTitle);
            dest.writeString(this.fileCellSubTitle);
            dest.writeString(this.pathCellTitle);
            dest.writeString(this.pathCellSubTitle);
            dest.writeString(this.createAtCellTitle);
            dest.writeString(this.createAtCellSubTitle);
            dest.writeString(this.updateAtCellTitle);
            dest.writeString(this.updateAtCellSubTitle);
            dest.writeStringList(this.labels);
        }

        public PreviewBottomSheetDialogObject(Parcel in) {
            this.fileCellTitle = in.readString();
            this.fileCellSubTitle = in.readString();
            this.pathCellTitle = in.readString();
            this.pathCellSubTitle = in.readString();
            this.createAtCellTitle = in.readString();
            this.createAtCellSubTitle = in.readString();
            this.updateAtCellTitle = in.readString();
            this.updateAtCellSubTitle = in.readString();

            // readStringList fills an existing list, so a fresh one is created first; after a
            // round trip labels is a new list instance.
            labels = new ArrayList<>();
            in.readStringList(labels);
        }
    }

    /**
     * Set in onCreate from the arguments. It stays null when the fragment has no arguments, and it
     * is passed to the view builder as it is.
     */
    public PreviewBottomSheetDialogObject previewObject;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The key must match the one used when the arguments were built; a missing key leaves
            // previewObject null.
            previewObject = arguments.getParcelable("previewBottomSheetDialogObject");
        }
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            // Without an attached activity there is no context for the custom dialog, so the
            // default bottom sheet dialog is returned.
            return super.onCreateDialog(savedInstanceState);
        }
        BaseBottomSheetDialog dialog = new BaseBottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle);
        dialog.setContent(null, PreviewDetailViewBuilder.build(activity, previewObject), null);
        return dialog;
    }
}
