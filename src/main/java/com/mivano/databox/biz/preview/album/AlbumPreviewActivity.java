/*
 * Full-screen album preview that pages through photos and videos in a hosted AlbumPreviewFragment,
 * with a draggable detail sheet below and a file action menu. The fragment reports each page
 * change back through PreviewListener; the activity keeps that item in currentItem, sets the
 * date/time title from it and rebuilds the detail sheet. Every sheet slide calls
 * updateSheetTranslation, which moves the preview container up so the picture stays visible above
 * the sheet. Local album deletes go through two confirmation dialogs and then delete rows from
 * MediaStore on an IO thread, while other sources hand deletion to FileActionHelper. Label edits
 * come back through onActivityResult and are written into the shared NavStore.
 */
package com.mivano.databox.biz.preview.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.dingtalkui.dark.ThemeHelper;
import com.mivano.databox.R;
import com.mivano.databox.biz.discovery.faces.FacesImageListActivity;
import com.mivano.databox.biz.preview.BasePreviewActivity;
import com.mivano.databox.biz.preview.BasePreviewFragment;
import com.mivano.databox.biz.preview.PreviewBottomSheetDialogObject;
import com.mivano.databox.biz.preview.label.EditLabelActivity;
import com.mivano.databox.biz.preview.object.FileSource;
import com.mivano.databox.idl.model.FacesModel;
import com.mivano.databox.idl.model.ImageFacesItem;
import com.mivano.databox.idl.object.file.FileObject;
import com.mivano.common.recycleview.adapter.BaseQuickAdapter;
import com.mivano.databox.util.RxUtil;
import com.mivano.databox.widgets.FileBottomSheetDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.Logger;
import unnamed.FileData;
import unnamed.ResourceUtil;
import unnamed.AlbumItem;
import unnamed.UiSchedulers;
import unnamed.BackgroundSchedulers;
import unnamed.PreviewDetailViewFactory;
import unnamed.ObservableCombiner;
import unnamed.Navigator;
import unnamed.PreviewListener;
import unnamed.ToastUtil;
import unnamed.FileObjectUtils;
import unnamed.AlbumDataSourceManager;
import unnamed.TimeFormatUtil;
import unnamed.NavStore;
import unnamed.uk4;
import unnamed.AnalyticsUtil;
import unnamed.PreviewItem2;
import unnamed.AnalyticsTracker;
import unnamed.DensityUtil;
import unnamed.SingleTask;
import unnamed.PreviewData;
import unnamed.FileActionHelper;
import unnamed.AppContext;
import unnamed.StatusBarUtil;

/**
 * title：预览界面     图片查看、视频观看 dialog或者底部抽屉
 * describe：AlbumPreviewActivity
 **/
public class AlbumPreviewActivity extends BasePreviewActivity implements PreviewListener, FileBottomSheetDialogFragment.FileOperationListener, FileBottomSheetDialogFragment.DetailPanelListener, PreviewDetailViewFactory.Listener, BasePreviewFragment.VerticalScrollDetector.VerticalScrollListener {

    /**
     * Request code for EditLabelActivity; onActivityResult only acts on results carrying this
     * code.
     */
    private static final int REQUEST_EDIT_LABEL = 1001;

    /**
     * Space kept free on each side of the title, so the title's max width is screen width minus
     * twice this in pixels.
     */
    private static final float TITLE_MARGIN_DP = 100f;

    private RelativeLayout rootContainer;
    private View backButton;
    private View infoButton;
    private TextView titleView;
    private TextView subtitleView;
    /**
     * Static entry used by the sheet's onSlide callback to forward the slide offset to this
     * activity.
     */
    public static void dispatchSlide(AlbumPreviewActivity activity, float slideOffset) {
        activity.updateSheetTranslation(slideOffset);
    }

