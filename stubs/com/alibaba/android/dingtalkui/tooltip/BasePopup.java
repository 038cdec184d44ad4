// Stands in for the DingTalk UI kit's popup base (com.alibaba.android.dingtalkui, not served), which
// DtToolTipPopup extends: only the members it uses. The content view sits in a PopupWindow made by
// PopupWindowBuilder's proxy when one is set.
package com.alibaba.android.dingtalkui.tooltip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class BasePopup<T extends BasePopup> {

    protected Context mContext;
    protected View mContentView;
    protected PopupWindow mPopupWindow;
    /**
     * The view the popup is shown at, and the popup's measured size.
     */
    protected View mAnchorView;
    protected int mWidth;
    protected int mHeight;
    protected int mXGravity;
    protected int mYGravity;
    protected OnRealWidthHeightAlreadyListener mOnRealWidthHeightAlreadyListener;

    public abstract void initViews(View view, T popup);

    public T setContext(Context context) {
        mContext = context;
        return (T) this;
    }

    public T setContentView(View contentView) {
        mContentView = contentView;
        PopupWindowBuilder.PopupWindowBuilderProxy builder = PopupWindowBuilder.getBuilder();
        mPopupWindow = builder != null ? builder.build(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return (T) this;
    }

    public T setXGravity(int xGravity) {
        mXGravity = xGravity;
        return (T) this;
    }

    public T setYGravity(int yGravity) {
        mYGravity = yGravity;
        return (T) this;
    }

    public T setOnRealWHAlreadyListener(OnRealWidthHeightAlreadyListener listener) {
        mOnRealWidthHeightAlreadyListener = listener;
        return (T) this;
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public interface OnRealWidthHeightAlreadyListener {
        void onRealWidthHeightAlready(BasePopup popup, int width, int height, int anchorViewWidth, int anchorViewHeight);
    }
}
