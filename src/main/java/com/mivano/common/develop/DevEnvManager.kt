package com.mivano.common.develop

/**
 * The environment in use. The app sets how the instance is built (setImplBuilder) before the
 * first read; the instance is then built once.
 */
abstract class DevEnvManager : DevEnv {

    abstract fun switchEnvRelease()

    abstract fun switchEnvPreRelease()

    companion object {
        private var implBuilder: (() -> DevEnvManager)? = null

        @JvmStatic
        fun setImplBuilder(builder: () -> DevEnvManager) {
            implBuilder = builder
        }

        @get:JvmName("instance")
        val instance: DevEnvManager by lazy {
            val builder = implBuilder ?: throw IllegalStateException("DevEnvManager.setImplBuilder not called")
            builder()
        }

        @JvmStatic
        fun getInstance(): DevEnvManager = instance
    }
}
