package com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogExDef;

/**
 * The asynchronous socket module: its NIO manager lives from initModule to freeModule.
 */
public class AsynSockModule {

    public static void initModule() {
        NioMgr.createInst();
    }

    public static void freeModule() {
        NioMgr.freeInstIf();
    }

    /**
     * Whether the sockets log each operation; on when debug logs are wanted.
     */
    public static boolean fullLog() {
        return LogEx.need(LogExDef.LogLvl.DEBUG);
    }
}
