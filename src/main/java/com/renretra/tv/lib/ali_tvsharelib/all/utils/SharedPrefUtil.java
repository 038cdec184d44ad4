/*
 * Wraps one named preferences file reached through the library's shared context. Reads go straight
 * to the file. Writes collect in one editor that startEdit opens and a stop call writes out,
 * either asynchronously with apply (stopEdit, stopEditIf) or synchronously with commit
 * (stopEditAndCommitIf). Each put and remove asserts that the editor is open, so they must come
 * after startEdit.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.renretra.tv.lib.ali_tvsharelib.SharelibCtx;

/**
 * A named preferences file of the app. Writes go between startEdit and one of the stopEdit calls.
 */
public class SharedPrefUtil {

    private final String mName;
    private final int mMode;
    private SharedPreferences.Editor mEditor;

    public SharedPrefUtil(String name, int mode) {
        mName = name;
        mMode = mode;
    }

    private SharedPreferences sp() {
        // Any nonzero mode picks multi-process access; zero picks private access.
        return SharelibCtx.ctx().getSharedPreferences(mName,
                0 != mMode ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defVal) {
        return sp().getInt(key, defVal);
    }

    public String getString(String key, String defVal) {
        return sp().getString(key, defVal);
    }

    public SharedPrefUtil startEdit() {
        // Only one edit at a time: calling startEdit again before a stop call fails this check.
        AssertEx.logic("duplicated start edit", null == mEditor);
        mEditor = sp().edit();
        return this;
    }

    public SharedPrefUtil putInt(String key, int val) {
        AssertEx.logic(null != mEditor);
        mEditor.putInt(key, val);
        return this;
    }

    public SharedPrefUtil putString(String key, String val) {
        AssertEx.logic(null != mEditor);
        mEditor.putString(key, val);
        return this;
    }

    public SharedPrefUtil removeKey(String key) {
        AssertEx.logic(null != mEditor);
        mEditor.remove(key);
        return this;
    }

    public void stopEdit() {
        AssertEx.logic(null != mEditor);
        stopEditIf();
    }

    /**
     * Does nothing when no edit is open; clearing mEditor lets the next startEdit pass its check.
     */
    public void stopEditIf() {
        if (null != mEditor) {
            mEditor.apply();
            mEditor = null;
        }
    }

    public void stopEditAndCommitIf() {
        if (null != mEditor) {
            mEditor.commit();
            mEditor = null;
        }
    }
}
