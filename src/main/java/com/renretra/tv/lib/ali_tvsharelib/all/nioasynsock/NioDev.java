/*
 * Base for a non-blocking channel that NioMgr's thread drives while user threads post requests.
 * Each op bit (1 recv, 4 send, 8 connect, 16 accept) has one slot in mReqs. commitNioReq fills a
 * slot, onNioReqStart stamps its start time and calls initNioOp, and onNioReqFinish clears it,
 * runs performNioOp and reports through the listener. onNioReqCheckTimeout reports slots that have
 * run too long. mLocker guards the slots, channel, listener and timeout, which both threads touch.
 * Status moves from open to closing to closed through closeObj and then onNioCloseChannel.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock;

import android.util.SparseArray;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;

import java.io.IOException;
import java.nio.channels.SelectableChannel;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class NioDev
{
    public final Object mLocker = new Object();
    public SelectableChannel mNioChannel;
    /**
     * A null value means no request; a ReqInfo with startTicks 0 means the request is committed
     * but not yet started.
     */
    public SparseArray<ReqInfo> mReqs = new SparseArray<ReqInfo>(4);
    /**
     * Milliseconds; -1 marks unset, and both associateToMgr and commitNioReq require a value of
     * zero or more.
     */
    public int mTimeout = -1;
    public NioDef.INioDevListener mListener;
    public boolean mDevOK = true; // set to false once an NIO op fails
    public String mName;
    public AtomicInteger mDevStatus = new AtomicInteger(DevStatus.open.ordinal());

    public NioDev() throws IOException
    {
        NioDev_constructor(createNioChannel());
    }

    public NioDev(SelectableChannel channel) throws IOException
    {
        NioDev_constructor(channel);
    }

    private String tag()
    {
        return LogEx.tag(this);
    }

    public final void NioDev_constructor(SelectableChannel channel) throws IOException
    {
        AssertEx.logic(channel != null);

        synchronized (mLocker) {
            AssertEx.logic(mNioChannel == null);
            mNioChannel = channel;
            // The channel is made non-blocking for selector use, and all four op keys are added
            // with null values so the loops below walk exactly these slots, in the ascending key
            // order that SparseArray keeps.
            mNioChannel.configureBlocking(false);

            // prepare NIO ops: recv, send, connect, accept
            mReqs.put(1, null);
            mReqs.put(4, null);
            mReqs.put(8, null);
            mReqs.put(16, null);
        }
    }

    public abstract void initNioOp(int op);

    public abstract void performNioOp(int op, boolean userCanceled, NioDef.NioOpRet nor);

    public final void setNioDevListener(NioDef.INioDevListener listener)
    {
        AssertEx.logic(listener != null);
        synchronized (mLocker) {
            AssertEx.logic(mListener == null);
            mListener = listener;
        }
    }

    public final void setName(String name)
    {
        AssertEx.logic(StrUtil.isValidStr(name));
        mName = name;
    }

    @Override
    public String toString()
    {
        if (StrUtil.isValidStr(mName)) {
            return getClass().getSimpleName() + "@" + mName;
        } else {
            return super.toString();
        }
    }

    public final void associateToMgr()
    {
        synchronized (mLocker) {
            AssertEx.logic(mNioChannel != null);
            AssertEx.logic(mListener != null);
            AssertEx.logic(mTimeout >= 0);
        }

        // Registration happens outside the lock, and only once the channel, listener and timeout
        // are set.
        NioMgr.getInst().addDev(this);
    }

    public final void closeObj()
    {
        AssertEx.logic(DevStatus.open.ordinal() == mDevStatus.get());
        // onNioCloseChannel later expects this closing state; a second closeObj fails the open
        // check.
        mDevStatus.set(DevStatus.closing.ordinal());
        NioMgr.getInst().removeAndReqCloseDev(this);
    }

    public abstract SelectableChannel createNioChannel() throws IOException;

    public final SelectableChannel getNioChannel()
    {
        synchronized (mLocker) {
            AssertEx.logic(mNioChannel != null);
            return mNioChannel;
        }
    }

    public final void commitNioReq(int op)
    {
        synchronized (mLocker) {
            AssertEx.logic(mTimeout >= 0);
            // Only one request per op may be outstanding; committing the same op twice before it
            // finishes fails this check.
            AssertEx.logic(mReqs.get(op) == null);
            mReqs.put(op, new ReqInfo());
        }

        // wake up NIO manager thread
        NioMgr.getInst().wakeup();
    }

    public final int onNioReqStart()
    {
        int startedNioOps = 0;
        synchronized (mLocker) {
            for (int i=0; i<mReqs.size(); i++) {
                ReqInfo req = mReqs.valueAt(i);
                if (req == null
                        || req.startTicks != 0) {
                    continue;
                }

                // Example: after commitNioReq(4) the send slot holds startTicks 0; this pass
                // stamps it, calls initNioOp(4) and returns 4, and a later pass skips that slot
                // and returns 0.
                startedNioOps |= mReqs.keyAt(i);
                req.startTicks = System.currentTimeMillis();
                initNioOp(mReqs.keyAt(i));
            }
        }
        return startedNioOps;
    }

    public final int onNioReqFinish(int readyNioOps, boolean oppositeDevIsClosed)
    {
        AssertEx.logic(readyNioOps != 0);
        int unprocessedOps = 0;
        int op;
        boolean allProcessed = true;

        synchronized (mLocker) {
            for (int i=0; i<mReqs.size(); i++) {
                ReqInfo req = mReqs.valueAt(i);
                if (req == null
                        || req.startTicks == 0) {
                    continue;
                }

                op = mReqs.keyAt(i);
                // Example: with recv (1) and connect (8) started and readyNioOps 1, recv is
                // processed and readyNioOps drops to 0, while connect is returned as 8. A ready
                // bit with no started request is left over and fails the allProcessed check.
                if ((readyNioOps & op) == 0) { // this req is not in the ready ops
                    unprocessedOps |= op;
                    continue;
                } else {
                    readyNioOps &= (~op);
                }

                // The slot is cleared before performNioOp so an unfinished op can be recommitted
                // below without failing commitNioReq's empty-slot check.
                mReqs.put(op, null);
                // Once any op has failed, later ready ops are cleared with a warning and the
                // listener hears nothing of them.
                if (!mDevOK) {
                    LogEx.w(tag(), "device error, cannot perform NIO op: " + op);
                    continue;
                }

                NioDef.NioOpRet nor = new NioDef.NioOpRet();
                performNioOp(op, oppositeDevIsClosed, nor);
                NioDef.NioOpStat opStat = nor.getOpStat();
                // The recommitted ReqInfo has startTicks 0, so the next onNioReqStart calls
                // initNioOp again and the timeout clock restarts.
                if (NioDef.NioOpStat.unfinished == opStat) {
                    // commit the unfinished NIO operation to continue NIO operation in the future
                    commitNioReq(op);
                    continue;
                } else if (NioDef.NioOpStat.succ != opStat) {
                    if (NioDef.NioOpStat.failed == opStat) {
                        if (AsynSockModule.fullLog()) {
                            LogEx.w(tag(), "performNioOp " + op + " failed");
                        }
                        mDevOK = false;
                    } else {
                        // performNioOp must set a final or unfinished status; a status left unset
                        // ends up here.
                        AssertEx.logic(false);
                    }
                }

                // notify the listener of the completed NIO operation
                mListener.onNioOpComplete_nioThread(op, nor);
            }

            allProcessed = (readyNioOps == 0);
        }

        AssertEx.logic(allProcessed);
        return unprocessedOps;
    }

    public final void onNioCloseChannel()
    {
        AssertEx.logic(DevStatus.closing.ordinal() == mDevStatus.get());
        // Must follow closeObj, which moved the status to closing.
        mDevStatus.set(DevStatus.closed.ordinal());
        synchronized (mLocker) {
            AssertEx.logic(mNioChannel != null);
            try {
                mNioChannel.close();
            } catch (IOException e) {
                LogEx.e(tag(), "IOException: " + e.toString());
            } catch (NullPointerException e) {
                LogEx.e(tag(), "NullPointerException: " + e.toString());
            }

            mNioChannel = null;
            mReqs.clear();
            mReqs = null;
            AssertEx.logic(mListener != null);
            mListener = null;
        }
    }

    public final int onNioReqCheckTimeout()
    {
        synchronized (mLocker) {
            // A timeout of zero turns timeout checking off.
            if (mTimeout == 0) {
                return 0;
            }

            AssertEx.logic("mTimeout=" + mTimeout, mTimeout > 0);
            int timeoutNioOps = 0;
            for (int i=0; i<mReqs.size(); i++) {
                ReqInfo req = mReqs.valueAt(i);

                if (req == null) {
                    continue;
                }

                if (req.startTicks == 0) {
                    continue;
                }

                // Only started requests are timed. Example: setTimeout(40) stores 40000 ms, so a
                // request started at tick T is reported on the first check at or after T+40000.
                if ((int)(System.currentTimeMillis() - req.startTicks) >= mTimeout) {
                    timeoutNioOps |= mReqs.keyAt(i);
                    if (AsynSockModule.fullLog()) {
                        LogEx.w(tag(), "dev " + this + " timeout ops: " + timeoutNioOps);
                    }
                }
            }
            return timeoutNioOps;
        }
    }

    public final void setTimeout(int sec)
    {
        AssertEx.logic("timeout value should be positive value, ", sec >= 0);
        AssertEx.logic("timeout valud should not be bigger than 180 seconds", sec <= 180);
        synchronized (mLocker) {
            // Stored in milliseconds; the 0 to 180 range caps the value at 180000.
            mTimeout = sec * 1000;
        }
	}

    public enum DevStatus
    {
        open,
        closing,
        closed,
    }

    public class ReqInfo
    {
        /**
         * Stays zero until onNioReqStart stamps it with System.currentTimeMillis().
         */
        public long startTicks;

        private ReqInfo() {}
    }
}
