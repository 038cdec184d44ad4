package com.taobao.taopai.custom.api.edit;

import android.content.Context;

import com.taobao.taopai.container.edit.module.IModuleFactory;
import com.taobao.taopai.custom.api.TaopaiCustomizer;

import org.json.JSONObject;

/**
 * Customizes the video editor: its module configuration ({"biz":..., "groups":[...]}), the module
 * groups it makes, and the resources its configuration names.
 */
public abstract class EditorVideoCustomizer extends TaopaiCustomizer implements IModuleFactory {

    @Override
    public final int getTargetFeature() {
        return 2;
    }

    /**
     * The editor's module configuration, or null for the default one.
     */
    public abstract JSONObject getEditModuleConfig(Context context);

    /**
     * The resource id of the key ("@resid:..."), or Integer.MIN_VALUE for none.
     */
    public int getResourceId(String key) {
        return Integer.MIN_VALUE;
    }
}
