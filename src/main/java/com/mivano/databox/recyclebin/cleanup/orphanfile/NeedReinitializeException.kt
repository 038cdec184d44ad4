/*
 * Declares one shared PanException instance carrying an empty message.
 */
package com.mivano.databox.recyclebin.cleanup.orphanfile

import com.mivano.common.exception.PanException

object NeedReinitializeException: PanException("")
