/*
 * Marks the fragments that BaseMenu removes when closing its bottom sheet.
 */
package com.mivano.databox.ebook

import com.mivano.common.activity.SpmManualFragment

abstract class BaseMenuBottomSheetFragment : SpmManualFragment() {

}
