/*
 * Lets the user browse to a folder and returns its id, name and drive id to the caller as the
 * activity result. onCreate wires together four pieces: a document tree view model that tracks the
 * current folder, a finder view model scoped to folders, a container fragment that shows the
 * listing, and a list presenter forced into list mode. The button handlers read the tree view
 * model's current folder at the moment of the click, so the result reflects wherever the user has
 * navigated.
 */
package com.mivano.databox.inwardshare

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.mivano.databox.R
import com.mivano.databox.base.inflateActivityViewBinding
import com.mivano.databox.biz.BaseActivity
import com.mivano.databox.biz.BaseFragment
import com.mivano.databox.biz.document.DocumentContainerFragment
import com.mivano.databox.biz.document.DocumentListPresenter
import com.mivano.databox.biz.document.DocumentViewMode
import com.mivano.databox.biz.document.folder.BottomFolderCreateDialog
import com.mivano.databox.biz.document.manager.DocumentTreeViewModel
import com.mivano.databox.biz.document.manager.FinderPatternViewModel
import com.mivano.databox.databinding.ActivityFolderPickerBinding
import com.mivano.databox.util.RxUtil

class FolderFinderActivity : BaseActivity() {

    companion object {
        const val FOLDER_ID_EXTRA = "RESULT_KEY_FOLDER_ID"
        const val FOLDER_NAME_EXTRA = "RESULT_KEY_FOLDER_NAME"
        const val DRIVE_ID_EXTRA = "RESULT_KEY_DRIVE_ID"

        /**
         * Launch this with startActivityForResult; on RESULT_OK the caller reads the three extra
         * keys above.
         */
        fun start(activity: Activity, requestCode: Int) {
            val intent = Intent(activity, FolderFinderActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private val binding by inflateActivityViewBinding(ActivityFolderPickerBinding::inflate)
    private lateinit var documentTreeViewModel: DocumentTreeViewModel
    private lateinit var finderPatternViewModel: FinderPatternViewModel
    private lateinit var documentListPresenter: DocumentListPresenter
    private lateinit var documentContainerFragment: Fragment


    override fun onBackPressed() {
        // Back is offered to the container fragment first. The activity handles back itself only
        // when the fragment does not return true, which includes the case where it is not a
        // BaseFragment.
        if ((documentContainerFragment as? BaseFragment)?.onBackPressed() != true) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // DocumentTree init
        documentTreeViewModel = ViewModelProvider(this).get(DocumentTreeViewModel::class.java)
        // If the tree already has a root value, that root becomes the current file; when root is
        // still null, nothing is set here.
        documentTreeViewModel.root.value?.let { documentTreeViewModel.setCurrentFile(it) }

        // FinderPattern init
        finderPatternViewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.NewInstanceFactory() {
                // A custom factory builds FinderPatternViewModel with the FOLDER scope; any other
                // class falls back to the default no-argument creation.
                override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                    return if (modelClass.isAssignableFrom(FinderPatternViewModel::class.java)) {
                        FinderPatternViewModel(FinderPatternViewModel.FinderScope.FOLDER) as T
                    } else super.create(modelClass)
                }
            })[FinderPatternViewModel::class.java]

        // setup DocumentContainerFragment
        documentContainerFragment =
            supportFragmentManager.findFragmentByTag("DocumentContainerFragment")
                ?: DocumentContainerFragment().apply { enableAutoTracking() }
        // Looking up the fragment by tag first keeps a recreated activity from adding a second
        // copy. The synchronous commit attaches the fragment before onCreate continues.
        if (!documentContainerFragment.isAdded) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, documentContainerFragment, "DocumentContainerFragment")
                .commitNowAllowingStateLoss()
        }

        // set up the list presenter in list mode
        documentListPresenter = ViewModelProvider(this)[DocumentListPresenter::class.java]
        documentListPresenter.setViewMode(DocumentViewMode.LIST, false)

        RxUtil.setDebouncedClickListener(binding.backIcon) {
            onBackPressed()
        }
        RxUtil.setDebouncedClickListener(binding.cancelText) {
            // Cancel returns RESULT_CANCELED with no data. Back differs: it first lets the
            // fragment navigate.
            setResult(RESULT_CANCELED)
            finish()
        }
        RxUtil.setDebouncedClickListener(binding.createFolderText) {
            val createBottomSheetDialog =
                BottomFolderCreateDialog(
                    documentTreeViewModel.currentFileId,
                    documentTreeViewModel.rootDriveId
                )
            createBottomSheetDialog.show(supportFragmentManager, "")
        }

        RxUtil.setDebouncedClickListener(binding.uploadText) {
            // The launching intent is reused as the result data, so any extras it was started with
            // are returned too, alongside the three result keys.
            val resultData = intent
            resultData.putExtra(FOLDER_ID_EXTRA, documentTreeViewModel.currentFileId)
            resultData.putExtra(DRIVE_ID_EXTRA, documentTreeViewModel.rootDriveId)
            resultData.putExtra(
                FOLDER_NAME_EXTRA,
                documentTreeViewModel.currentFileName
            )
            setResult(RESULT_OK, resultData)
            finish()
        }
    }
}
