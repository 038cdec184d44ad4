/*
 * Describes one capability limit scene by its scene code, display link and tip, and maps scene
 * codes to analysis codes. mapAnalysisCode compares a scene string against the companion constants
 * and returns a fixed code for each known scene, or an empty string otherwise. The three fields
 * default to empty strings rather than null.
 */
package com.mivano.databox.account.service.idl

import java.io.Serializable

/**
 * 限制用户多媒体能力
 */
class UserCapacityLimitScene : Serializable {

        //scene: 用来区分产线限制，一个用户有可能同时有多条产线在限制，以便于前端按需分别展示
        //取值：
        //- common.video.play 播放功能限制
        //- audio.play 音频播放功能限制
        //- share.create 分享创建功能限制
        //- share.copy 转存功能限制
        //- file.upload 文件上传功能限制
        //- hd.720p 视频720P播放功能限制
        //- sd.480p 视频480P播放功能限制
        //- download.speed 下载速度限制
        //- fastTransfer.create 快传创建
        //- bookRoom.read 电子书阅读限制
        //- fastTransfer.copy 快传转存
        var scene:String = ""

        //该场景下需要前端展示的额外信息，如跳转路径
        var actionUrl:String = ""

        //该场景的文案提醒
        var tip:String = ""

    /**
     * Prints all three fields with each value quoted, for example
     * UserCapacityLimitScene(scene='file.upload', actionUrl='', tip='').
     */
    override fun toString(): String {
        return "UserCapacityLimitScene(scene='$scene', actionUrl='$actionUrl', tip='$tip')"
    }

    companion object{
        //文件上传功能限制
        const val FILE_UPLOAD = "file.upload"

        //下载速度限制
        const val DOWNLOAD_SPEED = "download.speed"

        //分享创建功能限制
        const val SHARE_CREATE = "share.create"

        //快传创建功能限制
        const val FAST_TRANSFER_CREATE = "fastTransfer.create"

        /**
         * This scene has no branch in mapAnalysisCode, so it maps to an empty string, as do
         * COMMON_VIDEO_PLAY and null.
         */
        const val DOWNLOAD_V2_SPEED = "downloadV2.speed"

        //通用视频播放能力
        const val COMMON_VIDEO_PLAY = "common.video.play"

        //音频播放能力
        const val AUDIO_PLAY = "audio.play"

        //电子书阅读能力
        const val BOOK_ROOM_READ = "bookRoom.read"

        //720P视频播放能力
        const val VIDEO_HD = "hd.720p"

        //480P视频播放能力
        const val VIDEO_SD = "sd.480p"

        //转存（复制）功能
        const val SHARE_TRANSFER = "share.copy"

        //快传转存
        const val FAST_TRANSFER = "fastTransfer.copy"

        /**
         * 映射限流场景code
         */
        fun mapAnalysisCode(scene :String?):String{
            return when(scene){
                FILE_UPLOAD -> "upload_limit"
                DOWNLOAD_SPEED -> "download_speed_limit"
                SHARE_CREATE -> "share_limit"
                // Two scenes share one code here: share.copy and fastTransfer.copy both give
                // save_limit, and both video resolutions likewise give video_limit.
                SHARE_TRANSFER,FAST_TRANSFER->"save_limit"
                FAST_TRANSFER_CREATE -> "fast_trans_limit"
                VIDEO_SD,VIDEO_HD -> "video_limit"
                AUDIO_PLAY -> "audio_limit"
                BOOK_ROOM_READ -> "ebook_limit"
                else -> ""
            }
        }
    }

}
