/*
 * Builds the file tab's toolbar feature grid list. requestData first posts a list cached in shared
 * preferences, then fetches the toolbar remotely. On success it posts the fresh items and
 * re-caches them. The "luckBottle" feature becomes a LottieItem carrying an animation asset path
 * while isFirstEnter is true, and every other feature becomes a NormalItem. consumeLottieAnimation
 * clears the first-entry guide state.
 */
package com.mivano.databox.filepages.document.widget

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivano.common.config.onbarding.GuideSetting
import com.mivano.common.lifecycle.NotDuplicatesMutableLiveData
import com.mivano.common.util.FastJsonProxy
import com.mivano.common.util.GsonProxy
import com.mivano.databox.filepages.service.FileRpc
import com.mivano.databox.filepages.service.idl.FeatureItem
import com.mivano.databox.library.AppContext
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch

class FeatureGridCardViewModel : ViewModel() {

    private val spKey = "tab.file.toolbar"

    /**
     * Read once at construction, and nothing in this class reassigns it, so calling
     * consumeLottieAnimation does not change the current list.
     */
    var isFirstEnter: Boolean = GuideSetting.isShowGuideLuckBottle()

    private val getPrefs: () -> SharedPreferences = {
        AppContext.get().getSharedPreferences("com.mivano.databox.tab.file.toolbar", Context.MODE_PRIVATE)
    }

    private val _itemsLiveData: NotDuplicatesMutableLiveData<List<TraitItems>> =
        NotDuplicatesMutableLiveData()

    val itemsLiveData: LiveData<List<TraitItems>> = _itemsLiveData

    fun requestData() {
        getSp()?.let {
            // The cached list is posted before the network call so the grid can show stored items
            // while the request runs.
            _itemsLiveData.postValue(feature2TraitItem(it))
        }

        viewModelScope.launch {
            FileRpc.getToolbar()
                .onSuccess {
                    // A failed call or null items leaves both the displayed list and the cache
                    // unchanged.
                    it.items?.let {
                        _itemsLiveData.postValue(feature2TraitItem(it))
                        saveSp(it)
                    }
                }
        }
    }

    private fun feature2TraitItem(featureList: List<FeatureItem>): List<TraitItems> {
        val normalFeatureList: MutableList<TraitItems> = ArrayList()
        for (feature: FeatureItem in featureList) {
            // For example, codes ["scan", "luckBottle"] with isFirstEnter true give [NormalItem,
            // LottieItem].
            if (feature.code == "luckBottle" && isFirstEnter) {
                normalFeatureList.add(
                    LottieItem(
                        feature,
                        "luck_bottle_lottie/luckBottle.json"
                    )
                )
            } else {
                normalFeatureList.add(NormalItem(feature))
            }
        }
        return normalFeatureList
    }

    private fun saveSp(items: List<FeatureItem>) {
        getPrefs()
            .edit()
            .putString(spKey, FastJsonProxy.toJSONString(items))
            .apply()
    }

    private fun getSp(): List<FeatureItem>? {
        return try {
            // A missing key, an empty string or any parse exception yields null, so nothing is
            // posted before the network result.
            getPrefs().getString(spKey, null)?.let {
                if (it.isNotEmpty()) {
                    val tokenType = object : TypeToken<List<FeatureItem>>() {}.type
                    GsonProxy.fromJson<List<FeatureItem>>(it, tokenType)
                } else null
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    fun consumeLottieAnimation(code: String?) {
        if (code == "luckBottle") {
            // 幸运瓶消费掉首次文件入口消费状态
            GuideSetting.consumeShowGuideLuckBottle()
        }
    }

    interface TraitItems {

        val featureItem: FeatureItem

    }

    data class LottieItem(
        override val featureItem: FeatureItem,
        val lottieAnimation: String
    ) : TraitItems

    data class NormalItem(override val featureItem: FeatureItem) : TraitItems

}
