/*
 * Event carrying the drive id and response status of a clear from the recovery list.
 */
package com.mivano.databox.recyclebin.event

import com.mivano.common.network.ResponseStatus

class FileClearFromRecoveryListEvent(val driveId: String?, val responseStatus: ResponseStatus)
