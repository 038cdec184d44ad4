/*
 * Lets the user pick a personal or shared album to add a set of selected photos and videos to,
 * then broadcasts the outcome and closes. Callers go through start, which keeps only image and
 * video items, builds a count message and parks the list in the static sPhotos before launching,
 * because the list is not put in the intent. onCreate reads the other extras, builds one or two
 * album tabs based on the file source, and observes the view model's add result. Each tab fragment
 * calls back into addToPersonalAlbum or addToSharedAlbum, which hand sPhotos to the view model. A
 * successful result ends in closeWhenFinish, which sends AlbumPhotoAddedEvent and finishes.
 */
package com.mivano.databox.photos.add

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.LaunchHost
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.util.FileMimeTypeUtil
import com.mivano.databox.documentsupport.service.idl.batch.CouponResponse
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.idl.`object`.file.ShareTokenObject
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.databinding.ActivitySelectAlbumBinding
import com.mivano.databox.photos.event.album.manualalbum.AlbumPhotoAddedEvent
import com.mivano.databox.photos.`object`.AlbumListItem
import com.mivano.databox.photos.`object`.ImageFileAlbumItem
import com.mivano.databox.photos.`object`.ImageItemV2AlbumItem
import com.mivano.databox.photos.`object`.SharedAlbumImageFileItem
import com.mivano.databox.photos.`object`.VideoFileAlbumItem
import com.mivano.databox.photos.viewmodel.AlbumListViewModel
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.viewgroup.enforceSingleScrollDirection
import com.mivano.databox.uikit.widgets.TabConfig
import com.mivano.databox.uikit.widgets.ViewPageTabView
import com.mivano.databox.uikit.widgets.ViewPagerTabFragmentStateAdapter

class PhotoAddToAlbumActivity : BaseActivity() {

    companion object {
        const val KEY_IMAGE_URL = "key_image_url"
        const val KEY_MESSAGE = "key_message"
        const val KEY_SHARE_ALBUM = "key_share_album"
        const val KEY_SHARE_TOKEN_OBJECT = "key_share_token_object"
        const val KEY_FILE_SOURCE = "key_file_source"
        const val KEY_SOURCE_ALBUM_ID = "key_from_source_album_id"
        /**
         * Text size given to each tab label built in initTabLayout.
         */
        const val TEXT_SIZE_16_DP = 16

        /**
         * Carries the selection from start to onCreate and both add paths, and is cleared in
         * onDestroy; each new start call replaces whatever list is still stored here.
         */
        @JvmField
        var sPhotos: ArrayList<AlbumItemInterface>? = null

        @JvmStatic
        @JvmOverloads
        fun start(
            activityOrFragment: LaunchHost,
            selectedPhotos: Collection<AlbumItemInterface>,
            shareAlbum: AlbumListItem? = null,
            shareTokenObject: ShareTokenObject? = null,
            fileSource: FileSource? = null,
            sourceAlbumId: String = ""
        ) {
            // Returns before counting anything when the host has no context to launch from.
            if (activityOrFragment.getContext() == null) {
                return
            }

            val canShowPhotos = ArrayList<AlbumItemInterface>()
            var imageCount = 0
            var videoCount = 0
            // Items that match none of these four types are dropped, and are counted as neither
            // images nor videos.
            selectedPhotos.forEach {
                if (it is ImageFileAlbumItem || it is ImageItemV2AlbumItem || it is SharedAlbumImageFileItem) {
                    imageCount++
                    canShowPhotos.add(it)
                } else if (it is VideoFileAlbumItem) {
                    videoCount++
                    canShowPhotos.add(it)
                }
            }

            // Nothing is launched when the selection holds no image or video item.
            if (imageCount == 0 && videoCount == 0) {
                return
            }

            // The resource is chosen by the counts: 3 images and 0 videos use the image-only
            // string with 3, while 2 images and 1 video use the combined string with 2 and 1.
            val message = when {
                videoCount == 0 -> ContextUtils.getContext()
                    .getString(R.string.album_list_add_to_album_image, imageCount)

                imageCount == 0 -> ContextUtils.getContext()
                    .getString(R.string.album_list_add_to_album_video, videoCount)

                else -> ContextUtils.getContext().getString(
                    R.string.album_list_add_to_album_image_video,
                    imageCount,
                    videoCount
                )
            }

            // The thumbnail comes from the first item of the unfiltered selection; a null URL
            // makes onCreate show the default gallery icon.
            val imageUrl = selectedPhotos.firstOrNull()?.fileObject?.thumbnail

            if (canShowPhotos.isNotEmpty()) {
                start(
                    activityOrFragment, imageUrl, message, canShowPhotos, shareAlbum, shareTokenObject,
                    fileSource, sourceAlbumId
                )
            }
        }

        /**
         * Takes a ready message and list as they are, without filtering; onCreate finishes at once
         * if the list is empty.
         */
        @JvmStatic
        @JvmOverloads
        fun start(
            activityOrFragment: LaunchHost,
            imageUrl: String?,
            message: String,
            photos: ArrayList<AlbumItemInterface>,
            shareAlbum: AlbumListItem? = null,
            shareTokenObject: ShareTokenObject? = null,
            fileSource: FileSource? = null,
            sourceAlbumId: String = ""
        ) {
            val context = activityOrFragment.getContext() ?: return
            val intent = Intent(context, PhotoAddToAlbumActivity::class.java)
            intent.putExtra(KEY_IMAGE_URL, imageUrl)
            intent.putExtra(KEY_MESSAGE, message)
            intent.putExtra(KEY_SHARE_ALBUM, shareAlbum)
            intent.putExtra(KEY_SHARE_TOKEN_OBJECT, shareTokenObject)
            intent.putExtra(KEY_FILE_SOURCE, fileSource)
            intent.putExtra(KEY_SOURCE_ALBUM_ID, sourceAlbumId)
            // Stored before startActivity so the list is already in place when onCreate of the new
            // activity reads it.
            sPhotos = photos
            activityOrFragment.startActivity(intent)
        }
    }

