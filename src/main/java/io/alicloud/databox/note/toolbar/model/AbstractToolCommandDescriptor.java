/*
 * Base for one-shot command tools. A subclass fills mCommand with the key/value map to issue, and
 * getToolPanelClass returns null, so no property panel is tied to these tools.
 */
package io.alicloud.databox.note.toolbar.model;

import io.alicloud.databox.note.toolbar.ui.toolpanel.ToolPropertyScrollPanel;

import java.util.HashMap;

/**
 * Abstraction of a command-driven tool without conversion states.
 *
 */
public abstract class AbstractToolCommandDescriptor extends AbstractToolDescriptor {

    /**
     * Null until a subclass calls setCommand; the command subclasses shown here create and fill it
     * in their constructors.
     */
    public HashMap<String, Object> mCommand;

    public HashMap<String, Object> getCommand() {
        return mCommand;
    }

    public void setCommand(HashMap<String, Object> command) {
        this.mCommand = command;
    }


    @Override
    public Class<? extends ToolPropertyScrollPanel> getToolPanelClass() {
        return null;
    }
}
