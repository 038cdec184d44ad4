/*
 * Wraps a DialogFragment supplied by the subclass through getFragment and gives it the same
 * contract as the Fragment-based container: arguments, callback, progress, updateState and finish
 * all act on that fragment. Every method calls getFragment again on each use. It therefore has to
 * return the same DialogFragment each time, or arguments, progress and removal would reach
 * different instances.
 */
package com.taobao.taopai.container.record.container;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taobao.taopai.business.R;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.view.share.LoadingView;
import com.taobao.taopai.container.record.RecordActionCallback;
import com.taobao.taopai.container.record.TPBusinessExtend;

public abstract class IRecordBaseDialogContainer {
    public static final String KEY_RECORD_FRAGMENT_TAOPAIPARAM = "record_fragment_param";
    public static final String KEY_RECORD_FRAGMENT_EXTEND = "record_fragment_extend";
    public RecordActionCallback mRecordFragmentCallback;
    public TaopaiParams mParams;
    public TPBusinessExtend mExtend;
    private LoadingView mLoadingView;

    public void updateState(String key, Object values) {

    }

    public void setArguments(Bundle arguments) {
        // Unlike the Fragment-based container, the arguments are read here at set time rather than
        // in onCreate, and a null Bundle is not checked. The Bundle is also passed on, so the
        // fragment itself sees the same arguments.
        mParams = (TaopaiParams) arguments.getSerializable(KEY_RECORD_FRAGMENT_TAOPAIPARAM);
        mExtend = (TPBusinessExtend) arguments.getSerializable(KEY_RECORD_FRAGMENT_EXTEND);
        getFragment().setArguments(arguments);
    }

    public void setRecordFragmentCallback(RecordActionCallback callback) {
        this.mRecordFragmentCallback = callback;
    }

    public void showProgress() {
        showProgress(R.string.taopai_recorder_loading);
    }

    public void showProgress(@StringRes int messageId) {
        if (mLoadingView == null)
            mLoadingView = new LoadingView(getFragment().getContext());
        mLoadingView.show();
        String text = getFragment().getString(messageId);
        if (!TextUtils.isEmpty(text))
            mLoadingView.updateProgressText(text);
    }

    public void dismissProgress() {
        if (mLoadingView != null) {
            try {
                mLoadingView.dismiss();
            } catch (Throwable t) {
                return;
            }
        }
    }

    public void finish() {
        finish(true);
    }

    /**
     * Removes the fragment through a transaction rather than DialogFragment.dismiss. It uses the
     * same optional exit animation and state-loss-tolerant commit as the Fragment-based container.
     */
    public void finish(boolean animator) {
        FragmentTransaction transaction = getFragment().getActivity().getSupportFragmentManager().beginTransaction();
        if (animator) {
            transaction.setCustomAnimations(0, R.anim.taopai_fragment_out_bottom);
        }
        transaction.remove(getFragment());
        transaction.commitAllowingStateLoss();
    }

    public void showDialog(FragmentManager manager, String text) {
        // The second argument is the fragment tag passed to DialogFragment.show.
        getFragment().show(manager, text);
    }

    public abstract DialogFragment getFragment();
}
