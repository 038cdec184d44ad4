/*
 * Records onboarding task completion as a timestamp under each task's key in the user
 * SharedPreferences, and re-notifies observers when those keys change. An observer registers for a
 * set of tasks and gets the combined state at once. It gets it again on each change to one of
 * those keys. The returned id must go to removeTasksObserver to unregister. The object also
 * exposes two transfer-list mark times as LiveData: a local one kept in UserSettings and a cloud
 * one fetched over RPC.
 */
package com.mivano.common.config.onbarding.task

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mivano.common.UserSharedPreferences
import com.mivano.common.config.settting.UserSettings
import com.mivano.common.config.onbarding.rpc.OnboardRpc
import com.mivano.common.network.EmptyRequest
import io.reactivex.functions.Consumer
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * for app onBoarding task manager
 */
object OnBoardingTaskManager {

    /**
     * Means no completion was stored: getLong returns it when the task key is absent.
     */
    const val INVALID_TIMESTAMP: Long = -1

    private val preference: SharedPreferences = UserSharedPreferences.getUserSp()

    const val PREF_KEY_TRANSFER_LIST_MARK_TIME = "pref_key_transfer_list_mark_time"

    /**
     * Seeded at first use with the stored value, or with a time 24 hours earlier if nothing is
     * stored.
     */
    private val localFileTransferMarkTimeMutableLiveData = MutableLiveData<Long>(getLocalMarkTime())
    /**
     * Stays 0 until getFileTransferMarkTime posts a fetched timestamp.
     */
    private val cloudFileTransferMarkTimeMutableLiveData = MutableLiveData<Long>(0)

    val localFileTransferMarkTimeLiveData: LiveData<Long>
        get() = localFileTransferMarkTimeMutableLiveData

    val cloudFileTransferMarkTimeLiveData: LiveData<Long>
        get() = cloudFileTransferMarkTimeMutableLiveData

    private val listeners = ConcurrentHashMap<String, SharedPreferences.OnSharedPreferenceChangeListener>()

    /**
     * 任务的完成状态通过SharedPreference存储。
     *
     * 注册时立即通知一次当前状态，之后这些任务的完成状态变化时（例如通过 [accomplishTask] 上报）将再次通知 [observer]。
     * @param tasks 逻辑上的且组合关系。例如：任务A与任务B同时完成时才进行弹框，为这两个任务注册一个监听。
     */
    fun observeTaskAccomplishment(
        observer: Consumer<Boolean>,
        vararg tasks: OnBoardingTask
    ): String {
        // Tasks equal by key collapse into one entry of the set.
        return observeTasksAccomplishment(tasks.toHashSet(), observer)
    }

    /**
     * Returns true for an empty argument list and stops at the first task not accomplished.
     */
    fun hasTasksAccomplished(vararg tasks: OnBoardingTask): Boolean {
        var hasAccomplished = true
        for (task in tasks) {
            hasAccomplished = hasAccomplished and hasTaskAccomplished(task)
            if (hasAccomplished == false) {
                return false
            }
        }
        return hasAccomplished
    }

    fun getFileTransferMarkTime() {
        // A new IO scope is created on each call, so the result arrives off the main thread and
        // must go through postValue.
        CoroutineScope(Dispatchers.IO).launch {
            OnboardRpc.getTransferListMarkTime(EmptyRequest())
                .onSuccess { rsp ->
                    cloudFileTransferMarkTimeMutableLiveData.postValue(rsp.timestamp)
                }
        }
    }

    fun saveLocalMarkTime(value: Long) {
        UserSettings.putLongValue(PREF_KEY_TRANSFER_LIST_MARK_TIME, value)
        // The value is stored first and then posted, so observers get it asynchronously.
        localFileTransferMarkTimeMutableLiveData.postValue(value)
    }

    /**
     * Example: with nothing stored at time 100,000,000 ms, the result is 13,600,000, which is
     * 86,400,000 ms earlier.
     */
    fun getLocalMarkTime(): Long {
        return UserSettings.getLongValue(
            PREF_KEY_TRANSFER_LIST_MARK_TIME,
            System.currentTimeMillis() - (3600 * 24 * 1000) //默认取24小时之前
        )
    }

    fun observeTasksAccomplishment(
        tasks: Set<OnBoardingTask>,
        observer: Consumer<Boolean>
    ): String {
        // 第一次调用
        observer.accept(tasks.all { hasTaskAccomplished(it) })

        //保存监听对象：通过SharedPreferences注册的监听对象必须有一个强引用，否则将被回收掉，监听就不起作用。
        val onSharedPreferenceChangeListener: SharedPreferences.OnSharedPreferenceChangeListener =
            SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
                key?.run {
                    // Only keys in this set trigger a re-check, and the whole set is checked
                    // again, so the observer gets true only when all tasks count as accomplished.
                    if (tasks.map { it.key }.contains(key)) {
                        observer.accept(tasks.all { hasTaskAccomplished(it) })
                    }
                }
            }
        // Holds every registered listener until removeTasksObserver is called with its key.
        val key = UUID.randomUUID().toString()
        listeners.put(
            key,
            onSharedPreferenceChangeListener
        )
        // The listener is already held in listeners, which keeps it reachable until it is removed.
        preference.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener)
        return key
    }

    /**
     * Unregisters the observer whose key [observeTasksAccomplishment] returned. The observing
     * screen calls it when it is destroyed.
     */
    fun removeTasksObserver(key: String) {
        // Unknown or already-removed keys do nothing.
        listeners.remove(key)?.let { preference.unregisterOnSharedPreferenceChangeListener(it) }
    }

    /**
     * 上报任务的完成状态
     * @param task 完成的任务
     */
    fun accomplishTask(task: OnBoardingTask) {
        // Accomplishing a task again overwrites its timestamp and restarts any relative
        // expiration. The change then reaches every observer whose set contains this key.
        preference.edit()
            .putLong(task.key, Calendar.getInstance().timeInMillis)
            .apply()
    }

    fun hasTaskAccomplished(task: OnBoardingTask): Boolean {
        // Absolute expiration is checked first and overrides any stored timestamp.
        return if (task.exceedsAbsoluteExpiration()) {
            // 超过绝对有效期后，任务一律视为未完成
            false
        } else {
            var hasAccomplished: Boolean
            val completionTimestamp = preference.getLong(
                task.key,
                INVALID_TIMESTAMP
            )
            // Example: a task completed at 1,000 with a span of 500 counts as accomplished only
            // while the current time is below 1,500.
            hasAccomplished = completionTimestamp != INVALID_TIMESTAMP
            //如果任务完成过，判断是否在有效时间范围内
            if (hasAccomplished && task.accomplishStateRelativeExpirationSpan != null) {
                // 相对有效期从完成时间算起：完成时间加上有效期跨度之前都是true，之后是false。
                hasAccomplished =
                    completionTimestamp + task.accomplishStateRelativeExpirationSpan!! > Calendar.getInstance().timeInMillis
            }
            hasAccomplished
        }
    }
}
