/*
 * Holds one file's metadata in the form reported to Dart. fromFileObject copies each field from a
 * FileObject, reshaping size, dates and aspect ratio on the way, and toJSONObject serializes the
 * model with FastJsonProxy into an org.json JSONObject. The @JSONField names set the snake_case
 * keys in that JSON. aspectRatio has no annotation, so its key comes from the serializer's default
 * naming instead.
 */
package com.mivano.databox.flutter.model;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.common.log.TraceUtil;
import com.mivano.common.util.DateUtil;
import com.mivano.common.util.FastJsonProxy;
import com.mivano.databox.filecore.idl.object.file.FileObject;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 同步上报给Dart端的数据结构
 */
public class DartFileModel {
    /**
     * Read at the top of each method; when InstrumentAPI.support accepts it for that method's id,
     * surgeon$dispatch produces the result instead of the method body.
     */
    private static transient ISurgeon $surgeonFlag;

    @JSONField(name = "domain_id")
    public String domainId;

    @JSONField(name = "drive_id")
    public String driveId;

    @JSONField(name = "parent_file_id")
    public String parentFileId;

    @JSONField(name = "parent_file_path")
    public String parentFilePath;

    /**
     * 文件ID
     */
    @JSONField(name = "file_id")
    public String fileId;

    @JSONField(name = "file_path")
    public String filePath;

    @JSONField(name = "name")
    public String name;

    /**
     * 文件类型
     */
    @JSONField(name = "type")
    public String type;

    @JSONField(name = "file_extension")
    public String fileExtension;

    @JSONField(name = "content_type")
    public String contentType;

    @JSONField(name = "description")
    public String description;

    /**
     * 文件状态
     */
    @JSONField(name = "status")
    public String status;

    /**
     * 是否隐藏。
     * true     隐藏
     * false    不隐藏
     */
    @JSONField(name = "hidden")
    public boolean hidden;

    @JSONField(name = "tags")
    public Map<String, String> tags;

    @JSONField(name = "meta")
    public String meta;

    @JSONField(name = "starred")
    public boolean starred;

    @JSONField(name = "thumbnail")
    public String thumbnail;

    @JSONField(name = "head_revision_id")
    public String headRevisionId;

    @JSONField(name = "content_hash")
    public String contentHash;

    @JSONField(name = "content_hash_name")
    public String contentHashName;

    @JSONField(name = "encrypt_mode")
    public String encryptMode;

    @JSONField(name = "crc64_hash")
    public String crc64Hash;
    /**
     * 文件大小，单位为字节。
     */
    @JSONField(name = "size")
    public Long size;

    @JSONField(name = "category")
    public String category;

    @JSONField(name = "punish_flag")
    public Integer punishFlag;

    /**
     * createdAt, updatedAt and imageTime hold ISO 8601 text produced by DateUtil in
     * fromFileObject, not the FileObject's raw values.
     */
    @JSONField(name = "created_at")
    public String createdAt;

    @JSONField(name = "updated_at")
    public String updatedAt;

    /**
     * 文件拍摄时间
     */
    @JSONField(name = "image_time")
    public String imageTime;

    /**
     * 宽高比
     */
    public Double aspectRatio;

    /**
     * fromFileObject assigns neither url nor downloadUrl, so a model built there carries null in
     * both.
     */
    @JSONField(name = "url")
    public String url;

    @JSONField(name = "download_url")
    public String downloadUrl;

    /**
     * 该图片所包含的标签列表
     */
    @JSONField(name = "labels")
    public List<String> labels;

    /**
     * Copies each getter value straight across, except for size, the three dates and the aspect
     * ratio. fileObject must not be null, because its first getter call would throw. Size example:
     * a "folder" with size 0 gives null, a "folder" with 512 gives 512, and a "file" with 0 gives
     * 0.
     */
    public static DartFileModel fromFileObject(FileObject fileObject) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "430086770")) {
            return (DartFileModel) surgeon.surgeon$dispatch("430086770", new Object[]{fileObject});
        }
        final DartFileModel model = new DartFileModel();
        model.domainId = fileObject.getDomainId();
        model.driveId = fileObject.getDriveId();

        model.parentFileId = fileObject.getParentFileId();
        model.parentFilePath = fileObject.getParentFilePath();
        model.fileId = fileObject.getFileId();
        model.filePath = fileObject.getFilePath();
        model.name = fileObject.getName();
        model.type = fileObject.getType();
        model.fileExtension = fileObject.getFileExtension();
        model.contentType = fileObject.getContentType();
        model.description = fileObject.getDescription();
        model.status = fileObject.getStatus();
        model.hidden = fileObject.isHidden();
        model.tags = fileObject.getTags();
        model.meta = fileObject.getMeta();

        model.starred = fileObject.isStarred();
        model.thumbnail = fileObject.getThumbnail();
        model.headRevisionId = fileObject.getHeadRevisionId();
        model.contentHash = fileObject.getContentHash();
        model.crc64Hash = fileObject.getCrc64Hash();
        // a folder with zero size reports no size at all
        model.size = "folder".equals(fileObject.getType()) && fileObject.getSize() == 0L ? null
                : Long.valueOf(fileObject.getSize());

        model.createdAt = DateUtil.toISO8601DateString(fileObject.getCreatedAt());
        model.updatedAt = DateUtil.toISO8601DateString(fileObject.getUpdatedAt());
        model.imageTime = DateUtil.toISO8601DateString(fileObject.getImageTime());

        model.category = fileObject.getCategory();
        model.labels = fileObject.getLabels();
        model.encryptMode = fileObject.getEncryptMode();
        model.contentHashName = fileObject.getContentHashName();

        model.punishFlag = fileObject.getPunishFlag();
        // The cast to double followed by autoboxing means aspectRatio is a non-null Double
        // whenever this line completes, unlike size.
        model.aspectRatio = (double) fileObject.getAspectRatio();
        return model;
    }

    /**
     * 转成Dart和Native共用的返回值
     *
     * @return Json数据
     */
    @Nullable
    public JSONObject toJSONObject() {
        // Round-trips through text: FastJsonProxy writes this model using the @JSONField names,
        // and org.json parses that string back into an object.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "843121232")) {
            return (JSONObject) surgeon.surgeon$dispatch("843121232", new Object[]{this});
        }
        // Stays null if the serializer returns null or any step throws, so callers must handle a
        // null result, as @Nullable states.
        JSONObject jsonObject = null;
        try {
            final String jsonStr = FastJsonProxy.toJSONString(this);
            if (jsonStr != null) {
                jsonObject = new JSONObject(jsonStr);
            }
        } catch (Exception e) {
            // Any exception from serializing or from JSONObject parsing is only logged here and
            // not rethrown.
            TraceUtil.trace("[DartFileModel] convert JSONObject error: ", e);
        }
        return jsonObject;
    }
}
