package com.taobao.taopai.business.session;

/**
 * The part of the work a session is in: recording, editing, publishing or importing. The type is
 * the name it is reported under.
 */
public enum SubMission {
    RECORE("record"),
    EDIT("edit"),
    PUBLISH("publish"),
    IMPORT("import");

    private final String type;

    SubMission(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
