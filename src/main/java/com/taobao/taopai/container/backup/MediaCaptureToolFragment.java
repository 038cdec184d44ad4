/*
 * Base fragment for a tool module's UI. The module binds itself through setModule; the fragment
 * receives state updates and record completion, sends actions back through the module's action
 * control, removes itself from the activity, and shows a loading view.
 */
package com.taobao.taopai.container.backup;

import android.text.TextUtils;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.taobao.taopai.business.R;
import com.taobao.taopai.business.view.share.LoadingView;
import com.taobao.taopai.media.task.SequenceBuilder;

public abstract class MediaCaptureToolFragment<T extends MediaCaptureToolModule> extends Fragment {

    public T mModule;

    private LoadingView mLoadingView;

    /**
     * update state
     */
    public abstract void onStateUpdated(String state, Object o);

    public abstract void onComplete(SequenceBuilder builder);

    public final void complete(SequenceBuilder builder) {
        onComplete(builder);
    }

    /**
     * send action
     */
    public final boolean sendAction(String action, Object object) {
        // Returns false when the module has no action control; setModule must have run first.
        return mModule.actionControl != null && mModule.actionControl.doAction(action, object);
    }

    public final void finish() {
        // The fragment has to be attached, since the transaction comes from its activity.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.remove(this);
        transaction.commit();
    }

    public final void showProgress(final @StringRes int msgResId) {
        // The loading view is created once and reused; the message is set only when the string
        // resource is non-empty.
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(getContext());
        }
        mLoadingView.show();
        String message = getString(msgResId);
        if (!TextUtils.isEmpty(message)) {
            mLoadingView.updateProgressText(message);
        }
    }

    public final void showProgress() {
        showProgress(R.string.taopai_recorder_loading);
    }

    public final void dismissProgress() {
        if (mLoadingView != null) {
            // Errors thrown while dismissing are swallowed, so dismissing is allowed at any point
            // in the lifecycle.
            try {
                mLoadingView.dismiss();
            } catch (Throwable e) {
                //ignore
            }
        }
    }

    public void setModule(T module) {
        this.mModule = module;
    }
}
