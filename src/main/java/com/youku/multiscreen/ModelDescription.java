/*
 * Serializable bean of device description fields, with toString producing its fastjson form.
 * fastjson takes property names from the getters, so getDevice_model yields "device_model".
 */
package com.youku.multiscreen;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class ModelDescription implements Serializable{

	private int abr;
	private String auth;
	private String device_model;
	private int enable4k;
	private int h265;
	private String pid;
	private String pkg;
	private int play_ability;
	/**
	 * This is the only String field with a non-null default. fastjson leaves out null fields by
	 * default, so an unset player_type still appears as "" while other unset strings are omitted.
	 * The int fields always appear, as 0 when unset.
	 */
	private String player_type = "";
	private String type;
	private String utdid;
	private String uuid;
	private String yunos;

	public int getAbr() {
		return abr;
	}

	public String getAuth() {
		return auth;
	}

	public String getDevice_model() {
		return device_model;
	}

	public int getEnable4k() {
		return enable4k;
	}

	public int getH265() {
		return h265;
	}

	public String getPid() {
		return pid;
	}

	public String getPkg() {
		return pkg;
	}

	public int getPlay_ability() {
		return play_ability;
	}

	public String getPlayer_type() {
		return player_type;
	}

	public String getType() {
		return type;
	}

	public String getUtdid() {
		return utdid;
	}

	public String getUuid() {
		return uuid;
	}

	public String getYunos() {
		return yunos;
	}

	public void setAbr(int abr) {
		this.abr = abr;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}

	public void setDevice_model(String device_model) {
		this.device_model = device_model;
	}

	public void setEnable4k(int enable4k) {
		this.enable4k = enable4k;
	}

	public void setH265(int h265) {
		this.h265 = h265;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setPkg(String pkg) {
		this.pkg = pkg;
	}

	public void setPlay_ability(int play_ability) {
		this.play_ability = play_ability;
	}

	public void setPlayer_type(String player_type) {
		this.player_type = player_type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUtdid(String utdid) {
		this.utdid = utdid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setYunos(String yunos) {
		this.yunos = yunos;
	}

	/**
	 * The JSON is built from the getters on each call, so setters take effect on the next
	 * toString.
	 */
	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}
}
