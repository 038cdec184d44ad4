/*
 * Maps a file record to and from one row of the tb_file table. fromFileObject copies plain fields
 * across directly, and it stores tags, labels, user meta, live photo info and the media metadata
 * objects as JSON strings. toFileObject reverses this but rebuilds only image or video objects,
 * which it picks from the content type, the extension or the category, and it returns null for
 * every other row. fromFileObjects applies fromFileObject to a list and drops any entry that does
 * not convert.
 */
package com.mivano.databox.db.entry;

import com.alibaba.bee.impl.table.BaseTableEntry;
import com.alibaba.bee.impl.table.DBColumn;
import com.alibaba.bee.impl.table.DBTable;
import com.mivano.databox.idl.object.AudioMetadataObject;
import com.mivano.databox.idl.object.LivePhotoInfoObject;
import com.mivano.databox.idl.object.MediaMetadataObject;
import com.mivano.databox.idl.object.file.FileObject;
import com.mivano.databox.idl.object.file.ImageFileObject;
import com.mivano.databox.idl.object.file.VideoFileObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.FileTypeUtils;
import unnamed.JsonUtils;

@DBTable(name = EntryFile.TABLE_NAME)
public class EntryFile extends BaseTableEntry {

    public static final String TABLE_NAME = "tb_file";
    public static final String NAME_DOMAIN_ID = "domain_id";
    public static final String NAME_DRIVE_ID = "drive_id";
    public static final String NAME_PARENT_FILE_ID = "parent_id";
    public static final String NAME_PARENT_FILE_PATH = "parent_path";
    public static final String NAME_FILE_ID = "file_id";
    public static final String NAME_FILE_PATH = "file_path";
    public static final String NAME_FILE_NAME = "file_name";
    public static final String NAME_DOWNLOAD_URL = "download_url";
    public static final String NAME_URL = "url";
    public static final String NAME_FILE_TYPE = "file_type";
    public static final String NAME_FILE_EXTENSION = "file_extension";
    public static final String NAME_FILE_CONTENT_TYPE = "file_content_type";
    public static final String NAME_DESCRIPTION = "description";
    public static final String NAME_STATUS = "status";
    public static final String NAME_HIDDEN = "hidden";
    public static final String NAME_TAGS = "tags";

    public static final String NAME_META = "meta";
    public static final String NAME_STARRED = "starred";
    public static final String NAME_THUMBNAIL = "thumbnail";
    public static final String NAME_HEAD_REVISION_ID = "head_revision_id";
    public static final String NAME_CONTENT_HASH = "content_hash";
    public static final String NAME_CRC64_HASH = "crc64_hash";
    public static final String NAME_FILE_SIZE = "file_size";
    public static final String NAME_CREATE_AT = "create_at";
    public static final String NAME_MODIFY_AT = "modify_at";
    public static final String NAME_IMAGE_TIME = "image_time";
    public static final String NAME_CATEGORY = "category";
    public static final String NAME_IMAGE_MEDIA_METADATA = "image_media_metadata";
    public static final String NAME_VIDEO_MEDIA_METADATA = "video_media_metadata";
    public static final String NAME_VIDEO_PREVIEW_METADATA = "video_preview_metadata";
    public static final String NAME_USER_META = "user_meta";
    public static final String NAME_LABELS = "labels";
    public static final String NAME_ENCRYPT_MODE = "encrypt_mode";
    public static final String NAME_STREAMS_INFO = "streams_info";
    public static final String NAME_CONTENT_HASH_NAME = "content_hash_name";
    public static final String NAME_PUNISH_FLAG = "punish_flag";
    public static final String NAME_ASPECT_RATIO = "aspect_ratio";
    /**
     * Lists the column names in the same order as their sort values, 1 through 37.
     */
    public static final String[] ALL_COLUMNS = new String[]{
            NAME_DOMAIN_ID,
            NAME_DRIVE_ID,
            NAME_PARENT_FILE_ID,
            NAME_PARENT_FILE_PATH,
            NAME_FILE_ID,
            NAME_FILE_PATH,
            NAME_FILE_NAME,
            NAME_DOWNLOAD_URL,
            NAME_URL,
            NAME_FILE_TYPE,
            NAME_FILE_EXTENSION,
            NAME_FILE_CONTENT_TYPE,
            NAME_DESCRIPTION,
            NAME_STATUS,
            NAME_HIDDEN,
            NAME_TAGS,
            NAME_META,
            NAME_STARRED,
            NAME_THUMBNAIL,
            NAME_HEAD_REVISION_ID,
            NAME_CONTENT_HASH,
            NAME_CRC64_HASH,
            NAME_FILE_SIZE,
            NAME_CREATE_AT,
            NAME_MODIFY_AT,
            NAME_IMAGE_TIME,
            NAME_CATEGORY,
            NAME_IMAGE_MEDIA_METADATA,
            NAME_VIDEO_MEDIA_METADATA,
            NAME_VIDEO_PREVIEW_METADATA,
            NAME_USER_META,
            NAME_LABELS,
            NAME_ENCRYPT_MODE,
            NAME_STREAMS_INFO,
            NAME_CONTENT_HASH_NAME,
            NAME_PUNISH_FLAG,
            NAME_ASPECT_RATIO,
    };

