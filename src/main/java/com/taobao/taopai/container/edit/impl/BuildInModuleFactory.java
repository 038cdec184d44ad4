package com.taobao.taopai.container.edit.impl;

import com.taobao.taopai.container.edit.module.EditorModuleGroup;
import com.taobao.taopai.container.edit.module.IModuleFactory;

import org.json.JSONObject;

/**
 * The factory of the editor's built-in module groups. The app holds no built-in editor module
 * classes, so it names no group and creates none; groups come from the customizer's factory.
 */
public class BuildInModuleFactory implements IModuleFactory {

    @Override
    public String[] getSupportedModuleGroupNames() {
        return new String[0];
    }

    @Override
    public EditorModuleGroup createModuleGroup(String groupName, JSONObject configs) {
        return null;
    }
}
