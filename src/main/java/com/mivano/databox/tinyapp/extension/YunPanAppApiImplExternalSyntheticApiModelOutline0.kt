/*
 * Declares an empty public final class in this package, with no members.
 */
package com.mivano.databox.tinyapp.extension

public final class YunPanAppApiImplExternalSyntheticApiModelOutline0 {
}
