/*
 * Runs a folder browser that keeps three child list fragments in its child FragmentManager: one
 * for the root and two sub-folder slots that take turns. Moving into, out of or back to the top of
 * a folder shows one slot and hides the others, and the shown one becomes mCurrentBaseView. Most
 * work is forwarded to mCurrentBaseView. View models are created in onCreate before initParams
 * reads the arguments. The tree model holds the current folder and context root, the path bar
 * model holds the breadcrumb list, and the container model holds source parameters and per-folder
 * caches. onViewCreated then builds the path bar, LiveData observers, child fragments and RxBus
 * subscriptions, in that order. Each bus event is checked against the current folder and then
 * turned into a refresh, partial update or removal on the shown list.
 */
package com.mivano.databox.filepages.document

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.activity.MainTabFragment
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.log.TraceUtil
import com.mivano.common.monitor.BizLaunchMonitor
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.CollectionUtil
import com.mivano.common.util.MainLooperHandler
import com.mivano.common.util.scrollposition.ScrollPositionCache
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.util.getDriveDisplayName
import com.mivano.databox.documentsupport.util.isEqualById
import com.mivano.databox.documentsupport.util.isResourceRootFolder
import com.mivano.databox.documentsupport.util.SpecialFolderBuilder
import com.mivano.databox.documentsupport.viewmodel.DocumentTreeViewModel
import com.mivano.databox.exchanger.event.file.BackupFolderOpenEvent
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.SearchPageModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.event.CrossDriveFileCopyEvent
import com.mivano.databox.filecore.event.CrossDriveFileMoveEvent
import com.mivano.databox.filecore.event.FileBatchManipulationEvent
import com.mivano.databox.filecore.event.FileCopyEvent
import com.mivano.databox.filecore.event.FileDeleteLocalEvent
import com.mivano.databox.filecore.event.FileDeleteRemoteEvent
import com.mivano.databox.filecore.event.FileDownloadStateChangedEvent
import com.mivano.databox.filecore.event.FileFavoriteEvent
import com.mivano.databox.filecore.event.FileMoveEvent
import com.mivano.databox.filecore.event.FileRecyclingEvent
import com.mivano.databox.filecore.event.FileRestoreEvent
import com.mivano.databox.filecore.event.FileUpdatedEvent
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.FileObjectMeta
import com.mivano.databox.filecore.idl.`object`.file.FolderFileObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.SimpleDocumentViewLayoutCache
import com.mivano.databox.filepages.databinding.FragmentBaseDocumentContainerBinding
import com.mivano.databox.filepages.document.base.sealedlivedata.ContextEvent
import com.mivano.databox.filepages.document.data.OfflineFileDataSource
import com.mivano.databox.filepages.document.data.OfflineFileEvent
import com.mivano.databox.filepages.document.filepath.FilePathBar
import com.mivano.databox.filepages.document.filepath.FilePathBarParams
import com.mivano.databox.filepages.document.filepath.FilePathBarViewModel
import com.mivano.databox.filepages.document.manager.DocumentListCache
import com.mivano.databox.filepages.document.manager.FinderPatternViewModel
import com.mivano.databox.filepages.document.manager.SharePatternViewModel
import com.mivano.databox.filepages.event.FolderCreatedEvent
import com.mivano.databox.filepages.event.GroupTypeUpdateEvent
import com.mivano.databox.filepages.event.GuideEvent
import com.mivano.databox.filepages.event.KingsoftFileCreatedEvent
import com.mivano.databox.filepages.event.LayoutTypeUpdateEvent
import com.mivano.databox.filepages.event.ReloadDriveIdEvent
import com.mivano.databox.filepages.event.SortTypeUpdateEvent
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.search.SearchConst
import com.mivano.databox.uikit.actionbar.HomeActionBarViewModel
import com.mivano.databox.uikit.widgets.banner.BannerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Open so subclasses can override the tag prefix, the context root, the path bar parameters and
 * the three child fragment factories. This fragment also acts as the mediator handed to each child
 * through setMediator.
 */
open class BaseDocumentContainerFragment : SpmManualFragment() {

    companion object {
        const val DOC_FRAGMENT_CONTAINER_TAG = "BaseDocumentContainerFragment"
        const val DOC_FRAGMENT_TAG_PREFIX = "base_doc_"

        const val EXTRA_FILE_SOURCE_PAGE = "extra_file_source_page"
        const val KEY_FILE_SOURCE = "key_file_source"
        const val KEY_DOCUMENT_FOLDER_ID = "key_folder_id"
        const val KEY_DOCUMENT_FOLDER_NAME = "key_folder_name"
        const val KEY_TARGET_SCROLL_FILE_ID = "key_target_scroll_file_id"
        const val KEY_DOCUMENT_FILE_OBJECT = "key_file_object"

        // Banner显示状态缓存
        const val PREFS_HIDE_BANNER_FILE_KEY = "prefs_hide_banner_file_key_2.2.5"

        /**
         * Every argument is stored even when null, so the Bundle always has all four keys.
         * initParams replaces a null or wrongly typed value with a default: for example, passing
         * fileSource = null ends up as FileSource.FILE_LIST.
         */
        fun newInstance(
            fileSourcePage: FileSourcePage? = FileSourcePage.FILE, //文件来源页面 用于spm埋点
            fileSource: FileSource? = FileSource.FILE_LIST,  //文件来源 用于控制页面功能
            targetScrollFileId: String? = "",    //目标滚动的文件id
            fileObject: FileObject? = null
        ): BaseDocumentContainerFragment {
            val fragment = BaseDocumentContainerFragment()
            val args = Bundle()
            args.putSerializable(EXTRA_FILE_SOURCE_PAGE, fileSourcePage)
            args.putSerializable(KEY_FILE_SOURCE, fileSource)
            args.putSerializable(KEY_TARGET_SCROLL_FILE_ID, targetScrollFileId)
            args.putSerializable(KEY_DOCUMENT_FILE_OBJECT, fileObject)
            fragment.arguments = args
            return fragment
        }
    }

