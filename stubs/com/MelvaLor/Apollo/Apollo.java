// Stands in for the Apollo player SDK's facade (com.MelvaLor.Apollo), not served: its version is the SDK's.
package com.MelvaLor.Apollo;

public class Apollo {
    public static String getVersion() {
        return ApolloSDK.getVersion();
    }
}
