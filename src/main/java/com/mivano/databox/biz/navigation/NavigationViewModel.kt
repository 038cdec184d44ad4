/*
 * Loads three lists of NavigationItem from AlbumType and publishes each through its own LiveData;
 * it also saves the pinned and unpinned feature orders through FeatureStore. Each load publishes
 * with postValue, so it may finish off the main thread. Saving posts a FeatureChangedEvent. The
 * ViewModel's own subscription then reloads the lists that depend on what changed, so observers
 * refresh after a save without calling a load.
 */
package com.mivano.databox.biz.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import unnamed.AlbumType
import unnamed.EventBus
import unnamed.FeatureChangedEvent
import unnamed.FeatureStore
import unnamed.NavigationItem
import unnamed.a44
import unnamed.ki4
import unnamed.o24
import unnamed.q24
import unnamed.s24
import unnamed.w34
import unnamed.y34

class NavigationViewModel : ViewModel() {

    private val systemApps = MutableLiveData<List<NavigationItem>>()
    private val thirdPartyApps = MutableLiveData<List<NavigationItem>>()
    private val navigationApps = MutableLiveData<List<NavigationItem>>()

    /**
     * pinnedChanged reloads the system list, unpinnedChanged the third-party list, and either one
     * reloads the combined navigation list; an event with both flags false reloads nothing.
     */
    private val subscription = EventBus.listen(FeatureChangedEvent::class.java).d6 {
        if (it.pinnedChanged) {
            loadSystemApps()
        }
        if (it.unpinnedChanged) {
            loadThirdPartyApps()
        }
        if (it.pinnedChanged || it.unpinnedChanged) {
            loadNavigationApps()
        }
    }

    private fun loadNavigationApps() {
        w34.A(AllAppsSource)
            .U {
                navigationApps.postValue(it)
            }.c1(ki4.d()).X0()
    }

    fun getNavigationAppsLiveData(): LiveData<List<NavigationItem>> {
        return navigationApps
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops the bus from triggering reloads for a ViewModel that has been
        // cleared.
        if (!subscription.isDisposed) {
            subscription.dispose()
        }
    }

    fun getSystemAppsLiveData(): LiveData<List<NavigationItem>> {
        return systemApps
    }

    fun getThirdPartyAppsLiveData(): LiveData<List<NavigationItem>> {
        return thirdPartyApps
    }

    /**
     * Reloads the system and navigation lists only; the third-party list is loaded through
     * loadThirdPartyApps.
     */
    fun refreshAll() {
        loadSystemApps()
        loadNavigationApps()
    }

    fun loadSystemApps() {
        w34.A(SystemAppsSource)
            .U {
                systemApps.postValue(it)
            }.c1(ki4.d()).X0()
    }

    fun loadThirdPartyApps() {
        w34.A(ThirdPartyAppsSource)
            .U {
                thirdPartyApps.postValue(it)
            }.c1(ki4.d()).X0()
    }

    private object SystemAppsSource : a44<List<NavigationItem>> {
        override fun a(it: y34<List<NavigationItem>>) {
            val systemApps = AlbumType.systemApps()
            // extraSystemApp is appended after the regular system apps only when hasExtraSystemApp
            // is true.
            val temp = if (AlbumType.hasExtraSystemApp()) systemApps + AlbumType.extraSystemApp else systemApps
            it.onSuccess(temp)
        }
    }

    private object ThirdPartyAppsSource : a44<List<NavigationItem>> {
        override fun a(it: y34<List<NavigationItem>>) {
            val thirdPartyApps = AlbumType.thirdPartyApps()
            it.onSuccess(thirdPartyApps)
        }
    }

    private object AllAppsSource : a44<List<NavigationItem>> {
        override fun a(it: y34<List<NavigationItem>>) {
            val navigationApps = AlbumType.navigationApps()
            it.onSuccess(navigationApps)
        }
    }

    private class SaveOrderTask(
        private val pinnedFeatureTypes: List<String>?,
        private val unpinnedFeatureTypes: List<String>?
    ) : s24 {
        /**
         * A null list is skipped, so only the groups passed in are written; the event flags mirror
         * which groups were non-null, and completion is signalled before the event is posted.
         */
        override fun a(it: q24) {
            pinnedFeatureTypes?.let {
                FeatureStore.instance.savePinnedFeatureTypes(it)
            }
            unpinnedFeatureTypes?.let {
                FeatureStore.instance.saveUnpinnedFeatureTypes(it)
            }
            it.onComplete()
            EventBus.post(FeatureChangedEvent(pinnedFeatureTypes != null, unpinnedFeatureTypes != null))
        }
    }

    /**
     * 分别保存两组功能类型的顺序，传 null 的一组不做修改，
     * 保存后发送变更事件
     */
    fun saveNavigationOrder(
        pinnedFeatureTypes: List<String>?,
        unpinnedFeatureTypes: List<String>?,
        onComplete: () -> Unit
    ) {
        o24.z(SaveOrderTask(pinnedFeatureTypes, unpinnedFeatureTypes))
            .I {
                onComplete()
            }.J0(ki4.d()).F0()
    }

}
