/*
 * Declares, as read-only properties, the hosts, links, names and flags that one server environment
 * supplies. DevEnvManager extends it, and DevEnvManagerImpl delegates every property to one
 * environment object except the rpc hosts, which it can override.
 */
package com.mivano.common.develop

/**
 * Hosts, links and flags of one server environment (release or pre-release).
 */
interface DevEnv {
    val envName: String
    val accsInAppHost: String
    val accsInAppHostChannel: String
    val superCastPkg: String
    val updateGroupName: String
    val weiboAppRedirectUrl: String
    val aliCdnUrl: String
    val uriBaseHostOld: String
    val uriBaseHost: String
    val previewHostOld: String
    val previewHost: String
    val rpcBaseApiHost: String
    val rpcBaseAuthHost: String
    val rpcBaseMemberHost: String
    val rpcBizApiHost: String
    val rpcBaseUserHost: String
    val rpcBaseOpenHost: String
    val rpcBasePagesHost: String
    val defaultHttpReferer: String
    val loginCleanActionUrl: String
    val recycleBinBannerLink: String
    val socialisationUrl: String
    val changelogUrl: String
    val dailyCheckActionUrl: String
    val fileClearActionUrl: String
    val protectYourPrivacyUrl: String
    val accsEnv: Int
    /**
     * Nothing here ties this flag to isRelease, so each environment sets both on its own.
     */
    val isPreRelease: Boolean
    val isRelease: Boolean
}
