package com.taobao.taopai.container.edit.module;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The modules of one editor group (filter, music, label...). Each module is created once, by name,
 * and the group commits, rolls back and destroys them all together.
 */
public abstract class EditorModuleGroup {

    private final HashMap<String, EditorModule> mModules = new HashMap<>();

    /**
     * Creates the module of that name, or returns null when the group has none of that name.
     */
    protected abstract EditorModule createEditorModule(String moduleName, JSONObject configs);

    /**
     * The module of that name, created on first use. A null module is not kept, so creation is
     * tried again next time.
     */
    public final EditorModule getEditorModule(String moduleName, JSONObject configs) {
        EditorModule module = mModules.get(moduleName);
        if (module == null) {
            module = createEditorModule(moduleName, configs);
            if (module != null) {
                mModules.put(moduleName, module);
            }
        }
        return module;
    }

    public final void commit() {
        for (EditorModule module : mModules.values()) {
            module.commit();
        }
    }

    public final void rollback() {
        for (EditorModule module : mModules.values()) {
            module.rollback();
        }
    }

    public final void destroy() {
        for (EditorModule module : mModules.values()) {
            module.destroy();
        }
        mModules.clear();
    }
}
