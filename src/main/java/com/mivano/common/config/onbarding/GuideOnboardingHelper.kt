/*
 * Holds string identifiers for onboarding anchors and codes, and forwards two suspend calls to
 * OnboardRpc: one fetches the onboarding list and the other reports that an onboarding was read.
 * Both return Kotlin Result values, so any failure OnboardRpc wraps reaches the caller untouched.
 * Only the list call reshapes its success value.
 */
package com.mivano.common.config.onbarding

import com.mivano.common.config.onbarding.model.OnboardingReadRequest
import com.mivano.common.config.onbarding.model.OnboardingRequest
import com.mivano.common.config.onbarding.model.OnboardingResponse
import com.mivano.common.config.onbarding.rpc.OnboardRpc
import retrofit2.Response

class GuideOnboardingHelper {
    companion object {
        const val ANCHOR_SIDE_GIFT_CAPSULE = "side_gift_capsule"
        const val ANCHOR_AVATAR_REDDOT = "avatar_reddot"
        const val ANCHOR_SIDE_GIFT_REDDOT = "side_gift_reddot"
        const val ANCHOR_SIDE_SOCIALISATION_REDDOT = "side_referral_reddot"
        const val ANCHOR_SIDE_SETTING_REDDOT = "side_setting_reddot"
        const val ANCHOR_AVATAR = "avatar"
        const val ANCHOR_NAV_TAB_PROJECTION_ROOM = "projection_room"
        const val ANCHOR_HOME_TOP_BANNER = "home_top_banner"
        const val ANCHOR_HOME_TOP_DROPDOWN = "home_top_dropdown"
        const val ANCHOR_DOC_TOPTOAST = "toptoast"
        const val ANCHOR_VIDEO_TOP_BANNER = "video_top_banner"
        const val ANCHOR_UPLOAD_DOWNLOAD_LIST_TOP_BANNER = "upload_download_list_top_banner"
        const val ANCHOR_SIDE_GIFTSIDE = "giftside"
        const val ANCHOR_PLUSSIGN = "plussign"
        const val ANCHOR_HOME_BULLETIN_BOARD = "home_bulletin_board"
        const val ANCHOR_GIFT_LIST_TOP_BANNER = "gift_list_top_banner"
        const val ANCHOR_ALBUM_LIST_TOP_BANNER = "album_list_top_banner"
        const val CODE_UPLOAD_FILE = "uploadfile"
        const val CODE_CLEAN_ALBUM = "cleanAlbum"
        /**
         * Mutable, process-wide holder for a response list; it starts null and none of the methods
         * here assign it, so readers must handle null.
         */
        var lastResponseList: List<OnboardingResponse>? = null



        /**
         * Result.map transforms only a success, turning the response's result field into the
         * returned list; a failure passes through without running the lambda.
         */
        suspend fun getOnboardingList(request: OnboardingRequest): Result<List<OnboardingResponse>>{
            val response = OnboardRpc.getOnboardingList(request)
            return response.map {
                it.result
            }
        }

        suspend fun onboardRead(onboardingReadRequest: OnboardingReadRequest): Result<Response<Unit>>{
            return OnboardRpc.onboardRead(onboardingReadRequest)
        }
    }
}
