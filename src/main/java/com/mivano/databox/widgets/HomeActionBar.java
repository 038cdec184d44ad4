/*
 * Builds a top bar from actionbar_layout and switches it between two modes. Mode 0 shows
 * normalActionLayout with either the avatar or the current folder. Mode 1 shows selectImageLayout
 * with a selection title, a select-all toggle and a cancel action. Folder data comes from
 * ScrollCacheHolder.instance, which showFolder consults to choose between the avatar and the
 * parent-folder area. Taps go to an optional HomeActionListener, while an upload tap opens either
 * a popup or the transfer list dialog. setSelectedCount keeps the title and the allSelected flag
 * in step with the list's selection.
 */
package com.mivano.databox.widgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.fragment.app.FragmentTransaction;

import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.biz.transfer.TransferListDialog;
import com.mivano.databox.biz.transfer.UploadProgressButtonV2;
import com.mivano.databox.idl.object.file.FileObject;

import unnamed.DisplayHelper;
import unnamed.HomeActionBarClickListener;
import unnamed.ScrollCacheHolder;
import unnamed.ShareHelper;
import unnamed.UploadPopupWindow;

/**
 * 主页头
 *
 */
public class HomeActionBar extends RelativeLayout implements UploadPopupWindow.OnShowTransferListListener {
    /**
     * [0,1]
     */
    public int mode = 0;

    /**
     * Starts true, so until setSelectedCount is called, a tap on the select-all action fires
     * onCancelSelectAll.
     */
    public boolean allSelected = true;

    public Activity activity;

    public RelativeLayout normalActionLayout;

    public HomeActionBarButton avatarButton;

    public UploadProgressButtonV2 uploadButton;

    public FrameLayout uploadLayout;

    public HomeActionBarButton moreButton;

    public HomeActionBarButton searchButton;

    public View parentFolderLayout;

    public TextView folderNameView;

    public TextPaint textPaint;

    public RelativeLayout selectImageLayout;

    public TextView titleView;

    public TextView actionView;

    public View cancelView;

    public UploadPopupWindow popupWindow;

    /**
     * One TransferListDialog instance is reused for every showTransferList call.
     */
    public TransferListDialog transferDialog;

    public HomeActionListener actionListener;

    public HomeActionBar(Context context) {
        this(context, null);
    }

