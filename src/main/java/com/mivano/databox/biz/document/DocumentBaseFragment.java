/*
 * Hosts a document list screen. It inflates the list layout, wires pull-to-refresh, item taps and
 * scroll tracking onto the RecyclerView, and forwards user actions to a shared DocumentPresenter
 * taken from DocumentGlobals. The presenter drives the screen back through documentView, which
 * swaps the empty and loading placeholders, updates the host title bar and shows or hides a bottom
 * toolbar popup for the current selection. Scroll positions are saved per cache key in
 * DocumentGlobals when scrolling stops, and restored when the presenter asks. presenter is
 * assigned only after initView and bindListeners have run in onViewCreated.
 */
package com.mivano.databox.biz.document;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.mivano.databox.MainActivity.MainDocumentCallback;
import com.mivano.databox.R;
import com.mivano.databox.biz.BaseFragment;
import com.mivano.databox.idl.object.file.FileObject;
import com.mivano.databox.permission.PermissionDialogFragment;
import com.mivano.common.recycleview.adapter.BaseQuickAdapter;
import com.mivano.databox.recycleview.adapter.listener.OnItemClickListener;
import com.mivano.databox.widgets.CustomRefreshView;
import com.mivano.databox.widgets.FileBottomSheetDialogFragment;
import com.mivano.databox.widgets.PullToRefreshLayout;
import com.mivano.databox.widgets.ToolbarPopupWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import unnamed.AnalyticsTracker;
import unnamed.CollectionUtils;
import unnamed.DisplayUtils;
import unnamed.DocumentActionListener;
import unnamed.DocumentNavigationCallback;
import unnamed.DocumentPageCallback;
import unnamed.DocumentPresenter;
import unnamed.DocumentView;
import unnamed.DocumentViewCallback;
import unnamed.DocumentGlobals;
import unnamed.FileDownloadHelper;
import unnamed.FileItemListener;
import unnamed.FileItemModel;
import unnamed.MainDocumentViewCallback;
import unnamed.PermissionRequester;
import unnamed.ResourceUtils;
import unnamed.ScrollCacheHolder;
import unnamed.ScrollPosition;
import unnamed.ShareHelper;

/**
 * Implements several listener interfaces so that the bottom sheets, the permission dialog and the
 * host screen all call back into this one object. Most of these callbacks delegate to presenter.
 */
public class DocumentBaseFragment extends BaseFragment implements DocumentActionListener, FileItemListener, DocBottomSheetDialogFragment.DocBottomSheetListener, PermissionDialogFragment.PermissionResultListener, FileBottomSheetDialogFragment.FileBottomSheetListener, DocumentPageCallback {

    public RecyclerView recyclerView;
    public PullToRefreshLayout pullLayout;
    public CustomRefreshView refreshView;
    public View emptyView;
    public View loadingView;
    public View errorView;
    public TextView folderNameText;
    /**
     * Taken from DocumentGlobals at the end of onViewCreated and null before that, which
     * clearCurrentFolder and showCurrentFolder check for.
     */
    public DocumentPresenter presenter;
    /**
     * Created lazily by showToolbar and reset to null by dismissToolbarPopup, so the next
     * selection builds a new window.
     */
    public ToolbarPopupWindow popupWindow;
    /**
     * Cast to MainDocumentViewCallback in showFolder; when null, the title bar folder update is
     * skipped.
     */
    public DocumentViewCallback viewCallback;
    /**
     * Cast to MainDocumentCallback wherever it is used; when null, the title bar selection count
     * is not updated.
     */
    public DocumentNavigationCallback navigationCallback;

