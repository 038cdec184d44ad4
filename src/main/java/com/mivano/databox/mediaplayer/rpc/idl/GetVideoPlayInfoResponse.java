/*
 * Like the audio response, the play info list arrives under template_list and lands in
 * playInfoModels.
 */
package com.mivano.databox.mediaplayer.rpc.idl;

import com.alibaba.fastjson.annotation.JSONField;
import com.mivano.databox.filecore.idl.model.PlayInfoModel;

import java.io.Serializable;
import java.util.List;

public class GetVideoPlayInfoResponse implements Serializable {

    @JSONField(name = "template_list")
    public List<PlayInfoModel> playInfoModels;
}
