/*
 * Wraps a list of FileModel entries, which stays empty until assigned.
 */
package com.mivano.databox.idl.model.backup

import com.mivano.databox.idl.model.FileModel

import java.io.Serializable

class GetSystemFileInfoListResponse : Serializable {
    var items = listOf<FileModel>()
}
