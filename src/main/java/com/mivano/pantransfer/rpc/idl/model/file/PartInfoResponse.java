/*
 * Reply entry giving, for one part number, the URL to which its data is uploaded.
 */
package com.mivano.pantransfer.rpc.idl.model.file;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PartInfoResponse implements Serializable {
    @JSONField(name = "part_number")
    public int partNumber;
    @JSONField(name = "upload_url")
    public String uploadUrl;
}
