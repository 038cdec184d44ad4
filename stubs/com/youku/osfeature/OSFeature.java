// Stands in for the Youku OS-feature detector, not served: nothing to set up.
package com.youku.osfeature;

public class OSFeature {
    public static void init() {
    }
}
