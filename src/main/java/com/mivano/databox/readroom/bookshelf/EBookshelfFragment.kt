/*
 * Shows a bookshelf screen with a horizontally paged strip of recent books above a grid of books
 * filtered by a progress tab. The grid supports sorting, multi-select download and removal,
 * pull-to-refresh, loading more near the bottom and a lucky-bottle action. onViewCreated sets up
 * the views first, then subscribes to the EBookshelfViewModel LiveData, then starts the recent
 * load; each observer rebuilds its Epoxy list from the emitted value. Select state is kept in
 * multiSelectHelper. Its callbacks only call viewModel.updateSelectTime(), and buildMainList reads
 * isSelectMode and the selected items whenever the grid is rebuilt. Pull-to-refresh is switched on
 * and off by the app bar offset listener and by both lists' scroll callbacks, all writing the same
 * isEnabled flag.
 */
package com.mivano.databox.readroom.bookshelf

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.airbnb.epoxy.EpoxyRecyclerView
import com.mivano.common.activity.HomeHostFragment
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.resolveAttributeColor
import com.mivano.databox.documentsupport.toolbar.ItemPopupWrap
import com.mivano.databox.documentsupport.toolbar.ToolbarPopupWindow
import com.mivano.databox.documentsupport.toolbar.ToolbarPopupWindowHelper
import com.mivano.databox.documentsupport.toolbar.makeItem
import com.mivano.databox.documentsupport.util.MultiSelectHelper
import com.mivano.databox.ebook.EBookHelper
import com.mivano.databox.ebook.viewobject.VOEBook
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.FileOperationApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.filepages.service.idl.BottleFishResponse
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.readroom.BookImageLoad
import com.mivano.databox.readroom.BookProgressType
import com.mivano.databox.readroom.R
import com.mivano.databox.readroom.bookshelf.models.EBookBigViewModel_
import com.mivano.databox.readroom.bookshelf.models.EBookEmptyViewModel_
import com.mivano.databox.readroom.bookshelf.models.EBookErrorViewModel_
import com.mivano.databox.readroom.bookshelf.models.EBookFooterModel_
import com.mivano.databox.readroom.bookshelf.models.EBookGridViewModel_
import com.mivano.databox.readroom.bookshelf.models.EBookTopAnchorViewModel_
import com.mivano.databox.readroom.databinding.FragmentEBookshelfBinding
import com.mivano.databox.uikit.actionbar.HomeActionBarViewModel
import com.mivano.databox.uikit.utils.ViewUtil
import com.mivano.databox.uikit.viewgroup.EnforceSingleScrollDirectionCallback
import com.mivano.databox.uikit.viewgroup.enforceSingleScrollDirection
import com.mivano.databox.uikit.widgets.RadioGroupViewHelper
import com.mivano.databox.uikit.widgets.RadioGroupViewHelper.addRatioButton
import com.mivano.databox.uikit.widgets.RadioGroupViewHelper.selectRadioButton
import com.mivano.databox.uikit.widgets.pagemenu.PageMenuPopupWindow
import com.google.android.material.appbar.AppBarLayout

/**
 * Besides its own views, it reports the page name and the page id string to SpmUtil, and it
 * handles the host's back press and "more" menu through HomeHostFragment overrides.
 */
open class EBookshelfFragment : HomeHostFragment() {

    companion object {
        /**
         * Index into BookProgressType.RADIO_BUTTON_LIST. It is checked when the tabs are created
         * and checked again by the empty card's filter action.
         */
        const val DEFAULT_SELECTED_RATIO_BUTTON_INDEX = 0
        /**
         * Only a starting value. initListViews overwrites it with the grid span count before the
         * main list can scroll.
         */
        const val DEFAULT_SCROLL_BOTTOM_OFFSET = 3
    }

    /**
     * Scoped to the activity, so the right items set here change the shared home action bar.
     */
    private val homeActionBarViewModel by activityViewModels<HomeActionBarViewModel>()

    /**
     * Scoped to this fragment, so its loaded lists and sort or progress state outlive recreation
     * of the view.
     */
    val viewModel by viewModels<EBookshelfViewModel>()

    /**
     * Assigned in onCreateView. Every observer, listener and posted runnable below reads it and so
     * assumes the view has been created.
     */
    private lateinit var binding: FragmentEBookshelfBinding

