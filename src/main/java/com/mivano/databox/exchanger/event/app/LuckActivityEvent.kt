/*
 * A serializable payload holding a string and a show flag that defaults to true.
 */
package com.mivano.databox.exchanger.event.app

import java.io.Serializable

@Deprecated(message = "功能已下架")
class LuckActivityEvent(val sceneOrUrl: String, val isShow: Boolean = true) : Serializable
