/*
 * Runs lambdas on a lazily created, process-wide thread pool instead of the caller's thread.
 */
package top.brinonor.imagescanner.core

import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ThreadManger private constructor() {

  companion object {
    val instance: ThreadManger by lazy { ThreadManger() }
  }

  private var poolExecutor: ThreadPoolExecutor? = null;

  init {
    if (poolExecutor == null) {
      // Two core threads, up to four under load, 100 queued tasks; overflow is silently discarded.
      poolExecutor = ThreadPoolExecutor(2, 4, 5, TimeUnit.MINUTES, FILOArrayBlockingQueue(100), ThreadPoolExecutor.DiscardPolicy())
    }
  }


  /**
   * run the code on the background
   *
   */
  fun runOnBackground(runnable: () -> Unit) {
    poolExecutor!!.execute { runnable() }
  }
}