    /**
     * True only while the AppBarLayout offset is exactly 0 (fully expanded). The main list
     * re-applies it to the refresh layout when scrolling goes idle.
     */
    private var appBarLayoutVerticalOffsetIsTop = false

    /**
     * Null until initListViews runs. bindViewModel attaches the page indicator only when it is
     * set.
     */
    private var snapHelper: SnapHelper? = null

    /**
     * Doubles as the grid's column count and as the distance from the adapter's end at which the
     * next page is requested.
     */
    private var scrollBottomOffset = DEFAULT_SCROLL_BOTTOM_OFFSET

    /**
     * The selectable set and the selected set live in the helper. Each callback below only bumps
     * the view model's select time and does not redraw anything itself.
     */
    val multiSelectHelper = MultiSelectHelper<VOEBook>(object : MultiSelectHelper.Listener<VOEBook> {

        override fun getCurrentActivity(): Activity? = activity

        override fun onSelectModeChanged(isSelectMode: Boolean, selectedItems: Set<VOEBook>) {
            viewModel.updateSelectTime()
        }

        override fun onItemUpdateSelected(item: VOEBook, isSelected: Boolean, position: Int?) {
            // Only runs when a position is given. Grid cells pass -1, which is not null, so their
            // clicks still bump the select time.
            position?.apply {
                viewModel.updateSelectTime()
            }
        }

        override fun onSelectAllChanged(selectedAll: Boolean) {
            viewModel.updateSelectTime()
        }

        override fun showBottomToolBar(
            toolbar: ToolbarPopupWindow,
            selectedItems: Set<VOEBook>,
        ) {
            // The items, and with them the two click listeners, are rebuilt each time the toolbar
            // is shown.
            toolbar.show(activity, buildBottomToolBarItems())
        }
    })

    /**
     * An empty selection shows a toast and stops. Otherwise the batch is reported, the books are
     * mapped to their file objects, and storage permission is requested before anything downloads.
     */
    val mToolbarDownloadClickListener = View.OnClickListener click@{
        SpmUtil.click(
                "Button-click_multiple_download"
        )
        val selectedList = multiSelectHelper.getSelectedItems()
        if (selectedList.isEmpty()) {
            CustomToast.showToast(R.string.toast_empty_selection)
            return@click
        }
        spmOnBatchOperation("Button-click_book_download", selectedList)
        val mediaList = selectedList.map { it.fileObject }
        // Only code 0 leads to a download. For any other code the selection and select mode stay
        // as they are.
        PermissionRequestHelper.requestStoragePermission(context) { _, _, code ->
            if (code == 0) {
                ModuleApiFactory.get(FileOperationApi::class.java)?.let { api ->
                    val c = activity ?: return@requestStoragePermission
                    api.batchRecursionDownloadFile(c, mediaList)
                }
                multiSelectHelper.quitSelectMode()
            }
        }
    }

    /**
     * Removal needs no permission. The selection is handed to the view model and select mode ends
     * at once, without waiting for the removal's outcome.
     */
    val mToolbarDeleteClickListener = View.OnClickListener click@{
        SpmUtil.click(
                "Button-click_multiple_delete"
        )
        val selectedList = multiSelectHelper.getSelectedItems()
        if (selectedList.isEmpty()) {
            CustomToast.showToast(R.string.toast_empty_selection)
            return@click
        }
        spmOnBatchOperation("Button-click_book_remove", selectedList)
        viewModel.batchRemove(selectedList)
        multiSelectHelper.quitSelectMode()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attach leaves adding the root to the fragment's container.
        binding = FragmentEBookshelfBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run first: it creates the layout managers and snapHelper that the
        // observers in bindViewModel use. Only the recent list is requested explicitly here.
        initViews()
        bindViewModel()
        // Only the main list observer turns the spinner off, so it stays on until
        // getMainBookshelfSelect emits.
        binding.pullRefreshLayout.isRefreshing = true
        viewModel.loadRecentList()

    }

