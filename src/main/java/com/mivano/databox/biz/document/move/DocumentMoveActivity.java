/*
 * Screen for choosing a destination folder for a move, driven by a MoveContract presenter built
 * from the launch intent. The activity holds only views. Its anonymous MoveContract.View callback
 * applies list adapters, titles, empty and error states and the action item's state when the
 * presenter asks. Clicks on rows, back, the error view and the popup items are forwarded to the
 * presenter. The popup is created the first time the window gains focus and holds two items, new
 * folder and the move action; the callback updates the action item by index. A chosen folder id is
 * returned as the activity result, and failed moves are shown in an alert that finishes the
 * activity when it closes.
 */
package com.mivano.databox.biz.document.move;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;
import com.mivano.databox.base.ViewBindingExtKt;
import com.mivano.databox.biz.BaseActivity;
import com.mivano.databox.biz.document.folder.BottomFolderCreateDialog;
import com.mivano.databox.databinding.ActivityDocumentMoveBinding;
import com.mivano.common.recycleview.adapter.BaseQuickAdapter;
import com.mivano.databox.recycleview.adapter.listener.OnItemClickListener;
import com.mivano.databox.widgets.ToolbarPopupWindow;

import java.util.ArrayList;
import java.util.List;

import unnamed.FileData;
import unnamed.MoveContract;
import unnamed.MovePresenter;
import unnamed.MoveParams;
import unnamed.ResourceUtil;
import unnamed.CreateFolderEvent;
import unnamed.ToastUtil;
import unnamed.LaunchSource;
import unnamed.EventBusUtils;
import unnamed.DensityUtil;
import unnamed.CloseEvent;

public class DocumentMoveActivity extends BaseActivity {

    /**
     * launch writes most of these keys, and the whole intent is handed to the presenter;
     * RESULT_SELECTED_FOLDER_ID keys the folder id in the returned result.
     */
    public static final String EXTRA_MODE = "key_mode";
    public static final String EXTRA_CURRENT_FOLDER_FILE_ID = "key_current_folder_file_id";
    public static final String EXTRA_CURRENT_FOLDER_DRIVE_ID = "key_current_folder_drive_id";
    public static final String EXTRA_SELECTED_FILE_ID_LIST = "key_selected_file_id_list";
    public static final String EXTRA_ACTION_TITLE = "key_action_title";
    public static final String EXTRA_ACTION_THUMB = "key_action_thumb";
    public static final String EXTRA_ACTION_THUMB_RES = "key_action_thumb_res";
    public static final String RESULT_SELECTED_FOLDER_ID = "result_selected_folder_id";
    public static final String EXTRA_STARTER_HASHCODE = "key_starter_hashcode";

    private ActivityDocumentMoveBinding binding;

    private MoveContract.Presenter presenter;
    private View emptyView;
    private View errorView;

    /**
     * Reused in updateTitleBar to measure title strings at the title view's text size.
     */
    private final TextPaint textPaint = new TextPaint();

    /**
     * Stays null until the window first gains focus; callbacks that run earlier only update
     * actionItem.
     */
    @Nullable
    private ToolbarPopupWindow popupWindow;
    /**
     * Second popup entry, at index 1. It is kept as a field so e2 and D2 can change its label,
     * colours and enabled state, then push it with updateItem(1, ...) or leave it to be picked up
     * when the popup is first built.
     */
    private final ToolbarPopupWindow.ToolbarItem actionItem = new ToolbarPopupWindow.ToolbarItem();

    /**
     * Order matters: the new-folder item sits at index 0 and actionItem at index 1, the index the
     * callback updates. Only actionItem's title and click listener are set here, so a label or
     * enabled state set earlier is kept.
     */
    private void initPopupWindow() {
        popupWindow = new ToolbarPopupWindow(this);
        List<ToolbarPopupWindow.ToolbarItem> items = new ArrayList<>();

        ToolbarPopupWindow.ToolbarItem createFoldItem = new ToolbarPopupWindow.ToolbarItem();
        createFoldItem.setTitle(getString(R.string.Folder))
                .setIconColorRes(R.color.ui_context_primary)
                .setLabel(getString(R.string.bottom_dialog_new_folder))
                .setTextColorRes(R.color.ui_context_primary)
                .setClickListener(this::onCreateFolderClicked);
        items.add(createFoldItem);

        actionItem.setTitle(getString(R.string.ArrowRightCircle))
                .setClickListener(this::onCloseClicked);
        items.add(actionItem);
        popupWindow.show(this, items);
    }

