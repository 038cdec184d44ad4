/*
 * Models one cast target device found by a local scan or through the cloud, kept as strings plus a
 * type code and serialized with fastjson. Identity is the uuid alone, compared ignoring case in
 * equals and hashCode, while compareTo sorts by name, then manufacturer, then uuid. getExtInfo
 * parses the raw dopAbilities JSON once into a cached ClientExtInfo, adjusts it on every call from
 * a remote config flag, and getDopApiVer and toUtProp read the result. The copy constructor
 * accepts only valid devices and fills empty descriptive fields with a placeholder.
 */
package com.youku.multiscreen;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.parser.Feature;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.JsonUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.PropUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.yunos.tvhelper.support.api.SupportApiBu;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

@JSONType(parseFeatures = Feature.SupportNonPublicField)
public class Client implements Serializable, Comparable<Client> {

	public static final String DEV_FROM_SCAN = "scan";

	public static final int TYPE_UNKNOWN = -1;

	public static final int TYPE_DLNA = 0;

	public static final int TYPE_CLOUD = 1;

	public static final int TYPE_NFC = 2;

	public static final int TYPE_DLNA_AND_CLOUD = 3;//cloud & dlna

	/**
	 * Placeholder the copy constructor writes into empty fields; getExtInfo treats a dopAbilities
	 * equal to it, ignoring case, as having no abilities.
	 */
	private static final String YOUKU_UNKNOWN = "DlnaUnknown";

	/**
	 * Free-form per-instance attributes, kept out of JSON in both directions and not carried over
	 * by the copy constructor.
	 */
	@JSONField(serialize = false, deserialize = false)
	public final Map<String, Serializable> atts = new HashMap<String, Serializable>();

	private String name;

	private String ip;

	private String deviceUuid;

	private String devDesUrl;

	private String manufacturer;

	private String model;

	private String modelDescription;

	private String modelVersion;

	private String rcsPort;

	private String devFrom;//scan/cloud

	private boolean alived;

	private String dopAbilities;

	private int type = TYPE_UNKNOWN;

	private int version;

	/**
	 * Cache of the parsed dopAbilities; once it is non-null, later changes to dopAbilities are not
	 * parsed again.
	 */
	private ClientExtInfo mExtInfo;

	private boolean isNFC = false;

	public Client() {
	}

	/**
	 * The source must be non-null and pass checkValid. Every field except atts and alived is
	 * copied, so alived starts false, and the ExtInfo object is shared rather than duplicated.
	 */
	public Client(Client dev) {
		AssertEx.logic(dev != null);
		AssertEx.logic(dev.checkValid());
		this.deviceUuid = dev.deviceUuid;
		this.manufacturer = dev.manufacturer;
		this.model = dev.model;
		this.modelDescription = dev.modelDescription;
		this.modelVersion = dev.modelVersion;
		this.name = dev.name;
		this.type = dev.type;
		this.ip = dev.ip;
		this.devDesUrl = dev.devDesUrl;
		this.rcsPort = dev.rcsPort;
		this.devFrom = dev.devFrom;
		this.dopAbilities = dev.dopAbilities;
		this.mExtInfo = dev.mExtInfo;
		this.version = dev.version;
		this.isNFC = dev.isNFC;
		// Each of these eight descriptive fields that StrUtil.isValidStr rejects becomes the
		// placeholder; uuid and description URL already passed checkValid, and ip is copied as it
		// is.
		if (!StrUtil.isValidStr(manufacturer)) {
			manufacturer = YOUKU_UNKNOWN;
		}
		if (!StrUtil.isValidStr(model)) {
			model = YOUKU_UNKNOWN;
		}
		if (!StrUtil.isValidStr(modelDescription)) {
			modelDescription = YOUKU_UNKNOWN;
		}
		if (!StrUtil.isValidStr(modelVersion)) {
			modelVersion = YOUKU_UNKNOWN;
		}
		if (!StrUtil.isValidStr(name)) {
			name = YOUKU_UNKNOWN;
		}
		if (!StrUtil.isValidStr(rcsPort)) {
			rcsPort = YOUKU_UNKNOWN;
		}
		if (!StrUtil.isValidStr(devFrom)) {
			devFrom = YOUKU_UNKNOWN;
		}
		if (!StrUtil.isValidStr(dopAbilities)) {
			dopAbilities = YOUKU_UNKNOWN;
		}
	}

