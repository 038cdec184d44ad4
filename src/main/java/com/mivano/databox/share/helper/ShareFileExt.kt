/*
 * Both overloads count a file as trashed in shares when its id is null or empty, or its trash flag
 * is set.
 */
package com.mivano.databox.share.helper

import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.idl.`object`.file.FileObject

fun FileObject.isShareTrashed(): Boolean = fileId.isNullOrEmpty() || isTrashed

fun FileModel.isShareTrashed(): Boolean = fileId.isNullOrEmpty() || trashed
