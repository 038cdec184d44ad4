/*
 * Shows one sub-folder's document list under a collapsing app bar. The inflated binding supplies
 * every view the base fragment asks for, and the view model is built here with parameters taken
 * from the container. An offset listener tracks whether the bar is fully collapsed or fully
 * expanded. It shows or hides the centre title, turns pull-to-refresh on or off, and stores that
 * state per folder in the container. refreshFolder and onFragmentEntered read the stored state
 * back, so each folder reopens in the state it was left in.
 */
package com.mivano.databox.filepages.document

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.util.isBackupRootFolder
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.databinding.FragmentBaseSubFolderBinding
import com.mivano.databox.uikit.widgets.CustomNoticeView
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

open class BaseSubFolderFragment : AbstractBaseDocumentFragment() {

    override fun getPageTag(): String = "BaseSubFolderFragment"

    lateinit var binding: FragmentBaseSubFolderBinding
    var mAppBarLayout: AppBarLayout? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding must be set here before any getter below runs, since the lateinit property
        // throws if it is read earlier.
        binding = FragmentBaseSubFolderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAppBarLayout = view.findViewById(R.id.doc_app_bar_layout)
        // The bar always starts fully expanded, and without animation, whenever the view is
        // created.
        mAppBarLayout?.setExpanded(true, false)
        // The offset is zero or negative as the bar collapses. With totalScrollRange 200, an
        // offset of -200 counts as collapsed and 0 counts as expanded. Anything in between, such
        // as -80, leaves expandState null, so no state is recorded.
        mAppBarLayout?.addOnOffsetChangedListener { appBarLayout: AppBarLayout, verticalOffset: Int ->
            val expandState: Boolean?
            if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                mHomeActionBarViewModel?.centerTitleVisibleLiveData?.postValue(true)
                setEnableRefresh(false)
                expandState = true
            } else if (verticalOffset == 0) {
                mHomeActionBarViewModel?.centerTitleVisibleLiveData?.postValue(false)
                // Refresh is re-enabled only when not in selection mode. When fully collapsed it
                // is always disabled.
                setEnableRefresh(!isSelectState)
                expandState = false
            } else {
                expandState = null
            }
            if (expandState != null) {
                // The state is stored under the current folder id, where true means collapsed.
                // refreshFolder negates this value to decide whether to expand.
                mBaseContainer?.addTitleUnExpandState(mDocumentTreeViewModel?.currentFolderId, expandState)
            }
            // The colour is updated on every offset, including partial ones that record no state.
            updateActionBarColorWithBaseColor(verticalOffset)
        }
        mTvFolderName?.visibility = View.VISIBLE
    }

    override fun createSelfViewModel() {
        // The factory constructs BaseSubFolderViewModel directly and creates any other class
        // through its no-argument constructor.
        mBaseListViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return if (modelClass.isAssignableFrom(BaseSubFolderViewModel::class.java)) {
                    BaseSubFolderViewModel() as T
                } else {
                    modelClass.newInstance()!!
                }
            }
        }).get(BaseSubFolderViewModel::class.java)
        // Parameters are passed after the model is obtained. Each one is null when no container is
        // attached.
        mBaseListViewModel.initParams(
            mBaseContainer?.documentTreeViewModel,
            mBaseContainer?.fileSource,
            mBaseContainer?.targetScrollFileId
        )
    }

    override fun getContainerView(): ViewGroup {
        return binding.docListContainer
    }

    override fun getFolderNameView(): TextView {
        return binding.tvFolderName
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.recyclerView
    }

    override fun getPullLayoutView(): SwipeRefreshLayout {
        return binding.docPullLayout
    }

    override fun getCustomNoticeView(): CustomNoticeView {
        return binding.customNoticeView
    }

    override fun refreshFolder(fileObject: FileObject?) {
        super.refreshFolder(fileObject)
        // 刷新时候默认显示expanded
        val currentFolder = fileObject ?: return
        // The context root is left untouched, so its app bar keeps its current state.
        if (mDocumentTreeViewModel == null || mDocumentTreeViewModel!!.isContextRoot(currentFolder)) {
            return
        }
        mAppBarLayout ?: return
        var isExpanded = false
        mBaseContainer?.let {
            // Without a container, isExpanded stays false and the bar is collapsed.
            isExpanded = !it.getTitleUnExpandState(currentFolder.fileId)
        }
        mAppBarLayout!!.setExpanded(isExpanded, false)
    }

    override fun chooseEmptyView(): View? {
        // 文集下不显示引导提示
        if (mBaseContainer?.fileSource == FileSource.VIRTUAL_FOLDER) {
            return mOnlyEmptyView
        }

        return if (mDocumentTreeViewModel?.getCurrent().isBackupRootFolder()) {
            mBackupRootEmptyView
        } else {
            mOperationEmptyView
        }
    }

    override fun onFragmentEntered() {
        mHomeActionBarViewModel?.centerTitleVisibleLiveData?.apply {
            // The inner return leaves onFragmentEntered entirely when the folder id is null, so
            // nothing is posted. A missing container posts null instead.
            postValue(mBaseContainer?.let { it.getTitleUnExpandState(mDocumentTreeViewModel?.currentFolderId ?: return) })
        }
    }

    /**
     * Setting an item as a cover does nothing on this page.
     */
    override fun onSetAsCover(item: DocumentItem, albumId: String) {
    }
}
