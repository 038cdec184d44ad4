/*
 * Shows office documents in one ConsumeDocumentFragment, with a top action bar offering search,
 * transfer and a "more" menu. The launch intent carries a tab string, which is used only when a
 * new fragment is created. onCreate sets the content view, then attaches or reuses the fragment,
 * and only then wires the action bar. The chosen sort order is kept in mDocumentSortType. The
 * "more" menu is opened with it, and the menu reports changes back through onSortTypeUpdate, which
 * stores the new order and forwards it to the fragment.
 */
package com.mivano.databox.intelligent.consumecontainer.document

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.mivano.common.activity.BaseActivity
import com.mivano.common.frame.navigation.FEATURE_DOCUMENT
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.documentsupport.define.DocumentViewMode
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.SearchPageModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.group.DocumentGroupType
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.dialog.DocumentPageMenu
import com.mivano.databox.intelligent.consumecontainer.ContainerActionListener
import com.mivano.databox.intelligent.databinding.ActivityConsumeDocumentBinding
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.search.SearchConst
import com.mivano.databox.uikit.activity.inflateViewBinding

class ConsumeDocumentActivity : BaseActivity(), DocumentPageMenu.Callback, ContainerActionListener {

    companion object {
        const val TAG_DOCUMENT = "tag_document"
        const val KEY_DOC_SEARCH_TYPE = "key_doc_search_type"

        /**
         * A null context does nothing. A null or empty tab falls back to "all", so launch(ctx, "")
         * puts "all" in the extra.
         */
        fun launch(context: Context?, tab: String? = "all") {
            context?.startActivity(Intent(context, ConsumeDocumentActivity::class.java).apply {
                putExtra(KEY_DOC_SEARCH_TYPE, tab.takeIf { !it.isNullOrEmpty() } ?: "all")
            })
        }
    }

    val binding: ActivityConsumeDocumentBinding by inflateViewBinding(ActivityConsumeDocumentBinding::inflate)

    @JvmField
    var mCurrentFragment: ConsumeDocumentFragment? = null

    @JvmField
    var mDocumentSortType: DocumentSortType = DocumentSortType.UPDATE_AT_DESC

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initCurrentFragment()
        initView()
    }

    override fun onSortTypeUpdate(documentSortType: DocumentSortType) {
        mDocumentSortType = documentSortType
        // Safe call, because the field is only assigned in initCurrentFragment during onCreate.
        mCurrentFragment?.updateSortType(documentSortType)
    }

    fun initCurrentFragment() {
        val docSearchType = intent?.getStringExtra(KEY_DOC_SEARCH_TYPE) ?: "all"
        // Looking up by tag first reuses a fragment the FragmentManager already holds, so a second
        // copy is not placed in main_container.
        mCurrentFragment = supportFragmentManager.findFragmentByTag(TAG_DOCUMENT) as? ConsumeDocumentFragment
            ?: ConsumeDocumentFragment.newInstance(docSearchType)
        // A fragment that was found by tag is normally already added, so this transaction runs
        // only for a newly created instance.
        if (mCurrentFragment?.isAdded != true) {
            supportFragmentManager.beginTransaction()
                .add(R.id.main_container, mCurrentFragment as ConsumeDocumentFragment, TAG_DOCUMENT)
                .show(mCurrentFragment as ConsumeDocumentFragment)
                .commit()
        }
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b21560658"
    }

    override fun getPageName(): String {
        return "Page_videoandbook_all"
    }

    private fun initView() {
        initHomeActionBarLayout()
    }

    fun initHomeActionBarLayout(){
        binding.homeActionBar.setOnClickMore {
            showBottomActionSheet(mDocumentSortType, it)
        }
        binding.homeActionBar.setOnClickSearch {
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_search")
            SearchPageModuleApi.getInstance()?.openSearchDialogInActivity(
                this,
                null,
                FEATURE_DOCUMENT.name,
                SearchConst.APP_FILE
            )
        }
        binding.homeActionBar.setOnClickTransfer {
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_transfer")
            MainModuleApi.getInstance()?.nav2TransferListActivity(this)
        }

        // If viewModel is null, the title, root flag and right-side buttons are left unset.
        binding.homeActionBar.viewModel?.let {
            it.setTitle(getString(R.string.common_office_document))
            it.setIsRoot(false)
            // postValue delivers the value asynchronously on the main thread, not at once.
            it.centerTitleVisibleLiveData.postValue(true)
            it.setRightItems(listOf(
                R.id.action_bar_btn_search,
                R.id.action_bar_btn_transfer,
                R.id.action_bar_btn_more
            ))
        }

    }

    fun showBottomActionSheet(sortType: DocumentSortType?, anchor: View?) {
        // If the activity is inactive or either argument is null, the click is ignored and no SPM
        // click is recorded.
        if (this.isActivityActive() && sortType != null && anchor != null) {
            this.also {
                SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_more")
                // The menu uses list mode with no grouping, and this activity is its callback, so
                // a sort choice comes back through onSortTypeUpdate.
                DocumentPageMenu(
                    it, DocumentViewMode.LIST, sortType,
                    DocumentGroupType.NO_GROUP, FileSource.OFFICE_DOCUMENT, this
                ).show(anchor)
            }
        }
    }

    override fun openFileUploadDialog() {
        MainModuleApi.getInstance()?.run {
            navigate(this@ConsumeDocumentActivity, Uri.Builder().scheme("smartdrive")
                .authority("file")
                .appendPath("uploadfiletask")
                .build())
        }
    }
}
