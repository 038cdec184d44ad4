/*
 * Base UI for a record-stage module, built on DialogFragment so that a subclass chooses through
 * useAsDialog whether it shows as a dialog or sits in a layout as a plain fragment. The owning
 * module binds itself through setModule and forwards state and completion to the onStateUpdated
 * and complete hooks. finish picks dismiss or a fragment transaction to match the mode chosen in
 * onCreate.
 */
package com.taobao.taopai.container.record.module;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.taobao.taopai.business.R;
import com.taobao.taopai.business.record.fragment.SocialRecordVideoActivity_Module;
import com.taobao.taopai.business.view.share.LoadingView;
import com.taobao.taopai.media.task.SequenceBuilder;

/**
 * 录制阶段自定义模块界面
 */
public abstract class MediaCaptureToolFragment<T extends IMediaCaptureModule> extends DialogFragment {

    public T mModule;
    private LoadingView mLoadingView;

    public void setModule(T module) {
        this.mModule = module;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setShowsDialog is decided here, before the view is created. finish asks useAsDialog
        // again, so an answer that changes would pick the wrong removal path.
        setShowsDialog(useAsDialog());
    }

    public boolean useAsDialog() {
        return false;
    }

    public String getFragmentTag() {
        // Returns null unless overridden.
        return null;
    }

    public final void showProgress() {
        showProgress(R.string.taopai_recorder_loading);
    }

    /**
     * Needs the fragment attached, since getString resolves through its context; an empty string
     * keeps the previous text.
     */
    public final void showProgress(@StringRes int messageId) {
        //构建并显示LoadingView
        if (mLoadingView == null)
            mLoadingView = new LoadingView(getContext());
        mLoadingView.show();
        //设置文字
        String text = getString(messageId);
        if (!TextUtils.isEmpty(text))
            mLoadingView.updateProgressText(text);
    }

    public final void dismissProgress() {
        if (mLoadingView != null) {
            try {
                mLoadingView.dismiss();
            } catch (Throwable t) {
                return;
            }
        }
    }

    public final void finish() {
        if (useAsDialog()) {
            dismiss();
        } else {
            FragmentTransaction transaction;
            // Inside SocialRecordVideoActivity_Module the fragment is removed from the manager
            // that holds it, which for a nested fragment is the parent's child manager. Elsewhere
            // the activity's support manager is used.
            if (getActivity() instanceof SocialRecordVideoActivity_Module) {
                transaction = getFragmentManager().beginTransaction();
            } else {
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
            }
            // Unlike commitAllowingStateLoss, commit throws IllegalStateException if the activity
            // has already saved its state.
            transaction.remove(this).commit();
        }
    }

    @Deprecated
    public abstract void onStateUpdated(String key, Object values);

    @Deprecated
    public abstract void onComplete(SequenceBuilder builder);

    public final void complete(SequenceBuilder builder) {
        // Owning modules call this method, and it routes the builder to the deprecated onComplete
        // hook.
        onComplete(builder);
    }
}
