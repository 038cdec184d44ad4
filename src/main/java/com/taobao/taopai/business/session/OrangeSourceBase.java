/*
 * Adapts an OrangeConfig client to ConfigSource: getString reads the key from a fixed namespace,
 * "taopai" by default, and passes null as the fallback, so absent keys yield null.
 */
package com.taobao.taopai.business.session;

import androidx.annotation.Nullable;

import com.taobao.orange.OrangeConfig;

import unnamed.ConfigSource;

public class OrangeSourceBase implements ConfigSource {

	public static final String DEFAULT_NAMESPACE = "taopai";

	private final OrangeConfig config;

	private final String namespace;

	public OrangeSourceBase(OrangeConfig config) {
		this(config, DEFAULT_NAMESPACE);
	}

	public OrangeSourceBase() {
		this(OrangeConfig.getInstance());
	}

	public OrangeSourceBase(OrangeConfig config, String namespace) {
		this.config = config;
		this.namespace = namespace;
	}

	@Nullable
	@Override
	public String getString(String key) {
		return this.config.getConfig(this.namespace, key, null);
	}
}
