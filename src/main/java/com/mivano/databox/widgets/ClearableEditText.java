/*
 * Extends an editable text field with a clear icon in the right compound-drawable slot; tapping
 * the icon empties the text. The icon shows only while the field has focus, holds text and has
 * clearing enabled. Focus changes and text changes from the EditTextWatcher both recompute whether
 * it shows. The view installs itself as its own touch and focus listener through super. The public
 * setters for those listeners only store the caller's listener, which the view's own handlers then
 * call.
 */
package com.mivano.databox.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import unnamed.EditTextWatcher;

/**
 * 有清除按钮的EditText
 *
 */
public class ClearableEditText extends AppCompatEditText implements View.OnTouchListener,
        View.OnFocusChangeListener, EditTextWatcher.OnTextChangedListener {

    /**
     * 删除按钮的引用
     */
    private Drawable clearDrawable;
    /**
     * 清除时的回调
     */
    private OnClearListener clearListener;

    private View.OnTouchListener touchListener;
    private View.OnFocusChangeListener focusListener;

    // 控制，是否需要显示清空按钮图标
    private boolean ifVisible = true;

    public ClearableEditText(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // An icon set as the right drawable in XML is reused; otherwise a system drawable is used.
        // Its bounds are 4 px wider and 4 px taller than its intrinsic size.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().
                    getDrawable(android.R.drawable.presence_offline);
        }
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth() + 4,
                clearDrawable.getIntrinsicHeight() + 4);
        // 初始隐藏
        setClearIconVisible(false);
        // 选有父类的设置，再设置自己的
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(new EditTextWatcher(this, this));
    }

    @Override
    public void onEditTextChanged(EditText mEditText, String content) {
        // Text changes while the field is unfocused, such as setText from code, leave the icon as
        // it is.
        if (isFocused()) {
            setClearIconVisible(!TextUtils.isEmpty(content));
        }
    }

    public boolean getClearable() {
        return ifVisible;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(!TextUtils.isEmpty(getText()));
        } else {
            setClearIconVisible(false);
        }
        if (focusListener != null) {
            focusListener.onFocusChange(v, hasFocus);
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The tap area is active only while the icon is shown. With a width of 600, right padding
        // of 20 and a 40 px icon, touches with x above 520 fall inside it.
        if (getCompoundDrawables()[2] != null) {
            boolean isInside = ( event.getX() > (getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth() -20));
            if (isInside) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setText("");
                    if (clearListener != null) {
                        clearListener.onClear();
                    }
                }
                // Every event inside the area is consumed, but clearing waits for ACTION_UP. The
                // caller's touch listener never receives these events.
                return true;
            }
        }
        if (touchListener != null) {
            return touchListener.onTouch(v, event);
        }
        return false;
    }

    /**
     * 设置清除的时的回调
     */
    public void setListener(OnClearListener clearListener) {
        this.clearListener = clearListener;
    }

    // 设置是否需要显示清空按钮图标
    public void setClearAble(boolean clearable) {
        ifVisible = clearable;
        // Refreshes the icon only for a focused field; an unfocused field keeps it hidden until it
        // gains focus.
        if (isFocused() && getText() != null) {
            setClearIconVisible(!TextUtils.isEmpty(getText().toString()));
        }

    }

    /**
     * 设置清除图标的显示与隐藏, 调用setCompoundDrawables为EditText绘制上去
     */
    public void setClearIconVisible(boolean visible) {
        // With clearing disabled, a request to show becomes a hide; the other three compound
        // drawables are kept.
        if (!ifVisible && visible) {
            visible = false;
        }
        Drawable right = visible ? clearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * A null drawable is ignored. A new icon is drawn only the next time visibility is recomputed.
     */
    public void setClearDrawable(Drawable drawable) {
        if (drawable != null) {
            clearDrawable = drawable;
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth() + 4,
                    clearDrawable.getIntrinsicHeight() + 4);
        }
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener l) {
        focusListener = l;
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        touchListener = l;
    }

    /**
     * 清除时的回调接口
     */
    public interface OnClearListener {
        void onClear();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
