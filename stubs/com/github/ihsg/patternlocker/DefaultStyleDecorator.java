// Stand-in for the pattern-locker library's cell colours, which Maven Central doesn't serve.
package com.github.ihsg.patternlocker;

public class DefaultStyleDecorator {
    private final int normalColor;
    private final int hitColor;
    private final int errorColor;

    public DefaultStyleDecorator(int normalColor, int hitColor, int errorColor) {
        this.normalColor = normalColor;
        this.hitColor = hitColor;
        this.errorColor = errorColor;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getHitColor() {
        return hitColor;
    }

    public int getErrorColor() {
        return errorColor;
    }
}
