/*
 * An immutable payload holding a non-null appId and nullable driveId, fileId and error strings.
 */
package com.mivano.databox.exchanger.event.auth

class AppAuthResultEvent(
    val appId: String,
    val driveId: String?,
    val fileId: String?,
    val error: String?
)
