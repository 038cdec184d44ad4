/*
 * Common serializable base type for header, group and item entries.
 */
package com.mivano.databox.recyclebin.cleanup.repeatfile

import java.io.Serializable

abstract class AbsRepeatFile : Serializable
