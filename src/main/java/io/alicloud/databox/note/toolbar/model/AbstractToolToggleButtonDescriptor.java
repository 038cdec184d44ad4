/*
 * Base for two-state tools. isChecked and getState report the current state, and getToggleCommand
 * turns a requested checked state into a command map. Like command tools, it names no panel class.
 */
package io.alicloud.databox.note.toolbar.model;

import io.alicloud.databox.note.toolbar.ui.toolpanel.ToolPropertyScrollPanel;

import java.util.HashMap;

/**
 * Abstraction of the command-driven with only two states representing state changes.
 * 本类抽象化了仅有两状态表状状态变化的以指令驱动的工具。
 *
 */
public abstract class AbstractToolToggleButtonDescriptor extends AbstractToolDescriptor {

    public HashMap<String, Object> mCommand;

    public HashMap<String, Object> getCommand() {
        return mCommand;
    }

    public void setCommand(HashMap<String, Object> command) {
        this.mCommand = command;
    }

    /**
     * Returns null here; the toggle subclasses shown override it to build a fresh map for the
     * requested state.
     */
    public HashMap<String, Object> getToggleCommand(boolean isChecked) { return null; }

    @Override
    public Class<? extends ToolPropertyScrollPanel> getToolPanelClass() {
        return null;
    }
}
