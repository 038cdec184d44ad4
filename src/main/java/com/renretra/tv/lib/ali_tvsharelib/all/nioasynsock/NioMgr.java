/*
 * Runs one background thread that drives an NIO selector on behalf of NioDev objects. Other
 * threads add devices and queue them for closing under mLocker. Each loop pass closes the queued
 * devices, asks every working device for its interest ops and registers them, then selects for up
 * to SELECT_DURATION ms. Ready keys are dispatched back to the attached device, and finally
 * devices are polled for timeouts. The ops a device returns when it finishes become its new
 * registration. The constructor starts the thread, and closeObj interrupts it, after which the
 * loop closes the remaining queued devices and the selector.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ThreadUtil;

import java.io.IOException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class NioMgr extends Thread {
	/**
	 * Upper bound in milliseconds for each select call, so a pass with no I/O events still returns
	 * to handle closes, new requests and timeouts.
	 */
	public static final int SELECT_DURATION = 2000;

	/**
	 * Guards mWorkDevs and mToCloseDevs, which caller threads change and the nio thread snapshots.
	 */
	public final Object mLocker = new Object();
	/**
	 * A device is never in both sets at once; addDev and removeAndReqCloseDev assert this.
	 */
	public Set< NioDev > mWorkDevs = new HashSet< NioDev >();
	public Set< NioDev > mToCloseDevs = new HashSet< NioDev >();
	/**
	 * Non-null only while run executes; addDev and removeAndReqCloseDev use it to assert they are
	 * not called on the nio thread, and the check passes while it is null.
	 */
	public ThreadUtil.SameThreadUtil mNioThreadUtil;
	/**
	 * Opened inside run on the nio thread, so wakeup must tolerate it still being null.
	 */
	public Selector mSelector;
	
	public static NioMgr mInst = null;
	public static void createInst() {
		// Only one instance may exist; the constructor starts the thread immediately.
		AssertEx.logic("duplicate createInst", mInst == null );
		mInst = new NioMgr();
	}
	public static void freeInstIf() {
		if( mInst != null ) {
			NioMgr inst = mInst;
			// The static reference is cleared before closing, so haveInst already reports false
			// while closeObj runs.
			mInst = null;
			inst.closeObj();
		}
	}
	public static boolean haveInst() { return mInst != null; }
	public static NioMgr getInst() {
		AssertEx.logic( "createInst not called", mInst != null );
		return mInst;
	}
	
	public final void closeObj() {
		// 检查资源泄露
		synchronized( mLocker ) {
			if( !mWorkDevs.isEmpty() ) {
				for( NioDev item : mWorkDevs ) LogEx.e( tag(), "unclosed item: " + item.toString() );
				// Every working device must have been passed to removeAndReqCloseDev before
				// closing; devices still queued for close are only counted.
				AssertEx.logic( mWorkDevs.size() + " NioDev is not closed", false );
			}
			LogEx.w( tag(), "remain to-close dev count: " + mToCloseDevs.size() );
		}
        LogEx.i( tag(), "hit" );
        
        // The thread is not joined; interrupting it also makes a blocked select return, and the
        // loop then exits at its next isInterrupted check.
        interrupt();
        // 不用等待线程退出
	}
	
	private NioMgr() {
		LogEx.i( tag(), "hit" );

		setName( "NioAsynSock" );
		start();
	}
	
	   @Override
	   public void run() {
           LogEx.i( tag(), "nio thread start" );
	       mNioThreadUtil = ThreadUtil.createSameThreadUtil();
	           
	       try {
	    	   mSelector = Selector.open();
                
               while( !isInterrupted() ) {
            	   // The order matters: queued closes come first, so a device removed since the
            	   // last pass is not registered again in this pass.
            	   processToCloseDevs();
            	   
            	   // 执行请求
            	   processWorkDevs();
            	   // 选择事件完成对应的请求
            	   selectEvent();
            	   
            	   checkTimeout();
           		}
               
               // 关闭Selector关联的NioChannel
               processToCloseDevs();
               
               // Closing the selector deregisters all keys still registered with it.
               mSelector.close();
           } catch( IOException ex ) {
               // IO errors from opening or closing the selector are rethrown unchecked. Other
               // exceptions are rethrown only when AssertEx allows crashing; otherwise they are
               // logged and the thread exits.
               throw new RuntimeException( ex );
           } catch( Exception ex ) {
               if( AssertEx.isAllowCrash() ) throw new RuntimeException( ex );
               LogEx.e( tag(), "Exception: " + ex.toString() );
           }
	           
		   mNioThreadUtil = null;
		   LogEx.i( tag(), "nio thread exit" );
	   }
	   
	   /**
	    * Callable from any thread; makes a blocked select return at once so queued closes are
	    * handled without waiting up to SELECT_DURATION.
	    */
	   public void wakeup() {
		   if( mSelector != null ) {
		       try {
		            mSelector.wakeup();
		        } catch( Exception ex ) {
		            LogEx.e( tag(), "Exception: " + ex.toString() );
		        }
		   }
       }
	   
	   public void addDev( NioDev dev ) {
	       // Must run off the nio thread; the new device is picked up on the next loop pass, since
	       // no wakeup is sent here.
	       AssertEx.logic( mNioThreadUtil == null || !mNioThreadUtil.isSameThread() );
	       AssertEx.logic( dev != null );
	       
	       synchronized( mLocker ) {
	    	   AssertEx.logic( mWorkDevs.add( dev ) );
	    	   AssertEx.logic( !mToCloseDevs.contains( dev ) );
	       }
	   }
	   
	   public void removeAndReqCloseDev( NioDev dev ) {
           AssertEx.logic( mNioThreadUtil == null || !mNioThreadUtil.isSameThread() );
           AssertEx.logic( dev != null );
           
           synchronized( mLocker ) {
        	   // The device must currently be working and not already queued; both assertions fail
        	   // otherwise.
        	   AssertEx.logic( mWorkDevs.remove( dev ) );
        	   AssertEx.logic( mToCloseDevs.add( dev ) );
           }
           // 唤醒nio线程以处理待关闭的dev
           wakeup();
	   }
	   
	   /**
	    * Snapshots the set under the lock so device callbacks run without holding mLocker.
	    */
	   public final NioDev[] workDevs_toArray() {
		   synchronized( mLocker ) {
			   NioDev[] devs = new NioDev[ mWorkDevs.size() ];
			   mWorkDevs.toArray( devs );
			   return devs;
		   }
	   }
	   public final NioDev[] toCloseDevs_toArray() {
		   synchronized( mLocker ) {
			   NioDev[] devs = new NioDev[ mToCloseDevs.size() ];
			   mToCloseDevs.toArray( devs );
			   // Taking and clearing the queue in one locked step means each queued device gets
			   // onNioCloseChannel exactly once.
			   mToCloseDevs.clear();
			   return devs;
		   }
	   }
	   
	   public final void processToCloseDevs() {
		   NioDev[] devs = toCloseDevs_toArray();
		   for( NioDev item : devs ) item.onNioCloseChannel();
	   }
	   
	   public final void processWorkDevs() {
		   NioDev[] devs = workDevs_toArray();
		   for( NioDev item : devs ) handleDevReqStart( item );
	   }
	   
	   public final void handleDevReqStart( NioDev dev ) {
		   int interestOps = dev.onNioReqStart();
		   // A zero result means nothing to register, so any existing registration is left as it
		   // is.
		   if( interestOps != 0 ) registerChannelOps( dev, interestOps );
	   }
	   
	   public final void handleDevReqFinish( NioDev dev, int readyOps, boolean timeout ) {
		   AssertEx.logic( dev != null );
		   AssertEx.logic( readyOps != 0 );
		   
		   int interestOps = dev.onNioReqFinish( readyOps, timeout );
		   // If the finish handler closed the channel, re-registering would fail, so the call
		   // stops here; otherwise the returned ops, even 0, replace the key's interest set.
		   if( !dev.getNioChannel().isOpen() )
		   {
			   if( AsynSockModule.fullLog() ) LogEx.w( tag(), "nio channel is closed, dev: " + dev );
			   return;
		   }
		   
		   registerChannelOps( dev, interestOps );
	   }
	   
	   public final void registerChannelOps( NioDev dev, int interestOps ) {
		   // Only a single op or read plus write is accepted; for example, OP_CONNECT | OP_READ
		   // trips the assertion, though registration is still attempted.
		   switch( interestOps ) {
				case 0:
				case SelectionKey.OP_ACCEPT:
				case SelectionKey.OP_CONNECT:
				case SelectionKey.OP_READ:
				case SelectionKey.OP_WRITE:
				case SelectionKey.OP_READ | SelectionKey.OP_WRITE:
					break;
				default:
					AssertEx.logic( "invalid interest ops: " + interestOps, false );
					break;
			}
			
			try {
				// On an already registered channel this updates the existing key's interest set
				// and attachment; a failure is only logged, so the device gets no event for it.
				dev.getNioChannel().register( mSelector, interestOps, dev );
			} catch( IOException ex ) {
				LogEx.e( tag(), "failed to register nio channel with interest ops "
				                + interestOps + ", ex: " + ex.toString() );
			}
	   }
	   
	   public final void selectEvent() {
		   // 选择器选择事件
           try {
               mSelector.select( SELECT_DURATION );
           } catch( IOException ex ) {
               // A failed select is logged and whatever keys are already selected are still
               // dispatched.
               LogEx.e( tag(), "nio select failed: " + ex.toString() );
           }
           
           Set<SelectionKey> selKeys = mSelector.selectedKeys();
           if( selKeys == null || selKeys.size() <= 0 ) return;
           
           for( Iterator<SelectionKey> itKey = selKeys.iterator(); itKey.hasNext(); ) {
        	   SelectionKey key = itKey.next();
        	   // 移除ready set
        	   itKey.remove();
        	   // 处理selector中的选择事件
        	   handleDevReqFinish( (NioDev) key.attachment(), key.readyOps(), false );
           }
	   }
		   
	   public final void checkTimeout() {
		   NioDev[] devs = workDevs_toArray();

		   for( NioDev dev : devs ) {
			   // A nonzero result marks an expired request, which is then finished through the
			   // same path as a ready event, but with timeout true.
			   int readyOps = dev.onNioReqCheckTimeout();
			   if( readyOps == 0 ) continue;
			   
			   handleDevReqFinish( dev, readyOps, true );
		   }
	   }
	   
	   public final String tag() {
		   return LogEx.tag( this );
	   }
}
