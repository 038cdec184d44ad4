package com.taobao.taopai.api.extension;

/**
 * A module that an embedding app adds to a session's screen; its ExtensionModuleFactory makes it
 * for the screen and the URI that opened it.
 */
public interface ExtensionModule {
}