    val binding: ActivitySelectAlbumBinding by inflateViewBinding(ActivitySelectAlbumBinding::inflate)
    private val viewModel: AlbumListViewModel by viewModels()

    /**
     * Album reported in AlbumPhotoAddedEvent; when it is null, closeWhenFinish finishes without
     * sending the event.
     */
    @JvmField
    var selectedAlbum: AlbumListItem? = null

    /**
     * True when the add creates a new album: set by updateCreateInfo when no target album was
     * picked, or by addToAlbumSuccess when the result carries an album model.
     */
    @JvmField
    var isNewCreate = false

    @JvmField
    var shareAlbum: AlbumListItem? = null

    @JvmField
    var tabConfigs: List<TabConfig<SpmManualFragment>>? = null

    @JvmField
    var shareTokenObject: ShareTokenObject? = null

    @JvmField
    var fileSource: FileSource? = null

    @JvmField
    var sourceAlbumId: String? = null

    /**
     * Filled from the add result and forwarded unchanged in AlbumPhotoAddedEvent, as is
     * couponResponse below.
     */
    @JvmField
    var asyncTaskId: String? = null

    @JvmField
    var couponResponse: CouponResponse? = null

    /**
     * Gate for closeWhenFinish: only addToAlbumSuccess sets it true, while startAdding and
     * addToAlbumFailed reset it.
     */
    @JvmField
    var isAddToAlbumEnd: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A static field is not restored along with the intent. When sPhotos is null or empty,
        // onCreate finishes the activity and returns before any tabs or content view are set up.
        if (sPhotos.isNullOrEmpty()) {
            finish()
            return
        }
        fileSource = intent?.getSerializableExtra(KEY_FILE_SOURCE) as? FileSource // 需要判断是共享相册 个人相册 来源是什么
        shareTokenObject = intent?.getSerializableExtra(KEY_SHARE_TOKEN_OBJECT) as? ShareTokenObject
        fileSource = intent?.getSerializableExtra(KEY_FILE_SOURCE) as? FileSource
        sourceAlbumId = intent?.getStringExtra(KEY_SOURCE_ALBUM_ID)
        shareAlbum = intent?.getSerializableExtra(KEY_SHARE_ALBUM) as? AlbumListItem
        // Must run after fileSource is read, because getTabs branches on it, and before
        // initTabLayout and initViewPager, which both read tabConfigs.
        tabConfigs = getTabs()
        initTabLayout()
        initViewPager()

