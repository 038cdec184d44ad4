/*
 * A FrameLayout-based button that inflates a subclass layout into itself, keeps its text view, and
 * applies a DtButtonStyle to the background, foreground ripple, text color and size, padding,
 * layout size and an outline stroke. Subclasses supply the layout and the text view through
 * getLayoutId and getTextViewInParent. Both run inside this constructor, before any subclass field
 * initializers, so they must not depend on subclass state. setStyle must run before drawing and
 * before setTheme or setSize, because onDraw and both setters read mStyle. Theme and size changes
 * mutate the current style object, rebuild it, and re-apply it through setStyle.
 */
package com.alibaba.android.dingtalkui.widget.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.R;

public abstract class AbstractButton extends FrameLayout implements DtButtonFunctionInterface {

    public TextView mTextView;

    public Path mClipRipplePath = new Path();//画背景时候做clip,防止波纹不是方的
    /**
     * Scratch bounds reused for each corner arc in onDraw, so building the path allocates no new
     * rect per frame.
     */
    public RectF mClipRippleAssistant = new RectF();
    /**
     * Inset bounds for the stroke, recomputed in each onDraw.
     */
    public RectF mStrokeRect = new RectF();
    /**
     * Color, style and width of this paint are set in setStyle.
     */
    public Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AbstractButton(Context context) {
        super(context);
        initView(null);
    }


    public AbstractButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }


    public AbstractButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public DtButtonStyle mStyle;
    /**
     * Copied from the style in setStyle; zero gives square corners in onDraw.
     */
    public int mCornerRadius = 0;

    /**
     * 初始化view
     *
     * @param attrs
     */
    private void initView(@Nullable AttributeSet attrs) {
        LayoutInflater inflate = LayoutInflater.from(getContext());
        // Attaching to this view places the inflated views inside the FrameLayout, so
        // getTextViewInParent can find them on the next line.
        inflate.inflate(getLayoutId(), this, true);
        mTextView = getTextViewInParent();

        setClickable(true);

        boolean enable = true;
        // Enabled defaults to true when no attributes are given; mTextView must already be set
        // here, because setEnabled is overridden to update it too.
        setEnabled(enable);
        if (null != attrs) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AbstractButton);
            enable = a.getBoolean(R.styleable.AbstractTextView_android_enabled, true);
            a.recycle();
        }
        setEnabled(enable);
    }

    @LayoutRes
    abstract public int getLayoutId();

    abstract public TextView getTextViewInParent();

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        Path path = mClipRipplePath;
        RectF rectF = mClipRippleAssistant;
        // r is the corner diameter, the side of the square box each arc is drawn in; radius 8 on a
        // 200x40 view gives 16x16 boxes at the four corners.
        int r = mCornerRadius <<1;
        // The outline starts on the left edge below the top-left corner, and each arc sweeps 90
        // degrees from 180, 270, 0 and 90 in turn, joined by straight edges, before the path is
        // closed.
        path.reset();
        rectF.set(0, 0, r, r);
        path.moveTo(0, mCornerRadius);
        path.arcTo(rectF, 180, 90);
        path.lineTo(w - mCornerRadius, 0);
        rectF.set(w - r, 0, w, r);
        path.arcTo(rectF, 270, 90);
        path.lineTo(w, h - mCornerRadius);
        rectF.set(w - r, h - r, w, h);
        path.arcTo(rectF, 0, 90);
        path.lineTo(mCornerRadius, h);
        rectF.set(0, h - r, r, h);
        path.arcTo(rectF, 90, 90);
        path.close();

        try {
            canvas.clipPath(path);
        } catch (UnsupportedOperationException e) {
            //method called is not supported for Canvas instances that not support clip operations (Canvas instances used with a Drawable). Like <shape/>
        }

        // Inset by half the stroke width because a stroke is centered on its line; with width 2 on
        // a 200x40 view the rect is (1,1,199,39), so the whole stroke stays inside the view.
        mStrokeRect.set(mStyle.getStrokeWidth() / 2f, mStyle.getStrokeWidth() / 2f, w - mStyle.getStrokeWidth() / 2f, h - mStyle.getStrokeWidth() / 2f);
        canvas.drawRoundRect(mStrokeRect, mCornerRadius, mCornerRadius, mStrokePaint);
    }

    @Override
    public void setText(String text) {
        // Null and empty text both become an empty string; requestLayout lets the view re-measure
        // for the new text.
        if (!TextUtils.isEmpty(text)) {
            mTextView.setText(text);
        } else {
            mTextView.setText("");
        }
        mTextView.requestLayout();
    }

    @Override
    public void setStyle(final DtButtonStyle style) {
        mStyle = style;
        setBackground(style.getBackground());
        mTextView.setTextColor(style.getTextColorStateList());
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSizeInPx());
        setForeground(style.getForeground());

        // Layout params are set in a posted runnable so they are applied on the UI thread once the
        // view is attached and its parent has given it params; the width may be MATCH_PARENT or
        // WRAP_CONTENT, taken from the style.
        post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = getLayoutParams();
                params.height = style.getHeight();
                params.width = style.getWidth();
                setLayoutParams(params);
            }
        });

        int p = style.getHorizontalPaddingInPx();
        // Only the text view gets the horizontal padding, and its vertical padding is cleared.
        mTextView.setPadding(p, 0, p, 0);
        mCornerRadius = style.getCornerRadius();

        if(isEnabled()){
            mStrokePaint.setColor(style.getStrokeColor());
        }else if(isPressed()){
            mStrokePaint.setColor(style.getStrokePressColor());
        }else if(!isEnabled()){
            mStrokePaint.setColor(style.getStrokeDisableColor());
        }
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(style.getStrokeWidth());
        // Redraws so onDraw uses the new corner radius and stroke.
        invalidate();
    }

    @Override
    public DtButtonStyle getStyle() {
        return mStyle;
    }

    @Override
    public void setTheme(DtButtonThemeInterface theme) {
        // The shared style object is changed in place; its invalidate recomputes the drawables
        // from the new theme before setStyle re-applies them.
        DtButtonStyle style = getStyle();
        style.setThemeConfig(theme);
        style.invalidate();
        setStyle(style);
    }

    public DtButtonThemeInterface getTheme() {
        return getStyle().getThemeConfig();
    }

    @Override
    public void setSize(DtButtonSizeInterface size) {
        // Same flow as setTheme, with the size config swapped instead.
        DtButtonStyle style = getStyle();
        style.setSizeConfig(size);
        style.invalidate();
        setStyle(style);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
    }

    @Override
    public void setOnLongClickListener(@Nullable OnLongClickListener l) {
        super.setOnLongClickListener(l);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The text view mirrors the enabled state so its color state list can show the disabled
        // text color.
        super.setEnabled(enabled);
        mTextView.setEnabled(enabled);
    }

}
