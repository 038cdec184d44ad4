/*
 * Declares the callbacks for TCP client, TCP server and UDP sockets; each hands back the socket it
 * came from, so one listener can serve several sockets.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock;

import java.net.SocketAddress;
import java.nio.ByteBuffer;

/**
 * The listeners of the asynchronous sockets; each result says whether the operation succeeded.
 */
public class AsynSockPublic {

    public interface ITcpSockListener {
        void onConnect(AsynTcpSock sock, boolean succ);

        void onSend(AsynTcpSock sock, boolean succ, ByteBuffer buf);

        void onRecv(AsynTcpSock sock, boolean succ, ByteBuffer buf);
    }

    public interface ITcpSrvSockListener {
        void onAccept(AsynTcpSrvSock srvSock, AsynTcpSock sock);
    }

    public interface IUdpSockListener {
        /**
         * UDP callbacks also carry the peer address, as a datagram socket has no fixed peer.
         */
        void onSend(AsynUdpSock sock, boolean succ, ByteBuffer buf, SocketAddress addr);

        void onRecv(AsynUdpSock sock, boolean succ, ByteBuffer buf, SocketAddress addr);
    }
}
