/*
 * Shows favorited album items as a four-column grid and supplies the album-specific parts of the
 * favorite screen: the grid layout, the album adapter, the spacing decoration, the empty-state
 * icon and text, the tab name and the source page. When items are selected, it builds a bottom
 * toolbar with cancel-favorite, public share and delete actions, each routed to the toolbar
 * presenter. Moving is turned off for this tab.
 */
package com.mivano.databox.favorite

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.toolbar.ItemPopupWrap
import com.mivano.databox.documentsupport.toolbar.ToolbarFlexBoxType
import com.mivano.databox.documentsupport.toolbar.ToolbarPopupWindow
import com.mivano.databox.documentsupport.toolbar.ToolbarPopupWindowHelper
import com.mivano.databox.documentsupport.toolbar.makeItem
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.share.launch.ShareLaunchManager

class FavoriteAlbumFragment : FavoriteFragment() {

    /**
     * These listeners do nothing while the presenter is null.
     */
    val mToolbarPublicShareClickListener = View.OnClickListener { mToolbarDocumentItemPresenter?.handleToolbarActionPublicShareEvent() }
    val mToolbarDeleteClickListener = View.OnClickListener { mToolbarDocumentItemPresenter?.handleToolbarActionDeleteEvent() }

    val mToolbarCancelFavoriteClickListener = View.OnClickListener {
        mToolbarDocumentItemPresenter?.handleToolbarActionCancelFavoriteEvent()
    }

    companion object {
        const val SPAN_COUNT = 4
        /**
         * The album backup drive id is passed under the extra_drive_id argument.
         */
        fun newInstance(): FavoriteAlbumFragment {
            val fragment = FavoriteAlbumFragment()
            val args = Bundle()
            args.putString("extra_drive_id", AlbumBackupManager.getInstance().driveId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The adapter from getFavoriteAdapter must already be attached to the list, or the cast fails.
     * SPAN_COUNT must match the layout manager so the decoration's last-row check lines up with
     * the grid.
     */
    override fun additionalConfig(recyclerView: RecyclerView) {
        recyclerView.addItemDecoration(FavoriteAlbumDecoration(activity, recyclerView.adapter as FavoriteAlbumAdapter, SPAN_COUNT))
        mEmptyView.findViewById<ImageView?>(R.id.ivEmptyIcon)?.let {
            it.setImageResource(R.drawable.ic_picture_64)
        }
        mEmptyView.findViewById<TextView?>(R.id.tvEmptyList)?.let {
            it.setText(R.string.document_empty_title_no_album)
        }
    }

    override fun showSelectedModeToolbar(selectedFileList: List<DocumentItem>) {
        activity?.let { activity ->

            if (mToolbarPopupWindow == null) {
                mToolbarPopupWindow = ToolbarPopupWindow(activity)
            }
            val group = ArrayList<ToolbarPopupWindow.ItemBuilder>()

            // 取消收藏
            val canCancelFavorite = mPresenter.isRootFolder()
            val cancelFavoriteItemWrap = ToolbarPopupWindowHelper.favoriteCancelItemWrap
            val cancelFavoriteDisabledItemWrap = ToolbarPopupWindowHelper.favoriteCancelDisableItemWrap
            // Cancel favorite is enabled only at the root folder; otherwise the disabled wrap is
            // shown.
            ItemPopupWrap(canCancelFavorite, cancelFavoriteItemWrap, mToolbarCancelFavoriteClickListener, cancelFavoriteDisabledItemWrap).let { wrap ->
                group.add(wrap.makeItem(activity))
            }

            // 公开分享
            val canPublicShare = ShareLaunchManager.shareGlobalEnable && true
            // Public share follows the global share switch, and the same listener is passed for
            // the disabled state as well.
            ItemPopupWrap(canPublicShare, ToolbarPopupWindowHelper.shareItemWrap, mToolbarPublicShareClickListener, ToolbarPopupWindowHelper.shareDisableItemWrap, mToolbarPublicShareClickListener, ToolbarFlexBoxType.PUBLIC_SHARE.type).let { wrap ->
                group.add(wrap.makeItem(activity))
            }

            // 删除
            val canDelete = true
            // Delete is always enabled and gets no disabled wrap.
            ItemPopupWrap(canDelete, ToolbarPopupWindowHelper.deleteItemWrap, mToolbarDeleteClickListener).let { wrap ->
                group.add(wrap.makeItem(activity))
            }

            mToolbarPopupWindow?.show(activity, group)

            // The list gets 88 dp of bottom padding while the selection toolbar is shown.
            mRecyclerView.setPadding(0, 0, 0, activity.dp2px(88.0f))
        }
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context, SPAN_COUNT)
    }

    override fun getFavoriteAdapter(): FavoriteAdapter {
        // requireActivity throws if the fragment is not attached; the activity serves as the
        // view-model store owner.
        return FavoriteAlbumAdapter(requireActivity())
    }

    override val isAlbum = true

    override fun getTabName(): String {
        return ContextUtils.getString(R.string.navigation_menu_album)
    }

    override fun canMove(): Boolean {
        return false
    }

    override fun getFileSourcePage(): FileSourcePage {
        return FileSourcePage.FAVORITES_ALBUM
    }

}
