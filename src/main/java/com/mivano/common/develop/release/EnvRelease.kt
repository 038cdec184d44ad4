/*
 * Supplies the production values of DevEnv, overriding the same set of members as EnvPreRelease.
 * Only the hosts, the cast package, the CDN, envName, accsEnv and the two flags differ;
 * updateGroupName, the Weibo redirect, the referer and every page path are identical. Values are
 * recomputed on each getter call, and the page links depend on rpcBasePagesHost.
 */
package com.mivano.common.develop.release

import com.mivano.common.develop.DevEnv

class EnvRelease: DevEnv {
    override val envName: String get() = "线上"
    override val accsInAppHost: String get() = "openacs.m.taobao.com"

    override val accsInAppHostChannel: String get() = "openjmacs.m.taobao.com"
    override val superCastPkg: String get() = "es.com.aliyunpan.tv"
    override val updateGroupName: String get() = "alicloud_shujubao_android"
    override val weiboAppRedirectUrl: String get() = "http://sns.whalecloud.com"
    override val aliCdnUrl: String get() = "https://g.alicdn.com"

    /**
     * Host only; the previewHost variants below add the https scheme and a trailing slash.
     */
    override val uriBaseHostOld: String get() = "www.legacy-disk.example"
    override val uriBaseHost: String get() = "www.disk.example"

    override val previewHostOld: String get() = "https://www.legacy-disk.example/"
    override val previewHost: String get() = "https://www.disk.example/"

    /**
     * Same layout as the pre-release hosts, without the stg- prefix.
     */
    override val rpcBaseApiHost: String get() = "https://api.disk.example/"
    override val rpcBaseAuthHost: String get() = "https://auth.disk.example/"
    override val rpcBaseMemberHost: String get() = "https://member.disk.example/"
    override val rpcBizApiHost: String   get() = "https://bizapi.disk.example/"
    override val rpcBaseUserHost: String get() = "https://user.disk.example/"
    override val rpcBaseOpenHost: String get() = "https://open.disk.example/"

    override val rpcBasePagesHost: String get() = "https://pages.legacy-disk.example/"
    override val defaultHttpReferer: String get() = "https://disk.example/"
    override val loginCleanActionUrl: String get() = "${rpcBasePagesHost}mobile-page/web/changephone.html?disableNav=YES"
    override val recycleBinBannerLink: String get() = "${rpcBasePagesHost}wow/z/disk/act/zB4EpnJfF5b3NQmZNpMD"
    override val socialisationUrl: String get() = "${rpcBasePagesHost}mobile-page/web/toinvited.html"
    override val changelogUrl: String get() = "${rpcBasePagesHost}wow/z/disk/act/7fcax5bisp78f7f6m5kx"
    override val dailyCheckActionUrl: String get() = "${rpcBasePagesHost}mobile-page/web/dailycheck.html?disableNav=YES"
    override val fileClearActionUrl: String get() = "${rpcBasePagesHost}mobile-page/web/fileclear.html?disableNav=YES"
    override val protectYourPrivacyUrl: String get() = "${rpcBasePagesHost}mobile-page/web/backupintroduction.html?disableNav=YES"

    /**
     * Differs from EnvPreRelease, which returns 1.
     */
    override val accsEnv: Int get() = 0 // 0 正式环境

    /**
     * Exactly one of the two flags is true here.
     */
    override val isPreRelease: Boolean get() = false
    override val isRelease: Boolean get() = true

}
