/*
 * Contract for an upload request: a mutable path and conflict policy, plus a read-only file type
 * that implementers compute themselves.
 */
package com.mivano.common.fileobject

interface UploadFileBean {
    var filePath: String
    val realFileType: Int?
    var nameConflictPolicy: NameConflictPolicyEnum?
}