	private String tag() {
		return LogEx.tag(this);
	}

	/**
	 * Valid means both uuid and description URL pass StrUtil.isValidStr; the first missing one is
	 * logged and false is returned.
	 */
	public boolean checkValid() {
		if (!StrUtil.isValidStr(deviceUuid)) {
			LogEx.e(tag(), "no uuid");
			return false;
		}

		if (!StrUtil.isValidStr(devDesUrl)) {
			LogEx.e(tag(), "no dev des url");
			return false;
		}

		return true;
	}

	/**
	 * Each step uses case-sensitive String.compareTo, while equals looks only at the uuid ignoring
	 * case, so the two need not agree.
	 */
	@Override
	public int compareTo(Client another) {
		int ret = this.name.compareTo(another.name);
		if (ret == 0) {
			ret = this.manufacturer.compareTo(another.manufacturer);
			if (ret == 0) {
				ret = this.deviceUuid.compareTo(another.deviceUuid);
			}
		}
		return ret;
	}

	/**
	 * Requires this instance to be valid; any Client with the same uuid, ignoring case, is equal
	 * whatever its name, ip or type.
	 */
	@Override
	public boolean equals(Object object) {
		AssertEx.logic(this.checkValid());
		if (object == null || !(object instanceof Client)) {
			return false;
		}
		Client v = (Client) object;
		return this.deviceUuid.equalsIgnoreCase(v.deviceUuid);
	}

	@Override
	public int hashCode() {
		// Follows equals: only the uuid counts, ignoring case.
		return deviceUuid == null ? 0 : deviceUuid.toLowerCase(Locale.ENGLISH).hashCode();
	}

	/**
	 * @return A number from 0 to 9999
	 */
	public int getBucket() {
		// The remainder keeps the sign of the hash, so abs is applied after it: a hash of -123456
		// gives -3456, then 3456.
		return Math.abs(getDeviceUuid().hashCode() % 10000);
	}

	public String getDevDesUrl() {
		return devDesUrl;
	}

	public String getDevFrom() {
		return devFrom;
	}

	public String getDeviceUuid() {
		return deviceUuid;
	}

	/**
	 * Reads mExtInfo directly rather than through getExtInfo, so that field must already be set;
	 * an api missing from the map gives 0.
	 */
	public int getDopApiVer(String api) {
		AssertEx.logic(StrUtil.isValidStr(api));
		if (this.mExtInfo.apis.containsKey(api)) {
			return this.mExtInfo.apis.get(api);
		}
		return 0;
	}

	/**
	 * Parses dopAbilities only while nothing is cached, falls back to an empty ClientExtInfo, then
	 * adjusts the cached object in place. For {"DANMAKU":2,"apis":{}} with the flag on, the toggle
	 * api is added with version 2, so getDopApiVer returns 2 for it.
	 */
	public ClientExtInfo getExtInfo() {

		if (null == this.mExtInfo && StrUtil.isValidStr(this.dopAbilities) && !this.dopAbilities.equalsIgnoreCase(YOUKU_UNKNOWN)) {
			this.mExtInfo = JsonUtil.safeParseObject(this.dopAbilities, ClientExtInfo.class);
		}

		if (null == this.mExtInfo) {
			this.mExtInfo = new ClientExtInfo();
		}

		// The flag is read on every call; once DANMAKU is set to -1 here it stays -1 even if the
		// flag is turned back on, because the cache is not parsed again.
		if (!SupportApiBu.api().orange().multiscreen().dop_enable_danmaku) {
			this.mExtInfo.DANMAKU = -1; // disable
		}

		if (this.mExtInfo.DANMAKU > 0 && !this.mExtInfo.apis.containsKey("com.youku.dop.danmaku.toggle")) {
			this.mExtInfo.apis.put("com.youku.dop.danmaku.toggle", this.mExtInfo.DANMAKU);
		}
        
		return this.mExtInfo;
	}

