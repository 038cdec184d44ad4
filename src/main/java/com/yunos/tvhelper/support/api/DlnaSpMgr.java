/*
 * Stores projection settings (current and chosen definition, last language code, play speed and an
 * episode-guide show count) in one preferences store held by a static SharedPrefUtil. Getters
 * return a default when a key is unset: an empty string for text, 100 for speed and 0 for the
 * guide count. String setters drop values that StrUtil.isValidStr rejects, and most setters skip
 * the write when the stored value is already equal, so an unchanged value costs no edit.
 */
package com.yunos.tvhelper.support.api;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.SharedPrefUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;

public class DlnaSpMgr {
	/**
	 * Every getter and setter here shares this one instance, and each write is a
	 * startEdit()…putX()…stopEdit() chain on it.
	 */
	public static SharedPrefUtil mSharePrefUtil = new SharedPrefUtil("multiscreen_dlnaspmgr", 1);

	public static String getCurrentProjDefinition() {
		return mSharePrefUtil.getString("proj_current_definition", "");
	}

	public static String getLastProjLanguageCode() {
		return mSharePrefUtil.getString("last_language_code", "");
	}

	public static String getProjDefinition() {
		return mSharePrefUtil.getString("proj_definition", "");
	}

	public static int getLastPlaySpeed() {
		return mSharePrefUtil.getInt("play_speed", 100);
	}

	public static int getGuideEpisodeShowTimes() {
		return mSharePrefUtil.getInt("guide_episode", 0);
	}

	public static String getNotHdrDefinition() {
		return mSharePrefUtil.getString("before_hdr_definiton", "");
	}

	public static void setCurrentProjDefinition(String currentProjDefinition) {
		if (!StrUtil.isValidStr(currentProjDefinition)) {
			return;
		}
		// The labelled 1080p form is stored as plain "1080p", so both forms compare equal on later
		// calls and are not written twice.
		if ("蓝光 1080p".equals(currentProjDefinition)) {
			currentProjDefinition = "1080p";
		}
		// 相同的不写
		if (currentProjDefinition.equals(getCurrentProjDefinition())) {
			return;
		}

		mSharePrefUtil
				.startEdit()
				.putString("proj_current_definition",
						currentProjDefinition).stopEdit();
	}

	/**
	 * Unlike the other setters, this one writes every time, even when the count is unchanged.
	 */
	public static void setGuideEpisodeShowTimes(int times) {
		mSharePrefUtil
				.startEdit()
				.putInt("guide_episode", times)
				.stopEdit();
	}

	public static void setLastLanguageCode(String code) {
		if (!StrUtil.isValidStr(code)) {
			return;
		}
		// The stored default is "", so the first valid code always differs and is written.
		String languageCode = getLastProjLanguageCode();
		if (languageCode == null) {
			return;
		} else if (languageCode.equals(code)) {
			return;
		}
		mSharePrefUtil
				.startEdit()
				.putString("last_language_code", code)
				.stopEdit();
	}

	public static void setLastPlaySpeed(int speed) {
		// The getter's default is 100, so calling setLastPlaySpeed(100) on an empty store writes
		// nothing.
		if(getLastPlaySpeed() != speed){
			mSharePrefUtil
			.startEdit()
			.putInt("play_speed", speed)
			.stopEdit();
		}
	}

	public static void setProjDefinition(String definition) {
		if (!StrUtil.isValidStr(definition)) {
			return;
		}
		// Same normalisation as setCurrentProjDefinition, but checked against and written to the
		// separate "proj_definition" key.
		if ("蓝光 1080p".equals(definition)) {
			definition = "1080p";
		}
		// 如果相同，不保存
		if (definition.equals(getProjDefinition())) {
			return;
		}
		mSharePrefUtil
				.startEdit()
				.putString("proj_definition", definition)
				.stopEdit();
	}
}
