/*
 * Builds a tooltip popup whose content is a DtToolTipLayout wrapping an inflated tip layout.
 * setPosition maps a position code from 0 to 7 to a pair of x and y gravity values and to an arrow
 * side, then refreshes the bubble. The arrow offset depends on the popup's own size, so
 * setArrowPosition runs from the width-and-height listener the constructor registers. initViews
 * binds the tip text, the close button and the optional listeners, so all of these must be set
 * before it runs.
 */
package com.alibaba.android.dingtalkui.tooltip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.dingtalkui.R;

public class DtToolTipPopup extends BasePopup<DtToolTipPopup> {

    /**
     * 气泡显示的位置
     */
    public int mPosition;

    /**
     * 气泡的提示文字
     */
    public TextView mTvTip;
    /**
     * This is copied into mTvTip only in initViews, so a later setTipText does not change the text
     * on screen.
     */
    public String mTip;

    /**
     * 气泡view
     */
    public DtToolTipLayout mDtToolTipLayout;

    /**
     * 自定义的监听事件
     */
    public OnCloseListener mOnCloseListener;
    public OnViewListener mOnViewListener;

    /**
     * 被点击时的监听事件
     */
    public View.OnClickListener mOnClickViewListener;

    public static DtToolTipPopup create(Context context) {
        return new DtToolTipPopup(context);
    }

    public DtToolTipPopup(Context context) {
        setContext(context);

        // The tip view becomes the bubble's child, so the padding that DtToolTipLayout sets keeps
        // the text and the close button inside the bubble.
        mDtToolTipLayout = new DtToolTipLayout(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout._ui_tool_tip_view, null);
        mDtToolTipLayout.addView(contentView);

        setContentView(mDtToolTipLayout);

        // Arrow placement waits for this callback because setArrowPosition needs the popup's width
        // and height.
        setOnRealWHAlreadyListener(new BasePopup.OnRealWidthHeightAlreadyListener() {
            @Override
            public void onRealWidthHeightAlready(BasePopup popup, int width, int height, int anchorViewWidth, int anchorViewHeight) {
                setArrowPosition();
            }
        });
    }

    // ------------------------------------------------------- 自定义动作包括监听事件 -----------------------------------------------------

    /**
     * 设置气泡的提示文字
     *
     * @param tip
     */
    public DtToolTipPopup setTipText(String tip) {
        this.mTip = tip;
        return this;
    }

