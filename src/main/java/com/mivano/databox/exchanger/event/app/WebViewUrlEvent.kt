/*
 * An immutable payload carrying one string field, url, and no behavior.
 */
package com.mivano.databox.exchanger.event.app

class WebViewUrlEvent(val url: String)
