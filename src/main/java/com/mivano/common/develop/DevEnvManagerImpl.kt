package com.mivano.common.develop

import com.mivano.common.develop.prerelease.EnvPreRelease
import com.mivano.common.develop.release.EnvRelease
import com.mivano.common.util.PreferenceUtils

/**
 * Release unless pre-release was chosen in the developer tools; the choice is kept in the
 * preferences and takes effect on the next start. The system property PROPERTY_RPC_BASE_URL, when
 * set, replaces the rpc hosts with one base URL (a stand-in of the servers on this machine).
 */
class DevEnvManagerImpl private constructor(private val env: DevEnv) : DevEnvManager(), DevEnv by env {

    override val rpcBaseApiHost: String get() = rpcBaseUrl() ?: env.rpcBaseApiHost
    override val rpcBaseAuthHost: String get() = rpcBaseUrl() ?: env.rpcBaseAuthHost
    override val rpcBaseMemberHost: String get() = rpcBaseUrl() ?: env.rpcBaseMemberHost
    override val rpcBizApiHost: String get() = rpcBaseUrl() ?: env.rpcBizApiHost
    override val rpcBaseUserHost: String get() = rpcBaseUrl() ?: env.rpcBaseUserHost
    override val rpcBaseOpenHost: String get() = rpcBaseUrl() ?: env.rpcBaseOpenHost
    override val rpcBasePagesHost: String get() = rpcBaseUrl() ?: env.rpcBasePagesHost

    override fun switchEnvRelease() {
        PreferenceUtils.setBoolean(KEY_PRE_RELEASE, false)
    }

    override fun switchEnvPreRelease() {
        PreferenceUtils.setBoolean(KEY_PRE_RELEASE, true)
    }

    companion object {
        private const val KEY_PRE_RELEASE = "pref_key_dev_env_pre_release"
        const val PROPERTY_RPC_BASE_URL = "databox.rpc.base.url"

        private fun rpcBaseUrl(): String? = System.getProperty(PROPERTY_RPC_BASE_URL)

        @JvmStatic
        fun buildInstance(): DevEnvManager {
            val env = if (PreferenceUtils.getBoolean(KEY_PRE_RELEASE, false)) EnvPreRelease() else EnvRelease()
            return DevEnvManagerImpl(env)
        }
    }
}