    @DBColumn(name = NAME_DOMAIN_ID, sort = 1)
    private String mDomainId;
    /**
     * mDriveId and mFileId carry the same unique index name, tagged :1 and :2. Together they
     * declare the (drive, file) pair unique, and neither column may be null.
     */
    @DBColumn(name = NAME_DRIVE_ID, sort = 2, uniqueIndexName = "idx_tb_file_file_id:1", nullable = false)
    private String mDriveId;
    /**
     * A non-unique index on the parent id.
     */
    @DBColumn(name = NAME_PARENT_FILE_ID, sort = 3, indexName = "idx_tb_file_parent_file_id")
    private String mParentFileId;
    @DBColumn(name = NAME_PARENT_FILE_PATH, sort = 4)
    private String mParentFilePath;
    @DBColumn(name = NAME_FILE_ID, sort = 5, uniqueIndexName = "idx_tb_file_file_id:2", nullable = false)
    private String mFileId;

    @DBColumn(name = NAME_FILE_PATH, sort = 6)
    private String mFilePath;
    @DBColumn(name = NAME_FILE_NAME, sort = 7)
    private String mFileName;
    @DBColumn(name = NAME_DOWNLOAD_URL, sort = 8)
    private String mDownloadUrl;
    @DBColumn(name = NAME_URL, sort = 9)
    private String mUrl;
    @DBColumn(name = NAME_FILE_TYPE, sort = 10)
    private String mFileType;
    @DBColumn(name = NAME_FILE_EXTENSION, sort = 11)
    private String mFileExtension;
    @DBColumn(name = NAME_FILE_CONTENT_TYPE, sort = 12)
    private String mFileContentType;
    @DBColumn(name = NAME_DESCRIPTION, sort = 13)
    private String mDescription;
    @DBColumn(name = NAME_STATUS, sort = 14)
    private String mStatus;
    @DBColumn(name = NAME_HIDDEN, sort = 15)
    private boolean mHidden;
    @DBColumn(name = NAME_TAGS, sort = 16)
    private String mTags;

    @DBColumn(name = NAME_META, sort = 17)
    private String mMeta;
    @DBColumn(name = NAME_STARRED, sort = 18)
    private boolean mStarred;
    @DBColumn(name = NAME_THUMBNAIL, sort = 19)
    private String mThumbnail;
    @DBColumn(name = NAME_HEAD_REVISION_ID, sort = 20)
    private String mHeadRevisionId;
    @DBColumn(name = NAME_CONTENT_HASH, sort = 21)
    private String mContentHash;
    @DBColumn(name = NAME_CRC64_HASH, sort = 22)
    private String mCrc64Hash;
    @DBColumn(name = NAME_FILE_SIZE, sort = 23)
    private long mFileSize;
    @DBColumn(name = NAME_CREATE_AT, sort = 24)
    private long mCreateAt;
    @DBColumn(name = NAME_MODIFY_AT, sort = 25)
    private long mModifyAt;
    @DBColumn(name = NAME_IMAGE_TIME, sort = 26)
    private long mImageTime;
    @DBColumn(name = NAME_CATEGORY, sort = 27)
    private String mCategory;
    /**
     * Image metadata, video metadata and video preview metadata are held as JSON text.
     * fromFileObject fills them only for the matching subclass and leaves them null for other file
     * types.
     */
    @DBColumn(name = NAME_IMAGE_MEDIA_METADATA, sort = 28)
    private String mImageMediaMetaData;
    @DBColumn(name = NAME_VIDEO_MEDIA_METADATA, sort = 29)
    private String mVideoMediaMetaData;
    @DBColumn(name = NAME_VIDEO_PREVIEW_METADATA, sort = 30)
    private String mVideoPreviewMetaData;
    @DBColumn(name = NAME_USER_META, sort = 31)
    private String mUserMeta;
    @DBColumn(name = NAME_LABELS, sort = 32)
    private String mLabels;
    @DBColumn(name = NAME_ENCRYPT_MODE, sort = 33)
    private String mEncryptMode;

