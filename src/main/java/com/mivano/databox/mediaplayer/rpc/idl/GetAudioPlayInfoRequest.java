/*
 * Request body carrying drive and file ids, written by fastjson under the drive_id and file_id
 * keys.
 */
package com.mivano.databox.mediaplayer.rpc.idl;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GetAudioPlayInfoRequest implements Serializable {

    @JSONField(name = "drive_id")
    public String driveId;

    @JSONField(name = "file_id")
    public String fileId;

}
