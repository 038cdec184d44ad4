/*
 * Hosts file-list fragments in a ViewPager2 that is paged by a TabLayout, and swaps between a
 * normal toolbar and a selection toolbar. Subclasses supply the tab adapter and the title.
 * onCreate fetches the adapter before inflating the layout, then reads the starting tab from the
 * intent, sets up the pager, tabs and title, and attaches click listeners. When a fragment that is
 * both a SpmManualFragment and a BaseFileListFragment resumes, it gets this activity as its
 * toolbar listener, so it can drive the selection toolbar. Toolbar buttons forward their clicks to
 * the fragment on the selected tab.
 */
package com.mivano.databox.filepages.document.base

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.util.RxUtil
import com.mivano.common.util.expandTouch
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.databinding.ActivityBaseMultiTabFileListBinding
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.viewgroup.enforceSingleScrollDirection
import com.mivano.databox.uikit.widgets.ViewPagerTabFragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

abstract class BaseMultiTabFileListActivity : BaseActivity(),
    BaseFileListFragment.OnToolbarListener {
    companion object {
        /**
         * Intent extra read in initParams; if the extra is missing, the start tab falls back to
         * DEFAULT_TAB_INDEX, which is 0.
         */
        const val KEY_TAB_INDEX = "key_tab_index"

        const val TAB_RESOURCE_FILE_INDEX = 0
        const val TAB_BACKUPS_FILE_INDEX = 1
        const val TAB_ALBUM_INDEX = 2
        const val DEFAULT_TAB_INDEX = 0
    }


    val binding: ActivityBaseMultiTabFileListBinding by inflateViewBinding(ActivityBaseMultiTabFileListBinding::inflate)


    abstract fun getTabAdapter(): ViewPagerTabFragmentStateAdapter<BaseFileListFragment<*>>

    /**
     * Assigned from getTabAdapter at the very start of onCreate; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: ViewPagerTabFragmentStateAdapter<BaseFileListFragment<*>>

    /**
     * Holds the starting tab taken from the intent, then follows every tab selection.
     */
    private var tabIndex = 0


    /**
     * Looks up the page at the TabLayout's selected position; a null result makes the toolbar
     * click handlers below do nothing.
     */
    fun getCurrentFragment(): BaseFileListFragment<*>? {
        return adapter.getPositionFragment(binding.layoutTab.selectedTabPosition)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = getTabAdapter()
        setContentView(binding.root)
        initParams()
        initView()
        initListener()
    }

    open fun initParams() {
        tabIndex = intent.getIntExtra(KEY_TAB_INDEX, DEFAULT_TAB_INDEX)
    }

    open fun initView() {
        initViewPager()
        initTabLayout()
        initNormalTitle()
    }

    private fun initViewPager() {
        binding.viewPager.adapter = adapter
        // -1 is ViewPager2's default limit, so keeping off-screen pages is left to RecyclerView
        // caching.
        binding.viewPager.offscreenPageLimit = -1
        binding.viewPager.enforceSingleScrollDirection()
        // Jumps to the starting page without animation, before the TabLayoutMediator is attached.
        binding.viewPager.setCurrentItem(tabIndex, false)

        // With recursive set to false, only fragments added directly to supportFragmentManager
        // trigger these callbacks.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object :
            FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                super.onFragmentResumed(fm, f)
                if (f is SpmManualFragment) {
                    if (f is BaseFileListFragment<*>) {
                        // The listener is reassigned on every resume, so the page now in front is
                        // the one that can change the toolbars.
                        f.onToolbarListener = this@BaseMultiTabFileListActivity
                    }
                    f.onEnterFragment()
                }
            }

            override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
                super.onFragmentPaused(fm, f)
                if (f is SpmManualFragment) {
                    f.onLeaveFragment()
                }
            }
        }, false)
    }

    private fun initTabLayout() {
        // The mediator creates one tab per adapter page, and each tab's title comes from
        // tabConfigs at the same position.
        TabLayoutMediator(binding.layoutTab, binding.viewPager) { tab, position ->
            tab.setCustomView(R.layout.item_tablayout_tab_text_view)
            val textView = tab.customView?.findViewById<TextView>(R.id.tab_title_tv)
            val tabRes = adapter.tabConfigs[position].tabRes
            textView?.text = getString(tabRes)
        }.attach()

        // Added after attach, so styling starts with the explicit selectTab below; if that tab is
        // already selected, onTabReselected fires and still applies the selected style.
        binding.layoutTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabView(tab, this@BaseMultiTabFileListActivity, true)
                tabIndex = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabView(tab, this@BaseMultiTabFileListActivity, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                updateTabView(tab, this@BaseMultiTabFileListActivity, true)
            }

        })
        binding.layoutTab.selectTab(binding.layoutTab.getTabAt(tabIndex))
    }

    private fun updateTabView(tab: TabLayout.Tab, context: Context, isSelect: Boolean) {
        // Returns with no change when the tab has no custom view or no title view.
        val tabTitleTv = tab.customView?.findViewById<TextView>(R.id.tab_title_tv) ?: return
        if (isSelect) {
            // setTextSize(float) uses sp, so a selected tab shows 18sp in the primary color and an
            // unselected tab shows 14sp in the tertiary color.
            tabTitleTv.setTextSize(18f)
            tabTitleTv.setTextColor(ContextCompat.getColor(context, R.color.ui_context_primary))
        } else {
            tabTitleTv.setTextSize(14f)
            tabTitleTv.setTextColor(ContextCompat.getColor(context, R.color.ui_context_tertiary))
        }
    }

    abstract fun initNormalTitle()

    open fun initListener() {
        binding.btnBack.expandTouch(10f)
        RxUtil.setOnShakeProofClickListener(binding.btnBack) {
            finish()
        }

        // These three actions go to whichever page is on screen, and nothing happens when it is
        // null.
        RxUtil.setOnShakeProofClickListener(binding.tvNormalRight) {
            getCurrentFragment()?.clickNormalRightAction()
        }

        RxUtil.setOnShakeProofClickListener(binding.tvSelectCancel) {
            getCurrentFragment()?.exitDocSelect()
        }

        RxUtil.setOnShakeProofClickListener(binding.tvSelectAll) {
            getCurrentFragment()?.clickSelectAll()
        }

    }

    override fun updateToolbarSelectModeTitle(
        selectTitle: String?,
        selectSubtitle: String?,
        selectAllActionText: String?
    ) {
        binding.apply {
            tvSelectTitle.text = selectTitle
            tvSelectSubtitle.apply {
                // The subtitle row is hidden for null or empty text, so the title stands alone.
                val subtitleIsEmpty = selectSubtitle.isNullOrEmpty()
                visibility = if (subtitleIsEmpty) View.GONE else View.VISIBLE
            }
            tvSelectSubtitle.text = selectSubtitle
            tvSelectAll.text = selectAllActionText
        }
    }

    /**
     * Called by the fragment through OnToolbarListener. While select mode is on, each tab's touch
     * listener returns true, which consumes touches so tabs can't be tapped. A later call with
     * false installs listeners that return false and restores tapping.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun changeSelectMode(isSelectMode: Boolean) {
        if (isSelectMode) {
            binding.rlNormalToolbar.visibility = View.GONE
            binding.rlSelectToolbar.visibility = View.VISIBLE
        } else {
            binding.rlNormalToolbar.visibility = View.VISIBLE
            binding.rlSelectToolbar.visibility = View.GONE
        }

        // Disable TabLayout's tab clickable
        val tabStrip = binding.layoutTab.getChildAt(0) as LinearLayout
        val tabCount = tabStrip.childCount
        repeat(tabCount) {
            (tabStrip.getChildAt(it)).setOnTouchListener { _, _ ->
                isSelectMode
            }
        }

        // Disable ViewPager2's user scroll
        binding.viewPager.isUserInputEnabled = !isSelectMode
    }
}
