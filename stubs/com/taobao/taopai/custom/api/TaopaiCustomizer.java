// Stand-in for the video kit's customizer base of the same name, which Maven Central doesn't serve:
// a customizer names the feature it customizes.
package com.taobao.taopai.custom.api;

public abstract class TaopaiCustomizer {
    public abstract int getTargetFeature();
}
