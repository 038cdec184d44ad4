/*
 * An open class with no fields, so subclasses can extend it with their own data.
 */
package com.mivano.databox.exchanger.event.main

open class AppTerminateEvent