    @Override
    public void initViews(View view, DtToolTipPopup popup) {
        mTvTip = (TextView) view.findViewById(R.id.tool_tip_text);
        mTvTip.setText(mTip);
        /**
         * 默认监听关闭逻辑
         */
        view.findViewById(R.id.tool_tip_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The custom listener, if any, runs first, and the popup is then dismissed whether
                // or not a listener is set.
                if (mOnCloseListener != null) {
                    mOnCloseListener.onClose();
                }
                dismiss();
            }
        });

        /**
         * 点击事件
         */
        if (mOnClickViewListener != null) {
            // This is read only when initViews runs, so setOnViewClickListener must be called
            // before that.
            view.setOnClickListener(mOnClickViewListener);
        }

        /**
         * 其他自定义操作
         */
        if (mOnViewListener != null) {
            // This runs last, so custom code can replace the text or the handlers set above.
            mOnViewListener.initViews(view, popup);
        }
    }

    public DtToolTipPopup setOnViewListener(OnViewListener mOnViewListener) {
        this.mOnViewListener = mOnViewListener;
        return this;
    }

    public DtToolTipPopup setOnCloseListener(OnCloseListener mOnCloseListener) {
        this.mOnCloseListener = mOnCloseListener;
        return this;
    }

    public DtToolTipPopup setOnViewClickListener(View.OnClickListener mOnClickViewListener) {
        this.mOnClickViewListener = mOnClickViewListener;
        return this;
    }

    // ------------------------------------------------------- 设置气泡位置 以及 三角形位置 --------------------------------------------------------------------------


    /**
     * 设置显示的位置
     *
     * @param position
     * @return
     */
    public DtToolTipPopup setPosition(int position) {
        // Example: code 3 gives x gravity 1, y gravity 0 and an arrow on the right.
        this.mPosition = position;
        /**
         * 设置气泡的位置
         */
        setGravity();
        /**
         * 设置方向
         */
        setOrientation();
        /**
         * 箭头位置还得等popUp显示后才能获取宽度和长度
         */

        /**
         * 直接popUp之前就需要刷新
         */
        mDtToolTipLayout.invalidate();
        return this;
    }

    /**
     * 根据显示位置设置气泡的 X、Y 方向对齐方式
     */
    public final void setGravity() {
        // Codes 0 to 2 use y gravity 1 and codes 5 to 7 use y gravity 2, each row with x gravity
        // 4, 0 and 3 in turn. Codes 3 and 4 use y gravity 0 with x gravity 1 and 2. Any other code
        // changes nothing.
        switch (mPosition) {
            case 0:
                setXGravity(4);
                setYGravity(1);
                break;
            case 1:
                setXGravity(0);
                setYGravity(1);
                break;
            case 2:
                setXGravity(3);
                setYGravity(1);
                break;
            case 3:
                setXGravity(1);
                setYGravity(0);
                break;
            case 4:
                setXGravity(2);
                setYGravity(0);
                break;
            case 5:
                setXGravity(4);
                setYGravity(2);
                break;
            case 6:
                setXGravity(0);
                setYGravity(2);
                break;
            case 7:
                setXGravity(3);
                setYGravity(2);
                break;
            default:
                break;
        }
    }

    /**
     * 设置气泡的方向
     */
    public final void setOrientation() {
        // Codes 0 to 2 put the arrow at the bottom and 5 to 7 at the top, 3 puts it on the right
        // and 4 on the left. The layout's setOrientation also resets its padding.
        switch (mPosition) {
            case 0:
            case 1:
            case 2:
                mDtToolTipLayout.setOrientation(4);
                break;
            case 3:
                mDtToolTipLayout.setOrientation(3);
                break;
            case 4:
                mDtToolTipLayout.setOrientation(1);
                break;
            case 5:
            case 6:
            case 7:
                mDtToolTipLayout.setOrientation(2);
                break;
            default:
                break;
        }
    }

    /**
     * popup 弹出之后才能获取气泡的宽度
     */
    public final void setArrowPosition() {
        // mWidth, mHeight and mAnchorView are inherited, and all halves use integer division.
        // mPosition starts at 0, so code 0 applies even if setPosition was never called.
        switch (mPosition) {
            case 0:
            case 5:
                // Centres the arrow half the anchor's width in from the popup's right edge.
                // Example: a popup width of 200, an anchor of 40 and an arrow of 12 give 200 - (20
                // + 6) = 174.
                mDtToolTipLayout.setArrowPosition(mWidth - (mAnchorView.getWidth() / 2 + mDtToolTipLayout.getArrowWidth() / 2));
                break;
            case 1:
            case 6:
                // Centres the arrow on the popup. With the numbers above, 200 / 2 - 6 = 94.
                mDtToolTipLayout.setArrowPosition(mWidth / 2 - mDtToolTipLayout.getArrowWidth() / 2);
                break;
            case 2:
            case 7:
                // Centres the arrow half the anchor's width in from the left edge: 40 / 2 - 6 =
                // 14.
                mDtToolTipLayout.setArrowPosition(mAnchorView.getWidth() / 2 - mDtToolTipLayout.getArrowWidth() / 2);
                break;
            case 3:
            case 4:
                // Side arrows are centred on the popup's height, measured from the top.
                mDtToolTipLayout.setArrowPosition(mHeight / 2 - mDtToolTipLayout.getArrowWidth() / 2);
                break;
            default:
                break;
        }
        /**
         * 更新一下
         */
        mDtToolTipLayout.invalidate();
    }

    /**
     * Called at the end of initViews with the content view and this popup.
     */
    public interface OnViewListener {
        void initViews(View view, DtToolTipPopup popUpWindow);
    }

    public interface OnCloseListener {
        void onClose();
    }

}
