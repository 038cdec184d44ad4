/*
 * Opens one folder-level FileObject in a screen that hosts a DocumentContainerFragment under a
 * custom action bar. start() puts the object into the launching intent, and onCreate reads it back
 * and seeds the activity-scoped DocumentTreeViewModel with it. onCreate then attaches the fragment
 * and builds a DocumentListPresenter around it. The fragment must be resolved before the presenter
 * and the action-bar buttons use it. The back action compares the tree's current id with the
 * launch object's id to decide between leaving the screen and going up one level.
 */
package com.mivano.databox.biz.document

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.mivano.databox.R
import com.mivano.databox.base.inflateViewBinding
import com.mivano.databox.biz.BaseActivity
import com.mivano.databox.biz.OnHomeActionMoreClickListener
import com.mivano.databox.biz.document.manager.DocumentTreeViewModel
import com.mivano.databox.biz.document.manager.SharePatternViewModel
import com.mivano.databox.biz.home.HomeActionBar
import com.mivano.databox.biz.home.HomeActionBarViewModel
import com.mivano.databox.databinding.ActivityDocumentContainerBinding
import com.mivano.databox.idl.`object`.file.FileObject
import kotlin.jvm.JvmStatic
import unnamed.ActionBarMenus

class DocumentContainerActivity : BaseActivity() {

    companion object {

        private const val EXTRA_FILE_OBJECT = "extra_file_object"

        @JvmStatic
        fun start(context: Context, fileObject: FileObject) {
            val intent = Intent(context, DocumentContainerActivity::class.java)
            val bundle = Bundle().also {
                it.putSerializable(EXTRA_FILE_OBJECT, fileObject)
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

    }

    val binding: ActivityDocumentContainerBinding by inflateViewBinding(
        ActivityDocumentContainerBinding::inflate
    )

    private lateinit var fileObject: FileObject
    private lateinit var documentListFragment: DocumentContainerFragment
    private lateinit var treeViewModel: DocumentTreeViewModel
    private lateinit var presenter: DocumentListPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.contentLayout)
        // A missing extra or one of another type yields null through as?. Returning right after
        // finish() leaves the lateinit fields unset, so none of the later setup runs.
        val data = intent.getSerializableExtra(EXTRA_FILE_OBJECT) as? FileObject
        if (data == null) {
            finish()
            return
        } else {
            fileObject = data
        }

        // After recreation the FragmentManager has already restored the fragment, so it is reused
        // instead of building a second one. The isAdded check further down depends on this.
        documentListFragment = (supportFragmentManager.findFragmentById(R.id.container) as? DocumentContainerFragment)
            ?: DocumentContainerFragment().apply { enableAutoTracking() }
        setupImmersiveStatusBar(binding.statusBarPlaceholder)
        treeViewModel = ViewModelProvider(this).get(DocumentTreeViewModel::class.java)
        // The result is discarded, but the lookup stores a SharePatternViewModel built with true
        // in the activity's store. This happens before the fragment is attached, so later lookups
        // in that scope get this instance.
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return SharePatternViewModel(true) as T
            }
        }).get(SharePatternViewModel::class.java)

        binding.actionBar.apply {
            setPresenter(actionBarListener)
            // The cast to OnHomeActionMoreClickListener runs on each click, not when the action is
            // added.
            addAction(ActionBarMenus.create(
                this@DocumentContainerActivity,
                R.id.action_bar_more,
                R.drawable.ic_menu,
                View.OnClickListener {
                    (documentListFragment as OnHomeActionMoreClickListener).onActionMoreClick()
                }
            ))
            setShowAvatar(false)
        }

        // The tree is seeded only when it has no current file. A retained view model therefore
        // keeps the folder the user navigated into across recreation.
        if (treeViewModel.currentFileData == null) treeViewModel.setCurrentFile(fileObject)
        // The factory runs only when the store holds no presenter yet. Otherwise the retained
        // presenter is returned, still holding the fragment and activity it was first built with.
        presenter =
            ViewModelProvider(this, object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return DocumentListPresenter(
                        documentListFragment,
                        this@DocumentContainerActivity
                    ) as T
                }
            })[DocumentListPresenter::class.java]
        // A restored fragment is already added, and adding it again would throw or duplicate it.
        if (!documentListFragment.isAdded) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, documentListFragment)
                .show(documentListFragment)
                .commit()
        }
        val viewModel = ViewModelProvider(this).get(HomeActionBarViewModel::class.java)
        viewModel.setVisible(true)
    }

    /**
     * This object is built with the activity, before onCreate. Its callbacks read lateinit fields,
     * so they are safe only once onCreate has set them and registered this listener.
     */
    private val actionBarListener = object : HomeActionBar.HomeActionBarListener {
        override fun onBack() {
            // At the opened folder itself leave the screen, otherwise go up one level
            if (treeViewModel.currentFileId == fileObject.fileId) {
                onBackPressed()
            } else {
                documentListFragment.navigateBack()
            }
        }

        // The selection, search and avatar callbacks do nothing on this screen.
        override fun onSelectAll() {

        }

        override fun onSelectDone() {

        }

        override fun onDeselectAll() {

        }

        override fun onSearchClick(searchBar: String) {

        }

        override fun onAvatarClick() {

        }

    }

}
