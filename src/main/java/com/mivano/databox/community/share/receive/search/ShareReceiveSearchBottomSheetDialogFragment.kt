/*
 * Shows a full-screen bottom-sheet search over one share, where text typed in the search field
 * feeds an activity-scoped view model. The view model's debounced query comes back through
 * bindViewModel, which mirrors it into the field and either removes or adds a result fragment
 * inside search_frame_layout. Setup runs in order: onCreateView hooks the keyboard watcher to the
 * dialog window, onViewCreated wires the RxBus subscription, the views and the child lifecycle
 * callbacks, and onActivityCreated binds the view model and applies the hint and initial query
 * from the arguments. Dismissing the dialog resets the shared query, and onDestroy disposes the
 * subscription.
 */
package com.mivano.databox.community.share.receive.search

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.KeyboardUtils
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.receive.databinding.FragmentBottomSheetSearchShareListBinding
import com.mivano.databox.search.SearchConst
import com.mivano.databox.search.SearchQuery
import com.mivano.databox.search.event.SearchResultScrollEvent
import com.mivano.databox.search.widgets.SearchInputView
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.SoftKeyboardSizeWatchLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * 存转全局搜索 全屏弹窗
 */
class ShareReceiveSearchBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {


    companion object {
        /**
         * openSearchDialogInActivity looks up this tag to find and dismiss an earlier instance
         * before adding a new one.
         */
        const val FRAGMENT_TAG_SEARCH_DIALOG = "searchDialog"
        const val ARG_SEARCH_QUERY = "search.query"
        const val ARG_SEARCH_HINT = "search.hint"
        const val ARG_TARGET_APP = "arg_target_app"
        const val ARG_SEARCH_SHARE_ID = "arg_search_share_id"

        /**
         * A null targetAppId is stored as SearchConst.APP_ALL. A null shareId is also stored, but
         * then bindViewModel never shows results.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            hint: String? = "",
            query: SearchQuery? = null,
            targetAppId: Int? = null,
            shareId: String? = null
        ) =
            ShareReceiveSearchBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_TARGET_APP, targetAppId ?: SearchConst.APP_ALL)
                    putString(ARG_SEARCH_HINT, hint)
                    putSerializable(ARG_SEARCH_QUERY, query)
                    putString(ARG_SEARCH_SHARE_ID, shareId)
                }
            }

        /**
         * @param activity activity
         * @param hintText 搜索框提示语
         * @param queryText 搜索词
         */
        @JvmStatic
        fun openSearchDialogInActivity(
            activity: FragmentActivity,
            hintText: String? = null,
            queryText: String? = null,
            appName: String? = null,
            targetAppId: Int? = null,
            shareId: String? = null
        ) {
            // The existing dialog is dismissed first so the new instance does not open on top of
            // the old one.
            val prev = activity.supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_SEARCH_DIALOG)
            if (prev != null) {
                (prev as ShareReceiveSearchBottomSheetDialogFragment).dismiss()
            }
            // A non-null queryText is wrapped in a SearchQuery with freeText set, and null gives
            // no initial query. commitAllowingStateLoss lets the add go through even after the
            // activity saved its state.
            activity.supportFragmentManager.beginTransaction()
                .add(
                    newInstance(
                        hintText,
                        queryText?.let { SearchQuery().also { it.freeText = queryText } },
                        targetAppId,
                        shareId
                    ),
                    FRAGMENT_TAG_SEARCH_DIALOG
                ).commitAllowingStateLoss()
        }
    }


    val binding by inflateViewBinding(FragmentBottomSheetSearchShareListBinding::inflate)

    /**
     * The view model is scoped to the activity, so the query outlives this dialog, which is why
     * onDismiss resets it.
     */
    val viewModel by activityViewModels<ShareReceiveSearchBottomSheetDialogViewModel>()

    /**
     * This holds the RxBus subscription from initSubscription until onDestroy disposes it.
     */
    val subscriptions = CompositeDisposable()

    /**
     * 存储最开始initial hint
     */
    @JvmField
    var mInitialHint: String? = null


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // ADJUST_RESIZE shrinks the dialog window when the keyboard opens, so the search content
        // is resized rather than hidden behind the keyboard.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The dialog is created before onCreateView runs, so its window can be passed to the
        // keyboard watcher here.
        binding.softKeyboardSizeWatchLayout.bindWindow(dialog?.window)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSubscription()
        initViews()
        initFragment()
    }

    private fun initFragment() {
        // Child fragments that implement SpmManualFragment get onEnterFragment on resume and
        // onLeaveFragment on pause. Passing false limits this to direct children of this fragment,
        // not nested ones.
        childFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                    super.onFragmentResumed(fm, f)
                    if (f is SpmManualFragment) {
                        f.onEnterFragment()
                    }
                }

                override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
                    super.onFragmentPaused(fm, f)
                    if (f is SpmManualFragment) {
                        f.onLeaveFragment()
                    }
                }
            }, false
        )
    }

    /**
     * bindViewModel runs here, after the view exists, because it observes with viewLifecycleOwner.
     * The hint is only applied when it is non-empty.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindViewModel()
        val hint = arguments?.getString(ARG_SEARCH_HINT, null)
        if (!hint.isNullOrEmpty()) {
            setSearchBarHint(hint)
        }
        // A missing argument, or one that is not a SearchQuery, becomes null, and no initial
        // search is set.
        val queryParam = arguments?.get(ARG_SEARCH_QUERY)
        val arg = if (queryParam is SearchQuery) {
            queryParam
        } else {
            null
        }
        if (arg != null) {
            setInitialSearch(arg)
        }
    }

    private fun initSubscription() {
        // throttleFirst handles only the first scroll event in each 200 ms window. For example,
        // events at 0, 50, 180 and 250 ms close the keyboard at 0 and at 250. An error is only
        // traced, and by Rx rules it ends this subscription.
        subscriptions.add(
            RxBusUtil.listen(
                SearchResultScrollEvent::class.java
            )
                .throttleFirst(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ handlerResultScroll() }, {
                    TraceUtil.trace(
                        "[SearchBottomSheetDialogFragment] SearchResultScrollEvent",
                        it.message
                    )
                })
        )
    }

    fun handlerResultScroll() {
        KeyboardUtils.closeSoftKeyboard(binding.searchEditText)
    }

    private fun bindViewModel() {
        // A blank query removes the result fragments. A non-blank query needs a share id to build
        // a ShareReceiveSearchResultFragment.
        viewModel.getSearchQueryDebounce(lifecycleScope).observe(viewLifecycleOwner) { query ->
            query ?: return@observe
            val text = query.freeText ?: ""
            // The text is written back only when it differs from the trimmed field text, so text
            // being typed (such as a trailing space) is left as it is.
            if (binding.searchEditText.text?.toString()?.trim() != text) {
                binding.searchEditText.text = text
            }
            val shareId = arguments?.getString(ARG_SEARCH_SHARE_ID, null)
            if (text.isBlank()) {
                clearRebuildDialogFragment()
            } else {
                if (shareId.isNullOrEmpty() || text.isEmpty()) {
                    return@observe
                }
                // displayFragment returns early when a fragment with this tag already exists. A
                // result fragment is therefore built only after the results were cleared, and it
                // gets the text at that moment.
                displayFragment("ShareReceiveSearchResultFragment") {
                    return@displayFragment ShareReceiveSearchResultFragment.newInstance(
                        shareId,
                        text
                    )
                }
            }
        }
    }


    private fun initViews() {
        (dialog as? BottomSheetDialog)?.delegate?.findViewById<FrameLayout>(
            com.mivano.databox.receive.R.id.design_bottom_sheet
        )?.let {
            // The sheet is forced to MATCH_PARENT height, expanded, and set not to fit its
            // contents, so it fills the screen. The cast relies on the bottom sheet's parent being
            // a CoordinatorLayout.
            it.layoutParams = it.layoutParams.apply {
                (this as CoordinatorLayout.LayoutParams).height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // 展开
            BottomSheetBehavior.from(it).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                isFitToContents = false
            }
        }

        (binding.root.parent as? View)?.let { container ->
            container.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    android.R.color.transparent
                )
            )
        }


        // Both keyboard callbacks are empty, so the watcher has no effect beyond its window
        // binding.
        binding.softKeyboardSizeWatchLayout.onResizeListener = object :
            SoftKeyboardSizeWatchLayout.OnResizeListener {

            override fun onSoftClose() {

            }

            override fun onSoftPop(height: Int) {

            }
        }

        // Cancel dismisses the dialog even after state is saved, and onDismiss then resets the
        // query.
        binding.cancelTextView.setOnClickWithTracking {
            dismissAllowingStateLoss()
        }

        binding.searchEditText.also { initSearchEditText(it) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing the activity-scoped query makes the next dialog start without the old text.
        viewModel.resetQuery()
    }

    // init editText status
    fun initSearchEditText(searchEditText: SearchInputView) {
        // Each edit sends trimmed text to the view model, for example " cat " becomes "cat". This
        // is what drives the debounced search.
        searchEditText.requestFocus()
        searchEditText.doAfterTextChanged { text ->
            viewModel.setSearchText(text.toString().trim())
        }

        // The search action or the search key only closes the keyboard, because the search itself
        // follows the text watcher. Empty text with a hint returns false, leaving the event
        // unconsumed. Empty text without a hint resets the field to "" and closes the keyboard.
        searchEditText.setOnEditorActionListener { textView, actionId, event ->
            val shouldSearch = actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event?.keyCode == KeyEvent.KEYCODE_SEARCH)
            if (shouldSearch) {
                val nonEmptyText = textView.text?.isNotEmpty()
                if (nonEmptyText != true) {
                    if (searchEditText.hint != null) {
                        // if actual text is empty, and hint is not null, just close the input method and not perform search
                        return@setOnEditorActionListener false
                    } else {
                        // no text and no hint: search with empty text
                        searchEditText.text = ""
                        searchEditText.setSelection(0)
                    }
                }
                KeyboardUtils.closeSoftKeyboard(searchEditText)
                true
            } else {
                false
            }
        }
        // The hint is cleared to "" only when an initial hint was already recorded before the
        // views were set up.
        if (mInitialHint != null) {
            searchEditText.hint = ""
        }
    }

    /**
     * Initial search.
     * @param searchQuery search query
     */
    fun setInitialSearch(searchQuery: SearchQuery?) {
        // The category is cleared before the text is set, and a null query sets null text.
        binding.searchEditText.setSearchCategory(null)
        binding.searchEditText.text = searchQuery?.freeText
    }

    /**
     * The hint is recorded in mInitialHint so initSearchEditText can tell that an initial hint was
     * supplied.
     */
    fun setSearchBarHint(hint: String) {
        mInitialHint = hint
        binding.searchEditText.hint = hint
    }

    fun displayFragment(tag: String, buildFunction: () -> Fragment) {
        // No transaction is made once the host activity is inactive or this fragment is detached.
        if (!activity.isActivityActive() || !isAdded) return
        val childFragment = childFragmentManager.findFragmentByTag(tag)
        if (childFragment != null) {
            return
        }
        childFragmentManager.beginTransaction()
            .replace(
                com.mivano.databox.receive.R.id.search_frame_layout,
                buildFunction(),
                tag
            )
            .commitAllowingStateLoss()
    }

    /**
     * Only ShareReceiveSearchResultFragment children are removed, and other children stay.
     * commitNow applies the removal at once, so the next displayFragment will not find the old tag
     * and will build a new fragment.
     */
    fun clearRebuildDialogFragment() {
        val child = childFragmentManager.fragments
        if (child.size > 0) {
            val tr = childFragmentManager.beginTransaction()
            for (f in child) {
                if (f is ShareReceiveSearchResultFragment) {
                    tr.remove(f)
                }
            }
            tr.commitNow()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops the RxBus listener so it no longer touches the binding after
        // destruction.
        subscriptions.dispose()
    }
}
