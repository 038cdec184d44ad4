/*
 * Hosts a cloud photo picker that is launched for a result with an album id and a shared-album
 * flag, and returns the chosen photos. A bottom navigation view switches one frame between an
 * all-photos fragment and a find fragment, which are shown and hidden rather than replaced. The
 * activity-scoped SelectRemotePhotoViewModel holds the selected list and the title: the list
 * drives the confirm button's count, and the title drives the header text and the cancel/back
 * swap. Confirming puts the selection into the launch intent as an ArrayList and finishes with
 * RESULT_OK.
 */
package com.mivano.databox.photos.select.remote

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.BaseFragment
import com.mivano.common.activity.LaunchHost
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.photos.R
import com.mivano.databox.photos.databinding.ActivitySelectRemotePhotoBinding
import com.mivano.databox.photos.viewmodel.AlbumViewModel
import com.mivano.databox.photos.viewmodel.SelectRemotePhotoViewModel
import com.mivano.databox.uikit.activity.inflateViewBinding

class SelectRemotePhotoActivity : BaseActivity() {

    companion object {
        const val SOURCE_PAGE_SHARED_ALBUM = "source_page_shared_album"
        const val SELECTED_FILE_LIST_KEY = "selected_file_list_key"
        const val ALBUM_ID_KEY = "album_id_key"

        @JvmStatic
        fun startActivityForResult(
            launchHost: LaunchHost,
            requestCode: Int,
            albumId: String?,
            isSharedAlbum: Boolean? = false
        ) {
            // When the host has no context, nothing is launched and the caller gets no result.
            val context = launchHost.getContext() ?: return
            val intent = Intent(context, SelectRemotePhotoActivity::class.java).apply {
                putExtra(ALBUM_ID_KEY, albumId)
                putExtra(SOURCE_PAGE_SHARED_ALBUM, isSharedAlbum)
            }
            launchHost.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Read once in onCreate from the launch extras, and false when the extra is absent.
     */
    private var sourceIsFromSharedAlbum: Boolean = false

    val binding by inflateViewBinding(ActivitySelectRemotePhotoBinding::inflate)

    // Reuse the fragment restored by the fragment manager, if any
    val selectRemotePhotoAllFragment by lazy {
        supportFragmentManager.findFragmentByTag(SelectRemotePhotoAllFragment::class.java.name) as? SelectRemotePhotoAllFragment
            ?: SelectRemotePhotoAllFragment()
    }

    /**
     * Both lookups use the class name as the tag, the same tag changeDataSource uses when adding,
     * so after recreation the restored instance is reused instead of a second copy being added.
     */
    val selectRemotePhotoFindFragment by lazy {
        supportFragmentManager.findFragmentByTag(SelectRemotePhotoFindOverviewFragment::class.java.name) as? SelectRemotePhotoFindOverviewFragment
            ?: SelectRemotePhotoFindOverviewFragment()
    }

    private val viewModel : SelectRemotePhotoViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        sourceIsFromSharedAlbum = intent?.extras?.getBoolean(SOURCE_PAGE_SHARED_ALBUM) ?: false
        // The flag is pushed into both fragments here, before either is added, because this is
        // where the lazy properties first create them.
        selectRemotePhotoAllFragment.setIsFromSharedAlbum(sourceIsFromSharedAlbum)
        selectRemotePhotoFindFragment.setIsFromSharedAlbum(sourceIsFromSharedAlbum)
        // Cancel logs a tracking event only on the all-photos tab, and finishes without setting a
        // result.
        binding.btnCancel.setOnClickWithTracking {
            if (selectRemotePhotoAllFragment.isVisible) {
                SpmUtil.click(
                    selectRemotePhotoAllFragment.getPageSpmCnt(),
                    selectRemotePhotoAllFragment.getPageName(),
                    "Button-click_album_create_select_images_cloud_all_cancel"
                )
            }
            finish()
        }
        binding.btnBack.setOnClickWithTracking {
            onBackPressed()
        }
        binding.btnSure.setOnClickWithTracking {
            val albumId = intent.getStringExtra(ALBUM_ID_KEY) ?: ""
            // This is the list's toString, for example "[a, b]" for ids a and b; when the LiveData
            // has no value, the map is skipped and the string is "null".
            val selectFileIds = viewModel.selectedPhotoList.value?.map { it.fileId }.toString()
            val params = mapOf(
                "album_id" to albumId,
                "file_id" to selectFileIds
            )
            // The event name depends on which tab is visible, but done() runs in every case,
            // including when neither tab is visible.
            if (selectRemotePhotoAllFragment.isVisible) {
                SpmUtil.click(
                    selectRemotePhotoAllFragment.getPageSpmCnt(),
                    selectRemotePhotoAllFragment.getPageName(),
                    "Button-click_album_create_select_images_cloud_all_add",
                    params
                )
            } else if (selectRemotePhotoFindFragment.isVisible) {
                SpmUtil.click(
                    selectRemotePhotoFindFragment.getPageSpmCnt(),
                    selectRemotePhotoFindFragment.getPageName(),
                    "Button-click_album_create_select_images_cloud_finder_classification_image_add",
                    params
                )
            }
            done()
        }
        binding.navView.setOnNavigationItemSelectedListener {
            changeDataSource(it.itemId)
            return@setOnNavigationItemSelectedListener true
        }
        // The button starts disabled until the selection LiveData delivers a size.
        setSelectedCount(0)
        // The initial tab is shown here explicitly from the nav view's current item, deferred by
        // post until after onCreate returns.
        binding.navView.post {
            changeDataSource(binding.navView.selectedItemId)
        }
        viewModel.selectedPhotoList.observe(this) {
            setSelectedCount(it.size)
        }
        // Each title change also decides between cancel and back, because the find fragment's sub
        // page state is only checked here.
        viewModel.titleLiveData.observe(this) {
            if (null != it) {
                binding.tvTitle.text = it
            }
            // Show the back button while a sub page of the find tab is on top
            if (selectRemotePhotoFindFragment.let { it.isVisible && it.getShowTopFragment() != null }) {
                binding.btnCancel.visibility = View.GONE
                binding.btnBack.visibility = View.VISIBLE
            } else {
                binding.btnCancel.visibility = View.VISIBLE
                binding.btnBack.visibility = View.GONE
            }
        }
    }

    /**
     * The label is reset first so repeated calls do not stack counts; a count of 3 gives the label
     * followed by "(3)", while 0 leaves the bare label with the button disabled.
     */
    fun setSelectedCount(count: Int) {
        binding.btnSure.setText(R.string.album_select_remote_photo_add)
        if (count > 0) {
            binding.btnSure.append("($count)")
            binding.btnSure.isEnabled = true
        } else {
            binding.btnSure.isEnabled = false
        }
    }

    /**
     * All changes go into one transaction committed with commitNow, so the fragments' isAdded and
     * isVisible are already updated when the title is set and the title observer runs. An unknown
     * itemId commits an empty transaction and leaves the title unchanged.
     */
    fun changeDataSource(itemId: Int) {
        var newFragment: BaseFragment? = null
        supportFragmentManager.beginTransaction().also { ft ->
            when (itemId) {
                R.id.allPhotos -> {
                    newFragment = selectRemotePhotoAllFragment
                    if (!selectRemotePhotoAllFragment.isAdded) {
                        ft.add(
                            binding.frameContainer.id,
                            selectRemotePhotoAllFragment,
                            SelectRemotePhotoAllFragment::class.java.name
                        )
                    }
                    // A fragment that has not been added yet is not visible, so a first add is
                    // always followed by show and hide.
                    if (!selectRemotePhotoAllFragment.isVisible) {
                        ft.show(selectRemotePhotoAllFragment)
                        ft.hide(selectRemotePhotoFindFragment)
                    }
                }
                R.id.findPhoto -> {
                    newFragment = selectRemotePhotoFindFragment
                    // The find title is also set before the commit, while that fragment may still
                    // be hidden, and then set again after the commit below.
                    viewModel.setTitle(selectRemotePhotoFindFragment.getFragmentTitle())
                    if (!selectRemotePhotoFindFragment.isAdded) {
                        ft.add(
                            binding.frameContainer.id,
                            selectRemotePhotoFindFragment,
                            SelectRemotePhotoFindOverviewFragment::class.java.name
                        )
                    }
                    if (!selectRemotePhotoFindFragment.isVisible) {
                        ft.show(selectRemotePhotoFindFragment)
                        ft.hide(selectRemotePhotoAllFragment)
                    }
                }
            }
        }.commitNow()
        newFragment?.let { viewModel.setTitle(it.getFragmentTitle()) }
    }

    /**
     * Returns without a result when the selection is null or empty, or when
     * AlbumViewModel.isExceededQuantity reports the size as over getSelectMaxCount(). Otherwise
     * the list is written into the launching intent itself, and that intent is returned as the
     * result.
     */
    fun done() {
        viewModel.selectedPhotoList.value.let {
            if (it.isNullOrEmpty()) {
                return
            }
            if (AlbumViewModel.isExceededQuantity(it.size, getSelectMaxCount())) {
                return
            }
            setResult(Activity.RESULT_OK, intent.putExtra(SELECTED_FILE_LIST_KEY, ArrayList(it)))
            finish()
        }
    }

    /**
     * Only the first visible BaseFragment is asked. If it does not consume the press, the activity
     * handles it; with no visible BaseFragment, the activity handles it too.
     */
    override fun onBackPressed() {
        // Give the visible fragment the chance to handle back first
        supportFragmentManager.fragments.forEach {
            if (it is BaseFragment && it.isVisible) {
                if (it.onBackPressed()) return
                return super.onBackPressed()
            }
        }
        super.onBackPressed()
    }

    /**
     * The maximum number of photos done() will return in one result.
     */
    fun getSelectMaxCount(): Int = 500
}
