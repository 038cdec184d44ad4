/*
 * Holds a received privacy share's details, built either from a SharePrivacyReceiveResponse or
 * from only an id, source and error code. The response build copies the share fields and maps the
 * response's creator into the nested user info model. The error-code build leaves every other
 * field null. The outer and nested classes are both Serializable.
 */
package com.mivano.databox.community.share.receive.model

import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.idl.`object`.file.ShareSource
import com.mivano.databox.receive.idl.model.SharePrivacyReceiveResponse
import java.io.Serializable

class SharePrivacyReceiveModel(val shareId: String? = null, val name: String? = null, val expiration: String? = null,
									val creator: SharePrivacyReceiveUserInfoModel? = null, val previewFileList: List<FileModel>? = null,
									val source: ShareSource? = null) : Serializable {

	companion object {

		fun build(response: SharePrivacyReceiveResponse, source: ShareSource?): SharePrivacyReceiveModel {
			val creatorInfo = response.creator
			// A null response creator gives a null creator, not an empty user info model.
			val creator = if (creatorInfo != null) {
				SharePrivacyReceiveUserInfoModel(userId = creatorInfo.userId, displayName = creatorInfo.displayName,
						avatar = creatorInfo.avatar, identity = creatorInfo.identity)
			} else {
				null
			}
			return SharePrivacyReceiveModel(shareId = response.shareId, name = response.name, expiration = response.expiration,
					creator = creator, previewFileList = response.previewFileList, source = source)
		}

		fun build(shareId: String?, errorCode: String, shareSource: ShareSource?): SharePrivacyReceiveModel {
			// errorCode is not a constructor parameter, so it is set on the instance after
			// construction.
			return SharePrivacyReceiveModel(shareId = shareId, source = shareSource).let {
				it.errorCode = errorCode
				it
			}
		}
	}

	var errorCode: String? = null

	class SharePrivacyReceiveUserInfoModel(var userId: String? = null, var displayName: String? = null,
												var avatar: String? = null, var identity: String? = null) : Serializable {

	}

}
