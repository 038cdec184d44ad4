/*
 * Loads a JSON description of editor module groups and keeps the descriptors in lists keyed by
 * category. The JSON comes from a customizer when one supplies it, and otherwise from a built-in
 * default with six groups. Module-group instances are then created lazily by factories looked up
 * by group name. showModule reuses or builds the group, opens one editing session per group name
 * on first show, and attaches that session and the recording parameters to the requested module.
 * moduleCommit and moduleRollback finish the group's session and drop it, so the next show opens a
 * new one. setMediaEditManager must be called before showModule, and loadConfig before
 * getModuleGroupItems or getResId lookups of built-in icons.
 */
package com.taobao.taopai.container.edit.module;

import android.content.Context;
import android.text.TextUtils;

import com.taobao.taopai.business.R;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.container.edit.MediaEditorManager;
import com.taobao.taopai.container.edit.MediaEditorSession;
import com.taobao.taopai.container.edit.module.show.fragment.FragmentEditorModule;
import com.taobao.taopai.custom.CustomManager;
import com.taobao.taopai.custom.api.edit.EditorVideoCustomizer;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于在编辑实例中注册和移除多个模块的集中管理类
 */
public final class EditorModuleManager {
    /**
     * 剪裁模块的配置片段
     */
    public static final String MODULE_CUT = "     {"
            + "       \"name\":\"剪裁\","
            + "       \"category\":\"bottomToolSet\","
            + "       \"showType\":\"PopupSqueeze\","
            + "       \"icon\":\"@resid:icon_edittool_cut\","
            + "       \"group\":\"Cut\","
            + "       \"modules\":[" + "         {\n"
            + "           \"name\":\"cut-panel\","
            + "           \"type\":\"Panel\""
            + "         }"
            + "       ]"
            + "     }";

    /**
     * 特效模块的配置片段
     */
    public static final String MODULE_EFFECT = "     {"
            + "        \"name\":\"特效\","
            + "       \"category\":\"bottomToolSet\","
            + "       \"showType\":\"PopupSqueeze\","
            + "       \"icon\":\"@resid:icon_edittool_effect\","
            + "       \"group\":\"Effect\","
            + "       \"modules\":[" + "         {"
            + "           \"name\":\"effect-panel\","
            + "           \"type\":\"Panel\""
            + "         }"
            + "       ]"
            + "     }";

    /**
     * 滤镜模块的配置片段
     */
    public static final String MODULE_FILTER = "     {"
            + "       \"name\":\"滤镜\","
            + "       \"category\":\"bottomToolSet\","
            + "       \"showType\":\"PopupSqueeze\","
            + "       \"icon\":\"@resid:icon_edittool_filter\","
            + "       \"group\":\"Filter\","
            + "       \"modules\":[" + "         {"
            + "           \"name\":\"filter-panel\","
            + "           \"type\":\"Panel\""
            + "         }"
            + "       ]"
            + "     }";

    /**
     * 音乐模块的配置片段
     */
    public static final String MODULE_MUSIC = "     {"
            + "       \"name\":\"音乐\","
            + "       \"category\":\"bottomToolSet\","
            + "       \"showType\":\"PopupSqueeze\","
            + "       \"icon\":\"@resid:icon_edittool_music\","
            + "       \"group\":\"Music\","
            + "       \"modules\":[\n"
            + "         {\n" + "           \"name\":\"music-panel\","
            + "           \"type\":\"Panel\""
            + "         }"
            + "       ]"
            + "     }";

    /**
     * 封面模块的配置片段
     */
    public static final String MODULE_COVER = "     {"
            + "        \"name\":\"封面\","
            + "       \"category\":\"bottomToolSet\","
            + "       \"showType\":\"OpenPage\","
            + "       \"openPageName\":\"SelectCover\","
            + "       \"icon\":\"@resid:icon_edittool_cover\","
            + "       \"group\":\"Cover\""
            + "     }";

