package com.taobao.taopai.container.edit.module.show;

import com.taobao.taopai.container.edit.base.Size;
import com.taobao.taopai.container.edit.module.EditorModuleManager;
import com.taobao.taopai.container.edit.module.show.fragment.FragmentEditorModule;

/**
 * Shows the modules of the editor in one place of the page (an overlay or a panel): the module
 * manager gives the module, the subclass puts its fragment on screen or takes it off, and the
 * listener hears of each panel shown or hidden.
 */
public abstract class ModuleShowGroup {

    public interface ModuleShowListener {
        void onModuleShow(String name, Size size, int duration);

        void onModuleHide(String name, Size size, int duration);
    }

    private final EditorModuleManager mModuleManager;

    protected ModuleShowListener mModuleShowListener;

    public ModuleShowGroup(EditorModuleManager moduleManager) {
        mModuleManager = moduleManager;
    }

    public final void setModuleShowListener(ModuleShowListener listener) {
        mModuleShowListener = listener;
    }

    /**
     * Shows the module in a w x h container; false when the manager has no such module or it
     * can't be shown here.
     */
    public final boolean showModule(int w, int h, EditorModuleManager.ModuleGroupDescriptor group,
                                    EditorModuleManager.ModuleDescriptor module) {
        FragmentEditorModule editorModule = mModuleManager.showModule(group, module);
        if (editorModule == null) {
            return false;
        }
        return doShow(w, h, module.moduleName, editorModule);
    }

    public final void hideModule(EditorModuleManager.ModuleGroupDescriptor group,
                                 EditorModuleManager.ModuleDescriptor module) {
        FragmentEditorModule editorModule = mModuleManager.hideModule(group, module);
        if (editorModule != null) {
            doHide(module.moduleName, editorModule);
        }
    }

    public abstract boolean doShow(int w, int h, String name, FragmentEditorModule module);

    public abstract void doHide(String name, FragmentEditorModule module);
}
