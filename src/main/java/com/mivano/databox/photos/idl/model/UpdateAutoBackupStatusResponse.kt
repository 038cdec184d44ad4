/*
 * Immutable, serializable reply carrying only the boolean result of the update.
 */
package com.mivano.databox.photos.idl.model

import java.io.Serializable

class UpdateAutoBackupStatusResponse(val result: Boolean) : Serializable
