/*
 * Footer for loading more list items, showing its loading, error or end child, or none of them,
 * according to a Status. The constructor inflates the layout into this view, finds the three
 * children, routes clicks on the error child to the retry listener, and starts in GONE. setStatus
 * stores the status, and change() then makes at most one child visible, leaving the footer's own
 * visibility alone. canLoadMore reports true only in GONE or ERROR.
 */
package com.taobao.taopai.business.qianniu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.taobao.taopai.business.R;

public class LoadMoreFooterView extends FrameLayout {

    public enum Status {
        GONE, LOADING, ERROR, THE_END
    }

    private View mLoadingView;
    private View mErrorView;
    private View mTheEndView;
    private Status mStatus;
    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true adds the layout's views directly under this
        // FrameLayout. The lookups below rely on it defining these three ids.
        LayoutInflater.from(context).inflate(R.layout.layout_irecyclerview_load_more_footer_view, this, true);
        mLoadingView = findViewById(R.id.loadingView);
        mErrorView = findViewById(R.id.errorView);
        mTheEndView = findViewById(R.id.theEndView);
        mErrorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after construction.
                if (mOnRetryListener != null) {
                    mOnRetryListener.onRetry(LoadMoreFooterView.this);
                }
            }
        });
        // Runs after the child lookups, because change() sets the visibility of all three
        // children.
        setStatus(Status.GONE);
    }

    private void change () {
        // The status must not be null, since switching on a null enum throws NullPointerException.
        switch (mStatus) {
            case THE_END:
                mLoadingView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.GONE);
                mTheEndView.setVisibility(View.VISIBLE);
                break;

            case ERROR:
                mLoadingView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.VISIBLE);
                mTheEndView.setVisibility(View.GONE);
                break;

            case GONE:
                mLoadingView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.GONE);
                mTheEndView.setVisibility(View.GONE);
                break;

            case LOADING:
                mLoadingView.setVisibility(View.VISIBLE);
                mErrorView.setVisibility(View.GONE);
                mTheEndView.setVisibility(View.GONE);
                break;
        }
    }

    public boolean canLoadMore() {
        // LOADING and THE_END return false, so a caller that checks this starts no second load
        // while one runs or after the end is reached.
        return mStatus == Status.GONE || mStatus == Status.ERROR;
    }

    private OnRetryListener mOnRetryListener;

    public Status getStatus() {
        return mStatus;
    }

    public void setOnRetryListener(OnRetryListener onRetryListener) {
        mOnRetryListener = onRetryListener;
    }

    public void setStatus(Status status) {
        // Stored before change(), which reads mStatus.
        mStatus = status;
        change();
    }

    public interface OnRetryListener {
        void onRetry(LoadMoreFooterView v);
    }
}