    /**
     * 字幕模块的配置片段
     */
    public static final String MODULE_LABEL = "     {"
            + "       \"name\":\"字幕\","
            + "       \"category\":\"bottomToolSet\","
            + "       \"showType\":\"PopupSqueeze\","
            + "       \"icon\":\"@resid:icon_edittool_font\","
            + "       \"group\":\"Label\","
            + "       \"modules\":[" + "         {"
            + "           \"name\":\"label-panel\","
            + "           \"type\":\"Panel\""
            + "         },"
            + "         {"
            + "           \"name\":\"label-overlay\","
            + "           \"type\":\"Overlay\""
            + "         }"
            + "       ]"
            + "     }";

    /**
     * 默认的模块配置
     */
    private static final String EDIT_MODULE_CONFIG = " {"
            + "\"biz\":\"default\","
            + "  \"groups\":["
            + MODULE_FILTER + ","
            + MODULE_CUT + ","
            + MODULE_MUSIC + ","
            + MODULE_LABEL + ","
            + MODULE_EFFECT + ","
            + MODULE_COVER
            + "]}";

    /**
     * 模块配置的开头
     */
    public static final String MODULE_CONFIG_HEADER = " {"
            + "\"biz\":\"default\","
            + "  \"groups\":[";

    /**
     * 模块配置的结尾
     */
    public static final String MODULE_CONFIG_END = "]}";

    /**
     * 默认Icon的名字
     */
    public static final String DEFAULT_ICON_NAME = "icon_default";

    /**
     * 存放各Module Group的配置
     */
    private final HashMap<String, List<ModuleGroupDescriptor>> mModuleGroupItems;

    /**
     * 多个模块公用的Session
     */
    private final HashMap<String, MediaEditorSession> mSessions;

    /**
     * 存放已经创建过的Module Group实例
     */
    private final HashMap<String, EditorModuleGroup> mEditGroupInstance;
    /**
     * 存放Resource的位置
     */
    private final HashMap<String, Integer> mResourceMap;
    /**
     * Maps a group name to the factory that builds it; a factory registered later for the same
     * name replaces the earlier one.
     */
    private final HashMap<String, IModuleFactory> mFactoryMap;
    /**
     * Source of every new session in showModule; null until setMediaEditManager is called.
     */
    private MediaEditorManager mEditorManager;
    /**
     * Attached to every module that showModule returns, together with the session.
     */
    private TaopaiParams mTaopaiParameters;
    /**
     * Looked up once at construction; when present it is both a module factory and a possible
     * source of the whole module config.
     */
    private EditorVideoCustomizer mCustomizer;

    /**
     * 初始化模块管理
     */
    public EditorModuleManager() {
        mResourceMap = new HashMap<>();
        mFactoryMap = new HashMap<>();
        mModuleGroupItems = new HashMap<>();
        mSessions = new HashMap<>();
        mEditGroupInstance = new HashMap<>();
        // A null result leaves no custom factory and makes loadConfig fall back to the built-in
        // config.
        mCustomizer = (EditorVideoCustomizer) CustomManager.getInstance().getCustomizer(2);
        if (mCustomizer != null) {
            // Registers the customizer under every group name it reports, so showModule can build
            // those groups.
            addModuleFactory(mCustomizer);
        }
    }

    /**
     * 释放实例化的group
     */
    public final void destroy() {
        // Sessions are dropped here without calling commit or rollback on them.
        mSessions.clear();
        for (String group : mEditGroupInstance.keySet()) {
            // Each cached group instance is destroyed before the map is cleared; a null entry,
            // which showModule caches when a factory returns null, is skipped.
            EditorModuleGroup classGroup = mEditGroupInstance.get(group);
            if (classGroup != null)
                classGroup.destroy();
        }
        mEditGroupInstance.clear();
    }

