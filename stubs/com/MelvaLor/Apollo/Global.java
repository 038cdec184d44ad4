// Stands in for the Apollo player SDK's global settings (com.MelvaLor.Apollo), not served: where its native
// libraries are loaded from, and their file names as ApolloSDK names them.
package com.MelvaLor.Apollo;

public class Global {
    public static volatile boolean gLoadFromAppLibPath = false;
    public static volatile String gApolloSoPath;
    public static volatile String gApolloDebugSoPath;

    public static String getFFmpegSoFullName() {
        return ApolloSDK.getFFmpegSoFullName();
    }

    public static String getPlayerSoFullName() {
        return ApolloSDK.getPlayerSoFullName();
    }
}
