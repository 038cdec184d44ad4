/*
 * Shows the album gallery: a tab strip bound to a pager of album fragments, a close button, an add
 * button that opens the album creation dialog, and an optional top banner. onCreate sets the
 * content view first, then builds the banner and buttons, the tab strip, the pager, and finally
 * the event-bus listener. mTabIndex is the state they share: the pager's selection listener writes
 * it and the add button reads it to choose the dialog's default. The bus subscription lives in
 * disposables, which are cleared in onDestroy.
 */
package com.mivano.databox.photos.design.albumgallery

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.get
import androidx.lifecycle.lifecycleScope
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.config.onbarding.GuideOnboardingHelper
import com.mivano.common.config.onbarding.model.OnboardingRequest
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.photos.R
import com.mivano.databox.photos.albumdetails.AlbumCreateDialogFragment
import com.mivano.databox.photos.databinding.ActivityAlbumGalleryBinding
import com.mivano.databox.photos.event.album.manualalbum.AlbumCreateTypeEvent
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.viewgroup.enforceSingleScrollDirection
import com.mivano.databox.uikit.widgets.TabConfig
import com.mivano.databox.uikit.widgets.ViewPageTabView
import com.mivano.databox.uikit.widgets.ViewPagerTabFragmentStateAdapter
import com.mivano.databox.uikit.widgets.banner.BannerResidentView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class AlbumGalleryActivity : BaseActivity() {

    companion object {
        const val TEXT_SIZE_16_DP = 16
        const val PERSONAL_TAB = 0
        const val SHARED_TAB = 1

        /**
         * Extra read once in initViewPager. Any value other than PERSONAL_TAB opens the shared
         * tab.
         */
        const val KEY_DEFAULT_TAB = "key_default_tag"

        @JvmStatic
        fun navigate(context: Context, tabIndex: Int = PERSONAL_TAB) {
            context.startActivity(Intent(context, AlbumGalleryActivity::class.java).apply {
                putExtra(KEY_DEFAULT_TAB, tabIndex)
            })
        }
    }

    /**
     * Tracks the selected tab. It stays PERSONAL_TAB until initViewPager resolves the intent
     * extra, and then follows every tab selection.
     */
    private var mTabIndex = PERSONAL_TAB

    /**
     * List order fixes each tab's index, so PERSONAL_TAB (0) and SHARED_TAB (1) must match these
     * positions. With the single-entry list, index 1 does not exist, which is why the bus handler
     * checks childCount.
     */
    private val tabConfigs: List<TabConfig<SpmManualFragment>> = if (isSharedAlbumEnable()) {
        listOf(
            TabConfig(R.string.personal_album_fragment_title) { AllPersonalAlbumsFragment() },
            TabConfig(R.string.shared_album_fragment_title) { AllSharedAlbumsFragment() }
        )
    } else {
        listOf(
            TabConfig(R.string.personal_album_fragment_title) { AllPersonalAlbumsFragment() }
        )
    }

    private val binding by inflateViewBinding(ActivityAlbumGalleryBinding::inflate)
    private val disposables = CompositeDisposable()

    override fun getPageName(): String {
        return "Page_all_albums"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b86809452"
    }

    //是否展示共享相册tab
    fun isSharedAlbumEnable(): Boolean {
        return true
    }

    /**
     * Reports the click under this page's spm value and page name, so every control on the page
     * shares one page identity.
     */
    fun trackClick(ctlName: String?, argsMap: Map<String, String> = emptyMap()) {
        SpmUtil.click(getPageSpmCnt(), getPageName(), ctlName, argsMap)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        // 初始化 TabLayout
        initTabLayout()
        // 初始化 ViewPager
        initViewPager()
        initRxListener()
    }


    private fun initView() {
        // The banner is looked up by id instead of through binding, so setContentView must already
        // have run.
        val bannerView = findViewById<BannerResidentView>(R.id.bannerNewView)
        // The banner is made visible and filled only when the onboarding result succeeds and holds
        // an entry whose anchor matches. On failure or an empty list, its visibility is never
        // changed.
        lifecycleScope.launchWhenCreated {
            GuideOnboardingHelper.getOnboardingList(OnboardingRequest().apply {
                this.anchor = "album_list_top_banner"
            }).getOrNull()?.firstOrNull { it.anchor == "album_list_top_banner" }
                ?.let {
                    bannerView.visibility = View.VISIBLE
                    bannerView.initData(
                        it,
                        getPageSpmCnt(),
                        getPageName()
                    )
                }
        }

        binding.ivClose.setOnClickWithTracking { onBackPressed() }
        binding.ivAdd.setOnClickWithTracking {
            trackClick("Button-click_album_create")
            // On the shared tab, the dialog receives a flag so that shared album starts selected.
            // Any other index opens the dialog with no arguments.
            if (mTabIndex == SHARED_TAB) {
                AlbumCreateDialogFragment.newInstance(
                    Bundle().apply {
                        putBoolean("default_selected_shared_album", true)
                    }
                ).show(supportFragmentManager, null)
            } else {
                AlbumCreateDialogFragment.newInstance().show(supportFragmentManager, null)
            }
        }
    }

    /**
     * External AlbumCreateTypeEvent posts switch tabs by clicking the matching tab child, so the
     * strip's own selection handling runs. Types other than the two strings are ignored.
     */
    fun initRxListener() {
        disposables.add(
            RxBusUtil.listen(AlbumCreateTypeEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (it.type) {
                        "shared_album" -> {
                            // With only the personal tab, childCount is 1, and 1 <= SHARED_TAB, so
                            // the event is dropped instead of calling get on a missing child.
                            if (binding.tabSelectView.childCount <= SHARED_TAB) return@subscribe
                            binding.tabSelectView.get(SHARED_TAB).performClick()
                        }
                        "personal_album" -> {
                            if (binding.tabSelectView.childCount <= PERSONAL_TAB) return@subscribe
                            binding.tabSelectView.get(PERSONAL_TAB).performClick()
                        }
                    }
                }
        )
    }


    /**
     * 初始化页面顶部的Tab
     */
    private fun initTabLayout() {

        // 为Tab的Title赋值
        val titleList = tabConfigs.map { getString(it.tabRes) }
        val selectItemList = titleList.map {
            ViewPageTabView.SelectItemObject().apply {
                itemText = it
                textSize = TEXT_SIZE_16_DP
                // The id comes from the title's hash, so two tabs with identical titles would
                // share an id.
                id = it.hashCode().toString()
            }
        }

        binding.tabSelectView.setSelectItemObjectList(selectItemList)

        binding.tabSelectView.bindViewPager(binding.albumContent)
    }

    /**
     * 初始化 ViewPager
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initViewPager() {
        val adapter = ViewPagerTabFragmentStateAdapter(
            supportFragmentManager,
            lifecycle,
            tabConfigs
        )
        binding.albumContent.adapter = adapter
        // A limit of 2 keeps both tabs' fragments alive after the first switch, so leaving a tab
        // does not destroy it.
        binding.albumContent.offscreenPageLimit = 2

        // 从Intent中获取默认选中Tab
        mTabIndex = if (intent == null || intent.getIntExtra(KEY_DEFAULT_TAB, PERSONAL_TAB) == PERSONAL_TAB)
            // A null intent or a missing extra gives 0, which is personal. Any other value, for
            // example 5, collapses to SHARED_TAB (1), not to that index.
            PERSONAL_TAB
        else
            SHARED_TAB
        // The listener fires for both the tab gaining selection and the one losing it. The
        // selected index updates mTabIndex and gets onEnterFragment, and the deselected one gets
        // onLeaveFragment. A fragment the adapter has not created yet yields null and is skipped.
        binding.tabSelectView.setOnSelectChangeListener { selectItemObject, index ->
            if (selectItemObject.selected) {
                val control = if (index == PERSONAL_TAB) {
                    "Button-click_personal_album_tab"
                } else {
                    "Button-click_share_album_tab"
                }
                trackClick(control)
                mTabIndex = index
                adapter.getPositionFragment(index)?.onEnterFragment()
            } else {
                adapter.getPositionFragment(index)?.onLeaveFragment()
            }
        }

        // 设置默认tab、限制单方向滑动
        binding.albumContent.setCurrentItem(mTabIndex, false)
        binding.albumContent.enforceSingleScrollDirection()
    }

    override fun onDestroy() {
        // Clearing before super stops bus events from reaching this activity's binding after
        // destruction.
        disposables.clear()
        super.onDestroy()
    }
}
