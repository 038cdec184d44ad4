/*
 * Shows a bottom sheet where the user names a new folder under parentFolderId. onCreateDialog
 * builds a full-height, expanded BottomSheetDialog, inflates the layout into rootView and then
 * calls initViews. initViews binds the buttons, pre-fills a default name, opens the soft keyboard
 * and wires validation. A valid name is sent to FileService.createFolder; on success a
 * FolderCreatedEvent for the parent is posted on RxBus2 and a toast is shown. initViews is public
 * and overridable, so a subclass can call it and then replace its handlers.
 */
package com.mivano.databox.biz.upload.folder;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;
import com.mivano.databox.idl.model.FileInfoResponse;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import unnamed.AppLogger;
import unnamed.CreateFolderParam;
import unnamed.DataCallback;
import unnamed.FileNameValidator;
import unnamed.FileService;
import unnamed.FolderCreatedEvent;
import unnamed.RxBus2;
import unnamed.ToastHelper;

/**
 * 新建文件夹输入对话框，底部弹出框
 *
 */
public class BottomFolderCreateDialog extends BottomSheetDialogFragment {

    /**
     * 当前对话框显示的View
     */
    public View rootView;

    public TextView confirmButton;

    public EditText folderNameInput;

    public TextView cancelButton;

    public DtIconFontTextView clearButton;

    public String parentFolderId;

    public BottomFolderCreateDialog(String parentFolderId) {
        this.parentFolderId = parentFolderId;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a host activity the default dialog is returned and initViews is skipped, so the
        // view fields stay null.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.BottomFileCreateDialogStyle);
        rootView = View.inflate(getContext(), R.layout.fragment_folder_create_dialog, null);
        if (rootView != null) {
            // The parent container's background is set transparent, leaving only the inflated
            // layout's own background visible.
            dialog.setContentView(rootView);
            ((View) rootView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
        FrameLayout bottomSheet = (FrameLayout) dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            // The sheet is made as tall as the screen and expanded at once, so it does not open in
            // its collapsed state.
            layoutParams.height = getResources().getDisplayMetrics().heightPixels;
            BottomSheetBehavior from = BottomSheetBehavior.from(bottomSheet);
            from.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        // initViews reads rootView directly, so it runs only after the layout has been inflated
        // above.
        initViews();
        return dialog;
    }

    public void initViews() {
        confirmButton = (TextView) rootView.findViewById(R.id.bottom_dialog_folder_create_finish);
        folderNameInput = (EditText) rootView.findViewById(R.id.bottom_dialog_edit_text_new_folder);
        cancelButton = (TextView) rootView.findViewById(R.id.bottom_dialog_folder_create_cancel);
        clearButton = (DtIconFontTextView) rootView.findViewById(R.id.bottom_dialog_edit_text_clear);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                folderNameInput.setText("");
            }
        });
        folderNameInput.setText(R.string.bottom_dialog_new_folder);
        // The default name is selected on focus, so typing replaces it instead of appending to it.
        folderNameInput.setSelectAllOnFocus(true);
        if (getActivity() != null) {
            Handler mHandler = new Handler(rootView.getContext().getMainLooper());
            // The keyboard toggle is posted 100 ms later on the main looper instead of running
            // immediately, so it runs after onCreateDialog has returned the dialog.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 自动弹出软键盘
                    InputMethodManager imm = (InputMethodManager) rootView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }, 100);
        }
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String folderName = folderNameInput.getText().toString();
                // Checks run in order and stop at the first failure. The first rejects a blank or
                // whitespace-only name. The second rejects more than 32 characters, counted on the
                // untrimmed text, so 30 letters plus 3 spaces fails. The last is
                // FileNameValidator.
                if (TextUtils.isEmpty(folderName.trim())) {
                    ToastHelper.show(R.string.yp_document_input_empty_hint);
                } else if (folderName.length() > 32) {
                    ToastHelper.show(R.string.file_name_too_long_hint);
                } else if (!FileNameValidator.isValid(folderName)) {
                    ToastHelper.show(R.string.file_name_illegal);
                } else {
                    // The name is sent untrimmed, exactly as typed.
                    CreateFolderParam createFolderParam = new CreateFolderParam(folderName, parentFolderId, "folder", "folder");
                    AppLogger.log("BottomFolderCreateDialog[create] param:", createFolderParam.toString());
                    // The request is asynchronous: the dialog is dismissed right after the request
                    // is issued, and a failure is only logged, with no message shown to the user.
                    FileService.getInstance().createFolder(createFolderParam, (DataCallback) new DataCallback() {
                        @Override
                        public void onDataReceived(Object result) {
                            FileInfoResponse response = (FileInfoResponse) result;
                            // 通知列表刷新数据
                            RxBus2.post(new FolderCreatedEvent(parentFolderId));
                            // 提示创建文件夹成功
                            ToastHelper.show(R.string.file_action_mkdir_success_hint);
                        }

                        @Override
                        public void onException(String errorCode, String errorMessage) {
                            AppLogger.log("[BottomFolderCreateDialog] onException code=", errorCode, ", reason=", errorMessage);
                        }
                    });
                    if (getDialog() != null) {
                        getDialog().dismiss();
                    }
                }
            }
        });
    }
}
