/*
 * Builds list-file requests that behave like the parent ListFileRequestObject except that the
 * model they produce carries a limit of 800. Two factory methods fill in either a drive-scoped
 * request or a share-scoped one. Each method first asks InstrumentAPI whether the companion's
 * surgeon hook supports its key. If it does, the method returns whatever the hook's dispatch
 * returns and skips its own body.
 */
package com.mivano.databox.filepages.service.idl.`object`

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.documentsupport.service.idl.file.ListFileRequest
import com.mivano.databox.documentsupport.service.idl.file.ListFileRequestObject

class WalkFileRequestObject : ListFileRequestObject() {
    companion object {
        /**
         * Drive variant: sets parentFileId, marker and driveId only, leaving shareId and
         * shareToken untouched. parentFileId and marker may be null.
         */
        @JvmStatic
        fun newInstance(parentFileId: String?, marker: String?, driveId: String): WalkFileRequestObject {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "253729413")) {
                return surgeon!!.`surgeon$dispatch`("253729413", arrayOf<Any?>(this, parentFileId, marker, driveId)) as WalkFileRequestObject
            }
            return WalkFileRequestObject().apply {
                this.parentFileId = parentFileId
                this.marker = marker
                this.driveId = driveId
            }
        }

        /**
         * Share variant: sets shareId and shareToken in place of driveId, which this method never
         * assigns.
         */
        @JvmStatic
        fun newShareInstance(
            parentFileId: String?,
            marker: String?,
            shareId: String,
            shareToken: String
        ): WalkFileRequestObject {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "363019044")) {
                return surgeon!!.`surgeon$dispatch`("363019044", arrayOf<Any?>(this, parentFileId, marker, shareId, shareToken)) as WalkFileRequestObject
            }
            return WalkFileRequestObject().apply {
                this.parentFileId = parentFileId
                this.marker = marker
                this.shareId = shareId
                this.shareToken = shareToken
            }
        }

        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }

    /**
     * Lets the parent map the fields to a ListFileRequest, then overwrites its limit. Every
     * request built through this class therefore carries limit 800, whatever the parent set.
     */
    override fun toModel(): ListFileRequest {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "711750249")) {
            return surgeon!!.`surgeon$dispatch`("711750249", arrayOf<Any?>(this)) as ListFileRequest
        }
        return super.toModel().apply {
            limit = 800
        }
    }
}
