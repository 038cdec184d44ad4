/*
 * Collects the fields of a file-creation call and converts them into a CreateFileRequest model.
 * The five-argument constructor fills the basic identity fields and falls back to the default
 * drive id from DriveManager; all other fields are set directly. toModel picks the subclass that
 * carries a proof when proofCode is set, copies each field, and rebuilds the part list item by
 * item.
 */
package com.mivano.databox.idl.object;

import com.mivano.databox.idl.model.CreateFileRequest;
import com.mivano.databox.idl.model.CreateFileWithProofRequest;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.DriveManager;
import com.mivano.common.util.CollectionUtil;

public class CreateFileRequestObject {

    public CreateFileRequestObject(){
    }

    /**
     * Only driveId gets a fallback; a null name, parent id, type or content type is stored as
     * given.
     */
    public CreateFileRequestObject(String name, String parentFileId, String type, String contentType, String driveId) {
        if (driveId == null) {
            driveId = DriveManager.getInstance().getDefaultDriveId();
        }
        this.driveId = driveId;
        this.name = name;
        this.parentFileId = parentFileId;
        this.type = type;
        this.contentType = contentType;
    }

    /**
     * When non-null, toModel hands it to a CreateFileWithProofRequest instead of building a plain
     * CreateFileRequest.
     */
    public String proofCode;
    public String driveId;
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
    public String contentHashName;
    public String contentType;
    public List<CreateFileRequestPartInfoObject> partInfoList;
    public Map<String, BigInteger> imageMeta;
    public Map<String, Object> videoMeta;
    public String userMeta;
    /**
     * Boxed, so null carries into the model as null rather than false.
     */
    public Boolean autoRename;

    public CreateFileRequest toModel() {
        CreateFileRequest ret;
        if (proofCode != null) {
            ret = new CreateFileWithProofRequest(proofCode);
        } else {
            ret = new CreateFileRequest();
        }
        ret.driveId = this.driveId;
        ret.shareId = this.shareId;
        ret.name = this.name;
        ret.parentFileId = this.parentFileId;
        ret.parentFilePath = this.parentFilePath;
        ret.size = this.size;
        ret.type = this.type;
        ret.hidden = this.hidden;
        ret.description = this.description;
        ret.tags = this.tags;
        ret.meta = this.meta;
        ret.preHash = this.preHash;
        ret.contentHash = this.contentHash;
        ret.contentHashName = this.contentHashName;
        ret.contentType = this.contentType;
        // Always a fresh list, so the model never gets null here. A null or empty source gives an
        // empty list and null items are skipped; for example, [p1, null, p2] yields two PartInfo
        // entries.
        ret.partInfoList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(this.partInfoList)) {
            for (CreateFileRequestPartInfoObject item : this.partInfoList) {
                if (item == null) {
                    // 卫语句
                    continue;
                }
                ret.partInfoList.add(item.toModel());
            }
        }
        // The meta maps are assigned by reference, so later edits to them also show up in the
        // model.
        ret.imageMeta = this.imageMeta;
        ret.videoMeta = this.videoMeta;
        ret.userMeta = this.userMeta;
        ret.autoRename = this.autoRename;
        return ret;
    }

    /**
     * Leaves out proofCode and contentHashName, so neither appears in the printed form.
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
