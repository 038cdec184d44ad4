/*
 * Wraps one nullable spm string, written and read under the JSON key spm.
 */
package com.mivano.databox.account.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class LogRegSourceRequest (
    @JSONField(name="spm")
    var spm: String? = null
) : Serializable {

}
