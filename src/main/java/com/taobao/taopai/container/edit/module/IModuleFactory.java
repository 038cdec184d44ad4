package com.taobao.taopai.container.edit.module;

import org.json.JSONObject;

/**
 * Makes the module groups of the editor: the manager asks the factory registered for a group's
 * name to create that group, with the group's configuration.
 */
public interface IModuleFactory {

    /**
     * The names of the groups this factory creates.
     */
    String[] getSupportedModuleGroupNames();

    /**
     * The group of that name, or null when the factory makes none for it.
     */
    EditorModuleGroup createModuleGroup(String groupName, JSONObject configs);
}