    /**
     * 通过配置文件初始化模块管理器
     *
     * @param context 上下文
     * @return true加载配置文件成功，false失败
     */
    public boolean loadConfig(Context context) {
        // Fills the built-in icon table first, so getResId resolves the "@resid:icon_edittool_*"
        // keys after loading.
        mapInnerResource();
        try {
            JSONObject config = null;
            if (mCustomizer != null) {
                config = mCustomizer.getEditModuleConfig(context);
            }
            // 未提供自定义配置时使用默认配置
            if (config == null) {
                // The default joins filter, cut, music, label, effect and cover in that order; all
                // six have category "bottomToolSet", so they end up in one list in that order.
                config = new JSONObject(EDIT_MODULE_CONFIG);
            }
            // A config without a "groups" array adds nothing, and the method then returns false
            // unless earlier calls filled the map.
            JSONArray groups = config.optJSONArray("groups");
            for (int index = 0; groups != null && index < groups.length();
                 index++) {
                // A non-object entry gives null here; createFromJson returns null for it and
                // putModuleGroupDescriptor skips it.
                JSONObject groupObj = groups.optJSONObject(index);
                ModuleGroupDescriptor itemDescriptor
                        = ModuleGroupDescriptor.createFromJson(groupObj);
                // Descriptors are appended, so calling loadConfig twice lists each group twice.
                putModuleGroupDescriptor(itemDescriptor);
            }
        } catch (JSONException e) {
            // The default string is parsed before any descriptor is added, so a parse failure adds
            // none during this call.
            return false;
        }
        // True when at least one category holds a descriptor, including ones from earlier calls.
        return !mModuleGroupItems.isEmpty();
    }

    /**
     * 获取指定分类的模块组
     *
     * @param category 模块组分类
     * @return 该分类下的模块组描述列表
     */
    public final List<ModuleGroupDescriptor> getModuleGroupItems(
            final String category) {
        // Returns null, not an empty list, for a category with no groups; otherwise it returns the
        // internal list itself.
        return mModuleGroupItems.get(category);
    }

    /**
     * 添加自定义的module实例化工厂
     *
     * @param moduleFactory 自定义的moduleFactory
     */
    public final void addModuleFactory(IModuleFactory moduleFactory) {
        if (moduleFactory == null) {
            return;
        }
        // The returned array must not be null, because the loop below would then throw
        // NullPointerException.
        String[] groupNames
                = moduleFactory.getSupportedModuleGroupNames();
        for (String groupName : groupNames) {
            mFactoryMap.put(groupName, moduleFactory);
        }
    }

    /**
     * 提交所有的模块，当完成编辑的时候进行调用
     *
     * @param item 模块集合
     */
    public final void moduleCommit(ModuleGroupDescriptor item) {
        // The group instance stays cached after commit so a later showModule reuses it; only the
        // session is discarded.
        EditorModuleGroup editorModuleGroup
                = mEditGroupInstance.get(item.groupName);
        if (editorModuleGroup != null) {
            editorModuleGroup.commit();
        }
        MediaEditorSession editSession = mSessions.get(item.groupName);
        if (editSession != null) {
            editSession.commit();
        }
        // Removed even when no session existed; the next showModule for this group gets a fresh
        // session from the editor manager.
        mSessions.remove(item.groupName);
    }

    /**
     * 回滚所有的模块，当未完成编辑的时候进行调用
     *
     * @param item 模块集合
     */
    public final void moduleRollback(ModuleGroupDescriptor item) {
        // Mirrors moduleCommit: the group is rolled back first, then the session, and the session
        // is removed whether or not it existed.
        EditorModuleGroup editorModuleGroup
                = mEditGroupInstance.get(item.groupName);
        if (editorModuleGroup != null) {
            editorModuleGroup.rollback();
        }
        MediaEditorSession editSession = mSessions.get(item.groupName);
        if (editSession != null) {
            editSession.rollback();
        }
        mSessions.remove(item.groupName);
    }

