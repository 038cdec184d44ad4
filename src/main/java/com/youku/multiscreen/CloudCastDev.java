/*
 * Plain record of a device bound in the cloud, filled field by field and serialized with fastjson;
 * most string fields start as the text "null", and devFrom starts as "cloud".
 */
package com.youku.multiscreen;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class CloudCastDev implements Serializable {

	public int type;

	public String deviceUuid = "null";

	public String manufacturer = "www.yunos.com_cibn";

	public String model = "null";

	public String modelDescription = "null";

	public String modelVersion = "null";

	public String name = "";

	public String devDesUrl = "null";

	public String devFrom = "cloud";

	public String rcsPort;

	public boolean alived = false;

	public String ip;

	public int version;

	public long timestamp = 0;

	public long serverTimestamp;

	/**
	 * Default abilities as JSON, using the keys that ClientExtInfo reads.
	 */
	public String dopAbilities = "{\"DANMAKU\":1,\"apis\":{\"com.youku.dop.danmaku.toggle\":1,\"com.youku.dop.player.getinfo\":1,\"com.youku.dop.player.setspeed\":1,\"com.youku.dop.player.playlist\":1,\"com.youku.dop.player.changequality\":1,\"com.youku.dop.player.changelan\":1},\"drm_type\":7,\"support_start_pos\":1}";

	public String getDeviceUuid() {
		return deviceUuid;
	}

	/**
	 * Stale once more than 20 seconds (20000 ms) have passed since serverTimestamp; while
	 * serverTimestamp is still 0 it is always stale.
	 */
	public boolean isDevTimeout() {
		if (System.currentTimeMillis() - serverTimestamp > 20 * 1000) {
			return true;
		}
		return false;
	}

	/**
	 * Empty or null input is stored as "null", matching the field default.
	 */
	public void setDeviceUuid(String deviceUuid) {
		this.deviceUuid = TextUtils.isEmpty(deviceUuid) ? "null" : deviceUuid;
	}

	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}
}
