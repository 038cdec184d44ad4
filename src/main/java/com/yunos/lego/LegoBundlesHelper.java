/*
 * Reflection loading and JSON config parsing for LegoBundles. parseTargetBundleCfg picks the
 * class-name list for the current process by matching the process id against each config key as a
 * pattern. createBundle loads each named class through the context's class loader and calls its
 * no-arg constructor. The listed reflection and JSON failures are logged and reported as null or
 * an empty list.
 */
package com.yunos.lego;

import static com.renretra.tv.lib.ali_tvsharelib.all.utils.LogExDef.LogLvl.INFO;

import android.content.Context;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ProcUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LegoBundlesHelper {

    /**
     * Returns null when any of the caught reflection errors occurs, including a constructor that
     * throws, which arrives wrapped in InvocationTargetException.
     */
    public static LegoBundle createBundle(Context context, String bundleClassName) {
        AssertEx.logic(null != context);
        AssertEx.logic(StrUtil.isValidStr(bundleClassName));

        try {
            Class<? extends LegoBundle> aimClass = context.getClassLoader().
                    loadClass(bundleClassName).asSubclass(LegoBundle.class);
            Constructor<? extends LegoBundle> constructor = aimClass.getDeclaredConstructor();
            // Allows non-public no-arg constructors to be called.
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ClassNotFoundException e) {
            LogEx.e("", "ClassNotFoundException, create bundle failed: "
                    + bundleClassName + ", " + e.toString());
        } catch (NoSuchMethodException e) {
            LogEx.e("", "NoSuchMethodException, create bundle failed: "
                    + bundleClassName + ", " + e.toString());
        } catch (InstantiationException e) {
            LogEx.e("", "InstantiationException, create bundle failed: "
                    + bundleClassName + ", " + e.toString());
        } catch (IllegalAccessException e) {
            LogEx.e("", "IllegalAccessException, create bundle failed: "
                    + bundleClassName + ", " + e.toString());
        } catch (InvocationTargetException e) {
            LogEx.e("", "InvocationTargetException, create bundle failed: "
                    + bundleClassName + ", " + e.toString());
        } catch (ClassCastException e) {
            LogEx.e("", "ClassCastException, create bundle failed: "
                    + bundleClassName + ", " + e.toString());
        }
        return null;
    }

    /**
     * Expects a JSON object whose keys are patterns and whose values are arrays of class names.
     * Example: with key "com.app" and process "com.app", that key's array becomes the result.
     */
    public static List<String> parseTargetBundleCfg(String targetBundleCfg) {
        String procId;
        List<String> targetBundlesInProc = new LinkedList<>();
        if (!StrUtil.isValidStr(targetBundleCfg)) {
            LogEx.e("", "parse bundle, invalid bundle cfg");
            return targetBundlesInProc;
        }

        procId = ProcUtil.getProcId();

        if (LogEx.need(INFO)) LogEx.i("", "parse bundle, proc: " + procId);

        try {
            JSONObject content;
            JSONArray array;

            content = new JSONObject(targetBundleCfg);

            Iterator<String> it = content.keys();
            while (it.hasNext()) {
                String key = it.next();
                // Arguments are passed as process id first, then key pattern, matched
                // case-insensitively.
                if (!StrUtil.isRegExMatchIgnoreCase(procId, key))
                    continue;

                if (LogEx.need(INFO)) LogEx.i("", "parse bundle, find key " + key + " for proc " + procId);
                array = content.getJSONArray(key);
                for (int i = 0; i < array.length(); ++i)
                    targetBundlesInProc.add(array.getString(i));
                // Only the first matching key in iteration order is used; later matches are
                // ignored.
                break;
            }

            if (targetBundlesInProc.isEmpty())
                LogEx.w("", "parse bundle, didn't find cfg for proc " + procId);
        } catch (JSONException e) {
            LogEx.e("", "JSONException, parse bundle cfg failed: " + e.toString());
        }

        return targetBundlesInProc;
    }
}
