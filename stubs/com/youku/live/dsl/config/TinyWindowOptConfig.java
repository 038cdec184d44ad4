// Stands in for the Youku live SDK's tiny-window switch, not served: with no live SDK the optimisation is off.
package com.youku.live.dsl.config;

public class TinyWindowOptConfig {
    public static boolean tinyWindowOpt() {
        return false;
    }
}
