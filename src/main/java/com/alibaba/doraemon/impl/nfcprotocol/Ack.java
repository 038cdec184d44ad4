/*
 * A Packet subtype that only passes header and body to Packet.
 */
package com.alibaba.doraemon.impl.nfcprotocol;

/**
 * 应答包：对调用包的回复
 */
public class Ack extends Packet {

    public Ack(PackHeader packetHeader, PackBody packetBody) {
        super(packetHeader, packetBody);
    }
}
