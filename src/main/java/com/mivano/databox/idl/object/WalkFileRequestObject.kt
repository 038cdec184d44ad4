/*
 * Builds list-file requests for walking a folder, either within a drive or within a share, and
 * reuses the parent's request mapping with a fixed page size.
 */
package com.mivano.databox.idl.`object`

import com.mivano.databox.idl.model.ListFileRequest

class WalkFileRequestObject : ListFileRequestObject() {
    companion object {
        @JvmStatic
        fun newInstance(
            parentFileId: String?,
            marker: String?,
            driveId: String
        ): WalkFileRequestObject {
            val walkFileRequest = WalkFileRequestObject()
            walkFileRequest.parentFileId = parentFileId
            walkFileRequest.marker = marker
            walkFileRequest.driveId = driveId
            return walkFileRequest
        }

        /**
         * The share variant sets shareId and shareToken and leaves driveId unset here.
         */
        @JvmStatic
        fun newShareInstance(
            parentFileId: String?,
            marker: String?,
            shareId: String,
            shareToken: String
        ): WalkFileRequestObject {
            val walkFileRequest = WalkFileRequestObject()
            walkFileRequest.parentFileId = parentFileId
            walkFileRequest.marker = marker
            walkFileRequest.shareId = shareId
            walkFileRequest.shareToken = shareToken
            return walkFileRequest
        }
    }


    override fun toModel(): ListFileRequest {
        val request = super.toModel()
        // After super.toModel() builds the rest of the request, the limit is overwritten with 800.
        request.limit = 800
        return request
    }
}
