/*
 * Base fragment for a document list screen: it inflates a shared frame, puts the subclass layout
 * inside it, binds a RecyclerView with pull-to-refresh, and hands list logic to a
 * DocumentContract.Presenter taken from the callback. The presenter drives the screen back through
 * viewCallback, which switches layouts, swaps the adapter's empty view between loading, empty and
 * error views, and shows bottom sheets and a selection toolbar popup. Activity-scoped view models
 * share the current folder, root drive, action bar state and scope flag with other screens.
 * Upload, camera and download actions first ask for a permission; onResult and onActivityResult
 * then start the picker, camera or upload for the current folder.
 */
package com.mivano.databox.biz.document;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.mivano.databox.R;
import com.mivano.databox.biz.SpmManualFragment;
import com.mivano.databox.biz.album.AlbumSourceType;
import com.mivano.databox.biz.document.adapter.BaseDocumentAdapter;
import com.mivano.databox.biz.document.folder.BottomFolderCreateDialog;
import com.mivano.databox.biz.document.manager.DocumentTreeViewModel;
import com.mivano.databox.biz.document.manager.FinderPatternViewModel;
import com.mivano.databox.biz.home.HomeActionBar;
import com.mivano.databox.biz.home.HomeActionBarViewModel;
import com.mivano.databox.biz.share.launch.ShareLaunchBottomSheetFragment;
import com.mivano.databox.biz.share.launch.ShareLaunchManager;
import com.mivano.databox.biz.upload.BottomFileUploadDialog;
import com.mivano.databox.biz.upload.album.BottomAlbumUploadDialog;
import com.mivano.databox.filepicker.utils.FileUtils;
import com.mivano.databox.idl.object.file.FileObject;
import com.mivano.databox.permission.PermissionDialogFragment;
import com.mivano.common.recycleview.adapter.BaseQuickAdapter;
import com.mivano.databox.recycleview.adapter.listener.OnItemClickListener;
import com.mivano.databox.widgets.FileBottomSheetDialogFragment;
import com.mivano.databox.widgets.ToolbarPopupWindow;
import com.mivano.databox.widgets.UploadStateOverviewBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.DensityUtil;
import unnamed.DocumentContract;
import unnamed.DocumentFileActions;
import unnamed.FileData;
import unnamed.FileObjectUtils;
import unnamed.FileUploader;
import unnamed.FilePicker;
import unnamed.ListUtil;
import unnamed.Navigator;
import unnamed.PickerLauncher;
import unnamed.ResourceUtil;
import unnamed.ScrollPositions;
import unnamed.ShareChecker;
import unnamed.ThemeUtil;
import unnamed.ToastUtil;
import unnamed.ToolbarItem;
import unnamed.ToolbarItems;

/**
 * Subclasses supply only getLayoutResId; setCallback must be called before onActivityCreated,
 * because presenter is read from callback there and most handlers use presenter without a null
 * check.
 */
