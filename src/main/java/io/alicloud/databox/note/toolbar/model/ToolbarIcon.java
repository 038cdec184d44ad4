/*
 * Holds a toolbar icon's drawable resource id and a red-dot flag. AbstractToolDescriptor uses the
 * id's string form for equals and hashCode.
 */
package io.alicloud.databox.note.toolbar.model;

import androidx.annotation.DrawableRes;

import java.io.Serializable;

public class ToolbarIcon implements Serializable {
    private static final long serialVersionUID = -7415501530039818852L;
    /**
     * Boxed Integer, so it can be null. A descriptor whose icon id is null is equal only to itself
     * and hashes to 17.
     */
    private Integer iconFontId;
    private boolean showRedDot;

    public ToolbarIcon(@DrawableRes Integer iconFontId) {
        this.iconFontId = iconFontId;
    }

    public void setIconFontId(Integer iconFontId) {
        this.iconFontId = iconFontId;
    }

    public void setShowRedDot(boolean showRedDot) {
        this.showRedDot = showRedDot;
    }

    @DrawableRes
    public Integer getIconFontId() {
        return iconFontId;
    }

    public boolean isShowRedDot() {
        return showRedDot;
    }
}
