/*
 * Holds the home action bar's UI state as LiveData, and builds a rotating search-hint text. The
 * tab index is written only through resetTab and showTab, and visibility only through setVisible.
 * The other fields are exposed as MutableLiveData, so views can write them directly. hintText is
 * built with x24 calls from the arguments 0 and 5 seconds, HintEmitter and HintPicker. HintEmitter
 * loads hint lists from HintRepository, and HintPicker picks one entry from the latest list.
 */
package com.mivano.databox.biz.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivano.databox.R
import io.reactivex.BackpressureStrategy
import java.util.concurrent.TimeUnit
import unnamed.a34
import unnamed.s44
import unnamed.x24
import unnamed.z24
import unnamed.HintRepository
import unnamed.ResourceUtil
import unnamed.ResultCallback

class HomeActionBarViewModel : ViewModel() {
    private val _sizes = MutableLiveData<Pair<Int, Int>>()
    /**
     * Starts as an empty list and is separate from the hintText stream; nothing here writes to it.
     */
    private val _hints = MutableLiveData<List<String>>(ArrayList())
    private val _tabIndex = MutableLiveData<Int>(0)
    private val _expanded = MutableLiveData<Boolean>(false)
    private val _showHint = MutableLiveData<Boolean>(true)
    private val _menuState = MutableLiveData<HomeActionBar.FolderTitle?>(null)
    private val _pageIndex = MutableLiveData<Int>(0)
    private val _visible = MutableLiveData<Boolean>(false)

    private val _hintText: LiveData<String> = LiveDataReactiveStreams.fromPublisher(
            x24.f0(x24.l3(0, 5, TimeUnit.SECONDS),
                    x24.u1(HintEmitter, BackpressureStrategy.LATEST),
                    HintPicker))

    val sizes: MutableLiveData<Pair<Int, Int>> = _sizes
    val hints: MutableLiveData<List<String>> = _hints
    val hintText: LiveData<String> = _hintText
    val tabIndex: LiveData<Int> = _tabIndex
    val expanded: MutableLiveData<Boolean> = _expanded
    val showHint: MutableLiveData<Boolean> = _showHint
    val menuState: MutableLiveData<HomeActionBar.FolderTitle?> = _menuState
    val pageIndex: MutableLiveData<Int> = _pageIndex
    val visible: LiveData<Boolean> =  _visible


    fun resetTab() {
        // The tab index only ever takes the values 0 (from resetTab) and 1 (from showTab).
        _tabIndex.value = 0
    }

    fun showTab() {
        _tabIndex.value = 1
    }

    fun setVisible(isVisible: Boolean) {
        _visible.value = isVisible
    }

    private object HintEmitter : a34<List<String>> {
        override fun a(it: z24<List<String>>) {
            // The repository result reaches the stream only through HintCallback; no completion is
            // ever signalled.
            HintRepository.instance.loadHints(HintCallback(it))
        }

        private class HintCallback(private val emitter: z24<List<String>>) : ResultCallback<List<String>> {
            override fun onSuccess(t: List<String>) {
                val hints = mutableListOf<String>()
                val walfareAges = ResourceUtil.getString(R.string.welfare_agency)
                // Entries equal to the welfare_agency string are skipped, and each remaining entry
                // is wrapped as the search label followed by the entry in quotes.
                t.forEach {
                    if (it.equals(walfareAges)) return@forEach

                    hints.add("${ResourceUtil.getString(R.string.search)}\"$it\"")
                }
                // If every entry was skipped or the list was empty, the quoted welfare_agency
                // string becomes the only hint, so each emitted list holds at least one entry.
                if (hints.isEmpty()) hints.add("${ResourceUtil.getString(R.string.search)}\"$walfareAges\"")
                emitter.onNext(hints)
            }

            override fun onProgress(p0: List<String>, p1: Int) {}

            /**
             * On any failure, the single fallback hint is emitted instead of an error.
             */
            override fun onException(p0: String, p1: String) {
                val walfareAges = ResourceUtil.getString(R.string.welfare_agency)
                emitter.onNext(listOf("${ResourceUtil.getString(R.string.search)}\"$walfareAges\""))
            }
        }
    }

    private object HintPicker : s44<Long, List<String>, String> {
        override fun apply(t1: Long, t2: List<String>): String {
            // The Long cycles through the list; with 7 and a three-item list, the index is 7 % 3 =
            // 1, the second hint.
            val index = (t1 % t2.size).toInt()
            return t2[index]
        }
    }
}
