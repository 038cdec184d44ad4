/*
 * Builds a horizontal strip of color swatches. After the base view is set up, the inflated
 * layout's RecyclerView gets a horizontal LinearLayoutManager and a ColorPickerAdapter backed by
 * colorItems, the fixed palette declared here. The adapter holds this same list object, so the
 * selection changes it makes can be read back through colorItems.
 */
package com.mivano.databox.imageedit.editimage2.color;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.imageedit.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Self-defined color picker bar
 */
public class ColorPickBar extends FrameLayout {
    public ColorPickBar(Context context) {
        this(context, null);
    }

    public ColorPickBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so init runs once per instance. colorItems is already
     * filled at this point, even though it is declared below, because field initializers run right
     * after super returns.
     */
    public ColorPickBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Fifteen palette entries. Only the first, white, starts selected, so its ring shows on first
     * display.
     */
    public List<ColorItem> colorItems = new ArrayList<>(
            Arrays.asList(
                    new ColorItem(Color.rgb(255, 255, 255 ), true),
                    new ColorItem(Color.rgb(37, 37, 37), false),
                    new ColorItem(Color.rgb(253, 6, 5), false),
                    new ColorItem(Color.rgb(255, 139, 6), false),
                    new ColorItem(Color.rgb(253, 230, 12), false),
                    new ColorItem(Color.rgb(53, 253, 4), false),
                    new ColorItem(Color.rgb(5, 245, 253), false),
                    new ColorItem(Color.rgb(4, 147, 254), false),
                    new ColorItem(Color.rgb(152, 6, 254), false),
                    new ColorItem(Color.rgb(255, 10, 179), false),
                    new ColorItem(Color.rgb(229, 214, 210), false),
                    new ColorItem(Color.rgb(225, 183, 159), false),
                    new ColorItem(Color.rgb(223, 224, 196), false),
                    new ColorItem(Color.rgb(225, 253, 255), false),
                    new ColorItem(Color.rgb(204, 204, 204), false))
            );

    public ColorPickerAdapter mColorPickerAdapter;

    public RecyclerView mRecyclerView;

    /**
     * The inflate call must come first, since findViewById only finds the RecyclerView once the
     * layout has been added to this view.
     */
    public final void init(Context context) {
        inflate(context, R.layout.layout_color_picker_bar, this);
        mRecyclerView = findViewById(R.id.rv_color_picker);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mColorPickerAdapter = new ColorPickerAdapter(colorItems);
        mRecyclerView.setAdapter(mColorPickerAdapter);
    }
}
