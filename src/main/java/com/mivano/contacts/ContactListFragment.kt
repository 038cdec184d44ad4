/*
 * Shows the contacts home page: a vertical, index-scrollable list of cloud contacts and a
 * horizontal strip of contacts that exist only on the device, both fed by a ContactsViewModel
 * shared at activity scope. onCreateView binds the views and uses a first-open preference flag and
 * the READ_CONTACTS grant to decide whether to show onboarding, a no-permission banner and the
 * local section. onViewCreated attaches the adapters, observes the view model's LiveData and
 * starts loadData. Bulk inserts to the device are staged as a pending Runnable that runs only
 * after onRequestPermissionsResult reports WRITE_CONTACTS granted. Detail and backup screens go on
 * the child back stack, which onBackPressed pops before it leaves multi-select mode.
 */
package com.mivano.contacts

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.UserSharedPreferences
import com.mivano.common.activity.HomeHostFragment
import com.mivano.common.permission.IPermissionRequestCallback
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.DateUtil
import com.mivano.common.util.ResourcesExt
import com.mivano.common.util.RxUtil
import com.mivano.common.util.rx.Subscriber
import com.mivano.contacts.event.MergeSimilarSuccessEvent
import com.mivano.contacts.event.PermissionGrantedEvent
import com.mivano.contacts.mergesimilar.MergeSimilarContactsActivity
import com.mivano.contacts.viewobject.Contact
import com.mivano.contacts.viewobject.RemoteContact
import com.mivano.contacts.widgets.ToolbarPopupWindowHelper
import com.mivano.databox.documentsupport.toolbar.ItemPopupWrap
import com.mivano.databox.documentsupport.toolbar.ToolbarPopupWindow
import com.mivano.databox.documentsupport.toolbar.makeItem
import com.mivano.databox.documentsupport.util.MultiSelectHelper
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.uikit.actionbar.HomeActionBarViewModel
import com.mivano.databox.uikit.widgets.pagemenu.PageMenuPopupWindow
import com.mivano.databox.uikit.widgets.toolbar.MultiSelectTopPopupWindow
import `in`.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView
import io.reactivex.disposables.Disposable

/**
 * 全部联系人页
 */
class ContactListFragment(val isInsideToolBarContainer: Boolean = false) : HomeHostFragment(), IPermissionRequestCallback {

    /**
     * Request codes passed to PermissionRequestHelper. onRequestPermissionsResult below branches
     * on the permission names it receives and never reads the request code.
     */
    companion object {
        // 读写联系人权限
        const val REQUEST_CODE_READ_AND_WRITE_CONTACTS_PERMISSION = 1102
        const val REQUEST_CODE_WRITE_CONTACTS_PERMISSION = 1103

        /**
         * Key in the user-scoped SharedPreferences. A missing value reads as false, so the
         * onboarding overlay appears on the first view creation and the key is set to true at that
         * same moment.
         */
        const val SP_KEY_HAS_OPENED_CONTACTS = "SP_KEY_HAS_OPENED_CONTACTS"
    }

    /** 云端联系人列表 */
    private lateinit var rcvRemoteContacts: IndexFastScrollRecyclerView

    /**
     * 横向滚动的本地联系人列表
     */
    private lateinit var rcvLocalContacts: RecyclerView

    /**
     * 没有云端联系人时显示的占位视图
     */
    private lateinit var rlPlaceholder: View

    /**
     * 云端联系人描述，由多段提示用「，」拼接而成
     */
    private lateinit var tvRemoteDesc: TextView

    private lateinit var tvRemote: TextView

    /**
     * 本地联系人数量
     */
    private lateinit var tvLocal: TextView

    /**
     * 云端联系人区域
     */
    private lateinit var llRemoteSection: View

    /**
     * 本地联系人区域
     */
    private lateinit var llLocalSection: View

    /**
     * Pull-to-refresh container. Its spinner is turned off either right away, when a load is
     * already pending, or by the overallStatus observer once hasNoPendingLoad() is true.
     */
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    // region 未授予权限时的页面数据

    private lateinit var rlNoPermissionBanner: View
    /**
     * Onboarding overlay. Its title, description and button are looked up and filled only on the
     * first open; after that it is only hidden.
     */
    private lateinit var permissionOnboardingContainer: View
    private lateinit var tvOnboardingTitle: TextView
    private lateinit var tvOnboardingDesc: TextView
    private lateinit var tvOnboardingNextButton: TextView

