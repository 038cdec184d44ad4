package com.alibaba.wukong.push;

import com.alibaba.wukong.WKListener;

/**
 * Push命令监听器
 *
 */
public abstract class CommandListener implements WKListener {
    public String mCmd;

    /**
     * 创建Push命令监听器
     * @param cmd 命令名称(包括子类型)
     */
    public CommandListener(String cmd) {
        // A null name fails fast, so getName never returns null unless the public mCmd is
        // reassigned later.
        if (cmd == null) {
            throw new NullPointerException("command name is null");
        }

        this.mCmd = cmd;
    }

    /**
     * 返回监听的命令名称(包括子类型)
     * @return 命令名称
     */
    public String getName() {
        return mCmd;
    }

    /**
     * 收到命令回调
     * @param command 命令对象
     */
    public abstract void onReceived(Command command);
}
