/*
 * Checked exception with a fixed message; the classic channel's read loop catches it and keeps
 * reading.
 */
package com.alibaba.doraemon.impl.nfcprotocol;

/**
 * 数据包头的魔数不对：不是本协议的数据
 */
public class NotMagicNumberException extends Exception {

    public NotMagicNumberException() {
        super("not a packet of this protocol: magic number mismatch");
    }
}
