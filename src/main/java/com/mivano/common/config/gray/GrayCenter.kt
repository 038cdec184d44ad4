/*
 * Keeps per-user gray (feature switch) settings fetched from a remote service, storing them in a
 * private SharedPreferences file and publishing the same values as a map through LiveData. Refresh
 * requests go into a processor that lets at most one through every five seconds. Each accepted
 * request fetches the full set, wipes the file and rewrites it. Synchronous reads go to the file,
 * while observers get the map from the latest fetch. Every key joins the current user id with
 * module and name.
 */
package com.mivano.common.config.gray

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.alibaba.doraemon.utils.StringUtils
import com.mivano.common.config.gray.service.UrbsRpc
import com.mivano.common.config.gray.service.idl.UrbsModifySettingRequest
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.AppInfoUtil
import io.reactivex.processors.PublishProcessor
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 灰度中心
 */
@SuppressLint("StaticFieldLeak")
object GrayCenter {
    const val PREFERENCES_NAME = "gray_config_sp"

    /**
     * Signals a refresh request; the payload is ignored, only the emission counts.
     */
    @JvmField
    val grayProcessor = PublishProcessor.create<Any>()


    /**
     * Stays unset until the first successful fetch, so observers registered earlier receive
     * nothing until then.
     */
    @JvmField
    val grayConfigLiveData: MutableLiveData<HashMap<String, String>> = MutableLiveData()

    init {
        // throttleFirst passes the first request and drops others within the next five seconds,
        // e.g. calls at 0s, 2s and 6s fetch only at 0s and 6s. Subscribing inside init makes the
        // pipeline live on first access to the object.
        grayProcessor.throttleFirst(5, TimeUnit.SECONDS).doOnNext {
            GlobalScope.launch(Dispatchers.Main) {
                UrbsRpc.graySettings().onSuccess { response ->
                    TraceUtil.trace("[GrayCenter] graySettings", response)
                    // 灰度配置是全量更新的，所以清空
                    clear()
                    // An empty or missing result still posts an empty map, so observers fall back
                    // to their defaults.
                    if (response.result.isNullOrEmpty()) {
                        grayConfigLiveData.postValue(hashMapOf())
                    } else {
                        // Builds the map and persists each entry in the same pass; a repeated
                        // module and name pair keeps its last value in both places.
                        val newResult =
                            response.result.associateByTo(HashMap<String, String>(), { getUserKey(it.module, it.name) }, {
                                getPrefs().edit().putString(
                                    getUserKey(it.module, it.name),
                                    it.value
                                ).apply()
                                it.value
                            })
                        grayConfigLiveData.postValue(newResult)
                    }
                }
            }
        }.subscribe()

    }

    /**
     * 获取配置最新状态
     */
    @JvmStatic
    fun updateAllGray() {
        grayProcessor.onNext(Any())
    }

    /**
     * 更新灰度配置
     */
    @JvmStatic
    fun updateGray(
        module: String,
        setting: String,
        value: String,
        scope: CoroutineScope
    ) {
        // Tied to the caller's scope, so cancelling it drops the request; only a successful
        // modification triggers a refresh.
        scope.launch(Dispatchers.Main) {
            UrbsRpc.modifySettings(UrbsModifySettingRequest().apply {
                this.module = module
                this.setting = setting
                this.value = value
            }).onSuccess {
                updateAllGray()
            }
        }
    }

    /**
     * 清空所有配置
     */
    fun clear() {
        // Removes every key now in the file, whatever user id it carries.
        val sp = getPrefs().edit()
        getPrefs().all.keys.forEach {
            sp.remove(it)
        }
        sp.apply()
    }


    @JvmStatic
    fun observeGrayBoolean(
        module: String,
        name: String,
        defaultValue: Boolean,
        lifecycleObserver: LifecycleOwner,
        observer: Observer<Boolean>
    ) {
        // Only the exact string "true" maps to true, so "True" or "1" reads as false; a missing
        // key uses the default.
        grayConfigLiveData.observe(lifecycleObserver, Observer {
            observer.onChanged((it[getUserKey(module, name)] ?: defaultValue.toString()) == "true")
        })
    }


    @JvmStatic
    fun observeGray(
        module: String,
        name: String,
        defaultValue: String,
        lifecycleObserver: LifecycleOwner,
        observer: Observer<String>
    ) {
        grayConfigLiveData.observe(lifecycleObserver, Observer {
            observer.onChanged(it[getUserKey(module, name)] ?: defaultValue)
        })
    }


    @JvmStatic
    fun getBoolean(module: String, name: String): Boolean {
        // Missing keys default to "false", so an unfetched setting reads as off.
        return get(module, name, "false") == "true"
    }

    @JvmStatic
    fun getBoolean(module: String, name: String, defaultValue: Boolean): Boolean {
        return get(module, name, defaultValue.toString()) == "true"
    }

    /**
     * 获取灰度配置值
     */
    @JvmStatic
    operator fun get(module: String, name: String, defaultValue: String): String? {
        // Reads the persisted value rather than the LiveData, so it returns what the last fetch in
        // any earlier run left behind.
        return getPrefs().getString(getUserKey(module, name), defaultValue)
    }

    /**
     * Built from the user id at call time, so after a user switch, reads miss the previous user's
     * values until the next fetch rewrites the file.
     */
    fun getUserKey(module: String, name: String): String =
        StringUtils.getAppendString(AppInfoUtil.getUserId(), "_", "${module}_${name}")


    fun getPrefs(): SharedPreferences {
        return ContextUtils.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }
}
