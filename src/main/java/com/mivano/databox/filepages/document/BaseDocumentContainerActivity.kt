/*
 * Hosts a BaseDocumentContainerFragment that lists a folder, and connects the activity's action
 * bar, optional upload and move status bars, and back navigation to it. The companion launchers
 * build the intent extras. launchWithSafeLockCheck sends backup-drive files through
 * ScreenAuthActivity, carrying the same keys in a Bundle, and launchAfterSafeLockCheck later
 * unpacks that Bundle into launchDirectly. onCreate reads those extras, reuses or creates the
 * fragment under a fixed tag, restores the current folder from saved state, and attaches the
 * fragment only once. A CompositeDisposable holds the event-bus subscription and is disposed in
 * onDestroy.
 */
package com.mivano.databox.filepages.document

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.config.onbarding.GuideSetting
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.NotificationHelper
import com.mivano.common.util.RxUtil
import com.mivano.databox.account.authentication.SceneLaunchUserAuthScreenLockerControl
import com.mivano.databox.account.authentication.ScreenAuthActivity
import com.mivano.databox.documentsupport.widget.move.FileMoveStateOverviewBar
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.event.FileMoveStateCheckEvent
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.filecore.spm.spmOpenFileDetail
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.databinding.ActivityBaseDocumentContainerBinding
import com.mivano.databox.filepages.document.manager.SharePatternViewModel
import com.mivano.databox.filepages.document.widget.NoticeGuideDialogFragment
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.BottomCircleCreateView
import com.mivano.pantransfer.widgets.UploadStateOverviewBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class BaseDocumentContainerActivity : BaseActivity() {

    /**
     * Inflated through the delegate and used as the content view in onCreate, so its views exist
     * before any findViewById lookups.
     */
    val binding: ActivityBaseDocumentContainerBinding by inflateViewBinding(inflater = ActivityBaseDocumentContainerBinding::inflate)
    /**
     * When true, a back press outside select mode opens the main activity and finishes this one,
     * instead of the default back behaviour.
     */
    private var backMain = false
    /**
     * Set from the EXTRA_FILE_OBJECT extra; if that extra is missing, onCreate finishes and
     * returns before anything else is set up.
     */
    private lateinit var fileObject: FileObject
    private lateinit var mDocumentContainerFragment : BaseDocumentContainerFragment

    /**
     * The bar fields below are filled only by initStateOverviewBar, so they stay null unless
     * KEY_SHOW_UPLOAD_BAR was true; every use goes through a safe call.
     */
    private var mStateOverviewBar: ViewGroup? = null
    private var mBottomCircleCreateView: BottomCircleCreateView? = null
    private var mUploadBar : UploadStateOverviewBar? = null
    private var mFileMoveBar : FileMoveStateOverviewBar? = null
    private var mFileSourcePage = FileSourcePage.FILE
    private var mFileSource = FileSource.FILE_LIST
    /**
     * An empty string means there is no file to scroll to.
     */
    private var mTargetScrollFileId = ""
    private var mShowUploadBar = false

    private val subscriptions = CompositeDisposable()
    /**
     * Assigned during construction; the lookup and the add in onCreate both use this tag, so a
     * recreated activity finds the fragment the FragmentManager restored.
     */
    private val DOC_CONTAINER_TAG: String = getDocContainerTag()

    fun getDocContainerTag() : String {
        return BASE_DOC_CONTAINER_TAG
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Subscribes before the extras are checked, so the subscription exists even if the
        // activity finishes right away; onDestroy disposes it either way.
        subscribeRxBus()

        // A missing or wrongly typed file object ends the activity at once and skips the rest of
        // onCreate.
        fileObject = intent.getSerializableExtra(EXTRA_FILE_OBJECT) as? FileObject ?: run {
            finish()
            return
        }
        backMain = intent.getBooleanExtra(OPEN_MAIN_ON_BACK_PRESSED, false)
        // Missing extras fall back to FILE, FILE_LIST and an empty scroll target, the same
        // defaults launchDirectly uses.
        mFileSourcePage = intent.getSerializableExtra(EXTRA_FILE_SOURCE_PAGE) as? FileSourcePage ?: FileSourcePage.FILE
        mFileSource = intent.getSerializableExtra(KEY_FILE_SOURCE) as? FileSource ?: FileSource.FILE_LIST
        mTargetScrollFileId = intent.getSerializableExtra(KEY_TARGET_SCROLL_FILE_ID) as? String ?: ""
        mShowUploadBar = intent.getBooleanExtra(KEY_SHOW_UPLOAD_BAR, false)

        // After recreation the restored fragment is reused, so the folder state is not duplicated;
        // only a newly created fragment gets regainAutoSpm.
        mDocumentContainerFragment = supportFragmentManager.findFragmentByTag(DOC_CONTAINER_TAG) as? BaseDocumentContainerFragment
            ?: BaseDocumentContainerFragment.newInstance(mFileSourcePage, mFileSource, mTargetScrollFileId, fileObject).apply {
                regainAutoSpm()
            }
        setupImmersiveStatusBar(binding.statusBarPlaceholder)
        // The ViewModel is created and stored in the activity's ViewModelStore, so other callers
        // scoped to this activity get the same instance; its share flag defaults to true when the
        // extra is absent.
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return SharePatternViewModel(
                    intent?.getBooleanExtra(EXTRA_IS_SHARE, true),
                ) as T
            }
        })[SharePatternViewModel::class.java]
        // The saved folder wins over the launch folder. For example, a user who opened folder A
        // and navigated into B returns to B after recreation, while a first launch (null bundle)
        // starts at A.
        mDocumentContainerFragment.documentTreeViewModel?.setCurrent(getCurrentFileObject(savedInstanceState) ?: fileObject)
        // A reused fragment is already added, and adding it again through the FragmentManager
        // would throw.
        if (!mDocumentContainerFragment.isAdded) {
            supportFragmentManager.beginTransaction().add(R.id.main_container, mDocumentContainerFragment, DOC_CONTAINER_TAG).show(mDocumentContainerFragment).commit()
        }
        // The more and search buttons forward the clicked view to the fragment.
        binding.homeActionBar.onClickMore = View.OnClickListener {
            mDocumentContainerFragment.onClickMore(it)
        }
        binding.homeActionBar.onClickSearch = View.OnClickListener {
            mDocumentContainerFragment.onClickSearch(it)
        }
        binding.homeActionBar.onClickTransfer = View.OnClickListener {
            val api = MainModuleApi.getInstance()
            api?.nav2TransferListActivity(this)
        }
        // The title comes from the launch file object, and the bar is marked as not being the
        // root.
        binding.homeActionBar.viewModel?.run {
            setTitle(fileObject.getName())
            setIsRoot(false)
        }
        // The status bar placeholder follows the action bar's background colour; null emissions
        // are ignored.
        binding.homeActionBar.viewModel?.backgroundLiveData?.observe(this) {
            it?.let {
                binding.statusBarPlaceholder.setBackgroundColor(it)
            }
        }
        // Gives the fragment the same action bar view model whose title and root flag were just
        // set.
        mDocumentContainerFragment.homeActionBarViewModel = binding.homeActionBar.viewModel

        // Only this branch fills the bar fields; in the other branch,
        // handleBottomCircleCreateViewAnimation and triggerFileMoveStateCheck do nothing.
        if (mShowUploadBar) {
            binding.stateOverviewBar.visibility = View.VISIBLE
            initStateOverviewBar()
        } else {
            binding.stateOverviewBar.visibility = View.GONE
        }
        // Runs on every onCreate, including recreation, whenever notifications are off and the
        // guide setting still asks for the notice.
        if (!NotificationHelper.notificationsEnabled(this) && GuideSetting.isShowSaveFileNotice()) {
            val fragment = NoticeGuideDialogFragment.newInstance()
            fragment.show(supportFragmentManager, null)
        }
    }

    /**
     * Events are observed on the main thread because the handler calls into a view.
     */
    fun subscribeRxBus() {
        subscriptions.addAll(
                RxBusUtil.listen(FileMoveStateCheckEvent::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            triggerFileMoveStateCheck(it.hasAsyncTask)
                        }
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores whatever folder the fragment currently shows, or null when it has no tree view
        // model; getCurrentFileObject reads this back.
        outState.putSerializable(KEY_CURRENT_FILE_OBJECT, mDocumentContainerFragment.documentTreeViewModel?.getCurrent())
    }

    fun getCurrentFileObject(savedInstanceState: Bundle?) : FileObject? {
        // Returns null on a first launch or when the stored value is missing or of another type.
        return savedInstanceState?.getSerializable(KEY_CURRENT_FILE_OBJECT) as? FileObject
    }

    private fun triggerFileMoveStateCheck(hasAsyncTask: Boolean) {
        mFileMoveBar?.startCheckFileMoveState(hasAsyncTask)
    }

    /**
     * Priority order: leave select mode first, then honour backMain, otherwise fall back to
     * default back handling.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        if (mDocumentContainerFragment.inSelectState()) {
            mDocumentContainerFragment.quitSelectMode()
        } else {
            if (backMain) {
                val api = MainModuleApi.getInstance()
                api?.nav2MainActivity(this, null)
                finish()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the lifecycle observer added in initStateOverviewBar; mUploadBar is null when the
        // bar was never set up.
        mUploadBar?.let {
            lifecycle.removeObserver(it)
        }
        subscriptions.dispose()
    }

    /**
     * Does nothing when the upload bar was not enabled, because the view is then null.
     */
    fun handleBottomCircleCreateViewAnimation(isAppear: Boolean) {
        mBottomCircleCreateView?.handleAnimation(isAppear)
    }


    /**
     * Looks views up by id, so it must run after setContentView.
     */
    private fun initStateOverviewBar() {
        mStateOverviewBar = findViewById(R.id.state_overview_bar)
        mBottomCircleCreateView = findViewById(R.id.layout_bottom_circle_create)

        mBottomCircleCreateView?.run {
            // The click goes through RxUtil's guarded listener and opens the fragment's upload
            // dialog.
            RxUtil.setOnShakeProofClickListener(this) {
                openFileUploadDialog()
            }
        }

        val uploadBar = findViewById<UploadStateOverviewBar>(R.id.upload_bar)
        mUploadBar = uploadBar
        // The upload bar observes this lifecycle until onDestroy removes it.
        lifecycle.addObserver(uploadBar)

        // The click is logged with SpmUtil and then opens the transfer list.
        uploadBar.setOnClickWithTracking {
            SpmUtil.click("Button-click_transfer_process_bar")
            MainModuleApi.getInstance()?.nav2TransferListActivity(this@BaseDocumentContainerActivity)
        }
        mFileMoveBar = findViewById(R.id.file_move_bar)
    }

    fun openFileUploadDialog() {
        // Always asks the fragment for the "type_file" variant of the upload dialog.
        mDocumentContainerFragment.openFileUploadDialog("type_file")
    }

    companion object {
        const val BASE_DOC_CONTAINER_TAG = "base_doc_container_tag"

        const val EXTRA_FILE_OBJECT = "extra_file_object"
        const val OPEN_MAIN_ON_BACK_PRESSED = "open_main_on_back_pressed"
        const val EXTRA_IS_SHARE = "extra_is_share"
        const val EXTRA_FILE_SOURCE_PAGE = "extra_file_source_page"
        const val KEY_FILE_SOURCE = "key_file_source"
        const val KEY_TARGET_SCROLL_FILE_ID = "key_target_scroll_file_id"
        const val KEY_CURRENT_FILE_OBJECT = "key_current_file_object"
        const val KEY_SHOW_UPLOAD_BAR = "key_show_upload_bar"

        /** 安全锁校验之后调用，从 extras 中解析参数并直接启动 BaseDocumentContainerActivity，缺少必要参数时不启动
         * @param context 上下文
         * @param extras fileObject：相关 FileObject实体，backMain：回退是否进入主页，isShare：是否分享状态，fileSourcePage：spm设置，fileSource：spm设置，targetScrollFileId：指定跳转到的文件Id，showUploadBar：是否展示上传进度
         */
        @JvmStatic
        @JvmOverloads
        fun launchAfterSafeLockCheck(context: Context?, extras: Bundle?) {
            // Returns without launching when the file object, source page or source is missing.
            // The booleans default to false when absent, so isShare is false here, unlike the true
            // default in launchDirectly.
            if (extras == null) return
            val fileObject = extras.getSerializable(EXTRA_FILE_OBJECT) as? FileObject ?: return
            val backMain = extras.getBoolean(OPEN_MAIN_ON_BACK_PRESSED)
            val isShare = extras.getBoolean(EXTRA_IS_SHARE)
            val fileSourcePage = extras.getSerializable(EXTRA_FILE_SOURCE_PAGE) as? FileSourcePage ?: return
            val fileSource = extras.getSerializable(KEY_FILE_SOURCE) as? FileSource ?: return
            val targetScrollFileId = extras.getString(KEY_TARGET_SCROLL_FILE_ID) ?: ""
            // The scroll target falls back to an empty string before being passed on.
            launchDirectly(context,
                fileObject,
                backMain,
                isShare,
                fileSourcePage,
                fileSource,
                targetScrollFileId,
                extras.getBoolean(KEY_SHOW_UPLOAD_BAR),
                )
        }

        /**
         * 直接启动 BaseDocumentContainerActivity
         * @param context 上下文
         * @param fileObject 相关 FileObject实体
         * @param backMain 回退是否进入主页
         * @param isShare 是否分享状态
         * @param fileSourcePage spm设置
         * @param fileSource spm设置
         * @param targetScrollFileId 指定跳转到的文件Id
         * @param showUploadBar 是否展示上传进度
         */
        @JvmStatic
        @JvmOverloads
        fun launchDirectly(context: Context?,
                           fileObject: FileObject,
                           backMain: Boolean = false,
                           isShare: Boolean = true,
                           fileSourcePage : FileSourcePage = FileSourcePage.FILE,
                           fileSource : FileSource? = FileSource.FILE_LIST,
                           targetScrollFileId: String? = "",
                           showUploadBar: Boolean = false,
        ) {
            // The spm call runs even when context is null.
            fileObject.spmOpenFileDetail(context)
            // With a null context, no activity is started.
            context?.let {
                val intent = Intent(context, BaseDocumentContainerActivity::class.java)
                intent.putExtra(EXTRA_FILE_OBJECT, fileObject)
                intent.putExtra(OPEN_MAIN_ON_BACK_PRESSED, backMain)
                intent.putExtra(EXTRA_IS_SHARE, isShare)
                intent.putExtra(EXTRA_FILE_SOURCE_PAGE, fileSourcePage)
                intent.putExtra(KEY_FILE_SOURCE, fileSource)
                intent.putExtra(KEY_TARGET_SCROLL_FILE_ID, targetScrollFileId)
                intent.putExtra(KEY_SHOW_UPLOAD_BAR, showUploadBar)
                context.startActivity(intent)
            }
        }

        /**
         * 启动 BaseDocumentContainerActivity 会先判定 fileObject.driveId 为备份盘场景的安全锁
         * @param context 上下文
         * @param fileObject 相关 FileObject实体
         * @param backMain 回退是否进入主页
         * @param isShare 是否分享状态
         * @param fileSourcePage spm设置
         * @param fileSource spm设置
         * @param targetScrollFileId 指定跳转到的文件Id
         * @param showUploadBar 是否展示上传进度
         */
        @JvmStatic
        @JvmOverloads
        fun launchWithSafeLockCheck(context: Context?,
                                    fileObject: FileObject,
                                    backMain: Boolean = false,
                                    isShare: Boolean = true,
                                    fileSourcePage : FileSourcePage = FileSourcePage.FILE,
                                    fileSource : FileSource? = FileSource.FILE_LIST,
                                    targetScrollFileId: String? = "",
                                    showUploadBar: Boolean = false,
        ) {
            // The auth screen is used only for files on the backup drive when the scene lock for
            // "backup_tab_launch_scene" is not already open; every other file launches directly.
            if (fileObject.driveId == AccountModuleApi.getInstance().backupDriveId() && !SceneLaunchUserAuthScreenLockerControl.checkIsSceneLockOpen("backup_tab_launch_scene")) {
                val authActivityMode = ScreenAuthActivity.Mode.BACKUP_DOCUMENT_CONTAINER
                // Uses the same keys launchAfterSafeLockCheck reads. A null fileSource is stored
                // as null, and that launcher then returns without starting the activity.
                val intentData = Bundle().apply {
                    putSerializable(EXTRA_FILE_OBJECT, fileObject)
                    putBoolean(OPEN_MAIN_ON_BACK_PRESSED, backMain)
                    putBoolean(EXTRA_IS_SHARE, isShare)
                    putSerializable(EXTRA_FILE_SOURCE_PAGE, fileSourcePage)
                    putSerializable(KEY_FILE_SOURCE, fileSource)
                    putString(KEY_TARGET_SCROLL_FILE_ID, targetScrollFileId)
                    putBoolean(KEY_SHOW_UPLOAD_BAR, showUploadBar)
                }
                context?.run {
                    ScreenAuthActivity.launch(this, authActivityMode, extras = intentData)
                }
            } else {
                launchDirectly(context, fileObject, backMain, isShare, fileSourcePage, fileSource, targetScrollFileId, showUploadBar)
            }
        }
    }

}