        setContentView(binding.root)

        // If the URL extra is missing, or buildGlideRequest returns null, the chain yields null
        // and the elvis branch sets the default gallery drawable.
        intent.getStringExtra(KEY_IMAGE_URL)?.let {
            GlideExt.buildGlideRequest(this)?.load(it)
                ?.centerCrop()
                ?.into(binding.image)
        } ?: binding.image.setImageResource(R.drawable.ic_gallery_core)

        binding.btnCancel.setOnClickWithTracking {
            finish()
        }

        binding.tvMessage.text = intent.getStringExtra(KEY_MESSAGE)

        // A success result leads to addToAlbumSuccess and closing; a failure only clears
        // isAddToAlbumEnd, so the screen stays open for another try.
        viewModel.getAddToAlbumLiveData().observe(this) {
            if (it.isSuccess) {
                addToAlbumSuccess(it.getOrThrow())
            }
            if (it.exceptionOrNull() != null) {
                addToAlbumFailed()
            }
        }
    }

    /**
     * Sources in the three album cases get a personal tab (fragment index 0) and a shared tab
     * (index 1); any other source, including null, gets only the personal tab. Each factory wires
     * the new fragment's callbacks back to this activity.
     */
    fun getTabs(): List<TabConfig<SpmManualFragment>> {
        return when (fileSource) {
            FileSource.ALBUM_CLOUD,
            FileSource.ALBUM_LOCAL,
            FileSource.FILES_IMAGES_IN_ALBUM -> {
                listOf(
                    TabConfig(R.string.personal_album_fragment_title) {
                        AddToAlbumBaseFragment.newInstance(0).apply {
                            initAddToAlbumCallback(this)
                        }
                    },
                    TabConfig(R.string.shared_album_fragment_title) {
                        AddToAlbumBaseFragment.newInstance(1).apply {
                            initAddToAlbumCallback(this)
                        }
                    }
                )
            }

            else -> {
                listOf(
                    TabConfig(R.string.personal_album_fragment_title) {
                        AddToAlbumBaseFragment.newInstance(0).apply {
                            initAddToAlbumCallback(this)
                        }
                    }
                )
            }
        }
    }

    fun initAddToAlbumCallback(addToAlbumBaseFragment: AddToAlbumBaseFragment) {
        addToAlbumBaseFragment.setAddToPersonalAlbum {
            addToPersonalAlbum(it)
        }
        addToAlbumBaseFragment.setAddToSharedAlbum {
            addToSharedAlbum(it)
        }
    }

    private fun initTabLayout() {
        // Mirrors the branch in getTabs, so the tab strip is shown exactly when two tabs exist.
        if (fileSource == FileSource.ALBUM_CLOUD || fileSource == FileSource.ALBUM_LOCAL || fileSource == FileSource.FILES_IMAGES_IN_ALBUM) {
            tabConfigs?.map { getString(it.tabRes) }
                ?.map { text ->
                    ViewPageTabView.SelectItemObject().also {
                        it.itemText = text
                        it.textSize = TEXT_SIZE_16_DP
                        // The tab id is derived from the label's hash, so two tabs with the same
                        // label text would share an id.
                        it.id = text.hashCode().toString()
                    }
                }
                ?.let {
                    binding.tabSelectView.setSelectItemObjectList(ArrayList(it))
                }
            binding.tabSelectView.bindViewPager(binding.albumContent)
        } else {
            // With a single personal tab there is nothing to switch, so the strip is hidden.
            binding.tabSelectView.visibility = View.GONE
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initViewPager() {
        tabConfigs?.let { configs ->
            val pageAdapter = ViewPagerTabFragmentStateAdapter(
                supportFragmentManager,
                lifecycle,
                configs
            )
            binding.albumContent.adapter = pageAdapter
            // A limit of 2 keeps both album pages alive while the user switches between them.
            binding.albumContent.offscreenPageLimit = 2
            // Forwards each tab selection change to the page fragment, calling onEnterFragment
            // when a tab becomes selected and onLeaveFragment when it is deselected.
            binding.tabSelectView.setOnSelectChangeListener { selectedObject, index ->
                if (selectedObject.selected) {
                    pageAdapter.getPositionFragment(index)?.onEnterFragment()
                } else {
                    pageAdapter.getPositionFragment(index)?.onLeaveFragment()
                }
            }
            binding.albumContent.setCurrentItem(0, false)
            binding.albumContent.enforceSingleScrollDirection()
        }
    }

    override fun getPageSpmCnt(): String = "smartdrive.b65004349"

    override fun getPageName(): String = "Page_album_images_add_to_album"

    /**
     * Does nothing until a success has set isAddToAlbumEnd; the event is sent only when
     * selectedAlbum is known, but finish runs either way.
     */
    fun closeWhenFinish() {
        if (isAddToAlbumEnd) {
            selectedAlbum?.let {
                RxBusUtil.send(
                    AlbumPhotoAddedEvent(
                        it,
                        isNewCreate,
                        shareTokenObject,
                        asyncTaskId,
                        couponResponse,
                    )
                )
            }
            finish()
        }
    }

    fun addToAlbumFailed() {
        isAddToAlbumEnd = false
    }

    /**
     * An album model in the result means an album was created, so it replaces selectedAlbum and
     * marks isNewCreate before closing.
     */
    fun addToAlbumSuccess(addResult: AlbumListViewModel.AddResult) {
        val albumInfoModel = addResult.albumInfoModel
        asyncTaskId = addResult.asyncTaskId
        couponResponse = addResult.couponResponse
        if (albumInfoModel != null) {
            selectedAlbum = AlbumListItem.fromAlbumInfoModel(albumInfoModel)
            isNewCreate = true
        }
        isAddToAlbumEnd = true
        closeWhenFinish()
    }

    fun startAdding() {
        isAddToAlbumEnd = false
    }

    fun updateCreateInfo(shareTokenObject: ShareTokenObject?, isNewCreate: Boolean, selectedAlbum: AlbumListItem?) {
        this.shareTokenObject = shareTokenObject
        this.isNewCreate = isNewCreate
        this.selectedAlbum = selectedAlbum
    }

    /**
     * Chooses among three view-model calls: a plain add, an add from a shared-album source that
     * also passes sourceAlbumId and true, or saving shared content through the share token when
     * one was passed in.
     */
    fun addToPersonalAlbum(item: AlbumListItem?) {
        startAdding()
        sPhotos?.let {
            val isSuccess: Boolean
            val shareTokenObject = this.shareTokenObject
            if (shareTokenObject == null) {
                isSuccess = if (fileSource?.isSharedAlbum() == true) {
                    viewModel.addToAlbum(it, item?.albumId, sourceAlbumId, true, item?.albumName)
                } else {
                    viewModel.addToAlbum(it, item?.albumId, albumName = item?.albumName)
                }
            } else {
                val id = item?.albumId
                val albumListItem = if (id != null) {
                    // With a picked album only its id is passed; otherwise the target is built
                    // with an empty id and the shared album's name and description.
                    AlbumListItem(id, null, null)
                } else {
                    // Without a target album, the new album takes the shared album's name and description
                    AlbumListItem(
                        "", shareAlbum?.albumName,
                        shareAlbum?.description
                    )
                }
                isSuccess =
                    viewModel.saveShareToAlbum(
                        shareAlbum?.albumId,
                        shareTokenObject,
                        it,
                        albumListItem,
                        item?.albumName
                    )
            }
            // A false return from the view model skips updateCreateInfo, leaving the previous
            // album and creation state in place.
            if (!isSuccess) {
                return
            }
        } ?: return
        // The expression is true only when item is null, meaning no existing album was picked and
        // one will be created.
        updateCreateInfo(shareTokenObject, item?.let { false } ?: true, item)
    }

    /**
     * Splits sPhotos into items allowed in shared albums and the rest, then either refuses, asks
     * for confirmation, or adds directly.
     */
    fun addToSharedAlbum(item: AlbumListItem?) {
        startAdding()
        sPhotos?.let { sPhotos ->
            val result = mutableListOf<AlbumItemInterface>()
            var firstUnsupportedFileName = ""
            sPhotos.forEach {
                if (allowToUpload(it)) {
                    result.add(it)
                } else if (firstUnsupportedFileName.isEmpty()) {
                    // An unsupported item without a name is skipped by returning from this lambda
                    // only, so a later unsupported item with a name can still be recorded.
                    firstUnsupportedFileName = it.fileName ?: return@forEach
                }
            }
            if (result.size == 0) {
                CustomToast.showToast(ContextUtils.getString(R.string.cannot_upload_to_shared_album))
                return
            }
            // At most 45 allowed items can be sent at once: 50 selected with 3 unsupported leaves
            // 47, which shows the limit toast and adds nothing.
            if (result.size > 45) {
                CustomToast.showToast(ContextUtils.getString(R.string.max_selected_image_count))
                return
            }
            // For example, 10 selected with 8 allowed shows the dialog naming the first
            // unsupported file; confirming adds just the 8.
            val anyItemCannotUpload = result.size < sPhotos.size
            if (anyItemCannotUpload) {
                showSomeFileCannotUpload(
                    firstUnsupportedFileName,
                    item,
                    result,
                    item?.albumName ?: ContextUtils.getString(R.string.album_name_no)
                )
            } else {
                addToSharedAlbum(
                    item,
                    result,
                    item?.albumName ?: ContextUtils.getString(R.string.album_name_no)
                )
            }
        } ?: return
    }

    fun addToSharedAlbum(item: AlbumListItem?, result: List<AlbumItemInterface>, name: String) {
        // Compares the picked album's owner with the current account's user id; with no album
        // picked, the owner side of the comparison is null.
        val isDefaultAlbum: Boolean = item?.owner == AccountModuleApi.getInstance().getUserId()
        if (item != null) {
            viewModel.addToSharedAlbum(item.albumId, result, isDefaultAlbum)
        } else {
            viewModel.addToNewSharedAlbum(result, isDefaultAlbum, name)
        }
        updateCreateInfo(shareTokenObject, item?.let { false } ?: true, item)
    }

    /**
     * The positive button runs the add with only the allowed items; cancelling just closes the
     * dialog, so nothing is added and no state changes.
     */
    fun showSomeFileCannotUpload(
        fileName: String,
        item: AlbumListItem?,
        result: List<AlbumItemInterface>,
        name: String
    ) {
        MaterialDialog(this, MaterialDialog.DEFAULT_BEHAVIOR)
            .title(R.string.some_file_cannot_add_title)
            .message(
                text = getString(R.string.some_file_cannot_add_content, fileName)
            )
            .positiveButton(R.string.continue_add_file) {
                addToSharedAlbum(item, result, name)
                it.dismiss()
            }
            .negativeButton(R.string.album_delete_cancel) {
                it.dismiss()
            }.show()
    }

    /**
     * An item passes if any of three MIME sources is allowed (the stored type, the type guessed
     * from the file name, or the type guessed from the content path) and its size is under 1024 ×
     * 1024 × 1024 = 1,073,741,824 bytes. A missing size counts as 0, so it passes the size check.
     */
    fun allowToUpload(item: AlbumItemInterface): Boolean {
        return (
            FileMimeTypeUtil.allowUploadToSharedAlbum(item.fileObject?.mimeType) ||
                FileMimeTypeUtil.allowUploadToSharedAlbum(FileMimeTypeUtil.getMimeType(item.fileObject?.name)) ||
                FileMimeTypeUtil.allowUploadToSharedAlbum(FileMimeTypeUtil.getMimeType(item.contentPath))
            ) &&
            (item.fileObject?.size ?: 0L) < 1 * 1024 * 1024 * 1024L
    }

    override fun onDestroy() {
        // Clears the shared list unless the activity is being recreated for a configuration change.
        if (!isChangingConfigurations) {
            sPhotos = null
        }
        super.onDestroy()
    }
}