    /**
     * Moves frameContainer up by a share of the sheet's slide so the visible image follows the
     * sheet, e.g. screenHeight 2000, peekHeight 540, offset 0.4 and a drawn image 1000 px tall
     * give translationY -400.
     */
    private void updateSheetTranslation(float slideOffset) {
        // 露出的除去底下缩略图栏的高度
        if (slideOffset > 0.5f) {
            // Beyond half the slide, which matches the 0.5 half-expanded ratio set in
            // initBottomSheet, the container keeps the translation from the last call.
            return;
        }

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        if (recyclerView == null || recyclerView.getChildCount() == 0)
            return;
        RecyclerView.ViewHolder viewHolder = null;
        View view = recyclerView.getChildAt(0);

        // Only the first attached child is checked, so the translation is based on the page
        // currently at the start of the list.
        int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        viewHolder = recyclerView.findViewHolderForAdapterPosition(pos);
        if (viewHolder == null) {
            return;
        }
        // Zoomable pages use image_view_touch and others image_view; if neither exists the height
        // stays 0 and the full free height is used.
        View imageView = viewHolder.itemView.findViewById(R.id.image_view_touch);
        if (imageView == null)
            imageView = viewHolder.itemView.findViewById(R.id.image_view);

        float show_height = 0f;
        if (imageView != null) {
            ImageView imageView1 = (ImageView) imageView;

            Matrix matrix = imageView1.getImageMatrix();

            RectF showRectF = new RectF();

            Drawable d = imageView1.getDrawable();
            if (d != null) {
                // Maps the drawable's intrinsic bounds through the image matrix to get the height
                // actually drawn on screen, less a 10 dp margin.
                showRectF.set(0, 0, d.getIntrinsicWidth(),
                        d.getIntrinsicHeight());
                matrix.mapRect(showRectF);
                show_height = showRectF.bottom - showRectF.top - DensityUtil.dp2px(this, 10);
            }
        }

        // When no drawn height is known or the image is at least as tall as screenHeight minus
        // peekHeight, the container moves by the slide share of that free height; otherwise by the
        // slide share of the drawn image height.
        if (show_height == 0 || show_height >= (screenHeight - peekHeight)) {
            if (show_height == 0)
                frameContainer.setTranslationY(-slideOffset * (screenHeight - peekHeight));
            else
                frameContainer.setTranslationY(-slideOffset * (screenHeight - peekHeight));
        } else
            frameContainer.setTranslationY(-slideOffset * (show_height));
    }

    /**
     * Second confirmation step of a local delete; its positive button passes the same list on to
     * the actual delete.
     */
    private void confirmLocalDelete(final List<AlbumItem> deleteGsItems) {
        new MaterialDialog(this, MaterialDialog.u())
                .title(R.string.album_delete_double_confirm_title_local, null)
                .message(R.string.album_delete_double_confirm_description_local, null, materialDialog -> {
                    materialDialog.lineSpacing(1.2f);
                    return null;
                })
                .positiveButton(R.string.album_delete_double_confirm_btn_confirm, null, materialDialog -> onCloudDeleteConfirmed(deleteGsItems, materialDialog))
                .negativeButton(R.string.album_delete_double_confirm_btn_abandon, null, materialDialog -> null)
                .show();
    }

    /**
     * Records the confirm click and starts the local delete; returns null for the dialog's
     * callback type.
     */
    private uk4 onCloudDeleteConfirmed(List<AlbumItem> deleteGsItems, MaterialDialog materialDialog) {
        AnalyticsTracker.trackClick("Button-delete_confirm_delete");
        deleteLocalFiles(deleteGsItems);
        return null;
    }

    /**
     * Runs one MediaStore delete per item and ORs the results, seeded with FALSE, into one flag,
     * so the flag is true when at least one delete removed a row; the done toast is then shown on
     * the main thread.
     */
    private void deleteLocalFiles(final List<AlbumItem> deleteGsItems) {
        if (null == deleteGsItems) {
            return;
        }
        ObservableCombiner.fromIterable(deleteGsItems).flatMapSingle(gs -> createLocalDeleteObservable(gs))
                .startWith(Boolean.FALSE)
                .reduce(Boolean.FALSE, (deleteSuccess, result) -> deleteSuccess || result)
                .observeOn(UiSchedulers.main())
                .doOnSuccess(deleteSuccess -> {
                    ToastUtil.showMessage(ResourceUtil.getString(R.string.yp_document_operate_delete_done));
                }).subscribe();
    }

