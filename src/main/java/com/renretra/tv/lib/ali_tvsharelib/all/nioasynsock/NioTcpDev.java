/*
 * Implements a TCP socket device, used either to connect out or to wrap a socket accepted by
 * NioTcpSrvDev. A connect, a send or a receive is started by storing its context and committing a
 * request with the matching SelectionKey op. initNioOp starts the actual connect, and performNioOp
 * runs each operation, reports through NioOpRet and clears the context once the operation ends.
 * mStat moves from idle to connecting to connected or connecterr. A failed send or receive sets
 * mIOErr, after which new sends and receives are dropped.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;

import java.io.IOException;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;

public class NioTcpDev extends NioDev {
	/**
	 * Each context is non-null only while its operation is outstanding, which is how the
	 * overlapping-operation assertions detect a second request of the same kind.
	 */
	public class ConnCtx {
		public SocketAddress addr;

		private ConnCtx() {}
	}
	public class RecvCtx {
		public ByteBuffer buf;
		/**
		 * When true, a partial read keeps the receive going until the buffer is full; when false,
		 * any positive read completes it.
		 */
		public boolean bRecvAll;

		private RecvCtx() {}
	}
	public class SendCtx {
		public ByteBuffer buf;

		private SendCtx() {}
	}
	
	public enum TcpStat {
		idle,
		connecting,
		connected,
		connecterr,
	}
	public TcpStat mStat = TcpStat.idle;
	public ConnCtx mConnCtx;
	public RecvCtx mRecvCtx;
	public SendCtx mSendCtx;
	/**
	 * Once set, nioSend and nioRecv log and return without committing anything, and the perform
	 * methods assert it is clear.
	 */
	public boolean mIOErr;

	/** 构造器：用于主动连接某个tcp service */
	public NioTcpDev() throws IOException {
		NioTcpDev_constructor();
	}
	
	/**
	 * 构造器：用于被动接受某个{@link NioTcpSrvDev}接受到的某个tcp socket
	 * @param sc 已建立连接的tcp socket
	 */
	public NioTcpDev( SocketChannel sc ) throws IOException {
		// The accepted channel is given to the base class, and because it is already connected the
		// status starts at connected.
		super( sc );
		
		NioTcpDev_constructor();
		mStat = TcpStat.connected;   
	}
	
	public final void NioTcpDev_constructor() {
	    // Both constructors apply this timeout; the server device uses 0 instead.
	    setTimeout( 40 );
	}
	
	@Override
    public SelectableChannel createNioChannel() throws IOException {
        return SocketChannel.open();
	}
	
	@Override
	public void initNioOp( int opId ) {
		if( SelectionKey.OP_CONNECT == opId ) {
			AssertEx.logic( TcpStat.connecting == mStat );
			// 发起连接，连接结果在performNioOp_connect中确认
			long startTime = System.currentTimeMillis();
			try {
				// On a non-blocking channel connect usually returns false with the connection
				// pending. performNioOp_connect then finishes it, and an immediate true is covered
				// there by isConnected.
				boolean bConnected = sc().connect( mConnCtx.addr );
				if( AsynSockModule.fullLog() ) {
					LogEx.d( tag(), "connect return " + bConnected + ", time cost: "
					                + ( System.currentTimeMillis() - startTime ) + "ms" );
				}
			} catch( IOException ex ) {
				// Exceptions are only logged; with no connection pending and none established,
				// performNioOp_connect then reports failure.
				LogEx.e( tag(), "connect exception: " + ex.toString() );
			} catch( AssertionError ex ) {
				LogEx.e( tag(), "AssertionError: " + ex.toString() + ", addr: " + mConnCtx.addr );
			}
		}
	}
	
	public void nioConnect( SocketAddress addr ) {
		// check params
		AssertEx.logic( "no connect address", addr != null );
		// Valid only from idle. Since no path returns mStat to idle, a device connects at most
		// once, and after connecterr it cannot connect again.
		AssertEx.logic( "invalid socket status", TcpStat.idle == mStat );
		
		if( AsynSockModule.fullLog() ) LogEx.d( tag(), "connect to " + addr );
		
		// update status
		mStat = TcpStat.connecting;
		// 不允许重叠操作
		AssertEx.logic( "overlapped connect op", mConnCtx == null );
		// 保存必要的context
		mConnCtx = new ConnCtx();
		mConnCtx.addr = addr;
		// commit nio-req
		commitNioReq( SelectionKey.OP_CONNECT );
	}
	
	public void nioSend( ByteBuffer bb ) {
		AssertEx.logic( "empty buffer", bb != null );
		AssertEx.logic( "buffer has no remaining space", bb.remaining() > 0 );
		AssertEx.logic( "invalid socket status", TcpStat.connected == mStat );
		AssertEx.logic( "overlapped send op", mSendCtx == null );
		
		// The status check passes even after an IO error, so the flag is checked separately and no
		// request is committed.
		if( mIOErr ) {
			LogEx.e( tag(), "TCP IO error" );
			return;
		}

		// 构造必要的context
		mSendCtx = new SendCtx();
		mSendCtx.buf = bb;
		// 向nio-thread添加nio-req，请求发送数据
		commitNioReq( SelectionKey.OP_WRITE );
	}
	
	public void nioRecv( ByteBuffer bb, boolean bRecvAll ) {
		AssertEx.logic( "empty buffer", bb != null );
		AssertEx.logic( "buffer has no remaining space", bb.remaining() > 0 );
		AssertEx.logic( "invalid socket status", TcpStat.connected == mStat );
		AssertEx.logic( "overlapped recv op", mRecvCtx == null );
		
		if( mIOErr ) {
			LogEx.e( tag(), "TCP IO error" );
			return;
		}
		
		// 构造必要的context
		mRecvCtx = new RecvCtx();
		mRecvCtx.buf = bb;
		mRecvCtx.bRecvAll = bRecvAll;
		// 向nio-thread添加nio-req，请求接收数据
		commitNioReq( SelectionKey.OP_READ );
	}
	
	@Override
	public void performNioOp( int opId, boolean abort, NioDef.NioOpRet opRet ) {
		// When abort is set, each handler skips the socket call and reports failure.
		if( SelectionKey.OP_CONNECT == opId ) performNioOp_connect( abort, opRet );
	    else if( SelectionKey.OP_WRITE == opId ) performNioOp_send( abort, opRet );
	    else if( SelectionKey.OP_READ == opId ) performNioOp_recv( abort, opRet );
	    else AssertEx.logic( false );
	}
	
	public final void performNioOp_connect( boolean abort, NioDef.NioOpRet opRet ) {
		boolean bOK = false;
	    AssertEx.logic( TcpStat.connecting == mStat );
		AssertEx.logic( mConnCtx != null );
		
		// The do/while(false) block lets every failure step break out to the shared result code
		// with bOK still false.
		do {
		    if( abort ) break;
		    
		    // The connection must have been started in initNioOp. If none is pending, the connect
		    // counts as succeeded only if the socket is already connected.
		    if( !sc().isConnectionPending() ) {
		        bOK = sc().isConnected();
		        if( !bOK ) LogEx.w( tag(), "connection not pending" );
		        break;
		    }
		    
		    boolean bFinished = false;
            try {
                // A false return means the connect is still in progress; it is treated as failure
                // here, not retried.
                bFinished = sc().finishConnect();
            } catch( IOException ex ) {
                if( AsynSockModule.fullLog() ) LogEx.w( tag(), "finishConnect IOException: " + ex.toString() );
            } catch( NullPointerException ex ) {
                if( AsynSockModule.fullLog() ) LogEx.w( tag(), "finishConnect NullPointerException: " + ex.toString() );
            }
            if( !bFinished ) {
                if( AsynSockModule.fullLog() ) LogEx.w( tag(), "finishConnect failed" );
                break;
            }
            
            bOK = sc().isConnected();
            if( !bOK && AsynSockModule.fullLog() ) LogEx.w( tag(), "isConnected failed" );
		} while( false );
		
		if( AsynSockModule.fullLog() ) {
	        LogEx.i( tag(), "perform nio tcp connect " + mConnCtx.addr + " return: " + bOK );
		}
		// 返回操作结果，清理context
		opRet.setOpResult( bOK );
		mConnCtx = null;
		mStat = bOK ? TcpStat.connected : TcpStat.connecterr;
	}
	
	public final void performNioOp_send( boolean abort, NioDef.NioOpRet opRet ) {
		AssertEx.logic( TcpStat.connected == mStat );
		AssertEx.logic( !mIOErr );
		AssertEx.logic( mSendCtx != null );
		int remainLen = mSendCtx.buf.remaining();
		AssertEx.logic( remainLen > 0 );

		// The value -1 remains when the operation is aborted or write throws, which leads to the
		// failure branch.
		int sendLen = -1;
		if( !abort ) {
			try {
				sendLen = sc().write( mSendCtx.buf );
			} catch( IOException ex ) {
				LogEx.e( tag(), "perform nio tcp socket send failed: " + ex.toString() );
			}
		}
		
		boolean bOK;
		boolean bSendFinished;
		
		// Example with 100 bytes remaining: a write of 100 finishes OK; a write of 40 leaves the
		// operation unfinished with the position advanced, so the next call continues from byte
		// 40; a write of 0 or -1 fails.
		if( sendLen == remainLen ) {
			bOK = true;
			bSendFinished = true;
		} else if( sendLen <= 0 || sendLen >= remainLen ) {
			bOK = false;
			bSendFinished = true;
		} else {
			bOK = true;
			bSendFinished = false;
		}
		
		if( bSendFinished ) {
			opRet.setOpResult( bOK );
			// The caller's buffer is returned with its position advanced by the bytes written.
			opRet.data1 = mSendCtx.buf;
			// context清理
			mSendCtx = null;
		} else {
			opRet.setOpUnfinished();
		}
		
		// A partial write counts as OK, so only a real failure sets the flag.
		mIOErr = !bOK;
	}
	
	public final void performNioOp_recv( boolean abort, NioDef.NioOpRet opRet ) {
		AssertEx.logic( TcpStat.connected == mStat );
		AssertEx.logic( !mIOErr );
		AssertEx.logic( mRecvCtx != null );
		int remainLen = mRecvCtx.buf.remaining();
		AssertEx.logic( remainLen > 0 );
		
		// The value -2 marks abort or an exception, keeping it distinct from read's -1
		// end-of-stream, which is logged as a graceful close.
		int readLen = -2;
		if( !abort ) {
			try {
                readLen = sc().read( mRecvCtx.buf );
            } catch( IOException ex ) {
                LogEx.e( tag(), "perform nio tcp socket recv failed: " + ex.toString() );
            }
		}
		
		boolean bOK;
		boolean bRecvFinished;
		
		// Example with 100 bytes remaining: a read of 100 finishes OK; a read of 30 finishes OK
		// with bRecvAll false, or stays unfinished to fill the other 70 with it true; a read of 0,
		// -1 or -2 fails.
		if( readLen == remainLen ) {
			bOK = true;
			bRecvFinished = true;
		} else if( readLen <= 0 || readLen >= remainLen ) {
			if( -1 == readLen ) LogEx.i( tag(), "peer close this connection gracefully" );
			bOK = false;
			bRecvFinished = true;
		} else {
			bOK = true;
			bRecvFinished = !mRecvCtx.bRecvAll;
		}
		
		if( bRecvFinished ) {
			opRet.setOpResult( bOK );
			opRet.data1 = mRecvCtx.buf;
			// context清理
			mRecvCtx = null;
		} else {
			opRet.setOpUnfinished();
		}
		
		mIOErr = !bOK;
	}
	
	/**
	 * The cast holds because both the channel created here and the accepted one are
	 * SocketChannels.
	 */
	public final SocketChannel sc() { return (SocketChannel) getNioChannel(); }
	public final String tag() { return LogEx.tag( this ); }
}
