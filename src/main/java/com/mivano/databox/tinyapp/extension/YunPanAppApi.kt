/*
 * Declares the native operations that a page can call through the JS bridge. They cover file
 * preview, picking and upload, account and auth data, voice recognition, tracking, backup
 * settings, and messaging. Every method returns Unit and takes the calling Activity, the caller's
 * appId and a NativeCallFunction, with the callback always last, so the callback is the handle
 * given for replying to the page. All parameters but one are nullable, so each implementation has
 * to handle missing values itself.
 */
package com.mivano.databox.tinyapp.extension

import android.app.Activity
import com.alibaba.fastjson.JSONObject
import com.mivano.databox.pha.model.CacheImageParam
import com.github.lzyzsd.jsbridge.NativeCallFunction

interface YunPanAppApi {
    fun previewFileInYunpan(driveId: String?, fileId: String?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?)
    fun saveFileToYunpan(url: String?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?)
    fun getYunpanUserInfo(activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?)
    /**
     * count, filter, excludeTypes and checkShared may all be null. Because count is an Int?, a
     * missing value is distinct from zero, and the implementation chooses each default.
     */
    fun chooseYunpanFile(title: String?, count: Int?, filter: Array<String>?, excludeTypes: Array<String>?, checkShared: Boolean?, source: String?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?)
    fun getAuthCode(apiName: String?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?)
    fun openSharePage(apiName: String?, shareId: String?, password: String?, from: String?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?)
    fun getAccessToken(activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?)
    fun getDeviceInfo(activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?)
    fun startVoiceRecognition(activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?)
    fun stopVoiceRecognition(activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?)
    /**
     * driveIdList, orderBy and query are shared with chooseADriveFile, which adds count and an
     * actionTitle.
     */
    fun browseADriveFile(title: String?, driveIdList: List<String>?, orderBy: String?, query: String?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?)
    /**
     * Takes a page name, page SPM, key and argument map from the page. Here args is a Map<String,
     * String> with non-null values, unlike the nullable-valued maps that SpmHelper builds.
     */
    fun aDriveTrack(
        pageName: String?,
        pageSPM: String?,
        key: String?,
        args: Map<String, String>?,
        activity: Activity?,
        appId: String?,
        bridgeCallback: NativeCallFunction?
    )
    fun chooseADriveFile(title: String?, count: Int?, driveIdList: List<String>?, orderBy: String?, query: String?, actionTitle: String?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?)
    fun reportLogger(message: String?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?)
    fun getOpenUserData(activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?)
    fun tingwuTransIdCallBack(driveId: String?, fileId: String?, transId: String?, tingWuUid: String?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?)
    fun getCloudFileInfo(driveId: String?, fileId: String?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?)
    fun updateYunpanClient(activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?)
    fun updateAlipayClient(activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?)
    /**
     * header and formData arrive as fastjson JSONObject values rather than typed maps. hideLoading
     * is nullable, so a missing flag needs a chosen default.
     */
    fun uploadLocalFile(
        url: String?,
        filePath: String?,
        fileName: String?,
        hideLoading: Boolean?,
        header: JSONObject?,
        formData: JSONObject?,
        activity: Activity?,
        appId: String?,
        bridgeCallback: NativeCallFunction?
    )

    //base h5 jsbridge
    fun setNavigationBar(isHidden: Boolean?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?)
    fun getAutoBackupStatus(activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?)
    /**
     * from sits between appId and bridgeCallback, so positional calls must pass it third.
     */
    fun setAutoBackupStatus(activity: Activity?, appId: String?, from: String?, bridgeCallback: NativeCallFunction?)
    fun chooseImage(sourceType: Array<String>?, count: Int?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?)
    fun chooseLocalFile(count: Int?, multiSelection: Boolean?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?)
    fun getCloudImageInfo(driveId: String?, fileId: String?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?)

    /**
     * Every method from here to the end except fishLuckBottle takes an apiName as its first
     * parameter, alongside the appId.
     */
    fun generateStandardAppCid(apiName: String?, uid: String?, receiverId: String?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?)
    fun isStandardSingleChat(apiName: String?, cid: String?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?)
    fun fishLuckBottle(activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?)
    fun createConversation(apiName: String?, userId: String?, conversationId: String?, uids: List<String>?, ext:Map<String,String>? ,ctx:Map<String, String>?, isLocal:Boolean?,  activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?)
    /**
     * receiverIds is the only non-nullable parameter in the interface, so a caller must always
     * supply a list, possibly empty. type and callbackCtx stay optional.
     */
    fun sendMessage(apiName: String?, appCid: String?, receiverIds: List<String>, jsonData: String?, title: String?, summary: String?, type: Int?, callbackCtx: Map<String, String>?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?)
    fun readMessage(apiName: String?, conversationId: String?, mids: List<String>?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?)
    /**
     * limit is an Int? and cursor a Long?, so either may be absent and the implementation must
     * pick its own value.
     */
    fun fetchMessages(apiName: String?, uid: String?, conversationId: String?, limit: Int?, cursor: Long?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?)
    fun getRedPoint(apiName: String?, userId: String?, conversationId: String?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?)
    fun clearRedPoint(apiName: String?, userId: String?, conversationId: String?, mids: List<String>?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?)
    fun clearMessage(apiName: String?, conversationId: String?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?)
    fun deleteMessage(apiName: String?, userId: String?, conversationId: String?, mids: List<String>?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?)
    fun hideConversation(apiName: String?, userId: String?, conversationId: String?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?)
    /**
     * Takes several images in one call as an Array<CacheImageParam>, which may be null or empty.
     */
    fun fetchImageUseCache(apiName: String?, images: Array<CacheImageParam>?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?)

    /**
     * Error codes are Strings, not Ints, so they are compared and reported as text. The five
     * values are all distinct.
     */
    companion object {
        const val ERROR_CODE_FAILURE = "42"
        const val ERROR_INVALID_PARAM = "2"
        const val ERROR_CODE_HTTP_FAILURE = "400"
        const val ERROR_CODE_UNKNOWN_ERROR = "3"
        const val ERROR_USER_CANCEL = "10"
    }
}
