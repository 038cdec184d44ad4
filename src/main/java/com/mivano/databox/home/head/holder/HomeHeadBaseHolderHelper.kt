/*
 * Shared base for home head holder helpers: bind records the latest item and, when that item is
 * non-null, reports a manual exposure for it.
 */
package com.mivano.databox.home.head.holder

import android.content.Context

import com.mivano.common.spm.SpmUtil
import com.mivano.databox.home.constants.HomeSpmConst
import com.mivano.databox.home.head.`object`.HomeHeadBaseObject

abstract class HomeHeadBaseHolderHelper<B, T : HomeHeadBaseObject> {

    /**
     * The last item passed to bind; it is null after a bind with null.
     */
    var item: T? = null

    open fun bind(context: Context, binding: B, item: T?) {
        this.item = item
        item?.apply {
            SpmUtil.exposureManual(
                HomeSpmConst.PAGE_HOME_NEW_ID,
                HomeSpmConst.PAGE_HOME_NEW,
                exposureCode,
                extras = exposureExtras
            )
        }
    }

}
