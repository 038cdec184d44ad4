/*
 * Folder object for a share link, keyed by the transfer id, with a blank name.
 */
package com.mivano.databox.filecore.idl.`object`.file

class ShareLinkFolderFileObject(transferId: String) : FolderFileObject() {
    init {
        this.fileId = transferId
        this.name = ""
    }
}
