/*
 * Holds one cloud drive file or folder entry for the app, built from a FileModel. fromModel picks
 * a subclass (folder, image, video, audio or plain) from the model's type, the resolved FileType
 * and the category, then calls parse. parse copies non-empty string fields over the current
 * values, so the same object can be refreshed by later partial models through updateNonNullFields.
 * mergeShareModelToNewObject builds a fresh object of the matching subclass from an existing one
 * plus share info, with a download URL expiring ten minutes ahead. Size, device info, local path,
 * sharing state and capture time are read from the parsed userMeta JSON, and identity rests only
 * on driveId and fileId.
 */
package com.mivano.databox.idl.object.file;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.mivano.databox.R;
import com.mivano.databox.filepicker.filetype.FileType;
import com.mivano.databox.filepicker.filetype.FolderFileType;
import com.mivano.databox.filepicker.filetype.UnknownFileType;
import com.mivano.databox.idl.model.FileModel;
import com.mivano.databox.idl.model.LivePhotoInfo;
import com.mivano.databox.idl.model.MediaMetadata;
import com.mivano.databox.idl.model.PlayInfoModel;
import com.mivano.databox.idl.model.ShareFileInfo;
import com.mivano.databox.idl.object.LivePhotoInfoObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.DownloadTaskCreateParam;
import unnamed.FileTypeManager;
import unnamed.JsonUtils;
import com.mivano.common.util.CollectionUtil;
import unnamed.TaskCreateParam;
import unnamed.TimeFormatUtil;

/**
 * 文件通用模型
 */
public class FileObject implements Serializable {

    /**
     * userMeta key whose positive value getSize prefers over the size field.
     */
    private static final String USER_META_KEY_SIZE = "size";

    // 图片类型
    public static final String CATEGORY_IMAGE = "image";
    // 视频类型
    public static final String CATEGORY_VIDEO = "video";
    // 音频类型
    public static final String CATEGORY_AUDIO = "audio";

    private String domainId;//所属域
    private String driveId;//云盘id
    private String parentFileId;//上级文件id
    private String parentFilePath;//上级文件路径
    private String fileId;//节点Id
    private String filePath;//节点Path
    private String name;//文件目录名称
    private String downloadUrl;//下载地址
    private String url;//下载地址
    // 文件类型 file|folder
    private String type;
    private String fileExtension;//文件后缀
    private String contentType;//文件类型
    private String description;//描述信息
    //文件状态：status available
    private String status;
    private boolean hidden;
    private Map<String, String> tags;//标签
    private String meta;//文件目录自定义数据
    private boolean starred;//星标
    private String thumbnail;//缩略图地址
    private String headRevisionId;
    private String contentHash;

    private String contentHashName;

    public String getContentHashName() {
        return contentHashName;
    }

    public void setContentHashName(String contentHashName) {
        this.contentHashName = contentHashName;
    }

    private String crc64Hash;
    /**
     * -1 marks a size or timestamp that parse or a setter has not yet filled; parse leaves size
     * untouched when the model reports 0.
     */
    private long size = -1L;
    private long createdAt = -1L;
    private long updatedAt = -1L;
    private long fileCreateAt = -1L;// 文件创建时间
    /**
     * Starts as an empty list so parse can clear and refill it in place; setLabels can still
     * replace it with any list, including null.
     */
    private List<String> labels = new ArrayList<>();
    /**
     * parse always sets dataFrom to DATA_FROM_CLOUD, so only objects never parsed keep the local
     * default.
     */
    public static final int DATA_FROM_LOCAL = 0;
    public static final int DATA_FROM_CLOUD = 1;
    private String category;
    private String encryptMode;

    public boolean isTrashed() {
        return trashed;
    }

    /**
     * May be null until getShareTokenObject creates it on first access; mergeShareModelToNewObject
     * hands the same instance to the new object rather than a copy.
     */
    private ShareTokenObject mShareTokenObject;

    private LivePhotoInfoObject livePhotoInfo;

    /**
     * JSON parsed from the model's userMeta string; getSize, getDeviceMeta, getLocalPath,
     * isSharing and parse's capture-time fallback all read from it.
     */
    private JSONObject userMeta;
    //下载地址的过期时间
    private long expiredTime;

    private long imageTime;

    private int punishFlag; // 惩罚标记 0=正常  非0=屏蔽分享  2=冻结

    private long aspectRatio; // 长宽比

    private boolean trashed;

// 本地扩展字段：
    private int dataFrom = DATA_FROM_LOCAL;//数据来源

