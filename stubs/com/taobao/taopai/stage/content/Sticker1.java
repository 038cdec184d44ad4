// Stands in for the render stage's sticker name tables (the stage is the kit's renderer, not here):
// each type or action name gets a number the first time it is seen, so names and numbers map
// both ways consistently.
package com.taobao.taopai.stage.content;

import java.util.ArrayList;
import java.util.List;

public class Sticker1 {
    private static final List<String> TYPES = new ArrayList<>();
    private static final List<String> ACTIONS = new ArrayList<>();

    private static synchronized int valueOf(List<String> names, String name) {
        if (name == null) {
            return -1;
        }
        int i = names.indexOf(name);
        if (i < 0) {
            names.add(name);
            i = names.size() - 1;
        }
        return i;
    }

    private static synchronized String nameOf(List<String> names, int value, String fallback) {
        return value >= 0 && value < names.size() ? names.get(value) : fallback;
    }

    public static int getTypeByName(String name) {
        return valueOf(TYPES, name);
    }

    public static String getTypeName(int type, String fallback) {
        return nameOf(TYPES, type, fallback);
    }

    public static int getActionValue(String name) {
        return valueOf(ACTIONS, name);
    }

    public static String getActionName(int action) {
        return nameOf(ACTIONS, action, null);
    }
}
