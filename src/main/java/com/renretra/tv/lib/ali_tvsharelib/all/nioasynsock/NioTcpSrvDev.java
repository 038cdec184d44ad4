/*
 * Implements a listening TCP device. It binds its server channel, then accepts one connection per
 * nioAccept call. Each successful accept wraps the new SocketChannel in a connected NioTcpDev,
 * hands it back through NioOpRet.data1 and returns the state to ready for the next nioAccept. Any
 * failure moves the state to error, after which nioAccept's assertion rejects further accepts.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;

import java.io.IOException;
import java.net.SocketAddress;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;

public class NioTcpSrvDev extends NioDev {
	public enum TcpSrvStat {
		idle,
		ready,
		accepting,
		error,
	}
	public TcpSrvStat mStat = TcpSrvStat.idle;

	public NioTcpSrvDev() throws IOException {
	    setTimeout( 0 );
	}
	
	@Override
	public SelectableChannel createNioChannel() throws IOException {
		return ServerSocketChannel.open();
	}
	
	@Override
	public void initNioOp( int opId ) {
	}
	
	public void nioBind( SocketAddress bindto ) throws IOException {
		AssertEx.logic( bindto != null );
		AssertEx.logic( TcpSrvStat.idle == mStat );
		
		// Binding runs on the calling thread, and an IOException reaches the caller with the
		// status still idle.
		ssc().socket().bind( bindto );
		mStat = TcpSrvStat.ready;
	}
	
	public void nioAccept() {
	    AssertEx.logic( TcpSrvStat.ready == mStat );
	    // Allowed only from ready, so the next accept must wait until the previous one has
	    // completed.
	    mStat = TcpSrvStat.accepting;
	    
	    commitNioReq( SelectionKey.OP_ACCEPT );
	}
	
	@Override
	public void performNioOp( int opId, boolean abort, NioDef.NioOpRet opRet ) {
		if( SelectionKey.OP_ACCEPT == opId ) performNioOp_accept( abort, opRet );
        else AssertEx.logic( false );
	}
	
	public final void performNioOp_accept( boolean abort, NioDef.NioOpRet opRet ) {
	    AssertEx.logic( TcpSrvStat.accepting == mStat );
	    
	    boolean bAccept = false;
	    NioTcpDev sockTcp = null;
	    if( !abort ) {
	        SocketChannel sc = null;
	        boolean bAcceptCalled = false;
            try {
                // On a non-blocking channel accept may return null when no connection is waiting;
                // that case is reported as failure and moves the state to error.
                sc = ssc().accept();
                bAcceptCalled = true;
            } catch( IOException ex ) {
                LogEx.e( tag(), "perform nio tcp server socket accept failed: " + ex.toString() );
            }
            
            if( bAcceptCalled && null != sc ) {
                try {
                    sockTcp = new NioTcpDev( sc );
                    bAccept = true;
                } catch( IOException ex ) {
                    LogEx.e( tag(), "create tcp dev failed: " + ex.toString() );
                }
            }
	    }
	    
	    if( bAccept ) {
	        opRet.setOpResult( true );
	        opRet.data1 = sockTcp;
	        // On success the accepted device starts in connected state, and the server is ready
	        // for another nioAccept.
	        mStat = TcpSrvStat.ready;
	    } else {
	        opRet.setOpResult( false );
	        opRet.data1 = null;
	        mStat = TcpSrvStat.error;
	    }
	}
	
	public final ServerSocketChannel ssc() { return (ServerSocketChannel) getNioChannel(); }
	private String tag() { return LogEx.tag( this ); }
}
