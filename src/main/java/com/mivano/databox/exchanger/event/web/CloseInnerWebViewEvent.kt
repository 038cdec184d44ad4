/*
 * A class with no fields: an instance conveys nothing beyond its type.
 */
package com.mivano.databox.exchanger.event.web

class CloseInnerWebViewEvent