    /**
     * This column stores the live photo info object as JSON, despite the column name.
     */
    @DBColumn(name = NAME_STREAMS_INFO, sort = 34)
    private String mStreamsInfo;

    @DBColumn(name = NAME_CONTENT_HASH_NAME, sort = 35)
    private String mContentHashName;

    /**
     * An int column copied straight from the file object and back.
     */
    @DBColumn(name = NAME_PUNISH_FLAG, sort = 36)
    private int mPunishFlag;

    /**
     * The aspect ratio is kept as a long.
     */
    @DBColumn(name = NAME_ASPECT_RATIO, sort = 37)
    private long mAspectRatio;

    /**
     * Returns null for a null or invalid object, and a new row otherwise. Scalar fields are copied
     * as they are, while collections and nested objects are turned into JSON strings.
     */
    public static EntryFile fromFileObject(FileObject aFileObject) {
        if (aFileObject == null || aFileObject.isObjectInvalid()) {
            return null;
        }
        EntryFile entryFile = new EntryFile();
        entryFile.mDomainId = aFileObject.getDomainId();
        entryFile.mDriveId = aFileObject.getDriveId();
        entryFile.mParentFileId = aFileObject.getParentFileId();
        entryFile.mParentFilePath = aFileObject.getParentFilePath();
        entryFile.mFileId = aFileObject.getFileId();
        entryFile.mFilePath = aFileObject.getFilePath();
        entryFile.mFileName = aFileObject.getName();
        entryFile.mDownloadUrl = aFileObject.getDownloadUrl();
        entryFile.mUrl = aFileObject.getUrl();
        entryFile.mFileType = aFileObject.getType();
        entryFile.mFileExtension = aFileObject.getFileExtension();
        entryFile.mFileContentType = aFileObject.getContentType();
        entryFile.mDescription = aFileObject.getDescription();
        entryFile.mStatus = aFileObject.getStatus();
        entryFile.mHidden = aFileObject.isHidden();
        entryFile.mTags = JsonUtils.toJsonString(aFileObject.getTags());

        entryFile.mMeta = aFileObject.getMeta();
        entryFile.mStarred = aFileObject.isStarred();
        entryFile.mThumbnail = aFileObject.getThumbnail();
        entryFile.mHeadRevisionId = aFileObject.getHeadRevisionId();
        entryFile.mContentHash = aFileObject.getContentHash();
        entryFile.mCrc64Hash = aFileObject.getCrc64Hash();
        entryFile.mFileSize = aFileObject.getSize();
        entryFile.mCreateAt = aFileObject.getCreatedAt();
        entryFile.mModifyAt = aFileObject.getUpdatedAt();
        entryFile.mImageTime = aFileObject.getImageTime();
        entryFile.mCategory = aFileObject.getCategory();
        // Two separate instanceof checks are used, so only the metadata of the object's own
        // subclass gets written. For a plain FileObject, all three metadata columns stay null.
        if (aFileObject instanceof ImageFileObject) {
            ImageFileObject imageFileObject = (ImageFileObject) aFileObject;
            entryFile.mImageMediaMetaData = JsonUtils.toJsonString(imageFileObject.getImageMediaMetaData());
        }
        if (aFileObject instanceof VideoFileObject) {
            VideoFileObject videoFileObject = (VideoFileObject) aFileObject;
            entryFile.mVideoMediaMetaData = JsonUtils.toJsonString(videoFileObject.getVideoMediaMetaData());
            entryFile.mVideoPreviewMetaData = JsonUtils.toJsonString(videoFileObject.getVideoPreviewMetaData());
        }
        // User meta and labels are serialized to JSON no matter what subclass the object has.
        entryFile.mUserMeta = JsonUtils.toJsonString(aFileObject.getUserMeta());
        entryFile.mLabels = JsonUtils.toJsonString(aFileObject.getLabels());
        entryFile.mEncryptMode = aFileObject.getEncryptMode();

        entryFile.mStreamsInfo = JsonUtils.toJsonString(aFileObject.getLivePhotoInfo());
        entryFile.mContentHashName = aFileObject.getContentHashName();
        entryFile.mPunishFlag = aFileObject.getPunishFlag();
        entryFile.mAspectRatio = aFileObject.getAspectRatio();
        return entryFile;
    }

