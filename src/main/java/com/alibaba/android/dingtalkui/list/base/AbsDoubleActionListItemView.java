/*
 * Adds a right-hand action (text with an optional leading drawable, a background and a divider) to
 * the two-line avatar row. onCreateView first lets the parent read the content and caption text,
 * then reads the action attributes; the constructor chain calls bindView before onCreateView, so
 * the action views must be bound there. Clicks on the row go to rootView when it is bound, while
 * the action takes its own listener on rightActionLayout.
 */
package com.alibaba.android.dingtalkui.list.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.R;

public abstract class AbsDoubleActionListItemView extends AbsDoubleListItemView {

    public TextView rightActionView;
    public View rightActionLayout;
    /**
     * When bound, this view takes the listener passed to setOnClickListener instead of the row
     * itself.
     */
    public View rootView;
    public View rightDivider;

    public AbsDoubleActionListItemView(Context context) {
        super(context);
    }

    public AbsDoubleActionListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsDoubleActionListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onCreateView(AttributeSet attrs, int defStyle) {
        // The parent's content and caption text are read before the action attributes.
        super.onCreateView(attrs, defStyle);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AbsDoubleActionListItemView);
            if (a != null) {
                setRightActionVisible(a.getBoolean(R.styleable.AbsDoubleActionListItemView_list_right_action_visible, true));
                Drawable drawable = a.getDrawable(R.styleable.AbsDoubleActionListItemView_list_right_action_image);
                if (drawable != null) {
                    // Intrinsic bounds are set here; setRightActionDrawable replaces them only
                    // when the width or height is 0 or less.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                setRightActionDrawable(drawable);

                Drawable bg = a.getDrawable(R.styleable.AbsDoubleActionListItemView_list_right_action_background);
                if (bg != null) {
                    // The background is replaced only when the attribute is present, so otherwise
                    // the layout's own background stays.
                    rightActionView.setBackgroundDrawable(bg);
                }
                int textColor = a.getColor(R.styleable.AbsDoubleActionListItemView_list_right_action_text_color, -1);
                if (textColor != -1) {
                    rightActionView.setTextColor(textColor);
                }
                float textSize = a.getDimension(R.styleable.AbsDoubleActionListItemView_list_right_action_text_size, 0.0F);
                if (textSize > 0.0F) {
                    rightActionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
                // Visibility is applied before the drawable and text, so values given in XML are
                // still written when the action starts hidden, and only the layout's INVISIBLE
                // state hides them. An absent text attribute yields null and clears the text.
                rightActionView.setText(a.getString(R.styleable.AbsDoubleActionListItemView_list_right_action_text));
                // The divider flag comes from the AbsSingleActionListItemView styleable and
                // defaults to hidden; that array is recycled at once.
                TypedArray da = getContext().obtainStyledAttributes(attrs, R.styleable.AbsSingleActionListItemView);
                boolean isShowDivider = da.getBoolean(R.styleable.AbsSingleActionListItemView_list_right_action_divider_visible, false);
                da.recycle();
                safeSetVisibility(rightDivider, isShowDivider ? View.VISIBLE : View.GONE);
                a.recycle();
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Both action views are enabled or disabled with the row, and each is skipped if unbound.
        super.setEnabled(enabled);
        safeSetEnable(rightActionView, enabled);
        safeSetEnable(rightActionLayout, enabled);
    }

    public void setRightActionVisible(boolean visible) {
        if (rightActionLayout != null && rightActionView != null) {
            // INVISIBLE keeps the action's space, so the content width does not shift. Hiding also
            // clears the text and compound drawables, so they must be set again after showing. If
            // either view is unbound, nothing happens.
            rightActionLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            if (!visible) {
                rightActionView.setText("");
                rightActionView.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    public void setRightActionText(String text) {
        if (rightActionView != null) {
            rightActionView.setText(text);
        }
    }

    public void setRightActionTextColor(int color) {
        if (rightActionView != null) {
            rightActionView.setTextColor(color);
        }
    }

    public void setRightActionTextSize(float size) {
        if (rightActionView != null) {
            // This float overload uses scaled sp units, while the XML path uses pixels.
            rightActionView.setTextSize(size);
        }
    }

    public void setRightActionDrawable(Drawable drawable) {
        // Bounds are replaced only when the width or height is 0 or less. For example, a drawable
        // with bounds (0,0,0,0) becomes a size-by-size square taken from the private action size
        // dimension. The drawable goes in the left slot, before the text.
        if (drawable != null && drawable.getBounds() != null && (drawable.getBounds().width() <= 0 ||
                drawable.getBounds().height() <= 0)) {
            int size = (int) getResources().getDimension(R.dimen._ui_private_list_right_action_size);
            drawable.setBounds(0, 0, size, size);
        }
        if (rightActionView != null) {
            rightActionView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    public void setRightActionBackgroundDrawable(Drawable drawable) {
        if (rightActionView != null) {
            rightActionView.setBackgroundDrawable(drawable);
        }
    }

    /**
     * set rightActionLayout click event
     * @param clickListener
     */
    public void setRightActionClickListener(OnClickListener clickListener) {
        if (rightActionLayout != null) {
            rightActionLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // When rootView is bound, the row's click goes to it, and the outer view never receives
        // this listener.
        if (rootView != null) {
            rootView.setOnClickListener(l);
        } else {
            super.setOnClickListener(l);
        }
    }
}
