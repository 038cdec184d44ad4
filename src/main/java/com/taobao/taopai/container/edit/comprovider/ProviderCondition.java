package com.taobao.taopai.container.edit.comprovider;

/**
 * Where the editors' compositor comes from: the recorder's camera preview, or the editor's player.
 */
public interface ProviderCondition {

    enum Condition {
        RECORD,
        EDIT
    }

    Condition getCondition();
}
