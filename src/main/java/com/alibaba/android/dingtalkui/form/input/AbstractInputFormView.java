/*
 * Base for form rows built around an edit text with an alert line; subclasses supply the edit
 * text, the alert view, expand and collapse behaviour, and animation reset. The edit text is
 * focusable only between startInputting, which a tap on the row triggers, and endInputting, which
 * runs when focus is lost. Losing focus also runs the text check, if one is set, and shows or
 * hides the alert. Any later text change hides a visible alert. Construction reads hint, input
 * type and digits from XML and then wires these listeners.
 */
package com.alibaba.android.dingtalkui.form.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.form.AbstractFormView;
import com.alibaba.android.dingtalkui.form.privatewidget.FormLabelTextView;
import com.alibaba.android.dingtalkui.interfaces.HasEditable;
import com.alibaba.android.dingtalkui.utils.AndUtils;
import com.alibaba.android.dingtalkui.widget.base.AbstractEditText;
import com.alibaba.android.dingtalkui.widget.base.AbstractTextView;
import com.alibaba.android.dingtalkui.widget.image.DtRedAsteriskView;

public abstract class AbstractInputFormView extends AbstractFormView implements HasEditable
{
    public static final String TAG = "AbstractInputFormView";
    public AbstractEditText mAbstractEditText;
    public AbstractTextView mAlert;
    public TextCheckListener mTextCheckListener;
    public boolean mHasHint = false;
    public boolean hasTextCheckListener = false;
    public String mAlertText;
    public boolean mAlertShowing = false;

    public AbstractInputFormView(@NonNull Context context)
    {
        super(context);
        initView(null);
    }

