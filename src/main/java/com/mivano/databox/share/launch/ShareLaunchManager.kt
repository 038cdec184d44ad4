package com.mivano.databox.share.launch

import com.mivano.databox.filecore.idl.`object`.file.FileObject

/**
 * True when this file's punishFlag is in the forbidden flag set.
 */
fun FileObject.isShareIllegal(): Boolean {
  return ShareSupportManager.getForbidPunishFlagSet().contains(punishFlag)
}
