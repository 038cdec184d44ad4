package com.mivano.common.develop

import com.mivano.common.develop.prerelease.EnvPreRelease
import com.mivano.common.develop.release.EnvRelease
import com.mivano.common.util.PreferenceUtils

/**
 * Release unless pre-release was chosen in the developer tools; the choice is kept in the
 * preferences and takes effect on the next start.
 */
class DevEnvManagerImpl private constructor(env: DevEnv) : DevEnvManager(), DevEnv by env {

    override fun switchEnvRelease() {
        PreferenceUtils.setBoolean(KEY_PRE_RELEASE, false)
    }

    override fun switchEnvPreRelease() {
        PreferenceUtils.setBoolean(KEY_PRE_RELEASE, true)
    }

    companion object {
        private const val KEY_PRE_RELEASE = "pref_key_dev_env_pre_release"

        @JvmStatic
        fun buildInstance(): DevEnvManager {
            val env = if (PreferenceUtils.getBoolean(KEY_PRE_RELEASE, false)) EnvPreRelease() else EnvRelease()
            return DevEnvManagerImpl(env)
        }
    }
}
