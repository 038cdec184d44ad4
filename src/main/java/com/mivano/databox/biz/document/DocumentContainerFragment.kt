/*
 * Runs the document browser by reusing three child list fragments instead of pushing a new one per
 * folder: one root fragment and two subfolder fragments that take turns. The presenter asks for
 * navigation through goDown, goUp and goRoot. Each of these goes to switchFragment, which shows
 * one tagged child, hides the others, and attaches that child's view callback to the presenter.
 * initChildFragments must run before any switch, because showOnlyFragment expects every tagged
 * child to already exist. Incoming intents can open a folder, show the upload dialog or start
 * multi-select in the visible list.
 */
package com.mivano.databox.biz.document

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.mivano.databox.R
import com.mivano.databox.biz.HomeHostFragment
import com.mivano.databox.biz.document.manager.DocumentTreeViewModel
import com.mivano.databox.biz.document.manager.FinderPatternViewModel
import com.mivano.databox.biz.document.manager.SharePatternViewModel
import com.mivano.databox.biz.upload.BottomFileUploadDialog
import com.mivano.databox.databinding.FragmentDocumentContainerBinding
import com.mivano.databox.idl.`object`.file.FileObject
import com.mivano.databox.widgets.BannerView
import unnamed.AnalyticsTracker
import unnamed.DocumentContract
import unnamed.FileObjectCache
import unnamed.HomeTabListener
import unnamed.SelectionStateProvider