    /**
     * Deletes the MediaStore row whose DATA column equals the item's path, from the video table
     * for videos and the image table otherwise, and emits TRUE only when at least one row was
     * removed.
     */
    private SingleTask<Boolean> createLocalDeleteObservable(AlbumItem gsItem) {
        return SingleTask.create(e -> {
            int deleteCnt = 0;
            // A null item or empty path emits FALSE without touching MediaStore.
            if (null == gsItem || TextUtils.isEmpty(gsItem.getPath())) {
                e.onSuccess(Boolean.FALSE);
                return;
            }
            if (gsItem.isVideo()) {
                String deleteSelection = MediaStore.Video.Media.DATA + "=?";
                deleteCnt = AppContext.getInstance().getApplication().getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, deleteSelection, new String[]{gsItem.getPath()});
            } else {
                String deleteSelection = MediaStore.Images.Media.DATA + "=?";
                deleteCnt = AppContext.getInstance().getApplication().getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, deleteSelection, new String[]{gsItem.getPath()});
            }
            if (deleteCnt > 0) {
                Logger.log("[DeleteView] deleteLocalAlbum count=", deleteCnt);
                e.onSuccess(Boolean.TRUE);
            } else {
                // Logs whether the file still exists on disk, to tell a missing file apart from a
                // row that was not matched.
                Logger.log("[DeleteView] deleteLocalAlbum fail, path=", gsItem.getPath(),
                        ", isFileExits=", (new File(gsItem.getPath())).exists());
                e.onSuccess(Boolean.FALSE);
            }
        }).subscribeOn(BackgroundSchedulers.io())
                .observeOn(UiSchedulers.main())
                .doOnError(e -> {
                    Logger.log("[DeleteView] deleteLocalAlbum err=", e.getMessage());
                    ToastUtil.showMessageRes(R.string.file_action_delete_exceptiion);
                })
                .onErrorReturn(e -> Boolean.FALSE);
    }

    /**
     * Sheet state drives the translation of frameContainer; bottomContainer holds the detail view
     * rebuilt by refreshBottomSheet.
     */
    private BottomSheetBehavior<View> sheetBehavior;
    private ViewGroup bottomSheet, bottomContainer, frameContainer;
    /**
     * Both heights are set in onCreate before any slide callback can read them.
     */
    private int screenHeight = 0;
    private int peekHeight = 0;
    private AlbumPreviewFragment previewFragment;
    /**
     * Item of the page last reported by the fragment; may be null, and the menu, tracking, label
     * and sheet methods check or rely on it.
     */
    private PreviewItem2 currentItem;

    public boolean isLoaded;
    private FileSource fileSource;
    /**
     * Hands previewData to the shared NavStore instead of the intent, and starts nothing when the
     * context is not a live Activity or the data is null.
     */
    public static void start(Context context, PreviewData previewData) {
        if (!(context instanceof Activity) || !DensityUtil.isActivityAlive((Activity) context)) {
            Logger.logLine("[NavUtil]nav2PreviewActivity param error");
            return;
        }
        if (null == previewData) {
            Logger.logLine("[NavUtil]nav2PreviewActivity param error");
            return;
        }
        NavStore.getInstance().setPreviewData(previewData);
        Intent intent = new Intent(context, AlbumPreviewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    private void closePage() {
        finish();
    }

    private void onBackClick(View view) {
        closePage();
    }

    /**
     * From any state other than collapsed, including the initial hidden state, the info button
     * collapses the sheet; only from collapsed does it open to half height.
     */
    private void toggleBottomSheet(View view) {
        if (sheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED)
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        else
            sheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
    }

    /**
     * Splits the formatted creation time at spaces: the first part goes to the title and the
     * second to the subtitle.
     */
    private void setTitles(long time) {
        String date = null;
        String why = null;
        try {
            String dateAndTime = TimeFormatUtil.formatDateTime(ResourceUtil.getContext(), time);
            if (null != dateAndTime) {
                // With fewer than two parts the second index throws and is caught, leaving the
                // subtitle text null.
                why = dateAndTime.split(" ")[0];
                date = dateAndTime.split(" ")[1];
            }
        } catch (Exception e) {
            Logger.logError("AlbumPreviewActivity", "setTitles", e);
        }

        if (null != titleView)
            titleView.setText(why);
        if (null != subtitleView)
            subtitleView.setText(date);
    }

    @Override
    public void onEditLabel() {
        EditLabelActivity.start(this, currentItem.getFileObject(), REQUEST_EDIT_LABEL);
    }

    @Override
    public String getPageName2() {
        return "Page_file_detail";
    }

    @Override
    public String getPageTrackId() {
        return "smartdrive.b94129020";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_album_preview;
    }

    /**
     * Stores the item even when null, so later actions on a null page stop early.
     */
    @Override
    public void onPageChanged(PreviewItem2 item, int position, int count) {
        currentItem = item;
        if (item == null) {
            return;
        }

        item.getFileObject().getName();
        setTitles(item.getFileObject().getCreatedAt());

        // 刷新底部弹窗菜单
        refreshBottomSheet();
    }

    /**
     * Tapping the page closes an open detail sheet to the collapsed state.
     */
    @Override
    public void onPreviewItemClick(BaseQuickAdapter adapter, View view, int position, PreviewItem2 item) {
        if (sheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Refreshes only when the updated item has the same file object as the page on screen,
     * compared with equals.
     */
    @Override
    public void onItemUpdated(PreviewItem2 item) {
        if (currentItem != null && item != null && Objects.equals(currentItem.getFileObject(), item.getFileObject())) {
            setTitles(currentItem.getFileObject().getCreatedAt());
            refreshBottomSheet();
        }
    }

    /**
     * Album files report under a separate button id; the track id and page name are sent with file
     * parameters from AnalyticsUtil.
     */
    private void trackDetailMore() {
        if (currentItem == null) {
            return;
        }
        String pageName = getPageTrackId();
        String pageId = getPageName2();
        String buttonId = "Button-file_detail_more";

        if (FileObjectUtils.isAlbumFile(currentItem.getFileObject())) {
            buttonId = "Button-albumfile_detail_more";
        }

        String eventId = AnalyticsUtil.getFileParams(currentItem.getFileObject());

        AnalyticsTracker.trackPageClick(pageName, pageId, buttonId, eventId);
    }

    /**
     * Opens the action menu for the current page; the panel listener is set so hiding the detail
     * panel calls back into onDetailHidden.
     */
    public void showFileMenu() {
        if (currentItem == null) {
            return;
        }
        trackDetailMore();
        FileData fileData = new FileData(currentItem.getFileObject());
        FileBottomSheetDialogFragment dialogFragment = new FileBottomSheetDialogFragment(this, fileData, false, fileSource);
        dialogFragment.show(getSupportFragmentManager(), null);
        dialogFragment.detailPanelListener = this;
    }

    /**
     * For local album files the first dialog shows how many items were found (0 or 1) before the
     * second confirmation; every other source deletes through FileActionHelper.
     */
    @Override
    public void deleteFile(FileData file) {
        if (fileSource == FileSource.ALBUM_LOCAL) {
            ArrayList<AlbumItem> deleteGsItems = new ArrayList<>();
            // Looks up the local album entry by the media id and path stored on the file object.
            AlbumItem gsItem = AlbumDataSourceManager.getInstance().findLocalItem(FileObjectUtils.getLocalMediaId(file.getFileObject()), FileObjectUtils.getLocalMediaPath(file.getFileObject()));
            if (null != gsItem) {
                deleteGsItems.add(gsItem);
            }

            ArrayList<AlbumItem> finalDeleteGsItems = deleteGsItems;
            new MaterialDialog(this, MaterialDialog.u())
                    .message(null, String.format(ResourceUtil.getString(R.string.album_local_delete_dialog_message), finalDeleteGsItems.size()),
                            materialDialog -> {
                                materialDialog.lineSpacing(1.2f);
                                return null;
                            })
                    .positiveButton(R.string.album_action_delete, null, materialDialog -> onLocalDeleteConfirmed(finalDeleteGsItems, materialDialog))
                    .negativeButton(R.string.album_delete_cancel, null, null)
                    .show();
        } else {
            FileActionHelper.deleteFiles(this, java.util.Collections.singletonList(file), null);
        }
    }

    /**
     * Closes the first dialog and opens the second confirmation with the same list.
     */
    private uk4 onLocalDeleteConfirmed(ArrayList<AlbumItem> finalDeleteGsItems, MaterialDialog materialDialog) {
        AnalyticsTracker.trackClick("Button-delete_confirm_local");
        confirmLocalDelete(finalDeleteGsItems);
        materialDialog.dismiss();
        return null;
    }

    /**
     * Vault files show a not-supported toast; others open the move screen with a one-element id
     * list and the file's drive id.
     */
    @Override
    public void moveFile(FileData file) {
        if (null == file)
            return;
        if (fileSource == FileSource.VAULT) {
            ToastUtil.showMessageRes(R.string.safe_file_not_support_operation);
        } else {
            ArrayList<String> uuids = new ArrayList<>();
            uuids.add(file.getFileId());
            Navigator.navigateToMove(this, file.getDriveId(), uuids);
        }
    }

    @Override
    public void setFileSource(FileSource fileSource) {
        this.fileSource = fileSource;
    }

    /**
     * Only successful results with data are handled; a returned label edit updates the labels for
     * that file id in NavStore.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || null == data)
            return;
        switch (requestCode) {
            case REQUEST_EDIT_LABEL:
                // 获取更新编辑后，返回的目录item
                FileObject resultFileObject = (FileObject) data.getSerializableExtra("result_file_label");
                if (null == resultFileObject) {
                    return;
                }
                NavStore.getInstance().updateLabels(resultFileObject.getFileId(), resultFileObject.getLabels());
                break;
            default:
                break;
        }
    }

    /**
     * Sets the status bar colour and light icons again, replacing the black bar set in onCreate,
     * before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        StatusBarUtil.setStatusBarColor(this, R.color.aliuser_bg_color);
        StatusBarUtil.setLightStatusBar(this, true);
        super.onDestroy();
    }

    @Override
    public void onFileUpdated(FileData file) {

    }

    /**
     * Lays content out as if the navigation bar were hidden, so the preview can extend behind it.
     */
    @Override
    public void showSystemUi() {
        if (null == getWindow()) {
            return;
        }
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;

        getWindow().getDecorView().setSystemUiVisibility(flag);
        ThemeHelper.j();
    }

    /**
     * Heights are measured first because slide handling uses them; the fragment is added before
     * the sheet is set up, and initFragment also assigns frameContainer, which
     * updateSheetTranslation moves.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenHeight = DensityUtil.getDisplayMetrics(this).heightPixels;
        // 180 dp in pixels, e.g. 540 at density 3; subtracted from screenHeight to get the free
        // height used for the container translation.
        peekHeight = DensityUtil.dp2px(this, 180);

        showSystemUi();

        initFragment();

        initBottomSheet();
        // 预览时沉浸式状态栏
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        StatusBarUtil.setLightStatusBar(this, false);
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        backButton = this.findViewById(R.id.action_back);
        infoButton = this.findViewById(R.id.ivActionInfo);
        titleView = this.findViewById(R.id.file_preview_title);
        subtitleView = this.findViewById(R.id.file_preview_subtitle);

        // For example a 1080 px wide screen at density 3 leaves 1080 - 2 * 300 = 480 px for the
        // title.
        int maxWidth = DensityUtil.getDisplayMetrics(this).widthPixels -
                (DensityUtil.dp2px(this, TITLE_MARGIN_DP)) * 2;
        titleView.setMaxWidth(maxWidth);

        // The info button uses throttled clicks so quick repeated taps do not toggle the sheet
        // several times.
        RxUtil.throttleClick(this.infoButton, view -> {
            AlbumPreviewActivity.this.toggleBottomSheet(view);
        });

        backButton.setOnClickListener(view -> AlbumPreviewActivity.this.onBackClick(view));
    }

    @Override
    public void initAnimations() {
        super.initAnimations();
        rootContainer = this.findViewById(R.id.rl_container);
        rootContainer.setBackgroundColor(0xFF000000);
    }

    private void initBottomSheet() {
        bottomSheet = this.findViewById(R.id.bottomSheet);
        bottomContainer = this.findViewById(R.id.bottom_container);
        sheetBehavior = BottomSheetBehavior.from(bottomSheet);

        // Turning off fit-to-contents lets the 0.5 half-expanded ratio act as a real stop; peek
        // height 0 and the hidden state keep the sheet off screen until opened.
        sheetBehavior.setFitToContents(false);
        sheetBehavior.setHalfExpandedRatio(0.5f);
        sheetBehavior.setPeekHeight(0);
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                AlbumPreviewActivity.dispatchSlide(AlbumPreviewActivity.this, slideOffset);
            }
        });
    }

    /**
     * Opens the photo list for the tapped face group, using the face thumbnail as the group cover.
     */
    @Override
    public void onFaceClick(FacesModel facesModel) {
        final ImageFacesItem imageFacesItem = new ImageFacesItem();
        imageFacesItem.groupId = facesModel.getFaceGroupId();
        imageFacesItem.groupCoverUrl = facesModel.getFaceThumbnail();
        FacesImageListActivity.launch(this, imageFacesItem);
    }

    /**
     * Falls back to an empty Bundle because AlbumPreviewFragment.newInstance throws on null
     * arguments.
     */
    private void initFragment() {
        Bundle arguments = getIntent().getExtras();
        if (null == arguments) {
            arguments = new Bundle();
        }
        previewFragment = AlbumPreviewFragment.newInstance(arguments);
        frameContainer = this.findViewById(R.id.frame_container);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_container, previewFragment)
                .commit();
    }

    /**
     * Builds a fresh detail view from the current file object and replaces whatever
     * bottomContainer held.
     */
    private void refreshBottomSheet() {
        if (null == currentItem) {
            return;
        }

        PreviewBottomSheetDialogObject sheetDialogObject = PreviewBottomSheetDialogObject.fromFileObject(currentItem.getFileObject());

        View view = PreviewDetailViewFactory.createView(this, sheetDialogObject, this);
        bottomContainer.removeAllViews();
        bottomContainer.addView(view);
    }

    /**
     * After the detail panel hides, the sheet is rebuilt and reopened at half height.
     */
    @Override
    public void onDetailHidden() {

        refreshBottomSheet();

        sheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
    }

    /**
     * Scrolling with dy below zero collapses the sheet and dy above zero opens it to half height;
     * returns true only when it changed the state, false when the sheet was already there or not
     * yet set up.
     */
    @Override
    public boolean onVerticalScroll(float dy) {

        if (null != bottomContainer && null != sheetBehavior) {

            if (dy < 0 && sheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
                // 隐藏
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                return true;
            } else if (dy > 0 && sheetBehavior.getState() != BottomSheetBehavior.STATE_HALF_EXPANDED) {
                // 显示
                sheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);

                return true;
            }
        }
        return false;
    }
}
