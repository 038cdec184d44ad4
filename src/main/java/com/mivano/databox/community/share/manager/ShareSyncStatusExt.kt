package com.mivano.databox.community.share.manager

import com.mivano.databox.receive.R

/**
 * Maps a raw subscription status code to its UI Status. Codes 1, 3, 4 and 5 keep their code and
 * the given nextStatus. Any other code becomes status 0 with a null nextStatus, so buildStatus(2,
 * 4) yields a Status whose next action is disabled.
 */
fun buildStatus(currentStatus: Int, nextStatus: Int?): Status = when (currentStatus) {
    1 -> Status(
        status = 1,
        nextStatus = nextStatus,
        actionNameRes = R.string.share_subscription_status_publish
    )
    3 -> Status(
        status = 3,
        nextStatus = nextStatus,
        actionNameRes = R.string.share_subscription_status_finished
    )
    4 -> Status(
        status = 4,
        nextStatus = nextStatus,
        actionNameRes = R.string.share_subscription_status_stop
    )
    5 -> Status(
        status = 5,
        nextStatus = nextStatus,
        actionNameRes = R.string.share_subscription_status_start
    )
    else -> Status(
        status = 0,
        actionNameRes = R.string.share_subscription_status_unknown,
        nextStatus = null
    )
}
