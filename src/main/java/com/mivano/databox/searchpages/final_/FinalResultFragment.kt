/*
 * Shows the final search results as swipeable pages for all, file, album and note results, each
 * with a tab, or as one page with the tab bar hidden. newInstance stores the starting tab and the
 * single-tab flag in the arguments. onViewCreated reads them, builds the pager and then listens
 * for SearchSwitchAppEvent on the bus. Both the event and tab taps go through updateTabAndSearch,
 * while tab changes and child resume/pause call onEnterFragment and onLeaveFragment on the pages.
 * The bus subscription and lifecycle callbacks are released in onDestroyView, and the disposable
 * container is disposed in onDestroy.
 */
package com.mivano.databox.searchpages.final_

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels

import com.mivano.common.activity.BaseFragment
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.log.TraceUtil
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.search.SearchConst
import com.mivano.databox.searchpages.R
import com.mivano.databox.searchpages.SearchDialogViewModel
import com.mivano.databox.searchpages.databinding.FragmentSearchFinalResultBinding
import com.mivano.databox.searchpages.event.SearchSwitchAppEvent
import com.mivano.databox.searchpages.all.AllSearchResultFragment
import com.mivano.databox.searchpages.album.AlbumSearchResultFragment
import com.mivano.databox.searchpages.files.FileSearchResultFragment
import com.mivano.databox.searchpages.note.NoteSearchResultFragment
import com.mivano.databox.uikit.viewgroup.enforceSingleScrollDirection
import com.mivano.databox.uikit.widgets.TabConfig
import com.mivano.databox.uikit.widgets.ViewPagerFragmentStateAdapter
import com.mivano.databox.uikit.widgets.ViewPagerTabFragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

/**
 * 搜索结果 最终展示页
 */
class FinalResultFragment: BaseFragment() {

    companion object {

        const val TAG = "FinalResultFragment"

        const val KEY_TARGET_APP = "key_target_app_id"
        const val KEY_ONLY_TARGET_APP = "key_only_target_app"

        /**
         * @param targetAppId 默认打开该位置tab页
         * @param onlyTargetApp 为true时仅展示该tab页
         */
        fun newInstance(targetAppId: Int? = null, onlyTargetApp: Boolean? = false): FinalResultFragment {
            val fragment = FinalResultFragment()

            val bundle = Bundle()
            // A null targetAppId leaves the key out of the bundle, so the fragment later reads 0
            // for it.
            targetAppId?.let {
                bundle.putInt(KEY_TARGET_APP, targetAppId)
            }
            onlyTargetApp?.let {
                bundle.putBoolean(KEY_ONLY_TARGET_APP, onlyTargetApp)
            }
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Set in onCreateView, so updateTabAndSearch and onSwitchTab must not run before the view
     * exists.
     */
    private lateinit var binding: FragmentSearchFinalResultBinding

    private var fragmentAdapter: ViewPagerFragmentStateAdapter<SpmManualFragment>? = null

    /**
     * Kept so onDestroyView can unregister the same callback object from childFragmentManager.
     */
    private var pageLifecycleCallbacks: FragmentManager.FragmentLifecycleCallbacks? = null


    private val searchViewModel by activityViewModels<SearchDialogViewModel>()


    /**
     * List order gives the tab positions, for example APP_ALBUM is position 2. Each lambda builds
     * its page only when the adapter asks for it.
     */
    private val tabConfigs: List<TabConfig<SpmManualFragment>> = listOf(
        TabConfig(SearchConst.APP_ALL) { AllSearchResultFragment.newInstance() },
        TabConfig(SearchConst.APP_FILE) { FileSearchResultFragment.newInstance()},
        TabConfig(SearchConst.APP_ALBUM) { AlbumSearchResultFragment.newInstance()},
        TabConfig(SearchConst.APP_NOTE) { NoteSearchResultFragment.newInstance() }
    )

    val subscriptions = CompositeDisposable()

    /**
     * Acts only when onSwitchTab finds a matching tab other than the current one. When it moves
     * the pager, it also resets the view model's search category to null.
     */
    fun updateTabAndSearch(appId: Int) {
        //tab切换
        appId.onSwitchTab()?.let {
            binding.viewPager.currentItem = it
            searchViewModel.setSearchCategory(null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View {
        binding = FragmentSearchFinalResultBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)

        // getInt returns 0 for a missing key, so this is null only when there are no arguments.
        val targetAppId = arguments?.getInt(KEY_TARGET_APP)
        val onlyTargetApp = arguments?.getBoolean(KEY_ONLY_TARGET_APP) ?: false
        // indexOfLast gives -1 when no tab matches, which falls back to 0. For example, APP_FILE
        // gives 1 and an unknown id opens the first tab.
        val targetIndex = tabConfigs.indexOfLast { it.tabRes == targetAppId }.takeIf { it >= 0 } ?: 0
        initViewPager(if (onlyTargetApp) listOf(tabConfigs[targetIndex]) else tabConfigs, targetIndex)
        initSubscriptions()
    }

    private fun initSubscriptions() {
        // debounce lets only the last event of a 100 ms burst through, and observeOn moves it to
        // the main thread because it touches views. An error is logged and ends the subscription.
        subscriptions.addAll(
            RxBusUtil.listen(SearchSwitchAppEvent::class.java)
                .debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { event ->
                        updateTabAndSearch(event.appId)
                    },
                    { onError ->
                        TraceUtil.trace("[${TAG}] SearchSwitchAppEvent", onError.message)
                    }
                )
        )
    }

    private fun initViewPager(tabs: List<TabConfig<SpmManualFragment>>, targetIndex: Int) {
        val viewPager = binding.viewPager
        val tabLayout = binding.tabLayout

        // With a single tab the tab bar is hidden.
        tabLayout.isVisible = tabs.size > 1

        fragmentAdapter = ViewPagerTabFragmentStateAdapter(childFragmentManager, lifecycle, tabs)
        viewPager.adapter = fragmentAdapter
        // Keeps up to two pages on each side of the current one alive.
        viewPager.offscreenPageLimit = 2
        viewPager.enforceSingleScrollDirection()

        // With false, the callbacks fire only for fragments directly in childFragmentManager, not
        // for fragments nested inside them.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                super.onFragmentResumed(fm, f)
                if (f is SpmManualFragment) {
                    f.onEnterFragment()
                }
            }

            override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
                super.onFragmentPaused(fm, f)
                if (f is SpmManualFragment) {
                    f.onLeaveFragment()
                }
            }
        }.also { pageLifecycleCallbacks = it }, false)