public abstract class AbstractDocumentFragment
        extends SpmManualFragment
        implements DocBottomSheetDialogFragment.DocBottomSheetListener,
        FileBottomSheetDialogFragment.FileOperationListener,
        PermissionDialogFragment.PermissionResultListener {

    /**
     * Assigned in onActivityCreated from callback.getPresenter(), and null until then.
     */
    public DocumentContract.Presenter presenter;
    public DocumentContract.Callback callback;
    /**
     * Both view models come from the activity's ViewModelProvider in onCreate, so every fragment
     * of the same activity sees the same instances and LiveData values.
     */
    public HomeActionBarViewModel actionBarViewModel;
    public DocumentTreeViewModel treeViewModel;

    /**
     * Set in onCreate; its hasScope() decides in bindViews and createEmptyView whether the upload
     * bar is dropped and which empty view is used.
     */
    @NonNull
    private FinderPatternViewModel finderPatternViewModel;
    public RecyclerView recyclerView;
    public TextView folderNameView;
    public SwipeRefreshLayout refreshLayout;
    public RelativeLayout listContainer;
    /**
     * Becomes null in bindViews when the finder view model has a scope, so any later use has to
     * check for null.
     */
    @Nullable
    public UploadStateOverviewBar uploadOverviewBar;

    public View loadingView;
    public View emptyView;
    public View errorView;
    public ToolbarPopupWindow popupWindow;

    /**
     * The inflated base layout from onCreateView; bindViews removes the upload bar from it when a
     * scope is present.
     */
    private ViewGroup rootContainer;

    /**
     * Forwards each tap to presenter.onItemClick with the adapter and the adapter position of the
     * tapped row.
     */
    private final OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            presenter.onItemClick(adapter, position);
        }
    };

    /**
     * Saves the scroll position of the current folder whenever scrolling stops, so
     * restoreScrollPosition can return to it when that folder is shown again.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            String fileId = treeViewModel.getCurrentFileId();
            // Only the idle state is recorded; dragging and settling states are skipped, so
            // positions in the middle of a fling are never saved.
            boolean isEndScroll = newState == RecyclerView.SCROLL_STATE_IDLE;
            if (isEndScroll && AbstractDocumentFragment.this.recyclerView.getLayoutManager() != null) {
                // The first laid-out child is the top row on screen; an empty list has no child,
                // so nothing is saved.
                View topView = AbstractDocumentFragment.this.recyclerView.getLayoutManager().getChildAt(0);
                if (topView == null) {
                    return;
                }
                // The offset is the row's top edge in pixels, negative when partly scrolled off;
                // item 12 showing with its top 40 px above the edge saves (12, -40) for the
                // current folder id.
                int topOffset = topView.getTop();
                int topPosition = AbstractDocumentFragment.this.recyclerView.getLayoutManager().getPosition(topView);
                presenter.saveScrollPosition(fileId, topPosition, topOffset);
            }
        }
    };


    /**
     * Callbacks the presenter uses to drive this view; most methods return early once the fragment
     * is no longer added, so results arriving after detach do not touch the UI.
     */
    public DocumentContract.ViewCallback viewCallback = new DocumentContract.ViewCallback() {
        @Override
        public boolean isActive() {
            return AbstractDocumentFragment.this.isAdded();
        }

        @Override
        public FragmentActivity getActivity() {
            return AbstractDocumentFragment.this.getActivity();
        }

        @Override
        public void showMessage(String title, String content) {
            if (!isActive()) {
                return;
            }
            ToastUtil.show(content);
        }

        @Override
        public void showLoading() {

        }

        @Override
        public void dismissLoading() {

        }

        @Override
        public void showLoadingView() {
            if (!isActive()) {
                return;
            }
            // Before the presenter has an adapter there is nowhere to attach the state view, so
            // the call is dropped.
            if (presenter.getAdapter() == null) {
                return;
            }
            // Loading, error and empty states share the adapter's single empty-view slot; each
            // call replaces whichever view was set before.
            presenter.getAdapter().setEmptyView(loadingView);
        }

        @Override
        public void showErrorView() {
            if (!isActive()) {
                return;
            }
            if (presenter.getAdapter() == null) {
                return;
            }
            presenter.getAdapter().setEmptyView(errorView);
        }

        @Override
        public void showEmptyView() {
            if (!isActive()) {
                return;
            }
            if (presenter.getAdapter() == null) {
                return;
            }
            presenter.getAdapter().setEmptyView(emptyView);
        }

        @Override
        public void setRefreshing(boolean isLoading) {
            if (!isActive()) {
                return;
            }
            refreshLayout.setRefreshing(isLoading);
        }

        @Override
        public void setRefreshEnabled(boolean isEnabled) {
            if (!isActive()) {
                return;
            }
            refreshLayout.setEnabled(isEnabled);
        }

        @Override
        public void dismissPopup() {
            if (!isActive()) {
                return;
            }
            AbstractDocumentFragment.this.dismissPopup();
        }

        @Override
        public RecyclerView getRecyclerView() {
            return recyclerView;
        }

        @Override
        public void restoreScrollPosition(String folderId) {
            // Covers LinearLayoutManager and its subclass GridLayoutManager; any other layout
            // manager is left where it is.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                // Reuses the pair saved by scrollListener; scrollToPositionWithOffset puts that
                // item's top at the saved offset, so (12, -40) restores the same partial row. With
                // nothing saved for the folder the list goes back to the top.
                ScrollPositions.Position position = presenter.getScrollPosition(folderId);
                if (position != null) {
                    LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                    layoutManager.scrollToPositionWithOffset(position.getPosition(), position.getOffset());
                } else {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                }
            }
        }

        @Override
        public void startMultiChoose() {
            if (!isActive()) {
                return;
            }
            AbstractDocumentFragment.this.onMultiChooseRequested();
        }

        @Override
        public void setPresenter(DocumentContract.Presenter p) {

        }

        @Override
        public void showListLayout(LinearLayoutManager linearLayoutManager, BaseDocumentAdapter baseDocumentAdapter) {
            if (!isActive()) {
                return;
            }
            // Layout manager and adapter are installed together when the presenter switches
            // between list and grid, then a fresh loadingView is inflated for later
            // showLoadingView calls.
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(baseDocumentAdapter);
            createLoadingView();
        }

        @Override
        public void showGridLayout(GridLayoutManager gridLayoutManager, BaseDocumentAdapter baseDocumentAdapter) {
            if (!isActive()) {
                return;
            }
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(baseDocumentAdapter);
            createLoadingView();
        }

        @Override
        public void showFolder(final FileObject item) {
            if (!isActive()) {
                return;
            }
            AbstractDocumentFragment.this.onFileOpened(item);
        }

        @Override
        public void showFolderAndHideHint(FileObject item) {
            if (!isActive()) {
                return;
            }
            // Clears the action bar hint before updating the title; otherwise the same as
            // showFolder.
            actionBarViewModel.getShowHint().setValue(false);
            AbstractDocumentFragment.this.onFileOpened(item);
        }

        @Override
        public void showFileMenu(FileData file) {
            if (!isActive()) {
                return;
            }
            // The fragment itself is passed to the sheet, and the sheet is tagged with the file id
            // in the parent fragment manager.
            AnalyticsTracker.trackClick("Button-click_file_list_more");
            // 弹出bottomSheet
            FileBottomSheetDialogFragment bottomSheetDialogFragment = new FileBottomSheetDialogFragment(AbstractDocumentFragment.this, file);
            bottomSheetDialogFragment.setSource("file")
                    .show(getParentFragmentManager(), file.getFileObject().getFileId());
        }

        @Override
        public void showViewOptions(DocumentViewMode viewMode, DocumentSortType sortType) {
            if (!isActive()) {
                return;
            }
            // Shown as a child of this fragment, which implements DocBottomSheetListener and so
            // receives onViewModeChanged and onSortTypeChanged.
            DocBottomSheetDialogFragment bottomSheet = DocBottomSheetDialogFragment.newInstance(viewMode, sortType);
            bottomSheet.showInChildFragment(AbstractDocumentFragment.this, null);
        }

        @Override
        public void onSelectionChanged(List<FileData> data, boolean showCreateTab) {
            if (!isActive()) {
                return;
            }
            // The toolbar popup is updated first, then the selected count goes into the action
            // bar's pageIndex and showCreateTab sets its expanded state; an empty list dismisses
            // the toolbar.
            showFileActionMenu(data);

            actionBarViewModel.getPageIndex().setValue(data.size());
            actionBarViewModel.getExpanded().setValue(showCreateTab);
        }

        @Override
        public void openMovePage(String currentFolderId, ArrayList<String> shareIDs) {
            if (!isActive()) {
                return;
            }
            Navigator.openMovePage(getActivity(), currentFolderId, shareIDs);
        }

        @Override
        public void exitMultiChoose() {
            if (!isActive()) {
                return;
            }
            // Resets the action bar tab, then dismissPopup also clears the bottom padding that was
            // added for the toolbar.
            actionBarViewModel.resetTab();
            // 关闭弹窗
            dismissPopup();
        }

        @Override
        public void showShareSheet(List<FileObject> selectedFiles) {
            // A null result from newInstance shows no sheet.
            DialogFragment shareLaunchBottomSheetFragment =
                    ShareLaunchBottomSheetFragment.newInstance(selectedFiles);
            if (shareLaunchBottomSheetFragment != null) {
                shareLaunchBottomSheetFragment.show(getChildFragmentManager(), null);
            }
        }
    };

    /**
     * Download asks for storage permission first; only a granted REQUEST_DOWNLOAD result in
     * onResult calls presenter.downloadSelected.
     */
    public final View.OnClickListener downloadClickListener = view -> downloadSelected(view);

    /**
     * cancelSelection and shareSelection are paired in one toggle-style toolbar item built in
     * showFileActionMenu.
     */
    public final View.OnClickListener cancelSelectionClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.cancelSelection();
                }
            };

    public final View.OnClickListener shareSelectionClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.shareSelection();
                }
            };
    private final View.OnClickListener moveSelectionClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsTracker.trackClick("Button-click_multiple_move");
                    presenter.moveSelected();
                }
            };


    public final View.OnClickListener deleteSelectionClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsTracker.trackClick("Button-click_multiple_delete");
                    presenter.deleteSelected();
                }
            };


    public final View.OnClickListener shareClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.launchShare();
                }
            };

    /**
     * These codes tell onResult which action asked for a permission, so they have to stay distinct
     * from each other and from REQUEST_DOWNLOAD.
     */
    private static final int REQUEST_UPLOAD_IMAGE = 201;
    private static final int REQUEST_UPLOAD_VIDEO = 202;
    private static final int REQUEST_TAKE_PHOTO = 203;
    private static final int REQUEST_UPLOAD_FILE = 204;
    // 下载所需的常量
    public static final int REQUEST_DOWNLOAD = 101;

    /**
     * Each upload entry point records a click and asks for a permission; the picker or camera only
     * starts in onResult when the permission is granted.
     */
    private void uploadPicture(View view) {
        AnalyticsTracker.trackClick("Button-click_upload_picture");
        PickerLauncher.requestAlbumPermission(this, REQUEST_UPLOAD_IMAGE);
    }

    private void uploadVideo(View view) {
        AnalyticsTracker.trackClick("Button-click_upload_video");
        PickerLauncher.requestAlbumPermission(this, REQUEST_UPLOAD_VIDEO);
    }

    private void takePhoto(View view) {
        AnalyticsTracker.trackClick("Button-click_take_photo");
        PickerLauncher.requestCameraPermission(this, REQUEST_TAKE_PHOTO);
    }

    /**
     * The dialog gets the current folder id at construction; the activity null check comes first
     * so requireActivity cannot throw.
     */
    private void createFolder(View view) {
        AnalyticsTracker.trackClick("Button-click_create_document");
        FragmentActivity activity = getActivity();
        if (activity != null) {
            BottomFolderCreateDialog dialog =
                    new BottomFolderCreateDialog(treeViewModel.getCurrentFileId());
            dialog.show(requireActivity().getSupportFragmentManager(), "");
        }
    }

    private void uploadFile(View view) {
        AnalyticsTracker.trackClick("Button-click_upload_file");
        PickerLauncher.requestStoragePermission(this, REQUEST_UPLOAD_FILE);
    }

    /**
     * Pull-to-refresh and the error view's retry both reload through presenter.refresh.
     */
    private void onRefresh() {
        presenter.refresh();
    }

    private void onErrorRetry(View view) {
        presenter.refresh();
    }

    /**
     * 跳转到上传详情页
     */
    private void openUploadList(View v) {
        Navigator.openTransferList(getActivity(), 0, false);
    }

    /**
     * 下载所选中的文件
     */
    private void downloadSelected(View view) {
        AnalyticsTracker.trackClick("Button-click_multiple_download");
        PickerLauncher.requestStoragePermission(this, REQUEST_DOWNLOAD);
    }

    /**
     * Runs from onViewCreated, after onCreate and onCreateView, because it needs
     * finderPatternViewModel and rootContainer already set.
     */
    public void bindViews(View rootView) {
        listContainer = rootView.findViewById(R.id.doc_list_container);
        folderNameView = rootView.findViewById(R.id.tv_folder_name);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        refreshLayout = rootView.findViewById(R.id.doc_pull_layout);
        refreshLayout.setColorSchemeResources(ThemeUtil.getAttrResId(rootView.getContext(), R.attr.colorAccent));

        uploadOverviewBar = rootView.findViewById(R.id.overview_bar);
        if (getActivity() != null && uploadOverviewBar != null) {
            // The overview bar observes the view lifecycle, not the fragment's, so it follows
            // creation and destruction of this view.
            getViewLifecycleOwner().getLifecycle().addObserver(uploadOverviewBar);
        }

        // With change animations off, notifyItemChanged redraws a row in place instead of
        // cross-fading it.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator())
                    .setSupportsChangeAnimations(false);
        }
        emptyView = createEmptyView();
        // Inflated with the list's parent for layout params but not attached; showErrorView later
        // hands it to the adapter.
        errorView =
                getLayoutInflater()
                        .inflate(R.layout.rv_document_error_view, (ViewGroup) recyclerView.getParent(), false);
        errorView.setOnClickListener(view -> onErrorRetry(view));

        // With a scope the upload bar is removed completely: no longer observed, taken out of the
        // root and set to null; without one, tapping it opens the transfer list.
        if (finderPatternViewModel.hasScope()) {
            if (uploadOverviewBar != null) {
                getViewLifecycleOwner().getLifecycle().removeObserver(uploadOverviewBar);
                rootContainer.removeView(uploadOverviewBar);
                uploadOverviewBar = null;
            }
        } else {
            if (uploadOverviewBar != null) {
                uploadOverviewBar.setOnClickListener(v -> openUploadList(v));
            }
        }
        // Inflates the first loadingView so showLoadingView has a view before any layout is
        // chosen.
        createLoadingView();
    }

    public void createLoadingView() {
        loadingView = getLayoutInflater().inflate(R.layout.layout_document_loading, (ViewGroup) recyclerView.getParent(), false);
    }

    /**
     * Each listener is removed before it is added, so repeated calls leave exactly one
     * registration of each.
     */
    public void bindListeners() {
        refreshLayout.setOnRefreshListener(this::onRefresh);
        recyclerView.removeOnItemTouchListener(itemClickListener);
        recyclerView.addOnItemTouchListener(itemClickListener);
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onResult(int requestCode, String[] permissions, int grantResult) {
        // Only a granted permission starts the action; a denial does nothing here.
        if (grantResult == PackageManager.PERMISSION_GRANTED) {
            FragmentActivity activity = getActivity();
            switch (requestCode) {
                case REQUEST_DOWNLOAD:
                    presenter.downloadSelected();
                    break;
                case REQUEST_UPLOAD_IMAGE:
                    // Album dialogs are multi-pick, image-only or video-only, and get the root
                    // drive and current folder ids as upload target.
                    if (activity != null) {
                        BottomAlbumUploadDialog dialog =
                                new BottomAlbumUploadDialog(
                                        AlbumSourceType.IMAGE_ONLY,
                                        BottomAlbumUploadDialog.BottomAlbumMode.MULTI_PICK,
                                        treeViewModel.getRootDriveId(),
                                        treeViewModel.getCurrentFileId());
                        dialog.show(activity.getSupportFragmentManager(), "");
                    }
                    break;
                case REQUEST_UPLOAD_VIDEO:
                    if (activity != null) {
                        BottomAlbumUploadDialog dialog =
                                new BottomAlbumUploadDialog(
                                        AlbumSourceType.VIDEO_ONLY,
                                        BottomAlbumUploadDialog.BottomAlbumMode.MULTI_PICK,
                                        treeViewModel.getRootDriveId(),
                                        treeViewModel.getCurrentFileId());
                        dialog.show(activity.getSupportFragmentManager(), "");
                    }
                    break;
                case REQUEST_TAKE_PHOTO:
                    // The camera writes the photo to the file named below, because EXTRA_OUTPUT is
                    // set, rather than returning it in the result intent.
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File savePicFolder = new File(BottomFileUploadDialog.savePicDir);
                    if (!savePicFolder.exists()) {
                        // mkdirs creates the whole directory chain if it is missing.
                        savePicFolder.mkdirs();
                    }
                    // The name is the current time in milliseconds, kept in a static field of
                    // BottomFileUploadDialog so it outlives this method; a clock value of 123456
                    // gives 123456.png.
                    BottomFileUploadDialog.currentPicName = String.valueOf(System.currentTimeMillis());
                    File picFile =
                            new File(
                                    BottomFileUploadDialog.savePicDir, BottomFileUploadDialog.currentPicName + ".png");
                    // A leftover file with the same name is deleted so the camera writes a fresh
                    // one.
                    if (picFile.exists()) {
                        picFile.delete();
                    }
                    Uri picUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        String packageName = DataProviderFactory.getApplicationContext().getApplicationInfo().packageName;
                        picUri =
                                FileProvider.getUriForFile(ResourceUtil.getContext(), packageName + ".file.provider", picFile);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        picUri = Uri.fromFile(picFile);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, picUri);

                    // Started from the fragment so this fragment's onActivityResult receives
                    // takePhotoRequestCode.
                    startActivityForResult(intent, BottomFileUploadDialog.takePhotoRequestCode);
                    break;
                case REQUEST_UPLOAD_FILE:
                    FilePicker.open(this, null, true);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onFirstResume() {
        // The first load happens on first resume, after onActivityCreated has set the presenter.
        presenter.refresh();
    }

    public void onFileOpened(FileObject item) {
        updateTitle(item);
    }

    /**
     * Returns at once without a popup; otherwise clears the bottom padding, dismisses the popup
     * and drops it so showFileActionMenu builds a new one next time.
     */
    public void dismissPopup() {
        if (popupWindow == null) {
            return;
        }

        recyclerView.setPadding(0, 0, 0, 0);
        popupWindow.dismiss();
        popupWindow = null;
    }

    /**
     * With a scope the plain empty view is used and its content hint hidden; without one the
     * onboarding view is used and its five buttons start the same upload, camera and folder flows
     * as the other entry points.
     */
    public View createEmptyView() {
        if (finderPatternViewModel.hasScope()) {
            View emptyView = getLayoutInflater().inflate(R.layout.document_list_empty_view,
                    (ViewGroup) recyclerView.getParent(), false);
            View hintView = emptyView.findViewById(R.id.tvContentHint);
            if (hintView != null) {
                hintView.setVisibility(View.GONE);
            }
            return emptyView;
        } else {
            View emptyView = getLayoutInflater().inflate(R.layout.document_list_empty_view_onboarding,
                    (ViewGroup) recyclerView.getParent(), false);
            emptyView.setVisibility(finderPatternViewModel.hasScope() ? View.GONE : View.VISIBLE);

            emptyView.findViewById(R.id.upload_image).setOnClickListener(view -> uploadPicture(view));
            emptyView.findViewById(R.id.upload_video).setOnClickListener(view -> uploadVideo(view));
            emptyView.findViewById(R.id.upload_camera).setOnClickListener(view -> takePhoto(view));
            emptyView.findViewById(R.id.create_folder).setOnClickListener(view -> createFolder(view));
            emptyView.findViewById(R.id.upload_file).setOnClickListener(view -> uploadFile(view));
            return emptyView;
        }
    }

    /**
     * The subclass's own layout, inflated into content_container of the shared base layout in
     * onCreateView.
     */
    @LayoutRes
    public abstract int getLayoutResId();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // callback must already be set through setCallback at this point.
        presenter = callback.getPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK uploads anything, and the target is the root drive and folder current
        // when the result arrives, not when the picker opened.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == BottomFileUploadDialog.takePhotoRequestCode) {
                FileUploader.uploadTakenPhoto(treeViewModel.getRootDriveId(), treeViewModel.getCurrentFileId());
            } else if (requestCode == 10401) {
                // 上传选择的文件
                FileUtils.uploadPickedFiles(getContext(), data, treeViewModel.getRootDriveId(), treeViewModel.getCurrentFileId());
            }
        }
        // super runs for every result, so other handlers still see it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressed() {
        // The presenter gets the first chance; super runs only when it returns false.
        return presenter.handleBackPressed() || super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three come from the activity's ViewModelProvider, so they are shared with other
        // fragments of the same activity.
        actionBarViewModel = new ViewModelProvider(requireActivity()).get(HomeActionBarViewModel.class);
        treeViewModel = new ViewModelProvider(requireActivity()).get(DocumentTreeViewModel.class);
        finderPatternViewModel = new ViewModelProvider(requireActivity()).get(FinderPatternViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base frame is not attached here because the fragment manager adds the returned view;
        // the subclass layout is attached straight into content_container.
        rootContainer = (ViewGroup) inflater.inflate(R.layout.fragment_layout_document_base, container, false);
        ViewGroup contentContainer = rootContainer.findViewById(R.id.content_container);
        inflater.inflate(getLayoutResId(), contentContainer, true);
        return rootContainer;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews has to run before bindListeners, which uses the refreshLayout and recyclerView
        // it assigns.
        bindViews(view);
        bindListeners();
    }

    public void setCallback(DocumentContract.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onMultiChooseRequested() {
        // 判断有数据才触发多选
        BaseQuickAdapter adapter = presenter != null ? presenter.getAdapter() : null;
        // Multi-choose starts only when the presenter has an adapter holding at least one item;
        // otherwise the request is ignored.
        if (adapter != null && adapter.getData() != null && !adapter.getData().isEmpty()) {
            actionBarViewModel.showTab();
            presenter.startMultiChoose();
        }
    }

    private void updateTitle(FileObject folderObject) {
        // A null folder or the root shows an empty title; any other folder shows its name and
        // makes the label visible.
        if (folderObject == null || treeViewModel.isRootFile(folderObject)) {
            folderNameView.setText("");
        } else {
            folderNameView.setText(folderObject.getName());
            folderNameView.setVisibility(View.VISIBLE);
        }
        HomeActionBar.FolderTitle folderTitle = FileObjectUtils.getFolderTitle(folderObject);
        // Without a folder title from FileObjectUtils the action bar is hidden; otherwise the
        // title becomes its menu state.
        if (folderTitle == null) {
            actionBarViewModel.setVisible(false);
        } else {
            actionBarViewModel.getMenuState().setValue(folderTitle);
        }
    }

    @Override
    public void onSortTypeChanged(DocumentSortType sortType) {
        presenter.setSortType(sortType);
    }

    @Override
    public void onViewModeChanged(DocumentViewMode viewMode) {
        presenter.setViewMode(viewMode, true);
    }

    public void showFileActionMenu(List<FileData> data) {
        // The popup is built lazily and reused across selection changes until dismissPopup drops
        // it.
        if (popupWindow == null) {
            popupWindow = new ToolbarPopupWindow(getActivity());
        }

        if (ListUtil.isEmpty(data)) {
            popupWindow.dismiss();
            recyclerView.setPadding(0, 0, 0, 0);
        } else {
            // Five items in order: global share, download, a share/cancel toggle enabled by
            // ShareChecker for this selection, move and delete; only the first and third compute
            // their first argument, the rest pass true.
            popupWindow.e(
                    getActivity(),
                    ToolbarItems.of(
                            new ToolbarItem(ShareLaunchManager.INSTANCE.isShareGloballyEnabled(), shareClickListener, shareClickListener),
                            new ToolbarItem(true, downloadClickListener),
                            new ToolbarItem(
                                    ShareChecker.canShare(data),
                                    cancelSelectionClickListener,
                                    shareSelectionClickListener,
                                    ToolbarItems.TOGGLE_STYLE),
                            new ToolbarItem(true, moveSelectionClickListener),
                            new ToolbarItem(true, deleteSelectionClickListener)));
            // The 88dp bottom padding stays while the toolbar is shown; the empty branch and
            // dismissPopup set it back to 0.
            recyclerView.setPadding(0, 0, 0, DensityUtil.dp2px(getActivity(), 88f));
        }
    }


    @Override
    public void moveFile(FileData data) {
        // Wraps the single id in a list so a one-file move reuses openMovePage with the current
        // folder as source.
        ArrayList<String> fileIds = new ArrayList<>();
        fileIds.add(data.getFileId());
        viewCallback.openMovePage(treeViewModel.getCurrentFileId(), fileIds);
    }

    @Override
    public void deleteFile(FileData data) {
        // Passes a one-element list and null as the third argument to
        // DocumentFileActions.deleteFiles.
        DocumentFileActions.deleteFiles(getActivity(), Collections.singletonList(data), null);
    }

    @Override
    public void selectFile(FileData fileData) {
        presenter.selectFile(fileData);
    }


    public DocumentContract.ViewCallback getViewCallback() {
        return viewCallback;
    }
}
