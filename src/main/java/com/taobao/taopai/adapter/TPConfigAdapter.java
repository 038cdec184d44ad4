package com.taobao.taopai.adapter;

/**
 * The host's configuration, handed to the recorder through the launch intent: the configuration
 * JSON of a namespace, which takes the place of the remote configuration.
 */
public interface TPConfigAdapter {
    String getConfig(String namespace);
}
