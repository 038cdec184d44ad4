/*
 * Shows the user's shared albums in a list, with a header that gives album counts and storage use,
 * a filter for all, created or joined albums, and an empty view with a create button. The view
 * model's LiveData feeds the list and header, and app-wide bus events trigger reloads. The
 * showType field records the active filter, so a ListAllAlbumSuccess event redraws the created or
 * joined list from the view model's cached data. A click on a shared album first fetches that
 * album's info remotely, then opens the details screen or shows a punishment message. initData
 * wires the header before the bus listeners.
 */
package com.mivano.databox.photos.design.albumgallery

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.util.SizeUtil
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.albumdetails.AlbumCreateDialogFragment
import com.mivano.common.exception.PanException
import com.mivano.databox.photos.albumdetails.AlbumDetailsActivity
import com.mivano.databox.photos.design.albumgallery.recycler.objects.CreateAlbumGalleryItem
import com.mivano.databox.photos.design.recycler.objects.AlbumItem
import com.mivano.databox.photos.event.album.manualalbum.AlbumCreateEvent
import com.mivano.databox.photos.event.album.manualalbum.AlbumDeletedEvent
import com.mivano.databox.photos.event.album.sharedalbum.ListAllAlbumSuccess
import com.mivano.databox.photos.event.album.sharedalbum.SharedAlbumMemberQuitEvent
import com.mivano.databox.photos.idl.AlbumRemoteRpc
import com.mivano.databox.photos.idl.model.GallerySectionResponse
import com.mivano.databox.photos.idl.model.album.SharedAlbumInfoRequest
import com.mivano.databox.photos.`object`.AlbumListItem
import com.mivano.databox.photos.sharedalbum.SharedAlbumTypeFilterFragment
import com.mivano.databox.uikit.widgets.BubbleWindow
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AllSharedAlbumsFragment : BaseAllAlbumsFragment(),
    SharedAlbumTypeFilterFragment.IAlbumTypeFilterCallback {

    companion object {
        /**
         * Compared with PanException.code when fetching a clicked album fails; a code that matches
         * neither value gets no message.
         */
        const val PUNISH_TYPE_FORBIDDEN = "Forbidden"
        const val PUNISH_TYPE_USER_COUNT = "UserIsPunished"
    }

    /**
     * Paging is a no-op. loadMoreItem reloads the whole shared list and the summary instead of
     * appending.
     */
    override fun loadMore() {}
    override fun loadMoreItem() {
        viewModel.listAllSharedAlbum()
        viewModel.listSharedAlbumSummary()
    }
    /**
     * Stored in showType and read by the ListAllAlbumSuccess listener to choose which cached list
     * to redraw.
     */
    enum class ShowType { ALL, I_CREATED, I_JOINED }

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    private var showType: ShowType = ShowType.ALL
    /**
     * Kept so that a new album click cancels an info fetch still in flight.
     */
    private var fetchAlbumItemJob: Job? = null

    override fun initData() {
        initSharedAlbumHeader()
        albumChangeListener()
        tabIndex = 1
        // An empty list shows the placeholder. Otherwise the converted albums are shown with one
        // CreateAlbumGalleryItem(true) appended as the last entry.
        viewModel.sharedAlbumData.observe(viewLifecycleOwner) {
            if (it.isEmpty()) {
                initEmptyView(true)
            } else {
                initEmptyView(false)
                adapter?.setSharedAlbumList(
                    GalleryToAlbumConversionHelper.convertSharedAlbumListToAlbumItemList(it) +
                            CreateAlbumGalleryItem(true)
                )
            }
        }
    }

    /**
     * The placeholder and the header, pull layout and recycler view are always toggled as
     * opposites.
     */
    fun initEmptyView(isEmpty: Boolean) {
        binding.emptyRoot.root.isVisible = isEmpty
        binding.sharedAlbumHeader.root.isVisible = !isEmpty
        binding.pullLayout.isVisible = !isEmpty
        binding.recyclerView.isVisible = !isEmpty
    }

    fun albumChangeListener() {
        // Clearing first disposes any earlier subscriptions, so calling this again does not stack
        // duplicate listeners.
        compositeDisposable.clear()
        compositeDisposable.addAll(
            RxBusUtil.listen(ListAllAlbumSuccess::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // ALL has no branch here; in that mode the list is drawn by the
                    // sharedAlbumData observer set up in initData.
                    if (showType == ShowType.I_JOINED) {
                        this.showJoined()
                    } else if (showType == ShowType.I_CREATED) {
                        this.showCreated()
                    }
                },
            RxBusUtil.listen(AlbumDeletedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    viewModel.listAllSharedAlbum()
                    viewModel.listSharedAlbumSummary()
                },
            RxBusUtil.listen(SharedAlbumMemberQuitEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    this.loadMoreItem()
                },
            RxBusUtil.listen(AlbumCreateEvent::class.java)
                .observeOn(Schedulers.io())
                .subscribe({
                    this.loadMoreItem()
                },{
                    ExceptionUtil.report(it)
                }
                )
        )
    }

    fun initSharedAlbumHeader() {
        binding.sharedAlbumHeader.root.isVisible = true
        viewModel.sharedAlbumSummaryData.observe(viewLifecycleOwner) {
            // A null summary counts as zero for both counts. Both counts above zero picks the
            // combined text. Created above zero with joined at 0, e.g. 3 and 0, picks
            // all_i_created with the total and 3. Every other case, including 0 and 0, falls to
            // all_i_joined.
            val createCount = it?.createCount ?: 0
            val joinedCount = it?.joinedCount ?: 0
            if (createCount > 0 && joinedCount > 0) {
                binding.sharedAlbumHeader.sharedAlbumCount.text =
                    getString(
                        R.string.shared_album_total_count,
                        it?.totalCount, createCount, joinedCount
                    )
            } else if (createCount > 0) {
                binding.sharedAlbumHeader.sharedAlbumCount.text =
                    getString(R.string.all_i_created, it?.totalCount, createCount)
            } else {
                binding.sharedAlbumHeader.sharedAlbumCount.text =
                    getString(R.string.all_i_joined, it?.totalCount, joinedCount)
            }
            // Used and total sizes default to 0L when the summary is null, then go through
            // SizeUtil formatting.
            binding.sharedAlbumHeader.sharedAlbumSpace.text = getString(
                R.string.shared_album_space_tips,
                SizeUtil.getFormatSize(it?.usedSize ?: 0L), SizeUtil.getFormatSize(it?.totalSize ?: 0L)
            )
        }
        binding.sharedAlbumHeader.tips.setOnClickWithTracking {
            // The click is ignored if the fragment has no context.
            val context = context ?: return@setOnClickWithTracking
            val bubbleWindow = BubbleWindow.Builder(context)
                .mode(BubbleWindow.Mode.TOP_CENTER)
                .titleText(getString(R.string.shared_album_space))
                .setClickDismiss(true)
                .setShowMask(false)
                .build()
            bubbleWindow.showAtLocation(it)
        }
        // 默认展示全部
        binding.sharedAlbumHeader.selectType.text = getString(R.string.shared_album_type_all)
        binding.sharedAlbumHeader.selectType.setOnClickWithTracking {
            // The fragment is passed in as the callback, so a choice in the filter comes back to
            // this fragment.
            val dialog = SharedAlbumTypeFilterFragment(this)
            dialog.show(this, SharedAlbumTypeFilterFragment::class.java.name)
        }

        // 空界面创建按钮
        binding.emptyRoot.create.setOnClickWithTracking {
            val bundle = Bundle()
            // The create dialog gets this boolean flag through its bundle.
            bundle.putBoolean("default_selected_shared_album", true)
            val newFragment = AlbumCreateDialogFragment.newInstance(bundle)
            newFragment.show(childFragmentManager, null)
        }
    }

    override fun onItemClick(albumItem: AlbumItem) {
        // Items whose payload is not a GallerySectionResponse are ignored.
        val albumInfo = albumItem.payload as? GallerySectionResponse ?: return
        albumInfo.albumId?.let {
            // Runs before the punished check, so punished albums are also marked read.
            viewModel.markAsRead(it)
        }
        // Punished albums are never fetched. The local item is marked read and the appeal dialog
        // opens instead.
        if (albumItem.isPunished) {
            albumInfo.albumId?.let {
                adapter?.setItemRead(it)
            }
            showAlbumPunishedDialog(albumInfo.albumId)
            return
        }
        // Only the type "shared" leads to a fetch; any other type stops after the album is marked
        // read.
        if (albumInfo.type == "shared") {
            trackClick("Button-click_share_album")

            // Cancelling the previous job means rapid repeated clicks open details only for the
            // last one.
            fetchAlbumItemJob?.cancel()
            fetchAlbumItemJob = lifecycleScope.launch {
                AlbumRemoteRpc.getSharedAlbumInfo(
                    SharedAlbumInfoRequest().apply { sharedAlbumId = albumInfo.albumId ?: "" }
                ).onSuccess {
                    // The id to mark read comes from the response, not from the clicked item.
                    adapter?.setItemRead(it.sharedAlbumId)
                    val gallerySectionResponse = AlbumListItem.fromAlbumInfoModel(it)
                    AlbumDetailsActivity.start(requireContext(), gallerySectionResponse)
                }.onFailure { exception ->
                    // 处罚拦截
                    if (exception is PanException) {
                        // Failures that are not PanException show nothing to the user.
                        when (exception.code) {
                            PUNISH_TYPE_USER_COUNT -> {
                                showAccountPunishedDialog()
                            }
                            PUNISH_TYPE_FORBIDDEN -> {
                                // A server message, when present, replaces the local forbidden
                                // text.
                                if (exception.displayMessage.isNullOrEmpty()) {
                                    CustomToast.showToast(R.string.shared_album_forbidden_tips)
                                } else {
                                    CustomToast.showToast(exception.displayMessage)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun showAlbumPunishedDialog(sharedAlbumId: String?) {
        val dialog =
            MaterialDialog(requireContext(), MaterialDialog.DEFAULT_BEHAVIOR)
                .title(R.string.album_punished)
                .message(null, context?.getString(R.string.album_punished_tips))
                .positiveButton(R.string.require_punished_album) {
                    // A null album id reaches the appeal page as an empty string.
                    val params = mapOf<String, String>("sharedAlbumId" to (sharedAlbumId ?: ""))
                    MainModuleApi.getInstance()?.openFlutterPage(context, "album_appeal_page", params)
                    it.dismiss()
                }
                .negativeButton(R.string.album_delete_cancel) {
                    it.dismiss()
                }

        dialog.show()
    }

    fun showAccountPunishedDialog() {
        val dialog =
            MaterialDialog(requireContext(), MaterialDialog.DEFAULT_BEHAVIOR)
                .title(R.string.account_punished_title)
                .message(null, context?.getString(R.string.account_punished_tips))
                .positiveButton(R.string.require_punished_album) {
                    // Opens the user appeal page with the current user id and fixed presentation
                    // parameters.
                    MainModuleApi.getInstance()?.openFlutterPage(
                        context,
                        "user_appeal_page",
                        mapOf("presentModal" to "YES", "userId" to AccountModuleApi.getInstance().getUserId(),"type" to "homepage")
                    )
                    it.dismiss()
                }
                .negativeButton(R.string.album_delete_cancel) {
                    it.dismiss()
                }

        dialog.show()
    }

    override fun showCreated() {
        showType = ShowType.I_CREATED
        binding.sharedAlbumHeader.selectType.text = getString(R.string.shared_album_type_create)
        // Reads the view model's cached created list without a new request, and keeps the trailing
        // create item.
        val createdAlbumItemList =
            GalleryToAlbumConversionHelper
                .convertSharedAlbumListToAlbumItemList(viewModel.mCreateAlbumData)
        adapter?.setSharedAlbumList(createdAlbumItemList + CreateAlbumGalleryItem(true))
    }

    override fun showAll() {
        showType = ShowType.ALL
        binding.sharedAlbumHeader.selectType.text = getString(R.string.shared_album_type_all)
        // Unlike the other filters, this reloads from the server. The sharedAlbumData observer
        // then redraws the list.
        viewModel.listAllSharedAlbum()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing ends all bus subscriptions. Once the adapter is null, later adapter?. calls do
        // nothing.
        compositeDisposable.dispose()
        adapter = null
    }

    override fun showJoined() {
        showType = ShowType.I_JOINED
        binding.sharedAlbumHeader.selectType.text = getString(R.string.shared_album_type_join)
        val joinedAlbumItemList =
            GalleryToAlbumConversionHelper.convertSharedAlbumListToAlbumItemList(viewModel.mJoinedAlbumData)
        adapter?.setSharedAlbumList(joinedAlbumItemList + CreateAlbumGalleryItem(true))
    }
}
