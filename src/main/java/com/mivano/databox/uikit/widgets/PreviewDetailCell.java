/*
 * Composite row that inflates view_preview_detail into itself and shows an icon, a title and a
 * subtitle. init reads four XML attributes, inflates the layout and binds the three child views.
 * It then routes the values through the same setters callers use later, so the child fields are
 * always bound before any setter runs. The subtitle text doubles as a status: isFailDueToNetwork
 * compares it with two failure strings. Each method first forwards to $surgeonFlag when
 * InstrumentAPI supports its key.
 */
package com.mivano.databox.uikit.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;

public class PreviewDetailCell extends RelativeLayout {
    private static transient ISurgeon $surgeonFlag;

    public ImageView mImageView;

    public TextView mTvTitle;

    public TextView mTvSubTitle;


    public PreviewDetailCell(Context context) {
        this(context, null);
    }

    public PreviewDetailCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewDetailCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public final void init(Context context, AttributeSet attrs, int defStyle) {
        if(InstrumentAPI.support($surgeonFlag, "-678386366")) {
            $surgeonFlag.surgeon$dispatch("-678386366", new Object[]{this,context, attrs,defStyle});
            return;
        }

        // defStyle serves as the default style attribute and 0 as the default style resource. The
        // values are read into locals and the array is recycled before inflating, because the
        // array cannot be used after recycle.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PreviewDetailCell, defStyle, 0);

        Drawable icon = typedArray.getDrawable(R.styleable.PreviewDetailCell_detail_icon);
        // A missing detail_icon_width reads as 0, which leaves the layout's own icon size in
        // place.
        float iconWidth = typedArray.getDimension(R.styleable.PreviewDetailCell_detail_icon_width, 0);
        String title = typedArray.getString(R.styleable.PreviewDetailCell_detail_title);
        String subTitle = typedArray.getString(R.styleable.PreviewDetailCell_detail_sub_title);

        typedArray.recycle();

        LayoutInflater.from(context).inflate(R.layout.view_preview_detail, this, true);

        mTvSubTitle = findViewById(R.id.tv_sub_title);
        mTvTitle = findViewById(R.id.tv_title);
        mImageView = findViewById(R.id.icon);

        // A set width makes the icon square: 40.7 pixels becomes 40 for both width and height,
        // since the cast truncates. The params are changed in place before the view's first
        // layout.
        if (iconWidth != 0) {
            mImageView.getLayoutParams().width = (int) iconWidth;
            mImageView.getLayoutParams().height = (int) iconWidth;
        }

        // Missing title or subtitle attributes give null, which the TextViews show as empty text;
        // a null icon clears the image.
        setIcon(icon);
        setTitle(title);
        setSubTitle(subTitle);
    }

    public boolean isFailDueToNetwork() {
        if(InstrumentAPI.support($surgeonFlag, "824058408")) {
            return (boolean) $surgeonFlag.surgeon$dispatch("824058408", new Object[]{this});
        }

        // True when the subtitle shows either the network failure string or the system error
        // string, so a system error also counts here.
        return mTvSubTitle.getText().equals(ContextUtils.getString(R.string.file_detail_fail_due_to_network))
                || mTvSubTitle.getText().equals(ContextUtils.getString(R.string.file_detail_fail_due_to_system_error));
    }

    public void setIcon(Drawable icon) {
        if (InstrumentAPI.support($surgeonFlag, "-626124472")) {
            $surgeonFlag.surgeon$dispatch("-626124472", new Object[]{this,icon});
            return;
        }

        mImageView.setImageDrawable(icon);
    }

    public void setTitle(String desc) {
        if (InstrumentAPI.support($surgeonFlag, "467057119")) {
            $surgeonFlag.surgeon$dispatch("467057119", new Object[]{this, desc});
            return;
        }

        mTvTitle.setText(desc);
    }

    /**
     * Returns the TextView itself rather than its text, so callers can restyle it directly.
     */
    public TextView getTitle() {
        if (InstrumentAPI.support($surgeonFlag, "124262333")) {
            return (TextView) $surgeonFlag.surgeon$dispatch("124262333", new Object[]{this});
        }

        return mTvTitle;
    }

    public void setSubTitle(String subTitle) {
        if (InstrumentAPI.support($surgeonFlag, "-2011966769")) {
            $surgeonFlag.surgeon$dispatch("-2011966769", new Object[]{this, subTitle});
            return;
        }

        mTvSubTitle.setText(subTitle);
    }

    public TextView getSubTitle() {
        if (InstrumentAPI.support($surgeonFlag, "26501701")) {
            return (TextView) $surgeonFlag.surgeon$dispatch("26501701", new Object[]{this});
        }

        return mTvSubTitle;
    }

    /**
     * The colour is an ARGB int, not a resource id.
     */
    public void setSubTitleTextColor(int color) {
        if (InstrumentAPI.support($surgeonFlag, "1486195220")) {
            $surgeonFlag.surgeon$dispatch("1486195220", new Object[]{this, color});
            return;
        }

        mTvSubTitle.setTextColor(color);
    }
}
