/*
 * Versioned wrapper around a private SharedPreferences file. It wipes the file whenever a caller
 * opens it with a version newer than the one stored. Reads go straight to the preferences. Writes
 * are staged with startEdit, then remove or putString, and commit asynchronously with apply2,
 * which ends the edit.
 */
package com.youku.multiscreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.renretra.tv.lib.ali_tvsharelib.SharelibCtx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;

public class SharedPrefHelper {
	public SharedPreferences.Editor editor;
	public SharedPreferences prefs;
	
	public SharedPrefHelper(String prefsName, int prefsVer) {
		AssertEx.logic(StrUtil.isValidStr(prefsName));
		AssertEx.logic(prefsVer >= 0);
		
		// The file is named from the class name plus prefsName, for example
		// "SharedPrefHelper_nfc_device".
		this.prefs = SharelibCtx.ctx().getSharedPreferences(
			SharedPrefHelper.class.getSimpleName() + "_" + prefsName,
			Context.MODE_PRIVATE);
		
		int ver = this.prefs.getInt("_saved_ver", -1);
		LogEx.i(this.getTag(), "name: " + prefsName + ", saved ver: " + ver
			+ ", new ver: " + prefsVer);
		// The stored version lives in the same file under "_saved_ver", with -1 when it is absent.
		// Opening "nfc_device" with version 1 for the first time clears the file and stores 1.
		// Later opens with 1 keep the data, and an open with 2 clears it again.
		if (prefsVer > ver) {
			LogEx.w(this.getTag(), "clear all and update ver");

			this.prefs.edit().clear().putInt("_saved_ver", prefsVer).apply();
		}
	}
	
	@SuppressLint("CommitPrefEdits")
	public SharedPrefHelper startEdit() {
		LogEx.i(this.getTag(), "hit");
		
		// Each startEdit starts a new editor, so edits staged earlier without apply2 are not
		// carried into it.
		this.editor = this.prefs.edit();
		return this;
	}
	
	public SharedPrefHelper remove(String key) {
		AssertEx.logic("have you start edit?", this.editor != null);
		AssertEx.logic(StrUtil.isValidStr(key));
		
		this.editor.remove(key);
		return this;
	}
	
	public String getString(String key, String def) {
		AssertEx.logic(StrUtil.isValidStr(key));
		AssertEx.logic(def != null);
		
		// Reads committed values only, not edits still staged on the editor.
		String res = this.prefs.getString(key, def);
		return res;
	}
	
	public SharedPrefHelper putString(String key, String val) {
		AssertEx.logic("have you start edit?", this.editor != null);
		AssertEx.logic(StrUtil.isValidStr(key));
		AssertEx.logic(val != null);
		
		this.editor.putString(key, val);
		return this;
	}
	
	/**
	 * Does nothing without a prior startEdit. Clearing the editor afterwards makes any further put
	 * or remove fail its assertion until startEdit is called again.
	 */
	public void apply2() {
		if (this.editor != null) {
			LogEx.i(this.getTag(), "hit");

			this.editor.apply();
			this.editor = null;
		}
	}
	
	public final String getTag() {
		return "SharedPrefUtil2";
	}
}
