package io.alicloud.databox.note.toolbar.model;

import android.text.TextUtils;

import io.alicloud.databox.note.toolbar.ui.toolpanel.IToolPropertyPanel;

import java.util.HashMap;

/**
 * Abstraction of the tool.
 *
 */
public abstract class AbstractToolDescriptor {

    /**
     * The enum ToolbarType.
     */
    public enum ToolbarType {
        /**
         * main tool type.
         */
        TypeMain,
        /**
         * popup tool type.
         */
        TypePopup,
        /**
         * command type.
         */
        TypeCommand,
        /**
         * toggle button type.
         */
        TypeToggleButton
    }

    /**
     * The Tool bar type.
     */
    public ToolbarType type;
    /**
     * The Data.
     */
    public HashMap<String, Object> mData;

    /**
     * The MToolbarIcon.
     */
    public ToolbarIcon mToolbarIcon;

    /**
     * Sets data.
     *
     * @param data the data
     */
    public void setData(HashMap<String, Object> data) {
        // Stores the caller's map itself rather than a copy, so the caller's later changes show up
        // here.
        this.mData = data;
    }

    /**
     * Gets data.
     *
     * @return the data
     */
    public HashMap<String, Object> getData() {
        return mData;
    }

    /**
     * Update data.
     *
     * @param data the data
     */
    public void updateData(HashMap<String, Object> data) {
        // A null or empty map does nothing. Otherwise the entries are merged in, overwriting keys
        // that are already present. Existing keys are never removed, and the map is created on
        // first use.
        if (data == null || data.size() == 0) {
            return;
        }
        if (this.mData == null) {
            this.mData = new HashMap<String, Object>();
        }
        this.mData.putAll(data);
    }

    /**
     * Checked state.
     *
     * @return Checked state
     */
    public boolean isChecked() {
        // Default is unchecked. Subclasses with a state derive this from getState or mData.
        return false;
    }

    /**
     * Gets current state.
     *
     * @return the state current state
     */
    public int getState() {
        // Default state is 1. Subclasses usually read it from mData through ValueUtil.
        return 1;
    }

    /**
     * Gets support text property.
     *
     * @return the support property
     */
    public abstract String[] getSupportProperty();

    /**
     * Gets toolbar icon.
     *
     * @return the toolbar icon
     */
    public abstract ToolbarIcon getToolbarIcon();

    /**
     * Visibility.
     *
     * @return visible or not
     */
    public boolean isVisible() {
        // Every tool is visible unless a subclass overrides this.
        return true;
    }

    /**
     * Sets tool bar type.
     *
     * @param type the type
     */
    public void setType(ToolbarType type) {
        this.type = type;
    }

    /**
     * Gets tool bar type.
     *
     * @return the tool bar type
     */
    public ToolbarType getType() {
        return type;
    }

    /**
     * Gets classes panel class.
     *
     * @return the classes panel class
     */
    public abstract Class<? extends IToolPropertyPanel> getToolPanelClass();



    @Override
    public boolean equals(Object obj) {
        // The null check runs before the identity check, so equals(null) is false even when no
        // icon is set.
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbstractToolDescriptor)) {
            return false;
        }
        AbstractToolDescriptor objD = (AbstractToolDescriptor) obj;
        // Equality depends only on the icon id, compared as strings. If either side lacks an icon
        // or an icon id, the result is false for any object other than this one. Two different
        // tools that share a drawable compare as equal.
        if (objD.mToolbarIcon != null && objD.mToolbarIcon.getIconFontId() != null
                && mToolbarIcon != null && mToolbarIcon.getIconFontId() != null) {
            return TextUtils.equals(mToolbarIcon.getIconFontId().toString(), objD.mToolbarIcon.getIconFontId().toString());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Without an icon id the result is always 17. Otherwise it starts from 527 (31 * 17), then
        // adds the hash of the id's string form, matching what equals compares.
        int hashcode = 17;
        if (mToolbarIcon != null && mToolbarIcon.getIconFontId() != null) {
            hashcode = 31 * hashcode;
            hashcode += mToolbarIcon.getIconFontId().toString().hashCode();
        }
        return hashcode;
    }
}
