// Stands in for the TV share library's app configs (com.renretra.tv.lib.ali_tvsharelib.all.appcfgs),
// not served: the values come from the JSON object in the builder's file; without that file every
// value is its default and dev mode is off.
package com.renretra.tv.lib.ali_tvsharelib.all.appcfgs;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class Appcfgs {

    private static Appcfgs sInst;

    private final JSONObject mCfgs;

    private Appcfgs(AppcfgsBuilder builder) {
        mCfgs = read(builder.mFilePath);
    }

    public static void createInst(AppcfgsBuilder builder) {
        if (sInst != null) {
            throw new IllegalStateException("appcfgs already created");
        }
        sInst = new Appcfgs(builder);
    }

    public static void freeInstIf() {
        sInst = null;
    }

    public static boolean haveInst() {
        return sInst != null;
    }

    public static Appcfgs getInst() {
        if (sInst == null) {
            throw new IllegalStateException("appcfgs not created");
        }
        return sInst;
    }

    public boolean isDevMode() {
        return mCfgs != null;
    }

    public boolean getBoolean(String key, boolean defVal) {
        return mCfgs != null ? mCfgs.optBoolean(key, defVal) : defVal;
    }

    public String getString(String key, String defVal) {
        return mCfgs != null ? mCfgs.optString(key, defVal) : defVal;
    }

    private static JSONObject read(String filePath) {
        if (filePath == null) {
            return null;
        }
        File file = new File(filePath);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[(int) file.length()];
            int off = 0;
            while (off < buf.length) {
                int n = in.read(buf, off, buf.length - off);
                if (n < 0) break;
                off += n;
            }
            return new JSONObject(new String(buf, 0, off, StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return null;
        }
    }
}
