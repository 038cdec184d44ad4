/*
 * Maps a file record between the FileObject model and one row of the tb_file table, with one
 * annotated field per column. fromFileObject flattens an object into these fields, turning tags,
 * labels, user meta, media metadata and live photo info into JSON strings, and adds an identify id
 * and local path derived from the object. toFileObject goes the other way: it picks an image or
 * video object from the stored content type, extension or category, parses the JSON columns back
 * and fills the shared fields. The public column name constants and arrays expose these names to
 * code outside the class.
 */
package com.mivano.databox.photos.data.db;

import com.alibaba.bee.impl.table.BaseTableEntry;
import com.alibaba.bee.impl.table.DBColumn;
import com.alibaba.bee.impl.table.DBTable;
import com.mivano.common.util.FastJsonProxy;
import com.mivano.common.util.MimeUtil;
import com.mivano.databox.filecore.idl.object.LivePhotoInfoObject;
import com.mivano.databox.filecore.idl.object.MediaMetadataObject;
import com.mivano.databox.filecore.idl.object.audio.AudioMetadataObject;
import com.mivano.databox.filecore.idl.object.file.FileObject;
import com.mivano.databox.filecore.idl.object.file.ImageFileObject;
import com.mivano.databox.filecore.idl.object.file.VideoFileObject;
import com.mivano.databox.filecore.util.FileObjectExKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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
    public static final String NAME_FILE_CONTENT_TYPE = "file_content_type";
    public static final String NAME_FILE_EXTENSION = "file_extension";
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
    public static final String NAME_CHANNEL = "channel";
    public static final String NAME_DEVICE_ID = "device_id";
    public static final String NAME_DEVICE_NAME = "device_name";
    public static final String NAME_CLIENT = "client";
    public static final String NAME_IDENTIFY_ID = "identify_id";
    public static final String NAME_IDENTIFY_PATH = "identify_path";

    /**
     * Holds all 43 column names in the same order as the fields' sort values, apart from device_id
     * and device_name, which appear here in the reverse of their sort positions 40 and 39.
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
            NAME_CHANNEL,
            NAME_DEVICE_ID,
            NAME_DEVICE_NAME,
            NAME_CLIENT,
            NAME_IDENTIFY_ID,
            NAME_IDENTIFY_PATH
    };

    /**
     * A subset of eight columns: the drive and file ids, user meta, the two identify columns, and
     * category, extension and content type, the three fields toFileObject uses to choose between
     * image and video.
     */
    public static final String[] FILTER_COLUMNS = new String[]{
            NAME_DRIVE_ID,
            NAME_FILE_ID,

            NAME_CATEGORY,
            NAME_FILE_EXTENSION,
            NAME_FILE_CONTENT_TYPE,
            NAME_USER_META,
            NAME_IDENTIFY_ID,
            NAME_IDENTIFY_PATH
    };

    @DBColumn(name = NAME_DOMAIN_ID, sort = 1)
    private String mDomainId;
    /**
     * drive_id and file_id share the unique index name idx_tb_file_file_id with suffixes 1 and 2,
     * and they are the only columns declared non-nullable.
     */
    @DBColumn(name = NAME_DRIVE_ID, sort = 2, nullable = false, uniqueIndexName = "idx_tb_file_file_id:1")
    private String mDriveId;
    /**
     * parent_id and create_at are the only other columns given an index.
     */
    @DBColumn(name = NAME_PARENT_FILE_ID, sort = 3, indexName = "idx_tb_file_parent_file_id")
    private String mParentFileId;
    @DBColumn(name = NAME_PARENT_FILE_PATH, sort = 4)
    private String mParentFilePath;
    @DBColumn(name = NAME_FILE_ID, sort = 5, nullable = false, uniqueIndexName = "idx_tb_file_file_id:2")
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
    /**
     * Tags, user meta, labels, media metadata and live photo info are kept as JSON text in String
     * columns; FastJsonProxy writes them in fromFileObject and parses them in toFileObject.
     */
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
    /**
     * Size and the create, modify and image times are longs copied unchanged in both directions.
     */
    @DBColumn(name = NAME_FILE_SIZE, sort = 23)
    private long mFileSize;
    @DBColumn(name = NAME_CREATE_AT, sort = 24, indexName = "idx_tb_file_create_at")
    private long mCreateAt;
    @DBColumn(name = NAME_MODIFY_AT, sort = 25)
    private long mModifyAt;
    @DBColumn(name = NAME_IMAGE_TIME, sort = 26)
    private long mImageTime;
    @DBColumn(name = NAME_CATEGORY, sort = 27)
    private String mCategory;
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
     * Holds the JSON of the object's live photo info, which toFileObject reads back as
     * LivePhotoInfoObject.
     */
    @DBColumn(name = NAME_STREAMS_INFO, sort = 34)
    private String mStreamsInfo;
    @DBColumn(name = NAME_CONTENT_HASH_NAME, sort = 35)
    private String mContentHashName;
    @DBColumn(name = NAME_PUNISH_FLAG, sort = 36)
    private int mPunishFlag;
    @DBColumn(name = NAME_ASPECT_RATIO, sort = 37)
    private long mAspectRatio;
    @DBColumn(name = NAME_CHANNEL, sort = 38)
    private String mChannel;
    /**
     * device_id has sort 40 and device_name 39, the reverse of their declaration order here.
     */
    @DBColumn(name = NAME_DEVICE_ID, sort = 40)
    private String mDeviceId;
    @DBColumn(name = NAME_DEVICE_NAME, sort = 39)
    private String mDeviceName;
    @DBColumn(name = NAME_CLIENT, sort = 41)
    private String mClient;
    /**
     * Both identify columns are computed from the object by FileObjectExKt helpers in
     * fromFileObject rather than copied from a getter.
     */
    @DBColumn(name = NAME_IDENTIFY_ID, sort = 42)
    private String mIdentifyId;
    @DBColumn(name = NAME_IDENTIFY_PATH, sort = 43)
    private String mIdentifyPath;


    /**
     * Builds a new row by copying each FileObject getter into its column and serialising the
     * structured values to JSON; the image and video metadata columns are set only when the object
     * is of that subclass, so other files leave them null.
     */
    public static EntryFile fromFileObject(FileObject object) {
        // Null or invalid objects yield null instead of a row, which fromFileObjects relies on to
        // skip them.
        if (null == object || object.isObjectInvalid()) return null;

        // 基本信息
        EntryFile file = new EntryFile();
        file.mDomainId = object.getDomainId();
        file.mDriveId = object.getDriveId();
        file.mParentFileId = object.getParentFileId();
        file.mParentFilePath = object.getParentFilePath();
        file.mFileId = object.getFileId();
        file.mFilePath = object.getFilePath();
        file.mFileName = object.getName();
        file.mDownloadUrl = object.getDownloadUrl();
        file.mUrl = object.getUrl();
        file.mFileType = object.getType();
        file.mFileExtension = object.getFileExtension();
        file.mFileContentType = object.getContentType();
        file.mDescription = object.getDescription();
        file.mStatus = object.getStatus();
        file.mHidden = object.isHidden();
        // Tags are stored as the JSON text FastJsonProxy produces for the object's tag value;
        // toFileObject reads them back as a Map.
        file.mTags = FastJsonProxy.toJSONString(object.getTags());
        file.mMeta = object.getMeta();
        file.mStarred = object.isStarred();
        file.mThumbnail = object.getThumbnail();
        file.mHeadRevisionId = object.getHeadRevisionId();
        file.mContentHash = object.getContentHash();
        file.mCrc64Hash = object.getCrc64Hash();
        file.mFileSize = object.getSize();
        file.mCreateAt = object.getCreatedAt();
        file.mModifyAt = object.getUpdatedAt();
        file.mImageTime = object.getImageTime();
        file.mCategory = object.getCategory();

        // 媒体信息
        if (object instanceof ImageFileObject) {
            ImageFileObject imageFileObject = (ImageFileObject) object;
            file.mImageMediaMetaData = FastJsonProxy.toJSONString(imageFileObject.getImageMediaMetaData());
        }

        // A video object fills two JSON columns: its media metadata and its preview metadata.
        if (object instanceof VideoFileObject) {
            VideoFileObject videoFileObject = (VideoFileObject) object;
            file.mVideoMediaMetaData = FastJsonProxy.toJSONString(videoFileObject.getVideoMediaMetaData());
            file.mVideoPreviewMetaData = FastJsonProxy.toJSONString(videoFileObject.getVideoPreviewMetaData());
        }
        file.mUserMeta = FastJsonProxy.toJSONString(object.getUserMeta());
        file.mLabels = FastJsonProxy.toJSONString(object.getLabels());
        file.mEncryptMode = object.getEncryptMode();

        // Live photo info goes into the streams_info column.
        file.mStreamsInfo = FastJsonProxy.toJSONString(object.getLivePhotoInfo());
        file.mContentHashName = object.getContentHashName();
        file.mPunishFlag = object.getPunishFlag();
        file.mAspectRatio = object.getAspectRatio();
        file.mChannel = object.getChannel();
        file.mDeviceId = object.getDeviceId();
        file.mDeviceName = object.getDeviceName();
        file.mClient = object.getClient();

        // 本地信息
        file.mIdentifyId = FileObjectExKt.getIdentifyId(object);
        file.mIdentifyPath = FileObjectExKt.getIdentifyLocalPath(object);

        return file;
    }

    /**
     * Converts a list, dropping entries that fromFileObject rejects; for example three objects
     * with one invalid give a two-element list. Null input returns null, while an empty list
     * returns an empty list.
     */
    public static List<EntryFile> fromFileObjects(List<FileObject> files) {
        if (null == files) return null;

        List<EntryFile> list = new ArrayList<>();
        for (FileObject file : files) {
            EntryFile f = fromFileObject(file);
            if (null != f) {
                list.add(f);
            }
        }
        return list;
    }

    /**
     * Rebuilds a FileObject from the row, or returns null when the row passes neither the image
     * nor the video test, so callers reading mixed rows must expect nulls. The subclass is chosen
     * first and its metadata parsed, then the shared fields are set on whichever object was built.
     */
    public FileObject toFileObject() {
        FileObject object = null;
        // The image test runs first: a row whose content type or extension MimeUtil classes as
        // image, or whose category is "image" in any case such as "IMAGE", becomes an
        // ImageFileObject; e.g. category "video" with a content type MimeUtil classes as image
        // still yields an image.
        if (MimeUtil.isImageFile(mFileContentType, mFileExtension) || "image".equalsIgnoreCase(mCategory)) {
            ImageFileObject io = new ImageFileObject();
            io.setImageMediaMetaData(FastJsonProxy.parseObject(mImageMediaMetaData, MediaMetadataObject.class));
            object = io;
        } else if (MimeUtil.isVideoFile(mFileContentType, mFileExtension) || "video".equalsIgnoreCase(mCategory)) {
            // Reached only when the image test fails; the media column is parsed as
            // MediaMetadataObject and the preview column as AudioMetadataObject.
            VideoFileObject io = new VideoFileObject();
            io.setVideoMediaMetaData(FastJsonProxy.parseObject(mVideoMediaMetaData, MediaMetadataObject.class));
            io.setVideoPreviewMetaData(FastJsonProxy.parseObject(mVideoPreviewMetaData, AudioMetadataObject.class));
            object = io;
        }
        // All shared fields are skipped when no subclass matched, since object is still null here.
        if (null != object) {
            object.setDataFrom(1); // 来自数据库
            // 基本信息
            object.setDomainId(mDomainId);
            object.setDriveId(mDriveId);
            object.setParentFileId(mParentFileId);
            object.setParentFilePath(mParentFilePath);
            object.setFileId(mFileId);
            object.setFilePath(mFilePath);
            object.setName(mFileName);
            object.setDownloadUrl(mDownloadUrl);
            object.setUrl(mUrl);
            object.setType(mFileType);
            object.setFileExtension(mFileExtension);
            object.setContentType(mFileContentType);
            object.setDescription(mDescription);
            object.setStatus(mStatus);
            object.setHidden(mHidden);
            // Tags come back as a raw Map, user meta through the parseObject overload with no
            // target class, and labels as a list of strings.
            object.setTags(FastJsonProxy.parseObject(mTags, Map.class));
            object.setMeta(mMeta);
            object.setStarred(mStarred);
            object.setThumbnail(mThumbnail);
            object.setHeadRevisionId(mHeadRevisionId);
            object.setContentHash(mContentHash);
            object.setCrc64Hash(mCrc64Hash);
            object.setSize(mFileSize);
            object.setCreatedAt(mCreateAt);
            object.setUpdatedAt(mModifyAt);
            object.setImageTime(mImageTime);
            object.setCategory(mCategory);
            object.setUserMeta(FastJsonProxy.parseObject(mUserMeta));
            object.setLabels(FastJsonProxy.parseArray(mLabels, String.class));
            object.setEncryptMode(mEncryptMode);

            object.setLivePhotoInfo(FastJsonProxy.parseObject(mStreamsInfo, LivePhotoInfoObject.class));
            object.setContentHashName(mContentHashName);
            object.setPunishFlag(mPunishFlag);
            object.setAspectRatio(mAspectRatio);
            object.setChannel(mChannel);
            object.setDeviceName(mDeviceName);
            object.setDeviceId(mDeviceId);
            object.setClient(mClient);
        }
        return object;
    }
}
