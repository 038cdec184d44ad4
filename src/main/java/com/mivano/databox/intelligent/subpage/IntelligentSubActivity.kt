/*
 * Shows one IntelligentItem's file list for a drive inside a collapsing large-title app bar. It
 * reads both values from the launching Intent. onCreate reuses the fragment already held under its
 * tag, or builds one through the overridable factory, and registers itself as that fragment's
 * toolbar listener. The fragment then pushes titles back through updateLargeTitle and
 * updateToolbarSelectModeTitle. The app bar offset listener recolours the toolbar and status bar
 * and toggles the compact title.
 */
package com.mivano.databox.intelligent.subpage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.databox.filepages.document.base.BaseFileListFragment
import com.mivano.databox.filepages.service.idl.IntelligentItem
import com.mivano.databox.intelligent.R
import com.mivano.databox.intelligent.databinding.ActivityIntelligentSubBinding
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.largetitle.LargeTitleBarLayoutOffsetListener
import kotlin.jvm.JvmStatic

open class IntelligentSubActivity<T : IntelligentSubViewModel> : BaseActivity(),
    BaseFileListFragment.OnToolbarListener {
    lateinit var fragment: IntelligentSubFragment<T>

    val binding: ActivityIntelligentSubBinding by inflateViewBinding(ActivityIntelligentSubBinding::inflate)

    override fun getPageName(): String? = "Page_smart_space_list"

    override fun getPageSpmCnt(): String? = "smartdrive.b3070855"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // If either extra is missing or has the wrong type, onCreate returns with only the empty
        // layout set, leaving fragment uninitialised and no offset listener attached.
        val intelligentItem =
            intent.getSerializableExtra(EXTRA_INTELLIGENT_ITEM) as? IntelligentItem ?: return
        val driveId = intent.getStringExtra(EXTRA_DRIVE_ID) ?: return

        // After recreation the fragment manager has already re-added the fragment under this tag,
        // so it is looked up first; the cast is unchecked because T is erased at runtime.
        @Suppress("UNCHECKED_CAST")
        val restored = supportFragmentManager.findFragmentByTag("RecentFileSelectorFragment") as? IntelligentSubFragment<T>
        fragment = restored ?: intelligentSubFragment(intelligentItem, driveId)
        // This is set on both paths so a restored fragment reports to this activity instance.
        fragment.onToolbarListener = this
        binding.iconBack.setOnClickWithTracking { onBackPressed() }
        // The fragment is added only when newly built, since adding the restored one again would
        // attach it twice.
        if (restored == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.layoutContainer, fragment, "RecentFileSelectorFragment")
                .show(fragment)
                .commit()
        }
        initAppBarScrollListener()
    }


    /**
     * Subclasses override this to return a fragment bound to their own view model type; the
     * default casts the base fragment unchecked.
     */
    open fun intelligentSubFragment(
        intelligentItem: IntelligentItem,
        driveId: String
    ): IntelligentSubFragment<T> {
        @Suppress("UNCHECKED_CAST")
        return IntelligentSubFragment.newInstance(driveId, intelligentItem) as IntelligentSubFragment<T>
    }

    private fun initAppBarScrollListener() {
        val appBarLayout = binding.appBar
        // The bar starts expanded without animation, so the large title shows first.
        appBarLayout.setExpanded(true, false)
        appBarLayout.addOnOffsetChangedListener(
            LargeTitleBarLayoutOffsetListener(
                this,
                binding.appBar,
                object : LargeTitleBarLayoutOffsetListener.Callback {
                    override fun onNavBarColorChanged(newColor: Int) {
                        binding.layoutToolbar.setBackgroundColor(newColor)
                        ImmersiveStatusBarUtil.setStatusBarColor(this@IntelligentSubActivity, newColor)
                    }

                    override fun onNavBarTitleVisibleChanged(isVisible: Boolean) {
                        binding.tvNormalTitle.isVisible = isVisible
                    }
                })
        )
    }

    override fun updateLargeTitle(title: String) {
        binding.largeTitle.text = title
    }

    /**
     * Only selectTitle is shown; the subtitle and select-all text are not used here.
     */
    override fun updateToolbarSelectModeTitle(
        selectTitle: String?,
        selectSubtitle: String?,
        selectAllActionText: String?,
    ) {
        binding.tvNormalTitle.text = selectTitle
    }

    companion object {
        const val EXTRA_INTELLIGENT_ITEM = "extra_intelligent_item"
        const val EXTRA_DRIVE_ID = "extra_drive_id"

        @JvmStatic
        fun launch(
            context: Context,
            intelligentItem: IntelligentItem,
            driveId: String
        ) {
            // The Intent always targets IntelligentSubActivity itself and carries both extras that
            // onCreate requires.
            val intent = Intent(context, IntelligentSubActivity::class.java)
                .putExtra(EXTRA_INTELLIGENT_ITEM, intelligentItem)
                .putExtra(EXTRA_DRIVE_ID, driveId)
            context.startActivity(intent)
        }
    }
}
