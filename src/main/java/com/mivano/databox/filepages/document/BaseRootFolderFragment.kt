/*
 * Sets up the root folder list screen. It inflates a view-binding layout and hands its container,
 * list, pull-to-refresh, folder name and notice views to the abstract base through the getter
 * overrides. It ties app bar scrolling to both refresh enablement and action bar color. It builds
 * its view model through a custom factory and fills it from the container's values. It can also
 * insert a dismissible offline-access notice, and that dismissal is saved in user settings.
 */
package com.mivano.databox.filepages.document

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.config.settting.UserSettings
import com.mivano.common.log.TraceUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.databinding.FragmentBaseRootFolderBinding
import com.mivano.databox.uikit.widgets.CustomNoticeView
import com.google.android.material.appbar.AppBarLayout

open class BaseRootFolderFragment : AbstractBaseDocumentFragment() {

    /**
     * Assigned only in onCreateView, so the binding getters below must not run before the view is
     * created.
     */
    private lateinit var binding: FragmentBaseRootFolderBinding
    lateinit var mAppBarLayout: AppBarLayout
    var mNoticeView: CustomNoticeView? = null

    override fun getPageTag(): String = "BaseRootFolderFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBaseRootFolderBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAppBarLayout = view.findViewById(R.id.appBarLayout)
        mAppBarLayout.setExpanded(true, false)
        // This runs on every offset change, so select state keeps pull-to-refresh disabled however
        // the app bar moves, and the color follows the offset.
        mAppBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (!isSelectState) {
                setEnableRefresh(true)
            } else {
                setEnableRefresh(false)
            }
            updateActionBarColor(verticalOffset)
        })
    }

    /**
     * Open hook: subclasses may replace the coloring, and the default uses the base color.
     */
    open fun updateActionBarColor(verticalOffset: Int) {
        updateActionBarColorWithBaseColor(verticalOffset)
    }

    override fun createSelfViewModel() {
        // The factory builds BaseRootFolderViewModel directly and builds any other class through
        // its no-argument constructor; because get asks for BaseRootFolderViewModel, the first
        // branch is the one taken here.
        mBaseListViewModel = ViewModelProvider(
            this, object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    var model: ViewModel
                    if (modelClass.isAssignableFrom(BaseRootFolderViewModel::class.java)) {
                        model = BaseRootFolderViewModel()
                    } else {
                        model = modelClass.newInstance()
                    }
                    return model as T
                }
            }
        ).get(BaseRootFolderViewModel::class.java)
        // If mBaseContainer is null, all three arguments are passed as null.
        mBaseListViewModel.initParams(mBaseContainer?.documentTreeViewModel, mBaseContainer?.fileSource, mBaseContainer?.targetScrollFileId)
    }

    override fun initView(view: View) {
        super.initView(view)
    }

    override fun getContainerView(): ViewGroup {
        return binding.docListContainer
    }

    override fun getFolderNameView(): TextView? {
        return binding.tvFolderName
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.recyclerView
    }

    override fun getPullLayoutView(): SwipeRefreshLayout {
        return binding.docPullLayout
    }

    override fun getCustomNoticeView(): CustomNoticeView? {
        return binding.customNoticeView
    }

    /**
     * Returns early once a notice exists, even a hidden one, so after closing, the notice is not
     * rebuilt for this fragment instance.
     */
    fun addNoticeView() {
        if (mNoticeView != null) {
            return
        }
        // The default of true shows the notice until the user closes it once.
        if (UserSettings.getBooleanValue(
                "key_document_offline_tips", true
            )
        ) {
            mNoticeView = CustomNoticeView(context)
            mNoticeView?.setNoticeTitle(ContextUtils.getString(R.string.offline_access_file))
            mNoticeView?.setContent(ContextUtils.getString(R.string.offline_access_file_intro))
            mNoticeView?.setNoticeIcon(R.string.CloudDownload)
            mNoticeView?.showIconButton(R.drawable.ic_close)
            // Closing hides the notice and stores false, so later calls skip creation and only
            // write a trace.
            mNoticeView?.setIconButtonClickListener {
                removeNoticeView()
                UserSettings.putBooleanValue(
                    "key_document_offline_tips", false
                )
            }
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            mNoticeView?.layoutParams = params
            // Inserted at child index 2, so the container needs at least two children; if
            // mContainer is null the notice is built but never attached, yet mNoticeView stays
            // set.
            mContainer?.addView(mNoticeView, 2)
        } else {
            TraceUtil.trace("[RootFolderManager] document offline tips close. ", toString())
        }
    }

    fun removeNoticeView() {
        if (mNoticeView == null) {
            return
        }
        // Hides without detaching, leaving mNoticeView non-null.
        mNoticeView?.setVisibility(View.GONE)
    }

    override fun onFirstLoadFragmentData() {
        // Scrolling to the top needs an attached activity, but refresh and path setup run
        // regardless, and both run before the base handler.
        if (activity != null) {
            mBaseContainer?.goTop()
        }
        mBaseContainer?.refreshPage()
        mBaseContainer?.tryInitFilePathData()
        TraceUtil.info("RootFolder", "launch_yunpan_app", "onFirstLoadFragmentData")
        super.onFirstLoadFragmentData()
    }

    override fun onSetAsCover(item: DocumentItem, albumId: String) {
        // No-op for the root folder.
    }
}
