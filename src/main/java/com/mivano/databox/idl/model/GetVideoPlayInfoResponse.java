/*
 * Response body whose JSON template_list array is mapped into the playInfoModels list, so the
 * field name and the key differ.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class GetVideoPlayInfoResponse implements Serializable {

    @JSONField(name = "template_list")
    public List<PlayInfoModel> playInfoModels;
}
