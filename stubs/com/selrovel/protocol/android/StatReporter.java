// Stands in for the LWP protocol SDK's statistics reporter, not held in the tree: it records nothing.
package com.selrovel.protocol.android;

public class StatReporter {
    public static void report(String type, String key, String value) {
    }
}
