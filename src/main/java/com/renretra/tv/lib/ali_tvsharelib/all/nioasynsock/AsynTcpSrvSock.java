/*
 * Listening TCP socket: bind and accept requests are forwarded to a NioTcpSrvDev, and each
 * completed accept (op 16) is turned into an AsynTcpSock that is handed to the listener's
 * onAccept.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.nio.channels.ServerSocketChannel;

public class AsynTcpSrvSock extends AsynSockBase
{
    public AsynSockPublic.ITcpSrvSockListener mUserListener;

    public AsynTcpSrvSock(AsynSockPublic.ITcpSrvSockListener userListener) throws IOException
    {
        AssertEx.logic("no tcp server socket listener", userListener != null);
        mUserListener = userListener;
        dev().setName(mUserListener.toString());
    }

    @Override
    public NioDev createNioDev() throws IOException
    {
        return new NioTcpSrvDev();
    }

    public final NioTcpSrvDev dev()
    {
        return (NioTcpSrvDev)getNioDev();
    }

    @Override
    public void onNioOpComplete_userThread(int op, NioDef.NioOpRet nor)
    {
        if (16 == op) { // accept
            NioTcpDev tcpDev = (NioTcpDev) nor.data1;
            AsynTcpSock asynTcpSock = null;
            // A null device in data1 means no connection was produced, and onAccept then receives
            // null. The new socket is constructed here on this socket's user thread, so its
            // Handler is bound to this same looper.
            if (tcpDev != null) {
                asynTcpSock = new AsynTcpSock(tcpDev);
            }
            mUserListener.onAccept(this, asynTcpSock);
        } else {
            AssertEx.logic(false);
        }
    }

    public void bind(SocketAddress localAddr) throws IOException
    {
        userThreadOpAssert("tcp server bind");
        dev().nioBind(localAddr);
    }

    public void accept()
    {
        userThreadOpAssert("tcp server accept");
        dev().nioAccept();
    }

    public final ServerSocket getNativeServerSocket()
    {
        ServerSocketChannel serverSocketChannel = (ServerSocketChannel)dev().getNioChannel();
        // Both dev() and getNioChannel assert that the device and channel still exist, so this is
        // only usable before closeObj.
        return serverSocketChannel.socket();
    }

    private String tag()
    {
        return LogEx.tag(this);
    }
}
