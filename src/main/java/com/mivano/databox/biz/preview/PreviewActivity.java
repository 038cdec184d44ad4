/*
 * Hosts a PreviewFragment that pages through files, and reacts to its PreviewListener callbacks by
 * updating the title, an "index/total" subtitle, the background colour and the toolbar buttons.
 * The launching intent's extras are forwarded to the fragment, while launch itself hands the
 * PreviewData over through NavStore. The currentItem field, set on each page change, is the shared
 * state read by taps, restore, delete, the details sheet and analytics. Recycle-bin sources show
 * restore and delete buttons instead of the more button. Other sources open a
 * FileBottomSheetDialogFragment, whose delete and navigate callbacks come back to this activity.
 */
package com.mivano.databox.biz.preview;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mivano.databox.R;
import com.mivano.databox.biz.preview.object.FileSource;
import com.mivano.databox.idl.AbstractApiEventListener;
import com.mivano.databox.idl.model.FileModel;
import com.mivano.common.recycleview.adapter.BaseQuickAdapter;
import com.mivano.databox.util.RxUtil;
import com.mivano.databox.widgets.FileBottomSheetDialogFragment;
import com.mivano.databox.widgets.TextViewMarquees;
import com.mivano.databox.widgets.ToolbarPopupWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import unnamed.Logger;
import unnamed.FileData;
import unnamed.Navigator;
import unnamed.PreviewListener;
import unnamed.ToastUtil;
import unnamed.FileObjectUtils;
import unnamed.NavStore;
import unnamed.AnalyticsUtil;
import unnamed.PreviewItem2;
import unnamed.AnalyticsTracker;
import unnamed.DensityUtil;
import unnamed.PreviewData;
import unnamed.ApiClient;
import unnamed.UserSession;
import unnamed.StringBuilderUtils;
import unnamed.FileActionHelper;

