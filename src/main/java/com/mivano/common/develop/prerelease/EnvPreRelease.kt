/*
 * Supplies the pre-release values of DevEnv: a display name, push-channel hosts, web and API
 * hosts, page links and two flags. Every member is a getter that rebuilds its value on each read,
 * so nothing is cached and call order does not matter. Seven page links are formed by appending a
 * path to rpcBasePagesHost, so changing that one host moves all of them.
 */
package com.mivano.common.develop.prerelease

import com.mivano.common.develop.DevEnv

class EnvPreRelease: DevEnv {
    override val envName: String get() = "预发"
    override val accsInAppHost: String get() = "msgacs.wapa.taobao.com"
    override val accsInAppHostChannel: String get() = "acs.wapa.taobao.com"
    override val superCastPkg: String get() = "es.com.aliyunpantest.tv"
    override val updateGroupName: String get() = "alicloud_shujubao_android"
    override val weiboAppRedirectUrl: String get() = "http://sns.whalecloud.com"
    override val aliCdnUrl: String get() = "https://dev.g.alicdn.com"

    /**
     * Bare host names with no scheme or slash, unlike the previewHost pair below.
     */
    override val uriBaseHostOld: String get() = "stg.legacy-disk.example"
    override val uriBaseHost: String get() = "stg.disk.example"

    override val previewHostOld: String get() = "https://stg.legacy-disk.example/"
    override val previewHost: String get() = "https://stg.disk.example/"

    /**
     * Each RPC host ends in a slash so callers can append a path directly.
     */
    override val rpcBaseApiHost: String get() = "https://stg-api.disk.example/"
    override val rpcBaseAuthHost: String get() = "https://stg-auth.disk.example/"
    override val rpcBaseMemberHost: String get() = "https://stg-member.disk.example/"
    override val rpcBizApiHost: String   get() = "https://stg-bizapi.disk.example/"
    override val rpcBaseUserHost: String get() = "https://stg-user.disk.example/"
    override val rpcBaseOpenHost: String get() = "https://stg-open.disk.example/"

    override val rpcBasePagesHost: String get() = "https://pre-pages.legacy-disk.example/"
    override val defaultHttpReferer: String get() = "https://disk.example/"
    override val loginCleanActionUrl: String get() = "${rpcBasePagesHost}mobile-page/web/changephone.html?disableNav=YES"
    override val recycleBinBannerLink: String get() = "${rpcBasePagesHost}wow/z/disk/act/zB4EpnJfF5b3NQmZNpMD"
    override val socialisationUrl: String get() = "${rpcBasePagesHost}mobile-page/web/toinvited.html"
    override val changelogUrl: String get() = "${rpcBasePagesHost}wow/z/disk/act/7fcax5bisp78f7f6m5kx"
    override val dailyCheckActionUrl: String get() = "${rpcBasePagesHost}mobile-page/web/dailycheck.html?disableNav=YES"
    override val fileClearActionUrl: String get() = "${rpcBasePagesHost}mobile-page/web/fileclear.html?disableNav=YES"
    override val protectYourPrivacyUrl: String get() = "${rpcBasePagesHost}mobile-page/web/backupintroduction.html?disableNav=YES"

    override val accsEnv: Int get() = 1 // 1 预备环境

    /**
     * The two flags are opposites, mirroring EnvRelease where isRelease is the true one.
     */
    override val isPreRelease: Boolean get() = true
    override val isRelease: Boolean get() = false

}
