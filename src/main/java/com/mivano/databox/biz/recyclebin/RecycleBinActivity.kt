/*
 * Hosts two recycle bin fragments, one for files and one for the album, in a single container and
 * switches between them by hiding one and showing the other. Tab clicks change `currentFragment`,
 * and the toolbar buttons and back presses are always forwarded to whichever fragment it points at
 * when they fire. The fragments call back through the overridden view and listener methods to set
 * the title and action text and to swap the normal toolbar for the selection bar. `initFragments`
 * must run before any click or back press, because all three fragment fields are lateinit.
 */
package com.mivano.databox.biz.recyclebin

import android.os.Bundle
import android.view.View
import com.mivano.databox.R
import com.mivano.databox.base.inflateActivityViewBinding
import com.mivano.databox.biz.BaseActivity
import com.mivano.databox.databinding.ActivityRecycleBinBinding
import unnamed.ActivityUtils
import unnamed.AlbumBackupManager
import unnamed.Logger
import unnamed.RecycleBinContract
import unnamed.ToastUtil
import unnamed.UserManager

class RecycleBinActivity : BaseActivity(), RecycleBinContract.View, RecycleBinFragment.SelectModeListener {

    private val bindingDelegate = inflateActivityViewBinding(ActivityRecycleBinBinding::inflate)
    private val binding: ActivityRecycleBinBinding by bindingDelegate

    private lateinit var fileFragment: RecycleBinFragment
    private lateinit var albumFragment: RecycleBinFragment
    private lateinit var currentFragment: RecycleBinFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.iconBack.setOnClickListener {
            onBackPressed()
        }
        initFragments()
        bindClickListeners()
    }

    private fun initFragments() {
        // When both drive ids are equal, the error title is shown and the tab row is hidden. Both
        // fragments are still created and added below.
        if (UserManager.getInstance().driveId == AlbumBackupManager.getInstance().driveId) {
            binding.tvErrorTitle.visibility = View.VISIBLE
            binding.layoutTab.visibility = View.GONE
        } else {
            binding.tvErrorTitle.visibility = View.GONE
            binding.layoutTab.visibility = View.VISIBLE
        }
        Logger.log(TAG, "enter recycle bin")
        // Reuses a fragment the FragmentManager restored under this tag when the activity is
        // recreated, so a second copy is not added to the container. A new one is created only
        // when the lookup finds nothing.
        fileFragment = (supportFragmentManager.findFragmentByTag(FILE_FRAGMENT_TAG) as? RecycleBinFragment)
            ?: RecycleBinFileFragment.factory.newInstance(UserManager.getInstance().driveId)
        // The listener is set on every onCreate, so a restored fragment calls back into the
        // current activity instance.
        fileFragment.setSelectModeListener(this)
        albumFragment = (supportFragmentManager.findFragmentByTag(ALBUM_FRAGMENT_TAG) as? RecycleBinFragment)
            ?: RecycleBinAlbumFragment.newInstance(AlbumBackupManager.getInstance().driveId)
        albumFragment.selectModeListener = this
        // Matches the transaction below, which always shows the file fragment. After recreation,
        // the file list is shown again even if the album tab was active.
        currentFragment = fileFragment
        // Both fragments are added in one transaction unless already restored, and the album one
        // starts hidden, so only the file list is visible on entry. The tags let the fragments be
        // found later by tag.
        supportFragmentManager.beginTransaction()
            .apply {
                if (!albumFragment.isAdded) add(R.id.layoutContainer, albumFragment, ALBUM_FRAGMENT_TAG)
                if (!fileFragment.isAdded) add(R.id.layoutContainer, fileFragment, FILE_FRAGMENT_TAG)
            }
            .hide(albumFragment)
            .show(fileFragment)
            .commit()
    }

    private fun bindClickListeners() {
        binding.run {
            // Each lambda reads `currentFragment` at click time, so these buttons act on whichever
            // tab was last chosen.
            tvAll.setOnClickListener {
                currentFragment.toggleSelectAll()
            }
            tvAction.setOnClickListener {
                currentFragment.onActionClick()
            }
            tvComplete.setOnClickListener {
                currentFragment.onCompleteClick()
            }
            // Inside `run`, `this` is the binding, so each tab listener gets the binding and the
            // activity.
            tvFile.setOnClickListener(FileTabClickListener(this,this@RecycleBinActivity))
            tvAlbum.setOnClickListener(AlbumTabClickListener(this,this@RecycleBinActivity))
        }
    }

    override fun setTitleAndAction(title: String, actionText: String) {
        // The action text goes on the select-all button `tvAll`, not on `tvAction`.
        binding.tvAll.text = actionText
        binding.tvTitle.text = title
    }

    override fun setSelectMode(isSelectMode: Boolean) {
        // The toolbar and the selection bar are never visible together.
        if (isSelectMode) {
            binding.layoutToolbar.visibility = View.GONE
            binding.layoutSelect.visibility = View.VISIBLE
        } else {
            binding.layoutToolbar.visibility = View.VISIBLE
            binding.layoutSelect.visibility = View.GONE
        }
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun isActive(): Boolean {
        return ActivityUtils.isAlive(this)
    }

    override fun onDataChanged(presenter: RecycleBinContract.Presenter?) {
    }

    override fun showErrorToast(code: String?, reason: String?) {
        // Skips the toast once `ActivityUtils.isAlive` reports that the activity is gone.
        if (!isActive()) return
        ToastUtil.showToast(reason)
    }

    override fun onBackPressed() {
        // The current fragment gets the first chance to handle back
        if (!currentFragment.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        Logger.log(TAG, "exit recycle bin")
        super.onDestroy()
    }

    /**
     * Sets `currentFragment` before running the transaction, so toolbar clicks go to the file
     * fragment at once. It then moves the highlight background from the album tab to the file tab.
     */
    class FileTabClickListener(
        val binding: ActivityRecycleBinBinding,
        val activity: RecycleBinActivity
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            Logger.log(TAG, "enter recycle bin file tab")
            activity.currentFragment = activity.fileFragment;
            activity.supportFragmentManager.beginTransaction()
                .hide(activity.albumFragment)
                .show(activity.fileFragment)
                .commit()
            binding.tvFile.setBackgroundResource(R.drawable.bg_radius_10_normal)
            binding.tvAlbum.background = null
        }

    }

    /**
     * Mirror of `FileTabClickListener`: makes the album fragment current and visible, and moves
     * the highlight background to the album tab.
     */
    class AlbumTabClickListener(
        val binding: ActivityRecycleBinBinding,
        val activity: RecycleBinActivity
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            Logger.log(TAG, "enter recycle bin album tab")
            activity.currentFragment = activity.albumFragment;
            activity.supportFragmentManager.beginTransaction()
                .hide(activity.fileFragment)
                .show(activity.albumFragment)
                .commit()
            binding.tvFile.background = null
            binding.tvAlbum.setBackgroundResource(R.drawable.bg_radius_10_normal)
        }

    }

    companion object {
        private const val TAG = "RecycleBinActivity"
        /**
         * These tags are used both to add the fragments and to find them again after recreation,
         * so they must stay unchanged and distinct.
         */
        private const val FILE_FRAGMENT_TAG = "fileFragment"
        private const val ALBUM_FRAGMENT_TAG = "albumFragment"
    }
}
