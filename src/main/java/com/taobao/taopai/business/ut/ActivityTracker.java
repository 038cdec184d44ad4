/*
 * Sends UT analytics for an activity page. On resume it names the page and sets its properties, on
 * pause it passes this page's spm on to the next page, and the hit methods build control-click and
 * exposure events. Each path starts from the parameters of the given TaopaiParams and adds its biz
 * type and biz scene, while page, spm and tracker come from PageTracker.
 */
package com.taobao.taopai.business.ut;

import android.app.Activity;

import com.taobao.statistic.CT;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.common.ITPLoginAdapter;
import com.taobao.taopai.common.TPAdapterInstance;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.HashMap;
import java.util.Map;

public class ActivityTracker extends PageTracker {

    public ActivityTracker(String page, String spm) {
        super(page, spm);
    }

    /**
     * call in Activity.onResume
     */
    public void onActivityResume(Activity activity, TaopaiParams params) {
        tracker.updatePageName(activity, page);
        // Properties start from the params' parameter map when there is one, else from an empty
        // map. Biz type, biz scene, the user id (only when a login adapter is set) and spm-cnt are
        // then put into it, overwriting equal keys.
        Map<String, String> properties = params != null ? params.getParameters() : null;
        if (properties == null) {
            properties = new HashMap<>();
        }
        if (params != null) {
            properties.put(BotangDataTracker.KEY_BIZ_TYPE, params.bizType);
            properties.put(BotangDataTracker.KEY_BIZ_SCENE, params.bizScene);
        }
        ITPLoginAdapter loginAdapter = TPAdapterInstance.mLoginAdapter;
        if(loginAdapter!=null) {
            properties.put("userId", loginAdapter.getUserId());
        }
        properties.put("spm-cnt", spm);
        // The hook runs after the fixed keys, so an override sees them and can add or replace
        // entries before they are sent.
        getPageProperties(properties);
        tracker.updatePageProperties(activity, properties);
    }

    /**
     * call in Activity.onPause
     * 设置下次页面跳转的 spm-url
     */
    public void onActivityPause(Activity activity) {
        Map<String, String> referData = new HashMap<>();
        // The next page gets this page's spm as its spm-url, which links the two page views.
        referData.put("spm-url", spm);
        tracker.updateNextPageProperties(referData);
    }

    /**
     * Empty here; onActivityResume calls it with the map that is about to be sent.
     */
    public void getPageProperties(Map<String, String> properties) {
    }


    public void onButtonHit(String name, TaopaiParams params) {
        // Builds a Button control hit and sends it straight to the default UT tracker.
        UTAnalytics.getInstance().getDefaultTracker().send(
                onControlHit(CT.Button, name, params).build());
    }

    public UTHitBuilders.UTHitBuilder onControlHit(CT type, String name, TaopaiParams params) {
        // properties stays null only when params is null, and then the hit carries spm-cnt alone.
        Map<String, String> properties = params != null ? params.getParameters() : null;
        if (params != null) {
            if (properties == null) {
                properties = new HashMap<>();
            }
            properties.put(BotangDataTracker.KEY_BIZ_TYPE, params.bizType);
            properties.put(BotangDataTracker.KEY_BIZ_SCENE, params.bizScene);
        }
        // The control name joins the CT enum name and the given name, so CT.Button with "publish"
        // gives "Button-publish".
        UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(page, type.name() + "-" + name);
        builder.setProperty("spm-cnt", spm);
        if (null != properties) {
            builder.setProperties(properties);
        }
        return builder;
    }


    public UTHitBuilders.UTHitBuilder onExposure(String event, TaopaiParams params) {
        Map<String, String> properties = params != null ? params.getParameters() : null;
        if (params != null) {
            if (properties == null) {
                properties = new HashMap<>();
            }
            properties.put(BotangDataTracker.KEY_BIZ_TYPE, params.bizType);
            properties.put(BotangDataTracker.KEY_BIZ_SCENE, params.bizScene);
        }
        // The exposure is a custom hit named by the event itself and tied to this page; the event
        // id property is set before the parameter properties are added.
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(event);
        builder.setEventPage(page);
        builder.setProperty("_field_event_id", "2201");
        if (properties != null) {
            builder.setProperties(properties);
        }
        return builder;
    }

    public void onButtonHit(String name, TaopaiParams params, Map<String, String> property) {
        UTAnalytics.getInstance().getDefaultTracker().send(
                onControlHit(CT.Button, name, params, property).build());
    }

    public UTHitBuilders.UTHitBuilder onControlHit(CT type, String name, TaopaiParams params,
                                                   Map<String, String> property) {
        Map<String, String> properties = params != null ? params.getParameters() : null;
        if (params != null) {
            if (properties == null) {
                properties = new HashMap<>();
            }
            properties.put(BotangDataTracker.KEY_BIZ_TYPE, params.bizType);
            properties.put(BotangDataTracker.KEY_BIZ_SCENE, params.bizScene);
        }
        if (null == properties) {
            properties = new HashMap<>();
        }
        // property must not be null. Its entries are copied last, so they win over the params
        // entries and the biz keys that have the same name.
        for (Map.Entry<String, String> entry : property.entrySet()) {
            properties.put(entry.getKey(), entry.getValue());
        }
        UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(page, type.name() + "-" + name);
        builder.setProperty("spm-cnt", spm);
        if (null != properties) {
            builder.setProperties(properties);
        }
        return builder;
    }


}
