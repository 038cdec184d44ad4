/*
 * Shared singleton thrown each time; its stack trace dates from first access.
 */
package com.mivano.common.exception

object ClearDataException: PanException("Data cleaned")
