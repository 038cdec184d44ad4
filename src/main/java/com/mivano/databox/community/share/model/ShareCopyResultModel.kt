/*
 * Carries the outcome of saving shared files into the user's drive: the file ids saved, whether
 * only part of the save succeeded, and the target drive and folder. The constructor values are
 * fixed at creation, while couponResponse starts null and may be filled in afterwards. Every
 * accessor first offers the call to the surgeon hook in the companion and returns the hook's value
 * when that key is supported.
 */
package com.mivano.databox.community.share.model

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.documentsupport.service.idl.batch.CouponResponse

class ShareCopyResultModel(
    saveSuccessFileIds: List<String>,
    isPartSuccess: Boolean,
    toDriveId: String?,
    toParentFileId: String?,
    toParentFileName: String?
) {

    /**
     * This is the only mutable property; it stays null until a caller sets it, so readers must
     * handle its absence.
     */
    var couponResponse: CouponResponse? = null
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "1296836571")) {
                return surgeon!!.`surgeon$dispatch`("1296836571", arrayOf<Any?>(this)) as CouponResponse?
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "993641205")) {
                surgeon!!.`surgeon$dispatch`("993641205", arrayOf<Any?>(this, value))
                return
            }
            // When the hook handles the setter's key this line is skipped, and the old value stays
            // in place.
            field = value
        }

    /**
     * 转存到用户网盘成功的列表
     */
    @Suppress("UNCHECKED_CAST")
    val saveSuccessFileIds: List<String> = saveSuccessFileIds
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "1430460933")) {
                return surgeon!!.`surgeon$dispatch`("1430460933", arrayOf<Any?>(this)) as List<String>
            }
            // Returns the list given to the constructor.
            return field
        }


    /**
     * 是否部分成功
     */
    val isPartSuccess: Boolean = isPartSuccess
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "630561964")) {
                return surgeon!!.`surgeon$dispatch`("630561964", arrayOf<Any?>(this)) as Boolean
            }
            // Fixed at construction alongside saveSuccessFileIds; reading it does not look at the
            // list.
            return field
        }


    /**
     * 保存的目标位置 driveId
     */
    val toDriveId: String? = toDriveId
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1848291240")) {
                return surgeon!!.`surgeon$dispatch`("-1848291240", arrayOf<Any?>(this)) as String?
            }
            // The target location fields are nullable, so readers cannot assume a drive or folder
            // is known.
            return field
        }


    /**
     * 保存的目标位置 parentFileId
     */
    val toParentFileId: String? = toParentFileId
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "597112452")) {
                return surgeon!!.`surgeon$dispatch`("597112452", arrayOf<Any?>(this)) as String?
            }
            return field
        }


    /**
     * 保存的目标位置 parentFilename
     */
    val toParentFileName: String? = toParentFileName
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1629668236")) {
                return surgeon!!.`surgeon$dispatch`("-1629668236", arrayOf<Any?>(this)) as String?
            }
            return field
        }

    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
