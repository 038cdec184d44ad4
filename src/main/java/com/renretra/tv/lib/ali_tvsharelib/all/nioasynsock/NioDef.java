/*
 * Shared definitions for the NIO layer: the listener interface a device uses to report finished
 * operations, and NioOpRet, a result record that carries a status plus two op-specific payload
 * objects.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;

public class NioDef
{
    public static final int DEFAULT_TCP_TIMEOUT = 40;
    public static final int DEFAULT_UDP_TIMEOUT = 40;
    public static final int DEFAULT_TCP_SRV_TIMEOUT = 0;

    public enum NioOpStat
    {
        failed,
        succ,
        unfinished
    }

    public interface INioDevListener
    {
        void onNioOpComplete_nioThread(int op, NioOpRet nor);
    }

    static public class NioOpRet
    {
        public NioOpStat mOpStat;
        public Object data1;
        public Object data2;

        public NioOpStat getOpStat()
        {
            return mOpStat;
        }

        public boolean isOpSucc()
        {
            // Querying while the op is still unfinished fails the assertion; a status that was
            // never set reads as false.
            AssertEx.logic(mOpStat != NioOpStat.unfinished);
            return mOpStat == NioOpStat.succ;
        }

        public void setOpResult(boolean opSucc)
        {
            mOpStat = (opSucc ? NioOpStat.succ : NioOpStat.failed);
        }

        public void setOpUnfinished()
        {
            mOpStat = NioOpStat.unfinished;
        }
    }
}
