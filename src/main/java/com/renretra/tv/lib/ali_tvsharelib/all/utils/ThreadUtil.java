package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.os.Looper;

/*
 * function note:
 * note:
 * 1. toolset class
 */

/*
 * 线程操作的辅助类
 */

public class ThreadUtil {

    /*
     * function note:
     *   在调用线程中创建SameThreadUtil对象
     * @return SameThreadUtil, 该线程的测试对象
     */
    public static SameThreadUtil createSameThreadUtil() {
        // Captures the calling thread's id for later comparison from any thread.
        return new SameThreadUtil();
    }

    /*
     * function note: 判断当前是否处于主线程
     * @param
     *    none
     * @return
     *   true: 在主线程中; false: 非主线程
     * @exception none
     */
    public static boolean isMainThread() {
        // Compares Thread objects; true only on the thread owning the main Looper.
        return Thread.currentThread()
            == Looper.getMainLooper().getThread();
    }

    /*
     * function note: loacl tag，用于打印日志时简便tag获取方式
     *
     * @param none
     * @return this类的action tag
     * @exception null
     */
    public final String tag() {
        return LogEx.tag(this);
    }

    public static class SameThreadUtil {

        /* 创建时所在线程的id */
        public long mThreadId;

        /*
         * function note: ctor
         * @param
         *   none
         * @return none
         * @exception null
         */
        private SameThreadUtil() {
            // The id is fixed at construction. The private constructor limits creation to
            // createSameThreadUtil.
            mThreadId = Thread.currentThread().getId();
        }
        /*
         * function note: 判断当前操作线程是否与创建时线程满足一致的要求
         * @param
         *    none
         * @return
         *   true: 同一个线程; false: 非同一个线程
         * @exception none
         */
        public boolean isSameThread() {
            // A terminated thread's id may be reused by a later thread.
            return Thread.currentThread().getId() == mThreadId;
        }
    }
}
