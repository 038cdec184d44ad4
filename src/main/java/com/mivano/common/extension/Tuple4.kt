/*
 * Immutable holder for four typed values, with covariant parameters so a more specific tuple can
 * be used where a wider one is expected.
 */
package com.mivano.common.extension

data class Tuple4<out V1, out V2, out V3, out V4>(val first: V1, val second: V2, val third: V3, val fourth: V4)