    // endregion

    private lateinit var mergeSimilarSuccessDisposable: Disposable
    /**
     * Nullable so onCreate can skip subscribing when a subscription already exists. onDestroy
     * disposes it and resets it to null so a later onCreate subscribes again.
     */
    private var permissionGrantedEventDisposable: Disposable? = null

    /**
     * activityViewModels scopes the instance to the host activity, so it is shared with any other
     * fragment of that activity that asks for it this way. The factory runs only when no instance
     * exists yet.
     */
    private val contactsViewModel: ContactsViewModel by activityViewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // ContactsViewModel needs the content resolver, so it is built by hand only while
                // the fragment has a context. Any other class, or a call made without a context,
                // falls back to reflective no-argument construction.
                val viewModel = if (modelClass == ContactsViewModel::class.java && context != null) {
                    ContactsViewModel(requireContext().contentResolver)
                } else {
                    modelClass.newInstance()
                }
                return viewModel as T
            }
        }
    }

    private val actionBarViewModel: HomeActionBarViewModel by activityViewModels()

    /**
     * Lazy because the adapter and multiSelectHelper refer to each other: the helper's listener
     * calls remoteContactsAdapter. The adapter is therefore first built on access in
     * onViewCreated, after the helper exists and the fragment is attached.
     */
    private val remoteContactsAdapter: RemoteContactsAdapter by lazy {
        RemoteContactsAdapter(contactsViewModel, multiSelectHelper,
                { clickedRemoteContact ->
                    openContactDetail(clickedRemoteContact)
                })
    }

    /**
     * The first callback opens a contact's detail. The second is the backup-all action: it logs
     * the click and pushes the backup progress screen.
     */
    private val localContactsAdapter by lazy {
        LocalContactsAdapter(contactsViewModel, { clickedContact ->
            openContactDetail(clickedContact)
        }, {
            SpmUtil.click("Button-click_address_backupall")
            openBackupProgressFragment()
        })
    }

    /**
     * 写联系人权限被授予后执行的操作
     */
    private var pendingActionForGrantedWriteContactsPermission: Runnable? = null

    /**
     * Selection state lives on each RemoteContact's isSelected flag. The helper owns the selected
     * set and tells this listener when to update flags and redraw the adapter.
     */
    private val multiSelectHelper = MultiSelectHelper<RemoteContact>(object : MultiSelectHelper.Listener<RemoteContact> {
        // On entering select mode, the passed items are marked selected. On leaving, the same
        // items are cleared. The whole list is then redrawn.
        override fun onSelectModeChanged(isSelectMode: Boolean, selectedItems: Set<RemoteContact>) {
            for (item in selectedItems) {
                item.isSelected = isSelectMode
            }
            remoteContactsAdapter.notifyDataSetChanged()
        }

        override fun showBottomToolBar(toolbar: ToolbarPopupWindow, selectedItems: Set<RemoteContact>) {
            showBottomBatchOperationMenu(toolbar)
        }

        // A null position still updates the flag but skips the redraw, so that row shows its old
        // state until the next full refresh.
        override fun onItemUpdateSelected(item: RemoteContact, isSelected: Boolean, position: Int?) {
            item.isSelected = isSelected
            if (null != position) {
                remoteContactsAdapter.notifyItemChanged(position)
            }
        }

        override fun getCurrentActivity(): Activity? {
            return activity
        }

        // Applies to every row in the adapter's allData, not only to the current selection, and
        // then redraws the whole list.
        override fun onSelectAllChanged(selectedAll: Boolean) {
            remoteContactsAdapter.allData.forEach {
                it.isSelected = selectedAll
            }
            remoteContactsAdapter.notifyDataSetChanged()
        }

        override fun onTopBarShow(window: MultiSelectTopPopupWindow) {
            super.onTopBarShow(window)
        }

    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 避免重复订阅
        if (null == permissionGrantedEventDisposable) {
            // Listens on the app-wide Rx bus. Because of the null guard above, a second onCreate
            // on the same instance before onDestroy does not add a duplicate listener.
            permissionGrantedEventDisposable = RxBusUtil.listen(PermissionGrantedEvent::class.java)
              .subscribe {
                // Once WRITE_CONTACTS is reported granted, this asks for read and write together
                // again. The result reaches onRequestPermissionsResult, which can then also settle
                // READ_CONTACTS.
                if (it.permissions.contains(Manifest.permission.WRITE_CONTACTS)) {
                    // 写联系人权限被授予后，再次申请读写联系人权限
                    PermissionRequestHelper.requestReadWriteContactsPermission(this, REQUEST_CODE_READ_AND_WRITE_CONTACTS_PERMISSION)
                }
            }
        }
    }

    /**
     * Does nothing when the fragment has no activity or the activity is finishing. Otherwise it
     * adds the backup screen over the page with a back-stack entry, so onBackPressed can pop it.
     */
    private fun openBackupProgressFragment() {
        activity?.takeUnless { it.isFinishing }?.let {
            childFragmentManager.beginTransaction()
                    .add(R.id.fragmentContainer, ContactBackupProgressFragment())
                    .addToBackStack("").commit()
        }
    }

    /**
     * Fills the multi-select bottom toolbar with two actions, insert into device and remove from
     * cloud. Each is wired to the click listener properties declared further down.
     */
    private fun showBottomBatchOperationMenu(toolbarPopupWindow: ToolbarPopupWindow) {
        val activity = requireActivity()
        toolbarPopupWindow.show(activity,
                ItemPopupWrap(true, ToolbarPopupWindowHelper.insertContactItemWrap, mToolbarInsertToLocalClickListener).makeItem(requireContext()),
                ItemPopupWrap(true, ToolbarPopupWindowHelper.removeFromRemoteItemWrap, mToolbarDeleteClickListener).makeItem(requireContext())
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutView = inflater.inflate(R.layout.fragment_contact_list, container, false)
        // A pull while a load is still pending starts no second load; it just drops the spinner at
        // once.
        swipeRefreshLayout = layoutView.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
            setOnRefreshListener {
                if (contactsViewModel.hasNoPendingLoad()) {
                    contactsViewModel.loadData()
                } else {
                    isRefreshing = false
                }
            }
            setColorSchemeResources(ResourcesExt.resolveAttributeColor(context, R.attr.colorAccent))
        }
        rcvLocalContacts = layoutView.findViewById(R.id.rcvLocal)
        // An index-bar transparency of 0 and the fully transparent ARGB stroke "#00000000" draw
        // the alphabet index without a visible bar background or border.
        rcvRemoteContacts = layoutView.findViewById<IndexFastScrollRecyclerView>(R.id.rcvRemote).apply {
            setIndexBarTransparentValue(0F)
            setIndexTextSize(10)
            setIndexBarTextColor(R.color.ui_context_tertiary)
            setIndexBarStrokeColor("#00000000")
        }
        // Placeholder label. The contactsFromLocalOnly observer overwrites it with the count once
        // data arrives.
        tvLocal = layoutView.findViewById<TextView>(R.id.tvLocal).apply {
            text = getString(R.string.local_contacts_calculating) + " 计算中…"
        }
        tvRemote = layoutView.findViewById(R.id.tvRemote)
        tvRemoteDesc = layoutView.findViewById(R.id.tvRemoteDesc)
        rlPlaceholder = layoutView.findViewById(R.id.rlPlaceholder)
        llRemoteSection = layoutView.findViewById(R.id.llRemoteSection)
        llLocalSection = layoutView.findViewById(R.id.llLocalSection)

        rlNoPermissionBanner = layoutView.findViewById(R.id.rlNoPermissionBanner)
        permissionOnboardingContainer = layoutView.findViewById(R.id.containerPermissionOnboarding)

        // Read once for the layout decisions below. Other code paths check again, because the
        // grant can change while the view is alive.
        val currentPermission = requireContext().checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS)

        val userSp = UserSharedPreferences.getUserSp()
        val hasOpenedContacts = userSp.getBoolean(SP_KEY_HAS_OPENED_CONTACTS, false)
        // The flag is saved before the user interacts, so the overlay shows only once even if it
        // is never dismissed with its button.
        if (!hasOpenedContacts) {
            userSp.edit().putBoolean(SP_KEY_HAS_OPENED_CONTACTS, true).apply()
            permissionOnboardingContainer.visibility = View.VISIBLE

            tvOnboardingTitle = permissionOnboardingContainer.findViewById(R.id.tvOnboardingTitle)
            tvOnboardingDesc = permissionOnboardingContainer.findViewById(R.id.tvOnboardingDesc)
            tvOnboardingNextButton = permissionOnboardingContainer.findViewById(R.id.tvOnboardingNextBtn)

            // Two overlay variants. Without READ_CONTACTS, the button hides the overlay and
            // requests read+write. With it, the button only hides the overlay.
            if (currentPermission != PackageManager.PERMISSION_GRANTED) {
                tvOnboardingTitle.text = getString(R.string.tip_contact_permission_not_granted)
                tvOnboardingDesc.text = getString(R.string.tip_contact_permission_detailed_description)
                tvOnboardingNextButton.text = getString(R.string.btn_grant_contact_permission)

                RxUtil.setOnShakeProofClickListener(tvOnboardingNextButton) {
                    permissionOnboardingContainer.visibility = View.GONE
                    // 申请读/写联系人权限
                    PermissionRequestHelper.requestReadWriteContactsPermission(this, REQUEST_CODE_READ_AND_WRITE_CONTACTS_PERMISSION)
                }
            } else {
                tvOnboardingTitle.text = getString(R.string.contact_slogan_title)
                tvOnboardingDesc.text = getString(R.string.contact_slogan_desc)
                tvOnboardingNextButton.text = getString(R.string.contact_slogan_begin_to_use)

                RxUtil.setOnShakeProofClickListener(tvOnboardingNextButton) {
                    permissionOnboardingContainer.visibility = View.GONE
                }
            }
        } else {
            permissionOnboardingContainer.visibility = View.GONE
        }

        // The banner and the local section are mutually exclusive. onRequestPermissionsResult
        // switches the same pair the same way when the grant changes.
        if (currentPermission != PackageManager.PERMISSION_GRANTED) {
            rlNoPermissionBanner.visibility = View.VISIBLE
            // 本地联系部分隐藏
            llLocalSection.visibility = View.GONE

            // 设置申请权限的点击事件
            RxUtil.setOnShakeProofClickListener(rlNoPermissionBanner.findViewById<View>(R.id.tvGrantPermission2)) {
                PermissionRequestHelper.requestReadWriteContactsPermission(this, REQUEST_CODE_READ_AND_WRITE_CONTACTS_PERMISSION)
            }
        } else {
            rlNoPermissionBanner.visibility = View.GONE
            llLocalSection.visibility = View.VISIBLE
        }

        return layoutView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The vertical list gets the alphabet fast-scroll index, and the local strip scrolls
        // horizontally. Touching the adapters here triggers their lazy creation.
        rcvRemoteContacts.adapter = remoteContactsAdapter
        rcvRemoteContacts.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        rcvLocalContacts.adapter = localContactsAdapter
        rcvLocalContacts.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        // A null value is ignored and leaves visibility as it is. An empty list shows the
        // placeholder and makes the cloud section INVISIBLE, which keeps its layout space, rather
        // than GONE.
        contactsViewModel.contactsFromRemote.observe(viewLifecycleOwner, Observer {
            if (null == it) {
                return@Observer
            }

            if (it.isEmpty()) {
                rlPlaceholder.visibility = View.VISIBLE
                llRemoteSection.visibility = View.INVISIBLE
            } else {
                rlPlaceholder.visibility = View.INVISIBLE
                llRemoteSection.visibility = View.VISIBLE
            }
        })

        // Each status update stops the spinner when nothing is pending, then rebuilds the cloud
        // description from zero, one or two segments.
        contactsViewModel.overallStatus.observe(viewLifecycleOwner, Observer {
            if (contactsViewModel.hasNoPendingLoad()) {
                swipeRefreshLayout.isRefreshing = false
            }

            val descSegments = ArrayList<String>()

            // A missing or non-positive timestamp adds no time segment. If formatTimeDelta returns
            // null or empty, the v2 template is filled with the "just now" string; otherwise the
            // v1 template gets the delta text.
            val lastOperationTime = it.lastOperationTime
            if (null != lastOperationTime && lastOperationTime > 0L) {
                DateUtil.formatTimeDelta(lastOperationTime).let { formattedDelta ->
                    if (formattedDelta.isNullOrEmpty()) {
                        val just_now = getString(R.string.just_now)
                        String.format(getString(R.string.tip_last_operation_time_v2), just_now)
                    } else {
                        String.format(getString(R.string.tip_last_operation_time_v1), formattedDelta)
                    }
                }.let { processedDelta ->
                    descSegments.add(processedDelta)
                }
            }

            val alternative_tip_all_backed_up = getString(R.string.alternative_tip_all_backed_up)
            // Checked again because the grant may have changed since onCreateView. The
            // all-backed-up tip needs the grant, at least one cloud contact and zero local-only
            // contacts. For example, remoteCount 120 with localOnlyCount 0 adds it, while
            // localOnlyCount 3 does not.
            val currentPermissionState = requireContext().checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS)
            if (currentPermissionState == PackageManager.PERMISSION_GRANTED
                    && it.remoteCount > 0 && it.localOnlyCount == 0) {
                descSegments.add(alternative_tip_all_backed_up)
            }

            // Segments are joined with a full-width comma. Time plus tip gives "<time>，<tip>", one
            // segment shows alone, and none hides the view.
            if (descSegments.isNotEmpty()) {
                tvRemoteDesc.visibility = View.VISIBLE
                tvRemoteDesc.text = descSegments.joinToString(separator = "，")
            } else {
                tvRemoteDesc.visibility = View.GONE
            }
        })

        // Shows how many contacts exist only on the device. An empty list shows 0.
        val observer = Observer<List<Contact>> {
            tvLocal.text = getString(R.string.local_contacts_calculating) + " " + it.size
        }

        contactsViewModel.contactsFromLocalOnly.observe(viewLifecycleOwner, observer)

        // 加载数据
        contactsViewModel.loadData()

        // onViewCreated runs again each time the view is recreated. Disposing the earlier
        // subscription before keeping the new one leaves exactly one live reload-after-merge
        // listener. Null events trigger no reload.
        val disposable = RxBusUtil.listen(MergeSimilarSuccessEvent::class.java).doOnNext {
            if (null != it) {
                contactsViewModel.loadData()
            }
        }.subscribe()
        // On the first view creation the lateinit is not yet set, and reading it without this
        // check would throw.
        if (::mergeSimilarSuccessDisposable.isInitialized) {
            mergeSimilarSuccessDisposable.dispose()
        }
        mergeSimilarSuccessDisposable = disposable

        setupNavbar()
    }

    /**
     * Writes this page's title and right-side action ids to the activity-scoped action bar view
     * model. onBackPressed calls it again after popping a child screen so this page's bar comes
     * back.
     */
    private fun setupNavbar() {
        actionBarViewModel.setTitle(getString(R.string.contacts))
        actionBarViewModel.setRightItems(listOf(R.id.action_bar_btn_search, R.id.action_bar_btn_transfer, R.id.action_bar_btn_more))
    }

    /**
     * Takes one grant result for the whole permissions array. A null array is ignored. A request
     * for both read and write can pass through both branches below in one call.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>?, grantResult: Int) {
        if (null == permissions) {
            return
        }

        // Visibility is switched on either outcome, and data is reloaded either way, so the local
        // section reflects the current grant.
        if (permissions.contains(Manifest.permission.READ_CONTACTS)) {
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                rlNoPermissionBanner.visibility = View.GONE
                llLocalSection.visibility = View.VISIBLE
                // 隐藏权限请求引导
                permissionOnboardingContainer.visibility = View.GONE
            } else {
                rlNoPermissionBanner.visibility = View.VISIBLE
                llLocalSection.visibility = View.GONE
            }
            contactsViewModel.loadData()
        }

        // The staged action runs at most once and is then cleared. A denial leaves it staged, and
        // the next staging replaces it.
        if (permissions.contains(Manifest.permission.WRITE_CONTACTS) && grantResult == PackageManager.PERMISSION_GRANTED) {
            pendingActionForGrantedWriteContactsPermission?.run()
            pendingActionForGrantedWriteContactsPermission = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the inspected contact in the activity-scoped view model, which lives longer than
        // this fragment, then disposes both bus subscriptions.
        contactsViewModel.contactUnderInspect.value = null

        mergeSimilarSuccessDisposable.takeUnless { it.isDisposed }?.dispose()
        permissionGrantedEventDisposable?.dispose()
        permissionGrantedEventDisposable = null
    }

    /**
     * Order matters. An open child screen is popped first and this page's nav bar restored. Then
     * select mode is left. Only after that does the host handle back. Returning true consumes the
     * press.
     */
    override fun onBackPressed(): Boolean {
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()

            // 更新上层Fragment的NavBar
            setupNavbar()
            return true
        }
        if (multiSelectHelper.isSelectMode) {
            multiSelectHelper.quitSelectMode()
            return true
        }
        return super.onBackPressed()
    }

    /**
     * Needs a context; without one nothing is shown. The two section spaces split the menu into
     * three groups: multi-select; merge and insert-all; delete-all, tinted red.
     */
    override fun onClickMore(view: View) {
        context?.let {
            SpmUtil.click("Button-click_address_operation")
            val multiSelectItem = PageMenuPopupWindow.PageMenuItem(text = SpannableString(getString(R.string.btn_multiple_choice)),
                    iconRes = R.drawable.ic_select,
                    isChecked = null)

            val mergeSimilarItem = PageMenuPopupWindow.PageMenuItem(text = SpannableString(getString(R.string.merge_similar_contacts)),
                    iconRes = R.drawable.ic_link,
                    isChecked = null)

            val insertItem = PageMenuPopupWindow.PageMenuItem(text = SpannableString(getString(R.string.insert_remote_contacts_to_local)),
                    iconRes = R.drawable.ic_down_load,
                    isChecked = null)

            val removeAllItem = PageMenuPopupWindow.PageMenuItem(text = SpannableString(getString(R.string.remove_all_remote_contacts)),
                    iconRes = R.drawable.ic_trash,
                    isChecked = null, tintColor = R.color.ui_red_primary)

            val listItems = mutableListOf(multiSelectItem,
                    PageMenuPopupWindow.PageMenuSectionSpace(),
                    mergeSimilarItem,
                    insertItem,
                    PageMenuPopupWindow.PageMenuSectionSpace(),
                    removeAllItem)

            // The clicked item is matched against the four menu items. Section spaces match no
            // branch, so clicking one leaves the window open. Each matched action dismisses the
            // window after starting its work. The menu is 220dp wide.
            PageMenuPopupWindow(it, listItems, { clickedItem, clickView, w ->
                when (clickedItem) {
                    multiSelectItem -> {
                        enterSelectMode()
                        w.dismiss()

                    }
                    mergeSimilarItem -> {
                        SpmUtil.click("smartdrive.b45452641", "Page_address_operation", "Button-click_merge_similarity")
                        MergeSimilarContactsActivity.start(requireContext())
                        w.dismiss()

                    }
                    insertItem -> {
                        SpmUtil.click("Button-click_address_writeall")
                        insertAllRemoteContactsToLocal()
                        w.dismiss()

                    }
                    removeAllItem -> {
                        SpmUtil.click("Button-click_address_deleteall")
                        deleteAllRemoteContacts()
                        w.dismiss()

                    }
                }
            }, it.dp2px(220F)).show(view)
        }
    }

    override fun getPageName(): String = "Page_address_mainpage"

    override fun getPageSpmCnt(): String = "smartdrive.b45419959"


    /**
     * Offers the adapter's full current list to the helper as the selectable items.
     */
    private fun enterSelectMode() {
        multiSelectHelper.enterSelectMode(null, remoteContactsAdapter.allData)
    }

    /**
     * 全部导入到本地
     */
    private fun insertAllRemoteContactsToLocal() {
        // READ_CONTACTS must already be granted, otherwise a toast is shown and nothing is staged.
        // With it, the dialog is staged and WRITE_CONTACTS is requested; the dialog appears only
        // when the grant callback runs the Runnable.
        val currentPermission = requireContext().checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS)
        if (currentPermission == PackageManager.PERMISSION_GRANTED) {
            pendingActionForGrantedWriteContactsPermission = Runnable {
                // The count is read when the Runnable runs, not when it is staged, so it reflects
                // the latest cloud list. A count of zero shows no dialog.
                val remoteContactsAmount = contactsViewModel.contactsFromRemote.value?.size ?: 0
                if (remoteContactsAmount > 0) {
                    MaterialDialog(requireContext()).title(text = String.format(
                            getString(R.string.contact_insert_to_local_dialog_title),
                            remoteContactsAmount
                    ))
                            .message(text = getString(R.string.contact_insert_to_local_dialog_desc))
                            .negativeButton(text = getString(R.string.btn_consider))
                            .positiveButton(text = getString(R.string.btn_confirm)) {
                                contactsViewModel.insertAllRemoteContactsToLocal()
                            }
                            .show()
                }
            }
            PermissionRequestHelper.requestWriteContactsPermission(this, REQUEST_CODE_WRITE_CONTACTS_PERMISSION)
        } else {
            CustomToast.showToast(R.string.contact_permission_intercept_tip)
        }
    }

    /**
     * Touches only cloud data, so no device permission is checked. The dialog title is formatted
     * with the current cloud count, and an empty or absent list shows nothing.
     */
    private fun deleteAllRemoteContacts() {
        val remoteContactsAmount = contactsViewModel.contactsFromRemote.value?.size ?: 0
        if (remoteContactsAmount > 0) {
            MaterialDialog(requireContext()).title(text = String.format(
                    getString(R.string.contact_empty_remote_dialog_title),
                    remoteContactsAmount
            ))
                    .message(text = getString(R.string.contact_empty_remote_dialog_desc))
                    .negativeButton(text = getString(R.string.btn_consider))
                    .positiveButton(text = getString(R.string.empty)) {
                        contactsViewModel.deleteAllFromRemote()
                    }
                    .show()
        }

    }

    /**
     * The selection set is captured at click time and copied to a list only on confirm. Select
     * mode is left right after the delete is subscribed, without waiting for it to complete.
     */
    private val mToolbarDeleteClickListener = View.OnClickListener {
        val selectedContacts = multiSelectHelper.getSelectedItems()
        if (selectedContacts.isEmpty()) {
            CustomToast.showToast(R.string.toast_empty_selection)
        } else {
            // 再次确认清除
            MaterialDialog(requireContext()).title(text = getString(R.string.contact_remove_from_remote_dialog_title))
                    .message(text = getString(R.string.contact_remove_from_remote_dialog_desc))
                    .negativeButton(text = getString(R.string.btn_consider))
                    .positiveButton(text = getString(R.string.btn_delete)) {
                        contactsViewModel.deleteCompletable(selectedContacts.toList())
                                .subscribe(Subscriber.create<Any>())

                        multiSelectHelper.quitSelectMode()
                    }
                    .show()
        }
    }

    /**
     * Same gating as insertAllRemoteContactsToLocal, but the dialog title uses the size of the
     * selection captured at click time. Select mode is left only if the user confirms.
     */
    private val mToolbarInsertToLocalClickListener = View.OnClickListener {
        val selectedContacts = multiSelectHelper.getSelectedItems()
        if (selectedContacts.isEmpty()) {
            CustomToast.showToast(R.string.toast_empty_selection)
        } else {
            val currentPermission = requireContext().checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS)
            if (currentPermission == PackageManager.PERMISSION_GRANTED) {
                pendingActionForGrantedWriteContactsPermission = Runnable {
                    MaterialDialog(requireContext()).title(text = String.format(getString(R.string.contact_insert_to_local_dialog_title), selectedContacts.size))
                            .message(text = getString(R.string.contact_insert_to_local_dialog_desc))
                            .negativeButton(text = getString(R.string.btn_consider))
                            .positiveButton(text = getString(R.string.btn_confirm)) {
                                contactsViewModel.insertRemoteContactsToLocal(selectedContacts.toList())
                                multiSelectHelper.quitSelectMode()
                            }
                            .show()
                }
                PermissionRequestHelper.requestWriteContactsPermission(this, REQUEST_CODE_WRITE_CONTACTS_PERMISSION)
            } else {
                CustomToast.showToast(R.string.contact_permission_intercept_tip)
            }
        }
    }

    /**
     * 进入查看联系人详情界面
     */
    private fun openContactDetail(clickedContact: Contact) {
        // Skipped when the fragment has no activity or the activity is finishing. The contact is
        // placed in the shared view model before the detail screen is added. The detail screen
        // draws its own toolbar only when this page is not inside a toolbar container.
        activity?.takeIf { !it.isFinishing }?.let {
            contactsViewModel.contactUnderInspect.value = clickedContact
            childFragmentManager.beginTransaction()
                    .add(R.id.fragmentContainer,
                            ContactDetailFragment(showInnerToolBar = !isInsideToolBarContainer,
                                    hasOutsideToolBar = isInsideToolBarContainer))
                    .addToBackStack("").commit()
        }
    }
}
