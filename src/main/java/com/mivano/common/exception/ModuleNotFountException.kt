/*
 * Shared singleton, so every throw reuses one instance and its stack trace.
 */
package com.mivano.common.exception

object ModuleNotFountException: PanException("Module Not Found")
