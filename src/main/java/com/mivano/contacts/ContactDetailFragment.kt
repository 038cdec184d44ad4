/*
 * Shows one contact's details: avatar, name, nickname, company and title, a list of property
 * sheets, and buttons to call, text, mail, back up, delete and save to the device. The contact
 * comes either from the constructor, rendered once, or from ContactsViewModel.contactUnderInspect,
 * observed for the view's lifetime; both paths feed renderUI. ContactsViewModel and
 * HomeActionBarViewModel are taken from the activity's ViewModel scope in onCreate, and until then
 * the page-name methods return empty strings. Backup statuses from getBackupStatus become toasts,
 * and saving a remote contact goes through a stored Runnable that onRequestPermissionsResult runs
 * once the write permission is granted.
 */
package com.mivano.contacts

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.exception.PanException
import com.mivano.common.permission.IPermissionRequestCallback
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.setOnShakeProofClickListener
import com.mivano.common.util.rx.Subscriber
import com.mivano.contacts.viewobject.Contact
import com.mivano.contacts.viewobject.ContactBackupStatus
import com.mivano.contacts.viewobject.LocalContact
import com.mivano.contacts.viewobject.RemoteContact
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.uikit.actionbar.HomeActionBarViewModel

/**
 * The flags only choose what is shown. readOnly hides the backup, delete and save buttons, and
 * showContactActions the call, SMS and mail row. showInnerToolBar controls the back button,
 * hasOutsideToolBar clears the activity's action bar, and cardStyle picks the rounded background.
 * Subclasses may override contact and initiateHeaderView.
 */