    private fun bindViewModel() {
        // A failed Result, a null list or an empty list all hide the whole big header instead of
        // showing an empty strip.
        viewModel.getRecentBooksLiveData().observe(viewLifecycleOwner) {
            val list = it.getOrNull()
            if (list.isNullOrEmpty().not()) {
                binding.layoutBigHeader.isVisible = true
                // The null-or-empty check just above guarantees the list is non-null here.
                buildBigList(binding.recyclerViewBig, list!!)
                // Runs on every emission, so the indicator is attached again each time the recent
                // list reloads.
                snapHelper?.apply {
                    binding.indicator.attachToRecyclerView(
                            binding.recyclerViewBig, this
                    )
                }
            } else {
                binding.layoutBigHeader.isVisible = false
            }
        }
        // Only the second element of the emitted pair is used. Any emission, success or failure,
        // stops the refresh spinner.
        viewModel.getMainBookshelfSelect().observe(viewLifecycleOwner) {
            binding.pullRefreshLayout.isRefreshing = false
            buildMainList(binding.recyclerViewMain, it.second)
        }
        viewModel.fishBottleLiveData.observe(viewLifecycleOwner) {
            // openBottle ignores a null value. consumeFishBottle is called right after every
            // emission, including null ones.
            openBottle(activity, it)
            viewModel.consumeFishBottle()
        }
        viewModel.bottleInfoLiveData.observe(viewLifecycleOwner) {
            // A null value does nothing. Any other value reloads the grid from its first page.
            it ?: return@observe
            viewModel.loadMainList(true)
        }
        viewModel.getAllEmptyListLiveData().observe(viewLifecycleOwner) {
            // Shows or hides the full-page empty view added in initViews, independent of the
            // grid's own empty card.
            binding.flEmptyView.isVisible = it
        }
    }

    /**
     * Builds one big card per book, using the book id as the Epoxy model id. The description is
     * the progress label, a space and the percentage: 42 gives "<label> 42%". A null percentage
     * shows the unread text. If the fragment is detached, nothing is built.
     */
    fun buildBigList(epoxyRecyclerView: EpoxyRecyclerView, listData: List<VOEBook>) {
        val ctx = activity ?: return
        epoxyRecyclerView.withModels {
            if (listData.isEmpty()) {
                return@withModels
            }
            // Tapping a card always opens the preview; the mode argument is ignored.
            listData.forEach { ebook ->
                EBookBigViewModel_()
                        .id(ebook.id)
                        .image(
                                BookImageLoad(
                                        ebook.id,
                                        ebook.defaultCover,
                                        ebook.bookThumbnailLocal,
                                        ebook.bookThumbnailRemote
                                )
                        )
                        .title(ebook.bookName ?: "")
                        .subTitle(ebook.bookInfo ?: "")
                        .description(
                                if (ebook.progressPercentage != null)
                                    ctx.getString(R.string.e_bookshelf_progress) + " " + ebook.progressPercentage + "%"
                                else
                                    ctx.getString(R.string.ebook_progress_unread)
                        )
                        .onActionClickListener { mode ->
                            MainModuleApi.getInstance()?.nav2EbookPreview(
                                    context = ctx,
                                    book = ebook,
                            )
                        }
                        .addTo(this)

            }
        }
    }

