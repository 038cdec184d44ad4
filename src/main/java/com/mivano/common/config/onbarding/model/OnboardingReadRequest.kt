/*
 * Serializable request carrying a single id under JSON key "id".
 */
package com.mivano.common.config.onbarding.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class OnboardingReadRequest(@JSONField(name = "id") val id: String) : Serializable