    /**
     * A null list gives null and an empty list gives an empty list. Elements that are null or
     * invalid are skipped, so the result can be shorter than the input.
     */
    public static List<EntryFile> fromFileObjects(List<FileObject> aFileObjectList) {
        if (aFileObjectList == null) {
            return null;
        }
        List<EntryFile> entryFileList = new ArrayList<>();
        for (FileObject fileObject : aFileObjectList) {
            EntryFile entryFile = fromFileObject(fileObject);
            if (entryFile != null) {
                entryFileList.add(entryFile);
            }
        }
        return entryFileList;
    }

    /**
     * Picks the subclass from the stored fields. The image test runs first, so a row that would
     * match both tests becomes an ImageFileObject. The category is compared without regard to
     * case: a row with category "IMAGE" becomes an image even when its type and extension match
     * neither test. Any other row returns null.
     */
    public FileObject toFileObject() {
        FileObject fileObject = null;
        if (FileTypeUtils.isImageFile(mFileContentType, mFileExtension) || "image".equalsIgnoreCase(mCategory)) {
            ImageFileObject imageFileObject = new ImageFileObject();
            fileObject = imageFileObject;
            // Parses the stored JSON back into the metadata type that the image object holds.
            imageFileObject.setImageMediaMetaData(JsonUtils.parseObject(mImageMediaMetaData, MediaMetadataObject.class));
        } else if (FileTypeUtils.isVideoFile(mFileContentType, mFileExtension) || "video".equalsIgnoreCase(mCategory)) {
            VideoFileObject videoFileObject = new VideoFileObject();
            fileObject = videoFileObject;
            videoFileObject.setVideoMediaMetaData(JsonUtils.parseObject(mVideoMediaMetaData, MediaMetadataObject.class));
            // The preview metadata is read back as an AudioMetadataObject.
            videoFileObject.setVideoPreviewMetaData(JsonUtils.parseObject(mVideoPreviewMetaData, AudioMetadataObject.class));
        }
        // Common fields are filled only when an image or video subclass was chosen.
        if (fileObject != null) {
            // Every object rebuilt from a row gets the data-from value 1.
            fileObject.setDataFrom(1);
            fileObject.setDomainId(mDomainId);
            fileObject.setDriveId(mDriveId);
            fileObject.setParentFileId(mParentFileId);
            fileObject.setParentFilePath(mParentFilePath);
            fileObject.setFileId(mFileId);
            fileObject.setFilePath(mFilePath);
            fileObject.setName(mFileName);
            fileObject.setDownloadUrl(mDownloadUrl);
            fileObject.setUrl(mUrl);
            fileObject.setType(mFileType);
            fileObject.setFileExtension(mFileExtension);
            fileObject.setContentType(mFileContentType);
            fileObject.setDescription(mDescription);
            fileObject.setStatus(mStatus);
            fileObject.setHidden(mHidden);
            // Tags return as an untyped Map, because the generic type of the original value is not
            // kept in the JSON.
            fileObject.setTags(JsonUtils.parseObject(mTags, Map.class));

            fileObject.setMeta(mMeta);
            fileObject.setStarred(mStarred);
            fileObject.setThumbnail(mThumbnail);
            fileObject.setHeadRevisionId(mHeadRevisionId);
            fileObject.setContentHash(mContentHash);
            fileObject.setCrc64Hash(mCrc64Hash);
            fileObject.setSize(mFileSize);
            fileObject.setCreatedAt(mCreateAt);
            fileObject.setUpdatedAt(mModifyAt);
            fileObject.setImageTime(mImageTime);
            fileObject.setCategory(mCategory);
            // User meta is parsed with parseJson rather than into a typed class.
            fileObject.setUserMeta(JsonUtils.parseJson(mUserMeta));
            // Labels are parsed as a list of strings.
            fileObject.setLabels(JsonUtils.parseArray(mLabels, String.class));
            fileObject.setEncryptMode(mEncryptMode);
            // Reads the streams_info column back into live photo info.
            fileObject.setLivePhotoInfo(JsonUtils.parseObject(mStreamsInfo, LivePhotoInfoObject.class));
            fileObject.setContentHashName(mContentHashName);
            fileObject.setPunishFlag(mPunishFlag);
            fileObject.setAspectRatio(mAspectRatio);
        }
        return fileObject;
    }
}
