/*
 * Draws each tool strip item from the AbstractToolDescriptor stored in the item view's tag,
 * setting its icon, visibility, enabled state, red-dot badge and, for toggle items, its checked
 * state.
 */
package io.alicloud.databox.note.toolbar.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.mivano.common.util.PreferenceUtils;

import io.alicloud.databox.note.toolbar.model.AbstractToolDescriptor;
import io.alicloud.databox.note.toolbar.model.ToolbarIcon;

public class DTHorizontalToolBarScrollView extends BaseHorizontalToolBarScrollView<AbstractToolDescriptor> {
    public static final String EXTRA_DEF_TOOL_ITEM_RED_DOT = "DEF_TOOL_ITEM_RED_DOT";


    public DTHorizontalToolBarScrollView(Context context) {
        super(context);
    }

    public DTHorizontalToolBarScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DTHorizontalToolBarScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * State -1 disables both the icon and the item; other states enable them. Visibility, icon and
     * badge change only for visible descriptors, but enabled and checked state are set for every
     * descriptor. The badge shows only when the icon asks for a red dot and the stored preference
     * is false; otherwise the icon's red-dot flag is cleared, so once hidden it stays hidden on
     * later renders.
     */
    @Override
    public void renderingItemView(HorizontalToolBarItemView cv, int position) {
        //渲染条目视图
        if (cv == null) {
            return;
        }
        ImageView iconView = cv.getIconFontTextView();
        if (iconView == null) {
            return;
        }
        if (!(cv.getTag() instanceof AbstractToolDescriptor)) {
            return;
        }
        AbstractToolDescriptor abstractToolDescriptor = (AbstractToolDescriptor) cv.getTag();
        // The null check never fails, because the instanceof test above already rejects a null
        // tag.
        if (abstractToolDescriptor != null && abstractToolDescriptor.isVisible()) {
            //刷新对应的条目图标
            ToolbarIcon toolbarIcon = abstractToolDescriptor.getToolbarIcon();
            if (toolbarIcon != null && toolbarIcon.getIconFontId() != null) {
                cv.setVisibility(VISIBLE);
                iconView.setImageResource(toolbarIcon.getIconFontId());
                // 状态为-1时表示禁用
                if (abstractToolDescriptor.getState() == -1) {
                    iconView.setEnabled(false);
                } else {
                    iconView.setEnabled(true);
                }
            } else {
                // An item whose icon or icon id is missing is removed from the strip rather than
                // drawn blank.
                cv.setVisibility(GONE);
            }
            if (toolbarIcon != null && toolbarIcon.isShowRedDot()
                    && !PreferenceUtils.getBoolean(EXTRA_DEF_TOOL_ITEM_RED_DOT, false)) {
                cv.showBadgeView();
            } else {
                if (toolbarIcon != null) {
                    toolbarIcon.setShowRedDot(false);
                }
                cv.hideBadgeView();
            }
        }
        if (abstractToolDescriptor.getState() == -1) {
            cv.setEnabled(false);

        } else {
            cv.setEnabled(true);
        }
        if (abstractToolDescriptor.getType() == AbstractToolDescriptor.ToolbarType.TypeToggleButton) {
            cv.setChecked(abstractToolDescriptor.isChecked());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}