    public AbstractInputFormView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initView(attrs);
    }

    public AbstractInputFormView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * Runs right after the superclass constructor and dereferences mAbstractEditText, so findViews
     * must already have assigned it; the row's click, focus and text listeners are all registered
     * here.
     */
    public final void initView(AttributeSet attrs)
    {
        initStyleable(attrs);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                startInputting(true);
            }
        });
        mAbstractEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                onInputFocusChange(hasFocus);
            }
        });

        mAbstractEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                AbstractInputFormView.this.onTextChanged(s);
            }
        });
    }

    /**
     * 通过xml控制初始状态属性
     */
    public final void initStyleable(AttributeSet attrs)
    {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AbstractInputFormView);
        String hint = ta.getString(R.styleable.AbstractInputFormView_android_hint);
        // -1 marks an absent inputType, and absent string attributes come back null, so only
        // attributes set in XML override the edit text's defaults.
        int inputType = ta.getInt(R.styleable.AbstractInputFormView_android_inputType, -1);
        String digist = ta.getString(R.styleable.AbstractInputFormView_android_digits);
        ta.recycle();

        if (hint != null)
        {
            setHint(hint);
        }

        if (inputType != -1)
        {
            setInputType(inputType);
        }

        if (digist != null)
        {
            setDigits(digist);
        }
    }

    public void setTextCheckListener(String alertText, TextCheckListener textCheckListener)
    {
        mAlertText = alertText;
        mTextCheckListener = textCheckListener;
        hasTextCheckListener = true;
    }

    /**
     * Requires setTextCheckListener to have been called; onInputFocusChange only calls it once
     * hasTextCheckListener is set.
     */
    public final boolean check()
    {
        return mTextCheckListener.check(getText());
    }

    @Override
    public void findViews()
    {
        super.findViews();
        mAbstractEditText = getEditTextInParent();
        mAlert = getAlertViewInParent();
    }

    public void setInputType(int type)
    {
        mAbstractEditText.setInputType(type);
    }

    public void setDigits(@NonNull String digits)
    {
        // Replaces the key listener so only the given characters can be typed, e.g. digits
        // "0123456789" accepts numbers only.
        mAbstractEditText.setKeyListener(DigitsKeyListener.getInstance(digits));
    }

    public void setHint(String hint) {
        // Null and empty both clear the hint and record that there is none.
        if (TextUtils.isEmpty(hint)) {
            mAbstractEditText.setHint("");
            mHasHint = false;
        }else {
            mAbstractEditText.setHint(hint);
            mHasHint = true;
        }
    }

    //切换布局
    public abstract void expand(boolean anim);

    public abstract void collapse(boolean anim);

    public void showAlert(String msg)
    {
        // mAlertShowing mirrors the alert's visibility, so onTextChanged only dismisses when
        // something is shown.
        mAlertShowing = true;
        mAlert.setText(msg);
        mAlert.setVisibility(VISIBLE);
    }

    public void dismissAlert()
    {
        mAlertShowing = false;
        mAlert.setText("");
        mAlert.setVisibility(GONE);
    }

    public void setText(String text)
    {
        // Null becomes empty text. Wrapping the write in startInputting and endInputting without
        // animation lets subclasses apply their inputting and idle states for the new text, and
        // leaves the edit text unfocused and non-focusable afterwards.
        String temp = (text == null)?"":text;
        startInputting();
        mAbstractEditText.setText(temp);
        endInputting();
    }

    public void startInputting()
    {
        startInputting(false);
    }

    @CallSuper
    public void startInputting(boolean anim)
    {
        mAbstractEditText.setFocusable(true);
        mAbstractEditText.setFocusableInTouchMode(true);
        mAbstractEditText.requestFocus();
        // The cursor goes to the end so typing continues after the existing text.
        mAbstractEditText.setSelection(mAbstractEditText.getText().length());
    }


    public void endInputting()
    {
        endInputting(false);
    }

    @CallSuper
    public void endInputting(boolean anim)
    {
        // The cursor is reset to the start before focus is dropped; making the field non-focusable
        // afterwards stops it from taking focus again until the next startInputting.
        mAbstractEditText.setSelection(0);
        mAbstractEditText.clearFocus();
        mAbstractEditText.setFocusable(false);
        mAbstractEditText.setFocusableInTouchMode(false);
    }

    public void addTextChangeListener(TextWatcher textWatcher)
    {
        mAbstractEditText.addTextChangedListener(textWatcher);
    }

    @Override
    public String getText()
    {
        return mAbstractEditText.getText().toString();
    }

    public abstract AbstractEditText getEditTextInParent();

    public abstract AbstractTextView getAlertViewInParent();

    public abstract void resetAnimation();

    @CallSuper
    public void onInputFocusChange(boolean hasFocus)
    {
        // On blur the field is closed with animation, and the check result decides between showing
        // mAlertText and hiding the alert; gaining focus just asks for the soft keyboard.
        if (!hasFocus)
        {
            endInputting(true);
            if (hasTextCheckListener)
            {
                boolean ok = check();
                if (!ok)
                {
                    showAlert(mAlertText);
                } else
                {
                    dismissAlert();
                }
            }
        } else
        {
            AndUtils.showKeyboardImplicit(getContext(), mAbstractEditText);
        }
    }

    public FormLabelTextView getLabel()
    {
        // The cast assumes the layout's label is a FormLabelTextView, otherwise it throws
        // ClassCastException.
        return (FormLabelTextView) mLabel;
    }

    public DtRedAsteriskView getMustFillIndicator()
    {
        return (DtRedAsteriskView) mMustFillIndicator;
    }

    @CallSuper
    public void onTextChanged(Editable s)
    {
        // Any edit clears a showing alert, so the error disappears as soon as the user changes the
        // text; the check itself only runs again on the next blur.
        if (mAlertShowing){
            dismissAlert();
        }
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Stops running label animations so none keep updating views after detach.
        resetAnimation();
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        // The edit text and the alert follow the row's enabled state.
        super.setEnabled(enabled);
        mAbstractEditText.setEnabled(enabled);
        mAlert.setEnabled(enabled);
    }

    public interface TextCheckListener
    {
        boolean check(String text);
    }
}