    /**
     * Fixed at construction and has no setter; getIconResId and getFileType delegate to it.
     */
    private FileType fileType = new UnknownFileType();//文件类型

    private String toUpdateName;//需要修改的新的名字

    /**
     * Defaults to UnknownFileType so the delegating getters still work on an instance that was
     * created without a resolved type.
     */
    public FileObject() {
        this(new UnknownFileType());
    }

    public FileObject(FileType fileType) {
        this.fileType = fileType;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * Returns the same thumbnail field as getThumbnail.
     */
    public String getShareThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(final String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getHeadRevisionId() {
        return headRevisionId;
    }

    public void setHeadRevisionId(final String headRevisionId) {
        this.headRevisionId = headRevisionId;
    }

    public String getContentHash() {
        return contentHash;
    }

    public void setContentHash(final String contentHash) {
        this.contentHash = contentHash;
    }

    public String getType() {
        return type;
    }

    public void setType(final String type) {
        this.type = type;
    }

    /**
     * Returns null for a null model. A "folder" type always yields a FolderFileObject. Otherwise
     * the image branch needs both a resolved IMAGE type and category "image", while video and
     * audio accept either signal. For example, a file resolved as IMAGE with category "video"
     * skips the image branch and becomes a VideoFileObject, and "COMPILATION" videoType also
     * forces video. The order of the checks decides ties.
     */
    public static FileObject fromModel(final FileModel model) {
        if (model == null) {
            return null;
        }

        FileObject fileObject;

        if (TextUtils.equals("folder", model.type)) {
            fileObject = new FolderFileObject(new FolderFileType());
        } else {
            // Null or empty contentType and extension are turned into "" so resolve always
            // receives non-null strings.
            String contentType = TextUtils.isEmpty(model.contentType) ? "" : model.contentType,
                    fileExt = TextUtils.isEmpty(model.fileExtension) ? "" : model.fileExtension;

            FileType fileType = FileTypeManager.INSTANCE.resolve(contentType, fileExt);

            if (fileType.getFileType() == FileTypeEnum.IMAGE && CATEGORY_IMAGE.equals(model.category)) {
                fileObject = new ImageFileObject(fileType);
            } else if (fileType.getFileType() == FileTypeEnum.VIDEO
                    || CATEGORY_VIDEO.equals(model.category)
                    || "COMPILATION".equals(model.videoType)) {
                fileObject = new VideoFileObject(fileType);
            } else if (fileType.getFileType() == FileTypeEnum.AUDIO
                    || CATEGORY_AUDIO.equals(model.category)) {
                fileObject = new AudioFileObject(fileType);
            } else {
                fileObject = new FileObject(fileType);
            }
        }

        // Fields are filled only after the subclass is chosen, so the subclass's own parse logic,
        // if any, runs too.
        fileObject.parse(model);
        return fileObject;
    }

    /**
     * A null list gives null and an empty list gives an empty list; models that fromModel maps to
     * null are skipped, so the result can be shorter than the input.
     */
    public static List<FileObject> fromModels(final List<FileModel> models) {
        if (models == null) {
            return null;
        }

        List<FileObject> objects = new ArrayList<>();
        for (FileModel model : models) {
            FileObject obj = fromModel(model);
            if (obj != null) objects.add(obj);
        }

        return objects;
    }

    /**
     * Returns null if either argument is null. Unlike fromModel, the type field is not consulted
     * and the image branch accepts either a resolved IMAGE or category "image". Video objects get
     * the share's videoTemplateList and audio objects its audioTemplateList added to their play
     * info lists.
     */
    public static FileObject mergeShareModelToNewObject(final FileObject fileObject, final ShareFileInfo shareFileModel) {
        if (fileObject == null) {
            return null;
        }

        if (shareFileModel == null) {
            return null;
        }
        FileObject file = null;

        String contentType = TextUtils.isEmpty(fileObject.contentType) ? "" : fileObject.contentType,
                fileExt = TextUtils.isEmpty(fileObject.fileExtension) ? "" : fileObject.fileExtension;

        FileType fileType = FileTypeManager.INSTANCE.resolve(contentType, fileExt);

        if (fileType.getFileType() == FileTypeEnum.IMAGE || CATEGORY_IMAGE.equals(fileObject.category)) {
            file = new ImageFileObject(fileType);
        } else if (fileType.getFileType() == FileTypeEnum.VIDEO
                || CATEGORY_VIDEO.equals(fileObject.category)) {
            VideoFileObject obj = new VideoFileObject(fileType);
            List<PlayInfoModel> videoTemplateList = shareFileModel.videoTemplateList;
            if (videoTemplateList != null) obj.playInfoModelList.addAll(videoTemplateList);
            file = obj;
        } else if (fileType.getFileType() == FileTypeEnum.AUDIO
                || CATEGORY_AUDIO.equals(fileObject.category)) {
            AudioFileObject obj = new AudioFileObject(fileType);
            List<PlayInfoModel> audioTemplateList = shareFileModel.audioTemplateList;
            if (audioTemplateList != null) obj.playInfoModels.addAll(audioTemplateList);
            file = obj;
        } else {
            file = new FileObject(fileType);
        }

        file.setDownloadUrl(shareFileModel.getDownloadUrl());
        // An empty URL gives expiry 0; otherwise the expiry is now plus 600000 ms, e.g. a call at
        // time T stores T + 600000.
        if (TextUtils.isEmpty(shareFileModel.getDownloadUrl())) file.setExpiredTime(0);
        else file.setExpiredTime(System.currentTimeMillis() + 10 * 60 * 1000);
        file.setUrl(shareFileModel.url);
        file.setThumbnail(shareFileModel.thumbnail);

        // Only ids, share token, name, extension, size, parent info, timestamps and dataFrom are
        // carried over; contentType, category and userMeta stay unset, so getSize on the result
        // returns the raw size field.
        file.setFileId(fileObject.fileId);
        file.setDriveId(fileObject.driveId);
        file.setShareTokenObject(fileObject.mShareTokenObject);
        file.fileExtension = fileObject.fileExtension;
        file.name = fileObject.name;
        file.size = fileObject.size;
        file.parentFileId = fileObject.parentFileId;
        file.parentFilePath = fileObject.parentFilePath;
        file.fileCreateAt = fileObject.fileCreateAt;
        file.createdAt = fileObject.createdAt;
        file.updatedAt = fileObject.updatedAt;

        file.dataFrom = fileObject.dataFrom;

        return file;
    }

    /**
     * The base class always reports false.
     */
    public boolean isFolder() {
        return false;
    }

    /**
     * 获取图标资源ID
     *
     * @return 资源ID
     */
    @DrawableRes
    public int getIconResId() {
        // A frozen entry (punishFlag 2) shows the warning icon whatever its file type.
        if (isFrozen()) {
            return R.drawable.file_icon_warning;
        }
        return fileType.getFileIconResId();
    }

    /**
     * @return 文件类型值，参见 {@link FileTypeEnum#getValue()}
     */
    public int getFileType() {
        // Returns the numeric value of the resolved FileTypeEnum, not the enum itself.
        return fileType.getFileType().getValue();
    }

    /**
     * 获取文件扩展名
     */
    public String getFileExtension() {
        return fileExtension;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setDomainId(final String domainId) {
        this.domainId = domainId;
    }

    public void setDriveId(final String driveId) {
        this.driveId = driveId;
    }

    public void setParentFileId(final String parentFileId) {
        this.parentFileId = parentFileId;
    }

    public void setFileId(final String fileId) {
        this.fileId = fileId;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setDownloadUrl(final String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFileExtension(final String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public void setSize(final long size) {
        this.size = size;
    }

    public String getDomainId() {
        return domainId;
    }

    public String getDriveId() {
        return driveId;
    }

    public String getParentFileId() {
        return parentFileId;
    }

    public String getFileId() {
        return fileId;
    }

    public String getName() {
        return name;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    /**
     * A positive userMeta size wins; otherwise the size field is used. For example, userMeta
     * {"size":2048} with size 1000 gives 2048, {"size":0} gives 1000, and a value that fails to
     * parse as a long throws JSONException, which is swallowed so 1000 is returned.
     */
    public long getSize() {
        // 若MetaData中没有size字段，读取size字段
        if (userMeta != null && userMeta.containsKey(USER_META_KEY_SIZE)) {
            try {
                Long sz = userMeta.getLong(USER_META_KEY_SIZE);
                return sz != null && sz > 0 ? sz : size;
            } catch (JSONException e) { }
        }

        return size;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public long getFileCreateAt() {
        return fileCreateAt;
    }

    public void setFileCreateAt(long fileCreateAt) {
        this.fileCreateAt = fileCreateAt;
    }

    public void setToUpdateName(String toUpdateName) {
        this.toUpdateName = toUpdateName;
    }

    public String getToUpdateName() {
        return toUpdateName;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public boolean isStarred() {
        return starred;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public String getParentFilePath() {
        return parentFilePath;
    }

    public void setParentFilePath(String parentFilePath) {
        this.parentFilePath = parentFilePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setShareTokenObject(ShareTokenObject shareModel) {
        this.mShareTokenObject = shareModel;
    }

    public void setDataFrom(final int dataFrom) {
        this.dataFrom = dataFrom;
    }

    /**
     * True when either id is null or empty; these two ids are what equals, hashCode and
     * getUniqueId rely on.
     */
    public boolean isObjectInvalid() {
        return TextUtils.isEmpty(getDriveId()) || TextUtils.isEmpty(getFileId());
    }

    /**
     * 本对象是否代表一个云文件数据，判断方式按照dataFrom是否为DATA_FROM_CLOUD
     *
     * @return true 数据模型代表的是一个云文件
     */
    public boolean dataFromCloud() {
        return dataFrom == DATA_FROM_CLOUD;
    }

    @NonNull
    public ShareTokenObject getShareTokenObject() {
        // Created lazily so the result is never null; isFromShare and
        // createDownloadTaskCreateParam dereference it without checks.
        if (mShareTokenObject == null) {
            mShareTokenObject = new ShareTokenObject();
        }
        return mShareTokenObject;
    }

    public Map<String, String> getTags() {
        return tags;
    }

    public void setTags(final Map<String, String> tags) {
        this.tags = tags;
    }

    public JSONObject getUserMeta() {
        return userMeta;
    }

    public void setUserMeta(JSONObject userMeta) {
        this.userMeta = userMeta;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    @NonNull
    public List<DeviceMeta> getDeviceMeta() {
        // Returns a fresh empty list when userMeta or the key is missing, and also when reading or
        // converting the array throws any exception.
        if (userMeta != null && userMeta.containsKey("device_meta")) {
            try {
                return userMeta.getJSONArray("device_meta").toJavaList(DeviceMeta.class);
            } catch (Exception e) {
                return new ArrayList<>();
            }
        } else {
            return new ArrayList<>();
        }
    }

    public boolean isFromShare() {
        // Both shareId and shareToken must be non-empty; either alone is not treated as a share.
        // Calling this creates the token object if absent.
        return !TextUtils.isEmpty(getShareTokenObject().shareId) && !TextUtils.isEmpty(getShareTokenObject().shareToken);
    }

    public LivePhotoInfoObject getLivePhotoInfo() {
        return livePhotoInfo;
    }

    public void setLivePhotoInfo(final LivePhotoInfoObject livePhotoInfo) {
        this.livePhotoInfo = livePhotoInfo;
    }

    @Nullable
    public String getLocalPath() {
        // Null when userMeta is absent or lacks the key; otherwise whatever string the key holds.
        if (getUserMeta() != null && getUserMeta().containsKey("android_local_file_path"))
            return getUserMeta().getString("android_local_file_path");
        return null;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(final boolean hidden) {
        this.hidden = hidden;
    }

    public int getPunishFlag() {
        return punishFlag;
    }

    public void setPunishFlag(final int punishFlag) {
        this.punishFlag = punishFlag;
    }

    public boolean isDisableShare() {
        return punishFlag != 0;
    }

    public boolean isFrozen() {
        return punishFlag == 2;
    }

    public long getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(final long aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public long getImageTime() {
        return imageTime;
    }

    public void setImageTime(final long imageTime) {
        this.imageTime = imageTime;
    }

    public boolean isSharing() {
        // True only when "shares" reads as a non-empty array; a missing key, an empty array or any
        // exception while reading gives false.
        if (userMeta != null && userMeta.containsKey("shares")) {
            try {
                JSONArray jsonArray = userMeta.getJSONArray("shares");
                if (CollectionUtil.isNotEmpty(jsonArray)) return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public void setEncryptMode(final String encryptMode) {
        this.encryptMode = encryptMode;
    }

    /**
     * Builds the download parameters first, then labels them with the fixed tag and business type
     * used for file downloads.
     */
    public TaskCreateParam createTaskCreateParam() {
        DownloadTaskCreateParam createParam = createDownloadTaskCreateParam();
        createParam.setTag("tag_file_download");
        createParam.setBizType("download");
        return createParam;
    }

    public DownloadTaskCreateParam createDownloadTaskCreateParam() {
        // Uses getSize, so a positive userMeta size is passed instead of the raw field; share
        // fields come from the lazily created token object, and expiredTime is passed as stored, 0
        // when no URL expiry was set.
        return new DownloadTaskCreateParam(getDriveId(), getFileId(), getName(), getSize(), getShareTokenObject().shareId,
                getShareTokenObject().shareToken, getShareTokenObject().expiresIn, getDownloadUrl(), expiredTime);
    }

    /**
     * Delegates to parse, where the non-empty rule covers only string fields; hidden, starred,
     * tags, punishFlag, aspectRatio, trashed, dataFrom and createdAt are overwritten on every
     * call.
     */
    public void updateNonNullFields(FileModel fileModel) {
        // 若业务调用api获取某些字段时，为null，代表啥也不用改
        if (fileModel == null) return;
        parse(fileModel);
    }

    /**
     * Applies the model to this object in place. Empty strings, size 0 and empty label lists keep
     * the existing values, while booleans, flags and tags are always replaced.
     */
    public void parse(FileModel fileModel) {
        if (fileModel == null) {
            return;
        }

        if (!TextUtils.isEmpty(fileModel.domainId)) {
            FileObject.this.domainId = fileModel.domainId;
        }

        if (!TextUtils.isEmpty(fileModel.driveId)) {
            FileObject.this.driveId = fileModel.driveId;
        }

        if (!TextUtils.isEmpty(fileModel.parentFileId)) {
            FileObject.this.parentFileId = fileModel.parentFileId;
        }

        if (!TextUtils.isEmpty(fileModel.parentFilePath)) {
            FileObject.this.parentFilePath = fileModel.parentFilePath;
        }

        if (!TextUtils.isEmpty(fileModel.fileId)) {
            FileObject.this.fileId = fileModel.fileId;
        }

        if (!TextUtils.isEmpty(fileModel.filePath)) {
            FileObject.this.filePath = fileModel.filePath;
        }

        if (!TextUtils.isEmpty(fileModel.name)) {
            FileObject.this.name = fileModel.name;
        }

        if (!TextUtils.isEmpty(fileModel.downloadUrl)) {
            FileObject.this.downloadUrl = fileModel.downloadUrl;
        }

        if (!TextUtils.isEmpty(fileModel.url)) {
            FileObject.this.url = fileModel.url;
        }

        if (!TextUtils.isEmpty(fileModel.type)) {
            FileObject.this.type = fileModel.type;
        }

        if (!TextUtils.isEmpty(fileModel.fileExtension)) {
            FileObject.this.fileExtension = fileModel.fileExtension;
        }

        if (!TextUtils.isEmpty(fileModel.contentType)) {
            FileObject.this.contentType = fileModel.contentType;
        }

        if (!TextUtils.isEmpty(fileModel.description)) {
            FileObject.this.description = fileModel.description;
        }

        if (!TextUtils.isEmpty(fileModel.status)) {
            FileObject.this.status = fileModel.status;
        }

        // Booleans have no "absent" state here, so the model's value always replaces the current
        // one.
        FileObject.this.hidden = fileModel.hidden;
        // Any previous tags are discarded even when the model carries none, leaving an empty map
        // rather than null.
        FileObject.this.tags = new HashMap<>();
        //复制一份Map 新建FileObject.this里面的Map 然后put进去
        if (fileModel.tags != null && !fileModel.tags.isEmpty()) {
            FileObject.this.tags.putAll(fileModel.tags);
        }

        if (!TextUtils.isEmpty(fileModel.meta)) {
            FileObject.this.meta = fileModel.meta;
        }

        FileObject.this.starred = fileModel.starred;

        if (!TextUtils.isEmpty(fileModel.thumbnail)) {
            FileObject.this.thumbnail = fileModel.thumbnail;
        }

        if (!TextUtils.isEmpty(fileModel.headRevisionId)) {
            FileObject.this.headRevisionId = fileModel.headRevisionId;
        }

        if (!TextUtils.isEmpty(fileModel.contentHash)) {
            FileObject.this.contentHash = fileModel.contentHash;
        }

        if (!TextUtils.isEmpty(fileModel.crc64Hash)) {
            FileObject.this.crc64Hash = fileModel.crc64Hash;
        }

        // 0 is treated as absent, so a fresh object given a model with size 0 keeps -1.
        if (fileModel.size != 0) {
            FileObject.this.size = fileModel.size;
        }

        // The model's createdAt feeds fileCreateAt, not createdAt; createdAt is set from capture
        // time further down.
        if (!TextUtils.isEmpty(fileModel.updatedAt)) {
            FileObject.this.updatedAt = TimeFormatUtil.toMillis(fileModel.updatedAt);
        }

        if (!TextUtils.isEmpty(fileModel.createdAt)) {
            FileObject.this.fileCreateAt = TimeFormatUtil.toMillis(fileModel.createdAt);
        }

        if (!TextUtils.isEmpty(fileModel.imageTime)) {
            FileObject.this.imageTime = TimeFormatUtil.toMillis(fileModel.imageTime);
        }

        if (!TextUtils.isEmpty(fileModel.category)) {
            FileObject.this.category = fileModel.category;
        }

        // Must run before the createdAt chain below, which reads userMeta; if the model's userMeta
        // is empty, that chain sees the value kept from an earlier parse.
        if (!TextUtils.isEmpty(fileModel.userMeta)) {
            FileObject.this.userMeta = JsonUtils.parseJsonObject(fileModel.userMeta);
        }

        MediaMetadata videoMediaMetaData = fileModel.videoMediaMetaData;
        MediaMetadata imageMediaMetaData = fileModel.imageMediaMetaData;
        // createdAt priority is video capture time, then image capture time, then userMeta "time"
        // taken as-is as a long, then the model's createdAt. If reading userMeta "time" throws,
        // createdAt keeps its previous value.
        if (videoMediaMetaData != null && !TextUtils.isEmpty(videoMediaMetaData.time)) {
            //视频的拍摄时间
            FileObject.this.createdAt = TimeFormatUtil.toMillis(videoMediaMetaData.time);
        } else if (imageMediaMetaData != null && !TextUtils.isEmpty(imageMediaMetaData.time)) {
            //图片的拍摄时间
            FileObject.this.createdAt = TimeFormatUtil.toMillis(imageMediaMetaData.time);
        } else if (userMeta != null && userMeta.containsKey("time")) {
            try {
                //图片或者视频的拍摄时间
                FileObject.this.createdAt = userMeta.getLong("time");
            } catch (Exception e) {
                // ignore
            }
        } else {
            //文件的上传时间
            FileObject.this.createdAt = TimeFormatUtil.toMillis(fileModel.createdAt);
        }

        // An empty or null label list leaves the current labels in place rather than clearing
        // them.
        if (CollectionUtil.isNotEmpty(fileModel.labels)) {
            labels.clear();
            labels.addAll(fileModel.labels);
        }

        if (!TextUtils.isEmpty(fileModel.encryptMode)) {
            FileObject.this.encryptMode = fileModel.encryptMode;
        }

        LivePhotoInfo livePhotoInfo = fileModel.livePhotoInfo;
        if (livePhotoInfo != null) {
            // Replaced only when the model has live photo info; otherwise an earlier value is
            // kept.
            FileObject.this.livePhotoInfo = LivePhotoInfoObject.fromModel(livePhotoInfo);
        }

        if (!TextUtils.isEmpty(fileModel.contentHashName)) {
            FileObject.this.contentHashName = fileModel.contentHashName;
        }

        // punishFlag and aspectRatio are always copied, so a model lacking them resets them to the
        // model's defaults.
        FileObject.this.punishFlag = fileModel.punishFlag;

        FileObject.this.aspectRatio = fileModel.aspectRatio;

        // Any parsed object counts as cloud data from here on, which dataFromCloud reports.
        FileObject.this.dataFrom = DATA_FROM_CLOUD;

        FileObject.this.trashed = fileModel.trashed;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public String getMeta() {
        return meta;
    }

    public void setMeta(String meta) {
        this.meta = meta;
    }

    public void setCrc64Hash(String crc64Hash) {
        this.crc64Hash = crc64Hash;
    }

    public String getCrc64Hash() {
        return crc64Hash;
    }

    public String getEncryptMode() {
        return encryptMode;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @NonNull
    public static String getUniqueId(String driveId, String fileId) {
        // Combines driveId, "_" and fileId into a single key for the same identity that equals
        // uses.
        return CommonUtils.getAppendString(driveId, "_", fileId);
    }

    @NonNull
    public String getUniqueId() {
        return getUniqueId(getDriveId(), getFileId());
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FileObject)) {
            return false;
        }
        final FileObject object = (FileObject) o;
        return Objects.equals(getDriveId(), object.getDriveId()) &&
                Objects.equals(getFileId(), object.getFileId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getDriveId(), getFileId());
    }
}
