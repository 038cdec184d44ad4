/*
 * Wraps the Orange remote-config SDK. init builds an OConfig from the app key, app version and the
 * given environment, starts the SDK, and notifies queued init callbacks once the config center
 * reports ready. Reads look up values by namespace and key, falling back to the defaults declared
 * in OrangeConsts.configs. setup calls registerListeners, which subscribes to every namespace in
 * that map and logs the current values of any namespace that changes.
 */
package com.mivano.common.config.orange

import android.annotation.SuppressLint
import android.content.Context

import androidx.annotation.IntRange
import androidx.core.util.Consumer

import com.mivano.common.log.TraceUtil
import com.mivano.common.util.AppInfoUtil
import com.mivano.common.util.StringUtil
import com.taobao.orange.ConfigCenter
import com.taobao.orange.OConfig
import com.taobao.orange.OConfigListener
import com.taobao.orange.OConstant
import com.taobao.orange.OrangeConfig

@SuppressLint("StaticFieldLeak")
object OrangeCenter {

    /**
     * Set to true only inside the config center's init callback; until then, addInitListeners
     * queues its consumers.
     */
    private var initializated = false
    /**
     * Consumers waiting for initialization, emptied once each has been given true.
     */
    private val initListeners: MutableList<Consumer<Boolean>> = ArrayList()

    private var configs = OrangeConsts.configs

    /**
     * Once initialized, the consumer runs immediately with true instead of being queued.
     */
    fun addInitListeners(consumer: Consumer<Boolean>) {
        if (initializated) {
            consumer.accept(true)
            return
        }

        initListeners.add(consumer)
    }

    /**
     * 初始化获取配置
     */
    fun init(context: Context, @IntRange(from = 0, to = 2) env: Int) {
        val config = OConfig.Builder().setAppKey(AppInfoUtil.getAppKey())
            .setAppVersion(AppInfoUtil.getAppVersion())
            .setEnv(env)
            .setServerType(OConstant.SERVER.TAOBAO.ordinal)
            .setIndexUpdateMode(OConstant.UPDMODE.O_EVENT.ordinal)
            .build()

        OrangeConfig.getInstance().init(context, config)

        // Each queued consumer gets true. The flag is then set so that later consumers run at
        // once, and the queue is cleared.
        ConfigCenter.getInstance().setInitListener {
            for (consumer in initListeners) {
                consumer.accept(true)
            }
            initializated = true
            initListeners.clear()
        }
    }

    @JvmStatic
    fun setup() {
        registerListeners()
    }

    /**
     * @param namespace 命名空间
     * @return 命名空间下的所有值
     */
    @JvmStatic
    fun getNamespace(namespace: String): Map<String, String>? =
        OrangeConfig.getInstance().getConfigs(namespace)

    /**
     * @param namespace 命名空间
     * @param name key
     * @return 该命名空间下指定key的值
     */
    @JvmStatic
    operator fun get(namespace: String, name: String): String? {
        // If the namespace, the item or its default is missing, the default is null and the SDK
        // lookup receives null as its fallback.
        val defaultValue = configs[namespace]?.items?.get(name)?.defaultValue
        return get(namespace, name, defaultValue)
    }

    /**
     * @param namespace 命名空间
     * @param name key
     * @param defaultValue 默认值
     * @return 该命名空间下指定key的值
     */
    @JvmStatic
    operator fun get(namespace: String, name: String, defaultValue: String? = null): String? {
        return OrangeConfig.getInstance().getConfig(namespace, name, defaultValue)
    }

    @JvmStatic
    fun getBoolean(namespace: String, name: String): Boolean {
        // Only the exact string "true" counts; null, "True" or "1" all give false.
        return "true" == OrangeCenter[namespace, name]
    }

    /**
     * 监听所有配置变化
     */
    private val configChangeListener = OConfigListener { namespace: String, _: Map<String, String> ->
        if (!configs.containsKey(namespace)) return@OConfigListener

        // Changes in namespaces not listed in configs were ignored above. The current values are
        // read again from the SDK and are not taken from the listener's map.
        val newValues = OrangeConfig.getInstance()
            .getConfigs(namespace)
        for ((key, value) in newValues) {
            TraceUtil.info("OrangeCenter", "configChange", "namespace=$namespace, key=$key, value=$value")
        }
    }

    fun registerListeners() {
        // The keys of the declared namespaces become the subscription list.
        val namespaces = configs.keys.toTypedArray()

        TraceUtil.info("OrangeCenter", "registerListeners", StringUtil.toString(namespaces))
        OrangeConfig.getInstance().registerListener(namespaces, configChangeListener, true)
    }
}
