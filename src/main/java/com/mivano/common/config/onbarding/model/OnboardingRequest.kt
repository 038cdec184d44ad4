/*
 * Serializable request holding an optional anchor, null until set, under JSON key "anchor".
 */
package com.mivano.common.config.onbarding.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class OnboardingRequest : Serializable {
    @JSONField(name = "anchor")
    var anchor: String? = null
}