    /**
     * Three layouts are possible. A null or failed Result shows only an error card with retry.
     * Success with books shows a top anchor, one cell per book and a footer. Success with no books
     * shows an empty card and the footer.
     */
    fun buildMainList(
        epoxyRecyclerView: EpoxyRecyclerView,
        result: Result<Pair<List<VOEBook>, String?>>?
    ) {
        val ctx = activity ?: return
        // The pair's second value is not read here.
        val items = result?.getOrNull()?.first
        epoxyRecyclerView.withModels {
            if (result?.isSuccess == true) {
                if (items?.isNotEmpty() == true) {
                    // The anchor is the first adapter item, so adapter positions of the books are
                    // shifted by one.
                    EBookTopAnchorViewModel_()
                            .id("top")
                            .addTo(this)
                    // selectMode is null outside select mode. In select mode it is "tick_border"
                    // for books in the selected set and "bright_empty" for the rest.
                    items.forEach { ebook ->
                        EBookGridViewModel_()
                                .id(ebook.id)
                                .image(
                                        BookImageLoad(
                                                ebook.id,
                                                ebook.defaultCover,
                                                ebook.bookThumbnailLocal,
                                                ebook.bookThumbnailRemote
                                        )
                                )
                                .title(ebook.bookName ?: "")
                                .subTitle(
                                        if (ebook.progressPercentage != null)
                                            ctx.getString(R.string.e_bookshelf_progress) + " " + ebook.progressPercentage + "%"
                                        else
                                            ctx.getString(R.string.ebook_progress_unread)
                                )
                                .selectMode(
                                        if (multiSelectHelper.isSelectMode) if (multiSelectHelper.getSelectedItems()
                                                        .contains(ebook)
                                        ) {
                                            "tick_border"
                                        } else {
                                            "bright_empty"
                                        } else null
                                )
                                .onClickListener click@{ view ->
                                    if (multiSelectHelper.isSelectMode) {
                                        // In select mode a tap toggles the book instead of opening
                                        // it, and passes -1 as the position.
                                        multiSelectHelper.clickItem(ebook, -1)
                                    } else {
                                        MainModuleApi.getInstance()?.nav2EbookPreview(
                                                context = ctx,
                                                book = ebook,
                                        )
                                    }
                                }
                                .onLongClickListener l@{ view ->
                                    if (multiSelectHelper.isSelectMode) {
                                        // Returning false leaves the long press unconsumed when
                                        // select mode is already on.
                                        return@l false
                                    }
                                    // The pressed book starts out selected. The books currently
                                    // shown become the selectable set.
                                    multiSelectHelper.enterSelectMode(ebook, items)
                                    true
                                }
                                .spanSizeOverride { totalSpanCount, position, itemCount ->
                                    1 // Grid 视图，每项占 1 格。
                                }
                                .addTo(this)
                    }
                } else {
                    // The empty card's filter action checks the default tab. Its change callback
                    // then quits select mode, scrolls to the top and requests that progress type.
                    EBookEmptyViewModel_()
                            .id("empty")
                            .onFilterActionClickListener { mode ->
                                binding.rgTab.selectRadioButton(
                                        DEFAULT_SELECTED_RATIO_BUTTON_INDEX
                                )
                            }
                            .addTo(this)
                }
                // The footer is added on every successful load, whether or not there are books.
                EBookFooterModel_()
                        .id("footer")
                        .onActionClickListener { mode ->
                            SpmUtil.click(
                                    "smartdrive.b98158658",
                                    "Page_reading_room",
                                    "Button-click_book_lucky_bottle_bottom"
                            )
                            // The outcome comes back through fishBottleLiveData, which opens the
                            // bottle dialog.
                            viewModel.fishBottle()
                        }
                        .addTo(this)
            } else {
                // Retry requests the first page again.
                EBookErrorViewModel_()
                        .id("error")
                        .onRefreshActionClickListener { view ->
                            viewModel.loadMainList(true)
                        }
                        .addTo(this)
            }
        }
    }