    /**
     * Routes a tap on a list item to the presenter with the adapter and the tapped position. It is
     * registered as an item touch listener in bindListeners.
     */
    public final OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            presenter.onItemClick(adapter, position);
        }
    };

    /**
     * Each time scrolling settles, saves the first visible row's adapter position and its top
     * pixel offset under the current cache key, so that restoreScrollPosition can return the list
     * to the same spot.
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            String key = ScrollCacheHolder.INSTANCE.getCurrentKey();
            boolean scrollIdle = newState == RecyclerView.SCROLL_STATE_IDLE;
            if (scrollIdle && DocumentBaseFragment.this.recyclerView.getLayoutManager() != null) {
                // getChildAt(0) is the topmost attached row. A negative getTop means the row is
                // partly scrolled off; for example, position 12 with offset -40 is restored with
                // that row 40 px above the top.
                View topChild = DocumentBaseFragment.this.recyclerView.getLayoutManager().getChildAt(0);
                // An empty list has no child, so nothing is saved.
                if (topChild == null) {
                    return;
                }
                int topOffset = topChild.getTop();
                int position = DocumentBaseFragment.this.recyclerView.getLayoutManager().getPosition(topChild);
                DocumentGlobals.INSTANCE.saveScrollPosition(key, position, topOffset);
            }
        }
    };

    /**
     * The interface the presenter uses to drive this screen. Most of its methods return early once
     * the fragment is detached, because they touch views, the activity or the fragment manager.
     */
    public DocumentView documentView = new DocumentView() {
        @Override
        public FragmentActivity getHostActivity() {
            return getActivity();
        }

        @Override
        public boolean isAttached() {
            return isAdded();
        }

        @Override
        public void showEmptyView() {
            if (!isAttached()) {
                return;
            }
            // The placeholder is shown through the adapter's empty view, so without an adapter
            // there is nowhere to put it.
            if (presenter.getAdapter() == null) {
                return;
            }
            presenter.getAdapter().setEmptyView(emptyView);
        }

        @Override
        public void showLoadingView() {
            if (!isAttached()) {
                return;
            }
            if (presenter.getAdapter() == null) {
                return;
            }
            // The loading placeholder goes into the same empty-view slot as emptyView.
            // startLoadingAnimation then staggers its skeleton rows.
            presenter.getAdapter().setEmptyView(loadingView);
            startLoadingAnimation();
        }

        @Override
        public void onExitSelectionMode() {
            if (!isAttached()) {
                return;
            }
            // Resets the title bar count to zero and tells the host that selection has ended,
            // reaching it through callback.this$0.
            if (navigationCallback != null) {
                MainDocumentCallback callback = (MainDocumentCallback) navigationCallback;
                callback.this$0.titleBar.setSelectedCount(0);
                callback.this$0.onSelectionExited();
            }
            // Also hides the selection toolbar and clears the list's bottom padding.
            if (isAttached()) dismissToolbarPopup();
        }

        @Override
        public void onRefreshStateChanged(boolean loading) {
            if (!isAttached()) {
                return;
            }
            // Only the end of loading is forwarded to pullLayout. The start of a refresh comes
            // from the user's pull, which bindListeners handles.
            if (!loading) {
                pullLayout.refreshFinish(0);
            }
        }

        @Override
        public void onSelectionChanged(List<FileItemModel> selectedItems, boolean canGoToDetail) {
            if (!isAttached()) {
                return;
            }
            // Any folder in the selection greys out the download action and leaves it without a
            // listener. For example, two files and one folder give showBottomLayout = true. Null
            // entries are skipped.
            boolean showBottomLayout = false;
            for (FileItemModel model : selectedItems) {
                if (model != null && model.isFolder()) {
                    showBottomLayout = true;
                    break;
                }
            }
            // When selectedItems is empty, showToolbar dismisses the popup instead of showing it.
            showToolbar(selectedItems, showBottomLayout);
            if (navigationCallback != null) {
                // The count includes folders. canGoToDetail is passed to the title bar unchanged.
                int selectedFileCount = selectedItems.size();
                ((MainDocumentCallback) navigationCallback).this$0.titleBar.setSelectedCount(selectedFileCount, canGoToDetail);
            }
        }

        @Override
        public void showFileMoreMenu(int index, FileItemModel model) {
            if (!isAttached()) {
                return;
            }
            AnalyticsTracker.track("click_file_list_more");
            // This fragment is passed as the sheet's listener. The file id is used as the fragment
            // tag, so each file's sheet gets its own tag.
            FileBottomSheetDialogFragment fileBottomSheetDialogFragment = new FileBottomSheetDialogFragment(DocumentBaseFragment.this, model);
            fileBottomSheetDialogFragment.show(getParentFragmentManager(), model.fileObject.getFileId());
        }

        @Override
        public void share(String text, ArrayList<String> imagePaths) {
            if (!isAttached()) {
                return;
            }
            ShareHelper.share(getHostActivity(), text, imagePaths);
        }

        // This method is not guarded by isAttached, so it relies on recyclerView already being
        // bound. Only a LinearLayoutManager, including subclasses such as GridLayoutManager,
        // offers scrollToPositionWithOffset; any other manager is left as it is. When no entry is
        // saved for the key, the list jumps to the top.
        @Override
        public void restoreScrollPosition(String key) {
            if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                return;
            }
            ScrollPosition scrollPosition = DocumentGlobals.INSTANCE.getScrollPosition(key);
            if (scrollPosition != null) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(scrollPosition.getPosition(), scrollPosition.getOffset());
            } else {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_layout_doc_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come before bindListeners, because bindListeners uses pullLayout and
        // recyclerView, which initView looks up. presenter is assigned last, so listeners
        // registered here use it only for events that arrive afterwards.
        initView(view);
        bindListeners();
        presenter = DocumentGlobals.INSTANCE.getPresenter();
    }

    public void initView(View root) {
        RelativeLayout listContainer = root.findViewById(R.id.doc_list_container);
        folderNameText = root.findViewById(R.id.tv_folder_name);
        recyclerView = root.findViewById(R.id.recycler_view);
        pullLayout = root.findViewById(R.id.doc_pull_layout);
        refreshView = root.findViewById(R.id.doc_refresh_view);
        // Turning off change animations stops an item update, such as a selection toggle, from
        // cross-fading the row.
        if ((recyclerView.getItemAnimator() instanceof SimpleItemAnimator)) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // The placeholders are inflated against the RecyclerView's parent to get layout params,
        // but they are not attached here.
        emptyView = getLayoutInflater().inflate(R.layout.rv_document_empty_view, (ViewGroup) recyclerView.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.rv_document_error_view, (ViewGroup) recyclerView.getParent(), false);
        // Tapping the error placeholder retries by asking the presenter to refresh.
        errorView.setOnClickListener(v -> {
            presenter.refresh();
        });
        initLoadingView();
    }

    /**
     * Animates the eight skeleton rows one after another. The runnable polls the next row, starts
     * doc_loading_item on it and reposts itself 250 ms later, so row 1 starts at once and row 8
     * starts at 1750 ms. Each call builds its own queue and handler, so repeated calls run
     * separate chains.
     */
    public void startLoadingAnimation() {
        if (getContext() == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        Queue<View> loadingViews = new LinkedList<>();
        loadingViews.add(loadingView.findViewById(R.id.doc_loading_item_1));
        loadingViews.add(loadingView.findViewById(R.id.doc_loading_item_2));
        loadingViews.add(loadingView.findViewById(R.id.doc_loading_item_3));
        loadingViews.add(loadingView.findViewById(R.id.doc_loading_item_4));
        loadingViews.add(loadingView.findViewById(R.id.doc_loading_item_5));
        loadingViews.add(loadingView.findViewById(R.id.doc_loading_item_6));
        loadingViews.add(loadingView.findViewById(R.id.doc_loading_item_7));
        loadingViews.add(loadingView.findViewById(R.id.doc_loading_item_8));
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked on every tick, because the chain outlives the call and may run after the
                // fragment has been detached.
                if (getContext() == null || !isAdded()) {
                    return;
                }
                View view = loadingViews.poll();
                // poll returns null when the queue is empty. A row id missing from the inflated
                // layout also yields null and ends the chain at that point.
                if (view == null) {
                    return;
                }
                view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.doc_loading_item));
                handler.postDelayed(this, 250);
            }
        });
    }

    /**
     * presenter is assigned in onViewCreated after initView returns. On a first view creation it
     * is therefore null here and the grid layout is inflated. The list layout is used only when a
     * presenter already held by this instance reports LIST mode.
     */
    public void initLoadingView() {
        if (presenter != null && presenter.getViewMode() == DocumentViewMode.LIST) {
            loadingView = getLayoutInflater().inflate(R.layout.layout_loading_list, (ViewGroup) recyclerView.getParent(), false);
        } else {
            loadingView = getLayoutInflater().inflate(R.layout.layout_loading_grid, (ViewGroup) recyclerView.getParent(), false);
        }
    }

    public void bindListeners() {
        pullLayout.setOnRefreshListener(new PullToRefreshLayout.PullRefreshListener() {
            @Override
            public void onRefresh() {
                // refreshView is the spinner, started here and stopped in onRefreshComplete. The
                // reload itself is requested from the presenter.
                if (refreshView != null) {
                    refreshView.startRefreshing();
                }
                presenter.refresh();
            }

            // This screen does not use load-more, so both load-more hooks are empty.
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefreshComplete() {
                if (refreshView != null) {
                    refreshView.stopRefreshing();
                }
            }

            @Override
            public void onLoadMoreComplete() {

            }
        });

        // Removing each listener before adding it keeps a single registration if bindListeners
        // runs again on the same RecyclerView; otherwise each event would reach the listener
        // twice.
        recyclerView.removeOnItemTouchListener(itemClickListener);
        recyclerView.addOnItemTouchListener(itemClickListener);
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * 打开文件
     *
     * @param fileModel 文件模型
     */
    @Override
    public void openFile(FileItemModel fileModel) {
        presenter.openFile(fileModel);
    }

    /**
     * 下载文件
     *
     * @param fileModel 文件模型
     */
    @Override
    public void downloadFile(FileItemModel fileModel) {
        // Downloads only this file, as a one-element list, without the write-permission request
        // that the multi-select download makes first.
        FileDownloadHelper.download(getActivity(), Collections.singletonList(fileModel), null);
    }

    /**
     * 权限申请结果
     *
     * @param requestCode 申请的权限
     * @param permissions 权限名
     * @param grantResult 权限的授予情况 {@link PackageManager#PERMISSION_GRANTED} or {@link PackageManager#PERMISSION_DENIED}.
     */
    @Override
    public void onPermissionResult(int requestCode, String[] permissions, int grantResult) {
        // 101 is the request code that downloadClickListener passes. Only a granted result for
        // that code downloads the current selection; denials and other codes are ignored.
        if (grantResult == PackageManager.PERMISSION_GRANTED && requestCode == 101) {
            presenter.downloadSelected();
        }
    }

    /**
     * 更多事件
     */
    @Override
    public void onMoreClick() {
        AnalyticsTracker.track("click_filepage_more");
        presenter.showMoreMenu();
    }

    /**
     * 选择全部文件文件事件
     */
    @Override
    public void selectAll() {
        presenter.selectAll();
    }

    /**
     * 创建文件夹事件
     */
    @Override
    public void onCreateFolderClick() {
        // The host callback runs before the presenter creates the folder.
        if (navigationCallback != null) {
            ((MainDocumentCallback) navigationCallback).onCreateFolder();
        }
        presenter.createFolder();
    }

    /**
     * 手动选择事件
     */
    @Override
    public void onSelectionClick() {
        presenter.enterSelectionMode();
    }

    /**
     * 移动文件事件
     */
    @Override
    public void onMoveClick() {
        presenter.moveFile();
        // The toolbar popup is dismissed after the presenter starts the move.
        dismissToolbarPopup();
    }

    /**
     * 选择或取消选择文件中
     *
     * @param model 文件模型
     */
    @Override
    public void onItemSelected(FileItemModel model) {
        presenter.toggleSelection(model);
    }

    /**
     * 是否为手动选择模式
     *
     * @return true = 手动选择模式
     */
    @Override
    public boolean isSelectionMode() {
        return presenter.isSelectionMode();
    }

    /**
     * 显示文件列表展示模式
     *
     * @param viewMode 展示模式
     */
    @Override
    public void setViewMode(DocumentViewMode viewMode) {
        presenter.setViewMode(viewMode);
    }

    /**
     * 显示文件列表排序类型
     *
     * @param viewMode 排序类型
     */
    @Override
    public void setSortType(DocumentSortType viewMode) {
        presenter.setSortType(viewMode);
    }

    /**
     * 设置视图回调
     *
     * @param callback 视图回调
     */
    public void setViewCallback(DocumentViewCallback callback) {
        this.viewCallback = callback;
    }

    /**
     * Both null and the root folder clear the folder label text. Any other folder shows its name
     * and makes the label visible.
     */
    public void showFolder(FileObject folder) {
        if (folder == null || folder.isRootFolder()) {
            folderNameText.setText("");
        } else {
            folderNameText.setText(folder.getName());
            folderNameText.setVisibility(View.VISIBLE);
        }
        // The folder, which may be null, is also passed to the host activity's title bar.
        if (viewCallback != null) {
            ((MainDocumentViewCallback) viewCallback).activity.titleBar.setFolder(folder);
        }
    }

    @Override
    public void refreshList() {
        presenter.refresh();
    }

    /**
     * Returns the same callback instance on every call, because it is held in a field.
     */
    public DocumentView getDocumentView() {
        return documentView;
    }

    /**
     * Does not download directly. It requests write permission with code 101, and
     * onPermissionResult calls presenter.downloadSelected when that permission is granted.
     */
    public final View.OnClickListener downloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AnalyticsTracker.track("click_multiple_download");
            PermissionRequester.requestWritePermission(DocumentBaseFragment.this, 101);
        }
    };

    public final View.OnClickListener favoriteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.addFavorite();
        }
    };

    public final View.OnClickListener unfavoriteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.removeFavorite();
        }
    };

    public final View.OnClickListener moveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AnalyticsTracker.track("click_multiple_move");
            presenter.moveSelectedFiles();
        }
    };

    public final View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AnalyticsTracker.track("click_multiple_delete");
            presenter.deleteSelected();
        }
    };

    /**
     * Builds four actions in a fixed order: download, favorite toggle, move, delete. When
     * hasFolder is true, download is tinted with the tertiary color and has no click listener.
     * Delete is tinted red.
     */
    public void showToolbar(List<FileItemModel> fileList, boolean hasFolder) {

        List<ToolbarPopupWindow.ToolbarItem> menuItemList = new ArrayList<>();
        ToolbarPopupWindow.ToolbarItem item1 = new ToolbarPopupWindow.ToolbarItem()
                .setIcon(ResourceUtils.getString(R.string.ArrowDownCircle))
                .setIconColor(hasFolder ? ResourceUtils.getColor(R.color.ui_context_tertiary) : ResourceUtils.getColor(R.color.ui_context_primary))
                .setTextColor(hasFolder ? ResourceUtils.getColor(R.color.ui_context_tertiary) : ResourceUtils.getColor(R.color.ui_context_primary))
                .setText(ResourceUtils.getString(R.string.album_action_download));
        if (!hasFolder) {
            item1.setOnClickListener(downloadClickListener);
        }
        ToolbarPopupWindow.ToolbarItem item2 = new ToolbarPopupWindow.ToolbarItem()
                .setIconColor(ResourceUtils.getColor(R.color.ui_context_primary))
                .setTextColor(ResourceUtils.getColor(R.color.ui_context_primary));
        boolean hasUnaddFavoriteItem = false;
        // Shows Favorite if any selected item is not yet a favorite, otherwise Unfavorite. For
        // example, three favorites and one non-favorite give Favorite. An empty list leaves the
        // flag false, but the popup is then dismissed anyway.
        for (FileItemModel fileModel : fileList) {
            if (!fileModel.isFavorite()) {
                hasUnaddFavoriteItem = true;
                break;
            }
        }
        if (hasUnaddFavoriteItem) {
            item2.setIcon(ResourceUtils.getString(R.string.Star))
                    .setText(ResourceUtils.getString(R.string.file_action_favorite));
            item2.setOnClickListener(favoriteClickListener);
        } else {
            item2.setIcon(ResourceUtils.getString(R.string.StarFill))
                    .setText(ResourceUtils.getString(R.string.file_action_cancel_favorite));
            item2.setOnClickListener(unfavoriteClickListener);
        }

        ToolbarPopupWindow.ToolbarItem item3 = new ToolbarPopupWindow.ToolbarItem()
                .setIcon(ResourceUtils.getString(R.string.ArrowRightBox))
                .setIconColor(ResourceUtils.getColor(R.color.ui_context_primary))
                .setTextColor(ResourceUtils.getColor(R.color.ui_context_primary))
                .setText(ResourceUtils.getString(R.string.file_action_move));
        item3.setOnClickListener(moveClickListener);

        ToolbarPopupWindow.ToolbarItem item4 = new ToolbarPopupWindow.ToolbarItem()
                .setIcon(ResourceUtils.getString(R.string.Trash))
                .setIconColor(ResourceUtils.getColor(R.color.ui_red_primary))
                .setTextColor(ResourceUtils.getColor(R.color.ui_red_primary))
                .setText(ResourceUtils.getString(R.string.album_action_delete));
        item4.setOnClickListener(deleteClickListener);

        menuItemList.add(item1);
        menuItemList.add(item2);
        menuItemList.add(item3);
        menuItemList.add(item4);

        // The same window is reused across selection changes until dismissToolbarPopup clears it.
        if (popupWindow == null) {
            popupWindow = new ToolbarPopupWindow(getActivity());
        }
        if (CollectionUtils.isEmpty(fileList)) {
            popupWindow.dismiss();
            recyclerView.setPadding(0, 0, 0, 0);
        } else {
            popupWindow.show(getActivity(), menuItemList);
            // 88 dp of bottom padding lets the last rows scroll clear of the popup. The padding is
            // reset to zero whenever the popup is dismissed.
            recyclerView.setPadding(0, 0, 0, DisplayUtils.dp2px(getActivity(), 88.0F));
        }
    }

    /**
     * Does nothing when there is no popup. Otherwise it clears the padding, dismisses the window
     * and drops it, so the next showToolbar creates a new one.
     */
    public void dismissToolbarPopup() {
        if (popupWindow == null) {
            return;
        }
        recyclerView.setPadding(0, 0, 0, 0);
        popupWindow.dismiss();
        popupWindow = null;
    }

    /**
     * 退出选择模式
     */
    public void exitSelectionMode() {
        presenter.exitSelectionMode();
    }

    /**
     * 返回键回调
     *
     * @return true = 已处理返回事件
     */
    @Override
    public boolean onBackPressed() {
        // When presenter.exitSelectionMode returns true, the press counts as handled. Otherwise
        // the base class's onBackPressed runs and false is returned.
        if (!presenter.exitSelectionMode()) {
            super.onBackPressed();
            return false;
        } else {
            return true;
        }
    }

    /**
     * 清除当前的父文件夹
     */
    @Override
    public void clearCurrentFolder() {
        // Returns without touching any views while presenter is still null, that is, before
        // onViewCreated has run on this instance.
        if (presenter == null) {
            return;
        }
        showFolder(null);
    }

    /**
     * 显示当前文件夹
     */
    @Override
    public void showCurrentFolder() {
        if (presenter == null) {
            return;
        }
        // The presenter's current folder goes through the same null and root handling in
        // showFolder.
        showFolder(presenter.getCurrentFolder());
    }

    public void setNavigationCallback(DocumentNavigationCallback callback) {
        this.navigationCallback = callback;
    }

    @Override
    public String getPageName() {
        return "file";
    }

    @Override
    public String getPageId() {
        return "smartdrive.b28523788";
    }
}