    private void initListeners() {
        binding.navLayout.setOnClickListener(this::onBackButtonClicked);
        binding.cancelText.setOnClickListener(this::onCancelClicked);

        // A row's FileData is passed to presenter.j0 through its f() value; a null item is
        // ignored.
        binding.recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                FileData fileData = (FileData) adapter.getItem(position);
                if (fileData == null) {
                    return;
                }
                presenter.j0(fileData.f());
            }
        });
    }

    private void initPresenter() {
        // Built last in onCreate, because the callback it receives reads binding and the empty and
        // error views.
        presenter = new MovePresenter(callback, getIntent());
    }

    private void initViews() {
        // Inflated against the list's parent without attaching, so the views get that parent's
        // layout params and stay detached until set as the empty view.
        emptyView = getLayoutInflater().inflate(R.layout.document_list_empty_view, (ViewGroup) binding.recyclerView.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.rv_document_error_view, (ViewGroup) binding.recyclerView.getParent(), false);
        errorView.setOnClickListener(this::onErrorViewClicked);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Presenter-facing view; most UI methods return early when isActive reports false, so
     * presenter calls that arrive too late change nothing.
     */
    private final MoveContract.View callback = new MoveContract.View() {

        @Override
        public void I0(MoveContract.Presenter presenter) {

        }

        @Override
        public void d1(@NonNull final DocumentMoveAdapter adapter) {
            if (!isActive()) {
                return;
            }
            binding.recyclerView.setAdapter(adapter);
        }

        @Override
        public RecyclerView i() {
            return binding.recyclerView;
        }

        @Override
        public ImageView f1() {
            return binding.fileThumb;
        }

        @Override
        public void F1(String title, String pathText) {
            if (!isActive()) {
                return;
            }
            binding.navLayout.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            // Posted so the measurement runs after layout, when getLeft returns real positions.
            binding.cancelText.post(() -> updateTitleBar(pathText, title));
        }

        // Fits the back-navigation label beside the centred path title. Example: screen 1080 px,
        // cancelText at x=900, so margin 180 and path title capped at 720. If the path measures
        // 500: remainWidth = (1080 - 500) / 2 - navTitle left - padding, e.g. 290 - 40 - 48 = 202.
        // With a back label 60 wide (threshold 90): a 150-wide title shows in full, a 300-wide
        // title is capped at 202, below 90 the back label shows, below 60 nothing.
        private void updateTitleBar(String pathText, String title) {
            textPaint.setTextSize(binding.titleText.getTextSize());
            int screenWidth = DensityUtil.c(DocumentMoveActivity.this).widthPixels;
            int margin = screenWidth - binding.cancelText.getLeft();
            int titleMaxWidth = screenWidth - margin * 2;
            binding.titleText.setMaxWidth(titleMaxWidth);
            binding.titleText.setText(pathText);
            float title1Width = textPaint.measureText(pathText) >= titleMaxWidth ? titleMaxWidth : textPaint.measureText(pathText);
            float padding = getResources().getDimension(R.dimen.dp16);
            float remainWidth = (screenWidth - title1Width) / 2 - binding.navTitleText.getLeft() - padding;
            String backText = getString(R.string.btn_back);
            float backWidth = textPaint.measureText(backText);
            float navTitleWidth = textPaint.measureText(title);
            double maxNavTitleWidth = backWidth * 1.5;
            // Clears any width cap left by an earlier call before a branch is chosen.
            binding.navTitleText.setMaxWidth(Integer.MAX_VALUE);
            if (remainWidth >= navTitleWidth) {
                binding.navTitleText.setText(title);
            } else if (remainWidth >= maxNavTitleWidth) {
                binding.navTitleText.setMaxWidth((int) remainWidth);
                binding.navTitleText.setText(title);
            } else if (remainWidth >= backWidth) {
                binding.navTitleText.setText(backText);
            } else {
                binding.navTitleText.setText("");
            }
        }

        @Override
        public void V1(String text) {
            if (!isActive()) {
                return;
            }
            binding.subTitleText.setText(text);
        }

        @Override
        public void v2(String title, String message) {
            if (!isActive()) {
                return;
            }
            ToastUtil.r(message);
        }

        @Override
        public void m0(String defaultName) {
            if (!isActive()) {
                return;
            }
            // The string passed in becomes the new folder's parent id, with the drive id taken
            // from the launch intent; it also serves as the fragment tag.
            new BottomFolderCreateDialog(defaultName, DocumentMoveActivity.this.getIntent().getStringExtra(EXTRA_CURRENT_FOLDER_DRIVE_ID)).show(getSupportFragmentManager(), defaultName);
        }

        @Override
        public void K0(String fileId) {
            // Returns the chosen folder id with RESULT_OK to the caller that launched this screen,
            // then closes.
            Intent intent = new Intent();
            intent.putExtra(DocumentMoveActivity.RESULT_SELECTED_FOLDER_ID, fileId);
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        public void a2(List<FileData> failedFileList, int totalMoveCount) {
            if (!isActive()) {
                return;
            }
            String failedSummary = MoveHelper.joinFileNames(failedFileList);

            // The difference between the total and failed counts picks the wording. Total 5 with 2
            // failed gives 3: the partial title, and a message with the joined names and 2. Total
            // 2 with 2 failed gives 0: the complete title formatted with 2.
            int failedCount = totalMoveCount - failedFileList.size();

            String title = failedCount > 0 ? ResourceUtil.h(R.string.yp_document_operate_move_failed_title_partial)
                    : String.format(ResourceUtil.h(R.string.yp_document_operate_move_failed_title_complete), failedFileList.size());

            String message = failedCount > 0 ? String.format(ResourceUtil.h(R.string.yp_document_operate_move_failed_content_partial), failedSummary, failedFileList.size())
                    : String.format(ResourceUtil.h(R.string.yp_document_operate_move_failed_content_complete), failedSummary);

            // Closing the alert, by button or otherwise, finishes the activity.
            new AlertDialog.Builder(DocumentMoveActivity.this)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.got_it, null)
                    .setOnDismissListener(dialog -> onDialogDismissed(dialog))
                    .show();
        }

        private void onDialogDismissed(DialogInterface dialog) {
            finish();
        }

        @Override
        public boolean isActive() {
            return DensityUtil.f(DocumentMoveActivity.this);
        }

        @Override
        public void a() {
            if (!isActive()) {
                return;
            }
            // Shows errorView as the empty view of the object presenter.e() returns; tapping it
            // calls presenter.h0(true).
            presenter.e().setEmptyView(errorView);
        }

        @Override
        public void b() {
            if (!isActive()) {
                return;
            }
            presenter.e().setEmptyView(emptyView);
        }

        @Override
        public void e2(boolean enabled) {
            if (!isActive()) {
                return;
            }
            // Tertiary colours mark the action as disabled; the item is pushed to the popup only
            // once the popup exists.
            actionItem.setEnabled(enabled);
            if (enabled) {
                actionItem.setIconColorRes(R.color.ui_context_primary)
                        .setTextColorRes(R.color.ui_context_primary);
            } else {
                actionItem.setIconColorRes(R.color.ui_context_tertiary)
                        .setTextColorRes(R.color.ui_context_tertiary);
            }
            if (popupWindow != null) {
                popupWindow.updateItem(1, actionItem);
            }
        }

        // Runs without the isActive check, and the label is stored on actionItem even before the
        // popup exists.
        @Override
        public void D2(CharSequence moveActionTitle) {
            actionItem.setLabel(moveActionTitle.toString());
            if (popupWindow != null) {
                popupWindow.updateItem(1, actionItem);
            }
        }

        @Override
        public void finish() {
            DocumentMoveActivity.this.finish();
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void dismissLoading() {
        }

        @Override
        public Activity getActivity() {
            return DocumentMoveActivity.this;
        }
    };

    private void onCloseClicked(View v) {
        // launch stores the starter's hash code; 0 means none was given, so no CloseEvent is
        // posted, but presenter.v() is still called.
        int startHashCode = getIntent().getIntExtra(EXTRA_STARTER_HASHCODE, 0);
        if (startHashCode != 0) {
            EventBusUtils.d(new CloseEvent(startHashCode));
        }
        presenter.v();
    }

    private void onCreateFolderClicked(View v) {
        // Same rule as onCloseClicked: a CreateFolderEvent is posted only for a nonzero hash code,
        // then presenter.c0() runs.
        int startHashCode = getIntent().getIntExtra(EXTRA_STARTER_HASHCODE, 0);
        if (startHashCode != 0) {
            EventBusUtils.d(new CreateFolderEvent(startHashCode));
        }
        presenter.c0();
    }


    private void onBackButtonClicked(View view) {
        // When presenter.C() returns true, the press is consumed and the activity stays open.
        if (presenter.C()) {
            return;
        }
        finish();
    }

    private void onCancelClicked(View view) {
        finish();
    }

    private void onErrorViewClicked(View view) {
        presenter.h0(true);
    }

    /**
     * Does nothing when the source has no context. The source's hash code is stored so that the
     * popup actions can post events carrying it.
     */
    public static void launch(LaunchSource source, MoveParams moveParams, int requestCode) {
        Context context = source.getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, DocumentMoveActivity.class);
        intent.putExtra(EXTRA_MODE, moveParams.f());
        intent.putExtra(EXTRA_CURRENT_FOLDER_FILE_ID, moveParams.e());
        intent.putExtra(EXTRA_CURRENT_FOLDER_DRIVE_ID, moveParams.a());
        intent.putExtra(EXTRA_ACTION_TITLE, moveParams.b());
        intent.putExtra(EXTRA_ACTION_THUMB, moveParams.c());
        intent.putExtra(EXTRA_ACTION_THUMB_RES, moveParams.d());
        intent.putExtra(EXTRA_STARTER_HASHCODE, source.hashCode());
        source.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onBackPressed() {
        if (presenter.C()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ViewBindingExtKt.inflateActivityViewBinding(this, ActivityDocumentMoveBinding::inflate).getValue();
        setContentView(binding.getRoot());

        initViews();
        initListeners();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the presenter and closes the popup, so the popup does not outlive the
        // activity.
        presenter.destroy();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Builds the popup once, on the first focus gain; popupWindow stays non-null after that.
        if (hasFocus && popupWindow == null) {
            initPopupWindow();
        }
    }
}
