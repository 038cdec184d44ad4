/*
 * Like Ack, a Packet subtype that only passes header and body on.
 */
package com.alibaba.doraemon.impl.nfcprotocol;

/**
 * 调用包：对端发来的请求
 */
public class Call extends Packet {

    public Call(PackHeader packetHeader, PackBody packetBody) {
        super(packetHeader, packetBody);
    }
}
