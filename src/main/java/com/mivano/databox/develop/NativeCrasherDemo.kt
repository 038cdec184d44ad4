/*
 * Declares JNI functions implemented in the native JNIDemo library, which the companion loads once
 * at class initialization.
 */
package com.mivano.databox.develop

class NativeCrasherDemo {


    external fun init(): Boolean
    external fun crash(): Int?
    external fun add(x: Int, y: Int): Int

    external fun destroy()


    companion object {

        // 静态语句块，表明只被执行一次
        init {
            System.loadLibrary("JNIDemo")
        }
    }
}
