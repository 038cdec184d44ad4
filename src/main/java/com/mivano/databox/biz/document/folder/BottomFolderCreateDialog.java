/*
 * Bottom sheet dialog fragment that asks for a folder name and sends a create-folder request under
 * a given parent folder and drive. onCreateDialog builds a full-height, expanded sheet from the
 * inflated layout, then calls initViews. initViews wires the buttons, fills the name through the
 * overridable setDefaultName hook and raises the keyboard shortly after. Tapping finish validates
 * the name, sends the request and dismisses the sheet without waiting. The response callbacks post
 * a FolderCreatedEvent for the parent id on success, or log the error code and message.
 */
package com.mivano.databox.biz.document.folder;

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
import com.mivano.databox.biz.BaseBottomSheetDialogFragment;
import com.mivano.databox.idl.AbstractApiEventListener;
import com.mivano.databox.idl.model.FileInfoResponse;
import com.mivano.databox.idl.object.CreateFileRequestObject;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import unnamed.FolderCreatedEvent;
import unnamed.ToastUtil;
import unnamed.EventBusUtils;
import unnamed.ApiClient;
import unnamed.Logger;
import unnamed.StringBuilderUtils;

/**
 * This is used to create a new folder.
 */
public class BottomFolderCreateDialog extends BaseBottomSheetDialogFragment {

    /**
     * where the folder will be created.
     */
    private final String parentFileId;
    /**
     * Drive the folder is created in; it is null when the one- or no-argument constructor is used,
     * and it is passed into the request unchanged.
     */
    private final String driveId;
    public TextView finishButton;
    public TextView cancelButton;
    public DtIconFontTextView clearButton;
    public EditText editText;
    /**
     * Inflated sheet layout, set by onCreateDialog; it must be non-null before initViews runs,
     * since every view lookup goes through it.
     */
    public View contentView;

    /**
     * The framework uses this no-argument form when it recreates the fragment, so after recreation
     * both ids are null.
     */
    public BottomFolderCreateDialog() {
        this(null);
    }

    public BottomFolderCreateDialog(String parentFileId) {
        this(parentFileId, null);
    }

    public BottomFolderCreateDialog(String parentFileId, String driveId) {
        this.parentFileId = parentFileId;
        this.driveId = driveId;
    }

    /**
     * Called from onCreateDialog once contentView is inflated; BottomFolderRenameDialog calls it
     * first and then replaces the finish listener.
     */
    public void initViews() {
        finishButton = (TextView) contentView.findViewById(R.id.bottom_dialog_folder_create_finish);
        editText = (EditText) contentView.findViewById(R.id.bottom_dialog_edit_text_new_folder);
        cancelButton = (TextView) contentView.findViewById(R.id.bottom_dialog_folder_create_cancel);
        clearButton = contentView.findViewById(R.id.bottom_dialog_edit_text_clear);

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
                editText.setText("");
            }
        });

        // Prefills and focuses the field before the keyboard request below; a subclass changes the
        // default text by overriding this hook.
        setDefaultName(editText);

        // The toggle is posted 100 ms later on the main looper, so it runs after this setup has
        // finished and the field has requested focus.
        if (getActivity() != null) {
            Handler handler = new Handler(contentView.getContext().getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) contentView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }, 100);
        }

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and each stops at its first failure with a hint: first a
                // blank or whitespace-only name such as "   ", then more than 32 characters
                // counted on the untrimmed text (so 33 fail), then names that StringBuilderUtils.a
                // rejects. The name is sent untrimmed.
                String name = editText.getText().toString();
                if (TextUtils.isEmpty(name.trim())) {
                    ToastUtil.m(R.string.yp_document_input_empty_hint);
                    return;
                }
                if (name.length() > 32) {
                    ToastUtil.m(R.string.file_name_too_long_hint);
                    return;
                }
                if (!StringBuilderUtils.a(name)) {
                    ToastUtil.m(R.string.file_name_illegal);
                    return;
                }
                // Both type arguments are the literal "folder"; parentFileId and driveId may be
                // null when the fragment was built without them.
                CreateFileRequestObject param = new CreateFileRequestObject(name, parentFileId, "folder", "folder", driveId);
                param.autoRename = true;
                Logger.m("BottomFolderCreateDialog[create] param:", param.toString());

                // These callbacks may arrive after the dismissal below, so they use only the
                // parentFileId field and static helpers, never the dialog's views.
                ApiClient.G().u(param, new AbstractApiEventListener<FileInfoResponse>() {
                    @Override
                    public void b(FileInfoResponse fi) {
                        EventBusUtils.d(new FolderCreatedEvent(parentFileId));
                        ToastUtil.m(R.string.file_action_mkdir_success_hint);
                    }

                    @Override
                    public void onProgress(Object context, int progress) {
                    }

                    @Override
                    public void onException(String errorCode, String errorMessage) {
                        super.onException(errorCode, errorMessage);
                        Logger.m("[BottomFolderCreateDialog] onException code=", errorCode,", reason=",errorMessage);
                    }
                });

                // Dismisses right after sending, without waiting for the result; success or
                // failure is reported only through the callbacks above.
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
            }
        });
    }

    /**
     * With select-all on focus, the first keystroke replaces the default name instead of appending
     * to it.
     */
    public void setDefaultName(EditText editText) {
        editText.setText(getString(R.string.bottom_dialog_new_folder));
        editText.setSelectAllOnFocus(true);
        editText.requestFocus();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an activity the plain dialog is returned, contentView stays unset and initViews
        // is skipped, so no listeners are attached.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.BottomFileCreateDialogStyle);
        contentView = View.inflate(getContext(), R.layout.fragment_folder_create_dialog, null);
        if (contentView != null) {
            dialog.setContentView(contentView);
            ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
        // Setting the sheet's height to the full screen height and its state to expanded makes it
        // open fully rather than at its peek height.
        FrameLayout bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            layoutParams.height = getResources().getDisplayMetrics().heightPixels;
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        // Runs last because initViews reads contentView, which is only assigned above.
        initViews();
        return dialog;
    }
}
