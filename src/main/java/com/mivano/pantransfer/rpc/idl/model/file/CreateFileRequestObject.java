/*
 * Caller-side form of a file-creation request: code sets public fields directly, then calls
 * toModel to get the wire object sent to the server. toModel copies each field across, turns part
 * entries into PartInfo, picks the proof subclass when proofCode is set, and derives checkNameMode
 * from the overwrite and autoRename flags. Each call builds a new model, but tags, imageMeta and
 * videoMeta are assigned by reference, so the model and this object share those maps. proofCode
 * and the two flags have no field of the same name in the model and only steer its shape.
 */
package com.mivano.pantransfer.rpc.idl.model.file;

import androidx.annotation.NonNull;

import com.mivano.common.util.CollectionUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CreateFileRequestObject {
    public String driveId;
    public String contentType;
    public String shareId;
    public String name;
    public String parentFileId;
    public String parentFilePath;
    public long size;
    public String type;
    public boolean hidden;
    public String description;
    public Object tags;
    public String meta;
    public String preHash;
    public String contentHash;
    public List<CreateFileRequestPartInfoObject> partInfoList;
    public boolean autoRename;
    public boolean overwrite;
    public String boundId;
    public String createScene;
    public String deviceName;
    public String contentHashName;
    public Map<String,BigInteger> imageMeta;
    public Map<String,Object> videoMeta;
    public String userMeta;

    public String localCreatedAt;
    public String localModifiedAt;
    public String proofCode;

    /**
     * Defaults give autoRename true and overwrite false, so a bare object maps to the auto_rename
     * mode.
     */
    public CreateFileRequestObject() {
        autoRename = true;
        overwrite = false;
    }

    /**
     * Chains to this() first so the two flag defaults also hold for this constructor; all other
     * fields stay null or zero.
     */
    public CreateFileRequestObject(String name, String parentFileId, String type, String contentType, @NonNull String driveId) {
        this();
        this.driveId = driveId;
        this.name = name;
        this.parentFileId = parentFileId;
        this.type = type;
        this.contentType = contentType;
    }

    /**
     * Returns a new model on every call; the caller can change this object afterwards without
     * touching models already built.
     */
    public CreateFileRequest toModel() {
        CreateFileRequest createFileRequest = null;
        // A non-null proofCode selects the subclass, whose constructor also sets proof_version to
        // "v1"; with a null proofCode neither proof key is filled.
        if (proofCode != null) {
            createFileRequest = new CreateFileWithProofRequest(proofCode);
        } else {
            createFileRequest = new CreateFileRequest();
        }
        createFileRequest.driveId = this.driveId;
        createFileRequest.shareId = this.shareId;
        createFileRequest.name = this.name;
        createFileRequest.parentFileId = this.parentFileId;
        createFileRequest.parentFilePath = this.parentFilePath;
        createFileRequest.size = this.size;
        createFileRequest.type = this.type;
        createFileRequest.hidden = this.hidden;
        createFileRequest.description = this.description;
        createFileRequest.tags = this.tags;
        createFileRequest.meta = this.meta;
        createFileRequest.preHash = this.preHash;
        createFileRequest.contentHash = this.contentHash;
        createFileRequest.contentHashName = this.contentHashName;
        createFileRequest.contentType = this.contentType;
        // The model always gets its own fresh list, so it is never null; it stays empty when there
        // are no source parts.
        createFileRequest.partInfoList = new ArrayList<>();
        createFileRequest.boundId = this.boundId;
        createFileRequest.createScene = this.createScene;
        createFileRequest.deviceName = this.deviceName;
        if (CollectionUtil.isNotEmpty(partInfoList)) {
            for (CreateFileRequestPartInfoObject partInfo : partInfoList) {
                // Null entries are skipped, so a source list [p1, null, p3] yields two PartInfo
                // entries with p1 and p3's numbers and sizes.
                if (partInfo != null) {
                    createFileRequest.partInfoList.add(partInfo.toModel());
                }
            }
        }
        // Plain reference copies: changes made later to these maps through this object also show
        // in the model.
        createFileRequest.imageMeta = this.imageMeta;
        createFileRequest.videoMeta = this.videoMeta;
        createFileRequest.userMeta = this.userMeta;

        createFileRequest.localCreatedAt = this.localCreatedAt;
        createFileRequest.localModifiedAt = this.localModifiedAt;

        // overwrite is tested before autoRename, so when both are true the request carries
        // "overwrite".
        if (overwrite) {
            //与autoRename二选一即可
            createFileRequest.checkNameMode = CreateFileRequest.CHECK_NAME_MODE_OVERWRITE;
        } else {
            if (autoRename) {
                createFileRequest.checkNameMode = CreateFileRequest.CHECK_NAME_MODE_AUTO_RENAME;
            } else {
                createFileRequest.checkNameMode = CreateFileRequest.CHECK_NAME_MODE_AUTO_RENAME;
            }
        }
        return createFileRequest;
    }

    /**
     * Debug string made by plain concatenation, so null fields print as the text null.
     */
    @Override
    public String toString() {
        return "CreateFileRequestObject{" +
                "driveId='" + driveId + '\'' +
                ", shareId='" + shareId + '\'' +
                ", name='" + name + '\'' +
                ", parentFileId='" + parentFileId + '\'' +
                ", parentFilePath='" + parentFilePath + '\'' +
                ", size=" + size +
                ", type='" + type + '\'' +
                ", hidden=" + hidden +
                ", description='" + description + '\'' +
                ", tags=" + tags +
                ", meta='" + meta + '\'' +
                ", preHash='" + preHash + '\'' +
                ", contentHash='" + contentHash + '\'' +
                ", contentType='" + contentType + '\'' +
                ", partInfoList=" + partInfoList +
                ", imageMeta=" + imageMeta +
                ", videoMeta=" + videoMeta +
                ", userMeta='" + userMeta + '\'' +
                ", autoRename=" + autoRename +
                '}';
    }
}
