package com.taobao.taopai.container.edit;

/**
 * Hears what happens in a media editor session: the answer of a plugin to a command, a change of
 * the player's state, and a change of the edited data (named by a "state_data_..." string).
 */
public interface IObserver {

    void onCommandResponse(String command, Object data);

    void onPlayStateChanged(String state, Object data);

    void onEditorDataChanged(String state);
}
