/*
 * Hosts a two-step photo picker: an album list comes first, then a photo grid for the chosen album
 * is pushed on top of it. Callers launch it through start with startActivityForResult, passing the
 * count already selected and a video flag as extras. Those extras are handed on unchanged to the
 * photo fragment. The two fragments call back through clickAlbum and onSelectFinish, the listener
 * interfaces this class implements. Finishing returns RESULT_OK with the chosen file objects under
 * KEY_SELECTED_PHOTOS.
 */
package com.mivano.databox.photos.select.album

import android.content.Intent
import android.os.Bundle

import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.LaunchHost
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.photos.R
import com.mivano.databox.photos.databinding.ActivityFragmentBinding
import com.mivano.databox.photos.`object`.AlbumListItem
import com.mivano.databox.uikit.activity.inflateViewBinding

/**
 * 相册图片选择页面
 */
class SelectPhotoActivity : BaseActivity(),
    SelectPhotoByAlbumFragment.OnClickAlbumListener,
    SelectPhotoByPhotoFragment.OnSelectFinishListener {

    companion object {
        const val KEY_SELECTED_PHOTOS = "key_selected_photos"
        private const val KEY_SELECTED_COUNT = "key_selected_count"
        private const val KEY_HAS_VIDEO = "key_has_video"

        /**
         * 启动照片选择页面
         *
         * @param activityOrFragment 启动时所在的页面(activity|fragment)
         * @param requestCode onActivityResult中使用的requestCode
         * @param selectedCount 此时页面已经预选的照片数量（如果没有则传0）
         */
        @JvmStatic
        @JvmOverloads
        fun start(
            activityOrFragment: LaunchHost,
            requestCode: Int,
            selectedCount: Int = 0,
            hasVideo: Boolean = false
        ) {
            // If the host gives no context, the method returns without launching anything, so no
            // result comes back for this requestCode.
            val context = activityOrFragment.getContext() ?: return
            val intent = Intent(context, SelectPhotoActivity::class.java).apply {
                putExtra(KEY_SELECTED_COUNT, selectedCount)
                putExtra(KEY_HAS_VIDEO, hasVideo)
            }
            activityOrFragment.startActivityForResult(intent, requestCode)
        }
    }

    private val binding by inflateViewBinding(ActivityFragmentBinding::inflate)

    private lateinit var selectPhotoForAlbumFragment: SelectPhotoByAlbumFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The album fragment is looked up by tag first. After the activity is recreated, the
        // fragment the system restored is then reused instead of a second copy being added over
        // it.
        selectPhotoForAlbumFragment =
            supportFragmentManager.findFragmentByTag(SelectPhotoByAlbumFragment::class.java.name) as? SelectPhotoByAlbumFragment
                ?: SelectPhotoByAlbumFragment.newInstance().also {
                    supportFragmentManager.beginTransaction()
                        .add(
                            binding.fragmentContainer.id,
                            it,
                            SelectPhotoByAlbumFragment::class.java.name
                        )
                        .commit()
                }
    }

    override fun clickAlbum(item: AlbumListItem) {
        // Passing intent.extras hands the launch-time selected count and video flag to the photo
        // fragment.
        val selectPhotoForPathFragment = SelectPhotoByPhotoFragment.newInstance(item, intent.extras)
        // Each tap adds the photo fragment on top and records it on the back stack, so Back pops
        // it and the album list shows again.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
            .add(
                binding.fragmentContainer.id,
                selectPhotoForPathFragment,
                SelectPhotoByPhotoFragment::class.java.name
            )
            .addToBackStack(SelectPhotoByPhotoFragment::class.java.simpleName)
            .commit()
    }

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onSelectFinish(photoList: Collection<AlbumItemInterface>) {
        val intent = Intent()
        // Items whose fileObject is null are dropped. Wrapping the list in an ArrayList lets it go
        // through the Serializable overload of putExtra.
        val data = ArrayList(photoList.mapNotNull { it.fileObject })
        intent.putExtra(KEY_SELECTED_PHOTOS, data)
        setResult(RESULT_OK, intent)
        finish()
    }
}
