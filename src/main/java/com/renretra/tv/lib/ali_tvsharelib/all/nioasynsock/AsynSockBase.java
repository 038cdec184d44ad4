/*
 * Wraps a NioDev so its completions, which arrive on the NIO manager thread through
 * mNioDevListener, are posted as messages to a Handler on the thread that built the socket and
 * delivered there to onNioOpComplete_userThread. Construction first attaches that listener to the
 * device and then registers the device with the manager, so completions can only begin once both
 * are done. Public operations and closeObj check that they run on that same thread. closeObj
 * clears mDev before removing queued messages, so a completion that arrives late is dropped rather
 * than delivered.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ThreadUtil;

import java.io.IOException;

public abstract class AsynSockBase
{
    public NioDev mDev;
    /**
     * Handler() with no looper argument binds to the current thread's Looper, so completions are
     * delivered on the constructing thread; this is why the constructor requires a looper.
     */
    public ThreadSwitchHandler mThreadSwitchHandler = new ThreadSwitchHandler(this);
    public static final int THREAD_SWITCH_MSG_WHAT = 1;
    public ThreadUtil.SameThreadUtil mThreadUtil = ThreadUtil.createSameThreadUtil();

    public AsynSockBase() throws IOException
    {
        AsynSockBase_constructor(createNioDev());
    }

    public AsynSockBase(NioDev nioDev)
    {
        AsynSockBase_constructor(nioDev);
    }

    public final void AsynSockBase_constructor(NioDev nioDev)
    {
        AssertEx.logic(nioDev != null);
        AssertEx.logic("asyn socket should only be created in a looped thread", Looper.myLooper() != null);
        mDev = nioDev;
        // The listener must be set before associateToMgr, which asserts that it is present.
        mDev.setNioDevListener(mNioDevListener);
        mDev.associateToMgr();
    }

    static public class ThreadSwitchHandler extends Handler
    {
        public AsynSockBase mThis;

        public ThreadSwitchHandler(AsynSockBase tcpSrvSock)
        {
            mThis = tcpSrvSock;
        }

        @Override
        public void handleMessage(Message msg)
        {
            AssertEx.logic(THREAD_SWITCH_MSG_WHAT == msg.what);
            super.handleMessage(msg);
            // A completion posted just before or during closeObj can still arrive here; with mDev
            // cleared it is logged and dropped.
            if (mThis.mDev == null) {
                LogEx.w(mThis.tag(), "the socket has been closed");
                return;
            }
            NioThreadSwitchItem nioThreadSwitchItem = (NioThreadSwitchItem)msg.obj;
            mThis.onNioOpComplete_userThread(nioThreadSwitchItem.mOp, nioThreadSwitchItem.mNor);
        }
    }

    public class NioThreadSwitchItem
    {
        public int mOp;
        public NioDef.NioOpRet mNor;

        private NioThreadSwitchItem() {}
    }

    public NioDef.INioDevListener mNioDevListener = new NioDef.INioDevListener(){
        @Override
        public void onNioOpComplete_nioThread(int op, NioDef.NioOpRet nor)
        {
            // Runs on the NIO thread and only packages op and result for the handler, so no user
            // callback runs on this thread.
            NioThreadSwitchItem switchItem = new NioThreadSwitchItem();
            switchItem.mOp = op;
            switchItem.mNor = nor;
            Message msg = mThreadSwitchHandler.obtainMessage(THREAD_SWITCH_MSG_WHAT, switchItem);
            mThreadSwitchHandler.sendMessage(msg);
        }
    };

    public abstract NioDev createNioDev() throws IOException;

    public abstract void onNioOpComplete_userThread(int op, NioDef.NioOpRet nor);

    public final NioDev getNioDev()
    {
        userThreadOpAssert("get nio dev");
        AssertEx.logic(mDev != null);
        return mDev;
    }

    public final void closeObj()
    {
        userThreadOpAssert("socket close");
        if (mDev != null) {
            // mDev is cleared before the device is closed, so any completion still reaching
            // handleMessage is treated as closed.
            NioDev dev = mDev;
            mDev = null;
            dev.closeObj();
        }
        mThreadSwitchHandler.removeMessages(THREAD_SWITCH_MSG_WHAT);
    }

    public final void setTimeout(int sec)
    {
        userThreadOpAssert("set timeout");
        mDev.setTimeout(sec);
    }

    private String tag()
    {
        return LogEx.tag(this);
    }

    public final void userThreadOpAssert(String opName)
    {
        if (mThreadUtil.isSameThread() == false) {
            AssertEx.logic(opName + " can only be called in the same thread as the socket created", false);
        }
    }
}
