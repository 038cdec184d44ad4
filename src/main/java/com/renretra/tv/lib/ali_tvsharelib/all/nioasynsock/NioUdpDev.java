/*
 * Wraps a DatagramChannel as a NioDev that runs at most one receive and one send at a time.
 * nioBind moves the device from idle to ready. nioRecv and nioSend store their buffer, and the
 * target address for a send, in a context object, then commit a request with op code 1 or 4.
 * performNioOp later dispatches that code to the matching perform method. The perform method does
 * the channel I/O, reports buffer, address and success through NioOpRet, and clears the context;
 * on failure it sets the state to error and sets mIOErr.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;

import java.io.IOException;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectableChannel;

public class NioUdpDev extends NioDev{

	public enum UdpStat
	{
		idle, ready, error
	}
	
	/**
	 * Shared by both directions, so a failed receive also leaves sends in the error state; no
	 * method here returns it from error to ready.
	 */
	public UdpStat mStat = UdpStat.idle;
	/**
	 * Set together with the error state after a failed op; while true, nioRecv and nioSend log and
	 * return without committing a request.
	 */
	public boolean mIOErr;
	
	////////////////////////
	
	public final DatagramChannel dc() {
		return (DatagramChannel) getNioChannel();
	}
	
	////////////////////////
	
	public class RecvCtx
	{
		public ByteBuffer buf;

		private RecvCtx() {}
	}
	/**
	 * Non-null only while a receive is pending; nioRecv requires it to be null, so at most one
	 * receive is outstanding.
	 */
	public RecvCtx mRecvCtx;
	
	public class SendCtx
	{
		public ByteBuffer buf;
		public SocketAddress addr;

		private SendCtx() {}
	}
	public SendCtx mSendCtx;
	
	////////////////////////////////////////
	
	public NioUdpDev() throws IOException
	{
		super();
		setTimeout(40);
	}

	@Override
	public SelectableChannel createNioChannel() throws IOException {
		return DatagramChannel.open();
	}

	@Override
	public void initNioOp(int ops) {
		// nothing to do
	}
	
	public void nioBind(SocketAddress addr) throws SocketException
	{
		AssertEx.logic("no bind address", null != addr);
		AssertEx.logic("invalid socket status", UdpStat.idle == mStat);
		
		// normal bind operation
		dc().socket().bind(addr);
		
		mStat = UdpStat.ready;
	}
	
	// receive data
	public void nioRecv(ByteBuffer buf)
	{
		AssertEx.logic("empty buffer", null != buf);
		AssertEx.logic("buffer has no remaining space", buf.remaining() > 0);
		AssertEx.logic("invalid socket status", UdpStat.ready == mStat);
		AssertEx.logic("overlapped recv op", null == mRecvCtx);
		
		if (mIOErr)
		{
			LogEx.e(tag(), "UDP IO error");
			return ;
		}
		
		// set user data
		mRecvCtx = new RecvCtx();
		mRecvCtx.buf = buf;
		
		// create recv req
		commitNioReq(1);
	}
	
	// send data
	public void nioSend(ByteBuffer buf, SocketAddress addr)
	{
		AssertEx.logic("empty buffer", null != buf);
		AssertEx.logic("buffer has no remaining space", buf.remaining() > 0);
		AssertEx.logic("no send address", null != addr);
		AssertEx.logic("invalid socket status", UdpStat.ready == mStat);
		AssertEx.logic("overlapped send op", null == mSendCtx);
		
		if (mIOErr)
		{
			LogEx.e(tag(), "UDP IO error");
			return ;
		}
		
		// set user data
		mSendCtx = new SendCtx();
		mSendCtx.buf = buf;
		mSendCtx.addr = addr;
		
		// create send req
		commitNioReq(4);
	}
	
	@Override
	public void performNioOp(int ops, boolean shutdownOp, NioDef.NioOpRet ret) {
		if (4 == ops)
		{
			performNioOp_send(shutdownOp, ret);
		}
		else if (1 == ops)
		{
			performNioOp_recv(shutdownOp, ret);
		}
		else
		{
			AssertEx.logic(false);
		}
	}
	
	////////////////////////////////////////
	
	private void performNioOp_recv(boolean shutdownOp, NioDef.NioOpRet ret) {
		
		// verify
		AssertEx.logic(UdpStat.ready == mStat);
		AssertEx.logic(!mIOErr);
		AssertEx.logic(null != mRecvCtx);
		AssertEx.logic(mRecvCtx.buf.remaining() > 0);

		boolean is_ok = false;
		SocketAddress peer = null;
		
		// When shutdownOp is true no I/O is done, so is_ok stays false and the op is reported as
		// failed, which also puts the device into the error state.
		if (!shutdownOp)
		{
			try {
				peer = dc().receive(mRecvCtx.buf);
				// receive returns null when no datagram is available right now, and that case is
				// also treated as a failure.
				if (null != peer)
				{
					is_ok = true;
				}
			} catch (IOException e1) {
				LogEx.e(tag(), "perform nio udp socket receive failed: "+ e1.toString());
			}
		}
		
		ret.setOpResult(is_ok);
		ret.data1 = mRecvCtx.buf;
		ret.data2 = peer;
		
		// Clearing the context is what lets the next nioRecv pass its overlap check.
		mRecvCtx = null;
		mStat = is_ok ? UdpStat.ready : UdpStat.error;
		mIOErr = !is_ok;
	}
	
	private void performNioOp_send(boolean shutdownOp, NioDef.NioOpRet ret)
	{
		// verify
		AssertEx.logic(UdpStat.ready == mStat);
		AssertEx.logic(!mIOErr);
		AssertEx.logic(null != mSendCtx);
		int buf_len = mSendCtx.buf.remaining();
		AssertEx.logic(buf_len > 0);

		int ret_len = -1;
		if (!shutdownOp)
		{
			try {
				ret_len = dc().send(mSendCtx.buf, mSendCtx.addr);
			} catch (IOException e1) {
				LogEx.e(tag(), "perform nio udp socket send failed: "+ e1.toString());
			}
			
		}

		// Succeeds only when the whole remaining buffer went out. For example, 100 bytes remaining
		// and send returning 100 succeeds, while a return of 0, or the -1 left by an exception,
		// fails.
		boolean is_ok = (ret_len == buf_len);
		ret.setOpResult(is_ok);
		ret.data1 = mSendCtx.buf;
		ret.data2 = mSendCtx.addr;
		
		mSendCtx = null;
		mStat = is_ok ? UdpStat.ready : UdpStat.error;
		mIOErr = !is_ok;
	}
	
	private String tag() {
		return LogEx.tag(this);
	}
}
