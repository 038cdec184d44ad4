/*
 * Names one file by path and name, both defaulting to empty strings.
 */
package com.mivano.databox.idl.model.backup

import java.io.Serializable

class UpdateBackedUpFileRequest(val path: String = "", val name: String = "") : Serializable