    /**
     * 显示指定模块
     *
     * @param group  模块组信息配置
     * @param module 模块信息配置
     * @return FragmentEditorModule
     */
    public final FragmentEditorModule showModule(ModuleGroupDescriptor group,
                                                 ModuleDescriptor module) {
        final EditorModuleGroup editorModuleGroup;
        // containsKey rather than a null check, so a cached null group is not rebuilt.
        if (mEditGroupInstance.containsKey(group.groupName)) {
            editorModuleGroup = mEditGroupInstance.get(group.groupName);
        } else {
            IModuleFactory factory = mFactoryMap
                    .get(group.groupName);
            // With no factory for this name nothing is cached, so a factory added later can still
            // serve the group.
            if (factory == null) {
                return null;
            }
            editorModuleGroup
                    = factory.createModuleGroup(group.groupName,
                    group.configs);
            // Cached even when the factory returned null; later calls then return null at the next
            // check without asking the factory again.
            mEditGroupInstance.put(group.groupName, editorModuleGroup);
        }
        if (editorModuleGroup == null) {
            return null;
        }
        if (!mSessions.containsKey(group.groupName)) {
            // Needs setMediaEditManager to have been called, otherwise mEditorManager is null and
            // this throws.
            mSessions.put(group.groupName, mEditorManager.createSession());
        }
        // The module returned by the group is used without a null check, so getEditorModule must
        // return a module for every configured name.
        final EditorModule bizModule = editorModuleGroup.getEditorModule(
                module.moduleName, module.configs);
        // Every module of one group gets the same session, so moduleCommit or moduleRollback on
        // that group finishes their edits together.
        bizModule.setEditSession(mSessions.get(group.groupName))
                .setTaopaiParameters(mTaopaiParameters);
        // A module that is not a FragmentEditorModule still receives the session and parameters,
        // but the caller gets null.
        return bizModule instanceof FragmentEditorModule
                ? (FragmentEditorModule) bizModule : null;
    }

    /**
     * 隐藏指定模块
     *
     * @param group  模块组信息配置
     * @param module 模块信息配置
     * @return FragmentEditorModule
     */
    public final FragmentEditorModule hideModule(ModuleGroupDescriptor group,
                                                 ModuleDescriptor module) {
        // Unlike showModule, a group built here is not cached, and no session is created or
        // attached.
        final EditorModuleGroup editorModuleGroup;
        if (mEditGroupInstance.containsKey(group.groupName)) {
            editorModuleGroup = mEditGroupInstance.get(group.groupName);
        } else {
            IModuleFactory factory = mFactoryMap
                    .get(group.groupName);
            if (factory == null) {
                return null;
            }
            editorModuleGroup
                    = factory.createModuleGroup(group.groupName,
                    group.configs);
        }
        if (editorModuleGroup == null) {
            return null;
        }
        final EditorModule bizModule = editorModuleGroup.getEditorModule(
                module.moduleName, module.configs);
        return bizModule instanceof FragmentEditorModule
                ? (FragmentEditorModule) bizModule : null;
    }

    /**
     * 获取指定key的资源ID
     *
     * @param showSubtype 资源key
     * @return 资源key对应的资源ID
     */
    public final int getResId(final String showSubtype) {
        // Built-in keys such as "@resid:icon_edittool_cut" resolve from the table; any other key
        // goes to the custom manager.
        if (mResourceMap.containsKey(showSubtype)) {
            return mResourceMap.get(showSubtype);
        }
        int res = CustomManager.getInstance().getResourceId(showSubtype);
        // A result of Integer.MIN_VALUE is replaced by the effect icon; for example, an unmapped
        // key like "@resid:foo" would show the effect drawable.
        res = (res == Integer.MIN_VALUE) ? R.drawable.taopai_icon_edittool_effect : res;
        return res;
    }

    /**
     * 设置core媒体编辑管理器
     *
     * @param editManager 媒体编辑管理器
     * @param params      淘拍录制参数
     */
    public final void setMediaEditManager(MediaEditorManager editManager,
                                          TaopaiParams params) {
        // Both values are only read by later showModule calls; modules shown earlier keep what
        // they were given.
        mEditorManager = editManager;
        mTaopaiParameters = params;
    }

