/*
 * Serializable event whose single flag, immediately, defaults to false.
 */
package com.mivano.databox.crash

import java.io.Serializable

data class BehaviorReporterEvent(
    var immediately: Boolean = false,
) : Serializable