    public HomeActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context is cast to Activity, so the bar must be created with an Activity context; a
        // wrapped or application context throws ClassCastException.
        activity = (Activity) context;
        LayoutInflater.from(context).inflate(R.layout.actionbar_layout, this);
        normalActionLayout = (RelativeLayout) findViewById(R.id.rl_action_normal);
        avatarButton = (HomeActionBarButton) findViewById(R.id.action_button_avatar);
        avatarButton.setIconDrawable(R.drawable.default_avatar);
        uploadButton = (UploadProgressButtonV2) findViewById(R.id.action_button_upload_v2);
        uploadLayout = (FrameLayout) findViewById(R.id.action_button_upload_layout);
        moreButton = (HomeActionBarButton) findViewById(R.id.action_button_more);
        searchButton = (HomeActionBarButton) findViewById(R.id.action_button_search);
        parentFolderLayout = findViewById(R.id.ll_parent_folder);
        folderNameView = (TextView) findViewById(R.id.tv_current_folder_name);
        textPaint = new TextPaint();
        // textPaint copies the folder name's text size, so setFolderName can measure titles at the
        // size that view draws them.
        textPaint.setTextSize(folderNameView.getTextSize());
        selectImageLayout = (RelativeLayout) findViewById(R.id.rl_action_select_image);
        titleView = (TextView) findViewById(R.id.tv_title);
        actionView = (TextView) findViewById(R.id.tv_action);
        cancelView = findViewById(R.id.ll_cancel);
        popupWindow = new UploadPopupWindow(LayoutInflater.from(getContext()).inflate(R.layout.uploading_popup_window, null),
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Registering the bar lets the popup call back into showTransferList.
        popupWindow.transferListListener = this;
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindowStyle);
        transferDialog = new TransferListDialog();
        setOnClickListener(new HomeActionBarClickListener(this));
        avatarButton.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onAvatarClick();
            }
        });
        parentFolderLayout.setOnClickListener(v -> {
            // The bar switches to the cached parent folder before the listener is told, so both
            // use the same folder object.
            FileObject cacheFolder = ScrollCacheHolder.instance.getParentFolder();
            showFolder(cacheFolder);
            if (actionListener != null) {
                actionListener.onFolderClick(cacheFolder);
            }
        });
        searchButton.setOnClickListener(v -> {
            Activity activity1 = activity;
            if (activity1 != null) {
                ShareHelper.start(activity1, ScrollCacheHolder.instance.getSearchScope());
            }
        });
        uploadLayout.setOnClickListener(v -> showUploadPopup());
        moreButton.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onMoreClick();
            }
        });
        cancelView.setOnClickListener(v -> {
            // Cancelling selection returns to mode 0, which re-reads the current folder, before
            // onSelectCancel is called.
            setMode(0);
            if (actionListener != null) {
                actionListener.onSelectCancel();
            }
        });
        actionView.setOnClickListener(v -> {
            if (actionListener != null) {
                if (allSelected) {
                    actionListener.onCancelSelectAll();
                } else {
                    actionListener.onSelectAll();
                }

            }
        });
        // Applies the initial mode 0, so the views match the cached current folder right after
        // inflation.
        setMode(mode);
    }

    /**
     * Only 1 enters selection mode; any other value is treated as mode 0.
     */
    public void setMode(@IntRange(from = 0L, to = 1L) int targetMode) {
        mode = targetMode;
        if (mode == 1) {
            // 设置标题的文字
            titleView.setText("");
            normalActionLayout.setVisibility(GONE);
            selectImageLayout.setVisibility(VISIBLE);
        } else {
            showFolder(ScrollCacheHolder.instance.getCurrentFolder());
            normalActionLayout.setVisibility(VISIBLE);
            selectImageLayout.setVisibility(GONE);
        }
    }

    public void hideFolderName() {
        if (folderNameView != null) {
            folderNameView.setVisibility(GONE);
        }
    }

    public void showFolderName() {
        if (folderNameView != null) {
            folderNameView.setVisibility(VISIBLE);
        }
    }

    /**
     * 显示文件夹
     *
     * @param folder 文件夹
     */
    public void showFolder(FileObject folder) {
        // A null folder shows the avatar and hides the folder area, while the search button keeps
        // its previous visibility.
        if (folder == null) {
            avatarButton.setVisibility(VISIBLE);
            parentFolderLayout.setVisibility(GONE);
            return;
        }
        // The folder is looked up in the cache. If it is not found or has an empty name, the bar
        // falls back to the avatar and also hides search.
        FileObject loaded = ScrollCacheHolder.instance.findFolder(folder);
        if (loaded == null || TextUtils.isEmpty(loaded.getName())) {
            avatarButton.setVisibility(VISIBLE);
            searchButton.setVisibility(GONE);
            parentFolderLayout.setVisibility(GONE);
            folderNameView.setText("");
        } else {
            //  设置folderName,文本session
            setFolderName(loaded.getName());
            searchButton.setVisibility(VISIBLE);
            avatarButton.setVisibility(GONE);
            parentFolderLayout.setVisibility(VISIBLE);
        }
    }

    public void setSelectedCount(int count, boolean isAllSelected) {
        allSelected = isAllSelected;
        // For example, count 3 formats the select-mode title with "3", while 0 or a negative count
        // shows the select-files tip.
        if (count > 0) {
            titleView.setText(getResources().getString(R.string.yp_document_select_mode_title, String.valueOf(count)));
        } else {
            titleView.setText(R.string.bottom_sheet_dialog_tips_select_file);
        }
        actionView.setText(isAllSelected ? R.string.btn_cancel_select_all : R.string.btn_select_all);
    }

    private void setFolderName(String folderNameNullable) {
        if (TextUtils.isEmpty(folderNameNullable)) {
            folderNameView.setText("");
        } else {
            folderNameView.setText(folderNameNullable);
            //  中间位置的layoutParams
            RelativeLayout.LayoutParams middleParams = (RelativeLayout.LayoutParams) folderNameView.getLayoutParams();
            // All three position rules are removed first, so switching between centered and
            // anchored layouts never leaves conflicting rules.
            middleParams.removeRule(RelativeLayout.START_OF);
            middleParams.removeRule(RelativeLayout.END_OF);
            middleParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            // The title stays centered only if half its width fits in half the screen minus 144dp.
            // For example, on a 1080px-wide screen where 144dp comes to 432px, the limit is 540 -
            // 432 = 108. A title up to 216px wide is then centered, and a wider one is placed
            // between the parent-folder area and the search button.
            if (textPaint.measureText(folderNameNullable) / 2f <= DisplayHelper.getScreenWidth(getContext()) / 2
                - DisplayHelper.dp2px(getContext(), 48 * 3f)) {
                middleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else {
                middleParams.addRule(RelativeLayout.START_OF, R.id.action_button_search);
                middleParams.addRule(RelativeLayout.END_OF, R.id.ll_parent_folder);
            }
            folderNameView.setLayoutParams(middleParams);
        }
    }

    public void setUserIcon(String iconUrl) {
        avatarButton.setIconDrawable(iconUrl);
    }

    public void setOnHomeActionBarClickListener(HomeActionBar.HomeActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void showUploadPopup() {
        Window window = activity.getWindow();
        if (window != null && window.getDecorView() != null && popupWindow != null) {
            // When uploadButton.h() returns true, the popup opens at the window's top-start
            // corner, offset by the popup margin dimensions. Otherwise the transfer list opens
            // directly.
            if (uploadButton.h()) {
                int marginLeft = getResources().getDimensionPixelSize(R.dimen.popup_window_margin_left);
                int marginTop = getResources().getDimensionPixelSize(R.dimen.popup_window_margin_top);
                popupWindow.showAtLocation(window.getDecorView(), Gravity.START | Gravity.TOP, marginLeft, marginTop);
            } else {
                showTransferList();
            }
        }
    }

    @Override
    public void showTransferList() {
        // Does nothing unless the bar sits in MainActivity, whose fragment manager hosts the
        // dialog.
        if (activity instanceof MainActivity) {
            // The dialog is added only while it is not visible, so repeated taps do not add it
            // again while it is shown. commitAllowingStateLoss lets the commit go through even
            // after the activity has saved its state.
            if (transferDialog != null && !transferDialog.isVisible()) {
                MainActivity mainActivity = ((MainActivity) activity);
                FragmentTransaction ft = mainActivity.getSupportFragmentManager().beginTransaction();
                ft.add(transferDialog, "");
                ft.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Taps are delivered here only when a listener has been set with
     * setOnHomeActionBarClickListener.
     */
    public interface HomeActionListener {
        /**
         * 点击了用户按钮
         */
        void onAvatarClick();

        /**
         * 点击了更多按钮
         */
        void onMoreClick();

        /**
         * 点击了文件夹
         */
        void onFolderClick(FileObject folder);

        /**
         * 取消选中
         */
        void onSelectCancel();

        /**
         * 点击全选
         */
        void onSelectAll();

        /**
         * 当前状态是选中所有时，点击取消全选
         */
        void onCancelSelectAll();
    }
}