class DocumentContainerFragment : HomeHostFragment(),
    DocumentContract.Callback,
    HomeTabListener,
    SelectionStateProvider {

    lateinit var binding: FragmentDocumentContainerBinding

    companion object {
        private const val TAG_ROOT = "doc-0"
        private const val TAG_FIRST_SUB = "doc-1"
        private const val TAG_SECOND_SUB = "doc-2"
        private const val TAG_PREFIX = "doc-"

        /**
         * Every tag that showOnlyFragment checks; any child whose tag is missing here is never
         * shown or hidden during a switch.
         */
        private val TAG_LIST =
            arrayOf(
                TAG_ROOT,
                TAG_FIRST_SUB,
                TAG_SECOND_SUB
            )
    }

    private lateinit var presenter: DocumentListPresenter
    private lateinit var documentTreeViewModel: DocumentTreeViewModel
    private lateinit var finderPatternViewModel: FinderPatternViewModel
    private lateinit var sharePatternViewModel: SharePatternViewModel
    /**
     * Records which child is visible so that GO_DOWN and GO_UP can alternate between the two
     * subfolder fragments.
     */
    private var currentTag = TAG_ROOT

    /**
     * The Boolean result of goBack is ignored here.
     */
    override fun onHostReady() {
        presenter.goBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These models are scoped to the activity, so other fragments in the same activity share
        // the same instances.
        documentTreeViewModel =
            ViewModelProvider(requireActivity()).get(DocumentTreeViewModel::class.java)
        finderPatternViewModel =
            ViewModelProvider(requireActivity()).get(FinderPatternViewModel::class.java)
        sharePatternViewModel =
            ViewModelProvider(requireActivity()).get(SharePatternViewModel::class.java)

        // The factory runs only when the activity's store has no DocumentListPresenter yet.
        // Otherwise the existing presenter, with the callback it was first built with, is
        // returned.
        presenter = ViewModelProvider(
            requireActivity(),
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return if (modelClass.isAssignableFrom(DocumentListPresenter::class.java))
                        DocumentListPresenter(this@DocumentContainerFragment, requireActivity()) as T
                    else
                        modelClass.newInstance()
                }
            }).get(DocumentListPresenter::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDocumentContainerBinding.inflate(inflater, container, false)
        AnalyticsTracker.trackPage(binding.root)
        return binding.root
    }

    override fun onTabSelected() {
        presenter.onTabSelected()
    }

    override fun onTabUnselected() {
        presenter.onTabUnselected()
    }

    override fun onBackPressed(): Boolean {
        // The presenter gets the first chance to consume back. Only when goBack returns false does
        // the host's default handling run.
        return presenter.goBack() || super.onBackPressed()
    }

    override fun onBackToList() {
        presenter.backToList()
    }

    override fun onMoreClicked() {
        AnalyticsTracker.trackClick("Button-click_filepage_more")

        presenter.showMore()
    }

    override fun isInSelectMode(): Boolean {
        return presenter.isInSelectMode()
    }

    override fun getContractPresenter(): DocumentContract.Presenter {
        return presenter
    }

    /**
     * The returned view is the one the presenter has just been attached to in switchFragment.
     */
    override fun goDown(): DocumentContract.ContractView {
        return switchFragment(DocumentFragmentAction.GO_DOWN)
    }

    override fun goUp(): DocumentContract.ContractView {
        return switchFragment(DocumentFragmentAction.GO_UP)
    }

    override fun goRoot(): DocumentContract.ContractView {
        return switchFragment(DocumentFragmentAction.GO_ROOT)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Child fragments are set up once the view exists, since they are placed in
        // R.id.fragment_container inside the inflated layout.
        initChildFragments()
        binding.layoutBottomCircleCreate.ivCreateDocument.visibility =
            if (sharePatternViewModel.isNotShared && !finderPatternViewModel.hasScope) View.VISIBLE else View.INVISIBLE
        binding.layoutBottomCircleCreate.ivCreateDocument.setOnClickListener {
            showUploadDialog()
        }
    }

    override fun onIntentReceived(intent: Intent) {
        handleFolderIntent(intent)
        handleNextActions(intent)
    }

    private fun handleFolderIntent(intent: Intent) {
        // Nothing happens without a folder id. The folder name may be null and is passed on
        // unchanged.
        val folderId = intent.getStringExtra("key_folder_id")
        val folderName = intent.getStringExtra("key_folder_name")
        if (folderId != null) {
            // The open is posted to the main looper with a delay, so it runs after the current
            // intent handling returns.
            Handler(Looper.getMainLooper()).postDelayed({
                presenter.openFolder(DocumentTreeViewModel.FolderFactory.create(folderId, folderName))
            }, 500)
        }
    }

    private fun handleNextActions(intent: Intent) {
        val nextActions = intent.getStringArrayExtra("scheme_next_actions")
        if (nextActions != null) {
            // Actions run in array order. The return statements in the select branch leave the
            // whole method, so any later actions are skipped.
            for (next in nextActions) {
                when {
                    "scheme_next_action_upload_file" == next -> {
                        showUploadDialog()
                    }
                    "scheme_next_action_select_file" == next -> {
                        // With no child fragments, or once a visible document fragment takes the
                        // request, nothing after this action runs.
                        if (childFragmentManager.fragments.isEmpty()) return
                        for (fragment in childFragmentManager.fragments) {
                            if (fragment.isVisible && fragment is AbstractDocumentFragment) {
                                fragment.onMultiChooseRequested()
                                return
                            }
                        }
                    }
                    // The check uses contains rather than a prefix match. For
                    // "scheme_next_action_open_folder_abc", replace leaves the file id "abc".
                    next.contains("scheme_next_action_open_folder_") -> {
                        val fileId =
                            next.replace("scheme_next_action_open_folder_", "")
                        // If the cache has no such file, the lookup result is passed to
                        // openFolder, which returns false and opens nothing.
                        val folder = FileObjectCache.getInstance().getFile(fileId)
                        openFolder(folder)
                    }
                }
            }
        }
    }

    fun showUploadDialog() {
        // parentFragmentManager needs the fragment to be attached, so the dialog is skipped when
        // it is not.
        if (!isAdded) return
        val uploadDialog = BottomFileUploadDialog(
            documentTreeViewModel.rootDriveId,
            documentTreeViewModel.currentFileId
        )
        uploadDialog.show(parentFragmentManager, null)
    }

    /**
     * Returns true only when a non-null folder was handed to the presenter.
     */
    fun openFolder(fileObject: FileObject?): Boolean {
        if (fileObject == null) return false
        presenter.openFolder(fileObject)
        return true
    }

    fun setBannerFields(
        title: String,
        titleSub: String,
        clickListener: BannerView.ClickListener
    ) {
        binding.banner.run {
            setTitle(title)
            setTitleSub(titleSub)
            setClickListener(clickListener)
            // The banner is made visible here. No code in this class hides it again.
            visibility = View.VISIBLE
        }
    }

    /**
     * Reuses children that the fragment manager already holds under each tag, for example after
     * restoration, and creates any that are missing. Callback and tracking are applied to both
     * reused and new instances.
     */
    private fun initChildFragments() {
        childFragmentManager.beginTransaction().run {
            var fragment = childFragmentManager.findFragmentByTag(TAG_ROOT)
            val rootFragment =
                fragment as? AbstractDocumentFragment ?: RootFolderFragment()
            rootFragment.callback = this@DocumentContainerFragment
            rootFragment.enableAutoTracking()
            if (!rootFragment.isAdded) {
                // replace clears the container before adding the root fragment, and the root is
                // the only child left visible.
                replace(R.id.fragment_container, rootFragment, TAG_ROOT)
            }

            fragment = childFragmentManager.findFragmentByTag(TAG_FIRST_SUB)
            val firstSub =
                fragment as? AbstractDocumentFragment ?: SubFolderFragment()
            firstSub.callback = this@DocumentContainerFragment
            firstSub.enableAutoTracking()
            if (!firstSub.isAdded) {
                add(R.id.fragment_container, firstSub, TAG_FIRST_SUB)
                // Subfolder fragments start hidden, so the root list is what appears first.
                hide(firstSub)
            }

            fragment = childFragmentManager.findFragmentByTag(TAG_SECOND_SUB)
            val secondSub =
                fragment as? AbstractDocumentFragment ?: SubFolderFragment()
            secondSub.callback = this@DocumentContainerFragment
            secondSub.enableAutoTracking()
            if (!secondSub.isAdded) {
                add(R.id.fragment_container, secondSub, TAG_SECOND_SUB)
                hide(secondSub)
            }

            commitAllowingStateLoss()
        }
        // Runs the commit right away so that findFragmentByTag in later switches can find all
        // three children.
        childFragmentManager.executePendingTransactions()
    }

    /**
     * Picks the target tag for the action, updates currentTag, runs the show and hide transaction,
     * and binds the presenter to the new child's view.
     */
    private fun switchFragment(action: DocumentFragmentAction): DocumentContract.ContractView {
        val transaction = childFragmentManager.beginTransaction()

        var anotherFragment: AbstractDocumentFragment
        when (action) {
            DocumentFragmentAction.GO_DOWN -> {
                transaction.setCustomAnimations(
                    R.anim.doc_fragment_right_in,
                    R.anim.doc_fragment_left_out
                )
                // Example: from root, going down shows doc-1, then doc-2, then doc-1 again. The
                // previously visible sub fragment slides out while the other one slides in.
                if (TAG_FIRST_SUB == currentTag) {
                    currentTag = TAG_SECOND_SUB
                    anotherFragment =
                        showOnlyFragment(
                            childFragmentManager,
                            transaction,
                            TAG_SECOND_SUB
                        )
                } else {
                    currentTag = TAG_FIRST_SUB
                    anotherFragment =
                        showOnlyFragment(
                            childFragmentManager,
                            transaction,
                            TAG_FIRST_SUB
                        )
                }
            }
            DocumentFragmentAction.GO_UP -> {
                transaction.setCustomAnimations(
                    R.anim.doc_fragment_left_in,
                    R.anim.doc_fragment_right_out
                )
                // A parent at the root goes straight to the root fragment. Otherwise the two sub
                // fragments alternate, just as they do when going down.
                if (documentTreeViewModel.isParentRoot) {
                    currentTag = TAG_ROOT
                    anotherFragment =
                        showOnlyFragment(
                            childFragmentManager,
                            transaction,
                            TAG_ROOT
                        )
                } else if (TAG_FIRST_SUB == currentTag) {
                    currentTag = TAG_SECOND_SUB
                    anotherFragment =
                        showOnlyFragment(
                            childFragmentManager,
                            transaction,
                            TAG_SECOND_SUB
                        )
                } else {
                    currentTag = TAG_FIRST_SUB
                    anotherFragment =
                        showOnlyFragment(
                            childFragmentManager,
                            transaction,
                            TAG_FIRST_SUB
                        )
                }
            }
            else -> {
                // This branch covers GO_ROOT and uses no custom animation.
                currentTag = TAG_ROOT
                anotherFragment =
                    showOnlyFragment(
                        childFragmentManager,
                        transaction,
                        TAG_ROOT
                    )
            }
        }

        // The presenter always talks to the view of the fragment that was just shown.
        val callback: DocumentContract.ContractView = anotherFragment.viewCallback
        presenter.attachView(callback)
        return callback
    }

    private fun showOnlyFragment(
        childFragmentManager: FragmentManager,
        transaction: FragmentTransaction,
        showTag: String
    ): AbstractDocumentFragment {
        var target: AbstractDocumentFragment? = null

        // Every tagged child other than showTag is hidden, so at most one child is visible after
        // the commit.
        for (tag in TAG_LIST) {
            val fragment = childFragmentManager.findFragmentByTag(tag) as? AbstractDocumentFragment
            if (null != fragment) {
                if (tag == showTag) {
                    transaction.show(fragment)
                    target = fragment
                } else {
                    transaction.hide(fragment)
                }
            }
        }
        // The commit consumes the caller's transaction, so callers must not reuse it afterward.
        transaction.commitAllowingStateLoss()
        // Throws NullPointerException when no AbstractDocumentFragment is registered under
        // showTag, such as before initChildFragments has run.
        return target!!
    }

    override fun getSpmId(): String? {
        return "smartdrive.b28523788"
    }

    override fun getPageName(): String? {
        return "Page_file"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache stops views from the destroyed hierarchy from being returned after
        // the view is recreated.
        clearViewCache()
    }

    // Cache of views looked up by id, cleared when the view is destroyed
    private var viewCache: java.util.HashMap<kotlin.Int, android.view.View?>? = null

    /**
     * The map is created lazily. Views are looked up from the current root and stored by id, and
     * the method returns null when there is no view.
     */
    override fun findCachedView(resId: Int): android.view.View? {
        var cacheView = viewCache
        if (cacheView == null) {
            cacheView = java.util.HashMap<kotlin.Int, android.view.View?>()
            viewCache = cacheView
        }
        var view = cacheView.get(resId)
        // A null lookup result is stored but reads as a miss, so ids that are not found are
        // searched for again on every call.
        if (view == null) {
            val root = getView() ?: return null
            view = root.findViewById(resId)
            cacheView.put(resId, view)
        }
        return view
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }
}
