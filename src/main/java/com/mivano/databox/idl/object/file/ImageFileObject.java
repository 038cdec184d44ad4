/*
 * Holds an image file entry on top of FileObject, adding merged media metadata and a lazily
 * resolved pixel size. parse fills the base fields through super.parse and then folds in only the
 * meaningful metadata fields from the model. getWidth and getHeight both go through
 * tryInitMediaSize, which reads the size from that metadata for cloud data and otherwise decodes
 * the image bounds at the content path, caching them. Thumbnail paths come from FileObjectUtils,
 * and the content path and size come straight from the base URL and size.
 */
package com.mivano.databox.idl.object.file;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.mivano.databox.filepicker.filetype.FileType;
import com.mivano.databox.filepicker.filetype.ImageFileType;
import com.mivano.databox.idl.model.FileModel;
import com.mivano.databox.idl.object.MediaMetadataObject;

import java.io.Serializable;

import unnamed.BitmapDecoder;
import unnamed.FileObjectUtils;

public class ImageFileObject extends FileObject implements Serializable {

    public final static String IMAGE_CONTENT_TYPE = "image/jpeg";
    private MediaMetadataObject imageMediaMetaData;
    /**
     * -1 marks the size as unresolved; a local image is decoded only while either value is still
     * negative.
     */
    private int width = -1, height = -1;

    public ImageFileObject(FileType fileType) {
        super(fileType);
    }

    public ImageFileObject() {
        super(new ImageFileType());
    }

    /**
     * For cloud data the size is re-read from the metadata on every call, giving 0 x 0 when there
     * is no metadata, so a later parse or setter is reflected. For local data the bounds are
     * decoded once; if the decoder reports a negative dimension the cache stays unresolved and the
     * next call decodes again.
     */
    private void tryInitMediaSize() {
        if (dataFromCloud()) {
            MediaMetadataObject mediaMetadataObject = getImageMediaMetaData();
            width = mediaMetadataObject == null ? 0 : mediaMetadataObject.width;
            height = mediaMetadataObject == null ? 0 : mediaMetadataObject.height;
        } else {
            if (width < 0 || height < 0) {
                BitmapFactory.Options options = BitmapDecoder.decodeOptions(getContentPath());
                width = options.outWidth;
                height = options.outHeight;
            }
        }
    }

    @Override
    public void parse(FileModel fileModel) {
        super.parse(fileModel);
        MediaMetadataObject model = MediaMetadataObject.fromModel(fileModel.imageMediaMetaData);
        if (model != null) {
            if (this.imageMediaMetaData == null) {
                // Created on the first merge so the copied fields have an object to land on.
                this.imageMediaMetaData = new MediaMetadataObject();
            }
            if (model.width > 0) {
                this.imageMediaMetaData.width = model.width;
            }
            if (model.height > 0) {
                this.imageMediaMetaData.height = model.height;
            }
            if (!TextUtils.isEmpty(model.time)) {
                this.imageMediaMetaData.time = model.time;
            }
            if (!TextUtils.isEmpty(model.owner)) {
                this.imageMediaMetaData.owner = model.owner;
            }
            if (model.duration > 0) {
                this.imageMediaMetaData.duration = model.duration;
            }
            if (!TextUtils.isEmpty(model.location)) {
                this.imageMediaMetaData.location = model.location;
            }
            if (model.facesThumbnail != null) {
                this.imageMediaMetaData.facesThumbnail = model.facesThumbnail;
            }
            if (model.exif != null) {
                this.imageMediaMetaData.exif = model.exif;
            }
            if (!TextUtils.isEmpty(model.country)) {
                this.imageMediaMetaData.country = model.country;
            }
            if (!TextUtils.isEmpty(model.province)) {
                this.imageMediaMetaData.province = model.province;
            }
            if (!TextUtils.isEmpty(model.city)) {
                this.imageMediaMetaData.city = model.city;
            }
            if (!TextUtils.isEmpty(model.district)) {
                this.imageMediaMetaData.district = model.district;
            }
            if (!TextUtils.isEmpty(model.township)) {
                this.imageMediaMetaData.township = model.township;
            }
            if (!TextUtils.isEmpty(model.addressLine)) {
                this.imageMediaMetaData.addressLine = model.addressLine;
            }
        }
    }

    /**
     * Replaces the metadata object wholesale with no merging; the next getWidth or getHeight on
     * cloud data reads from it.
     */
    public void setImageMediaMetaData(MediaMetadataObject imageMediaMetaData) {
        this.imageMediaMetaData = imageMediaMetaData;
    }

    public MediaMetadataObject getImageMediaMetaData() {
        return imageMediaMetaData;
    }

    public int getWidth() {
        tryInitMediaSize();
        return width;
    }

    public int getHeight() {
        tryInitMediaSize();
        return height;
    }

    public String getThumbnailPath(ThumbnailSizeTypeEnum sizeTypeEnum) {
        return FileObjectUtils.getThumbnailPath(this, sizeTypeEnum);
    }

    public String getThumbnailPath() {
        return FileObjectUtils.getDefaultThumbnailPath(this);
    }

    public String getBigThumbnailPath() {
        return FileObjectUtils.getThumbnailPath(this, ThumbnailSizeTypeEnum.BIG);
    }

    /**
     * Also the source handed to the bounds decoder for local images.
     */
    public String getContentPath() {
        return getUrl();
    }

    public long getContentSize() {
        return super.getSize();
    }

}
