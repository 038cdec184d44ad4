/*
 * Top-level JSON wrapper; MobileConfig reads result.client from it after parsing.
 */
package com.mivano.common.config.mobile

import java.io.Serializable

class ConfigResponse : Serializable {

    var result: Result? = null
}
