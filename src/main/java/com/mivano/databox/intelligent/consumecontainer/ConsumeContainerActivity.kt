/*
 * Shows media from the user's drives in five tabs (video, picture, document, e-book, audio), each
 * backed by its own fragment in a ViewPager2 linked to a TabLayout. The launch intent carries an
 * optional source, which sets the drive ids the view model holds, and an optional category, which
 * sets the tab shown first. Swiping between pages starts disabled, and the listener callbacks can
 * turn it on or open the upload screen.
 */
package com.mivano.databox.intelligent.consumecontainer

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filepages.document.ConsumeContainerFilterType
import com.mivano.databox.intelligent.consumecontainer.book.ConsumeEBookFragment
import com.mivano.databox.intelligent.consumecontainer.bookandaudio.ConsumeAudioFragment
import com.mivano.databox.intelligent.consumecontainer.document.ConsumeDocumentFragment
import com.mivano.databox.intelligent.consumecontainer.photos.ConsumePhotosFragment
import com.mivano.databox.intelligent.consumecontainer.video.ConsumeVideoFragment
import com.mivano.databox.intelligent.databinding.ActivityConsumeContainerBinding
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.TabTagConfig
import com.mivano.databox.uikit.widgets.ViewPagerTabFragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import java.io.Serializable

class ConsumeContainerActivity : BaseActivity(),
    ContainerActionListener, Serializable {
    private val binding by inflateViewBinding(ActivityConsumeContainerBinding::inflate)

    private val viewModel: ConsumeContainerViewModel by viewModels()

    /**
     * Stays 0, the first tab, when no category extra is given. Otherwise it takes an index found
     * in categoryList but is used as a position in tabConfigs, so both lists must keep the same
     * category order.
     */
    private var defaultIndex = 0
    private val categoryList = ConsumeContainerFilterType.TAB_LIST
    /**
     * List order fixes the tab positions, and each lambda builds that tab's fragment.
     */
    private val tabConfigs = listOf(
        TabTagConfig(ConsumeContainerFilterType.VIDEO.nameId, ConsumeContainerFilterType.VIDEO.category) { ConsumeVideoFragment() },
        TabTagConfig(ConsumeContainerFilterType.PICTURE.nameId, ConsumeContainerFilterType.PICTURE.category) { ConsumePhotosFragment() },
        TabTagConfig(ConsumeContainerFilterType.DOCUMENT.nameId, ConsumeContainerFilterType.DOCUMENT.category) { ConsumeDocumentFragment.newInstance() },
        TabTagConfig(ConsumeContainerFilterType.EBOOK.nameId, ConsumeContainerFilterType.EBOOK.category) { ConsumeEBookFragment() },
        TabTagConfig(ConsumeContainerFilterType.AUDIO.nameId, ConsumeContainerFilterType.AUDIO.category) { ConsumeAudioFragment() }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.iconBack.setOnClickWithTracking {
            onBackPressed()
        }
        // A missing extra and any value other than "backup" or "resource" both reach the else
        // branch, which gives the whole migrated drive id list. "backup" gives a one-element list
        // holding only the backup drive id.
        val source = intent.getStringExtra(EXTRA_SOURCE) ?: "all"
        viewModel.driveIdList = when (source) {
            "backup" -> arrayListOf(AccountModuleApi.getInstance().backupDriveId())
            "resource" -> arrayListOf(AccountModuleApi.getInstance().resourceDriveId())
            else -> AccountModuleApi.getInstance().migratedDriveIdList()
        }

        val category = intent.getStringExtra(EXTRA_CATEGORY)
        category?.let {
            // indexOfFirst yields -1 when no entry matches the category.
            defaultIndex =
                categoryList.indexOfFirst { item -> item.category == category }
        }

        initView()
    }

    private fun initView() {
        val viewPager = binding.viewPager
        initViewPager(viewPager, tabConfigs as List<TabTagConfig<Fragment, String>>)
        // TabLayoutMediator.attach() throws if the ViewPager2 has no adapter, so initViewPager
        // must run first.
        initTabLayout(tabConfigs)
    }


    private fun initTabLayout(list: List<TabTagConfig<Fragment, String>>) {
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(list[position].tabRes)
        }.attach()
    }


    private fun initViewPager(
        viewPager: ViewPager2,
        tabs: List<TabTagConfig<Fragment, String>>
    ) {
        viewPager.adapter = ViewPagerTabFragmentStateAdapter(
            supportFragmentManager,
            lifecycle,
            tabs
        )
        // Keeps up to two pages on each side of the current one alive.
        viewPager.offscreenPageLimit = 2
        // Jumps straight to the starting tab with no scroll animation.
        viewPager.setCurrentItem(defaultIndex, false)
        // Swiping stays off until setUserInputEnabled turns it on, though tapping a tab still
        // changes page.
        viewPager.isUserInputEnabled = false
    }

    override fun getPageName(): String = "Page_videoandbook_all"

    override fun getPageSpmCnt(): String = "smartdrive.b21560658"

    override fun setUserInputEnabled(enabled: Boolean) {
        binding.viewPager.isUserInputEnabled = enabled
    }

    override fun openFileUploadDialog() {
        MainModuleApi.getInstance()
            ?.navigate(
                this, Uri.Builder().scheme("smartdrive")
                    .authority("file").appendPath("uploadfiletask").build()
            )

    }

    companion object {
        private const val EXTRA_CATEGORY = "EXTRA_CATEGORY"
        private const val EXTRA_SOURCE = "EXTRA_SOURCE"

        @JvmStatic
        fun launchConsumeContainer(
            context: Context?,
            category: String? = null,
            source: String? = null
        ) {
            // When the check fails, the activity is not started.
            if (!context.isActivityActive()) {
                return
            }
            val consumeContainerIntent = Intent(context, ConsumeContainerActivity::class.java)
            // A null category or source is stored as is, so onCreate reads null and uses its
            // defaults.
            consumeContainerIntent.putExtra(EXTRA_CATEGORY, category)
            consumeContainerIntent.putExtra(EXTRA_SOURCE, source)
            context?.startActivity(consumeContainerIntent)
        }
    }
}
