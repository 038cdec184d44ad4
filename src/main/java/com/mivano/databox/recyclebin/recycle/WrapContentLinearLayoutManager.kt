/*
 * A LinearLayoutManager that catches IndexOutOfBoundsException thrown during child layout. Instead
 * of crashing, it reports the error with the user id, the scrap list size and the item count.
 */
package com.mivano.databox.recyclebin.recycle

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.crash.CrashBandageInitializer
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi

class WrapContentLinearLayoutManager @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : LinearLayoutManager(
  context,
  attrs,
  defStyleAttr,
  defStyleRes
) {
  override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
    try {
      // If the exception is caught, this layout pass ends early. A null recycler or state is
      // reported as the text "null", since toString on a null receiver returns that.
      super.onLayoutChildren(recycler, state)
    } catch (e: IndexOutOfBoundsException) {
      // 拦截 RecyclerView 布局时的越界异常并上报，避免崩溃
      CrashBandageInitializer.onInterceptException(Thread.currentThread(), e, AccountModuleApi.getInstance().getUserId(), recycler?.getScrapList()?.size.toString(), state?.itemCount.toString())
    }
  }
}
