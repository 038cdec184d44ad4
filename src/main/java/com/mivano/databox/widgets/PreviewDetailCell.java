/*
 * Inflates a layout holding an icon, a title and a subtitle into itself and fills them once from
 * XML attributes at construction, with setters to change each one later. An optional size
 * attribute makes the icon a square of that many pixels.
 */
package com.mivano.databox.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivano.databox.R;


public class PreviewDetailCell extends RelativeLayout {

    private ImageView icon;
    private TextView subTitle;
    private TextView title;

    public PreviewDetailCell(Context context) {
        this(context, null);
    }

    public PreviewDetailCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewDetailCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Indices are positions in the PreviewDetailCell styleable array, read here as 0 drawable,
        // 1 icon size, 2 subtitle and 3 title.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PreviewDetailCell,
                defStyleAttr, 0);
        final Drawable drawable = a.getDrawable(0);
        final float iconSize = a.getDimension(1, 0);
        final String title = a.getString(3);
        final String subTitle = a.getString(2);
        // All values are copied out before recycling, since the TypedArray is not touched
        // afterwards.
        a.recycle();

        // Inflated after the attributes are read but before the setters run, because they use the
        // views found here.
        LayoutInflater.from(context).inflate(R.layout.view_preview_detail, this, true);
        this.subTitle = findViewById(R.id.tv_sub_title);
        this.title = findViewById(R.id.tv_title);
        this.icon = findViewById(R.id.icon);
        // set icon size if you want
        if (iconSize != 0) {
            // A size of 0, the default when the attribute is absent, keeps the layout's own size;
            // otherwise width and height get the same value, truncated to whole pixels.
            icon.getLayoutParams().width = (int) iconSize;
            icon.getLayoutParams().height = (int) iconSize;
        }

        setIcon(drawable);
        setTitle(title);
        setSubTitle(subTitle);

    }

    public void setIcon(Drawable icon) {
        this.icon.setImageDrawable(icon);
    }

    public void setSubTitle(String subTitle) {
        this.subTitle.setText(subTitle);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }
}
