package com.taobao.taopai.container.plugin;

/**
 * A plugin of the media editor: it handles the commands that carry its name ("plugin_..."),
 * posted or run through an editor session. What it answers goes to the sessions' observers as the
 * command's response.
 */
public interface IPlugin {

    String getName();

    Object onCommand(Object data);
}
