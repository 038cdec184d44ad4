/*
 * Datagram socket over a NioUdpDev: bind, send and receive requests go to the device. Completions
 * come back as op 4 (send) or op 1 (receive), and the listener receives the buffer from data1 and
 * the peer address from data2.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;

public class AsynUdpSock extends AsynSockBase
{
    public AsynSockPublic.IUdpSockListener mUserListener;

    public AsynUdpSock(AsynSockPublic.IUdpSockListener userListener) throws IOException
    {
        AssertEx.logic("no udp socket listener", userListener != null);
        mUserListener = userListener;
        // The device name becomes the listener's toString, which NioDev.toString shows in logs as
        // NioUdpDev@name.
        dev().setName(mUserListener.toString());
    }

    @Override
    public NioDev createNioDev() throws IOException
    {
        return new NioUdpDev();
    }

    public final NioUdpDev dev()
    {
        return (NioUdpDev)getNioDev();
    }

    @Override
    public void onNioOpComplete_userThread(int op, NioDef.NioOpRet nor)
    {
        if (4 == op) { // send
            // data2 carries the SocketAddress paired with the datagram; any op other than send or
            // receive is a logic error.
            mUserListener.onSend(this, nor.isOpSucc(), (ByteBuffer)nor.data1, (SocketAddress)nor.data2);
        } else if (1 == op) { // recv
            mUserListener.onRecv(this, nor.isOpSucc(), (ByteBuffer)nor.data1, (SocketAddress)nor.data2);
        } else {
            AssertEx.logic(false);
        }
    }

    public void bind(SocketAddress localAddr) throws SocketException
    {
        userThreadOpAssert("udp bind");
        dev().nioBind(localAddr);
    }

    /**
     * Must be called on the creating thread; the outcome arrives later through onSend, not from
     * this method.
     */
    public void send(ByteBuffer buf, SocketAddress target)
    {
        userThreadOpAssert("udp send");
        dev().nioSend(buf, target);
    }

    public void recv(ByteBuffer buf)
    {
        userThreadOpAssert("udp recv");
        dev().nioRecv(buf);
    }


    public final DatagramSocket getNativeDatagramSocket()
    {
        DatagramChannel datagramChannel = (DatagramChannel)dev().getNioChannel();
        return datagramChannel.socket();
    }

    private String tag()
    {
        return LogEx.tag(this);
    }
}