        // tabRes is passed to setText as a string resource and is also stored as the tab tag,
        // which onSwitchTab and onTabSelected later compare with app ids.
        val strategy = TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
            tab.setCustomView(R.layout.item_tablayout_custom_view)
            val tabLabelTv = tab.customView?.findViewById<TextView>(R.id.tab_title_tv)
            val tabRes = tabs[position].tabRes
            tabLabelTv?.setText(tabRes)
            tab.tag = tabRes
        }

        TabLayoutMediator(tabLayout, viewPager, strategy).attach()

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // getPositionFragment may return null for a page that was never created, so
                // nothing is called then.
                fragmentAdapter?.getPositionFragment(tab.position)?.onEnterFragment()
                (tab.tag as? Int)?.let {
                    updateTabAndSearch(it)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                fragmentAdapter?.getPositionFragment(tab.position)?.onLeaveFragment()
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })

        if (targetIndex >= 0) {
            // Posting waits until the pager has been laid out with its adapter, and false jumps
            // without a scroll animation.
            viewPager.post {
                viewPager.setCurrentItem(targetIndex, false)
            }
        }
    }

    /**
     * 返回tag为该appId且非当前选中的tab位置，否则为null
     */
    fun Int.onSwitchTab(): Int? {
        // Returns the first tab whose tag equals the receiver and that is not selected. For
        // example, with tab 0 selected, APP_NOTE returns 3, but APP_ALL returns null.
        val currentIndex = binding.viewPager.currentItem
        for (i in 0 until binding.tabLayout.tabCount) {
            val tab = binding.tabLayout.getTabAt(i)
            if (tab?.tag == this && i != currentIndex) {
                return i
            }
        }
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes the current subscriptions but keeps the container usable, so a recreated
        // view can subscribe again.
        subscriptions.clear()
        pageLifecycleCallbacks?.let { childFragmentManager.unregisterFragmentLifecycleCallbacks(it) }
        pageLifecycleCallbacks = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions are cleared with the view and disposed with the fragment.
        subscriptions.dispose()
    }
}
