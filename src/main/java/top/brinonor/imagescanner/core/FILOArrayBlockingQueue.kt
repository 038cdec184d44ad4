package top.brinonor.imagescanner.core

import java.util.concurrent.LinkedBlockingDeque

/** A bounded blocking queue that hands out the newest element first. */
class FILOArrayBlockingQueue<E>(capacity: Int) : LinkedBlockingDeque<E>(capacity) {

  override fun offer(e: E): Boolean = offerFirst(e)

  override fun add(e: E): Boolean {
    addFirst(e)
    return true
  }

  override fun put(e: E) = putFirst(e)
}
