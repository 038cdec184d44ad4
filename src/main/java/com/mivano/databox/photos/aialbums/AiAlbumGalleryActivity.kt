/*
 * Hosts AiAlbumGalleryFragment in a screen with a close button that acts as Back. Started through
 * navigate(). onCreate sets the layout, pads the toolbar, then calls initView, which wires the
 * close button and calls displayFragment. displayFragment puts the fragment into
 * fragment_container under TAG, reusing an existing instance when there is one.
 */
package com.mivano.databox.photos.aialbums

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.photos.R
import com.mivano.databox.photos.databinding.ActivityAiAlbumGalleryBinding
import com.mivano.databox.uikit.activity.inflateViewBinding

class AiAlbumGalleryActivity : BaseActivity() {

    val binding: ActivityAiAlbumGalleryBinding by inflateViewBinding(ActivityAiAlbumGalleryBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The top padding equals the status bar height, so the toolbar content starts below the
        // status bar.
        binding.toolbarsRl.setPadding(0, ImmersiveStatusBarUtil.getStatusBarHeight(this), 0, 0)
        initView()
    }

    private fun initView(){
        binding.ivClose.setOnClickWithTracking {
            onBackPressed()
        }

        displayFragment()
    }

    fun displayFragment() {
        // Skips the fragment transaction whenever isActivityActive reports false.
        if (!this.isActivityActive()) return

        // A fragment the manager already holds under TAG (for example, one restored after
        // recreation) is reused, so a second gallery fragment is not created.
        val fragment = supportFragmentManager.findFragmentByTag(TAG)

        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, if (fragment != null) fragment else AiAlbumGalleryFragment(), TAG)
            .commitAllowingStateLoss()
    }

    companion object {

        const val TAG = "AiAlbumGalleryActivity"

        @JvmStatic
        fun navigate(context: Context) {
            val intent = Intent(context, AiAlbumGalleryActivity::class.java)
            context.startActivity(intent)
        }
    }

}
