/*
 * Picks a per-device configuration string from a JSON branding document. The document holds a list
 * of device buckets and a parallel list of config strings. Each bucket matches a device either by
 * UUID substring or by case-insensitive regexes on manufacturer, model, name, version and
 * description. It then maps the device's bucket number to an index into the config list. The first
 * bucket yielding an index wins, and a parse failure, missing list or out-of-range index falls
 * back to the caller's default; a typed variant parses the chosen string as a data object.
 */
package com.yunos.tvhelper.youku.dlna.api;

import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.IDataObj;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.JsonUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.youku.multiscreen.Client;

import java.io.Serializable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class DlnaBrandingUtil {
    public DlnaBrandingUtil() {
        LogEx.i(tag(), "hit");
    }

    /*
     * return the branding cfg matching dev, or defVal if none matches
     */
    public String getBrandingVal(Client dev, String brandingCfg, String defVal) {
        AssertEx.logic(null != dev);

        // parse
        final DlnaBrandingUnit unit = JsonUtil.safeParseObject(brandingCfg, DlnaBrandingUnit.class);
        if (null == unit) {
            LogEx.e(tag(), "parse json failed");
            return check(null, defVal);
        }

        if (null == unit.devs) {
            LogEx.e(tag(), "null branding devs");
            return check(null, defVal);
        }

        if (null == unit.cfgs) {
            LogEx.e(tag(), "null branding cfgs");
            return check(null, defVal);
        }

        // find idx for cfgs
        int retIdx = -1;
        // Buckets are tried in list order and the first one returning a non-negative index stops
        // the search, so earlier buckets take precedence.
        for (DlnaDevBucket bucket : unit.devs) {
            retIdx = getCfgIdx(dev, bucket);
            if (retIdx >= 0)
                break;
        }

        // The index comes from the JSON itself, so it is checked against cfgs; for example index 2
        // with only two cfgs falls back to defVal.
        if (retIdx < 0 || retIdx >= unit.cfgs.size())
            return check(null, defVal);

        // select cfg
        final String cfg = unit.cfgs.get(retIdx);
        // If StrUtil rejects the chosen string, defVal is returned instead.
        return StrUtil.isValidStr(cfg) ? cfg : defVal;
    }

    public <T extends IDataObj> T getBrandingValAs(Client dev, String brandingCfg, Class<T> cls,
            T defVal) {
        // Passing null as the default makes an unmatched device give null here, so the typed
        // default is applied only after parsing.
        final String brandingValStr = getBrandingVal(dev, brandingCfg, null);

        T ret = null;
        if (StrUtil.isValidStr(brandingValStr))
            ret = JsonUtil.safeParseDo(brandingValStr, cls);

        // Both a missing string and a failed parse end up returning defVal.
        return check(ret, defVal);
    }

    /*
     * return -1 if failed;
     */
    public final int getCfgIdx(Client dev, DlnaDevBucket devBucket) {
        AssertEx.logic(null != dev);

        if (null == devBucket)
            return -1;

        // check dev
        if (StrUtil.isValidStr(devBucket.uuid)) {
            // UUID matching is a case-insensitive substring test, so one uuid field can hold
            // several device UUIDs; when uuid is set, the regex fields are not consulted.
            final boolean hit = devBucket.uuid.toLowerCase().contains(dev.getDeviceUuid().toLowerCase());
            LogEx.i(tag(), "dev uuid match: " + hit);
            if (!hit)
                return -1;

        } else {
            // Each regex field applies only when set, the device must fully match every set field,
            // and a bucket with no fields set matches any device.
            if (((StrUtil.isValidStr(devBucket.manu)) && !isRegExMatchIgnoreCase(dev.getManufacturer(),
                    devBucket.manu))
                    || ((StrUtil.isValidStr(devBucket.model)) && !isRegExMatchIgnoreCase(dev.getModel(),
                            devBucket.model))
                    || ((StrUtil.isValidStr(devBucket.name)) && !isRegExMatchIgnoreCase(dev.getName(),
                            devBucket.name))
                    || ((StrUtil.isValidStr(devBucket.ver)) && !isRegExMatchIgnoreCase(dev
                            .getModelVersion(), devBucket.ver))
                    || ((StrUtil.isValidStr(devBucket.desc)) && !isRegExMatchIgnoreCase(dev
                            .getModelDescription(), devBucket.desc)))
                return -1;
        }

        // check bucket
        if (null == devBucket.bucket)
            return -1;

        for (Integer[] cfgBucket : devBucket.bucket) {
            if (null == cfgBucket)
                continue;

            // A one-element entry [idx] maps the device to idx regardless of its bucket number.
            if (1 == cfgBucket.length) {
                return cfgBucket[0];

            } else if (3 == cfgBucket.length) {
                // A three-element entry [idx,min,max] applies only when the device bucket lies in
                // min..max inclusive; for example [1,0,49] returns 1 for bucket 30 and is skipped
                // for bucket 50, while entries of other lengths are ignored.
                if (dev.getBucket() < cfgBucket[1] || dev.getBucket() > cfgBucket[2])
                    continue;

                return cfgBucket[0];
            }
        }

        return -1;
    }

    public final boolean isRegExMatchIgnoreCase(String src, String pattern) {
        AssertEx.logic(StrUtil.isValidStr(src));
        AssertEx.logic(StrUtil.isValidStr(pattern));

        // An invalid regex from the config is logged and treated as a mismatch instead of
        // propagating.
        try {
            final Pattern reg = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
            final Matcher m = reg.matcher(src);
            // matches() requires the whole source string to fit the pattern, not just a substring
            // of it.
            return m.matches();

        } catch (PatternSyntaxException e) {
            LogEx.e(tag(), "PatternSyntaxException: " + e.toString());
            return false;

        } catch (RuntimeException e) {
            LogEx.e(tag(), "RuntimeException: " + e.toString());
            return false;
        }
    }

    /**
     * Returns ret unless it is null, in which case defVal is returned.
     */
    private<T extends Object> T check(T ret, T defVal) {
        if (null != ret) {
            return ret;

        } else {
            return defVal;
        }
    }

    public final String tag() {
        return LogEx.tag(this);
    }

    /**
     * Root of the branding JSON, where entries in devs select an index into cfgs.
     */
    public static class DlnaBrandingUnit implements Serializable {
        public List<DlnaDevBucket> devs;
        public List<String> cfgs;
    }

    public static class DlnaDevBucket implements Serializable {
        public String uuid; // string
        public String manu; // string,regex
        public String model; // string,regex
        public String name; // string,regex
        public String ver; // string,regex
        public String desc; // string,regex
        public List<Integer[]> bucket; // [idx] or [idx,min,max]
    }
}
