/*
 * A checkbox that shows its selection number. It inflates an image view and a text view into
 * itself and switches both on SelectionManager's selection callbacks. When selected, it shows the
 * numbered circle drawable with the index as text. When unselected, it shows the plain album
 * checkbox and clears the text. Both constructors call initViews, so the child fields are set once
 * construction ends.
 */
package com.alibaba.laiwang.photokit.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.DrawableRes;
import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.SelectionManager;

public class IndexedCheckBox extends FrameLayout implements SelectionManager.SelectionListener.ItemSelectionCallback {

    public ImageView checkBox;
    public TextView checkNumber;

    public IndexedCheckBox(Context context) {
        super(context);
        initViews();
    }

    public final void initViews() {
        // Inflating with this as the root attaches the layout's views directly to this
        // FrameLayout, so findViewById below finds them.
        LayoutInflater.from(getContext()).inflate(LayoutRes.num_checkbox_layout, this);
        checkBox = findViewById(IdRes.checkbox);
        checkNumber = findViewById(IdRes.check_num);
    }


    @Override
    public void onSelected(int selectedIndex) {
        checkBox.setImageResource(DrawableRes.num_circle);
        // The index is shown exactly as given; for example, 3 shows "3".
        checkNumber.setText(String.valueOf(selectedIndex));
    }

    @Override
    public void onUnselected() {
        checkBox.setImageResource(DrawableRes.checkbox_album_normal);
        // Clearing the text leaves no stale number on a reused checkbox.
        checkNumber.setText("");
    }


    public IndexedCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

}