    private void mapInnerResource() {
        // These keys match the icon values in the MODULE_* fragments, so every icon in the default
        // config resolves here.
        mResourceMap.put("@resid:icon_edittool_cover",
                R.drawable.taopai_icon_edittool_cover);
        mResourceMap.put("@resid:icon_edittool_effect",
                R.drawable.taopai_icon_edittool_effect);

        mResourceMap.put("@resid:icon_edittool_filter",
                R.drawable.taopai_icon_edittool_filter);
        mResourceMap.put("@resid:icon_edittool_music",
                R.drawable.taopai_icon_edittool_music);
        mResourceMap.put("@resid:icon_edittool_cut",
                R.drawable.taopai_icon_edittool_cut);
        mResourceMap.put("@resid:icon_edittool_font",
                R.drawable.taopai_icon_edittool_font);
    }

    private void putModuleGroupDescriptor(ModuleGroupDescriptor descriptor) {
        if (descriptor == null) {
            return;
        }
        // A group JSON without a "category" key is filed under "default"; the six built-in groups
        // go under "bottomToolSet".
        final String key = descriptor.getProperty(
                ModuleGroupDescriptor.PROPERTY_CATEGORY,
                ModuleGroupDescriptor.CATEGORY_DEFAULT);
        final List<ModuleGroupDescriptor> list;
        if (mModuleGroupItems.containsKey(key)) {
            list = mModuleGroupItems.get(key);
        } else {
            // LinkedList keeps groups of one category in config order, which getModuleGroupItems
            // returns as is.
            list = new LinkedList<>();
            mModuleGroupItems.put(key, list);
        }
        list.add(descriptor);
    }

    /**
     * 获取该ContentType的value类型
     *
     * @param value 需要判断类型的值
     * @return ContentType类型
     */
    public static ContentType getContentType(final String value) {
        // Null or empty gives UNKNOWN.
        if (TextUtils.isEmpty(value)) {
            return ContentType.UNKNOWN;
        } else if (value.startsWith("@resid")) {
            return ContentType.RESOURCE;
        } else if (value.startsWith("@url")) {
            // Any other non-empty value, including one starting with "@url", is treated as a URL.
            return ContentType.URL;
        } else {
            return ContentType.URL;
        }
    }

    /**
     * 模块资源Id的类型
     */
    public enum ContentType {
        /**
         * 表示值为local res
         */
        RESOURCE,
        /**
         * 表示值为url
         */
        URL,
        /**
         * 表示值为未知
         */
        UNKNOWN
    }

    /**
     * Holds the raw JSON of a group or module plus a separate string map filled at runtime;
     * getProperty reads only the JSON and getAppendValue reads only the map.
     */
    public static class Descriptor {
        /**
         * 模块配置
         */
        public final JSONObject configs;
        /**
         * 属性的HashMap封装
         */
        private final HashMap<String, String> mAppendedValues
                = new HashMap<>();

        /**
         * Private, so only the nested descriptor classes here can extend it or create it.
         */
        private Descriptor(final JSONObject config) {
            configs = config;
        }

        /**
         * 添加一个属性
         *
         * @param tag   属性key
         * @param value 属性value
         */
        public final void appendValue(final String tag, final String value) {
            // A repeated tag replaces the earlier value.
            mAppendedValues.put(tag, value);
        }

        /**
         * 获取一个属性值
         *
         * @param tag          属性key
         * @param defaultValue 默认属性
         * @return 属性值
         */
        public final String getAppendValue(final String tag,
                                           final String defaultValue) {
            // containsKey is used so that a stored null value comes back as null instead of the
            // default.
            return mAppendedValues.containsKey(tag)
                    ? mAppendedValues.get(tag)
                    : defaultValue;
        }

        /**
         * 根据key获取属性值
         *
         * @param key 属性key
         * @param def 默认属性值
         * @return 属性值
         */
        public final String getProperty(final String key, final String def) {
            // With null configs every lookup returns def.
            return configs != null ? configs.optString(key, def) : def;
        }


    }

    /**
     * 模块组描述信息
     */
    public static final class ModuleGroupDescriptor extends Descriptor {

