/*
 * Shows search results as a two-tab pager: one tab is built from a target app id and an
 * only-target flag, the other from a parent file id. newInstance stores these values in the
 * fragment arguments, and onViewCreated reads them back and hands them to initViewPager.
 * initViewPager builds the adapter and the tab labels from one shared list. A callback on the
 * child fragment manager turns child resume and pause into enter and leave calls on
 * SpmManualFragment pages.
 */
package com.mivano.databox.searchpages.final_

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.mivano.common.activity.BaseFragment
import com.mivano.common.activity.SpmManualFragment
import com.mivano.databox.search.SearchOuterConst
import com.mivano.databox.searchpages.current.CurrentSearchResultFragment
import com.mivano.databox.searchpages.databinding.FragmentSearchOuterFinalResultBinding
import com.mivano.databox.uikit.viewgroup.enforceSingleScrollDirection
import com.mivano.databox.uikit.widgets.TabTagConfig
import com.mivano.databox.uikit.widgets.ViewPagerFragmentStateAdapter
import com.mivano.databox.uikit.widgets.ViewPagerTabFragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator

class FinalResultOuterFragment : BaseFragment() {

    lateinit var binding: FragmentSearchOuterFinalResultBinding
    var fragmentAdapter: ViewPagerFragmentStateAdapter<BaseFragment>? = null

    /**
     * Watches the child fragments of this fragment, so each pager page that is an
     * SpmManualFragment learns when it resumes and pauses.
     */
    private val childLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {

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
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchOuterFinalResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val targetAppId = arguments?.getInt(KEY_TARGET_APP)
        // If the flag was never stored, getBoolean returns false, which matches the default in
        // newInstance.
        val onlyTargetApp = arguments?.getBoolean(KEY_ONLY_TARGET_APP) ?: false
        val parentFileId = arguments?.getString(ARG_PARENT_FILE_ID)
        initViewPager(targetAppId, onlyTargetApp, parentFileId)
    }

    fun initViewPager(targetAppId: Int?, onlyTargetApp: Boolean?, parentFileId: String?)  {
        // Once the pager has an adapter, repeat calls on the same view return here. This keeps the
        // existing pages and stops a second mediator from being attached.
        if (binding.outerViewPager.adapter != null) {
            return
        }
        binding.apply {
            val viewPager = binding.outerViewPager
            val tabLayout = binding.outerTabLayout

            val tabConfigs = getTabConfigs(targetAppId, onlyTargetApp, parentFileId)
            fragmentAdapter = ViewPagerTabFragmentStateAdapter(
                childFragmentManager,
                lifecycle,
                tabConfigs
            )
            viewPager.adapter = fragmentAdapter
            viewPager.offscreenPageLimit = 1
            viewPager.enforceSingleScrollDirection()
            // Notify child pages that track their own enter/leave events
            childFragmentManager.unregisterFragmentLifecycleCallbacks(childLifecycleCallbacks)
            // Passing false limits the callback to direct children, so fragments nested inside a
            // page do not trigger it.
            childFragmentManager.registerFragmentLifecycleCallbacks(childLifecycleCallbacks, false)

            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                val tabConfig = tabConfigs[position]
                tab.tag = tabConfig.tag
                tab.setText(tabConfig.tabRes)
            }.attach()
        }
    }

    /**
     * List order sets tab order: index 0 is APP_MINE and index 1 is CURRENT_FOLDER. Each page is
     * passed as a lambda, so its fragment is created only when the lambda is invoked.
     */
    fun getTabConfigs(targetAppId: Int? = null, onlyTargetApp: Boolean? = false, parentFileId: String? = null): List<TabTagConfig<BaseFragment, String>> = listOf(
        TabTagConfig(
            SearchOuterConst.APP_MINE,
            "Button-click_my_cloud",
            { FinalResultFragment.newInstance(targetAppId, onlyTargetApp) }
        ),
        TabTagConfig(
            SearchOuterConst.CURRENT_FOLDER,
            "Button-click_current_folder",
            { CurrentSearchResultFragment.newInstance(parentFileId) }
        ),
    )

    companion object {
        const val TAG: String = "FinalResultOuterFragment"
        const val KEY_TARGET_APP: String = "key_target_app_id"
        const val KEY_ONLY_TARGET_APP: String = "key_only_target_app"
        const val ARG_PARENT_FILE_ID: String = "arg_parent_file_id"

        fun newInstance(targetAppId: Int? = null, onlyTargetApp: Boolean? = false, parentFileId: String? = null): FinalResultOuterFragment = FinalResultOuterFragment().apply {
            arguments = Bundle().apply {
                // Only non-null values are stored, so a missing id or flag is read back as absent
                // instead of being kept as null.
                targetAppId?.let { putInt(KEY_TARGET_APP, it) }
                onlyTargetApp?.let { putBoolean(KEY_ONLY_TARGET_APP, it) }
                parentFileId?.let { putString(ARG_PARENT_FILE_ID, it) }
            }
        }
    }
}
