/*
 * Hosts the archive preview: it reads a FileObject from the launching intent and finishes at once
 * if there is none. It first shows the running fragment, which calls back through
 * NavigationListener.openDetails when extraction is done. That call swaps in the details fragment
 * with the extracted entries and password. Fragments are tagged with their class names, so a
 * recreated activity finds the existing one instead of adding another. Back presses go to the top
 * fragment first.
 */
package com.mivano.databox.preview.onlineuncompress

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.BaseFragment
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.preview.R
import com.mivano.databox.preview.service.idl.model.CompressFileItem

import java.util.HashMap

import kotlin.jvm.JvmStatic

class PreviewCompressActivity : BaseActivity(), PreviewCompressRunningFragment.NavigationListener {

    lateinit var fileObject: FileObject

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview_compress)
        // A missing or wrong-type extra finishes the activity before fileObject is assigned, so
        // the lateinit field is never read unset.
        val serializedObject = intent.getSerializableExtra(FILE_OBJECT_KEY) as? FileObject
        if (serializedObject == null) {
            finish()
            return
        }
        fileObject = serializedObject

        // Both tags are checked because after recreation either fragment may already be restored,
        // and adding the running fragment again would stack a duplicate.
        if (supportFragmentManager.findFragmentByTag(PreviewCompressDetailsFragment::class.java.toString()) == null
            && supportFragmentManager.findFragmentByTag(PreviewCompressRunningFragment::class.java.toString()) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.frame_container, PreviewCompressRunningFragment.newInstance(fileObject, this), PreviewCompressRunningFragment::class.java.toString())
                .commit()
        }
    }

    override fun onBackPressed() {
        // The last fragment in the manager is treated as the visible one; if it returns true, it
        // has consumed the press.
        val currentFragment = supportFragmentManager.fragments.lastOrNull() as? BaseFragment
        if (currentFragment != null && currentFragment.isAdded && currentFragment.onBackPressed()) {
            return
        }
        if (!isFinishing && !isDestroyed) {
            super.onBackPressed()
        }
    }

    /**
     * Uses replace with no back stack entry, so Back from the details page does not return to the
     * running fragment.
     */
    override fun openDetails(fileObject: FileObject, compressFile: HashMap<String, CompressFileItem>, password: String?) {
        /**-----------解压完成 打开目录页------------*/
        supportFragmentManager.beginTransaction()
            .replace(R.id.frame_container, PreviewCompressDetailsFragment.newInstance(fileObject, compressFile, password), PreviewCompressDetailsFragment::class.java.toString())
            .commit()
    }

    companion object {
        const val FILE_OBJECT_KEY = "FILE_OBJECT_KEY"

        @JvmStatic
        fun start(context: Context, fileObject: FileObject) {
            val intent = Intent(context, PreviewCompressActivity::class.java)
                .putExtra(FILE_OBJECT_KEY, fileObject)
            context.startActivity(intent)
        }
    }
}
