/*
 * Models one drive entry, file or folder, as a mutable, serializable bean filled from a FileModel.
 * The static fromModel first calls parseFileType, which uses the model's type, category, video
 * type, content type and extension to choose the concrete class. It then calls parse, which copies
 * the model's fields in, turns ISO 8601 strings into epoch millis and picks a sort time from media
 * metadata. Accessors add rules on top of the raw fields: punishFlag controls thumbnails, icons
 * and sharing, and the userMeta JSON can override size and supplies device and share data.
 * Equality, hashing and the unique id depend only on driveId and fileId.
 */
package com.mivano.databox.filecore.idl.object.file;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.common.CommonModuleDelegate;
import com.mivano.common.R;
import com.mivano.common.fileobject.FileTypeEnum;
import com.mivano.common.fileobject.filetype.FileType;
import com.mivano.common.fileobject.filetype.FileTypeDetector;
import com.mivano.common.fileobject.filetype.FolderFileType;
import com.mivano.common.fileobject.filetype.UnknownFileType;
import com.mivano.common.util.CollectionUtil;
import com.mivano.common.util.DateUtil;
import com.mivano.common.util.FastJsonProxy;
import com.mivano.common.util.MimeUtil;
import com.mivano.databox.filecore.ShareType;
import com.mivano.databox.filecore.idl.model.FileModel;
import com.mivano.databox.filecore.idl.model.FolderCoverItem;
import com.mivano.databox.filecore.idl.model.MediaMetadata;
import com.mivano.databox.filecore.idl.model.PlayInfoModel;
import com.mivano.databox.filecore.idl.model.audio.AudioMetadata;
import com.mivano.databox.filecore.idl.object.LivePhotoInfoObject;
import com.mivano.databox.filecore.sort.SortableFileObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FileObject implements SortableFileObject, Serializable, Cloneable {

    /**
     * Shared by all instances and the static methods. Each method body opens with the same check:
     * when this is non-null and InstrumentAPI.support accepts the method's key string, the call
     * goes to surgeon$dispatch instead. The receiver, for instance methods, and the arguments go
     * in an Object array. The result is cast to the return type and returned, and the rest of the
     * body is skipped. As a static field it is not part of an instance's serialized state.
     */
    private static transient ISurgeon $surgeonFlag;
    /**
     * Compared with the model's category string in parseFileType, together with the detected
     * FileTypeEnum, to choose ImageFileObject, VideoFileObject or AudioFileObject.
     */
    public static final String CATEGORY_VIDEO = "video";
    public static final String CATEGORY_IMAGE = "image";
    public static final String CATEGORY_AUDIO = "audio";
    /**
     * Values for dataFrom. The field starts at 0, so a new object reports dataFromLocal() until
     * parse sets it to DATA_FROM_CLOUD.
     */
    public static final int DATA_FROM_LOCAL = 0;
    public static final int DATA_FROM_CLOUD = 1;
    /**
     * EXPIRE_SEC is 600 seconds, so EXPIRE_TIME_MILLIS is 600 * 1000 = 600000 ms. The product is
     * computed in int and then widened to long, which fits easily.
     */
    public static final int EXPIRE_SEC = 10 * 60;
    public static final long EXPIRE_TIME_MILLIS = EXPIRE_SEC * 1000;
    /**
     * Key read from userMeta by getSize; a non-negative value under it takes precedence over the
     * size field.
     */
    private static final String USER_META_KEY_SIZE = "size";
    /**
     * Key looked up in the model's userTags by parse, only when model.client is empty, to fill the
     * client field.
     */
    private static final String USER_TAGS_KEY_CLIENT = "client";
    /**
     * 60 * 15 * 1000 = 900000 ms, fifteen minutes. mergeShareModelToNewObject adds it to the
     * current time to set expiredTime.
     */
    public static final long EXPIRE_TIME_MILLIS_SHARE_THUMBNAIL = 60 * 15 * 1000;

    /**
     * Starts null and is created lazily by getShareTokenObject, so that getter does not hand out
     * null. If setShareTokenObject stores null, the next get allocates a fresh, empty object.
     */
    private ShareTokenObject mShareTokenObject;

    private String domainId;
    private String driveId;
    private String parentFileId;
    private String parentFilePath;
    private String fileId;
    private String filePath;
    private String name;
    private String toUpdateName;
    private String downloadUrl;
    private long expiredTime;
    private String url;
    private String type;
    private String fileExtension;
    private String contentType;
    private String mimeExtension;
    private String mimeType;
    private String description;
    private String status;
    private boolean hidden;
    private Map<String, String> tags;
    private Map<String, String> userTags;
    private String meta;
    private boolean starred;
    private String thumbnail;
    @Nullable
    private FolderCoverItem folderCoverItem;
    private String headRevisionId;
    private String revisionId;
    private String contentHash;
    private String crc64Hash;
    /**
     * Size and the timestamps below start at -1 to mark "not supplied". parse writes size only
     * when the model's size is non-zero, and writes each time only when the model string is
     * non-empty, so -1 can survive a parse.
     */
    private long size = -1;
    private long createdAt = -1;
    private long updatedAt = -1;
    private long trashedAt = -1;
    private long gmtExpired = -1;
    /**
     * Filled from the model's createdAt string. The createdAt field instead holds the sort time
     * chosen by parse.
     */
    private long fileCreateAt = -1;
    private String fileFolderDisplay;
    @Nullable
    private String bookProgress;
    private String category;
    /**
     * Parsed from the model's userMeta string. getSize reads its "size" key, getDeviceMeta reads
     * "device_meta", isSharing reads "shares", and parse reads "time" when choosing createdAt.
     */
    private JSONObject userMeta;
    /**
     * Starts as an empty list. parse replaces it only with a non-empty model list, while setLabels
     * stores whatever it is given, null included.
     */
    private List<String> labels = new ArrayList<>();
    private String encryptMode;
    private LivePhotoInfoObject livePhotoInfo;

    private String contentHashName;
    /**
     * Checked against a single fixed code by each private predicate further down.
     * isForbiddenUseFile, isForbiddenShareFile, getThumbnail, getShareThumbnail and getIconResId
     * all depend on it. parse overwrites it on every call.
     */
    private int punishFlag;
    /**
     * Holds DATA_FROM_LOCAL or DATA_FROM_CLOUD. parse always sets DATA_FROM_CLOUD.
     */
    private int dataFrom;
    private boolean trashed;
    /**
     * Copied as-is from the model on each parse and exposed as a raw long. No scaling happens in
     * this class.
     */
    private long aspectRatio;

    private String channel;
    private String deviceId;
    private String deviceName;
    private String location;

    private String client;

    private String syncMeta;

    /**
     * Default -1, exposed to sorting through getSpecialIndex. It changes only via setSpecialIndex.
     */
    private int specialIndex = -1;
    private String fromShareId;

    /**
     * 音频封面地址
     */
    private String audioCoverUrl = "";

    @Nullable
    private MediaMetadata imageMediaMetadata;
    @Nullable
    private MediaMetadata videoMediaMetadata;
    @Nullable
    private AudioMetadata videoPreviewMetadata;
    @JSONField(serialize = false)
    @NonNull
    private FileType fileType = new UnknownFileType();

    private long imageTime;
    /**
     * Default -1. parse sets it together with createdAt, except in the userMeta "time" branch,
     * where it comes from the model's createdAt string instead.
     */
    private long imageSortedTime = -1;

    /**
     * The raw ISO 8601 strings from the model, kept by parse before conversion. The millis
     * versions live in updatedAt and fileCreateAt.
     */
    private String originalUpdatedAt;
    private String originalCreatedAt;

    /**
     * Returns the unconverted updated_at string kept by parse. getUpdatedAt gives the same moment
     * in epoch millis.
     */
    public String getOriginalUpdatedAt() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-2072790726")) {
            return (String) $surgeonFlag.surgeon$dispatch("-2072790726", new Object[]{this});
        }
        return originalUpdatedAt;
    }

    public String getOriginalCreatedAt() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1211578457")) {
            return (String) $surgeonFlag.surgeon$dispatch("-1211578457", new Object[]{this});
        }
        return originalCreatedAt;
    }

    public MediaMetadata getImageMediaMetadata() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "321813421")) {
            return (MediaMetadata) $surgeonFlag.surgeon$dispatch("321813421", new Object[]{this});
        }
        return imageMediaMetadata;
    }

    public MediaMetadata getVideoMediaMetadata() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "2038828749")) {
            return (MediaMetadata) $surgeonFlag.surgeon$dispatch("2038828749", new Object[]{this});
        }
        return videoMediaMetadata;
    }

    public AudioMetadata getVideoPreviewMetadata() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "1427242768")) {
            return (AudioMetadata) $surgeonFlag.surgeon$dispatch("1427242768", new Object[]{this});
        }
        return videoPreviewMetadata;
    }

    public String getBookProgress() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1676299441")) {
            return (String) $surgeonFlag.surgeon$dispatch("-1676299441", new Object[]{this});
        }
        return bookProgress;
    }

    public String getFromShareId() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-611622387")) {
            return (String) $surgeonFlag.surgeon$dispatch("-611622387", new Object[]{this});
        }
        return fromShareId;
    }

    /**
     * Returns the lazily created share token holder. The first call allocates it, and later calls
     * return that same instance until setShareTokenObject replaces it. isFromShare calls this, so
     * merely asking whether an object is shared allocates the holder.
     */
    @NonNull
    public ShareTokenObject getShareTokenObject() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-365416895")) {
            return (ShareTokenObject) $surgeonFlag.surgeon$dispatch("-365416895", new Object[]{this});
        }
        if (mShareTokenObject == null) {
            mShareTokenObject = new ShareTokenObject();
        }
        return mShareTokenObject;
    }

    public void setShareTokenObject(ShareTokenObject shareTokenObject) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-943281349")) {
            $surgeonFlag.surgeon$dispatch("-943281349", new Object[]{this, shareTokenObject});
            return;
        }
        mShareTokenObject = shareTokenObject;
    }

    /**
     * Used when no type has been detected; it passes a fresh UnknownFileType to the typed
     * constructor.
     */
    public FileObject() {
        this(new UnknownFileType());
    }

    /**
     * The constructor parseFileType uses for the plain FileObject case. It stores the detected
     * type that getFileType, getFileTypeValue and getIconResId read.
     */
    public FileObject(@NonNull FileType fileType) {
        this.fileType = fileType;
    }

    /**
     * Sets the same seven identity and type fields that toFileObjectMeta reads. fileType stays at
     * its UnknownFileType initializer, so the type-derived getters report the unknown type unless
     * setFileType is called afterwards.
     */
    public FileObject(String driveId, String fileId, String name, String contentType,
                      String parentFileId, String type, String fileExtension) {
        this.driveId = driveId;
        this.fileId = fileId;
        this.name = name;
        this.contentType = contentType;
        this.parentFileId = parentFileId;
        this.type = type;
        this.fileExtension = fileExtension;
    }

    /**
     * The only way to change the detected type after construction, since parse and
     * updateNonNullFields leave fileType alone.
     */
    public void setFileType(@NonNull FileType fileType) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "344891711")) {
            $surgeonFlag.surgeon$dispatch("344891711", new Object[]{this, fileType});
            return;
        }
        this.fileType = fileType;
    }

    /**
     * Derived from the FileType object, not from the string type field; the two can disagree after
     * setType or setFileType.
     */
    public FileTypeEnum getFileType() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1997640271")) {
            return (FileTypeEnum) $surgeonFlag.surgeon$dispatch("-1997640271", new Object[]{this});
        }
        return fileType.getFileType();
    }

    public String getDomainId() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "1580343448")) {
            return (String) $surgeonFlag.surgeon$dispatch("1580343448", new Object[]{this});
        }
        return domainId;
    }

    public void setDomainId(String domainId) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "1863678790")) {
            $surgeonFlag.surgeon$dispatch("1863678790", new Object[]{this, domainId});
            return;
        }
        this.domainId = domainId;
    }

    public String getDriveId() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "1112784002")) {
            return (String) $surgeonFlag.surgeon$dispatch("1112784002", new Object[]{this});
        }
        return driveId;
    }

    public void setDriveId(String driveId) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1479687884")) {
            $surgeonFlag.surgeon$dispatch("-1479687884", new Object[]{this, driveId});
            return;
        }
        this.driveId = driveId;
    }

    public String getParentFileId() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1528310630")) {
            return (String) $surgeonFlag.surgeon$dispatch("-1528310630", new Object[]{this});
        }
        return parentFileId;
    }

    public void setParentFileId(String parentFileId) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "264891780")) {
            $surgeonFlag.surgeon$dispatch("264891780", new Object[]{this, parentFileId});
            return;
        }
        this.parentFileId = parentFileId;
    }

    public String getParentFilePath() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-638270044")) {
            return (String) $surgeonFlag.surgeon$dispatch("-638270044", new Object[]{this});
        }
        return parentFilePath;
    }

    public void setParentFilePath(String parentFilePath) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1723608902")) {
            $surgeonFlag.surgeon$dispatch("-1723608902", new Object[]{this, parentFilePath});
            return;
        }
        this.parentFilePath = parentFilePath;
    }

    public String getFileId() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "440525520")) {
            return (String) $surgeonFlag.surgeon$dispatch("440525520", new Object[]{this});
        }
        return fileId;
    }

    /**
     * Delegates to the static overload through the getters, so a dispatch that replaces getDriveId
     * or getFileId also changes this id.
     */
    @NonNull
    public String getUniqueId() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1833541659")) {
            return (String) $surgeonFlag.surgeon$dispatch("-1833541659", new Object[]{this});
        }
        return getUniqueId(getDriveId(), getFileId());
    }

    /**
     * Joins the two ids with an underscore, for example "d1" and "f9" give "d1_f9". Java string
     * concatenation turns a null id into the text "null", so null and null give "null_null".
     */
    @NonNull
    public static String getUniqueId(String driveId, String fileId) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1483999535")) {
            return (String) $surgeonFlag.surgeon$dispatch("-1483999535", new Object[]{driveId, fileId});
        }
        return driveId + '_' + fileId;
    }

    /**
     * True when either id is null or an empty string, as judged by TextUtils.isEmpty. These are
     * the two fields that getUniqueId, equals and hashCode rely on.
     */
    public boolean isObjectInvalid() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "1411279923")) {
            return (Boolean) $surgeonFlag.surgeon$dispatch("1411279923", new Object[]{this});
        }
        return TextUtils.isEmpty(getDriveId()) || TextUtils.isEmpty(getFileId());
    }

    public String getAudioCoverUrl() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "874962027")) {
            return (String) $surgeonFlag.surgeon$dispatch("874962027", new Object[]{this});
        }
        return audioCoverUrl;
    }

    public void setFileId(String fileId) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-623702770")) {
            $surgeonFlag.surgeon$dispatch("-623702770", new Object[]{this, fileId});
            return;
        }
        this.fileId = fileId;
    }

    public String getFilePath() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "1627659866")) {
            return (String) $surgeonFlag.surgeon$dispatch("1627659866", new Object[]{this});
        }
        return filePath;
    }

    public void setFilePath(String filePath) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-964479548")) {
            $surgeonFlag.surgeon$dispatch("-964479548", new Object[]{this, filePath});
            return;
        }
        this.filePath = filePath;
    }

    public String getName() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1179814108")) {
            return (String) $surgeonFlag.surgeon$dispatch("-1179814108", new Object[]{this});
        }
        return name;
    }

    public void setName(String name) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "1787711546")) {
            $surgeonFlag.surgeon$dispatch("1787711546", new Object[]{this, name});
            return;
        }
        this.name = name;
    }

    public String getToUpdateName() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "2127719528")) {
            return (String) $surgeonFlag.surgeon$dispatch("2127719528", new Object[]{this});
        }
        return toUpdateName;
    }

    public void setToUpdateName(String toUpdateName) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "1932676982")) {
            $surgeonFlag.surgeon$dispatch("1932676982", new Object[]{this, toUpdateName});
            return;
        }
        this.toUpdateName = toUpdateName;
    }

    /**
     * Nullable; mergeShareModelToNewObject clears it to null.
     */
    @Nullable
    public String getDownloadUrl() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "367201796")) {
            return (String) $surgeonFlag.surgeon$dispatch("367201796", new Object[]{this});
        }
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "493369842")) {
            $surgeonFlag.surgeon$dispatch("493369842", new Object[]{this, downloadUrl});
            return;
        }
        this.downloadUrl = downloadUrl;
    }

    /**
     * mergeShareModelToNewObject stores an absolute epoch-millis deadline here, current time plus
     * EXPIRE_TIME_MILLIS_SHARE_THUMBNAIL. Other writers go through setExpiredTime.
     */
    public long getExpiredTime() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "1553288805")) {
            return (Long) $surgeonFlag.surgeon$dispatch("1553288805", new Object[]{this});
        }
        return expiredTime;
    }

    public void setExpiredTime(long expiredTime) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "1827377127")) {
            $surgeonFlag.surgeon$dispatch("1827377127", new Object[]{this, expiredTime});
            return;
        }
        this.expiredTime = expiredTime;
    }

    @Nullable
    public String getUrl() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "85731756")) {
            return (String) $surgeonFlag.surgeon$dispatch("85731756", new Object[]{this});
        }
        return url;
    }

    public void setUrl(String url) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-218734774")) {
            $surgeonFlag.surgeon$dispatch("-218734774", new Object[]{this, url});
            return;
        }
        this.url = url;
    }

    public String getType() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "703487571")) {
            return (String) $surgeonFlag.surgeon$dispatch("703487571", new Object[]{this});
        }
        return type;
    }

    public void setType(String type) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "40521451")) {
            $surgeonFlag.surgeon$dispatch("40521451", new Object[]{this, type});
            return;
        }
        this.type = type;
    }

    @Nullable
    public String getFileExtension() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-231412256")) {
            return (String) $surgeonFlag.surgeon$dispatch("-231412256", new Object[]{this});
        }
        return fileExtension;
    }

    public void setFileExtension(String fileExtension) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-452509034")) {
            $surgeonFlag.surgeon$dispatch("-452509034", new Object[]{this, fileExtension});
            return;
        }
        this.fileExtension = fileExtension;
    }

    public String getContentType() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1203975280")) {
            return (String) $surgeonFlag.surgeon$dispatch("-1203975280", new Object[]{this});
        }
        return contentType;
    }

    public void setContentType(String contentType) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-968479258")) {
            $surgeonFlag.surgeon$dispatch("-968479258", new Object[]{this, contentType});
            return;
        }
        this.contentType = contentType;
    }

    public String getMimeExtension() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "2013518376")) {
            return (String) $surgeonFlag.surgeon$dispatch("2013518376", new Object[]{this});
        }
        return mimeExtension;
    }

    public void setMimeExtension(String mimeExtension) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "420863822")) {
            $surgeonFlag.surgeon$dispatch("420863822", new Object[]{this, mimeExtension});
            return;
        }
        this.mimeExtension = mimeExtension;
    }

    public String getMimeType() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1654688857")) {
            return (String) $surgeonFlag.surgeon$dispatch("-1654688857", new Object[]{this});
        }
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "361925143")) {
            $surgeonFlag.surgeon$dispatch("361925143", new Object[]{this, mimeType});
            return;
        }
        this.mimeType = mimeType;
    }

    public String getDescription() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "774245817")) {
            return (String) $surgeonFlag.surgeon$dispatch("774245817", new Object[]{this});
        }
        return description;
    }

    public void setDescription(String description) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "226832605")) {
            $surgeonFlag.surgeon$dispatch("226832605", new Object[]{this, description});
            return;
        }
        this.description = description;
    }

    public String getStatus() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "1093121931")) {
            return (String) $surgeonFlag.surgeon$dispatch("1093121931", new Object[]{this});
        }
        return status;
    }

    public void setStatus(String status) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1868050509")) {
            $surgeonFlag.surgeon$dispatch("-1868050509", new Object[]{this, status});
            return;
        }
        this.status = status;
    }

    public boolean isHidden() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "1181885533")) {
            return (Boolean) $surgeonFlag.surgeon$dispatch("1181885533", new Object[]{this});
        }
        return hidden;
    }

    public void setHidden(boolean hidden) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "380054403")) {
            $surgeonFlag.surgeon$dispatch("380054403", new Object[]{this, hidden});
            return;
        }
        this.hidden = hidden;
    }

    /**
     * After any parse this is a new, non-null HashMap copied from the model, possibly empty.
     */
    public Map<String, String> getTags() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1360063901")) {
            return (Map) $surgeonFlag.surgeon$dispatch("-1360063901", new Object[]{this});
        }
        return tags;
    }

    public void setTags(Map<String, String> tags) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "1492679971")) {
            $surgeonFlag.surgeon$dispatch("1492679971", new Object[]{this, tags});
            return;
        }
        this.tags = tags;
    }

    /**
     * Marked nullable, yet parse always replaces it with a new HashMap copy, so it is null only
     * before a parse or after setUserTags(null).
     */
    @Nullable
    public Map<String, String> getUserTags() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1568552360")) {
            return (Map) $surgeonFlag.surgeon$dispatch("-1568552360", new Object[]{this});
        }
        return userTags;
    }

    public void setUserTags(Map<String, String> userTags) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1791500850")) {
            $surgeonFlag.surgeon$dispatch("-1791500850", new Object[]{this, userTags});
            return;
        }
        this.userTags = userTags;
    }

    public String getMeta() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "1639354782")) {
            return (String) $surgeonFlag.surgeon$dispatch("1639354782", new Object[]{this});
        }
        return meta;
    }

    public void setMeta(String meta) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1012366080")) {
            $surgeonFlag.surgeon$dispatch("-1012366080", new Object[]{this, meta});
            return;
        }
        this.meta = meta;
    }

    public boolean isStarred() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "682240268")) {
            return (Boolean) $surgeonFlag.surgeon$dispatch("682240268", new Object[]{this});
        }
        return starred;
    }

    public void setStarred(boolean starred) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "944362980")) {
            $surgeonFlag.surgeon$dispatch("944362980", new Object[]{this, starred});
            return;
        }
        this.starred = starred;
    }

    /**
     * Returns an empty string instead of the stored thumbnail whenever isForbiddenUseFile is true.
     * With punishFlag 2, for example, the caller gets "" even though thumbnail is set.
     */
    public String getThumbnail() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-28977367")) {
            return (String) $surgeonFlag.surgeon$dispatch("-28977367", new Object[]{this});
        }
        return isForbiddenUseFile() ? "" : thumbnail;
    }

    /**
     * Applies exactly the same forbidden check and field as getThumbnail, so both return the same
     * value.
     */
    public String getShareThumbnail() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-361412122")) {
            return (String) $surgeonFlag.surgeon$dispatch("-361412122", new Object[]{this});
        }
        return isForbiddenUseFile() ? "" : thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "1431464045")) {
            $surgeonFlag.surgeon$dispatch("1431464045", new Object[]{this, thumbnail});
            return;
        }
        this.thumbnail = thumbnail;
    }

    public FolderCoverItem getFolderCoverItem() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "243318012")) {
            return (FolderCoverItem) $surgeonFlag.surgeon$dispatch("243318012", new Object[]{this});
        }
        return folderCoverItem;
    }

    public void setFolderCoverItem(@Nullable FolderCoverItem folderCoverItem) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "1025623186")) {
            $surgeonFlag.surgeon$dispatch("1025623186", new Object[]{this, folderCoverItem});
            return;
        }
        this.folderCoverItem = folderCoverItem;
    }

    public String getHeadRevisionId() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "208021487")) {
            return (String) $surgeonFlag.surgeon$dispatch("208021487", new Object[]{this});
        }
        return headRevisionId;
    }

    public void setHeadRevisionId(String headRevisionId) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1258375217")) {
            $surgeonFlag.surgeon$dispatch("-1258375217", new Object[]{this, headRevisionId});
            return;
        }
        this.headRevisionId = headRevisionId;
    }

    public String getRevisionId() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "326561007")) {
            return (String) $surgeonFlag.surgeon$dispatch("326561007", new Object[]{this});
        }
        return revisionId;
    }

    public void setRevisionId(String revisionId) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-576426801")) {
            $surgeonFlag.surgeon$dispatch("-576426801", new Object[]{this, revisionId});
            return;
        }
        this.revisionId = revisionId;
    }

    public String getContentHash() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1394619548")) {
            return (String) $surgeonFlag.surgeon$dispatch("-1394619548", new Object[]{this});
        }
        return contentHash;
    }

    public void setContentHash(String contentHash) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "1711483026")) {
            $surgeonFlag.surgeon$dispatch("1711483026", new Object[]{this, contentHash});
            return;
        }
        this.contentHash = contentHash;
    }

    public String getCrc64Hash() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "548033533")) {
            return (String) $surgeonFlag.surgeon$dispatch("548033533", new Object[]{this});
        }
        return crc64Hash;
    }

    public void setCrc64Hash(String crc64Hash) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "2138932761")) {
            $surgeonFlag.surgeon$dispatch("2138932761", new Object[]{this, crc64Hash});
            return;
        }
        this.crc64Hash = crc64Hash;
    }

    /**
     * Prefers a non-negative "size" in userMeta over the size field. Example: size 100 with
     * userMeta {"size": 250} returns 250. With {"size": -1}, or a null value, it returns 100. If
     * fastjson throws JSONException while reading the key, it also falls back to 100.
     */
    @Override
    public long getSize() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "1591653306")) {
            return (Long) $surgeonFlag.surgeon$dispatch("1591653306", new Object[]{this});
        }
        if (userMeta != null && userMeta.containsKey(USER_META_KEY_SIZE)) {
            try {
                Long usize = userMeta.getLong(USER_META_KEY_SIZE);
                return (usize == null || usize < 0) ? size : usize;
            } catch (JSONException e) {
                return size;
            }
        }
        return size;
    }

    public void setSize(long size) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "2008063178")) {
            $surgeonFlag.surgeon$dispatch("2008063178", new Object[]{this, size});
            return;
        }
        this.size = size;
    }

    /**
     * Reads the name field directly rather than calling getName, so a dispatch that replaces
     * getName does not change sort order.
     */
    @Nullable
    @Override
    public String getSortName() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-234995742")) {
            return (String) $surgeonFlag.surgeon$dispatch("-234995742", new Object[]{this});
        }
        return name;
    }

    /**
     * The sort time chosen by parse: video capture time, then image capture time, then userMeta
     * "time", then the model's createdAt. For the model's own creation time in millis, use
     * getFileCreateAt.
     */
    @Override
    public long getCreatedAt() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1081277540")) {
            return (Long) $surgeonFlag.surgeon$dispatch("-1081277540", new Object[]{this});
        }
        return createdAt;
    }


    public long getFileCreateAt() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1644885616")) {
            return (Long) $surgeonFlag.surgeon$dispatch("-1644885616", new Object[]{this});
        }
        return fileCreateAt;
    }

    public void setFileCreateAt(long fileCreateAt) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-995543628")) {
            $surgeonFlag.surgeon$dispatch("-995543628", new Object[]{this, fileCreateAt});
            return;
        }
        this.fileCreateAt = fileCreateAt;
    }

    public void setCreatedAt(long createdAt) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-991277424")) {
            $surgeonFlag.surgeon$dispatch("-991277424", new Object[]{this, createdAt});
            return;
        }
        this.createdAt = createdAt;
    }

    /**
     * Default -1. For parsed objects it usually equals createdAt. It differs in the userMeta
     * "time" branch, where it is converted from the model's createdAt string.
     */
    public long getImageSortedTime() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1870503118")) {
            return (Long) $surgeonFlag.surgeon$dispatch("-1870503118", new Object[]{this});
        }
        return imageSortedTime;
    }

    public void setImageSortedTime(long imageSortedTime) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-837862726")) {
            $surgeonFlag.surgeon$dispatch("-837862726", new Object[]{this, imageSortedTime});
            return;
        }
        this.imageSortedTime = imageSortedTime;
    }

    @Override
    public long getUpdatedAt() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "737660329")) {
            return (Long) $surgeonFlag.surgeon$dispatch("737660329", new Object[]{this});
        }
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-438778333")) {
            $surgeonFlag.surgeon$dispatch("-438778333", new Object[]{this, updatedAt});
            return;
        }
        this.updatedAt = updatedAt;
    }

    public long getTrashedAt() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-9114099")) {
            return (Long) $surgeonFlag.surgeon$dispatch("-9114099", new Object[]{this});
        }
        return trashedAt;
    }

    public void setTrashedAt(long trashedAt) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-2113949121")) {
            $surgeonFlag.surgeon$dispatch("-2113949121", new Object[]{this, trashedAt});
            return;
        }
        this.trashedAt = trashedAt;
    }

    public String getFileFolderDisplay() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1202297195")) {
            return (String) $surgeonFlag.surgeon$dispatch("-1202297195", new Object[]{this});
        }
        return fileFolderDisplay;
    }

    /**
     * Converted by parse with the time-zone-and-milliseconds ISO parser, unlike the other
     * timestamps, which use convertISO8601DateToLong.
     */
    public long getGmtExpired() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-366440572")) {
            return (Long) $surgeonFlag.surgeon$dispatch("-366440572", new Object[]{this});
        }
        return gmtExpired;
    }

    public void setGmtExpired(long gmtExpired) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "585122112")) {
            $surgeonFlag.surgeon$dispatch("585122112", new Object[]{this, gmtExpired});
            return;
        }
        this.gmtExpired = gmtExpired;
    }

    /**
     * Defaults to 0, unlike the other timestamps, which use -1. parse sets it only when the
     * model's imageTime string is non-empty.
     */
    public long getImageTime() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "522591983")) {
            return (Long) $surgeonFlag.surgeon$dispatch("522591983", new Object[]{this});
        }
        return imageTime;
    }

    public void setImageTime(long imageTime) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "1484037533")) {
            $surgeonFlag.surgeon$dispatch("1484037533", new Object[]{this, imageTime});
            return;
        }
        this.imageTime = imageTime;
    }

    public String getCategory() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "1321872151")) {
            return (String) $surgeonFlag.surgeon$dispatch("1321872151", new Object[]{this});
        }
        return category;
    }

    public void setCategory(String category) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1853964121")) {
            $surgeonFlag.surgeon$dispatch("-1853964121", new Object[]{this, category});
            return;
        }
        this.category = category;
    }

    public JSONObject getUserMeta() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1657587945")) {
            return (JSONObject) $surgeonFlag.surgeon$dispatch("-1657587945", new Object[]{this});
        }
        return userMeta;
    }

    public void setUserMeta(JSONObject userMeta) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-368772891")) {
            $surgeonFlag.surgeon$dispatch("-368772891", new Object[]{this, userMeta});
            return;
        }
        this.userMeta = userMeta;
    }

    /**
     * Default -1 unless set via setSpecialIndex.
     */
    @Override
    public int getSpecialIndex() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1159121119")) {
            return (Integer) $surgeonFlag.surgeon$dispatch("-1159121119", new Object[]{this});
        }
        return specialIndex;
    }

    public void setSpecialIndex(int specialIndex) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "1178252961")) {
            $surgeonFlag.surgeon$dispatch("1178252961", new Object[]{this, specialIndex});
            return;
        }
        this.specialIndex = specialIndex;
    }

    /**
     * Builds a new list on every call by converting userMeta's "device_meta" array into DeviceMeta
     * objects. A missing userMeta, a missing key, or any exception during conversion gives a fresh
     * empty list instead, so callers never get null.
     */
    @NonNull
    public List<DeviceMeta> getDeviceMeta() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "246499899")) {
            return (List) $surgeonFlag.surgeon$dispatch("246499899", new Object[]{this});
        }
        if (userMeta != null && userMeta.containsKey("device_meta")) {
            try {
                return userMeta.getJSONArray("device_meta").toJavaList(DeviceMeta.class);
            } catch (Exception e) {
                return new ArrayList<>();
            }
        }
        return new ArrayList<>();
    }

    /**
     * May return null if setLabels(null) was called; otherwise it is the initial empty list or the
     * model's list.
     */
    public List<String> getLabels() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "1265818303")) {
            return (List) $surgeonFlag.surgeon$dispatch("1265818303", new Object[]{this});
        }
        return labels;
    }

    public void setLabels(List<String> labels) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "1198451693")) {
            $surgeonFlag.surgeon$dispatch("1198451693", new Object[]{this, labels});
            return;
        }
        this.labels = labels;
    }

    public String getEncryptMode() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1625743003")) {
            return (String) $surgeonFlag.surgeon$dispatch("-1625743003", new Object[]{this});
        }
        return encryptMode;
    }

    public void setEncryptMode(String encryptMode) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1158376783")) {
            $surgeonFlag.surgeon$dispatch("-1158376783", new Object[]{this, encryptMode});
            return;
        }
        this.encryptMode = encryptMode;
    }

    public LivePhotoInfoObject getLivePhotoInfo() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "2002565593")) {
            return (LivePhotoInfoObject) $surgeonFlag.surgeon$dispatch("2002565593", new Object[]{this});
        }
        return livePhotoInfo;
    }

    public void setLivePhotoInfo(LivePhotoInfoObject livePhotoInfo) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-183812979")) {
            $surgeonFlag.surgeon$dispatch("-183812979", new Object[]{this, livePhotoInfo});
            return;
        }
        this.livePhotoInfo = livePhotoInfo;
    }

    public String getContentHashName() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "13976079")) {
            return (String) $surgeonFlag.surgeon$dispatch("13976079", new Object[]{this});
        }
        return contentHashName;
    }

    public void setContentHashName(String contentHashName) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "715071815")) {
            $surgeonFlag.surgeon$dispatch("715071815", new Object[]{this, contentHashName});
            return;
        }
        this.contentHashName = contentHashName;
    }

    public int getPunishFlag() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-50664359")) {
            return (Integer) $surgeonFlag.surgeon$dispatch("-50664359", new Object[]{this});
        }
        return punishFlag;
    }

    public void setPunishFlag(int punishFlag) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "1784249193")) {
            $surgeonFlag.surgeon$dispatch("1784249193", new Object[]{this, punishFlag});
            return;
        }
        this.punishFlag = punishFlag;
    }

    /**
     * Compares exactly with DATA_FROM_CLOUD; any other value of dataFrom makes both this and
     * dataFromLocal false.
     */
    public boolean dataFromCloud() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-831068704")) {
            return (Boolean) $surgeonFlag.surgeon$dispatch("-831068704", new Object[]{this});
        }
        return dataFrom == DATA_FROM_CLOUD;
    }

    public boolean dataFromLocal() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-24915734")) {
            return (Boolean) $surgeonFlag.surgeon$dispatch("-24915734", new Object[]{this});
        }
        return dataFrom == DATA_FROM_LOCAL;
    }

    public int getDataFrom() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-511624346")) {
            return (Integer) $surgeonFlag.surgeon$dispatch("-511624346", new Object[]{this});
        }
        return dataFrom;
    }

    public void setDataFrom(int dataFrom) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-2064670468")) {
            $surgeonFlag.surgeon$dispatch("-2064670468", new Object[]{this, dataFrom});
            return;
        }
        this.dataFrom = dataFrom;
    }

    public long getAspectRatio() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1390513212")) {
            return (Long) $surgeonFlag.surgeon$dispatch("-1390513212", new Object[]{this});
        }
        return aspectRatio;
    }

    public void setAspectRatio(long aspectRatio) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "763827816")) {
            $surgeonFlag.surgeon$dispatch("763827816", new Object[]{this, aspectRatio});
            return;
        }
        this.aspectRatio = aspectRatio;
    }

    /**
     * A punishFlag of 2 always forbids use. A punishFlag of 103 forbids use only when driveId
     * equals the user resource drive id returned by CommonModuleDelegate. Objects.equals treats
     * two nulls as equal, so a null driveId and a null resource id also count as a match. Every
     * other punishFlag value allows use. Example: flag 103 on drive "a" while the resource drive
     * is "b" returns false.
     */
    public boolean isForbiddenUseFile() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "345615133")) {
            return (Boolean) $surgeonFlag.surgeon$dispatch("345615133", new Object[]{this});
        }
        if (isFrozenFile()) {
            return true;
        }

        if (isHighSensitivityFile()) {
            String resourceDriveId =
                    CommonModuleDelegate.INSTANCE.getUserResourceDriveIdHandle().invoke();
            return Objects.equals(driveId, resourceDriveId);
        }
        return false;
    }

    /**
     * Checks are independent of order, since each one returns true: code 102 forbids only PUBLIC
     * shares, while codes 1, 103 and 2 forbid any share type. Example: flag 102 with a non-public
     * ShareType returns false, and flag 1 returns true for any type. Flag 0, or any code not
     * listed, returns false. Unlike isForbiddenUseFile, code 103 here does not depend on the
     * drive.
     */
    public boolean isForbiddenShareFile(ShareType shareType) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "1291086343")) {
            return (Boolean) $surgeonFlag.surgeon$dispatch("1291086343", new Object[]{this, shareType});
        }
        boolean isPublicType = shareType == ShareType.PUBLIC;
        if (isLowSensitivityFile() && isPublicType) {
            return true;
        }
        if (isNotShareFile()) {
            return true;
        }

        if (isHighSensitivityFile()) {
            return true;
        }

        if (isFrozenFile()) {
            return true;
        }
        return false;
    }

    /**
     * Each private predicate from here on tests punishFlag against one literal code, so at most
     * one of them is true for a given value.
     */
    private boolean isNormalFile() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1095064220")) {
            return (Boolean) $surgeonFlag.surgeon$dispatch("-1095064220", new Object[]{this});
        }
        return punishFlag == 0;
    }

    private boolean isLowSensitivityFile() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1942263520")) {
            return (Boolean) $surgeonFlag.surgeon$dispatch("-1942263520", new Object[]{this});
        }
        return punishFlag == 102;
    }

    private boolean isNotShareFile() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1351030177")) {
            return (Boolean) $surgeonFlag.surgeon$dispatch("-1351030177", new Object[]{this});
        }
        return punishFlag == 1;
    }

    private boolean isHighSensitivityFile() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "819245586")) {
            return (Boolean) $surgeonFlag.surgeon$dispatch("819245586", new Object[]{this});
        }
        return punishFlag == 103;
    }

    private boolean isFrozenFile() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "731389323")) {
            return (Boolean) $surgeonFlag.surgeon$dispatch("731389323", new Object[]{this});
        }
        return punishFlag == 2;
    }

    /**
     * A separate boolean copied from the model. It is not derived from trashedAt, which stays -1
     * unless the model gives a trashed time.
     */
    public boolean isTrashed() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "406880564")) {
            return (Boolean) $surgeonFlag.surgeon$dispatch("406880564", new Object[]{this});
        }
        return trashed;
    }

    public void setTrashed(boolean trashed) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "998146748")) {
            $surgeonFlag.surgeon$dispatch("998146748", new Object[]{this, trashed});
            return;
        }
        this.trashed = trashed;
    }

    public String getChannel() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1407384000")) {
            return (String) $surgeonFlag.surgeon$dispatch("-1407384000", new Object[]{this});
        }
        return channel;
    }

    public void setChannel(String channel) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "1999482678")) {
            $surgeonFlag.surgeon$dispatch("1999482678", new Object[]{this, channel});
            return;
        }
        this.channel = channel;
    }

    public String getDeviceId() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-815394646")) {
            return (String) $surgeonFlag.surgeon$dispatch("-815394646", new Object[]{this});
        }
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "610241908")) {
            $surgeonFlag.surgeon$dispatch("610241908", new Object[]{this, deviceId});
            return;
        }
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1839323878")) {
            return (String) $surgeonFlag.surgeon$dispatch("-1839323878", new Object[]{this});
        }
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "1000618500")) {
            $surgeonFlag.surgeon$dispatch("1000618500", new Object[]{this, deviceName});
            return;
        }
        this.deviceName = deviceName;
    }

    public String getClient() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-400198428")) {
            return (String) $surgeonFlag.surgeon$dispatch("-400198428", new Object[]{this});
        }
        return client;
    }

    public void setClient(String client) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-916341382")) {
            $surgeonFlag.surgeon$dispatch("-916341382", new Object[]{this, client});
            return;
        }
        this.client = client;
    }

    /**
     * Raw string kept by parse when the model's value is non-empty; there is no setter.
     */
    public String getSyncMeta() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "144152665")) {
            return (String) $surgeonFlag.surgeon$dispatch("144152665", new Object[]{this});
        }
        return syncMeta;
    }

    /**
     * True only when the share token holder has both a non-empty shareId and a non-empty
     * shareToken. Calling it allocates that holder if it is still null.
     */
    public boolean isFromShare() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1725930634")) {
            return (Boolean) $surgeonFlag.surgeon$dispatch("-1725930634", new Object[]{this});
        }
        return !TextUtils.isEmpty(getShareTokenObject().shareId) && !TextUtils.isEmpty(getShareTokenObject().shareToken);
    }

    /**
     * True when userMeta has a "shares" key holding a non-empty JSON array. A null userMeta, a
     * missing key, or an exception while reading the array as an array all give false.
     */
    public boolean isSharing() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "647596047")) {
            return (Boolean) $surgeonFlag.surgeon$dispatch("647596047", new Object[]{this});
        }
        if (userMeta != null && userMeta.containsKey("shares")) {
            try {
                return CollectionUtil.isNotEmpty(userMeta.getJSONArray("shares"));
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    /**
     * Returns the punish icon when isForbiddenUseFile is true. Otherwise it uses the icon supplied
     * by the FileType object chosen at construction.
     */
    @DrawableRes
    public int getIconResId() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1799181676")) {
            return (Integer) $surgeonFlag.surgeon$dispatch("-1799181676", new Object[]{this});
        }
        return isForbiddenUseFile() ? R.drawable.file_icon_punish
                : fileType.getFileIconResId();
    }

    /**
     * Numeric value of the FileTypeEnum taken from fileType. The two document-family checks below
     * compare against it.
     */
    public int getFileTypeValue() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-813654629")) {
            return (Integer) $surgeonFlag.surgeon$dispatch("-813654629", new Object[]{this});
        }
        return fileType.getFileType().getValue();
    }

    /**
     * 判断WPS类型文件
     *
     * @return true：KDocs
     */
    public boolean isKingsoftTypeFile() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1467406800")) {
            return (Boolean) $surgeonFlag.surgeon$dispatch("-1467406800", new Object[]{this});
        }
        // True for exactly three enum values: KDOC, KXLS and KPPT.
        int fileType = getFileTypeValue();

        return fileType == FileTypeEnum.KDOC.getValue()
                || fileType == FileTypeEnum.KXLS.getValue()
                || fileType == FileTypeEnum.KPPT.getValue();
    }

    /**
     * 是否钉钉文件
     *
     * @return true：钉钉
     */
    public boolean isDingTalkTypeFile() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "520154119")) {
            return (Boolean) $surgeonFlag.surgeon$dispatch("520154119", new Object[]{this});
        }
        // True for exactly seven enum values: AFORM, AWBD, AMIND, AXLS, ADOC, APPT and ABLE.
        int fileType = getFileTypeValue();

        return fileType == FileTypeEnum.AFORM.getValue()
                || fileType == FileTypeEnum.AWBD.getValue()
                || fileType == FileTypeEnum.AMIND.getValue()
                || fileType == FileTypeEnum.AXLS.getValue()
                || fileType == FileTypeEnum.ADOC.getValue()
                || fileType == FileTypeEnum.APPT.getValue()
                || fileType == FileTypeEnum.ABLE.getValue();
    }

    public String getLocation() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1456894898")) {
            return (String) $surgeonFlag.surgeon$dispatch("-1456894898", new Object[]{this});
        }
        return location;
    }

    /**
     * Merges a model into this object in place. It does not change fileType, which was chosen when
     * the object was built.
     */
    public void parse(FileModel model) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-126021174")) {
            $surgeonFlag.surgeon$dispatch("-126021174", new Object[]{this, model});
            return;
        }
        // A null model leaves every field untouched.
        if (model == null) {
            return;
        }
        // Most string fields follow this pattern: null or empty model values keep whatever this
        // object already holds, so a partial model does not erase earlier data.
        if (!TextUtils.isEmpty(model.domainId)) {
            this.domainId = model.domainId;
        }

        if (!TextUtils.isEmpty(model.driveId)) {
            this.driveId = model.driveId;
        }

        if (!TextUtils.isEmpty(model.parentFileId)) {
            this.parentFileId = model.parentFileId;
        }

        if (!TextUtils.isEmpty(model.parentFilePath)) {
            this.parentFilePath = model.parentFilePath;
        }

        if (!TextUtils.isEmpty(model.fileId)) {
            this.fileId = model.fileId;
        }

        if (!TextUtils.isEmpty(model.filePath)) {
            this.filePath = model.filePath;
        }

        if (!TextUtils.isEmpty(model.name)) {
            this.name = model.name;
        }

        if (!TextUtils.isEmpty(model.type)) {
            this.type = model.type;
        }

        if (!TextUtils.isEmpty(model.fileExtension)) {
            this.fileExtension = model.fileExtension;
        }

        if (!TextUtils.isEmpty(model.contentType)) {
            this.contentType = model.contentType;
        }

        if (!TextUtils.isEmpty(model.mimeExtension)) {
            this.mimeExtension = model.mimeExtension;
        }

        if (!TextUtils.isEmpty(model.mimeType)) {
            this.mimeType = model.mimeType;
        }

        if (!TextUtils.isEmpty(model.description)) {
            this.description = model.description;
        }

        if (!TextUtils.isEmpty(model.status)) {
            this.status = model.status;
        }
        // Unlike the string fields, hidden is overwritten every time, so a partial model resets it
        // to the model's value.
        this.hidden = model.hidden;

        // Both tag maps are always replaced by new HashMap copies, even when the model's map is
        // null or empty. After a parse they are non-null and hold nothing from the previous state.
        tags = new HashMap<>();
        if (model.tags != null && !model.tags.isEmpty()) {
            tags.putAll(model.tags);
        }
        userTags = new HashMap<>();
        if (model.userTags != null && !model.userTags.isEmpty()) {
            userTags.putAll(model.userTags);
        }

        if (!TextUtils.isEmpty(model.meta)) {
            this.meta = model.meta;
        }

        // Overwritten unconditionally, like hidden.
        this.starred = model.starred;

        if (!TextUtils.isEmpty(model.thumbnail)) {
            this.thumbnail = model.thumbnail;
        }

        if (!TextUtils.isEmpty(model.headRevisionId)) {
            this.headRevisionId = model.headRevisionId;
        }

        if (!TextUtils.isEmpty(model.revisionId)) {
            this.revisionId = model.revisionId;
        }

        if (!TextUtils.isEmpty(model.contentHash)) {
            this.contentHash = model.contentHash;
        }

        if (!TextUtils.isEmpty(model.crc64Hash)) {
            this.crc64Hash = model.crc64Hash;
        }

        // Only a model size of 0 is ignored. A negative model size is still copied, and getSize
        // later returns it when userMeta has no valid override.
        if (model.size != 0) {
            this.size = model.size;
        }

        // Timestamps are converted from ISO 8601 strings to epoch millis through DateUtil. They
        // are set only when the string is non-empty, so -1 or the earlier value otherwise stays.
        if (!TextUtils.isEmpty(model.updatedAt)) {
            this.updatedAt = DateUtil.convertISO8601DateToLong(model.updatedAt, false);
        }

        if (!TextUtils.isEmpty(model.trashedAt)) {
            this.trashedAt = DateUtil.convertISO8601DateToLong(model.trashedAt, false);
        }
        // gmt_expired 内容置为e.g.2020-10-13T00:00:47.392+0800
        if (!TextUtils.isEmpty(model.gmtExpired)) {
            this.gmtExpired = DateUtil.convertISO8601TimeZoneDateWithMillisecondToLong(model.gmtExpired, false);
        }


        // The model's createdAt goes to fileCreateAt here. The createdAt field is chosen
        // separately further down.
        if (!TextUtils.isEmpty(model.createdAt)) {
            this.fileCreateAt = DateUtil.convertISO8601DateToLong(model.createdAt, false);
        }

        if (!TextUtils.isEmpty(model.imageTime)) {
            this.imageTime = DateUtil.convertISO8601DateToLong(model.imageTime, false);
        }

        if (!TextUtils.isEmpty(model.category)) {
            this.category = model.category;
        }

        // This must run before the sort-time block below, which tests the userMeta field. If the
        // model's userMeta is empty, the userMeta left from an earlier parse is the one tested.
        if (!TextUtils.isEmpty(model.userMeta)) {
            this.userMeta = FastJsonProxy.parseObject(model.userMeta);
        }

        // 排序逻辑： 视频取视频录制时间 照片取照片录制时间 其它取创建时间
        if (model.videoMediaMetaData != null
                && !TextUtils.isEmpty(model.videoMediaMetaData.time)) {
            // Video capture time wins first. For example, a video with time "2021-01-01T00:00:00Z"
            // sets both createdAt and imageSortedTime to that instant in millis, whatever the
            // model's createdAt says.
            this.createdAt = DateUtil.convertISO8601DateToLong(model.videoMediaMetaData.time, false);
            imageSortedTime = this.createdAt;

        } else if (model.imageMediaMetaData != null
                && !TextUtils.isEmpty(model.imageMediaMetaData.time)) {

            // Used only when there is no video capture time; the image capture time becomes both
            // the sort time and imageSortedTime.
            this.createdAt = DateUtil.convertISO8601DateToLong(model.imageMediaMetaData.time, false);
            imageSortedTime = this.createdAt;

        } else if (userMeta != null && userMeta.containsKey("time")) {
            // In this branch createdAt comes from userMeta's "time" as a long. If reading it
            // throws, the exception is ignored and createdAt keeps its previous value.
            try {
                FileTypeDetector.fillFileTypeNotContainFolder(contentType, fileExtension);
                this.createdAt = this.userMeta.getLong("time");
            } catch (Exception ignore) {
            }
            // In this branch imageSortedTime comes from the model's createdAt string, not from
            // userMeta's time, so the two sort values can differ.
            imageSortedTime = DateUtil.convertISO8601DateToLong(model.createdAt, false);

        } else {
            // Fallback when no capture time or userMeta time exists: both sort values come from
            // the model's createdAt.
            this.createdAt = DateUtil.convertISO8601DateToLong(model.createdAt, false);
            imageSortedTime = this.createdAt;
        }
        // The model's list is stored by reference, and only when it is non-empty; an empty or null
        // model list keeps the current labels.
        if (CollectionUtil.isNotEmpty(model.labels)) {
            this.labels = model.labels;
        }

        if (!TextUtils.isEmpty(model.encryptMode)) {
            this.encryptMode = model.encryptMode;
        }

        if (model.livePhotoInfo != null) {
            this.livePhotoInfo = LivePhotoInfoObject.fromModel(model.livePhotoInfo);
        }

        if (!TextUtils.isEmpty(model.contentHashName)) {
            this.contentHashName = model.contentHashName;
        }

        // These plain fields are overwritten on every parse, including with zero or null values
        // from the model. fileFolderDisplay, bookProgress and dataFrom, set to cloud, behave the
        // same way.
        this.punishFlag = model.punishFlag;

        this.aspectRatio = model.aspectRatio;
        this.dataFrom = DATA_FROM_CLOUD;
        this.trashed = model.trashed;
        this.fileFolderDisplay = model.fileFolderDisplay;
        if (!TextUtils.isEmpty(model.location)) {
            this.location = model.location;
        }

        if (!TextUtils.isEmpty(model.channel)) {
            this.channel = model.channel;
        }

        if (!TextUtils.isEmpty(model.deviceId)) {
            this.deviceId = model.deviceId;
        }

        if (!TextUtils.isEmpty(model.deviceName)) {
            this.deviceName = model.deviceName;
        }

        // The client comes from model.client when that is non-empty, otherwise from the "client"
        // entry of the model's userTags. If both are empty, the existing client is kept.
        String client = model.client;
        if (TextUtils.isEmpty(client)) {
            if (model.userTags != null && !model.userTags.isEmpty()) {
                client = model.userTags.get(USER_TAGS_KEY_CLIENT);
            }
        }

        if (!TextUtils.isEmpty(client)) {
            this.client = client;
        }

        // Overwritten unconditionally, so a model without bookProgress clears it to null.
        this.bookProgress = model.bookProgress;

        // The cover URL comes from the audio music metadata inside the video preview metadata. A
        // null URL keeps the current value, which starts as "".
        if (model.videoPreviewMetaData != null && model.videoPreviewMetaData.audioMusicMetas != null) {
            String coverUrl = model.videoPreviewMetaData.audioMusicMetas.coverUrl;
            if (coverUrl != null) {
                audioCoverUrl = coverUrl;
            }
        }

        if (!TextUtils.isEmpty(model.syncMeta)) {
            this.syncMeta = model.syncMeta;
        }

        // The metadata objects are stored as the model's own references, and only when non-null,
        // so earlier metadata survives a model that lacks them.
        if (model.imageMediaMetaData != null) {
            this.imageMediaMetadata = model.imageMediaMetaData;
        }
        if (model.videoMediaMetaData != null) {
            this.videoMediaMetadata = model.videoMediaMetaData;
        }
        if (model.videoPreviewMetaData != null) {
            this.videoPreviewMetadata = model.videoPreviewMetaData;
        }

        // Keeps the raw strings alongside the converted millis fields set earlier in this method.
        if (!TextUtils.isEmpty(model.updatedAt)) {
            originalUpdatedAt = model.updatedAt;
        }

        if (!TextUtils.isEmpty(model.createdAt)) {
            originalCreatedAt = model.createdAt;
        }

        if (!TextUtils.isEmpty(model.fromShareId)) {
            this.fromShareId = model.fromShareId;
        }
    }

    /**
     * 转化able list 注意 内部没有去重逻辑 外部注意去重
     *
     * @param models 云端文件实体
     * @return 领域文件列表
     */
    @Nullable
    public static List<FileObject> fromModels(List<FileModel> models) {
        // A null list gives null, not an empty list. Null entries are dropped because fromModel
        // returns null for them, and the order of the rest is kept.
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1401752835")) {
            return (List) $surgeonFlag.surgeon$dispatch("-1401752835", new Object[]{models});
        }
        if (models == null) {
            return null;
        }

        List<FileObject> fileObjects = new ArrayList<>();
        for (FileModel fileModel : models) {
            FileObject fileObject = fromModel(fileModel);
            if (fileObject != null) {
                fileObjects.add(fileObject);
            }
        }

        return fileObjects;
    }

    /**
     * Builds the right subclass first and then fills it. That is the only path shown here that
     * sets fileType from the model, since parse alone does not.
     */
    @Nullable
    public static FileObject fromModel(FileModel fileModel) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1811756809")) {
            return (FileObject) $surgeonFlag.surgeon$dispatch("-1811756809", new Object[]{fileModel});
        }
        if (fileModel == null) {
            return null;
        }
        // Null or empty contentType and fileExtension are passed as "", so parseFileType and the
        // detector always get non-null strings. type, category and videoType are passed as they
        // are.
        FileObject fileObject = parseFileType(fileModel.type, fileModel.category, fileModel.videoType, TextUtils.isEmpty(fileModel.contentType) ? "" : fileModel.contentType, TextUtils.isEmpty(fileModel.fileExtension) ? "" : fileModel.fileExtension);
        fileObject.parse(fileModel);
        return fileObject;
    }

    /**
     * Copies the same seven identity and type fields, through their getters, that the
     * seven-argument constructor takes.
     */
    @NonNull
    public FileObjectMeta toFileObjectMeta() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "1573410838")) {
            return (FileObjectMeta) $surgeonFlag.surgeon$dispatch("1573410838", new Object[]{this});
        }
        return new FileObjectMeta(getDriveId(), getFileId(), getName(), getContentType(), getParentFileId(), getType(), getFileExtension());
    }

    /**
     * Picks the concrete class in a fixed priority order, so the first matching branch wins. A
     * "folder" type always gives FolderFileObject, without calling the detector.
     */
    @NonNull
    public static FileObject parseFileType(String type, String category, String videoType, String contentType, String fileExtension) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "1644984679")) {
            return (FileObject) $surgeonFlag.surgeon$dispatch("1644984679", new Object[]{type, category, videoType, contentType, fileExtension});
        }
        FileType fileType;
        FileObject fileObject;
        if (TextUtils.equals("folder", type)) {
            fileType = new FolderFileType();
            fileObject = new FolderFileObject(fileType);
        } else {
            // Detection uses only the content type and extension. The server category and video
            // type are checked only after this, to refine the choice.
            fileType = FileTypeDetector.fillFileTypeNotContainFolder(contentType, fileExtension);
            // An image needs either the "image" category or a match in
            // MimeUtil.SPECIAL_IMAGE_FILE_EXTENSION. Otherwise it can fall through to the video
            // test; for example, an image with category "video" becomes a VideoFileObject.
            if (fileType.getFileType() == FileTypeEnum.IMAGE && CATEGORY_IMAGE.equals(category)) {
                fileObject = new ImageFileObject(fileType);
            } else if (fileType.getFileType() == FileTypeEnum.IMAGE && MimeUtil.matches(fileExtension, MimeUtil.SPECIAL_IMAGE_FILE_EXTENSION)) {
                // 部分mime类型检测出来是image，但是服务器分类不属于image的文件，这里单独处理下
                fileObject = new ImageFileObject(fileType);
            } else if (fileType.getFileType() == FileTypeEnum.VIDEO || CATEGORY_VIDEO.equals(category)) {
                // Checked before the compilation test. A model that looks like video by type or
                // category and also has videoType "COMPILATION" therefore becomes a
                // VideoFileObject, not a VideoCompilationObject.
                fileObject = new VideoFileObject(fileType);
            } else if ("COMPILATION".equals(videoType)) {
                // Built without the detected FileType, so this object keeps whatever type its own
                // constructor sets.
                fileObject = new VideoCompilationObject();
            } else if (fileType.getFileType() == FileTypeEnum.AUDIO || CATEGORY_AUDIO.equals(category)) {
                fileObject = new AudioFileObject(fileType);
            } else {
                // Anything not matched above, including unknown types, becomes a plain FileObject
                // that carries the detected FileType.
                fileObject = new FileObject(fileType);
            }
        }
        return fileObject;
    }

    /**
     * 只用非空字段更新
     */
    public void updateNonNullFields(FileModel model) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1287694885")) {
            $surgeonFlag.surgeon$dispatch("-1287694885", new Object[]{this, model});
            return;
        }
        // After the null check it simply calls parse, so parse's rules apply. Empty strings and
        // zero size keep current values, while hidden, starred, punishFlag, aspectRatio, trashed,
        // bookProgress, fileFolderDisplay and both tag maps are overwritten. fileType is never
        // re-detected, even if the model's type changed.
        if (model == null) {
            return;
        }
        parse(model);
    }

    /**
     * 把分享资源的缩略图和播放信息合并到传入的对象上，并返回该对象.
     */
    public static FileObject mergeShareModelToNewObject(FileObject localFileObject, FileModel shareModel, List<PlayInfoModel> playInfoModels) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-369670870")) {
            return (FileObject) $surgeonFlag.surgeon$dispatch("-369670870", new Object[]{localFileObject, shareModel, playInfoModels});
        }
        // Returns null when either the object or the share model is null. Otherwise it changes the
        // passed object in place and returns that same instance.
        if (localFileObject == null || shareModel == null) {
            return null;
        }
        // For videos, the share play infos are appended to the existing list rather than replacing
        // it. Calling this twice with the same list adds the entries twice.
        if (localFileObject instanceof VideoFileObject) {
            if (playInfoModels != null && !playInfoModels.isEmpty()) {
                VideoFileObject videoFileObject = (VideoFileObject) localFileObject;
                videoFileObject.playInfoModelList.addAll(playInfoModels);
            }
        }
        // The download URL is cleared and the share thumbnail becomes the url. The deadline is set
        // to now plus 900000 ms; for example, a call at 1000000 ms sets expiredTime to 1900000.
        localFileObject.setDownloadUrl(null);
        localFileObject.expiredTime = System.currentTimeMillis() + EXPIRE_TIME_MILLIS_SHARE_THUMBNAIL;
        localFileObject.setUrl(shareModel.thumbnail);

        return localFileObject;
    }

    /**
     * Two objects are equal when their driveId and fileId match, null-safely, regardless of
     * subclass or any other field. A FolderFileObject and a FileObject with the same ids are
     * therefore equal.
     */
    @Override
    public boolean equals(Object o) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-570973554")) {
            return (Boolean) $surgeonFlag.surgeon$dispatch("-570973554", new Object[]{this, o});
        }
        if (this == o) {
            return true;
        }
        if (!(o instanceof FileObject)) {
            return false;
        }
        FileObject that = (FileObject) o;
        return Objects.equals(getDriveId(), that.getDriveId())
                && Objects.equals(getFileId(), that.getFileId());
    }

    /**
     * Hashes the same two ids that equals compares, which keeps the equals and hashCode contract
     * for hashed collections.
     */
    @Override
    public int hashCode() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "1158050373")) {
            return (Integer) $surgeonFlag.surgeon$dispatch("1158050373", new Object[]{this});
        }
        return Objects.hash(getDriveId(), getFileId());
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the original's tags, userTags,
     * labels, userMeta, metadata, share token holder and fileType objects. Changes to those
     * objects show through both copies. On CloneNotSupportedException it prints the trace and
     * returns null, which is why the result is nullable.
     */
    @Nullable
    @Override
    public FileObject clone() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "236795085")) {
            return (FileObject) $surgeonFlag.surgeon$dispatch("236795085", new Object[]{this});
        }
        try {
            Object cloneObject = super.clone();
            return (FileObject) cloneObject;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The base class answers false for this and the flag methods that follow. Subclasses may
     * override them, and the type chosen in parseFileType decides which version runs.
     */
    public boolean hasSpecialClickEvent() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-1697292640")) {
            return (Boolean) $surgeonFlag.surgeon$dispatch("-1697292640", new Object[]{this});
        }
        return false;
    }

    @Override
    public boolean isCompilation() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "-725207864")) {
            return (Boolean) $surgeonFlag.surgeon$dispatch("-725207864", new Object[]{this});
        }
        return false;
    }

    public boolean isFileOperationHidden() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "846880374")) {
            return (Boolean) $surgeonFlag.surgeon$dispatch("846880374", new Object[]{this});
        }
        return false;
    }

    @Override
    public boolean isFolder() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "878968601")) {
            return (Boolean) $surgeonFlag.surgeon$dispatch("878968601", new Object[]{this});
        }
        return false;
    }

    public boolean isSpecialFolder() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "997719300")) {
            return (Boolean) $surgeonFlag.surgeon$dispatch("997719300", new Object[]{this});
        }
        return false;
    }

    @Override
    public boolean isSpecialToTop() {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "1587271814")) {
            return (Boolean) $surgeonFlag.surgeon$dispatch("1587271814", new Object[]{this});
        }
        return false;
    }

    public void setSyncDeviceObject(SyncDeviceObject device) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "1047650317")) {
            $surgeonFlag.surgeon$dispatch("1047650317", new Object[]{this, device});
        }
    }
}
