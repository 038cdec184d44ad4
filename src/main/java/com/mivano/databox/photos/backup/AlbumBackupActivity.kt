/*
 * Hosts the sync-backup screen. onCreate inflates the binding, wires the toolbar and puts a single
 * AlbumBackUpFragment, registered under TAG, into the container. The duplicated-images button
 * finds that fragment again by the same TAG and hands navigation to it. updateFilterBackupIcon is
 * public so a caller can switch that button's icon.
 */
package com.mivano.databox.photos.backup

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.photos.R
import com.mivano.databox.photos.databinding.ActivityAlbumBackupBinding
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.google.android.material.appbar.AppBarLayout

/**
 * 同步备份页面
 */
class AlbumBackupActivity : BaseActivity(){

    companion object{
        const val TAG = "AlbumBackupActivity"
    }

    val binding: ActivityAlbumBackupBinding by inflateViewBinding(ActivityAlbumBackupBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        // Looking up by TAG first picks up a fragment the FragmentManager restored after
        // recreation, so a second copy is not stacked into the container.
        var fragment = supportFragmentManager.findFragmentByTag(TAG)
        if (fragment == null) {
            fragment = AlbumBackUpFragment()
        }
        if (!fragment.isAdded) {
            // commitAllowingStateLoss does not throw if state was already saved, but this add may
            // then be lost on restore.
            supportFragmentManager.beginTransaction().add(binding.container.id, fragment, TAG).commitAllowingStateLoss()
        }
    }

    private fun initView() {
        binding.close.setOnClickWithTracking { finish() }
        // Show the small title only once the large title has scrolled out of view
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, _ ->
            val visible = binding.largeTitle.getGlobalVisibleRect(Rect())
            // getGlobalVisibleRect returns false only when no part of the large title is on
            // screen, so a partly visible large title still keeps the small title hidden.
            binding.title.visibility = if (visible) View.GONE else View.VISIBLE
        })
        binding.backupSetting.setOnClickWithTracking {
            startActivity(Intent(this, BackupSettingActivity::class.java))
        }
        binding.duplicatedImages.setOnClickWithTracking {
            // If no fragment is found under TAG, or it is another type, the safe cast makes this
            // click do nothing.
            val fragment = supportFragmentManager.findFragmentByTag(TAG)
            (fragment as? AlbumBackUpFragment)?.navToDuplicatedPhotoActivity()
        }
    }

    fun updateFilterBackupIcon(hasData: Boolean) {
        // true shows the dotted filter icon, false the plain one.
        if (hasData) {
            binding.duplicatedImages.setImageResource(R.drawable.ic_filter_dot)
        } else {
            binding.duplicatedImages.setImageResource(R.drawable.ic_filter2)
        }
    }
}
