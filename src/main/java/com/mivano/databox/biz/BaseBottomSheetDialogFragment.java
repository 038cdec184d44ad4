/*
 * Bottom sheet base that reports page start and stop to AnalyticsTracker. It shows itself only in
 * a host that passes the DensityUtil validity checks and ignores dismiss calls once detached.
 * BaseActivity uses isPersistentSheet to decide whether a restored sheet survives onCreate.
 */
package com.mivano.databox.biz;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import unnamed.AnalyticsTracker;
import unnamed.DensityUtil;
import unnamed.PageContext;

public class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment implements PageContext {

    public String getPageTrackId() {
        return null;
    }

    public void showInChildFragment(@Nullable Fragment parentFragment, @Nullable String tag) {
        // A null or invalid parent makes this a silent no-op, so the sheet is not shown and no
        // exception is raised.
        if (!DensityUtil.isFragmentValid(parentFragment)) {
            return;
        }

        show(parentFragment.getChildFragmentManager(), tag);
    }

    public void showInActivity(@Nullable FragmentActivity activity, @Nullable String tag) {
        if (!DensityUtil.isActivityValid(activity)) {
            return;
        }

        show(activity.getSupportFragmentManager(), tag);
    }

    /**
     * 是否是持久的BottomSheet
     * 为 false 时，宿主 BaseActivity 创建时会将其移除
     * @return 是否是持久的BottomSheet
     */
    public boolean isPersistentSheet() {
        return false;
    }


    @Override
    public void dismiss() {
        // Returns without acting when the sheet is not added, so repeated or late dismiss calls do
        // nothing.
        if (!isAdded()) {
            return ;
        }

        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (!isAdded()) {
            return ;
        }

        super.dismissAllowingStateLoss();
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        // Tracking start in onStart pairs with tracking end in onStop, both using the same page
        // name and track id.
        AnalyticsTracker.onPageStart(this, getPageName(), getPageTrackId());
    }

    @CallSuper
    @Override
    public void onStop() {
        super.onStop();
        AnalyticsTracker.onPageEnd(this, getPageName(), getPageTrackId());
    }

    @Nullable
    public String getPageName() {
        return null;
    }
}
