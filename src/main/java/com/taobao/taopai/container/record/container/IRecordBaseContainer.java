/*
 * Base Fragment for record-stage containers. Arguments set before creation are unpacked in
 * onCreate into mParams and mExtend, and a lazily built LoadingView is shared by the progress
 * helpers. getExtraBundle, setJoiner and updateState are empty here, so subclasses add behavior by
 * overriding them. finish removes the fragment through the host activity's support fragment
 * manager.
 */
package com.taobao.taopai.container.record.container;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.taobao.taopai.business.R;
import com.taobao.taopai.business.SocialRecordVideoActivityV2Component;
import com.taobao.taopai.business.common.ObjectLocator;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.view.share.LoadingView;
import com.taobao.taopai.container.record.RecordActionCallback;
import com.taobao.taopai.container.record.TPBusinessExtend;
import com.taobao.taopai.media.task.SequenceBuilder;

public class IRecordBaseContainer extends Fragment {
    public static final String KEY_RECORD_FRAGMENT_TAOPAIPARAM = "record_fragment_param";
    public static final String KEY_RECORD_FRAGMENT_EXTEND = "record_fragment_extend";
    public RecordActionCallback mRecordFragmentCallback;
    public TaopaiParams mParams;
    public TPBusinessExtend mExtend;
    private LoadingView mLoadingView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) return;
        // A Bundle without these keys leaves the fields null; with no arguments at all, the early
        // return above also keeps them null.
        mParams = (TaopaiParams) getArguments().getSerializable(KEY_RECORD_FRAGMENT_TAOPAIPARAM);
        mExtend = (TPBusinessExtend) getArguments().getSerializable(KEY_RECORD_FRAGMENT_EXTEND);
    }

    public final SocialRecordVideoActivityV2Component getComponent() {
        // The host activity must implement ObjectLocator, or the cast throws ClassCastException;
        // the located object is then cast to the component type.
        return (SocialRecordVideoActivityV2Component) ((ObjectLocator) getActivity()).locate(null, SocialRecordVideoActivityV2Component.class);
    }

    public void setRecordFragmentCallback(RecordActionCallback callback) {
        this.mRecordFragmentCallback = callback;
    }

    //外部取bundle
    public Bundle getExtraBundle() {
        // Returns null unless overridden.
        return null;
    }

    public void setJoiner(SequenceBuilder joiner) {

    }

    public void updateState(String key, Object values) {

    }

    public void showProgress() {
        showProgress(R.string.taopai_recorder_loading);
    }

    /**
     * Fragment.getString needs the fragment attached to a context. The view is created once and
     * reused, and an empty string leaves the previously shown text in place.
     */
    public void showProgress(@StringRes int messageId) {
        //构建并显示LoadingView
        if (mLoadingView == null)
            mLoadingView = new LoadingView(getContext());
        mLoadingView.show();
        //设置文字
        String text = getString(messageId);
        if (!TextUtils.isEmpty(text))
            mLoadingView.updateProgressText(text);
    }

    public void dismissProgress() {
        if (mLoadingView != null) {
            // Any Throwable from dismiss is swallowed, and the view reference is kept for reuse by
            // the next showProgress.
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

    public void finish(boolean animator) {
        // getActivity() is null once the fragment is detached, so finish must run while attached.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (animator) {
            // An enter animation of 0 means none; only the exit animation is set, and passing
            // false skips it.
            transaction.setCustomAnimations(0, R.anim.taopai_fragment_out_bottom);
        }
        transaction.remove(this);
        // commitAllowingStateLoss lets the removal run even after the activity saved its state, at
        // the cost that the removal may be lost if that state is restored.
        transaction.commitAllowingStateLoss();
    }
}