    open fun getDocumentFragmentTagPrefix(): String = DOC_FRAGMENT_TAG_PREFIX
    /**
     * These tags are built while the base class is being constructed, so an override of
     * getDocumentFragmentTagPrefix must return a constant and must not read subclass fields, which
     * are not yet initialised at that point.
     */
    val DOC_TAG_ROOT = getDocumentFragmentTagPrefix() + "0"
    val DOC_TAG_1 = getDocumentFragmentTagPrefix() + "1"
    val DOC_TAG_2 = getDocumentFragmentTagPrefix() + "2"
    /**
     * The tags that showFragment walks on each switch. A tag whose fragment is not in the child
     * manager is skipped.
     */
    private val DOC_TAG_ARRAY = arrayOf(DOC_TAG_ROOT,DOC_TAG_1, DOC_TAG_2)

    /**
     * Used only as the prefix of trace messages, so subclasses can tell their logs apart.
     */
    open fun getDocumentContainerTag(): String = DOC_FRAGMENT_CONTAINER_TAG

    /**
     * Assigned in onCreateView. Reading it before the view exists or after it is destroyed throws,
     * because it is lateinit.
     */
    lateinit var binding: FragmentBaseDocumentContainerBinding

    /**
     * Assigned in createViewModel. If onCreate returns early because there is no activity, any
     * later access through the getters below throws.
     */
    private lateinit var mBaseDocumentContainerViewModel: BaseDocumentContainerViewModel
    private var mDocumentTreeViewModel: DocumentTreeViewModel? = null
    private var mFinderPatternViewModel: FinderPatternViewModel? = null
    private var mSharePatternViewModel: SharePatternViewModel? = null
    private var mHomeActionBarViewModel: HomeActionBarViewModel? = null
    /**
     * Public and nullable. Everything reaches the path bar model through ?., so breadcrumb calls
     * do nothing while it is null.
     */
    var mFilePathBarViewModel: FilePathBarViewModel? = null

    val documentTreeViewModel: DocumentTreeViewModel?
        get() = mDocumentTreeViewModel
    val finderPatternViewModel: FinderPatternViewModel?
        get() = mFinderPatternViewModel
    val sharePatternViewModel: SharePatternViewModel?
        get() = mSharePatternViewModel
    var homeActionBarViewModel: HomeActionBarViewModel?
        get() = mHomeActionBarViewModel
        set(value) {
            mHomeActionBarViewModel = value
        }

    /**
     * Assigned only by changeFragmentView, from the fragment that showFragment returns. Every call
     * that goes through it uses ?., so those calls are no-ops before the first switch or when the
     * tagged fragment is not found.
     */
    private var mCurrentBaseView: AbstractBaseDocumentFragment? = null
    /**
     * Tag of the slot that was shown last. It starts at the root tag, so onFragmentEntered and
     * onTabReselected work on the root fragment before any switch.
     */
    private var mCurrentSubFragmentTag: String = DOC_TAG_ROOT


    /**
     * Created with the fragment, not the view, so its contents last across view re-creation within
     * the same fragment instance.
     */
    private val mDocumentViewLayoutCache = SimpleDocumentViewLayoutCache()
    val documentViewLayoutCache: SimpleDocumentViewLayoutCache
        get() = mDocumentViewLayoutCache

    /**
     * Told in showFragment whenever a slot is shown, before that transaction is committed.
     */
    var childDocumentFragmentListener: IChildDocumentFragmentListener? = null

    /**
     * These three values delegate to the container view model and are valid only after
     * createViewModel has run in onCreate.
     */
    val fileSource: FileSource
        get() = mBaseDocumentContainerViewModel.fileSource
    val fileSourcePage: FileSourcePage
        get() = mBaseDocumentContainerViewModel.fileSourcePage
    val targetScrollFileId: String
        get() = mBaseDocumentContainerViewModel.targetScrollFileId

    fun getHasScrollToPosition(): Boolean {
        return mBaseDocumentContainerViewModel.hasScrollToPosition
    }

    /**
     * Delegates to the view model's own update method. The plain setter below writes the property
     * directly.
     */
    fun updateHasScrollToPosition(hasScrollToPosition: Boolean) {
        mBaseDocumentContainerViewModel.updateHasScrollToPosition(hasScrollToPosition)
    }

    fun setHasScrollToPosition(hasScroll: Boolean) {
        mBaseDocumentContainerViewModel.hasScrollToPosition = hasScroll
    }

    fun getScrollPositionCache(): ScrollPositionCache = mBaseDocumentContainerViewModel.scrollPositionCache



    /**
     * Holds every RxBus subscription. It is cleared each time a view is created and disposed only
     * in onDestroy, so listeners stay active between onDestroyView and onDestroy.
     */
    private val mSubscriptions = CompositeDisposable()

    /**
     * Order matters: view models must exist before initParams, and initParams may set the current
     * folder and context root that are compared below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity == null) {
            // 未依附Activity时不处理
            return
        }
        // 创建, 初始化ViewModel及做页面参数的初始化
        createViewModel()
        initParams()

        // The comparison uses equals. When a FileObject argument was passed, initParams has just
        // made it current while the context root is the drive root, so the two differ and the
        // folder is opened. A current folder kept in the view model from an earlier instance takes
        // the same path.
        val contextRoot = mDocumentTreeViewModel?.getContextRoot()
        val current = mDocumentTreeViewModel?.getCurrent()
        if(current != null && current != contextRoot){
            // 当前文件夹不是根目录时，延时打开目标文件夹
            MainLooperHandler.instance().post {
                if (parentFragment is MainTabFragment) {
                    openFolder(current)
                }
            }
        } else {
            // Otherwise the tree starts at the context root. If no context root is set, current
            // stays as it is.
            contextRoot?.let{mDocumentTreeViewModel?.setCurrent(it)}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBaseDocumentContainerBinding.inflate(inflater, container, false)
        // Excludes the container root from automatic exposure tracking. Page names and spm counts
        // come from the shown child instead.
        SpmUtil.ignoreAutoExposure(binding.root)
        return binding.root
    }

    /**
     * Runs in this order: path bar, LiveData observers, then child fragments and bus listeners.
     * That way events reach a built view hierarchy.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFilePathBar() //初始化路径栏
        bindViewModel() //绑定ViewModel事件
        initChildFragments() //托管Fragment创建
        initSubscription()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends all bus subscriptions, including those created in the most recent onViewCreated.
        mSubscriptions.dispose()
    }

    /**
     * Reads the four arguments with defaults, initialises the container view model, sets the
     * context root and possibly the current folder, then prepares the breadcrumb root.
     */
    fun initParams() {
        val args = arguments
        val fileSourcePage =
            (args?.getSerializable(EXTRA_FILE_SOURCE_PAGE) as? FileSourcePage)
                ?: FileSourcePage.FILE
        val fileSource =
            (args?.getSerializable(KEY_FILE_SOURCE) as? FileSource) ?: FileSource.FILE_LIST
        // A missing or non-String value becomes an empty id.
        val targetScrollFileId = (args?.getSerializable(KEY_TARGET_SCROLL_FILE_ID) as? String) ?: ""
        val fileObject = (args?.getSerializable(KEY_DOCUMENT_FILE_OBJECT) as? FileObject)

        // 根据外部传入是否有 FileObject 参数判断
        mBaseDocumentContainerViewModel.initParams(
            fileSource,
            fileSourcePage,
            mDocumentTreeViewModel ?: return,
            targetScrollFileId
        )

        // With a FileObject, current is set first and then the context root. onCreate later
        // compares the two to decide whether to open this folder.
        if(fileObject != null){
            mDocumentTreeViewModel?.setCurrent(fileObject)
            val contextRoot = getDocumentTreeViewModelContextRoot()
            mDocumentTreeViewModel?.setContextRoot(contextRoot)
        } else {
            // 初始化
            val contextRoot = getDocumentTreeViewModelContextRoot()
            mDocumentTreeViewModel?.setContextRoot(contextRoot)
        }

        // 初始化面包屑路径
        initFilePathBarParams(fileSource, fileObject)
    }

