// Stands in for the network probe SDK's speed-test plugin under its obfuscated name (com.youku.arch.probe.plugins.c),
// not served: A is the key the plugin is registered under.
package com.youku.arch.probe.plugins;

public class c {
    public static final String A = SpeedTestPlugin.KEY;
}
