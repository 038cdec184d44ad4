/*
 * Hosts the backup space tab by placing one document container child fragment, building the home
 * action bar above it and forwarding tab events to that child. onViewCreated attaches the child
 * with a synchronous transaction, sizes the status bar placeholder, then sets up the action bar.
 * Action bar setup reads the child's tree view model for the root state and title, and hands the
 * action bar's view model back to the child. Back presses, intents, menu clicks, tab reselection,
 * uploads and the page names used for analytics are all passed to the child.
 */
package com.mivano.databox.channelbackup.backuptab

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.mivano.common.activity.MainTabFragment
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.databox.channelbackup.R
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.SearchPageModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.event.FileMoveStateCheckEvent
import com.mivano.databox.filepages.document.data.OfflineFileUpdateTriggerEvent
import com.mivano.databox.filepages.document.resourcetab.FileTabHomeActionBar
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.search.SearchConst
import com.mivano.databox.uikit.actionbar.HomeActionBarViewModel

class BackupSpaceTabFragment : MainTabFragment() {

    companion object {
        const val DOC_CONTAINER_TAG = "backup_doc_container_tag" // 普通文件tag
        const val DOC_CONTAINER_INTELLIGENT_MODE_TAG = "backup_doc_container_intelligent_mode_tag"
    }

    /**
     * Assigned in initChildFragments; every delegating call below is null-safe and does nothing
     * while this is still null.
     */
    var normalFragment: BackupDocumentContainerFragment? = null
    var newHomeActionBar: FileTabHomeActionBar? = null;

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_backup_document_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setUpActionBar, which reads normalFragment right away to decide the root
        // state and title.
        initChildFragments()
        view.findViewById<View>(R.id.status_bar_placeholder)
            .setMinimumHeight(ImmersiveStatusBarUtil.getStatusBarHeight(requireActivity()))
        setUpActionBar(view)
    }

    private fun initChildFragments() {
        val fm = childFragmentManager
        val ft = fm.beginTransaction()
        // After recreation the child fragment manager already holds the earlier container, so it
        // is looked up by tag first to avoid adding a second copy.
        var normalFragment = fm.findFragmentByTag(DOC_CONTAINER_TAG) as? BackupDocumentContainerFragment
        if (normalFragment == null) {
            normalFragment = BackupDocumentContainerFragment.newInstance(null, FileSource.BACK_UP_DOCUMENT_TAB)
            ft.add(R.id.main_container, normalFragment, DOC_CONTAINER_TAG)
        }
        this.normalFragment = normalFragment
        ft.show(normalFragment)
        // commitNow applies the transaction synchronously, so the child exists before
        // setUpActionBar reads it.
        ft.commitNow()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs on both hide and show, so switching to or away from the tab asks for an offline
        // file refresh of the backup drive and a file move state check.
        RxBusUtil.send(OfflineFileUpdateTriggerEvent(AccountModuleApi.instance.backupDriveId()))
        RxBusUtil.send(FileMoveStateCheckEvent())
    }



    fun setUpActionBar(view: View) {
        val activityContext = context ?: return
        val holder = (view.findViewById<FrameLayout>(R.id.home_action_bar_container)) ?: return
        // The factory builds HomeActionBarViewModel directly and creates any other class through
        // its no-argument constructor; scoping to this fragment keeps one instance per fragment.
        val vm = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val vm: ViewModel = if (modelClass.isAssignableFrom(HomeActionBarViewModel::class.java)) {
                    HomeActionBarViewModel()
                } else {
                    modelClass.newInstance()
                }
                return vm as T
            }
        }).get(
            HomeActionBarViewModel::class.java
        )
        newHomeActionBar = FileTabHomeActionBar(requireContext(), null, 0, vm)
        val actionBar = newHomeActionBar
        holder.removeAllViews()
        holder.addView(actionBar)
        // A missing child or tree view model counts as not root. For example, at the root the
        // title is backup_space_title, and inside a subfolder it is the current bean's name, or
        // empty if there is no bean.
        val isCurrentContextRoot = normalFragment?.documentTreeViewModel?.isCurrentContextRoot ?: false
        val bean = normalFragment?.documentTreeViewModel?.getCurrent()
        actionBar?.viewModel?.apply {
            setIsRoot(isCurrentContextRoot)
            setTitle(if (isCurrentContextRoot) {
                resources.getString(R.string.backup_space_title)
            } else {
                bean?.name ?: ""
            })
            setBackground(resources.getColor(R.color.ui_background_secondary))
        }
        val statusBarPlaceHolder = view.findViewById<View?>(R.id.status_bar_placeholder)
        statusBarPlaceHolder?.let {
            // Observing with viewLifecycleOwner ties the observer to the view's lifetime, so the
            // placeholder's colour follows the action bar background; null colours are ignored.
            actionBar?.viewModel?.backgroundLiveData?.observe(viewLifecycleOwner) { color ->
                color?.let { statusBarPlaceHolder.setBackgroundColor(it) }
            }
        }
        // The child gets the same view model instance that drives the action bar created above.
        normalFragment?.homeActionBarViewModel = newHomeActionBar?.viewModel
        newHomeActionBar?.onClickMore = View.OnClickListener {
            normalFragment?.onClickMore(it)
            spmClick("Button-click_menu")
        }
        newHomeActionBar?.onClickSearch = View.OnClickListener {
            SearchPageModuleApi.getInstance()?.openSearchDialogInActivity(requireActivity(), null,
                activityContext.getString(com.mivano.databox.filepages.R.string.backup_space_title), SearchConst.APP_FILE)
            spmClick("Button-click_search")
        }
        newHomeActionBar?.onClickTransfer = View.OnClickListener {
            MainModuleApi.getInstance()?.nav2TransferListActivity(activity)
            spmClick("Button-click_transfer")
        }
    }

    private fun spmClick(ctrlName: String) {
        SpmUtil.click(
            pageSpmCnt,
            pageName, ctrlName
        )
    }

    override fun onBackPressed(): Boolean {
        // The child handles back first, for example to leave a subfolder; only if it declines does
        // the base class handle it.
        normalFragment?.let {
            if (it.onBackPressed()) {
                return true
            }
        }
        return super.onBackPressed()
    }

    override fun handleIntent(intent: Intent) {
        normalFragment?.handleIntent(intent)
    }

    override fun onClickMore(view: View) {
        normalFragment?.onClickMore(view)
    }

    override val uploadBarVisibleType: String?
        get() = "type_file"

    /**
     * Returns null until the child exists, and spmClick passes this value on as it is.
     */
    override fun getPageName(): String? {
        return normalFragment?.pageName
    }

    override fun getPageSpmCnt(): String? {
        return normalFragment?.pageSpmCnt
    }

    /**
     * Always reports the upload click as handled, even when the child is missing and no dialog
     * opens.
     */
    override fun handleClickUpload(): Boolean {
        normalFragment?.openFileUploadDialog(uploadBarVisibleType)
        SpmUtil.click(
            pageSpmCnt, pageName, "Button-click_file_upload"
        )
        return true
    }

    override fun onTabReselected() {
        normalFragment?.onTabReselected()
    }
}
