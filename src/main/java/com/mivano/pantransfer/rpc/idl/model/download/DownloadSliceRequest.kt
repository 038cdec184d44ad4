/*
 * Request carrying one slice number, written by fastjson as slice_num.
 */
package com.mivano.pantransfer.rpc.idl.model.download

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class DownloadSliceRequest : Serializable {
    @JSONField(name = "slice_num")
    var sliceNum: Int = 0
}
