/*
 * Runs the documents home page on top of the shared document fragment base and loads the root
 * folder the first time the page resumes. It can also place a one-time offline access notice into
 * the list container. Closing that notice hides it and records a preference flag, so the notice is
 * not created on later visits.
 */
package com.mivano.databox.biz.document;

import android.view.View;
import android.widget.RelativeLayout;

import com.mivano.databox.R;
import com.mivano.databox.permission.PermissionDialogFragment;
import com.mivano.databox.widgets.CustomNoticeView;

import org.jetbrains.annotations.Nullable;

import unnamed.DocumentContract;
import unnamed.Logger;
import unnamed.PreferenceUtil;
import unnamed.ResourceUtil;

/**
 * 文件首页
 */
public class RootFolderFragment extends AbstractDocumentFragment
        implements PermissionDialogFragment.PermissionResultListener {

    public CustomNoticeView offlineTipsView;

    /**
     * Hiding keeps both the view and the field reference, so a later showOfflineTips returns early
     * and does not add the notice a second time.
     */
    private void hideOfflineTips() {
        if (offlineTipsView == null) {
            return;
        }
        offlineTipsView.setVisibility(View.GONE);
    }

    /**
     * Builds the notice on demand. A non-null field means it was already created, and a false
     * preference means the user closed it before.
     */
    private void showOfflineTips() {
        if (offlineTipsView != null) {
            // 提示为显示状态
            return;
        }
        // 引导只出现一次
        if (!PreferenceUtil.getBoolean("key_document_offline_tips", true)) {
            Logger.log("[RootFolderManager] document offline tips close. ", toString());
            return;
        }
        offlineTipsView = new CustomNoticeView(getContext());
        offlineTipsView.setNoticeTitle(ResourceUtil.getString(R.string.offline_access_file));
        offlineTipsView.setContent(ResourceUtil.getString(R.string.offline_access_file_intro));
        offlineTipsView.setNoticeIcon(R.string.CloudDownload);
        offlineTipsView.showIconButton(R.string.CloseCircleFill);
        offlineTipsView.setIconButtonClickListener(this::onOfflineTipsCloseClick);
        RelativeLayout.LayoutParams noticeViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        offlineTipsView.setLayoutParams(noticeViewParams);
        // Inserted as the third child, so listContainer must already hold at least two children or
        // addView throws.
        listContainer.addView(offlineTipsView, 2);
    }

    private void onOfflineTipsCloseClick(View view) {
        hideOfflineTips();
        // Stores false so the preference check in showOfflineTips blocks the notice on later
        // visits.
        PreferenceUtil.putBoolean("key_document_offline_tips", false);
    }

    @Override
    public void onFirstResume() {
        // The root load runs only while attached to an activity, and before the base class's
        // first-resume handling.
        if (getActivity() != null) {
            callback.loadRootFolder();
        }
        super.onFirstResume();
    }

    @Override
    public DocumentContract.ViewCallback getViewCallback() {
        return viewCallback;
    }

    @Override
    public void bindViews(View rootView) {
        super.bindViews(rootView);
    }

    @Nullable
    @Override
    public String getSpmId() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_layout_root_folder;
    }

    @Nullable
    @Override
    public String getPageName() {
        return null;
    }
}
