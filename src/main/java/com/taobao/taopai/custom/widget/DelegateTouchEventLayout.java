/*
 * A FrameLayout that takes every touch gesture away from its children, so touches land on the
 * layout itself instead of on any child view.
 */
package com.taobao.taopai.custom.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class DelegateTouchEventLayout extends FrameLayout {
    public DelegateTouchEventLayout(@NonNull Context context) {
        super(context);
    }

    public DelegateTouchEventLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DelegateTouchEventLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DelegateTouchEventLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true even for ACTION_DOWN means no child ever sees the gesture; all events go
        // to this layout's onTouchEvent and to any touch listener set on it.
        return true;
    }
}
