/*
 * Builds the folder entry for one special folder kind from a type string and a drive id, and fills
 * in defaults for fields that are missing. The init block writes every field through the
 * FolderFileObject setters. It takes the id and display name from the type when none is given,
 * then sets the special index and file type from that same string. Each getter and method first
 * asks InstrumentAPI whether the surgeon hook supports its string key. If it does, the method
 * returns the hook's result and skips its own body. The three overrides report true unless the
 * hook answers instead.
 */
package com.mivano.databox.filecore.idl.`object`.file

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.fileobject.SpecialFolderTypeEnum
import com.mivano.common.fileobject.filetype.SpecialFolderType
import com.mivano.databox.filecore.R

class SpecialFolderFileObject(
    specialFolderObjectType: String,
    driveId : String,
    fileId: String? = null,
    name: String? = null,
    tag: String? = null,
    thumbnail : String? = null,
    createdAt : Long? = null,
    updatedAt : Long? = null,
    url : String? = null,
    redirectUrl: String? = null
): FolderFileObject() {

    var tag: String? = tag
        get() {
            val surgeon = surgeonFlag
            if (InstrumentAPI.support(surgeon, "-908892538")) {
                return surgeon!!.`surgeon$dispatch`("-908892538", arrayOf<Any?>(this)) as String?
            }
            return field
        }
        private set

    var redirectUrl: String? = redirectUrl
        get() {
            val surgeon = surgeonFlag
            if (InstrumentAPI.support(surgeon, "-709867681")) {
                return surgeon!!.`surgeon$dispatch`("-709867681", arrayOf<Any?>(this)) as String?
            }
            return field
        }
        private set

    init {

        // Null and empty ids are both treated as missing, so fileId "" with type "X" gives an id
        // of "X".
        setFileId((if(fileId.isNullOrEmpty()) null else fileId)
            ?: specialFolderObjectType
        )
        // The parent is always "root", whatever type is passed.
        setParentFileId("root")
        setDriveId(driveId)

        // Uses the same empty-to-null fallback as the id, so a blank name gets the localized label
        // for the type.
        setName((if(name.isNullOrEmpty()) null else name)
            ?: getNameByType(specialFolderObjectType))


        setThumbnail(thumbnail)
        // Null timestamps are stored as 0L, never null.
        setCreatedAt(createdAt ?: 0L)
        setUpdatedAt(updatedAt ?: 0L)

        setType(specialFolderObjectType)

        setUrl(url)

        // Both calls take the raw constructor string rather than reading getType back, so they
        // match the type set just above.
        setSpecialIndexByType(specialFolderObjectType)
        setSpecialFileType(specialFolderObjectType)
    }

    private fun setSpecialIndexByType(specialFolderObjectType: String) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-1865003862")) {
            surgeon!!.`surgeon$dispatch`(
                "-1865003862",
                arrayOf<Any?>(this, specialFolderObjectType)
            )
            return
        }
        // Scans every enum entry without breaking, so if several entries share a type the last
        // one's index wins. If none matches, specialIndex keeps whatever value it already had.
        for (sfte in SpecialFolderTypeEnum.values()) {
            if (specialFolderObjectType == sfte.type) {
                this.specialIndex = sfte.index
            }
        }
    }

    private fun getNameByType(specialFolderObjectType: String): String {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "883948316")) {
            return surgeon!!.`surgeon$dispatch`(
                "883948316",
                arrayOf<Any?>(this, specialFolderObjectType)
            ) as String
        }
        // Three known types get their own label and any other string gets the unknown-source
        // label.
        return when {
            specialFolderObjectType == SpecialFolderTypeEnum.FROM_ALBUM.type ->
                ContextUtils.getString(R.string.special_folder_come_from_album)
            specialFolderObjectType == SpecialFolderTypeEnum.SAFE_BOX.type ->
                ContextUtils.getString(R.string.special_folder_safebox)
            specialFolderObjectType == SpecialFolderTypeEnum.FROM_PRIVATE_SHARE.type ->
                ContextUtils.getString(R.string.special_folder_come_from_private_share)
            else ->
                ContextUtils.getString(R.string.special_folder_come_from_unknown)
        }
    }

    private fun setSpecialFileType(specialFolderObjectType: String) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1032797499")) {
            surgeon!!.`surgeon$dispatch`(
                "1032797499",
                arrayOf<Any?>(this, specialFolderObjectType)
            )
            return
        }
        // The file type wraps the same string that was stored by setType.
        setFileType(SpecialFolderType(specialFolderObjectType))
    }

    fun getSpecialFolderObjectType(): String? {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-1436268948")) {
            return surgeon!!.`surgeon$dispatch`("-1436268948", arrayOf<Any?>(this)) as String?
        }
        // Returns the type stored in init, or a later setType value, rather than keeping its own
        // copy.
        return getType()
    }

    /**
     * Always true in local code.
     */
    override fun isSpecialToTop(): Boolean {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "861884791")) {
            return surgeon!!.`surgeon$dispatch`(
                "861884791",
                arrayOf<Any?>(this)
            ) as Boolean
        }
        return true
    }

    /**
     * Always true in local code, which signals that clicks on this folder are handled specially.
     */
    override fun hasSpecialClickEvent(): Boolean {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1239195345")) {
            return surgeon!!.`surgeon$dispatch`(
                "1239195345",
                arrayOf<Any?>(this)
            ) as Boolean
        }
        return true
    }

    /**
     * Always true in local code, which hides file operations for these folders.
     */
    override fun isFileOperationHidden(): Boolean {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1683694693")) {
            return surgeon!!.`surgeon$dispatch`(
                "1683694693",
                arrayOf<Any?>(this)
            ) as Boolean
        }
        return true
    }

    companion object {
        // Hotfix hook; when set, calls may be dispatched to a patch
        private var surgeonFlag: ISurgeon? = null
    }
}