    private fun initViews() {
        // If the fragment has no activity, no listeners, tabs or lists are set up at all.
        val ctx = activity ?: return
        setupNavBar()
        binding.pullRefreshLayout.setOnRefreshListener {
            // 刷新也要刷新最近列表。
            viewModel.loadRecentList()
            // A pull reloads both the recent strip and the grid from the start.
            viewModel.loadMainList(refresh = true)
        }
        // 用于控制刷新:
        // 只有AppBarLayout高度全展开时打开刷新功能。
        binding.appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                appBarLayoutVerticalOffsetIsTop = (verticalOffset == 0)
                // An offset of 0 enables refresh. Any partly collapsed offset, such as -12,
                // disables it.
                binding.pullRefreshLayout.isEnabled = appBarLayoutVerticalOffsetIsTop
            }
        )
        // The spinner colour comes from the theme's accent attribute.
        binding.pullRefreshLayout.setColorSchemeResources(
            binding.pullRefreshLayout.context.resolveAttributeColor(
                R.attr.colorAccent,
            )
        )
        // The empty view's bottle action reports its own control name, then calls the same
        // fishBottle as the footer.
        val emptyViewWithLuckBottle = ViewUtil.getEmptyViewWithLuckBottle(
            requireContext(),
            R.drawable.ic_placeholder_empty,
            R.string.no_ebook,
            R.string.salvage_good_luck_bottle
        ) {
            SpmUtil.click(
                "smartdrive.b98158658",
                "Page_reading_room",
                "Button-click_book_lucky_bottle_empty"
            )
            viewModel.fishBottle()
        }
        // This view belongs to flEmptyView, whose visibility follows getAllEmptyListLiveData.
        binding.flEmptyView.addView(emptyViewWithLuckBottle)
        // Tab titles come from each BookProgressType's titleResId, in list order.
        initRadioButton(binding.rgTab, DEFAULT_SELECTED_RATIO_BUTTON_INDEX)
        // Receives the activity checked above, so it never gets null here.
        initListViews(ctx)
    }

    fun initListViews(ctx: FragmentActivity) {
        // 初始化最近列表。
        binding.recyclerViewBig.layoutManager =
            LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)
        // PagerSnapHelper settles the strip on one card per fling. The same instance is given to
        // the page indicator.
        snapHelper = PagerSnapHelper()
        snapHelper!!.attachToRecyclerView(binding.recyclerViewBig)
        binding.recyclerViewBig.enforceSingleScrollDirection(object :
            EnforceSingleScrollDirectionCallback {
            override fun onCanVerticalScroll(canVerticalScroll: Boolean) {
                // Whatever the strip reports overwrites the enabled flag, possibly against the app
                // bar rule, until the next offset change or idle state resets it.
                binding.pullRefreshLayout.isEnabled = canVerticalScroll
            }
        })
        // 初始化主列表。
        scrollBottomOffset =
            ctx.resources.getInteger(R.integer.ebook_grid_span_count)
        // The grid column count comes from resources and is also stored as the load-more offset.
        binding.recyclerViewMain.layoutManager =
            GridLayoutManager(
                ctx,
                scrollBottomOffset,
            )
        // While the grid is dragged, refresh is disabled. When scrolling goes idle, refresh
        // follows the app bar rule again. Settling changes nothing.
        binding.recyclerViewMain.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        binding.pullRefreshLayout.isEnabled = appBarLayoutVerticalOffsetIsTop
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        binding.pullRefreshLayout.isEnabled = false
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls check for loading more, and nothing loads while select
                // mode is on.
                if (dy > 0) {
                    // 判断是否已经滑动到底部
                    if (multiSelectHelper.isSelectMode) {
                        return
                    }
                    val adapter = recyclerView.adapter
                    adapter ?: return
                    // The target counts from the adapter's end, which includes the anchor and
                    // footer. With 30 books and 3 columns, itemCount is 32, so the target is
                    // position 29.
                    val findViewHolder = recyclerView.findViewHolderForAdapterPosition(
                        adapter.itemCount - scrollBottomOffset
                    )
                    // No holder for that position means it isn't laid out yet, and nothing loads.
                    // Once it is, every downward scroll event calls loadMainList again.
                    findViewHolder ?: return
                    // 触发指定偏移Item为可见的回调
                    viewModel.loadMainList(refresh = false)
                }
            }
        })
    }

    /**
     * Only the newly checked button acts: it leaves select mode and jumps the grid to the top.
     */
    fun initRadioButton(rg: RadioGroup, selectIndex: Int) {
        val types = BookProgressType.RADIO_BUTTON_LIST
        rg.addRatioButton(
                types.map { getString(it.titleResId) },
                selectIndex
        ) { button, isChecked, index ->
            if (isChecked) {
                multiSelectHelper.quitSelectMode()
                binding.recyclerViewMain.scrollToPosition(0)
                // The type change is posted 500 ms later on the list view, after the scroll
                // request. The index maps back into the same types list the titles came from.
                binding.recyclerViewMain.postDelayed({
                    viewModel.updateProgressType(types[index])
                }, 500L)
            }
        }
    }

    private fun setupNavBar() {
        // Replaces the action bar's right items with search, transfer and more. The more button
        // arrives here as onClickMore.
        homeActionBarViewModel.setRightItems(
            listOf(
                R.id.action_bar_btn_search,
                R.id.action_bar_btn_transfer,
                R.id.action_bar_btn_more,
            )
        )
    }

    override fun getPageName(): String {
        // The same page name is passed to every SpmUtil.click in this class.
        return "Page_reading_room"
    }

    override fun getPageSpmCnt(): String {
        // The same page id string is passed to every SpmUtil.click in this class.
        return "smartdrive.b98158658"
    }

    /**
     * One book sends its file id unchanged. Several are joined as "[a,b]", with commas and no
     * spaces, in the set's iteration order.
     */
    fun spmOnBatchOperation(ctrlName: String, selectItems: Set<VOEBook>) {
        SpmUtil.click(
            "smartdrive.b98158658",
            "Page_reading_room",
            ctrlName,
            mapOf(
                "file_id" to (if (selectItems.size == 1) {
                    selectItems.first().fileObject.fileId
                } else {
                    selectItems.joinToString(",", "[", "]") { it.fileObject.fileId }
                })
            )
        )
    }

    /**
     * Nothing is shown if the activity, the response or its shareId is null. A missing bottle name
     * becomes an empty string.
     */
    fun openBottle(activity: FragmentActivity?, bottleFishResponse: BottleFishResponse?) {
        activity ?: return
        bottleFishResponse ?: return
        val shareId = bottleFishResponse.shareId ?: return
        MainModuleApi.getInstance()?.showLuckyBottleDialog(
            activity,
            shareId,
            bottleFishResponse.bottleName ?: "",
            false,
            "bottle_media"
        )
    }

    /**
     * Download comes first and remove second, both passed true. They are wired to the listener
     * fields above.
     */
    fun buildBottomToolBarItems(): List<ToolbarPopupWindow.ItemBuilder> {
        return listOf(
            ItemPopupWrap(
                true,
                ToolbarPopupWindowHelper.downloadItemWrap,
                mToolbarDownloadClickListener
            ).makeItem(requireContext()),
            ItemPopupWrap(
                true,
                ToolbarPopupWindowHelper.removeItemWrap,
                mToolbarDeleteClickListener
            ).makeItem(requireContext()),
        )
    }

    /**
     * Only a successful result for request code 10401 is handled; every other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            resultCode == Activity.RESULT_OK && requestCode == 10401 -> {
                // The picked data is uploaded into the "root" folder of the backup drive. The MIME
                // and extension whitelists join the e-book, PDF and TXT lists.
                ModuleApiFactory
                    .get(MainModuleApi::class.java)
                    ?.uploadFile(
                        data = data,
                        driveId = AccountModuleApi.getInstance().backupDriveId(),
                        parentFolderFileId = "root",
                        mimeTypeWhiteList = EBookHelper.MIME_TYPE_E_BOOK + EBookHelper.MIME_TYPE_PDF + EBookHelper.MIME_TYPE_TXT,
                        extensionWhiteList = EBookHelper.EXTENSION_E_BOOK + EBookHelper.EXTENSION_PDF + EBookHelper.EXTENSION_TXT,
                        identifyId = "extra_identify_id_add_to_bookshelf",
                    )
            }
        }
    }

    /**
     * The first back press only leaves select mode and reports it handled. Otherwise the host
     * decides.
     */
    override fun onBackPressed(): Boolean {
        return if (multiSelectHelper.isSelectMode) {
            multiSelectHelper.quitSelectMode()
            true
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The menu is rebuilt on each open. sortType is a local that the click handler updates, so
     * repeated taps within one open menu keep toggling. Tapping the active kind flips its
     * direction. Tapping the other kind keeps the direction: from CREATE_AT_DESC, tapping name
     * gives FILE_NAME_DESC, and tapping it again gives FILE_NAME_ASC.
     */
    override fun onClickMore(view: View) {
        // An unknown stored value falls back to EBookshelfViewModel.DEFAULT_SORT_TYPE.
        var sortType = DocumentSortType.fromValue(
                viewModel.getSortType(), EBookshelfViewModel.DEFAULT_SORT_TYPE
        )
        val itemSortName = buildItemSortName(sortType)
        val itemSortCreateTime = buildSortCreateTime(sortType)
        val itemSelect = buildSelect()
        val pageMenuWindow = PageMenuPopupWindow(
            requireContext(),
            mutableListOf<PageMenuPopupWindow.AbsPageMenuItem>().apply {
                add(itemSortName)
                add(itemSortCreateTime)
                add(PageMenuPopupWindow.PageMenuSectionSpace())
                add(itemSelect)
            },
            onItemClick = { item, _, menuWindow ->
            when (item) {
                itemSortName -> {
                    SpmUtil.click(
                        "smartdrive.b98158658",
                        "Page_reading_room",
                        "Button-click_order_by_file_name"
                    )
                    sortType = when (sortType) {
                        DocumentSortType.FILE_NAME_DESC -> DocumentSortType.FILE_NAME_ASC
                        DocumentSortType.FILE_NAME_ASC -> DocumentSortType.FILE_NAME_DESC
                        else -> {
                            if (DocumentSortType.isAsc(sortType)) {
                                DocumentSortType.FILE_NAME_ASC
                            } else {
                                DocumentSortType.FILE_NAME_DESC
                            }
                        }
                    }
                    // The chosen item gets a check and a direction arrow, and the other sort item
                    // loses both.
                    selectSort(
                        DocumentSortType.isAsc(sortType), item, listOf(
                            itemSortCreateTime,
                        )
                    )
                    // The menu is redrawn and stays open; the new order is then saved in the view
                    // model.
                    menuWindow.notifyDataSetChanged()
                    viewModel.updateSortType(sortType)
                }
                itemSortCreateTime -> {
                    SpmUtil.click(
                        "smartdrive.b98158658",
                        "Page_reading_room",
                        "Button-click_order_by_created_time"
                    )
                    sortType = when (sortType) {
                        DocumentSortType.CREATE_AT_DESC -> DocumentSortType.CREATE_AT_ASC
                        DocumentSortType.CREATE_AT_ASC -> DocumentSortType.CREATE_AT_DESC
                        else -> {
                            if (DocumentSortType.isAsc(sortType)) {
                                DocumentSortType.CREATE_AT_ASC
                            } else {
                                DocumentSortType.CREATE_AT_DESC
                            }
                        }
                    }
                    selectSort(
                        DocumentSortType.isAsc(sortType), item, listOf(
                            itemSortName,
                        )
                    )
                    // Same steps as for name: redraw, keep the menu open, store the sort type.
                    menuWindow.notifyDataSetChanged()
                    viewModel.updateSortType(sortType)
                }
                itemSelect -> {
                    // Passing null preselects nothing. The selectable set is the grid list the
                    // view model holds now.
                    multiSelectHelper.enterSelectMode(null, viewModel.getMainBookshelfList())
                    menuWindow.dismiss()
                }
            }
        })
        pageMenuWindow.show(view)
    }

    /**
     * Only changes item fields; the caller must notify the menu to redraw.
     */
    fun selectSort(
        isAsc: Boolean,
        selectedItem: PageMenuPopupWindow.PageMenuItem,
        itemsUnselect: List<PageMenuPopupWindow.PageMenuItem>,
    ) {
        selectedItem.isChecked = true
        selectedItem.iconRes =
            if (isAsc) R.drawable.ic_up_normal else R.drawable.ic_down_normal
        itemsUnselect.forEach { item ->
            item.isChecked = false
            item.iconRes = null
        }
    }

    /**
     * The multi-select item has an icon but passes null as its third argument, unlike the sort
     * items, which pass true or false.
     */
    fun buildSelect(): PageMenuPopupWindow.PageMenuItem {
        return PageMenuPopupWindow.PageMenuItem(
                SpannableString(getString(R.string.btn_multiple_choice)),
                R.drawable.ic_select,
                null
        )
    }

    /**
     * Checked, with an up or down arrow, only when the current sort is a create-time sort.
     * Otherwise it is unchecked with no icon.
     */
    fun buildSortCreateTime(sortType: DocumentSortType): PageMenuPopupWindow.PageMenuItem {
        return SpannableString(getString(R.string.doc_sort_type_title_create_at)).let { spnText ->
            when (sortType) {
                DocumentSortType.CREATE_AT_ASC,
                DocumentSortType.CREATE_AT_DESC,
                 -> PageMenuPopupWindow.PageMenuItem(
                        spnText,
                        if (DocumentSortType.isAsc(sortType)) {
                            R.drawable.ic_up_normal
                        } else {
                            R.drawable.ic_down_normal
                        },
                        true
                )
                else -> {
                    PageMenuPopupWindow.PageMenuItem(
                            spnText , null, false
                    )
                }
            }
        }
    }

    /**
     * Checked, with an up or down arrow, only when the current sort is a name sort. Otherwise it
     * is unchecked with no icon.
     */
    fun buildItemSortName(sortType: DocumentSortType): PageMenuPopupWindow.PageMenuItem {
        return SpannableString(getString(R.string.doc_sort_type_title_name)).let { spnText ->
            when (sortType) {
                DocumentSortType.FILE_NAME_ASC,
                DocumentSortType.FILE_NAME_DESC -> {
                    PageMenuPopupWindow.PageMenuItem(
                            spnText,
                            if (DocumentSortType.isAsc(sortType)) {
                                R.drawable.ic_up_normal
                            } else {
                                R.drawable.ic_down_normal
                            },
                            true
                    )
                }
                else -> {
                    PageMenuPopupWindow.PageMenuItem(
                            spnText , null, false
                    )
                }
            }
        }
    }
}
