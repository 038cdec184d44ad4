/*
 * One-line avatar row with a right-hand action (text with an optional leading drawable, a
 * background and a divider), read from XML in onCreateView after bindView has assigned the views.
 * When the XML gives no image, getDefaultActionDrawable supplies one. The divider flag comes from
 * the same attribute array, and setEnabled changes the action only when both action views are
 * bound. Clicks on the row go to rootView when it is bound, and rightActionLayout takes a separate
 * listener.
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

public abstract class AbsSingleActionListItemView extends AbsSingleListItemView {

    public TextView rightActionView;
    public View rootView;
    public View rightActionLayout;
    public View rightDivider;

    public AbsSingleActionListItemView(Context context) {
        super(context);
    }

    public AbsSingleActionListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsSingleActionListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onCreateView(AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AbsSingleActionListItemView);
            if (a != null) {
                // Visibility is applied first, so the drawable and text below are still written
                // when the action starts hidden, and the layout's INVISIBLE state hides them.
                setRightActionVisible(a.getBoolean(R.styleable.AbsSingleActionListItemView_list_right_action_visible, true));
                Drawable drawable = a.getDrawable(R.styleable.AbsSingleActionListItemView_list_right_action_image);
                // Falls back to the subclass default when list_right_action_image is absent.
                drawable = drawable != null ? drawable : getDefaultActionDrawable();
                if (drawable != null) {
                    // Intrinsic bounds are set here; setRightActionDrawable replaces them only
                    // when the width or height is 0 or less.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                setRightActionDrawable(drawable);

                Drawable bg = a.getDrawable(R.styleable.AbsSingleActionListItemView_list_right_action_background);
                // The background is replaced only when the attribute is present, so otherwise the
                // layout's own background stays.
                if (bg != null) {
                    rightActionView.setBackgroundDrawable(bg);
                }

                // -1 stands for an absent attribute, and a color whose int value is -1 takes the
                // same path. A text size of 0 is treated the same way, and the size is in pixels.
                int textColor = a.getColor(R.styleable.AbsSingleActionListItemView_list_right_action_text_color, -1);
                if (textColor != -1) {
                    rightActionView.setTextColor(textColor);
                }

                float textSize = a.getDimension(R.styleable.AbsSingleActionListItemView_list_right_action_text_size, 0.0F);
                if (textSize > 0.0F) {
                    rightActionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
                // An absent text attribute yields null and clears the text.
                rightActionView.setText(a.getString(R.styleable.AbsSingleActionListItemView_list_right_action_text));

                // The divider is hidden unless the attribute sets it to true.
                boolean isShowDivider = a.getBoolean(R.styleable.AbsSingleActionListItemView_list_right_action_divider_visible, false);
                safeSetVisibility(rightDivider, isShowDivider ? View.VISIBLE : View.GONE);

                a.recycle();
            }
        }
    }

    /**
     * get default drawable
     * @return
     */
    public Drawable getDefaultActionDrawable() {
        return null;
    }

    public void setRightActionVisible(boolean visible) {
        if (rightActionLayout != null && rightActionView != null) {
            // INVISIBLE keeps the action's space. Hiding also clears the text and compound
            // drawables, so they must be set again after showing. If either view is unbound,
            // nothing happens.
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
        // Bounds are replaced only when the width or height is 0 or less, for example empty bounds
        // become a size-by-size square from the private action size dimension. The drawable goes
        // in the left slot.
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

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Both action views must be bound; if either is missing, neither is changed.
        if (rightActionLayout != null && rightActionView != null) {
            rightActionView.setEnabled(enabled);
            rightActionLayout.setEnabled(enabled);
        }
    }
}
