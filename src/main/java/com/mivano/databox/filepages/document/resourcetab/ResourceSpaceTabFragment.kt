/*
 * Hosts a single document container child fragment inside a main tab and passes most tab callbacks
 * to it: back presses, intents, the more button, upload, tab reselection, and page names for click
 * tracking. During onViewCreated the child is attached synchronously first. The action bar is
 * built next, reading the child's folder state for its title and root flag and then handing its
 * view model back to the child. A backup-folder guide bubble is driven by RxBus events held in
 * subscriptions until the view is destroyed. Showing or hiding the tab broadcasts offline-file and
 * move-state refresh events.
 */
package com.mivano.databox.filepages.document.resourcetab

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.mivano.common.activity.MainTabFragment
import com.mivano.common.config.onbarding.GuideSetting
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.SearchPageModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.event.FileMoveStateCheckEvent
import com.mivano.databox.filepages.document.AbstractBaseDocumentFragment
import com.mivano.databox.filepages.document.BaseDocumentContainerFragment
import com.mivano.databox.filepages.document.data.OfflineFileUpdateTriggerEvent
import com.mivano.databox.filepages.event.GuideEvent
import com.mivano.databox.filepages.R
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.search.SearchConst
import com.mivano.databox.uikit.actionbar.HomeActionBarViewModel
import com.mivano.databox.uikit.widgets.BubbleWindow

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class ResourceSpaceTabFragment : MainTabFragment() {

    /**
     * Stays null until initChildFragments runs; while it is null, every delegating method below
     * does nothing and the page getters return null.
     */
    @JvmField
    var normalFragment: ResourceDocumentContainerFragment? = null
    /**
     * Declared as a val, so this one CompositeDisposable lasts as long as the fragment instance
     * rather than one view.
     */
    @JvmField
    val subscriptions = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_resource_document_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before setUpActionBar, which reads normalFragment's documentTreeViewModel for
        // the initial title and gives the child the action bar view model; in the other order the
        // title would be empty and the child would have no view model.
        initChildFragments()
        // 调整顶部位置
        val topBarPlaceholder: View = view.findViewById(R.id.status_bar_placeholder)
        topBarPlaceholder.minimumHeight = ImmersiveStatusBarUtil.getStatusBarHeight(requireActivity())

        setUpActionBar(view)

        // 需要展示备份引导时，监听引导事件并在更多按钮上显示气泡
        if (GuideSetting.isShowBackupFolder()) {
            // The guide flag is checked again inside the handler because the guide may be consumed
            // between subscribing and the event arriving.
            subscriptions.addAll(RxBusUtil.listen(GuideEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { event ->
                if (GuideSetting.isShowBackupFolder() && "guide_id_backup_menu" == event.id) {
                    val moreView = view.findViewById<View>(R.id.action_bar_btn_more)
                    // Consuming the guide when there is no more button stops later events from
                    // trying to show a bubble that has no anchor.
                    if (moreView == null) {
                        // 没有更多
                        GuideSetting.consumeBackupFolder()
                    } else {
                        showBubbleView(moreView)
                    }
                }
            })
        }
    }

    override fun onDestroyView() {
        // Disposing here ends the guide subscription together with the view it captured in its
        // lambda.
        subscriptions.dispose()
        super.onDestroyView()
    }

    /**
     * 备份菜单引导气泡提示
     */
    fun showBubbleView(view: View?) {
        if (view == null) return
        val context = context ?: return
        // 手动指定容器位置
        val builder = BubbleWindow.Builder(context)
                .mode(BubbleWindow.Mode.TOP_RIGHT)
                .titleText(getString(R.string.guide_back_menu))
                .setClickDismiss(true)
                .setShowMask(false)
        val bubbleWindow = builder.build()
        // Any dismissal, including the tap enabled by setClickDismiss(true), marks the backup
        // guide as consumed.
        bubbleWindow.addOnDismissListener {
            GuideSetting.consumeBackupFolder()
        }
        bubbleWindow.showAtLocation(view)
    }

    private fun initChildFragments() {
        // 使用 commitNow 替换 commit,这样可以保证当前语句执行后，fragment就被创建完成了
        childFragmentManager.beginTransaction().let {
            // Looks up an existing child by tag first, so a child the FragmentManager restored
            // after recreation is reused instead of a second one being added to main_container.
            var fragment: Fragment? = childFragmentManager.findFragmentByTag(DOC_CONTAINER_TAG)
            if (fragment !is ResourceDocumentContainerFragment) {
                fragment = ResourceDocumentContainerFragment.newInstance(fileSource = FileSource.RESOURCE_DOCUMENT_TAB)
                it.add(R.id.main_container, fragment, DOC_CONTAINER_TAG)
            }
            // commitNow applies the transaction synchronously, so the child is attached before the
            // listener is set and before setUpActionBar reads its view models.
            normalFragment = fragment
            it.show(fragment).commitNow()
            // The listener is reassigned on every view creation because it is set in code and is
            // not part of the child's saved state.
            fragment.childDocumentFragmentListener = object : BaseDocumentContainerFragment.IChildDocumentFragmentListener {
                override fun onFragmentShow(fragment: AbstractBaseDocumentFragment, isRoot: Boolean) {
                    // The root folder gets the bg_file_fragment background and sub-folders get
                    // resource 0, which clears it; the safe calls skip the update when this
                    // fragment has no view.
                    view?.findViewById<View>(R.id.layout_resource_document_root)?.setBackgroundResource(if (isRoot) R.drawable.bg_file_fragment else 0)
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs on both hide and show, so the resource drive's offline files and the move state are
        // rechecked every time the tab changes visibility.
        RxBusUtil.send(OfflineFileUpdateTriggerEvent(AccountModuleApi.getInstance().resourceDriveId()))
        RxBusUtil.send(FileMoveStateCheckEvent())
    }

    private fun setUpActionBar(view: View) {
        val context = this.context ?: return

        val homeActionBarContainer = view.findViewById<FrameLayout>(R.id.home_action_bar_container)
                ?: return

        val viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Builds HomeActionBarViewModel with its no-arg constructor and any other class
                // through reflection; the provider is scoped to this fragment, so the same
                // instance is returned when the view is recreated.
                return (if (modelClass.isAssignableFrom(HomeActionBarViewModel::class.java)) HomeActionBarViewModel() else modelClass.newInstance()) as T
            }
        }).get(HomeActionBarViewModel::class.java)
        val actionBar = FileTabHomeActionBar(requireContext(), settingViewModel = viewModel)
        // Clearing the container first keeps one action bar when the view is set up again.
        homeActionBarContainer.removeAllViews()
        homeActionBarContainer.addView(actionBar)

        val isRootCurrent = normalFragment?.documentTreeViewModel?.isCurrentContextRoot == true
        val current = if (normalFragment != null) normalFragment?.documentTreeViewModel?.getCurrent() else null
        actionBar.viewModel?.apply {
            setIsRoot(isRootCurrent)
            // At the root the title is navigation_menu_file; elsewhere it is the current folder's
            // name, or "" when there is no current entry.
            setTitle(if (isRootCurrent) getString(R.string.navigation_menu_file) else current?.name ?: "")
        }

        val topBarPlaceholder: View? = view.findViewById(R.id.status_bar_placeholder)
        if (topBarPlaceholder != null) {
            // Observing with viewLifecycleOwner removes the observer at onDestroyView; null
            // colours are ignored, leaving the last background in place.
            actionBar.viewModel?.backgroundLiveData?.observe(viewLifecycleOwner, Observer { value ->
                value?.let {
                    topBarPlaceholder.setBackgroundColor(it)
                }
            })
        }

        val topBarContainer = view.findViewById<View>(R.id.top_bar_container)
        if (topBarContainer != null) {
            actionBar.viewModel?.backgroundContainerLiveData?.observe(viewLifecycleOwner, Observer { value ->
                value?.let {
                    topBarContainer.setBackgroundColor(it)
                }
            })
        }

        // The child now holds the same view model instance the action bar renders, so updates from
        // the child reach this action bar.
        normalFragment?.homeActionBarViewModel = actionBar.viewModel

        //设置点击事件
        actionBar.onClickMore = View.OnClickListener {
            normalFragment?.onClickMore(it)
            spmClick("Button-click_menu")
        }
        actionBar.onClickSearch = View.OnClickListener {
            // The search dialog is scoped to the current folder id, which is null when the child
            // or its tree view model is missing.
            SearchPageModuleApi.getInstance()?.openSearchDialogInActivity(requireActivity(), null,
                    context.getString(R.string.resource_space_title), SearchConst.APP_FILE,
                    normalFragment?.documentTreeViewModel?.currentFolderId)
            spmClick("Button-click_search")
        }
        actionBar.onClickTransfer = View.OnClickListener {
            MainModuleApi.getInstance()?.nav2TransferListActivity(activity)
            spmClick("Button-click_transfer")
        }
    }

    private fun spmClick(ctrlName: String) {
        // pageSpmCnt and pageName come from the child, so both are null while normalFragment is
        // null.
        SpmUtil.click(pageSpmCnt, pageName, ctrlName)
    }

    override fun onBackPressed(): Boolean {
        // The child handles back first, for example to leave a sub-folder; only when it returns
        // false or is null does the tab's default run.
        if (normalFragment?.onBackPressed() == true) {
            return true
        }
        return super.onBackPressed()
    }

    override fun handleIntent(intent: Intent) {
        normalFragment?.handleIntent(intent)
    }

    override fun onClickMore(view: View) {
        normalFragment?.onClickMore(view)
    }

    /**
     * The same value is passed to openFileUploadDialog in handleClickUpload.
     */
    override val uploadBarVisibleType: String? get() = "type_file"

    override fun handleClickUpload(): Boolean {
        normalFragment?.openFileUploadDialog(uploadBarVisibleType)
        SpmUtil.click(pageSpmCnt, pageName, "Button-click_file_upload")
        // Returns true even when normalFragment is null and no dialog opens.
        return true
    }

    override fun onTabReselected() {
        normalFragment?.onTabReselected()
    }

    override fun getPageName(): String? {
        return normalFragment?.pageName
    }

    override fun getPageSpmCnt(): String? {
        return normalFragment?.pageSpmCnt
    }

    companion object {

        /**
         * Used both to add the child and to find it again after recreation; changing it stops
         * restored children from being reused.
         */
        const val DOC_CONTAINER_TAG = "resource_doc_container_tag"

    }
}
