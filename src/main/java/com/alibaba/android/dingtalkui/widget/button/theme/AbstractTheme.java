/*
 * Base class for the button colour themes. Subclasses get one shared corner radius, a transparent
 * normal and disabled foreground, and a press foreground taken from the line_hard colour. Both
 * colour setters do nothing unless a subclass overrides them.
 */
package com.alibaba.android.dingtalkui.widget.button.theme;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.alibaba.android.dingtalkui.widget.button.DtButtonThemeInterface;

public abstract class AbstractTheme implements DtButtonThemeInterface {

    @Override
    public int getCornerRadius() {
        // No shown subclass overrides this, so every theme in this package reports the dp3 radius.
        return ContextUtils.getDimensionPixelOffset(R.dimen.dp3);
    }

    @Override
    public int getForegroundNormalColor() {
        // 0 as an ARGB int is fully transparent, so the foreground shows nothing in the normal
        // state.
        return 0;
    }

    @Override
    public int getForegroundPressColor() {
        // Only the pressed state gets a visible foreground colour from this base class.
        return ContextUtils.getColor(R.color.ui_common_line_hard_color);
    }

    @Override
    public int getForegroundDisableColor() {
        return 0;
    }

    @Override
    public void setBackgroundNormalColor(int color){};

    /**
     * This is also a no-op. Of the shown themes, only VariableThansparentColorTheme overrides it.
     */
    @Override
    public void setTextNormalColor(int color){};

}
