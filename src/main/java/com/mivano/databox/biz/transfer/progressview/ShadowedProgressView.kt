/*
 * A linear progress view that draws its bottom line at 85% of the height with the shader turned
 * on, and adds a lazily created map that caches child views by id.
 */
package com.mivano.databox.biz.transfer.progressview

import android.content.Context
import android.util.AttributeSet
import android.view.View

class ShadowedProgressView @JvmOverloads constructor(
  context: Context?,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
): AbstractLinearProgressView(context, attrs, defStyleAttr) {
  override fun getBottomLinePositionYRatio(): Float = 0.85f

  override fun isShaderVisible(): Boolean = true

  private var viewCache: HashMap<Int, View>? = null

  fun clearViewCache() {
    viewCache?.clear()
  }

  fun findCachedView(id: Int): View? {
    val hashMap = viewCache ?: HashMap<Int, View>().also { viewCache = it }
    // The first lookup of an id runs findViewById and stores the result, and later lookups return
    // the stored view until clearViewCache empties the map.
    return hashMap.getOrPut(id) { findViewById(id) }
  }
}