    /**
     * 初始化面包屑路径参数
     */
    open fun initFilePathBarParams(fileSource: FileSource, fileObject: FileObject?) {
        val fileBarParams = FilePathBarParams(
            fileSource = fileSource,
            rootPathFileObject = getDocumentTreeViewModelContextRoot(),
            isSetSpecialTopFolder = true
        )
        mFilePathBarViewModel?.initFilePathBarParams(fileBarParams)
    }

    /**
     * Builds a new folder object for the "root" file id of the drive that AccountModuleApi reports
     * right now. The ReloadDriveIdEvent handler calls it again so a changed drive id is picked up.
     */
    open fun getDocumentTreeViewModelContextRoot(): FileObject {
        TraceUtil.trace("[${getDocumentContainerTag()}] getDocumentTreeViewModelContextRoot driveId: ${AccountModuleApi.instance.resourceDriveId()}")
        return FolderFileObject().apply {
            driveId = AccountModuleApi.instance.resourceDriveId()
            fileId = "root"
            name = AccountModuleApi.instance.resourceDriveId().getDriveDisplayName()
        }
    }

    /**
     * Each provider is scoped to this fragment's ViewModelStore. An existing instance is returned
     * if there is one, so a factory runs only the first time, and the folder state survives
     * re-creation of this fragment while its store is kept.
     */
    fun createViewModel() {
        mBaseDocumentContainerViewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return BaseDocumentContainerViewModel() as T
                }
            }
        )[BaseDocumentContainerViewModel::class.java]
        mDocumentTreeViewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return DocumentTreeViewModel() as T
                }
            }
        )[DocumentTreeViewModel::class.java]
        mFinderPatternViewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return FinderPatternViewModel() as T
                }
            }
        )[FinderPatternViewModel::class.java]
        mSharePatternViewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return SharePatternViewModel() as T
                }
            }
        )[SharePatternViewModel::class.java]
        mFilePathBarViewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return FilePathBarViewModel() as T
                }
            }
        )[FilePathBarViewModel::class.java]
    }

    /**
     * Observes with viewLifecycleOwner, so the observer is removed with the view and added again
     * in the next onViewCreated. Only RefreshEvent is acted on, and other ContextEvent kinds are
     * ignored.
     */
    open fun bindViewModel() {
        mBaseDocumentContainerViewModel.contextEventLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is ContextEvent.RefreshEvent -> mCurrentBaseView?.refreshListData(it.isRefresh)
                else -> {}
            }
        }
    }

    /**
     * clear() drops the subscriptions from an earlier view before adding new ones, so a re-created
     * view does not get duplicate listeners. Every subscriber handles errors by tracing only.
     */
    private fun initSubscription() {
        mSubscriptions.clear()
        mSubscriptions.addAll(
            // 文件批量操作事件，action：移动，删除，恢复，收藏
            RxBusUtil.listen(FileBatchManipulationEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe({ event ->
                if (event is FileMoveEvent) {
                    // A move into the open folder reloads the whole list and ends handling there.
                    // A move whose destination is elsewhere falls through so its items can be
                    // removed from this list below.
                    if (event.destFolderId == mDocumentTreeViewModel?.currentFolderId && event.destDriveId == mDocumentTreeViewModel?.currentDriveId) {
                        // 站内移动至当前文件夹
                        mCurrentBaseView?.refreshListData(true)
                        return@subscribe
                    }
                }
                // Same-drive copy into the open folder, matched on the target folder id alone.
                if (event is FileCopyEvent) {
                    if (event.targetFileId == mDocumentTreeViewModel?.currentFolderId) {
                        // 站内复制至当前文件夹
                        mCurrentBaseView?.refreshListData(true)
                        return@subscribe
                    }
                }
                // 跨空间移动至当前文件夹
                if (event is CrossDriveFileMoveEvent) {
                    if (event.toCurrentFolderId == mDocumentTreeViewModel?.currentFolderId && event.toDriveId == mDocumentTreeViewModel?.currentDriveId) {
                        mCurrentBaseView?.refreshListData(true)
                        return@subscribe
                    }
                }
                if (event is CrossDriveFileCopyEvent) {
                    if (event.toCurrentFolderId == mDocumentTreeViewModel?.currentFolderId && event.toDriveId == mDocumentTreeViewModel?.currentDriveId) {
                        mCurrentBaseView?.refreshListData(true)
                        return@subscribe
                    }
                }

                // Keeps only items whose parent is the open folder and whose fileId is non-empty.
                // equals on a nullable String is true when both sides are null. Example: three
                // metas with parents A, A, B while A is open give two items.
                val metaList: List<FileObjectMeta>? =
                    CollectionUtil.filter(event.metaList as Collection<FileObjectMeta>?) { given ->
                        val item = given
                        val isValid = mDocumentTreeViewModel?.currentFolderId.equals(
                            item?.parentFileId
                        )
                        return@filter isValid && !TextUtils.isEmpty(item?.fileId)
                    } as List<FileObjectMeta>?

                val newList = metaList?.map {
                    return@map DocumentItem(it.let { b -> b.toFileObject() })
                }?.let { ArrayList(it) }
                // Nothing in the event touches the open folder, so nothing is done.
                if (newList.isNullOrEmpty()) return@subscribe
                when (event) {
                    // 移动至回收站 Or 彻底删除 Or 站内移动（移除当前页面数据）
                    is FileRecyclingEvent, is FileDeleteRemoteEvent, is FileMoveEvent, is CrossDriveFileMoveEvent -> {
                        // Removes the items from the list. Only the first item's drive id is
                        // passed, for the whole batch.
                        mCurrentBaseView?.handleFileRecycleAndMoveEvent(
                            newList.firstOrNull()?.fileObject?.driveId,
                            newList.map { it.fileId })
                    }
                    // 从回收站恢复，刷新整个文件夹
                    is FileRestoreEvent -> {
                        mCurrentBaseView?.refreshListData(true)
                    }
                    // 删除本地缓存、下载，局部刷新列表
                    is FileDeleteLocalEvent, is FileDownloadStateChangedEvent -> {
                        mCurrentBaseView?.handleItemListUpdate(newList.map { it.fileId })
                    }
                    // 收藏/取消收藏
                    is FileFavoriteEvent -> {
                        // Passes the starred flag with the ids so only the affected rows change.
                        mCurrentBaseView?.handleFavoriteEvent(
                            event.isStarred,
                            newList.map { it.fileId })
                    }
                    else -> {
                        // 其它操作，刷新整个文件夹
                        mCurrentBaseView?.refreshListData(true)
                    }
                }
            }, {
                TraceUtil.trace("[${getDocumentContainerTag()}] new FileBatchManipulationEvent err=", it.message)
            }),
            // 单个操作，相关文件刷新事件
            RxBusUtil.listen(FileUpdatedEvent::class.java).filter{
                // filter runs on the thread that sent the event, before observeOn, so the current
                // folder id is read on that thread.
                it.parentId == mDocumentTreeViewModel?.currentFolderId
            }.observeOn(AndroidSchedulers.mainThread()).subscribe({
                // Updates the offline data source for the event's drive before the visible list is
                // patched.
                OfflineFileDataSource.handleOfflineFileOperation(
                    it.driveId,
                    OfflineFileEvent.UpdateFileEvent(it.driveId, it)
                )
                mCurrentBaseView?.handleItemMultiUpdate(it)
            }, {
                TraceUtil.trace("[${getDocumentContainerTag()}] new FileUpdatedEvent err=", it.message)
            }),
            // 修改文件列表布局
            RxBusUtil.listen(LayoutTypeUpdateEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    // Layout, sort and group changes made in another tab are forwarded straight to
                    // the shown list.
                    mCurrentBaseView?.handleLayoutTypeUpdateByOtherTab(it.layoutType)
                },
                {
                    TraceUtil.trace("[${getDocumentContainerTag()}] new LayoutTypeUpdateEvent err=", it.message)
                }
            ),
            // 修改文件列表排序方式
            RxBusUtil.listen(SortTypeUpdateEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { event ->
                        mCurrentBaseView?.handleSortTypeUpdateByOtherTab(event.sortType)
                    },
                    {
                        TraceUtil.trace(
                            "[${getDocumentContainerTag()}] new SortTypeUpdateEvent err=",
                            it.message
                        )
                    }
                ),
            // 修改文件列表分组方式
            RxBusUtil.listen(GroupTypeUpdateEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { event ->
                        mCurrentBaseView?.handleGroupTypeUpdateByOtherTab(event.groupType)
                    },
                    {
                        TraceUtil.trace(
                            "[${getDocumentContainerTag()}] new GroupTypeUpdateEvent err=",
                            it.message
                        )
                    }
                ),
            // 新建文件夹
            RxBusUtil.listen(FolderCreatedEvent::class.java).filter {
                // Only folders created directly inside the open folder trigger a full reload.
                it.parentId == mDocumentTreeViewModel?.currentFolderId
            }.observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    mCurrentBaseView?.refreshListData(true)
                },
                {
                    TraceUtil.trace(
                        "[${getDocumentContainerTag()}] new FolderCreatedEvent err=",
                        it.message
                    )
                }
            ),
            // 新建文档
            RxBusUtil.listen(KingsoftFileCreatedEvent::class.java).filter {
                it.parentId == mDocumentTreeViewModel?.currentFolderId
            }.observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    mCurrentBaseView?.refreshListData(true)
                },
                {
                    TraceUtil.trace(
                        "[${getDocumentContainerTag()}] new KingsoftFileCreatedEvent err=",
                        it.message
                    )
                }
            ),
            // 自动备份->立刻去查看
            RxBusUtil.listen(BackupFolderOpenEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    {
                        // Opens the special top folder of the backup drive. If
                        // SpecialFolderBuilder has none for that drive id, the event is ignored.
                        val item =
                            SpecialFolderBuilder.getMockTopFolderByDriveId(AccountModuleApi.instance.backupDriveId())
                                ?: return@subscribe
                        handleOpenBackupFolder(it.pageHashCode, item)
                    },
                    {
                        TraceUtil.trace(
                            "[${getDocumentContainerTag()}] new BackupFolderOpenEvent err=",
                            it.message
                        )
                    }
                ),
            // 刷新DriveId
            RxBusUtil.listen(ReloadDriveIdEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    {
                        TraceUtil.trace("[${getDocumentContainerTag()}] ReloadDriveIdEvent")
                        // Rebuilds the context root from the drive id AccountModuleApi reports
                        // now.
                        val contextRoot = getDocumentTreeViewModelContextRoot()
                        // 刷新实例的DriveId
                        mDocumentTreeViewModel?.setContextRoot(contextRoot)
                        // 刷新之后检查
                        TraceUtil.trace("[${getDocumentContainerTag()}] ReloadDriveId ContextRoot result: driveId = ${mDocumentTreeViewModel?.getContextRoot()?.driveId}, fileId = ${mDocumentTreeViewModel?.getContextRoot()?.fileId}")

                        val current = mDocumentTreeViewModel?.getCurrent()
                        TraceUtil.trace("[${getDocumentContainerTag()}] Current: driveId = ${current?.driveId}, fileId = ${current?.fileId}")
                        // Fills in the current folder's drive id when it is null or empty. The
                        // object is changed in place and no list refresh happens.
                        if(current?.driveId.isNullOrEmpty() && current != null) {
                            current.driveId = mDocumentTreeViewModel?.getContextRoot()?.driveId

                        }
                    },
                    {
                        TraceUtil.trace("[${getDocumentContainerTag()}] new ReloadDriveIdEvent err=", it.message)
                    }
                )
        )
    }

    /**
     * Both title methods delegate to the container view model, keyed by folder id. These entries
     * are dropped when the path is unwound.
     */
    fun addTitleUnExpandState(folderId: String?, unExpand: Boolean) {
        mBaseDocumentContainerViewModel.addTitleUnExpandState(folderId, unExpand)
    }

    fun getTitleUnExpandState(folderId: String): Boolean {
        return mBaseDocumentContainerViewModel.getTitleUnExpandState(folderId)
    }

    /**
     * 初始化路径栏
     * */
    private fun initFilePathBar() {
        // 面包屑路径
        val filePathBar = FilePathBar(requireContext(), settingViewModel = mFilePathBarViewModel).apply {
            binding.filePathContainer.removeAllViews()
            binding.filePathContainer.addView(this)
        }

        //文件路径栏初始化完成后初始化路径
        if (mDocumentTreeViewModel?.isCurrentContextRoot == true) {
            mFilePathBarViewModel?.setFilePathVisible(false)
        } else {
            if (!mFilePathBarViewModel?.filePathList.isNullOrEmpty()) {
                mFilePathBarViewModel?.setFilePathVisible(true)
                mFilePathBarViewModel?.replaceFilePath()
            }
        }

        //点击回到根目录
        filePathBar.onClickRootFile = View.OnClickListener(this::onClickRootFile)

        //点击某一个目录
        filePathBar.onClickFile = {
            quitSelectMode()
            openParentFolderByDirectory(it)
        }
    }

    /**
     * Opens the context root through the same checks as a breadcrumb click. It then hides the path
     * bar even when those checks stopped the navigation.
     */
    private fun onClickRootFile(view: View) {
        quitSelectMode()
        mDocumentTreeViewModel?.getContextRoot()?.let {
            openParentFolderByDirectory(DocumentItem(it))
            mFilePathBarViewModel?.setFilePathVisible(false)
        }
    }

    //点击目录返回
    private fun openParentFolderByDirectory(item: DocumentItem) {
        // Checks run in this order: the item has a file id, it is not the ellipsis entry, it is
        // not the folder already open, and the open folder is not the context root. Only then is
        // the click tracked and navigation done.
        if (item.fileId.isNullOrEmpty()) return
        // 判断是否点击了省略号
        if (mFilePathBarViewModel?.checkEllipsisDocumentItem(item) == true) return
        // 判断是否是相同目录
        if (mDocumentTreeViewModel?.getCurrent().isEqualById(item.fileObject)) return
        // 判断是否是最后的根目录
        if (mDocumentTreeViewModel?.isCurrentContextRoot == true) return
        SpmUtil.click(
            pageSpmCnt,
            pageName,
            "Button-click_path"
        )
        handleRecentWatchVisibility(false)
        setHasScrollToPosition(true)
        // 退出多选
        mCurrentBaseView?.checkAndQuitSelectMode()
        // A resource root resets the browser to the top. Any other entry unwinds the breadcrumb
        // back to it.
        if (item.fileObject.isResourceRootFolder()) {
            handleOpenRootFolderByDirectory(item.fileObject)
        } else {
            handleOpenParentFolderByDirectory(item.fileObject)
        }
    }

    // 打开目录文件夹
    private fun handleOpenRootFolderByDirectory(parentFileObject: FileObject) {
        // Switches to the top slot first. Then it drops the title and scroll caches of every
        // folder in the breadcrumb before clearing the breadcrumb and loading the root.
        goTop()
        // 移除所有标题展开收起的状态缓存
        getFilePathList().forEach {
            val fileId = it.fileObject.fileId
            mBaseDocumentContainerViewModel.removeFolderTitleStatusCache(fileId)
            mBaseDocumentContainerViewModel.removeScrollPositionCache(fileId)
        }
        // 清空面包屑栏
        mFilePathBarViewModel?.clearFilePath()
        listViewRefresh(false, parentFileObject)
    }

    // 点击返回上一个目录文件夹
    private fun handleOpenParentFolderByDirectory(parentFileObject: FileObject) {
        // Example: path [A, B, C], clicking A. The last entry C becomes fileObject and goUp picks
        // a slot. The loop then drops C's caches and path entry, moves to B and drops B, and stops
        // at A, which is loaded. A path that has only one entry is size 1, so goUp shows the root
        // slot.
        val oldList = getFilePathList()
        if (mDocumentTreeViewModel?.currentFolderId == null) {
            return
        }
        // This placeholder is always replaced by the last path entry. If the path is empty, the
        // method opens the context root and returns instead.
        var fileObject: FileObject? = FileObject()
        // 确定当前的上一个fileObject
        oldList.lastOrNull()?.fileObject?.let {
            fileObject = it
        } ?: run {
            mDocumentTreeViewModel?.getContextRoot()?.let {
                handleOpenRootFolderByDirectory(it)
            }
            return
        }
        // goUp runs before the loop, so its one-entry check sees the full path.
        goUp()
        // 循环移除
        while (getFilePathList().isNotEmpty() && parentFileObject.fileId != fileObject?.fileId) {
            val fileId = fileObject?.fileId
            // An entry without an id stops the unwinding, and the clicked folder is still loaded
            // below.
            if (fileId.isNullOrEmpty()) {
                break
            }
            // 移除标题展开收起的状态缓存
            mBaseDocumentContainerViewModel.removeFolderTitleStatusCache(fileId)
            mBaseDocumentContainerViewModel.removeScrollPositionCache(fileId)

            // 移除文件路径
            mFilePathBarViewModel?.removeFilePath(fileObject)

            // 更新外部变量
            fileObject = getFilePathList().lastOrNull()?.fileObject
        }
        listViewRefresh(false, parentFileObject)
    }

    /**
     * 刷新列表
     * @param forceRefresh 是否强制刷新
     * @param parentFileObject 要显示的文件夹
     */
    fun listViewRefresh(
        forceRefresh: Boolean,
        parentFileObject: FileObject
    ) {
        mDocumentTreeViewModel?.setCurrent(parentFileObject)
        refreshCurrentFolderName(parentFileObject)
        mCurrentBaseView?.refreshListData(forceRefresh)
        mCurrentBaseView?.refreshShareStatus()
        mCurrentBaseView?.scrollToPosition(parentFileObject.fileId)
    }

    /**
    处理回退事件
     * @return boolean true 内部子页面处理完成，Activity不需要处理, false子页面没有处理，在Activity中需要处理是否关闭页面本身
     */
    fun handleClickBackEvent(): Boolean {
        // 如果正处于选择模式中，则先退出选择模式不退出页面
        mCurrentBaseView?.let {
            if (it.checkAndQuitSelectMode()) return true
        }
        // 如果是状态最后一级则回退需要关闭页面
        if (mDocumentTreeViewModel?.isCurrentContextRoot == true) return false
        // 下降栈
        goUp()
        // 处理返回上一级目录文件夹逻辑
        return handleBackParentFolder()
    }

    /**
     * 后退逻辑
     */
    fun handleBackParentFolder(): Boolean {
        val currentFolderId = mDocumentTreeViewModel?.currentFolderId ?: return false
        if (mDocumentTreeViewModel?.isCurrentContextRoot == true) return false
        val parentFileObject: FileObject? =
            DocumentListCache.getParentFileObject(
                mDocumentTreeViewModel?.currentDriveId,
                mDocumentTreeViewModel?.currentFolderId
            ) ?: mDocumentTreeViewModel?.getContextRoot()
            ?: return false
        // 刷新目录
        if (!mFilePathBarViewModel?.filePathList
                .isNullOrEmpty()
        ) {
            // 移除最后一个
            mFilePathBarViewModel?.removeFilePath(mDocumentTreeViewModel?.getCurrent())
        }

        // 移除标题展开收起的状态缓存
        mBaseDocumentContainerViewModel.removeFolderTitleStatusCache(currentFolderId)
        mBaseDocumentContainerViewModel.removeScrollPositionCache(currentFolderId)
        // parentFileObject is non-null here because the elvis chain above returned otherwise.
        listViewRefresh(false, parentFileObject!!)
        return true
    }

    /**
     * 功能描述：刷新当前文件夹名称
     * @param fileObject 当前文件夹对象 可为null
     */
    fun refreshCurrentFolderName(fileObject: FileObject?) {
        mCurrentBaseView?.refreshCurrentFolderName(fileObject)
    }

    // 获取路径列表
    private fun getFilePathList() = mFilePathBarViewModel?.filePathList ?: emptyList()

    fun addFilePath(parentFileObject: FileObject) {
        mFilePathBarViewModel?.addFilePath(DocumentItem(parentFileObject))
    }

    /**
     * Loads breadcrumb data for the open folder. It does nothing unless the path bar model, folder
     * id and drive id are all present.
     */
    fun tryInitFilePathData() {
        val fvm = mFilePathBarViewModel ?: return
        val currentFolderId = mDocumentTreeViewModel?.currentFolderId ?: return
        val currentDriveId = mDocumentTreeViewModel?.currentDriveId ?: return
        fvm.tryInitFilePathData(currentFolderId, currentDriveId)
    }

    /**
     * 处理最近按钮显示和隐藏逻辑
     * @param isShow Boolean：是否可见
     */
    fun handleRecentWatchVisibility(isShow: Boolean) {
        // The click listener runs once: it shows the searching text, asks the list to load and
        // scroll, then removes itself so further taps do nothing until the button is shown again.
        if (isShow) {
            binding.llRecentWatch.visibility = View.VISIBLE
            binding.llRecentWatch.setOnClickWithTracking {
                binding.tvRecentWatch.text = getString(R.string.intelligent_space_recent_watch_finding)
                mCurrentBaseView?.loadMoreToScroll()
                binding.llRecentWatch.setOnClickWithTracking(null)
            }
        } else {
            binding.llRecentWatch.visibility = View.GONE
        }
    }

    //是否是任意一个属于文档项Tab的文件来源
    fun isAnyDocumentTabSource(): Boolean {
        return mBaseDocumentContainerViewModel.fileSource
            .isAnyDocumentTabFileSource()
    }

    //打开文件上传浮窗
    fun openFileUploadDialog(uploadBarVisibleType: String?) {
        // Returns unless isSecurityActive is true and a bar type is given. The dialog is built for
        // the open folder and shown only when an activity is attached.
        if (!isSecurityActive()) {
            return
        }

        if (uploadBarVisibleType.isNullOrEmpty()) {
            return
        }

        MainModuleApi.instance?.uploadDialogFragment(
            uploadBarVisibleType,
            mDocumentTreeViewModel?.currentDriveId,
            mDocumentTreeViewModel?.currentFolderId,
            mDocumentTreeViewModel?.currentFolderName
        )?.show(activity?.supportFragmentManager ?: return, null)
    }

    /***
     *顶部设置Banner里面的信息
     * @param title 主标题
     * @param subTitle 副标题
     * @param clickListener 点击事件
     */
    fun showTopBanner(
        title: String,
        subTitle: String,
        clickListener: BannerView.OnBannerClickListener
    ) {
        // Sets the banner's text and listener and makes it visible. Nothing in this class hides it
        // again.
        binding.banner.apply {
            setTitle(title)
            setTitleSub(subTitle)
            setClickListener(clickListener)
            visibility = View.VISIBLE
        }
    }

    /**
     ***** 下面是用于处理【资源库】->【备份空间】的流转而需要做联动处理的逻辑  ******
     * */

    //打开文件夹 打开前需要压栈
    fun openFolder(fileObject: FileObject?): Boolean {
        // goDown runs first so the open is handled by the newly shown slot. Returns false only for
        // a null folder.
        if (fileObject == null) return false
        //压栈
        goDown()
        mCurrentBaseView?.openFolder(fileObject)
        handleRecentWatchVisibility(false)
        setHasScrollToPosition(true)
        return true
    }

    /**
     * 处理打开备份文件夹
     */
    fun handleOpenBackupFolder(pageHash: Int?, item: DocumentItem) {
        // The event carries a page hash. Only the container whose hashCode matches reacts, so
        // other containers on the same bus ignore it.
        if (pageHash != hashCode()) return
        // The start timing is recorded once for the life of the container view model.
        if (!mBaseDocumentContainerViewModel.isBackupRootFolderOpened) {
            BizLaunchMonitor.recordStart("page_backup_space")
            mBaseDocumentContainerViewModel.isBackupRootFolderOpened = true
        }
        openFolder(item.fileObject)

        //发送GuideEvent
        RxBusUtil.send(GuideEvent("guide_id_backup"))
    }

    /**
     *  回到根目录
     */
    fun goTop() {
        // GO_ROOT shows the root slot for document-tab sources and the first sub slot for others.
        changeFragmentView(DocumentFragmentAction.GO_ROOT)
    }

    //入栈：底部入栈
    fun goDown() {
        //实现两次加载不同的托管Fragment
        changeFragmentView(DocumentFragmentAction.GO_DOWN)
    }

    /***
     * 出栈:流转回之前Fragment
     * */
    fun goUp() {
        changeFragmentView(DocumentFragmentAction.GO_UP)
    }

    /**
     * 初始化根文件夹和两个子文件夹的托管Fragment，子文件夹Fragment默认隐藏
     * */
    private fun initChildFragments() {
        val fm = childFragmentManager
        val transaction = fm.beginTransaction()
        // 优先处理根节点
        val rootFolderFragment = getRootFolderFragment()
        if (!rootFolderFragment.isAdded) {
            transaction.replace(R.id.fragment_container, rootFolderFragment, DOC_TAG_ROOT)
        }

        val documentFragment1 = getSubFolderFragment1()
        if (!documentFragment1.isAdded) {
            transaction.add(R.id.fragment_container, documentFragment1, DOC_TAG_1);
            transaction.hide(documentFragment1)
        }

        val documentFragment2 = getSubFolderFragment2()
        if (!documentFragment2.isAdded) {
            transaction.add(R.id.fragment_container, documentFragment2, DOC_TAG_2);
            transaction.hide(documentFragment2)
        }
        transaction.commitAllowingStateLoss()
        // Runs the commit now so findFragmentByTag in later switches finds all three fragments.
        fm.executePendingTransactions()
    }

    /**
     * Reuses the fragment restored under the root tag, or creates one. Either way it gets this
     * container as mediator and restored automatic tracking. The two sub-folder factories below do
     * the same for their tags.
     */
    open fun getRootFolderFragment(): AbstractBaseDocumentFragment {
        var fragment = childFragmentManager.findFragmentByTag(DOC_TAG_ROOT)
        if (fragment == null || fragment !is AbstractBaseDocumentFragment) {
            //提供根文件夹显示Fragment
            fragment = BaseRootFolderFragment()
        }
        (fragment as AbstractBaseDocumentFragment).setMediator(this)
        fragment.regainAutoSpm()
        return fragment
    }

    //子目录 或 下级目录
    open fun getSubFolderFragment1(): AbstractBaseDocumentFragment {
        var fragment = childFragmentManager.findFragmentByTag(DOC_TAG_1)
        if (fragment == null || fragment !is AbstractBaseDocumentFragment) {
            //提供普通节点文件夹显示Fragment
            fragment = BaseSubFolderFragment()
        }
        (fragment as AbstractBaseDocumentFragment).setMediator(this)
        fragment.regainAutoSpm()
        return fragment
    }

    open fun getSubFolderFragment2(): AbstractBaseDocumentFragment {
        var fragment = childFragmentManager.findFragmentByTag(DOC_TAG_2)
        if (fragment == null || fragment !is AbstractBaseDocumentFragment) {
            //提供普通节点文件夹显示Fragment
            fragment = BaseSubFolderFragment()
        }
        (fragment as AbstractBaseDocumentFragment).setMediator(this)
        fragment.regainAutoSpm()
        return fragment
    }

    //实现底部Fragment的切换逻辑
    fun changeFragmentView(action: DocumentFragmentAction) {
        val childFragmentManager = childFragmentManager
        val transaction = childFragmentManager.beginTransaction()

        //处理将要显示的Fragment的标签
        val showTag: String
        //remove暂不需要，因为这里本身就是托管Fragment切换功能
        when (action) {
            DocumentFragmentAction.GO_DOWN -> {
                transaction.setCustomAnimations(R.anim.doc_fragment_right_in, R.anim.doc_fragment_left_out)
                // The two sub slots take turns, so entering a folder animates from a different
                // fragment. Root or slot 2 goes to slot 1, and slot 1 goes to slot 2.
                showTag = if (DOC_TAG_1 == mCurrentSubFragmentTag) DOC_TAG_2 else DOC_TAG_1
            }

            DocumentFragmentAction.GO_UP -> {
                transaction.setCustomAnimations(R.anim.doc_fragment_left_in,R.anim.doc_fragment_right_out)
                // 已是最后一级或路径只剩一项时回到根Fragment
                val isRoot = mDocumentTreeViewModel?.isLastRoot() == true || getFilePathList().size == 1
                showTag = when {
                    isRoot -> DOC_TAG_ROOT

                    DOC_TAG_1 == mCurrentSubFragmentTag -> DOC_TAG_2
                    else -> DOC_TAG_1
                }
            }

            else ->
            //DocumentFragmentAction.GO_ROOT
                //根据文件来源来判断
                showTag = if (isAnyDocumentTabSource()) DOC_TAG_ROOT else DOC_TAG_1
        }

        // The tag is recorded even if showFragment then finds no fragment for it.
        mCurrentSubFragmentTag = showTag
        mCurrentBaseView =
            showFragment(childFragmentManager, transaction, showTag)
        mCurrentBaseView?.updateContractView()
    }

    /**
     * Shows the fragment for the tag and hides the other two, letting each settle its scroll
     * first. The transaction is committed with state loss allowed and is not executed immediately.
     * Returns null when no fragment carries the tag.
     */
    fun showFragment(
        childFragmentManager: FragmentManager,
        transaction: FragmentTransaction,
        tag: String
    ): AbstractBaseDocumentFragment? {

        var shownFragment: AbstractBaseDocumentFragment? = null
        for (remove in DOC_TAG_ARRAY) {
                val fragment =
                    childFragmentManager.findFragmentByTag(remove) as? AbstractBaseDocumentFragment
                if (fragment != null) {
                    fragment.settleScroll()
                    if (remove == tag) {
                        transaction.show(fragment)
                        shownFragment = fragment
                    } else {
                        transaction.hide(fragment)
                    }
                }
        }

        shownFragment?.let {
            // The listener is told before the commit. isRoot is true only for the root tag.
            childDocumentFragmentListener?.onFragmentShow(it,tag == DOC_TAG_ROOT )
        }

        transaction.commitAllowingStateLoss()

        return shownFragment
    }


    /**
     * 处理Back事件
     */
    override fun onBackPressed(): Boolean {
        // Container navigation comes first. The superclass handles back only when
        // handleClickBackEvent returns false.
        return handleClickBackEvent() || super.onBackPressed()
    }

    /**
     * 处理更多事件
     */
    fun onClickMore(view: View) {
        // Opens the list's bottom sheet with the layout, sort and group settings that
        // DocumentSettings holds now.
        mCurrentBaseView?.showBottomActionSheet(
            DocumentSettings.getDocumentLayoutType(),
            DocumentSettings.getDocumentSortType(),
            DocumentSettings.getDocumentGroupType(),
            view
        )
    }

    /**
     * 处理刷新事件
     */
    fun refreshPage() {
        mCurrentBaseView?.refreshPage()
    }

    /**
     * Uses the recorded tag, not mCurrentBaseView, so the root list works before any switch.
     */
    fun onTabReselected() {
        childFragmentManager.findFragmentByTag(mCurrentSubFragmentTag)?.let {
            val baseFragment = it as? AbstractBaseDocumentFragment ?: return
            val recyclerView = baseFragment.mRecyclerView ?: return
            val pullLayout = baseFragment.mPullLayout
            // A reselect during a pull refresh is ignored.
            if (pullLayout != null && pullLayout.isRefreshing) return

            val lm = recyclerView.layoutManager
            if (lm is LinearLayoutManager) {
                // Scrolls to the top only if the first fully visible item is past position 0. A
                // result of -1, meaning no fully visible item, causes no scroll. A refresh follows
                // either way.
                if (lm.findFirstCompletelyVisibleItemPosition() > 0) {
                    recyclerView.scrollToPosition(0)
                }
            }
            refreshPage()
        }
    }

    /**
     * 处理搜索事件
     */
    fun onClickSearch(view: View) {
        // The search is limited to the open folder and labelled with its drive's display name.
        SearchPageModuleApi.instance?.openSearchDialogInActivity(
            requireActivity(),
            null,
            mDocumentTreeViewModel?.currentDriveId?.getDriveDisplayName(),
            SearchConst.APP_FILE,
            mDocumentTreeViewModel?.currentFolderId
        )
    }

    /**
     * 退出多选模式
     */
    fun quitSelectMode() {
        mCurrentBaseView?.multiSelectHelper?.quitSelectMode()
    }

    fun inSelectState(): Boolean {
        return mCurrentBaseView?.isSelectState == true
    }

    /**
     * 主Tab入口调用，处理IntentScheme
     */
    fun handleIntent(intent: Intent) {
        // Returns unless isSecurityActive is true. The folder open is handled before next actions.
        if (!isSecurityActive()) {
            return
        }
        handleOpenFolder(intent)
        handleNextActions(intent)
    }

    /**
     * 处理IntentScheme的next action
     */
    private fun handleNextActions(intent: Intent) {
        val nextActions = intent.getStringArrayExtra("scheme_next_actions")
        if(nextActions != null) {
            for(action in nextActions) {
                // Only the first visible document list enters select mode. The return exits the
                // whole method, so later actions are not read.
                if("scheme_next_action_select_file" == action) {
                    val childFragmentManager = childFragmentManager
                    if(childFragmentManager.fragments.isEmpty()) return
                    for (fragment in childFragmentManager.fragments) {
                        if (fragment.isVisible && fragment is AbstractBaseDocumentFragment) {
                            fragment.onEnterSelectMode()
                            return //只需处理当前被选中的文件列表fragment
                        }
                    }
                }
            }
        }
    }

    /**
     * 处理IntentScheme的打开文件夹
     */
    fun handleOpenFolder(intent: Intent) {
        val folderId = intent.getStringExtra(KEY_DOCUMENT_FOLDER_ID)
        val folderName = intent.getStringExtra(KEY_DOCUMENT_FOLDER_NAME)
        // Needs a current drive id. The folder id and name come from the intent.
        val driveId = mDocumentTreeViewModel?.currentDriveId ?: return
        if (folderId != null) {
            // The slot switches at once, but the folder opens 500 ms later through the view. If no
            // view exists, the slot changes and no folder is opened.
            goDown()
            view?.let {
                //延时打开文件夹
                it.postDelayed({
                    mCurrentBaseView?.openFolder(
                        DocumentTreeViewModel.createFileObject(
                            folderId,
                            driveId,
                            folderName
                        )
                    )
                }, 500L)
            }
        }
    }

    /**
     * Page name and spm count come from the shown child, so both are null before the first switch.
     */
    override fun getPageName(): String? {
        return mCurrentBaseView?.getPageName()
    }

    override fun getPageSpmCnt(): String? {
        return mCurrentBaseView?.getPageSpmCnt()
    }

    override fun getPageArgs(): MutableMap<String, String> {
        val args: MutableMap<String, String> = LinkedHashMap()
        // The only page argument is the source page, stored under "from".
        args["from"] = mBaseDocumentContainerViewModel.fileSourcePage.value
        return args
    }

    override fun onFragmentEntered() {
        // Finds the shown child by the recorded tag and tells it the page was entered.
        val fragment = childFragmentManager.findFragmentByTag(mCurrentSubFragmentTag) as? AbstractBaseDocumentFragment
        fragment?.onEnterFragment()
    }

    /**
     * Implemented outside this class and set through childDocumentFragmentListener to learn which
     * slot is shown and whether it is the root.
     */
    interface IChildDocumentFragmentListener {
        fun onFragmentShow(fragment: AbstractBaseDocumentFragment, isRoot: Boolean)
    }
}
