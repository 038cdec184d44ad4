/*
 * Exposes TCP connect, send and receive on top of a NioTcpDev, turning completion op bits 8, 4 and
 * 1 into the listener's onConnect, onSend and onRecv calls, with the buffer taken from data1. A
 * socket built with a listener creates its own device. A socket produced by AsynTcpSrvSock wraps
 * an already accepted device and gets its listener later through setAcceptedSocketListener.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

public class AsynTcpSock extends AsynSockBase
{
    public AsynSockPublic.ITcpSockListener mUserListener;
    public boolean mIsAccepted;

    public AsynTcpSock(AsynSockPublic.ITcpSockListener userListener) throws IOException
    {
        AssertEx.logic("no tcp socket listener", userListener != null);
        mUserListener = userListener;
        // Runs after the base constructor has created and registered the device, so getNioDev's
        // checks already pass on this thread.
        dev().setName(mUserListener.toString());
    }

    /**
     * used for AsynTcpSrvSock
     */
    public AsynTcpSock(NioTcpDev tcpDev)
    {
        super(tcpDev);
        // Accepted sockets start with no listener; one must be supplied exactly once through
        // setAcceptedSocketListener.
        mIsAccepted = true;
    }

    @Override
    public NioDev createNioDev() throws IOException
    {
        return new NioTcpDev();
    }

    public final NioTcpDev dev()
    {
        return (NioTcpDev)getNioDev();
    }

    @Override
    public void onNioOpComplete_userThread(int op, NioDef.NioOpRet nor)
    {
        // These op values are the same bits as SelectionKey OP_CONNECT, OP_WRITE and OP_READ; any
        // other op is a logic error.
        if (8 == op) { // connect
            mUserListener.onConnect(this, nor.isOpSucc());
        } else if (4 == op) { // send
            mUserListener.onSend(this, nor.isOpSucc(), (ByteBuffer)nor.data1);
        } else if (1 == op) { // recv
            mUserListener.onRecv(this, nor.isOpSucc(), (ByteBuffer)nor.data1);
        } else {
            AssertEx.logic(false);
        }
    }

    public void connect(SocketAddress addr)
    {
        userThreadOpAssert("tcp connect");
        dev().nioConnect(addr);
    }

    public void send(ByteBuffer buf)
    {
        userThreadOpAssert("tcp send");
        dev().nioSend(buf);
    }

    public void recv(ByteBuffer buf, boolean recvAll)
    {
        userThreadOpAssert("tcp recv");
        dev().nioRecv(buf, recvAll);
    }

    public void setAcceptedSocketListener(AsynSockPublic.ITcpSockListener userListener)
    {
        AssertEx.logic("no accepted tcp socket listener", userListener != null);
        AssertEx.logic("not an accepted socket", mIsAccepted);
        // A second call, or a call on a socket that was not accepted, fails these assertions.
        AssertEx.logic("duplicated call", mUserListener == null);
        mUserListener = userListener;
        dev().setName(mUserListener.toString());
    }

    public final Socket getNativeSocket()
    {
        SocketChannel socketChannel = (SocketChannel)dev().getNioChannel();
        return socketChannel.socket();
    }

    public final String tag()
    {
        return LogEx.tag(this);
    }
}