public class PreviewActivity extends BasePreviewActivity implements PreviewListener,
        FileBottomSheetDialogFragment.FileOperationListener,
        BasePreviewFragment.TapGestureDetector.TapListener {

    /**
     * When the launching intent carries true under this key, pressing back first navigates to the
     * main screen and then finishes this activity.
     */
    public static final String KEY_BACK_MAIN = "key_back_main";
    private static final String BOTTOM_SHEET_TAG = "FileBottomSheetDialogFragment";

    private RelativeLayout rootLayout;
    private View backButton;
    private TextViewMarquees titleView;
    private TextView subtitleView;
    private View moreButton;
    /**
     * Item of the page last reported through onPageChanged; it stays null until the fragment
     * reports its first page.
     */
    private PreviewItem2 currentItem;
    private ToolbarPopupWindow popupWindow;
    private View operationLayout;
    private ValueAnimator fadeToDarkAnimator;
    private ValueAnimator fadeToLightAnimator;
    /**
     * Records which fade ran last, so onPageChanged only starts an animation when the background
     * actually has to change.
     */
    private boolean isDarkBackground;
    /**
     * Set by onFileSourceChanged. It decides whether a delete from the details sheet goes to
     * deleteFiles (vault) or trashFiles (all other sources).
     */
    private FileSource fileSource;
    private PreviewFragment previewFragment;
    private FileBottomSheetDialogFragment bottomSheetDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_preview;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showSystemUi();
        initPreviewFragment();
    }

    private void initPreviewFragment() {
        Bundle arguments = getIntent().getExtras();
        // Null extras are replaced by an empty bundle because PreviewFragment.newInstance throws
        // IllegalArgumentException on null.
        arguments = arguments == null ? new Bundle() : arguments;

        previewFragment = PreviewFragment.newInstance(arguments);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, previewFragment)
                .commit();
    }

    @Override
    public void onDestroy() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        super.onDestroy();
    }

    @Override
    public boolean onSingleTapUp(@NotNull MotionEvent e) {
        // Only previewable items consume the tap. After onPreviewTap runs, the fragment resyncs
        // its adapter's full-screen mode. Returning false leaves the event to other handlers.
        if (isPreviewable(currentItem)) {
            onPreviewTap(currentItem);
            if (previewFragment != null) {
                previewFragment.updateAdapterMode();
            }
            return true;
        }

        return false;
    }

    @Override
    public void initActionBar() {
        super.initActionBar();

        backButton = findViewById(R.id.action_back);
        moreButton = findViewById(R.id.action_button_more);
        operationLayout = findViewById(R.id.layoutOperation);
        titleView = findViewById(R.id.file_preview_title);
        subtitleView = findViewById(R.id.file_preview_subtitle);

        // The title may use the screen width minus 100dp on each side. For example, a 1080px
        // screen at density 3 gives 1080 - 300 * 2 = 480px.
        int maxWidth = DensityUtil.getDisplayMetrics(this).widthPixels - DensityUtil.dp2px(this, 100.0F) * 2;
        titleView.setMaxWidth(maxWidth);

        RxUtil.setDebouncedPlatformClickListener(moreButton, this::onMoreClick);
        backButton.setOnClickListener(this::onBackClick);
    }

    @Override
    public void initAnimations() {
        super.initAnimations();

        rootLayout = findViewById(R.id.rl_container);
        // Both animators drive rootLayout's backgroundColor over 500ms. ArgbEvaluator interpolates
        // each colour channel rather than the raw int.
        fadeToDarkAnimator = ObjectAnimator.ofInt(rootLayout, "backgroundColor", 0xFFFFFFFF, 0xFF000000);
        fadeToDarkAnimator.setDuration(500);
        fadeToDarkAnimator.setEvaluator(new ArgbEvaluator());

        fadeToLightAnimator = ObjectAnimator.ofInt(rootLayout, "backgroundColor", 0xFF000000, 0xFFFFFFFF);
        fadeToLightAnimator.setDuration(500);
        fadeToLightAnimator.setEvaluator(new ArgbEvaluator());
        // Starting the white fade here gives the screen a light background at first, which matches
        // isDarkBackground's initial false.
        fadeToLightAnimator.start();
    }

    @Override
    public void onPageChanged(PreviewItem2 item, int index, int totalCount) {
        currentItem = item;
        refreshTitle(item);

        // The subtitle is one-based: index 2 of 5 items shows "3/5".
        String subtitle = StringBuilderUtils.concat(index + 1, "/", totalCount);
        setSubtitleText(subtitle);

        boolean previewable = isPreviewable(item);
        // This runs only while the bars are visible. Previewable items need a dark background and
        // others a light one, and the fade starts only on a mismatch.
        if (isBarVisible()) {
            if (previewable && !isDarkBackground) {
                onBarVisibilityChanged(true);
            } else if (!previewable && isDarkBackground) {
                onBarVisibilityChanged(false);
            }
        }
    }

    @Override
    public void onBarVisibilityChanged(boolean darkBackground) {
        // true fades to black and false fades to white, and the flag is updated to match so later
        // page changes compare against it.
        if (darkBackground) {
            fadeToDarkAnimator.start();
            isDarkBackground = true;
        } else {
            fadeToLightAnimator.start();
            isDarkBackground = false;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position, PreviewItem2 item) {
        onPreviewTap(item);
    }

    @Override
    public void onFileSourceChanged(FileSource fileSource) {
        // Recycle-bin files get the restore/delete bar with its buttons rebound, and the more
        // button is hidden. Any other source reverses this.
        this.fileSource = fileSource;
        if (fileSource == FileSource.RECYCLE_BIN) {
            moreButton.setVisibility(View.GONE);
            operationLayout.setVisibility(View.VISIBLE);
            bindOperationButtons(operationLayout);
        } else {
            moreButton.setVisibility(View.VISIBLE);
            operationLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFileUpdated(PreviewItem2 item) {
        if (currentItem == null || item == null) {
            return;
        }
        // The title is refreshed only when the updated item's file equals the current one under
        // Objects.equals, so updates for other pages are ignored.
        if (Objects.equals(currentItem.getFile(), item.getFile())) {
            refreshTitle(item);
        }
    }

    private void onMoreClick(View view) {
        showDetails();
    }

    private void onBackClick(View view) {
        goBack();
    }

    private void onRestoreClick(View view) {
        if (currentItem == null) {
            return;
        }
        List<FileData> fileDataList = new ArrayList<>();
        fileDataList.add(new FileData(currentItem.getFile()));
        // Restores just the current file. On success, the toast depends on whether the file's
        // drive is the user's default drive, and the activity then finishes. The drive is read
        // again through getCurrentItem when the callback runs.
        ApiClient.getInstance().restoreFiles(fileDataList, new AbstractApiEventListener<List<FileModel>>() {
            @Override
            public void onSuccess(List<FileModel> result) {
                String userDriveId = UserSession.getInstance().getDefaultDriveId();
                String fileDriveId = getCurrentItem(PreviewActivity.this).getFile().getDriveId();

                if (userDriveId.equals(fileDriveId)) {
                    ToastUtil.show(R.string.yp_document_operate_restore_done_file);
                } else {
                    ToastUtil.show(R.string.yp_document_operate_restore_done_album);
                }
                PreviewActivity.this.finish();
            }

            @Override
            public void onException(String exceptionCode, String errorMessage) {
                super.onException(exceptionCode, errorMessage);
                Logger.logFailure("PreviewActivity", "showRecycleDeleteButton", exceptionCode, errorMessage);
            }
        });
    }

    private void onDeleteClick(View view) {
        if (currentItem == null) {
            return;
        }
        List<FileData> fileDataList = new ArrayList<>();
        fileDataList.add(new FileData(currentItem.getFile()));
        // Goes through FileActionHelper.deleteFiles with no result callback, unlike the trash path
        // used by onDeleteFile for non-vault files.
        FileActionHelper.deleteFiles(this, fileDataList, null);
    }

    public static PreviewItem2 getCurrentItem(PreviewActivity activity) {
        return activity.currentItem;
    }

    public static void launch(Context context, PreviewData data) {
        // Null data is logged and dropped. Otherwise the data goes into NavStore instead of the
        // intent, and SINGLE_TOP reuses an instance already at the top of the stack.
        if (data == null) {
            Logger.logMessage("[NavUtil]nav2PreviewActivity param error");
            return;
        }
        NavStore.getInstance().put(data);
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        // The main screen is opened only when the flag is present and true. super is called in
        // every case, so this activity always finishes.
        if (intent != null && intent.getBooleanExtra(KEY_BACK_MAIN, false)) {
            Navigator.navigateToMain(PreviewActivity.this, null);
        }
        super.onBackPressed();
    }

    private void goBack() {
        onBackPressed();
    }

    private void showDetails() {
        // The click is tracked before the sheet opens, using the page name and track id of the
        // current item.
        trackDetailsClick();
        showFileDetailsSheet();
    }

    private void bindOperationButtons(View operationLayout) {
        operationLayout.findViewById(R.id.ivRestore).setOnClickListener(this::onRestoreClick);
        operationLayout.findViewById(R.id.ivDelete).setOnClickListener(this::onDeleteClick);
    }

    private void setSubtitleText(String subtitle) {
        if (subtitleView != null) {
            subtitleView.setText(subtitle);
        }
    }

    private void setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    private void showFileDetailsSheet() {
        FileData fileData = new FileData(currentItem.getFile());
        // This activity is passed as the sheet's operation listener, together with the current
        // fileSource, so the sheet's delete and navigate actions return to onDeleteFile and
        // onNavigateFile.
        bottomSheetDialog = new FileBottomSheetDialogFragment(this, fileData, false, fileSource);
        bottomSheetDialog.setEntrance("file_details");
        bottomSheetDialog.show(getSupportFragmentManager(), BOTTOM_SHEET_TAG);
    }

    private void trackDetailsClick() {
        if (currentItem == null || currentItem.getFile() == null) {
            return;
        }
        // Album files report "Button-albumfile_detail_more" and other files report
        // "Button-file_detail_more". Nothing is tracked without a current file.
        AnalyticsTracker.trackClick(getPageTrackId(), getPageName2(),
                FileObjectUtils.isAlbumFile(currentItem.getFile()) ? "Button-albumfile_detail_more" : "Button-file_detail_more",
                AnalyticsUtil.buildFileParams(currentItem.getFile()));
    }

    @Override
    public void onDeleteFile(FileData fileData) {
        // Vault files are deleted through deleteFiles. Every other source moves the single file to
        // the trash through trashFiles.
        if (FileSource.VAULT == fileSource) {
            FileActionHelper.deleteFiles(this, Collections.singletonList(fileData), null);
        } else {
            FileActionHelper.trashFiles(this, Collections.singletonList(fileData), null);
        }
    }

    @Override
    public void onNavigateFile(FileData fileData) {
        if (fileData == null) {
            return;
        }
        // The target is opened in the file's drive with a one-element list holding its file id. A
        // null file is ignored.
        ArrayList<String> fileIds = new ArrayList<>();
        fileIds.add(fileData.getFileId());
        Navigator.navigateWithFiles(this, fileData.getDriveId(), fileIds);
    }

    @Override
    public void onFileAction(FileData fileData) {

    }

    @Override
    public String getPageName2() {
        if (currentItem == null) {
            return "Page_file_detail";
        }

        if (FileObjectUtils.isAlbumFile(currentItem.getFile())) {
            return "Page_albumfile_detail";
        }

        return "Page_file_detail";
    }

    @Override
    public String getPageTrackId() {
        if (currentItem == null) {
            return "smartdrive.b94129020";
        }

        if (FileObjectUtils.isAlbumFile(currentItem.getFile())) {
            return "smartdrive.b27031777";
        }
        return "smartdrive.b94129020";
    }

    private void refreshTitle(PreviewItem2 item) {
        // A null item clears the title to an empty string instead of leaving the previous file's
        // name.
        setTitleText(item != null ? item.getFile().getName() : "");
    }
}