open class ContactDetailFragment(
    open val contact: Contact? = null,// 传入此参数时，contactsViewModel中的contactUnderInspect字段将不再被observe并更新。
    val readOnly: Boolean = false,
    val showContactActions: Boolean = true,
    val showInnerToolBar: Boolean = true,
    val hasOutsideToolBar: Boolean = false,
    val cardStyle: Boolean = false
) : SpmManualFragment(), IPermissionRequestCallback /* 保存联系人到本地需要请求权限 */ {

    /**
     * Reads the view model's contactUnderInspect, not the constructor's contact. Before onCreate
     * sets contactsViewModel it returns an empty string, and a null or non-local value gives the
     * cloud name.
     */
    override fun getPageName(): String {
        if (!::contactsViewModel.isInitialized) {
            return ""
        }
        return if (contactsViewModel.contactUnderInspect.value is LocalContact) {
            "Page_address_local"
        } else {
            "Page_address_cloud"
        }
    }

    /**
     * Same uninitialised guard and local-versus-cloud choice as getPageName, returning the
     * matching SPM code.
     */
    override fun getPageSpmCnt(): String {
        if (!::contactsViewModel.isInitialized) {
            return ""
        }

        return if (contactsViewModel.contactUnderInspect.value is LocalContact) {
            "smartdrive.b45521524"
        } else {
            "smartdrive.b45496116"
        }
    }

    lateinit var contactsViewModel: ContactsViewModel
    lateinit var mActionBarViewModel: HomeActionBarViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is scoped to the activity, so fragments of the same activity share these
        // view models. ContactsViewModel needs a ContentResolver, so it is built by hand, while
        // any other class is created through its no-argument constructor.
        val viewModelProvider = ViewModelProvider(requireActivity(), object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return if (modelClass == ContactsViewModel::class.java && context != null) {
                    ContactsViewModel(requireContext().contentResolver) as T
                } else {
                    modelClass.newInstance()
                }
            }
        })

        contactsViewModel = viewModelProvider.get(ContactsViewModel::class.java)
        mActionBarViewModel = viewModelProvider.get(HomeActionBarViewModel::class.java)
    }

    /**
     * Paired with onEnterFragment at the end of onViewCreated, so enter and leave follow the
     * view's lifecycle rather than the fragment's.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        onLeaveFragment()
    }

    lateinit var headerContainer: FrameLayout
    lateinit var backButton: View
    lateinit var ivAvatar: ImageView
    lateinit var tvAvatar: TextView
    lateinit var tvStructuredName: TextView
    lateinit var tvNickname: TextView
    lateinit var tvCompanyAndTitle: TextView
    lateinit var ivCallUp: ImageView
    lateinit var ivSendSms: ImageView
    lateinit var ivSendEmail: ImageView
    lateinit var rcvDataSheets: RecyclerView
    /**
     * Created with the fragment, not the view, so the same adapter is reattached when the view is
     * recreated; renderUI feeds it each contact.
     */
    val contactPropertySheetsAdapter = ContactPropertySheetsAdapter()
    lateinit var tvAddToRemote: TextView
    lateinit var tvInsertToLocal: TextView
    lateinit var tvRemoveFromRemote: TextView
    lateinit var llContactActionButtonGroup: ViewGroup
    lateinit var root: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_contact_detail, container, false)

        headerContainer = view.findViewById(R.id.headerContainer)
        // A null return from the hook leaves the header container empty.
        initiateHeaderView(inflater, headerContainer)?.let {
            headerContainer.addView(it)
        }

        backButton = view.findViewById(R.id.backButton)
        ivAvatar = view.findViewById(R.id.ivAvatar)
        tvAvatar = view.findViewById(R.id.tvAvatar)
        tvStructuredName = view.findViewById(R.id.tvStructuredName)
        tvNickname = view.findViewById(R.id.tvNickname)
        tvCompanyAndTitle = view.findViewById(R.id.tvCompanyAndTitle)
        ivCallUp = view.findViewById(R.id.ivCallUp)
        ivSendSms = view.findViewById(R.id.ivSendSms)
        ivSendEmail = view.findViewById(R.id.ivSendEmail)

        rcvDataSheets = view.findViewById<RecyclerView>(R.id.rcvDataSheets)
            .apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = contactPropertySheetsAdapter
            }

        tvAddToRemote = view.findViewById(R.id.tvAddToRemote)

        tvInsertToLocal = view.findViewById(R.id.tvInsertToLocal)

        tvRemoveFromRemote = view.findViewById(R.id.tvRemoveFromRemote)

        llContactActionButtonGroup = view.findViewById(R.id.llContactActionButtonGroup)

        root = view.findViewById(R.id.root)

        return view
    }

    /**
     * Hook for subclasses; the default adds no header.
     */
    open fun initiateHeaderView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With an outside toolbar, its title and right items are cleared so they don't show over
        // this page.
        if (hasOutsideToolBar) {
            mActionBarViewModel.setTitle("")
            mActionBarViewModel.setRightItems(emptyList())
        }

        if (showInnerToolBar) {
            backButton.isVisible = true
        } else {
            backButton.isVisible = false
        }

        if (cardStyle) {
            root.setBackgroundResource(R.drawable.bg_radius_10_primary)
        } else {
            root.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.ui_background_primary))
        }

        // A constructor contact is rendered once, and contactUnderInspect is then never observed.
        // Otherwise each new value re-renders the page, and binding to viewLifecycleOwner ends the
        // observer with the view.
        contact?.let(::renderUI) ?: contactsViewModel.contactUnderInspect.observe(viewLifecycleOwner, ::renderUI)
        // Null and fake statuses are ignored. Progress 100 gives the completed toast, and a
        // failure with totalCount 1 gives an error toast. Failures with a larger count show
        // nothing here.
        contactsViewModel.getBackupStatus().observe(viewLifecycleOwner) { backupStatus: ContactBackupStatus? ->
            if (backupStatus == null || backupStatus.isFake) {
                return@observe
            }

            if (backupStatus.progress == 100) {
                CustomToast.showToast(ContextUtils.getString(R.string.contact_toast_backup_to_remote_completed))
            } else if (backupStatus.failed && backupStatus.totalCount == 1) {
                val throwable = backupStatus.throwable
                // Only a PanException whose code equals the UnknownHostException class name is
                // treated as a network error; every other failure is reported as unknown.
                if (throwable is PanException && throwable.code == "java.net.UnknownHostException") {
                    CustomToast.showToast(getString(R.string.operation_failed) + "，" + getString(R.string.network_error))
                } else {
                    CustomToast.showToast(getString(R.string.operation_failed) + "，" + getString(R.string.unknown_error))
                }
            }
        }

        onEnterFragment()
    }

    @SuppressLint("SetTextI18n")
    fun renderUI(contactUnderInspect: Contact?) {
        if (contactUnderInspect == null) {
            activity?.onBackPressed()
            return
        }
        backButton.setOnShakeProofClickListener {
            activity?.onBackPressed()
        }

        ContactUiHelper.renderAvatar(contactUnderInspect, ivAvatar, tvAvatar)

        tvStructuredName.text = contactUnderInspect.structuredNameRepr

        // Nickname values are joined with joinToString's default ", " separator; a missing or
        // blank result hides the row.
        contactUnderInspect.vCard.nickname?.values?.joinToString()?.takeIf { it.isNotBlank() }
            ?.let {
                tvNickname.isVisible = true
                tvNickname.text = it
            } ?: run {
            tvNickname.isVisible = false
        }

        // Only the first organization, with its values joined, and the first title are used.
        val companyRepresentation = contactUnderInspect.vCard.organizations.firstOrNull()?.values?.joinToString()
        val titleRepresentation = contactUnderInspect.vCard.titles.firstOrNull()?.value

        // Both present gives "Acme - Engineer". Only one present shows that one alone. If neither
        // is present, the text is cleared.
        when {
            companyRepresentation.isNullOrBlank() || titleRepresentation.isNullOrBlank() -> {
                when {
                    companyRepresentation.isNullOrBlank().not() -> {
                        tvCompanyAndTitle.text = companyRepresentation
                    }
                    titleRepresentation.isNullOrBlank().not() -> {
                        tvCompanyAndTitle.text = titleRepresentation
                    }
                    else -> {
                        tvCompanyAndTitle.text = ""
                    }
                }
            }
            else -> {
                tvCompanyAndTitle.text = "$companyRepresentation - $titleRepresentation"
            }
        }

        if (showContactActions) {
            llContactActionButtonGroup.isVisible = true

            // Only the first phone number is used; if it is missing or blank, both the call and
            // SMS buttons are hidden.
            contactUnderInspect.vCard.telephoneNumbers.firstOrNull()?.text?.takeIf { it.isNotBlank() }
                ?.let { phoneNumber ->
                    ivCallUp.isVisible = true
                    ivCallUp.setOnShakeProofClickListener {
                        SpmUtil.click("Button-click_address_call")
                        val intent = Intent()
                        intent.action = Intent.ACTION_DIAL
                        // ACTION_DIAL opens the dialer with the number filled in and places no
                        // call itself, so no call permission is needed.
                        intent.data = Uri.parse("tel:$phoneNumber")
                        startActivity(intent)
                    }
                    ivSendSms.isVisible = true
                    ivSendSms.setOnShakeProofClickListener {
                        val intent = Intent()
                        intent.action = Intent.ACTION_SENDTO
                        // ACTION_SENDTO with an smsto: URI targets messaging apps; the mailto:
                        // intent below does the same for mail apps.
                        intent.data = Uri.parse("smsto:$phoneNumber")
                        startActivity(intent)
                    }
                } ?: run {
                ivCallUp.isVisible = false
                ivSendSms.isVisible = false
            }

            // Only the first email is used, and the mail button hides when it is missing or blank.
            contactUnderInspect.vCard.emails.firstOrNull()?.value?.takeIf { it.isNotBlank() }
                ?.let { email ->
                    ivSendEmail.isVisible = true
                    ivSendEmail.setOnShakeProofClickListener {
                        val intent = Intent()
                        intent.action = Intent.ACTION_SENDTO
                        intent.data = Uri.parse("mailto:$email")
                        startActivity(intent)
                    }
                } ?: run {
                ivSendEmail.isVisible = false
            }
        } else {
            llContactActionButtonGroup.isVisible = false
        }

        // Readonly hides all three buttons. A LocalContact can only be backed up, while a
        // RemoteContact can be deleted from the cloud or saved to the device. Any other Contact
        // type keeps the visibility left by the previous render.
        if (readOnly) {
            tvAddToRemote.isVisible = false
            tvRemoveFromRemote.isVisible = false
            tvInsertToLocal.isVisible = false
        } else if (contactUnderInspect is LocalContact) {
            tvAddToRemote.isVisible = true
            tvAddToRemote.setOnShakeProofClickListener {
                SpmUtil.click("Button-click_address_backup")
                CustomToast.showToast("备份中")
                // The Completable does no work until it is subscribed. The toast above appears at
                // once and says nothing about the result.
                contactsViewModel.backupCompletable(listOf(contactUnderInspect))
                    .subscribe(Subscriber.create<Any>())
            }

            tvRemoveFromRemote.isVisible = false

            tvInsertToLocal.isVisible = false
        } else if (contactUnderInspect is RemoteContact) {
            tvAddToRemote.isVisible = false

            tvRemoveFromRemote.isVisible = true
            tvRemoveFromRemote.setOnShakeProofClickListener {
                SpmUtil.click("Button-click_address_delete")
                // Deletion runs only from the dialog's positive button; the negative button just
                // closes it.
                MaterialDialog(requireContext())
                    .title(text = "确定要将联系人从云端删除吗？")
                    .message(text = "删除后将无法找回")
                    .negativeButton(text = "我再想想")
                    .positiveButton(text = "删除") {
                        contactsViewModel.deleteCompletable(listOf(contactUnderInspect))
                            .subscribe(Subscriber.create<Any>())
                    }
                    .show()
            }

            // The save button shows only when the view model reports no local counterpart, but its
            // listener is bound either way.
            tvInsertToLocal.isVisible = contactsViewModel.hasLocalCounterpart(contactUnderInspect).not()
            tvInsertToLocal.setOnShakeProofClickListener {
                SpmUtil.click("Button-click_address_write")
                // The write permission is requested only when READ_CONTACTS is already granted;
                // otherwise a tip toast is shown and nothing is stored. The insert is stored
                // before the request because the grant arrives later in
                // onRequestPermissionsResult.
                if (requireContext().checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    pendingActionForGrantedWriteContactsPermission = Runnable {
                        contactsViewModel.insertRemoteContactsToLocal(listOf(contactUnderInspect))
                    }
                    PermissionRequestHelper.requestWriteContactsPermission(this, REQUEST_CODE_WRITE_CONTACTS_PERMISSION)
                } else {
                    CustomToast.showToast(R.string.contact_permission_intercept_tip)
                }
            }
        }

        // Runs for every non-null contact, read-only ones included, so the property list always
        // matches the rendered contact.
        contactPropertySheetsAdapter.update(contactUnderInspect)
    }

    companion object {
        /**
         * Passed with the write-contacts request.
         */
        const val REQUEST_CODE_WRITE_CONTACTS_PERMISSION = 11025
    }

    /**
     * Holds at most one action, and each tap on the save button replaces any earlier one.
     */
    var pendingActionForGrantedWriteContactsPermission: Runnable? = null
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>?, grantResult: Int) {
        if (permissions == null) {
            return
        }
        // The stored action runs once and is then cleared. If the grant is refused, it stays until
        // a later tap replaces it. requestCode is not checked here.
        if (permissions.contains(Manifest.permission.WRITE_CONTACTS) && grantResult == PackageManager.PERMISSION_GRANTED) {
            pendingActionForGrantedWriteContactsPermission?.run()
            pendingActionForGrantedWriteContactsPermission = null
        }
    }
}
