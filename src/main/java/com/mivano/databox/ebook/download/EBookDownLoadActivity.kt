/*
 * Shows a download screen for an ebook file passed in the launching intent, hosting an
 * EBookDownloadFragment in the activity container. Preparing state toggles the loading view, and
 * any countdown event other than not-started or finished shows a toast. Back presses go to the
 * fragment first, and openLocalFile passes a downloaded file plus the stored file object to the
 * base class.
 */
package com.mivano.databox.ebook.download

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.ebook.R
import com.mivano.databox.ebook.databinding.EbookLoadingActivityBinding
import com.mivano.databox.ebook.loading.AbsEBookLoadingActivity
import com.mivano.databox.ebook.loading.EBookLoadingViewModel
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.library.widgets.CustomToast
import timber.log.Timber
import java.io.File

class EBookDownLoadActivity : AbsEBookLoadingActivity() {
    companion object {
        const val LOADING_FRAGMENT_TAG = "loading_fragment_tag"
        const val INPUT_FILE_OBJECT = "file_object"
    }

    lateinit var fileObject: FileObject
    lateinit var viewBinding: EbookLoadingActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = EbookLoadingActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(viewBinding.root)
        val fileObject = intent.getSerializableExtra(INPUT_FILE_OBJECT) as? FileObject
        if (fileObject != null) {
            this.fileObject = fileObject
        }
        // Covers a missing extra or one that is not a FileObject: initView and the fragment both
        // read fileObject, so the activity finishes instead.
        if (!this::fileObject.isInitialized) {
            finish()
            return
        }
        initView()
        // After recreation the fragment manager has already restored the fragment, so it is looked
        // up by tag rather than added twice; commitNow attaches it before onCreate returns.
        if (savedInstanceState == null) {
            downloadFragment = EBookDownloadFragment.newInstance(this.fileObject)
            supportFragmentManager.beginTransaction()
                .replace(R.id.activity_container, downloadFragment, LOADING_FRAGMENT_TAG)
                .commitNow()
        } else {
            downloadFragment =
                supportFragmentManager.findFragmentByTag(LOADING_FRAGMENT_TAG) as EBookDownloadFragment
        }
    }

    lateinit var downloadFragment: EBookDownloadFragment

    private fun initView() {
        viewBinding.tvTitle.text = fileObject.name
        viewBinding.btnBack.setOnClickWithTracking {
            onBackPressed()
        }
        isPreparingLiveData.observe(this) {
            viewBinding.loadingView.isVisible = it
        }
        eBookLoadingViewModel.countDownLive.observe(this) {
            Timber.d("count down: $it")
            if (it != EBookLoadingViewModel.Event.NotStart &&
                it != EBookLoadingViewModel.Event.Finish
            ) {
                CustomToast.showToast(R.string.book_prepare_reader)
            }
        }
    }

    fun openLocalFile(localFile: File) {
        super.openLocalFile(localFile, fileObject)
    }

    override fun onBackPressed() {
        // The fragment returns true when it handled the back press itself; only otherwise does the
        // default back handling run.
        if (downloadFragment.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }
}
