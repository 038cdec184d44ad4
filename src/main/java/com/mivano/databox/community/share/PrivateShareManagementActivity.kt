/*
 * Hosts a single PrivacyShareManagerFragment in main_container, reusing the one already registered
 * under SHARE_PAGE_TAG when the activity is recreated instead of adding a second copy. Before the
 * fragment is added, it is handed the action bar's view model. The activity then sets that view
 * model to a non-root page with a title and no right items, and keeps the status bar color in step
 * with its background. Activity results are passed on to the same fragment.
 */
package com.mivano.databox.community.share

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mivano.common.activity.BaseActivity
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.databox.community.share.manager.PrivacyShareManagerFragment
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.ActivityPrivateShareManagementBinding
import com.mivano.databox.uikit.activity.inflateViewBinding

/**
 * 私有分享管理页面
 */
class PrivateShareManagementActivity : BaseActivity() {
    private val bindingDelegate = inflateViewBinding(ActivityPrivateShareManagementBinding::inflate)

    val binding: ActivityPrivateShareManagementBinding
        get() = bindingDelegate.value

    private lateinit var mCurrentFragment: PrivacyShareManagerFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // After recreation the fragment manager restores the fragment, so looking it up by tag
        // keeps the container from holding two instances.
        var fragment =
            supportFragmentManager.findFragmentByTag(SHARE_PAGE_TAG) as? PrivacyShareManagerFragment
        if (fragment == null) {
            fragment = PrivacyShareManagerFragment.newInstance()
        }
        this.mCurrentFragment = fragment
        // This runs for a restored fragment too, because the view model comes from this activity's
        // new binding.
        this.mCurrentFragment.setHomeActionBarViewModel(binding.homeActionBar.viewModel)
        // A restored fragment is already added, and adding the same instance again throws
        // IllegalStateException.
        if (!mCurrentFragment.isAdded) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.main_container,
                    mCurrentFragment,
                    SHARE_PAGE_TAG
                ).show(mCurrentFragment).commit()
        }
        binding.homeActionBar.viewModel?.let {
            it.setTitle(getString(R.string.private_share_page_title))
            it.setIsRoot(false)
            it.setRightItems(emptyList())
        }

        // The observer is tied to this activity's lifecycle, and null colors leave the status bar
        // unchanged.
        binding.homeActionBar.viewModel?.backgroundLiveData?.observe(this) {
            it?.let {
                ImmersiveStatusBarUtil.setStatusBarColor(this, it);
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // mCurrentFragment is always assigned in onCreate, which runs before any result is
        // delivered.
        mCurrentFragment.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        const val SHARE_PAGE_TAG: String = "share_page_tag"

        @JvmOverloads
        @JvmStatic
        fun launch(context: Context?) {
            // A null context launches nothing.
            context?.startActivity(Intent(context, PrivateShareManagementActivity::class.java))
        }
    }
}
