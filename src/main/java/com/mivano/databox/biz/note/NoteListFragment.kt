/*
 * Shows the user's notes in a pull-to-refresh list that can also act as the recycle bin view,
 * chosen by a boolean fragment argument. After the view is inflated, initView builds the empty and
 * network-error placeholders and wires the buttons. initData then builds both adapters, obtains
 * NoteListViewModel and observes its LiveData, so list state, create results and view mode all
 * reach the screen through observers. Opening a note records its index, and the next list emission
 * uses that index to restore the scroll position. Menu callbacks from NotePageMenu report a click
 * event through SpmUtil, then forward sort and layout changes to the view model.
 */
package com.mivano.databox.biz.note

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivano.common.activity.HomeHostFragment
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.RxUtil
import com.mivano.databox.filecore.idl.`object`.NoteObject
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.uikit.actionbar.HomeActionBar
import com.mivano.databox.uikit.utils.ViewUtil
import io.alicloud.databox.note.R
import io.alicloud.databox.note.databinding.FragmentNoteListBinding

/**
 * Hosts the note list and implements the adapters' load-more hook and the page menu callbacks; all
 * real data work goes through viewModel.
 */
open class NoteListFragment : HomeHostFragment(), NoteAdapter.LoadPositionListener,
    NotePageMenu.Callback {

    companion object {
        const val TAG = "NoteListActivity"

        const val EXTRA_IS_RECYCLE_BIN_NOTE = "extra_is_recycle_bin_note"

        @JvmStatic
        /**
         * @param isRecycleBin 是否为回收站笔记
         */
        fun newInstance(isRecycleBin: Boolean = false): NoteListFragment {
            // The flag travels in the arguments Bundle so it survives fragment recreation;
            // onViewCreated reads it back with false as default.
            return NoteListFragment().apply {
                arguments = Bundle().apply { putBoolean(EXTRA_IS_RECYCLE_BIN_NOTE, isRecycleBin) }
            }
        }
    }

    lateinit var viewModel: NoteListViewModel

    lateinit var binding: FragmentNoteListBinding

    private lateinit var horizontalAdapter: NoteHorizontalAdapter
    private lateinit var verticalAdapter: NoteVerticalAdapter

    /**
     * Index of the note last opened for editing, or -1 when no scroll restore is pending; reset to
     * -1 once the list observer has used it.
     */
    var editNoteIndex: Int = -1

    /** 空白页 */
    var emptyView: View? = null

    /** 无网络页 */
    var errorNetWorkView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNoteListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing key both give false, so a plain instance shows ordinary
        // notes.
        val isRecycleBinNote = arguments?.getBoolean(EXTRA_IS_RECYCLE_BIN_NOTE, false) ?: false
        initView()
        // initView must run first because initData's observers toggle emptyView and
        // errorNetWorkView; the click lambdas set in initView only touch viewModel when tapped,
        // after initData has assigned it.
        initData(isRecycleBinNote)
        settingActionBar(activity?.findViewById(R.id.home_action_bar))
    }

    fun handleNoteNextAction() {
        // Actions whose prefix matches create a note from the text after the prefix; an empty
        // remainder shows a clipboard read error instead.
        val actions = arguments?.getStringArray("scheme_next_actions") ?: emptyArray()
        actions.forEach { action ->
            if (action.startsWith("scheme_next_action_new_note_")) {
                val content = action.replaceFirst("scheme_next_action_new_note_", "")
                if(content.isNotEmpty()) {
                    viewModel.onCreateAndUpdateNote(content)
                } else {
                    CustomToast.showToast(R.string.build_note_from_clipboard_read_error)
                }
                // Clearing the stored array stops the same action from firing again, since this
                // method runs on every noteModel emission; the loop keeps iterating its own local
                // copy.
                arguments?.putStringArray("scheme_next_actions", null)
            }
        }
    }

    open fun settingActionBar(homeActionBar: HomeActionBar?){
        homeActionBar?.viewModel?.apply {
            setTitle(getString(R.string.app_note))
            val actionList = mutableListOf<Int>().apply {
                add(R.id.action_bar_btn_search)
                add(R.id.action_bar_btn_transfer)
                add(R.id.action_bar_btn_more)
            }
            setRightItems(actionList)
        }
    }

    open fun initView() {
        // Without a context nothing is built, and the later visibility toggles on the nullable
        // views become no-ops.
        val ctx = context ?: return
        emptyView = buildEmptyView(ctx)
        errorNetWorkView = ViewUtil.getEmptyView(
            ctx, R.drawable.img_network_error,
            R.string.empty_network_error_title,
            R.string.empty_network_error_subtitle, 0, null
        )
        val backColor = ContextCompat.getColor(ctx, R.color.ui_group_primary)
        emptyView?.findViewById<ViewGroup?>(R.id.layoutRoot)?.setBackgroundColor(backColor)
        errorNetWorkView?.findViewById<ViewGroup?>(R.id.layoutRoot)?.setBackgroundColor(backColor)
        // Tapping the network-error page retries by refreshing, like a pull-to-refresh gesture.
        RxUtil.setOnShakeProofClickListener(errorNetWorkView) {
            viewModel.refresh()
        }
        binding.llEmptyView.addView(emptyView)
        binding.llEmptyView.addView(errorNetWorkView)

        RxUtil.setOnShakeProofClickListener(binding.ivCreateNote) {
            onCreateNote()
        }
        binding.pullLayout.setColorSchemeResources(R.color.ui_haze_primary)
        binding.pullLayout.setOnRefreshListener { viewModel.refresh() }
        binding.pullLayout.setEnabled(true)
    }

    open fun buildEmptyView(context: Context): View {
        return ViewUtil.getEmptyView(
            context, R.drawable.img_empty_note, R.string.no_note, 0,
            R.string.create_note
        ) {
            onCreateNote()
        }.also {
            val actionButton = it.findViewById<TextView>(R.id.btAction)
            actionButton.setBackgroundResource(R.drawable.bg_radius_10_note_quarternary)
            actionButton.setTextColor(ContextCompat.getColor(context, R.color.ui_haze_primary))
        }
    }

    open fun initData(isRecycleBinNote: Boolean) {
        // Returning early leaves viewModel and both adapters uninitialised, so later calls that
        // use them would throw.
        val activity = activity ?: return
        verticalAdapter = NoteVerticalAdapter(onClickNoteListener, this@NoteListFragment)
        horizontalAdapter = NoteHorizontalAdapter(onClickNoteListener, this@NoteListFragment)
        // Both adapters receive the same page tracking values so clicks inside either layout are
        // reported under this page.
        horizontalAdapter.pageName = pageName
        horizontalAdapter.pageSpmCnt = pageSpmCnt
        horizontalAdapter.pageArgs = pageArgs

        verticalAdapter.pageName = pageName
        verticalAdapter.pageSpmCnt = pageSpmCnt
        verticalAdapter.pageArgs = pageArgs

        verticalAdapter.isRecycleBinNote = isRecycleBinNote
        horizontalAdapter.isRecycleBinNote = isRecycleBinNote

        viewModel = initNoteModel()
        viewModel.isRecycleBinNote = isRecycleBinNote
        viewModel.noteModel.observe(viewLifecycleOwner) {
            // The create button is hidden in recycle bin mode, or while the note model is null.
            if (it == null || isRecycleBinNote) {
                binding.ivCreateNote.visibility = View.GONE
            } else {
                binding.ivCreateNote.visibility = View.VISIBLE
            }
            handleNoteNextAction()
        }
        viewModel.listLiveData.observe(viewLifecycleOwner) {
            binding.pullLayout.isRefreshing = false
            // A null list means the load failed and shows the network-error page, an empty list
            // shows the empty page, and anything else shows the RecyclerView.
            if (it == null) {
                // 网络异常
                binding.llEmptyView.visibility = View.VISIBLE
                emptyView?.visibility = View.GONE
                errorNetWorkView?.visibility = View.VISIBLE
                binding.recycleView.visibility = View.GONE
            } else if (it.isEmpty()) {
                // 列表为空
                binding.llEmptyView.visibility = View.VISIBLE
                emptyView?.visibility = View.VISIBLE
                errorNetWorkView?.visibility = View.GONE
                binding.recycleView.visibility = View.GONE
            } else {
                binding.recycleView.visibility = View.VISIBLE
                binding.llEmptyView.visibility = View.GONE
            }
            // The adapter is null until noteViewMode first emits, so list data arriving before
            // that is not shown until the mode observer sets the adapter.
            val adapter = binding.recycleView.adapter as? NoteAdapter
            if (adapter != null) {
                adapter.setData(it)

                if (editNoteIndex != -1) {
                    // With 20 items and editNoteIndex 16, 16 + 6 >= 20, so it scrolls to 14; with
                    // editNoteIndex 3 it scrolls to 4; lists of 6 items or fewer always use index
                    // + 1.
                    val scrollPosition = if (adapter.itemCount > 6 && editNoteIndex + 6 >= adapter.itemCount) {
                        // 编辑位置接近列表末尾时，按新的 item 数量，计算出往上走6的位置
                        adapter.itemCount - 6
                    } else {
                        // 滚动到编辑位置的下一个
                        editNoteIndex + 1
                    }
                    binding.recycleView.scrollToPosition(scrollPosition)
                    editNoteIndex = -1
                }
            }
        }

        viewModel.createNote.observe(viewLifecycleOwner) { note ->
            if (note != null) {
                SpmUtil.click(
                    pageSpmCnt = pageSpmCnt, pageName = this@NoteListFragment.pageName,
                    ctrlName = "Button-click_create_note", extras = mapOf(
                        "note_id" to note.docId, "app" to "note"
                    )
                )
                openEditNote(note)
                // Clearing after opening stops LiveData from handing the same note to a new
                // observer, which would open the editor again.
                viewModel.clearCreateNote()
            }
        }
        viewModel.noteViewMode.observe(viewLifecycleOwner) {
            // Switching layouts reuses the current list, or an empty one before the first load, so
            // no reload is needed.
            val items = viewModel.listLiveData.value ?: arrayListOf()
            // The value "list" selects the horizontal adapter and every other value selects the
            // vertical one; both use a vertical LinearLayoutManager.
            if (it == "list") {
                binding.recycleView.adapter = horizontalAdapter
                binding.recycleView.layoutManager = LinearLayoutManager(activity)
                horizontalAdapter.setData(items)
            } else {
                binding.recycleView.adapter = verticalAdapter
                binding.recycleView.layoutManager = LinearLayoutManager(activity)
                verticalAdapter.setData(items)
            }
        }
        // Called after all observers are registered, so the first values the view model posts are
        // seen.
        viewModel.init()
    }

    /**
     * Shared by both adapters: reports the note detail click, then opens the editor.
     */
    private val onClickNoteListener = Consumer<NoteObject> { note ->
        SpmUtil.click(
            pageSpmCnt = pageSpmCnt, pageName = pageName,
            ctrlName = "Button-click_note_detail", extras = mapOf(
                "note_id" to note.docId, "app" to "note"
            )
        )
        openEditNote(note)
    }

    fun openEditNote(note: NoteObject?) {
        val docId = note?.docId
        // A null note or empty docId, or a detached fragment, opens nothing and leaves
        // editNoteIndex untouched.
        if (docId.isNullOrEmpty() || activity == null){
            return
        }
        // indexOf relies on NoteObject equality; a note not in the current list gives -1, so no
        // scroll restore happens.
        editNoteIndex = viewModel.listLiveData.value?.indexOf(note) ?: -1
        // note cannot be null here, because a null note yields a null docId and returns above.
        EditNoteActivity.launch(requireActivity(), note!!, viewModel.isRecycleBinNote)
    }

    open fun initNoteModel(): NoteListViewModel {
        // Scoped to this fragment, so the view model lives as long as the fragment, not the
        // activity.
        return ViewModelProvider(this)[NoteListViewModel::class.java]
    }

    fun onCreateNote() {
        viewModel.onCreateNote()
    }

    fun showDialog(view: View) {
        SpmUtil.click(
            pageSpmCnt = pageSpmCnt,
            pageName = pageName,
            ctrlName = "Button-click_note_list_more",
            extras = pageArgs
        )
        // The menu opens with the current sort order, direction and view type, and reports choices
        // back through the Callback methods below.
        val notePageMenu = NotePageMenu(
            viewModel.noteViewState.orderBy,
            viewModel.noteViewState.sortDirection,
            viewModel.noteViewState.viewType,
            this
        )
        notePageMenu.show(requireActivity(), view)
    }

    /**
     * The position is ignored; the view model decides what page comes next.
     */
    override fun triggerLoadMore(currentPosition: Int) {
        viewModel.loadingMore()
    }

    override fun onBackPressed(): Boolean {
        val adapter = binding.recycleView.adapter as? NoteAdapter
        // While in multi-select mode, back only leaves that mode and is consumed; otherwise the
        // host handles it.
        if (adapter?.multiSelectHelper?.isSelectMode == true) {
            adapter?.multiSelectHelper?.quitSelectMode()
            return true
        }
        return super.onBackPressed()
    }

    override fun onClickMore(view: View) {
        showDialog(view)
    }

    override fun onSort(orderBy: Int, direction: String) {
        // Report mapping: 0 gives "_name", 1 gives "_created", and any other value gives
        // "_edited"; "asc" gives "_increase" and any other direction gives "_decrease".
        val type = when (orderBy) {
            0 -> "_name"
            1 -> "_created"
            else -> "_edited"
        }
        val order = if (direction == "asc") "_increase" else "_decrease"
        SpmUtil.click(
            pageSpmCnt = pageSpmCnt, pageName = pageName, ctrlName = "Button-click_note_list_view",
            extras = mapOf(
                "app" to "note",
                "_type" to type, "_order" to order
            )
        )
        viewModel.setSort(orderBy, direction)
    }

    override fun onLayoutTypeUpdate(noteViewType: String) {
        // Only the reported label is derived here; the untouched noteViewType is what goes to the
        // view model.
        val v = if (noteViewType == "list") "_card" else "_list"
        SpmUtil.click(
            pageSpmCnt = pageSpmCnt, pageName = pageName,
            ctrlName = "Button-click_note_list_view",
            extras = mapOf("app" to "note", "_type" to v)
        )
        viewModel.onLayoutTypeUpdate(noteViewType)
    }

    override fun enterSelectMode() {
        val adapter = binding.recycleView.adapter as? NoteAdapter
        // Does nothing if no NoteAdapter is attached yet; otherwise select mode starts over the
        // current list with no item preselected.
        adapter?.multiSelectHelper?.enterSelectMode(null, viewModel.listLiveData.value)
    }

    override fun enterRecentlyDeleted() {
        SpmUtil.click(
            pageSpmCnt = pageSpmCnt, pageName = pageName, ctrlName = "Button-click_note_removed",
            extras = pageArgs
        )
        // A detached fragment opens nothing.
        activity?.let {
            RecycleNoteActivity.launch(it)
        }
    }

    override fun getPageName(): String {
        // These three overrides supply the page identity attached to every SpmUtil click from this
        // fragment and its adapters.
        return "Page_note_list"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b78460303"
    }

    override fun getPageArgs(): MutableMap<String, String> {
        return mutableMapOf("app" to "note")
    }

}
