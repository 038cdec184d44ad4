/*
 * Represents an image file whose pixel width and height come either from server media metadata or
 * from decoding the local content's bounds. parse merges the model's image metadata into any
 * existing metadata, keeping old values where the new ones are empty or non-positive. getWidth and
 * getHeight compute the size lazily through tryInitMediaSize, swapping the stored dimensions for
 * EXIF rotations of 90 or 270 degrees. Thumbnail paths are delegated to FileObjectExKt by size
 * type.
 */
package com.mivano.databox.filecore.idl.object.file;

import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivano.common.fileobject.filetype.FileType;
import com.mivano.common.fileobject.filetype.ImageFileType;
import com.mivano.common.util.BitmapUtil;
import com.mivano.common.util.ExifExt;
import com.mivano.databox.filecore.idl.model.FileModel;
import com.mivano.databox.filecore.idl.object.MediaMetadataObject;
import com.mivano.databox.filecore.util.FileObjectExKt;

import java.io.Serializable;

public class ImageFileObject extends FileObject implements SupportThumbnailFile , Serializable {
    public static final String IMAGE_CONTENT_TYPE = "image/jpeg";

    /**
     * -1 marks a dimension not yet computed; the local-decode branch runs only while either value
     * is still negative.
     */
    private int width = -1;
    private int height = -1;

    private MediaMetadataObject imageMediaMetaData;

    public ImageFileObject() {
        super(new ImageFileType());
    }

    public ImageFileObject(@NonNull FileType fileType) {
        super(fileType);
    }

    @Nullable
    public String getContentPath() {
        // The URL doubles as the path decoded for bounds when the data is not from the cloud.
        return getUrl();
    }

    /**
     * 获取图片缩略图
     */
    @Override
    public String getThumbnailPath() {
        // No size is passed here, so the size used is whatever the helper's default is.
        return FileObjectExKt.getThumbnailUrlByType(this);
    }

    /**
     * 获取图片大图
     */
    @Override
    public String getBigThumbnailPath() {
        return FileObjectExKt.getThumbnailUrlByType(this, ThumbnailSizeTypeEnum.BIG);
    }

    @Override
    public String getThumbnailPath(ThumbnailSizeTypeEnum size) {
        return FileObjectExKt.getThumbnailUrlByType(this, size);
    }

    public long getContentSize() {
        return super.getSize();
    }

    public int getWidth() {
        tryInitMediaSize();
        return width;
    }

    public int getHeight() {
        tryInitMediaSize();
        return height;
    }

    /**
     * 图片有旋转属性
     */
    private void tryInitMediaSize() {
        // The cloud branch re-reads the metadata on every call, so later metadata changes show up
        // in the next getWidth or getHeight; the local branch decodes at most until both values
        // are non-negative.
        if (dataFromCloud()) {
            readMediaMetaData();
        } else if (width < 0 || height < 0) {
            BitmapFactory.Options ops = BitmapUtil.decodeBounds(getContentPath());
            width = ops.outWidth;
            height = ops.outHeight;
        }
    }

    private void readMediaMetaData() {
        MediaMetadataObject mediaMetaData = getImageMediaMetaData();

        // With no metadata the size becomes 0 by 0, which also stops the local-decode branch from
        // running later.
        if (mediaMetaData == null) {
            width = 0;
            height = 0;
            return;
        }

        int orientation = ExifExt.loadExifInput(mediaMetaData.exif);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
            case ExifInterface.ORIENTATION_ROTATE_270:
                // Rotated images report swapped dimensions, for example stored width 4000 and
                // height 3000 with a 90-degree EXIF orientation give width 3000 and height 4000.
                width = mediaMetaData.height;
                height = mediaMetaData.width;
                break;
            // Any other orientation, including unknown values, keeps the stored order.
            default:
                width = mediaMetaData.width;
                height = mediaMetaData.height;
        }
    }

    public @Nullable MediaMetadataObject getImageMediaMetaData() {
        return imageMediaMetaData;
    }

    public void setImageMediaMetaData(MediaMetadataObject mediaMetaData) {
        this.imageMediaMetaData = mediaMetaData;
    }

    @Override
    public void parse(FileModel model) {
        super.parse(model);
        //图片一些信息所放的地方
        MediaMetadataObject mediaMetaData = MediaMetadataObject.fromModel(model.imageMediaMetaData);
        if (mediaMetaData != null) {
            if (imageMediaMetaData == null) {
                // Created lazily only when the model actually carries metadata; a model without it
                // leaves any existing object untouched.
                imageMediaMetaData = new MediaMetadataObject();
            }
            // Numeric fields are copied only when positive and strings only when non-empty, so a
            // zero or blank in a later model never wipes a known value.
            if (mediaMetaData.width > 0) {
                imageMediaMetaData.width = mediaMetaData.width;
            }

            if (mediaMetaData.height > 0) {
                imageMediaMetaData.height = mediaMetaData.height;
            }

            if (!TextUtils.isEmpty(mediaMetaData.time)) {
                imageMediaMetaData.time = mediaMetaData.time;
            }

            if (!TextUtils.isEmpty(mediaMetaData.owner)) {
                imageMediaMetaData.owner = mediaMetaData.owner;
            }

            if (mediaMetaData.duration > 0) {
                imageMediaMetaData.duration = mediaMetaData.duration;
            }

            if (!TextUtils.isEmpty(mediaMetaData.location)) {
                imageMediaMetaData.location = mediaMetaData.location;
            }

            // Reference fields such as faces thumbnail and exif are replaced whenever they are
            // non-null.
            if (mediaMetaData.facesThumbnail != null) {
                imageMediaMetaData.facesThumbnail = mediaMetaData.facesThumbnail;
            }

            if (mediaMetaData.exif != null) {
                imageMediaMetaData.exif = mediaMetaData.exif;
            }

            if (!TextUtils.isEmpty(mediaMetaData.country)) {
                imageMediaMetaData.country = mediaMetaData.country;
            }

            if (!TextUtils.isEmpty(mediaMetaData.province)) {
                imageMediaMetaData.province = mediaMetaData.province;
            }

            if (!TextUtils.isEmpty(mediaMetaData.city)) {
                imageMediaMetaData.city = mediaMetaData.city;
            }

            if (!TextUtils.isEmpty(mediaMetaData.district)) {
                imageMediaMetaData.district = mediaMetaData.district;
            }

            if (!TextUtils.isEmpty(mediaMetaData.township)) {
                imageMediaMetaData.township = mediaMetaData.township;
            }

            if (!TextUtils.isEmpty(mediaMetaData.addressLine)) {
                imageMediaMetaData.addressLine = mediaMetaData.addressLine;
            }
        }
    }

}
