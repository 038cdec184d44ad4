// Stands in for the PHA SDK (com.taobao.pha, not served): the remote configuration; the
// default provider answers each key with the given default.
package com.taobao.pha.core;

public interface IConfigProvider {
    String getConfig(String key, String defaultValue);

    class DefaultConfigProvider implements IConfigProvider {
        private static final DefaultConfigProvider INSTANCE = new DefaultConfigProvider();

        public static DefaultConfigProvider getInstance() {
            return INSTANCE;
        }

        @Override
        public String getConfig(String key, String defaultValue) {
            return defaultValue;
        }
    }
}