	public String getIp() {
		return ip;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public String getModel() {
		return model;
	}

	public String getModelDescription() {
		return modelDescription;
	}

	public ModelDescription getModelDescription2() {
		try {
			return JsonUtil.safeParseObject(getModelDescription(), ModelDescription.class);
		} catch (Exception e) {
			return null;
		}
	}

	public String getModelVersion() {
		return modelVersion;
	}

	public String getName() {
		return name;
	}

	public String getRcsPort() {
		return rcsPort;
	}

	public int getType() {
		return type;
	}

	public int getVersion() {
		return version;
	}

	public boolean hasCloudDev() {
		return (type == TYPE_DLNA_AND_CLOUD || isCloudDev());
	}

	public boolean isAlived() {
		return alived;
	}

	/**
	 * True only for devFrom "cloud", ignoring case, combined with any type other than
	 * TYPE_DLNA_AND_CLOUD, which hasCloudDev counts separately.
	 */
	public boolean isCloudDev() {
		return devFrom != null && devFrom.equalsIgnoreCase("cloud") && type != TYPE_DLNA_AND_CLOUD;
	}

	public boolean isNFC() {
		return isNFC;
	}

	public void setAlived(boolean alived) {
		this.alived = alived;
	}

	public void setDevDesUrl(String devDesUrl) {
		this.devDesUrl = devDesUrl;
	}

	public void setDevFrom(String devFrom) {
		this.devFrom = devFrom;
	}

	public void setDeviceUuid(String deviceUuid) {
		this.deviceUuid = deviceUuid;
	}

	public void setDopAbilities(String dopAbilities) {
		this.dopAbilities = dopAbilities;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setModelDescription(String modelDescription) {
		this.modelDescription = modelDescription;
	}

	public void setModelVersion(String modelVersion) {
		this.modelVersion = modelVersion;
	}

	public void setNFC(boolean isNFC) {
		this.isNFC = isNFC;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRcsPort(String rcsPort) {
		this.rcsPort = rcsPort;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public void setmExtInfo(ClientExtInfo mExtInfo) {
		this.mExtInfo = mExtInfo;
	}

	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}

	/**
	 * Requires a non-null prop and a valid key. Turns this client into a JSONObject, drops any
	 * "prop" entry and adds the danmaku flag and drm type from getExtInfo, which may parse
	 * dopAbilities first. It then hands the key and the JSON text to PropUtil.get and returns the
	 * same prop.
	 */
	public Properties toUtProp(Properties prop, String key) {
		AssertEx.logic(prop != null);
		AssertEx.logic(StrUtil.isValidStr(key));
		JSONObject jobj = (JSONObject) JSON.toJSON(this);
		jobj.remove("prop");
		jobj.put("extInfo_danmaku", getExtInfo().DANMAKU);
		jobj.put("extInfo_drm_type", getExtInfo().drm_type);
		PropUtil.get(prop, key, jobj.toJSONString());
		return prop;
	}

	/**
	 * Capabilities parsed from dopAbilities: DANMAKU and support_start_pos default to -1 and
	 * drm_type to 0, and apis maps an api name to the version that getDopApiVer returns.
	 */
	public static class ClientExtInfo implements Serializable {

		//danmaku
		public int DANMAKU = -1;//default 
		public int support_start_pos = -1;// default
		public int drm_type;
		public Map<String, Integer> apis = new HashMap<String, Integer>();
	}
}
