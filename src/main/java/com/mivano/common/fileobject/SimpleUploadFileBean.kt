/*
 * Minimal mutable UploadFileBean whose realFileType simply reports the optional type given at
 * construction.
 */
package com.mivano.common.fileobject

class SimpleUploadFileBean(override var filePath: String, override var nameConflictPolicy: NameConflictPolicyEnum? = null, var type: Int? = null) :
    UploadFileBean {
    /**
     * Backed by the mutable type field, so reassigning type changes what realFileType returns.
     */
    override val realFileType: Int?
        get() = type
}
