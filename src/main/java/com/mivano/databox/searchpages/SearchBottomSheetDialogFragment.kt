/*
 * A full-screen bottom-sheet search dialog that connects its input field to an activity-scoped
 * SearchDialogViewModel and chooses the child page to show in search_frame_layout. Edits to the
 * text or category go to the view model's setters. The debounced query comes back to the observer
 * in bindViewModel, which calls displayFragment to show either a recommend page or a results page.
 * Arguments from newInstance are applied in onActivityCreated, after onViewCreated has already
 * built the views. Because the view model outlives the dialog, onDismiss and the close observer
 * reset its state.
 */
package com.mivano.databox.searchpages

import android.app.Dialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.log.TraceUtil
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.KeyboardUtils
import com.mivano.common.util.hasUnderline
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.search.SearchConst
import com.mivano.databox.search.SearchQuery
import com.mivano.databox.search.event.SearchResultScrollEvent
import com.mivano.databox.search.searHintByAppId
import com.mivano.databox.search.widgets.SearchInputView
import com.mivano.databox.searchpages.databinding.FragmentBottomSheetSearchBinding
import com.mivano.databox.searchpages.final_.FinalResultFragment
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.SoftKeyboardSizeWatchLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern
import com.mivano.databox.searchpages.final_.FinalResultOuterFragment
import com.mivano.common.activity.SpmManualFragment
import com.mivano.databox.searchpages.files.FileSearchRecommendFragment
import com.mivano.databox.searchpages.album.AlbumSearchRecommendFragment
import com.mivano.databox.searchpages.note.NoteSearchRecommendFragment
import com.mivano.databox.searchpages.all.AllSearchRecommendFragment

/**
 * 网盘全局搜索页，全屏从底部滑入
 */
class SearchBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Holds the argument keys, the tag that openSearchDialogInActivity uses to find an existing
     * dialog, and the factories.
     */
    companion object {

        const val ARG_SEARCH_HINT = "search.hint"

        const val ARG_SEARCH_QUERY = "search.query"

        const val ARG_TARGET_APP = "arg_target_app"

        const val ARG_PARENT_FILE_ID = "arg_parent_file_id"

        const val FRAGMENT_TAG_SEARCH_DIALOG = "searchDialog"

        @JvmStatic
        @JvmOverloads
        fun newInstance(
            hint: String? = "", query: SearchQuery? = null,
            targetAppId: Int? = null,
            parentFileId: String? = null
        ): SearchBottomSheetDialogFragment {
            // A null targetAppId is stored as SearchConst.APP_ALL, so currentTargetApp always
            // finds a value for fragments built here. The default hint "" is later skipped by
            // onActivityCreated because it is empty.
            val fragment = SearchBottomSheetDialogFragment()
            val args = Bundle().apply {
                putInt(ARG_TARGET_APP, targetAppId ?: SearchConst.APP_ALL)
                putString(ARG_SEARCH_HINT, hint)
                putString(ARG_PARENT_FILE_ID, parentFileId)
                putSerializable(ARG_SEARCH_QUERY, query)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * 从外部打开搜索框
         * */
        @JvmStatic
        fun openSearchDialogInActivity(
            activity: FragmentActivity, queryText: String? = null, appName: String? = null,
            targetAppId: Int? = null,
            parentFileId: String? = null
        ) {
            // The hint derived from the app id is used as the dialog hint and is also reported as
            // the "placeholder" in the click event.
            val searchHint = searHintByAppId(targetAppId)
            SpmUtil.click(
                pageSpmCnt = "smartdrive.b25465740", pageName = "Page_search_default", ctrlName = "Button-click_open_search",
                extras = hashMapOf("app_name" to (appName ?: ""), "placeholder" to searchHint)
            )
            (activity.supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_SEARCH_DIALOG) as SearchBottomSheetDialogFragment?)?.dismiss()
            // A null queryText passes no query, so the dialog opens on a recommend page. Any
            // non-null text, even "", creates a SearchQuery carrying that freeText. An existing
            // dialog under the same tag is dismissed above before the new one is added.
            val searchQuery = if (queryText != null) SearchQuery().apply { freeText = queryText } else null
            // commitAllowingStateLoss does not throw if called after the activity saved its state,
            // but the transaction can then be lost on restore.
            activity.supportFragmentManager
                .beginTransaction().add(newInstance(searchHint, searchQuery, targetAppId, parentFileId), FRAGMENT_TAG_SEARCH_DIALOG)
                .commitAllowingStateLoss()
        }
    }

    /**
     * The binding is created by the inflateViewBinding delegate and is first touched in
     * onCreateView.
     */
    val binding: FragmentBottomSheetSearchBinding by inflateViewBinding(FragmentBottomSheetSearchBinding::inflate)

    /**
     * Scoped to the hosting activity, so query, close and forbidden-word state persist across
     * dialog instances until they are reset.
     */
    val viewModel by activityViewModels<SearchDialogViewModel>()

    /**
     * Disposed only in onDestroy, not in onDestroyView.
     */
    val subscriptions = CompositeDisposable()

    /**
     * Kept so that initSearchEditText can reapply a hint that was set before the views were
     * initialised.
     */
    @JvmField
    var mInitialHint: String? = null

    /**
     * Only a non-null value other than "root" switches a file search to the in-folder results
     * page.
     */
    @JvmField
    var mParentFileId: String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Makes the dialog window resize when the soft keyboard opens, so the layout shrinks
            // instead of being covered.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The dialog already exists here because a DialogFragment creates it before onCreateView.
        // This lets the watch layout bind to its window.
        binding.softKeyboardSizeWatchLayout.bindWindow(dialog?.window)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindViewModel is not called here. It runs later in onActivityCreated, just before the
        // arguments are applied.
        initSubscription()
        initViews()
        initFragment()
    }

    private fun initFragment() {
        // Child pages that implement SpmManualFragment get enter and leave callbacks on resume and
        // pause. Passing false limits this to direct children of childFragmentManager.
        childFragmentManager.registerFragmentLifecycleCallbacks(
            object: FragmentManager.FragmentLifecycleCallbacks() {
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
            }, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers are registered before setInitialSearch pushes the initial category into the
        // view model.
        bindViewModel()
        arguments?.let {
            // An empty hint leaves the layout's own hint in place.
            it.getString(ARG_SEARCH_HINT, null)?.let { hint ->
                if (hint.isNotEmpty()) {
                    setSearchBarHint(hint)
                }
            }
            (it[ARG_SEARCH_QUERY] as? SearchQuery)?.let { query ->
                setInitialSearch(query)
            }
            it.getString(ARG_PARENT_FILE_ID, null)?.let { parentFileId ->
                setParentFileId(parentFileId)
            }
        }
    }

    /**
     * 订阅事件
     */
    private fun initSubscription() {
        // throttleFirst lets only the first event in each 200 ms window through. For example,
        // events at 0, 50, 150 and 250 ms deliver only those at 0 and 250. An error is traced and
        // ends the subscription.
        subscriptions.add(RxBusUtil.listen(SearchResultScrollEvent::class.java)
            .throttleFirst(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                handlerResultScroll()
            }, {
                TraceUtil.trace("[SearchBottomSheetDialogFragment] SearchResultScrollEvent", it.message)
            }))
    }

    /**
     * 当搜索结果列表页滑动时，隐藏软键盘
     */
    private fun  handlerResultScroll() {
        KeyboardUtils.closeSoftKeyboard(binding.searchEditText)
    }

    private fun bindViewModel() {
        // Tied to viewLifecycleOwner. A null emission is ignored.
        viewModel.getSearchQueryDebounce(lifecycleScope).observe(viewLifecycleOwner) {
            it ?: return@observe
            val freeText = it.freeText ?: ""
            val searchCategory = it.searchCategory
            binding.searchEditText.setSearchCategory(searchCategory)
            // Only write back when the trimmed text differs. Otherwise setText would re-enter
            // doAfterTextChanged and reset the cursor on every emission.
            if ("${binding.searchEditText.text}".trim() != freeText) {
                binding.searchEditText.text = freeText
            }
            // Every non-null emission is reported as a search click, including ones that show only
            // a recommend page.
            track("Button-click_action_search", it)
            // Example: blank text with no category on APP_FILE shows FileSearchRecommendFragment.
            // Any other app id falls back to the all-content page.
            if (freeText.isBlank() && (searchCategory == null)) {
                // 无搜索词且无类别时展示对应应用的推荐页
                when (currentTargetApp) {
                    SearchConst.APP_FILE -> displayFragment("FileSearchRecommendFragment", FileSearchRecommendFragment.Companion::newInstance)
                    SearchConst.APP_ALBUM -> displayFragment("AlbumSearchRecommendFragment", AlbumSearchRecommendFragment.Companion::newInstance)
                    SearchConst.APP_NOTE -> displayFragment("NoteSearchRecommendFragment", NoteSearchRecommendFragment.Companion::newInstance)
                    else -> displayFragment("AllSearchRecommendFragment", AllSearchRecommendFragment.Companion::newInstance)
                }
            } else {
                // 最终结果页/分类(文件夹)页
                if (!freeText.isBlank() && searchCategory == null && currentTargetApp == SearchConst.APP_FILE && mParentFileId != null && mParentFileId != "root") {
                    // 文件夹内搜索
                    displayFragment("FinalResultOuterFragment", {
                        // Reached only for non-blank text, no category, a file search and a real
                        // folder id, so the empty flag is always false here.
                        FinalResultOuterFragment.newInstance(currentTargetApp, freeText.isEmpty(), mParentFileId)
                    })
                } else {
                    // A chosen category's targetAppId takes precedence over the dialog's app.
                    // Because displayFragment skips a tag already present, a new query that maps
                    // to the page already shown does not rebuild it.
                    displayFragment("FinalResultFragment",
                        { FinalResultFragment.newInstance(searchCategory?.targetAppId ?: currentTargetApp, freeText.isEmpty()) })
                }
            }
        }

        viewModel.forbiddenWordSearch().observe(viewLifecycleOwner) {
            if (context != null) {
                // A non-empty value is treated as a URL and opened through the webview route.
                // Consuming it afterwards keeps a later observer from opening it again.
                if (!it.isNullOrEmpty()) {
                    MainModuleApi.getInstance()?.navigate(requireContext(), Uri.Builder()
                        .scheme("smartdrive")
                        .authority("webview")
                        .appendQueryParameter("url", it)
                        .appendQueryParameter("enableFav", "true")
                        .build())
                    viewModel.consumeForbiddenWordSearch()
                }
            }
        }

        viewModel.getCloseLiveData().observe(viewLifecycleOwner) {
            if (it == true) {
                // The flag is reset after dismissing. Because the view model is shared by the
                // activity, a flag left true would close the next dialog as soon as it observes.
                dismissAllowingStateLoss()
                viewModel.resetCloseSearch()
            }
        }

        viewModel.obtainUserSearchConfig()
    }

    /**
     * When arguments are null, the app id falls back to APP_ALL. A missing key inside existing
     * arguments would read as getInt's default of 0.
     */
    val currentTargetApp : Int
        get() = arguments?.let { it.getInt(ARG_TARGET_APP) } ?: SearchConst.APP_ALL

    private fun initViews() {
        (dialog as? BottomSheetDialog)?.run {
            // Stretches the sheet container to the full parent height and opens it expanded. With
            // isFitToContents false, the expanded state uses that full height instead of the
            // content height.
            val bottomSheet =
                findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return@run
            val layoutParams =
                bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheet.layoutParams = layoutParams
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isFitToContents = false
        }
        (binding.root.parent as? View)?.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent))
        // A local copy so that the listener captures one binding instance.
        val binding = binding
        binding.softKeyboardSizeWatchLayout.onResizeListener = (object : SoftKeyboardSizeWatchLayout.OnResizeListener {
            override fun onSoftClose() {
                // Each time the keyboard closes, the current raw text is saved as history for the
                // current app.
                SearchHistoryManger.saveAppSearchHistory(currentTargetApp, "${binding.searchEditText.text}")
            }
            override fun onSoftPop(height: Int) {}
        })
        binding.cancelTextView.setOnClickWithTracking {
            // Closes the dialog even after state is saved. The query itself is reset in onDismiss.
            dismissAllowingStateLoss()
        }
        initSearchEditText(binding.searchEditText)
    }

    private fun initSearchEditText(searchEditText: SearchInputView) {
        // Compared with the hint on a search action. A hint equal to this generic text gives no
        // keyword to search.
        val defaultHintText =
            searchEditText.context.getString(R.string.search_all_content_in_the_cloud_disk)
        searchEditText.requestFocus()
        searchEditText.doAfterTextChanged {
            // Text for which hasUnderline() is true is not forwarded. Otherwise the trimmed text
            // is sent to the view model, which drives the debounced observer.
            if (it.hasUnderline()) return@doAfterTextChanged
            viewModel.setSearchText("$it".trim())
        }
        searchEditText.doAfterCategoryChanged{
            // 切换类别时更新查询类别
            viewModel.setSearchCategory(it)
        }
        // Handles the IME search action or the search key. Typed text is submitted trimmed. An
        // empty field with the default hint returns false, so the event is not consumed. Otherwise
        // the keyword taken from the hint is written into the field with the cursor at its end.
        // Handled cases close the keyboard and return true.
        searchEditText.setOnEditorActionListener { textView, actionId, event ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.keyCode == KeyEvent.KEYCODE_SEARCH)
            ) {
                val inputContent: CharSequence? = textView.text
                if (!inputContent.isNullOrEmpty()) {
                    viewModel.setSearchText(inputContent.toString().trim())
                } else {
                    val hintContent = searchEditText.hint
                    if (hintContent != null && defaultHintText == hintContent.toString()) {
                        return@setOnEditorActionListener false
                    }
                    val searchKeyword = getSearchKeyword(hintContent)
                    searchEditText.text = searchKeyword
                    searchEditText.setSelection(searchKeyword.length)
                }
                KeyboardUtils.closeSoftKeyboard(searchEditText)
                return@setOnEditorActionListener true
            } else {
                return@setOnEditorActionListener false
            }
        }
        // Applies a hint that was stored before the views were set up. A hint set later is applied
        // directly by setSearchBarHint.
        mInitialHint?.let {
            searchEditText.hint = it
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clears the shared query so the next dialog does not start from this one's search.
        viewModel.resetQuery()
    }

    private fun setInitialSearch(searchQuery: SearchQuery?) {
        // The category is set both in the view model and on the input view. The text is written
        // only to the view, leaving its change listener to forward it.
        viewModel.setSearchCategory(searchQuery?.searchCategory)
        binding.searchEditText.setSearchCategory(searchQuery?.searchCategory)
        binding.searchEditText.text = searchQuery?.freeText
    }

    private fun setSearchBarHint(hint: String) {
        mInitialHint = hint
        binding.searchEditText.hint = hint
    }

    fun setParentFileId(parentFileId: String?) {
        mParentFileId = parentFileId
    }

    /**
     * Does nothing once the activity is inactive or this fragment is detached, or when a child
     * with the same tag is already present. Otherwise replace removes whichever page was showing.
     */
    private fun displayFragment(tag: String, buildFunction: () -> Fragment) {
        if (isActivityActive(activity) && isAdded) {
            val fragmentManager = childFragmentManager
            if (fragmentManager.findFragmentByTag(tag) != null) return
            fragmentManager.beginTransaction()
                .replace(R.id.search_frame_layout, buildFunction(), tag)
                .commitAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the scroll-event subscription started in initSubscription.
        subscriptions.dispose()
    }

    fun track(ctrlName: String, searchQuery: SearchQuery) {
        // The category extra is always sent as null, whatever the query holds.
        SpmUtil.click(
            pageSpmCnt = "smartdrive.b25465740", pageName = "Page_search_default", ctrlName = ctrlName,
            extras = mapOf("file_search_keyword" to searchQuery.freeText, "file_search_category" to null)
        )
    }

    /**
     * Returns "" for a null or empty input and returns the input unchanged when no quoted part
     * exists.
     */
    fun getSearchKeyword(keyword: CharSequence?): CharSequence {
        if (keyword.isNullOrEmpty()) return ""
        var result = keyword
        // 取第一对中文全角双引号 “” 之间的内容作为搜索关键字
        val pattern = Pattern.compile("“(.*?)”")
        // The lazy ".*?" matches only up to the first closing quote. For example, “a” or “b”
        // yields "a".
        val matchContent: Matcher = pattern.matcher(keyword)
        if (matchContent.find()) {
            //去掉两侧的引号
            val filterContent: String = matchContent.group()
            // group() still includes both quote characters, so one character is cut from each end.
            // For example, Try “annual report” gives “annual report”, which becomes "annual
            // report".
            result = filterContent.subSequence(1, filterContent.length - 1)
        }
        return result
    }

    /**
     * Same page name as the one passed to SpmUtil.click in openSearchDialogInActivity and track.
     */
    override fun getPageName(): String {
        return "Page_search_default"
    }

    /**
     * Same spm value as the one used in the click events above.
     */
    override fun getPageSpmCnt(): String {
        return "smartdrive.b25465740"
    }

    override fun isSupportRebuild() = true
}
