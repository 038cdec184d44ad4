package com.taobao.taopai.container.backup;

/**
 * Passes an action, with its data, from a capture tool module to its host. Returns whether the
 * action was taken.
 */
public interface IActionControl {
    boolean doAction(String action, Object data);
}
