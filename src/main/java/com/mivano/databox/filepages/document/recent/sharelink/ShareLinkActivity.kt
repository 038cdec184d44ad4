/*
 * Shows one ShareLinkFragment under a large-title app bar and carries out the fragment's toolbar
 * requests. onCreate reads the drive id, transfer id and name from the intent, then creates or
 * restores the fragment, wires the back, select-all and complete buttons, and links app bar
 * scrolling to the toolbar colours. The fragment calls back through OnToolbarListener to set the
 * large title and the selection texts, and to switch between the normal toolbar and the selection
 * bar. The buttons forward into the fragment through currentFragment, which is set only in
 * initView.
 */
package com.mivano.databox.filepages.document.recent.sharelink

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.databinding.ActivityShareLinkBinding
import com.mivano.databox.filepages.document.base.BaseFileListFragment
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.largetitle.LargeTitleBarLayoutOffsetListener

class ShareLinkActivity : BaseActivity(), BaseFileListFragment.OnToolbarListener {

    companion object {

        const val EXTRA_TRANSFER_ID = "extra_transfer_id"
        const val EXTRA_DRIVE_ID = "extra_drive_id"
        const val EXTRA_NAME = "extra_name"

        /**
         * Starts the screen at once; newIntent builds the same intent for callers that start it
         * themselves.
         */
        @JvmStatic
        fun launch(context: Context, transferId:String, driveId:String, name:String) {
            context.startActivity(newIntent(context, transferId, driveId, name))
        }


        fun newIntent(context: Context, transferId:String, driveId:String, name:String): Intent {
            val intent = Intent(context, ShareLinkActivity::class.java)
            intent.putExtra(EXTRA_TRANSFER_ID, transferId)
            intent.putExtra(EXTRA_DRIVE_ID, driveId)
            intent.putExtra(EXTRA_NAME, name)
            return intent
        }
    }

    /**
     * Assigned in initView before any click listener that reads it is attached.
     */
    lateinit var currentFragment: ShareLinkFragment
    var mDriveId:String = ""
    var mTransferId:String = ""
    var mName:String = ""


    val binding by inflateViewBinding(ActivityShareLinkBinding::inflate)

    override fun updateLargeTitleAction(
        title: String?,
        adaptImmersePaddingTop: Boolean?
    ) {
        // Passes the call through unchanged to the base implementation.
        this.let {
            super.updateLargeTitleAction(title, adaptImmersePaddingTop)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // If the drive or transfer id extra is missing, onCreate returns after setting the content
        // view, so no fragment or listeners are set up; a missing name only becomes empty.
        mDriveId = intent.getStringExtra(EXTRA_DRIVE_ID)?:return
        mTransferId = intent.getStringExtra(EXTRA_TRANSFER_ID)?:return
        mName = intent.getStringExtra(EXTRA_NAME)?:""

        initView()
        initListener()
        initAppBarScrollListener()
    }

    fun initView() {
        // Looking up by tag reuses a fragment the manager already restored, so the screen never
        // adds a second copy; the toolbar listener is set on either instance.
        val restored = supportFragmentManager.findFragmentByTag("ShareLinkFragment") as? ShareLinkFragment
        currentFragment = restored ?: ShareLinkFragment.newInstance(mDriveId, mTransferId, mName)
        currentFragment.onToolbarListener = this
        if (restored == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.layoutContainer, currentFragment, "ShareLinkFragment")
                .show(currentFragment)
                .commit()
        }
    }

    @Suppress("NewApi")
    private fun initListener() {
        binding.iconBack.setOnClickWithTracking {
            onBackPressed()
        }

        binding.tvAll.setOnClickWithTracking {
            currentFragment.clickSelectAll()
        }

        binding.tvComplete.setOnClickWithTracking {
            currentFragment.exitDocSelect()
        }
    }

    private fun initAppBarScrollListener() {
        // Starts fully expanded without animation, so the offset listener begins from the full
        // large title.
        binding.appBar.setExpanded(true, false)
        binding.appBar.addOnOffsetChangedListener(
            LargeTitleBarLayoutOffsetListener(
                context = this,
                largeTitleBar = binding.appBar,
                callback = object : LargeTitleBarLayoutOffsetListener.Callback {
                    // The toolbar, selection bar and status bar all take the same colour, so they
                    // stay matched as the bar collapses.
                    override fun onNavBarColorChanged(newColor: Int) {
                        binding.layoutToolbar.setBackgroundColor(newColor)
                        binding.layoutSelect.setBackgroundColor(newColor)
                        ImmersiveStatusBarUtil.setStatusBarColor(this@ShareLinkActivity, newColor)
                    }

                    override fun onNavBarTitleVisibleChanged(isVisible: Boolean) {
                        // The small toolbar title shows only when the callback reports it, as the
                        // large title scrolls away.
                        binding.tvNormalTitle.visibility = if (isVisible) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                }
            )
        )
    }

    override fun updateLargeTitle(title: String) {
        binding.largeTitle.text = title
    }

    override fun updateToolbarSelectModeTitle(
        selectTitle: String?,
        selectSubtitle: String?,
        selectAllActionText: String?
    ) {
        binding.tvAll.text = selectAllActionText
        binding.tvTitle.text = selectTitle //设置选中标题名称
        // The collapsed title shows the selection title too.
        binding.tvNormalTitle.text = selectTitle
    }

    override fun changeSelectMode(isSelectMode: Boolean) {
        if (isSelectMode) {
            binding.layoutToolbar.visibility = View.GONE
            binding.layoutSelect.visibility = View.VISIBLE
            (binding.layoutToolbar.background as? ColorDrawable)?.let {
                binding.layoutSelect.setBackgroundColor(it.color)
            }
        } else {
            binding.layoutToolbar.visibility = View.VISIBLE
            binding.layoutSelect.visibility = View.GONE
        }
    }
}