        /**
         * 模块组名属性
         */
        public static final String PROPERTY_GROUP_NAME = "group";
        /**
         * 模块图标属性
         */
        public static final String PROPERTY_ICON = "icon";
        /**
         * 模块展示名属性
         */
        public static final String PROPERTY_SHOW_NAME = "name";
        /**
         * 模块展示类型属性
         */
        public static final String PROPERTY_SHOW_TYPE = "showType";
        /**
         * 模块展示分类属性
         */
        public static final String PROPERTY_CATEGORY = "category";
        /**
         * 模块展示默认分类
         */
        public static final String CATEGORY_DEFAULT = "default";

        /**
         * Read once at construction; a missing key leaves "" in the field, so a group without
         * "group" is looked up by the manager under "".
         */
        public final String showType;
        public final String showName;
        public final String groupName;
        public final String category;
        /**
         * Keyed by module type, so a group holds at most one module per type.
         */
        private final HashMap<String, ModuleDescriptor>
                mModules = new HashMap<>();

        private ModuleGroupDescriptor(final JSONObject object) {
            super(object);
            showName = object.optString(PROPERTY_SHOW_NAME);
            groupName = object.optString(PROPERTY_GROUP_NAME);
            // The field keeps "" when "category" is missing, while the manager files the
            // descriptor under "default", so the two can differ.
            category = object.optString(PROPERTY_CATEGORY);
            showType = object.optString(PROPERTY_SHOW_TYPE);
        }

        private static ModuleGroupDescriptor createFromJson(
                final JSONObject moduleGroupJSONObj) {
            // A null entry gives null, which putModuleGroupDescriptor skips.
            if (moduleGroupJSONObj == null) {
                return null;
            }
            final JSONArray moduleJSONArray =
                    moduleGroupJSONObj.optJSONArray("modules");
            final ModuleGroupDescriptor result =
                    new ModuleGroupDescriptor(moduleGroupJSONObj);
            // The cover group has no "modules" array, so its map stays empty and getModuleByType
            // returns null for every type.
            if (moduleJSONArray != null) {
                ModuleDescriptor.fillIntoMap(moduleJSONArray, result.mModules);
            }
            return result;
        }

        /**
         * For the default label group, "Panel" gives label-panel and "Overlay" gives
         * label-overlay; any other type gives null.
         */
        public final ModuleDescriptor getModuleByType(final String type) {
            return mModules.get(type);
        }
    }

    /**
     * 模块描述信息
     */
    public static final class ModuleDescriptor extends Descriptor {
        /**
         * 模块是否自动展示属性
         */
        public static final String PROPERTY_IS_AUTOSHOW = "autoshow";
        /**
         * 模块是否可编辑属性
         */
        public static final String PROPERTY_IS_EDITABLE = "editable";

        /**
         * moduleName is what showModule and hideModule pass to getEditorModule; typeName is the
         * key in the group's module map.
         */
        public final String moduleName;
        public final String typeName;

        private ModuleDescriptor(final JSONObject object) {
            super(object);
            // optString leaves "" when a key is missing.
            moduleName = object.optString("name");
            typeName = object.optString("type");
        }

        private static ModuleDescriptor createFromJson(final JSONObject object) {
            if (object == null) {
                return null;
            }
            return new ModuleDescriptor(object);
        }

        private static void fillIntoMap(final JSONArray moduleJSONArray,
                                        final HashMap<String, ModuleDescriptor> modules) {
            if (moduleJSONArray == null) {
                return;
            }
            for (int i = 0; i < moduleJSONArray.length(); i++) {
                // A non-object entry gives null and is skipped.
                JSONObject moduleObject = moduleJSONArray.optJSONObject(i);
                ModuleDescriptor moduleDescriptor = createFromJson(moduleObject);
                if (moduleDescriptor != null) {
                    // Two entries with the same type keep only the later one; for example, two
                    // "Panel" modules leave just the second.
                    modules.put(moduleDescriptor.typeName,
                            moduleDescriptor);
                }
            }
        }
    }
}
