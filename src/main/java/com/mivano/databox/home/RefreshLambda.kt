/*
 * Runs one home refresh: it loads the local config, the main widgets, the current tab's list and
 * more content. It then clears the delete and select state.
 */
package com.mivano.databox.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RefreshLambda(private val isFirstLoad: Boolean?, private val viewModel: HomeViewModel){
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // 非首次刷新且已有首页数据时，先延迟 300ms 再刷新
        if (isFirstLoad == false && viewModel.mHomeLiveData.value != null) {
            delay(300)
        }
        viewModel.loadLocalConfig()
        // A null isFirstLoad is treated as not the first load here, yet unlike false it never
        // causes the delay.
        viewModel.loadMain(isFirstLoad == true)
        viewModel.loadListMore(viewModel.mTabLiveData.value ?: HomeViewModel.DEFAULT_TAB, isFirstLoad == true)
        viewModel.loadMore()
        if (isFirstLoad == true) {
            viewModel.loadOtherListMore(viewModel.mTabLiveData.value ?: HomeViewModel.DEFAULT_TAB)
        }
        viewModel.resetDeleteAndSelect()
    }
}
