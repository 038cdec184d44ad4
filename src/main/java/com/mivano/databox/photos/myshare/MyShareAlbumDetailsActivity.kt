/*
 * Screen hosting MyShareAlbumDetailsFragment for one album, opened through launch, which packs the
 * album and an optional drive-file list into the intent. onCreate reads them back and hands them
 * to the fragment. Back presses go to the fragments first.
 */
package com.mivano.databox.photos.myshare

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.BaseFragment
import com.mivano.databox.filecore.idl.model.SimpleDriveFile
import com.mivano.databox.photos.R
import com.mivano.databox.photos.`object`.AlbumListItem

class MyShareAlbumDetailsActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra key for the AlbumListItem; without it the screen closes at once.
         */
        const val KEY_ALBUM = "key_album"

        /**
         * Optional intent extra key for the drive-file list; it may be absent or null.
         */
        const val KEY_DRIVE_FILE = "key_drive_file"

        @JvmStatic
        fun launch(
            activity: Activity,
            album: AlbumListItem,
            driveFileList: ArrayList<SimpleDriveFile>? = null
        ) {
            activity.startActivity(Intent(activity, MyShareAlbumDetailsActivity::class.java).apply {
                putExtra(KEY_ALBUM, album)
                putExtra(KEY_DRIVE_FILE, driveFileList)
            })
        }
    }

    lateinit var albumDetails: AlbumListItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        // Without an AlbumListItem extra the activity finishes and returns before any fragment is
        // added.
        albumDetails = intent?.getSerializableExtra(KEY_ALBUM) as? AlbumListItem ?: run {
            finish()
            return
        }
        // An existing fragment in the container after recreation is reused, so a second copy is
        // not added on top.
        supportFragmentManager.findFragmentById(R.id.fragmentContainer)
            .let { it as? MyShareAlbumDetailsFragment }
            ?: MyShareAlbumDetailsFragment.newInstance(
                albumDetails,
                intent?.getSerializableExtra(KEY_DRIVE_FILE) as? ArrayList<SimpleDriveFile>
            ).also {
                supportFragmentManager
                    .beginTransaction()
                    .add(R.id.fragmentContainer, it)
                    .commit()
            }
    }

    override fun onBackPressed() {
        // If any BaseFragment handles the back press, the default back handling is skipped.
        supportFragmentManager.fragments.any {
            (it as? BaseFragment)?.onBackPressed() ?: false
        }.takeIf { !it }?.let {
            super.onBackPressed()
        }
    }
}
