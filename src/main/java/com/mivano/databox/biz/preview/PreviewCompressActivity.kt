/*
 * Opens the compressed file named in the launching intent. It first shows a running fragment, and
 * when that fragment reports the entries ready, it replaces it with a details fragment. Back
 * presses go to the topmost fragment before the default handling.
 */
package com.mivano.databox.biz.preview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mivano.databox.R
import com.mivano.databox.biz.BaseActivity
import com.mivano.databox.biz.BaseFragment
import com.mivano.databox.idl.model.CompressFileItem
import com.mivano.databox.idl.`object`.file.FileObject
import java.util.HashMap

class PreviewCompressActivity : BaseActivity(), PreviewCompressRunningFragment.OnCompressFilesListener {

    companion object {
        @JvmStatic
        fun start(context: Context, fileObject: FileObject) {
            // The FileObject is sent as a Serializable extra, which onCreate reads back under the
            // same key.
            context.startActivity(Intent(context, PreviewCompressActivity::class.java).putExtra(EXTRA_FILE_OBJECT_KEY, fileObject))
        }

        private const val EXTRA_FILE_OBJECT_KEY = "FILE_OBJECT_KEY"
    }

    lateinit var fileObject: FileObject

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview_compress)
        // A missing extra or one of another type turns into null through the safe cast; the
        // activity then finishes and fileObject is never set.
        val fileObject = intent.getSerializableExtra(EXTRA_FILE_OBJECT_KEY) as? FileObject ?: run {
            finish()
            return
        }
        this.fileObject = fileObject
        // 恢复状态时不重复添加
        if (supportFragmentManager.findFragmentByTag(PreviewCompressDetailsFragment::class.java.toString()) == null &&
                supportFragmentManager.findFragmentByTag(PreviewCompressRunningFragment::class.java.toString()) == null) {
            // The activity passes itself as the listener that later receives onCompressFilesReady.
            val runningFragment = PreviewCompressRunningFragment.factory.create(this.fileObject, this)
            supportFragmentManager.beginTransaction()
                    .add(R.id.frame_container, runningFragment, PreviewCompressRunningFragment::class.java.toString())
                    .commit()
        }
    }

    override fun onCompressFilesReady(
        fileObject: FileObject,
        compressFile: HashMap<String, CompressFileItem>,
        password: String?
    ) {
        // The class-name tag lets onCreate find this fragment after recreation and skip adding the
        // running fragment again.
        supportFragmentManager.beginTransaction()
                .replace(R.id.frame_container, PreviewCompressDetailsFragment.creator.create(fileObject, compressFile, password), PreviewCompressDetailsFragment::class.java.toString())
                .commit()
    }

    override fun onBackPressed() {
        // The last added fragment gets the first chance to handle back; an empty list gives null
        // and falls through.
        val current = supportFragmentManager.fragments.lastOrNull()
        if (current is BaseFragment && current.isAdded && current.onBackPressed()) {
            return
        }
        if (!isFinishing && !isDestroyed) {
            super.onBackPressed()
        }
    }
}
