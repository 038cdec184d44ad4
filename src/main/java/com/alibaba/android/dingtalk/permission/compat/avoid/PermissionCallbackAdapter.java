/*
 * Supplies default IPermissionCallback behavior: init, called by AvoidOnRequestPermission for each
 * request, stores the component, request code and permissions that the default actions reuse.
 * showRation shows a rationale dialog whose proceed starts the system request and whose cancel
 * falls into onDenied. onDenied and onNeverAsk show the denial or settings prompts and record a
 * statistic. grant is not implemented here, and setDisableDefaultAction turns the three defaults
 * off.
 */
package com.alibaba.android.dingtalk.permission.compat.avoid;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alibaba.android.dingtalk.permission.annotation.PermissionRequest;
import com.alibaba.android.dingtalk.permission.compat.PermissionCompat;
import com.alibaba.android.dingtalk.permission.compat.statistic.Statistics;

/**
 * 抽象类:实现了默认的行为
 */
public abstract class PermissionCallbackAdapter implements IPermissionCallback {
    public Fragment mFragment;
    public Activity mActivity;
    public int mRequestCode;
    public String[] mPermissions;
    /**
     * Reset to false by every init, so a value set before a request starts is overwritten.
     */
    public boolean mIsDisableDefaultAction;

    /**
     * AvoidOnRequestPermission在申请权限时调用，禁止手动设置
     */
    public void init(@NonNull Fragment fragment, int requestCode, @NonNull String[] permissions){
        mFragment = fragment;
        // The Activity is read once here; a detached fragment leaves mActivity null.
        mActivity = mFragment.getActivity();
        mRequestCode = requestCode;
        mPermissions = permissions;
        mIsDisableDefaultAction = false;
    }

    /**
     * AvoidOnRequestPermission在申请权限时调用，禁止手动设置
     */
    public void init(@NonNull Activity activity, int requestCode, @NonNull String[] permissions){
        mActivity = activity;
        mRequestCode = requestCode;
        mPermissions = permissions;
        mIsDisableDefaultAction = false;
    }

    /**
     * <p>
     * 需要弹框的权限
     *
     * @see #setDisableDefaultAction(boolean)
     */
    @Override
    public void showRation() {
        // When disabled, no dialog is shown and nothing in this class starts the request.
        if ( mIsDisableDefaultAction ){
            return;
        }
        if ( mFragment != null ) {
            PermissionCompat.showRationDialog(mFragment, mPermissions, new PermissionRequest() {
                @Override
                public void proceed() {
                    // Proceed calls requestPermissions, not checkRequestPermissions, so the
                    // rationale check is not repeated; since sensitive permissions always want a
                    // rationale, going back through it would reopen this dialog.
                    if ( mFragment != null ) {
                        AvoidOnRequestPermission.requestPermissions(mFragment, mRequestCode, mPermissions, PermissionCallbackAdapter.this);
                    } else {
                        AvoidOnRequestPermission.requestPermissions(mActivity, mRequestCode, mPermissions, PermissionCallbackAdapter.this);
                    }
                }

                @Override
                public void cancel() {
                    // Cancelling is handled exactly as a denial, including its statistic and
                    // prompt.
                    PermissionCallbackAdapter.this.onDenied();
                }
            });
        } else{
            PermissionCompat.showRationDialog(mActivity, mPermissions, new PermissionRequest() {
                @Override
                public void proceed() {
                    if ( mFragment != null ) {
                        AvoidOnRequestPermission.requestPermissions(mFragment, mRequestCode, mPermissions, PermissionCallbackAdapter.this);
                    } else {
                        AvoidOnRequestPermission.requestPermissions(mActivity, mRequestCode, mPermissions, PermissionCallbackAdapter.this);
                    }
                }

                @Override
                public void cancel() {
                    PermissionCallbackAdapter.this.onDenied();
                }
            });
        }
    }

    /**
     * (权限请求被拒绝)可以再次弹框
     *
     * @see #setDisableDefaultAction(boolean)
     */
    @Override
    public void onDenied() {
        if ( mIsDisableDefaultAction ){
            return;
        }
        if ( mFragment != null ) {
            // This statistic is in addition to the one getCallback records when the denial comes
            // from a system result.
            Statistics.statistic(mFragment, mPermissions, Statistics.Type.onDenied);
            PermissionCompat.onDenied(mFragment, mPermissions);
        } else {
            Statistics.statistic(mActivity, mPermissions, Statistics.Type.onDenied);
            PermissionCompat.onDenied(mActivity, mPermissions);
        }
    }

    /**
     * 权限被拒绝后不能再次弹框,只能去设置里手动开启
     *
     * @see #setDisableDefaultAction(boolean)
     */
    @Override
    public void onNeverAsk() {
        if ( mIsDisableDefaultAction ){
            return;
        }
        if ( mFragment != null ) {
            PermissionCompat.onNeverAsk(mFragment, mPermissions);
            Statistics.statistic(mFragment, mPermissions, Statistics.Type.onNeverAsk);
        } else {
            PermissionCompat.onNeverAsk(mActivity, mPermissions);
            Statistics.statistic(mActivity, mPermissions, Statistics.Type.onNeverAsk);
        }
    }

    /**
     * 关闭默认动作
     */
    public void setDisableDefaultAction(boolean disableDefaultAction) {
        // To take effect it must be set after the request has started, since init clears it.
        mIsDisableDefaultAction = disableDefaultAction;
    }
}
