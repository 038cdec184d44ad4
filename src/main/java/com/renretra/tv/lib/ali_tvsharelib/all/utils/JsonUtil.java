/*
 * Wraps fastjson parsing so callers get null instead of an exception: empty text and any parse
 * failure are logged and turned into null. The data-object variants parse first and then run the
 * objects' own validity checks, returning null when those fail. A null result can therefore mean
 * empty input, malformed JSON or invalid content.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.DataObj;
import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.DataObjUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.IDataObj;

import java.io.Serializable;
import java.util.List;

public class JsonUtil {
    /**
     * Returns null, not an empty list, for empty or failed input, so callers must null-check.
     */
    public static <T> List<T> safeParseArr(String text, Class<T> tClass) {
        if ( !StrUtil.isValidStr(text) ) {
            LogEx.w("", "empty text when parse " + tClass.getName() );
            return null;
        }

        try {
            return  JSON.parseArray(text, tClass);
        }
        catch (JSONException ell) {
            LogEx.e("", "JSONException when parse " + tClass.getName() + ": " + ell.toString());
        }
        catch (Exception ell) {
            LogEx.e("", "Exception when parse " + tClass.getName() + ": " + ell.toString());
        }

        return null;
    }

    public static <T extends IDataObj> T safeParseDo(String text, Class<T> tClass) {
        T dataObj =  safeParseObject(text, tClass);
        if ( dataObj != null) {
            // An object that parses but fails checkValid is dropped, just as if parsing had
            // failed.
            if ( !dataObj.checkValid() ) {
                LogEx.e("", "check valid do failed: " + tClass.getName() );
                return null;
            }
            else {
                return dataObj;
            }
        }

        return null;
    }

    public static <T extends DataObj> List<T> safeParseDoArr(String text, Class<T> tClass) {
        List<T> objs = safeParseArr(text, tClass);
        // One invalid element rejects the whole list; invalid elements are not filtered out.
        if ( objs != null && !DataObjUtil.isAllDataObjValid(objs) )
            return null;

        return objs;
    }

    public static JSONObject safeParseJsonObj(String text) {
        if ( !StrUtil.isValidStr(text) ) {
            LogEx.w("", "empty text");
            return null;
        }

        try {
            return  JSON.parseObject(text);
        }
        catch (JSONException ell) {
            // Logs the whole input text on failure, whereas the typed variants log only the class
            // name.
            LogEx.e("", "JSONException when parse " + text + ": " + ell.toString());
        }
        catch (Exception ell) {
            LogEx.e("", "Exception when parse " + text + ": " + ell.toString());
        }

        return null;
    }

    public static <T extends Serializable> T safeParseObject(String text, Class<T> tClass) {
        // tClass is asserted first because every log message here uses its name.
        AssertEx.logic(tClass != null);

        if ( !StrUtil.isValidStr(text) ) {
            LogEx.w("", "empty text when parse " + tClass.getName() );
            return null;
        }

        try {
            return  JSON.parseObject(text, tClass);
        }
        catch (JSONException ell) {
            LogEx.e("", "JSONException when parse " + tClass.getName() + ": " + ell.toString());
        }
        catch (Exception ell) {
            LogEx.e("", "Exception when parse " + tClass.getName() + ": " + ell.toString());
        }

        return null;
    }

}
