/*
 * Serializable fastjson model for one nullable flag, so null stays distinct from true and false.
 */
package com.mivano.databox.filepages.service.idl

import com.alibaba.fastjson.annotation.JSONField
import org.jetbrains.annotations.Nullable
import java.io.Serializable

class FolderCoverConfig : Serializable {
    @JSONField(name = "enable")
    @Nullable
    var enable: Boolean? = null
}
